package cn.fenritor.android.commonly.response;

import cn.fenritor.android.pay.entity.PayBankBean;
import java.util.ArrayList;

public class GetBankResponse extends BaseResponse {
    public ArrayList<PayBankBean> formatData() {
        // GEN-STUB
        return null;
    }
}
