package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.XYCPDX;

import java.util.ArrayList;

/**
 * XYCP: the company's agreement products of the requested product type.
 */
public class XYCPResponse extends BaseResponse {
    /**
     * Getters only; xycpjh may be null, so check it before iterating.
     */
    private ArrayList<XYCPDX> xycpjh;

    public ArrayList<XYCPDX> getXycpjh() {
        return xycpjh;
    }
}
