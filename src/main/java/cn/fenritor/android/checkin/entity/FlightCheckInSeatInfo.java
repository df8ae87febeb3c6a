package cn.fenritor.android.checkin.entity;

import java.io.Serializable;

/** One seat of the seat map: row pai, letter lie, seat number zwh and state zt (0 free, 1 taken). */
public class FlightCheckInSeatInfo implements Serializable {
    private String zwh;
    /**
     * pai is the only int field. It reads 0 until set, while the String fields read null.
     */
    private int pai;
    private String lie;
    /**
     * zt is text ("0" or "1"), so compare it with equals.
     */
    private String zt;

    public String getZwh() {
        return zwh;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }

    public int getPai() {
        return pai;
    }

    public void setPai(int pai) {
        this.pai = pai;
    }

    public String getLie() {
        return lie;
    }

    public void setLie(String lie) {
        this.lie = lie;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
