package cn.fenritor.android.flight.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One flight search of the history strip, stored in the history database. Multi-city searches
 * keep their cities, flags and dates comma-separated, one per leg; a round trip keeps both dates
 * in cfsj. cleanButton marks the extra "全部清除" entry and is not stored.
 */
@Table(name = "flightBtnSearchHistory")
public class FlightBtnSearchHistory implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    /**
     * For multi-city searches, this and the other city columns hold one comma-separated entry per
     * leg. Entries line up by index across columns, so they must be written together.
     */
    @Column(name = "cfcscode")
    private String cfcscode;
    @Column(name = "cfcsgngj")
    private String cfcsgngj;
    @Column(name = "cfcsname")
    private String cfcsname;
    /**
     * For a round trip both dates share this one column, so readers must split it before parsing a
     * date.
     */
    @Column(name = "cfsj")
    private String cfsj;
    private boolean cleanButton;
    @Column(name = "ddcscode")
    private String ddcscode;
    @Column(name = "ddcsgngj")
    private String ddcsgngj;
    @Column(name = "ddcsname")
    private String ddcsname;
    @Column(name = "flighttraveltype")
    private int flighttraveltype;
    /** When the search was made, yyyy-MM-dd HH:mm:ss; the newest entries are shown first. */
    @Column(name = "searchtime")
    private String searchtime;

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

    public void setCfcscode(String cfcscode) {
        this.cfcscode = cfcscode;
    }

    public void setCfcsgngj(String cfcsgngj) {
        this.cfcsgngj = cfcsgngj;
    }

    public void setCfcsname(String cfcsname) {
        this.cfcsname = cfcsname;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setDdcscode(String ddcscode) {
        this.ddcscode = ddcscode;
    }

    public void setDdcsgngj(String ddcsgngj) {
        this.ddcsgngj = ddcsgngj;
    }

    public void setDdcsname(String ddcsname) {
        this.ddcsname = ddcsname;
    }

    public void setFlighttraveltype(int flighttraveltype) {
        this.flighttraveltype = flighttraveltype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Text order matches time order only while every value keeps the zero-padded yyyy-MM-dd
     * HH:mm:ss form; e.g. "2:05" in place of "02:05" would sort wrongly.
     */
    public String getSearchtime() {
        return searchtime;
    }

    public void setSearchtime(String searchtime) {
        this.searchtime = searchtime;
    }
}
