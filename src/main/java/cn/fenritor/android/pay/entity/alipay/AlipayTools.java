package cn.fenritor.android.pay.entity.alipay;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;
import java.io.Serializable;

public class AlipayTools implements Serializable {
    public AlipayTools(WXPayEntryActivity p0, String p1, PayTypeBean p2, Object p3, ResultImpl p4) {
    }

    public void toPay() {
        // GEN-STUB
    }
}
