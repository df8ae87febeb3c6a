package cn.fenritor.android.commonly.activity;

public class CommonInsuranceChooseActivity extends BaseActivity {
    public int type;
}
