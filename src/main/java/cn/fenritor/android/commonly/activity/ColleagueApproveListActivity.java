package cn.fenritor.android.commonly.activity;

public class ColleagueApproveListActivity extends BaseActivity {
}
