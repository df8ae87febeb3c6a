package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.KeyEvent;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {
    public String apptraveltype;
    public String distributionFragment;
    public CommonBottomPriceFragment priceFragment;

    public boolean booleanPopWindowIsShow() {
        // GEN-STUB
        return false;
    }

    public void dissPopWindow() {
        // GEN-STUB
    }

    public String getApprovalFragment() {
        // GEN-STUB
        return null;
    }

    public String getDDBH() {
        // GEN-STUB
        return null;
    }

    public String getDDLX() {
        // GEN-STUB
        return null;
    }

    public String getTravelFragment() {
        // GEN-STUB
        return null;
    }

    public void initView(BaseFragment p0, boolean p1, OrderDetailDistribution p2, OrderDetailTravel p3, boolean p4) {
        // GEN-STUB
    }

    public void onActivityResult(int p0, int p1, Intent p2) {
        // GEN-STUB
    }

    public void onBackPressed() {
        // GEN-STUB
    }

    public boolean onKeyDown(int p0, KeyEvent p1) {
        // GEN-STUB
        return false;
    }

    public void onNewIntent(Intent p0) {
        // GEN-STUB
    }

    public void onResume() {
        // GEN-STUB
    }

    public void onStart() {
        // GEN-STUB
    }

    public void refreshBootomPriceViewShow(BottomPriceInfo p0) {
        // GEN-STUB
    }

    public void refreshBootomPriceViewShow(ArrayList<PriceInfo> p0, String p1) {
        // GEN-STUB
    }

    public void refreshView(OrderDetailDistribution p0, OrderDetailTravel p1) {
        // GEN-STUB
    }

    public void removeFragment(String p0) {
        // GEN-STUB
    }

    public void setDoBack(TopView.Dobutton p0) {
        // GEN-STUB
    }

    public void setOrderDetailInsuranceInter(FlightOrderDetailActivity p0) {
        // GEN-STUB
    }

    public void setSwipeBackInterface(SwipeBackInterface p0) {
        // GEN-STUB
    }

    public void setTitleValue(String p0) {
        // GEN-STUB
    }
}
