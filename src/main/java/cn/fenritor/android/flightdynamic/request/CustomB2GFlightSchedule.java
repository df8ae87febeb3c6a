/*
 * Extends BaseRequest with four strings: hbh, hc, lxdh and qfrq. Each setter only stores its
 * argument and nothing is validated. Blank or null values therefore reach whatever reads the
 * request unchanged.
 */
package cn.fenritor.android.flightdynamic.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CustomB2GFlightSchedule extends BaseRequest {
    private String hbh;
    private String hc;
    private String lxdh;
    private String qfrq;

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setQfrq(String qfrq) {
        this.qfrq = qfrq;
    }


    public String getHbh() {
        return hbh;
    }

    public String getHc() {
        return hc;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getQfrq() {
        return qfrq;
    }
}
