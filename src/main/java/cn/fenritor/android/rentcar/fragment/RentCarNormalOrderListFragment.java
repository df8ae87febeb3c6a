/*
 * Loads a paged order list into a pull-to-refresh list, 20 orders per request. doRequest(true)
 * restarts from offset 0 and replaces the held response. doRequest(false) asks for the next page
 * at the adapter's current count and appends it to the held response's list. Every result reaches
 * the adapter through updateData(response). The shared request field carries the filter between
 * calls. It starts with setSxfw("1") and can be replaced by one returned in onActivityResult,
 * which triggers a reload from the first page.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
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
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.RentcarOrderListAdapter;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import cn.fenritor.android.rentcar.request.RentCarOrderListRequest;
import cn.fenritor.android.rentcar.response.RentCarOrderListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarNormalOrderListFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_order_list_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.rent_car_order_list_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    /**
     * Receives the whole accumulated response through updateData. Its count decides the next
     * page's start offset.
     */
    private RentcarOrderListAdapter adapter;
    /**
     * The list is only the adapter's initial data. Later pages arrive through updateData rather
     * than by adding to it.
     */
    ArrayList<RentCarOrderListDdjhInfos> list = new ArrayList<>();
    /**
     * Shared by every doRequest call. Start and count are overwritten on each call, while filter
     * fields persist until onActivityResult swaps the object.
     */
    RentCarOrderListRequest request;
    /**
     * Holds all pages loaded so far. Later pages are appended to its getDdjh() list. It is set to
     * null whenever a full reload starts.
     */
    RentCarOrderListResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_normalorderlist_fragment, container, false);
        // Injection must run before onViewCreated uses listView or contentErrorLayout.
        x.view().inject(this, view);
        return view;
    }

    /**
     * Returns the live request object itself, so changes made by a caller affect the next
     * doRequest.
     */
    public RentCarOrderListRequest getRequest() {
        return request;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh request is built each time the view is created, so filters from an earlier view
        // do not carry over.
        request = new RentCarOrderListRequest();
        request.setSxfw("1");
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().setDivider(null);
        adapter = new RentcarOrderListAdapter(getActivity(), list);
        listView.setAdapter(adapter);

        // Pulling from the start reloads page one, and pulling from the end fetches the next page.
        // The listener mode decides which pulls are possible.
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

        contentErrorLayout.init(listView, 1);
        // The failure view's left button retries a full reload, and its right button closes the
        // host activity.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(true);
            }
        });

        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });

        // The first load runs straight away and sets the mode to BOTH, replacing the PULL_FROM_END
        // set above.
        doRequest(true);

    }

    /**
     * 请求订单列表，isclear 为 true 时从第一页重新加载，否则加载下一页
     */
    public void doRequest(final boolean isclear) {
        // A full reload resets the offset and drops the held response. It also re-enables pulling
        // from the end, which an earlier "all loaded" state may have turned off.
        if (isclear) {
            request.setStart(0);
            response = null;
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // The offset equals the number of rows shown. For example, with 40 rows the next
            // request asks for start 40 and count 20.
            request.setStart(adapter.getCount());
        }
        request.setCount(20);

        // Each request first switches back to the success view, so a previous empty or error view
        // is cleared before new data arrives.
        contentErrorLayout.setSuccessViewShow();
        String requestXml = request.toXML();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_queryOrder(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // Stops the refresh spinner before the result is examined, on both success and
                // error replies.
                listView.onRefreshComplete();
                RentCarOrderListResponse rentCarOrderListResponse = PraseUtils.parseJson(json, RentCarOrderListResponse.class);
                if (rentCarOrderListResponse.isSuccess()) {
                    if (isclear) {
                        response = rentCarOrderListResponse;
                        List<RentCarOrderListDdjhInfos> ddjhInfoses = response.getDdjh();
                        if (ddjhInfoses == null || ddjhInfoses.isEmpty()) {
                            contentErrorLayout.setFailViewShow("暂无数据！");
                        }
                    } else {
                        // If a full reload has cleared the response while this page was in flight,
                        // the page is dropped instead of being appended.
                        if (response == null) {
                            return null;
                        }
                        List<RentCarOrderListDdjhInfos> ddjhInfoses = rentCarOrderListResponse.getDdjh();
                        if (ddjhInfoses == null || ddjhInfoses.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        } else {
                            // Appends into the held response's own list, so the accumulated data
                            // lives in response rather than in a separate list.
                            List<RentCarOrderListDdjhInfos> list = response.getDdjh();
                            list.addAll(ddjhInfoses);
                        }
                    }
                    adapter.updateData(response);
                    // Compares getZts() with the adapter's row count. For example, getZts() 45
                    // after pages of 20, 20 and 5 gives 45 rows. Pull-up is then disabled by
                    // allowing only pull-from-start, and a toast is shown.
                    if (response.getZts() == adapter.getCount()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtils.Toast_default("数据已经加载完毕！");
                    }

                } else {
                    // A rejected full reload shows getRtp() in the failure view. A rejected next
                    // page only shows a toast and keeps the rows already loaded.
                    if (isclear) {
                        contentErrorLayout.setFailViewShow(rentCarOrderListResponse.getRtp());
                    } else {
                        ToastUtils.Toast_default("下拉刷新请求数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // Only a failed full reload swaps in the network-error view. A failed next page
                // just ends the spinner and keeps the current rows.
                if (isclear) {
                    contentErrorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                    contentErrorLayout.setOtherButtonOnclickListener("", null);
                }

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent that carries a "RentCarOrderListRequest" replaces the filter and
        // reloads from page one, whatever the request and result codes are.
        if (data != null) {
            RentCarOrderListRequest request = (RentCarOrderListRequest) data.getSerializableExtra("RentCarOrderListRequest");
            if (request != null) {
                this.request = request;
                doRequest(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
