package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import java.io.Serializable;

public class HotelPoi implements Serializable {
    private String bdjd;
    private String bdwd;
    private String cnm;
    private String csbh;
    private String dz;
    private String lat;
    private String lon;
    private String pnm;
    private String qybm;

    public Dzdx changeToDzdx() {
        // GEN-STUB
        return null;
    }

    public String getCsbh() {
        return csbh;
    }

    public String getDz() {
        return dz;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPnm() {
        return pnm;
    }

    public String getQybm() {
        return qybm;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }
}
