/*
 * Flattens the yyjh reason objects into a list of their yy strings.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/** 取消原因列表（CAR_B2C_cancelReasonList）：yyjh 各项 bh 编号、yy 原因。 */
public class RentCatSelectRespon extends BaseResponse {
    private List<Reason> yyjh;

    /** 原因文字，按服务端顺序 */
    public List<String> formatDatas() {
        List<String> reasons = new ArrayList<String>();
        // A missing yyjh yields an empty list rather than null. Each entry's yy is added as is,
        // including null or duplicate values.
        if (yyjh != null) {
            for (Reason reason : yyjh) {
                reasons.add(reason.getYy());
            }
        }
        return reasons;
    }
}
