package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

public class PullToRefreshBase<T> extends LinearLayout {
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getLoadingLayoutProxy() {
        // GEN-STUB
        return null;
    }

    public static enum Mode {
        ;
        public static final String BOTH = "BOTH";
        public static final String DISABLED = "DISABLED";
        public static final String PULL_FROM_END = "PULL_FROM_END";
        public static final String PULL_FROM_START = "PULL_FROM_START";
    }

    public static class OnRefreshListener<T> {
        public void onRefresh(PullToRefreshBase<ListView> p0) {
            // GEN-STUB
        }
    }

    public static class OnRefreshListener2<T> {
        public void onPullDownToRefresh(PullToRefreshBase<ListView> p0) {
            // GEN-STUB
        }

        public void onPullUpToRefresh(PullToRefreshBase<ListView> p0) {
            // GEN-STUB
        }
    }
}
