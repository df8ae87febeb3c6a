package cn.fenritor.android.travel.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class TravelApplyRefundActivity extends BaseActivity {
}
