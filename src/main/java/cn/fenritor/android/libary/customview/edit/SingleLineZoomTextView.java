/*
 * Keeps text on one line and shrinks the font one pixel at a time until the text fits the width
 * inside the padding, never going below half the last size that was set. maxTextSize holds that
 * set size. fitText runs when the text changes, when the width changes and when a size is set
 * explicitly, and it always starts again from maxTextSize, so text that becomes shorter grows
 * back.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行显示的文字：内容放不下时缩小字号（最小到原字号的一半），保证整行显示。
 */
public class SingleLineZoomTextView extends TextView {
    private float maxTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
        init();
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        // The size from layout, in pixels; the upper limit for fitting.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The width is 0 before the first layout, so fitText returns at once and onSizeChanged
        // does the fitting later.
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int width) {
        if (maxTextSize <= 0 || width <= 0) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = getText().toString();
        // Measures with a copy so the view's own paint is not changed during the loop.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        float min = maxTextSize / 2;
        paint.setTextSize(size);
        // For example, with a maximum of 40px it tries 40, 39 and so on, stopping at the first
        // size that fits or at 20.
        while (size > min && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Calls super so the shrunk size does not overwrite maxTextSize.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fitText(getWidth());
    }
}
