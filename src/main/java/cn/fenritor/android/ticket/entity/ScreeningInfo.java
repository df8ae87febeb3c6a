/*
 * Serializable, read-only session record. Its times and remaining count are kept as strings, so
 * any comparison or arithmetic needs parsing by the caller.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 场次：编号、开始结束时间、余票
 */
public class ScreeningInfo implements Serializable {
    private String ccid;
    private String ccjssj;
    private String cckssj;
    private String sysl;

    public String getCcid() {
        return ccid;
    }

    public String getCcjssj() {
        return ccjssj;
    }

    public String getCckssj() {
        return cckssj;
    }

    public String getSysl() {
        return sysl;
    }
}
