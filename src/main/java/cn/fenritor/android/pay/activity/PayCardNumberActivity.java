/*
 * Reads and checks a card number, asks the server which bank it belongs to, and forwards the
 * PayRequest to PayCardEditActivity once the card kind matches the model. The PayRequest arrives
 * as an intent extra and is completed here with the pay method id, card number and bank code. It
 * is then passed on as an extra together with the bank. The banks link only opens BankListActivity
 * in browse mode, with this screen's model as its type.
 */
package cn.fenritor.android.pay.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.response.QueryBankOfCardNoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 银行卡支付, step 1: the card number (MODEL 1 debit card, 2 credit card). The server names the
 * card's bank (queryBankOfCardNo); a card of the other kind is refused; then the holder's details
 * (PayCardEditActivity). The banks the pay method (ZFID) takes: BankListActivity.
 */
@ContentView(R.layout.pay_card_number_layout)
public class PayCardNumberActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.pay_card_number_topview)
    private TopView topView;
    @ViewInject(R.id.pay_card_number_edit)
    private ClearEditText number;
    @ViewInject(R.id.pay_card_number_banks)
    private TextView banks;
    @ViewInject(R.id.pay_card_number_next)
    private SubmitButton next;

    private int model;
    private PayRequest payRequest;

    @Override
    public void initWidget() {
        // A missing MODEL means 1, the debit card.
        model = getIntent().getIntExtra("MODEL", 1);
        payRequest = (PayRequest) getIntent().getSerializableExtra("PayRequest");
        topView.setTitle(PayLogic.getTitleValue(model));
        SetViewUtils.setHint(number, 1 == model ? "请输入储蓄卡卡号" : "请输入信用卡卡号");
        banks.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_card_number_banks) {
            // The model becomes BankListActivity's type, so 1 or 2 lists the supported banks
            // without picking one.
            startActivity(new Intent(this, BankListActivity.class).putExtra("type", model)
                    .putExtra("ZFID", getIntent().getStringExtra("ZFID")).putExtra("TOP_VALUE", "支持的银行"));
            return;
        }
        // Spaces are removed, so a grouped entry such as "6222 0000 0000 0000" passes as 16
        // digits.
        final String kh = number.getTextTrim().replace(" ", "");
        // Only 12 to 19 digits pass. Letters, dashes or a 20-digit number are refused before any
        // request.
        if (!kh.matches("\\d{12,19}")) {
            ToastUtils.Toast_default("请输入正确的银行卡号");
            return;
        }
        // A missing PayRequest is caught here, after the number check, because the query needs its
        // serial number.
        if (payRequest == null) {
            ToastUtils.Toast_default("支付信息有误，请返回重新支付");
            return;
        }
        PayLogic.queryBankOfCardNo(this, kh, payRequest.getJylsh(), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                QueryBankOfCardNoResponse response = PraseUtils.parseJson(json, QueryBankOfCardNoResponse.class);
                PayBankBean bank = response.getYhxx();
                // A refused answer and a missing bank both toast the server's message and stay on
                // this screen.
                if (!response.isSuccess() || bank == null) {
                    ToastUtils.Toast_default(response.getRtp());
                } else if (!(1 == model ? "1" : "2").equals(bank.getYhklx())) {
                    ToastUtils.Toast_default(1 == model ? "该卡不是储蓄卡，请输入储蓄卡卡号" : "该卡不是信用卡，请输入信用卡卡号");
                } else {
                    // zffsid is cleared, then the ZFID pay method, the card number and the bank
                    // code are set on the request that travels on.
                    payRequest.setZffsid(null);
                    payRequest.setZfid(getIntent().getStringExtra("ZFID"));
                    payRequest.setYhkh(kh);
                    payRequest.setYhbm(bank.getYhbm());
                    startActivity(new Intent(PayCardNumberActivity.this, PayCardEditActivity.class).putExtra("MODEL", model)
                            .putExtra("PayRequest", payRequest).putExtra("BANK", bank));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog dialog) {
            }
        });
    }
}
