/*
 * Builds a title bar from a single inflated layout with a back button, a centre area and a
 * right-hand area. The centre shows one of three forms: the normal title with optional sub-text
 * and arrow, a pair of left and right toggle buttons, or a custom view. Callers choose the form
 * through the show and add methods. Click listeners are set once in init and forward to the
 * callbacks stored in fields, so a callback can be set or replaced at any time; a null callback
 * makes a click do nothing, except on the back button, which then finishes the host activity.
 * refreshRightLayout keeps the right-hand text's visibility and minimum size in line with its text
 * and background.
 */
package cn.fenritor.android.libary.customview.topview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 页面顶部标题栏：左边返回键（默认关闭所在的 Activity，可用 {@link #setGoBackbutton} 替换），
 * 中间标题（可带下方小字、下拉图标，或换成左右两个切换按钮、或自定义视图），
 * 右边文字/图标按钮（点击执行 {@link #setDobutton} 设置的动作，可显示红点）和收藏按钮。
 */
public class TopView extends LinearLayout {

    /** 标题栏上按钮的点击动作。 */
    public interface Dobutton {
        void execute();
    }

    /** 标题切换按钮（左/右）的点击。 */
    public interface TitleCheckBtnClickListener {
        void onClick();
    }

    private View contentLayout;
    private ImageView backImg;
    private LinearLayout rightLayout;
    private ImageView rightImg;
    private TextView rightText;
    private View rightNotice;
    private ImageView storeImg;
    private LinearLayout titleLayout;
    private TextView titleTv;
    private ImageView titleImg;
    private TextView titleBelowTv;
    private LinearLayout titleCheckLayout;
    private TextView titleCheckLeft;
    private TextView titleCheckRight;
    private FrameLayout customTitleLayout;

    private Dobutton goBackbutton;
    private Dobutton dobutton;
    private Dobutton doTitleButton;
    private Dobutton storeButton;
    private TitleCheckBtnClickListener titleLeftBtnListener;
    private TitleCheckBtnClickListener titleRightBtnListener;
    /** 右边按钮的背景图，0 为没有 */
    private int rightBgRes;
    /** 当前选中的标题切换按钮：true 左，false 右 */
    private boolean titleLeftChecked = true;

    public TopView(Context context) {
        super(context);
        init(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.topview_layout, this, true);
        contentLayout = findViewById(R.id.topview_layout_content);
        backImg = (ImageView) findViewById(R.id.topview_layout_back);
        rightLayout = (LinearLayout) findViewById(R.id.topview_layout_right_layout);
        rightImg = (ImageView) findViewById(R.id.topview_layout_right_img);
        rightText = (TextView) findViewById(R.id.topview_layout_right_text);
        rightNotice = findViewById(R.id.topview_layout_right_notice);
        storeImg = (ImageView) findViewById(R.id.topview_layout_store_img);
        titleLayout = (LinearLayout) findViewById(R.id.topview_layout_title_layout);
        titleTv = (TextView) findViewById(R.id.topview_layout_title);
        titleImg = (ImageView) findViewById(R.id.topview_layout_title_img);
        titleBelowTv = (TextView) findViewById(R.id.topview_layout_title_below);
        titleCheckLayout = (LinearLayout) findViewById(R.id.topview_layout_title_check_layout);
        titleCheckLeft = (TextView) findViewById(R.id.topview_layout_title_check_left);
        titleCheckRight = (TextView) findViewById(R.id.topview_layout_title_check_right);
        customTitleLayout = (FrameLayout) findViewById(R.id.topview_layout_custom_title);

        backImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom back action replaces the default completely, so the activity is then
                // not finished unless the action itself finishes it.
                if (goBackbutton != null) {
                    goBackbutton.execute();
                } else {
                    // If no Activity can be found in the context chain, the click does nothing.
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dobutton != null) {
                    dobutton.execute();
                }
            }
        });
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doTitleButton != null) {
                    doTitleButton.execute();
                }
            }
        });
        storeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (storeButton != null) {
                    storeButton.execute();
                }
            }
        });
        titleCheckLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is applied before the listener runs, so a listener that calls
                // isTitleLeftChecked already gets the new value.
                setTitleCheck(true);
                if (titleLeftBtnListener != null) {
                    titleLeftBtnListener.onClick();
                }
            }
        });
        titleCheckRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTitleCheck(false);
                if (titleRightBtnListener != null) {
                    titleRightBtnListener.onClick();
                }
            }
        });
        // setOnClickListener above made the title clickable, so it is switched off again until
        // setDoTitleButton gives it an action.
        titleLayout.setClickable(false);
        refreshRightLayout();
        // Styles both toggle buttons from the start, with the left one selected, even while the
        // toggle layout is hidden.
        setTitleCheck(true);
    }

    /**
     * Walks down the chain of ContextWrapper base contexts, such as a ContextThemeWrapper around
     * an activity, until it reaches an Activity. It returns null if the chain ends first.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------ title

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /** 标题下方的小字（如“共N条”）。 */
    public void setTitleBelowText(String text) {
        titleBelowTv.setText(text);
        // An empty or null text also hides the line, so it takes no space.
        titleBelowTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTitleBelowTextGone() {
        titleBelowTv.setVisibility(View.GONE);
    }

    /** 标题右侧的下拉图标。 */
    public void setTitleImageVisible(boolean visible) {
        titleImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 点击标题时执行的动作。 */
    public void setDoTitleButton(Dobutton doTitleButton) {
        this.doTitleButton = doTitleButton;
        // The title is clickable only while an action is set, and passing null switches clicking
        // off again.
        titleLayout.setClickable(doTitleButton != null);
    }

    /** 用自定义视图（如搜索框）替换标题。 */
    public void addTitleView(View view) {
        customTitleLayout.removeAllViews();
        // A view that already has a parent would make addView throw, so it is first detached from
        // its old parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customTitleLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        customTitleLayout.setVisibility(View.VISIBLE);
        // The custom view takes the place of both the normal title and the toggle buttons. Any
        // custom view added earlier is removed.
        titleLayout.setVisibility(View.GONE);
        titleCheckLayout.setVisibility(View.GONE);
    }

    /** 用左右两个切换按钮代替标题，默认选中左边。 */
    public void showTitleCheckLayout() {
        titleLayout.setVisibility(View.GONE);
        customTitleLayout.setVisibility(View.GONE);
        titleCheckLayout.setVisibility(View.VISIBLE);
        // Resets the selection to the left button each time the toggles are shown; the listeners
        // are not called.
        setTitleCheck(true);
    }

    public void setTitleLeftBtnText(String text) {
        titleCheckLeft.setText(text);
    }

    public void setTitleRightBtnText(String text) {
        titleCheckRight.setText(text);
    }

    public void setTitleLeftBtnListener(TitleCheckBtnClickListener listener) {
        this.titleLeftBtnListener = listener;
    }

    public void setTitleRightBtnListener(TitleCheckBtnClickListener listener) {
        this.titleRightBtnListener = listener;
    }

    public void setTitleCheck(boolean left) {
        titleLeftChecked = left;
        int blue = getResources().getColor(R.color.topview_bg);
        float radius = dp(4);
        // Corner radii come in x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The left button is rounded on its outer left corners and the right button
        // on its outer right corners, so the two look like one segmented control.
        styleCheckButton(titleCheckLeft, left, blue, new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        // Exactly one of the two buttons is marked checked. Setting the state this way does not
        // call either listener.
        styleCheckButton(titleCheckRight, !left, blue, new float[]{0, 0, radius, radius, radius, radius, 0, 0});
    }

    private void styleCheckButton(TextView button, boolean checked, int blue, float[] radii) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadii(radii);
        bg.setStroke((int) dp(1), Color.WHITE);
        // A checked button is a white fill with text in the bar colour; an unchecked one is a
        // white 1 dp outline on a transparent fill with white text.
        bg.setColor(checked ? Color.WHITE : Color.TRANSPARENT);
        button.setBackgroundDrawable(bg);
        button.setTextColor(checked ? blue : Color.WHITE);
        button.setSelected(checked);
    }

    /** 当前选中的是否为左边的标题切换按钮。 */
    public boolean isTitleLeftChecked() {
        return titleLeftChecked;
    }

    // ------------------------------------------------------------ left

    /** 返回键的动作（不设置时关闭所在的 Activity）。 */
    public void setGoBackbutton(Dobutton goBackbutton) {
        this.goBackbutton = goBackbutton;
    }

    /** 隐藏返回键。 */
    public void setTiltleLeftImgGone() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        backImg.setVisibility(View.INVISIBLE);
        backImg.setClickable(false);
    }

    // ------------------------------------------------------------ right

    /** 右边按钮（文字或图标）的点击动作。 */
    public void setDobutton(Dobutton dobutton) {
        // The right-hand area is always clickable; with no action set, a tap does nothing.
        this.dobutton = dobutton;
    }

    public void setRighttext(String text) {
        rightText.setText(text);
        refreshRightLayout();
    }

    /**
     * Does the same as setRighttext.
     */
    public void setRightButtontext(String text) {
        rightText.setText(text);
        refreshRightLayout();
    }

    /** 右边按钮的背景图，0 去掉。 */
    public void setRightButtonBg(int resId) {
        if (resId == 0) {
            rightText.setBackgroundDrawable(null);
        } else {
            rightText.setBackgroundResource(resId);
        }
        // The id is kept so that refreshRightLayout can tell whether a background is set, because
        // the text view is not asked for its background.
        rightBgRes = resId;
        refreshRightLayout();
    }

    /** 右边按钮显示的图标，0 去掉。 */
    public void setRightButton(int resId) {
        if (resId == 0) {
            rightImg.setVisibility(View.GONE);
        } else {
            rightImg.setImageResource(resId);
            rightImg.setVisibility(View.VISIBLE);
        }
        refreshRightLayout();
    }

    public void setRigthTextSize(float sp) {
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** 右边文字上的红点（如筛选条件生效时）。 */
    public void setRighttextNoticeShow(boolean show) {
        rightNotice.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the right-hand area keeps its space.
        rightLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** 收藏按钮的图标（显示收藏按钮）。 */
    public void setRightStoreButtonBg(int resId) {
        storeImg.setImageResource(resId);
        storeImg.setVisibility(View.VISIBLE);
    }

    /** 收藏按钮的动作。 */
    public void setStoreButton(Dobutton storeButton) {
        this.storeButton = storeButton;
        // Setting an action also shows the button, even if no icon has been set.
        storeImg.setVisibility(View.VISIBLE);
    }

    /** 整个标题栏的内容布局（带背景色），供滚动时调整透明度。 */
    public View getTopview_content_layout() {
        return contentLayout;
    }

    private void refreshRightLayout() {
        boolean hasText = !TextUtils.isEmpty(rightText.getText());
        boolean hasBg = rightBgRes != 0;
        // A background image without text would collapse the text view to nothing, so it gets a 24
        // dp minimum size. Any text resets the minimum to 0, so the text's own size decides.
        if (hasBg && !hasText) {
            int size = (int) dp(24);
            rightText.setMinWidth(size);
            rightText.setMinHeight(size);
        } else {
            rightText.setMinWidth(0);
            rightText.setMinHeight(0);
        }
        // The text view is hidden only when it has neither text nor background.
        rightText.setVisibility(hasText || hasBg ? View.VISIBLE : View.GONE);
    }

    private float dp(float value) {
        // Converts dp to pixels using the screen density. At density 2, dp(4) gives 8.0 pixels and
        // dp(24) gives 48.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
