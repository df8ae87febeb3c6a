package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class SceneryDetailsResponse extends BaseResponse {
    private String jdpf;
    private String jqid;
    private String jqjd;
    private String jqjj;
    private String jqmc;
    private String jqwd;
    private String pj_jqxsj;
    private String sfsc;
    private String sscs;
    private List tplb;
    private String ztbh;

    public String getJdpf() {
        return jdpf;
    }

    public String getJqid() {
        return jqid;
    }

    public String getJqjd() {
        return jqjd;
    }

    public String getJqjj() {
        return jqjj;
    }

    public String getJqmc() {
        return jqmc;
    }

    public String getJqwd() {
        return jqwd;
    }

    public String getPj_jqxsj() {
        return pj_jqxsj;
    }

    public String getSfsc() {
        return sfsc;
    }

    public String getSscs() {
        return sscs;
    }

    public List getTplb() {
        return tplb;
    }

    public String getZtbh() {
        return ztbh;
    }
}
