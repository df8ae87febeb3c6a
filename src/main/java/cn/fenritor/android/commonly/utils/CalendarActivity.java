package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class CalendarActivity extends BaseActivity {
}
