/*
 * Reads YYCJ to choose between recharge and withdrawal, shows the cached balance and enables the
 * two way-of-payment rows. A tap on either row decides the way. A withdrawal leaves straight for
 * MemBerCentWithdrawalsActivity. A recharge first checks the amount with isValidAmount and then
 * opens PayActivity with the scene, the amount and the way.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Recharge (YYCJ 2) or withdraw (YYCJ 1) the stored-value account through Alipay or WeChat. A
 * withdrawal goes on to MemBerCentWithdrawalsActivity with the chosen way (ZFFS 1 Alipay, 2
 * WeChat); a recharge of the amount entered goes to the payment screen as its recharge scene
 * ("70", which PayLogic names 充值).
 */
@ContentView(R.layout.member_cent_per_deposeit_layout)
public class MemberCentPreDepositActivity extends BaseActivity implements View.OnClickListener {
    /** The payment scene PayLogic knows as 充值. */
    public static final String RECHARGE_SCENE = "70";

    @ViewInject(R.id.member_cent_per_deposeit_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_per_deposeit_balance_tv)
    TextView balance_tv;
    @ViewInject(R.id.member_cent_per_deposeit_price_layout)
    LinearLayout price_layout;
    @ViewInject(R.id.member_cent_per_deposeit_price_edit)
    ClearEditText price_edit;
    @ViewInject(R.id.member_cent_per_deposeit_alipay_layout)
    RelativeLayout alipay_layout;
    @ViewInject(R.id.member_cent_per_deposeit_wechat_layout)
    RelativeLayout wechat_layout;
    @ViewInject(R.id.member_cent_per_deposeit_model_img)
    ImageView model_img;
    @ViewInject(R.id.member_cent_per_deposeit_model_name)
    TextView model_name;

    /** 1 withdraw, 2 recharge. */
    int yycj;

    @Override
    public void initWidget() {
        // A missing YYCJ, or any value other than 1, acts as a recharge.
        yycj = getIntent().getIntExtra("YYCJ", 2);
        topView.setTitle(1 == yycj ? "提现" : "充值");
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // Shows "0" when no member is cached or the member has no yck.
        SetViewUtils.setView(balance_tv, "账户余额: ¥" + (member == null || member.getYck() == null ? "0" : member.getYck()));
        // The amount field shows only for a recharge; a withdrawal never reads it.
        SetViewUtils.setVisible(price_layout, 2 == yycj);
        SetViewUtils.setView(model_name, 1 == yycj ? "请选择提现方式" : "请选择充值方式");
        model_img.setImageResource(1 == yycj ? R.mipmap.pay_yu : R.mipmap.pay_qk);
        alipay_layout.setOnClickListener(this);
        wechat_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the Alipay and WeChat rows have this listener, so any id other than the Alipay row
        // means WeChat (2).
        int zffs = v.getId() == R.id.member_cent_per_deposeit_alipay_layout ? 1 : 2;
        if (1 == yycj) {
            startActivity(new Intent(this, MemBerCentWithdrawalsActivity.class).putExtra("ZFFS", zffs));
        } else {
            String price = price_edit.getTextTrim();
            // An invalid amount stops here with a toast, and no screen opens.
            if (!isValidAmount(price)) {
                ToastUtils.Toast_default("请输入正确的充值金额");
                return;
            }
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("SCENE", RECHARGE_SCENE);
            intent.putExtra("PRICE", price);
            intent.putExtra("ZFFS", zffs);
            startActivity(intent);
        }
    }

    /** A positive amount with at most two decimals. */
    static boolean isValidAmount(String price) {
        // Digits with an optional point and one or two decimals. "10" and "10.5" pass; "10.555",
        // ".5", "-1" and "1e3" fail.
        if (StringUtils.isBlank(price) || !price.matches("\\d+(\\.\\d{1,2})?")) {
            return false;
        }
        // Rejects zero amounts that pass the pattern, such as "0" or "0.00".
        return Double.parseDouble(price) > 0;
    }
}
