package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * One entry of the points history: bz what it was for, xfrq its date, csjf the points it brought
 * ("+100") or took ("-50").
 */
public class PointsDetailsSearch implements Serializable {
    private String bz;
    /**
     * A signed string such as "+100", not a number. Parse it before adding entries up.
     */
    private String csjf;
    private String xfrq;

    public String getBz() {
        return bz;
    }

    public String getCsjf() {
        return csjf;
    }

    public String getXfrq() {
        return xfrq;
    }
}
