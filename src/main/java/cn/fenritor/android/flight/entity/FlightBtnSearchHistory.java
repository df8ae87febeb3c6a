package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightBtnSearchHistory implements Serializable {
    private String cfcscode;
    private String cfcsgngj;
    private String cfcsname;
    private String cfsj;
    private boolean cleanButton;
    private String ddcscode;
    private String ddcsgngj;
    private String ddcsname;
    private int flighttraveltype;

    public String getCfcscode() {
        return cfcscode;
    }

    public String getCfcsgngj() {
        return cfcsgngj;
    }

    public String getCfcsname() {
        return cfcsname;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getDdcscode() {
        return ddcscode;
    }

    public String getDdcsgngj() {
        return ddcsgngj;
    }

    public String getDdcsname() {
        return ddcsname;
    }

    public int getFlighttraveltype() {
        return flighttraveltype;
    }

    public boolean isCleanButton() {
        return cleanButton;
    }

    public void setCleanButton(boolean cleanButton) {
        this.cleanButton = cleanButton;
    }
}
