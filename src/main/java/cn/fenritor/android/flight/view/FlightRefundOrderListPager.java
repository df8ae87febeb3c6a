/*
 * Shows one tab's list of refund orders, loaded page by page from the server into a
 * pull-to-refresh list. Its flow matches the normal order pager. A pull-down or retry runs a clean
 * load from offset 0, and a pull-up asks for rows starting at the adapter's row count. Each page
 * is appended to refundResponse, and the row count is reported to the listing interface after each
 * response is handled. The constructor starts no load.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightRefundOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketReturnOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

public class FlightRefundOrderListPager extends FlightOrderListInfoBasePager
{
	private FlightRefundOrderListAdapter refundorderlistadapter;
	/**
	 * Taken from the tab data. Its start offset is rewritten before each load and holds the paging
	 * position between calls.
	 */
	private FlightQueryTicketReturnOrderRequest refundorderrequest;
	/**
	 * Collects all pages since the last clean load. Null marks that the next successful response
	 * is a first page.
	 */
	private FlightQueryTicketReturnOrderResponse refundResponse;

	public FlightRefundOrderListPager(Context context,FlightOrderListTabStripData flightOrderListTabStripData,FlightOrderListingInterface listinginterface,int position)
	{
		super( context, listinginterface,position, flightOrderListTabStripData);
		// The cast requires the tab data to hold a FlightQueryTicketReturnOrderRequest; any other
		// type throws ClassCastException.
		refundorderrequest = (FlightQueryTicketReturnOrderRequest) flightOrderListTabStripData.getClzaa();
		refundorderlistadapter = new FlightRefundOrderListAdapter( context);
		baserefreshlistview.setAdapter( refundorderlistadapter);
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
				// With 15 refund rows shown, start becomes 15, and the page that comes back is
				// added after them.
				refundorderrequest.setStart(refundorderlistadapter.getRealilyCount());
				getRequestData(false);
			}
		});
	}

	@Override
	public void getRequestData(final boolean isclean)
	{
	    // Only a clean load resets the offset to 0.
	    if(isclean){
	    	refundorderrequest.setStart(0);
        }
		new ProgressDialog(this.context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTicketReturnOrder(refundorderrequest.toXML()), new HpptRequestCallBackImpl(){
        	@Override
			public String onSuccess(String json)
			{
            	// Responses that arrive after the activity begins finishing are dropped without
            	// touching the views.
            	if((Activity)context!=null&&!((Activity)context).isFinishing()){
                	baserefreshlistview.onRefreshComplete();
                    FlightQueryTicketReturnOrderResponse orderesponsedata  =PraseUtils.parseJson(json, FlightQueryTicketReturnOrderResponse.class);
                    // Clearing refundResponse before the result is applied makes a clean load
                    // always take the first-page branch. Pull-up is turned back on.
                    if(isclean){
                    	refundResponse = null;
                    	refundorderlistadapter.updateData(null);
                        baserefreshlistview.setMode(Mode.BOTH);
                    }
                    if(orderesponsedata.isSuccess()){
                        if(refundResponse ==null){
                            contralSuccessViewShow();
                            refundResponse =orderesponsedata;
                            refundorderlistadapter.updateData(refundResponse.getDdjh());
                            // An empty first page shows the no-refund-orders message and disables
                            // pull-up. While isscreen is set, the listing interface restores its
                            // screen view.
                            if(refundResponse.getDdjh() == null || refundResponse.getDdjh().isEmpty()){
		                        contralFailViewShow("未查询到退票订单", 0);
		                        flightOrderListTabStripData.setIsfirst(true);
		                        baserefreshlistview.setMode(Mode.PULL_FROM_START);
		                        if(isscreen){
		                            listinginterface.restoreScreenViewShow(position);
		                        }
                            }
                        }else{
                        	// An empty later page ends paging. Pull-up is disabled and the
                        	// loaded-all toast is shown.
                        	if(orderesponsedata.getDdjh() == null || orderesponsedata.getDdjh().isEmpty()){
	                            baserefreshlistview.setMode(Mode.PULL_FROM_START);
	                            ToastUtils.Toast_default("数据已经加载完毕！");
                            }else{
                            	// New rows are appended to the stored list, and the adapter gets
                            	// the full list again.
                            	refundResponse.getDdjh().addAll(orderesponsedata.getDdjh());
                                refundorderlistadapter.updateData(refundResponse.getDdjh());
                                baserefreshlistview.setMode(Mode.BOTH);
                            }
                        }
                    }else{
                    	// A failed response on a clean load shows its rtp text and empties the
                    	// list. A failed pull-up keeps the rows already shown.
                    	if(isclean){
                    		contralFailViewShow(orderesponsedata.getRtp(), 0);
                        	refundorderlistadapter.updateData(null);
                        }
                    }
                    // Reported after every handled response, whether it succeeded or not.
                    listinginterface.refreshPagerCount(position,refundorderlistadapter.getRealilyCount());
            	}
				return null;
			}
        	@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog)
			{
        		 // A network failure ends the refresh animation. On a clean load it only marks the
        		 // tab with setIsfirst(true). Unlike the normal order pager, the view is left as
        		 // it is.
        		 if((Activity)context!=null&&!((Activity)context).isFinishing()){
                	baserefreshlistview.onRefreshComplete();
                	if(isclean){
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
		// Once cleared, the next successful load is treated as a first page, and zero rows are
		// reported straight away.
		refundResponse = null;
	    refundorderlistadapter.updateData(null);
	    listinginterface.refreshPagerCount(position,refundorderlistadapter.getRealilyCount());

	}
}
