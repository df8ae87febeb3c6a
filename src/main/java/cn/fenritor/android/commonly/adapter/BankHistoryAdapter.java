package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import java.util.ArrayList;

public class BankHistoryAdapter {
    public BankHistoryAdapter(FragmentActivity p0, int p1, ArrayList<BankHistory> p2) {
    }

    public void refreshDatas(ArrayList<BankHistory> p0) {
        // GEN-STUB
    }
}
