package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class NearScenery implements Serializable {
    private String jqmc;
    private boolean jqpf;
    private String pj_jqxsj;
    private String tpdz;

    public String getJqmc() {
        return jqmc;
    }

    public boolean getJqpf() {
        return jqpf;
    }

    public String getPj_jqxsj() {
        return pj_jqxsj;
    }

    public String getTpdz() {
        return tpdz;
    }
}
