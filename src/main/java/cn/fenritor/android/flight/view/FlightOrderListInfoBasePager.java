/*
 * Shared base for the flight order list tabs. It builds the view that a pager shows and keeps the
 * state that the subclasses use. The constructor inflates the layout returned by getChildView,
 * finds the error layout and the pull-to-refresh list inside it, and wires the retry button to a
 * clean getRequestData call. Subclasses supply the loading, the layout and the clearing, and they
 * switch between the list and the error view through the two contral methods.
 */
package cn.fenritor.android.flight.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.wzdh.R;

public abstract class FlightOrderListInfoBasePager {
	public View baseview;
	public Context context;
	public FlightOrderListTabStripData flightOrderListTabStripData;
	public PullToRefreshListView baserefreshlistview;
	public FlightOrderListingInterface listinginterface;
	public int position;
	private ContentErrorLayout contentErrorLayout;
	/**
	 * Set from outside through setIsscreen. When it is true and a first page comes back empty,
	 * subclasses call restoreScreenViewShow for this position.
	 */
	public boolean isscreen;


	/**
	 * @return the isscreen
	 */
	public boolean isIsscreen() {
		return isscreen;
	}

	/**
	 * @param isscreen the isscreen to set
	 */
	public void setIsscreen(boolean isscreen) {
		this.isscreen = isscreen;
	}

	public FlightOrderListInfoBasePager(final Context context, FlightOrderListingInterface listinginterface,int position,FlightOrderListTabStripData flightOrderListTabStripData) {
		this.context = context;
		this.listinginterface = listinginterface;
		this.position = position;
		this.flightOrderListTabStripData = flightOrderListTabStripData;
		// getChildView is called here, before any subclass field is assigned. Implementations must
		// return a layout id without using their own fields, as both shown pagers do. The layout
		// must contain the two ids looked up below.
		baseview = LayoutInflater.from(context).inflate(getChildView(),
				null);
		contentErrorLayout = (ContentErrorLayout) baseview.findViewById(R.id.promotionlistinfobasepagerview_contenterrorlayout);
		baserefreshlistview = (PullToRefreshListView) baseview
				.findViewById(R.id.promotionlistinfobasepagerview_lv);
		// Pulling from both ends starts enabled. Subclasses narrow this to PULL_FROM_START when
		// there are no more pages.
		baserefreshlistview.setMode(Mode.BOTH);
		contentErrorLayout.init(baserefreshlistview,1);
		// The retry button in the error layout reruns a clean load through the subclass's
		// getRequestData(true).
		contentErrorLayout.setLeftButtonOnclickListener("重新查询",null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick()
			{
				getRequestData(true);
			}
		});

	}

	public View getBaseView() {
		return baseview;
	}

	public void contralSuccessViewShow() {
    	contentErrorLayout.setSuccessViewShow();
	}

	/**
	 * Shows the given message in the error layout.
	 */
	public void contralFailViewShow(String erroecontent, int jiazai) {
		contentErrorLayout.setFailViewShow(erroecontent);
	}

	public abstract void getRequestData(boolean islean);

	public abstract int getChildView();

	public abstract void cleanAdapterData();
}
