package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.DepositBill;

import java.util.ArrayList;

/**
 * preDepositBill: one page of the stored-value account's bills (zdjh) and the number of bills
 * the filter matches (zts).
 */
public class PreDepositBillResponse extends BaseResponse {
    private ArrayList<DepositBill> zdjh;
    /**
     * zts counts every bill the filter matches and reads 0 when absent, so it can exceed zdjh's
     * size.
     */
    private int zts;

    public ArrayList<DepositBill> getZdjh() {
        return zdjh;
    }

    public int getZts() {
        return zts;
    }
}
