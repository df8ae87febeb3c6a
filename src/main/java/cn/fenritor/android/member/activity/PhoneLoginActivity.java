package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class PhoneLoginActivity extends BaseActivity {
}
