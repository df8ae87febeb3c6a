/*
 * An AutoCompleteTextView that rebuilds its drop-down from suggestionsFor on every text change and
 * shows or hides a clear icon on its right. The text watcher added in init drives both:
 * updateClearIcon decides on the icon from showClean, focus, enabled state and length, and
 * refreshSuggestions installs a new ArrayAdapter. onFocusChanged and setShowClean also re-run
 * updateClearIcon. onTouchEvent empties the field when a finger is lifted on the icon.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 邮箱输入框：输入时下拉提示常用邮箱后缀（输入“@”之前的部分自动补全为“名字@域名”），
 * 获得焦点且有内容时右侧显示清除图标。
 */
public class EmailEditText extends AutoCompleteTextView {
    static final String[] EMAIL_SUFFIXES = {"@qq.com", "@163.com", "@126.com", "@sina.com", "@sohu.com",
            "@gmail.com", "@hotmail.com", "@139.com", "@yeah.net", "@outlook.com"};

    private Drawable clearDrawable;
    private boolean showClean = true;

    public EmailEditText(Context context) {
        super(context);
        init();
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A threshold of 1 lets the drop-down open after the first character typed.
        setThreshold(1);
        clearDrawable = getResources().getDrawable(R.mipmap.clear_edit_icon);
        // The bounds must be set here because setCompoundDrawables draws a drawable at the bounds
        // it already has.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The adapter is replaced here, before AutoCompleteTextView's own watcher filters it
            // in afterTextChanged, so the filter works on the suggestions for this text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
                refreshSuggestions(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 按已输入的内容生成邮箱提示。 */
    static List<String> suggestionsFor(String input) {
        List<String> result = new ArrayList<String>();
        // Null, empty or all-space input gives no suggestions.
        if (input == null || input.trim().length() == 0) {
            return result;
        }
        String text = input.trim();
        int at = text.indexOf('@');
        // The text is split at the first '@': "tom@1" gives the name "tom" and the domain "@1",
        // and "tom" gives the domain "". A second '@' stays in the domain, so it matches no
        // suffix.
        String name = at >= 0 ? text.substring(0, at) : text;
        String domain = at >= 0 ? text.substring(at) : "";
        // Text that starts with '@', such as "@qq", has no name part and gets no suggestions.
        if (name.length() == 0) {
            return result;
        }
        for (String suffix : EMAIL_SUFFIXES) {
            if (suffix.startsWith(domain) && !suffix.equals(domain)) {
                result.add(name + suffix);
            }
        }
        return result;
    }

    private void refreshSuggestions(String text) {
        // A new adapter is built on each change, so the list always matches the current text, even
        // when that text is empty.
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestionsFor(text)));
    }

    public void setShowClean(boolean showClean) {
        this.showClean = showClean;
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Guards any call that arrives before init has loaded the icon.
        if (clearDrawable == null) {
            return;
        }
        // The icon shows only when all four conditions hold. A field that is disabled, unfocused
        // or empty, or has showClean off, shows no icon.
        boolean visible = showClean && isFocused() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable wanted = visible ? clearDrawable : null;
        // Index 2 is the right-hand compound drawable. It is replaced only when it differs from
        // the wanted one, and the other three drawables are passed back unchanged.
        if (drawables[2] != wanted) {
            setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch is tested, and only while the clear icon is the drawable on
        // the right.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable && clearDrawable != null) {
            // The hit area runs from the icon's left edge to the right padding. For example, with
            // a width of 600, a right padding of 20, a 40-pixel icon and no drawable padding,
            // total right padding is 60, so x must be between 540 and 580.
            if (event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
                // setText fires the watcher, which hides the icon for the now empty text and
                // installs an empty suggestion list.
                setText("");
                // Returning true consumes the touch, so the release is not also handled as a
                // normal tap by the text view.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
