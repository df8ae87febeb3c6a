package cn.fenritor.android.libary.customview.adv;

import android.support.v4.app.FragmentActivity;

public class TextSliderView extends BaseSliderView {
    public TextSliderView(FragmentActivity p0, boolean p1) {
    }

    public String image(String p0) {
        // GEN-STUB
        return null;
    }

    public void setOnSliderClickListener(BaseSliderView.OnSliderClickListener p0) {
        // GEN-STUB
    }
}
