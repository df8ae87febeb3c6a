package cn.fenritor.android.flight.entity;

import cn.fenritor.android.commonly.entity.GwyBankInfo;
import java.io.Serializable;

public class GwyBankBaseDataInfo implements Serializable {
    public GwyBankInfo changeTo() {
        // GEN-STUB
        return null;
    }
}
