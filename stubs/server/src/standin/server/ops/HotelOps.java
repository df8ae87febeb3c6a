package standin.server.ops;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;
import standin.server.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations of the hotel module (seed: data/hotel.json).
 *
 * Hotel orders are Store orders of type "hotel" (numbers JD...); refund orders are of type
 * "hotelRefund" (numbers TF...) with the hotel order as parent.
 * Hotel order states: 0 待支付, 1 已确认, 2 已取消, 3 已退房. A prepaid order that the Store marks
 * paid counts as 1.
 * Refund order states (tdzt): 0 待审核, 1 审核通过, 2 已退款, 3 已拒绝, 4 审批中.
 * Approval (B2G business trips) is kept in the order's field "vipzt": 0 待送审, 4 审批中,
 * 1 审批通过, 2 审批不通过, 5 无需审批; the shared approval ops (send for approval, approveOrder)
 * set it on the order they are given.
 */
public class HotelOps implements Ops {
    static final String TYPE = "hotel";
    static final String TYPE_REFUND = "hotelRefund";

    @Override
    public void register(Registry r) {
        r.on(this::baseData, "HOTEL_B2C_getHotelBaseDataList", "HOTEL_B2G_getHotelBaseDataList");
        r.on(this::district, "HOTEL_B2C_getDistrict", "HOTEL_B2G_getDistrict");
        r.on(this::hotelList, "HOTEL_B2C_getHotelList", "HOTEL_B2G_getHotelList");
        r.on("HOTEL_B2G_xyjdlb", this::agreementList);
        r.on(this::hotelInfo, "HOTEL_B2C_getHotelInfo", "HOTEL_B2G_getHotelInfo");
        r.on(this::roomList, "HOTEL_B2C_getRoomList", "HOTEL_B2G_getRoomList");
        r.on("HOTEL_B2G_xyjdjg", this::agreementRoomList);
        r.on(this::arriveTime, "HOTEL_B2C_getArriveTime", "HOTEL_B2G_getArriveTime");
        r.on("HOTEL_B2G_getViolation", this::violation);
        r.on(this::valideVouch, "HOTEL_B2C_valideVouch", "HOTEL_B2G_valideVouch");
        r.on(this::orderCreate, "HOTEL_B2C_orderCreate", "HOTEL_B2G_orderCreate");
        r.on(this::orderList, "HOTEL_B2C_getHoteOrderList", "HOTEL_B2G_getHoteOrderList");
        r.on(this::orderInfo, "HOTEL_B2C_getHoteOrderInfo", "HOTEL_B2G_getHoteOrderInfo");
        r.on(this::orderCancel, "HOTEL_B2C_orderCancel", "HOTEL_B2G_orderCancel");
        r.on(this::refundPrice, "HOTEL_B2C_getHoteRefundPrice", "HOTEL_B2G_getHoteRefundPrice");
        r.on(this::refundOrder, "HOTEL_B2C_refundOrder", "HOTEL_B2G_refundOrder");
        r.on(this::refundOrderList, "HOTEL_B2C_getHoteRefundOrderList", "HOTEL_B2G_getHoteRefundOrderList");
        r.on(this::refundOrderInfo, "HOTEL_B2C_getHoteRefundOrderInfo", "HOTEL_B2G_getHoteRefundOrderInfo");
        r.on(this::usualHotel, "HOTEL_B2C_getUsualhotel", "HOTEL_B2G_getUsualhotel");
    }

    // ------------------------------------------------------------------ seed helpers

    private static Rec hotel(Call c, String jdid) {
        Rec h = c.seed.find("hotels", "jdid", jdid);
        if (h == null) {
            throw new Fail("酒店不存在: " + jdid);
        }
        return h;
    }

    /** The hotel is in the requested city: same code, or the city the code names (by name or any code). */
    private static boolean inCity(Call c, Rec hotel, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        if (city.trim().equalsIgnoreCase(hotel.s("cityCode")) || city.trim().equals(hotel.s("cityName"))) {
            return true;
        }
        Rec seedCity = c.seed.city(city);
        if (seedCity == null) {
            return false;
        }
        if (hotel.s("cityName") != null && hotel.s("cityName").equals(seedCity.s("name"))) {
            return true;
        }
        for (String f : new String[]{"code", "airCode", "hotelCode", "trainCode"}) {
            if (seedCity.s(f) != null && seedCity.s(f).equalsIgnoreCase(hotel.s("cityCode"))) {
                return true;
            }
        }
        return false;
    }

    /** The nights of a stay: every date from check-in up to the day before check-out. */
    private static List<String> nights(String rzrq, String ldrq) {
        List<String> out = new ArrayList<>();
        int n = Util.daysBetween(rzrq, ldrq);
        for (int i = 0; i < n; i++) {
            out.add(Util.addDays(rzrq, i));
        }
        return out;
    }

    /** Checks the stay dates: readable, check-out after check-in, check-in not before yesterday (early-morning stays). */
    private static List<String> stay(String rzrq, String ldrq) {
        if (Util.parseDate(rzrq) == null || Util.parseDate(ldrq) == null) {
            throw new Fail("请选择入住和离店日期");
        }
        if (Util.daysBetween(rzrq, ldrq) <= 0) {
            throw new Fail("离店日期必须晚于入住日期");
        }
        if (Util.daysBetween(Util.today(), rzrq) < -1) {
            throw new Fail("入住日期不能早于今天");
        }
        if (Util.daysBetween(rzrq, ldrq) > 30) {
            throw new Fail("入住天数不能超过30天");
        }
        return nights(rzrq, ldrq);
    }

    /** A night's price: Friday and Saturday nights cost 20% more; the agreement discount applies. */
    private static double nightPrice(Rec plan, String date, double discount) {
        int w = Util.weekday(date);
        double p = plan.d("price") * (w == 5 || w == 6 ? 1.2 : 1.0) * discount;
        return Math.round(p);
    }

    private static double firstNight(Rec plan, String rzrq, double discount) {
        return nightPrice(plan, rzrq, discount);
    }

    /** Rooms of a plan already taken on a date by orders that still stand. */
    private static int booked(Call c, String jdid, String jhid, String date) {
        int n = 0;
        for (Store.Order o : c.store.orders(o -> TYPE.equals(o.type))) {
            Rec f = o.fields();
            if (o.closed() || "2".equals(o.state()) || !jdid.equals(f.s("jdid"))) {
                continue;
            }
            if (Util.daysBetween(f.s("rzrq"), date) < 0 || Util.daysBetween(date, f.s("ldrq")) <= 0) {
                continue;
            }
            for (Rec p : f.list("plans")) {
                if (jhid.equals(p.s("jhid"))) {
                    n += p.i("rooms") - p.i("refunded");
                }
            }
        }
        return n;
    }

    /** Rooms still for sale on every night of the stay. */
    private static int available(Call c, Rec hotel, Rec plan, List<String> nights) {
        int min = Integer.MAX_VALUE;
        for (String d : nights) {
            min = Math.min(min, plan.i("fjs") - booked(c, hotel.s("jdid"), plan.s("jhid"), d));
        }
        return nights.isEmpty() ? 0 : Math.max(0, min);
    }

    private static Rec findPlan(Rec hotel, String jhid) {
        for (Rec room : hotel.list("rooms")) {
            for (Rec plan : room.list("plans")) {
                if (plan.s("jhid").equals(jhid)) {
                    return plan.copy().put("fxid", room.s("fxid")).put("fxmc", room.s("fxmc")).put("tjrs", room.s("tjrs"));
                }
            }
        }
        throw new Fail("价格计划不存在: " + jhid);
    }

    /** The B2G company agreement for the hotel: a hotel agreement first, then a brand agreement; null when none. */
    private static Rec agreement(Call c, String companyId, Rec hotel, String xyjdlx) {
        if (companyId == null) {
            return null;
        }
        if (!"2".equals(xyjdlx)) {
            for (Rec a : c.seed.list("hotelAgreements")) {
                if (companyId.equals(a.s("companyId")) && hotel.s("jdid").equals(a.s("jdid"))) {
                    return a;
                }
            }
        }
        if (!"1".equals(xyjdlx)) {
            for (Rec a : c.seed.list("hotelBrandAgreements")) {
                if (companyId.equals(a.s("companyId")) && hotel.s("pp") != null && hotel.s("pp").equals(a.s("pp"))) {
                    return a;
                }
            }
        }
        return null;
    }

    /** The nightly price limit of a B2G employee (by company and rank); null when none applies. */
    private static Rec standard(Call c, Rec member) {
        if (member == null || member.s("companyId") == null) {
            return null;
        }
        for (Rec s : c.seed.list("hotelStandards")) {
            if (member.s("companyId").equals(s.s("companyId")) && String.valueOf(member.s("rank")).equals(s.s("rank"))) {
                return s;
            }
        }
        return null;
    }

    /** The request's member, or null when the request names none and there is no session. */
    private static Rec memberOrNull(Call c) {
        try {
            return c.member();
        } catch (Fail f) {
            return null;
        }
    }

    private static String brandName(Call c, String pp) {
        for (Rec b : c.seed.rec("hotelBaseData").list("ppjh")) {
            if (b.s("ppbh").equals(pp)) {
                return b.s("jc") + " " + b.s("qm");
            }
        }
        return "";
    }

    /** The hotel as a list row (b2gentity.Hotel), with its lowest first-night price. */
    private static Rec hotelRow(Call c, Rec hotel, String rzrq, double discount, String xyid) {
        double min = Double.MAX_VALUE;
        for (Rec room : hotel.list("rooms")) {
            for (Rec plan : room.list("plans")) {
                min = Math.min(min, firstNight(plan, rzrq, discount));
            }
        }
        Rec row = Rec.empty();
        for (String f : new String[]{"jdid", "jdzwmc", "xj", "xjmc", "jddz", "jddh", "sqmc", "pf"}) {
            row.put(f, hotel.s(f));
        }
        row.put("bdjd", hotel.d("bdjd")).put("bdwd", hotel.d("bdwd")).put("tpdz", "");
        row.put("zdj", min == Double.MAX_VALUE ? "0" : Util.money(min));
        if (xyid != null) {
            row.put("xyid", xyid);
        }
        return row;
    }

    // ------------------------------------------------------------------ search

    private Object baseData(Call c) {
        Rec base = c.seed.rec("hotelBaseData");
        return Ans.ok().putAll(base);
    }

    /**
     * getDistrict (PoiListRequest cityId): the city's trading areas by district (fllx 1) and its
     * metro stations by line (fllx 6), taken from the hotels of the city.
     */
    private Object district(Call c) {
        String city = c.req.s("cityId");
        if (city == null || city.trim().isEmpty()) {
            throw new Fail("请选择入住城市");
        }
        Map<String, List<String>> areas = new LinkedHashMap<>();
        Map<String, List<String>> lines = new LinkedHashMap<>();
        for (Rec h : c.seed.list("hotels")) {
            if (!inCity(c, h, city)) {
                continue;
            }
            addTo(areas, h.s("xzq"), h.s("sqmc"));
            addTo(lines, h.s("dtxl"), h.s("dtzd"));
        }
        Ans a = Ans.ok().list("fljh");
        if (!areas.isEmpty()) {
            Rec group = Rec.empty().put("fllx", "1").put("flmc", "商圈");
            List<Rec> words = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : areas.entrySet()) {
                List<Rec> sq = new ArrayList<>();
                for (String s : e.getValue()) {
                    sq.add(Rec.empty().put("sqmc", s));
                }
                words.add(Rec.empty().put("fllx", "1").put("xzmc", e.getKey()).put("syqjh", sq));
            }
            a.add("fljh", group.put("gjzjh", words));
        }
        if (!lines.isEmpty()) {
            Rec group = Rec.empty().put("fllx", "6").put("flmc", "地铁");
            List<Rec> words = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : lines.entrySet()) {
                List<Rec> zd = new ArrayList<>();
                for (String s : e.getValue()) {
                    zd.add(Rec.empty().put("zdmc", s));
                }
                words.add(Rec.empty().put("fllx", "6").put("xlmc", e.getKey()).put("zdjh", zd));
            }
            a.add("fljh", group.put("gjzjh", words));
        }
        return a;
    }

    private static void addTo(Map<String, List<String>> map, String key, String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> l = map.get(key);
        if (l == null) {
            l = new ArrayList<>();
            map.put(key, l);
        }
        if (!l.contains(value)) {
            l.add(value);
        }
    }

    private Object hotelList(Call c) {
        return search(c, null);
    }

    /** HOTEL_B2G_xyjdlb: the hotels (xyjdlx 1) or brands (xyjdlx 2) the member's company has an agreement with. */
    private Object agreementList(Call c) {
        Rec m = c.member();
        if (m.s("companyId") == null) {
            throw new Fail("协议酒店仅限企业会员查询");
        }
        return search(c, m);
    }

    /**
     * GetHotelListRequest: lx 1 by city (szcs) and keyword (gjz); lx 2/4 around bdwd/bdjd within jl
     * km (4: a scenic spot, 5 km by default); filters zdjg/zgjg on the lowest price, xj, pp, ss
     * (every facility), zt (any theme); start/count page the result and total counts it.
     */
    private Object search(Call c, Rec agreementMember) {
        String lx = c.req.s("lx", "1");
        String szcs = c.req.s("szcs");
        String rzrq = c.req.s("rzrq", Util.today());
        String ldrq = c.req.s("ldrq", Util.addDays(rzrq, 1));
        stay(rzrq, ldrq);
        boolean around = "2".equals(lx) || "4".equals(lx);
        double lat = c.req.d("bdwd");
        double lon = c.req.d("bdjd");
        if (around && lat == 0d && lon == 0d) {
            throw new Fail("定位失败，无法查询周边酒店");
        }
        if (!around && (szcs == null || szcs.trim().isEmpty())) {
            throw new Fail("请选择入住城市");
        }
        double radius = c.req.d("jl", "4".equals(lx) ? 5 : 3) * 1000;
        String gjz = c.req.s("gjz");
        List<String> stars = split(c.req.s("xj"));
        List<String> brands = split(c.req.s("pp"));
        List<String> facilities = split(c.req.s("ss"));
        List<String> themes = split(c.req.s("zt"));
        double minPrice = c.req.d("zdjg", 0);
        double maxPrice = c.req.d("zgjg", 0);
        boolean screened = !stars.isEmpty() || !brands.isEmpty() || !facilities.isEmpty() || !themes.isEmpty() || minPrice > 0 || maxPrice > 0;
        String xyjdlx = c.req.s("xyjdlx");
        final List<Rec> rows = new ArrayList<>();
        final Map<Rec, Double> distance = new LinkedHashMap<>();
        for (Rec h : c.seed.list("hotels")) {
            if (!inCity(c, h, szcs)) {
                continue;
            }
            double dist = Util.distance(lat, lon, h.d("bdwd"), h.d("bdjd"));
            if (around && dist > radius) {
                continue;
            }
            if (!h.matches(gjz, "jdzwmc", "jddz", "sqmc", "dtzd", "dtxl", "xzq")
                    && (gjz == null || !brandName(c, h.s("pp")).contains(gjz.trim()))) {
                continue;
            }
            if (!stars.isEmpty() && !stars.contains(h.s("xj"))) {
                continue;
            }
            if (!brands.isEmpty() && !brands.contains(h.s("pp"))) {
                continue;
            }
            if (!facilities.isEmpty() && !h.strings("ss").containsAll(facilities)) {
                continue;
            }
            if (!themes.isEmpty() && Collections.disjoint(h.strings("zt"), themes)) {
                continue;
            }
            double discount = 1;
            String xyid = null;
            if (agreementMember != null) {
                Rec a = agreement(c, agreementMember.s("companyId"), h, xyjdlx);
                if (a == null) {
                    continue;
                }
                discount = a.d("discount", 1);
                xyid = a.s("xyid");
            }
            Rec row = hotelRow(c, h, rzrq, discount, xyid);
            double low = row.d("zdj");
            if ((minPrice > 0 && low < minPrice) || (maxPrice > 0 && low > maxPrice)) {
                continue;
            }
            if (lat != 0d || lon != 0d) {
                row.put("jl", String.valueOf(Math.round(dist / 100d) / 10d));
            }
            rows.add(row);
            distance.put(row, dist);
        }
        if (around) {
            rows.sort(Comparator.comparingDouble(distance::get));
        }
        if (rows.isEmpty() && !screened) {
            throw new Fail(agreementMember != null ? "没有找到符合条件的协议酒店" : "没有找到符合条件的酒店");
        }
        Ans a = Ans.ok().put("total", rows.size()).list("jdjh");
        for (Rec r : Util.page(rows, c.req.i("start"), c.req.i("count"))) {
            a.add("jdjh", r);
        }
        return a;
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String p : s.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    private Object hotelInfo(Call c) {
        Rec h = hotel(c, c.req.s("jdid"));
        Ans a = Ans.ok();
        for (String f : new String[]{"jdid", "xj", "xjmc", "jddh", "jddz", "jdjj", "xxss", "hyss", "zbjt"}) {
            a.put(f, h.s(f));
        }
        return a.put("jdmc", h.s("jdzwmc")).put("jdpp", h.s("pf")).put("bdjd", h.d("bdjd")).put("bdwd", h.d("bdwd"));
    }

    // ------------------------------------------------------------------ rooms

    private Object roomList(Call c) {
        return rooms(c, false);
    }

    private Object agreementRoomList(Call c) {
        return rooms(c, true);
    }

    /**
     * RoomListRequest (jdid, rzrq, ldrq, cllx) → fxlb: each room type with its rate plans priced
     * night by night for the stay; room status srft from the rooms left (0 plenty, 1 few, 2 full).
     * The agreement price op applies the member's company discount. For a B2G business trip a plan
     * whose average night is above the member's standard is marked sfwb 1.
     */
    private Object rooms(Call c, boolean agreementPrice) {
        Rec h = hotel(c, c.req.s("jdid"));
        String rzrq = c.req.s("rzrq", Util.today());
        String ldrq = c.req.s("ldrq", Util.addDays(rzrq, 1));
        List<String> nights = stay(rzrq, ldrq);
        Rec member = memberOrNull(c);
        double discount = 1;
        String xyh = null;
        if (agreementPrice) {
            if (member == null || member.s("companyId") == null) {
                throw new Fail("协议价仅限企业会员查询");
            }
            Rec a = agreement(c, member.s("companyId"), h, null);
            if (a == null) {
                throw new Fail("该酒店没有协议价");
            }
            discount = a.d("discount", 1);
            xyh = a.s("xyid");
        }
        Rec std = c.b2g() && !"2".equals(c.req.s("cllx")) ? standard(c, member) : null;
        Ans a = Ans.ok().put("tpdz", "").list("fxlb");
        for (Rec room : h.list("rooms")) {
            List<Rec> plans = new ArrayList<>();
            double low = Double.MAX_VALUE;
            for (Rec plan : room.list("plans")) {
                Rec p = planRow(c, h, plan, nights, discount, xyh, std);
                low = Math.min(low, p.d("srxsj"));
                plans.add(p);
            }
            a.add("fxlb", Rec.empty().put("fxid", room.s("fxid")).put("fxmc", room.s("fxmc")).put("mj", room.s("mj"))
                    .put("tjrs", room.i("tjrs", 1)).put("fxzt", "").put("fxzdj", low == Double.MAX_VALUE ? 0 : low).put("jgjhlb", plans));
        }
        return a;
    }

    private static Rec planRow(Call c, Rec h, Rec plan, List<String> nights, double discount, String xyh, Rec std) {
        List<Rec> days = new ArrayList<>();
        double total = 0;
        double base = 0;
        for (String d : nights) {
            double p = nightPrice(plan, d, discount);
            total += p;
            base += nightPrice(plan, d, 1);
            days.add(Rec.empty().put("rq", d).put("xsj", p));
        }
        int left = available(c, h, plan, nights);
        Rec p = Rec.empty();
        for (String f : new String[]{"jhid", "jhmc", "zflx", "sfhz", "qxgz", "dbgz", "fwfje", "fwffs"}) {
            p.put(f, plan.s(f));
        }
        p.put("srxsj", days.isEmpty() ? 0 : days.get(0).d("xsj")).put("sryj", nightPrice(plan, nights.get(0), 1));
        p.put("zj", total).put("mrfjlb", days).put("srft", left <= 0 ? "2" : left <= 2 ? "1" : "0");
        // 协议价省下的钱（首晚）
        p.put("srjl", xyh == null ? 0 : Math.max(0, (base - total) / Math.max(1, nights.size())));
        if (xyh != null) {
            p.put("xyh", xyh);
        }
        if (std != null && total / Math.max(1, nights.size()) > std.d("maxPrice")) {
            p.put("sfwb", "1").put("wbms", "超出差旅标准：每晚¥" + Util.money(std.d("maxPrice")));
        } else {
            p.put("sfwb", "0");
        }
        return p;
    }

    /** getArriveTime (rzrq): the arrival windows; for a stay starting today only the windows not yet over. */
    private Object arriveTime(Call c) {
        String rzrq = c.req.s("rzrq", Util.today());
        String now = Util.now().substring(11, 16);
        boolean today = Util.daysBetween(Util.today(), rzrq) == 0;
        Ans a = Ans.ok().list("ddsjjh");
        for (Rec t : c.seed.list("hotelArriveTimes")) {
            boolean overnight = t.s("zwsj").compareTo(t.s("zzsj")) < 0;
            if (today && !overnight && t.s("zwsj").compareTo(now) <= 0) {
                continue;
            }
            a.add("ddsjjh", t);
        }
        return a;
    }

    // ------------------------------------------------------------------ booking

    /** The rooms of a booking plan that have at least one guest named. */
    private static int rooms(Rec orderPlan) {
        return orderPlan.list("fjjh").size();
    }

    private static List<Rec> guests(Rec room) {
        List<Rec> out = new ArrayList<>();
        for (Rec g : room.list("rzrjh")) {
            if (g.s("rzr") != null && !g.s("rzr").trim().isEmpty()) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * HOTEL_B2G_getViolation (HotelOrderCreateRequest): each guest whose nightly price is above his
     * rank's standard, with the company's control (gkfs 1 remind, 2 refuse).
     */
    private Object violation(Call c) {
        Rec m = c.member();
        Rec h = hotel(c, c.req.s("jdid"));
        List<String> nights = stay(c.req.s("rzrq"), c.req.s("ldrq"));
        Ans a = Ans.ok().list("wbjh");
        boolean any = false;
        for (Rec op : c.req.list("jhjh")) {
            Rec plan = findPlan(h, op.s("jgjhid"));
            double discount = 1;
            Rec agr = c.req.blank("xyid") ? null : agreement(c, m.s("companyId"), h, null);
            if (agr != null && agr.s("xyid").equals(c.req.s("xyid"))) {
                discount = agr.d("discount", 1);
            }
            double total = 0;
            for (String d : nights) {
                total += nightPrice(plan, d, discount);
            }
            double avg = total / nights.size();
            for (Rec room : op.list("fjjh")) {
                for (Rec g : guests(room)) {
                    Rec guest = g.s("rzrid") == null ? null : c.store.member(g.s("rzrid"));
                    Rec std = standard(c, guest != null ? guest : m);
                    if (std != null && avg > std.d("maxPrice")) {
                        any = true;
                        a.add("wbjh", Rec.empty().put("rzrid", g.s("rzrid")).put("rzrxm", g.s("rzr"))
                                .put("clbz", "每晚房费¥" + Util.money(avg) + "超过差旅标准¥" + Util.money(std.d("maxPrice")))
                                .put("gkfs", std.s("gkfs", "1")));
                    }
                }
            }
        }
        return a.put("sfwb", any ? "1" : "0");
    }

    /**
     * valideVouch (HotelOrderCreateRequest): a pay-at-hotel plan needs a guarantee of the first
     * night of every room when 3 or more rooms are booked or the latest arrival is after 20:00.
     */
    private Object valideVouch(Call c) {
        Rec h = hotel(c, c.req.s("jdid"));
        String rzrq = c.req.s("rzrq");
        stay(rzrq, c.req.s("ldrq"));
        String zwsj = c.req.s("zwddsj", "18:00");
        String zzsj = c.req.s("zzddsj", "14:00");
        boolean late = zwsj.compareTo("20:00") > 0 || zwsj.compareTo(zzsj) < 0;
        double total = 0;
        Ans a = Ans.ok().list("fjjh");
        for (Rec op : c.req.list("jhjh")) {
            Rec plan = findPlan(h, op.s("jgjhid"));
            if (!"0".equals(plan.s("zflx"))) {
                continue;
            }
            int n = rooms(op);
            double dbje = (n >= 3 || late) ? firstNight(plan, rzrq, 1) * n : 0;
            total += dbje;
            a.add("fjjh", Rec.empty().put("jgjhid", plan.s("jhid")).put("fjsl", String.valueOf(n))
                    .put("dbje", Util.money(dbje)).put("dbgz", plan.s("dbgz")));
        }
        return a.put("dbje", Util.money(total));
    }

    /**
     * orderCreate (HotelOrderCreateRequest): checks the contact, the stay, the plans, a named guest
     * in every room and the rooms left, then keeps one order for the booking. Prepaid plans start
     * unpaid (0), pay-at-hotel ones confirmed (1); a B2G business trip waits to be sent for approval.
     */
    private Object orderCreate(Call c) {
        Rec m = c.member();
        Rec h = hotel(c, c.req.s("jdid"));
        String rzrq = c.req.s("rzrq");
        String ldrq = c.req.s("ldrq");
        List<String> nights = stay(rzrq, ldrq);
        if (c.req.blank("lxrxm")) {
            throw new Fail("请填写联系人姓名");
        }
        if (c.req.blank("sj")) {
            throw new Fail("请填写联系人手机号");
        }
        List<Rec> orderPlans = c.req.list("jhjh");
        if (orderPlans.isEmpty()) {
            throw new Fail("请选择房型");
        }
        double discount = 1;
        String xyid = null;
        if (!c.req.blank("xyid")) {
            Rec agr = agreement(c, m.s("companyId"), h, null);
            if (agr == null || !agr.s("xyid").equals(c.req.s("xyid"))) {
                throw new Fail("协议不存在或已失效");
            }
            discount = agr.d("discount", 1);
            xyid = agr.s("xyid");
        }
        double amount = 0;
        double serviceFee = 0;
        int roomCount = 0;
        String zflx = null;
        List<Rec> plans = new ArrayList<>();
        List<Rec> rooms = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Rec> days = new ArrayList<>();
        StringBuilder fxmc = new StringBuilder();
        Rec firstPlan = null;
        for (Rec op : orderPlans) {
            Rec plan = findPlan(h, op.s("jgjhid"));
            int n = rooms(op);
            if (n < 1) {
                throw new Fail("请至少预订一间房");
            }
            for (Rec room : op.list("fjjh")) {
                List<Rec> g = guests(room);
                if (g.isEmpty()) {
                    throw new Fail("请填写每间房的入住人");
                }
                List<Rec> rzrjh = new ArrayList<>();
                for (Rec guest : g) {
                    rzrjh.add(Rec.empty().put("rzr", guest.s("rzr")).put("rzrid", guest.s("rzrid")));
                    if (!names.contains(guest.s("rzr"))) {
                        names.add(guest.s("rzr"));
                    }
                }
                rooms.add(Rec.empty().put("fjh", String.valueOf(rooms.size() + 1)).put("jhid", plan.s("jhid")).put("rzrjh", rzrjh));
            }
            if (available(c, h, plan, nights) < n) {
                throw new Fail(plan.s("fxmc") + "房量不足，请减少房间数或选择其他房型");
            }
            double planTotal = 0;
            for (String d : nights) {
                double p = nightPrice(plan, d, discount);
                planTotal += p;
                if (firstPlan == null) {
                    days.add(Rec.empty().put("rq", d).put("xsj", p));
                }
            }
            amount += planTotal * n;
            double fee = plan.d("fwfje");
            serviceFee += "1".equals(plan.s("fwffs")) ? fee * n * nights.size() : fee * n;
            roomCount += n;
            if (zflx == null) {
                zflx = plan.s("zflx");
            }
            if (firstPlan == null) {
                firstPlan = plan;
            }
            if (fxmc.length() > 0) {
                fxmc.append("、");
            }
            fxmc.append(plan.s("fxmc"));
            plans.add(Rec.empty().put("jhid", plan.s("jhid")).put("fxid", plan.s("fxid")).put("rooms", n).put("refunded", 0));
        }
        double insurance = 0;
        for (Rec bx : c.req.list("bxjh")) {
            insurance += insurancePrice(c, bx.s("bxlx")) * Math.max(1, bx.i("bxfs", 1));
        }
        boolean b2gTrip = c.b2g() && "1".equals(c.req.s("cllx"));
        Store.Order o = c.store.newOrder(TYPE, "JD", m.s("id"), c.lx);
        o.amount(amount + serviceFee + insurance).state("1".equals(zflx) ? "0" : "1");
        Rec f = o.fields();
        synchronized (o) {
            f.put("jdid", h.s("jdid")).put("jdmc", h.s("jdzwmc")).put("jddz", h.s("jddz")).put("jddh", h.s("jddh"))
                    .put("cityCode", h.s("cityCode")).put("cityName", h.s("cityName"))
                    .put("fxmc", fxmc.toString()).put("jhmc", firstPlan.s("jhmc")).put("sfhz", firstPlan.s("sfhz"))
                    .put("zflx", zflx).put("qxgz", firstPlan.s("qxgz"))
                    .put("rzrq", rzrq).put("ldrq", ldrq).put("fjsl", roomCount).put("jys", roomCount * nights.size())
                    .put("zzddsj", c.req.s("zzddsj")).put("zwddsj", c.req.s("zwddsj"))
                    .put("lxr", c.req.s("lxrxm")).put("sj", c.req.s("sj")).put("email", c.req.s("email"))
                    .put("cllx", c.req.s("cllx", "2")).put("xyid", xyid)
                    .put("fwf", Util.money(serviceFee)).put("bxje", Util.money(insurance)).put("psf", "0")
                    .put("bxxz", insurance > 0 ? "1" : "0").put("rzr", String.join(",", names))
                    .put("plans", plans).put("fjjh", rooms).put("mrjgjh", days)
                    .put("vipzt", b2gTrip ? "0" : "5").put("sfwb", c.req.s("sfwb", "0")).put("wbyy", c.req.s("wbyy"))
                    .put("request", c.req);
            if ("0".equals(zflx)) {
                String zwsj = c.req.s("zwddsj", "18:00");
                boolean late = zwsj.compareTo("20:00") > 0 || zwsj.compareTo(c.req.s("zzddsj", "14:00")) < 0;
                if (roomCount >= 3 || late) {
                    f.put("sfdb", "1").put("dbje", Util.money(firstNight(firstPlan, rzrq, discount) * roomCount));
                } else {
                    f.put("sfdb", "0");
                }
            }
        }
        o.addTrip(Rec.empty().put("xcrq", rzrq).put("xclx", "0300").put("xcbt", h.s("jdzwmc"))
                .put("cfsj", rzrq + " 14:00").put("ddsj", ldrq + " 12:00").put("cfcs", h.s("cityName")).put("ddcs", h.s("cityName"))
                .put("cfwz", h.s("jddz")).put("ddzt", o.state()).put("ddztmc", stateName(o.state())).put("cpjg", Util.money(o.amount())));
        Ans a = Ans.ok();
        a.add("ddjh", Rec.empty().put("ddbh", o.no).put("ddzt", o.state()).put("ddje", Util.money(o.amount())));
        return a;
    }

    private static double insurancePrice(Call c, String bxbh) {
        if (bxbh == null) {
            return 0;
        }
        for (Rec kind : c.seed.list("insurance")) {
            for (Rec p : kind.list("cpjh")) {
                if (bxbh.equals(p.s("bxbh"))) {
                    return p.d("bxjg");
                }
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ orders

    static String stateName(String state) {
        if ("0".equals(state)) {
            return "待支付";
        } else if ("1".equals(state)) {
            return "已确认";
        } else if ("2".equals(state)) {
            return "已取消";
        } else if ("3".equals(state)) {
            return "已退房";
        }
        return "处理中";
    }

    /** The order's state, counting a paid prepaid order as confirmed. */
    private static String state(Store.Order o) {
        synchronized (o) {
            if ("0".equals(o.state()) && o.paid()) {
                o.state("1");
            }
            return o.state();
        }
    }

    private static Store.Order hotelOrder(Call c, String field) {
        Store.Order o = c.order(field);
        if (!TYPE.equals(o.type)) {
            throw new Fail("订单不存在: " + o.no);
        }
        return o;
    }

    /** The orders a member lists: his own, or with cxfw 2 (an approver) his company's orders waiting for approval. */
    private static List<Store.Order> memberOrders(Call c, Rec m, String type) {
        if ("2".equals(c.req.s("cxfw")) && m.s("companyId") != null) {
            return c.store.orders(o -> type.equals(o.type) && m.s("companyId").equals(o.company)
                    && !m.s("id").equals(o.owner) && "4".equals(o.fields().s("vipzt")));
        }
        return c.store.orders(type, m.s("id"));
    }

    /** The list filters of HoteOrderListRequest / HoteRefundOrderListRequest. */
    private static boolean screen(Call c, Store.Order o, Rec f, String stateField, String state) {
        if (!c.req.blank("szcs") && !f.eqOrBlank("cityCode", c.req.s("szcs")) && !c.req.s("szcs").equals(f.s("cityName"))) {
            Rec city = c.seed.city(c.req.s("szcs"));
            if (city == null || !city.s("name").equals(f.s("cityName"))) {
                return false;
            }
        }
        if (!f.matches(c.req.s("jdzwmc"), "jdmc")) {
            return false;
        }
        if (!f.matches(c.req.s("rzr"), "rzr")) {
            return false;
        }
        if (!c.req.blank(stateField) && !c.req.s(stateField).equals(state)) {
            return false;
        }
        if (!c.req.blank("cllx") && !c.req.s("cllx").equals(f.s("cllx"))) {
            return false;
        }
        String date = "2".equals(c.req.s("rqlx")) ? f.s("rzrq") : o.created.substring(0, 10);
        if (!c.req.blank("rqs") && Util.daysBetween(c.req.s("rqs"), date) < 0) {
            return false;
        }
        return c.req.blank("rqz") || Util.daysBetween(date, c.req.s("rqz")) >= 0;
    }

    private Object orderList(Call c) {
        Rec m = c.member();
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : memberOrders(c, m, TYPE)) {
            Rec f = o.fields();
            String state = state(o);
            if (!screen(c, o, f, "ddzt", state)) {
                continue;
            }
            Rec row = Rec.empty().put("ddbh", o.no);
            for (String k : new String[]{"jdmc", "fxmc", "rzr", "rzrq", "ldrq", "zflx", "xyid"}) {
                row.put(k, f.s(k));
            }
            row.put("fjsl", f.s("fjsl")).put("jys", String.valueOf(Util.daysBetween(f.s("rzrq"), f.s("ldrq"))))
                    .put("ddje", Util.money(o.amount())).put("ddzt", state).put("ddztmc", stateName(state)).put("ydsj", o.created);
            rows.add(row);
        }
        Ans a = Ans.ok().put("tct", rows.size()).list("ddjh");
        for (Rec r : Util.page(rows, c.req.i("start"), c.req.i("count"))) {
            a.add("ddjh", r);
        }
        return a;
    }

    private Object orderInfo(Call c) {
        Store.Order o = hotelOrder(c, "ddbh");
        String state = state(o);
        Rec f = o.fields();
        Rec shown = f.copy();
        for (String k : new String[]{"request", "plans", "trips"}) {
            shown.json().remove(k);
        }
        Ans a = Ans.ok().putAll(shown);
        String vipzt = f.s("vipzt", "5");
        boolean approved = "5".equals(vipzt) || "1".equals(vipzt);
        boolean beforeStay = Util.daysBetween(Util.today(), f.s("rzrq")) >= 0;
        a.put("ddbh", o.no).put("ddzt", state).put("showDDZW", stateName(state)).put("ydsj", o.created)
                .put("ddje", Util.money(o.amount())).put("zfzt", o.paid() ? "1" : "0").put("vipzt", vipzt)
                .put("jys", String.valueOf(f.i("jys")))
                .put("sfkzf", "0".equals(state) && !o.paid() && approved ? "1" : "0")
                .put("sfkqx", beforeStay && !o.paid() && ("0".equals(state) || ("1".equals(state) && "0".equals(f.s("zflx")))) ? "1" : "0")
                .put("sfktf", "1".equals(state) && o.paid() && refundableRooms(f) > 0 ? "1" : "0")
                .put("sfkss", c.b2g() && ("0".equals(vipzt) || "2".equals(vipzt)) && ("0".equals(state) || "1".equals(state)) ? "1" : "0");
        return a;
    }

    private static int refundableRooms(Rec f) {
        int n = 0;
        for (Rec room : f.list("fjjh")) {
            if (!room.b("refunded")) {
                n++;
            }
        }
        return n;
    }

    /** orderCancel (ddbh, qxyybh, qxyyms): an unpaid order before the stay can be cancelled. */
    private Object orderCancel(Call c) {
        Store.Order o = hotelOrder(c, "ddbh");
        String state = state(o);
        Rec f = o.fields();
        if ("2".equals(state)) {
            throw new Fail("订单已取消");
        }
        if ("3".equals(state)) {
            throw new Fail("订单已退房，不能取消");
        }
        if (o.paid()) {
            throw new Fail("订单已支付，请申请退房");
        }
        if (Util.daysBetween(Util.today(), f.s("rzrq")) < 0) {
            throw new Fail("已过入住日期，不能取消");
        }
        synchronized (o) {
            o.state("2").close();
            f.put("qxyybh", c.req.s("qxyybh")).put("qxyy", c.req.s("qxyyms")).put("qxsj", Util.now());
        }
        return Ans.ok().put("ddbh", o.no);
    }

    // ------------------------------------------------------------------ refunds

    /** The rooms of the order the request asks to refund (sftf 1), checked against the order. */
    private static List<Rec> refundRooms(Call c, Store.Order o) {
        Rec f = o.fields();
        List<Rec> chosen = new ArrayList<>();
        for (Rec r : c.req.list("fjjh")) {
            if (!"1".equals(r.s("sftf"))) {
                continue;
            }
            Rec room = null;
            for (Rec own : f.list("fjjh")) {
                if (own.s("fjh").equals(r.s("fjh"))) {
                    room = own;
                }
            }
            if (room == null) {
                throw new Fail("房间不存在: " + r.s("fjh"));
            }
            if (room.b("refunded")) {
                throw new Fail("房间" + r.s("fjh") + "已申请退房");
            }
            chosen.add(room);
        }
        if (chosen.isEmpty()) {
            throw new Fail("请选择要退的房间");
        }
        return chosen;
    }

    /**
     * The refund of some rooms: each room's stay price; before the check-in day it is free,
     * from the check-in day on the first night is kept; a non-refundable plan refunds nothing.
     */
    private static Rec refundAmount(Call c, Store.Order o, List<Rec> rooms) {
        Rec f = o.fields();
        Rec h = hotel(c, f.s("jdid"));
        double discount = f.blank("xyid") ? 1 : agreementDiscount(c, o, h);
        List<String> nights = nights(f.s("rzrq"), f.s("ldrq"));
        boolean free = Util.daysBetween(Util.today(), f.s("rzrq")) > 0;
        double total = 0;
        double fee = 0;
        List<Rec> details = new ArrayList<>();
        for (Rec room : rooms) {
            Rec plan = findPlan(h, room.s("jhid"));
            double roomTotal = 0;
            for (String d : nights) {
                roomTotal += nightPrice(plan, d, discount);
            }
            double first = nightPrice(plan, nights.get(0), discount);
            double keep;
            if (plan.s("qxgz") != null && plan.s("qxgz").contains("不可取消")) {
                keep = roomTotal;
            } else {
                keep = free ? 0 : first;
            }
            total += roomTotal - keep;
            fee += keep;
            List<String> names = new ArrayList<>();
            for (Rec g : room.list("rzrjh")) {
                names.add(g.s("rzr"));
            }
            details.add(Rec.empty().put("fjh", room.s("fjh")).put("rzr", String.join(",", names))
                    .put("tfrq", String.join(",", nights)).put("tjys", String.valueOf(nights.size()))
                    .put("tfje", Util.money(roomTotal - keep)).put("firstNightPrice", Util.money(first)));
        }
        return Rec.empty().put("ytje", Util.money(total)).put("sxf", Util.money(fee))
                .put("tjys", String.valueOf(nights.size() * rooms.size())).put("tfxxjh", details);
    }

    private static double agreementDiscount(Call c, Store.Order o, Rec h) {
        Rec owner = c.store.member(o.owner);
        Rec a = owner == null ? null : agreement(c, owner.s("companyId"), h, null);
        return a == null ? 1 : a.d("discount", 1);
    }

    private static void checkRefundable(Store.Order o) {
        String state = state(o);
        if (!"1".equals(state) || !o.paid()) {
            throw new Fail("订单当前状态不能申请退房");
        }
    }

    private Object refundPrice(Call c) {
        Store.Order o = hotelOrder(c, "ddbh");
        checkRefundable(o);
        Rec r = refundAmount(c, o, refundRooms(c, o));
        return Ans.ok().put("ytje", r.s("ytje")).put("sxf", r.s("sxf")).put("tjys", r.s("tjys"));
    }

    /**
     * refundOrder (HotelRefundOrderRequest ddbh, tfyy, fjjh with sftf): a refund order for the
     * chosen rooms; a B2G business trip waits for approval (4), others for review (0). The rooms
     * are marked refunded and an order with every room refunded becomes 已退房.
     */
    private Object refundOrder(Call c) {
        Store.Order o = hotelOrder(c, "ddbh");
        checkRefundable(o);
        if (c.req.blank("tfyy")) {
            throw new Fail("请填写退房原因");
        }
        List<Rec> rooms = refundRooms(c, o);
        Rec amount = refundAmount(c, o, rooms);
        Rec f = o.fields();
        boolean b2gTrip = "B2G".equals(o.lx) && "1".equals(f.s("cllx"));
        Store.Order r = c.store.newOrder(TYPE_REFUND, "TF", o.owner, o.lx);
        r.parent(o.no).amount(amount.d("ytje")).state(b2gTrip ? "4" : "0");
        List<String> names = new ArrayList<>();
        for (Rec d : amount.list("tfxxjh")) {
            names.add(d.s("rzr"));
        }
        Rec rf = r.fields();
        synchronized (r) {
            for (String k : new String[]{"jdid", "jdmc", "jddz", "jddh", "cityCode", "cityName", "fxmc", "qxgz", "rzrq", "ldrq", "xyid", "cllx", "lxr", "sj"}) {
                rf.put(k, f.s(k));
            }
            rf.put("mail", f.s("email")).put("ddbh", o.no).put("tfyy", c.req.s("tfyy")).put("rzr", String.join(",", names))
                    .put("ytje", amount.s("ytje")).put("sxf", amount.s("sxf")).put("tjys", amount.s("tjys"))
                    .put("tfxxjh", amount.list("tfxxjh")).put("vipzt", b2gTrip ? "4" : "5");
        }
        synchronized (o) {
            List<Rec> all = f.list("fjjh");
            for (Rec room : all) {
                for (Rec chosen : rooms) {
                    if (room.s("fjh").equals(chosen.s("fjh"))) {
                        room.put("refunded", true);
                    }
                }
            }
            f.put("fjjh", all);
            List<Rec> plans = f.list("plans");
            for (Rec p : plans) {
                int n = 0;
                for (Rec room : all) {
                    if (room.b("refunded") && p.s("jhid").equals(room.s("jhid"))) {
                        n++;
                    }
                }
                p.put("refunded", n);
            }
            f.put("plans", plans);
            if (refundableRooms(f) == 0) {
                o.state("3").close();
            }
        }
        return Ans.ok().put("tddh", r.no);
    }

    static String refundStateName(String state) {
        if ("0".equals(state)) {
            return "待审核";
        } else if ("1".equals(state)) {
            return "审核通过";
        } else if ("2".equals(state)) {
            return "已退款";
        } else if ("3".equals(state)) {
            return "已拒绝";
        } else if ("4".equals(state)) {
            return "审批中";
        }
        return "处理中";
    }

    private Object refundOrderList(Call c) {
        Rec m = c.member();
        List<Rec> rows = new ArrayList<>();
        for (Store.Order r : memberOrders(c, m, TYPE_REFUND)) {
            Rec f = r.fields();
            if (!screen(c, r, f, "tdzt", r.state())) {
                continue;
            }
            rows.add(Rec.empty().put("tddh", r.no).put("ddbh", r.parent()).put("jdmc", f.s("jdmc")).put("rzr", f.s("rzr"))
                    .put("ytje", f.s("ytje")).put("tdzt", r.state()).put("tdmc", refundStateName(r.state()))
                    .put("tjys", f.s("tjys")).put("sqsj", r.created).put("xyid", f.s("xyid")));
        }
        Ans a = Ans.ok().put("total", rows.size()).list("ddjh");
        for (Rec row : Util.page(rows, c.req.i("start"), c.req.i("count"))) {
            a.add("ddjh", row);
        }
        return a;
    }

    private Object refundOrderInfo(Call c) {
        Store.Order r = c.order("tddh");
        if (!TYPE_REFUND.equals(r.type)) {
            throw new Fail("订单不存在: " + r.no);
        }
        Rec f = r.fields();
        Ans a = Ans.ok().putAll(f).put("tddh", r.no).put("ddbh", r.parent()).put("tdzt", r.state())
                .put("tdmc", refundStateName(r.state())).put("sqsj", r.created).put("vipzt", f.s("vipzt", "5")).list("payInfos");
        Store.Order parent = c.store.order(r.parent());
        if ("2".equals(r.state()) && parent != null && parent.paid()) {
            a.add("payInfos", Rec.empty().put("payWay", parent.payChannel()).put("payPrice", f.s("ytje")).put("payTime", f.s("tksj")));
        }
        return a;
    }

    // ------------------------------------------------------------------ usual hotels

    /** getUsualhotel: the hotels the member has booked (orders not cancelled), grouped by city. */
    private Object usualHotel(Call c) {
        Rec m = c.member();
        Map<String, Rec> groups = new LinkedHashMap<>();
        Map<String, List<String>> seen = new LinkedHashMap<>();
        for (Store.Order o : c.store.orders(TYPE, m.s("id"))) {
            Rec f = o.fields();
            if ("2".equals(o.state())) {
                continue;
            }
            Rec h = c.seed.find("hotels", "jdid", f.s("jdid"));
            if (h == null) {
                continue;
            }
            String city = h.s("cityCode");
            Rec g = groups.get(city);
            if (g == null) {
                g = Rec.empty().put("csbh", city).put("csmc", h.s("cityName")).put("jdjh", new ArrayList<Rec>());
                groups.put(city, g);
                seen.put(city, new ArrayList<String>());
            }
            if (!seen.get(city).contains(h.s("jdid"))) {
                seen.get(city).add(h.s("jdid"));
                List<Rec> list = g.list("jdjh");
                list.add(hotelRow(c, h, Util.today(), 1, null));
                g.put("jdjh", list);
            }
        }
        List<Rec> all = new ArrayList<>(groups.values());
        Ans a = Ans.ok().put("total", all.size()).list("csjh");
        for (Rec g : Util.page(all, c.req.i("start"), c.req.i("count"))) {
            a.add("csjh", g);
        }
        return a;
    }
}
