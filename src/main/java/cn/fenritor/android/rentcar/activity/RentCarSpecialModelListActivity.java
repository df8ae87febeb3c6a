/*
 * Shows the special-car product list for the search kept in SpecialCache, with a brief-info
 * fragment above and the list fragment below, both fed by one network call. initWidget mounts both
 * fragments and wires the error layout's retry and close buttons. The first onResume calls
 * getRequestData, whose response either fills both fragments or switches the error layout to its
 * failure view. The request object comes from the shared cache, so whatever the search screen set
 * on it is what gets sent.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.fragment.RentCarSpecialListFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_rent_car_special_model_list)
public class RentCarSpecialModelListActivity extends BaseActivity {
	
	@ViewInject(R.id.act_rent_car_special_model_list_brief_info_lly)
	LinearLayout brief_info_lly;
	@ViewInject(R.id.act_rent_car_special_model_list_success_lly)
	LinearLayout success_lly;
	
	@ViewInject(R.id.act_rent_car_special_model_list_content_error_layout)
	ContentErrorLayout content_error_layout;
	
	/**
	 * Created with the activity, and put into their containers in initWidget only if not already
	 * added.
	 */
	RentCarBriefInfoFragment rentCarBriefInfoFragment = new RentCarBriefInfoFragment();
	RentCarSpecialListFragment rentCarSpecialListFragment = new RentCarSpecialListFragment();
	FragmentManager fragmentManager = getSupportFragmentManager();
	
	/**
	 * Read once, at construction, from the shared cache.
	 */
	SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
	
	boolean isFirst = true;
	

	@Override
	public void initWidget() {
		
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		if(!rentCarBriefInfoFragment.isAdded()){
			// Any existing children in the container are removed before the fragment replaces into
			// it.
			if(brief_info_lly.getChildCount()>0){
				brief_info_lly.removeAllViews();
			}
			Bundle bundle = new Bundle();
			// The brief-info fragment receives TYPE 1 as its argument.
			bundle.putInt("TYPE",1);
			rentCarBriefInfoFragment.setArguments(bundle);
			beginTransaction.replace(R.id.act_rent_car_special_model_list_brief_info_lly, rentCarBriefInfoFragment);
		}
		if(!rentCarSpecialListFragment.isAdded()){
			if(success_lly.getChildCount()>0){
				success_lly.removeAllViews();
			}
			beginTransaction.replace(R.id.act_rent_car_special_model_list_success_lly, rentCarSpecialListFragment);
		}
		// Both replacements go through a single transaction and one commit.
		beginTransaction.commit();
		
		// The error layout switches between its own views and success_lly. The left button retries
		// the request and the right button closes the screen.
		content_error_layout.init(success_lly , 1);
		content_error_layout.setLeftButtonOnclickListener(null,  null , new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getRequestData();
			}
		});
		content_error_layout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loads only on the first resume, so returning from a later screen keeps the list that is
		// already shown.
		if(isFirst){
			getRequestData();
			isFirst = false;
		}
	}
	
	public void getRequestData(){
		if("B2G".equals(VeApplication.getAppTravelType())) {
			// In B2G, Ckid is refreshed from the logged-in VIP member before every send, including
			// retries, so a VIP member must be in the login cache.
			request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
		}
		// The parity dialog stays up until one of the two callbacks dismisses it.
		RentCarLogic.showParityDialog(this);
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		String data = request.toXML();
		new ProgressDialog(this , false).startNetWork(requestForJson.CAR_B2C_searchSpecialProductList(data), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				RentCarLogic.dismissDialog();
				RentCarSpecialListResponse response = PraseUtils.parseJson(json, RentCarSpecialListResponse.class);
				if(response.isSuccess()){
					// A successful reply with a null or empty Cxjh is shown as a failure with a
					// fixed message. Otherwise Xcsm goes to the brief fragment and the whole
					// response goes to the list.
					if(response.getCxjh()==null || response.getCxjh().isEmpty()){
						content_error_layout.setFailViewShow("未找到吗满足条件的专车快车产品");
					}else{
						content_error_layout.setSuccessViewShow();
						rentCarBriefInfoFragment.refreshView(response.getXcsm());
						rentCarSpecialListFragment.refreshView(response);
					}
				}else{
					content_error_layout.setFailViewShow(response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog proDialog) {
				// A network failure only closes the parity dialog and leaves the error layout as
				// it was.
				RentCarLogic.dismissDialog();
			}
		});
	}
}
