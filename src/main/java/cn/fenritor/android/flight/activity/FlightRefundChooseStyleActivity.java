/*
 * Lets the user choose voluntary or involuntary refund, or endorsement when the FLAG extra is 1,
 * and passes the order number plus the chosen reason to the next screen. initView reads the ORN
 * and FLAG extras and builds the reason adapter. The first onResume then fetches the reason list
 * into reas, using a category code that depends on flag. The click handlers keep voluntarycheck
 * and involuntary from both being true and keep at most one item in reas checked. The submit
 * button resolves haschoosereason through checkRefundTicketInfo before doNext starts the refund or
 * endorse choose activity.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.TicketRefundReasonAdapter;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.request.FlightRefundOrEndorseReasonRequest;
import cn.fenritor.android.flight.response.FlightRefundOrEndorseReasonResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择退票类型
 */
@ContentView(R.layout.flightrefundchoosestyleactivity_layout)
public class FlightRefundChooseStyleActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.flight_choose_refund_style_topview)
	TopView style_topview;										//顶部控件
	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_lineral)
	LinearLayout voluntaryticket_lineral;						//自愿退票背景
	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_real)
	RelativeLayout involuntaryticket_real;                      //非自愿退票
	@ViewInject(R.id.flight_choose_refund_style_imgexpandand)
	ImageView imgexpandand;										//展开图片
	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_notice)
	ImageView voluntaryticket_notice;							//自愿退票说明
	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_notice)
    ImageView involuntaryticket_notice;							//非自愿退票说明
	@ViewInject(R.id.flight_choose_refund_style_bootom)
	SubmitButton style_bootom; 									//底部确认控件	
	@ViewInject(R.id.flight_choose_refund_style_involuntaryticket_tv)
	TextView involuntaryticket_tv;                              //非自愿退票
	@ViewInject(R.id.flight_choose_refund_style_voluntaryticket_tv)
	TextView voluntaryticket_tv;                                //自愿退票
	@ViewInject(R.id.flight_choose_refund_style_reason_listview)
	ListView reason_listview;  									//非自愿退票原因列表控件
	
	/**
	 * voluntarycheck and involuntary are kept mutually exclusive: a click that sets one clears the
	 * other and repaints both panel backgrounds.
	 */
	private boolean voluntarycheck;							//是否选中自愿退票
	private boolean involuntary;                             //是否选中非自愿退票
	private String orn;                                      //订单号
	/**
	 * 0 means refund and 1 means endorse; it picks the title, the reason category code sent to the
	 * server, the voluntary reason text and the next activity. Other values leave the title and
	 * category unset and make doNext start nothing.
	 */
	private int flag;
	/**
	 * Guards onResume so the reason list is fetched only on the first resume, not each time the
	 * user comes back from the next screen.
	 */
	private boolean isfirst = true;
	/**
	 * Filled by the request callback; its ischeck flags hold the involuntary selection and are
	 * read by the click handlers and checkRefundTicketInfo.
	 */
	private List<FlightRefundOrEndorseReasonInfo> reas;                   //退票原因
	private TicketRefundReasonAdapter reasonadapter;         //退票原因列表适配器
	/**
	 * Reason handed on by doNext: either a freshly built voluntary entry with an empty yybh, or
	 * the checked item of reas.
	 */
	private FlightRefundOrEndorseReasonInfo haschoosereason; //退票原因
	@Override
	public void initWidget() {
		initView();
	}
	@Override
	protected void onResume() {
		if(isfirst){
			// Relies on initWidget having run first, since the request reads flag and the callback
			// writes into reasonadapter.
			doRefundReasonRequest();	
			isfirst=false;
		}
		super.onResume();
	}
	
	/**
	 * 退票原因
	 */
	private void doRefundReasonRequest() {
		FlightRefundOrEndorseReasonRequest reasonRequest = new FlightRefundOrEndorseReasonRequest();
		// The category code is chosen by flag; for any other flag no code is set on the request.
		if(flag==0){
			reasonRequest.setLb("10001");
		}else if(flag==1){
			reasonRequest.setLb("10002");
		}
		
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getFlightRefundOrEndorseReason(reasonRequest.toXML()),
				  new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
					
					@Override
					public String onSuccess(String result) {
						// The reply can arrive while the activity is closing, so the views are
						// left alone in that case.
						if(FlightRefundChooseStyleActivity.this == null || isFinishing()){
							return null;
						}
						FlightRefundOrEndorseReasonResponse reasonrespopnse = PraseUtils.parseJson(result, FlightRefundOrEndorseReasonResponse.class);
						if(!reasonrespopnse.isSuccess()){
							// A non-null string returned to ProgressDialog carries the error text:
							// the server's rtp, or a default message when rtp is null.
							return (reasonrespopnse.getRtp()==null)?"非自愿退票原因获取失败":reasonrespopnse.getRtp();
						}
						// Keeping the list in reas lets the click handlers and
						// checkRefundTicketInfo work on the same objects the adapter shows.
						reas = reasonrespopnse.getYyjh();
						refreshAdapterData(reas);
						return null;
					}
				});
		
	}
	
	protected void  refreshAdapterData(List<FlightRefundOrEndorseReasonInfo> reas){
		reasonadapter.updateData(reas);
	}
	
	private void initView(){
		orn = getIntent().getStringExtra("ORN");
		flag =getIntent().getIntExtra("FLAG", 0);
		//顶部标题
		if(flag==0){
			style_topview.setTitle(getResources().getString(R.string.flightrefundchoosestyleactivity_topview));
		}else if(flag==1){
			style_topview.setTitle(getResources().getString(R.string.flightendorsechoosestyleactivity_topview));
			SetViewUtils.setView(voluntaryticket_tv, "自愿改签");
			SetViewUtils.setView(involuntaryticket_tv, "非自愿改签");
		}
		
		//设置点击事件
		voluntaryticket_lineral.setOnClickListener(this);
		voluntaryticket_notice.setOnClickListener(this);
		involuntaryticket_real.setOnClickListener(this);
		involuntaryticket_notice.setOnClickListener(this);
		//设置按钮,和列表点击事件
		style_bootom.setOnClickListener(this);
		reason_listview.setOnItemClickListener(itemlistener);
		//非自愿退票原因列表默认收起
		reasonadapter = new TicketRefundReasonAdapter(this);
		reason_listview.setAdapter(reasonadapter);
		// INVISIBLE keeps the list's space in the layout; a click on the involuntary panel toggles
		// it together with the arrow icon.
		reason_listview.setVisibility(View.INVISIBLE);
		imgexpandand.setImageResource(R.mipmap.arrow_more);
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_choose_refund_style_voluntaryticket_lineral:		//自愿退票背景
			// Tapping the voluntary panel toggles it. Turning it on also drops any involuntary
			// choice by unchecking every reason, so the list repaints with none selected.
			if(voluntarycheck)
			{
				voluntarycheck=false;
				refreshvoluntaryticket_lineralBackground();
			}else{
				voluntarycheck=true;
				refreshvoluntaryticket_lineralBackground();
				//check状态置为false
				if(involuntary){
					involuntary=false;
					refreshInvoluntaryticket_realBackground();
					if(reas!=null&&reas.size()>0){
						FlightRefundOrEndorseReasonInfo Reason;
						for(int i=0;i<reas.size();i++){
							Reason = reas.get(i);
							if(Reason.ischeck()){
								Reason.setIscheck(false);
							}
						}
						reasonadapter.notifyDataSetChanged();
					}	
				}
			}
			break;
		case R.id.flight_choose_refund_style_involuntaryticket_real:        //非自愿退票点击事件
			// isShown reflects the current visibility, so each tap flips the list between shown
			// and hidden and swaps the arrow to match.
			if(reason_listview.isShown())
			{
				reason_listview.setVisibility(View.INVISIBLE);
				imgexpandand.setImageResource(R.mipmap.arrow_more);
			}else{
				reason_listview.setVisibility(View.VISIBLE);
				imgexpandand.setImageResource(R.mipmap.arrow_down);
			}
			break;
		case R.id.flight_choose_refund_style_bootom:
			// Voluntary takes priority and gets a reason built from text alone. For involuntary,
			// checkRefundTicketInfo stores the checked item, and if it finds none the click does
			// nothing. With neither chosen, a toast names refund or endorse according to flag.
			if(voluntarycheck){
				if(checkRefundTicketInfo()){//选中自愿退票
					FlightRefundOrEndorseReasonInfo reason = new FlightRefundOrEndorseReasonInfo();
					if(flag==0){
						reason.setYysm("自愿退票");
					}else{
						reason.setYysm("自愿改签");
					}
					reason.setYybh("");
					haschoosereason = reason;
					doNext();
				}
			}else if(involuntary){
				if(checkRefundTicketInfo()){
					doNext();
				}
			}else if(flag==0){
				ToastUtils.Toast_default("你还没有选择退票原因!");
			}else if(flag==1){
				ToastUtils.Toast_default("你还没有选择改签原因!");
			}
			break;
		}
	}
	/**
	 * Both branches send the same ORN and refundreason extras; only the target activity differs by
	 * flag.
	 */
	private void doNext() {
		if(flag==0){//退票
			Intent intent = new Intent(this,FlightOrderRefundChooseActivity.class);
			intent.putExtra("ORN", orn);
			intent.putExtra("refundreason", haschoosereason);
			startActivity(intent);
		}else if(flag==1){//改签
			Intent intent = new Intent(this,FlightOrderEndorseChooseActivity.class);
			intent.putExtra("ORN", orn);
			intent.putExtra("refundreason", haschoosereason);
			startActivity(intent);
		}
	}
	
	/**
	 * 条件判断
	 * @return
	 */
	private boolean checkRefundTicketInfo() {
		//选择自愿退票
		if(voluntarycheck==true){
			// Voluntary needs no list lookup, because the caller builds that reason itself.
			return true;
		}else if(involuntary==true){
			//选择非自愿退票
			if(reas!=null&&reas.size()>0){
				// Returns true for the first checked reason and stores it in haschoosereason; a
				// null or empty reas, or no checked item, falls through to false.
				FlightRefundOrEndorseReasonInfo Reason;
				for(int i=0;i<reas.size();i++){
					Reason = reas.get(i);
					if(Reason.ischeck()){
						haschoosereason = Reason;
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * 列表点击事件
	 */
	AdapterView.OnItemClickListener itemlistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			FlightRefundOrEndorseReasonInfo Reason;
			// arg2 is the clicked position and indexes reas directly, so reas must match what the
			// adapter shows. Tapping the checked item unchecks it and clears involuntary. Tapping
			// another item unchecks all the others first: with A checked, tapping B leaves only B
			// checked and involuntary true.
			Reason = reas.get(arg2);
			if(Reason.ischeck()){
				Reason.setIscheck(false);
				involuntary=false;
			}else{
				for(int i=0;i<reas.size();i++){
					FlightRefundOrEndorseReasonInfo other=reas.get(i);
					if(other.ischeck()){
						other.setIscheck(false);
					}
				}
				Reason.setIscheck(true);
				involuntary=true;
			}
			refreshInvoluntaryticket_realBackground();
			//check状态置为false
			if(voluntarycheck){
				voluntarycheck=false;
				refreshvoluntaryticket_lineralBackground();
			}	
			// Repaints the list so the check marks follow the flags that were just changed.
			reasonadapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * 自愿退票选中刷新
	 */
	private void refreshvoluntaryticket_lineralBackground() {
		// A selected panel gets the highlight color and an unselected one white;
		// refreshInvoluntaryticket_realBackground does the same for the involuntary panel.
		if(voluntarycheck){
			voluntaryticket_lineral.setBackgroundColor(Color.parseColor("#E7EFFD"));
		}else{
			voluntaryticket_lineral.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
	}
	
	/**
	 * 非自愿退票选中刷新
	 */
	protected void refreshInvoluntaryticket_realBackground() {
		if(involuntary){
			involuntaryticket_real.setBackgroundColor(Color.parseColor("#E7EFFD"));
		}else{
			involuntaryticket_real.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
	}
}
