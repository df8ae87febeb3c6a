package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;

public class Hotel implements Serializable {
    private double bdjd;
    private double bdwd;
    private ArrayList<HotelRoom> canChooseHotelRoom;
    private ArrayList<HotelRoom> chooseRms;
    private String jddh;
    private String jddz;
    private String jdid;
    private CharSequence jdzwmc;
    private ArrayList<HotelRoom> rms;
    private String xj;
    private CharSequence xjmc;
    private String xyid;
    private String zdj;

    public void cleanAllChoose() {
        // GEN-STUB
    }

    public double getBdjd() {
        return bdjd;
    }

    public double getBdwd() {
        return bdwd;
    }

    public ArrayList<HotelRoom> getCanChooseHotelRoom() {
        return canChooseHotelRoom;
    }

    public ArrayList<HotelRoom> getChooseRms() {
        return chooseRms;
    }

    public String getJddh() {
        return jddh;
    }

    public String getJddz() {
        return jddz;
    }

    public String getJdid() {
        return jdid;
    }

    public CharSequence getJdzwmc() {
        return jdzwmc;
    }

    public String getXj() {
        return xj;
    }

    public CharSequence getXjmc() {
        return xjmc;
    }

    public String getXyid() {
        return xyid;
    }

    public String getZdj() {
        return zdj;
    }

    public void setBdjd(double bdjd) {
        this.bdjd = bdjd;
    }

    public void setBdwd(double bdwd) {
        this.bdwd = bdwd;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public void setJdzwmc(CharSequence jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public void setRms(ArrayList<HotelRoom> rms) {
        this.rms = rms;
    }

    public void setXjmc(CharSequence xjmc) {
        this.xjmc = xjmc;
    }
}
