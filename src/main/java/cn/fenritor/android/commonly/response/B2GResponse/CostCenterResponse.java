package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/** getCostCenter: the cost centres (成本中心) the traveller may charge. */
public class CostCenterResponse extends BaseResponse {
    private List<CostMx> cbzxjh;

    /**
     * Returns the stored list itself, so changes made by a caller alter this response.
     */
    public List<CostMx> getCbzxjh() {
        return cbzxjh;
    }
}
