/*
 * refreshSlidBarData installs the letters and clears the highlight, and onDraw splits the view's
 * height into one equal row per letter. dispatchTouchEvent maps the finger's y to a row, records
 * it in choose, notifies the listener, fills the hint TextView and redraws. choose is the state
 * shared between touch handling and drawing.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：竖排显示索引字母，手指按下或滑动到某个字母时通知监听，
 * 并在 {@link #setTextView(TextView)} 设置的提示框里放大显示该字母，松手后隐藏提示框。
 */
public class ContactListSlidBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Never null: the default is an empty array and refreshSlidBarData maps null to one, so other
     * methods use length directly.
     */
    private String[] letters = new String[0];
    /**
     * Row of the highlighted letter, or -1 for none; reset on refresh and when the finger lifts.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;
    private OnTouchingLetterChangedListener listener;

    public ContactListSlidBar(Context context) {
        super(context);
        init();
    }

    public ContactListSlidBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 12sp converted through the display metrics, so the text follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** 换成新的索引字母。 */
    public void refreshSlidBarData(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        choose = -1;
        // New letters need a fresh layout and a redraw, and the old highlight would point at a
        // wrong row.
        requestLayout();
        invalidate();
    }

    /** 显示当前字母的提示框。 */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Example: height 520 with 26 letters gives 20px rows.
        float itemHeight = (float) getHeight() / letters.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2A7DE1") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down until the glyph is centred in its row.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without letters or a measured height the row math below would divide by zero, so touches
        // go to the default handling.
        if (letters.length == 0 || getHeight() == 0) {
            return super.dispatchTouchEvent(event);
        }
        // Example: height 520, 26 letters, y 105 gives 5.25, truncated to row 5. A y just above
        // the top, such as -10, gives -0.5, which truncates to row 0, while a y below the bottom
        // gives an index past the end that the check below skips.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Comparing with choose fires the listener once per row change, not on every move
                // inside the same row.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(letters[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true without calling super claims the whole gesture, so the moves and lift
        // keep arriving here and the view's own onTouchEvent and touch listener are bypassed.
        return true;
    }
}
