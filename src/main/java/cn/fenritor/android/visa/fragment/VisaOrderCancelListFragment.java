/*
 * Lists refund orders page by page in a pull-to-refresh list, filtered by the date range and other
 * fields of one shared VisaOrderCancelListRequest. A pull down, the first onResume,
 * refreshvCurrentView and the retry button all reload from the first page, while a pull up appends
 * the next page. The first successful load keeps its response in cancelListResponse; each later
 * page is appended to that response's list, and the whole response goes back to the adapter. The
 * host must be a VisaOrderListActivity, which receives the loaded count and top-view refreshes.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.adapter.VisaOrderCancelListAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderCancelListFragment extends BaseFragment {

    private VisaOrderCancelListRequest request;
    private VisaOrderCancelListAdapter adapter;
    /**
     * Response of the last first-page load; later pages are merged into its tpxxjh list, and its
     * zts total decides how much is left to fetch.
     */
    private VisaOrderCancelListResponse cancelListResponse;
    ArrayList<VisaOrderListCancelInfos> list;
    public boolean isfirst = true;
    @ViewInject(R.id.visa_cancel_list_pulltorefresh_listView)
    PullToRefreshListView listView;
    @ViewInject(R.id.visa_cancel_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_cancel_list_fragment, container, false);
        list = new ArrayList<>();
        // The request is built here, before onViewCreated reads it; rqlx "1" is the default set
        // wherever this class makes a fresh request.
        request = new VisaOrderCancelListRequest();
        request.setRqlx("1");
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For B2G travel, sxfw defaults to the activity's scope, else "1", unless the request
        // already carries a value.
        if("B2G".equals(apptraveltype)&& StringUtils.isBlank(request.getSxfw())){
            request.setSxfw(StringUtils.defaultString(((VisaOrderListActivity) getActivity()).currentList, "1"));
        }
        contentErrorLayout.init(listView,1);
        // Retry drops all filters by starting a fresh default request, then reloads and refreshes
        // the host's top view.
        contentErrorLayout.setLeftButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                request = new VisaOrderCancelListRequest();
                request.setRqlx("1");
                doRequest(true);
                ((VisaOrderListActivity)getActivity()).refreshTopView();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        adapter = new VisaOrderCancelListAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        // Pull down restarts from the first page; pull up fetches the next page and is only
        // offered while more items remain.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VisaOrderRefundDetailActivity.class);
                // position is one past the adapter index because the refreshable list counts its
                // header row, so tapping the first order arrives as position 1.
                intent.putExtra("ddbh",adapter.getItem(position-1).getTpdh());
                startActivityForResult(intent,101);
            }
        });
    }
    /**
     * Adopts the given filter request, or a fresh default one when null, and reloads from the
     * first page.
     */
    public void refreshvCurrentView(VisaOrderCancelListRequest visaOrderCancelListRequest) {
        if (visaOrderCancelListRequest!=null){
            request = visaOrderCancelListRequest;
        }else {
            request = new VisaOrderCancelListRequest();
            request.setRqlx("1");
        }
        doRequest(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isfirst){
            doRequest(true);
            isfirst = false;
        }
    }
    //发送请求
    public void doRequest(final boolean isClear) {
        // A first-page load restarts at offset 0, forgets the cached response and turns pull up
        // back on, which an earlier complete load may have switched off.
        if (isClear){
            request.setStart(0);
            cancelListResponse = null;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            request.setCount(20);
        }else {
            // Paging continues from the number of items already shown and needs the
            // cancelListResponse of an earlier successful first-page load. The count is the
            // remainder capped at 20: with zts 45 and 40 shown, start is 40 and count 5.
            request.setStart(adapter.getCount());
            int zts = cancelListResponse.getZts();
            int count = zts - adapter.getCount();
            if (count > 20) {
                request.setCount(20);
            } else {
                request.setCount(count);
            }
        }
        //查询条件
        String now = VeDate.getStringDateShort();
        // Dates are filled only when blank and are stored on the request, so later pages keep the
        // same range; by default jsrq is today and ksrq one month before jsrq.
        if (StringUtils.isBlank(request.getJsrq())){
            request.setJsrq(now);
        }
        if (StringUtils.isBlank(request.getKsrq())){
            request.setKsrq(VeDate.getNextMonthShort(request.getJsrq(),-1));
        }
        // Clears any earlier failure view before the request goes out.
        contentErrorLayout.setSuccessViewShow();
        String requestXML = request.toXML();
        new ProgressDialog(getActivity(),true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryRefundOrders(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                VisaOrderCancelListResponse response = PraseUtils.parseJson(result,VisaOrderCancelListResponse.class);
                if (response.isSuccess()){
                    if (isClear){
                        cancelListResponse = response;
                        List<VisaOrderListCancelInfos> listInfos = cancelListResponse.getTpxxjh();
                        if (listInfos==null||listInfos.isEmpty()){
                            contentErrorLayout.setFailViewShow("暂无数据！");
                        }
                    }else{
                        List<VisaOrderListCancelInfos> listInfos = response.getTpxxjh();
                        if (listInfos==null||listInfos.isEmpty()){
                            ToastUtils.Toast_default("暂无更多数据！");
                        }
                        // New items go into the cached response's own list, so the adapter always
                        // gets the full set collected so far rather than just the new page.
                        List<VisaOrderListCancelInfos> lists = cancelListResponse.getTpxxjh();
                        if (listInfos != null) {
                            lists.addAll(listInfos);
                        }
                    }
                    adapter.updataFlis(cancelListResponse);
                    ((VisaOrderListActivity)getActivity()).refundList(adapter.getCount());
                    // After the host is told the shown count, pull up is switched off once every
                    // order counted by zts is shown, e.g. zts 40 with 40 items in the adapter.
                    if (cancelListResponse.getZts()==adapter.getCount()){
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtils.Toast_default("数据已经加载完毕！");
                    }
                }else{
                    // A business failure shows the server's rtp text on a first-page load, or a
                    // default message when it is null; a failed page load only shows a toast and
                    // keeps the shown items.
                    if (isClear){
                        contentErrorLayout.setFailViewShow(response.getRtp()==null?"未获取到退款单列表！":response.getRtp());
                    }else{
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }
                }
                return null;
            }
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                listView.onRefreshComplete();
                // A network failure on a first-page load replaces the list with an error view and
                // reports zero orders to the host; a failed page load keeps what is already shown.
                if (isClear){
                    contentErrorLayout.setFailViewShow("网络异常请重试！");
                    ((VisaOrderListActivity)getActivity()).refundList(0);
                }

            }
        });
    }
    /**
     * Returns the live request object, so a caller's changes to it apply to the next doRequest.
     */
    public VisaOrderCancelListRequest getRequest() {
        return request;
    }
}
