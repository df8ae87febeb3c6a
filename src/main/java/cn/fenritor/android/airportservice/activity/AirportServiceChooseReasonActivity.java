package cn.fenritor.android.airportservice.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class AirportServiceChooseReasonActivity extends BaseActivity {
}
