package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifMovieView extends View {
    public GifMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int p0) {
        // GEN-STUB
    }

    public void setPaused(boolean p0) {
        // GEN-STUB
    }
}
