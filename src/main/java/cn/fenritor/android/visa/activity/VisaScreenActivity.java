/*
 * Shows a visa filter screen in one of two modes chosen by the "style" extra. In mode 0 it hosts
 * both the filter fragment and a country-selection fragment, and submitting opens VisaListActivity
 * with the chosen country and filter values. In mode 1 it hosts only the filter fragment and
 * returns the filter values to the caller under SCREEB_CODE. The activity reads and edits the
 * fragment's groupItems list directly, so selections made in the fragment are what submit reads
 * and what reset rewrites. The first group is the visa type, whose display name is looked up in
 * the fragment's VisaTypeResponse to get its code, and the second group's label is sent as "sqd".
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.fragment.VisaScreenFragment;
import cn.fenritor.android.visa.fragment.VisaSreenSelectCountryFragment;
import cn.fenritor.android.visa.response.VisaTypeResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_screen_layout)
public class VisaScreenActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.visa_screen_submitbtn)
	SubmitButton sub_button;
	@ViewInject(R.id.visa_screen_topview)
	TopView topView;
	@ViewInject(R.id.visa_screen_selectcountry_layout)
	LinearLayout selectcountry_layout;
	@ViewInject(R.id.visa_screen_content_layout)
	LinearLayout sreen;
	@ViewInject(R.id.visa_screen_errorlayout)
	public ContentErrorLayout errorLayout;
	@ViewInject(R.id.visa_screnn_alllayout)
	public LinearLayout screen_alllayout;
	/**
	 * Both fragments are built when the activity is constructed, so list and grouplist below can
	 * take the fragment's fields during field initialisation.
	 */
	VisaSreenSelectCountryFragment visaSreenSelectCountryFragment=new VisaSreenSelectCountryFragment();
	VisaScreenFragment visaScreenFragment=new VisaScreenFragment();
	public int style;
	/**
	 * Holds the fragment's list reference, not its contents, so items the fragment puts into that
	 * list become visible here for reset and submit.
	 */
	List<VisaScreenGroupItem> list=visaScreenFragment.groupItems;
	ArrayList<String> grouplist=visaScreenFragment.grouplist;
	public static final int SCREEB_CODE=3;
	@Override
	public void initWidget() {
		// A style other than 0 or 1 attaches no fragment, and submit then does nothing.
		style=getIntent().getExtras().getInt("style");
		if (style==0) {
			topView.setTitle("选择国家/地区");
			topView.setGoBackbutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					finish();
				}
			});
			sub_button.setText("搜索");
			selectcountry_layout.setVisibility(View.VISIBLE);
			// Both replacements go in one transaction, so the filter and country panes appear
			// together.
			getSupportFragmentManager().beginTransaction().replace(R.id.visa_screen_content_layout, visaScreenFragment).replace(R.id.visa_screen_selectcountry_layout, visaSreenSelectCountryFragment).commit();
		}else if (style==1) {
			topView.setTitle("产品筛选");
			topView.setRightButtontext("恢复默认");
			topView.setRigthTextSize(12);
			selectcountry_layout.setVisibility(View.GONE);
			getSupportFragmentManager().beginTransaction().replace(R.id.visa_screen_content_layout, visaScreenFragment).commit();
		}
		
		sub_button.setOnClickListener(this);
	}
	
	    
	@Override
    protected void onStart() {
		super.onStart();
		// The right-button handler is set in onStart, so it is attached again each time the
		// activity starts.
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Reset runs only when neither of the fragment's type or district requests failed.
				// Each group label becomes "不限" and only option 0 stays selected: options [A, B,
				// C] with B selected end as A selected and B and C cleared.
				if (!visaScreenFragment.isfailtyperequest&&!visaScreenFragment.isfaildistrictrequest) {
					for(int i=0;i<list.size();i++){
						list.get(i).setGroup("不限");
						for (int j=0;j<list.get(i).getList().size();j++) {
							if (j==0) {
								list.get(i).getList().get(j).setSelect(true);
							}else {
								list.get(i).getList().get(j).setSelect(false);
							}
						}
					}
					visaScreenFragment.adapter.notifyDataSetChanged();
					
				}
			}
		});
    }
        
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.visa_screen_submitbtn:
			if (style==1) {
				Intent intent=new Intent();
				VisaTypeResponse visaTypeResponse=visaScreenFragment.visaTypeResponse;
				// When the first group reads "不限", that label itself is sent as qzlx. Otherwise
				// every entry in qzlxjh whose name equals the label writes qzlx and qzlxmc, so the
				// last match wins, and if nothing matches neither extra is set.
				if (list.get(0).getGroup().equals("不限")) {
					intent.putExtra("qzlx", list.get(0).getGroup());
				}else {
					for (int j = 0; j < visaTypeResponse.getQzlxjh().size(); j++) {
						String qzlxmc = visaTypeResponse.getQzlxjh().get(j).getQzlxmc();
						if (qzlxmc.equals(list.get(0).getGroup())) {
							intent.putExtra("qzlx", visaTypeResponse.getQzlxjh().get(j).getQzlx());
							intent.putExtra("qzlxmc", visaTypeResponse.getQzlxjh().get(j).getQzlxmc());
						}
					}
				}
				// The second group holds the district choice, and its label is passed as is.
				intent.putExtra("sqd", list.get(1).getGroup());
				setResult(SCREEB_CODE, intent);
				finish();
			}else if (style==0) {
				Intent intent=new Intent();
				// The country name and id are copied from the launching intent and forwarded
				// unchanged to the list screen.
				String gjmc=getIntent().getExtras().getString("arriveCountryName");
				String gjid=getIntent().getExtras().getString("arriveCountryId");
				intent.putExtra("arriveCountryId", gjid);
				intent.putExtra("arriveCountryName", gjmc);
				VisaTypeResponse visaTypeResponse=visaScreenFragment.visaTypeResponse;
				if (list.get(0).getGroup().equals("不限")) {
					intent.putExtra("qzlx", list.get(0).getGroup());
				}else {
					for (int j = 0; j < visaTypeResponse.getQzlxjh().size(); j++) {
						String qzlxmc = visaTypeResponse.getQzlxjh().get(j).getQzlxmc();
						if (qzlxmc.equals(list.get(0).getGroup())) {
							intent.putExtra("qzlx", visaTypeResponse.getQzlxjh().get(j).getQzlx());
							intent.putExtra("qzlxmc", visaTypeResponse.getQzlxjh().get(j).getQzlxmc());
						}
					}
				}
				intent.putExtra("sqd", list.get(1).getGroup());
				intent.setClass(this, VisaListActivity.class);
				startActivity(intent);
				finish();
				VeApplication.removeActivityByName("VisaSelectCountryActivity");
			}
			break;

		default:
			break;
		}
	}
}
