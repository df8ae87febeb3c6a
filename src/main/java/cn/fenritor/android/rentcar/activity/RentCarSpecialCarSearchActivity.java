/*
 * Runs a two-tab search screen, with a special-car tab and a transfer-service tab, and ties both
 * tabs to the shared SpecialCache singleton. initWidget builds the tabs. The first onResume fills
 * the cache's two product-list requests from the logged-in member, then after short delays looks
 * up the nearest place and pushes the chosen passenger to both tabs. Public methods such as
 * sysTravleType, getTripStandard and checkB2GContral write one change into both cached requests
 * and into every tab view. onDestroy calls cleanAll on the cache, so cached search state is scoped
 * to this screen's lifetime.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelSearchFragmentAdapter;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.fragment.SpecialCarServiceFragment;
import cn.fenritor.android.rentcar.fragment.TransferServiceFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.QueryRepeatOrderRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.QueryRepeatOrderResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.special_car_search_layout)
public class RentCarSpecialCarSearchActivity extends BaseActivity {

	@ViewInject(R.id.special_car_search_toolbuttom)
	private HorizontalScrollToolButtom special_car_search_toolbuttom; // tool--scrollbottom

	/**
	 * Result of the last repeat-order query. It stays null until a query succeeds, and
	 * onCancelRentOrder reads its order number and type.
	 */
	public QueryRepeatOrderResponse response;
	
	/**
	 * Its sub-fragment fields maf, saf, mtf and stf are reached directly from this activity when
	 * hiding choose icons and refreshing the trip standard.
	 */
	public TransferServiceFragment transferServiceFragment;

	SpecialCarServiceFragment serviceFragmen;
	/**
	 * The same request object is reused for the near-place lookup. Its Ywlx is fixed in initWidget
	 * and its coordinates are set on first resume.
	 */
	GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
	
	/**
	 * Gates the one-time setup in onResume. loginedRequ sets it back to true to run that setup
	 * again.
	 */
	boolean isFirstIn = true;

	@Override
	public void initWidget() {

		ViewPagerForScrollView viewPagerForScrollView = special_car_search_toolbuttom.getBottomView();
		ArrayList<String> icatorStr = new ArrayList<String>();
		ArrayList<Fragment> contentViews = new ArrayList<Fragment>();
		// Each tab fragment gets the pager and its own tab index, 0 and 1, matching its position
		// in contentViews.
		serviceFragmen = new SpecialCarServiceFragment(viewPagerForScrollView, 0);
		contentViews.add(serviceFragmen);
		transferServiceFragment = new TransferServiceFragment(viewPagerForScrollView, 1);
		contentViews.add(transferServiceFragment);
		// Titles pair with contentViews by position, so both lists must keep the same length and
		// order.
		icatorStr.add("专车快车");
		icatorStr.add("接送服务");

		//获取上个页面传过来的intent对象
		int jump = getIntent().getIntExtra("JUMP_TO", 0);
		// JUMP_TO defaults to 0, and any value of 2 or more is clamped to 2; for example, 5
		// becomes 2.
		special_car_search_toolbuttom.setDefaultCurrent(jump >= 2 ? 2 : jump);
		special_car_search_toolbuttom.setAdapter(new HotelSearchFragmentAdapter(icatorStr,contentViews));

		nearPlaceRequest.setYwlx("1");
	}

	/**
	 * Keeps the vehicle type the same in the special-car tab, in both cached requests (stored as a
	 * string, so 3 becomes "3") and in the transfer tab when that tab exists.
	 */
	public void sysTravleType(int travleType) {
		serviceFragmen.refreshTravleType(travleType);
		SpecialCache.getInstance().getProductListRequest().setCllx(String.valueOf(travleType));
		SpecialCache.getInstance().getSearchCarProductListRequest().setCllx(String.valueOf(travleType));
		if (transferServiceFragment != null) {
			transferServiceFragment.refreshTravleType(travleType);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Later resumes, such as returning from a result screen, skip this block and keep what the
		// user already chose.
		if (isFirstIn) {
			isFirstIn = false;
			if (CacheLoginMemberInfo.isLogin()) {
				// The first VIP contact becomes the default passenger. Without one, nothing is
				// preselected and neither the passenger sync nor the repeat-order check is
				// scheduled.
				Contact vipContact = CacheData.getVipContact(0);
				if (vipContact != null) {
					// 设置到 cache
					ArrayList<Contact> choosesContact = new ArrayList<Contact>();
					choosesContact.add(vipContact);
					SpecialCache.getInstance().setChoosesContact(choosesContact);
					// For B2G, the member's Hyid and Clkid go into both requests, and Ckid
					// receives the same value as Clkid.
					if ("B2G".equals(VeApplication.getAppTravelType())) {
						LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
						if (vipMember != null) {
							SpecialCache.getInstance().getSearchCarProductListRequest().setHyid(vipMember.getHyid());
							SpecialCache.getInstance().getSearchCarProductListRequest().setClkid(vipMember.getClkid());

							SpecialCache.getInstance().getProductListRequest().setHyid(vipMember.getHyid());
							SpecialCache.getInstance().getProductListRequest().setClkid(vipMember.getClkid());

							SpecialCache.getInstance().getSearchCarProductListRequest().setCkid(vipMember.getClkid());
							SpecialCache.getInstance().getProductListRequest().setCkid(vipMember.getClkid());
						}
						// With search type 1 and booleanisYuDingren false, the passenger choose
						// icons are hidden on the special-car tab and on all four transfer
						// sub-fragments.
						if (1 == CacheB2GData.getSearchType() && !CommonlyLogic.booleanisYuDingren()) {
							serviceFragmen.setChooseImgGone();
							transferServiceFragment.maf.setChooseImgGone();
							transferServiceFragment.saf.setChooseImgGone();
							transferServiceFragment.mtf.setChooseImgGone();
							transferServiceFragment.stf.setChooseImgGone();
						}

					} else if ("B2B".equals(VeApplication.getAppTravelType())) {

					} else if ("B2C".equals(VeApplication.getAppTravelType())) {
						// In B2C, only a MEMBER_LOGIN status supplies Hyid; other login states
						// leave it unset.
						if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
							LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
							SpecialCache.getInstance().getSearchCarProductListRequest().setHyid(vipMember.getHyid());
							SpecialCache.getInstance().getProductListRequest().setHyid(vipMember.getHyid());
						}
					}
					// Passenger sync runs one second later through a Handler created here in
					// onResume, which is after the 500 ms location lookup below has been posted.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							sysChoosePerson();
						}
					}, 1 * 1000);
				}
			}

			// Longitude goes into Jd and latitude into Wd, read from the application's stored
			// coordinates at this moment.
			nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
			nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
			new Handler().postDelayed(new Runnable() {
				public void run() {
					HotelLogic.getNearPlace(RentCarSpecialCarSearchActivity.this, nearPlaceRequest, new HotelInter.LocationCallBack() {

						@Override
						public void loading() {
							// 没有选择定位结果
							if (serviceFragmen.searchConditionFragment.departurePoi == null) {
								serviceFragmen.refreshLocationView(null, "定位中...");
							}
						}

						@Override
						public void requestSuccess(BaseResponse baseResponse) {
							if (baseResponse instanceof GetNearPlaceResponse) {
								GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
								List<Dzdx> dzdxList = response.getDzjh();
								// Only the first returned place is used. A null or empty list
								// leaves the views and the cache unchanged.
								if (dzdxList != null && !dzdxList.isEmpty()) {
									Dzdx item = dzdxList.get(0);
									if (item != null) {
										SpecialCache cache = SpecialCache.getInstance();
										cache.setLoactionResponse(item);
										// The place's Csbh is also copied into the shared
										// trip-standard request.
										CacheB2GData.standardRequest.setCsbh(item.getCsbh());
										serviceFragmen.refreshLocationView(item, "");
										transferServiceFragment.refreshNearbySite(item);
									}
								}
							}
						}

						@Override
						public void requestFail() {
							// Unlike loading, a failure overwrites the location text even when a
							// departure point was already chosen.
							serviceFragmen.refreshLocationView(null, "定位失败");
						}
					});
				}
			}, 500);
		}
	}

	/**
	 * 根据手机号码查询是否有正在进行的行程
	 * 
	 * @param sjhm 手机号码
	 */
	public void requesqueryRepeatOrder(String sjhm) {

		QueryRepeatOrderRequest request = new QueryRepeatOrderRequest();
		request.setCksj(sjhm);
		// The phone number goes in as Cksj and is sent as XML behind a progress dialog.
		String data = request.toXML();
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CARqueryRepeatOrder(data),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						// Stored in the field so that onCancelRentOrder can open this order later.
						response = PraseUtils.parseJson(json, QueryRepeatOrderResponse.class);
						if (response.isSuccess()) {
							
							// Sfcz is compared as the string "true". The ongoing-trip banner is
							// shown only in that case and hidden otherwise.
							if (response.getSfcz().equals("true")) {
								SetViewUtils.setView(tv_tig, getString(R.string.zhengzaijinxingdexingcheng));
								SetViewUtils.setVisible(tv_tig_lly, true);
							}else {
								SetViewUtils.setVisible(tv_tig_lly, false);
							}
							
						}else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog proDialog) {

					}
				});
	}

	// 将选中的第一位乘车人同步到各页面
	public void sysChoosePerson() {
		List<Contact> choosesContact = SpecialCache.getInstance().getChoosesContact();
		if (choosesContact != null && !choosesContact.isEmpty()) {
			// Only the first chosen passenger is synced to the tabs and checked for an ongoing
			// trip.
			Contact contact = choosesContact.get(0);
			serviceFragmen.refreshChoosePerson(contact);
			transferServiceFragment.refreshChoosePerson(contact);
			requesqueryRepeatOrder(contact.getPhone());
			// In B2G, the trip-standard request changes only when the employee id is non-blank and
			// differs from the cached Ckbh, so syncing the same passenger again leaves it
			// unchanged.
			if (contact != null && "B2G".equals(VeApplication.getAppTravelType()) && StringUtils.isNotBlank(contact.getEmpId())
					&& !contact.getEmpId().equals(CacheB2GData.standardRequest.getCkbh())) {
				CacheB2GData.standardRequest.setCkbh(contact.getEmpId()); 
				CacheB2GData.standardRequest.setYgzj(contact.getErk());
			}
		}
	}
	
	@ViewInject(value = R.id.tv_tig)
	TextView tv_tig;   
	
	@ViewInject(value = R.id.tv_tig_lly)
	RelativeLayout tv_tig_lly;
	/**
	 * Takes a View argument, as layout click handlers do, and does nothing until a repeat-order
	 * response exists. Yclx "0" maps to TYPE 1 and any other value maps to 2.
	 */
	public void onCancelRentOrder(View view) {
		if (response!=null) {
			Intent intent = new Intent(this,RentCarReservedAvtivity.class);
			intent.putExtra("OrderID", response.getDdbh());
			intent.putExtra("TYPE", "0".equals(response.getYclx())?1:2);
			startActivity(intent);
		}
	}

	/**
	 * 登录成功后重新加载页面数据
	 */
	public void loginedRequ() {
		// Setting the flag back and calling onResume directly reruns the first-visit setup:
		// contact seeding, delayed passenger sync and location lookup.
		isFirstIn = true;
		onResume();
		serviceFragmen.refreshVipView();
		transferServiceFragment.refreshVipView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared singleton, so search state from this screen does not carry over to the
		// next time it opens.
		SpecialCache.getInstance().cleanAll();

	}

	/**
	 * 检测B2G客户的触发差旅标准是否能够继续查询
	 *
	 */
	public void getTripStandard(final int type, final String cplx) {
			// Fills the trip-standard request from the cached request that matches the type: 1
			// uses the special product request and 2 uses the car product request. Both branches
			// read the first chosen passenger, so at least one passenger must be chosen.
			GetTripStandardRequest request = new GetTripStandardRequest();
			if(1==type){
				SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
				request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
				request.setCsbh(productListRequest.getCfcs());
					// Keeps the first ten characters of Ycsj as the date. A blank Ycsj falls back
					// to today's short date string.
					if (!StringUtils.isBlank(productListRequest.getYcsj())) {
						request.setYcrq(productListRequest.getYcsj().substring(0,10));
					}else {
						// 用车时间为空时使用当前日期
						request.setYcrq(VeDate.getStringDateShort());
					}
				request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
			}else if(2==type){
				SearchCarProductListRequest productListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
				request.setCsbh(productListRequest.getCfcs());
				request.setYcrq(productListRequest.getYcsj().substring(0,10));
				request.setCkbh(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
				request.setYgzj(SpecialCache.getInstance().getChoosesContact().get(0).getErk());
			}
			// Outside B2G, no request is sent and no screen opens, so the call has no effect
			// there.
			if("B2G".equals(VeApplication.getAppTravelType())) {
			SearchLogic.getTripStandard(RentCarSpecialCarSearchActivity.this, request , new MemberLoginLogic.LoginCallBack() {

				@Override
				public void execut(boolean islogin) {
					// The callback's islogin flag is not used; the decision comes from
					// checkB2GContral against the cached standard response.
					if (checkB2GContral(type,cplx)) {
						// Records the outcome in the shared cache, and opens the list screen that
						// matches the type, 1 or 2.
						SpecialCache.getInstance().isAdoptControl = true;
						if(1==type){
							Intent intent = new Intent(RentCarSpecialCarSearchActivity.this, RentCarSpecialModelListActivity.class);
							startActivity(intent);
						}else if(2==type){
							Intent intent = new Intent(RentCarSpecialCarSearchActivity.this, RentCarModelListActivity.class);
							startActivity(intent);
						}
					}else{
						// When the check does not pass, all five child views refresh their
						// trip-standard display and no screen opens.
						refreshTripStandardshow();
						SpecialCache.getInstance().isAdoptControl = false;

					}
				}
			});
		}
	}

	/**
	 * Sends the refresh to the special-car tab and to the four transfer sub-fragments, which must
	 * already exist.
	 */
	private void refreshTripStandardshow(){
		serviceFragmen.refreshTripStandardshow();
		transferServiceFragment.maf.refreshTripStandardshow();
		transferServiceFragment.saf.refreshTripStandardshow();
		transferServiceFragment.mtf.refreshTripStandardshow();
		transferServiceFragment.stf.refreshTripStandardshow();
	}

	/**
	 * 检查当前的行程是否符合差旅标准
	 * @param type 查询类型
	 * @param cplx 查询的产品类型
	 * @return true--可以预定；false--不可以预定
	 */
	public boolean checkB2GContral(int type, String cplx){
		// Checks run in order, and any one that passes allows booking: a non-B2G app, no cached
		// standard, Sfqm equal to "1", or city, time for this type and product type all being
		// usable.
		if (!"B2G".equals(VeApplication.getAppTravelType())) {
			return true;
		}
		if (CacheB2GData.tripStandardResponse==null) {
			return true;
		}
		if("1".equals(CacheB2GData.tripStandardResponse.getSfqm())){
			return true;
		}
		if(CacheB2GData.tripStandardResponse.currentCityCanUser(true)
				&&CacheB2GData.tripStandardResponse.timeIsCanUser(true,type)
				&&CacheB2GData.tripStandardResponse.currentProductTypeCanUser(true,cplx)){
			return true;
		}
		return false;
	}

	
}
