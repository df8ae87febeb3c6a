/*
 * Holds the server's reply to cancelling a special order as seven String fields with plain getters
 * and setters that never parse or check anything. Every value, including cost and the fee, stays
 * null until set, and any arithmetic needs the caller to parse it first.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CARB2CCancelSpecialOrderResponse extends BaseResponse {
    /**
     * tgdh also appears on the special order detail response, with the same name and String type.
     */
    private String tgdh;
    /**
     * 手续费
     */
    private String sxf;
    private String sfkf;
    private String cost;
    private String kfsm;
    private String sfqx;
    /**
     * 手续费id
     */
    private String sxfid;

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getSfkf() {
        return sfkf;
    }

    public void setSfkf(String sfkf) {
        this.sfkf = sfkf;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getKfsm() {
        return kfsm;
    }

    public void setKfsm(String kfsm) {
        this.kfsm = kfsm;
    }

    public String getSfqx() {
        return sfqx;
    }

    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }

    public String getSxfid() {
        return sxfid;
    }

    public void setSxfid(String sxfid) {
        this.sxfid = sxfid;
    }
}
