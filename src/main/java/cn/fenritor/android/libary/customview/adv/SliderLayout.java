package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SliderLayout extends RelativeLayout {
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSlider(TextSliderView p0) {
        // GEN-STUB
    }

    public void removeAllSliders() {
        // GEN-STUB
    }

    public void setDuration(int p0) {
        // GEN-STUB
    }

    public void setIndicatorVisibility(String p0) {
        // GEN-STUB
    }

    public void setIntercept(boolean p0) {
        // GEN-STUB
    }

    public void setPresetIndicator(String p0) {
        // GEN-STUB
    }

    public void setPresetTransformer(String p0) {
        // GEN-STUB
    }

    public void startAutoCycle() {
        // GEN-STUB
    }

    public void stopAutoCycle() {
        // GEN-STUB
    }
}
