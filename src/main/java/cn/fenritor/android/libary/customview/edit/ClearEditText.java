/*
 * Turns the right compound drawable of an edit field into a clear button, and tapping it empties
 * the text. The button shows only while the field is allowed to show it, enabled, focused and not
 * empty. init takes over the framework focus listener and adds a text watcher. Both recompute the
 * icon through updateClearIcon, then forward each event to the combined listener, and the caller's
 * own focus listener is kept separately and called last. The class also gives trimmed text,
 * switches password visibility, limits keys for ID numbers and holds a separate source string that
 * the view itself never reads or changes.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 带清除图标的输入框：获得焦点且有内容时右侧显示清除图标，点击清空；
 * 另有去空格取值、密码明文/密文切换、身份证号输入方式，以及保存一份原始数据（如未打码的证件号）。
 */
public class ClearEditText extends EditText {

    /** 焦点变化与文字变化的合并回调（本输入框自己也要监听这两者，外部通过它获得同样的通知）。 */
    public interface OnFocusChangeListenerAndTextWatcher {
        void onFocusChange(View v, boolean hasFocus);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * The icon drawn when visible. It is the right drawable set in layout if there is one,
     * otherwise the default resource. Its bounds are set once in init because setCompoundDrawables
     * draws drawables with the bounds they already have.
     */
    private Drawable clearDrawable;
    private boolean showClean = true;
    /**
     * Copy of the focus state reported by the internal focus listener. It starts false, so the
     * icon stays hidden until the field first gains focus.
     */
    private boolean focused;
    private String sourceData;
    private OnFocusChangeListenerAndTextWatcher listener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 is the right slot of the left, top, right, bottom array.
        Drawable right = getCompoundDrawables()[2];
        clearDrawable = right != null ? right : getResources().getDrawable(R.mipmap.clear_edit_icon);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Calls super because this class's own setOnFocusChangeListener only stores the listener,
        // so calling it here would register nothing with the framework.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                focused = focus;
                updateClearIcon();
                if (listener != null) {
                    listener.onFocusChange(v, focus);
                }
                if (outerFocusListener != null) {
                    outerFocusListener.onFocusChange(v, focus);
                }
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        // Runs with focused still false, so any right drawable set in layout is hidden at start.
        updateClearIcon();
    }

    private OnFocusChangeListener outerFocusListener;

    /**
     * Stores the listener instead of registering it, so the internal listener from init stays
     * installed and calls this one after the icon update.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // 本输入框自己占用焦点监听，外部的监听在其后调用
        outerFocusListener = l;
    }

    /** 去掉首尾空白后的内容。 */
    public String getTextTrim() {
        Editable text = getText();
        return text == null ? "" : text.toString().trim();
    }

    /** 是否允许显示清除图标。 */
    public void setShowClean(boolean showClean) {
        this.showClean = showClean;
        updateClearIcon();
    }

    /** true 密文显示（密码），false 明文显示；光标保持在末尾。 */
    public void setPasswordModel(boolean password) {
        // Both variations keep TYPE_CLASS_TEXT; the selection is then moved to the end so the
        // cursor stays after the text once the type changes.
        int variation = password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        setInputType(InputType.TYPE_CLASS_TEXT | variation);
        Editable text = getText();
        if (text != null) {
            setSelection(text.length());
        }
    }

    /** 1：身份证号（只能输入数字和 X），其他：普通文字。 */
    public void setNumberType(int type) {
        if (type == 1) {
            // Only these twelve characters are accepted; the input type is left unchanged.
            setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        } else {
            // Any other value removes the digit filter and returns to plain text input.
            setKeyListener(null);
            setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setOnFocusChangeListenerAndTextWatcher(OnFocusChangeListenerAndTextWatcher listener) {
        this.listener = listener;
    }

    /** 原始数据（如未打码的证件号），与显示的内容分开保存。 */
    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    private void updateClearIcon() {
        Editable text = getText();
        // All five conditions must hold. For example, a focused, enabled field holding "a" with
        // showClean false shows no icon.
        boolean visible = showClean && focused && isEnabled() && text != null && text.length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable wanted = visible ? clearDrawable : null;
        // Compares by reference so setCompoundDrawables, and the relayout it causes, is skipped
        // when the slot already holds the wanted drawable.
        if (drawables[2] != wanted) {
            setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
        }
    }

    /** 清除图标当前是否显示。 */
    public boolean isClearIconVisible() {
        // Compares by identity, so some other right drawable does not count as the clear icon.
        return getCompoundDrawables()[2] != null && getCompoundDrawables()[2] == clearDrawable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // clearDrawable stays null until init runs, and a call made while the superclass
        // constructor is still running would come before that.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            // The hit area is the strip between the right edge minus the total right padding and
            // the right edge minus the plain right padding. For example, width 400, total right
            // padding 60 and right padding 10 give x from 340 to 390.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                // Empty text fires onTextChanged, which hides the icon again; returning true
                // consumes the UP so the base class handles nothing for this tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
