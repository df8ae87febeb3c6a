/*
 * Lists refund orders page by page in a list that loads more when pulled from the bottom. initView
 * builds the list, adapter and request but sends nothing, so loading starts only when refreshView
 * is called. refreshView sends the request behind a progress dialog and either replaces or appends
 * the returned rows in the adapter. start holds the offset of the latest page and sum the total
 * the server reported; each pull moves start forward by count until it reaches sum. The error
 * layout offers retry, close and, after an empty filtered search, a way to clear the filters
 * through queryAll. The host activity is cast to TravelOrderListActivity.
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
import cn.fenritor.android.travel.adapter.TravelRefundOrderListAdapter;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.android.travel.response.TravelSearchTripRefundOrdersResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

public class TravelRefundOrderListDataFragment extends BaseFragment {

    ContentErrorLayout contentErrorLayout;

    TravelRefundOrderListAdapter adapter;

    PullToRefreshListView pull_scroll_view;

    /**
     * Page size sent with every request and the step by which start moves on each pull.
     */
    private int count = 20;

    /**
     * Offset of the most recently requested page, not a page number; it is sent unchanged as the
     * request's start.
     */
    private int start;

    /**
     * Total number of orders from the last successful response's zts. It stays 0 until the first
     * response, so a pull before then moves start to 20, which is already at least 0, and only
     * shows the "all loaded" toast.
     */
    private int sum;

    public TravelSearchTripRefundOrdersRequest getRequest() {
        return request;
    }

    public void setRequest(TravelSearchTripRefundOrdersRequest request) {
        this.request = request;
    }

    /**
     * initView assigns a new request object, so a request passed to setRequest before the view is
     * created is replaced.
     */
    TravelSearchTripRefundOrdersRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_list_data_fragment, container, false);
        // Must be found before initView, which calls init on this layout.
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
        initView();
        return view;
    }

    private void initView() {
        // The list is created in code rather than inflated, then handed to the error layout
        // through init.
        pull_scroll_view = new PullToRefreshListView(getActivity());
        pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
        contentErrorLayout.init(pull_scroll_view, 0);
        adapter = new TravelRefundOrderListAdapter(getActivity());
        pull_scroll_view.setAdapter(adapter);
        // The request starts at offset 0 with a page size of count; refreshView sets both again
        // before every send.
        request = new TravelSearchTripRefundOrdersRequest();
//      分页
        request.setStart(0);
        request.setCount(count);
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads the current offset; after a failed pull it appends that page to
                // the rows already loaded.
                refreshView(start, start > 0);
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The right-hand error button closes the whole host activity.
                getActivity().finish();
            }
        });
        // Only pulling up from the bottom starts a load; there is no pull-down reload of the first
        // page.
        pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with sum 45 and count 20: start goes 0 to 20 and appends rows 20 to 39,
                // then 40 and appends rows 40 to 44, then 60, which is at least 45, so only the
                // toast shows. start keeps growing by 20 on every later pull.
                start += count;
                if (start >= sum) {
                    ToastUtils.Toast_default("数据已加载完成");
                    // With no request sent, nothing else closes the pull spinner, so it is closed
                    // after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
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
     * page is an offset. isAdd true appends the rows and closes the pull spinner, while false
     * replaces all rows shown.
     */
    public void refreshView(int page, final boolean isAdd) {
        // Only when apptraveltype is "B2G" does the request carry the activity's current list type
        // as a string in sxfw.
        if ("B2G".equals(apptraveltype)) {
            request.setSxfw(((TravelOrderListActivity) getActivity()).getCurrentListType() + "");
        }
        request.setStart(page);
        request.setCount(count);
        // Switches back to the list view before sending, so an earlier error screen is cleared.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTripRefundOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The response can arrive after the activity has gone; returning here avoids
                // touching its views.
                if (getActivity() == null || getActivity().isFinishing()) return null;
                // Only appending loads begin from a pull, so only they have a spinner to close.
                if (isAdd) pull_scroll_view.onRefreshComplete();
                final TravelSearchTripRefundOrdersResponse mvalue = PraseUtils.parseJson(result, TravelSearchTripRefundOrdersResponse.class);
                if (mvalue.isSuccess()) {
                    // zts is parsed with Integer.valueOf, so a missing or non-numeric value throws
                    // NumberFormatException.
                    sum = Integer.valueOf(mvalue.getZts());
                    // Both branches show the same message. With filters set, an extra button
                    // clears them through queryAll; with none, that button is cleared. The empty
                    // list is still passed to the adapter below.
                    if (sum == 0) {//没有订单
                        if (!request.isNoConditions()) {//存在查询条件
                            contentErrorLayout.setFailViewShow("未找到满足条件的旅游订单");
                            contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游订单", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    queryAll();
                                }
                            });
                        } else {
                            contentErrorLayout.setFailViewShow("未找到满足条件的旅游订单");
                            contentErrorLayout.setOtherButtonOnclickListener("", null);
                        }
                    }
                    // The toolbar gets the total from this response, not the number of rows shown.
                    adapter.refresh(mvalue.getDdxxjh(), isAdd);
                    ((TravelOrderListActivity) getActivity()).refreshToolButtonView(1, sum);
                } else {
                    // On an unsuccessful response the server's erm text is shown, and the adapter
                    // and sum are left unchanged.
                    contentErrorLayout.setFailViewShow(mvalue.getErm());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Same guard as onSuccess: nothing is touched once the activity is gone.
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (isAdd) pull_scroll_view.onRefreshComplete();
                String result = " {\"res\":{\"zts\":9,\"ddxxjh\":[{\"ddbh\":\"XYJ16102603\",\"yd_datetime\":\"2016-10-26 14:07:47\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"SGD-16102614074747178\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102604\",\"yd_datetime\":\"2016-10-26 14:10:09\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"SGD-16102614100935346\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102605\",\"yd_datetime\":\"2016-10-26 14:12:58\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"SGD-16102614125851125\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102606\",\"yd_datetime\":\"2016-10-26 14:14:36\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"SGD-16102614143681747\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102607\",\"yd_datetime\":\"2016-10-26 14:51:41\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"HYCS-XLSFGJ201610290101\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102608\",\"yd_datetime\":\"2016-10-26 14:52:21\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"SGD-16102614522189022\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102609\",\"yd_datetime\":\"2016-10-26 14:54:27\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"HYCS-XLSFGJ201610290103\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16102610\",\"yd_datetime\":\"2016-10-26 14:57:45\",\"xlmc\":\"测试手工单\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"HYCS-XLSFGJ201610290104\",\"ts\":\"1\",\"zrs\":\"4\",\"ysje\":\"4936.0\",\"zfje\":\"0.0\",\"wsje\":\"4936.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"},{\"ddbh\":\"XYJ16103115\",\"yd_datetime\":\"2016-10-31 16:42:57\",\"xlmc\":\"测试手工单10-31\",\"ddzt\":\"2\",\"ddztmc\":\"已确认\",\"cfrq\":\"2016-10-29\",\"fhrq\":\"2016-10-30\",\"tddh\":\"HYCS-BZSFGJ201610290112\",\"ts\":\"1\",\"zrs\":\"5\",\"ysje\":\"1993.0\",\"zfje\":\"0.0\",\"wsje\":\"1993.0\",\"pj_ttf\":\"0.0\",\"tk_je\":\"0.0\",\"zfzt\":\"0\",\"zfztmc\":\"未收\"}],\"sts\":1,\"erc\":\"success\",\"emg\":\"1\",\"ser\":\"161220143944799914\",\"tme\":31,\"syst\":1482215984202}}\n";
                TravelSearchTripRefundOrdersResponse mvalue = PraseUtils.parseJson(result, TravelSearchTripRefundOrdersResponse.class);
                adapter.refresh(mvalue.getDdxxjh(), isAdd);
                ((TravelOrderListActivity) getActivity()).refreshToolButtonView(1, Integer.parseInt(mvalue.getZts()));
            }
        });
    }

    /**
     * 无条件查询全部
     */
    private void queryAll() {
        // Resets the offset to 0, clears the filter fields of the request and replaces the shown
        // rows instead of appending.
        start = 0;
        request.clean_screening();
        refreshView(start, false);
    }
}
