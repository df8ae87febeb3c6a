/*
 * Filter screen for travel orders: it puts a TravelOrderScreenFragment into its content container,
 * and its top-bar right button resets the filters by calling the fragment's recoverDefault.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelOrderScreenFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_travel_order_screen)
public class TravelOrderScreenActivity extends BaseActivity {

    @ViewInject(R.id.travel_order_screen_activity_topview)
    TopView topView;


    /**
     * Assigned in initView. The reset button's listener reads it only when clicked, which is after
     * initWidget has set it.
     */
    TravelOrderScreenFragment travelOrderScreenFragment;


    @Override
    public void initWidget() {

        topView.setTitle("订单筛选");
        topView.setRightButtonBg(R.color.topview_right_bg_color);
        topView.setRightButtontext("恢复默认");
        topView.setRigthTextSize(12.0F);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                travelOrderScreenFragment.recoverDefault();
            }
        });
        initView();

    }

    private void initView() {

        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();

        travelOrderScreenFragment=new TravelOrderScreenFragment();
        // replace removes whatever fragment is already in the container before adding the new one,
        // and the commit below makes it take effect.
        fragmentTransaction.replace(R.id.travel_order_screen_activity_screen_content_layout,travelOrderScreenFragment);

        fragmentTransaction.commit();

    }

}
