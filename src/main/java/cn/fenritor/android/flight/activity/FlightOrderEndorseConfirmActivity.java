package cn.fenritor.android.flight.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class FlightOrderEndorseConfirmActivity extends BaseActivity {
}
