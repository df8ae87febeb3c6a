/*
 * Shows a paged list of reward records of one type, taken from the "JYLX" fragment argument,
 * together with the accumulated reward amount. Pull-down reloads from offset 0 and pull-up
 * advances the shared request's start by 20 while that stays below the total from the last
 * response. The failure view's left button also reloads through refreshView. Each successful
 * response updates the total, the amount label and the adapter. A failed append rolls the offset
 * back by 20.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentRewardOrderListAdapter;
import cn.fenritor.android.index.request.RewardListRequest;
import cn.fenritor.android.index.response.RewardListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentRewardOrderListFragment extends BaseFragment {
    private ContentErrorLayout contentErrorLayout;
    private TextView total_price;
    LinearLayout price_layout;
    private PullToRefreshListView listView;
    private MemberCentRewardOrderListAdapter adapter;
    /**
     * Record count from the last successful response; pull-up requests another page only while
     * start + 20 is below it.
     */
    int total;
    /**
     * Reward type code: the JYLX argument, or 1 when arguments exist without that key; it stays 0
     * when the fragment has no arguments. It is sent to the request as a string and passed to the
     * adapter.
     */
    int jylx;
    RewardListRequest rewardListRequest = new RewardListRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getArguments()!=null){
            jylx = getArguments().getInt("JYLX",1);
            rewardListRequest.setJllx(String.valueOf(jylx));
        }
        // The root here is a plain view that contains the error layout, and that root, not the
        // error layout, is what onCreateView returns.
        View view = inflater.inflate(R.layout.member_cent_reward_order_list_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.member_cent_reward_order_list_fragment_error_content_layout);
        price_layout = (LinearLayout) view.findViewById(R.id.member_cent_reward_order_list_fragment_price_layout);
        total_price = (TextView) view.findViewById(R.id.member_cent_reward_order_list_fragment_total_price);
        listView = (PullToRefreshListView) view.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        adapter = new MemberCentRewardOrderListAdapter(getActivity(),jylx, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page size is 20. With start 0 and total 35, 20 < 35, so start becomes 20 and a
                // page is appended; next, 40 is not below 35, so only the completion toast
                // appears.
                int hasNum = rewardListRequest.getStart() + 20;
                if (hasNum < total) {
                    rewardListRequest.setStart(hasNum);
                    refreshView(true);
                } else {
                    // Nothing is requested in this branch, so the pull indicator is ended here.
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
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        // The failure view's right button closes the hosting activity instead of retrying.
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        return view;
    }
    /**
     * With add false the offset goes back to 0 and the adapter's rows are replaced; with add true
     * the offset must already be advanced by onPullUpToRefresh, and the page is appended.
     */
    public void refreshView(final boolean add) {
        if(!add){
            rewardListRequest.setStart(0);
        }
        new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(
                        apptraveltype).rewardList(
						rewardListRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        listView.onRefreshComplete();
                        // The success view is shown first, so the empty and server-failure
                        // branches below can switch back to the failure view.
                        contentErrorLayout.setSuccessViewShow();
                        RewardListResponse response = PraseUtils.parseJson(
                                result, RewardListResponse.class);
                        if (response.isSuccess()) {
                            total = response.getZts();
                            // The accumulated amount is formatted by FormatUtils.formatPrice,
                            // prefixed with ¥, and rewritten on every successful response,
                            // including appended pages.
                            SetViewUtils.setView(total_price,"¥"+ FormatUtils.formatPrice(response.getLjjlje()));
                            if (response.getJljh() != null
                                    && !response.getJljh().isEmpty()) {
                                adapter.refreshData(response.getJljh(),add);
                            } else if (!add) {
                                // An empty page on pull-up keeps the items already loaded.
                                contentErrorLayout.setFailViewShow("暂无奖励");
                            }
                        } else {
                            // A server-side failure shows the response's rtp text and replaces the
                            // list even during an append.
                            contentErrorLayout.setFailViewShow(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        if (add) {
                            // Rolls back the advance from onPullUpToRefresh so the same page is
                            // requested again; unlike the recharge list, the failure view is shown
                            // for appends as well as reloads.
                            rewardListRequest.setStart(rewardListRequest.getStart() - 20);
                        }
                        contentErrorLayout.setFailViewShow(msg);
                    }
                });
    }

    public boolean hasData() {
        // False until onCreateView has built the adapter, and also while it has no rows.
        return adapter != null && adapter.getCount() > 0;
    }
}
