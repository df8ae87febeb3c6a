/*
 * Shows a visa refund order's detail in the OrderDetailActivity frame, with
 * VisaOrderDetailRefundBaseinfoFragment as its body. initJumpData reads the order number, mode,
 * BPM id and pending flag from the intent. The first onResume sends the detail request, and a
 * parsed response goes to the fragment. setBottomData builds the bottom bar: approve and reject
 * buttons in mode 2 while the order is pending, a breakdown of visa, service and handling fees,
 * and the refund amount. Every exit sets result 200.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.fragment.VisaOrderDetailRefundBaseinfoFragment;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class VisaOrderRefundDetailActivity extends OrderDetailActivity {
	
	/**
	 * Last parsed detail, null until a request succeeds; checkApprove reads its order number, so
	 * it needs a response first.
	 */
	VisaOrderRefundDetailResponse response;
	
	VisaOrderDetailRefundBaseinfoFragment visaOrderDetailRefundBaseinfoFragment = new VisaOrderDetailRefundBaseinfoFragment();
	String ddbh;
	private int model;
	private String bpmid;
	/**
	 * Overwritten in initJumpData by IS_PEND, which defaults to false, so the true here never
	 * reaches the button check.
	 */
	private boolean isShowSp = true;
	/**
	 * Limits the automatic detail request to the first onResume; later resumes do not reload.
	 */
	boolean isFirst = true;
	@Override
	public void initWidget() {
		// Must run first so ddbh is set before onResume sends the request.
		initJumpData();
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				doBack();
			}
		});
		refreshView();
	}
	
	public void refreshView(){
		initView(visaOrderDetailRefundBaseinfoFragment, false, null, null, false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			doRequest();
			isFirst = false;
		}
		
	}
	@Override
	public void onBackPressed() {
		doBack();
		super.onBackPressed();
	}
	private void doBack(){
		Intent intent = new Intent();
		// Every exit through doBack returns result code 200 with an empty intent.
		setResult(200, intent);
		finish();
	}

	public void doRequest(){
		VisaOrderDetailRequest request = new VisaOrderDetailRequest();
		request.setDdbh(ddbh);
        String xml = request.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryRefundOrderDetail(xml), new ProgressDialog.HpptRequestCallBackImpl() {
        	
            @Override
            public String onSuccess(String t) {
            	// Ends the pull-to-refresh state before the body is parsed.
            	visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
            	response = PraseUtils.parseJson(t, VisaOrderRefundDetailResponse.class);
            	// A null parse shows "暂无数据！", a successful one refreshes the fragment, and any
            	// other shows the server message from getRtp().
            	if(response==null||response.isSuccess()){
            		if(response!=null){
		    	    	visaOrderDetailRefundBaseinfoFragment.refreshData(response);
            		}else{
		    	    	ToastUtils.Toast_default("暂无数据！");
            		}
            	}else{
            		ToastUtils.Toast_default(response.getRtp());
            	}
           	
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            	if(visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView!=null){
              	  visaOrderDetailRefundBaseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
              	}
            		ToastUtils.Toast_default("网络异常请重试！");
            }
        });
    
	}
	
	OrderDetailDistribution orderDetailDistribution = new OrderDetailDistribution();
	/**
	 * Fills one shared object that is reused between calls. When both arguments are given, psdx's
	 * delivery method replaces the one taken from fpdx.
	 */
	private OrderDetailDistribution changeDistribution(VisaOrderDetailfpinfos fpdx, VisaOrderDetailpsinfos psdx) {
		if(fpdx!=null){
			orderDetailDistribution.setFplx(fpdx.getFplxmc());
			orderDetailDistribution.setFpmx(fpdx.getFpmx());
			orderDetailDistribution.setFptt(fpdx.getFptt());
			orderDetailDistribution.setKd(fpdx.getKdgs());
			orderDetailDistribution.setNsrsbh(fpdx.getNsrsbh());
			orderDetailDistribution.setPsfs(fpdx.getFppsfs());
			orderDetailDistribution.setSjdz(fpdx.getSjrdz());
			orderDetailDistribution.setSjr(fpdx.getSjrxm());
			orderDetailDistribution.setSjrdh(fpdx.getSjrdh());
			orderDetailDistribution.setYjpsf(fpdx.getFppsf());
		}
		if(psdx!=null){
			orderDetailDistribution.setPsfs(psdx.getPsfs());
		}
		return orderDetailDistribution;
	}
	OrderDetailTravel orderDetailTravel = new OrderDetailTravel();
	
	/**
	 * Builds one Contact per applicant in getQzrjh(), carrying only the name; the list must not be
	 * null.
	 */
	private OrderDetailTravel assembleData(VisaOrderRefundDetailResponse response) {
		orderDetailTravel.setClsx( response.getCcsx());
		ArrayList<Contact> data = new ArrayList<Contact>();
		for(int i = 0; i < response.getQzrjh().size(); i++){
			Contact con = new Contact();
			con.setName(response.getQzrjh().get(i).getLkxm());
			data.add(con);
		}
		orderDetailTravel.setDatas(data);
		orderDetailTravel.setQysph(response.getSpdh());
		orderDetailTravel.setXmmc(response.getCcxmmc());
		return orderDetailTravel;
	}
	public void initJumpData() {
		ddbh = getIntent().getStringExtra("ddbh");
		// Mode defaults to 1; only mode 2 shows the approval buttons.
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
	}
	
	double visaPrice;
	double visaTotalPrice;
	double fwf;
	double sxf;
	int number;
	public void setBottomData(VisaOrderRefundDetailResponse response){
		BottomPriceInfo info = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttonDatas = new ArrayList<GroupButton.ButtonConfig>();
		// Buttons are matched by title in the listener below, so these titles and the checks in
		// onClick must stay the same.
		if(2 == model&&isShowSp){
			buttonDatas.add(new GroupButton.ButtonConfig("不通过"));
			buttonDatas.add(new GroupButton.ButtonConfig("通过"));
		}
		info.setButtons(buttonDatas);
		info.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig bc) {
				if (bc.getTitle().equals("通过")) {
					checkApprove(true);
				} else if(bc.getTitle().equals("不通过")){
					checkApprove(false);
				}

			}
		});
	
		// The bottom view is refreshed three times: buttons first, then the fee list, then the
		// titled refund amount.
		refreshBootomPriceViewShow(info);
		
		
		
		
		info.setTitle("应退金额：");
		// ttf and qzrs must be numeric strings, or parsing throws. The total is unit price times
		// applicants.
		visaPrice = Double.parseDouble(response.getTtf());
		number = Integer.parseInt(response.getQzrs());
		visaTotalPrice = visaPrice*number;
		String price = FormatUtils.formatPrice(visaTotalPrice).toString();
		if(price.contains(".")){
			String fontPrice = price.substring(0, price.indexOf("."));
			String endprice = price.substring(price.indexOf(".")+1);
			// With more than two decimals, only one is kept. For example, the string "123.456"
			// becomes "123" + ".4", so the total is 123.4. Two or fewer decimals are parsed
			// unchanged.
			if(endprice.length()>2){
				visaTotalPrice = Double.parseDouble(fontPrice+price.substring(price.indexOf("."),price.indexOf(".")+2));
			}else{
				visaTotalPrice = Double.parseDouble(price);
			}
			
		}else{
			visaTotalPrice = Double.parseDouble(price);
		}
		// The service fee is optional. If absent, totalFwf stays at the -1 sentinel and its row is
		// left out. For example, fwf "20" with 3 applicants gives 60.
		if(response.getFwf()!=null){
			fwf = Double.parseDouble(response.getFwf());
			totalFwf = fwf*number;
		}
		// The handling fee is required and, unlike the other fees, is not multiplied by the
		// applicant count.
		sxf = Double.parseDouble(response.getSxf());
		
		
		refreshBootomPriceViewShow(formatePriceData());
		// The amount shown comes from tkje as sent, not from the totals computed above.
		info.setPrice(FormatUtils.formatPrice(response.getTkje()));
		info.setIsviewheightmatch_parent(true);
		info.setShowpopheight(50);
		refreshBootomPriceViewShow(info);
		
	}
	/**
	 * true approves and false rejects; on success the detail reloads and isShowSp is cleared, so
	 * any later setBottomData builds no buttons.
	 */
	protected void checkApprove(boolean t) {
		TravelLogic.approveOrder(this, t, new ResultImpl() {

			@Override
			public void onResult(boolean t) {
				if(t){
					doRequest();
					isShowSp = false;
				}
			}
		}, getDDLX(), response.getDdbh(), bpmid);

	}
	/**
	 * -1 means no service fee was given; formatePriceData skips that row.
	 */
	double totalFwf = -1;
	/**
	 * Rows, in order: visa fee with its single line item, the service fee only when set, then
	 * handling.
	 */
	private ArrayList<PriceInfo> formatePriceData() {
		ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
		PriceInfo info = new PriceInfo();
		info.setName("签证费");
		
		info.setTotoalPrice(visaTotalPrice);
		ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
		PriceItem item = new PriceItem();
		item.setName(response.getQzmc());
		item.setUnitPrice(FormatUtils.formatPrice(visaPrice));
		item.setNumber(number);
		fjjh.add(item);
		info.setFjjh(fjjh);
		priceinfos.add(info);
		
		if(totalFwf!=-1){
			PriceInfo infofwf = new PriceInfo();
			infofwf.setName("服务费");
			infofwf.setTotoalPrice(totalFwf);
			// Built by joining a double into a string, so fwf 20 reads "¥20.0每人".
			infofwf.setExplain("¥"+fwf+"每人");
			priceinfos.add(infofwf);
		}
		PriceInfo infosxf = new PriceInfo();
		infosxf.setName("手续");
		infosxf.setTotoalPrice(sxf);
		priceinfos.add(infosxf);
		
		return priceinfos;
	}

	@Override
	public String getDDLX() {
		// Fixed order-type code, passed to TravelLogic.approveOrder.
		return "09002";
	}

	@Override
	public String getDDBH() {
		return ddbh;
	}
	
}
