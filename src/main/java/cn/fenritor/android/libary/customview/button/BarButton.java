/*
 * Compound row view that inflates barbutton_layout into itself and keeps its icon, title, value,
 * custom-value container and arrow. init reads android:text, android:hint and android:src straight
 * from the AttributeSet, accepting a resource reference or a literal string. The value text is
 * what getValue returns, while code and gngj are plain fields kept next to it and never shown.
 * setCustomevalueviewShow swaps the value text for any view the caller gives.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 一行可点击的条目（如“出发城市 北京 >”）：左侧图标、上方小标题、显示的值和右侧箭头；
 * 值可换成自定义视图；另外保存值对应的代码（如城市三字码）和国内/国际标记。
 * 布局里的 android:text 作小标题、android:hint 作值的提示、android:src 作左侧图标。
 */
public class BarButton extends LinearLayout {
    /**
     * Lets standard android: attributes be read from the AttributeSet without a declared
     * styleable.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private ImageView leftImg;
    private TextView titleTv;
    private TextView valueTv;
    private FrameLayout customValueLayout;
    private ImageView arrow;
    private String code;
    private String gngj;

    public BarButton(Context context) {
        super(context);
        init(context, null);
    }

    public BarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // The 12dp default applies only when the layout sets no padding at all; any nonzero side
        // keeps the XML padding.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(pad, pad, pad, pad);
        }
        setClickable(true);
        // With attachToRoot true the inflated views become children of this view, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.barbutton_layout, this, true);
        leftImg = (ImageView) findViewById(R.id.barbutton_layout_left_img);
        titleTv = (TextView) findViewById(R.id.barbutton_layout_title);
        valueTv = (TextView) findViewById(R.id.barbutton_layout_value);
        customValueLayout = (FrameLayout) findViewById(R.id.barbutton_layout_custom_value);
        arrow = (ImageView) findViewById(R.id.barbutton_layout_arrow);
        if (attrs != null) {
            String title = readString(context, attrs, "text");
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            String hint = readString(context, attrs, "hint");
            if (!TextUtils.isEmpty(hint)) {
                valueTv.setHint(hint);
            }
            // 0 means the layout has no android:src, and the icon is left as inflated.
            int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (src != 0) {
                leftImg.setImageResource(src);
                leftImg.setVisibility(View.VISIBLE);
            }
        }
    }

    private static String readString(Context context, AttributeSet attrs, String name) {
        // A value such as @string/name gives a resource id that is resolved with getString; a
        // literal string gives 0 and is returned as written; a missing attribute gives null.
        int res = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (res != 0) {
            return context.getString(res);
        }
        return attrs.getAttributeValue(ANDROID_NS, name);
    }

    /** 小标题。 */
    public void setTitle(String title) {
        titleTv.setText(title);
        // A null or empty title hides the title view so it takes no space.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** 显示的值。 */
    public void setValue(String value) {
        valueTv.setText(value);
    }

    public String getValue() {
        // Reads the text view even after setCustomevalueviewShow has hidden it.
        return valueTv.getText().toString();
    }

    /** 值对应的代码（如城市代码）。 */
    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** 国内/国际标记。 */
    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getGngj() {
        return gngj;
    }

    /** 左侧图标，null 时隐藏。 */
    public void setLeftImage(Drawable drawable) {
        leftImg.setImageDrawable(drawable);
        leftImg.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    /** 显示值的文字视图。 */
    public TextView getTextView() {
        return valueTv;
    }

    /** 右侧箭头。 */
    public ImageView getArrow() {
        return arrow;
    }

    /** 用自定义视图代替显示的值。 */
    public void setCustomevalueviewShow(View view) {
        customValueLayout.removeAllViews();
        // Detached from any earlier parent first, because addView throws if the view still has
        // one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customValueLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        customValueLayout.setVisibility(View.VISIBLE);
        valueTv.setVisibility(View.GONE);
    }
}
