/*
 * "My credits" screen. The credit content comes from MemberCentMyCreditsFragment, placed into the
 * credits layout, and the top bar's right button "积分说明" shows the credit rules in a PromotDialog.
 * On the first tap the rules are fetched from the IntegralRule endpoint and stored in
 * creditsMessage. Later taps show the dialog from that stored text with no network call. The
 * dialog is created lazily on the first tap, before any fetch starts.
 */
package cn.fenritor.android.member.activity;

import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentMyCreditsFragment;
import cn.fenritor.android.member.response.IntegralRuleResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 显示用户的积分界面
 */
@ContentView(value=R.layout.act_member_cent_my_credits)
public class MemberCentMyCreditsActivity extends BaseActivity {
    
	/**
	 * The container that initBindFragment replaces with the fragment.
	 */
	@ViewInject(value=R.id.act_member_cent_my_credits_credits_layout)
	LinearLayout credits_layout;//积分显示布局
	MemberCentMyCreditsFragment myCreditsFragment;//积分内容显示布局
	@ViewInject(value=R.id.act_member_cent_my_credits_topview)
	TopView topView;//头部标题栏控件
	private PromotDialog promotDialog;//积分提示对话框
	/**
	 * Empty until a fetch succeeds. A blank value counts as missing, so a blank server answer
	 * causes a fresh fetch on the next tap.
	 */
	private String creditsMessage;//积分说明
	
	@Override
	public void initWidget() {
		refreshTopview();
		initBindFragment();
	}
	
	/**刷新头部标题栏控件*/
	private void refreshTopview(){
		
		topView.setTitle("我的积分");
		topView.setRightButtontext("积分说明");
		//设置右边的按钮，并设置显示对话框事件
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				//          1.如果对话框为空就创建一个，
				if(promotDialog==null){
					// Creating the dialog before getIntegralRule runs ensures promotDialog is
					// non-null when onSuccess calls showDialog.
					promotDialog=new PromotDialog(MemberCentMyCreditsActivity.this);
				}
				//          2.如果积分说明不为空就直接显示对话框，如果不存在就需要访问网络获得积分说明
				if(StringUtils.isNotBlank(creditsMessage)){
					//显示积分提示对话框
					promotDialog.showDialog("积分说明", creditsMessage);
				}else{
					// No rules stored yet, so they are fetched and the dialog is shown from the
					// callback.
					getIntegralRule();
				}
			}
		});
	}

	/**通过网络获得积分规则*/
	private void getIntegralRule() {
		BaseRequest baseRequest=new BaseRequest();
		new ProgressDialog(MemberCentMyCreditsActivity.this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).IntegralRule(baseRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String responseString) {
				IntegralRuleResponse response=PraseUtils.parseJson(responseString, IntegralRuleResponse.class);
				// On success the text is stored and shown. On failure only a toast with rtp
				// appears, creditsMessage stays empty, and the next tap tries again.
				if(response.isSuccess()){
					//记录积分说明
					creditsMessage=response.getJfsm();
					//弹出对话框
					promotDialog.showDialog("积分说明", creditsMessage);
				}else{
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog progressDialog) {
			}
		});
	}
	/**将积分内容的视图添加到布局中**/
	private void initBindFragment() {
		myCreditsFragment=new MemberCentMyCreditsFragment();
		// replace rather than add, so the credits layout holds just this one fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.act_member_cent_my_credits_credits_layout, myCreditsFragment).commit();
	}
	
	
	
}
