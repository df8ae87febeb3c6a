/*
 * Response holding ddxxjh, a list of VisaOrderListInfo, and zts, a String here rather than an int;
 * both have getters only, so only reflective field access fills them.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import java.util.List;

public class VisaOrderListResponse extends BaseResponse {
    private List<VisaOrderListInfo> ddxxjh;
    private String zts;

    public List<VisaOrderListInfo> getDdxxjh() {
        return ddxxjh;
    }

    public String getZts() {
        return zts;
    }
}
