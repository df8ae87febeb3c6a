/*
 * Hosts a city-list fragment and sets up the top bar from the intent extras MODEL, TYPE,
 * TOPVIEW_TITLE and flag. Model 0 adds a toggle that sets the fragment's gngj and reloads it. TYPE
 * 1 adds a confirm button that returns the chosen cities.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.CityInfoListFragment;
import cn.fenritor.android.commonly.fragment.CityListFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.city_list_layout)
public class CityListActivity extends BaseActivity {
	private CityListFragment cityFragment = new CityListFragment();
	public int type;
	private String topTitle;
	@ViewInject(value = R.id.city_list_topview)
	public TopView topview;
	private CityInfoListFragment listfragment = new CityInfoListFragment();
//一个type 是是否支持多选城市,一个flag是是用于机票选择城市前判断是出发城市还是到达城市
	public int model = 0;
	public int flag;
	@Override
	public void initWidget() {
		// The extras must be read before initTopViewShow, which depends on them.
		initJumpData();
		initTopViewShow();
		getSupportFragmentManager().beginTransaction().replace(R.id.city_list_data_layout, listfragment).commit();
	}

	/**
	 * 初始化传递过来的数据
	 */
	private void initJumpData() {

		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			model = bundle.getInt("MODEL", 0);
			type = bundle.getInt("TYPE", 0);
			topTitle = bundle.getString("TOPVIEW_TITLE");
		
			// Read from the same extras bundle, with a default of 0 when absent.
			flag = getIntent().getExtras().getInt("flag", 0);
		}
	}

	/**
	 * 初始化topView的内容
	 */
	private void initTopViewShow() {
		// An explicit title wins. Otherwise model and flag pick one, and other combinations, such
		// as a flag other than 0 or 1 or model 5, leave the title unset.
		if (StringUtils.isNotBlank(topTitle)) {
			topview.setTitle(topTitle);
		} else {
			if (model == 0 || model == 4) {
				if (flag == 0) {
					topview.setTitle("出发城市");
				} else if (flag == 1) {
					topview.setTitle("到达城市");
				}
			} else if (model == 1) {
				if (flag == 0) {
					topview.setTitle("出发城市");
				} else if (flag == 1) {
					topview.setTitle("到达城市");
				}
			} else if (model == 2) {
				topview.setTitle("入住城市");
			} else if (model == 3) {
				topview.setTitle("选择城市");
			}else if(model == 8){
				topview.setTitle("选择城市");
			}
		}

		if (model == 0) {
			topview.showTitleCheckLayout();
			topview.setTitleLeftBtnText("国内");
			topview.setTitleRightBtnText("国际");
			topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// The left "国内" button sets gngj to 1 and the right one sets it to 0; each
					// then reloads the fragment's data.
					listfragment.gngj = 1;
					listfragment.initData();
				}
			});
			topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					listfragment.gngj = 0;
					listfragment.initData();
				}
			});
		}
		if (type == 1) {
			topview.setRighttext("确定");
			topview.setDobutton(new TopView.Dobutton() {
				@Override
				public void execute() {
					ArrayList<CityContent> choosedCityList = listfragment.getChoosedCityList();
					// With no selection the screen stays open. Otherwise the list returns under
					// "CURRENT_CITYS" with result code 200 and the activity finishes.
					if (null == choosedCityList || choosedCityList.isEmpty()) {
						ToastUtils.Toast_default("请至少选择一个城市数据");
					} else {
						Intent i = new Intent();
						i.putExtra("CURRENT_CITYS", choosedCityList);
						setResult(200, i);
						finish();
					}
				}
			});
		}

	}

}
