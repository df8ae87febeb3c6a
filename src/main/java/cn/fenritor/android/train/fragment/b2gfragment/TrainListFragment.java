/*
 * Shows the trains found for a query in a pull-to-refresh list and lets the user retry after a
 * failure. The TrainQueryRequst comes from the fragment arguments and is sent through a
 * ProgressDialog network call. A successful, non-empty result fills the adapter, sets the activity
 * title count, caches the response in the CacheTrainB2GData singleton, and then asks the
 * activity's trainSortFragment to sort and screen it. An empty or failed result switches
 * contentLayout to its fail view. The left error button resets the cached filters and reloads, and
 * the right one closes the activity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainListAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class TrainListFragment extends BaseFragment {
	/**
	 * Created in code in initData rather than inflated, then handed to contentLayout.init to be
	 * its content.
	 */
	private PullToRefreshListView trainList;
	private ContentErrorLayout contentLayout;
	private TrainListAdapter adapter;
	/**
	 * Paging offset that each pull-up advances by 20; it is checked against total to decide
	 * whether another page exists.
	 */
	private int start;
	/**
	 * Replaced in initData by the request passed in the arguments, so this initial instance only
	 * lasts until then.
	 */
	private TrainQueryRequst request = new TrainQueryRequst();
	private int total;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_trainlist_fragment,container, false);
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.cl);
		return view;
	}
		/**
		 * initData runs here rather than in onCreateView because it casts getActivity() to
		 * TrainListActivity and reads its fields.
		 */
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			initData();
		}
		
		private void initData() {
			// getArguments() must be non-null and hold a TrainQueryRequst under this key, or the
			// later request calls fail.
			request = (TrainQueryRequst) getArguments().getSerializable("TrainQueryRequst");
			apptraveltype = ((TrainListActivity)getActivity()).apptraveltype;
			// Clears every cached filter (chosen items, buy-only flag, screen groups) and resets
			// the sort fragment's view before reloading, so the reload is unfiltered.
			contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					CacheTrainB2GData cache =  CacheTrainB2GData.getInstance();
					cache.clearChoose();
					cache.setOnlyCanBuy(false);
					cache.setCreenData(new ArrayList<SCreenGroupItem>());
					((TrainListActivity)getActivity()).trainSortFragment.isScreen =false;
					((TrainListActivity)getActivity()).trainSortFragment.refreshDefaultView();
					updateList();

				}
			});
			contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					getActivity().finish();
				}
			});
			// The list is placed in contentLayout with mode 0, while the order details screen uses
			// 1 for its scroll view.
			trainList = new PullToRefreshListView(getActivity());
			// 设置下拉刷新模式，两边都显示
			trainList.setMode(PullToRefreshBase.Mode.BOTH);
			trainList.getRefreshableView().setDividerHeight(-1);
			trainList.getRefreshableView().setVerticalScrollBarEnabled(false);
			contentLayout.init(trainList,0);
			adapter = new TrainListAdapter(getActivity());
			trainList.setAdapter(adapter);
			// OnRefreshListener2 gives separate callbacks for each edge, which Mode.BOTH needs.
			trainList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {//刷新监听器
				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {//下拉刷新
					updateList();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase refreshView) {//上拉加载
					// Page size is 20. For example, with total 50, start goes 0→20 and 20<50
					// stores 20 on the request. After 40, the next pull gives 60, which is not
					// below 50, so the else branch runs.
					start = start + 20; //数据分页 每次20条
					if (start < total) {
						request.setStart(start);
					} else {
						// Ends the pull animation after 1.5 s. The activity is checked before
						// showing the toast because the fragment may have been detached during
						// that delay.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								trainList.onRefreshComplete();
								if (getActivity() != null) {
									Toast.makeText(getActivity(), R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG).show();
								}
							}
						}, 1500);
					}
				}
			});

			// First load when the screen opens; pull-down and the left error button reuse the same
			// method.
			updateList();
		}
		
		// 更新数据
		public void updateList() {
			// The query date is re-read from the cache on every call, so a date changed elsewhere
			// is used on the next reload.
			request.setCcrq(CacheTrainB2GData.getInstance().getQueryTime());
			// cxlx is "0" for a normal query and "1" when the cache is in endorse mode.
			// TrainQueryActivity.action receives the request only in the normal case.
			if(!CacheTrainB2GData.getInstance().isEndorse()){
				TrainQueryActivity activity = new TrainQueryActivity();
				activity.action(request);
				request.setCxlx("0");
			}else{
				request.setCxlx("1");
			}
			// The request is serialized with toXML and sent for the app-wide travel type.
			new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String res) {
					// Results that arrive after the activity is gone or finishing are dropped, so
					// no view is touched.
					if ( getActivity()!= null && !getActivity().isFinishing()) {
						TrainListResponse response = PraseUtils.parseJson(res, TrainListResponse.class);
						if (response.isSuccess()) {//车次查询
							// A successful response with no trains is treated like a failure, and
							// the server's rtp message is shown.
							if (response.getCcjh()!=null&&!response.getCcjh().isEmpty()) {
								contentLayout.setSuccessViewShow();
								trainList.onRefreshComplete();
								if (response.getCcjh() != null) {
									// The adapter is refreshed before the title count, which uses
									// the size of the same list.
									refreshDate(response.getCcjh());
									((TrainListActivity)getActivity()).setTitleCount(String.valueOf(response.getCcjh().size()));
								}
								/**缓存车次查询结果**/
								CacheTrainB2GData.getInstance().setResponse(response);
								((TrainListActivity)getActivity()).trainSortFragment.sortList();
								((TrainListActivity)getActivity()).trainSortFragment.screenList();
							} else {
								contentLayout.setFailViewShow(
										response.getRtp());
							}
						} else {
							contentLayout.setFailViewShow(
									response.getRtp());
						}
					}
					// The callback's return value is unused here, so null is returned.
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					// A transport failure shows the message supplied by ProgressDialog in the fail
					// view.
					if (getActivity()  != null && !getActivity().isFinishing()) {
						contentLayout.setFailViewShow(
								msg);
					}
				}

			});


		}

			/**
			 * Null or empty lists are ignored, so the adapter keeps whatever rows it already
			 * shows.
			 */
			public void refreshDate(ArrayList<TrainCcdx> trainDate){
				if(trainDate!=null&&!trainDate.isEmpty()){
					adapter.refresh(trainDate);
				}
			}

			/**
			 * Used when no train matches: the title count becomes "0" and a fixed no-results
			 * message is shown.
			 */
			public void setFailContentView(){
				((TrainListActivity)getActivity()).setTitleCount("0");
				contentLayout.setFailViewShow("抱歉，没有符合条件的车次信息，请重新查询！");
			}
	/**
	 * Lets other components switch contentLayout back to the list view.
	 */
	public void setSuccessViewShow(){
		contentLayout.setSuccessViewShow();
	}

}
