package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

public class CommonInsuranceProductInfo implements Serializable {
    private List<CommonInsuranceTypeInfo> cpjh;
    private boolean ischecked;

    public List<CommonInsuranceTypeInfo> getCpjh() {
        return cpjh;
    }

    public boolean ischecked() {
        // GEN-STUB
        return false;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
