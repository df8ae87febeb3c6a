/*
 * Read-only Serializable holder of four Strings; TravelChooseDateFragment parses kdsl as an int
 * and cuts cfrq after its fifth character, so both must keep that shape.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 线路的一个团期：出发日期、成人价、儿童价、可订数量
 */
public class TeamInfo implements Serializable {
    private String cfrq;
    private String crjg;
    private String etjg;
    private String kdsl;

    public String getCfrq() {
        return cfrq;
    }

    public String getCrjg() {
        return crjg;
    }

    public String getEtjg() {
        return etjg;
    }

    public String getKdsl() {
        return kdsl;
    }
}
