/*
 * Holds four strings that can all be set, but only ono and otp can be read back here; fee and pri
 * have setters and no getters. Values are stored as given.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class RelatedOrderInfo implements Serializable {
    private String fee;
    private String ono;
    private String otp;
    private String pri;

    public String getOno() {
        return ono;
    }

    public String getOtp() {
        return otp;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }
}
