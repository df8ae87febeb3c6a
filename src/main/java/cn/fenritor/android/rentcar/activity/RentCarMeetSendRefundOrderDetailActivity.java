package cn.fenritor.android.rentcar.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class RentCarMeetSendRefundOrderDetailActivity extends BaseActivity {
    public void doRequest() {
        // GEN-STUB
    }
}
