package cn.fenritor.android.libary.scrolltool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.hotel.adapter.HotelSearchFragmentAdapter;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollToolButtom extends View {
    public HorizontalScrollToolButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearNoScrollAllData() {
        // GEN-STUB
    }

    public ViewPagerForScrollView getBottomView() {
        // GEN-STUB
        return null;
    }

    public int getCurrentPosition() {
        // GEN-STUB
        return 0;
    }

    public void initToolButton(List<String> p0, View.OnClickListener p1) {
        // GEN-STUB
    }

    public void setAdapter(HotelSearchFragmentAdapter p0) {
        // GEN-STUB
    }

    public void setColumnNum(int p0) {
        // GEN-STUB
    }

    public void setCurrentItem(int p0) {
        // GEN-STUB
    }

    public void setCurrentPage(int p0) {
        // GEN-STUB
    }

    public void setDefaultCurrent(int p0) {
        // GEN-STUB
    }

    public void setLineHeight(int p0) {
        // GEN-STUB
    }

    public void setLineShow(boolean p0) {
        // GEN-STUB
    }

    public void setNoScrollAdapger(ArrayList<String> p0, CommonFragmentAdapter p1) {
        // GEN-STUB
    }

    public void setNoScrollAdapger(ArrayList<String> p0, CommonFragmentAdapter p1, int p2) {
        // GEN-STUB
    }

    public void setNoScrollAdapger(ArrayList<String> p0, CommonNoCacheFragmentAdapter p1, int p2, View.OnClickListener p3) {
        // GEN-STUB
    }

    public void setOnClickItem(HorizontalScrollToolButtom.OnClickItem p0) {
        // GEN-STUB
    }

    public void setPageChangeCallBack(HorizontalScrollToolButtom.OnPageChangeCallBack p0) {
        // GEN-STUB
    }

    public void setTitelShowByIndex(int p0, String p1) {
        // GEN-STUB
    }

    public void setToolButtonIsShow(boolean p0) {
        // GEN-STUB
    }

    public static class OnClickItem {
        public void onClick(int p0, int p1) {
            // GEN-STUB
        }
    }

    public interface OnPageChangeCallBack {
        void onChange(int p0, int p1);
    }
}
