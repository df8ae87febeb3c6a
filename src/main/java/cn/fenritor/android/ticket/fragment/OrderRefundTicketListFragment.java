/*
 * Shows the user's refund orders in a pull-to-refresh list, fetched 20 rows at a time.
 * onCreateView wires the list and error layout and loads page 0. Pull-down resets the shared
 * offset and replaces the rows; pull-up advances it and appends while the server's total is still
 * larger. loadData fills paging fields and default dates into the one shared request object,
 * serializes it and handles the reply in callbacks that read and update start, total and the
 * adapter. The host activity must be a TicketOrderListActivity, because several callbacks cast to
 * it.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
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
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.adapter.OrderRefundTicketListAdapter;
import cn.fenritor.android.ticket.request.TicketOrderRefundListRequest;
import cn.fenritor.android.ticket.response.TicketOrderRefundListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class OrderRefundTicketListFragment extends BaseFragment {

    private OrderRefundTicketListAdapter adapter;
    private ContentErrorLayout contentEL;
    private PullToRefreshListView listView;
    /**
     * Holds the last parsed reply, which is replaced on each successful callback.
     */
    private TicketOrderRefundListResponse response;//请求完成后的返回
    private TicketOrderRefundListRequest request = new TicketOrderRefundListRequest();
    private Intent intent;
    /**
     * Total row count reported by the last successful response; pull-up compares it with start to
     * decide whether another page exists.
     */
    int total;
    /**
     * Page size, sent as the count of every request and used as the step for start.
     */
    final int count = 20;
    /**
     * Offset of the most recently requested page, shared by the refresh listener, loadData's
     * failure callback and refreshvCurrentView.
     */
    int start = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_refund_ticket_list_fragment, container, false);
        contentEL = (ContentErrorLayout) view.findViewById(R.id.refund_order_list_error_deal);
        listView = (PullToRefreshListView) view.findViewById(R.id.refund_order_list);
        contentEL.init(listView, 1);
        intent = getActivity().getIntent();
        // Date type "0" is the default; the retry button and refreshvCurrentView(null) set it
        // again on their fresh requests.
        request.setDateType("0");
        adapter = new OrderRefundTicketListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first page loads before the pull mode and listener are attached, with isAdd false so
        // the adapter's rows are replaced.
        loadData(start, false);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                loadData(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: start goes 0 to 20 (45 > 20, load and append), then to 40
                // (load), then to 60, where the else branch shows a toast and only ends the
                // refresh. start keeps the advanced value in that case.
                start += count;
                if (total > start) {
                    loadData(start, true);
                } else {
                    ToastUtils.Toast_default("\u6570\u636e\u5df2\u52a0\u8f7d\u5b8c\u6210");
                    // The refresh indicator is closed through a Handler on the current thread's
                    // looper rather than inline.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // The right error button closes the host activity.
        contentEL.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        contentEL.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The retry button throws away any filters on the old request, keeping only the
                // activity's current sxfw list, and reloads from the first page.
                request = new TicketOrderRefundListRequest();
                request.setDateType("0");
                request.setSxfw(((TicketOrderListActivity)getActivity()).currentList);
                start = 0;
                loadData(start, false);
                ((TicketOrderListActivity) getActivity()).refreshTopView();
            }
        });
        return view;
    }



    /**
     * Replaces the request with the caller's object, which is stored as given and mutated by later
     * loads, or with a default one, then reloads page 0 in replace mode.
     */
    public void refreshvCurrentView(TicketOrderRefundListRequest request) {
        start = 0;
        if (request != null) {
            this.request = request;
        } else {
            this.request = new TicketOrderRefundListRequest();
            this.request.setDateType("0");
        }
        loadData(start, false);
    }

    /**
     * Mutates the shared request with the offset and page size, then sends it as XML. isAdd tells
     * the adapter whether to append rows or replace them.
     */
    public void loadData(final int mStart, final boolean isAdd) {
        request.setStart(mStart);
        request.setCount(count);
        // apptraveltype is inherited from BaseFragment; for "B2G" a blank sxfw value is set to "1"
        // before sending.
        if ("B2G".equals(apptraveltype) && StringUtils.isBlank(request.getSxfw())) {
            request.setSxfw("1");
        }
        String now = VeDate.getStringDateShort();
        // Only missing dates are filled, so dates chosen through a filter request survive. Once
        // filled, they stay on the request for later pages.
        if (request.getEndDate() == null) {
            request.setEndDate(now);
        }
        if (request.getBeginDate() == null) {
            // The begin date is derived from the end date, which the previous step has just made
            // non-null.
            request.setBeginDate(VeDate.getDayForPreYear(request.getEndDate(), -1));
        }
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), true, true);
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        progressDialog.startNetWork(rfj.SCENERY_B2C_queryRefundOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // The success view is shown first and may be replaced below by the fail view when
                // the total is zero or the server reports failure.
                contentEL.setSuccessViewShow();
                response = PraseUtils.parseJson(json, TicketOrderRefundListResponse.class);
                if (response.isSuccess()) {
                    total = response.getTotalCount();
                    // With a zero total the message is shown, but the adapter is still refreshed
                    // with the response's list on the next line.
                    if (total == 0) {
                        contentEL.setFailViewShow("\u6ca1\u6709\u67e5\u8be2\u5230\u7b26\u5408\u6761\u4ef6\u7684\u8ba2\u5355\uff0c\u8bf7\u5237\u65b0\u6216\u8005\u91cd\u7f6e\u7b5b\u9009\u6761\u4ef6\u540e\u91cd\u65b0\u67e5\u8be2!");
                        contentEL.setOtherButtonOnclickListener("", null);
                    }
                    // After the adapter is updated, its row count is reported to the host
                    // activity.
                    adapter.refreshOrderRefundTicketListAdapter(response.getDdjh(), isAdd);
                    ((TicketOrderListActivity)getActivity()).refundList(adapter.getCount());
                    listView.onRefreshComplete();
                } else {
                    contentEL.setFailViewShow(response.getRtp());
                    contentEL.setOtherButtonOnclickListener("", null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Network errors replace the screen only for a first-page load; a failed append
                // keeps the loaded rows and steps start back so that page can be pulled again.
                if (mStart == 0) {
                    ((TicketOrderListActivity) getActivity()).refundList(0);
                    contentEL.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                    contentEL.setOtherButtonOnclickListener("", null);
                } else if (isAdd) {
                    // Example: a pull-up raised start to 40 and that request failed, so start
                    // returns to 20 and the next pull-up asks for offset 40 again.
                    start = mStart - count;
                }
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Returns the live request object, the same one loadData mutates.
     */
    public TicketOrderRefundListRequest getRequest() {
        return request;
    }

}
