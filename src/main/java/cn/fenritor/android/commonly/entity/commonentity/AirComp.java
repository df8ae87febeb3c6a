/*
 * Maps one row of the airComps table in the city database through the xUtils column annotations;
 * the xUtils layer fills it and callers read it through plain getters and setters.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 航空公司（城市数据库的 airComps 表）。
 */
@Table(name = "airComps")
public class AirComp implements Serializable {
    /**
     * Fixed so that serialized instances stay readable after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * isId marks id as the table's primary key for the xUtils mapping.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "aircode")
    private String airCode; // 二字码，如 CA
    @Column(name = "airname")
    private String airName; // 全称，如 中国国际航空
    @Column(name = "shotname")
    private String shotName; // 简称，如 国航

    public AirComp() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getAirName() {
        return airName;
    }

    public void setAirName(String airName) {
        this.airName = airName;
    }

    public String getShotName() {
        return shotName;
    }

    public void setShotName(String shotName) {
        this.shotName = shotName;
    }

}
