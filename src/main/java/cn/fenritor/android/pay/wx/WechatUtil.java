package cn.fenritor.android.pay.wx;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

/** WeChat Pay: the SDK's pay request of a product whose prepay id (out_trade_no) the server gave. */
public class WechatUtil {
    /**
     * App id and merchant number from the settings (WX_APP_ID, WX_MCH_ID), the prepay id, a fresh
     * nonce and time stamp, signed (upper-case MD5 of the sorted fields); extData names the pay method.
     */
    public static PayReq genPayReq(PayTypeBean type, Product product) {
        PayReq req = new PayReq();
        req.appId = SharedPreferencesUtils.get(QuantityString.WX_APP_ID);
        req.partnerId = SharedPreferencesUtils.get(QuantityString.WX_MCH_ID);
        req.prepayId = product.getOut_trade_no();
        req.packageValue = "Sign=WXPay";
        // 32 hex characters: the random UUID with its four dashes removed.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Seconds, not milliseconds. For example, 1234567890123 ms becomes "1234567890".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Keys are in ascending order, joined as key=value&…, and the MD5 is upper-cased.
        // Reordering keys or changing case gives a different sign.
        req.sign = Md5Encrypt.md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp).toUpperCase();
        req.extData = type.getZffsid();
        return req;
    }
}
