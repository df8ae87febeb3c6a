package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * 播放 GIF 动图的视图（如加载中动画）；资源不是动图时按普通图片显示。可暂停。
 */
public class GifMovieView extends View {
    private static final int DEFAULT_DURATION = 1000;

    private Movie movie;
    private Drawable still;
    private long movieStart;
    private int currentAnimationTime;
    private boolean paused;

    public GifMovieView(Context context) {
        super(context);
        init();
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Movie 只能在软件绘制下工作
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int movieResourceId) {
        movie = null;
        still = null;
        try {
            InputStream in = getResources().openRawResource(movieResourceId);
            try {
                movie = Movie.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            movie = null;
        }
        if (movie == null || movie.duration() <= 0) {
            movie = null;
            try {
                still = getResources().getDrawable(movieResourceId);
            } catch (Exception e) {
                still = null;
            }
        }
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // 从暂停处继续
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (movie != null) {
            w = movie.width();
            h = movie.height();
        } else if (still != null) {
            w = Math.max(0, still.getIntrinsicWidth());
            h = Math.max(0, still.getIntrinsicHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                long now = SystemClock.uptimeMillis();
                if (movieStart == 0) {
                    movieStart = now;
                }
                int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_DURATION;
                currentAnimationTime = (int) ((now - movieStart) % duration);
            }
            movie.setTime(currentAnimationTime);
            float left = (getWidth() - movie.width()) / 2f;
            float top = (getHeight() - movie.height()) / 2f;
            movie.draw(canvas, left, top);
            if (!paused && getVisibility() == View.VISIBLE) {
                postInvalidateOnAnimation();
            }
        } else if (still != null) {
            int w = still.getIntrinsicWidth() > 0 ? still.getIntrinsicWidth() : getWidth();
            int h = still.getIntrinsicHeight() > 0 ? still.getIntrinsicHeight() : getHeight();
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            still.setBounds(left, top, left + w, top + h);
            still.draw(canvas);
        }
    }
}
