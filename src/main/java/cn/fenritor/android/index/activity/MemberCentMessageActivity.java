/*
 * Message type list screen. The first onResume requests message types and fills the list adapter,
 * and the error layout shows failure text with retry and close buttons. The latest response is
 * kept in a field, so onStop and onActivityResult can recompute the cached member's unread flag
 * from it.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMessageAdapter;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import cn.fenritor.android.index.response.MembercentMessageTypeResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_message_layout)
public class MemberCentMessageActivity extends BaseActivity {
	
	@ViewInject(R.id.membercent_message_topview)
	TopView topView;

	@ViewInject(R.id.membercent_message_contentErrorLayout)
	ContentErrorLayout contentErrorLayout;

	@ViewInject(R.id.membercent_message_listview)
	ListView listView;

	MembercentMessageAdapter adapter;
	
	MembercentMessageTypeResponse response;
	
	/**
	 * Makes onResume request only once; later resumes keep the current list.
	 */
	boolean isFirst = true;
	

	@Override
	public void initWidget() {
		initTopView();
		contentErrorLayout.init(listView,1);
		// Left button retries the request; right button closes the screen.
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				doRequest();
			}});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}});
		adapter = new MembercentMessageAdapter(this);
		listView.setAdapter(adapter);
		
	}

	private void initTopView() {
		topView.setTitle("消息");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			doRequest();
		}
	}
	
	private void doRequest(){
		// Resets the layout to the list view first, so a retry clears an earlier failure view.
		contentErrorLayout.setSuccessViewShow();
		ProgressDialog dg = new ProgressDialog(this,true,true);
		BaseRequest request = new BaseRequest();
		dg.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).messageType(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(final String json) {
				response = PraseUtils.parseJson(json,MembercentMessageTypeResponse.class);
				if(response.isSuccess()){
					refreshAdapter();
				}else{
					// A non-success response shows the server's rtp text, or an empty message when
					// rtp is null.
					contentErrorLayout.setFailViewShow(response.getRtp()==null?"":response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(final HttpException error,final String msg,final ProgressDialog dg) {
				contentErrorLayout.setFailViewShow("网络异常，请重试！");
			}});
	}
	
	/**
	 * Does nothing until a response has arrived; a null or empty xxjh shows the data_null string
	 * instead of the list.
	 */
	private void refreshAdapter(){
		if(response!=null){
			List<MembercentMessageTypeinfos> xxjh  = response.getXxjh();
			if(xxjh == null || xxjh.isEmpty()){
				contentErrorLayout.setFailViewShow(getResources().getString(R.string.data_null));
			}else{
				adapter.upDate(response.getXxjh());
			}
			
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop, so leaving the screen updates the cached member's unread flag.
		refreshNoRead();
	}


	/**
	 * Sets the cached member's wdxx to "1" when the last response reports unread messages,
	 * otherwise "0", including when no response has arrived. Nothing happens when no member is
	 * cached.
	 */
	private void refreshNoRead() {
		LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
		if(loginResponse!=null){
			loginResponse.setWdxx(response!=null && response.hasNoRead()?"1":"0");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Recomputes the unread flag and redraws the list from the stored response, without a new
		// request.
		refreshNoRead();
		refreshAdapter();
	}
}
