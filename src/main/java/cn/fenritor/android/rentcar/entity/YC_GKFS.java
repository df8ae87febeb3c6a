/*
 * Read-only. yxcs and yxcp are single strings that need splitting on commas, and zero-padded HH:mm
 * values in kssj and jssj order correctly under String.compareTo.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 用车差旅标准的一条管控方式：clbz 标准说明；yxcs 可用城市编号、yxcp 可用产品类型（逗号分隔，空为不限）；
 * kssj-jssj 可用时段（HH:mm，空为不限）。
 */
public class YC_GKFS implements Serializable {
    private String clbz;
    private String yxcs;
    private String yxcp;
    private String kssj;
    private String jssj;

    public String getClbz() {
        return clbz;
    }

    public String getYxcs() {
        return yxcs;
    }

    public String getYxcp() {
        return yxcp;
    }

    public String getKssj() {
        return kssj;
    }

    public String getJssj() {
        return jssj;
    }
}
