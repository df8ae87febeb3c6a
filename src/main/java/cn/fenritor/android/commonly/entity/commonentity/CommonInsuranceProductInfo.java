package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

/** An insurance kind (xzmc, e.g. 航空意外险) of getInsurance with its products; checked when one is chosen. */
public class CommonInsuranceProductInfo implements Serializable {
    private String xzmc;
    /**
     * cpjh has no setter, so it is filled only by deserialization and is null when the response
     * has no products.
     */
    private List<CommonInsuranceTypeInfo> cpjh;
    private boolean ischecked;

    public List<CommonInsuranceTypeInfo> getCpjh() {
        return cpjh;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public String getXzmc() {
        return xzmc;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
