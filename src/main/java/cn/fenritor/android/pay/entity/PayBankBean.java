package cn.fenritor.android.pay.entity;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import java.io.Serializable;

/** A bank: code, name and card type (yhklx 1 debit, 2 credit). */
public class PayBankBean implements Serializable {
    private String yhbm;
    private String yhklx;
    private String yhmc;

    /** A common bank card record of this bank (bank code and card type filled in). */
    public BankHistory changeTo() {
        // yhmc is not carried over. The record gets only the bank code (as yhid) and the card type
        // (as klx).
        BankHistory history = new BankHistory();
        history.setYhid(yhbm);
        history.setKlx(yhklx);
        return history;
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
