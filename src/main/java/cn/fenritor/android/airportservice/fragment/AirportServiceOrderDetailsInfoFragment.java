/*
 * Shows a titled, collapsible list of detail rows. onCreateView inflates the layout, binds the
 * annotated views, and reads the rows and the title from the arguments. onViewCreated creates the
 * adapter, fills it with those rows, and makes a tap on the title bar flip the arrow icon and
 * animate the list section open or closed. refreshView replaces the title and rows later, so it
 * must not run before onViewCreated has created the adapter.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceOrderDetailsInfoAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceOrderDetailsInfoFragment extends BaseFragment {
	@ViewInject(R.id.airport_service_order_details_info_fragment_img)
	ImageView img;
	@ViewInject(R.id.airport_service_order_details_info_fragment_list)
	ListViewForScrollView listView;
	@ViewInject(R.id.airport_service_order_details_info_fragment_title_layout)
	RelativeLayout title_layout;
	@ViewInject(R.id.airport_service_order_details_info_fragment_title_tv)
	TextView title_tv;
	@ViewInject(R.id.airport_service_order_details_info_fragment_layout)
	LinearLayout list_layout;

	/**
	 * Whether the list section is expanded; it starts false, so the first tap shows arrow_top and
	 * expands the section.
	 */
	private boolean isVisible;
	ArrayList<AirportServiceDetailsInfo> list;
	AirportServiceOrderDetailsInfoAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.airport_service_order_details_info_fragment,container,false);
		// Binding must come before the title is set below, because title_tv is only assigned by
		// the ViewInject annotations.
		x.view().inject(this,view);

		if(getArguments() != null){
			// Stays null when the key is missing; onViewCreated checks for null before handing it
			// to the adapter.
			list = (ArrayList<AirportServiceDetailsInfo>) getArguments().getSerializable("AirportServiceDetailsInfo");
			String title = getArguments().getString("TITLE");
			if (StringUtils.isNotBlank(title)) {
				SetViewUtils.setView(title_tv,title);
			}
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created here rather than in onCreateView, so the rows read from the arguments are loaded
		// only after the list has its adapter.
		adapter = new AirportServiceOrderDetailsInfoAdapter(getActivity());
		listView.setAdapter(adapter);
		if (list != null) {
			adapter.refreshView(list);
		}

		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isVisible){
					SetViewUtils.setImageViewBg(getActivity(),img,R.mipmap.arrow_down);
					isVisible = false;
				}else{
					SetViewUtils.setImageViewBg(getActivity(),img,R.mipmap.arrow_top);
					isVisible = true;
				}
				// The layout is made VISIBLE on every tap so that both directions animate from a
				// shown layout; AnimatorUtils gets the new isVisible value to decide whether to
				// expand or collapse.
				list_layout.setVisibility(View.VISIBLE);
				AnimatorUtils.animateForVisableOrGone(list_layout,isVisible,null);
			}
		});
	}

	/**
	 * The title is always set, even to null, but a null list leaves the current rows in place.
	 */
	public void refreshView(String title,ArrayList<AirportServiceDetailsInfo> list){
		SetViewUtils.setView(title_tv,title);
		if (list != null) {
			adapter.refreshView(list);
		}
	}
}
