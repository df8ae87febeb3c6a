/*
 * Shows the dates of one city from a TravelAndApprovalDetailCityinfos passed as "data", with a
 * header giving the date span and the city name. Pressing submit returns the adapter's current
 * list as "selectinfos" with result code 100 and closes the screen.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseDateAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_reimburse_itemdetail_layout)
public class TravelAndApprovalReimburseDateDeatilActivity extends BaseActivity {
	@ViewInject(R.id.travelandapproval_reimburse_bottom_layout)
	SubmitButton submitButton;
	@ViewInject(R.id.travelandapproval_reimburse_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_reimburse_listview)
	ListViewForScrollView listView;
	@ViewInject(R.id.travelandapproval_reimburse_people_tv)
	TextView date_tv;
	@ViewInject(R.id.travelandapproval_reimburse_city_tv)
	TextView city_tv;

	TravelAndApprovalReimburseDateAdapter adapter;
	TravelAndApprovalDetailCityinfos infos;

	@Override
	public void initWidget() {
		intJumpData();
		initTopView();
		adapter = new TravelAndApprovalReimburseDateAdapter(this);
		listView.setAdapter(adapter);
		adapter.upDate(infos.getSjrqjh());
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The caller receives whatever list the adapter holds when the button is pressed,
				// not the list that was passed in.
				intent.putExtra("selectinfos",
						(Serializable) adapter.getList());
				setResult(100, intent);
				finish();
			}
		});
	}

	private void intJumpData() {
		infos = (TravelAndApprovalDetailCityinfos) getIntent()
				.getSerializableExtra("data");
		if (infos != null) {
			// Needs at least one entry in sjrqjh. The first cxrq is shown through VeDate.format,
			// and the last one has its first five characters dropped. For a yyyy-MM-dd string such
			// as "yyyy-03-15", substring(5) keeps "03-15".
			String date = VeDate.format(infos.getSjrqjh().get(0).getCxrq())
					+ " 至 "
					+ infos.getSjrqjh().get(infos.getSjrqjh().size() - 1)
							.getCxrq().substring(5);
			SetViewUtils.setView(date_tv,date);
			SetViewUtils.setView(city_tv,infos.getCitymc());
		}
	}

	private void initTopView() {
		topView.setTitle("出差申请单明细");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
	}
}
