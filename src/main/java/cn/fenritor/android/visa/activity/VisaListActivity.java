/*
 * Lists visa products for the destination country given in the intent extras, with a list fragment
 * above and a bottom filter fragment below. Fragments reach the activity through visaInterface,
 * which updates the count line under the title. onActivityResult routes results to a fragment by
 * resultCode. After a screening result it reloads the list with the bottom fragment's
 * filterRequest.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaListBottomFragment;
import cn.fenritor.android.visa.fragment.VisaListViewFragment;
import cn.fenritor.android.visa.inter.VisaListingInterface;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_list_search_layout)
public class VisaListActivity extends BaseActivity {
	
	@ViewInject(R.id.visa_list_search_topView)
	TopView topView;
	@ViewInject(R.id.visa_list_listView_part)
	LinearLayout list_layout;
	@ViewInject(R.id.visa_list_bottom_part)
	LinearLayout list_bottom;
	
	public static final int FILTER_CODE=1;
	
	public String countryName;
	public String countryId;
	
	
	public VisaListingInterface visaInterface=new VisaListingInterface() {
		
		@Override
		public void refreshTitleCount(int proCount) {
			// Example: 12 shows "共12条", meaning 12 items in total.
			topView.setTitleBelowText("共"+proCount+"条");
		}
		
		@Override
		public void refreshProductData(Object object) {
			
		}

		@Override
		public void changeSearchDatas() {
		}
	};
	@Override
	public void initWidget() {
		// Requires the intent to carry extras with "arriveCountryId" and "arriveCountryName"; the
		// name becomes the title.
		countryId=getIntent().getExtras().getString("arriveCountryId");
		countryName=getIntent().getExtras().getString("arriveCountryName");
		topView.setTitle(countryName);
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goback();
			}
		});
		
		getSupportFragmentManager().beginTransaction().replace(R.id.visa_list_listView_part, listFragment).replace(R.id.visa_list_bottom_part, bottomFragment).commit();
	}
	

	public VisaListViewFragment listFragment=new VisaListViewFragment();
	public VisaListBottomFragment bottomFragment=new VisaListBottomFragment();
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data!=null){
			// Dispatch goes by resultCode, not requestCode, and happens only when data is
			// non-null.
			switch (resultCode) {
			case 10:
				listFragment.onActivityResult(requestCode,resultCode,data);
				break;
			case VisaScreenActivity.SCREEB_CODE:
				// The bottom fragment consumes the result first, so filterRequest is already
				// updated when the list request is built.
				bottomFragment.onActivityResult(requestCode, resultCode, data);
				//重新请求数据并刷新列表   重新封装产品列表请求数据
				listFragment.doListRequest(0,false,bottomFragment.filterRequest);
				break;

			default:
				break;
			}
		}
		// super runs after dispatch, also when data is null.
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void goback() {
		finish();
	}

}
