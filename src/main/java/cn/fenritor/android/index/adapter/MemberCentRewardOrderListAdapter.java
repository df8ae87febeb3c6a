package cn.fenritor.android.index.adapter;

import android.support.v4.app.FragmentActivity;
import java.util.ArrayList;

public class MemberCentRewardOrderListAdapter {
    public MemberCentRewardOrderListAdapter(FragmentActivity p0, int p1, ArrayList<Object> p2) {
    }

    public int getCount() {
        // GEN-STUB
        return 0;
    }

    public void refreshData(String p0, boolean p1) {
        // GEN-STUB
    }
}
