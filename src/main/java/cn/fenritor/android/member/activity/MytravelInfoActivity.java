/*
 * Builds a two-tab screen where a ToolButton tab strip and a ViewPager stay in step. initWidget
 * sets the title and the two tabs, then initView fills the pager with TravelInfoFragment and
 * SendTravelItineraryFragment. Swiping the pager moves the tab highlight, and clicking the tab
 * strip moves the pager to the tab's position.
 */
package cn.fenritor.android.member.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.SendTravelItineraryFragment;
import cn.fenritor.android.member.fragment.TravelInfoFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_my_travel_info)
public class MytravelInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.my_travel_info_topview)
    TopView my_travel_info_topview;
    @ViewInject(R.id.my_travel_info_toolbutton)
    ToolButton my_travel_info_toolbutton;
    @ViewInject(R.id.my_travel_viewpage)
    ViewPager my_travel_viewpage;

    private TravelInfoFragment travelInfoFragment;
    private SendTravelItineraryFragment sendTravelItineraryFragment;
    private ArrayList<Fragment> list = new ArrayList<Fragment>();

    @Override
    public void initWidget() {
        my_travel_info_topview.setTitle("我的差旅信息");
        // The tab order must match the fragment order added to list: index 0 is the travel info
        // page and index 1 is the send itinerary page.
        my_travel_info_toolbutton.addTextTabImageIndi("差旅信息", R.mipmap.ic_current);
        my_travel_info_toolbutton.addTextTabImageIndi("发送行程", R.mipmap.ic_current);
        my_travel_info_toolbutton.setCurrentItem(0);
        initView();
    }

    private void initView() {
        sendTravelItineraryFragment = new SendTravelItineraryFragment();
        travelInfoFragment = new TravelInfoFragment();
        // The order these are added in fixes the page indices that the tabs map to.
        list.add(travelInfoFragment);
        list.add(sendTravelItineraryFragment);

        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), list);
        my_travel_viewpage.setAdapter(fragmentAdapter);
        // A limit of 1 keeps the neighbouring page alive. With only two pages, both stay loaded.
        my_travel_viewpage.setOffscreenPageLimit(1);
        my_travel_viewpage.setCurrentItem(0);

        my_travel_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes.
                my_travel_info_toolbutton.setCurrentItem(position);
            }
        });
        my_travel_info_toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the pager to whatever position the tab strip reports after the click.
                my_travel_viewpage.setCurrentItem(my_travel_info_toolbutton.getCurrentPosition());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
