/*
 * Shows a paged list of hotel orders inside a ContentErrorLayout. Each page is fetched by
 * refreshView, which sends the shared request with the current start offset and a page size of 20.
 * onResume resets the offset and reloads. A pull-up at the list end advances the offset by one
 * page while it stays below the server total, and a failed page load rolls the offset back. The
 * host activity reads and changes the filter fields through getRequest and screenForRefresh,
 * receives the total through refreshCount, and receives through refreshScreenNotice whether
 * filters remain after "show all" clears them.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.adapter.HotelOrderListAdapter;
import cn.fenritor.android.hotel.entity.HotelOrder;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.response.HoteOrderListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

@SuppressLint("ValidFragment")
public class HotelOrderListDataFragment extends BaseFragment {
    private PullToRefreshListView listview;
    private HotelOrderListAdapter adapter;
    /**
     * One request object lives as long as the fragment, so filter fields set by the host or by
     * screenForRefresh persist across page loads and reloads.
     */
    private HoteOrderListRequest request = new HoteOrderListRequest();
    /**
     * start is the offset of the page last requested, count is the fixed page size, and total is
     * the order count from the last successful response; total starts at 0.
     */
    private int total, start, count = 20;
    private ContentErrorLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PULL_FROM_END lets only a pull-up at the bottom of the list fire the refresh listener,
        // which is used to load the next page.
        listview = new PullToRefreshListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new HotelOrderListAdapter(getActivity());
        listview.getRefreshableView().setDivider(null);
        listview.getRefreshableView().setVerticalScrollBarEnabled(false);
        layout = (ContentErrorLayout) inflater.inflate(R.layout.hotel_order_list_data_fragment, container, false);
        layout.init(listview,0);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is advanced before the check. With total 45, pulls request start 20
                // and then 40; the third pull computes 60, which is not below 45, so only the
                // toast is shown.
                start = start + count;
                if (start < total){
                    refreshView(true);
                }else{
                    ToastUtils.Toast_default("数据已加载完了");
                    // No request is sent on this path, so the pull indicator has to be closed here
                    // rather than in a callback.
                    listview.onRefreshComplete(500);
                }
            }
        });
        layout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Reloads at the current offset with isFush false, so a failure of this load does
                // not roll the offset back.
                refreshView(false);
            }
        });
        layout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment, including one after the filters change, restarts from the
        // first page.
        start = 0;
        refreshView(false);
    }
    /**
     *
     * 加载数据
     */
    public void refreshView(final boolean isFush){
        request.setStart(start);
        request.setCount(count);
        // Both callbacks can run after the fragment has lost its activity, which is why each
        // checks the activity before touching any view.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                if(getActivity()==null||getActivity().isFinishing()){
                    return null;
                }
                listview.onRefreshComplete();
                HoteOrderListResponse response = PraseUtils.parseJson(result, HoteOrderListResponse.class);
                if (response.isSuccess()){
                    layout.setSuccessViewShow();
                    // total is replaced on every successful load, so the next pull-up compares
                    // against the newest count.
                    total = response.getTct();
                    if(getActivity() instanceof HotelOrderListActivity){
                        ((HotelOrderListActivity)(getActivity())).refreshCount(0,total);
                    }
                    final ArrayList<HotelOrder> listData = response.getDdjh();
                    // An empty or missing list shows a fail view. When filters are active it adds
                    // a "show all" button that clears them, reloads, and lets the host update its
                    // filter notice.
                    if (listData == null || listData.isEmpty()){
                        if(request.existScreen()){
                            layout.setFailViewShow("未找到满足条件的订单，您可以修改筛选条件重新筛选");
                            layout.setOtherButtonOnclickListener("显示全部", new ContentErrorLayoutInterface() {
                                @Override
                                public void doButtonOnclick() {
                                    request.clean_seccing();
                                    refreshView(false);
                                    if(getActivity() instanceof HotelOrderListActivity){
                                        ((HotelOrderListActivity)(getActivity())).refreshScreenNotice(request.existScreen());
                                    }
                                }
                            });
                        }else{
                            layout.setFailViewShow("未查询到订单");
                        }
                        // The adapter still receives the empty or null list, together with the
                        // same isFush flag.
                        adapter.refresh(listData, isFush);
                    }else{
                        adapter.refresh(listData, isFush);
                    }
                }else{
                    // A failure reported by the server clears the rows and shows the server's
                    // message with a retry button, which reloads with isFush false.
                    adapter.refresh(new ArrayList<HotelOrder>(), false);
                    layout.setFailViewShow(response.getRtp());
                    layout.setOtherButtonOnclickListener("重试", new ContentErrorLayoutInterface() {
                        @Override
                        public void doButtonOnclick() {
                            refreshView(false);
                        }
                    });
                }
                return null;
            }
            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                // isFush is true only for pull-up loads, so the offset is moved back one page and
                // the next pull retries the same page. This happens before the activity check, so
                // it runs even when the fragment is gone.
                if (isFush){
                    start = start - count;
                }
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                listview.onRefreshComplete();
                // A network failure replaces the list with the error view only when no rows are
                // shown; otherwise the existing rows stay and only the indicator closes.
                if (adapter.getCount() == 0){
                    layout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                }
            }
        });
    }


    public HoteOrderListRequest getRequest() {
        return request;
    }

    /**
     * Copies the offset and the filter fields from the filter screen's request into the shared one
     * without loading. The next refreshView uses them, but onResume sets start back to 0 before
     * its own load.
     */
    public void screenForRefresh(HoteOrderListRequest screenRequest){
        start = screenRequest.getStart();
        request.setSzcs(screenRequest.getSzcs());
        request.setJdzwmc(screenRequest.getJdzwmc());
        request.setRqlx(screenRequest.getRqlx());
        request.setRqs(screenRequest.getRqs());
        request.setRqz(screenRequest.getRqz());
        request.setRzr(screenRequest.getRzr());
        request.setDdzt(screenRequest.getDdzt());
        request.setCllx(screenRequest.getCllx());
    }
}
