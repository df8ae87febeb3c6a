package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 顶部可拉伸的 ScrollView：在顶部继续下拉时内容跟着下移（阻尼一半），松手弹回；
 * 向上滚动时，{@link #setTranslucentView(View)} 设置的视图（如标题栏背景）从透明渐变为不透明。
 */
public class ScrollViewForStretchingView extends ScrollView {
    /**
     * Stretch distance is half the finger travel: a 100 px pull moves the content 50 px.
     */
    private static final float FRICTION = 0.5f;
    /**
     * Scroll distance over which the translucent background goes from alpha 0 to 255.
     */
    private static final int FADE_DISTANCE_DP = 150;

    private View translucentView;
    /**
     * -1 means no touch start is recorded yet; it is reset after every gesture.
     */
    private float downY = -1;
    private boolean stretching;

    public ScrollViewForStretchingView(Context context) {
        super(context);
    }

    public ScrollViewForStretchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 随滚动渐变背景透明度的视图；滚动为 0 时全透明。 */
    public void setTranslucentView(View view) {
        this.translucentView = view;
        // Applies the current scroll at once, so a view set while already scrolled starts at the
        // right alpha.
        updateTranslucent(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTranslucent(t);
    }

    private void updateTranslucent(int scrollY) {
        if (translucentView == null) {
            return;
        }
        Drawable bg = translucentView.getBackground();
        if (bg == null) {
            return;
        }
        float fade = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FADE_DISTANCE_DP,
                getResources().getDisplayMetrics());
        // Negative scroll is clamped to 0 and the ratio is capped at 1. For example, at density 2
        // the fade is 300 px, so scrollY 150 gives alpha 127.
        int alpha = (int) (255 * Math.min(1f, Math.max(0, scrollY) / fade));
        // mutate() keeps the alpha change from reaching other views that share this background's
        // drawable state.
        bg.mutate().setAlpha(alpha);
        translucentView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A MOVE can arrive without a DOWN first, so the first MOVE becomes the start
                    // point.
                    if (downY < 0) {
                        downY = ev.getY();
                    }
                    float dy = ev.getY() - downY;
                    // Stretching only happens at the top with a downward pull. Returning true
                    // keeps ScrollView from also scrolling.
                    if (getScrollY() <= 0 && dy > 0) {
                        stretching = true;
                        content.setTranslationY(dy * FRICTION);
                        return true;
                    } else if (stretching) {
                        stretching = false;
                        content.setTranslationY(0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (stretching) {
                        stretching = false;
                        // Animates back over 200 ms. Returning true keeps super from handling the
                        // release, such as starting a fling.
                        content.animate().translationY(0).setDuration(200).start();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
