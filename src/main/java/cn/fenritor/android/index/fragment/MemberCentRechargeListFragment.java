/*
 * Shows a paged list of recharge records fetched from the server. Pull-down reloads from the first
 * page and pull-up appends the next 20 records. Both gestures and the failure view's left button
 * go through refreshView, which sends the shared request. Its callback stores the total count,
 * which decides whether another page exists, and then either fills the adapter or switches the
 * content layout to its failure view. A failed append rolls the request offset back, so the same
 * page can be requested again.
 */
package cn.fenritor.android.index.fragment;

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
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentRechargeListAdapter;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.index.response.RechargeRecordResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentRechargeListFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private MemberCentRechargeListAdapter adapter;
    private ContentErrorLayout contentErrorLayout;
    /**
     * Reused for every call; its start field is the paging offset, and its existScreen result
     * drives the host activity's screen notice.
     */
    public RechargeRecordRequest rewardListRequest = new RechargeRecordRequest();
    /**
     * Record count from the last successful response; pull-up compares start + 20 against it to
     * decide whether another page exists.
     */
    int total;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is itself the ContentErrorLayout, so it is returned as the fragment's
        // view and also switches between the list and the failure view.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment, container, false);
        listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        adapter = new MemberCentRechargeListAdapter(getActivity(), new ArrayList<>() );
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page size is fixed at 20. With start 20 and total 45, 40 < 45, so start becomes
                // 40 and a page is appended; from start 40, 60 is not below 45, so no request is
                // sent.
                int hasNum = rewardListRequest.getStart() + 20;
                if (hasNum < total) {
                    rewardListRequest.setStart(hasNum);
                    refreshView(true);
                } else {
                    // No request runs in this branch, so the pull indicator has to be ended here,
                    // with a toast saying all data has loaded.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });

        contentErrorLayout.init(listView, 1);
        // The failure view's left button retries from the first page; its right button closes the
        // hosting activity.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        return contentErrorLayout;
    }

    /**
     * With add false the offset is reset to 0 and the adapter's rows are replaced; with add true
     * the caller must already have advanced the offset, and the new page is appended.
     */
    public void refreshView(final boolean add) {
        if (!add) {
            rewardListRequest.setStart(0);
        }
        // Only when hosted by MemberCentWalletListActivity is the activity told whether the
        // request carries a screen filter.
        if (getActivity() instanceof MemberCentWalletListActivity) {
            ((MemberCentWalletListActivity) getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
        }
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(
                apptraveltype ).rechargeRecord(
                rewardListRequest.toXML() ),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // The success view is shown before parsing, so the empty and error
                        // branches below switch it back to the failure view.
                        listView.onRefreshComplete();
                        contentErrorLayout.setSuccessViewShow();
                        RechargeRecordResponse response = PraseUtils.parseJson( result, RechargeRecordResponse.class );
                        if (response.isSuccess()) {
                            // The total is updated even when the returned page is empty, so the
                            // next pull-up check uses the server's latest count.
                            total = response.getZts();
                            if (response.getCzjh() != null && !response.getCzjh().isEmpty()) {
                                adapter.refreshData( response.getCzjh(), add );
                            } else if (!add) {
                                // An empty first page shows the no-records view; an empty later
                                // page keeps the rows already loaded.
                                contentErrorLayout.setFailViewShow( "暂无充值记录" );
                            }
                        } else {
                            // A server-reported failure shows the response's rtp text in the
                            // failure view, for both reloads and appends.
                            contentErrorLayout.setFailViewShow( response.getRtp() );
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        if (add) {
                            // Undoes the advance made in onPullUpToRefresh, so pulling up again
                            // requests the same page. An append failure only toasts and keeps the
                            // loaded rows visible, while a reload failure replaces the list with
                            // the failure view.
                            rewardListRequest.setStart(rewardListRequest.getStart() - 20);
                            ToastUtils.Toast_default(msg);
                        } else {
                            contentErrorLayout.setFailViewShow(msg);
                        }
                    }
                } );
    }

    public boolean hasData() {
        // False before onCreateView has created the adapter, and also while it holds no rows.
        return adapter != null && adapter.getCount() > 0;
    }
}
