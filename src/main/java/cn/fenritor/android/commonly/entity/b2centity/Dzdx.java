/*
 * Holds a place as strings and converts it into the shapes two other features use. changeTo builds
 * a new HotelPoi and changeToRent builds a new RentCarSearchHistory, each filled from the current
 * fields at the moment of the call. Only csbh, csmc, dbm, dz, lat and lon have setters; the other
 * fields have getters alone. Neither conversion copies gdlat, gdlon or the jc, cz and zz fields.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * A place of getNearPlace: city (csbh, csmc), address dz, coordinates (lon/lat, Gaode gdlon/gdlat),
 * district qybm, and for a station or airport its codes and names.
 */
public class Dzdx implements Serializable {
    /**
     * All fields are strings, coordinates included, so any numeric use of lon or lat needs parsing
     * by the caller.
     */
    private String csbh;
    private String csmc;
    private String czjd;
    private String czwd;
    private String czzdid;
    private String dbm;
    private String dz;
    private String gdlat;
    private String gdlon;
    private String jcbm;
    private String jcckdh;
    private String jcckmc;
    private String jcjd;
    private String jcmc;
    private String jcwd;
    private String jczdid;
    private String lat;
    private String lon;
    private String qybm;
    private String zzbm;
    private String zzmc;

    /** The place as a hotel/map point (name and address = its address). */
    public HotelPoi changeTo() {
        HotelPoi poi = new HotelPoi();
        // Both the point's name and its address take dz, so a place whose dz is null yields a
        // point with neither.
        poi.setPnm(dz);
        poi.setDz(dz);
        poi.setCsbh(csbh);
        poi.setCnm(csmc);
        // csmc and qybm reach the point here; changeToRent passes neither of them on.
        poi.setQybm(qybm);
        // Plain lon and lat are copied, not gdlon and gdlat.
        poi.setLon(lon);
        poi.setLat(lat);
        return poi;
    }

    /** The place as an entry of the car search's place list. */
    public RentCarSearchHistory changeToRent() {
        RentCarSearchHistory history = new RentCarSearchHistory();
        // StringUtils.isNotBlank is false for null, empty and whitespace-only text. So dbm "X"
        // gives the name "X", while a null dbm, or a dbm of "  ", gives dz as the name.
        history.setName(StringUtils.isNotBlank(dbm) ? dbm : dz);
        // The address stays dz even when the name came from dbm.
        history.setDz(dz);
        history.setCsbh(csbh);
        history.setLon(lon);
        history.setLat(lat);
        return history;
    }

    public String getCsbh() {
        return csbh;
    }

    public String getCsmc() {
        return csmc;
    }

    public String getCzjd() {
        return czjd;
    }

    public String getCzwd() {
        return czwd;
    }

    public String getCzzdid() {
        return czzdid;
    }

    public String getDbm() {
        return dbm;
    }

    public String getDz() {
        return dz;
    }

    public String getGdlat() {
        return gdlat;
    }

    public String getGdlon() {
        return gdlon;
    }

    public String getJcbm() {
        return jcbm;
    }

    public String getJcckdh() {
        return jcckdh;
    }

    public String getJcckmc() {
        return jcckmc;
    }

    public String getJcjd() {
        return jcjd;
    }

    public String getJcmc() {
        return jcmc;
    }

    public String getJcwd() {
        return jcwd;
    }

    public String getJczdid() {
        return jczdid;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getQybm() {
        return qybm;
    }

    public String getZzbm() {
        return zzbm;
    }

    public String getZzmc() {
        return zzmc;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public void setDbm(String dbm) {
        this.dbm = dbm;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
