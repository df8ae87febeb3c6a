package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.List;

public class TrainCcdx implements Serializable {
    private String cch;
    private String cfsj;
    private String cfzd;
    private String cfzw;
    private String ddsj;
    private String ddzd;
    private String ddzw;
    private String lch;
    private String pxjg;
    private String sfyd;
    private String sfzd;
    private String tsyy;
    private String yxsj;
    private String yxts;
    private String zdzd;
    private List<TrainZwdx> zwjh;

    public String getCch() {
        return cch;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getCfzd() {
        return cfzd;
    }

    public String getCfzw() {
        return cfzw;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getDdzd() {
        return ddzd;
    }

    public String getDdzw() {
        return ddzw;
    }

    public String getLch() {
        return lch;
    }

    public String getPxjg() {
        return pxjg;
    }

    public String getSfyd() {
        return sfyd;
    }

    public String getSfzd() {
        return sfzd;
    }

    public String getTsyy() {
        return tsyy;
    }

    public String getYxsj() {
        return yxsj;
    }

    public String getYxts() {
        return yxts;
    }

    public String getZdzd() {
        return zdzd;
    }

    public List<TrainZwdx> getZwjh() {
        return zwjh;
    }
}
