/*
 * Response with the fpttjh list of CommonInvoiceInfo and an int sjzts. sjzts reads 0 when it was
 * never set, and the list reads null.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import java.util.List;

public class CommonInvoicesListResponse extends BaseResponse {
    private List<CommonInvoiceInfo> fpttjh;
    private int sjzts;

    public List<CommonInvoiceInfo> getFpttjh() {
        return fpttjh;
    }

    public int getSjzts() {
        return sjzts;
    }
}
