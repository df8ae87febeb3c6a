/*
 * Holds only a nested click-callback interface; the class itself has no state or behaviour.
 */
package cn.fenritor.android.ticket.adapter;

import android.view.View;

/**
 * 门票首页列表（热门景点、主题）共用的点击回调
 */
public class MorThemeAdapter {
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
