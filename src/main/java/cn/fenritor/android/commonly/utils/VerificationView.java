/*
 * Sends an SMS verification code for the bound phone number and then blocks resends with a visible
 * countdown. A tap checks the phone field, posts mobileValideCodeSend with the bound cplx and
 * ywlx, and starts a 60-second CountDownTimer only when the server reports success. The timer
 * field doubles as the busy flag that onClick checks. The view's enabled state blocks taps while a
 * request is in flight. stopViewTimer and onDetachedFromWindow end a running countdown early.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.xutils.ex.HttpException;

import cn.fenritor.android.commonly.request.B2CRequest.MobileValideCodeSendRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * "获取验证码"按钮：点击时检查绑定的手机号输入框，向服务端发送短信验证码（mobileValideCodeSend，
 * 业务类型 ywlx），发送成功后倒计时 COUNT_DOWN_SECONDS 秒，期间不能再点。
 */
public class VerificationView extends TextView implements View.OnClickListener {
    /** 重发间隔（秒） */
    public static final int COUNT_DOWN_SECONDS = 60;
    private static final String DEFAULT_TEXT = "获取验证码";

    private ClearEditText phoneView;
    private String cplx;
    private String ywlx;
    /**
     * Non-null exactly while a countdown runs: set in startTimer and cleared by onFinish,
     * stopViewTimer and onDetachedFromWindow.
     */
    private CountDownTimer timer;

    public VerificationView(Context context) {
        this(context, null);
    }

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp, so the button's inner spacing changes with
        // screen density.
        setPadding(16, 8, 16, 8);
        setText(DEFAULT_TEXT);
        setTextColor(getResources().getColor(R.color.indicator_blue));
        setOnClickListener(this);
    }

    /**
     * 绑定手机号输入框、产品类型和短信业务类型（如 "COMM-0063"，校验验证码时须用同一个类型）
     */
    public void setPhoneView(ClearEditText phoneView, String cplx, String ywlx) {
        this.phoneView = phoneView;
        this.cplx = cplx;
        this.ywlx = ywlx;
    }

    @Override
    public void onClick(View v) {
        if (timer != null) {
            return;
        }
        // A view that was never bound through setPhoneView is treated like an empty phone field,
        // so the user gets a prompt rather than a crash.
        String phone = phoneView == null ? "" : phoneView.getTextTrim();
        if (phone == null || phone.isEmpty()) {
            ToastUtils.Toast_default("请输入手机号码");
            return;
        }
        if (!CheckColumn.checkPhone(phone)) {
            ToastUtils.Toast_default("手机号码格式不正确");
            return;
        }
        sendCode(phone);
    }

    private void sendCode(String phone) {
        MobileValideCodeSendRequest request = new MobileValideCodeSendRequest();
        request.setSjh(phone);
        request.setYwlx(ywlx);
        request.setCplx(cplx);
        // Disabled while the request is in flight so a second tap cannot send another code; each
        // failure path below enables it again.
        setEnabled(false);
        new ProgressDialog(getContext()).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).mobileValideCodeSend(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                        if (response != null && response.isSuccess()) {
                            ToastUtils.Toast_default("验证码已发送");
                            startTimer();
                            return null;
                        }
                        setEnabled(true);
                        // A non-null return hands the server's rtp text, or a fallback when the
                        // response did not parse, back to ProgressDialog; success returns null.
                        return response == null || response.getRtp() == null ? "验证码发送失败" : response.getRtp();
                    }

                    @Override
                    public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                        // 失败原因由进度框显示
                        setEnabled(true);
                    }
                });
    }

    private void startTimer() {
        // Cancelling any earlier timer first means at most one countdown ever drives the text.
        stopViewTimer();
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left gives (59400 + 999) / 1000 = 60, and
                // 1 ms gives 1, so the label never reads 0 while counting.
                setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // Clearing timer is what lets onClick accept the next tap.
                timer = null;
                setEnabled(true);
                setText("重新获取");
            }
        };
        timer.start();
    }

    /** 停止倒计时，按钮恢复可点 */
    public void stopViewTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(DEFAULT_TEXT);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops further onTick and onFinish calls once the view has left its
        // window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
