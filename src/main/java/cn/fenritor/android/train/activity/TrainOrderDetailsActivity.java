package cn.fenritor.android.train.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;

public class TrainOrderDetailsActivity extends BaseActivity {
    public void refreshBottomView(TrainOrder p0) {
        // GEN-STUB
    }

    public void requestOrderDetials() {
        // GEN-STUB
    }
}
