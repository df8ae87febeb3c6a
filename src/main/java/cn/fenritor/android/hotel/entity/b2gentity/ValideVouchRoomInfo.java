/*
 * One rate plan in a guarantee-check result, giving its room count, guarantee amount and guarantee
 * rule as unparsed strings.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * 担保校验结果中的一个价格计划
 */
public class ValideVouchRoomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String jgjhid;// 价格计划ID
    /**
     * The room count is a string, so it has to be parsed before any arithmetic with the amount.
     */
    private String fjsl;// 房间数
    private String dbje;// 该计划的担保金额
    private String dbgz;// 担保规则

    public String getJgjhid() {
        return jgjhid;
    }

    public void setJgjhid(String jgjhid) {
        this.jgjhid = jgjhid;
    }

    public String getFjsl() {
        return fjsl;
    }

    public void setFjsl(String fjsl) {
        this.fjsl = fjsl;
    }

    public String getDbje() {
        return dbje;
    }

    public void setDbje(String dbje) {
        this.dbje = dbje;
    }

    public String getDbgz() {
        return dbgz;
    }

    public void setDbgz(String dbgz) {
        this.dbgz = dbgz;
    }

}
