package cn.fenritor.android.ticket.adapter;

import android.view.View;

public class MorThemeAdapter {
    public static class OnItemClickLitener {
        public void onItemClick(View p0, int p1) {
            // GEN-STUB
        }

        public void onItemLongClick(View p0, int p1) {
            // GEN-STUB
        }
    }
}
