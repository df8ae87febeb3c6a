package cn.fenritor.android.libary.customview.wheel;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 滚轮选择框的公共部分：从屏幕底部弹出，上方“取消 / 标题 / 确定”，标题下可有一行提示，下面是若干滚轮。
 */
abstract class WheelPickerDialog extends Dialog {
    protected final TextView titleTv;
    protected final TextView promptTv;
    protected final LinearLayout wheelsLayout;

    WheelPickerDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.wheel_picker_layout);
        titleTv = (TextView) findViewById(R.id.wheel_picker_title);
        promptTv = (TextView) findViewById(R.id.wheel_picker_prompt);
        wheelsLayout = (LinearLayout) findViewById(R.id.wheel_picker_wheels);
        findViewById(R.id.wheel_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.wheel_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /** 点击“确定”时把选中的值交给回调。 */
    protected abstract void onSubmit();

    protected void setTitleText(String title) {
        titleTv.setText(title);
    }

    protected void setPromptText(String prompt) {
        promptTv.setText(prompt);
        promptTv.setVisibility(TextUtils.isEmpty(prompt) ? View.GONE : View.VISIBLE);
    }

    /** 添加一个滚轮。 */
    protected NumberPicker addWheel(float weight) {
        // Holo 主题下 NumberPicker 显示为滚轮
        NumberPicker picker = new NumberPicker(new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Light));
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        wheelsLayout.addView(picker, lp);
        return picker;
    }

    /** 重设滚轮的可选项，并尽量保持原来选中的值（文字相同）；找不到时选第 fallback 项。 */
    protected static void setWheelValues(NumberPicker picker, List<String> values, String keep, int fallback, boolean cyclic) {
        String[] array = values.toArray(new String[values.size()]);
        if (array.length == 0) {
            array = new String[]{""};
        }
        int index = -1;
        if (keep != null) {
            for (int i = 0; i < array.length; i++) {
                if (keep.equals(array[i])) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            index = Math.max(0, Math.min(fallback, array.length - 1));
        }
        // 先把范围缩到不越界，再换显示的值
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(array.length - 1);
        picker.setDisplayedValues(array);
        picker.setValue(index);
        picker.setWrapSelectorWheel(cyclic && array.length > 2);
    }

    protected static String selected(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        if (values == null || values.length == 0) {
            return String.valueOf(picker.getValue());
        }
        return values[Math.max(0, Math.min(picker.getValue() - picker.getMinValue(), values.length - 1))];
    }

    protected static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
