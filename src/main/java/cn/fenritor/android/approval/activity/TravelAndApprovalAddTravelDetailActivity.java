package cn.fenritor.android.approval.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class TravelAndApprovalAddTravelDetailActivity extends BaseActivity {
}
