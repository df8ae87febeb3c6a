/*
 * Lists refund-ticket orders in a pull-to-refresh list inside an error/empty-state layout, paging
 * through a server query. One shared SearchTrainReturnTicketRequest holds the filter. refreshView
 * fills in a default range and date window only where they are blank, sets the start offset, and
 * posts the request. Its callback passes the page to the adapter and reports the adapter's row
 * count to the host TrainOrderListActivity. Pull-down, retry and refreshScreenData reset start to
 * 0, while pull-up moves it forward by count until it reaches total. The host activity must be a
 * TrainOrderListActivity, because the callbacks cast to it.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainrefundOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainReturn;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.android.train.response.b2gresponse.SearchTrainReturnTicketResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * B2G退票单订单页面
 */
public class TrainRefundOrderFragment extends BaseFragment {
    private TrainrefundOrderAdapter trainrefundOrderAdapter;
    private ContentErrorLayout contentLayout;
    private PullToRefreshListView listView;
    /**
     * Total row count reported by the server; it is replaced on each successful response, and
     * pull-up compares the next offset against it.
     */
    private int total;
    /**
     * Offset of the page being requested; refreshView copies it into the request.
     */
    private int start;
    /**
     * Created inline so that initData and refreshView can set fields before any filter from
     * refreshScreenData arrives.
     */
    private SearchTrainReturnTicketRequest returnTicketRequest = new SearchTrainReturnTicketRequest();
    private SearchTrainReturnTicketResponse returnTicketResponse;
    List<TrainReturn> cos;

    /**
     * Step added to start on each pull-up; this code sets no page size in the request.
     */
    private int count = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is the ContentErrorLayout itself; the list view is created in code and
        // placed into it by initData.
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_refund_order_fragment,
                container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because initData needs getActivity() to build the list and for the host casts.
        initData();
    }

    private void initData() {
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView, 0);
        listView.getRefreshableView().setSelector(R.color.transparent);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);

        // The right button closes the host activity.
        contentLayout.setRightButtonOnclickListener(null, null,
                new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        getActivity().finish();
                    }
                });
        contentLayout.setLeftButtonOnclickListener(null, null,
                new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        // Retry throws away any filter and rebuilds the request from the
                        // activity's current range with date type 1, from the first page.
                        returnTicketRequest = new SearchTrainReturnTicketRequest();
                        // Takes the range the host activity currently shows.
                        returnTicketRequest.setSxfw(((TrainOrderListActivity)getActivity()).currentList);
                        returnTicketRequest.setRqlx("1");
                        start = 0;
                        refreshView(start, false);
                        ((TrainOrderListActivity) getActivity())
                                .refreshTopView();
                    }
                });
        trainrefundOrderAdapter = new TrainrefundOrderAdapter(getActivity());
        listView.setAdapter(trainrefundOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example with total 45: pulls request offsets 20 and 40. The next pull makes
                // start 60, which is not below 45, so no request is sent. start is not rolled
                // back, so later pulls keep taking this branch until a pull-down resets it.
                start += count;
                if (start < total) {
                    refreshView(start, true);
                } else {
                    // Nothing is requested, so this runnable ends the refresh animation and tells
                    // the user that everything has loaded.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // the list view has a header row, so positions start at 1
                String oderidString = trainrefundOrderAdapter.list.get(position - 1)
                        .getTpdh();
                // The refund form number (tpdh) is passed under the "Orderid" extra.
                Intent intent = new Intent(getActivity(), TrainReturnOrderDetailsActivity.class);
                intent.putExtra("Orderid", oderidString);
                startActivity(intent);
            }
        });
        // The first load uses date type "1" and start's default of 0.
        returnTicketRequest.setRqlx("1");
        refreshView(start, false);
    }

    /**
     * 查询退票单订单列表
     */
    public void refreshView(int start, final boolean isclaer) {
        returnTicketRequest.setStart(start);
        // In B2G mode a blank range defaults to "1"; other modes send it blank.
        if ("B2G".equals(apptraveltype)&&StringUtils.isBlank(returnTicketRequest.getSxfw())){
            returnTicketRequest.setSxfw("1");
        }
        // The dates are filled only when blank, so a filter from refreshScreenData keeps its own
        // dates. If both are blank, jsrq becomes today and ksrq becomes getNextMonthShort(today,
        // -3).
        String jsrq = VeDate.getStringDateShort();
        if (StringUtils.isBlank(returnTicketRequest.getJsrq())) {
            returnTicketRequest.setJsrq(jsrq);
        }
        if (StringUtils.isBlank(returnTicketRequest.getKsrq())) {
            returnTicketRequest.setKsrq(VeDate.getNextMonthShort(jsrq, -3));
        }
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).getTrainRefundOrder(returnTicketRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        // The response can arrive after the user has left, so the UI is touched
                        // only while the activity is still alive.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            listView.onRefreshComplete();
                            // Both pull directions are re-enabled after every successful response.
                            listView.setMode(PullToRefreshBase.Mode.BOTH);
                            returnTicketResponse = PraseUtils.parseJson(result, SearchTrainReturnTicketResponse.class);
                            if (returnTicketResponse.isSuccess()) {
                                contentLayout.setSuccessViewShow();
                                total = returnTicketResponse.getTotal();
                                cos = returnTicketResponse.getDdjh();
                                if (cos != null
                                        && !cos.isEmpty()) {
                                    trainrefundOrderAdapter.addall(cos, isclaer);
                                    ((TrainOrderListActivity) getActivity()).refundList(trainrefundOrderAdapter.getCount());
                                } else {
                                    // An empty or null page still goes to the adapter with the
                                    // flag. Then the empty-data view is shown and the host is told
                                    // 0.
                                    trainrefundOrderAdapter.addall(cos, isclaer);
                                    contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.data_null));
                                    ((TrainOrderListActivity) getActivity()).refundList(0);
                                }
                            } else {
                                // A server-side failure shows the server's message from getRtp.
                                contentLayout.setFailViewShow(returnTicketResponse.getRtp());
                                ((TrainOrderListActivity) getActivity()).refundList(0);
                            }

                        }
                        // The callback returns nothing useful; null is returned after handling.
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException t, String strMsg, ProgressDialog dialog) {
                        // On a network failure, the same liveness check applies before the refresh
                        // is ended and the internet-error text is shown.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            listView.onRefreshComplete();
                            contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
                            ((TrainOrderListActivity) getActivity()).refundList(0);
                        }
                    }
                });

    }


    /**
     * Makes the caller's object the shared request, kept by reference, so the later setStart and
     * default filling write into it. A null argument gives a blank request with date type "0"
     * instead of the "1" used at first load and on retry. Either way the list reloads from offset
     * 0.
     */
    public void refreshScreenData(SearchTrainReturnTicketRequest returnTicketRequest) {
        start = 0;
        if (returnTicketRequest != null) {
            this.returnTicketRequest = returnTicketRequest;
        } else {
            this.returnTicketRequest = new SearchTrainReturnTicketRequest();
            this.returnTicketRequest.setRqlx("0");
        }
        refreshView(start, false);
    }

    /**
     * Returns the field itself, so any changes the caller makes to it affect the next query.
     */
    public SearchTrainReturnTicketRequest getReturnTicketRequest() {
        return returnTicketRequest;
    }

}
