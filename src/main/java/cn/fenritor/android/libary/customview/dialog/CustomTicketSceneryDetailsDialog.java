package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 门票产品详情（从底部弹出）：产品名，价格（type 0，从产品列表打开时），
 * 以及产品简介、包含项目、预订时间、入园方式、购买须知、退改说明等不为空的说明。
 */
public class CustomTicketSceneryDetailsDialog extends Dialog {
    /** 从产品列表打开（显示价格） */
    public static final int TYPE_PRODUCT_LIST = 0;

    private final SceneryDetailsProduct product;
    private final int type;

    public CustomTicketSceneryDetailsDialog(Context context, SceneryDetailsProduct product, int type) {
        super(context, R.style.MyDialog);
        this.product = product;
        this.type = type;
        setContentView(R.layout.custom_ticket_scenery_details_dialog_layout);
        findViewById(R.id.custom_ticket_scenery_details_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        bind();
    }

    private void bind() {
        TextView title = (TextView) findViewById(R.id.custom_ticket_scenery_details_dialog_title);
        TextView price = (TextView) findViewById(R.id.custom_ticket_scenery_details_dialog_price);
        LinearLayout content = (LinearLayout) findViewById(R.id.custom_ticket_scenery_details_dialog_content);
        if (product == null) {
            title.setText("产品详情");
            addSection(content, null, "暂无产品详情");
            return;
        }
        title.setText(product.getCpmc());
        if (type == TYPE_PRODUCT_LIST && !TextUtils.isEmpty(product.getPj_xsj())) {
            price.setText("¥" + product.getPj_xsj());
            price.setVisibility(View.VISIBLE);
        }
        addSection(content, "产品简介", product.getCpjj());
        addSection(content, "包含项目", product.getBhxm());
        addSection(content, "预订时间", product.getYdsj());
        addSection(content, "入园方式", product.getRyfs());
        addSection(content, "购买须知", product.getGmxz());
        addSection(content, "退改说明", product.getTgsm());
        if (content.getChildCount() == 0) {
            addSection(content, null, "暂无产品详情");
        }
    }

    private void addSection(LinearLayout content, String label, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = getContext();
        if (label != null) {
            TextView labelTv = new TextView(context);
            labelTv.setText(label);
            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            labelTv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
            labelTv.setPadding(0, dp(12), 0, dp(4));
            content.addView(labelTv);
        }
        TextView textTv = new TextView(context);
        textTv.setText(text);
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textTv.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        textTv.setLineSpacing(dp(3), 1f);
        if (label == null) {
            textTv.setPadding(0, dp(16), 0, 0);
        }
        content.addView(textTv);
    }

    /** 从底部显示，内容较多时高度不超过屏幕的 2/3。 */
    public void showDialog() {
        show();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            ScrollView scroll = (ScrollView) findViewById(R.id.custom_ticket_scenery_details_dialog_scroll);
            scroll.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int max = dm.heightPixels * 2 / 3;
            ViewGroup.LayoutParams slp = scroll.getLayoutParams();
            slp.height = scroll.getMeasuredHeight() > max ? max : ViewGroup.LayoutParams.WRAP_CONTENT;
            scroll.setLayoutParams(slp);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
