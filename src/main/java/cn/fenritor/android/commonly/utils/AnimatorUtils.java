/*
 * Small view animations on a fixed 300 ms duration. animateForVisableOrGone grows or shrinks a
 * view's layout height between 0 and its measured height and sets its visibility. The two
 * translateYCity methods move a TextView's translationY away from its place and back, as a swap
 * done in two steps.
 */
package cn.fenritor.android.commonly.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 常用动画：展开/收起、城市互换
 */
public class AnimatorUtils {
    private static final long DURATION = 300;

    /**
     * 以高度动画展开（show 为 true，结束时 VISIBLE）或收起（结束时 GONE）一个视图。
     * listener 可为 null，动画结束时回调。
     */
    public static void animateForVisableOrGone(final View view, final boolean show, final Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // A view already in the target state returns at once, with no animation and no listener
        // call. A view that is INVISIBLE is not GONE, so hiding it still animates.
        if (show && view.getVisibility() == View.VISIBLE || !show && view.getVisibility() == View.GONE) {
            return;
        }
        // The width is AT_MOST the parent's width when the parent is a laid-out View, otherwise
        // UNSPECIFIED, so wrapped text measures to the height it would take in that parent.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
                view.getParent() instanceof View && ((View) view.getParent()).getWidth() > 0
                        ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED height makes the view report its full content height even while it is
        // GONE or collapsed.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int fullHeight = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // The layout height, for example WRAP_CONTENT, is kept so it can be restored when the
        // animation ends.
        final int originalHeight = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        // Showing runs from 0 to the measured height, for example 0 to 240 px in 300 ms. Hiding
        // starts from the current on-screen height, not the measured one.
        ValueAnimator animator = show ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Without layout params no height changes, and only the visibility switch happens.
                if (params != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A hidden view is made GONE before its height is restored, so putting
                // WRAP_CONTENT back does not make it reappear at full size.
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                if (params != null) {
                    // 恢复原来的高度设置，之后视图按内容自动测量
                    params.height = originalHeight;
                    view.setLayoutParams(params);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        if (show) {
            // The height is set to 0 before the view becomes VISIBLE, so the first frame does not
            // flash at full height.
            if (params != null) {
                params.height = 0;
                view.setLayoutParams(params);
            }
            view.setVisibility(View.VISIBLE);
        }
        animator.start();
    }

    /**
     * 城市互换第一步：文字从原位置向下（down）或向上移动 height 像素
     */
    public static void translateYCity(TextView view, boolean down, int height) {
        // translationY moves from 0 to plus or minus height, and the view stays offset until
        // translateYCity2 or another change resets it.
        ObjectAnimator.ofFloat(view, "translationY", 0f, down ? height : -height)
                .setDuration(DURATION).start();
    }

    /**
     * 城市互换还原：文字从上方（fromUp）或下方 height 像素处移回原位置
     */
    public static void translateYCity2(TextView view, boolean fromUp, int height) {
        // The animation starts at the opposite offset and ends at 0, so after both steps
        // translationY is back at 0.
        ObjectAnimator.ofFloat(view, "translationY", fromUp ? -height : height, 0f)
                .setDuration(DURATION).start();
    }
}
