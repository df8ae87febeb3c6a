/*
 * Serializable scenery item with read-only string fields filled by parsing. The adapters check
 * jqpf, pj_jqxsj and jl for blank values before adding units such as 分, ¥…起 and km, so a missing
 * value shows as empty text.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 景点列表中的一个景点：编号、名称、评分、最低售价、图片、地址和离查询点的距离
 */
public class NearScenery implements Serializable {
    private String jqid;
    private String jqmc;
    private String jqpf;
    private String pj_jqxsj;
    private String tpdz;
    private String jqdz;
    private String jl;

    public String getJqid() {
        return jqid;
    }

    public String getJqmc() {
        return jqmc;
    }

    public String getJqpf() {
        return jqpf;
    }

    public String getPj_jqxsj() {
        return pj_jqxsj;
    }

    public String getTpdz() {
        return tpdz;
    }

    public String getJqdz() {
        return jqdz;
    }

    public String getJl() {
        return jl;
    }
}
