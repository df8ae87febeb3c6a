package cn.fenritor.android.commonly.activity;

public class CommonRefundReasonActivity extends BaseActivity {
}
