package cn.fenritor.android.pay.wx;

import cn.fenritor.android.pay.entity.PayTypeBean;

public class WechatUtil {
    public static String genPayReq(PayTypeBean p0, String p1) {
        // GEN-STUB
        return null;
    }
}
