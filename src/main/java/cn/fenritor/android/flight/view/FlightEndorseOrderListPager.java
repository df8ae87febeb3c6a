/*
 * Loads change orders for one order-list tab into a pull-to-refresh list, one page at a time. The
 * pull-down listener and direct calls to getRequestData(true) reload from offset 0. Pull-up loads
 * the next page, starting after the rows the adapter already holds. Each response is parsed from
 * JSON. The first page replaces the list, and later pages are appended to endorseresponse, which
 * is shared between the listener, the callbacks and cleanAdapterData. After every successful
 * response the row count is reported to listinginterface.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightEndorseOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketChangeOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

public class FlightEndorseOrderListPager extends FlightOrderListInfoBasePager {
    /**
     * Accumulates the orders of every page loaded so far; null means the next successful response
     * is treated as a first page.
     */
    FlightQueryTicketChangeOrderResponse endorseresponse;

    private FlightQueryChangeOrderRequest changeorderrequest;
    private FlightEndorseOrderListAdapter endorseorderlistadapter;


    public FlightEndorseOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData,
            FlightOrderListingInterface listinginterface, int position) {
        super(context, listinginterface, position, flightOrderListTabStripData);


        // The cast throws ClassCastException unless the tab data holds a
        // FlightQueryChangeOrderRequest.
        changeorderrequest = (FlightQueryChangeOrderRequest) flightOrderListTabStripData.getClzaa();

        endorseorderlistadapter = new FlightEndorseOrderListAdapter(context);
        baserefreshlistview.setAdapter(endorseorderlistadapter);
        baserefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getRequestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The next page starts right after the loaded rows: with 20 rows in the adapter,
                // start becomes 20.
                changeorderrequest.setStart(endorseorderlistadapter.getRealilyCount());
                getRequestData(false);

            }
        });

    }

    @Override
    public void getRequestData(final boolean isclean) {
        // A clean load always starts at offset 0, whatever offset an earlier pull-up left.
        if (isclean) {
            changeorderrequest.setStart(0);
        }

        new ProgressDialog(context, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).querychangeOrder(changeorderrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String rspxml) {
                        final Activity activity = (Activity) context;
                        // The response may arrive after the screen is closing, so views are only
                        // touched while the activity is still alive.
                        if (activity != null
                                && !activity.isFinishing()) {
                            baserefreshlistview.onRefreshComplete();
                            FlightQueryTicketChangeOrderResponse oredrresponse1 = PraseUtils.parseJson(rspxml,
                                    FlightQueryTicketChangeOrderResponse.class);
                            // Dropping the accumulated response sends a clean load into the
                            // first-page branch below, so old rows are replaced rather than
                            // appended to. BOTH re-enables pull-up after an earlier page turned it
                            // off.
                            if (isclean) {
                                endorseresponse = null;
                                baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                            }

                            if (oredrresponse1.isSuccess()) {

                                if (endorseresponse == null) {
                                    contralSuccessViewShow();
                                    endorseresponse = oredrresponse1;
                                    endorseorderlistadapter.updateData(endorseresponse.getDdjh(), changeorderrequest.getRqlx());
                                    // An empty first page shows the "no orders" message and turns
                                    // off pull-up, because there is nothing further to page
                                    // through.
                                    if (endorseresponse.getDdjh() == null || endorseresponse.getDdjh().isEmpty()) {
                                        contralFailViewShow("未查询到改签订单", 0);
                                        //让这个页面总能网络请求
                                        flightOrderListTabStripData.setIsfirst(true);
                                        baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                                        // When the tab is filtered, the host is asked to restore
                                        // its filter view for this position.
                                        if (isscreen) {
                                            listinginterface.restoreScreenViewShow(position);
                                        }
                                    }
                                } else {

                                    // A later page is appended to the accumulated list. An empty
                                    // page shows a toast saying that all data is loaded and turns
                                    // off pull-up, so no further requests are made for more rows.
                                    if (oredrresponse1.getDdjh() != null && !oredrresponse1.getDdjh().isEmpty()) {
                                        endorseresponse.getDdjh().addAll(oredrresponse1.getDdjh());
                                        endorseorderlistadapter.updateData(endorseresponse.getDdjh(), changeorderrequest.getRqlx());
                                        baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
                                    } else {
                                        ToastUtils.Toast_default("数据已经加载完毕");
                                        baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    }

                                }
                            } else {
                                // An unsuccessful pull-up keeps the rows already shown; only a
                                // clean load replaces them with the server's error text and an
                                // empty adapter.
                                if (isclean) {
                                    contralFailViewShow(oredrresponse1.getRtp(), 0);
                                    endorseorderlistadapter.updateData(null, changeorderrequest.getRqlx());
                                }
                            }
                            // Runs after every successful response, so the host's count for this
                            // tab matches the adapter.
                            listinginterface.refreshPagerCount(position, endorseorderlistadapter.getRealilyCount());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException httpexception, String errormsg, ProgressDialog progress) {
                        final Activity activity = (Activity) context;
                        if (activity != null
                                && !activity.isFinishing()) {
                            // Network failure also stops the refresh spinner. A failed clean load
                            // marks the tab data with the same flag as an empty first page.
                            baserefreshlistview.onRefreshComplete();
                            if (isclean) {
                                flightOrderListTabStripData.setIsfirst(true);
                            }
                        }
                    }
                });
    }

    @Override
    public int getChildView() {
        return R.layout.flightorderlistview;
    }

    @Override
    public void cleanAdapterData() {
        // Clearing the response makes the next successful load act as a first page; the host's
        // count is then reported as the adapter's emptied count.
        endorseresponse = null;
        endorseorderlistadapter.updateData(null, changeorderrequest.getRqlx());
        listinginterface.refreshPagerCount(position, endorseorderlistadapter.getRealilyCount());
    }

}
