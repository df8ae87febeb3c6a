package cn.fenritor.android.pay.request;

import android.os.Bundle;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.pay.entity.OrderInfo;
import java.io.Serializable;
import java.util.ArrayList;

public class PayRequest extends BaseRequest {
    private String czlx;
    private Serializable ddlist;
    private String jylsh;
    private Bundle orderNumber;
    private boolean price;
    private String spmc;
    private String spms;
    private String zffsid;
    private String zfzje;

    public void formatB2GCLLX(String p0) {
        // GEN-STUB
    }

    public Serializable getDdlist() {
        return ddlist;
    }

    public String getJylsh() {
        return jylsh;
    }

    public Bundle getOrderNumber() {
        return orderNumber;
    }

    public boolean getPrice() {
        return price;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setDdlist(Serializable ddlist) {
        this.ddlist = ddlist;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public void setSpms(String spms) {
        this.spms = spms;
    }

    public void setZffsid(String zffsid) {
        this.zffsid = zffsid;
    }

    public void setZfzje(String zfzje) {
        this.zfzje = zfzje;
    }
}
