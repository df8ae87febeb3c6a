package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * One entry of the travel diary (getTravelDiary): rq the day, cfcs and ddcs the cities, cpmc what
 * was used (flight, hotel ...), je what it cost.
 */
public class TravelDiary implements Serializable {
    /**
     * Every field is a string as sent.
     */
    private String rq;
    private String cfcs;
    private String ddcs;
    private String cpmc;
    /**
     * Parse je before any sum or comparison.
     */
    private String je;

    public String getRq() {
        return rq;
    }

    public String getCfcs() {
        return cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public String getCpmc() {
        return cpmc;
    }

    public String getJe() {
        return je;
    }
}
