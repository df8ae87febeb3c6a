/*
 * Getter-only holder. RentCarSpecialListFragment passes getCxjh straight to its adapter, so a null
 * list reaches the adapter unchanged; xcsm is exposed separately.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import java.util.ArrayList;

/** 专车车型列表：车型组 cxjh（各组含供应商报价），xcsm 行程说明（里程、时长）。 */
public class RentCarSpecialListResponse extends BaseResponse {
    private ArrayList<RentCarSpecialModelInfo> cxjh;
    private String xcsm;

    public ArrayList<RentCarSpecialModelInfo> getCxjh() {
        return cxjh;
    }

    public String getXcsm() {
        return xcsm;
    }
}
