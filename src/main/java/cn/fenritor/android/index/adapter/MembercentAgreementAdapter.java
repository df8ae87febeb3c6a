package cn.fenritor.android.index.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import java.util.ArrayList;

public class MembercentAgreementAdapter implements ListAdapter {
    public MembercentAgreementAdapter(FragmentActivity p0, ArrayList<Object> p1) {
    }

    public void upDate(String p0) {
        // GEN-STUB
    }
}
