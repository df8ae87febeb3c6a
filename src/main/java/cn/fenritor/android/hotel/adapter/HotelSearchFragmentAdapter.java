/*
 * Holds a title list and a fragment list exactly as passed, without copying them or checking that
 * their sizes match. Both getters return the same list objects, so later changes made by the
 * caller show through.
 */
package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.Fragment;
import java.util.ArrayList;

/**
 * 标签标题与页面（Fragment）的配对，交给 HorizontalScrollToolButtom.setAdapter 生成标签和页面。
 */
public class HotelSearchFragmentAdapter {
    private final ArrayList<String> titles;
    private final ArrayList<Fragment> fragments;

    public HotelSearchFragmentAdapter(ArrayList<String> titles, ArrayList<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }
}
