package cn.fenritor.android.train.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;

public class TrainAdd12306AccountActivity extends BaseActivity {
}
