/*
 * Lets the user add or edit one traffic plan of a trip on a three-tab screen (flight, train,
 * other), where each tab is a fragment given the same date range and city list. initWidget reads
 * the trip, its existing plans and the plan being edited from the intent, and city data from the
 * cached approval response. It then builds the fragments and shows the tab that matches the edited
 * plan. Switching away from a tab with a filled budget asks whether to save; confirming writes
 * that fragment's data into the shared list jtjh and back into the trip. Leaving returns the trip
 * with result code 100.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalFlightFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalOtherTrafficFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalTrainFragment;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addtraffic_layout)
public class TravelAndApprovalAddTrafficActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.travelandapproval_addtraffic_layout)
	LinearLayout addtraffic_layout;
	@ViewInject(R.id.travelandapproval_addtraffic_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_addtraffic_flight_tv)
	TextView flight_tv;
	@ViewInject(R.id.travelandapproval_addtraffic_train_tv)
	TextView train_tv;
	@ViewInject(R.id.travelandapproval_addtraffic_other_tv)
	TextView other_tv;

	TravelAndApprovalFlightFragment flightFragment = new TravelAndApprovalFlightFragment();
	public TravelAndApprovalTrainFragment trainFragment = new TravelAndApprovalTrainFragment();
	TravelAndApprovalOtherTrafficFragment otherTrafficFragment = new TravelAndApprovalOtherTrafficFragment();

	/**
	 * Holds flight, train and other in that order, so a list index is the same value as current
	 * and newPosition.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	TravelAndApprovalApplyDeatilResponse response;
	/**
	 * The trip passed in by the caller; showNote stores the plan list into it, and it is sent back
	 * as the result.
	 */
	public TravelAndApprovalAddApplyTravelinfos xcdx;
	/**
	 * Working plan list, seeded from the trip's existing plans; confirmed entries are appended
	 * here or replace an entry.
	 */
	public List<TravelAndApprovalAddApplyTrafficinfos> jtjh = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
	String startDate;
	String endDate;
	/**
	 * Index of the visible tab, 0 to 2; initFragment may change it before the first
	 * refreshFragmentShow call.
	 */
	int current = 0;
	int newPosition;
	/**
	 * When true, tab clicks are ignored and back leaves without setting a result.
	 */
	boolean noEdit;
	TravelAndApprovalAddApplyTrafficinfos jtlist;
	List<CityContent> citys;
	/**
	 * A value of 1 means editing the plan at position; any other value means adding a new plan.
	 */
	int tag;
	int position;
	@Override
	public void initWidget() {
		topView.setTitle("添加交通计划");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				TravelAndApprovalAddTrafficActivity.this.onBackPressed();
			}
		});
		// initJumpData must run first because initFragment reads startDate, endDate, citys and
		// jtlist. initFragment may also set current, which refreshFragmentShow then applies.
		initJumpData();
		initFragment();
		refreshFragmentShow(current);
		flight_tv.setOnClickListener(this);
		train_tv.setOnClickListener(this);
		other_tv.setOnClickListener(this);
	}
	private void initJumpData() {
		tag = getIntent().getIntExtra("TAG", 0);
		noEdit = getIntent().getBooleanExtra("noEdit", false);
		response = ApprovalCache.getInstance().getResponse();
		xcdx = (TravelAndApprovalAddApplyTravelinfos) getIntent().getSerializableExtra("xcdx");
		if(xcdx!=null){
			startDate = xcdx.getXcrq();
			endDate = xcdx.getXcrqz();
			// Existing plans are copied only when the trip's fee object holds a non-empty list, so
			// jtjh starts empty otherwise.
			if(xcdx.getFydx()!=null&&xcdx.getFydx().getJtxcjh()!=null&&!xcdx.getFydx().getJtxcjh().isEmpty()){
				jtjh.addAll(xcdx.getFydx().getJtxcjh());
			}
		}

		if (1 == tag) {
			jtlist = (TravelAndApprovalAddApplyTrafficinfos) getIntent().getSerializableExtra("jtlist");
			position = getIntent().getIntExtra("position", 0);
			// Replaces the title set in initWidget.
			topView.setTitle("修改交通计划");
		}
		// The city list puts the origin first, then each destination; if response is null it stays
		// empty.
		citys = new ArrayList<CityContent>();
		if (response!=null) {
			if (response.getCfd()!=null&&response.getCfdid()!=null) {
				CityContent cityContent = new CityContent();
				cityContent.setCityCode(response.getCfdid());
				cityContent.setCityName(response.getCfd());
				citys.add(cityContent);
			}
			if (response.getMdd()!=null&&response.getMddid()!=null) {
				String ddd = response.getMdd();
				String dddid = response.getMddid();
				// Names and ids are paired by index, so "A,B" with "1,2" gives A/1 and B/2. A name
				// without a comma is added as one entry.
				if(ddd.contains(",")){
					String[] dddarr=ddd.split(",");
					String[] dddidarr=dddid.split(",");
					for (int i = 0; i < dddarr.length; i++) {
						CityContent cityContent = new CityContent();
						cityContent.setCityCode(dddidarr[i]);
						cityContent.setCityName(dddarr[i]);
						citys.add(cityContent);
					}
				}else{
					CityContent cityContent = new CityContent();
					cityContent.setCityCode(dddid);
					cityContent.setCityName(ddd);
					citys.add(cityContent);
				}

			}
		}
	}
	private void initFragment() {
		Bundle flightBundle = new Bundle();
		flightBundle.putString("SDATE", startDate);
		flightBundle.putString("EDATE", endDate);
		flightBundle.putSerializable("CITYS", (Serializable) citys);

		Bundle trainBundle = new Bundle();
		trainBundle.putString("SDATE", startDate);
		trainBundle.putString("EDATE", endDate);
		trainBundle.putSerializable("CITYS", (Serializable) citys);


		Bundle otherTrafficBundle = new Bundle();
		otherTrafficBundle.putString("SDATE", startDate);
		otherTrafficBundle.putString("EDATE", endDate);
		otherTrafficBundle.putSerializable("CITYS", (Serializable) citys);
		// The plan's type code picks the fragment that receives it. Codes "1" and "4" both go to
		// the flight tab. Any other code leaves current at 0 and hands the plan to no fragment.
		if(jtlist!=null){
			if("1".equals(jtlist.getJtcplx())||"4".equals(jtlist.getJtcplx())){
				flightBundle.putSerializable("jtlist", jtlist);
				flightBundle.putInt("position", position);
				current = 0;
			}else if("2".equals(jtlist.getJtcplx())){
				trainBundle.putSerializable("jtlist", jtlist);
				trainBundle.putInt("position", position);
				current = 1;
			}else if("3".equals(jtlist.getJtcplx())){
				otherTrafficBundle.putSerializable("jtlist", jtlist);
				otherTrafficBundle.putInt("position", position);
				current = 2;
			}
		}

		flightFragment.setArguments(flightBundle);
		trainFragment.setArguments(trainBundle);
		otherTrafficFragment.setArguments(otherTrafficBundle);

		fragments.add(flightFragment);
		fragments.add(trainFragment);
		fragments.add(otherTrafficFragment);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// All three fragments share one container; refreshFragmentShow then hides every fragment
		// but one.
		for (Fragment fragmemt : fragments) {
			transaction.add(R.id.travelandapproval_addtraffic_layout, fragmemt);
		}

		transaction.commit();
	}

	/**
	 * The parameter shadows the field, and the field is updated so later clicks compare against
	 * the shown tab.
	 */
	private void refreshFragmentShow(int current) {
		this.current = current;
		if (current == 0) {
			flight_tv.setBackgroundResource(R.drawable.traffic_blue_bg);
			train_tv.setBackgroundResource(R.drawable.member_suggest_whitebg);
			other_tv.setBackgroundResource(R.drawable.member_suggest_whitebg);
			flight_tv.setTextColor(getResources().getColor(R.color.white));
			train_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			other_tv.setTextColor(getResources().getColor(R.color.topview_bg));
		} else if (current == 1) {
			flight_tv.setBackgroundResource(R.drawable.member_suggest_whitebg);
			train_tv.setBackgroundResource(R.drawable.traffic_blue_bg);
			other_tv.setBackgroundResource(R.drawable.member_suggest_whitebg);
			flight_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			train_tv.setTextColor(getResources().getColor(R.color.white));
			other_tv.setTextColor(getResources().getColor(R.color.topview_bg));
		} else if (current == 2) {
			flight_tv.setBackgroundResource(R.drawable.member_suggest_whitebg);
			train_tv.setBackgroundResource(R.drawable.member_suggest_whitebg);
			other_tv.setBackgroundResource(R.drawable.traffic_blue_bg);
			flight_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			train_tv.setTextColor(getResources().getColor(R.color.topview_bg));
			other_tv.setTextColor(getResources().getColor(R.color.white));
		}

		// Only the fragment at index current is shown. A value outside 0 to 2 changes no tab
		// colors and hides all three.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == current) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// Clicking the tab that is already current matches no inner branch, so nothing happens.
		// Only the current tab's budget field decides whether to prompt; an empty budget switches
		// tabs right away.
		switch (v.getId()) {
		case R.id.travelandapproval_addtraffic_flight_tv:
			// With noEdit, the user stays on the tab chosen in initFragment.
			if(noEdit)return;
			newPosition = 0;
			if (current == 1) {
				if(!TextUtils.isEmpty(trainFragment.budget_edit.getTextTrim())){
					showNote(current, newPosition);
				}else{
					current = 0;
					refreshFragmentShow(current);
				}
			} else if (current == 2) {
				if(!TextUtils.isEmpty(otherTrafficFragment.budget_edit.getTextTrim())){
					showNote(current, newPosition);
				}else{
					current = 0;
					refreshFragmentShow(current);
				}
			}
			break;
		case R.id.travelandapproval_addtraffic_train_tv:
			if(noEdit)return;
			newPosition = 1;
			if (current == 0) {
				if(!TextUtils.isEmpty(flightFragment.budget_edit.getTextTrim())){
					showNote(current, newPosition);
				}else{
					current = 1;
					refreshFragmentShow(current);
				}
			} else if (current == 2) {
				if(!TextUtils.isEmpty(otherTrafficFragment.budget_edit.getTextTrim())){
					showNote(current, newPosition);
				}else{
					current = 1;
					refreshFragmentShow(current);
				}
			}
			break;
		case R.id.travelandapproval_addtraffic_other_tv:
			if(noEdit)return;
			newPosition = 2;
			if (current == 0) {
				if(!TextUtils.isEmpty(flightFragment.budget_edit.getTextTrim())){
					showNote(current, newPosition);
				}else{
					current = 2;
					refreshFragmentShow(current);
				}
			} else if (current == 1) {
				if(!TextUtils.isEmpty(trainFragment.budget_edit.getTextTrim())){
					showNote(current, newPosition);
				}else{
					current = 2;
					refreshFragmentShow(current);
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Here current is the tab being left and newPosition is the target tab. Cancelling keeps the
	 * user on the current tab with its input unchanged.
	 */
	private void showNote(final int current, final int newPosition) {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("提示");
		dialog.setMessage("是否保存当前行程？");
		dialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtils.Toast_default("保存成功！");
				if (current == 0) {//确定保存飞机信息
					// In edit mode, this replaces the entry at the activity's position, but only
					// when the fragment's own position field is not -1. In add mode, each
					// confirmation appends another entry.
					if (1 == tag) {
						if (-1 != flightFragment.position) {
							jtjh.set(position, flightFragment.getData());
						}
					} else {
						jtjh.add(flightFragment.getData());
					}
				} else if (current == 1) {
					if (1 == tag) {
						if (-1 != trainFragment.position) {
							jtjh.set(position, trainFragment.getData());
						}
					} else {
						jtjh.add(trainFragment.getData());
					}
				} else {
					if (1 == tag) {
						if (-1 != otherTrafficFragment.position) {
							jtjh.set(position, otherTrafficFragment.getData());
						}
					} else {
						jtjh.add(otherTrafficFragment.getData());
					}
				}
				// Writes jtjh into the trip's fee object, creating one if absent, so the returned
				// xcdx carries the list.
				if(xcdx.getFydx()!=null){
                    xcdx.getFydx().setJtxcjh(jtjh);
                }else{
                    TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
                    fydx.setJtxcjh(jtjh);
                    xcdx.setFydx(fydx);
                }
				// The tab switch happens only after the save.
				refreshFragmentShow(newPosition);
				dialog.dismiss();
			}
		});
		dialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}
	@Override
	public void onBackPressed() {
		// With noEdit, this is the default back action and no result is set here.
		if(noEdit){
			super.onBackPressed();
		}else if(jtjh!=null&&!jtjh.isEmpty()){
			final CustomDialog dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您的信息尚未保存，确定离开吗？");
			dialog.setRightButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setLeftButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Leaving from this prompt returns the trip with the plans saved so far; the
					// current tab's unsaved input is dropped.
					setResult(100, new Intent().putExtra("xcdx", xcdx));
					finish();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.showDialog();
		}else{
			// With no plans, this returns the trip with noEdit set to true under result code 100.
			Intent intent=new Intent();
			intent.putExtra("xcdx",xcdx);
			intent.putExtra("noEdit",true);
			setResult(100,intent);
			finish();
		}
	}
}
