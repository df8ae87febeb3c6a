package cn.fenritor.android.checkin.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class FlightCheckInSearchActivity extends BaseActivity {
}
