/*
 * Top level of a three-level nesting. This provider holds a list of VisaInfoDetailTaocanInfos in
 * tcjh, and each of those holds VisaInfoDetailPackageInfo products in qzjh. The starting price is
 * kept as text. The package list is stored and returned as the same object and is null until set.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签证详情中的一个服务商及其套餐
 */
public class VisaInfoDetailFuwuInfos implements Serializable {
    private String gy_shbh;  // 服务商编号
    private String gymc;  // 服务商名称
    private String xsj;  // 起价
    private List<VisaInfoDetailTaocanInfos> tcjh;  // 套餐

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getGymc() {
        return gymc;
    }

    public void setGymc(String gymc) {
        this.gymc = gymc;
    }

    public String getXsj() {
        return xsj;
    }

    public void setXsj(String xsj) {
        this.xsj = xsj;
    }

    public List<VisaInfoDetailTaocanInfos> getTcjh() {
        return tcjh;
    }

    public void setTcjh(List<VisaInfoDetailTaocanInfos> tcjh) {
        this.tcjh = tcjh;
    }
}
