/*
 * Shows a paged visa order list. The fragment builds a VisaOrderListRequest, sends it as XML
 * through a progress-dialog network call and shows the results in a pull-to-refresh list backed by
 * an error layout. The first onResume loads once. Pulling down reloads from the start, pulling up
 * appends the next page, and refreshvCurrentView lets the host swap in a new filter request. The
 * first page's response is kept in orderResponse, and later pages are appended to its order list.
 * The adapter count is therefore the number of rows loaded, and the total Zts decides when paging
 * stops. The code casts getActivity to VisaOrderListActivity throughout, so the host must be that
 * activity.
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
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.adapter.VisaOrderListAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证订单列表fragment
 */
public class VisaOrderNormalListFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.visa_order_list_pulltorefresh_listView)
    PullToRefreshListView listView;
    /**
     * Empty list given to the adapter at construction; loaded data reaches the adapter through
     * updataFlis instead.
     */
    private ArrayList<VisaOrderListInfo> list;
    VisaOrderListAdapter adapter;
    private VisaOrderListRequest request;
    /**
     * Response of the last successful reload; later pages append into its Ddxxjh list. It is set
     * to null when a reload starts and stays null until that reload succeeds.
     */
    private VisaOrderListResponse orderResponse;
    /**
     * Public, so the host can read or reset it; onResume clears it after the first load.
     */
    public boolean  isfirst=true;                      //第一次显示时请求

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_normal_list_fragment, container, false);
        list = new ArrayList<>();
        request = new VisaOrderListRequest();
        // Rqlx starts as "1". The retry button and refreshvCurrentView(null) set it back to the
        // same value.
        request.setRqlx("1");
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //B2G默认筛选范围
        if ("B2G".equals(apptraveltype)) {
            // For B2G, Sxfw is filled only when blank. It takes the activity's currentList, or "1"
            // when currentList is null, so a filter already chosen is kept.
            if (StringUtils.isBlank(request.getSxfw())) {
                request.setSxfw(StringUtils.defaultString(((VisaOrderListActivity) getActivity()).currentList, "1"));
            }
        }
        contentErrorLayout.init(listView, 1);
        // The left error button retries. It resets Rqlx to "1" but keeps the other filters,
        // reloads from the first row and asks the activity to redraw its filter controls.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                request.setRqlx("1");
                doRequest(true);
                //更新上面筛选控件
                ((VisaOrderListActivity) getActivity()).refreshTopView();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // BOTH turns on pull down to reload and pull up to load more. Paging later narrows this to
        // PULL_FROM_START once every row is loaded.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new VisaOrderListAdapter(getActivity(), list);
        listView.setAdapter(adapter);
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
                Intent intent = new Intent(((VisaOrderListActivity) getActivity()), VisaOrderDetailActivity.class);
                // Subtracts one from the clicked position, treating position 0 as a row before the
                // adapter's items; tapping position 1 opens adapter item 0.
                intent.putExtra("ddbh", adapter.getItem(position - 1).getDdbh());
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Replaces the whole request, so any filter that is absent from the new request is dropped. A
     * null argument gives a fresh request with only Rqlx "1". In both cases the list reloads from
     * the start.
     */
    public void refreshvCurrentView(VisaOrderListRequest request) {
        if (request != null) {
            this.request = request;
        } else {
            this.request = new VisaOrderListRequest();
            this.request.setRqlx("1");
        }
        doRequest(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume; later resumes, such as returning from the detail screen,
        // keep the current list.
        if(isfirst){
            doRequest(true);
            isfirst =false;
        }
    }

    public void doRequest(final boolean isClear) {
        // A reload starts at row 0, drops the old response, restores BOTH mode in case paging had
        // disabled pull-up, and asks for 20 rows.
        if (isClear) {
            request.setStart(0);
            orderResponse = null;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            request.setCount(20);
        } else {
            // A page starts after the rows already shown and asks for the smaller of 20 and the
            // remaining total. For example, with Zts "45" and 40 rows loaded, start is 40 and
            // count is 5. This branch reads orderResponse, so a reload must have succeeded before
            // it.
            request.setStart(adapter.getCount());
            int surplus = Integer.parseInt(orderResponse.getZts()) - adapter.getCount();
            if (surplus > 20) {
                request.setCount(20);
            } else {
                request.setCount(surplus);
            }
        }
        String now = VeDate.getStringDateShort();
        // Blank dates are defaulted: the end date becomes today, and the start date is derived
        // from the end date through getNextMonthShort with offset -1. Both are stored in the
        // request, so later pages reuse the same range.
        if (StringUtils.isBlank(request.getJsrq())) {
            request.setJsrq(now);
        }
        if (StringUtils.isBlank(request.getKsrq())) {
            request.setKsrq(VeDate.getNextMonthShort(request.getJsrq(), -1));
        }
        // The list view is shown before sending, clearing any earlier fail view. The failure paths
        // below switch back to the error layout when a reload fails.
        contentErrorLayout.setSuccessViewShow();
        String xml = request.toXML();
        ProgressDialog pd = new ProgressDialog(getActivity(), true);
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrders(xml),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // Stops the refresh indicator first, whatever the outcome.
                        listView.onRefreshComplete();
                        VisaOrderListResponse response = PraseUtils.parseJson(result, VisaOrderListResponse.class);
                        if (response.isSuccess()) {
                            if (isClear) {
                                // A successful reload becomes the base response. If it has no
                                // orders, the error layout shows "暂无数据！".
                                orderResponse = response;
                                List<VisaOrderListInfo> objlis = orderResponse.getDdxxjh();
                                if (null == objlis || objlis.isEmpty()) {
                                    contentErrorLayout.setFailViewShow("暂无数据！");
                                }
                            } else {
                                List<VisaOrderListInfo> objlis = response.getDdxxjh();
                                if (null == objlis || objlis.isEmpty()) {
                                    ToastUtils.Toast_default("暂无更多数据！");
                                }
                                // A page's orders are appended in place to the base response's
                                // list. An empty page only shows a toast and adds nothing.
                                List<VisaOrderListInfo> objlis_old = orderResponse.getDdxxjh();
                                if (null != objlis) {
                                    objlis_old.addAll(objlis);
                                }
                            }
                            // The adapter always receives the accumulated base response, and the
                            // activity is told the new row count.
                            adapter.updataFlis(orderResponse);
                            ((VisaOrderListActivity) getActivity()).commonList(adapter.getCount());
                            // When the loaded count equals Zts, the mode switches to
                            // PULL_FROM_START and pull-up is turned off. For example, 45 rows
                            // loaded out of Zts "45" reaches this branch.
                            if (Integer.parseInt(orderResponse.getZts()) == adapter.getCount()) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                ToastUtils.Toast_default("数据已经加载完毕！");
                            }
                        } else {
                            // A failed server response on reload shows its Rtp message, or a
                            // default text when Rtp is null. A failed page shows only a toast and
                            // keeps the current rows.
                            if (isClear) {
                                contentErrorLayout.setFailViewShow(null == response.getRtp() ?
                                        "未获取到订单列表！" : response.getRtp());
                            } else {
                                ToastUtils.Toast_default("下拉刷新请求数据失败！");
                            }
                        }
                        return null;
                    }
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // On a network failure, a reload shows the retry layout and reports 0 rows
                        // to the activity, while a failed page only stops the indicator.
                        listView.onRefreshComplete();
                        if (isClear) {
                            contentErrorLayout.setFailViewShow("网络异常请重试！");
                            ((VisaOrderListActivity) getActivity()).commonList(0);
                        }
                    }
                });
    }


    /**
     * Returns the live request object, so a caller's changes take effect on the next doRequest.
     */
    public VisaOrderListRequest getRequest() {
        return request;
    }
}
