/*
 * Shows one list screen in two modes, chosen by the Intent's "tag" extra. Mode 0, the default,
 * loads travel standards for the logged-in member; any other value loads borrow and reimbursement
 * notes. initWidget fixes the mode, title, adapter and error-layout buttons, then fills the
 * request object for that mode. onResume sends the matching request once, guarded by isFirst. Each
 * request method parses the JSON reply and either pushes rows into the shared
 * MembercentStandardAdapter or shows the server's rtp text in the error layout, whose left button
 * reruns the same request.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentStandardAdapter;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import cn.fenritor.android.index.request.GetTravelStandsMsRequest;
import cn.fenritor.android.index.request.MembercentBorrowNoteRequest;
import cn.fenritor.android.index.response.GetTravelStandsMsResponse;
import cn.fenritor.android.index.response.MembercentBorrowNoteResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差标及管控、借支报销说明
 * @ClassName: MembercentCostcentreActivity 
 *
 */
@ContentView(R.layout.membercent_costcentre_layout)
public class MembercentCostcentreActivity extends BaseActivity {
	@ViewInject(R.id.membercent_costcenter_topview)
	private TopView topView;
	@ViewInject(R.id.membercent_costcenter_errolayout)
	private ContentErrorLayout contentErroorLayout;
	@ViewInject(R.id.membercent_costcenter_listview)
	private PullToRefreshListView listView;
	
	/**
	 * Every branch tests tag == 0, so any non-zero value, not only 1, selects the notes mode.
	 */
	int tag ;//0  标准  1借支报销说明
	MembercentStandardAdapter standardAdapter;
	 /**
	  * Both request objects live as fields, so a retry from the error layout resends the same
	  * fields set once in initRequestData.
	  */
	 GetTravelStandsMsRequest request = new GetTravelStandsMsRequest();
	 MembercentBorrowNoteRequest noteRequest = new MembercentBorrowNoteRequest();
	 /**
	  * Keeps onResume from fetching again when the user returns from another screen; only the
	  * first resume loads data.
	  */
	 boolean isFirst = true;
	@Override
	public void initWidget() {
		tag = getIntent().getIntExtra("tag", 0);
		contentErroorLayout.init(listView, 1);
		if(tag == 0){
			topView.setTitle("差旅标准及管控");
		}else{
			topView.setTitle("借支报销");
		}
		// Starts empty; both request paths fill it through upDate rather than creating a new
		// adapter.
		standardAdapter = new MembercentStandardAdapter(this,new ArrayList<MembercentStandardinfos>());
		listView.setAdapter(standardAdapter);
		// The right error button leaves the screen instead of retrying.
		contentErroorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				finish();
			}
		});
		// The left error button retries whichever request matches the mode set in tag.
		contentErroorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				if(tag == 0){
					doStandardRequest();
				}else{
					doNoteRequest();
				}
			}
		});
		// Runs inside initWidget, before onResume's first request, so that request already carries
		// its fields.
		initRequestData();
	}
	
	private void initRequestData(){
		if(tag == 0){//差旅标准及管控
			// With no cached member, Ygzj is never set and the standards request goes out without
			// it.
			if(CacheLoginMemberInfo.getVipMember() != null){
				request.setYgzj(CacheLoginMemberInfo.getVipMember().getYgzj());
			}
		}else{
			// The notes request always carries an empty Lx.
			noteRequest.setLx("");
		}
	}

	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			if(tag == 0){
				doStandardRequest();
			}else{
				doNoteRequest();
			}
		}
	}


	//======================================================= 我的标准接口===========================================================
	private void doStandardRequest(){
		ProgressDialog dialog  = new ProgressDialog(MembercentCostcentreActivity.this, false,true);
		// Sends the request's XML through getTravelStandsMs; the callback gets the raw JSON reply.
		dialog.startNetWork(new RequestForJson(apptraveltype).getTravelStandsMs(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				GetTravelStandsMsResponse response = PraseUtils.parseJson(json, GetTravelStandsMsResponse.class);
				if(response.isSuccess()){
					// A successful reply with a null list leaves the rows already shown unchanged.
					if(response.getClbzmsjh() != null){
						standardAdapter.upDate(response.getClbzmsjh());
					}
				}else{
					// A non-success reply replaces the list with the error view, showing the
					// server's rtp text as is.
					contentErroorLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}
			
			// A transport failure changes nothing on this screen.
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		});
	}
	
	//----------------------------------------------------------我的标准接口结束-----------------------------------------------------------------
	
	
	
	
	//======================================================= 借支报销说明===========================================================
	private void doNoteRequest(){
		ProgressDialog dialog  = new ProgressDialog(MembercentCostcentreActivity.this, true,true);
		// Same flow as the standards request, but the XML goes through getbxjzsm with the
		// application's travel type.
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getbxjzsm(noteRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				MembercentBorrowNoteResponse response = PraseUtils.parseJson(json, MembercentBorrowNoteResponse.class);
				if(response.isSuccess()){
					// Builds at most two rows, borrow note first. With both jzsm and bxsm present
					// the list holds 2 entries; with neither, an empty list is passed to upDate.
					List<MembercentStandardinfos> list = new ArrayList<MembercentStandardinfos>();
					if(response.getJzsm() != null){
						MembercentStandardinfos noteinfos = new MembercentStandardinfos();
						// cplx carries each row's heading and clbzms its body, the same fields a
						// standards row uses, so one adapter renders both modes.
						noteinfos.setCplx("借支流程说明");
						noteinfos.setClbzms(response.getJzsm());
						list.add(noteinfos);
					}
					if(response.getBxsm() != null){
						MembercentStandardinfos noteinfos = new MembercentStandardinfos();
						noteinfos.setCplx("报销流程说明");
						noteinfos.setClbzms(response.getBxsm());
						list.add(noteinfos);
					}
					standardAdapter.upDate(list);
				}else{
					contentErroorLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}
			
			// As with the standards request, a transport failure changes nothing here.
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			}
		
		});
	}
	//----------------------------------------------------------借支报销说明结束-----------------------------------------------------------------
}
