/*
 * Shows a pull-to-refresh list of change orders fetched through getTrainEndorseOrder, 20 rows per
 * page. gqRequest holds the current filter and is shared by the first load, pull-down, pull-up,
 * retry and refreshScreenData. After every response, the row count is reported to
 * TrainOrderListActivity through endoresList; the count is 0 for an empty page, a failed response
 * or a network error. Tapping a row opens TrainEndorseOrderDetailsActivity with that row's gqdh.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainEndoresOrderAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainGqs;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.response.b2gresponse.SearchTrainOrderGqResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 改签单列表 (third page of TrainOrderListActivity): pages through getTrainEndorseOrder 20 at a
 * time, like CommonOrderFargment and TrainRefundOrderFragment; a row opens the change order.
 */
public class TrainEndoresOrderFragment extends BaseFragment {
    private ContentErrorLayout contentLayout;
    private PullToRefreshListView listView;
    private TrainEndoresOrderAdapter adapter;
    private SearchTrainOrderGqRequest gqRequest = new SearchTrainOrderGqRequest();
    /**
     * Offset of the last page asked for. Pull-up moves it forward by count, and pull-down, retry
     * and refreshScreenData set it back to 0.
     */
    private int start;
    /**
     * Row total from the last successful response. Pull-up compares start against it to decide
     * whether to load.
     */
    private int total;
    private int count = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.act_endores_order_fragment, container, false);
        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        listView = new PullToRefreshListView(getActivity());
        // The code-built list becomes the layout's success content before any request sets the
        // success or failure view.
        contentLayout.init(listView, 0);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.getRefreshableView().setDivider(null);
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry drops the filter, keeping only the activity's range.
                gqRequest = new SearchTrainOrderGqRequest();
                // Takes the activity's current list range as sxfw and the same rqlx as the first
                // load, then asks the activity to refresh its top view.
                gqRequest.setSxfw(((TrainOrderListActivity) getActivity()).currentList);
                gqRequest.setRqlx("1");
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
        adapter = new TrainEndoresOrderAdapter(getActivity());
        // BOTH turns on pull-down for reloading and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                refreshView(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: pull-ups ask for start 20, then 40. The next pull-up
                // makes start 60, which is not below 45, so no request is sent; the indicator
                // closes after 500 ms with the toast. Start stays past total until something
                // resets it to 0.
                start = start + count;
                if (start < total) {
                    refreshView(start, true);
                } else {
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition skips the list's header rows itself.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof TrainGqs) {
                    Intent intent = new Intent(getActivity(), TrainEndorseOrderDetailsActivity.class);
                    intent.putExtra("Orderid", ((TrainGqs) item).getGqdh());
                    startActivity(intent);
                }
            }
        });
        // The first load uses rqlx "1", while refreshScreenData(null) resets to "0".
        gqRequest.setRqlx("1");
        refreshView(start, false);
    }

    /**
     * Loads one page from start; append adds it under the rows shown, otherwise it replaces them.
     */
    public void refreshView(int start, final boolean append) {
        // The start parameter shadows the field and only goes into the request; the field is not
        // changed here.
        gqRequest.setStart(start);
        gqRequest.setCount(count);
        // In B2G a blank sxfw defaults to "1" before each load.
        if ("B2G".equals(apptraveltype) && StringUtils.isBlank(gqRequest.getSxfw())) {
            gqRequest.setSxfw("1");
        }
        String now = VeDate.getStringDateShort();
        // The date defaults are written into gqRequest only when blank: jsrq becomes today's short
        // date and ksrq VeDate.getNextMonthShort(now, -3). Later pages reuse the stored range
        // instead of working it out again.
        if (StringUtils.isBlank(gqRequest.getJsrq())) {
            gqRequest.setJsrq(now);
        }
        if (StringUtils.isBlank(gqRequest.getKsrq())) {
            gqRequest.setKsrq(VeDate.getNextMonthShort(now, -3));
        }
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).getTrainEndorseOrder(gqRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // Drops a response that arrives after the activity has gone, before any
                        // view or host call.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return null;
                        }
                        listView.onRefreshComplete();
                        SearchTrainOrderGqResponse response = PraseUtils.parseJson(json, SearchTrainOrderGqResponse.class);
                        if (response.isSuccess()) {
                            contentLayout.setSuccessViewShow();
                            total = response.getTotal();
                            List<TrainGqs> rows = response.getDdjh();
                            // With append false the adapter's rows are replaced. With append true
                            // the page is added below them.
                            adapter.addall(rows, append);
                            // An empty page shows the data_null text and reports 0. Otherwise the
                            // adapter's full count is reported, which after appending includes
                            // earlier pages.
                            if (rows != null && !rows.isEmpty()) {
                                ((TrainOrderListActivity) getActivity()).endoresList(adapter.getCount());
                            } else {
                                contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.data_null));
                                ((TrainOrderListActivity) getActivity()).endoresList(0);
                            }
                        } else {
                            contentLayout.setFailViewShow(response.getRtp());
                            ((TrainOrderListActivity) getActivity()).endoresList(0);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A network error shows the flight_interneterror text and reports 0, but
                        // only while the activity is still alive.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            listView.onRefreshComplete();
                            contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
                            ((TrainOrderListActivity) getActivity()).endoresList(0);
                        }
                    }
                });
    }

    /**
     * Starts again from the first page with the given filter; null resets it.
     */
    public void refreshScreenData(SearchTrainOrderGqRequest request) {
        start = 0;
        // The caller's request object replaces the filter as a whole. Null gives a fresh request
        // with rqlx "0". In both cases refreshView then fills in a blank sxfw (B2G only) and blank
        // dates.
        if (request != null) {
            gqRequest = request;
        } else {
            gqRequest = new SearchTrainOrderGqRequest();
            gqRequest.setRqlx("0");
        }
        refreshView(start, false);
    }

    public SearchTrainOrderGqRequest getGqRequest() {
        // Returns the live filter object, so a caller's changes to it apply to the next load.
        return gqRequest;
    }
}
