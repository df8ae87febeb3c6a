package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightOrderIsEndorseLegChangeFliBean implements Serializable {
    private String cfjc;

    public String getCfjc() {
        return cfjc;
    }

    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }
}
