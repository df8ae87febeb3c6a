package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GroupButton extends LinearLayout {
    public GroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyChangeData() {
        // GEN-STUB
    }

    public void setButtonConfigs(String p0) {
        // GEN-STUB
    }

    public void setOnItemsClickListener(String p0) {
        // GEN-STUB
    }

    public static class ButtonConfig {
        public ButtonConfig() {
        }

        public ButtonConfig(String p0) {
        }

        public String getTitle() {
            // GEN-STUB
            return null;
        }

        public String getViewId() {
            // GEN-STUB
            return null;
        }

        public void setTitle(String p0) {
            // GEN-STUB
        }
    }

    public interface OnItemsClickListener {
        void onClick(View p0, GroupButton.ButtonConfig p1);
    }
}
