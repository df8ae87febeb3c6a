/*
 * Shows the user's trips grouped by date, with pull-down refresh and pull-up paging. The last
 * successful refresh reply is kept in response, and each later page's date entries are appended to
 * its rqjh list, so that list holds every date loaded so far. After each successful load the map
 * is rebuilt from the whole list, keyed by date string in first-seen order, and handed to the
 * adapter. Paging compares the reply's sjzts with the adapter's count. initTopView sets the title,
 * a back button and a 筛选 right label whose handler does nothing.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMyTravalDateAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
public class MembercentMyTravelActivity extends BaseActivity {
	@ViewInject(R.id.member_cent_fargment_searchhistory_topview)
	TopView topView;
	@ViewInject(R.id.member_cent_fargment_searchhistory_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
	ContentErrorLayout errorLayout;
	MembercentMyTravelRequest request;//请求对象
	/**
	 * Holds the last refresh reply; page loads append their dates into its rqjh list instead of
	 * replacing it.
	 */
	MembercentMyTravelResponse response;//响应对象
	MembercentMyTravalDateAdapter dateAdapter;//内容适配器
	boolean isFirst = true;
	/**
	 * Given to the adapter at construction and again on every update. LinkedHashMap keeps dates in
	 * the order they first appear in rqjh.
	 */
	LinkedHashMap<String, List<MembercentMyTravelTravelinfos>> map;
	
	@Override
	public void initWidget() {
		initTopView();
		request = new MembercentMyTravelRequest();
		errorLayout.init(listView, 1);
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				doRequest(true);
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			public void doButtonOnclick() {
				finish();
			}
		});
		map = new LinkedHashMap<String, List<MembercentMyTravelTravelinfos>>();
		dateAdapter = new MembercentMyTravalDateAdapter(this, map);
		listView.setAdapter(dateAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Once the adapter already holds sjzts items or more, no request is sent; a toast
				// is shown and the pull indicator is closed from a posted runnable.
				if(response.getSjzts() <= dateAdapter.getCount()){
					ToastUtils.Toast_default("数据已加载完成");
					new Handler().postAtTime(new Runnable() {
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}else{
					doRequest(false);
				}
			}
		});
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			doRequest(true);
		}
	}

	/**
	 * 获取行程
	 * @param isClear true为刷新，反之必定为加载更多
	 */
	private void doRequest(final boolean isClear){
		if(isClear){
			request.setStart(0);
			request.setCount(20);
			// Dropped on refresh so the next successful reply becomes the new base list.
			response = null;
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			// The next page starts at the number of items the adapter already shows.
			request.setStart(dateAdapter.getCount());
			if(response.getRqjh()!= null && !response.getRqjh().isEmpty()){
				// Example: sjzts 45 with 20 shown gives zts 25, so count 20; with 40 shown, zts 5,
				// so count 5. If the stored rqjh is null or empty, count keeps its previous value.
				int zts = response.getSjzts() - dateAdapter.getCount();
				if(zts > 20){
					request.setCount(20);
				}else{
					request.setCount(zts);
				}
			}
		}
		// Hides any earlier error view before sending, so a retry shows the list again.
		errorLayout.setSuccessViewShow();
		
		String requestXml = request.toXML();
		final ProgressDialog dialog = new ProgressDialog(this, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTourInfo(requestXml),new ProgressDialog.HpptRequestCallBackImpl() {
			public String onSuccess(String json) {
				MembercentMyTravelResponse travelResponse = PraseUtils.parseJson(json, MembercentMyTravelResponse.class);
				if(travelResponse.isSuccess()){
					listView.onRefreshComplete();
					if(isClear){//刷新操作
						// Only a refresh replaces the stored reply; a page load keeps the earlier
						// one as its base.
						response = travelResponse;
						List<MembercentMyTravelDateinfos> list = response.getRqjh();
						if(list == null || list.isEmpty()){
							errorLayout.setFailViewShow("暂无数据！");
						}
					}else{//加载更多操作
						List<MembercentMyTravelDateinfos> pageDates = travelResponse.getRqjh();
						// An empty page still goes through the rebuild below, so the rows already
						// shown stay in place.
						if(pageDates == null || pageDates.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}
						List<MembercentMyTravelDateinfos> loadedDates = response.getRqjh();
						if(pageDates != null){
							// Appends into the stored reply's own list, so later rebuilds and
							// paging checks see every page.
							loadedDates.addAll(pageDates);
						}
					}
					// The map is cleared before rebuilding, so assembleDatas runs over the whole
					// combined date list without repeating earlier trips.
					if(map != null ){
						map.clear();
					}
					assembleDatas(response.getRqjh());
					dateAdapter.update(map);
					
				}else{
					// Falls back to a fixed message when the server gives no rtp text.
					errorLayout.setFailViewShow(travelResponse.getRtp() == null?"获取行程失败！":travelResponse.getRtp());
				}
				return null;
			}
			
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed page load leaves the rows already shown; only a failed refresh shows
				// the error view.
				if(isClear){
					errorLayout.setFailViewShow("网络请求失败，请重试！");
				}
			}
		});
		
	}
	
	
	/**
	 * For each date entry, adds each of its xcjh trips to the list under that date, creating the
	 * list on first sight. Example: entries A:{t1}, B:{t2}, A:{t3} give A→[t1, t3] and B→[t2],
	 * with A first. Each entry's xcjh must be non-null.
	 */
	private void assembleDatas(List<MembercentMyTravelDateinfos> rqjh){
		// A null or empty list leaves the map empty, which the adapter then receives.
		if(rqjh != null && rqjh.size() != 0){
			for (int i = 0; i < rqjh.size(); i++) {
				MembercentMyTravelDateinfos dateinfos = rqjh.get(i);
				String date = dateinfos.getXcrq();
				for (int j = 0; j < dateinfos.getXcjh().size(); j++) {
					MembercentMyTravelTravelinfos travelinfos = dateinfos.getXcjh().get(j);
					List<MembercentMyTravelTravelinfos> travellist = map.get(date);
					if(travellist == null){
						travellist = new ArrayList<MembercentMyTravelTravelinfos>();
						travellist.add(travelinfos);
					}else{
						travellist.add(travelinfos);
					}
					// Putting a key that is already present keeps its position in a LinkedHashMap,
					// so date order is set by first appearance.
					map.put(date, travellist);
				}
			}
		}
	}
	
	
	
	//------------------------------------------------ 顶部视图-------------------------------------------------------
	private void initTopView(){
		topView.setTitle("我的行程");
		// The back button closes the screen.
		topView.setGoBackbutton(new TopView.Dobutton() {
			public void execute() {
				finish();
			}
		});
		// The 筛选 label is shown, but its handler below has no action.
		topView.setRighttext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			public void execute() {
			}
		});
	}
	
	

	
	// ------------------------------------------------顶部视图结束--------------------------------------------------
}
