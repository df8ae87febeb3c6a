/*
 * Serializable bean of nine string fields of an invoice title. Every field has a getter, but only
 * fplx, fptt and nsrsbh have setters in this class.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/** An invoice title (发票抬头) of the member: number ttbh, type fplx, title, tax number, company address/phone, bank. */
public class CommonInvoiceInfo implements Serializable {
    private String fplx;
    private String fptt;
    private String gsdh;
    private String gsdz;
    /**
     * Read by CommonDeliveryTypeInfo.changeToHotel, which leaves it out when null or empty.
     */
    private String nsrsbh;
    private String psfs;
    private String ttbh;
    private String yhmc;
    private String yhzh;

    public String getFplx() {
        return fplx;
    }

    public String getFptt() {
        return fptt;
    }

    public String getGsdh() {
        return gsdh;
    }

    public String getGsdz() {
        return gsdz;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public String getPsfs() {
        return psfs;
    }

    public String getTtbh() {
        return ttbh;
    }

    public String getYhmc() {
        return yhmc;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }
}
