package cn.fenritor.android.rentcar.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class RentCarModelListActivity extends BaseActivity {
}
