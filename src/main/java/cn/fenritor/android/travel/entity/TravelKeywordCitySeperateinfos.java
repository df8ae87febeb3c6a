/*
 * Read-only pairing of a flmc name with its rmmddjh list of TravelKeywordHotCityinfos; getRmmddjh
 * returns the list itself, which may be null.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 热门目的地的一个分类：分类名称和其中的目的地
 */
public class TravelKeywordCitySeperateinfos implements Serializable {
    private String flmc;
    private ArrayList<TravelKeywordHotCityinfos> rmmddjh;

    public String getFlmc() {
        return flmc;
    }

    public ArrayList<TravelKeywordHotCityinfos> getRmmddjh() {
        return rmmddjh;
    }
}
