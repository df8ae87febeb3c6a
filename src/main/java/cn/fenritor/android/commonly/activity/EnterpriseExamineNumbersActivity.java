package cn.fenritor.android.commonly.activity;

public class EnterpriseExamineNumbersActivity extends BaseActivity {
}
