/*
 * Loads the payment methods available for one request and shows them as up to three PayFagment
 * sections. The request comes in the arguments under "PaySubjectRequest"; when it is present, a
 * first load runs 500 ms after the view is built, and pull-to-refresh repeats the load. A
 * successful reply puts its three lists into their own containers with models 1, 3 and 4. The
 * response is kept so that getJylsh can give its transaction number to the row tap handlers.
 */
package cn.fenritor.android.pay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class PayListSubjectFragment extends BaseFragment {
    private PullToRefreshScrollView rootView;
    /**
     * Must be non-null before refreshView runs, since each query serializes it with toXML.
     */
    private PaySubjectRequest subjectRequest;
    /**
     * Latest parsed response, read by getJylsh; it stays null until the first reply arrives.
     */
    private PaySubjectResponse subjectResponse;
    private PayFagment card, stored, thred;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (PullToRefreshScrollView) inflater.inflate(R.layout.pay_list_subject_fragment, container, false);
        // Pulling only from the top triggers a full reload.
        rootView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rootView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView();
            }
        });
        if (getArguments() != null) {
            subjectRequest = (PaySubjectRequest) getArguments().getSerializable("PaySubjectRequest");
            if (subjectRequest != null) {
                // The first query waits 500 ms after the view is built; Handler() binds to the
                // calling thread's looper, which here is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                },500);
            }
        }
        return rootView;
    }

    private void refreshView() {
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                        .queryPaySubject(subjectRequest.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // A reply that arrives after the host has gone is dropped before it
                        // touches views or the fragment manager.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return null;
                        }
                        rootView.onRefreshComplete();
                        // The response is stored before the success check, so getJylsh also
                        // reflects a reply that reports failure.
                        subjectResponse = PraseUtils.parseJson(json, PaySubjectResponse.class);
                        if (subjectResponse.isSuccess()) {
                            // Each non-empty list gets a new PayFagment that replaces whatever its
                            // container held; a missing or empty list leaves the earlier section
                            // in place.
                            if ((subjectResponse.getYhkjh() != null) && (!subjectResponse.getYhkjh().isEmpty())) {
                                card = new PayFagment(1, subjectResponse.getYhkjh());
                                // commitAllowingStateLoss is used, so a result that arrives
                                // after state is saved does not throw.
                                getFragmentManager().beginTransaction().replace(R.id.pay_credit_layout, card).commitAllowingStateLoss();
                            }

                            ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
                            if ((ycks != null) && (!ycks.isEmpty())) {
                                stored = new PayFagment(3, ycks);
                                getFragmentManager().beginTransaction().replace(R.id.pay_stored_layout, stored).commitAllowingStateLoss();
                            }

                            ArrayList<PayTypeBean> onls = subjectResponse.getDsfjh();
                            if ((onls != null) && (!onls.isEmpty())) {
                                thred = new PayFagment(4, onls);
                                getFragmentManager().beginTransaction().replace(R.id.pay_thred_layout, thred).commitAllowingStateLoss();
                            }
                        } else {
                            // When the reply reports failure, its getRtp text is shown as a toast
                            // and the sections stay as they were.
                            ToastUtils.Toast_default(subjectResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // Only the refresh indicator is stopped; the sections and subjectResponse
                        // keep their earlier values.
                        rootView.onRefreshComplete();
                    }
                });
    }

    /**
     * Returns the empty string until a response has been parsed.
     */
    public String getJylsh() {
        return subjectResponse != null ? subjectResponse.getJylsh() : "";
    }
}
