/*
 * Shows the detail page of one visa product whose id arrives as the "qzid" intent extra.
 * initWidget reads the id, places four fragments in their containers and watches the scroll view,
 * so that a pinned copy of the materials tab strip replaces the in-page strip once that strip
 * reaches the top bar. The first onResume sends the detail request. A successful response sets the
 * title, the favorite state and the share action, then fills the fragments. The response is kept
 * in detailResponse, where store() and excuteJump() read it. excuteJump passes the response to
 * VisaLogic and chooses the next screen from apptraveltype and the login status.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.AdvancedPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.entity.VisaListDivideInfos;
import cn.fenritor.android.visa.fragment.VisaInfoDetailBootomFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailListDetailInfoFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailListInfoFragment;
import cn.fenritor.android.visa.fragment.VisaInfoDetailMateriFragment;
import cn.fenritor.android.visa.logic.VisaLogic;
import cn.fenritor.android.visa.request.VisaInfoDetailRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visainfodetailactivity_layout)
public class VisaInfoDetailActivity extends BaseActivity {

	// 签证列表部分
	@ViewInject(R.id.visainfodetailactivity_listinginfolineral)
	LinearLayout listinginfolineral;
	/**
	 * Fills the top listing container; refreshFragmentViewShow hands it the whole response.
	 */
	VisaInfoDetailListInfoFragment listinfofragment = new VisaInfoDetailListInfoFragment();
	/*********************************    签证详细信息部分   ************************************/
	@ViewInject(R.id.visainfodetailactivity_detailinfolineral)
	LinearLayout detailinfolineral;
	// 详情部分
	public VisaInfoDetailListDetailInfoFragment detailinfoFragment = new VisaInfoDetailListDetailInfoFragment();

	@ViewInject(R.id.visainfodetailactivity_detailmateriallineral)
	LinearLayout detailmateriallineral;
	// 详细材料部分
	public VisaInfoDetailMateriFragment materifragment = new VisaInfoDetailMateriFragment();

	/**
	 * Pinned copy of the materials fragment's tab strip. It starts invisible and setHidden(1)
	 * shows it once the in-page strip has scrolled under the top bar.
	 */
	@ViewInject(R.id.visainfodetailmaterifragment_maintabstrip)
    public AdvancedPagerSlidingTabStrip maintabstrip;
	// 预订和电话联通公用部分
	@ViewInject(R.id.visainfodetailactivity_bootom)
	LinearLayout detailactivity_bootom;
	VisaInfoDetailBootomFragment bootomfragment = new VisaInfoDetailBootomFragment();
	public VisaListDivideInfos product;
	/**
	 * Rebuilt on every successful response as six label/value rows, then passed to
	 * detailinfoFragment.
	 */
	public List<FlightDialogNoticeInfo> detaiinfolist;

	
	@ViewInject(R.id.visainfodetailactivity_scroolview)
	public DefineScrollView scroolview;
	
	/**
	 * Height of the middle area in pixels: screen height minus the status bar, the top view and
	 * the bottom fragment. It is recomputed after each successful load.
	 */
	public int zhongjianlineralheight;
	@ViewInject(R.id.visainfodetailactivity_topview)
	TopView topview;
	/**
	 * Read from the intent. When it is null, the detail request is sent without an id.
	 */
	public String qzid;
	/**
	 * Makes only the first onResume load data, so later resumes keep what is shown. After login,
	 * onActivityResult triggers the reload instead.
	 */
	private boolean isfirst=true;
	/**
	 * Whether the product counts as collected. When true the store button sends "D", otherwise
	 * "A". It is set from sfsc and from every collect callback.
	 */
	boolean isCanStore=false;
	/**
	 * Assigned from every parsed response, including unsuccessful ones, because the assignment
	 * comes before the isSuccess check.
	 */
	private VisaInfoDetailResponse detailResponse;
	@Override
	public void initWidget() {
		initJumpData();
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		// All four replaces go in one transaction with one commit. The fragment instances are the
		// fields above, so later refresh calls reach the same objects.
		fragmentTransaction.replace(R.id.visainfodetailactivity_listinginfolineral, listinfofragment).replace(R.id.visainfodetailactivity_detailinfolineral, detailinfoFragment).replace(R.id.visainfodetailactivity_detailmateriallineral, materifragment).replace(R.id.visainfodetailactivity_bootom, bootomfragment).commit();
		scroolview.setScrollViewListener(new ScrollViewListener() {
			@Override
			public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
				// getLocationOnScreen gives absolute coordinates, status bar included, which is
				// why the comparison uses status bar plus top view height.
				int [] location=new int[2];
				materifragment.slidingtabstrip.getLocationOnScreen(location);
				int x1 = location[0];
			    int y1 = location[1];
			    LogUtils.e("onScrollChangex---", x1);
			    LogUtils.e("onScrollChangey---", y1);
			    int statusBarHeight=getStatusandTopViewBarHeight();
			    LogUtils.e("onScrollChangegetStatusandTopViewBarHeight()---", statusBarHeight);
				// Example: a 72px status bar and a 144px top view give a threshold of 216. The
				// strip at y1=200 is pinned; at y1=300 it goes back in-page.
				if (y1 <= statusBarHeight) {
					setHidden(1);
				}else {
					setHidden(2);
				}
			}
		});
		// The pinned strip stays hidden until a scroll first brings the in-page strip under the
		// threshold.
		maintabstrip.setVisibility(View.INVISIBLE);
	}
	
	
	 GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View view, GroupButton.ButtonConfig butconfig) {
				LogUtils.e("config_id", butconfig.getViewId());
				if (butconfig.getTitle().equals("预订")) {
				}
			}
		};
		
		/**
		 * bin 1 pins and bin 2 unpins; any other value changes nothing. The two strips swap alpha
		 * and visibility, and the state is recorded in the fragment's islevitate flag.
		 */
		private void setHidden(int bin) {
			// 悬停导航
			if (bin == 1) {
				materifragment.slidingtabstrip.setAlpha(0f);
				maintabstrip.setAlpha(1f);
				maintabstrip.setVisibility(View.VISIBLE);
				materifragment.islevitate = true;
			} else if (bin == 2) {
				materifragment.slidingtabstrip.setAlpha(1f);
				maintabstrip.setAlpha(0);
				materifragment.islevitate = false;
				maintabstrip.setVisibility(View.INVISIBLE);
			}
		}
		
		
		
		//获取状态栏和标题栏的高度
		public int getStatusandTopViewBarHeight(){
			int result=0;
			//获取状态栏高度的资源id
			int resourceId=getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId>0) {
				result=getResources().getDimensionPixelSize(resourceId);
			}
			// getHeight returns 0 until the top view has been laid out.
			int topviewheight=topview.getHeight();
			return result+topviewheight;
		}
		@Override
		protected void onResume() {
			if(isfirst){
				dogetRequestData();
				isfirst=false;
			}
			super.onResume();
		}
		
		private void dogetRequestData() {
			VisaInfoDetailRequest detailrequest=new VisaInfoDetailRequest();
			if(qzid!=null){
				detailrequest.setQzid(qzid);
			}
			// The request body is the XML form of detailrequest, sent through a RequestForJson
			// built with the app travel type.
			new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryVisaProductDetail(detailrequest.toXML()),
					new ProgressDialog.HpptRequestCallBackImpl() {
						@Override
						public String onSuccess(String json) {
							detailResponse=PraseUtils.parseJson(json, VisaInfoDetailResponse.class);
							if(detailResponse.isSuccess()){
								// The title is "gjmc-qzlxmc". initTopView must run here because it
								// reads detailResponse for sfsc and for sharing.
								initTopView(detailResponse.getGjmc()+"-"+detailResponse.getQzlxmc());
								refreshFragmentViewShow(detailResponse);
							}else{
								// Shows the server's rtp text, or "failed to get detail
								// information" when rtp is null.
								ToastUtils.Toast_default(detailResponse.getRtp()==null?"获取详情信息失败！":detailResponse.getRtp());
							}
							return null;
						}
						@Override
						public void onFailure(HttpException error, String msg, ProgressDialog dg) {
							// Message reads "network error, please retry".
							ToastUtils.Toast_default("网络异常请重试！");
						}
					});
		}

		private void refreshFragmentViewShow(VisaInfoDetailResponse reponse) {
			// 上部分的签证信息
			listinfofragment.refreshFragmentData(reponse);
			// Rows in fixed order, each with the label in content and the value in title: consular
			// area (lqhf), processing time (blsc with "天", days, appended), validity (yxq),
			// maximum stay (tlq), number of entries (rjcs), submission method (sqfl).
			detaiinfolist = new ArrayList<FlightDialogNoticeInfo>();
			FlightDialogNoticeInfo dialoginfo = null;
			String lqhf=reponse.getLqhf();
			dialoginfo = new FlightDialogNoticeInfo();
			dialoginfo.setContent("办理领区");
			dialoginfo.setTitle(lqhf);
			detaiinfolist.add(dialoginfo);
			String blsc=reponse.getBlsc();
			dialoginfo = new FlightDialogNoticeInfo();
			dialoginfo.setContent("办理时长");
			dialoginfo.setTitle(blsc+"天");
			detaiinfolist.add(dialoginfo);
			String validity=reponse.getYxq();
			FlightDialogNoticeInfo dnif=new FlightDialogNoticeInfo();
			dnif.setContent("有效期限");
			dnif.setTitle(validity);
			detaiinfolist.add(dnif);
			String stayDuration=reponse.getTlq();
			dialoginfo = new FlightDialogNoticeInfo();
			dialoginfo.setContent("最多停留");
            dialoginfo.setTitle(stayDuration);
            detaiinfolist.add(dialoginfo);
            String entryCount=reponse.getRjcs();
            dialoginfo = new FlightDialogNoticeInfo();
			dialoginfo.setContent("入境次数");
            dialoginfo.setTitle(entryCount);
            detaiinfolist.add(dialoginfo);
            dialoginfo = new FlightDialogNoticeInfo();
            dialoginfo.setContent("申请提交");
            dialoginfo.setTitle(reponse.getSqfl());
            detaiinfolist.add(dialoginfo);
			detailinfoFragment.refreshFragmentShow(detaiinfolist);
			// 详细材料
			try {
				// Any exception from the materials refresh is caught and ignored, so the height
				// calculation below still runs.
				materifragment.refreshFragmentShow(reponse);
			} catch (Exception e) {
			}
			
			// 计算中间改变的区域的部分的高度
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// 获得屏幕宽度
			int width = metrics.widthPixels;
			// 获得屏幕高度
			int height = metrics.heightPixels;
			// Example: a 1920px screen, 216px of bars and a 150px bottom fragment give 1554.
			zhongjianlineralheight=height -getStatusandTopViewBarHeight()-bootomfragment.getFragmentHeight();
		}

		public void refreshBootomFragmentViewShow() {
		}
	
		/******************************************************** 页面跳转部分 start   ***********************************************************/
		public void excuteJump() {
			// VisaLogic receives the response before any navigation, whichever branch is taken.
			VisaLogic.setVisaInfoDetailResponse(detailResponse);
			Intent intent=new Intent(this, VisaEditOrderinfoActivity.class);
			// B2C: a logged-in member with zt "0" goes to PhoneLoginActivity with verification
			// extras. Any other logged-in member goes to the order editor. A member who is not
			// logged in goes to WXEntryActivity with both jump targets. B2G goes straight to the
			// order editor. Any other type starts nothing.
			if("B2C".equals(apptraveltype)){
				if(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN==CacheLoginMemberInfo.getLogin_status()){//已登录
					//临时用户
					if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
						// Reuses the order intent and only swaps its target class.
						intent.setClass(this, PhoneLoginActivity.class);
						intent.putExtra("YYCJ", 1);
						intent.putExtra("TITLE_VALUE", "信息验证");
						intent.putExtra("B2G_JUMP",VisaMainActivity.class);
						intent.putExtra("clzz",VisaEditOrderinfoActivity.class);
						intent.putExtra("PROMOT_MESSAGE",getResources().getString(R.string.temporary_login_hint));
						startActivity(intent);
					}else{//正式用户
						startActivity(new Intent(this,VisaEditOrderinfoActivity.class));
					}
				}else{//未登录
					Intent in=new Intent(this, WXEntryActivity.class);
					in.putExtra("type", 1);
					in.putExtra("B2C_JUMP",VisaEditOrderinfoActivity.class);
					in.putExtra("B2G_JUMP",VisaMainActivity.class);
					startActivity(in);
				}
			}else if("B2G".equals(apptraveltype)){
				startActivity(intent);
			}
			
		}
		 
		private VisaInfoDetailResponse getFailData() {
			VisaInfoDetailResponse detailresponse=new VisaInfoDetailResponse();
			detailresponse.setQzlx("10025001");
			detailresponse.setGjdm("123");
			detailresponse.setGjmc("美国");
			detailresponse.setLqhf("成都");
			detailresponse.setBlsc("8-9天");
			detailresponse.setYxq("15个小时");
			detailresponse.setTlq("3小时");
			detailresponse.setRjcs("1次");
			detailresponse.setSqfl("委托代交");
			detailresponse.setBhxm("单位，我的，我的，我的");
			detailresponse.setFwbz("看后感多久就会少看会");
			detailresponse.setQxgz("送签前取消收取100/人,送签后收取300元/人");
			detailresponse.setXssm("我的服务费等对方的身份");
			detailresponse.setZysx("需要在规定时间内支付订单!");
			List<VisaInfoDetailFuwuInfos> fuwuinfolist=new ArrayList<VisaInfoDetailFuwuInfos>();
			for (int i = 0; i < 3; i++) {
				//服务信息
				VisaInfoDetailFuwuInfos visaInfoDetailFuwuInfos=new VisaInfoDetailFuwuInfos();
				visaInfoDetailFuwuInfos.setGy_shbh("1001");
				visaInfoDetailFuwuInfos.setGymc("翼虎");
				visaInfoDetailFuwuInfos.setXsj("1200");
				//服务信息对应的套餐信息
				List<VisaInfoDetailTaocanInfos> visatcinfolist=new ArrayList<VisaInfoDetailTaocanInfos>();
				VisaInfoDetailTaocanInfos visaInfoDetailTaocanInfos=new VisaInfoDetailTaocanInfos();
				visaInfoDetailTaocanInfos.setCpid("111");
				visaInfoDetailTaocanInfos.setTcfl("1");
				visaInfoDetailTaocanInfos.setTcflmc("标准服务");
				//每一个套餐信息所对应的产品信息
				List<VisaInfoDetailPackageInfo> visaInfoDetailPackageInfoList=new ArrayList<VisaInfoDetailPackageInfo>();
				for (int j = 0; j < 2; j++) {
					VisaInfoDetailPackageInfo visaInfoDetailPackageInfo=new VisaInfoDetailPackageInfo();
					visaInfoDetailPackageInfo.setScj("1200");
					visaInfoDetailPackageInfo.setQzid("5245");
					visaInfoDetailPackageInfo.setQzmc("美国加急预约服务");
					visaInfoDetailPackageInfo.setCql("0.89");
					visaInfoDetailPackageInfoList.add(visaInfoDetailPackageInfo);
				}
				//加入套餐中包含的产品信息集合
				visaInfoDetailTaocanInfos.setQzjh(visaInfoDetailPackageInfoList);
				visatcinfolist.add(visaInfoDetailTaocanInfos);
				//加入服务中包含的套餐集合
				visaInfoDetailFuwuInfos.setTcjh(visatcinfolist);
				//加入整体的服务信息集合
				fuwuinfolist.add(visaInfoDetailFuwuInfos);
			}
			return detailresponse;
		}
		

		
		
		private void initJumpData() {
			qzid=getIntent().getStringExtra("qzid");
		}
		
				
		/**
		 * Called only after a successful response, so detailResponse is non-null here and in both
		 * button callbacks.
		 */
		private void initTopView(String title) {
			if(StringUtils.isNotBlank(title)){
				topview.setTitle(title);
			}else{
				topview.setTitle("签证详情");
			}
			// sfsc "0" or "1" sets the collected state. Any other value leaves isCanStore as it
			// was.
			if("0".equals(detailResponse.getSfsc())){
				isCanStore=false;
			}else if("1".equals(detailResponse.getSfsc())){
				isCanStore=true;
			}
			topview.setRightButton(R.mipmap.share);
			refreshStoreView(isCanStore);
			// A logged-in member toggles the favorite. Otherwise WXEntryActivity opens for result
			// 111, and onActivityResult reloads the detail.
			topview.setStoreButton(new TopView.Dobutton() {
				@Override
				public void execute() {
					if(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN==CacheLoginMemberInfo.getLogin_status()){//已登录
						if(isCanStore){
							store("D");
						}else{
							store("A");
						}
					}else{//未登录
						Intent in=new Intent(VisaInfoDetailActivity.this, WXEntryActivity.class);
						in.putExtra("type", 1);
						startActivityForResult(in,  111);
					}
				}
			});
			topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					// url1 stays empty. url2 joins the NAMESPACE preference, the showMore.jsp path
					// and qzid. The share title is qzmc, and the text is "gjmc qzlxmc lqhf".
					String url1 = "";
					String url2 = "";
					String namespace="";
					namespace = SharedPreferencesUtils.get("NAMESPACE");
					url2 = namespace+"/webs/visa/showMore.jsp?qzid="+detailResponse.getQzid()+"&undefined";
					String name=detailResponse.getGjmc()+" "+detailResponse.getQzlxmc()+" "+detailResponse.getLqhf();
					SharedUtils.showShare(VisaInfoDetailActivity.this, detailResponse.getQzmc(), name, url1, url2);
				}
			});
		}
		
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Reloads only for request 111 with non-null data. The reload runs initTopView again,
			// so the favorite icon follows the new login state.
			if(data!=null){
				if(111==requestCode){
					dogetRequestData();
				}
			}
		}
		
		/**
		 * type is the operation code put into czlx, "A" or "D". If detailResponse is null, the
		 * request goes out without product fields.
		 */
		private void store(final String type) {
			CollectProductRequest cReuqest=new CollectProductRequest();
			if(detailResponse!=null){
				// B2C puts the id in cpid and B2G puts it in cpbh. Product type "0900" is set
				// either way.
				if("B2C".equals(apptraveltype)){
					cReuqest.setCpid(detailResponse.getQzid());
				}else if("B2G".equals(apptraveltype)){
					cReuqest.setCpbh(detailResponse.getQzid());
				}
				cReuqest.setCplx("0900");
				cReuqest.setCzlx(type);
				cReuqest.setCpmc(detailResponse.getQzmc());
				cReuqest.setZdj(detailResponse.getScj());
				cReuqest.setTbtp(detailResponse.getGjdm());
			}
			CommonlyLogic.collectProductNet(this,cReuqest, new ResultImpl() {
				@Override
				public void onResult(boolean result) {
					// The callback's boolean becomes the new collected state, which drives both
					// the next toggle and the icon.
					isCanStore=result;
					refreshStoreView(result);
				}
			});
		}

		
		/**
		 * true shows the has_store icon, false the plain store icon.
		 */
		private void refreshStoreView(boolean issc) {
			if(issc){
				topview.setRightStoreButtonBg(R.mipmap.has_store);
			}else{
				topview.setRightStoreButtonBg(R.mipmap.store);
			}
		}
		

		
		public void getpriceView() {
		}
}
