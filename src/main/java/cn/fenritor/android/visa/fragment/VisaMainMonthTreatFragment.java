/*
 * Requests the month's discounted visa products from the server and shows them in a list, in one
 * of two modes chosen by the constructor. With a ViewPagerForScrollView, the fragment registers
 * its network layout with the pager, hides its content and moves a ContentErrorLayout through
 * loading, success and failure states; without one, it only shows or hides its main layout. The
 * first onResume starts doRequest, whose callback parses the JSON reply and feeds the adapter, and
 * the error layout's left button sends the same request again.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaMainMonthTreatAdapter;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaMainMonthTreatFragment extends BaseFragment {

	/**
	 * Backing list handed to the adapter in onViewCreated; later refreshes go through
	 * adapter.update(response), and this class never edits the list itself.
	 */
	private List<VisaMainMonthtreatinfos> list;
	private VisaMainMonthTreatAdapter adapter;

	@ViewInject(R.id.visamain_monthtreat_title)TextView title;//标题
	@ViewInject(R.id.visamain_monthtreat_listview)ListViewForScrollView listViewForScrollView;//签证列表
	@ViewInject(R.id.visamain_monthtreat_errorlayout)ContentErrorLayout errorLayout;
	@ViewInject(R.id.visamain_monthtreat_net_layout)
	RelativeLayout net_layout ;
	@ViewInject(R.id.visamain_monthtreat_layout)
	LinearLayout monthTreat_layout ;
	@ViewInject(R.id.visamain_monthtreat_splite_line)
	ImageView splite_line ;
	/**
	 * Null when the no-argument constructor is used; every pager-mode branch below tests this
	 * field.
	 */
	ViewPagerForScrollView viewPager;
	/**
	 * One-based slot in the pager; onViewCreated registers net_layout at modle - 1, so modle 1
	 * maps to position 0.
	 */
	int modle;
	/**
	 * Lets onResume request only once, so returning to the fragment does not reload the list.
	 */
	boolean isFirst = true;
	public VisaMainMonthTreatFragment() {

	}

	public VisaMainMonthTreatFragment(int model,ViewPagerForScrollView viewpager){
		modle = model;
		viewPager = viewpager;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visamain_monthtreat_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		list = new ArrayList<>();
		adapter = new VisaMainMonthTreatAdapter(getActivity(),list);
		listViewForScrollView.setAdapter(adapter);
		if(viewPager!=null){
			viewPager.setObjectForPosition(net_layout,modle - 1);
			// In pager mode the content stays hidden until a reply arrives, and the error layout,
			// which wraps the list, is shown in its place.
			SetViewUtils.setVisible(monthTreat_layout, false);
			SetViewUtils.setVisible(splite_line, false);
			errorLayout.init(listViewForScrollView,1);
			SetViewUtils.setVisible(errorLayout, true);
		}
		// Keeps the embedded list from taking focus, in touch mode as well.
		listViewForScrollView.setFocusable(false);
		listViewForScrollView.setFocusableInTouchMode(false);
		errorLayout.setLeftButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isFirst){
			isFirst = false;
			doRequest();
		}
	}

	//获取月度特惠
	public void doRequest() {
		BaseRequest baseRequest = new BaseRequest();
		String requestXml = baseRequest.toXML();
		// Only pager mode shows the loading image in the error layout.
		if(viewPager!=null){
			errorLayout.showGif(R.mipmap.icon_req);
		}
		new ProgressDialog(getActivity(),false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryDiscounts(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				if(viewPager!=null){
				// Any reply, including a failed business result, first restores the success view;
				// the branches below may replace it with a failure message.
				errorLayout.setSuccessViewShow();
				}
				final VisaMainMonthtreatResponse response = PraseUtils.parseJson(result,VisaMainMonthtreatResponse.class);
				if (response.isSuccess()){
					// Without a pager the content is revealed as soon as the server reports
					// success, even if the list then turns out empty.
					if(viewPager==null){
							monthTreat_layout.setVisibility(View.VISIBLE);
					}
					// A null or empty qzjh leaves the adapter untouched, so whatever it showed
					// before stays; only pager mode reports the empty result.
					if (response.getQzjh()==null||response.getQzjh().isEmpty()){
						if(viewPager!=null){
							errorLayout.setFailViewShow("未查询到特惠签证产品");
						}
					}else {
						adapter.update(response);
					}

				}else{
					// An unsuccessful result hides the whole block in both modes.
					monthTreat_layout.setVisibility(View.GONE);
					if(viewPager!=null){
					errorLayout.setFailViewShow("该产品尚未开通，请联系客服！！！");
					}
				}
				return null;
			}

			public void onFailure(HttpException error, String msg,ProgressDialog pd) {
				monthTreat_layout.setVisibility(View.GONE);
				// The layout is already hidden at this point; the error view is only touched while
				// the activity is still alive, and only in pager mode.
				if (getActivity() == null || getActivity().isFinishing()){
					return;
				}else if(viewPager!=null){
					errorLayout.setFailViewShow(getActivity().getResources()!=null?getActivity().getResources().getString(R.string.flight_interneterror):"");
					errorLayout.setOtherButtonOnclickListener("",null);
				}
				
			}
		});
	}
	//添加假数据
	private VisaMainMonthtreatResponse getFailData(){
		VisaMainMonthtreatResponse response = new VisaMainMonthtreatResponse();
		List<VisaMainMonthtreatinfos> tejiainfos =new ArrayList<VisaMainMonthtreatinfos>();
		for (int i = 0; i < 2; i++) {
			VisaMainMonthtreatinfos infos = new VisaMainMonthtreatinfos(
					"08c706daa1195085d3d6da87feb68166", "韩国个人旅游签证，上海送签"
					,"10025001", "上海", "1200", "0001001", "111", "翼虎","这是一个销售说明"
			);
			tejiainfos.add(infos);
		}
		response.setQzjh(tejiainfos);
		return response;
	}

	/**
	 * Clears the shown items by giving the adapter an empty response; the null check covers calls
	 * made before onViewCreated has built the adapter.
	 */
	public void clanData() {
		if(adapter!=null){
			adapter.update(new VisaMainMonthtreatResponse());
		}
	}
}
