/*
 * Shows the details of one scenic spot whose id arrives in the intent extra scenerId. resquestData
 * sends the request behind a progress dialog. On success it caches the parsed response in
 * SceneryDetailsCacheUtils, places two fragments into their containers and calls refreshTitle,
 * which sets the title, favorite icon and favorite and share buttons from that response.
 * ContentErrorLayout switches between content and failure views; its left button retries and its
 * right button closes the screen. Returning from login with request code 111 reloads the details
 * so the favorite state is current.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.SceneryDetailsFatherPageFragment;
import cn.fenritor.android.ticket.fragment.TicketSceneryDetailsContentFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.request.SceneryDetailsRequest;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 门票详情 父类 activity
 * 
 */
@ContentView(R.layout.ticket_scenery_details_layout)
public class TicketSceneryDetailsActivity extends BaseActivity {
	// 景点详情 错误 统一处理类
	@ViewInject(R.id.scenery_details_error_deal)	 ContentErrorLayout					contentErrorLayout;
	// 景点详情 title
	@ViewInject(R.id.scenery_details_topview)	TopView	scenery_details_tp;
	// 景点详情 标签+图片
	@ViewInject(R.id.scenery_details)	LinearLayout	scenery_details_lly;
	// 景点详情 详情 brief info
	@ViewInject(R.id.scenery_details_content_layout)	LinearLayout	scenery_details_content_layout;	
	// 景点详情 详情 下滑简介
	@ViewInject(R.id.scenery_details_content_info_layout) public PullToRefreshScrollView scenery_details_content_info_lly;

	/**
	 * Created once with the activity and placed into their containers on each successful load, so
	 * a retry replaces them with the same instances.
	 */
	public TicketSceneryDetailsContentFragment SceneryDetailsContentFragment 
					= new TicketSceneryDetailsContentFragment();
	public SceneryDetailsFatherPageFragment sceneryDetailsFatherPageFragment =
			new SceneryDetailsFatherPageFragment();
	
	private SceneryDetailsRequest request;
	private	SceneryDetailsResponse  response;
	/**
	 * True means the spot is already a favorite. It is set from the response's sfsc value and then
	 * from each store callback.
	 */
	boolean  isCanStore;
	
	@Override
	public void initWidget() {
		// Pull-to-refresh is turned off, so reloading happens only through the error layout's
		// retry button or after login.
		scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.DISABLED);
		scenery_details_content_info_lly.setVerticalScrollBarEnabled(false);
		
		// The request starts before the error layout is set up; its callbacks run later, when the
		// network replies.
		resquestData();
		
		// 异常处理界面初始化
		contentErrorLayout.init(scenery_details_content_info_lly , 1);
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				resquestData();
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null,new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}
	
	private void refreshTitle(String jqbt) {
		if(StringUtils.isNotBlank(jqbt))
		{
			scenery_details_tp.setTitle(jqbt);
		}else
		{
			scenery_details_tp.setTitle("景点详情");
		}
		// sfsc "1" means favorited and "0" means not; any other value keeps the previous state,
		// false by default.
		if("0".equals(response.getSfsc()))
		{
			isCanStore = false;
		}else if("1".equals(response.getSfsc()))
		{
			isCanStore = true;
		}
		refreshStoreView(isCanStore);
		// For a logged-in member the button sends "D" when already favorited and "A" otherwise.
		// Others go to login with request code 111.
		scenery_details_tp.setStoreButton(new TopView.Dobutton()
		{
			@Override
			public void execute() {
				if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
					if (isCanStore) {// 已经收藏过了
						store("D");// 取消收藏
					} else {
						store("A");// 收藏
					}
				}	else {
					Intent in = new Intent(TicketSceneryDetailsActivity.this,WXEntryActivity.class);
					in.putExtra("type", 1);
					startActivityForResult(in, 111);
				}				
			}
		});

		scenery_details_tp.setRightButtonBg(R.mipmap.share);
		scenery_details_tp.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// The share image is the first picture's address, or an empty string when there
				// are no pictures.
				String imgUrl = "";
				if(response.getTplb() != null && !response.getTplb().isEmpty()){
					imgUrl = response.getTplb().get(0).getTpdz();
				}
				// The share link joins the NAMESPACE preference with jqid, ztbh and the jdpf score
				// as query parameters.
				String url = SharedPreferencesUtils.get("NAMESPACE")
						+"/webs/mticket/showMore.jsp?jqid="+response.getJqid()+"&ztbh="+response.getZtbh()+"&jqpf="+response.getJdpf()+"&undefined";
				SharedUtils.showShare(TicketSceneryDetailsActivity.this,response.getJqmc(),response.getJqjj(),imgUrl,url);
			}
		});
	}

	public void resquestData() {
		String sceneryId = getIntent().getStringExtra("scenerId");

		request = new SceneryDetailsRequest();
		request.setJqid(sceneryId);
		// The request is serialized with toXML and sent by RequestForJson for the app's travel
		// type while the progress dialog shows.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
		.SCENERY_B2C_queryScenicDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure shows the generic network-error text in the failure view.
				contentErrorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
				contentErrorLayout.setOtherButtonOnclickListener("", null);
			}

			@Override
			public String onSuccess(String json) {
				response = PraseUtils.parseJson(json, SceneryDetailsResponse.class);
				if (response.isSuccess()) {
//					成功
					if (response != null) {
//						显示内容
						contentErrorLayout.setSuccessViewShow();
						getSupportFragmentManager().
						beginTransaction().
						replace(R.id.scenery_details, sceneryDetailsFatherPageFragment)
						.replace(R.id.scenery_details_content_layout, SceneryDetailsContentFragment)
						.commit();
						
						// The response is cached before refreshTitle so screens reading
						// SceneryDetailsCacheUtils get this spot.
						SceneryDetailsCacheUtils.setSceneryDetailsResponseResponse(response);

//						请求成功后才知道是否收藏过，所以在这里刷新title
						refreshTitle(response.getJqmc());
					}
				}else{
//					失败  显示失败原因
					contentErrorLayout.setFailViewShow(response.getRtp());
				}

				return null;
			}
		});
	}

	/**
	 * 收藏或取消收藏景点
	 */
	private void store(String cancel) {
		CollectProductRequest request = new CollectProductRequest();
		if (response != null)
		{
			// apptraveltype decides which id field carries the spot id: B2C uses cpid, B2G uses
			// cpbh, and any other value sets neither.
			if("B2C".equals(apptraveltype))
			{
				request.setCpid(response.getJqid());
			}else if("B2G".equals(apptraveltype))
			{
				request.setCpbh(response.getJqid());
			}			
			// Product type 0800 matches the filter the ticket home screen passes to the favorites
			// list.
			request.setCplx("0800");
			request.setCzlx(cancel);
			request.setCpmc(response.getJqmc());
			request.setZdj(response.getPj_jqxsj());
			// A thumbnail is sent only when the first picture exists and its address is not blank.
			if(response.getTplb() != null && !response.getTplb().isEmpty() 
					&& StringUtils.isNotBlank(response.getTplb().get(0).getTpdz()))
			{
				request.setTbtp(response.getTplb().get(0).getTpdz());
			}
		}
		CommonlyLogic.collectProductNet(this, request, new ResultImpl() {
			@Override
			public void onResult(boolean isSuccess) {
				// The callback's success flag becomes the new favorite state and redraws the icon.
				isCanStore = isSuccess;
				refreshStoreView(isCanStore);
			}
		});
	}

	private void refreshStoreView(boolean isCanStore) {
		if (isCanStore) {
			scenery_details_tp.setRightStoreButtonBg(R.mipmap.has_store);
		} else {
			scenery_details_tp.setRightStoreButtonBg(R.mipmap.store);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for the login request (111) and only when login returned data.
		if (data != null && 111 == requestCode) {
			resquestData();
		}
	}

	// 清除obj对象，防止缓存数据。
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears all HotelCache data when this screen is destroyed.
		HotelCache.getInstance().cleanAllData();
	}

}
