/*
 * Travel product list screen: it places a list fragment and a filter fragment into two
 * LinearLayouts in one transaction. Its public methods let other code set the title and the count
 * line in the top view, or forward reload, sort and comparison refreshes to the list fragment.
 * onActivityResult makes the list fragment reapply its filter conditions when a result comes back
 * with code 30.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelProductListInfoFragment;
import cn.fenritor.android.travel.fragment.TravelProductListScreenFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_product_list_activity)
public class TravelProductListActivity extends BaseActivity {


    final int SCREEN_BACK=20;
    private FragmentManager fragmentManager;

    @ViewInject(R.id.travel_product_list_topview)
    private TopView topview;
    @ViewInject(R.id.travel_product_list_lly) LinearLayout list_lineral;//存放产品列表的LinearLayout
    @ViewInject(R.id.travel_product_list_screen_lly) LinearLayout screen_lineral;//存放产品筛选的LinearLayout

    public TravelProductListInfoFragment infoFragment = new TravelProductListInfoFragment();//假期产品列表Fragment
    public TravelProductListScreenFragment screenFragment = new TravelProductListScreenFragment();//筛选项Fragment

    @Override
    public void initWidget() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each container is cleared of existing views before its fragment is put in, and both
        // replacements are committed together.
        if(!infoFragment.isAdded()){
            if (list_lineral.getChildCount() > 0) list_lineral.removeAllViews();
            fragmentTransaction.replace(R.id.travel_product_list_lly,infoFragment);
        }
        if(!screenFragment.isAdded()){
            if (screen_lineral.getChildCount() > 0) screen_lineral.removeAllViews();
            fragmentTransaction.replace(R.id.travel_product_list_screen_lly,screenFragment);
        }
        fragmentTransaction.commit();
    }

    public View getContrastView() {
        return infoFragment.getContrastView();
    }

    /**
     * Writes the count under the title. For example, count 12 gives "共12条".
     */
    public void refreshTopView(int count){
        topview.setTitleBelowText("共"+count+"条");
    }

    public void setTittleBelowTextGone(){
        topview.setTitleBelowTextGone();
    }

    /**
     * Forwards to the list fragment; isAdd and start are passed through unchanged.
     */
    public void refreshView(boolean isAdd, int start) {
        infoFragment.refreshData(isAdd, start);
    }

    /**
     * Overload that sets the main title instead of the count line.
     */
    public void refreshTopView(String title) {
        topview.setTitle(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode, so any returned result with code 30
        // reapplies the filter conditions, whichever request started it.
        switch (resultCode) {
            case 30:
                infoFragment.changeScreenConditionRequest();
                break;
            default:
                break;
        }
    }

    public void refreshListSortWay(String sortWay){
        infoFragment.refreshListSortWay(sortWay);
    }

    public void refreshHasContrastProduct(){
        infoFragment.refreshHasContrastProduct();
    }

}
