package cn.fenritor.android.commonly.response;

import cn.fenritor.android.pay.entity.PayBankBean;
import java.util.ArrayList;

/** getBank: the banks a card can be of (yhkjh: code yhbm, name yhmc, card type yhklx). */
public class GetBankResponse extends BaseResponse {
    private ArrayList<PayBankBean> yhkjh;

    /** The banks; empty when the answer has none. */
    public ArrayList<PayBankBean> formatData() {
        // A null list gives a new empty one on each call, so adding to it does not change this
        // response.
        return yhkjh == null ? new ArrayList<PayBankBean>() : yhkjh;
    }
}
