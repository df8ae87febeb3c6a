package cn.fenritor.android.approval.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.approval.entity.BZDX;
import java.util.ArrayList;

public class TravelAndApprovalSubsidystandardAdapter {
    public TravelAndApprovalSubsidystandardAdapter(FragmentActivity p0, ArrayList<BZDX> p1) {
    }
}
