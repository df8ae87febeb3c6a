package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;

public class ScenicAdapter {
    public ScenicAdapter(FragmentActivity p0) {
    }
}
