/*
 * Shows a pageable, selectable list of common contacts inside SelectCommonContactsActivity and
 * lets the user open an editor to add a new one. Fragment arguments configure a shared
 * CommonContactRequest and the list adapter, then the first page loads at once. Pull-down, the
 * error layout's left button and doSearch reload from offset zero, while pull-up appends the next
 * page. Each response is filtered with the host activity's selection rules before reaching the
 * adapter, and an optional callback is told whether each load succeeded.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContactListAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class CommonContactListFragment extends BaseFragment implements View.OnClickListener {
	private ContentErrorLayout contenterrorlayout;
    public CommonContactListAdapter chooseAdapter;
    public boolean docommoncontactrequestcomplete=false;
	private RelativeLayout add_layout;
	PullToRefreshScrollView scrollview;
	private ListViewForScrollView chooselistview;
	private TextView add_tv;
	/**
	 * One request object is reused for every load, so values set on it, such as the search term
	 * from doSearch or the start offset, carry over into later refreshes until overwritten.
	 */
	private CommonContactRequest request=new CommonContactRequest();
	private int maxcount;
	private int selecttype;
	private int total;
	private int model;
	/**
	 * start is the offset of the next page and count is the page size it advances by.
	 */
	private int start=0; 
	private int count=20;
	private String lb;
	private MemberLoginLogic.RequestCallBack searchCallBack;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// Must run before the adapter is built, because maxcount, selecttype, model and lb are
    	// passed into its constructor.
    	initBindData();
    	View rootView = inflater.inflate(R.layout.commoncontactlistfragment, container, false);
        add_layout=rootView.findViewById(R.id.common_contact_list_fragment_add_layout);
    	add_tv=rootView.findViewById(R.id.common_contact_list_fragment_add);
    	contenterrorlayout=rootView.findViewById(R.id.common_contact_list_fragment_contenterrorlayout);
    	scrollview=rootView.findViewById(R.id.common_contact_list_fragment_scrollview);
    	chooselistview=rootView.findViewById(R.id.common_contact_list_fragment_chooselistview);
    	contenterrorlayout.init(scrollview,1);
    	// The adapter exists only under SelectCommonContactsActivity; it works on the host's
    	// chooseds collection and asks the host to redraw its bottom view through the range
    	// callback.
    	if(getActivity() instanceof SelectCommonContactsActivity){
			chooseAdapter = new CommonContactListAdapter(getActivity(), ((SelectCommonContactsActivity) getActivity()).chooseds, selecttype, model,
					((SelectCommonContactsActivity) getActivity()).sceneType, maxcount,"2".equals(lb),new ToBookRangeAdapter.RangeCallBack() {
						@Override
						public void execut() {
							((SelectCommonContactsActivity) getActivity()).refreshBootomView(CommonContactListFragment.this);
						}
					});
			chooselistview.setAdapter(chooseAdapter);
		}
    	initAddShow();
    	// The first load starts from offset zero and shows the progress dialog.
    	doCommonContactRequest(true);
    	return rootView;
    }
    private void initBindData() {
    	if (getArguments() != null) {
    		// Missing keys fall back to MAX_COUNT 9, SELECT_TYPE 0, MODEL 0 and CLLX "2"; LB stays
    		// null when absent.
    		maxcount=getArguments().getInt("MAX_COUNT",9);
    		selecttype=getArguments().getInt("SELECT_TYPE",0);
    		model=getArguments().getInt("MODEL");
    		String cllx=getArguments().getString("CLLX","2");
    		request.setCllx(cllx);
    		lb=getArguments().getString("LB");
    	}
	}
    private void initAddShow() {
    	// With lb "2" the add row is always shown with its own label; with lb "3" it is shown only
    	// for the B2C travel type; for any other lb the layout's own visibility is left as is.
    	if("2".equals(lb)){
			SetViewUtils.setVisible(add_layout,true);
			SetViewUtils.setView(add_tv,"新增外部人员");
		}else if("3".equals(lb)){
			SetViewUtils.setVisible(add_layout,"B2C".equals(VeApplication.getAppTravelType()));
		}
		// The click listener is attached only when the row ended up visible.
		if(add_layout.getVisibility()==View.VISIBLE) {
			add_layout.setOnClickListener(this);
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// BOTH enables pull-down reload and pull-up paging on the same scroll view.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doCommonContactRequest(true);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Paging moves the offset by one page, e.g. 0 becomes 20, then 40, and the new
				// rows are appended rather than replacing the list.
				start=start+count;
				request.setStart(start);
				doCommonContactRequest(false);
			}
		});
        contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doCommonContactRequest(true);
			}
		});
        contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
	}

	public void setSearchCallBack(MemberLoginLogic.RequestCallBack searchCallBack) {
		this.searchCallBack = searchCallBack;
	}

	public void doSearch(String cxtj) {
		request.setCxtj(cxtj);
		// A search restarts from the first page without the progress dialog.
		doCommonContactRequest(true,false);
	}
	public void doCommonContactRequest(boolean isclean) {
		doCommonContactRequest(isclean,true);
	}
	public void doCommonContactRequest(boolean isclean,boolean isShowDialog) {
		// A fresh load resets the offset, restores both pull modes, empties the adapter and hides
		// any error view before the network call.
		if (isclean) {
			start=0;
			request.setStart(0);
			scrollview.setMode(PullToRefreshBase.Mode.BOTH);
			chooseAdapter.cleanAdapterdata();
			contenterrorlayout.setSuccessViewShow();
		}
		// For B2G the category goes in lx, mapped from lb "2" to "5" and from every other lb to
		// "2"; otherwise lb is sent unchanged.
		if("B2G".equals(VeApplication.getAppTravelType())){
			request.setLx("2".equals(lb)? "5":"2");
		}else{
			request.setLb(lb);
		}
		new ProgressDialog(getActivity(), isShowDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCommonContact(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// Results arriving after the host has gone or is finishing are dropped, so
						// no views are touched.
						if (getActivity() == null || getActivity().isFinishing()) {
							return null;
						}
						scrollview.onRefreshComplete();
						CommonContactResponse response = PraseUtils.parseJson(result, CommonContactResponse.class);
						if (response.isSuccess()) {
							// An empty result shows the no-data view only on a fresh load; when
							// paging, the rows already shown are kept.
							if(response.getClksjjh()==null||response.getClksjjh().isEmpty()){
								if(isclean) {
									contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
								}
							}else{
								// Rows are filtered and shaped with the host's uncontacts,
								// document, national, scene and extra-choice settings, so the
								// server can return data while nothing remains to show.
								ArrayList<Contact> datas=response.formatData(true, true,
                                        ((SelectCommonContactsActivity) getActivity()).uncontacts,((SelectCommonContactsActivity) getActivity()).canChooseZj,((SelectCommonContactsActivity) getActivity()).isNational, ((SelectCommonContactsActivity) getActivity()).sceneType,((SelectCommonContactsActivity) getActivity()).canChooseErk);
								chooseAdapter.updateData(datas,isclean);
								if(datas.isEmpty()){
									contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_screeninternodata));
								}
							}
							// The search callback receives true on a successful response and false
							// on a server-side or network failure.
							if(searchCallBack!=null){
								searchCallBack.execut(true);
							}
						} else {
							// A failed fresh load shows the server's message in the error layout;
							// a failed page load only shows a toast and keeps the list.
							if (isclean) {
								contenterrorlayout.setFailViewShow(response.getRtp());
							} else {
								ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
							}
							if(searchCallBack!=null){
								searchCallBack.execut(false);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog showLoadBodydog) {
						if (getActivity() == null || getActivity().isFinishing()) {
							return;
						}
						// The pull indicator is reset on failure as well, so the list can be
						// pulled again.
						scrollview.onRefreshComplete();
						if (isclean) {
							contenterrorlayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
						} else {
							ToastUtils.Toast_default("加载更多数据加载失败,请重新加载!");
						}
						if(searchCallBack!=null){
							searchCallBack.execut(false);
						}
					}
				});
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()){
			case R.id.common_contact_list_fragment_add_layout:
				// The new contact is given the current lb as its lx, so the editor creates a
				// contact of the same category.
				Contact contact = new Contact();
				contact.setLx(lb);
				Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
				intent.putExtra("TYPE", 0);
				intent.putExtra("MODEL", 0);
				intent.putExtra("Contact", contact);
				if(getActivity() instanceof SelectCommonContactsActivity){
					intent.putExtra("YYCJ", ((SelectCommonContactsActivity) getActivity()).sceneType);
				}
				// The editor is started from the host activity, so the result goes to its
				// onActivityResult: request code 102 for lb "2" and 101 for lb "3".
				if("2".equals(lb)){
					getActivity().startActivityForResult(intent, 102);
				}else if("3".equals(lb)){
					getActivity().startActivityForResult(intent, 101);
				}
				break;
			default:
				break;
		}
    }

    public void refreshDataChoose() {
		// The adapter is created only under SelectCommonContactsActivity, hence the null check
		// before reformatting the selection and redrawing.
		if (chooseAdapter != null) {
			chooseAdapter.formatChoosed();
			chooseAdapter.notifyDataSetChanged();
		}
	}
}
