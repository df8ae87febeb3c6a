/*
 * Response holding the czjh list of CZDX and the int zts, both getter-only; they read null and 0
 * until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.CZDX;
import java.util.ArrayList;

public class RechargeRecordResponse extends BaseResponse {
    private ArrayList<CZDX> czjh;
    private int zts;

    public ArrayList<CZDX> getCzjh() {
        return czjh;
    }

    public int getZts() {
        return zts;
    }
}
