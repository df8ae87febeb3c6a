package cn.fenritor.android.commonly.activity;

public class OrderListScreenActivity extends BaseActivity {
}
