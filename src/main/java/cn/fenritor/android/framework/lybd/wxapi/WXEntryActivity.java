/*
 * Login screen that is also the WeChat SDK entry activity. initWidget builds one or two
 * LoginFragment tabs, depending on whether the build is B2G-only, B2C-only or both, saves the
 * selected tab as APPTRAVELTYPE, and passes the launch intent to the SDK. A successful sign-in
 * response carries a code that getAccess_token exchanges for an openid and token; getUserMesg then
 * fetches the profile and finishes the activity, while other responses finish at once.
 */
package cn.fenritor.android.framework.lybd.wxapi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.LoginFragment;
import cn.fenritor.vip.ui.wzdh.R;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.login_layout_parent)
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	@ViewInject(R.id.login_topview)
	TopView login_topview;
    @ViewInject(R.id.login_layout_account_type_layout)
    private HorizontalScrollToolButtom type_layout;
    
	private BaseFragment baseFragment = null;
	
	@Override
	public void initWidget() {
		login_topview.setTitle("用户登录");
		// Swipe-back is enabled only in a B2G-only build.
		setSwipeBackEnable(CommonlyLogic.isJustB2G());
		ArrayList<String> icatorStr = new ArrayList<String>();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Both fragments are built, but only those added to the list are shown; with both, B2C is
        // tab 0 and B2G tab 1.
        LoginFragment b2c=new LoginFragment("B2C");
        LoginFragment b2g=new LoginFragment("B2G");
        if(CommonlyLogic.isJustB2G()){
        	icatorStr.add("差旅客户");
        	fragments.add(b2g);
        }else if(CommonlyLogic.isJustB2C()){
        	icatorStr.add("普通会员");
        	fragments.add(b2c);
        }else{
        	icatorStr.add("普通会员");
        	icatorStr.add("差旅客户");
        	fragments.add(b2c);
        	fragments.add(b2g);
        }
        // apptraveltype comes from BaseActivity; "B2G" opens on tab 1 and "B2C" on tab 0.
        if("B2G".equals(apptraveltype)){
        	type_layout.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(
	                getSupportFragmentManager(), fragments),1);
        }else if("B2C".equals(apptraveltype)){
        	type_layout.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(
	                getSupportFragmentManager(), fragments),0);
        }
        type_layout.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
			
			@Override
			public void onChange(int oldPos, int newPos) {
				// Page positions map to the stored travel type: 0 is B2C, 1 is B2G and 2 is B2B,
				// though no third tab is built here.
				switch (newPos) {
					case 0:
						SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
						break;
					case 1:
						SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
						break;
					case 2:
						SharedPreferencesUtils.put("APPTRAVELTYPE", "B2B");
						break;

					default:
						break;
				}
			}
		});
		// The tab bar is hidden when only one login type is offered.
		type_layout.setToolButtonIsShow(icatorStr.size() <= 1 ? false : true);
		initData();
		// The hotline row is set up only when a phone number is stored; tapping it dials that
		// number through HotelLogic.callPhone.
		if (StringUtils.isNotBlank(SharedPreferencesUtils.get(PropertiesUtil.PHONE))) {
			SetViewUtils.setView(login_tel, "服务热线:"+SharedPreferencesUtils.get(PropertiesUtil.PHONE));
			login_tel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HotelLogic.callPhone(WXEntryActivity.this, SharedPreferencesUtils.get(PropertiesUtil.PHONE));
				}
			});
		}
	}
	@ViewInject(R.id.login_tel)
	private TextView login_tel;
	/**
	 * A WeChat sign-in answer arrives as this screen's intent: the SDK hands it to onResp.
	 */
	private void initData() {
		WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID")).handleIntent(getIntent(), this);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent, and handleIntent dispatches
		// it to onReq or onResp on this activity.
		setIntent(intent);
		WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID")).handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {}
	
	@Override
	public void onResp(BaseResp resp) {
	     // The code is logged here before the result switch, whatever errCode holds.
	     if (resp instanceof SendAuth.Resp) {
	    	 SendAuth.Resp newResp = (SendAuth.Resp) resp;
	    	 //获取微信传回的code
	    	 String code = newResp.code;
	    	 LogUtils.e("newRespnewResp","   code    :" +code);
	     }
		// Denied, cancelled and unknown results are only logged, then reach finish().
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				LogUtils.e("savedInstanceState", "发送取消ERR_AUTH_DENIEDERR_AUTH_DENIEDERR_AUTH_DENIED");
				break;
				
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				LogUtils.e("savedInstanceState", "发送取消ERR_USER_CANCEL");
				break;
				
			case BaseResp.ErrCode.ERR_OK:
				LogUtils.e("savedInstanceState", "发送成功ERR_OKERR_OK");
				
				// Only an auth response carries a code. Other response types are skipped here.
				SendAuth.Resp sendResp = resp instanceof SendAuth.Resp ? (SendAuth.Resp) resp : null;
				if (sendResp != null) {
					String code = sendResp.code;
					getAccess_token(code);
					return;
				}		  
				break;
				
			default:
				LogUtils.e("savedInstanceState", "发送返回breakbreakbreak");
				break;
				
	     }
	     // The activity finishes right after dispatching, unless a token request was started by
	     // getAccess_token, which finishes it when the user details arrive.
	     finish();
	}
	
	private void getAccess_token(String code) {
		// The token endpoint exchanges the one-time code for an openid and an access token, which
		// are read below.
		String path = "https://api.weixin.qq.com/sns/oauth2/access_token?"
				+ "appid="+SharedPreferencesUtils.get("WX_APP_ID")
				+ "&secret="
				+ ""
				+ "&code="+ code + "&grant_type=authorization_code";
		RequestParams params = new RequestParams(path);
		// onFailure is empty, so on a failed request neither getUserMesg nor finish() is called.
		new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					// getString throws JSONException when openid or access_token is missing, as in
					// an error reply; the trace is printed and getUserMesg is not called.
					String openid = jsonObject.getString("openid").toString().trim();
					String access_token = jsonObject.getString("access_token").toString().trim();
					getUserMesg(access_token, openid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {

			}
		});
	}
	
	private void getUserMesg(String access_token, String openid) {
		String path = "https://api.weixin.qq.com/sns/userinfo?"
				+ "access_token="
				+ access_token
				+ "&openid="
				+ openid;
		
		// 不输出access_token
		LogUtils.e("getUserMesg：openid=" + openid);
		RequestParams params = new RequestParams(path);
		new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					String nickname = jsonObject.getString("nickname");
					// sex is read through get().toString() and then parsed, so either a JSON
					// number or a numeric string works; a non-numeric value throws
					// NumberFormatException, which the JSONException catch does not handle.
					int sex = Integer.parseInt(jsonObject.get("sex").toString());
					String headimgurl = jsonObject.getString("headimgurl");
					LogUtils.e("用户基本信息:");
					LogUtils.e("nickname:" + nickname);
					LogUtils.e("sex:" + sex);
					LogUtils.e("headimgurl:" + headimgurl);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// finish runs after parsing even when a JSONException was caught, which ends the
				// login flow.
				WXEntryActivity.this.finish();
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				
			}
		});
	}
	
}
