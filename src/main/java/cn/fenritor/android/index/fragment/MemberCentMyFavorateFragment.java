/*
 * Shows the logged-in member's favourites for one product type and reports load failures in place
 * of the list. onCreateView sets up a ContentErrorLayout around an empty adapter, copies the
 * "CPLX" extra from the host activity's intent into a reused request, and calls doRequest.
 * doRequest sends the request behind a ProgressDialog and, on the reply, either updates the
 * adapter or swaps in a failure message.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentMyFavorateAdapter;
import cn.fenritor.android.index.request.MemberCentGetmyfavorateRequest;
import cn.fenritor.android.index.response.MemberCentMyfavorateResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentMyFavorateFragment extends BaseFragment {
    ContentErrorLayout errorLayout;
    MemberCentMyFavorateAdapter adapter;
    /**
     * Created once per fragment and reused by every doRequest call, so the product type set in
     * onCreateView stays in place for later reloads.
     */
    MemberCentGetmyfavorateRequest request = new MemberCentGetmyfavorateRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        errorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_favorate_fragment, container, false);
        LinearLayout alllayout = (LinearLayout) errorLayout.findViewById(R.id.member_favorate_fragment_alllayout);
        ListView listview = (ListView) errorLayout.findViewById(R.id.member_favorate_fragment_listview);
        errorLayout.init(alllayout, 1);
        adapter = new MemberCentMyFavorateAdapter(getActivity(), new ArrayList<>());
        listview.setAdapter(adapter);
        // The product type comes from the host activity's intent, not from fragment arguments; if
        // the extra is missing, null is passed to setCplx.
        String cplx = getActivity().getIntent().getStringExtra("CPLX");
        request.setCplx(cplx);
        doRequest();
        return errorLayout;
    }

    public void doRequest() {
        // Switches back to the list view before each request, so a failure message from an earlier
        // attempt is cleared while the new one loads.
        errorLayout.setSuccessViewShow();
        ProgressDialog pd = new ProgressDialog(getActivity(), true);
        // The request is serialised with toXML, and the RequestForJson client is built with the
        // app travel type.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCollections(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    public String onSuccess(String responseInfo) {
                        MemberCentMyfavorateResponse response = PraseUtils.parseJson(responseInfo, MemberCentMyfavorateResponse.class);
                        // A successful reply with a non-null product list updates the adapter,
                        // even when the list is empty; a null list shows the "no data" message,
                        // and a reply that is not a success shows the load-failure message.
                        if (response.isSuccess()) {
                            if (response.getCpjh() != null) {
                                adapter.update(response.getCpjh());
                            } else {
                                errorLayout.setFailViewShow("暂无数据！");
                            }
                        } else {
                            errorLayout.setFailViewShow("获取收藏列表失败！");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        // Transport failures show the network message; the adapter keeps whatever
                        // rows it had before.
                        errorLayout.setFailViewShow("网络异常，请重试！");
                    }
                });
    }
}
