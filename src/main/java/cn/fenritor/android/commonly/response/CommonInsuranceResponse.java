/*
 * Response holding the xzjh list of CommonInsuranceProductInfo, which the getter returns as stored
 * and null until filled.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import java.util.List;

public class CommonInsuranceResponse extends BaseResponse {
    private List<CommonInsuranceProductInfo> xzjh;

    public List<CommonInsuranceProductInfo> getXzjh() {
        return xzjh;
    }
}
