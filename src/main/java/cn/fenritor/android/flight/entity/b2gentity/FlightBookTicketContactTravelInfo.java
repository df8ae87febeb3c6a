/*
 * Four strings, cbzxdh, hdxh, wbsxdm and wbsxsm, each with a plain setter and getter. Instances
 * hang off a booking passenger through FlightBookTicketContactInfo.clxxjh. InternationalTravelInfo
 * treats non-blank wbsxsm text as a violation, but nothing here checks it.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightBookTicketContactTravelInfo implements Serializable {
    private String cbzxdh;
    private String hdxh;
    private String wbsxdm;
    private String wbsxsm;

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getCbzxdh() {
        return cbzxdh;
    }

    public String getHdxh() {
        return hdxh;
    }

    public String getWbsxdm() {
        return wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }
}
