package cn.fenritor.android.visa.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class VisaReserveSuccessActivity extends BaseActivity {
}
