/*
 * Collects and checks the card holder's details, sends and verifies the bank's SMS code, then
 * creates the payment and opens the result screen. initWidget copies the scene and codes from
 * PayBaseActivity's statics into this instance. It then either hosts PayYCKFragment for non-card
 * models or fills the card form. Both buttons pass through checkHolder first. One request shape
 * then goes to verifyCode on send or verifyCodeReceive on submit, and only an accepted code leads
 * to pay, which writes the holder fields into the PayRequest received as an extra.
 */
package cn.fenritor.android.pay.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.fragment.PayYCKFragment;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PayVerifyCodeRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Confirms a payment. MODEL 3 stored value / 4 credit line: the member's SMS code, then pay
 * (PayYCKFragment). MODEL 1 debit / 2 credit card (BANK, the card number in PayRequest): the
 * holder's name, ID card and phone, the bank's SMS code to that phone (verifyCode, checked by
 * verifyCodeReceive), then pay; a card paid with is kept among the member's bank cards.
 */
@ContentView(R.layout.pay_card_edit_layout)
public class PayCardEditActivity extends BaseActivity implements View.OnClickListener {
    /** 身份证, the holder's document type. */
    private static final String ID_CARD = "1003401";

    /**
     * Copies of PayBaseActivity's static scene codes, taken in initWidget. The verification and
     * payment requests and the result screen use these copies.
     */
    public String gnbh;
    public String mkbh;
    public PayRequest payRequest;
    public String sceneType;
    public int yclx;

    @ViewInject(R.id.pay_card_edit_topview)
    private TopView topView;
    @ViewInject(R.id.pay_card_edit_card_layout)
    private LinearLayout card_layout;
    @ViewInject(R.id.pay_card_edit_bank)
    private TextView bank_tv;
    @ViewInject(R.id.pay_card_edit_name)
    private ClearEditText name;
    @ViewInject(R.id.pay_card_edit_idno)
    private ClearEditText idno;
    @ViewInject(R.id.pay_card_edit_phone)
    private ClearEditText phone;
    @ViewInject(R.id.pay_card_edit_send)
    private TextView send;
    @ViewInject(R.id.pay_card_edit_code)
    private ClearEditText code;
    @ViewInject(R.id.pay_card_edit_submit)
    private SubmitButton submit;

    private PayBankBean bank;
    private CountDownTimer timer;

    @Override
    public void initWidget() {
        // A missing MODEL means 3, the stored-value path.
        int model = getIntent().getIntExtra("MODEL", 3);
        payRequest = (PayRequest) getIntent().getSerializableExtra("PayRequest");
        mkbh = PayBaseActivity.mkbh;
        gnbh = PayBaseActivity.gnbh;
        sceneType = PayBaseActivity.sceneType;
        yclx = PayBaseActivity.yclx;
        // Model 4 has its own title; every other model takes it from PayLogic.getTitleValue.
        topView.setTitle(4 == model ? "额度支付" : PayLogic.getTitleValue(model));
        // Only models 1 and 2 show the card form. Models 3 and 4, and any unknown model, get
        // PayYCKFragment and no listeners on send or submit.
        boolean isCard = 1 == model || 2 == model;
        SetViewUtils.setVisible(card_layout, isCard);
        if (!isCard) {
            getSupportFragmentManager().beginTransaction().replace(R.id.pay_card_edit_yck_layout, new PayYCKFragment()).commit();
            return;
        }
        bank = (PayBankBean) getIntent().getSerializableExtra("BANK");
        // Without a BANK extra only the formatted card number shows. payRequest must be non-null
        // here, or getYhkh throws.
        SetViewUtils.setView(bank_tv, (bank == null ? "" : bank.getYhmc() + "  ") + PayLogic.formatCardNumberShow(payRequest.getYhkh()));
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // The logged-in member's name and phone prefill the form; the ID number is always typed by
        // hand.
        if (member != null) {
            SetViewUtils.setView(name, member.getXm());
            SetViewUtils.setView(phone, member.getSjh());
        }
        send.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /** The holder's details (and with the code, the SMS code) as the bank needs them; the first gap is toasted. */
    private boolean checkHolder(boolean withCode) {
        // The ID check runs up front, but its message is shown only after the name passes. A
        // non-empty result is the error text to toast.
        String idError = CheckColumn.checkSFZ(idno.getTextTrim());
        // Checks run name, ID, phone, then code, and only the first failure is toasted. For
        // example, a blank name with a bad phone toasts just the name prompt.
        if (StringUtils.isBlank(name.getTextTrim())) {
            ToastUtils.Toast_default("请输入持卡人姓名");
        } else if (StringUtils.isNotEmpty(idError)) {
            ToastUtils.Toast_default(idError);
        } else if (!CheckColumn.checkPhone(phone.getTextTrim())) {
            ToastUtils.Toast_default("请输入银行预留的手机号码");
        } else if (withCode && StringUtils.isBlank(code.getTextTrim())) {
            ToastUtils.Toast_default("验证码不能为空");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Send clicks are checked without the code, submit clicks with it.
        if (!checkHolder(v.getId() == R.id.pay_card_edit_submit)) {
            return;
        }
        final boolean isSend = v.getId() == R.id.pay_card_edit_send;
        // Send and submit share one request: serial number, card number and phone. yzm is null
        // when sending and the typed code when submitting.
        PayVerifyCodeRequest request = new PayVerifyCodeRequest();
        request.setJylsh(payRequest.getJylsh());
        request.setYhkh(payRequest.getYhkh());
        request.setCkrsj(phone.getTextTrim());
        request.setYzm(isSend ? null : code.getTextTrim());
        RequestForJson json = new RequestForJson(apptraveltype);
        // Send goes to verifyCode and submit to verifyCodeReceive, both with this screen's module
        // and function codes.
        new ProgressDialog(this).startNetWork(isSend ? json.verifyCode(request.toXML(), mkbh, gnbh)
                : json.verifyCodeReceive(request.toXML(), mkbh, gnbh), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (!response.isSuccess()) {
                    ToastUtils.Toast_default(response.getRtp());
                } else if (isSend) {
                    ToastUtils.Toast_default("验证码已发送");
                    startTimer();
                } else {
                    // The payment is created only after the bank accepts the code; a refused code
                    // only toasts the server's message.
                    pay();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog dialog) {
            }
        });
    }

    private void startTimer() {
        send.setEnabled(false);
        // Sixty seconds with a tick every second. About 59000 ms left reads 59秒后重发, and at the end
        // send is enabled again.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long left) {
                SetViewUtils.setView(send, left / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                SetViewUtils.setView(send, "获取验证码");
            }
        }.start();
    }

    private void pay() {
        // The holder fields are written into the PayRequest just before the payment is created.
        // The document type is always ID_CARD.
        payRequest.setCkrxm(name.getTextTrim());
        payRequest.setCkrzjlx(ID_CARD);
        payRequest.setCkrzjhm(idno.getTextTrim());
        payRequest.setCkrsj(phone.getTextTrim());
        PayLogic.createPayment(this, mkbh, gnbh, payRequest, new DataCallBack() {
            @Override
            public void execute(String json) {
                // Only zfzt "1" counts as paid. The result screen is opened with that verdict
                // either way.
                boolean paid = "1".equals(PraseUtils.parseJson(json, PayResponse.class).getZfzt());
                // The card is saved only when the payment succeeded and a BANK extra was given.
                if (paid && bank != null) {
                    PayLogic.saveCardHistory(bank, payRequest.getYhkh(), name.getTextTrim(), ID_CARD, idno.getTextTrim(), phone.getTextTrim());
                }
                startActivity(PayActivity.resultIntent(PayCardEditActivity.this, sceneType, payRequest.getOrderNumber(),
                        payRequest.getJylsh(), paid));
                // This screen closes once the result is open. The result screen's buttons then
                // close the remaining pay screens.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A running countdown is cancelled, so no tick touches the send view after this screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
