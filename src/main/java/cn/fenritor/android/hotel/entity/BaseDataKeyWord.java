/*
 * Serializable group of location keywords under one category, holding the category code, the
 * category name and the list of KeyWord entries.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 入住城市的位置关键字分类（商圈、地铁线路），由 getDistrict 返回。
 */
public class BaseDataKeyWord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fllx;// 分类类型：1行政区商圈，6地铁
    private String flmc;// 分类名称
    /**
     * Stays null until setGjzjh is called; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<KeyWord> gjzjh;// 该分类下的关键字

    public String getFllx() {
        return fllx;
    }

    public void setFllx(String fllx) {
        this.fllx = fllx;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public ArrayList<KeyWord> getGjzjh() {
        return gjzjh;
    }

    public void setGjzjh(ArrayList<KeyWord> gjzjh) {
        this.gjzjh = gjzjh;
    }

}
