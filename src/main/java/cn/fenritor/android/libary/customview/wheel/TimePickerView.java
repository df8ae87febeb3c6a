package cn.fenritor.android.libary.customview.wheel;

public class TimePickerView {
    public void show() {
        // GEN-STUB
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String p0, String p1, String p2, String p3, String p4);
    }
}
