package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.NoticeInfo;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 公告轮播：每条公告标题一行，自动向上切换；点击时把当前显示的公告位置交给 {@link OnItemClickListener}。
 */
public class NoticeAutoSwitchViewFlipper extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public NoticeAutoSwitchViewFlipper(Context context) {
        super(context);
        init();
    }

    public NoticeAutoSwitchViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(FLIP_INTERVAL);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(300);
        setInAnimation(in);
        setOutAnimation(out);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && getChildCount() > 0) {
                    onItemClickListener.onItemClick(getDisplayedChild());
                }
            }
        });
    }

    /** 换成新的公告列表；多于一条时自动轮播。 */
    public void refreshSwitchData(ArrayList<NoticeInfo> notices) {
        stopFlipping();
        removeAllViews();
        if (notices != null) {
            for (NoticeInfo notice : notices) {
                TextView tv = new TextView(getContext());
                tv.setSingleLine(true);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setTextColor(getResources().getColor(R.color.text_pale_black));
                tv.setText(notice == null ? "" : notice.getBt());
                addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
