/*
 * Shows one tab's list of ordinary flight ticket orders, loaded page by page from the server into
 * a pull-to-refresh list. Pulling down or pressing retry runs a clean load from offset 0. Pulling
 * up asks for the next page, starting at the adapter's current row count. Each successful page is
 * appended to the stored orderesponse list, and the whole list is handed back to the adapter. Once
 * a response has been applied, the row count is reported to the listing interface.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightNormalOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

public class FlightNormalOrderListPager extends FlightOrderListInfoBasePager
{
	/**
	 * Holds every page received since the last clean load. While it is null, the next successful
	 * response is handled as the first page.
	 */
	private FlightQueryTicketOrderResponse orderesponse;
	private FlightNormalOrderListAdapter orderlistadapter;
	/**
	 * Taken from the tab data. Its start offset is rewritten before each load, so this object
	 * carries the paging position between calls.
	 */
	private FlightQueryTicketOrderRequest normalorderRequest;

	public FlightNormalOrderListPager(Context context,FlightOrderListTabStripData flightOrderListTabStripData,FlightOrderListingInterface listinginterface,int position)
	{
		super( context, listinginterface,position, flightOrderListTabStripData);
		// The cast requires the tab data of this pager to hold a FlightQueryTicketOrderRequest;
		// any other type throws ClassCastException here.
		normalorderRequest = (FlightQueryTicketOrderRequest) flightOrderListTabStripData.getClzaa();
		orderlistadapter = new FlightNormalOrderListAdapter( context);
		baserefreshlistview.setAdapter( orderlistadapter);
		baserefreshlistview.setOnRefreshListener( new OnRefreshListener2()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView)
			{
				getRequestData(true);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView)
			{
				// Pull-up pages from the rows already shown. With 20 rows loaded, start becomes 20
				// and the returned page is appended after them.
				normalorderRequest.setStart(orderlistadapter.getRealilyCount());
				getRequestData(false);
			}
		});
		// Only the tab at position 0 loads as soon as it is built. Other tabs wait for a
		// pull-down, the retry button or an outside call to getRequestData.
		if(position == 0) {
			getRequestData(true);
		}
	}

	@Override
	public void getRequestData(final boolean islean)
	{
	    // A clean load always asks for the first page. Otherwise the offset set by the pull-up
	    // listener is kept.
	    if(islean){
            normalorderRequest.setStart(0);
        }
		new ProgressDialog(this.context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTicketOrder(normalorderRequest.toXML()), new HpptRequestCallBackImpl(){
        	@Override
			public String onSuccess(String json)
			{
            	// The response can arrive after the screen has closed. Once the activity is
            	// finishing, the views are left untouched.
            	if((Activity)context!=null&&!((Activity)context).isFinishing()){
                	baserefreshlistview.onRefreshComplete();
                    FlightQueryTicketOrderResponse orderesponsedata  =PraseUtils.parseJson(json, FlightQueryTicketOrderResponse.class);
                    // A clean load drops the old rows and turns pull-up back on before applying
                    // the result. Because this sets orderesponse to null, the first-page branch
                    // below is taken.
                    if(islean){
                    	orderesponse =null;
                    	orderlistadapter.updateData(null,normalorderRequest.getRqlx());
                        baserefreshlistview.setMode(Mode.BOTH);
                    }
                    if(orderesponsedata.isSuccess()){
                        // The first page replaces the error view with the list and becomes the
                        // list that later pages are added to.
                        if(orderesponse ==null){
                            contralSuccessViewShow();
                            orderesponse =orderesponsedata;
                            orderlistadapter.updateData(orderesponse.getDdjh(),normalorderRequest.getRqlx());
                            if(orderesponse.getDdjh() == null || orderesponse.getDdjh().isEmpty()){
		                        contralFailViewShow("未查询到普通订单", 0);
		                        flightOrderListTabStripData.setIsfirst(true);
		                        // An empty first page disables pull-up, leaving pull-down as the
		                        // only way to reload. The screen interface is called only while
		                        // isscreen is set.
		                        baserefreshlistview.setMode(Mode.PULL_FROM_START);
		                        if(isscreen){
		                            listinginterface.restoreScreenViewShow(position);
		                        }
                            }
                        }else{
                        	// An empty later page means the end of the data. Pull-up is switched
                        	// off and a toast says everything is loaded.
                        	if(orderesponsedata.getDdjh() == null || orderesponsedata.getDdjh().isEmpty()){
	                            baserefreshlistview.setMode(Mode.PULL_FROM_START);
	                            ToastUtils.Toast_default("数据已经加载完毕！");
                            }else{
                            	orderesponse.getDdjh().addAll(orderesponsedata.getDdjh());
                                orderlistadapter.updateData(orderesponse.getDdjh(),normalorderRequest.getRqlx());
                                baserefreshlistview.setMode(Mode.BOTH);
                            }
                        }
                    }else{
                    	// A server-side failure on a clean load shows its rtp message in the error
                    	// view. On a pull-up it is ignored, so the rows already shown stay.
                    	if(islean){
                    		contralFailViewShow(orderesponsedata.getRtp(), 0);
                        	orderlistadapter.updateData(null,normalorderRequest.getRqlx());
                        }
                    }
                    // Runs after every response handled while the activity is alive, including
                    // failures, so the tab count follows the adapter.
                    listinginterface.refreshPagerCount(position,orderlistadapter.getRealilyCount());
            	}
				return null;
			}
        	@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{
        		 // A network failure always ends the refresh animation. Only a clean load shows
        		 // the network error text and marks the tab through setIsfirst(true).
        		 if((Activity)context!=null&&!((Activity)context).isFinishing()){
                	baserefreshlistview.onRefreshComplete();
                	if(islean){
                		contralFailViewShow(context.getResources().getString(R.string.flight_interneterror), 0);
                		flightOrderListTabStripData.setIsfirst(true);
                	}
        	    }
        	}
        });
	}
	@Override
	public int getChildView()
	{
		return R.layout.flightorderlistview;
	}
	@Override
	public void cleanAdapterData()
	{
		// Because the stored list is cleared, the next successful load is handled as a first page.
		// The count of zero rows is reported at once.
		orderesponse = null;
	    orderlistadapter.updateData(null,normalorderRequest.getRqlx());
	    listinginterface.refreshPagerCount(position,orderlistadapter.getRealilyCount());
	}
}
