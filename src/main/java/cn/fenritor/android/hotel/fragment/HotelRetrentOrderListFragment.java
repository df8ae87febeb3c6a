/*
 * Shows a paged list of hotel refund orders that loads more by pulling up from the bottom. One
 * HoteRefundOrderListRequest holds the paging window and the filter fields: screenForRefresh
 * copies filters into it, refreshView sends it, and the success callback feeds rows to the adapter
 * and reports the total to a HotelOrderListActivity host. When nothing comes back, it shows a
 * failure view whose button clears the filters or retries from the first page. start is advanced
 * before a further page is requested and is rolled back if that request fails.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.adapter.HotelRetrentOrderListAdapter;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class HotelRetrentOrderListFragment extends BaseFragment{
    ContentErrorLayout contentLayout;
    PullToRefreshListView listview;
    HotelRetrentOrderListAdapter adapter;
    /**
     * The same request object is changed by screenForRefresh and exposed by getRequest, so outside
     * changes reach the next call.
     */
    HoteRefundOrderListRequest request = new HoteRefundOrderListRequest();
    /**
     * start is the offset of the page being requested, total comes from the last successful
     * response (0 before any), and count is the page size of 20.
     */
    private int start, total, count = 20;
    /**
     * While true, every onResume resets to the first page and reloads.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.hotel_order_list_data_fragment, container, false);

        // PULL_FROM_END gives only pull-up loading of further pages, with no pull-down refresh.
        listview = new PullToRefreshListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
        listview.getRefreshableView().setDivider(null);
        listview.getRefreshableView().setVerticalScrollBarEnabled(false);
        adapter = new HotelRetrentOrderListAdapter(getActivity());
        listview.setAdapter(adapter);
        contentLayout.init(listview, 0);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: pulls request start 20 and then 40, and the next pull
                // makes 60, which is not below 45, so only the toast is shown. Before any response
                // total is 0, so a first pull shows the toast.
                start = start + count;
                if (start < total) {
                    refreshView(true);
                } else {
                    ToastUtils.Toast_default("数据已加载完了");
                    listview.onRefreshComplete(500);
                }
            }
        });

        return contentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst){
            // Resetting to 0 with isFush false makes each resume load page one and replace the
            // rows.
            start = 0 ;
            refreshView(false);
        }
    }

    /**
     * isFush marks a load-more call; it is passed to the adapter and decides whether a failure
     * rolls start back.
     */
    public void refreshView(final boolean isFush) {
        // The paging window is copied from the fields on every call, so screenForRefresh or a
        // retry only needs to set start.
        request.setStart(start);
        request.setCount(count);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteRefundOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The callback can arrive after the activity has gone, so views are touched only
                // while it is alive and not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listview.onRefreshComplete();
                    HoteRefundOrderListResponse response = PraseUtils.parseJson(json, HoteRefundOrderListResponse.class);
                    if (response.isSuccess()) { //请求成功
                        contentLayout.setSuccessViewShow();
                        total = response.getTotal();
                        // The total is reported only when the host is HotelOrderListActivity, so
                        // the fragment still works in another activity.
                        if (getActivity() instanceof HotelOrderListActivity){             //刷新订单数量
                            ((HotelOrderListActivity) getActivity()).refreshCount(1,total);
                        }
                        ArrayList<HoteRefundOrder> listData = response.getDdjh();  //数据刷新
                        // An empty page gets a different message depending on whether filter
                        // fields are set, and the adapter is still refreshed with that empty or
                        // null list.
                        if (listData == null || listData.isEmpty()) {                //判断是否有筛选条件
                            if (request.existScreen()){
                                contentLayout.setFailViewShow("未找到满足条件的订单，您可以修改筛选条件重新筛选");
                                contentLayout.setOtherButtonOnclickListener("显示全部", new ContentErrorLayoutInterface() {
                                    @Override
                                    public void doButtonOnclick() {
                                        // Clears the filters and reloads with the current start,
                                        // then lets a HotelOrderListActivity host update its
                                        // filter notice.
                                        request.clean_seccing();
                                        refreshView(false);
                                        if (getActivity() instanceof HotelOrderListActivity){             //刷新筛选提示
                                            ((HotelOrderListActivity) getActivity()).refreshScreenNotice(request.existScreen());
                                        }
                                    }
                                });
                            }else {
                                contentLayout.setFailViewShow("未查询到订单");
                            }
                        }
                        adapter.refresh(listData, isFush);
                    } else {
                        // Rows are cleared on a server error so the retry starts from an empty
                        // list, at the first page.
                        adapter.refresh(new ArrayList<>(),false);
                        contentLayout.setFailViewShow(response.getRtp());
                        contentLayout.setOtherButtonOnclickListener("重试", new ContentErrorLayoutInterface() {
                            @Override
                            public void doButtonOnclick() {
                                // Retry goes back to offset 0 and replaces the rows.
                                start = 0;
                                refreshView(false);
                            }
                        });
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The rollback comes before the activity check, so the offset is restored even
                // when the view is gone; for example, a failed pull to 40 returns start to 20, and
                // the next pull asks for 40 again.
                if (isFush) {
                    start = start - count;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                listview.onRefreshComplete();
                // The network-error view appears only when no rows are shown; otherwise the rows
                // already loaded stay visible.
                if (adapter.getCount() == 0) {
                    contentLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                }
            }
        });
    }

    public HoteRefundOrderListRequest getRequest() {
        return request;
    }

    /**
     * 说明: 刷新新的筛选数据包<br/>
     * @param orderRequest
     */
    public void screenForRefresh(HoteRefundOrderListRequest orderRequest){
        // Copies the offset and each filter field into the shared request but sends nothing, so
        // the caller has to call refreshView to apply them.
        start = orderRequest.getStart();
        request.setSzcs(orderRequest.getSzcs());
        request.setJdzwmc(orderRequest.getJdzwmc());
        request.setRqlx(orderRequest.getRqlx());
        request.setRqs(orderRequest.getRqs());
        request.setRqz(orderRequest.getRqz());
        request.setRzr(orderRequest.getRzr());
        request.setTdzt(orderRequest.getTdzt());
        request.setCllx(orderRequest.getCllx());

    }
}
