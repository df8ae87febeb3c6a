/*
 * Builds the two filter groups of the visa filter screen, visa type and submission district, from
 * two server requests, and shows them in an expandable list where only one group is open at a
 * time. onViewCreated reads the earlier choices from the host activity's intent and starts both
 * requests. Each success rebuilds its own group in the shared groupItems and grouplist lists, then
 * calls setAndRefreshAdapter, which binds the adapter only once both success flags are set. A
 * failure in either request switches the host's error layout to its fail view, whose left button
 * repeats both requests.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.VisaProductAdapter;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaDistrict;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;
import cn.fenritor.android.visa.entity.VisaType;
import cn.fenritor.android.visa.request.VisaDistrictRequest;
import cn.fenritor.android.visa.response.VisaDistrictResponse;
import cn.fenritor.android.visa.response.VisaTypeResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaScreenFragment extends BaseFragment{
	@ViewInject(R.id.visa_screen_expandlistview)
	ExpandableListViewForScrollView expandableListView;
	/**
	 * Taken from the host activity in onViewCreated rather than injected, so it is null before
	 * then.
	 */
	ContentErrorLayout errorLayout;
	LinearLayout alllayout;
	public VisaProductAdapter adapter;
	/**
	 * 签证类型
	 */
	String qzlx;
	/**
	 * 送签地
	 */
	String sqd;
	/**
	 * 目的国
	 */
	String cuntryId;
	/**
	 * Reused across responses: each refresh clears and refills these lists instead of allocating
	 * new ones.
	 */
	List<VisaScreenInfo> qzlx_list=new ArrayList<>();
	List<VisaScreenInfo> sqd_list=new ArrayList<>();
	/**
	 * There is one group object per filter for the fragment's lifetime, so groupItems.remove in
	 * the refresh methods finds the instance added by an earlier success.
	 */
	VisaScreenGroupItem qzlx_group=new VisaScreenGroupItem();
	VisaScreenGroupItem sqd_group=new VisaScreenGroupItem();

	/**
	 * Kept parallel to groupItems: titles and group objects go in at the same positions, with the
	 * type group first and the district group after it.
	 */
	public List<VisaScreenGroupItem> groupItems = new ArrayList<VisaScreenGroupItem>();
	public ArrayList<String> grouplist = new ArrayList<String>();

	public VisaTypeResponse visaTypeResponse=new VisaTypeResponse();
	VisaDistrictResponse visaDistrictResponse=new VisaDistrictResponse();

	/**
	 * Four fallback names each, read by getTypeFailData and getDistrictFailData, whose loops
	 * assume exactly four entries.
	 */
	String[] qzlx_arr={"个人旅游签证","商务签证","探亲签证","留学生签证"};
	String[] sqd_arr={"武汉","上海","成都","沈阳"};
	/**
	 * There is a success flag and a failure flag per request. Both are reset when that request
	 * starts, so a retry clears an earlier failure.
	 */
	private boolean isdovisatyperequest=false;
	public boolean isfailtyperequest=false;
	private boolean isdovisadistrictRequest=false;
	public boolean isfaildistrictrequest=false;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_sreen_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both casts require the host to be VisaScreenActivity; the error layout and content
		// layout belong to it.
		errorLayout = ((VisaScreenActivity)getActivity()).errorLayout;
		alllayout= ((VisaScreenActivity)getActivity()).screen_alllayout;

		errorLayout.init(alllayout, 1);
		// Retry restarts both requests even if only one failed, because setAndRefreshAdapter needs
		// both success flags from the same round.
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				dovisatyperequest();
				dovisadistrictRequest();
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		//初始化符合筛选条件的数据
		if(((VisaScreenActivity)getActivity()).style==1){
			cuntryId = getActivity().getIntent().getExtras().getString("arriveCountryId");
			qzlx=getActivity().getIntent().getExtras().getString("qzlxmc");
			sqd=getActivity().getIntent().getExtras().getString("sqd");
		}else if(((VisaScreenActivity)getActivity()).style==0){
			cuntryId = getActivity().getIntent().getExtras().getString("arriveCountryId");
		}
		// The two requests run concurrently and may finish in either order.
		dovisatyperequest();
		dovisadistrictRequest();
	}
	/**
	 * Does nothing unless style is 1 and a type was passed. The group label becomes the passed
	 * name and only the option with an equal name is selected. For example, with options 不限, 商务签证
	 * and 探亲签证 and qzlx 商务签证, only the second is selected and 不限 is cleared. A name that matches
	 * no option leaves every option unselected, while the label still shows that name.
	 */
	private void remeberqzlxdata(){
		if(((VisaScreenActivity)getActivity()).style==1)
			if(qzlx!=null)
			{
				qzlx_group.setGroup(qzlx);
				for(int i=0;i<qzlx_group.getList().size();i++){
					if(qzlx.equals(qzlx_group.getList().get(i).getName())){
						qzlx_group.getList().get(i).setSelect(true);
					}else{
						qzlx_group.getList().get(i).setSelect(false);
					}
				}
			}
	}
	/**
	 * Same restore rule as remeberqzlxdata, applied to the district group with the passed sqd.
	 */
	public void remebersqddata(){
		if(((VisaScreenActivity)getActivity()).style==1)
            if(sqd!=null)
            {
                sqd_group.setGroup(sqd);
                for(int j=0;j<sqd_group.getList().size();j++){
                    if(sqd.equals(sqd_group.getList().get(j).getName())){
                        sqd_group.getList().get(j).setSelect(true);
                    }else{
                        sqd_group.getList().get(j).setSelect(false);
                    }
                }
            }
	}
	/**
	 * The type group always goes to index 0, so it stays first even when the district response
	 * arrives earlier. Each call first removes what an earlier success added, so repeated
	 * successes replace the group and its options.
	 */
	public void refreshtypeView(VisaTypeResponse visaTypeResponse){

		grouplist.remove("签证类型");
		groupItems.remove(qzlx_group);
		qzlx_list.clear();
		grouplist.add(0,"签证类型");
		List<VisaType>type_list=visaTypeResponse.getQzlxjh();
		VisaScreenInfo visaqzlxInfo;
		// Runs size+1 times: index 0 is the 不限 option, selected by default, and index i maps to
		// type i-1, so three types give four options.
		for(int i=0;i<type_list.size()+1;i++){
			if(i==0){
				visaqzlxInfo=new VisaScreenInfo("不限",true);
				qzlx_list.add(visaqzlxInfo);
			}else{
				visaqzlxInfo=new VisaScreenInfo(type_list.get(i-1).getQzlxmc(),false);
				qzlx_list.add(visaqzlxInfo);
			}
		}
		// This default label may be overwritten by remeberqzlxdata just below.
		qzlx_group.setGroup("不限");
		qzlx_group.setList(qzlx_list);
		// The same group object is re-added on every success, with its list rebuilt from scratch.
		groupItems.add(0,qzlx_group);
		remeberqzlxdata();
		setAndRefreshAdapter();
	}
	public void refreshsqdView(VisaDistrictResponse visaDistrictResponse){

		// Unlike the type group, the district group is appended. If it arrives first it sits at
		// index 0 until the type group is inserted ahead of it.
		grouplist.remove("送签地");
		groupItems.remove(sqd_group);
		sqd_list.clear();
		grouplist.add("送签地");
		List<VisaDistrict>district_list=visaDistrictResponse.getLqhfjh();
		VisaScreenInfo visasqdInfo;
		// Same layout as the type options: 不限 first and selected, then one option per district
		// name from getLqhfjh.
		for(int i=0;i<district_list.size()+1;i++){
			if(i==0){
				visasqdInfo=new VisaScreenInfo("不限",true);
				sqd_list.add(visasqdInfo);
			}else{
				visasqdInfo=new VisaScreenInfo(district_list.get(i-1).getLqhf(),false);
				sqd_list.add(visasqdInfo);
			}
		}
		sqd_group.setGroup("不限");
		sqd_group.setList(sqd_list);
		groupItems.add(sqd_group);
		remebersqddata();
		setAndRefreshAdapter();
	}

	/**
	 * 数据加载完毕后设置及刷新适配器
	 */
	private void setAndRefreshAdapter(){
		// Only the second of the two successes gets past this check. Each pass builds a new
		// adapter over the shared lists.
		if(isdovisatyperequest && isdovisadistrictRequest){
			errorLayout.setSuccessViewShow();
			adapter=new VisaProductAdapter(getActivity(),groupItems,grouplist);
			expandableListView.setAdapter(adapter);



			//只能展开一个列表
			expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int groupPosition) {
					// Collapses every other group, so at most one stays expanded.
					for (int i = 0; i < grouplist.size(); i++) {
						if (groupPosition != i) {
							expandableListView.collapseGroup(i);
						}
					}
				}
			});
		}
	}
	/**
	 * Shows the generic network message if either request has failed in the current round.
	 */
	private void failrequest(){
		if(isfaildistrictrequest||isfailtyperequest){
			errorLayout.setFailViewShow("网络异常请重试！");
		}
	}
	public void dovisatyperequest(){		//签证类型;
		// No fields are set on this request before it is serialised.
		BaseRequest typeRequest=new BaseRequest();
		isdovisatyperequest=false;
		isfailtyperequest=false;
		String qzlx_xml = typeRequest.toXML();
		// 手机网络
		 new ProgressDialog(getActivity(),
		 true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaType(qzlx_xml),
		 new ProgressDialog.HpptRequestCallBackImpl() {
		
		 @Override
		 public String onSuccess(String t) {
			 visaTypeResponse=PraseUtils.parseJson(t,VisaTypeResponse.class);
			 // A parsed reply that reports failure shows its rtp text, or a fixed message when rtp
			 // is null. It leaves the success flag false, so the adapter is not bound in this
			 // round.
			 if(visaTypeResponse.isSuccess()){
				 isdovisatyperequest=true;
				 refreshtypeView(visaTypeResponse);
			 }else{
				 isfailtyperequest=true;
				 errorLayout.setFailViewShow(visaTypeResponse.getRtp()==null?"获取签证类型失败！":visaTypeResponse.getRtp());
			 }

		 	return null;
		 }
		
		 @Override
		 public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			 // Transport errors set the flag and leave the message to failrequest.
			 isfailtyperequest=true;
			 failrequest();
		 }
		 });
	}
	public void dovisadistrictRequest(){
		isdovisadistrictRequest=false;
		isfaildistrictrequest=false;
		VisaDistrictRequest districtRequest=new VisaDistrictRequest();
		// The destination country id is sent as gjdm; it is null unless style 0 or 1 supplied it.
		districtRequest.setGjdm(cuntryId);
		String sqd_xml = districtRequest.toXML();
		// 手机网络
		 new ProgressDialog(getActivity(),
		 true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryDistrict(sqd_xml),
		 new ProgressDialog.HpptRequestCallBackImpl() {
		
		 @Override
		 public String onSuccess(String t) {
			 visaDistrictResponse=PraseUtils.parseJson(t,VisaDistrictResponse.class);
			 if(visaDistrictResponse.isSuccess()){
				 isdovisadistrictRequest=true;
				 refreshsqdView(visaDistrictResponse);
			 }else{
				 isfaildistrictrequest=true;
				 errorLayout.setFailViewShow(visaDistrictResponse.getRtp()==null?"获取领区失败！":visaDistrictResponse.getRtp());
			 }
		 	return null;
		 }
		
		 @Override
		 public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
			 isfaildistrictrequest=true;
			 failrequest();
		 }
		 });

	}
	/**
	 * Builds a local response holding the four names of qzlx_arr as visa types, independent of any
	 * network reply.
	 */
	public VisaTypeResponse getTypeFailData(){
		VisaTypeResponse visaTypeResponse=new VisaTypeResponse();
		List<VisaType>type_list=new ArrayList<>();
		for (int i=0;i<4;i++){
			VisaType visaType=new VisaType();
			visaType.setQzlxmc(qzlx_arr[i]);
			type_list.add(visaType);
		}
		visaTypeResponse.setQzlxjh(type_list);
		return visaTypeResponse;
	}
	/**
	 * District counterpart of getTypeFailData, filled from sqd_arr.
	 */
	public VisaDistrictResponse getDistrictFailData(){
		VisaDistrictResponse visaDistrictResponse =new VisaDistrictResponse();
		List<VisaDistrict>district_list=new ArrayList<>();
		for (int i=0;i<4;i++){
			VisaDistrict visaDistrict=new VisaDistrict();
			visaDistrict.setLqhf(sqd_arr[i]);
			district_list.add(visaDistrict);
		}
		visaDistrictResponse.setLqhfjh(district_list);
		return visaDistrictResponse;
	}
}
