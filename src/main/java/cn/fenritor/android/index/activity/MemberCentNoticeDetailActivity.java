package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class MemberCentNoticeDetailActivity extends BaseActivity {
}
