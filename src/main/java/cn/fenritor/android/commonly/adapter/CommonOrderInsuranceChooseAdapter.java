package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import java.util.List;

public class CommonOrderInsuranceChooseAdapter {
    public CommonOrderInsuranceChooseAdapter(FragmentActivity p0, int p1) {
    }

    public List<Contact> getCheckChooseContact() {
        // GEN-STUB
        return null;
    }

    public List<CommonInsuranceProductInfo> getProductInfos() {
        // GEN-STUB
        return null;
    }

    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface p0) {
        // GEN-STUB
    }

    public void updateContactList(List<Contact> p0) {
        // GEN-STUB
    }

    public void updateProductData(List<CommonInsuranceProductInfo> p0) {
        // GEN-STUB
    }
}
