/*
 * Maps a place to a row of the xUtils table rentCarSearchHistory with seven columns. changePoi
 * copies name, dz, csbh, lon and lat into a new HotelPoi, leaving id and model behind. formatShow
 * renders text into a TextView with the first match of a keyword coloured.
 */
package cn.fenritor.android.rentcar.entity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.fenritor.android.hotel.entity.HotelPoi;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用车地点（查询结果或历史）：名称、地址、城市、经纬度；model 记录选点的页面（1 地图选出发地，2 搜索目的地）。
 */
@Table(name = "rentCarSearchHistory")
public class RentCarSearchHistory implements Serializable {
    /**
     * isId = true makes id the primary key column of the table.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "csbh")
    private String csbh;
    @Column(name = "dz")
    private String dz;
    @Column(name = "model")
    private String model;
    @Column(name = "name")
    private String name;
    @Column(name = "lon")
    private String lon;
    @Column(name = "lat")
    private String lat;

    /** 作为选中的地点返回给查询页 */
    public HotelPoi changePoi() {
        HotelPoi poi = new HotelPoi();
        // name goes into the poi's pnm; the two sides use different field names.
        poi.setPnm(name);
        poi.setDz(dz);
        poi.setCsbh(csbh);
        poi.setLon(lon);
        poi.setLat(lat);
        return poi;
    }

    /** 显示 text，其中第一处 keyword 用 color 标出 */
    public void formatShow(String text, TextView tv, String keyword, int color) {
        if (tv == null) {
            return;
        }
        // A null text becomes an empty string, so the view is still overwritten rather than
        // keeping its old content.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // at stays -1 when the keyword is blank, text is null, or indexOf finds no match. Example:
        // text "Park Road" with keyword "Road" gives at 5 and a coloured range of 5 to 9.
        int at = StringUtils.isBlank(keyword) || text == null ? -1 : text.indexOf(keyword);
        if (at >= 0) {
            // The end index is exclusive, so at + keyword.length() covers exactly the match;
            // EXCLUSIVE_EXCLUSIVE stops the colour spreading to text inserted at either edge.
            span.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
