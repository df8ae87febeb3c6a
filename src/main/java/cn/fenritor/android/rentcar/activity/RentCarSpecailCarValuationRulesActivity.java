/*
 * Screen that shows the specail_car_valuation_rules_layout through ContentView injection;
 * initWidget creates a TableRow with a weight sum of 3 and a TextView.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.TableRow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.specail_car_valuation_rules_layout)
public class RentCarSpecailCarValuationRulesActivity extends BaseActivity
{
	@Override
	public void initWidget()
	{
		TableRow tableRow=new TableRow(this);
		tableRow.setWeightSum(3);
		TextView textview=new TextView(this);
		
	}
}
