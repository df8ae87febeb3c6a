package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import java.util.List;

public class VisaInfoDetailNeedListInfoCommonAdapter {
    public VisaInfoDetailNeedListInfoCommonAdapter(FragmentActivity p0) {
    }

    public void updateData(List<VisaInfoDetailProfessionalListInfo> p0) {
        // GEN-STUB
    }
}
