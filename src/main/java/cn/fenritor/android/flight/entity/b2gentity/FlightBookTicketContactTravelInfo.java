package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightBookTicketContactTravelInfo implements Serializable {
    private String cbzxdh;
    private String hdxh;
    private CharSequence wbsxdm;
    private CharSequence wbsxsm;

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public void setHdxh(String hdxh) {
        this.hdxh = hdxh;
    }

    public void setWbsxdm(CharSequence wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public void setWbsxsm(CharSequence wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
