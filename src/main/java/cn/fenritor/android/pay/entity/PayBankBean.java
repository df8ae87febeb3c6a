package cn.fenritor.android.pay.entity;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import java.io.Serializable;

public class PayBankBean implements Serializable {
    private String yhbm;
    private String yhklx;
    private String yhmc;

    public BankHistory changeTo() {
        // GEN-STUB
        return null;
    }

    public String getYhbm() {
        return yhbm;
    }

    public String getYhklx() {
        return yhklx;
    }

    public String getYhmc() {
        return yhmc;
    }
}
