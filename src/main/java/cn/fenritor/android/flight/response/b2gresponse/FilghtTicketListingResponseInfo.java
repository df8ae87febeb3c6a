/*
 * Carries the session string sid and the list hbjh, and turns that list into the four filter
 * groups that SCREEN_GROUPS names. Each call to getScreenGroupJh reads hbjh afresh, builds new
 * lists and looks airline and airport codes up in the CacheFlightCityCompose singleton. The
 * private helpers child and group wrap the values into ScreenChildBase and SCreenGroupItem
 * objects.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the domestic flight search (searchTicket, searchChangeTicket): the session id and one
 * entry per flight with its lowest cabin.
 */
public class FilghtTicketListingResponseInfo extends BaseResponse {
    /** Groups of the domestic filter, in this order; screen results are matched by index. */
    public static final String[] SCREEN_GROUPS = {"航空公司", "起飞时段", "出发机场", "到达机场"};

    private String sid;
    /**
     * May be null. getScreenGroupJh then still returns all four groups, each holding its chosen
     * "不限" entry, and the time group also holds its four fixed slots.
     */
    private List<FilghtTicketListingInfo> hbjh;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<FilghtTicketListingInfo> getHbjh() {
        return hbjh;
    }

    public void setHbjh(List<FilghtTicketListingInfo> hbjh) {
        this.hbjh = hbjh;
    }

    /**
     * The filter groups built from the flights: airlines, departure periods, departure and
     * arrival airports. Each group starts with a chosen "不限" entry.
     */
    public ArrayList<SCreenGroupItem> getScreenGroupJh() {
        ArrayList<SCreenGroupItem> groupitems = new ArrayList<SCreenGroupItem>();
        // Distinct codes are kept in first-seen order; for example, flights with hkgs "A", "B",
        // "A" leave ["A", "B"] here.
        List<String> hkgs = new ArrayList<String>();
        List<String> cfjc = new ArrayList<String>();
        List<String> ddjc = new ArrayList<String>();
        if (hbjh != null) {
            for (int i = 0; i < hbjh.size(); i++) {
                FilghtTicketListingInfo info = hbjh.get(i);
                addDistinct(hkgs, info.getHkgs());
                addDistinct(cfjc, info.getCfjc());
                addDistinct(ddjc, info.getDdjc());
            }
        }
        // Display names come from the cache. When a lookup returns null or empty, the raw code is
        // shown instead, so a code missing from the cache still appears.
        CacheFlightCityCompose compose = CacheFlightCityCompose.getInstance();
        ArrayList<ScreenChildBase> hkgschild = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < hkgs.size(); i++) {
            String name = compose.getAirComp(hkgs.get(i));
            // The child's code is the raw hkgs value whatever name is shown.
            hkgschild.add(child(TextUtils.isEmpty(name) ? hkgs.get(i) : name, hkgs.get(i)));
        }
        // Only the airline group gets screen type "4"; the other three groups pass an empty one.
        groupitems.add(group(SCREEN_GROUPS[0], "4", hkgschild));
        ArrayList<ScreenChildBase> timechild = new ArrayList<ScreenChildBase>();
        // The time slots are fixed and do not depend on hbjh, so this group is filled even when
        // there are no flights.
        timechild.add(child("凌晨(00:00-06:00)", "00:00-06:00"));
        timechild.add(child("上午(06:00-12:00)", "06:00-12:00"));
        timechild.add(child("下午(12:00-18:00)", "12:00-18:00"));
        timechild.add(child("晚上(18:00-23:59)", "18:00-23:59"));
        groupitems.add(group(SCREEN_GROUPS[1], "", timechild));
        ArrayList<ScreenChildBase> cfjcchild = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < cfjc.size(); i++) {
            // Airports are looked up with getAirport rather than getAirComp, with the same
            // fallback to the raw code.
            String name = compose.getAirport(cfjc.get(i));
            cfjcchild.add(child(TextUtils.isEmpty(name) ? cfjc.get(i) : name, cfjc.get(i)));
        }
        groupitems.add(group(SCREEN_GROUPS[2], "", cfjcchild));
        ArrayList<ScreenChildBase> ddjcchild = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < ddjc.size(); i++) {
            String name = compose.getAirport(ddjc.get(i));
            ddjcchild.add(child(TextUtils.isEmpty(name) ? ddjc.get(i) : name, ddjc.get(i)));
        }
        groupitems.add(group(SCREEN_GROUPS[3], "", ddjcchild));
        // The result always has four groups in SCREEN_GROUPS order: airlines at 0, time slots at
        // 1, departure airports at 2, arrival airports at 3.
        return groupitems;
    }

    /**
     * Skips null or empty values and any value already present.
     */
    private static void addDistinct(List<String> list, String value) {
        if (!TextUtils.isEmpty(value) && !list.contains(value)) {
            list.add(value);
        }
    }

    private static ScreenChildBase child(String show, String code) {
        ScreenChildBase childbase = new ScreenChildBase();
        childbase.setShowValue(show);
        childbase.setCode(code);
        return childbase;
    }

    /**
     * Mutates childs by inserting the chosen "不限" entry at index 0. With two airlines, for
     * example, the airline group ends up with three children, "不限" first. Calling this twice on
     * one list would insert a second entry.
     */
    private static SCreenGroupItem group(String type, String screentype, ArrayList<ScreenChildBase> childs) {
        ScreenChildBase bx = child("不限", "");
        bx.setChoose(true);
        childs.add(0, bx);
        SCreenGroupItem item = new SCreenGroupItem();
        item.setShowgroup("不限");
        item.setGroupType(type);
        item.setScreenType(screentype);
        item.setChildata(childs);
        return item;
    }
}
