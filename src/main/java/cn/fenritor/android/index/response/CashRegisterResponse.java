package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.TXDX;

import java.util.ArrayList;

/**
 * cashRegister: one page of withdrawal records (txjh) and their total count (zts).
 */
public class CashRegisterResponse extends BaseResponse {
    private ArrayList<TXDX> txjh;
    /**
     * zts counts all matching records and reads 0 when absent, so it may exceed txjh's size.
     */
    private int zts;

    public ArrayList<TXDX> getTxjh() {
        return txjh;
    }

    public int getZts() {
        return zts;
    }
}
