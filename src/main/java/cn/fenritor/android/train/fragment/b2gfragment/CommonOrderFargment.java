/*
 * Shows a paged list of train orders inside an error-aware content layout, loaded by pull-down
 * reload, pull-up paging, filter changes and a retry button. initData builds the list and fires
 * the first load, and every load then goes through refreshView. refreshView fills default filter
 * and date values, sends the request and, in its callback, updates the adapter and reports the row
 * count to the host TrainOrderListActivity. The fields start, total and request are shared by the
 * listeners and the callbacks. The host must be a TrainOrderListActivity, since the code casts
 * getActivity() to it.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.CommonOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainOrderResponse;
import cn.fenritor.android.train.entity.b2bentity.TrainOrders;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 普通订单展示
 *
 *
 */

public class CommonOrderFargment extends BaseFragment {


    /**
     * 所有内容主体
     */
    private ContentErrorLayout contentLayout;
    /**
     * 预订订单列表视图
     */
    private PullToRefreshListView listView;
    /**
     * 预订订单列表适配器
     */
    private CommonOrderAdapter commonOrderAdapter;
    /**
     * 列表数据
     */
    List<TrainOrders> cos;
    /**
     * 请求起始位置
     */
    public int start;
    /**
     * 数据总条数
     */
    public int total;
    /**
     * 请求实体
     */
    private SearchTrainOrderRequest request = new SearchTrainOrderRequest();
    /**
     * 返回实体
     */
    private SearchTrainOrderResponse searchTrainOrderResponse;
    /**
     * 请求每页条数
     */
    private int count = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.common_order_fragment, container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView because the adapter, the retry listener and
        // the casts all need getActivity() to be attached.
        initData();
    }

    /**
     * 初始化界面
     */
    private void initData() {
        listView = new PullToRefreshListView(getActivity());
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);
        contentLayout.init(listView, 0);
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The retry button starts from a fresh request with only rqlx and the activity's
                // current sxfw, so filters set earlier are dropped; it reloads from the first page.
                request = new SearchTrainOrderRequest();
                request.setRqlx("1");
                request.setSxfw(((TrainOrderListActivity) getActivity()).currentList);
                start = 0;
                refreshView(start, false);
                ((TrainOrderListActivity) getActivity()).refreshTopView();
            }
        });
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        commonOrderAdapter = new CommonOrderAdapter(getActivity());
        // BOTH turns on both gestures: pulling down reloads from offset 0, and pulling up requests
        // the next page of count rows.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(commonOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is advanced before it is checked against total, which comes from the
                // last successful response. With count 20 and total 35, the first pull-up loads
                // offset 20, and the next one gives 40, which is not below 35, so no request is
                // sent.
                start = start + count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    // No request runs on this branch, so nothing else closes the pull-up
                    // indicator. It is closed here after 500 ms, and a toast says all data has
                    // been loaded.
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
        // The first load uses the field request with rqlx "1" and the default start of 0.
        request.setRqlx("1");
        refreshView(start, false);
    }

    /**
     * 刷新界面
     *
     * @param start   请求起始位置
     * @param isclare 是否为加载更多
     */
    public void refreshView(final int start, final boolean isclare) {
        // isclare is passed to the adapter and marks a load-more call that appends rows, while
        // false replaces the list. The request object is changed in place, so every value set here
        // stays on it for later loads.
        request.setStart(start);
        // For the B2G travel type, a blank sxfw defaults to "1".
        if ("B2G".equals(apptraveltype)&&StringUtils.isBlank(request.getSxfw())){
            request.setSxfw("1");
        }
        String now = VeDate.getStringDateShort();
        // Dates are filled only when blank, so dates chosen in a filter are kept. Defaults set on
        // the first load are also reused by later loads.
        if (StringUtils.isBlank(request.getJsrq())) {
            request.setJsrq(now);
        }
        if (StringUtils.isBlank(request.getKsrq())) {
            // The default start date is three months before today, because the offset passed to
            // getNextMonthShort is -3.
            request.setKsrq(VeDate.getNextMonthShort(now, -3));
        }
        // The request is serialized to XML and sent through ProgressDialog, which calls back
        // either onFailure or onSuccess.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).searchTrainOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // A failed load-more puts the offset back one page, so the next pull-up asks for
                // the same page again. For example, 40 goes back to 20 and the next pull-up
                // requests 40 again. This runs before the activity check, so the counter stays
                // correct even when the view is gone.
                if (isclare) {
                    CommonOrderFargment.this.start = start - count;
                }
                // The response can arrive after the activity has finished, and touching views or
                // casting the activity then would fail.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                listView.onRefreshComplete();
                contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ((TrainOrderListActivity) getActivity()).commonList(0);
            }

            @Override
            public String onSuccess(String json) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                listView.onRefreshComplete();
                // isSuccess is read from the parsed response, so the request can fail at the
                // server even when the HTTP call succeeds.
                searchTrainOrderResponse = PraseUtils.parseJson(json, SearchTrainOrderResponse.class);
                if (searchTrainOrderResponse.isSuccess()) {
                    contentLayout.setSuccessViewShow();
                    // total is refreshed on every successful response and is the bound that the
                    // pull-up listener checks.
                    total = searchTrainOrderResponse.getTotal();
                    cos = searchTrainOrderResponse.getDdjh();
                    if (cos != null && !cos.isEmpty()) {
                        commonOrderAdapter.addAll(cos, isclare);
                        ((TrainOrderListActivity) getActivity()).commonList(commonOrderAdapter.getCount());
                    } else {
                        // An empty or null page still shows the no-data message. It is also passed
                        // to addAll with the same isclare flag, so the adapter decides whether the
                        // older rows stay.
                        CommonOrderFargment.this.contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.data_null));
                        commonOrderAdapter.addAll(cos, isclare);
                        ((TrainOrderListActivity) getActivity()).commonList(0);
                    }
                } else {
                    if (isclare) {
                        // A failure reported by the server also rolls back a load-more offset, and
                        // its rtp message is shown as the error text.
                        CommonOrderFargment.this.start = start - count;
                    }
                    contentLayout.setFailViewShow(searchTrainOrderResponse.getRtp());
                    ((TrainOrderListActivity) getActivity()).commonList(0);
                }
                return null;
            }
        });
    }

    /**
     * 刷新筛选数据
     *
     * @param temrequest 筛选条件
     */
    public void refreshScreenData(SearchTrainOrderRequest temrequest) {
        // A filter change always reloads from the first page.
        start = 0;
        if (temrequest != null) {
            // The caller's object is kept by reference, so refreshView later changes that same
            // object when it sets start and fills default dates.
            request = temrequest;
        } else {
            request = new SearchTrainOrderRequest();
            // With no filter given, a fresh request uses rqlx "0", unlike the "1" used by the
            // first load and by retry.
            request.setRqlx("0");
        }
        refreshView(start, false);
    }

    /**
     * 获取请求实体
     *
     * @return 请求实体
     */
    public SearchTrainOrderRequest getRequest() {
        // The live request object is returned, so any change a caller makes to it applies to the
        // next load.
        return request;
    }


}
