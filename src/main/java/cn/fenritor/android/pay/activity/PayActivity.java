package cn.fenritor.android.pay.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class PayActivity extends BaseActivity {
}
