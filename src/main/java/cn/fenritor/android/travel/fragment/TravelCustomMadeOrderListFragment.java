/*
 * Shows a paged list of custom travel demand orders, loading `count` (20) records per page and
 * appending more when the list is pulled from its end. onCreateView builds a fresh request and
 * calls initView. initView wires the error layout's retry and close buttons and the pull listener,
 * but sends no request itself. Each load goes through the public refreshView. refreshView sends
 * the request behind a ProgressDialog and then shows either an empty state or the records, which
 * are appended or replace the list depending on `isAdd`. It also reports the total to the host,
 * which must be a TravelOrderListActivity because of the casts. The offsets `start` and `sum` are
 * shared between the pull listener and the callbacks.
 */
package cn.fenritor.android.travel.fragment;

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
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelCustomMadeOrderListAdapter;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.response.SearchCustomTravelDemandOrdersResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

/**
 * 旅游定制订单列表
 */
public class TravelCustomMadeOrderListFragment extends BaseFragment {
    /**
     * List view created in code and handed to contentErrorLayout, so it is not inflated from the
     * layout.
     */
    PullToRefreshListView pull_scroll_view;
    TravelCustomMadeOrderListAdapter adapter;
    ContentErrorLayout contentErrorLayout;
    SearchCustomTravelDemandOrdersRequest request;

    /**
     * Page size sent as the request count and added to `start` on each pull.
     */
    private int count = 20;
    /**
     * Offset of the last requested page; reset to 0 for full reloads.
     */
    private int start;
    /**
     * Total record count taken from the last successful response; it decides when pulling stops
     * fetching.
     */
    private int sum;

    public SearchCustomTravelDemandOrdersRequest getRequest() {
        return request;
    }

    /**
     * onCreateView assigns a new request, so a request set before the view is created is replaced.
     */
    public void setRequest(SearchCustomTravelDemandOrdersRequest request) {
        this.request = request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_list_data_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
        // The request must exist before initView, which writes the first start and count into it.
        request = new SearchCustomTravelDemandOrdersRequest();
        initView();
        return view;
    }

    private void initView() {
        pull_scroll_view = new PullToRefreshListView(getActivity());
        pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
        pull_scroll_view.getRefreshableView().setDivider(null);
        contentErrorLayout.init(pull_scroll_view, 0);
        adapter = new TravelCustomMadeOrderListAdapter(getActivity());
        pull_scroll_view.setAdapter(adapter);
        request.setStart(0);
        request.setCount(count);

        //定义错误布局接口---------------重试
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads from the first page as a full replace, not an append.
                start = 0;
                refreshView(start, false);
            }
        });

        //定义错误布局接口---------------关闭页面
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });

        /**
         * 上拉加载更多
         */
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is advanced before the check, so with sum 45 the pulls request 20 and
                // 40; the next pull computes 60 >= 45 and only shows the toast.
                start += count;

                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            pull_scroll_view.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    refreshView(start, true);
                }
            }
        });
    }

    /**
     * Sends one page starting at `start`; `isAdd` true appends it to the adapter (pull path), and
     * false replaces the whole list (retry and queryAll).
     */
    public void refreshView(int start, final boolean isAdd) {
        // For B2G the host activity's current list type is sent as sxfw, so the host must be a
        // TravelOrderListActivity.
        if ("B2G".equals(apptraveltype)) {
            request.setSxfw("" + ((TravelOrderListActivity) getActivity()).getCurrentListType());
        }
        request.setStart(start);
        request.setCount(count);

        ProgressDialog dialog = new ProgressDialog(getActivity(), true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchCustomTravelDemandOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The response can arrive after the activity is gone; the views and host casts
                // below are skipped in that case.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Only the pull path started a refresh animation, so only it needs to be
                    // stopped.
                    if (isAdd)
                        pull_scroll_view.onRefreshComplete();
                    SearchCustomTravelDemandOrdersResponse response = PraseUtils.parseJson(json, SearchCustomTravelDemandOrdersResponse.class);

                    if (response.isSuccess()) {
                        // zts is parsed as an int; a non-numeric value throws
                        // NumberFormatException here.
                        sum = Integer.valueOf(response.getZts());
                        //请求成功，但没有数据
                        if (sum == 0) {
                            // When filters are set, the empty state offers a button that clears
                            // them through queryAll; with no filters the button label is emptied
                            // and its listener removed.
                            if (!request.isNoConditions()) {
                                contentErrorLayout.setFailViewShow("未找到满足条件的旅游需求单");
                                contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游需求单", new ContentErrorLayoutInterface() {
                                    @Override
                                    public void doButtonOnclick() {
                                        queryAll();
                                    }
                                });
                            } else {
                                contentErrorLayout.setFailViewShow("未找到满足条件的旅游需求单");
                                contentErrorLayout.setOtherButtonOnclickListener("", null);

                            }
                        } else {
                            contentErrorLayout.setSuccessViewShow();
                            // A non-empty page is appended or replaces the list according to
                            // `isAdd`.
                            adapter.refresh(response.getXqdxxjh(), isAdd);
                        }

                        //刷新头部标题
                        ((TravelOrderListActivity) getActivity()).refreshToolButtonView(2, sum);
                    } else {
                        //请求数据成功                         返回错误响应
                        contentErrorLayout.setFailViewShow(response.getErm());
                    }
                }


                // The return value is not used by anything in this class.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A failed pull undoes its increment so the next pull retries the same page, e.g.
                // a failed load at 40 resets `start` to 20, and the next pull asks for 40 again.
                if (isAdd) {
                    TravelCustomMadeOrderListFragment.this.start -= count;
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (isAdd)
                        pull_scroll_view.onRefreshComplete();
                    //请求数据失败
                    contentErrorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                }
            }
        });
    }


    //查询所有- - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    private void queryAll() {
        // Clears the filters and reloads from offset 0, replacing the list.
        start = 0;
        request.clean_screening();
        refreshView(start, false);
    }
}
