/*
 * Lets the member confirm a payment with a verification code sent to their phone: the server
 * checks the code, and only then is the payment created with the request data held by the host
 * PayCardEditActivity. The phone field is filled once in onCreateView from the cached login member
 * and then locked, so the phone and yck_yzm fields set there are what later calls read. A submit
 * click runs checkPhone, then updatePassowrdByYzm, then pay through PayLogic.createPayment. The
 * zfzt status and the host's sceneType then decide which screen opens next.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PayYCKFragment extends BaseFragment implements View.OnClickListener {
    int model;
    /**
     * Read-only phone field, filled from the logged-in member's sjh and sent as the request's sjh.
     */
    ClearEditText phone;
    /**
     * Verification code typed by the user, sent as the request's yzm.
     */
    ClearEditText yck_yzm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pay_yck_fragment, container, false);
        phone = (ClearEditText) rootView.findViewById(R.id.pay_yck_phone);
        final VerificationView yzm_verification = (VerificationView) rootView.findViewById(R.id.pay_yck_yzm_verification);
        // Stopped before the widget is bound to the phone field below.
        yzm_verification.stopViewTimer();
        yck_yzm = (ClearEditText) rootView.findViewById(R.id.pay_yck_yzm);
        SubmitButton yck_submit = (SubmitButton) rootView.findViewById(R.id.pay_yck_submit);
        // Only a logged-in member gets a prefilled number; otherwise the field stays empty and,
        // being disabled below, cannot be typed into, so checkPhone always rejects it.
        if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse vipmenber = CacheLoginMemberInfo
                    .getVipMember();
            SetViewUtils.setView(phone, vipmenber.getSjh());
        }
        phone.setShowClean(false);
        phone.setFocusable(false);
        phone.setEnabled(false);
        // Uses the same business type string as setYwlx in updatePassowrdByYzm; the code requested
        // here is checked under that type.
        yzm_verification.setPhoneView(phone, "", "COMM-0063");
        yck_submit.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the submit button registers this listener in onCreateView.
        switch (view.getId()) {
            case R.id.pay_yck_submit:
                if (checkPhone()) {
                    updatePassowrdByYzm();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false: an empty phone
     * fails first, then a phone rejected by InputCheck, then an empty code. The code is only
     * checked for being non-empty, not for its format.
     */
    private boolean checkPhone() {
        boolean flag = false;
        if (StringUtils.isEmpty(this.phone.getTextTrim())) {
            ToastUtils.Toast_default("手机号不能为空");
        } else if (!InputCheck.checkPhone(this.phone.getTextTrim())) {
            ToastUtils.Toast_default("输入的手机号有误！");
        } else if (StringUtils.isEmpty(this.yck_yzm.getTextTrim())) {
            ToastUtils.Toast_default("验证码不能为空");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Sends phone, code and business type as XML through a progress dialog. On a successful
     * response the payment starts only if the host is a PayCardEditActivity, using that activity's
     * payRequest and yclx; under any other host nothing follows the check.
     */
    public void updatePassowrdByYzm() {
        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
        request.setSjh(this.phone.getTextTrim());
        request.setYzm(this.yck_yzm.getTextTrim());
        request.setYwlx("COMM-0063");
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .checkValidateCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                // A rejected code shows the server's rtp text and no payment is made.
                if (response.isSuccess()) {
                    if(getActivity()instanceof PayCardEditActivity){
                        pay(((PayCardEditActivity) getActivity()).payRequest, ((PayCardEditActivity)getActivity()).yclx);
                    }
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            public void onFailure(HttpException httpException, String errorInfo, ProgressDialog dialog) {
            }
        });
    }

    /**
     * Does nothing when payRequest is null. It casts the host to PayCardEditActivity for mkbh,
     * gnbh and sceneType, which holds because its only caller checks the host type first.
     */
    private void pay(final PayRequest payRequest, final int yclx) {
        if(payRequest!=null) {
            PayLogic.createPayment(getActivity(), ((PayCardEditActivity) getActivity()).mkbh, ((PayCardEditActivity) getActivity()).gnbh, payRequest, new DataCallBack() {
                @Override
                public void execute(String result) {
                    final PayResponse payResponse = PraseUtils.parseJson(result,PayResponse.class);
                    // A zfzt of "1" takes the success branch; any other value, null included, goes
                    // to the failure branch, which shows rtp.
                    if("1".equals(payResponse.getZfzt())){
                        ToastUtils.Toast_default("支付成功!");
                        CarAutoPayRequest autoPayRequest=new CarAutoPayRequest();
                        // The order number is copied into an auto-pay request, used both as a
                        // navigation extra and for the automatic payment.
                        autoPayRequest.setDdbh(payRequest.getOrderNumber());
                        // Scene "12" opens the reserved-car screen with the order number under
                        // "OrderID" and yclx under "TYPE".
                        if("12".equals(((PayCardEditActivity) getActivity()).sceneType)){
                            Intent intent = new Intent(getActivity(), RentCarReservedAvtivity.class);
                            intent.putExtra("OrderID", autoPayRequest.getDdbh());
                            intent.putExtra("TYPE",yclx);
                            startActivity(intent);
                            VeApplication.clean_acitivitys(PayCardEditActivity.class);
                            VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                        }else if("23".equals(((PayCardEditActivity) getActivity()).sceneType)){
                            // In scene "23", an sfzddk of "1" triggers an automatic car payment
                            // with mode 2. The host is then finished whatever the result, with a
                            // null check because the activity may be gone when the callback runs.
                            if("1".equals(SpecialCache.getInstance().sfzddk)) {
                                PayLogic. autoCarPay(getActivity(), autoPayRequest, 2,((PayCardEditActivity) getActivity()).sceneType, new ResultImpl() {
                                    @Override
                                    public void onResult(boolean iSuccess) {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                            }else{
                                // Without auto-pay, scene "23" opens the meet-and-send order
                                // detail instead.
                                Intent intent = new Intent(getActivity(), RentCarMeetSendOrderDetailActivity.class);
                                intent.putExtra("OrderId", payRequest.getOrderNumber());
                                startActivity(intent);
                                VeApplication.clean_acitivitys(PayCardEditActivity.class);
                                VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
                            }
                        }else{
                            // Any other scene goes to PayActivity with the order number, the
                            // serial number LSH and the scene type, then finishes this host.
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_TYPE", "ALIPAY");
                            // Inside the success branch zfzt is always "1", so PAY_RESULT is
                            // always 0 here.
                            bundle.putInt("PAY_RESULT", "1".equals(payResponse.getZfzt())?0:1);
                            bundle.putString("OrderId", payRequest.getOrderNumber());
                            bundle.putString("LSH",payRequest.getJylsh());
                            bundle.putString("SceneType",((PayCardEditActivity) getActivity()).sceneType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }else{
                        ToastUtils.Toast_default(payResponse.getRtp());
                        // On failure the scene type still picks the target: "12" opens the rental
                        // order detail, "23" the meet-and-send detail, and anything else
                        // PayActivity.
                        if("12".equals(((PayCardEditActivity) getActivity()).sceneType)){
                            Intent intent = new Intent(getActivity(), RentCarOrderDetailActivity.class);
                            intent.putExtra("OrderId",payRequest.getOrderNumber());
                            startActivity(intent);
                            getActivity().finish();
                        }else if("23".equals(((PayCardEditActivity) getActivity()).sceneType)){
                            Intent intent = new Intent(getActivity(), RentCarMeetSendOrderDetailActivity.class);
                            intent.putExtra("OrderId",payRequest.getOrderNumber());
                            startActivity(intent);
                            getActivity().finish();
                        }else {
                            Intent intent = new Intent(getActivity(), PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_TYPE", "ALIPAY");
                            // A failed payment reports PAY_RESULT 1, against 0 on success, with
                            // the same "ALIPAY" PAY_TYPE.
                            bundle.putInt("PAY_RESULT", 1);
                            bundle.putString("LSH", payRequest.getJylsh());
                            bundle.putString("OrderId", payRequest.getOrderNumber());
                            bundle.putString("SceneType", ((PayCardEditActivity) getActivity()).sceneType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
