/*
 * Response holding a single list, qzjh, of VisaMainMonthtreatinfos; the getter returns the stored
 * list itself, or null if it was never set.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import java.util.List;

public class VisaMainMonthtreatResponse extends BaseResponse {
    private List<VisaMainMonthtreatinfos> qzjh;  // 特惠签证

    public List<VisaMainMonthtreatinfos> getQzjh() {
        return qzjh;
    }

    public void setQzjh(List<VisaMainMonthtreatinfos> qzjh) {
        this.qzjh = qzjh;
    }
}
