/*
 * Builds and submits a train ticket order. It reads the chosen train from CacheTrainB2GData and
 * turns its seat set into zwdxlt. It mounts the train, insurance, service, passenger, contact,
 * travel-info and bottom-price fragments in one transaction. refreshPrice rebuilds the price
 * breakdown from the seat price, passenger counts, service fee and chosen insurance, then pushes
 * it with a submit button to the bottom fragment. Submitting runs checks that depend on
 * apptraveltype and CacheB2GData.searchType, fills the shared TrainCreateOrderRequest and sends it
 * through TrainLogic. A stored 12306 account drives the account header and is attached to every
 * passenger entry.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 填写订单
 * 
 */
@ContentView(R.layout.activity_train_write_order)
public class TrainWriteOrderActivity extends BaseActivity  {
	/**
	 * Its back button goes through onfinish, so leaving the page always asks for confirmation
	 * first.
	 */
	@ViewInject(R.id.orderEditTopView)
	TopView orderEditTopView;
	/**
	 * Its chosen seat supplies the seat type written into every passenger entry by transformation.
	 */
	public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();// 车次frangment
	/**
	 * Source of the chosen contacts and of the counts peopleNum, chengren and ertong used in
	 * pricing. It also starts the edit screens opened by yzclxx, so their results go back to this
	 * fragment.
	 */
	public TrainSelectPassengerFragment trainSelectPassengerFragment = new TrainSelectPassengerFragment();
	/**
	 * Request code for editing an adult passenger from yzclxx; the result goes to
	 * trainSelectPassengerFragment, not to onActivityResult here.
	 */
	private static final int EDITESSENCODE = 102;
	/**
	 * initView replaces this instance with a new one before attaching it, so the initializer's
	 * object is never shown.
	 */
	public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment(); // 选保险
	/**
	 * Also recreated in initView; setFwf later fills in its fee text.
	 */
	public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();
	public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
	public ContactFragment contactFragment = new ContactFragment(); // 联系人信息fragment

	/**
	 * Bottom bar showing the total, the price breakdown and the submit button; only refreshPrice
	 * feeds it.
	 */
	public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
	@ViewInject(R.id.ll_checixinxi)
	LinearLayout ll_checixinxi; // 车次（选坐席）

	/**
	 * True after the insurance callback delivers a non-null list, false after it delivers null.
	 */
	public boolean isHaveInsurance;
	/**
	 * Seat list built from the train's zwjh. It stays null when the train or its seat set is
	 * missing, and formatPriceData then leaves out the ticket group.
	 */
	private List<TrainZwdx> zwdxlt;
	@ViewInject(R.id.ll_again_seat)
	LinearLayout ll_again_seat; // 乘客信息
	@ViewInject(R.id.ll_contacts)
	LinearLayout ll_contacts;// 联系人
	@ViewInject(R.id.ll_insurance_services)
	LinearLayout ll_insurance_services;
	/**
	 * Insurance types chosen in insuranceFragment; null means no insurance and leaves out the
	 * insurance group.
	 */
	ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;

	@ViewInject(R.id.ll_chailvzhongxin)
	LinearLayout ll_chailvzhongxin; // 差旅中心
	/**
	 * Whether the passenger accepts a standing ticket. It starts true, isAcceptNOTicket toggles
	 * it, and request() sends it as "1" or "0".
	 */
	public boolean sfjswz = true;
	@ViewInject(R.id.iv_no_seat)
	ImageView iv_no_seat; // 是否接受无座
	@ViewInject(R.id.rl_place_order)
	RelativeLayout rl_place_order; // 立即预订
	@ViewInject(R.id.jieshouwuzuo_layout)
	RelativeLayout jieshouwuzuo_layout; // 是否接受无座布局
	@ViewInject(R.id.name_12306)
	TextView name_12306;
	@ViewInject(R.id.change_account_tv)
	TextView change_account_tv;
	@ViewInject(R.id.name_12306_tip_tv)
	TextView name_12306_tip_tv;
	@ViewInject(R.id.ll_services_layout)
	LinearLayout ll_services_layout;
	/**
	 * Per-person service fee as decimal text, set through setFwf; a blank value leaves out the
	 * service-fee group.
	 */
	public String fwf;
	/**
	 * Only the button titled "提交订单" acts. After the passenger count check, a B2G order in flow one
	 * must pass yzclxx. On a travel-policy violation, gkfs "1" asks for confirmation, "2" blocks
	 * with a notice, and any other value shows a failure toast. B2G flow two and B2C submit
	 * directly. Any other type or searchType does nothing.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			if (config.getTitle().equals("提交订单")) { // 提交订单
				submitfragment.dissPopWindow();
				// calculatenumber gates every submission path; when it is false, nothing below
				// runs.
				if (trainSelectPassengerFragment.calculatenumber()) { // 判断核对人数
					if ("B2G".equals(apptraveltype)) {
						if (CacheB2GData.searchType == 1) {
							if (yzclxx()) // 验证差旅信息
							{
								if (CacheTrainB2GData.getInstance().isViolate()) // 是否违背差旅
								{
									if ("1".equals(trainSelectPassengerFragment.getGkfs())) {
										TrainLogic.TextDialog(TrainWriteOrderActivity.this, "违背提醒", "违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续预订？", new DialogInterface() {

											@Override
											public void execute() {
												executeJump(); // 立即预订
											}
										});
									} else if ("2".equals(trainSelectPassengerFragment.getGkfs())) {
										TrainLogic.travleViolationPromotDialog(TrainWriteOrderActivity.this, "违背提醒", "由于管控方式设定不允许预订，请重新选择车次座席");
									} else {
										ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
									}
								} else {
									executeJump(); // 立即预订
								}

							}
						} else if (CacheB2GData.searchType == 2) { // 流程二
							executeJump(); // 立即预订
						}
					} else if ("B2C".equals(apptraveltype)) {
						executeJump(); // 立即预订
					}

				}
			}

		}
	};

	/**
	 * initDate runs first so that trainCcdx and zwdxlt exist before refreshPrice builds the ticket
	 * group. Swipe-back is turned off, so leaving goes through the back key or the top-bar
	 * handler, both of which confirm.
	 */
	@Override
	public void initWidget() {
		initDate();
		initView();
		init12306View();
		refreshPrice();
		setSwipeBackEnable(false);
	}

	/**
	 * Returns early when no train or no seats are cached; then no insurance-match request is sent
	 * and zwdxlt stays null.
	 */
	private void initDate() {

		TrainAssembleListData assembleListData = new TrainAssembleListData();
		trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
		if (trainCcdx == null || trainCcdx.getZwjh() == null || trainCcdx.getZwjh().isEmpty())
			return;
		zwdxlt = assembleListData.SeatBackList(trainCcdx.getZwjh());

		MatchTrainBxRequest bxRequest = new MatchTrainBxRequest();
		bxRequest.setYwlx("1");
		// Departure time sent for insurance matching is the query date, a space, then the train's
		// departure time.
		bxRequest.setCfsj(CacheTrainB2GData.getInstance().getQueryTime() + " " + trainCcdx.getCfsj());
		// Only a B2G order sends its flow number as cllx.
		if ("B2G".equals(apptraveltype)) {
			bxRequest.setCllx(String.valueOf(CacheB2GData.searchType));
		}
		TrainLogic.matchTrainBxRequest(TrainWriteOrderActivity.this, bxRequest);
	}

	/**
	 * Each fragment is placed into its container only if not yet added, and any stale child views
	 * are cleared first. All placements share one transaction committed once.
	 */
	private void initView() {
		orderEditTopView.setTitle("填写订单");
		orderEditTopView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				onfinish();
			}
		});

		// TYPE 1 marks the train order for the shared travel-info fragment. SEARCHTYPE and
		// ISWEIBEI pass the current flow and the violation flag.
		Bundle bundle_travel = new Bundle();
		bundle_travel.putInt("TYPE", 1); // 标识是机票还是火车票
		bundle_travel.putInt("SEARCHTYPE", CacheB2GData.searchType);
		bundle_travel.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance().isViolate());
		commonOrderEditTravelinfoFragment.setArguments(bundle_travel);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ts = fm.beginTransaction();
		if (!traincheciFragment.isAdded()) {
			if (ll_checixinxi.getChildCount() > 0)
				ll_checixinxi.removeAllViews();
			ts.replace(R.id.ll_checixinxi, traincheciFragment);
		}

		insuranceFragment = new CommonOrderEditInsuranceFragment();
		Bundle bundle_insurance = new Bundle();
		bundle_insurance.putInt("TYPE", 1); // 标识是机票还是火车票
		// The callback keeps commonInsuranceTypeInfos, isHaveInsurance and the request's bxjh in
		// step with the chosen insurance, then recomputes the price. A null list clears all three.
		insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() { //刷新价格
			
			@Override
			public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceInfoList) {
				if(insuranceInfoList!=null){
					commonInsuranceTypeInfos=insuranceInfoList;
					isHaveInsurance=true;
					request.setBxjh(TrainLogic.formatInsuranceInfo(insuranceInfoList));
					refreshPrice();
				}else{
					commonInsuranceTypeInfos=null;
					isHaveInsurance=false;
					request.setBxjh(null);
					refreshPrice();
				}
			}
		});
		insuranceFragment.setArguments(bundle_insurance);
		if (!insuranceFragment.isAdded()) {
			if (ll_insurance_services.getChildCount() > 0)
				ll_insurance_services.removeAllViews();
			ts.replace(R.id.ll_insurance_services, insuranceFragment);
		}

		serviceFragment = new CommonOrderEditServiceInfoFragment();
		if (!serviceFragment.isAdded()) {
			if (ll_services_layout.getChildCount() > 0)
				ll_services_layout.removeAllViews();
			ts.replace(R.id.ll_services_layout, serviceFragment);
		}

		if (!trainSelectPassengerFragment.isAdded()) {//乘客信息
			if (ll_again_seat.getChildCount() > 0)
				ll_again_seat.removeAllViews();
			ts.replace(R.id.ll_again_seat, trainSelectPassengerFragment);
		}

		if (!contactFragment.isAdded()) {
			if (ll_contacts.getChildCount() > 0)
				ll_contacts.removeAllViews(); // 联系人
			ts.replace(R.id.ll_contacts, contactFragment);
		}

		if (!submitfragment.isAdded()) // 立即预定按钮
		{
			if (rl_place_order.getChildCount() > 0)
				rl_place_order.removeAllViews();
			ts.replace(R.id.rl_place_order, submitfragment);
		}

		// The travel-info fragment is attached only for B2G orders; its container is cleared
		// either way.
		if (!commonOrderEditTravelinfoFragment.isAdded()) // 差旅中心
		{
			if (ll_chailvzhongxin.getChildCount() > 0)
				ll_chailvzhongxin.removeAllViews();
			if (apptraveltype.equals("B2G")) {
				ts.replace(R.id.ll_chailvzhongxin, commonOrderEditTravelinfoFragment);
			}
		}
		ts.commit();

		// The travel-center area is visible only for a B2G order in flow one, matching the only
		// case where yzclxx and the travel fields in request() are used.
		if (apptraveltype.equals("B2G")) {
			if (CacheB2GData.searchType == 1) { // 流程一
				SetViewUtils.setVisible(ll_chailvzhongxin, true);

			} else {
				SetViewUtils.setVisible(ll_chailvzhongxin, false);
			}
		} else {
			SetViewUtils.setVisible(ll_chailvzhongxin, false);
		}
		
	

		// Tells the train fragment it is shown inside the order page.
		Bundle bundle = new Bundle();
		bundle.putBoolean("TrainWriteOrder", true);
		traincheciFragment.setArguments(bundle);
	}
	/**
	 * Shows the standing-ticket choice only when the seat name is "硬座" or "二等座". A blank or any
	 * other name hides it.
	 */
	public void refreshNoSeat(String isSeat){
		if( StringUtils.isNotBlank(isSeat )&&
				( "硬座".equals(isSeat)||"二等座".equals(isSeat))  ){
			SetViewUtils.setVisible(jieshouwuzuo_layout, true);
		}else{
			SetViewUtils.setVisible(jieshouwuzuo_layout, false);
		}
	
	}
	/**
	 * Train taken from the cache in initDate; request() reads the cache again instead of this
	 * field.
	 */
	public TrainCcdx trainCcdx;

	/**
	 * Builds up to three groups: ticket, service fee and insurance. The ticket group needs both
	 * seats and at least one chosen passenger. Its unit price is the cpjg of the seat at the
	 * cached selection index, and the adult and child lines use that same price. Example: cpjg
	 * "100.5" with 2 adults and 1 child gives peopleNum 3 and a total of 301.5. A non-numeric cpjg
	 * or fwf makes Double.parseDouble throw NumberFormatException.
	 */
	private ArrayList<PriceInfo> formatPriceData() {
		ArrayList<PriceInfo> priceInfoList = new ArrayList<PriceInfo>();
		if (zwdxlt != null && !zwdxlt.isEmpty()) {
			double ticketSinglePrice = Double.parseDouble(zwdxlt.get(CacheTrainB2GData.getInstance().getSelect_int()).getCpjg());// 单票价格 票面费
			double ticketPrice = ticketSinglePrice * trainSelectPassengerFragment.peopleNum; // 票面费总价
			List<Contact> listContact = trainSelectPassengerFragment.getChoose(); // 选择的乘客
			if (listContact != null && !listContact.isEmpty()) {
				//票价
				PriceInfo priceInfoTicket = new PriceInfo();
				priceInfoTicket.setName("票价");
				priceInfoTicket.setTotoalPrice(ticketPrice);
				ArrayList<PriceItem> priceItemsticket = new ArrayList<PriceItem>(); 
				if (trainSelectPassengerFragment.chengren > 0) {
					PriceItem  itemPrice = new PriceItem();
					itemPrice.setType(3);
					itemPrice.setName("成人");
					itemPrice.setUnitPrice(String.valueOf(ticketSinglePrice));
					itemPrice.setNumber(trainSelectPassengerFragment.chengren);
					priceItemsticket.add(itemPrice);
				}
				if (trainSelectPassengerFragment.ertong > 0) {
					PriceItem  itemPrice = new PriceItem();
					itemPrice.setType(3);
					itemPrice.setName("儿童");
					itemPrice.setUnitPrice(String.valueOf(ticketSinglePrice));
					itemPrice.setNumber(trainSelectPassengerFragment.ertong);
					priceItemsticket.add(itemPrice);
				}
				priceInfoTicket.setFjjh(priceItemsticket);
				priceInfoList.add(priceInfoTicket);
			}
		}
		
		//服务费 
		if(StringUtils.isNotBlank(fwf)){
			PriceInfo priceInfoFuWu = new PriceInfo();
			priceInfoFuWu.setName("服务费");
			priceInfoFuWu.setTotoalPrice(Double.parseDouble(fwf)*trainSelectPassengerFragment.peopleNum);
			ArrayList<PriceItem> priceItemsFuWu = new ArrayList<PriceItem>(); 
			PriceItem  fujiaFei = new PriceItem();
			fujiaFei.setType(3);
			fujiaFei.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
			fujiaFei.setNumber(trainSelectPassengerFragment.peopleNum);
			priceItemsFuWu.add(fujiaFei);
			priceInfoFuWu.setFjjh(priceItemsFuWu);
			priceInfoList.add(priceInfoFuWu);
		}

		// 保险

		if(commonInsuranceTypeInfos != null){
			String insurancePrice=String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
			if(0!=Double.parseDouble(insurancePrice)){
				PriceInfo priceInfoBaoxian = new PriceInfo();
				priceInfoBaoxian.setName("保险费");													
				priceInfoBaoxian.setTotoalPrice(Double.parseDouble(insurancePrice)*trainSelectPassengerFragment.peopleNum);
				ArrayList<PriceItem> priceItemsBaoxian = new ArrayList<PriceItem>(); 
				for(int i =0;i<commonInsuranceTypeInfos.size();i++){
					PriceItem  fujiaFei = new PriceItem();
					fujiaFei.setType(3);
					fujiaFei.setName(commonInsuranceTypeInfos.get(i).getBxmc());
					fujiaFei.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
					fujiaFei.setPersionNum(trainSelectPassengerFragment.peopleNum);
					fujiaFei.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
					priceItemsBaoxian.add(fujiaFei);
				}
				priceInfoBaoxian.setFjjh(priceItemsBaoxian);
				priceInfoList.add(priceInfoBaoxian);
			}
		}
		
		return priceInfoList;
	}

	/**
	 * Totals are added as BigDecimal values built from their string forms, so 0.1 plus 0.2 gives
	 * 0.3 instead of a binary-rounding result. The button list and listener are rebuilt on every
	 * refresh.
	 */
	public void refreshPrice() {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> list = formatPriceData();
		double price = 0;
		for (PriceInfo info : list) {
			if (info != null) {
				price = new BigDecimal(String.valueOf(price)).add(new BigDecimal(String.valueOf(info.getTotoalPrice()))).doubleValue();
			}
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
		submitfragment.refreshPriceData(list);
		ArrayList<GroupButton.ButtonConfig> bl = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig bc = new GroupButton.ButtonConfig("提交订单");
		bl.add(bc);
		bottomPriceInfo.setButtons(bl);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * One request object for the page's life. The insurance callback writes bxjh into it early,
	 * and request() fills the rest at submit time. Fields set only on some paths, such as the
	 * violation reason, stay from an earlier attempt.
	 */
	TrainCreateOrderRequest request = new TrainCreateOrderRequest();

	/**
	 * 执行跳转验证并提交订单接口
	 */
	public void executeJump() {
		TrainLogic.trainOrderRequest(request(), this); // 立即预订
	}

	/**
	 * 传入订单信息
	 */
	private TrainCreateOrderRequest request() {
		Contact contact = contactFragment.getContact(); // 联系人
		// 车次信息
		TrainCcdx train = CacheTrainB2GData.getInstance().getTrainCcdx();

		request.setCch(train.getCch());
		request.setCfzd(train.getCfzd());
		request.setDdzd(train.getDdzd());
		request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
		request.setDdrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), train.getYxts()));
		request.setCfsj(train.getCfsj());
		request.setDdsj(train.getDdsj());
		request.setLxr(contact.getName());
		request.setLxsj(contact.getPhone());
		request.setLxyx(contact.getEml());
		request.setSfwz(sfjswz ? "1" : "0");   //无座是否接受
		request.setCkjh(transformation()); // 取票人集合
		if ("B2G".equals(apptraveltype)) {
			request.setCllx(String.valueOf(CacheB2GData.searchType));
			if (1 == CacheB2GData.searchType) {
				if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo() != null) {
					request.setClsx(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getTravelitems()); // 差旅事项
					request.setCcsqdh(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getApn()); // 审批单号
					if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx() != null)
						request.setXmdh(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx().getBh()); // 项目代号
					if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getReason() != null && CacheTrainB2GData.getInstance().isViolate()) // 违背差旅时
					{
						request.setWbyybh(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getReason().getBh()); // 违背原因编号
						request.setWbyysm(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getReason().getYy()); // 违背原因
					}
				}
			}
		}

		return request;
	}

	/**
	 * Reads the chosen seat type before the empty check, so the train fragment must already have a
	 * chosen seat. For each chosen contact it builds one entry carrying name, ticket type, phone,
	 * birthday, identity document, seat type and 12306 credentials when stored. Returns an empty
	 * list when no passengers are chosen.
	 */
	public List<TrainCkdx> transformation() {
		List<TrainCkdx> listTrainCkdx = new ArrayList<TrainCkdx>();
		List<Contact> listContact = trainSelectPassengerFragment.getChoose();
		// 车次坐席Bm
		String zwbm = traincheciFragment.getChooseTrainZwdx().getZwlx();
		if (listContact == null || listContact.isEmpty())
			return listTrainCkdx;
		for (Contact item : listContact) {
			TrainCkdx tc = new TrainCkdx();
			tc.setCkid(item.getEmpId()); // 取票人唯一标识
			tc.setCplx(item.getTicketType()); // (1.成人票,2.儿童票)
			tc.setCksj(item.getPhone()); // 取票人手机
			// A child ticket with an adult name is collected under the adult's name and carries
			// the child's name separately. Otherwise the passenger's own name is used.
			if ("2".equals(item.getTicketType()) && StringUtils.isNotBlank(item.getAdultName())) { // 儿童票

				tc.setCkmc(item.getAdultName()); // 取票人姓名
				tc.setEtmc(item.getName()); // 儿童姓名
			} else
				tc.setCkmc(item.getName()); // 取票人（乘机人）姓名
			tc.setCsrq(item.getBirthday());

			// Cost center and per-passenger violation items are sent only in B2G flow one, and the
			// violation items only for contacts flagged as violating.
			if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.searchType) {
				tc.setCbzx(item.getCct());
				if (item.isContactIsWeibei()) {
					tc.setWbsxdh(item.getWbsx()); // 事项编号
					tc.setWbsxsm(item.getWbsxmc()); // 事项说明
				}
			}
			// The document comes from TrainLogic.getUseZJDX; its type code is converted by
			// OrderLogic.formatCardTypeByNew. When no document is found, both fields stay unset.
			ZJDX zjdx = TrainLogic.getUseZJDX(item); // 证件号码
			if (zjdx != null) {
				String cardNumber = zjdx.getZjhm();
				String cardType = OrderLogic.formatCardTypeByNew(zjdx.getZjlx());
				tc.setZjlx(cardType); // 证件类型
				tc.setZjhm(cardNumber); // 证件号码
			}
			// The same stored 12306 account and encoded password go on every passenger entry; the
			// password passes through DesEncode.encryptBase64.
			if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
				Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
				tc.setGwzh(account.getAccount());
				tc.setGwmm(DesEncode.encryptBase64(account.getPassword()));
			}
			tc.setZwlx(zwbm); // 选的坐席
			listTrainCkdx.add(tc);
		}
		return listTrainCkdx;
	}

	/**
	 * 验证差旅信息
	 * 
	 * @return
	 */
	public boolean yzclxx() {
		BookOrderTravelInfoIsCompleteResault result = CommonlyLogic.booleanBookOrderIsComplete(3, trainSelectPassengerFragment.getChoose(), CacheB2GData.searchType, commonOrderEditTravelinfoFragment.getCurrentTravelInfo(),
				TrainWriteOrderActivity.this, CacheTrainB2GData.getInstance().isViolate());
		if (result != null) {
			if (result.getType() == 0) { // 差旅信息待补充
				commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
			} else { // 乘客信息待补充
				Contact contact = result.getContact();
				// Records which passenger is being edited, so the returned result can update the
				// right entry.
				trainSelectPassengerFragment.editCurrent = result.getIndex();
				Intent intent = new Intent();
				if (contact != null) {
					// A child ticket opens the child ticket editor with the full passenger list
					// and CHILDCODE. Any other ticket opens the regular passenger editor with
					// EDITESSENCODE.
					if ("2".equals(contact.getTicketType())) { // 儿童票
						intent.setClass(this, TrainAddChildTicketActivity.class);
						intent.putExtra("people", (Serializable) trainSelectPassengerFragment.getChoose());
						intent.putExtra("isEdites", true);
						intent.putExtra("trainWriteEdite", contact); // 编辑的联系人
						trainSelectPassengerFragment.startActivityForResult(intent, CHILDCODE);
						ToastUtils.Toast_default("请用成人证件订票");
					} else {
						intent.setClass(this, RegularPassengerEditActivity.class);
						intent.putExtra("YYCJ", 3);
						intent.putExtra("TYPE", 1);
						intent.putExtra("MODEL", 1);
						intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
						intent.putExtra("Contact", contact);
						trainSelectPassengerFragment.startActivityForResult(intent, EDITESSENCODE);
					}
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * 点击返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key is consumed because true is always returned; only the back key acts, and it
		// goes to the confirmation in onfinish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onfinish();
		}
		return true;
	}

	/**
	 * On confirm, it resets the cached seat selection index to 0 before closing, so the next order
	 * page starts from the first seat.
	 */
	public void onfinish() {
		TrainLogic.TextDialog(TrainWriteOrderActivity.this, "提示", "您的订单尚未完成，是否确定要离开当前页面？", new DialogInterface() {

			@Override
			public void execute() {
				CacheTrainB2GData.getInstance().setSelect_int(0);
				TrainWriteOrderActivity.this.finish();
			}
		});
	}

	// 是否接收无座
	public void isAcceptNOTicket(View v) {
		if (!sfjswz) {
			iv_no_seat.setImageResource(R.mipmap.table_on);
			sfjswz = true;
		} else {
			iv_no_seat.setImageResource(R.mipmap.table_off);
			sfjswz = false;
		}
	}


	/**
	 * Request code for the child ticket editor started from yzclxx.
	 */
	public static final int CHILDCODE = 104;
	/**
	 * 点击12306账号
	 */

	public void ll_12306(View view) {
		Intent intent = new Intent(this, TrainAdd12306AccountActivity.class);
		intent.putExtra("RegisterState", registerState);
		startActivityForResult(intent, 100);
	}

	/**
	 * 1 when a usable 12306 account is shown, 0 otherwise.
	 */
	int registerState;

	/**
	 * An account counts as logged in only if both its account and password are non-blank. The
	 * header then shows account.getName, not the account string.
	 */
	private void init12306View() {
		if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
			Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
			String name = account.getAccount();
			String password = account.getPassword();
			if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(password)) {
				register12306(account.getName());
			} else {
				unRegister12306();
			}
		} else {
			unRegister12306();
		}
	}

	private void register12306(String name) {

		registerState = 1;
		SetViewUtils.setView(name_12306, name);
		SetViewUtils.setView(change_account_tv, "切换账号");
		SetViewUtils.setView(name_12306_tip_tv, "优先使用12306账号购票");
	}

	/**
	 * Clears the switch-account text and shows the not-logged-in prompt in a pale color.
	 */
	private void unRegister12306() {
		registerState = 0;
		SetViewUtils.setView(name_12306, "登录12306账号(未登录)");
		SetViewUtils.setTextColor(this, name_12306, R.color.text_pale_black);
		SetViewUtils.setView(change_account_tv, "");
		SetViewUtils.setView(name_12306_tip_tv, "出票更快，成功率更高");

	}

	/**
	 * Only request 100 is handled. The State extra defaults to 0 and logs out the header. State 1
	 * with no stored account leaves the header unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (100 == requestCode) {
			if (null != data) {
				registerState = data.getIntExtra("State", 0);

				if (registerState == 0) {
					unRegister12306();
				} else if (1 == registerState) {
					Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
					if (account != null) {
						String name = account.getName();
						register12306(name);

					}
				}
			}
		}
	}

	/**
	 * A non-blank fee shows the service area with "￥fee/人" and recomputes the price. A blank fee
	 * only hides the area.
	 */
	public void setFwf(String fwf) {
		this.fwf = fwf;
		if (StringUtils.isNotBlank(fwf)) {
			SetViewUtils.setVisible(ll_services_layout, true);
			serviceFragment.refreshServiceInfoViewShow("￥" + fwf + "/人", "");
			serviceFragment.isVisibleNotice(false);
			refreshPrice();
		} else {
			SetViewUtils.setVisible(ll_services_layout, false);
		}

	}

}
