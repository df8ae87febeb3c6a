package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class FlightOrderDetailPassengerInfo implements Serializable {
    private String cbzxdm;
    private String cbzxmc;
    private String cjrid;
    private String cjrlx;
    private String cjrsj;
    private String cjrxm;
    private String wbsxdm;
    private String wbsxsm;
    private String zjhm;
    private String zjlx;

    public Contact changeToContact() {
        // GEN-STUB
        return null;
    }

    public String getCbzxdm() {
        return cbzxdm;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public String getCjrid() {
        return cjrid;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public String getWbsxdm() {
        return wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }
}
