/*
 * Holds a postal contact as thirteen strings, with a setter for every field. Only nine have
 * getters, so area, city, province and expressinfo can be set but not read back through this
 * class.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class AddressInfo implements Serializable {
    /**
     * add and address are separate fields with separate accessors; setting one does not change the
     * other.
     */
    private String add;
    private String address;
    private String area;
    private String areaCode;
    private String city;
    private String cityCode;
    private String expressinfo;
    private String id;
    private String nm;
    /**
     * pcd is stored apart from province, city and area, so nothing here keeps it in step with
     * them.
     */
    private String pcd;
    /**
     * The field and its accessors are spelled proviceCode, without the n; keep that spelling when
     * calling them.
     */
    private String proviceCode;
    private String province;
    private String tel;

    public String getAdd() {
        return add;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getId() {
        return id;
    }

    public String getNm() {
        return nm;
    }

    public String getPcd() {
        return pcd;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getTel() {
        return tel;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setExpressinfo(String expressinfo) {
        this.expressinfo = expressinfo;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setPcd(String pcd) {
        this.pcd = pcd;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setId(String id) {
        this.id = id;
    }
}
