/*
 * Holds one location keyword, either a district with its trading areas or a metro line with its
 * stations. The type code decides which of the two name-and-list pairs the derived getters read.
 * Both getters ignore the other pair entirely.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 位置关键字：行政区及其商圈（fllx 1），或地铁线路及其站点（fllx 6）。
 */
public class KeyWord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fllx;// 分类类型：1行政区商圈，6地铁
    private String xzmc;// 行政区名称
    private ArrayList<TradingArea> syqjh;// 商圈集合
    private String xlmc;// 地铁线路名称
    private ArrayList<MetroStation> zdjh;// 站点集合

    public String getFllx() {
        return fllx;
    }

    public void setFllx(String fllx) {
        this.fllx = fllx;
    }

    public String getXzmc() {
        return xzmc;
    }

    public void setXzmc(String xzmc) {
        this.xzmc = xzmc;
    }

    public ArrayList<TradingArea> getSyqjh() {
        return syqjh;
    }

    public void setSyqjh(ArrayList<TradingArea> syqjh) {
        this.syqjh = syqjh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public ArrayList<MetroStation> getZdjh() {
        return zdjh;
    }

    public void setZdjh(ArrayList<MetroStation> zdjh) {
        this.zdjh = zdjh;
    }

    /**
     * 显示名称：行政区名称或地铁线路名称
     */
    public String getShowName() {
        // Any type other than "6", including a null type, falls back to the district name.
        return "6".equals(fllx) ? xlmc : xzmc;
    }

    /**
     * 选中的商圈名或站点名，没有选中时为空串
     */
    public String getCheckedName() {
        // Returns the first checked entry in list order and skips null entries. A type other than
        // "1" or "6", a null list, or no checked entry all end in the empty string.
        if ("1".equals(fllx) && syqjh != null) {
            for (TradingArea item : syqjh) {
                if (item != null && item.isCheck()) {
                    return item.getSqmc();
                }
            }
        } else if ("6".equals(fllx) && zdjh != null) {
            for (MetroStation item : zdjh) {
                if (item != null && item.isCheck()) {
                    return item.getZdmc();
                }
            }
        }
        return "";
    }

}
