/*
 * Builds the order-entry screen for an airport service product and submits the order. initWidget
 * fills argument bundles, adds the section fragments in one transaction (the docking section only
 * for product type 05000501, the travel-info section only for B2G with search type 1), then runs
 * initData and initBottomPrice. The submit button in the bottom price bar validates each section
 * in turn and then calls creatOrder. creatOrder gathers every fragment's input into the shared
 * request and posts it. Back presses close the price popup first, otherwise they go through a
 * confirm-exit dialog.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.fragment.AirportServiceDockingFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceOrderInfoFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceRuleFragment;
import cn.fenritor.android.airportservice.request.AirportServiceCreateOrderRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCreateOrderResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务填写订单Activity
 * 
 */
@ContentView(R.layout.airport_service_order_edit_activity)
public class AirportServiceOrderEditActivity extends BaseActivity {

	@ViewInject(R.id.airport_service_order_edit_topview)
	TopView topView;
	@ViewInject(R.id.airport_service_order_edit_rule_lly)
	LinearLayout rule_lly;
	@ViewInject(R.id.airport_service_order_edit_book_info_lly)
	LinearLayout book_info_lly;
	@ViewInject(R.id.airport_service_order_edit_use_people_info_lly)
	LinearLayout use_people_info_lly;
	@ViewInject(R.id.airport_service_order_edit_docking_people_info_lly)
	LinearLayout docking_people_info_lly;
	@ViewInject(R.id.airport_service_order_edit_invoice_lly)
	LinearLayout invoice_lly;
	@ViewInject(R.id.airport_service_order_edit_contact_info_lly)
	LinearLayout contact_info_lly;
	@ViewInject(R.id.airport_service_order_edit_bottom_price)
	LinearLayout bottom_price;

	@ViewInject(R.id.airport_service_order_edit_place_lly)
	RelativeLayout place_lly;
	@ViewInject(R.id.airport_service_order_edit_place_tv)
	TextView place_tv;
	@ViewInject(R.id.airport_service_order_edit_place_img)
	ImageView place_img;

	@ViewInject(R.id.airport_service_order_edit_travel_info_lly)
	LinearLayout travel_info_lly;

	/**
	 * Fragment instances are created with the activity and reused by both initWidget (when they
	 * are added) and the submit and request-building code (when their input is read).
	 */
	AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
	AirportServiceOrderInfoFragment orderInfoFragment = new AirportServiceOrderInfoFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
	AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
	CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();
	ContactFragment contactFragment = new ContactFragment();
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	/**
	 * Created once in initBottomPrice and then updated in place by refreshBottomPrice, so
	 * refreshBottomPrice must not run before initBottomPrice.
	 */
	private BottomPriceInfo bottomPriceInfo;
	/**
	 * Built lazily on the first back press and then reused; onKeyDown also checks it to tell
	 * whether the exit prompt is showing.
	 */
	CustomDialog dialog;
	AirportServiceProduct product;
	boolean isShown = true;

	/**
	 * Product type code saved here so the submit listener and setCreatOrderRequest can tell
	 * whether the docking section was added.
	 */
	String productId;
	/**
	 * One request object per screen; setCreatOrderRequest writes into it before each submit, so
	 * fields set by an earlier attempt stay unless overwritten.
	 */
	AirportServiceCreateOrderRequest request;

	@Override
	public void initWidget() {
		// Local read of the cached product; in this method it only supplies the product type code.
		AirportServiceProduct product = AirportServiceCache.getInstance().product;
		request = new AirportServiceCreateOrderRequest();
		topView.setTitle("填写订单");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				doFinish();
			}
		});
		// 使用方法
		Bundle bundle = new Bundle();
		// The same bundle is given to both orderInfoFragment and dockingFragment, so both receive
		// SYCJ = 2.
		bundle.putInt("SYCJ", 2);
		orderInfoFragment.setArguments(bundle);
		dockingFragment.setArguments(bundle);
		// 使用人信息
		Bundle bundle2 = new Bundle();
		bundle2.putInt("MODEL", 2);
		visitorInfoFragment.setArguments(bundle2);
		// 发票信息
		Bundle bundle3 = new Bundle();
		bundle3.putInt("TYPE", 3);
		// The search type is passed to the invoice section only for the B2G app type.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			bundle3.putInt("SEARCHTYPE", CacheB2GData.searchType);
		}
		bundle3.putInt("SCENARIOS", 2);
		distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {

			@Override
			public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo currentdeliverinfo) {

			}
		});
		distributionInfoFragment.setArguments(bundle3);
		// 差旅信息
		Bundle bundle4 = new Bundle();
		// Unlike the invoice bundle, the travel-info bundle always carries the search type, but
		// the fragment is only added for B2G with search type 1.
		bundle4.putInt("SEARCHTYPE", CacheB2GData.searchType);
		bundle4.putInt("TYPE", 10);
		bundle4.putBoolean("ISWEIBEI", false);
		travelinfoFragment.setArguments(bundle4);
		// 加载Fragment
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// These five sections are always added; the docking and travel-info sections are added
		// below depending on product and app type.
		fragmentTransaction.add(R.id.airport_service_order_edit_rule_lly, ruleFragment).add(R.id.airport_service_order_edit_book_info_lly, orderInfoFragment)
				.add(R.id.airport_service_order_edit_use_people_info_lly, visitorInfoFragment).add(R.id.airport_service_order_edit_contact_info_lly, contactFragment)
				.add(R.id.airport_service_order_edit_bottom_price, bottomPriceFragment);
		// Needs the cached product; the type code decides whether the docking section is shown.
		productId = product.getCplx();
		if ("05000501".equals(productId)) {
			SetViewUtils.setVisible(docking_people_info_lly, true);
			fragmentTransaction.add(R.id.airport_service_order_edit_docking_people_info_lly, dockingFragment);
		} else {
			SetViewUtils.setVisible(docking_people_info_lly, false);
		}

		// Same condition as in the submit listener and in setCreatOrderRequest, so the travel-info
		// section is validated and read only when it was added.
		if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
			SetViewUtils.setVisible(travel_info_lly, true);
			fragmentTransaction.add(R.id.airport_service_order_edit_travel_info_lly, travelinfoFragment);
		}
		// commit() schedules the transaction, so the fragments may not have views yet when
		// initData runs; initData therefore delays its rule refresh.
		fragmentTransaction.commit();
		// initData must run before initBottomPrice because it assigns the product field that
		// initBottomPrice reads.
		initData();
		initBottomPrice();
	}

	/**
	 * 初始化底部悬浮窗数据
	 */
	private void initBottomPrice() {
		// The bar gets a single "提交订单" button, and its click listener oscl matches on that exact
		// title.
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("提交订单");
		buttonConfigs.add(buttonConfig);
		// A zero or negative unit price leaves the price unset; the starting price is one unit,
		// before refreshBottomPrice multiplies it by the visitor count.
		if (product.getDj() > 0) {
			bottomPriceInfo.setPrice(product.getDj() + "");
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setButtons(buttonConfigs);
		// Handles clicks on the bottom bar buttons.
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Runs the checks in screen order and stops at the first failed one: time and flight,
	 * visitors, docking person (product 05000501 only), contact, then the B2G travel check; the
	 * true arguments are passed through to each check.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
			if (buttonConfig.getTitle().equals("提交订单")) {
				if (orderInfoFragment.checkInChooseTime(true) && visitorInfoFragment.checkInVisitorInfo()) {
					boolean isnext = true;
					if ("05000501".equals(productId)) {// 当机场服务为接机查询时，需要对接人员信息
						isnext = dockingFragment.checkInDockingContact(true);
					}
					if (isnext) {
						if (contactFragment.checkInput(true)) {
							if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
								// Completeness check for B2G search type 1, using the visitors and
								// the chosen travel info; a null result means complete, and any
								// other result leaves the order unsubmitted.
								BookOrderTravelInfoIsCompleteResault completerResault = CommonlyLogic.booleanBookOrderIsComplete(27,
										visitorInfoFragment.getContacts(), CacheB2GData.getSearchType(), travelinfoFragment.getCurrentTravelInfo(),
										AirportServiceOrderEditActivity.this, false);
								if (completerResault == null) {
									creatOrder();
								}
							} else {
								creatOrder();
							}
						}
					}
				}
			}
		}

	};

	/**
	 * 提交订单
	 */
	private void creatOrder() {
		// Fills the request from the fragments right before sending, so it reflects the input that
		// just passed validation.
		setCreatOrderRequest();
		// Sends the request as XML through ProgressDialog; on failure only a network-error toast
		// is shown and the screen stays as is.
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).AIRSER_B2C_createOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						ToastUtils.Toast_default("网络异常,请重试");
					}

					@Override
					public String onSuccess(String result) {
						// On success, opens the order details screen with the returned order
						// number and model 3; otherwise shows the server's message, or a generic
						// failure text when that message is blank.
						AirportServiceCreateOrderResponse response = PraseUtils.parseJson(result, AirportServiceCreateOrderResponse.class);
						if (response.isSuccess()) {
							Intent intent = new Intent(AirportServiceOrderEditActivity.this, AirportServiceOrderDetailsActivity.class);
							intent.putExtra("OrderNumber",response.getDdbh());
							intent.putExtra("model", 3);
							startActivity(intent);
							VeApplication.clean_acitivitys(AirportServiceOrderDetailsActivity.class);
						} else {
							if (StringUtils.isNotBlank(response.getRtp())) {
								ToastUtils.Toast_default(response.getRtp());
							} else {
								ToastUtils.Toast_default("生成订单失败");
							}
						}
						return null;
					}

				});
	}

	/**
	 * 封装订单信息
	 */
	private void setCreatOrderRequest() {
		// The hcid is copied only when the product was found in the cache.
		if (product != null) {
			request.setHcid(product.getHcid());
		}
		Contact contact = contactFragment.getContact();
		request.setSysj(orderInfoFragment.getCurrentChooseTime());
		request.setHbcch(orderInfoFragment.getFlightNumber());
		request.setLxr(contact.getName());
		request.setLxrsj(contact.getPhone());
		request.setLxryx(contact.getEml());

		/**
		 * 使用人信息
		 */
		ArrayList<Contact> contacts = visitorInfoFragment.getContacts();
		// Builds one passenger entry per visitor, in visitor order; with no visitors the list sent
		// is empty.
		ArrayList<AirportServicePassengerInfo> cklist = new ArrayList<AirportServicePassengerInfo>();
		for (int i = 0; i < contacts.size(); i++) {
			Contact con = contacts.get(i);
			AirportServicePassengerInfo passengerInfo = new AirportServicePassengerInfo();
			passengerInfo.setKhxm(con.getName());
			passengerInfo.setKhdh(con.getPhone());
			// Only the first document of each visitor is sent; a null document list leaves
			// document type and number unset.
			if (con.getZjjh() != null) {
				ZJDX zjdx = con.getZjjh().get(0);
				if (zjdx != null) {
					passengerInfo.setZjlx(zjdx.getZjlx());
					passengerInfo.setZjh(zjdx.getZjhm());
				}
			}
			// The two cost-center fields are filled only in the B2G search type 1 flow, matching
			// where the travel section exists.
			if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
				passengerInfo.setVip_cbzxdh(con.getCct());
				passengerInfo.setVip_cbzxmc(con.getCmc());
			}
			cklist.add(passengerInfo);
		}
		request.setKhjh(cklist);
		/**
		 * 接机人信息
		 */
		if ("05000501".equals(productId)) {// 当机场服务为接机查询时，需要对接人员信息
			// The docking fields are sent only for product 05000501, and only when the docking
			// section returns a person.
			Contact dockingContact = dockingFragment.getCurrent();
			if (dockingContact != null) {
				request.setJkrxm(dockingContact.getName());
				request.setJkrdh(dockingContact.getPhone());
				// Sex is mapped as "M" to "1" and "F" to "2"; any other value leaves the field
				// unset.
				if ("M".equals(dockingContact.getSex())) {
					request.setJkrxb("1");
				} else if ("F".equals(dockingContact.getSex())) {
					request.setJkrxb("2");
				}
				ZJDX dxzh = dockingContact.getZjjh().get(0);
				request.setJkrzjh(dxzh.getZjhm());
			}
		}
		// The travel-info fragment is asked even when it was never added; a null result skips the
		// travel fields.
		CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
		if (travelInfo != null) {
			request.setClsx(travelInfo.getTravelitems());
			request.setSpdh(travelInfo.getApn());
			ProjectMx projectMx = travelInfo.getCurrentProjectMx();
			if (projectMx != null) {
				request.setXmmc(projectMx.getBh());
				request.setXmmc(projectMx.getMc());
			}
		}
	}

	/**
	 * 重新计算底部价格和刷新
	 */
	public void refreshBottomPrice() {
		// Total is unit price times visitor count; for example, a unit price of 80 with 3 visitors
		// gives Arith.mul(80, 3) = 240 as both the bar price and the base-fee line.
		ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		ArrayList<Contact> contacts = visitorInfoFragment.getContacts();

		// With no positive unit price the detail list goes out empty and the bar keeps its earlier
		// price.
		if (product.getDj() > 0) {
			bottomPriceInfo.setPrice(Arith.mul(product.getDj(), contacts.size()) + "");
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("基本费用");
			priceInfo.setTotoalPrice(Arith.mul(product.getDj(), contacts.size()));
			ArrayList<PriceItem> items = new ArrayList<PriceItem>();

			PriceItem item = new PriceItem();
			item.setUnitPrice(product.getDj() + "");
			item.setNumber(contacts.size());
			item.setName(product.getCpmc());
			items.add(item);
			priceInfo.setFjjh(items);
			priceInfos.add(priceInfo);
		}
		// Detail lines are set before the bar is redrawn, so the popup shows the same breakdown as
		// the new total.
		bottomPriceFragment.refreshPriceData(priceInfos);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * 初始化页面数据
	 */
	private void initData() {
		// Assigns the product field that initBottomPrice, refreshBottomPrice and
		// setCreatOrderRequest read later.
		product = AirportServiceCache.getInstance().product;
		if (product != null) {
			final ArrayList<AirportServiceRule> rules = new ArrayList<AirportServiceRule>();
			AirportServiceRule rule = new AirportServiceRule();
			rule.setGzlxmc("使用规则");
			rule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
			rules.add(rule);
			// The fixed usage rule is always listed first; a cancel rule is added only when the
			// product's cancel text is not blank.
			if (StringUtils.isNotBlank(product.getQxgz())) {
				rule = new AirportServiceRule();
				rule.setGzlxmc("取消规则");
				rule.setGzsm(product.getQxgz());
				rules.add(rule);
			}

			// Waits 100 ms so the committed transaction can attach ruleFragment before its view is
			// refreshed.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					ruleFragment.refreshView(rules);
				}
			}, 100);
		}
		// Title line is the cached service place, "--", then the product name.
		SetViewUtils.setView(place_tv, AirportServiceCache.getInstance().servicrPlace + "--" + product.getCpmc());
	}

	/**
	 * 返回键按下
	 */
	private void doFinish() {
		// First call builds the dialog: "取消" only closes it, while "确定" closes it and finishes the
		// activity.
		if (dialog == null) {
			dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您还有没完成的订单，确认退出吗？");
			dialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setRightButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					finish();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.showDialog();
	}

	/**
	 * Back goes through three steps in order: close the price popup if it is open, else show the
	 * exit prompt if it is not already showing, else close the prompt.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (bottomPriceFragment.booleanPopWindowIsShow()) {
				bottomPriceFragment.dissPopWindow();
			} else if (dialog == null || !dialog.isShowing()) {
				doFinish();
			} else {
				dialog.dismiss();
			}
			break;
		}
		// Returns true for every key code, so the activity's default key handling is not reached.
		return true;
	}

	/**
	 * Shows or hides the rule section with an animation.
	 */
	public void setViewIsShow(boolean isShow) {
		AnimatorUtils.animateForVisableOrGone(rule_lly, isShow, null);
	}

}
