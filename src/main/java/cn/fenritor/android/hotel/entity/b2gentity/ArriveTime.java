package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class ArriveTime implements Serializable {
    private String sjsm;
    private boolean zwsj;
    private boolean zzsj;

    public String getSjsm() {
        return sjsm;
    }

    public boolean getZwsj() {
        return zwsj;
    }

    public boolean getZzsj() {
        return zzsj;
    }

    public void setSjsm(String sjsm) {
        this.sjsm = sjsm;
    }

    public void setZwsj(boolean zwsj) {
        this.zwsj = zwsj;
    }

    public void setZzsj(boolean zzsj) {
        this.zzsj = zzsj;
    }
}
