/*
 * Shows the details of a train ticket refund order. The order id, mode, approval id and pending
 * flag come from the launching intent. Each onResume fetches the detail from the server until one
 * response reports success, and that response goes to TrainReturnOrderDetailsFragment and the
 * inherited initView. refreshBottomView turns a response into the bottom price breakdown and
 * buttons, and the shared oscl listener sends their taps to TravelLogic for approval or to the
 * fragment for submission. Back navigation depends on the mode.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainReturnOrderDetailsFragment;
import cn.fenritor.android.train.request.SearchTrainReturnTicketDetailRequest;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainReturnOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * Refund order number from the "Orderid" extra; getDDBH returns it and reuqest sends it as
	 * tpdh.
	 */
	private String orderId;

	/**
	 * Read from the "MODEL" extra, default 1: 2 allows the approve and reject buttons, and 3 sends
	 * back navigation to the order list.
	 */
	private int model;
	/**
	 * Approval process id from "BPMID", passed on to TravelLogic.approveOrder.
	 */
	private String bpmid;
	/**
	 * 是否展示审批按钮
	 * */
	private boolean isShowSp;
	/**
	 * Latest parsed detail; checkApprove reads the order number from it, so it must be set before
	 * any button tap.
	 */
	SearchTrainReturnTicketDetailResponse response;
	/**
	 * One fragment instance for the activity's life, so later loads refresh it instead of
	 * replacing it.
	 */
	TrainReturnOrderDetailsFragment baseFragment = new TrainReturnOrderDetailsFragment();

	/**
	 * Cleared only by the first successful response, so onResume refetches after failed or
	 * unsuccessful loads.
	 */
	private boolean isFirstFla=true;
	{
		// This default of true is replaced in intiData by the "IS_PEND" extra, which defaults to
		// false.
		isShowSp=true;
	}
	@Override
	public void initWidget() {
		intiData();
	}

	private void intiData() {
		setTitleValue("退票详情");
		setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});
		model=getIntent().getIntExtra("MODEL",1);
		bpmid=getIntent().getStringExtra("BPMID");
		isShowSp=getIntent().getBooleanExtra("IS_PEND", false);
		orderId = getIntent().getStringExtra("Orderid");
	}
	@Override
	protected void onResume(){
		super.onResume();
		if(isFirstFla){
			reuqest();
		}
	}
	public void reuqest() {
		SearchTrainReturnTicketDetailRequest request = new SearchTrainReturnTicketDetailRequest();
		request.setTpdh(getDDBH());
		ProgressDialog dialog=new ProgressDialog(TrainReturnOrderDetailsActivity.this, true, true);
		// onSuccess returns null in every branch. onFailure does nothing and leaves isFirstFla
		// set, so the next onResume tries again.
		dialog.startNetWork(new RequestForJson(apptraveltype).searchTrainReturnTicketDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				response = PraseUtils.parseJson(json, SearchTrainReturnTicketDetailResponse.class);
				if (response.isSuccess()) {
					if(isFirstFla){
						isFirstFla=false;
						Bundle baseBundle = new Bundle();
						baseBundle.putSerializable("SearchTrainReturnTicketDetailResponse", response);
						// After a failed first load the fragment is already shown with the error;
						// it then places its blocks from this response itself.
						if (!baseFragment.isAdded())
							baseFragment.setArguments(baseBundle);
						else
							baseFragment.refreshFragmentData(response);
						// The second argument is true when the insurance list is non-empty. The
						// last is true only when clxx exists, its cllx is "1" and ddxx spzt is not
						// "5"; cllx "1" with spzt "5" gives false.
						initView(baseFragment, response.getBxjh()!=null&&!response.getBxjh().isEmpty(), null, response.formatTrainTravelInfo(),response.getClxx()!=null&&"1".equals(response.getClxx().getCllx())&&!"5".equals(response.getDdxx().getSpzt())?true:false);
					}else{
						// Later successful loads, such as the one after an approval, only refresh
						// the existing fragment.
						baseFragment.refreshFragmentData(response);
					}
				} else {
					Bundle baseBundle = new Bundle();
					baseBundle.putSerializable("SearchTrainReturnTicketDetailResponse", response);
					if (!baseFragment.isAdded())
						baseFragment.setArguments(baseBundle);
					// An unsuccessful response still shows the fragment, with no travel info and
					// both flags false.
					initView(baseFragment, false, null, null, false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	
	/**
	 * Stores the response, then pushes the fee list and a BottomPriceInfo with total tphj and the
	 * buttons. Both button checks add to one list, so in model 2 a pending order whose sfss is "1"
	 * shows reject, approve and submit.
	 */
	public void refreshBottomView(SearchTrainReturnTicketDetailResponse response){
		this.response = response;
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> data = formatPriceData(response);
		refreshBootomPriceViewShow(data);
		bottomPriceInfo.setPrice(response.getJgxx().getTphj());
		ArrayList<GroupButton.ButtonConfig> buttons=new ArrayList<GroupButton.ButtonConfig>();
		if(2 == model&&isShowSp){
			buttons.add(new GroupButton.ButtonConfig("不通过"));
			buttons.add(new GroupButton.ButtonConfig("通过"));
			bottomPriceInfo.setButtons(buttons);
		}
		if("1".equals((response.getDdxx().getSfss()))){//退票单是否可送审
			GroupButton.ButtonConfig cancle=new GroupButton.ButtonConfig("送审");
			buttons.add(cancle);
			bottomPriceInfo.setButtons(buttons);
		}
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Buttons are told apart by their title text, so these titles must match the ones set in
	 * refreshBottomView.
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			if("通过".equals(config.getTitle())){
				checkApprove(true);
			}else if("不通过".equals(config.getTitle())){
				checkApprove(false);
			}else if("送审".equals(config.getTitle())){
				baseFragment.goArrroval();
			}
		}
	};

	/**
	 * sftg true approves and false rejects; the code "06002" and the current response's order
	 * number go with it.
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl(){
			@Override
			public void onResult(boolean result){
				if (result) {// 审批操作成功后刷新
					reuqest();
					// With the flag off, refreshBottomView no longer offers approve or reject.
					isShowSp = false;
				}
			}
		}, "06002", response.getDdxx().getDdbh(), bpmid);
	}
	
	
	/**
	 * 火车退票：应退票价、手续费、服务费、保险费、其他
	 */
	private ArrayList<PriceInfo> formatPriceData(SearchTrainReturnTicketDetailResponse response) {
        // The refund fare always comes first, with one type-3 sub-item per ckjh entry. The 12306
        // fee, service fee and other fee are added only when their text is non-blank and parses to
        // non-zero: sxf "5" adds an entry, and "0" or "" adds none. A non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();

        //应退票价
        PriceInfo priceInfo = new PriceInfo();
        priceInfo.setName("应退票价");
        priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getYtpj()));

        ArrayList<PriceItem> itemList = new ArrayList<PriceItem>();
        for (int i = 0; i < response.getCkjh().size(); i++) {
            PriceItem item = new PriceItem();
            item.setType(3);
            item.setName(response.getCkjh().get(i).getCkmc());
            item.setUnitPrice(response.getCkjh().get(i).getTpjg());
            itemList.add(item);
        }
        priceInfo.setFjjh(itemList);
        priceInfoArrayList.add(priceInfo);
        if (StringUtils.isNotBlank(response.getJgxx().getSxf()) && 0.0 != Double.parseDouble(response.getJgxx().getSxf())) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("12306手续费");
            servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getSxf()));
            priceInfoArrayList.add(servicePriceInfo);
        }
        //服务费
        if (StringUtils.isNotBlank(response.getJgxx().getFwf()) && 0.0 != Double.parseDouble(response.getJgxx().getFwf())) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("服务费");
            servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
            priceInfoArrayList.add(servicePriceInfo);
        }
        //保险费
        if(response.getBxjh()!=null&&!response.getBxjh().isEmpty()){
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("保险费");
            // Sums zbxf only over items whose bxfs and zbxf are both non-blank; zbxf "20" and "30"
            // give 50.0, and an item with blank bxfs adds nothing.
            double allInsurance = 0.0;
            ArrayList<PriceItem> priceItems=new ArrayList<PriceItem>();
            for(TrainInsuranceInfo item:response.getBxjh()){
                PriceItem priceItem=new PriceItem();
                priceItem.setName(item.getBxmc());
                if (StringUtils.isNotBlank(item.getBxfs()) && StringUtils.isNotBlank(item.getZbxf())) {
                    // bxfs is parsed as a double and truncated, so "2.0" becomes 2.
                    priceItem.setNumber((int)Double.parseDouble(item.getBxfs()));
                    allInsurance+=Double.parseDouble(item.getZbxf());
                }
                priceItems.add(priceItem);
            }
            servicePriceInfo.setTotoalPrice(allInsurance);
            priceInfoArrayList.add(servicePriceInfo);
        }
        //其他费
        if (StringUtils.isNotBlank(response.getJgxx().getQtf()) && 0.0 != Double.parseDouble(response.getJgxx().getQtf())) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("其他");
            servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getQtf()));
            priceInfoArrayList.add(servicePriceInfo);
        }
        return priceInfoArrayList;
    }

	@Override
	public String getDDLX() {
		return OrderLogic.getOrderDetailOrderTypeCode("火车票退票单");
	}

	@Override
	public String getDDBH() {
		return orderId;
	}

	private void onFinish() {
		// Mode 3 opens TrainOrderListActivity on page 1, then calls
		// VeApplication.cleanAcitivitysFromStack with this activity; other modes just finish.
		if(3 == model){
			Intent intent = new Intent(this, TrainOrderListActivity.class);
			intent.putExtra("CurrentPage", 1);
			startActivity(intent);
			VeApplication.cleanAcitivitysFromStack(TrainReturnOrderDetailsActivity.this);
		}else{
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
		}
		// Returns true for every key code, not only back, so no key event reaches the superclass
		// handling.
		return true;
	}
}
