/*
 * Builds the filter groups for an international flight listing from a parsed server response. The
 * groups are airlines, departure and arrival time slots, transit airports, transit counts and fare
 * ranges. getScreenGroupJh is the entry point and calls one builder per group. Each builder
 * returns ScreenChildBase options, where the code is the value sent back and the show value is
 * what the user sees. Every builder ends by calling addBxChildBase, which puts a preselected
 * unrestricted option at index 0. Airline, airport and transit options come from the response
 * lists in the fields, with transit also using the shared travel type and the city cache; the
 * other groups are fixed.
 */
package cn.fenritor.android.flight.response;

import android.text.TextUtils;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightTicketListingInternationalHkgsListInfo;
import cn.fenritor.android.flight.entity.FlightTicketListingInternationalJcListInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票列表（国际）响应实体类
 */
public class FlightTicketListingInternationalResponseInfo extends BaseResponse {
    private String sid; // 会话Id
    /**
     * Each itinerary carries its own leg list. getZzjcjhChildBase reads index 0 of that list as
     * the outbound leg and index 1 as the return leg, and collects transit codes from each leg's
     * segment list.
     */
    private List<FlightTicketListingInternationalInfo> wfhcjh; // 往返航程舱位集合
    private boolean isscreenrequestdata; // 当前数据是否是来源于筛选请求 默认 false
    // 非true时才做筛选条件的运算 true
    private List<FlightTicketListingInternationalHkgsListInfo> hkgsjh; // 航空公司列表
    /**
     * getScreenjcjh reads qfjcjh with flag 0 and ddjcjh with flag 1. Each entry's szm becomes the
     * option code and its jcmc the shown text, and entries missing either value are dropped.
     */
    private List<FlightTicketListingInternationalJcListInfo> qfjcjh; // 出发jc集合
    private List<FlightTicketListingInternationalJcListInfo> ddjcjh; // 到达jc集合

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<FlightTicketListingInternationalInfo> getWfhcjh() {
        return wfhcjh;
    }

    public void setWfhcjh(List<FlightTicketListingInternationalInfo> wfhcjh) {
        this.wfhcjh = wfhcjh;
    }

    public boolean isscreenrequestdata() {
        return isscreenrequestdata;
    }

    public void setIsscreenrequestdata(boolean isscreenrequestdata) {
        this.isscreenrequestdata = isscreenrequestdata;
    }

    public List<FlightTicketListingInternationalHkgsListInfo> getHkgsjh() {
        return hkgsjh;
    }

    public void setHkgsjh(List<FlightTicketListingInternationalHkgsListInfo> hkgsjh) {
        this.hkgsjh = hkgsjh;
    }

    public List<FlightTicketListingInternationalJcListInfo> getQfjcjh() {
        return qfjcjh;
    }

    public void setQfjcjh(List<FlightTicketListingInternationalJcListInfo> qfjcjh) {
        this.qfjcjh = qfjcjh;
    }

    public List<FlightTicketListingInternationalJcListInfo> getDdjcjh() {
        return ddjcjh;
    }

    public void setDdjcjh(List<FlightTicketListingInternationalJcListInfo> ddjcjh) {
        this.ddjcjh = ddjcjh;
    }

    /**
     * 返回分类信息
     * 
     * @return
     */
    public ArrayList<SCreenGroupItem> getScreenGroupJh() {
        // Groups are appended in a fixed order: airline, departure time, arrival time, transit
        // airports, transit count and fare range. Every builder list holds at least the
        // unrestricted option, so each isEmpty check is false and every group is added. The
        // transit groups are added without any check.
        ArrayList<SCreenGroupItem> groupitems = new ArrayList<SCreenGroupItem>();
        ArrayList<ScreenChildBase> screenHkgsjh = getScreenHkgsjh(); // 航空公司
        if (!screenHkgsjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            // Each group's shown text starts as the unrestricted label, which matches the
            // preselected first option that addBxChildBase inserts into its child list.
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("航空公司");
            // Only the airline group sets a screen type, "4"; every other group built here passes
            // an empty string.
            item.setScreenType("4");
            item.setChildata(screenHkgsjh);
            groupitems.add(item);
        }
        ArrayList<ScreenChildBase> screenTimejh = getScreenTimejh(); // 起飞时段
        if (!screenTimejh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("起飞时段");
            item.setScreenType("");
            item.setChildata(screenTimejh);
            groupitems.add(item);
        }
        // This calls the same builder as the departure-time group, so the arrival group holds the
        // same four slots, built as separate objects. Choosing an option in one group therefore
        // does not change the choose flag in the other.
        ArrayList<ScreenChildBase> backscreenTimejh = getScreenTimejh(); // 到达时段
        if (!backscreenTimejh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("到达时段");
            item.setScreenType("");
            item.setChildata(backscreenTimejh);
            groupitems.add(item);
        }
        // This reads a static value shared across the flight code, so the groups depend on the
        // travel type set before the call. With type 2, two transit groups are built, one from
        // each itinerary's first leg (flag 0) and one from its second leg (flag 1). Any other type
        // gives one group built from the first leg only.
        if (CacheFlightCommonData.flighttravle_type == 2) { // 国际往返 包含 出发/到达中转机场
            ArrayList<ScreenChildBase> screenZzjcjh = getScreenZzjcjh(0); // 中转机场
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("出发中转机场");
            item.setScreenType("");
            item.setChildata(screenZzjcjh);
            groupitems.add(item);
            ArrayList<ScreenChildBase> backscreenZzjcjh = getScreenZzjcjh(1); // 中转机场
            SCreenGroupItem backitem = new SCreenGroupItem();
            backitem.setShowgroup("不限"); // 分组显示的内容
            backitem.setGroupType("返回中转机场");
            backitem.setScreenType("");
            backitem.setChildata(backscreenZzjcjh);
            groupitems.add(backitem);
        } else {
            ArrayList<ScreenChildBase> screenZzjcjh = getScreenZzjcjh(0); // 中转机场
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("中转机场");
            item.setScreenType("");
            item.setChildata(screenZzjcjh);
            groupitems.add(item);
        }

        ArrayList<ScreenChildBase> screenZzcsjh = getScreenZzcsjh(); // 中转次数
        if (!screenZzcsjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("中转次数");
            item.setScreenType("");
            item.setChildata(screenZzcsjh);
            groupitems.add(item);
        }
        ArrayList<ScreenChildBase> screenPjjh = getScreenPjjh(); // 票价范围
        if (!screenPjjh.isEmpty()) {
            SCreenGroupItem item = new SCreenGroupItem();
            item.setShowgroup("不限"); // 分组显示的内容
            item.setGroupType("票价范围");
            item.setScreenType("");
            item.setChildata(screenPjjh);
            groupitems.add(item);
        }

        return groupitems;
    }

    /**
     * 起飞时段 圆标A
     * 
     * @return
     */
    public ArrayList<ScreenChildBase> getScreenTimejh() {
        // The four fixed slots are built in index order. After the unrestricted option is
        // inserted, the list has five entries, and the 00:00-06:00 slot sits at index 1 instead of
        // 0.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                ScreenChildBase base = new ScreenChildBase();
                base.setShowValue("凌晨(00:00-06:00)");
                base.setCode("00:00-06:00"); // 传给后台是的传值
                childbaselist.add(base);
            } else if (i == 1) {
                ScreenChildBase base = new ScreenChildBase();
                base.setShowValue("上午(06:00-12:00)");
                base.setCode("06:00-12:00"); // 传给后台是的传值
                childbaselist.add(base);
            } else if (i == 2) {
                ScreenChildBase base = new ScreenChildBase();
                base.setShowValue("下午(12:00-18:00)");
                base.setCode("12:00-18:00"); // 传给后台是的传值
                childbaselist.add(base);
            } else if (i == 3) {
                ScreenChildBase base = new ScreenChildBase();
                base.setShowValue("晚上(18:00-23:59)");
                base.setCode("18:00-23:59"); // 传给后台是的传值
                childbaselist.add(base);
            }
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 机舱子类集合 圆标
     * 
     * @return
     */
    public ArrayList<ScreenChildBase> getScreenCabinjh() {
        // A cabin's position in this list sets its code: economy 0, business 1, first 2. After the
        // unrestricted option is inserted at the front, economy sits at index 1 but still carries
        // code "0".
        List<String> cabinlist = new ArrayList<String>();
        cabinlist.add("经济舱");
        cabinlist.add("公务舱");
        cabinlist.add("头等舱");
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < cabinlist.size(); i++) {
            String s = cabinlist.get(i);
            ScreenChildBase childbase = new ScreenChildBase();
            childbase.setShowValue(s);
            if (i == 0) {
                childbase.setCode("0"); // 传给后台是的传值
            } else if (i == 1) {
                childbase.setCode("1"); // 传给后台是的传值
            } else if (i == 2) {
                childbase.setCode("2"); // 传给后台是的传值
            }
            childbaselist.add(childbase);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 产品子类集合 圆标
     * 
     * @return
     */
    public ArrayList<ScreenChildBase> getScreenCabinProductjh() {
        // Unlike the cabin list, each product option uses its label as its code as well, so the
        // label text itself is the value sent.
        List<String> productchooselist = new ArrayList<String>();
        productchooselist.add("普通");
        productchooselist.add("特惠");
        productchooselist.add("特价");
        productchooselist.add("促销");
        productchooselist.add("尊享");
        productchooselist.add("官网");
        productchooselist.add("OTA");
        productchooselist.add("协议");
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < productchooselist.size(); i++) {
            String product = productchooselist.get(i);
            ScreenChildBase childbase = new ScreenChildBase();
            childbase.setShowValue(product); // 展示的值
            childbase.setCode(product); // 传给后台是的传值
            childbaselist.add(childbase);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 添加不限状态
     * 
     * @param childbaselist
     */
    private void addBxChildBase(ArrayList<ScreenChildBase> childbaselist) {
        // The unrestricted option has an empty code and starts selected. Inserting it at index 0
        // shifts every built option one place to the right. Because every builder here calls this
        // method, none of them ever returns an empty list.
        ScreenChildBase childbase = new ScreenChildBase();
        childbase.setShowValue("不限");
        childbase.setCode("");
        childbase.setChoose(true);
        childbaselist.add(0, childbase);
    }

    /**
     * 航空公司 复选标
     * 
     * @return
     */
    public ArrayList<ScreenChildBase> getScreenHkgsjh() {
        // Options keep the server order of hkgsjh, and entries whose ezm or hkgsjc is empty are
        // skipped. A null or empty list produces only the unrestricted option.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        if (hkgsjh != null && !hkgsjh.isEmpty()) {
            for (int i = 0; i < hkgsjh.size(); i++) {
                FlightTicketListingInternationalHkgsListInfo flightTicketListingInternationalHkgsListInfo = hkgsjh.get(i);
                String ezm = flightTicketListingInternationalHkgsListInfo.getEzm();
                String hkgsjc = flightTicketListingInternationalHkgsListInfo.getHkgsjc();
                if (!TextUtils.isEmpty(ezm) && !TextUtils.isEmpty(hkgsjc)) {
                    ScreenChildBase childbase = new ScreenChildBase();
                    childbase.setCode(ezm);
                    childbase.setShowValue(hkgsjc);
                    childbaselist.add(childbase);
                }
            }
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 中转机场
     * 
     * @param flag
     *            出发中转机场（0）， 返回中转机场（1）
     * @return
     */
    private ArrayList<ScreenChildBase> getScreenZzjcjh(int flag) {
        // A flag other than 0 or 1 adds nothing, leaving only the unrestricted option in the
        // returned list.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        if (flag == 0) {
            getZzjcjhChildBase(childbaselist, 0);
        } else if (flag == 1) {
            getZzjcjhChildBase(childbaselist, 1);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 获取出发/到达机场
     * 
     * @param flag
     *            0是出发机场，1是到达机场
     * @return
     */
    public ArrayList<ScreenChildBase> getScreenjcjh(int flag) {
        // As with the transit builder, any flag other than 0 or 1 leaves only the unrestricted
        // option.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        if (flag == 0) {
            getjcjhChildBase(childbaselist, qfjcjh);
        } else if (flag == 1) {
            getjcjhChildBase(childbaselist, ddjcjh);
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 返回机场集合
     * 
     * @param childbaselist
     * @param jcjh
     */
    private void getjcjhChildBase(ArrayList<ScreenChildBase> childbaselist, List<FlightTicketListingInternationalJcListInfo> jcjh) {
        if (jcjh != null && !jcjh.isEmpty()) {
            for (int i = 0; i < jcjh.size(); i++) {
                FlightTicketListingInternationalJcListInfo filghtTicketListingJcInfo = jcjh.get(i);
                String szm = filghtTicketListingJcInfo.getSzm();
                String jcmc = filghtTicketListingJcInfo.getJcmc();
                if (!TextUtils.isEmpty(szm) && !TextUtils.isEmpty(jcmc)) {
                    ScreenChildBase childbase = new ScreenChildBase();
                    childbase.setCode(szm);
                    childbase.setShowValue(jcmc);
                    childbaselist.add(childbase);
                }
            }
        }
    }

    /**
     * 封装中转机场集合
     * 
     * @param childbaselist
     * @param i
     *            出发中转机场（0）， 返回中转机场（1）
     */
    private void getZzjcjhChildBase(ArrayList<ScreenChildBase> childbaselist, int i) {
        // Works in two passes. The first pass collects distinct transit codes across all
        // itineraries, in first-seen order. The second pass turns each code into an option through
        // the city cache. A null or empty wfhcjh field leaves the list untouched.
        if (wfhcjh != null && !wfhcjh.isEmpty()) {
            List<String> zzCityCode = new ArrayList<String>();
            for (int j = 0; j < wfhcjh.size(); j++) {
                FlightTicketListingInternationalInfo flightTicketListingInternationalInfo = wfhcjh.get(j);
                // This local list shadows the field of the same name. It holds the legs of one
                // itinerary, not the response-level itinerary list.
                List<FlightTicketListingInternationalDCabinInfo> wfhcjh = flightTicketListingInternationalInfo.getWfhcjh();
                if (wfhcjh != null && !wfhcjh.isEmpty()) {
                    if (i == 0) { // 出发中转机场
                        FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(0);
                        List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
                        if (hdjh != null && !hdjh.isEmpty()) {
                            addZzCityCode(zzCityCode, hdjh);
                        }
                    } else { // 返回中转机场
                        // An itinerary with a single leg has no index 1, so it adds nothing to the
                        // return transit list.
                        if (wfhcjh.size() > 1) {
                            FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = wfhcjh.get(1);
                            List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo.getHdjh();
                            if (hdjh != null && !hdjh.isEmpty()) {
                                addZzCityCode(zzCityCode, hdjh);
                            }
                        }
                    }

                }
            }
            if (!zzCityCode.isEmpty()) {
                for (int j = 0; j < zzCityCode.size(); j++) {
                    String zzcitycode = zzCityCode.get(j);
                    // A code the city cache cannot resolve is dropped, so there can be fewer
                    // options than distinct codes. The shown text is the cached city name, while
                    // the code stays the raw segment arrival value.
                    FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(zzcitycode);
                    if (flightCity != null) {
                        ScreenChildBase childbase = new ScreenChildBase();
                        childbase.setCode(zzcitycode);
                        childbase.setShowValue(flightCity.getCityName());
                        childbaselist.add(childbase);
                    }
                }
            }
        }
    }

    /**
     * 添加中转机场三字码 并去重
     * 
     * @param zzCityCode
     * @param hdjh
     */
    private void addZzCityCode(List<String> zzCityCode, List<FlightTicketListingInternationalSCabinInfo> hdjh) {
        // Example: a leg has the segments A→B, B→C and C→D. Indices 0 and 1 are not last, so their
        // arrival codes B and C are added. Index 2 ends at the destination and is skipped. A
        // single-segment leg adds nothing at all.
        if (hdjh != null && !hdjh.isEmpty()) {
            for (int i = 0; i < hdjh.size(); i++) {
                FlightTicketListingInternationalSCabinInfo flightTicketListingInternationalSCabinInfo = hdjh.get(i);
                if (i != (hdjh.size() - 1)) { // 不等于最后一个表示是中转机场
                    String ddjc = flightTicketListingInternationalSCabinInfo.getDdjc();
                    // The contains check keeps each code once across every itinerary and both
                    // calls, scanning the list linearly for each candidate.
                    if (!TextUtils.isEmpty(ddjc) && !zzCityCode.contains(ddjc)) {
                        zzCityCode.add(ddjc);
                    }
                }
            }
        }
    }

    /**
     * 机型小类
     * 
     * @return
     */
    public ArrayList<ScreenChildBase> getScreenjxjh() {
        // The codes here are 1 and 3, not consecutive values, so a code cannot be derived from an
        // option's position in the list.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("1"); // 传给后台是的传值
                childbase.setShowValue("大型飞机");
                childbaselist.add(childbase);
            } else if (i == 1) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("3"); // 传给后台是的传值
                childbase.setShowValue("小型飞机");
                childbaselist.add(childbase);
            }
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 中转次数
     * 
     * @return
     */
    private ArrayList<ScreenChildBase> getScreenZzcsjh() {
        // The code equals the number of transit stops, except that code 3 covers every count above
        // two. After the unrestricted option is inserted, the direct option "0" sits at index 1.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("0"); // 传给后台是的传值
                childbase.setShowValue("直飞");
                childbaselist.add(childbase);
            } else if (i == 1) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("1"); // 传给后台是的传值
                childbase.setShowValue("中转一程");
                childbaselist.add(childbase);
            } else if (i == 2) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("2"); // 传给后台是的传值
                childbase.setShowValue("中转两程");
                childbaselist.add(childbase);
            } else if (i == 3) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("3"); // 传给后台是的传值
                childbase.setShowValue("中转两程以上");
                childbaselist.add(childbase);
            }
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }

    /**
     * 票价范围
     * 
     * @return
     */
    private ArrayList<ScreenChildBase> getScreenPjjh() {
        // Codes 0 to 3 are band indexes, not prices. In the shown text the bands share their end
        // points: 2000 is both the top of band 0 and the bottom of band 1.
        ArrayList<ScreenChildBase> childbaselist = new ArrayList<ScreenChildBase>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("0"); // 传给后台是的传值
                childbase.setShowValue("0-2000");
                childbaselist.add(childbase);
            } else if (i == 1) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("1"); // 传给后台是的传值
                childbase.setShowValue("2000-5000");
                childbaselist.add(childbase);
            } else if (i == 2) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("2"); // 传给后台是的传值
                childbase.setShowValue("5000-10000");
                childbaselist.add(childbase);
            } else if (i == 3) {
                ScreenChildBase childbase = new ScreenChildBase();
                childbase.setCode("3"); // 传给后台是的传值
                childbase.setShowValue("10000以上");
                childbaselist.add(childbase);
            }
        }
        addBxChildBase(childbaselist);
        return childbaselist;
    }
}
