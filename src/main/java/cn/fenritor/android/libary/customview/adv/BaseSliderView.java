package cn.fenritor.android.libary.customview.adv;

public class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView p0);
    }
}
