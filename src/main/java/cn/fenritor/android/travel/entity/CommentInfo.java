/*
 * Holds four String fields with getters only; nothing in the class assigns them, so each stays
 * null until filled from outside.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 线路点评：点评人、时间、评分、内容
 */
public class CommentInfo implements Serializable {
    private String dpr;
    private String dpsj;
    private String pf;
    private String dpnr;

    public String getDpr() {
        return dpr;
    }

    public String getDpsj() {
        return dpsj;
    }

    public String getPf() {
        return pf;
    }

    public String getDpnr() {
        return dpnr;
    }
}
