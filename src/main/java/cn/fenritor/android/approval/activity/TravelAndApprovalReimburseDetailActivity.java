package cn.fenritor.android.approval.activity;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import java.util.List;

public class TravelAndApprovalReimburseDetailActivity extends BaseActivity {
    public void setBottom(List<TravelAndApprovalDetailCityinfos> p0) {
        // GEN-STUB
    }
}
