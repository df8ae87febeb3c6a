package cn.fenritor.android.airportservice.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class AirportServiceOrderListActivity extends BaseActivity {
    public String currentList;

    public void refreshCount(int p0, int p1) {
        // GEN-STUB
    }
}
