/*
 * Row of equal-width text buttons rebuilt from a list of ButtonConfig whenever notifyChangeData is
 * called. setButtonConfigs only copies the configs into the internal list, so new configs appear
 * after notifyChangeData is called as well. Each rebuild gives the buttons fresh view ids and
 * writes them back into their configs, styles the last button as the primary one, and routes
 * clicks through one OnItemsClickListener together with the config that produced the button.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.libary.customview.ViewIdGenerator;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 一排按钮（如订单底部的“取消订单”“去支付”）：由 {@link ButtonConfig} 列表生成，
 * 每个按钮平分宽度，最后一个是主按钮；点击时把按钮和它的配置交给 {@link OnItemsClickListener}。
 */
public class GroupButton extends LinearLayout {

    /** 一个按钮的配置：标题，以及生成后按钮视图的 id。 */
    public static class ButtonConfig implements Serializable {
        private String title;
        /**
         * Stays View.NO_ID until notifyChangeData assigns an id; every rebuild overwrites it.
         */
        private int viewId = View.NO_ID;

        public ButtonConfig() {
        }

        public ButtonConfig(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /** 按钮生成后的视图 id；未生成时为 View.NO_ID。 */
        public int getViewId() {
            return viewId;
        }

        /**
         * Package-private, so only code in this package sets the id.
         */
        void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }

    public interface OnItemsClickListener {
        void onClick(View view, GroupButton.ButtonConfig config);
    }

    private final List<ButtonConfig> buttonConfigs = new ArrayList<ButtonConfig>();
    private OnItemsClickListener onItemsClickListener;

    public GroupButton(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public GroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /** 设置按钮配置；调用 {@link #notifyChangeData()} 后按新配置重建按钮。 */
    public void setButtonConfigs(List<ButtonConfig> configs) {
        buttonConfigs.clear();
        if (configs != null) {
            // Copies the references, so later changes to the caller's list are not seen, but
            // changes to a config object show after the next rebuild.
            buttonConfigs.addAll(configs);
        }
    }

    public List<ButtonConfig> getButtonConfigs() {
        // Returns the internal list itself; edits to it take effect at the next notifyChangeData.
        return buttonConfigs;
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    /** 按当前配置重建按钮。 */
    public void notifyChangeData() {
        removeAllViews();
        int size = buttonConfigs.size();
        for (int i = 0; i < size; i++) {
            final ButtonConfig config = buttonConfigs.get(i);
            TextView button = new TextView(getContext());
            // A new id on every rebuild, so ids read from configs before a rebuild no longer match
            // the buttons.
            int id = ViewIdGenerator.generateViewId();
            button.setId(id);
            config.setViewId(id);
            button.setText(config.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(Color.WHITE);
            // Only the last button is primary: with 3 configs, buttons 0 and 1 use topview_bg and
            // button 2 uses price_color.
            boolean primary = i == size - 1;
            button.setBackgroundColor(getResources().getColor(primary ? R.color.price_color : R.color.topview_bg));
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            button.setPadding(pad, pad, pad, pad);
            button.setClickable(true);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after the
                    // rebuild; a null listener ignores clicks.
                    if (onItemsClickListener != null) {
                        onItemsClickListener.onClick(v, config);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            if (i > 0) {
                // A 1-pixel gap, not dp, between neighbouring buttons.
                lp.leftMargin = 1;
            }
            addView(button, lp);
        }
    }
}
