/*
 * Button that applies a default background colour and white text unless the layout XML sets
 * android:background or android:textColor, and dims itself when disabled.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 提交按钮：主题色背景、白字；不可用时变灰。
 */
public class SubmitButton extends Button {

    public SubmitButton(Context context) {
        super(context);
        init(null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Only an attribute written on the tag counts; a background coming from a style is not
        // seen here, so the default is still applied.
        boolean hasBackground = attrs != null
                && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") != null;
        if (!hasBackground) {
            setBackgroundColor(getResources().getColor(R.color.topview_bg));
        }
        boolean hasTextColor = attrs != null
                && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") != null;
        if (!hasTextColor) {
            setTextColor(Color.WHITE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled button is drawn at half opacity; enabling restores full opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
