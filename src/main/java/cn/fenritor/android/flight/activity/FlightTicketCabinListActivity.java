/*
 * Shows one flight's details above its list of cabins, as two fragments placed into the layout's
 * containers in initWidget. The tag extra decides the source: 0 supplies a full listing object,
 * and other values supply only a flight number from cpbh. On the first onResume the flight
 * fragment is filled and the cabin list is requested. The reply, minus the original cabin when an
 * endorsement is under way, is grouped by FlightCommonLogic and handed to the cabin fragment. The
 * tapped cabin is recorded through cabininterface, and onActivityResult uses it when a started
 * screen returns result code 100 or 200.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.b2centity.FlightCabinValidWhiteInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinListFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinListHbDetailFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2crequest.FlightCabinValidWhiteListRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketDetailMoreShipRequest;
import cn.fenritor.android.flight.response.b2cresponse.FlightCabinValidWhiteListResponse;
import cn.fenritor.android.index.VeApplication;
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
 * 舱位列表专门显示
 */
@ContentView(R.layout.flight_ticketdetailactivity_layout)
public class FlightTicketCabinListActivity extends BaseActivity {
	@ViewInject(R.id.flight_ticketdetail_activity_topview)
	TopView topview;
	@ViewInject(R.id.flight_ticketdetail_hblayout)
	LinearLayout flight_ticketdetail_hblayout; // 航班信息控件
	@ViewInject(R.id.flight_ticketdetail_cabinlayout)
	LinearLayout cabinlayout;                                                                                                   // 舱位信息控件
	/**
	 * Set only when tag is 0 and null otherwise; doCabinValidWhiteList reads its flight number and
	 * sid, so it needs tag 0.
	 */
	private FilghtTicketListingInfo listinginfo; // 航班列表
	private FragmentManager fragmentManager;
	/**
	 * Index of the last cabin reported through cabininterface, paired with
	 * flightTicketDetailResInfoa.
	 */
	public int ia;
	/**
	 * Implements FlightTicketCabinListInter by recording the tapped cabin and its index, so
	 * onActivityResult can pass them to the adapter's checkMemberLoginStatus.
	 */
	public FlightTicketCabinListInter cabininterface = new FlightTicketCabinListInter() {
		@Override
			public void setSaveOnclickFlightTicketDetail(
					FlightTicketDetailResInfo flightTicketDetailResInfo, int index) {
			flightTicketDetailResInfoa = flightTicketDetailResInfo;
			ia = index;
		}
	};
	/**
	 * The fragments are created with the activity, so the same instances are placed in initWidget
	 * and later driven by onResume and the request callbacks.
	 */
	public FlightCabinListHbDetailFragment hbDetailFragment = new FlightCabinListHbDetailFragment();
	public FlightCabinListFragment cabinfragment = new FlightCabinListFragment();
	/**
	 * Grouped cabins built from the latest successful reply; doCabinValidWhiteList walks this
	 * list, so it must be built first.
	 */
	private ArrayList<FlightDetailParentGroudList> parentgrouplist;
	private boolean isfirst=true;

	
	@Override
	public void initWidget() {
		initTopView();
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager
				.beginTransaction();
		// isAdded guards against adding a fragment twice. Views already in a container are removed
		// before replace puts the fragment there, and both changes go through one commit.
		if (!hbDetailFragment.isAdded()) {
			// 航班部分
			if (flight_ticketdetail_hblayout.getChildCount() > 0) {
				flight_ticketdetail_hblayout.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketdetail_hblayout,
					hbDetailFragment);
		}
		if (!cabinfragment.isAdded()) {
			// 舱位部分
			if (cabinlayout.getChildCount() > 0) {
				cabinlayout.removeAllViews();
			}
			beginTransaction.replace(R.id.flight_ticketdetail_cabinlayout,
					cabinfragment);
		}
		beginTransaction.commit();

	}
	@Override
	protected void onResume() {
		// Runs only once. The flight fragment is filled from listinginfo, which is null when tag
		// is not 0, and then the cabin request starts.
		if(isfirst){
			// 航班详情
			hbDetailFragment.refreshHbDetailViewShow(listinginfo);
			// 舱位列表
			doMoreCabinRequest();
			isfirst=false;
		}
			
		super.onResume();
	}
	private void initTopView() {
		topview.setTitle("航班信息");
		// tag 0 means entry from the flight list with a serialized listing; any other value means
		// entry from an order detail with only the cpbh flight number.
		tag = getIntent().getIntExtra("tag", 0);
		// 从航班列表点击进入
		if (tag == 0) {
			listinginfo = (FilghtTicketListingInfo) getIntent()
					.getSerializableExtra("ticketListingInfo");
		} else {
			// 从订单详情点击进入
			hbh = getIntent().getStringExtra("cpbh");
		}
	}
	/**
	 * 加载更多舱位
	 */
	public void doMoreCabinRequest() {

		FlightTicketDetailMoreShipRequest request = new FlightTicketDetailMoreShipRequest();
		// With tag 0 both the flight number and the sid come from the listing; otherwise only hbh
		// is sent.
		if (tag == 0) {
			request.setHbh(listinginfo.getHbh());// 航班号
			request.setSid(listinginfo.getSid());// sid
		} else {
			request.setHbh(hbh);// 航班号
		
		}

		new ProgressDialog(FlightTicketCabinListActivity.this, true, true)
				.startNetWork(
						new RequestForJson(apptraveltype)
								.queryMoreCabin(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// Both callbacks skip the UI when the activity is finishing, since
								// the reply can arrive after the screen closes.
								if (FlightTicketCabinListActivity.this == null
										|| isFinishing()) {
									return;
								}
								cabinfragment.contralFailViewShow(
										getResources().getString(
												R.string.flight_interneterror),
										0);
							}

							@Override
							public String onSuccess(String result) {
								if (FlightTicketCabinListActivity.this == null
										|| isFinishing()) {
									return null;
								}
								FlightTicketDetailRes ticketdetailresponse = PraseUtils
										.parseJson(result,
												FlightTicketDetailRes.class);
								if (ticketdetailresponse.isSuccess()) {
									// 解析数据
									List<FlightTicketDetailResInfo> cwjh = ticketdetailresponse
											.getCwjh();
									// A successful reply with no cabins shows the no-data text
									// instead of an empty list.
									if (cwjh == null || cwjh.isEmpty()) {
										cabinfragment
												.contralFailViewShow(
														getResources()
																.getString(
																		R.string.flight_internodata),
														0);
									} else {
										// 改签时去掉原舱位
										deleteEndorseCabinListData(cwjh);

										// parentgrouplist is rebuilt from scratch for each
										// successful reply. The fragment then switches to its
										// success view and draws listinginfo, the response and the
										// groups.
										parentgrouplist = new ArrayList<FlightDetailParentGroudList>();
										FlightCommonLogic
												.initFlightCabintDetailData(
														ticketdetailresponse,
														parentgrouplist);
										cabinfragment
												.contralSuccessViewShow();
										cabinfragment
												.setRefreshCabinViewShow(
														listinginfo,
														ticketdetailresponse,
														parentgrouplist);
									}
								} else {
									// A server-side failure shows the rtp text in the fail view.
									cabinfragment.contralFailViewShow(
											ticketdetailresponse.getRtp(), 0);
								}
								return null;
							}
						});

	}
	private void deleteEndorseCabinListData(List<FlightTicketDetailResInfo> cwjh) {
		// Applies only during an endorsement: if the search date matches the date of the flight
		// being changed, cabins with the original cabin discount are removed from cwjh.
		if(CacheFlightCommonData.isEndorse){//改签
			FlightB2GSearchRequest goSearchRequest;
			// A getSearchTravle of 1 is treated as one-way and uses the outbound search; any other
			// value uses the return search.
			if (CacheFlightCommonData.getSearchTravle() == 1) {// 是单程
				goSearchRequest = CacheFlightCommonData.goSearchRequest;
			} else {
				goSearchRequest = CacheFlightCommonData.backSearchRequest;			
			}
			String hcdjcqrq = null;//改签航班的出发日期
			List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb = CacheFlightCommonData.endorseChoosedFlightHb;
			// The date of the flight being changed is the part of cfjc before the first space, so
			// a cfjc of "d t" gives "d". Entry 0 is used for one-way, and entry 1 only when
			// exactly two flights were chosen; otherwise hcdjcqrq stays null and nothing is
			// removed.
			if(endorseChoosedFlightHb!=null&&endorseChoosedFlightHb.size()>0){
				if (CacheFlightCommonData.getSearchTravle() == 1) {
					FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedFlightHb.get(0);
					String[] split = flightOrderIsEndorseLegChangeFliBean.getCfjc().split(" ");
					hcdjcqrq=split[0];
				}else {
					if(endorseChoosedFlightHb!=null&&endorseChoosedFlightHb.size()==2){
						FlightOrderIsEndorseLegChangeFliBean flightOrderIsEndorseLegChangeFliBean = endorseChoosedFlightHb.get(1);
						String[] split = flightOrderIsEndorseLegChangeFliBean.getCfjc().split(" ");
						hcdjcqrq=split[0];
					}
					
				}
			}
			//出发日期与原航班相同时,去掉原舱位折扣的舱位
			if(goSearchRequest!=null&&!TextUtils.isEmpty(hcdjcqrq)){
			int size = cwjh.size();
			FlightTicketDetailResInfo flightTicketDetailResInfo ;
			String yxz= "";
			// Null fields become empty strings so equals can be called; because hcdjcqrq is
			// non-empty here, an empty cfrq never matches.
			String cfrq = TextUtils.isEmpty(goSearchRequest.getCfrq())?"":goSearchRequest.getCfrq();
			if(cfrq.equals(hcdjcqrq)){
				yxz = TextUtils.isEmpty(goSearchRequest.getYcwzk())?"":goSearchRequest.getYcwzk();
				// Walking from the end means removing an entry does not shift the positions still
				// to be visited.
				for(int i=size-1;i>=0;i--){
					flightTicketDetailResInfo = cwjh.get(i);
					if(yxz.equals(flightTicketDetailResInfo.getCwzk())){
						cwjh.remove(flightTicketDetailResInfo);
					}
				}
			}
			}
			
		}
	}
	/**
	 * 舱位白名单校验
	 * 
	 * @param ticketdetailresponse
	 */
	protected void doCabinValidWhiteList(final FlightTicketDetailRes ticketdetailresponse) {
		// Asks the server which cabins of this flight and session are allowed. On success, each
		// group cabin and each child cabin in parentgrouplist goes through checkCabinWhiteData
		// before the fragment is redrawn. Needs listinginfo, so tag 0, and a parentgrouplist from
		// an earlier cabin reply.
		FlightCabinValidWhiteListRequest request = new FlightCabinValidWhiteListRequest();
		request.setFlightNo(listinginfo.getHbh());
		request.setSessionId(listinginfo.getSid());
		new ProgressDialog(FlightTicketCabinListActivity.this, true, true)
				.startNetWork(new RequestForJson(
						VeApplication.getAppTravelType())
						.cabinValidWhiteList(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
							}

							@Override
							public String onSuccess(String result) {
								FlightCabinValidWhiteListResponse cabinwhitelistresponse = PraseUtils
										.parseJson(
												result,
												FlightCabinValidWhiteListResponse.class);
								if (cabinwhitelistresponse.isSuccess()) {
									// 白名单数据
									List<FlightCabinValidWhiteInfo> cbns = cabinwhitelistresponse
											.getCbns();
									for (int j = 0; j < parentgrouplist.size(); j++) {
										FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist
												.get(j);
										FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList
												.getGroupinfo();
										checkCabinWhiteData(cbns, groupinfo);
										List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList
												.getChildlistinfo();
										for (int k = 0; k < childlistinfo
												.size(); k++) {
											FlightTicketDetailResInfo flightTicketDetailResInfo = childlistinfo
													.get(k);
											checkCabinWhiteData(cbns,
													flightTicketDetailResInfo);

										}
									}
									// 刷新界面数据
									cabinfragment.setRefreshCabinViewShow(
											listinginfo, ticketdetailresponse,
											parentgrouplist);
								}
								return null;
							}
						});

	}

	/**
	 * 根据白名单处理舱位
	 * 
	 * @param cbns
	 */
	protected void checkCabinWhiteData(List<FlightCabinValidWhiteInfo> cbns,
			FlightTicketDetailResInfo detailInfo) {
	}

	/**
	 * Cabin last reported through cabininterface; it is read when a result comes back.
	 */
	public FlightTicketDetailResInfo flightTicketDetailResInfoa;

	/**
	 * Entry source from the tag extra, as read in initTopView; hbh holds the cpbh flight number
	 * when tag is not 0.
	 */
	int tag;
	String hbh;

	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		FlightCabinListExpandAdapter detailExpandAdapter = cabinfragment.getDetailExpandAdapter();
		// Switches on the result code: 100 falls through to 200, so both take the same path, and
		// other codes do nothing.
		switch (arg1) {
		case 100:

		case 200:
			// If apptraveltype equals VeApplication.getAppTravelType(), the stored cabin and index
			// go back to the adapter's login check. Otherwise the cached flight and search data
			// are cleared, clean_acitivitys is called with this class, this activity finishes and
			// the search screen is started.
			if (apptraveltype.equals(VeApplication.getAppTravelType())){
				detailExpandAdapter.checkMemberLoginStatus(
						flightTicketDetailResInfoa, ia);
			}
			else{
				CacheFlightCommonData.clearn_data();
				CacheFlightCommonData.clearn_Searchdata();
				VeApplication.clean_acitivitys(FlightTicketCabinListActivity.class);
				finish();
				Intent intent = new Intent(this,
						FlightTicketSearchActivity.class);
				startActivity(intent);
			}
			

			break;

		}

	}

}
