package cn.fenritor.android.train.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.train.fragment.b2gfragment.CommonOrderFargment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainRefundOrderFragment;

public class TrainOrderListActivity extends BaseActivity {
    public CommonOrderFargment commonOrderFargment;
    public String currentList;
    public String endoresOrderFragment;
    public TrainRefundOrderFragment refundOrderFragment;

    public void commonList(int p0) {
        // GEN-STUB
    }

    public void refreshTopView() {
        // GEN-STUB
    }

    public void refundList(int p0) {
        // GEN-STUB
    }
}
