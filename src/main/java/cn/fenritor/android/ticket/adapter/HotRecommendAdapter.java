package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

public class HotRecommendAdapter extends RecyclerView.Adapter {
    public HotRecommendAdapter(FragmentActivity p0, boolean p1) {
    }

    public void resreshHotrecommendView(String p0) {
        // GEN-STUB
    }

    public void setCsbh(String p0) {
        // GEN-STUB
    }

    public void setOnItemClickLitener(MorThemeAdapter.OnItemClickLitener p0) {
        // GEN-STUB
    }
}
