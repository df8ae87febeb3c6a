package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One site parameter of getWebParams: pcd the parameter code, pv1/pv2 its values (e.g. 9016:
 * pv2 = the flight delivery fee; 1002: pv1 = the train booking notice code).
 */
public class WebParma implements Serializable {
    /**
     * The code decides which of pv1 and pv2 carries the value, as the 9016 and 1002 examples show.
     */
    private String pcd;
    private String pv1;
    private String pv2;

    public String getPcd() {
        return pcd;
    }

    public String getPv1() {
        return pv1;
    }

    public String getPv2() {
        return pv2;
    }
}
