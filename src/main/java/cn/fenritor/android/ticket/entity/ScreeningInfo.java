package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class ScreeningInfo implements Serializable {
    private String ccid;
    private String ccjssj;
    private String cckssj;

    public String getCcid() {
        return ccid;
    }

    public String getCcjssj() {
        return ccjssj;
    }

    public String getCckssj() {
        return cckssj;
    }
}
