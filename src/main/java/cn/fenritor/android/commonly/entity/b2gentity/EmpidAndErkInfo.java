/*
 * Holds two pairs of strings, appendempid with appenderk and minempid with minerk, through setters
 * only; nothing here checks that both values of a pair are set together.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class EmpidAndErkInfo implements Serializable {
    private String appendempid;
    private String appenderk;
    private String minempid;
    private String minerk;

    public void setAppendempid(String appendempid) {
        this.appendempid = appendempid;
    }

    public void setAppenderk(String appenderk) {
        this.appenderk = appenderk;
    }

    public void setMinempid(String minempid) {
        this.minempid = minempid;
    }

    public void setMinerk(String minerk) {
        this.minerk = minerk;
    }
}
