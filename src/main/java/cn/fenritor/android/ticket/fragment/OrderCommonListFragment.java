/*
 * Shows a pull-to-refresh list of ticket orders loaded in pages of 20. One TicketOrderListRequest
 * holds the current filters; loadData stamps paging and default dates into it, sends it as XML and
 * parses the JSON reply into the adapter. Pull-down, the reset button and refreshvCurrentView
 * restart from offset 0, while pull-up advances start and loads only while it stays below the
 * server's total. Results and errors are reported to the hosting TicketOrderListActivity.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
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
import cn.fenritor.android.ticket.adapter.TicketOrderListAdapter;
import cn.fenritor.android.ticket.request.TicketOrderListRequest;
import cn.fenritor.android.ticket.response.TicketOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class OrderCommonListFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private ContentErrorLayout contentEL;
    private TicketOrderListAdapter adapter;
    //当前列表请求的参数
    private TicketOrderListRequest request;
    private TicketOrderListResponse response;
    /**
     * Total matching orders from the last successful reply; pull-up compares it with start to
     * decide whether another page exists.
     */
    int total;
    final int count = 20;
    /**
     * Offset of the last requested page. With total 45, pull-ups move it to 20 and 40 and both
     * load; the next makes it 60, 45 is not above 60, so nothing is sent and it stays there until
     * a pull-down resets it.
     */
    int start = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_common_list_fragment, container, false);
        contentEL = view.findViewById(R.id.common_order_list_error_deal);
        listView = view.findViewById(R.id.common_order_list);
        contentEL.init(listView, 1);
        request = new TicketOrderListRequest();
        request.setDateType("0");
        adapter = new TicketOrderListAdapter(getActivity());
        listView.setAdapter(adapter);
        loadData(start, false);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                loadData(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // start is advanced before the check and before any request; if that page then
                // fails, the failure callback moves it back by count.
                start += count;
                if (total > start) {
                    loadData(start, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // No request runs in this branch, so the refresh indicator is ended here
                    // instead of by a callback.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        contentEL.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {//返回
                getActivity().finish();
            }
        });
        contentEL.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {//重置
                // The filters are reset and the query begins again from the first page.
                request = new TicketOrderListRequest();
                request.setDateType("0");
                // Only the activity's currentList survives the reset, copied into sxfw; every
                // other filter is lost with the old request object.
                request.setSxfw(((TicketOrderListActivity)getActivity()).currentList);
                start = 0;
                loadData(start, false);
                ((TicketOrderListActivity)getActivity()).refreshTopView();
            }
        });
        return view;
    }

    /**
     * 刷新当前列表视图
     */
    public void refreshvCurrentView(TicketOrderListRequest request) {
        // A non-null request is kept by reference, so the paging and default-date values loadData
        // writes also appear in the caller's object.
        start = 0;
        if (request != null) {
            this.request = request;
        } else {
            this.request = new TicketOrderListRequest();
            this.request.setDateType("0");
        }
        loadData(start, false);
    }

    /**
     * 发送数据请求
     */
    public void loadData(final int start, final boolean isAdd) {
        request.setStart(start);
        request.setCount(count);
        // The B2G default for sxfw is filled in only when it is blank, so a value already chosen
        // is kept.
        if ("B2G".equals(apptraveltype)) {
            if (StringUtils.isBlank(request.getSxfw())) {
                request.setSxfw("1");
            }
        }
        String now = VeDate.getStringDateShort();
        // End date is defaulted first because the begin date is derived from it; once filled, both
        // stay in the request for later pages and pull-down refreshes.
        if (StringUtils.isBlank(request.getEndDate())) {
            request.setEndDate(now);
        }
        if (StringUtils.isBlank(request.getBeginDate())) {
            request.setBeginDate(VeDate.getDayForPreYear(request.getEndDate(), -1));
        }
        ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String info) {
                Log.e("near", info);
                // The success view is shown before the reply is checked, so an empty or failed
                // result then replaces it with the fail view.
                contentEL.setSuccessViewShow();
                response = PraseUtils.parseJson(info, TicketOrderListResponse.class);
                if (response.isSuccess()) {
                    total = response.getTotalCount();
                    // An empty result still goes on to the adapter and the activity below.
                    if (total == 0) {
                        contentEL.setFailViewShow("没有查询到符合条件的订单，请刷新或者重置筛选条件后重新查询!");
                        contentEL.setOtherButtonOnclickListener("", null);
                    }
                    // isAdd is true only for pull-up pages, telling the adapter this page follows
                    // the rows already shown.
                    adapter.refreshTicketOrderListAdapter(response.getDdjh(), isAdd);
                    ((TicketOrderListActivity) getActivity()).commonList(adapter.getCount());
                    listView.onRefreshComplete();
                } else {
                    contentEL.setFailViewShow(response.getRtp());
                    contentEL.setOtherButtonOnclickListener("", null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException ex, String msg, ProgressDialog progressDialog) {
                // start here is the captured parameter; a failure on the first page shows a
                // network error and reports zero orders.
                if (start == 0) {
                    ((TicketOrderListActivity) getActivity()).commonList(0);
                    contentEL.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                    contentEL.setOtherButtonOnclickListener("", null);
                } else {
                    // The qualified name reaches the field the parameter shadows. A failed page at
                    // 40 sets start to 20, so the next pull-up asks for 40 again.
                    OrderCommonListFragment.this.start = start - count;
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Returns the live request, including the paging and default dates loadData has written into
     * it.
     */
    public TicketOrderListRequest getRequest() {
        return request;
    }
}
