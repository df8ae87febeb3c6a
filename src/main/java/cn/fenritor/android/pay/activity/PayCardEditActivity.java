package cn.fenritor.android.pay.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.pay.request.PayRequest;

public class PayCardEditActivity extends BaseActivity {
    public String gnbh;
    public String mkbh;
    public PayRequest payRequest;
    public String sceneType;
    public int yclx;
}
