package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.ArrayList;
import java.util.List;

public class VisaFillinfoApplyAdapter {
    public VisaFillinfoApplyAdapter(FragmentActivity p0, ArrayList<Contact> p1, int p2) {
    }

    public void upDate(List<Contact> p0, int p1) {
        // GEN-STUB
    }
}
