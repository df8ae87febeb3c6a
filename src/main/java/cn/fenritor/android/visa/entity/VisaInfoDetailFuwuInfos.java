package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaInfoDetailFuwuInfos implements Serializable {
    private String gy_shbh;
    private String gymc;
    private List<VisaInfoDetailTaocanInfos> tcjh;
    private String xsj;

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public void setGymc(String gymc) {
        this.gymc = gymc;
    }

    public void setTcjh(List<VisaInfoDetailTaocanInfos> tcjh) {
        this.tcjh = tcjh;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }
}
