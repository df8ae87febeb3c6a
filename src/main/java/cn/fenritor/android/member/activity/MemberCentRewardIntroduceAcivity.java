/*
 * Reward description screen built like the credits introduction screen. A ContentErrorLayout
 * around the scroll view offers retry on its left button and close on its right button, and
 * initWidget sends the first request after that layout is set up. The request goes to the
 * getAdvertisement endpoint. The callback switches the layout to its success or fail page
 * according to a BaseResponse object.
 */
package cn.fenritor.android.member.activity;

import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 显示奖励说明界面
 */
@ContentView(value=R.layout.act_member_cent_reward_introduce)
public class MemberCentRewardIntroduceAcivity extends BaseActivity {
    
	@ViewInject(value = R.id.act_member_cent_reward_introduce_topview)
	TopView topView;//头部标题栏控件
	
	@ViewInject(value = R.id.act_member_cent_reward_introduce_scroolview)
	ScrollView scrollView;//滚动视图
	
	@ViewInject(value = R.id.act_member_cent_reward_introduce_tv)
	TextView reward_introduce_tv;//奖励说明内容
	
	@ViewInject(value = R.id.act_member_cent_reward_introduce_error_layout)
	ContentErrorLayout contentErrorLayout;//内容加载错误界面
	@Override
	public void initWidget() {
		topView.setTitle("奖励说明");
		
		// Registers the scroll view as the content that the error layout shows or hides.
		contentErrorLayout.init(scrollView, 1);
		// Retry re-sends the same request through requestNet.
		contentErrorLayout.setLeftButtonOnclickListener("",null,new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				requestNet();
			}
		});
		contentErrorLayout.setRightButtonOnclickListener("",null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
		
		//获得奖励数据
		requestNet();
	}
	
	

	//请求网络，获得奖励说明
	private void requestNet() {
		// The request body is the XML of an empty BaseRequest.
		BaseRequest baseRequest=new BaseRequest();
		new ProgressDialog(MemberCentRewardIntroduceAcivity.this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvertisement(baseRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String responseString) {
			   //返回内容暂未解析
				BaseResponse response=new BaseResponse();
				// The branch depends only on the BaseResponse created just above. The success
				// branch only reveals the content page, and the fail branch shows that object's
				// rtp text.
				if(response.isSuccess()){
					//更新界面
					contentErrorLayout.setSuccessViewShow();
				}else{
					//加载失败页
					contentErrorLayout.setFailViewShow(response.getRtp());
				}
				// The callback's return value is not used here, so null is returned.
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
				
			}
		});
		
	}
	
	//刷新界面，并将传入的HTML数据进行显示
	private void refreshView(String html) {
		//将HTML字符串转成富文本内容显示到textview中
		reward_introduce_tv.setText(Html.fromHtml(html));
	}
}
