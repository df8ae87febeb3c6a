package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 通用对话框：标题（可隐藏、可带关闭图标）、文字内容、自定义内容或单选列表，以及左右两个按钮。
 * 按钮调用传入的监听，是否关闭由监听决定；没有监听的按钮关闭对话框。setType(1) 时宽度占满屏幕，
 * showDialog 居中显示，showDialogBottom 从底部显示。
 */
public class CustomDialog extends Dialog {
    private final View rootView;
    private final View titleLayout;
    private final TextView titleTv;
    private final ImageView closeImg;
    private final ScrollView messageScroll;
    private final TextView messageTv;
    private final FrameLayout contentLayout;
    private final ListView listView;
    private final View buttonLine;
    private final LinearLayout buttonLayout;
    private final TextView leftBtn;
    private final View buttonDivider;
    private final TextView rightBtn;

    /** 最后设的标题 */
    private CharSequence title;
    /**
     * Only 1 is checked; any other value uses the 85% width unless gravity is bottom.
     */
    private int type;
    private int gravity = Gravity.CENTER;
    /** 对话框高度占屏幕高度的比例（分子/分母），0 表示按内容 */
    private int heightNumerator;
    private int heightDenominator;
    /** 关闭图标和没有监听的按钮：关闭对话框 */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public CustomDialog(Context context) {
        super(context, R.style.MyDialog);
        // Inflated with no parent, so the root has no layout params until setContentView attaches
        // it.
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_layout, null);
        // This calls the overridden setContentView before title is assigned; title is still null
        // then, so no title is written.
        setContentView(rootView);
        titleLayout = rootView.findViewById(R.id.custom_dialog_title_layout);
        titleTv = (TextView) rootView.findViewById(R.id.custom_dialog_title);
        closeImg = (ImageView) rootView.findViewById(R.id.custom_dialog_close);
        messageScroll = (ScrollView) rootView.findViewById(R.id.custom_dialog_message_scroll);
        messageTv = (TextView) rootView.findViewById(R.id.custom_dialog_message);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_content);
        listView = (ListView) rootView.findViewById(R.id.custom_dialog_list);
        buttonLine = rootView.findViewById(R.id.custom_dialog_button_line);
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.custom_dialog_button_layout);
        leftBtn = (TextView) rootView.findViewById(R.id.custom_dialog_left);
        buttonDivider = rootView.findViewById(R.id.custom_dialog_button_divider);
        rightBtn = (TextView) rootView.findViewById(R.id.custom_dialog_right);
        closeImg.setOnClickListener(dismissListener);
    }

    // ------------------------------------------------------------ 标题

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // setContentView 换了布局时写入所显示布局的标题
        TextView shown = (TextView) findViewById(R.id.custom_dialog_title);
        (shown != null ? shown : titleTv).setText(title);
        // Setting a title always shows the title bar again, even after setTitleGone.
        titleLayout.setVisibility(View.VISIBLE);
    }

    /** 换上的布局有标题视图时，先前设的标题显示在其中。 */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        TextView shown = (TextView) view.findViewById(R.id.custom_dialog_title);
        if (shown != null && title != null) {
            shown.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setTitleGone() {
        titleLayout.setVisibility(View.GONE);
    }

    public void setTitleGravity(int gravity) {
        titleTv.setGravity(gravity);
    }

    /** 标题右侧显示关闭图标，点击关闭对话框。 */
    public void showCloseIcon() {
        closeImg.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------ 内容

    public void setMessage(String message) {
        setMessage(message, false);
    }

    /** leftAlign 为 true 时文字左对齐（长文字），否则居中。 */
    public void setMessage(String message, boolean leftAlign) {
        messageTv.setText(message);
        messageTv.setGravity(leftAlign ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        messageScroll.setVisibility(View.VISIBLE);
    }

    /** 以布局 layoutId 作为内容，返回生成的视图。 */
    public View setCustomView(int layoutId) {
        // Inflating against contentLayout without attaching gives the view its XML layout params,
        // which setCustomView reads for the height.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, contentLayout, false);
        return setCustomView(view);
    }

    /** 以 view 作为内容。 */
    public View setCustomView(View view) {
        // Replaces any earlier custom content.
        contentLayout.removeAllViews();
        // A view can have only one parent; addView below would throw if the view were still
        // attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Width always fills the parent; height fills only when the view asked for match_parent,
        // otherwise it wraps.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        contentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? FrameLayout.LayoutParams.MATCH_PARENT
                        : FrameLayout.LayoutParams.WRAP_CONTENT));
        contentLayout.setVisibility(View.VISIBLE);
        return view;
    }

    public void setSingleItems(String[] items, int checkedItem, AdapterView.OnItemClickListener listener) {
        setSingleItems(items, checkedItem, true, listener);
    }

    /**
     * 单选列表：checkedItem 为当前选中项（showChecked 为 true 时打勾显示），点击条目调用 listener。
     */
    public void setSingleItems(final String[] items, final int checkedItem, final boolean showChecked,
                               AdapterView.OnItemClickListener listener) {
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dialog_item, parent, false);
                }
                TextView text = (TextView) convertView.findViewById(R.id.custom_dialog_item_text);
                ImageView check = (ImageView) convertView.findViewById(R.id.custom_dialog_item_check);
                text.setText(items[position]);
                // Visibility and color are set on every call because convertView may be a recycled
                // row from another position.
                boolean checked = showChecked && position == checkedItem;
                check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
                text.setTextColor(getContext().getResources().getColor(checked ? R.color.topview_bg : R.color.text_pale_black));
                return convertView;
            }
        });
        listView.setOnItemClickListener(listener);
        listView.setVisibility(View.VISIBLE);
        // A negative checkedItem leaves the list unscrolled and nothing checked.
        if (checkedItem >= 0) {
            listView.setSelection(checkedItem);
        }
    }

    /** 单选列表（没有时为 null）。 */
    ListView getListView() {
        return listView;
    }

    // ------------------------------------------------------------ 按钮

    public void setLeftButton(View.OnClickListener listener) {
        setLeftButton(null, listener);
    }

    /** 左按钮（text 为空时显示“取消”）。 */
    public void setLeftButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            leftBtn.setText(text);
        }
        // With a listener, the dialog stays open unless the listener dismisses it; without one,
        // the button just closes it.
        leftBtn.setOnClickListener(listener != null ? listener : dismissListener);
        leftBtn.setVisibility(View.VISIBLE);
        refreshButtons();
    }

    public void setRightButton(View.OnClickListener listener) {
        setRightButton(null, listener);
    }

    /** 右按钮（text 为空时显示“确定”）。 */
    public void setRightButton(String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        rightBtn.setOnClickListener(listener != null ? listener : dismissListener);
        rightBtn.setVisibility(View.VISIBLE);
        refreshButtons();
    }

    private void refreshButtons() {
        // The row and its top line show when either button is visible; the divider between them
        // shows only when both are.
        boolean left = leftBtn.getVisibility() == View.VISIBLE;
        boolean right = rightBtn.getVisibility() == View.VISIBLE;
        buttonLayout.setVisibility(left || right ? View.VISIBLE : View.GONE);
        buttonLine.setVisibility(left || right ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(left && right ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------ 窗口

    /** 0：宽度为屏幕的 85%；1：宽度占满屏幕。 */
    public void setType(int type) {
        this.type = type;
        applyWindow();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyWindow();
    }

    /** 高度为屏幕高度的 numerator/denominator。 */
    public void setDialogHeight(int numerator, int denominator) {
        this.heightNumerator = numerator;
        this.heightDenominator = denominator;
        applyWindow();
    }

    /** 居中显示。 */
    public void showDialog() {
        // Overrides any earlier setGravity; onStart then applies it to the window.
        gravity = Gravity.CENTER;
        show();
    }

    /** 从屏幕底部显示。 */
    public void showDialogBottom() {
        gravity = Gravity.BOTTOM;
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies size and gravity once showing, since showDialog and showDialogBottom only
        // store the gravity.
        applyWindow();
    }

    private void applyWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom dialogs are always full width. Example: a 1080 px wide screen gives 918 px at
        // 85%.
        lp.width = type == 1 || gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : (int) (dm.widthPixels * 0.85f);
        // Multiplies before dividing to keep precision, e.g. 1920 * 2 / 3 = 1280 px. A denominator
        // of 0 or less falls back to wrap_content.
        lp.height = heightDenominator > 0 ? dm.heightPixels * heightNumerator / heightDenominator
                : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        window.setAttributes(lp);
        // Skipped until the root is attached; the call from onStart applies it then.
        if (heightDenominator > 0 && rootView.getParent() != null) {
            // 固定高度时列表/内容占满剩余空间
            LinearLayout.LayoutParams listLp = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // Height 0 with weight 1 needs the list's params to be LinearLayout params; the cast
            // above fails otherwise.
            listLp.height = 0;
            listLp.weight = 1;
            listView.setLayoutParams(listLp);
            ViewGroup.LayoutParams rootLp = rootView.getLayoutParams();
            if (rootLp != null) {
                rootLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                rootView.setLayoutParams(rootLp);
            }
        }
    }
}
