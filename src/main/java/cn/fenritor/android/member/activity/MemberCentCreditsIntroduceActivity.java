/*
 * Credit rules screen that fetches rule HTML from the IntegralRule endpoint and shows it in a
 * WebView. A ContentErrorLayout wraps the scroll view and switches between the content and an
 * error page. On the error page the left button retries the request and the right button closes
 * the activity. initWidget sets up this layout before the first request, so a retry is already
 * available if that request fails.
 */
package cn.fenritor.android.member.activity;

import android.text.Html;
import android.webkit.WebView;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.IntegralRuleResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 显示积分说明界面
 */
@ContentView(value=R.layout.act_member_cent_credits_introduce)
public class MemberCentCreditsIntroduceActivity extends  BaseActivity{
    
	@ViewInject(value=R.id.act_member_cent_credits_introduce_topview)
	TopView   topView;//头部标题栏控件
	@ViewInject(value=R.id.act_member_cent_credits_introduce_webview)
	WebView   webView;//显示网页的控件
	@ViewInject(value=R.id.act_member_cent_credits_introduce_scroolview)
	ScrollView scrollView;//滚动视图
	@ViewInject(value = R.id.act_member_cent_credits_introduce_content_error)
	ContentErrorLayout contentErrorLayout;//加载错误的布局
	@Override
	public void initWidget() {
		topView.setTitle("积分说明");
		
		// Registers the scroll view as the content that the error layout shows or hides.
		contentErrorLayout.init(scrollView, 1);
		// Retry simply re-sends the same request through requestNet.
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
		
		//获得积分说明数据
		requestNet();
	}

	//请求网络，获得积分说明
	private void requestNet() {
		// The request body is the XML of an empty BaseRequest.
		BaseRequest baseRequest=new BaseRequest();
		new ProgressDialog(MemberCentCreditsIntroduceActivity.this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).IntegralRule(baseRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String responseString) {
				//设置加载布局的成功显示页
				contentErrorLayout.setSuccessViewShow();
				// The success page was already switched on above. A response whose isSuccess is
				// false then replaces it with the fail page showing the server's rtp text. A
				// successful one passes its jfsm HTML to refreshView.
				IntegralRuleResponse response=PraseUtils.parseJson(responseString, IntegralRuleResponse.class);
				if(response.isSuccess()){
					//更新界面
					refreshView(response.getJfsm());
				}else{
					//加载失败页
					contentErrorLayout.setFailViewShow(response.getRtp());
				}
				// The callback's return value is not used by this screen, so null is returned.
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
				
			}
		});
		
	}

	//刷新界面，并将传入的HTML数据进行显示
	private void refreshView(String html) {
		//设置WebView的默认文本编码
		webView.getSettings().setDefaultTextEncodingName("UTF-8") ;
		//加载显示文本
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) ;
	}
}
