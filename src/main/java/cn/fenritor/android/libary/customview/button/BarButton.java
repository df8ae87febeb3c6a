package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BarButton extends View {
    public BarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getArrow() {
        // GEN-STUB
        return null;
    }

    public String getCode() {
        // GEN-STUB
        return null;
    }

    public String getGngj() {
        // GEN-STUB
        return null;
    }

    public TextView getTextView() {
        // GEN-STUB
        return null;
    }

    public String getValue() {
        // GEN-STUB
        return null;
    }

    public void setCode(String p0) {
        // GEN-STUB
    }

    public void setCustomevalueviewShow(View p0) {
        // GEN-STUB
    }

    public void setGngj(String p0) {
        // GEN-STUB
    }

    public void setLeftImage(String p0) {
        // GEN-STUB
    }

    public void setTitle(String p0) {
        // GEN-STUB
    }

    public void setValue(String p0) {
        // GEN-STUB
    }
}
