package cn.fenritor.android.pay.wx;

import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WechatUtil {
    public static PayReq genPayReq(PayTypeBean p0, Product p1) {
        // GEN-STUB
        return null;
    }
}
