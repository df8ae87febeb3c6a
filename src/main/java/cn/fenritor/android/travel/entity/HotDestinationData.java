/*
 * Pairs a flmc name with a list of TravelKeywordHotCityinfos, both fixed at construction; getCitys
 * returns the stored list itself, so a caller changing it changes this object.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按分类分组的目的地
 */
public class HotDestinationData implements Serializable {
    private String flmc;
    private ArrayList<TravelKeywordHotCityinfos> citys;

    public HotDestinationData(String flmc, ArrayList<TravelKeywordHotCityinfos> citys) {
        this.flmc = flmc;
        this.citys = citys;
    }

    public String getFlmc() {
        return flmc;
    }

    public ArrayList<TravelKeywordHotCityinfos> getCitys() {
        return citys;
    }
}
