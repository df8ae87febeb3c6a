package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class AgainStandardHotel implements Serializable {
    private String clbz;
    private String rzrxm;

    public String getClbz() {
        return clbz;
    }

    public void getGkfs() {
        // GEN-STUB
    }

    public String getRzrxm() {
        return rzrxm;
    }
}
