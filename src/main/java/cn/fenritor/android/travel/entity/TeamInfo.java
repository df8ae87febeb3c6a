package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TeamInfo implements Serializable {
    private String etjg;
    private String kdsl;

    public String getEtjg() {
        return etjg;
    }

    public String getKdsl() {
        return kdsl;
    }
}
