package cn.fenritor.android.hotel.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class HotelListActivity extends BaseActivity {
    public void refreshScreenFlag() {
        // GEN-STUB
    }

    public void refreshTopView(int p0) {
        // GEN-STUB
    }

    public void refreshView(boolean p0, int p1) {
        // GEN-STUB
    }
}
