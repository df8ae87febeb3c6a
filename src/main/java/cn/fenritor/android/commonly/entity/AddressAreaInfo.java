/*
 * Serializable bean holding an area's name and its ID as strings; the four accessors only read or
 * write the fields, with no checks.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class AddressAreaInfo implements Serializable {
    private String area;
    private String areaID;

    public String getArea() {
        return area;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
