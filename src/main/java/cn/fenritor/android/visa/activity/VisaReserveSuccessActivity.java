/*
 * Shows the order number passed in under the "ddbh" extra after a visa booking and offers two ways
 * out, both of which close this screen. The order button opens VisaOrderDetailActivity for the
 * same order number, and the home button returns to IndexActivity.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证预订成功：显示订单号，可查看订单或回到首页。
 */
@ContentView(R.layout.visa_reserve_success_layout)
public class VisaReserveSuccessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.visa_reserve_success_topview)
    TopView topView;
    @ViewInject(R.id.visa_reserve_success_ddbh_tv)
    TextView ddbh_tv;
    @ViewInject(R.id.visa_reserve_success_order_btn)
    Button order_btn;
    @ViewInject(R.id.visa_reserve_success_home_btn)
    Button home_btn;
    String ddbh;

    @Override
    public void initWidget() {
        // Kept in a field because onClick passes the same number on to the order detail screen.
        ddbh = getIntent().getStringExtra("ddbh");
        topView.setTitle("预订成功");
        SetViewUtils.setView(ddbh_tv, "订单号：" + ddbh);
        order_btn.setOnClickListener(this);
        home_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.visa_reserve_success_order_btn) {
            startActivity(new Intent(this, VisaOrderDetailActivity.class).putExtra("ddbh", ddbh));
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP brings an IndexActivity that is already on the task's stack
            // to the top and removes the screens above it.
            startActivity(new Intent(this, IndexActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        // Finishing in both branches keeps Back from returning to this confirmation.
        finish();
    }
}
