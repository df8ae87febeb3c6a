/*
 * Loads and shows the detail of a refund order for a travel booking, on top of
 * OrderDetailActivity. initWidget reads the order number and a mode from the intent; in mode 2 it
 * also reads an approval id and a pending flag. Each resume reloads the detail until one load
 * succeeds. The response is cached, passed to the base-info fragment and shown through initView.
 * refreshBootomPriceView builds the refund price breakdown and, in mode 2 while approval is
 * pending, approve and reject buttons whose result triggers a fresh load.
 */
package cn.fenritor.android.travel.activity;

import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelRefundOrderBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelRefundOrderDetailsActivity extends OrderDetailActivity{

	TravelGetTripOrdersDetailRequest	request;
	TravelGetTripOrdersDetailResponse	response;
	BottomPriceInfo						bottomPriceInfo;
	PriceDetailedBen					priceDetailedBen;
	PriceDetailedLayout					priceDetailedLayout;
	ArrayList<GroupButton.ButtonConfig> buttons;
	String bpmId;
	String IDNum;
	TravelRefundOrderBaseInfoFragment	baseInfoFragment	= new TravelRefundOrderBaseInfoFragment();
	/**
	 * 0 unless the intent says otherwise; 2 is the only value with special handling here, enabling
	 * approval buttons.
	 */
	int	model = 0;
	/**
	 * Starts true, but in mode 2 it is replaced by IS_PEND, which defaults to false when absent.
	 */
	private boolean isShowSp = true;
	/**
	 * Stays true until a successful load, so each resume repeats the request until then.
	 */
	boolean isFirst = true;
	@Override
	public String getDDLX() {
		// Fixed order type code handed to the base class.
		return "07002";
	}
	@Override
	public String getDDBH() {
		// Reads the same extra that initWidget stores in IDNum.
		return getIntent().getStringExtra("ddbh");
	}

	@Override
	public void initWidget() {
		model = getIntent().getIntExtra("MODEL", 0);
		if (2 == model) {
			bpmId = getIntent().getStringExtra("BPMID");
			// Outside mode 2 neither bpmId nor the pending flag is read from the intent.
			isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		}
		request = new TravelGetTripOrdersDetailRequest();
		IDNum = getIntent().getStringExtra("ddbh");
		request.setDdbh(IDNum);
	}

	@Override
	public void onResume() {
		// The load is started before super.onResume runs.
		if (isFirst) {
			refreshView();
		}
		super.onResume();
	}

	public void refreshView() {
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripRefundOrdersDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String t) {
				// A result that arrives after the activity has begun finishing is dropped.
				if (TravelRefundOrderDetailsActivity.this == null || TravelRefundOrderDetailsActivity.this.isFinishing()) {
					return null;
				}
				// Kept in a field because refreshBootomPriceView reads it later.
				response = PraseUtils.parseJson(t, TravelGetTripOrdersDetailResponse.class);
				if (response.isSuccess()) {
					TravelCache.getInstance().travelOrdersDetailResponse = response;
					// While the fragment is not yet attached it gets its data as arguments before
					// initView attaches it. Once attached, the response is pushed into it instead.
					isFirst = false;
					if (!baseInfoFragment.isAdded()) {
						Bundle dataCargo = new Bundle();
						dataCargo.putSerializable("TravelGetTripOrdersDetailResponse", response);
						baseInfoFragment.setArguments(dataCargo);
					} else {
						baseInfoFragment.refreshView(response);
					}
					// The last flag needs Clxx "1" and Spzt other than "4"; for example, Clxx "1"
					// with Spzt "4" gives false.
					initView(baseInfoFragment, "1".equals(response.getSfybx()), response.formateFpxx(), response.formateTravelInfo(), "1".equals(response.getClxx()) && !"4".equals(response.getSpzt()));
				} else {
					// On a failed response the fragment still receives the response if it is not
					// yet attached, and all optional sections are turned off. isFirst stays true,
					// so the next resume retries.
					Bundle dataCargo = new Bundle();
					dataCargo.putSerializable("TravelGetTripOrdersDetailResponse", response);
					if (!baseInfoFragment.isAdded())
						baseInfoFragment.setArguments(dataCargo);
					initView(baseInfoFragment, false, null, null, false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progress) {
			}
		});
	}

	public void refreshBootomPriceView() {
		bottomPriceInfo = new BottomPriceInfo();
		priceDetailedBen = new PriceDetailedBen();
		buttons = new ArrayList<GroupButton.ButtonConfig>();
		ArrayList<PriceInfo> priceInfolist = new ArrayList<PriceInfo>();
		double bxf = 0;
		// A blank amount counts as 0 and adds no line; text that is not a number makes parseDouble
		// throw NumberFormatException.
		if (StringUtils.isNotBlank(response.getBxf())){
			bxf = Double.parseDouble(response.getBxf());
			if(bxf>0){
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("保险费");
				priceInfo.setTotoalPrice(bxf);
				priceInfolist.add(priceInfo);
			}
		}
		double syf = 0;
		if(StringUtils.isNotBlank(response.getTtf())){
			syf = Double.parseDouble(response.getTtf());
			if(syf>0){
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("手续费");
				// The fee is listed as a negative amount so that the lines add up to the amount
				// owed.
				priceInfo.setTotoalPrice(-syf);
				priceInfolist.add(priceInfo);
			}
		}
		if(StringUtils.isNotBlank(response.getYsje())){
			// Example: Ysje 800, fee 50, insurance 30 gives a refund price of 820; lines 820, 30
			// and -50 total 800, which is the Ysje shown.
			double ttj = Double.parseDouble(response.getYsje());
			ttj += syf;
			ttj -= bxf;
			if(ttj>0){
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("退团价");
				priceInfo.setTotoalPrice(ttj);
				// The refund price goes to the front of the list and is left out when it is 0 or
				// less.
				priceInfolist.add(0, priceInfo);
			}
		}
		// The bottom total is Ysje itself, formatted, and does not depend on the lines above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getYsje()));
		// This replaces the buttons list created just above.
		setBottomBUttons();
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(priceInfolist, "应退金额:");
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Titles other than the two approval labels are ignored.
	 */
	GroupButton.OnItemsClickListener	oscl	= new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig button) {
			if ("通过".equals(button.getTitle())) {
				checkApprove(true);
			} else if ("不通过".equals(button.getTitle())) {
				checkApprove(false);
			}
		}
	};

	private void setBottomBUttons() {
		buttons = new ArrayList<GroupButton.ButtonConfig>();
		// Buttons appear only in mode 2 while approval is pending; otherwise the list stays empty.
		if (2 == model) {
			if (isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
			}
		}
	}

	/**
	 * SFTG 是否通过 true 通过，false 拒绝
	 */
	protected void checkApprove(boolean sftg) {
		// After a successful approval the buttons are hidden and the detail is reloaded directly,
		// whatever isFirst holds; on failure nothing changes.
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean ok) {
				if (ok) {
					isShowSp = false;
					refreshView();
				}
			}
		}, "2", IDNum, bpmId);
	}

}
