package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelRoom implements Serializable {
    private List<RoomRatePlan> canChoosedRp;
    private ArrayList<RoomRatePlan> choosedRp;
    private boolean fullRoom;
    private String fxid;
    private CharSequence fxmc;
    private Serializable fxzdj;
    private String fxzt;
    private List<RoomRatePlan> jgjhlb;
    private String mj;
    private int tjrs;

    public List<RoomRatePlan> getCanChoosedRp() {
        return canChoosedRp;
    }

    public ArrayList<RoomRatePlan> getChoosedRp() {
        return choosedRp;
    }

    public String getFxid() {
        return fxid;
    }

    public CharSequence getFxmc() {
        return fxmc;
    }

    public Serializable getFxzdj() {
        return fxzdj;
    }

    public String getFxzt() {
        return fxzt;
    }

    public List<RoomRatePlan> getJgjhlb() {
        return jgjhlb;
    }

    public String getMj() {
        return mj;
    }

    public int getTjrs() {
        return tjrs;
    }

    public boolean isFullRoom() {
        return fullRoom;
    }
}
