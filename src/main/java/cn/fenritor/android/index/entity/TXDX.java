package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One withdrawal from the stored-value account (cashRegister): txsj time, txje amount, txfs where
 * it goes (bank card), txzt state ("0" processing, "1" done, "2" failed), lsh serial number, sbyy
 * the reason of a failure.
 */
public class TXDX implements Serializable {
    private String lsh;
    /**
     * The class rule gives a reason only for txzt "2". Expect it empty or null in other states.
     */
    private String sbyy;
    private String txfs;
    private String txje;
    private String txsj;
    private String txzt;

    /**
     * The state's text; an unknown state gives "".
     */
    public String formatZt() {
        // Calling equals on the literal means a null txzt gives "" rather than throwing.
        if ("0".equals(txzt)) {
            return "处理中";
        } else if ("1".equals(txzt)) {
            return "提现成功";
        } else if ("2".equals(txzt)) {
            return "提现失败";
        }
        return "";
    }

    public String getLsh() {
        return lsh;
    }

    public String getSbyy() {
        return sbyy;
    }

    public String getTxfs() {
        return txfs;
    }

    public String getTxje() {
        return txje;
    }

    public String getTxsj() {
        return txsj;
    }

    public String getTxzt() {
        return txzt;
    }
}
