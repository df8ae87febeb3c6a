/*
 * A mutable Serializable bean holding five String values for an order's delivery details, each
 * with a plain getter and setter. No value is validated or converted, so the fee and the phone
 * number stay as whatever text was stored.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 签证订单的签证配送信息
 */
public class VisaOrderDetailpsinfos implements Serializable {
    private String psfs;  // 配送方式
    private String psf;  // 配送费
    private String psdz;  // 配送地址
    private String lxr;  // 收件人
    private String lxdh;  // 联系电话

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getPsf() {
        return psf;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }

    public String getPsdz() {
        return psdz;
    }

    public void setPsdz(String psdz) {
        this.psdz = psdz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }
}
