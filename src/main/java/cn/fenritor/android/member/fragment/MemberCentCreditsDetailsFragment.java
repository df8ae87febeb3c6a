/*
 * Shows one kind of points history in a pull-to-refresh list, paged 20 at a time. A single request
 * object is reused and carries the kind and the current start offset. doRequest(false) reloads
 * from offset 0 and doRequest(true) fetches the page at the offset already set. Pulling up moves
 * the offset forward by 20 while it stays below the total from the last answer, and a failed
 * pull-up moves it back.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.adapter.MemberCentCreditDetailsAdapter;
import cn.fenritor.android.member.request.PointsDetailsSearchRequest;
import cn.fenritor.android.member.response.PointsDetailsSearchResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * One tab of 积分明细: the points history of one kind ("0" all, "1" earned, "2" spent), 20 a
 * page.
 */
public class MemberCentCreditsDetailsFragment extends BaseFragment {
    @ViewInject(R.id.member_cent_credits_details_fragment_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.member_cent_credits_details_fragment_listview)
    PullToRefreshListView listView;

    MemberCentCreditDetailsAdapter adapter;
    /**
     * Reused for every page. Its start is the offset of the last page asked for, which the next
     * pull-up steps forward from.
     */
    PointsDetailsSearchRequest request = new PointsDetailsSearchRequest();
    /**
     * The total from the last successful answer. It is 0 until the first answer arrives, so
     * pulling up before then only shows the finished toast.
     */
    int total;

    public MemberCentCreditsDetailsFragment() {
        this("0");
    }

    /** lx is also kept in the arguments, which a recreated fragment reads. */
    public MemberCentCreditsDetailsFragment(String lx) {
        request.setLx(lx);
        Bundle args = new Bundle();
        args.putString("lx", lx);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_credits_details_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the kind from the arguments, which hold the saved value when the fragment is
        // rebuilt. The value set by whichever constructor built this instance is overwritten.
        request.setLx(getArguments().getString("lx"));
        adapter = new MemberCentCreditDetailsAdapter(getActivity());
        listView.setAdapter(adapter);
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(false);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with a total of 45, pulling up loads offsets 20 and then 40; the
                // next pull gives 60, which is not below 45, so only the toast appears. With a
                // total of 40 the toast already appears after offset 20.
                int next = request.getStart() + 20;
                if (next < total) {
                    request.setStart(next);
                    doRequest(true);
                } else {
                    // Posted with a 500 ms delay instead of being called directly, so the pull-up
                    // indicator closes only after this callback has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        doRequest(false);
    }

    /**
     * isAdd false loads the first page again; true appends the page at the request's start.
     */
    private void doRequest(final boolean isAdd) {
        // A reload always starts from offset 0, whichever page was shown before.
        if (!isAdd) {
            request.setStart(0);
        }
        // The page size must stay equal to the 20 used for pull-up steps and for the rollback on
        // failure.
        request.setCount(20);
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).pointsDetailsSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The pull indicator is closed first, on every answer, whether it succeeded or
                // not.
                listView.onRefreshComplete();
                PointsDetailsSearchResponse response = PraseUtils.parseJson(json, PointsDetailsSearchResponse.class);
                if (response.isSuccess()) {
                    // total is refreshed with every page, so a change in the count on the server
                    // shifts the point where pull-up stops.
                    total = response.getZts();
                    // isAdd is passed on to the adapter, which decides whether the page extends
                    // the list or replaces it.
                    adapter.refreshView(response.getJfjh(), isAdd);
                    // The empty test uses the adapter's whole count, so an empty page appended to
                    // existing rows still shows the list.
                    if (adapter.getCount() == 0) {
                        errorLayout.setFailViewShow("暂无积分记录");
                    } else {
                        errorLayout.setSuccessViewShow();
                    }
                } else {
                    // Uses the server's rtp message and falls back to a fixed text only when rtp
                    // is blank.
                    errorLayout.setFailViewShow(StringUtils.isBlank(response.getRtp()) ? "获取积分明细失败" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Only a failed reload replaces the list with the error view. A failed page append
                // keeps the rows already shown.
                if (!isAdd) {
                    errorLayout.setFailViewShow("网络请求失败，请重试！");
                } else {
                    // Moves the offset back by one page, so the next pull-up asks for the page
                    // that failed, not the one after it.
                    request.setStart(request.getStart() - 20);
                }
            }
        });
    }
}
