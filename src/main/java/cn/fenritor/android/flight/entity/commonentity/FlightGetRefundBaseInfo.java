package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightGetRefundBaseInfo implements Serializable {
    private String cllx;
    private String ddzt;
    private String spzt;
    private String sqsj;

    public String getCllx() {
        return cllx;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }
}
