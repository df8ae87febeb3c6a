/*
 * Lets the user pick which flight segments and passengers of one order to refund, and then submits
 * the refund application. initWidget places four fragments (notice, passenger, segment and bottom
 * price bar); on the first onResume the refundable passengers for the order number taken from the
 * intent are fetched. The response is regrouped into one FlightRefundChoose per distinct segment
 * id, each holding the passengers on that segment, and is handed to the segment fragment, which
 * forwards picked passengers to the passenger fragment through refundChooseInterface. Selection
 * changes in either fragment rebuild the bottom bar, whose button validates the picks and sends
 * the application; on success the refund detail screen opens and this one closes.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightApplyTicketRefundInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostRequestInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChooseHbInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChooseNoticeInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChoosePassengerInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightApplyTicketRefundRequest;
import cn.fenritor.android.flight.request.FlightRefundLegRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCountTicketRefundCostRequest;
import cn.fenritor.android.flight.response.FlightApplyTicketRefundResponse;
import cn.fenritor.android.flight.response.FlightRefundLegRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightCountTicketRefundCostResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @功能描述：退票选择页面
 */
@ContentView(R.layout.flightorderrefundchooseactivity_layout)
public class FlightOrderRefundChooseActivity extends BaseActivity {

	@ViewInject(R.id.flightorderrefundchooseactivity_topview)
	TopView topview;
	@ViewInject(R.id.flightorderrefundchooseactivity_noticeinfolineral)
	LinearLayout noticeinfolineral;
	@ViewInject(R.id.flightorderrefundchooseactivity_passengerinfolineral)
	LinearLayout passengerinfolineral;
	@ViewInject(R.id.flightorderrefundchooseactivity_hbinfolineral)
	LinearLayout  hbinfolineral;
	@ViewInject(R.id.refundcommonbootomprice_lineral)
	LinearLayout lineral;
	
	/**
	 * The fragments are created with the activity and reused, so the isAdded checks in initWidget
	 * keep each from being placed twice.
	 */
	FlightOrderRefundChooseNoticeInfoFragment noticeinfofragment=new FlightOrderRefundChooseNoticeInfoFragment();
	FlightOrderRefundChoosePassengerInfoFragment choosePassengerInfoFragment=new FlightOrderRefundChoosePassengerInfoFragment();
	FlightOrderRefundChooseHbInfoFragment chooseHbInfoFragment=new FlightOrderRefundChooseHbInfoFragment();
	CommonBottomPriceFragment commonBottomPriceFragment=new CommonBottomPriceFragment();
	private String orn;
	/**
	 * Raw refundable-leg response; kept as a field, but only read inside its own success callback.
	 */
	private FlightRefundLegRes refundlegparseJson;
	/**
	 * One entry per distinct segment id, built in getRefundLegRequest; setResultImpl reads its
	 * size and its first entry, so it must be filled before either fragment reports a selection.
	 */
	private List<FlightRefundChoose> refundchooselist;
	/**
	 * Filled by checkRefundHbsAndPassengers just before submission and read by the request
	 * builders; it stays null until the button is first pressed.
	 */
	private List<FlightRefundFlightHbBean> choosedHbs;
	private List<FlightRefundLegPassengerBean> choosedPassengers;
	//退票原因
	private FlightRefundOrEndorseReasonInfo refundreason;
	/**
	 * Reads the intent extras first, then mounts the fragments in one transaction; the passenger
	 * and segment fragments get setResultImpl so that any change in their selection rebuilds the
	 * price bar.
	 */
	@Override
	public void initWidget() {
		initView();
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		if(!noticeinfofragment.isAdded()){
			// Any views already inside a container are cleared before replace, so the fragment's
			// view is the only content.
			if(noticeinfolineral.getChildCount()>0){
				noticeinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefundchooseactivity_noticeinfolineral, noticeinfofragment);
		}
		if(!choosePassengerInfoFragment.isAdded()){
			if(passengerinfolineral.getChildCount()>0){
				passengerinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefundchooseactivity_passengerinfolineral, choosePassengerInfoFragment);
			choosePassengerInfoFragment.setResultImpl(setResultImpl);
		}
		if(!chooseHbInfoFragment.isAdded()){
			if(hbinfolineral.getChildCount()>0){
				hbinfolineral.removeAllViews();
			}
			beginTransaction.replace(R.id.flightorderrefundchooseactivity_hbinfolineral, chooseHbInfoFragment);
			chooseHbInfoFragment.setResultImpl(setResultImpl);
		}
		// The price bar fragment is replaced on every call, without the isAdded check the other
		// three get.
		beginTransaction.replace(R.id.refundcommonbootomprice_lineral, commonBottomPriceFragment);
		beginTransaction.commit();
	}
	
	private void refreshBootomPrice(BottomPriceInfo priceino){
		commonBottomPriceFragment.refreshBootomPriceViewShow(priceino);
	}
	
	/**
	 * Rebuilds the bottom bar on each selection change: title, a "--" placeholder price, one
	 * "申请退票" button wired to listener and a note that the airline sets the real fee. A figure
	 * replaces "--" only when the server returned exactly one segment, that segment has exactly
	 * one passenger, and the user picked exactly one of each; e.g. one segment with one passenger
	 * whose ytje is 850.0 shows "850.0", while two passengers on one segment always show "--".
	 */
	ResultImpl setResultImpl=new ResultImpl(){
		@Override
		public void onResult(boolean ok) {
				BottomPriceInfo priceino=new BottomPriceInfo();
				priceino.setTitle("应退合计:");
				priceino.setPrice("--");
				ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
				GroupButton.ButtonConfig config=new GroupButton.ButtonConfig();
				config.setTitle("申请退票");
				buttons.add(config);
				priceino.setPricebootomnotice("实际退票费以航司审核为准!");
				priceino.setButtons(buttons);
				priceino.setOscl(listener);
				int hbcount = refundchooselist.size();
				List<FlightRefundLegPassengerBean> refundpassengers =refundchooselist.get(0).getRefundpassengers();
				int passengercount = refundpassengers.size();
				if(hbcount==1&&passengercount==1){
				// 选择一个航班一个乘机人，直接显示应退金额
					List<FlightRefundLegPassengerBean> choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
					List<FlightRefundFlightHbBean> choosedHbs = chooseHbInfoFragment.getChoosedHbs();
					if(choosedPassengers.size()==1&&choosedHbs.size()==1){
						double ytje = choosedPassengers.get(0).getYtje();
						priceino.setPrice(String.valueOf(ytje));
						refreshBootomPrice(priceino);
					}else{
						refreshBootomPrice(priceino);
					}
				}else{
					refreshBootomPrice(priceino);
				}
		}
	};
	
	
	
	/**
	 * Dispatches on the button title, so the text must match the one set in setResultImpl exactly
	 * or the click does nothing.
	 */
	GroupButton.OnItemsClickListener listener = new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, final GroupButton.ButtonConfig config) {
			if (config.getTitle().equals("申请退票")) {
				onclickShenqing();
			}
		}
	};

	private void initView() {
		topview.setTitle(getResources().getString(R.string.flight_orderrefundchoose_topview));
		// "ORN" is the order number sent in both the leg query and the refund application;
		// refundreason may be null, in which case no reason fields are set.
		orn = getIntent().getStringExtra("ORN");
		refundreason = (FlightRefundOrEndorseReasonInfo) getIntent().getSerializableExtra("refundreason");
	}
	
	/**
	 * Guards onResume so the leg query runs only once per activity instance; returning from
	 * another screen does not reload or reset the user's picks.
	 */
	private boolean isfirst = true;
	@Override
	protected void onResume() {
		if (isfirst) {
			getRefundLegRequest();
			isfirst = false;
		}
		super.onResume();
	}

	/**
	 * @功能描述：获取退票乘机人，航段信息
	 */
	private void getRefundLegRequest() {
		FlightRefundLegRequest legrequest=new FlightRefundLegRequest();
		legrequest.setDdbh(orn);
		new ProgressDialog(this, true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.refundLeg(legrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// Parsing and regrouping happen only while the activity is not finishing, so a
				// late reply after the user leaves is dropped.
				if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {
					refundlegparseJson = PraseUtils.parseJson(json, FlightRefundLegRes.class);
					if (refundlegparseJson.isSuccess()) {
						List<FlightRefundLegPassengerBean> pngs = refundlegparseJson.getCjrjh();
						// With no refundable passengers, a notice is shown and both of its buttons
						// close the screen; nothing reaches the fragments.
						if(pngs==null||pngs.size()==0){
							FlightCommonLogic.showNoticeInfoDialog(FlightOrderRefundChooseActivity.this, "提示", "没有可退票的航段信息!", new FlightNoticeDialogInterface(){
								@Override
								public void confirm() {
									finish();
								}
								@Override
								public void cancel() {
									finish();
								}
							});
							return null;
						}
						// First pass: collects every segment across all passengers, keeping only
						// the first occurrence of each hdid, in the order met; e.g. A on [S1,S2]
						// and B on [S1] gives [S1,S2].
						refundchooselist=new ArrayList<FlightRefundChoose>();
						for(int i=0;i<pngs.size();i++){
							FlightRefundLegPassengerBean flightRefundLegPassengerBean = pngs.get(i);
							List<FlightRefundFlightHbBean> gef = flightRefundLegPassengerBean.getHdjh();
							for(int j=0;j<gef.size();j++){
								 FlightRefundFlightHbBean flightRefundFlightHbBean = gef.get(j);
								if(refundchooselist.size()==0){
									FlightRefundChoose  flightRefundChoose =new FlightRefundChoose();
									flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
									refundchooselist.add(flightRefundChoose);
								}else{
									boolean flag = checkFlightInfo(flightRefundFlightHbBean);
									if(flag){//如果要添加的航班对象不存在
										FlightRefundChoose  flightRefundChoose =new FlightRefundChoose();
										flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
										refundchooselist.add(flightRefundChoose);
									}
								}
							}
						 }
						// Second pass: for each distinct segment, gathers every passenger whose
						// own segment list contains that hdid; continuing the example, S1 gets
						// {A,B} and S2 gets {A}. A passenger whose list repeats an id is added
						// once per repeat.
						for(int i=0;i<refundchooselist.size();i++){
							List<FlightRefundLegPassengerBean> flightonepassengers = new ArrayList<FlightRefundLegPassengerBean>();
							FlightRefundFlightHbBean flightrefundChoose = refundchooselist.get(i).getRefundFlight();
							for(int j=0;j<pngs.size();j++){
								FlightRefundLegPassengerBean flightrefundpassenger = pngs.get(j);
								List<FlightRefundFlightHbBean> gef = flightrefundpassenger.getHdjh();
								for(int k=0;k<gef.size();k++){
									String ari = gef.get(k).getHdid();
									if(ari.equals(flightrefundChoose.getHdid())){//相同的航班id
										flightonepassengers.add(flightrefundpassenger);
									}
								}
							}
							refundchooselist.get(i).setRefundpassengers(flightonepassengers);
						}
						refreshFragmentData();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	
	/**
	 * Given to the segment fragment in refreshFragmentData; it forwards the passengers that
	 * fragment reports to the passenger fragment for display.
	 */
	FlightRefundChooseInterface refundChooseInterface=new FlightRefundChooseInterface() {
		@Override
		public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> choosedpassengers) {
			choosePassengerInfoFragment.refreshChoosedPassengerData(choosedpassengers);
		}
	};
	/**
	 * @功能描述：刷新fragment数据
	 */
	protected void refreshFragmentData() {
		// Skipped when the list was never built or is empty, so the segment fragment is only fed
		// real data.
		if (refundchooselist != null && refundchooselist.size()>0) {
			chooseHbInfoFragment.refreshHbFragmentData(refundchooselist,refundChooseInterface);
		}
	}

	/**
	 * @param flightRefundFlightHbBean
	 * @功能描述：判断航空退改航班id是否存在
	 */
	private boolean checkFlightInfo(FlightRefundFlightHbBean flightRefundFlightHbBean) {
		// Returns true when no entry in refundchooselist has the same hdid, i.e. the segment is
		// new; a linear scan with ids compared by equals.
		boolean flag = true;
		for (int i = 0; i < refundchooselist.size(); i++) {
			FlightRefundChoose flightEndorseChoose = refundchooselist.get(i);
			if (flightEndorseChoose.getRefundFlight().getHdid().equals(flightRefundFlightHbBean.getHdid())) {
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	private void onclickShenqing(){
		// Validation also stores the chosen segments and passengers in the fields that the request
		// builders below read, so it must run first.
		boolean checkhbs = checkRefundHbsAndPassengers();
		if(checkhbs){
			//组装费用试算请求数据
			FlightCountTicketRefundCostRequest refundcostrequest=new FlightCountTicketRefundCostRequest();
			// Joins the non-empty chosen segment ids with commas, e.g. S1 and S2 become "S1,S2".
			StringBuffer hbidbuffer=new StringBuffer();
			for(int i=0;i<choosedHbs.size();i++){
				FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(i);
				String hdid = flightRefundFlightHbBean.getHdid();
				if(!TextUtils.isEmpty(hdid)){
					if(i!=choosedHbs.size()-1){
						hbidbuffer.append(hdid+",");
					}else{
						hbidbuffer.append(hdid);
					}
				}
			}
			List<FlightTicketRefundCostRequestInfo> phjh = new ArrayList<FlightTicketRefundCostRequestInfo>();
			// Each passenger's ph may hold several comma-separated ticket numbers; each one
			// becomes a separate entry carrying the full joined segment string and the passenger's
			// jpid.
			for(int i=0;i<choosedPassengers.size();i++){
				FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedPassengers.get(i);
				String ph = flightRefundLegPassengerBean.getPh();
				if(TextUtils.isEmpty(ph)){}else{
					String[] split = ph.split(",");
					for(int j=0;j<split.length;j++){
						 String phspilt = split[j];
						 FlightTicketRefundCostRequestInfo  requestinfo=new FlightTicketRefundCostRequestInfo();
						 requestinfo.setPh(phspilt);
						 requestinfo.setHdid(hbidbuffer.toString());
						 requestinfo.setJpid(flightRefundLegPassengerBean.getJpid());
						 phjh.add(requestinfo);
					}
				}
			}
			refundcostrequest.setPhjh(phjh);
			// The application is sent directly after the list above is built.
			doRefundRequest();
		}
	}
	
	/**
	 * @功能描述：判断是否满足可以跳转退票信息显示页面的条件
	 * @param parseJson
	 * @return
	 */
	private boolean booleanisshowrefundticketview(FlightCountTicketRefundCostResponse parseJson) {
		return true;
	}

	/**
	 * Builds the application from the order number, the reason and the current picks, then posts
	 * it; on success it opens FlightOrderRefundDetailActivity with the returned tpdh and whatflag
	 * 1, then finishes.
	 */
	private void doRefundRequest(){
		FlightApplyTicketRefundRequest applyTicketRefundRequest = getApplyTicketRefundRequest();
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.applyTicketRefund(applyTicketRefundRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {
					FlightApplyTicketRefundResponse parseJson = PraseUtils.parseJson(json,
							FlightApplyTicketRefundResponse.class);
					if(parseJson.isSuccess()){
						Intent intent = new Intent(FlightOrderRefundChooseActivity.this, FlightOrderRefundDetailActivity.class);
						intent.putExtra("refundordernumber", parseJson.getTpdh());
						intent.putExtra("whatflag", 1);
						startActivity(intent);
						finish();
					}else{
						// On a failed response the server's rtp message is returned, or a fixed
						// failure text when rtp is null; a successful path returns null.
						return parseJson.getRtp()==null?"退票申请失败!":parseJson.getRtp();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				
			}
		});
	}
	
	/**
	 * Segments are checked before passengers, so with neither picked only the segment toast shows,
	 * and choosedPassengers is not refreshed in that case.
	 */
	protected boolean checkRefundHbsAndPassengers() {
		boolean flag = true;
		choosedHbs = chooseHbInfoFragment.getChoosedHbs();
		if(choosedHbs==null||choosedHbs.size()==0){
			flag=false;
			ToastUtils.Toast_default("你还没有选择要退票的航段");
		}else{
			choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
			if(choosedPassengers==null||choosedPassengers.size()==0){
				flag=false;
				ToastUtils.Toast_default("你还没有选择要退票的乘机人");
			}
		}
		return flag;
	}

	/**
	 * @功能描述：获取提交退票申请的请求bean
	 */
	protected FlightApplyTicketRefundRequest getApplyTicketRefundRequest() {
		// Expects choosedHbs and choosedPassengers to be set by checkRefundHbsAndPassengers;
		// called before that, the loops below have no list to read.
		FlightApplyTicketRefundRequest ticketRefundRequest=new FlightApplyTicketRefundRequest();
		ticketRefundRequest.setDdbh(orn);
		if(refundreason!=null){
			String yysm = refundreason.getYysm();
			// The reason text "自愿退票" (voluntary refund) sets sfzytf to "1" with no reason code;
			// any other reason sets "0" and sends its yybh code and yysm text.
			if("自愿退票".equals(yysm)){
				ticketRefundRequest.setSfzytf("1");
				ticketRefundRequest.setTpyxsm("自愿退票");
			}else{
				ticketRefundRequest.setSfzytf("0");
				ticketRefundRequest.setTpyybh(refundreason.getYybh());
				ticketRefundRequest.setTpyxsm(refundreason.getYysm());
			}
		}
		// Same comma join as in onclickShenqing, so every entry below refers to all chosen
		// segments at once.
		StringBuffer hbidbuffer=new StringBuffer();
		for(int i=0;i<choosedHbs.size();i++){
			FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(i);
			String hdid = flightRefundFlightHbBean.getHdid();
			if(!TextUtils.isEmpty(hdid)){
				if(i!=choosedHbs.size()-1){
					hbidbuffer.append(hdid+",");
				}else{
					hbidbuffer.append(hdid);
				}
			}
		}
		List<FlightApplyTicketRefundInfo>   refunds = new ArrayList<FlightApplyTicketRefundInfo>() ;
		for(int i=0;i<choosedPassengers.size();i++){
			FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedPassengers.get(i);
			String ph = flightRefundLegPassengerBean.getPh();
			// One entry per ticket number, with phid and ph both set to that number; e.g. ph
			// "T1,T2" with segments S1 and S2 gives two entries, each with hdid "S1,S2". A
			// passenger with an empty ph adds no entry.
			if(TextUtils.isEmpty(ph)){}else{
				String[] split = ph.split(",");
				for(int j=0;j<split.length;j++){
					 String phspilt = split[j];
					 FlightApplyTicketRefundInfo refundinfo=new FlightApplyTicketRefundInfo();
					 refundinfo.setPhid(phspilt);
					 refundinfo.setPh(phspilt);
					 refundinfo.setHdid(hbidbuffer.toString());
					 refunds.add(refundinfo);
				}
			}
		}
		ticketRefundRequest.setPhjh(refunds);
		return ticketRefundRequest;
	}
	
}
