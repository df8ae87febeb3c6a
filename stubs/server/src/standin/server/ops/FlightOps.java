package standin.server.ops;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;
import standin.server.Util;

/**
 * Operations of the flight, flightdynamic and checkin modules (seed: data/flight.json; airports
 * and cities from data/cities.json).
 * <p>
 * <b>Domestic flights</b>: a search (searchTicket, changeTicket for a change) lists the flights of
 * the route on the date with their cheapest cabin; sid = "D|date|from|to" names the search, so
 * the later steps (queryMoreCabin, ticketPAT, bookVerify, bookTicket...) know the date. Cabin
 * prices are the route's full economy fare ypj times the cabin's zk (rounded to 10); seats left
 * are the cabin's seats less the passengers already booked on that flight and date.
 * <p>
 * <b>Orders</b> in the Store: type "flight" (prefix JP, one order per flight leg; an
 * international trip is one order with all its legs), "flight-refund" (TP, parent = the order)
 * and "flight-change" (GQ, parent = the order). Order states (OrderLogic.figltOrderTypeCode*):
 * 1 待支付, 3 已出票 (an order is ticketed once it is paid: ticket numbers are given then),
 * 4 已取消; B2G business trips of a company that approves flights: 5 待送审, 6 审批中, 7 审批通过
 * (payable), 8 审批拒绝 (approval state in the fields' "spzt", see ApprovalOps). Refund orders:
 * 1 退票申请中 (fee quoted, waiting for the customer's confirmation), 3 已退票, 4 退票失败 (the
 * application was cancelled). Change orders: 1 改签申请中 (cost quoted), 2 待支付 (confirmed, a
 * difference to pay), 3 已改签, 4 改签失败 (cancelled). Passengers of an order carry "pzt":
 * "" valid, "1" refunded, "2" refund in progress, "3" changed, "4" change in progress.
 * Answers name a state as the app shows it: lists and details carry the state's name in "ddzt"
 * (and the code in "ddztdm"); what the app may do next comes from the sfk* flags.
 */
public class FlightOps implements Ops {
    static final String ORDER = "flight";
    static final String REFUND = "flight-refund";
    static final String CHANGE = "flight-change";
    /** Sales of a flight stop this many minutes before it leaves. */
    static final int STOP_SALE_MINUTES = 45;

    /** Followed flights per member: "hbh|date" -> phone. */
    private final Map<String, Map<String, String>> follows = new HashMap<>();
    /** Check-ins done: number -> record. */
    private final Map<String, Rec> checkins = new LinkedHashMap<>();
    private int checkinSeq;

    @Override
    public void register(Registry r) {
        // domestic search, cabins and fares
        r.on(this::searchTicket, "DTICK_B2C_searchTicket", "DTICK_B2G_searchTicket");
        r.on(this::changeTicket, "DTICK_B2C_changeTicket", "DTICK_B2G_changeTicket");
        r.on(this::queryMoreCabin, "DTICK_B2C_queryMoreCabin", "DTICK_B2G_queryMoreCabin");
        r.on(this::ticketPat, "DTICK_B2C_ticketPAT", "DTICK_B2G_ticketPAT");
        r.on(this::bookVerify, "DTICK_B2C_bookVerify", "DTICK_B2G_bookVerify");
        r.on(this::remark, "DTICK_B2C_getRemark", "DTICK_B2G_getRemark");
        r.on(this::bookControl, "DTICK_B2C_bookControl", "DTICK_B2G_bookControl");
        r.on(this::standardPrice, "DTICK_B2C_queryStandarPrice", "DTICK_B2G_queryStandarPrice");
        r.on(this::validWhite, "DTICK_B2C_validWhitelist", "DTICK_B2G_validWhitelist");
        r.on(this::gpVerify, "DTICK_B2C_GPVerify", "DTICK_B2G_GPVerify");
        r.on(this::lowFlight, "DTICK_B2G_getlowFlight");
        r.on(this::travelStands, "COMM_B2G_getTravelStands");
        // domestic orders
        r.on(this::bookTicket, "DTICK_B2C_bookTicket", "DTICK_B2G_bookTicket");
        r.on(this::orderInfo, "DTICK_B2C_getOrderInfo", "DTICK_B2G_getOrderInfo");
        r.on(this::associateOrder, "DTICK_B2C_getAssociateOrder", "DTICK_B2G_getAssociateOrder");
        r.on(this::cancelOrder, "DTICK_B2C_cancelTicketOrder", "DTICK_B2G_cancelTicketOrder");
        r.on(this::orderList, "DTICK_B2C_queryTicketOrder", "DTICK_B2G_queryTicketOrder");
        r.on(this::refundList, "DTICK_B2C_queryRefundOrder", "DTICK_B2G_queryRefundOrder");
        r.on(this::changeList, "DTICK_B2C_queryEndorseOrder", "DTICK_B2G_queryEndorseOrder");
        // refund and change
        r.on(this::applyReason, "DTICK_B2C_getApplyReason", "DTICK_B2G_getApplyReason");
        r.on(this::canRefundLeg, "DTICK_B2C_getCanRefundLeg", "DTICK_B2G_getCanRefundLeg");
        r.on(this::applyRefund, "DTICK_B2C_applyRefund", "DTICK_B2G_applyRefund");
        r.on(this::refundInfo, "DTICK_B2C_getRefundInfo", "DTICK_B2G_getRefundInfo");
        r.on(this::cancelRefund, "DTICK_B2C_cancelRefundTicketOrder", "DTICK_B2G_cancelRefundTicketOrder");
        r.on(this::confirmRefund, "DTICK_B2C_confirmRefund", "DTICK_B2G_confirmRefund");
        r.on(this::canRefundLeg, "DTICK_B2C_getCanEndorseLeg", "DTICK_B2G_getCanEndorseLeg");
        r.on(this::endorseCost, "DTICK_B2C_getEndorseCost", "DTICK_B2G_getEndorseCost");
        r.on(this::endorseApply, "DTICK_B2C_endorseApply", "DTICK_B2G_endorseApply");
        r.on(this::endorseInfo, "DTICK_B2C_getEndorseInfo", "DTICK_B2G_getEndorseInfo");
        r.on(this::cancelEndorse, "DTICK_B2C_cancelEndorseTicketOrder", "DTICK_B2G_cancelEndorseTicketOrder");
        r.on(this::confirmEndorse, "DTICK_B2C_confirmEndorse", "DTICK_B2G_confirmEndorse");
        // international
        r.on(this::intlSearch, "ITICK_B2C_searchTicket", "ITICK_B2G_searchTicket");
        r.on(this::intlCabins, "ITICK_B2C_queryMoreCabin", "ITICK_B2G_queryMoreCabin");
        r.on(this::intlVerify, "ITICK_B2C_bookVerify", "ITICK_B2G_bookVerify");
        r.on(this::intlLowFlight, "ITICK_B2G_getLowFlight");
        r.on(this::intlCertificates, "ITICK_B2C_getUsefulCertificate", "ITICK_B2G_getUsefulCertificate");
        r.on(this::intlRemark, "ITICK_B2C_getRemark", "ITICK_B2G_getRemark");
        r.on(this::intlControl, "ITICK_B2C_bookControl", "ITICK_B2G_bookControl");
        r.on(this::intlBook, "ITICK_B2C_bookTicket", "ITICK_B2G_bookTicket");
        // flight status
        r.on(this::dynamicList, "Dynamic_B2C_getFlightList", "Dynamic_B2G_getFlightList");
        r.on(this::follow, "Dynamic_B2C_concernFlight", "Dynamic_B2G_concernFlight");
        r.on(this::unfollow, "Dynamic_B2C_cancelConcernFlight", "Dynamic_B2G_cancelConcernFlight");
        r.on(this::quickSearch, "Dynamic_B2C_quickSearch", "Dynamic_B2G_quickSearch");
        r.onPath("/telematics/v3/weather", this::weather);
        // check-in
        r.on(this::checkinAirways, "CheckIn_B2C_getCheckInAirways", "CheckIn_B2G_getCheckInAirways");
        r.on(this::checkinTickets, "getFlightFromAirways");
        r.on(this::checkinSeats, "CheckIn_B2C_getCheckInSeatList", "CheckIn_B2G_getCheckInSeatList");
        r.on(this::checkin, "CheckIn_B2C_handleCheckIn", "CheckIn_B2G_handleCheckIn");
        r.on(this::checkinOrders, "CheckIn_B2C_getCheckInOrder", "CheckIn_B2G_getCheckInOrder");
        r.on(this::cancelCheckin, "CheckIn_B2C_cancelCheckIn", "CheckIn_B2G_cancelCheckIn");
    }

    // ================================================================== seed: places and airlines

    static Rec obj() {
        return new Rec(new JsonObject());
    }

    /** The airport codes a searched code stands for: every airport of a city code, else itself. */
    static Set<String> airports(Call c, String code) {
        Set<String> out = new LinkedHashSet<>();
        if (code == null || code.trim().isEmpty()) {
            return out;
        }
        String v = code.trim().toUpperCase();
        for (Rec city : c.seed.list("cities")) {
            if (v.equalsIgnoreCase(city.s("airCode", "")) || v.equalsIgnoreCase(city.s("code", ""))
                    || v.equals(city.s("name"))) {
                for (Rec a : city.list("airports")) {
                    out.add(a.s("code"));
                }
                if (!out.isEmpty()) {
                    return out;
                }
            }
        }
        out.add(v);
        return out;
    }

    static Rec airport(Call c, String code) {
        Rec city = code == null ? null : c.seed.city(code);
        if (city != null) {
            for (Rec a : city.list("airports")) {
                if (code.equalsIgnoreCase(a.s("code"))) {
                    return a.copy().put("cityName", city.s("name")).put("cityCode", city.s("airCode", city.s("code")));
                }
            }
        }
        return null;
    }

    static String airportName(Call c, String code) {
        Rec a = airport(c, code);
        return a == null ? code : a.s("name");
    }

    static String cityName(Call c, String code) {
        Rec a = airport(c, code);
        return a == null ? code : a.s("cityName");
    }

    static String cityCode(Call c, String airport) {
        Rec a = airport(c, airport);
        return a == null ? airport : a.s("cityCode");
    }

    static Rec airline(Call c, String code) {
        return c.seed.find("flightAirlines", "code", code);
    }

    static String airlineName(Call c, String code) {
        Rec a = airline(c, code);
        return a == null ? code : a.s("name");
    }

    // ================================================================== dates and times

    static Date parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    static int minutes(String hm) {
        if (hm == null || !hm.contains(":")) {
            return 0;
        }
        String[] p = hm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim().substring(0, 2));
    }

    /** A flight time as the app reads it: "H:MM" (135 minutes give "2:15"). */
    static String duration(int mins) {
        return (mins / 60) + ":" + (mins % 60 < 10 ? "0" : "") + (mins % 60);
    }

    /** Minutes from now until date + time (negative when past). */
    static long minutesUntil(String date, String hm) {
        Date d = parseTime(date + " " + hm);
        return d == null ? 0 : (d.getTime() - System.currentTimeMillis()) / 60000L;
    }

    /** A travel date the stand-in sells: today up to the presale window; fails otherwise. */
    static void checkDate(Call c, String date) {
        if (date == null || Util.parseDate(date) == null) {
            throw new Fail("请选择出发日期");
        }
        int days = Util.daysBetween(Util.today(), date.substring(0, 10));
        if (days < 0) {
            throw new Fail("出发日期不能早于今天");
        }
        String window = c.seed.s("flightPresaleDays");
        int presale = window == null ? 180 : Integer.parseInt(window);
        if (days > presale) {
            throw new Fail("没有找到符合条件的航班（仅可预订" + presale + "天内的航班）");
        }
    }

    static boolean runsOn(Rec schedule, String date) {
        String days = schedule.s("days", "1234567");
        return days.contains(String.valueOf(Util.weekday(date)));
    }

    static String arrivalText(Rec f) {
        int ts = f.i("ts");
        return f.s("ddsj") + (ts > 0 ? "+" + ts : "");
    }

    static String arrivalDate(Rec f, String date) {
        return Util.addDays(date, f.i("ts"));
    }

    // ================================================================== domestic flights and cabins

    static String sid(String date, String from, String to) {
        return "D|" + date + "|" + (from == null ? "" : from) + "|" + (to == null ? "" : to);
    }

    /** The date a search id names (fails when it is not one of ours). */
    static String sidDate(String sid) {
        if (sid == null || !sid.startsWith("D|") || sid.split("\\|").length < 2) {
            throw new Fail("查询已失效，请重新查询航班");
        }
        return sid.split("\\|")[1];
    }

    static Rec flight(Call c, String hbh) {
        Rec f = hbh == null ? null : c.seed.find("domesticFlights", "hbh", hbh.trim());
        if (f == null) {
            throw new Fail("航班不存在: " + hbh);
        }
        return f;
    }

    /** The cabins the caller may buy (B2G-only fares are left out for B2C). */
    static List<Rec> cabins(Call c) {
        List<Rec> out = new ArrayList<>();
        for (Rec cab : c.seed.list("flightCabins")) {
            if (cab.blank("lx") || cab.s("lx").equalsIgnoreCase(c.b2g() ? "B2G" : "B2C")) {
                out.add(cab);
            }
        }
        return out;
    }

    static Rec cabin(Call c, String cwdm) {
        for (Rec cab : cabins(c)) {
            if (cab.s("cwdm").equalsIgnoreCase(cwdm == null ? "" : cwdm.trim())) {
                return cab;
            }
        }
        throw new Fail("舱位不存在: " + cwdm);
    }

    /** The adult fare of a cabin on a flight (full economy fare × discount, to 10 yuan). */
    static double fare(Rec f, Rec cab) {
        return Math.round(f.d("ypj") * cab.d("zk") / 10d) * 10d;
    }

    static int seatsOf(Rec cab) {
        String z = cab.s("zws", "0");
        return "A".equalsIgnoreCase(z) ? 30 : Integer.parseInt(z);
    }

    /** Passengers booked on a flight/date/cabin by orders that stand. */
    static int booked(Call c, String hbh, String date, String cwdm) {
        int n = 0;
        for (Store.Order o : c.store.orders(x -> ORDER.equals(x.type) && !x.closed())) {
            for (Rec leg : o.fields().list("legs")) {
                if (leg.s("hbh").equals(hbh) && leg.s("cfrq").equals(date) && leg.s("cwdm").equalsIgnoreCase(cwdm)) {
                    for (Rec p : o.fields().list("passengers")) {
                        if (!"1".equals(p.s("pzt")) && !"3".equals(p.s("pzt"))) {
                            n++;
                        }
                    }
                }
            }
        }
        return n;
    }

    static int seatsLeft(Call c, Rec f, Rec cab, String date) {
        return Math.max(0, seatsOf(cab) - booked(c, f.s("hbh"), date, cab.s("cwdm")));
    }

    static String seatsText(Rec cab, int left) {
        return "A".equalsIgnoreCase(cab.s("zws")) && left >= 10 ? "A" : String.valueOf(Math.min(left, 9));
    }

    /** The flights of a route on a date that are still on sale. */
    static List<Rec> flightsOn(Call c, String from, String to, String date) {
        Set<String> dep = airports(c, from);
        Set<String> arr = airports(c, to);
        List<Rec> out = new ArrayList<>();
        for (Rec f : c.seed.list("domesticFlights")) {
            if (dep.contains(f.s("cfjc")) && arr.contains(f.s("ddjc")) && runsOn(f, date)
                    && minutesUntil(date, f.s("cfsj")) > STOP_SALE_MINUTES) {
                out.add(f);
            }
        }
        Collections.sort(out, (a, b) -> a.s("cfsj").compareTo(b.s("cfsj")));
        return out;
    }

    // ------------------------------------------------------------------ B2G travel standard

    /** The member a B2G business search or booking is for: its first traveller, else the caller. */
    static Rec traveller(Call c, List<Rec> travellers) {
        for (Rec t : travellers) {
            String id = t.s("cxrid", t.s("cxrId"));
            if (id != null && !id.trim().isEmpty()) {
                Rec m = c.store.member(id.trim());
                if (m != null) {
                    return m;
                }
            }
        }
        return c.sessionMember() != null || !c.req.blank("hyid") ? c.member() : null;
    }

    /** The flight standard of a member's company and rank; null when none applies. */
    static Rec standard(Call c, Rec m) {
        if (m == null || m.blank("companyId")) {
            return null;
        }
        for (Rec s : c.seed.list("flightStandards")) {
            if (s.s("companyId").equals(m.s("companyId")) && s.s("rank").equals(m.s("rank", ""))) {
                return s;
            }
        }
        return null;
    }

    /** Whether the standard applies to a call: a B2G business trip (cllx 1). */
    static boolean business(Call c) {
        return c.b2g() && "1".equals(c.req.s("cllx"));
    }

    /**
     * The violations (wbsxjh) of a cabin on a flight under a standard: "2" the class or discount is
     * above the standard, "1" a fare at least 100 yuan cheaper leaves within 2 hours.
     */
    static JsonArray violations(Call c, Rec std, Rec f, Rec cab, String date, double price) {
        JsonArray out = new JsonArray();
        if (std == null) {
            return out;
        }
        boolean classOk = std.strings("classes").contains(cab.s("cwxsfl")) && cab.d("zk") <= std.d("maxZk") + 1e-9;
        if (!classOk) {
            out.add(obj().put("wbsxdm", "2").put("wbsxsm", std.s("wbsxsm")).json());
        }
        double low = lowestNear(c, f, date, std).d("price", Double.MAX_VALUE);
        if (price > 0 && low + 100 <= price) {
            out.add(obj().put("wbsxdm", "1").put("wbsxsm", "未预订前后2小时内最低价航班").json());
        }
        return out;
    }

    /**
     * The cheapest cabin within the standard on the route's flights leaving within 2 hours of f:
     * {flight, cabin, price}; empty when none.
     */
    static Rec lowestNear(Call c, Rec f, String date, Rec std) {
        Rec best = obj();
        double bestPrice = Double.MAX_VALUE;
        int dep = minutes(f.s("cfsj"));
        for (Rec g : flightsOn(c, cityCode(c, f.s("cfjc")), cityCode(c, f.s("ddjc")), date)) {
            if (Math.abs(minutes(g.s("cfsj")) - dep) > 120) {
                continue;
            }
            for (Rec cab : cabins(c)) {
                if ("1".equals(cab.s("pat")) || "1".equals(cab.s("bmdyz")) || "GP".equals(cab.s("zclx"))) {
                    continue;
                }
                if (std != null && !(std.strings("classes").contains(cab.s("cwxsfl")) && cab.d("zk") <= std.d("maxZk") + 1e-9)) {
                    continue;
                }
                double p = fare(g, cab);
                if (p < bestPrice && seatsLeft(c, g, cab, date) > 0) {
                    bestPrice = p;
                    best = obj().put("hbh", g.s("hbh")).put("cwdm", cab.s("cwdm")).put("price", p);
                }
            }
        }
        return best;
    }

    /** A cabin as the app's FlightTicketDetailResInfo. */
    static Rec cabinInfo(Call c, Rec f, Rec cab, String date, Rec std) {
        int left = seatsLeft(c, f, cab, date);
        double price = fare(f, cab);
        boolean pat = "1".equals(cab.s("pat"));
        Rec r = obj().put("cwdm", cab.s("cwdm")).put("cwxsfl", cab.s("cwxsfl")).put("cwmc", cab.s("cwmc"))
                .put("cwzk", Util.money(cab.d("zk"))).put("xsj", pat ? 0 : price).put("zws", seatsText(cab, left))
                .put("tgqjc", cab.s("tgqjc")).put("tssm", cab.s("tgqsm")).put("ydsm", "请携带有效身份证件于起飞前90分钟办理值机")
                .put("zcid", cab.blank("zclx") ? "" : "ZC" + cab.s("cwdm")).put("zclx", cab.s("zclx", ""))
                .put("bmdyz", cab.s("bmdyz", "0")).put("ydfs", "1").put("gkfs", "0").put("jlje", 0)
                .put("bxfs", 0).put("bxje", 0).put("bxlx", "").put("bxcxfs", "");
        if (std != null) {
            JsonArray v = violations(c, std, f, cab, date, price);
            r.put("wbsxjh", v);
            if (v.size() > 0) {
                r.put("gkfs", std.s("gkfs", "1"));
            }
        }
        return r;
    }

    /** A flight as the app's FilghtTicketListingInfo, with its cheapest bookable cabin as cwdx. */
    static Rec listingInfo(Call c, Rec f, String date, String sid, Rec std) {
        Rec cheapest = null;
        double min = Double.MAX_VALUE;
        for (Rec cab : cabins(c)) {
            // the price a flight is listed with: a fare anyone may buy (no whitelist or civil
            // servant fare, no special fare still to be asked for)
            if ("1".equals(cab.s("pat")) || "1".equals(cab.s("bmdyz")) || "GP".equals(cab.s("zclx")) || seatsLeft(c, f, cab, date) == 0) {
                continue;
            }
            double p = fare(f, cab);
            if (p < min) {
                min = p;
                cheapest = cab;
            }
        }
        Rec r = obj().put("hbh", f.s("hbh")).put("hkgs", f.s("hkgs")).put("cfjc", f.s("cfjc")).put("ddjc", f.s("ddjc"))
                .put("cfsj", f.s("cfsj")).put("ddsj", arrivalText(f)).put("cfhzl", f.s("cfhzl", "")).put("ddhzl", f.s("ddhzl", ""))
                .put("cfrq", date).put("jx", f.s("jx")).put("sfjt", "0").put("sfcs", "0").put("sid", sid)
                .put("fxsj", duration(minutes(f.s("ddsj")) + f.i("ts") * 1440 - minutes(f.s("cfsj"))))
                .put("minPrice", cheapest == null ? 0 : min);
        if (cheapest != null) {
            r.put("cwdx", cabinInfo(c, f, cheapest, date, std));
        }
        return r;
    }

    private Object search(Call c, boolean change) {
        String date = c.req.s("cfrq");
        checkDate(c, date);
        String from = c.req.s("cfcs");
        String to = c.req.s("ddcs");
        if (from == null || to == null) {
            throw new Fail("请选择出发城市和到达城市");
        }
        Rec std = business(c) ? standard(c, traveller(c, c.req.list("cxrjh"))) : null;
        String sid = sid(date, from, to);
        Ans a = Ans.ok().put("sid", sid);
        for (Rec f : flightsOn(c, from, to, date)) {
            a.add("hbjh", listingInfo(c, f, date, sid, std));
        }
        if (!a.json().has("hbjh")) {
            throw new Fail("没有找到符合条件的航班");
        }
        return a;
    }

    /** searchTicket (FlightB2GSearchRequest -> FilghtTicketListingResponseInfo). */
    private Object searchTicket(Call c) {
        return search(c, false);
    }

    /** changeTicket: the search for a new flight of a change (yddbh names the order changed). */
    private Object changeTicket(Call c) {
        owned(c, c.req.s("yddbh"), ORDER);
        return search(c, true);
    }

    /** queryMoreCabin (FlightTicketDetailMoreShipRequest hbh, sid -> FlightTicketDetailRes cwjh). */
    private Object queryMoreCabin(Call c) {
        String date = sidDate(c.req.s("sid"));
        Rec f = flight(c, c.req.s("hbh"));
        Rec std = null;
        if (c.b2g()) {
            std = standard(c, c.sessionMember() != null || !c.req.blank("hyid") ? c.member() : null);
        }
        Ans a = Ans.ok();
        for (Rec cab : cabins(c)) {
            a.add("cwjh", cabinInfo(c, f, cab, date, std));
        }
        return a.list("cwjh");
    }

    /** ticketPAT: the fare of a cabin asked for in real time (hcxxjh: hbh, sid, cw). */
    private Object ticketPat(Call c) {
        Ans a = Ans.ok();
        for (Rec v : c.req.list("hcxxjh")) {
            String date = sidDate(v.s("sid"));
            Rec f = flight(c, v.s("hbh"));
            Rec cab = cabin(c, v.s("cw"));
            if (seatsLeft(c, f, cab, date) == 0) {
                throw new Fail("该舱位已售完，暂无特价");
            }
            double p = fare(f, cab);
            a.add("jgxxjh", obj().put("cjrlx", "1").put("pj", p));
            a.add("jgxxjh", obj().put("cjrlx", "2").put("pj", Math.round(fare(f, cabin(c, "Y")) / 20d) * 10d));
        }
        return a.list("jgxxjh");
    }

    /** bookVerify: zt 0 the fare stands, 2 no seats left (yzjgms says why). */
    private Object bookVerify(Call c) {
        String date = sidDate(c.req.s("sid"));
        Rec f = flight(c, c.req.s("hbh"));
        Rec cab = cabin(c, c.req.s("cwdm"));
        if (minutesUntil(date, f.s("cfsj")) <= STOP_SALE_MINUTES) {
            return Ans.ok().put("zt", "2").put("yzjgms", "该航班已停止售票");
        }
        if (seatsLeft(c, f, cab, date) == 0) {
            return Ans.ok().put("zt", "2").put("yzjgms", "该舱位已售完，请选择其他舱位");
        }
        return Ans.ok().put("zt", "0").put("xpj", fare(f, cab));
    }

    /** getRemark: the refund / change / transfer rules of a cabin. */
    private Object remark(Call c) {
        Rec cab = cabin(c, c.req.s("cwdm"));
        return Ans.ok().put("tgqsm", cab.s("tgqsm")).put("tpgz", "退票：收取票面价" + Math.round(cab.d("tpfl") * 100) + "%的退票费")
                .put("gqgz", cab.d("gqfl") == 0 ? "改期：免费" : "改期：收取票面价" + Math.round(cab.d("gqfl") * 100) + "%的改期费")
                .put("qzgz", "签转：不得签转");
    }

    /** bookControl: children may be booked alone with an adult's fare rules; infants may be booked. */
    private Object bookControl(Call c) {
        return Ans.ok().put("chd_ydfs", "1").put("chd_fcy", "0").put("chd_mub", "").put("inf_ydxz", "1");
    }

    /** The fares of one passenger type on a cabin: ticket, airport fee, fuel, service fee. */
    static double[] fares(Call c, Rec f, Rec cab, String cjrlx) {
        double adult = fare(f, cab);
        double full = fare(f, cabinOrNull(c, "Y") == null ? cab : cabinOrNull(c, "Y"));
        double fee = c.b2g() ? 20 : 0;
        if ("2".equals(cjrlx)) {
            return new double[]{Math.round(full / 20d) * 10d, 0, f.d("rys") / 2, fee};
        } else if ("3".equals(cjrlx)) {
            return new double[]{Math.round(full / 100d) * 10d, 0, 0, 0};
        }
        return new double[]{adult, f.d("jcjsf", 50), f.d("rys"), fee};
    }

    static Rec cabinOrNull(Call c, String cwdm) {
        for (Rec cab : c.seed.list("flightCabins")) {
            if (cab.s("cwdm").equalsIgnoreCase(cwdm)) {
                return cab;
            }
        }
        return null;
    }

    /** queryStandarPrice: per leg the fares of adults (1), children (2) and infants (3). */
    private Object standardPrice(Call c) {
        Ans a = Ans.ok();
        for (Rec v : c.req.list("hcxxjh")) {
            sidDate(v.s("sid"));
            Rec f = flight(c, v.s("hbh"));
            Rec cab = cabin(c, v.s("cw"));
            for (String t : new String[]{"1", "2", "3"}) {
                double[] p = fares(c, f, cab, t);
                a.add("jjjh", obj().put("hbh", f.s("hbh")).put("cwdm", cab.s("cwdm")).put("cjrlx", t)
                        .put("xsj", Util.money(p[0])).put("jcjsf", Util.money(p[1])).put("rys", Util.money(p[2])).put("fwf", Util.money(p[3])));
            }
        }
        return a.list("jjjh");
    }

    private static String names(List<Rec> failed) {
        StringBuilder sb = new StringBuilder();
        for (Rec p : failed) {
            sb.append(sb.length() > 0 ? "、" : "").append(p.s("lkxm", ""));
        }
        return sb.toString();
    }

    /** validWhitelist: yzjg 1 when every passenger is on the whitelist, else 0 and who is not. */
    private Object validWhite(Call c) {
        List<Rec> failed = new ArrayList<>();
        for (Rec p : c.req.list("cjrjh")) {
            boolean ok = false;
            for (Rec w : c.seed.list("flightWhitelist")) {
                if (w.s("zjhm").equalsIgnoreCase(p.s("zjhm", "")) && w.s("xm").equals(p.s("lkxm"))) {
                    ok = true;
                }
            }
            if (!ok) {
                failed.add(p);
            }
        }
        return Ans.ok().put("yzjg", failed.isEmpty() ? "1" : "0").put("yzbtgmd", names(failed));
    }

    /** GPVerify: yzjg 1 when every passenger holds a civil servant's card, else 0 and who not. */
    private Object gpVerify(Call c) {
        List<Rec> failed = new ArrayList<>();
        for (Rec p : c.req.list("cjrjh")) {
            boolean ok = false;
            for (Rec w : c.seed.list("flightCivilServants")) {
                if (w.s("zjhm").equalsIgnoreCase(p.s("zjhm", "")) && w.s("xm").equals(p.s("lkxm"))) {
                    ok = true;
                }
            }
            if (!ok) {
                failed.add(p);
            }
        }
        return Ans.ok().put("yzjg", failed.isEmpty() ? "1" : "0").put("yzbtgmd", names(failed));
    }

    /** getlowFlight (B2G): a cheaper flight within 2 hours inside the standard, as hbdx. */
    private Object lowFlight(Call c) {
        String date = sidDate(c.req.s("sid"));
        Rec f = flight(c, c.req.s("hbh"));
        Rec std = standard(c, c.member());
        Rec low = lowestNear(c, f, date, std);
        if (low.blank("hbh")) {
            return Ans.ok();
        }
        Rec chosen = cabin(c, c.req.s("cw"));
        if (low.d("price") + 100 > fare(f, chosen)) {
            return Ans.ok();
        }
        Rec g = flight(c, low.s("hbh"));
        Rec info = listingInfo(c, g, date, c.req.s("sid"), std);
        info.put("cwdx", cabinInfo(c, g, cabin(c, low.s("cwdm")), date, std)).put("minPrice", low.d("price"));
        return Ans.ok().put("hbdx", info);
    }

    /**
     * getTravelStands (B2G): the travel standard text (clbz) of the first traveller's rank for the
     * product cplx, from the company's travelStandards (data/index.json companyData).
     */
    private Object travelStands(Call c) {
        Rec m = traveller(c, c.req.list("cxrjh"));
        if (m == null) {
            throw new Fail("请先登录");
        }
        String cplx = c.req.s("cplx", "0100");
        for (Rec comp : c.seed.list("companyData")) {
            if (comp.s("company", "").equals(m.s("companyId"))) {
                for (Rec s : comp.list("travelStandards")) {
                    if (s.s("rank", "").equals(m.s("rank", "")) && s.s("cplx", "").equals(cplx)) {
                        return Ans.ok().put("clbz", s.s("clbzms"));
                    }
                }
            }
        }
        return Ans.ok().put("clbz", "不限");
    }

    // ================================================================== booking

    /** An order the caller may see: their own, or (B2G) one of their company. */
    static Store.Order owned(Call c, String no, String type) {
        Store.Order o = no == null ? null : c.store.order(no.trim());
        if (o == null || !type.equals(o.type)) {
            throw new Fail("订单不存在: " + (no == null ? "" : no));
        }
        Rec m = c.member();
        if (!o.owner.equals(m.s("id")) && !(o.company != null && o.company.equals(m.s("companyId")))) {
            throw new Fail("订单不存在: " + no);
        }
        return o;
    }

    /** Whether a B2G business order waits for the company's approval (company paras 1001 机票审批). */
    static boolean needsApproval(Call c, Rec m, String cllx) {
        if (!c.b2g() || !"1".equals(cllx) || m.blank("companyId")) {
            return false;
        }
        Rec comp = c.seed.find("companies", "id", m.s("companyId"));
        if (comp == null) {
            return false;
        }
        for (Rec p : comp.list("paras")) {
            if ("1001".equals(p.s("prn"))) {
                return "1".equals(p.s("prv"));
            }
        }
        return false;
    }

    static String cert(String zjlx) {
        if ("1003402".equals(zjlx)) {
            return "护照";
        } else if ("1003407".equals(zjlx)) {
            return "港澳通行证";
        } else if ("1003406".equals(zjlx)) {
            return "台胞证";
        } else if ("1003404".equals(zjlx)) {
            return "军人证";
        }
        return "身份证";
    }

    /** The passengers of a booking request as order passengers (fares filled by the caller). */
    static JsonArray passengers(Call c, List<Rec> people) {
        if (people.isEmpty()) {
            throw new Fail("请选择乘机人");
        }
        if (people.size() > 9) {
            throw new Fail("每个订单最多预订9位乘机人");
        }
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        int i = 0;
        for (Rec p : people) {
            if (p.blank("xm") || p.blank("zjhm")) {
                throw new Fail("请填写乘机人姓名和证件号码");
            }
            if (!seen.add(p.s("zjhm").trim().toUpperCase())) {
                throw new Fail("乘机人证件号码重复: " + p.s("xm"));
            }
            i++;
            String lx = p.s("cjrlx", "1");
            out.add(obj().put("jpid", String.valueOf(i)).put("cjrxm", p.s("xm")).put("cjrlx", "2".equals(lx) || "3".equals(lx) ? lx : "1")
                    .put("zjlx", p.s("zjlx", "1003401")).put("zjmc", cert(p.s("zjlx"))).put("zjhm", p.s("zjhm"))
                    .put("cjrsj", p.s("cjrsj", "")).put("cjrid", p.s("cxrid", "")).put("xb", p.s("xb", "")).put("csrq", p.s("csrq", ""))
                    .put("gj", p.s("gj", "CN")).put("crxm", p.s("crxm", "")).put("sfxybx", p.s("sfxybx", "0"))
                    .put("cbzxdm", p.s("cbzxdh", "")).put("cbzxmc", "").put("pzt", "").put("ph", "")
                    .put("legs", p.list("clxxjh")).json());
        }
        return out;
    }

    /** The insurance products (data/insurance.json) a booking asks for, with copies per person. */
    static List<Rec> insurance(Call c, List<Rec> wanted) {
        List<Rec> out = new ArrayList<>();
        for (Rec b : wanted) {
            for (Rec kind : c.seed.list("insurance")) {
                for (Rec p : kind.list("cpjh")) {
                    if (p.s("bxbh", "").equalsIgnoreCase(b.s("bxlx", ""))) {
                        out.add(p.copy().put("xzmc", kind.s("xzmc")).put("bxfs", Math.max(1, b.i("bxfs", 1)))
                                .put("gift", "1".equals(b.s("sfzsbx"))));
                    }
                }
            }
        }
        return out;
    }

    /** Puts the fares of every passenger and the order total; returns the total. */
    static double price(Call c, Store.Order o, JsonArray people, List<Rec> legs, List<Rec> policies) {
        double total = 0;
        for (int i = 0; i < people.size(); i++) {
            Rec p = new Rec(people.get(i).getAsJsonObject());
            double pj = 0, jsf = 0, ryf = 0, fwf = 0;
            for (Rec leg : legs) {
                pj += p.d("pj_" + leg.s("hdid"));
                jsf += p.d("jsf_" + leg.s("hdid"));
                ryf += p.d("ryf_" + leg.s("hdid"));
                fwf += p.d("fwf_" + leg.s("hdid"));
            }
            double bxf = 0;
            if ("1".equals(p.s("sfxybx"))) {
                for (Rec b : policies) {
                    bxf += b.b("gift") ? 0 : b.d("bxjg") * b.i("bxfs", 1);
                }
            }
            p.put("pj", pj).put("jsf", jsf).put("ryf", ryf).put("fwf", fwf).put("bxf", bxf);
            total += pj + jsf + ryf + fwf + bxf;
        }
        return total;
    }

    static void saveBooking(Call c, Store.Order o, Rec m, String cllx) {
        Rec f = o.fields();
        Rec q = c.req;
        f.put("cllx", c.b2g() ? cllx : "").put("xmdh", q.s("xmdh", "")).put("ccsxsm", q.s("ccsxsm", "")).put("spdh", q.s("spdh", ""))
                .put("wbyybh", q.s("wbyybh", "")).put("wbyysm", q.s("wbyysm", ""))
                .put("lxrxm", q.s("lxrxm", m.s("xm", ""))).put("lxrsj", q.s("lxrsj", m.s("sjh", ""))).put("lxryx", q.s("lxryx", ""))
                .put("pslx", q.s("pslx", "11")).put("sjr", q.s("sjr", "")).put("sjrdh", q.s("sjrdh", "")).put("sjdz", q.s("sjdz", ""))
                .put("kdgs", q.s("kdgs", "")).put("ydsj", o.created).put("version", "1");
        if (needsApproval(c, m, cllx)) {
            f.put("needsApproval", true).put("spzt", "0");
        }
    }

    /**
     * bookTicket (FlightBookTicketRequest): one order per leg (hcjh: hdxh, sid, hbh, cwdm), each
     * with every passenger; answers ddjh [{ddbh}].
     */
    private Object bookTicket(Call c) {
        Rec m = c.member();
        List<Rec> legs = c.req.list("hcjh");
        if (legs.isEmpty()) {
            throw new Fail("请选择航班");
        }
        String cllx = c.req.s("cllx", "");
        List<Rec> policies = insurance(c, c.req.list("bxjh"));
        // check every leg first, so that nothing is booked when one fails
        List<Rec[]> checked = new ArrayList<>();
        for (Rec leg : legs) {
            String date = sidDate(leg.s("sid"));
            Rec f = flight(c, leg.s("hbh"));
            Rec cab = cabin(c, leg.s("cwdm"));
            if (minutesUntil(date, f.s("cfsj")) <= STOP_SALE_MINUTES) {
                throw new Fail(f.s("hbh") + "航班已停止售票");
            }
            if (seatsLeft(c, f, cab, date) < c.req.list("cjrjh").size()) {
                throw new Fail(f.s("hbh") + "航班" + cab.s("cwdm") + "舱余票不足，请选择其他舱位");
            }
            checked.add(new Rec[]{leg, f, cab, obj().put("date", date)});
        }
        String group = null;
        Ans a = Ans.ok();
        for (Rec[] x : checked) {
            Rec leg = x[0], f = x[1], cab = x[2];
            String date = x[3].s("date");
            Store.Order o = c.store.newOrder(ORDER, "JP", m.s("id"), c.lx);
            if (group == null) {
                group = o.no;
            }
            JsonArray people = passengers(c, c.req.list("cjrjh"));
            String hdid = "1";
            Rec l = obj().put("hdid", hdid).put("hdxh", leg.s("hdxh", "1")).put("hbh", f.s("hbh")).put("hkgs", f.s("hkgs"))
                    .put("cfjc", f.s("cfjc")).put("ddjc", f.s("ddjc")).put("cfrq", date).put("cfsj", f.s("cfsj"))
                    .put("ddrq", arrivalDate(f, date)).put("ddsj", f.s("ddsj")).put("jx", f.s("jx"))
                    .put("cfhzl", f.s("cfhzl", "")).put("ddhzl", f.s("ddhzl", "")).put("cwdm", cab.s("cwdm")).put("cwmc", cab.s("cwmc"))
                    .put("cwxsfl", cab.s("cwxsfl")).put("cwzk", Util.money(cab.d("zk"))).put("tgqsm", cab.s("tgqsm"))
                    .put("tpfl", cab.d("tpfl")).put("gqfl", cab.d("gqfl"));
            for (int i = 0; i < people.size(); i++) {
                Rec p = new Rec(people.get(i).getAsJsonObject());
                double[] fr = fares(c, f, cab, p.s("cjrlx"));
                p.put("pj_1", fr[0]).put("jsf_1", fr[1]).put("ryf_1", fr[2]).put("fwf_1", fr[3]);
                for (Rec tl : p.list("legs")) {
                    if (tl.s("hdxh", "").equals(leg.s("hdxh", "1")) && !tl.blank("wbsxdm")) {
                        p.put("wbsxdm", tl.s("wbsxdm")).put("wbsxsm", tl.s("wbsxsm", ""));
                    }
                }
            }
            JsonArray ls = new JsonArray();
            ls.add(l.json());
            o.fields().put("legs", ls).put("passengers", people).put("intl", "0").put("group", group)
                    .put("hclx", legs.size() > 1 ? "2" : "1").put("ddlx", "01001")
                    .put("xcms", f.s("hbh") + " " + cityName(c, f.s("cfjc")) + "-" + cityName(c, f.s("ddjc")) + " " + date + " " + f.s("cfsj"));
            JsonArray pol = new JsonArray();
            for (Rec b : policies) {
                pol.add(b.json());
            }
            o.fields().put("insurance", pol);
            saveBooking(c, o, m, cllx);
            double total = price(c, o, people, o.fields().list("legs"), policies);
            o.fields().put("passengers", people);
            o.amount(total).state("1");
            o.addTrip(obj().put("xcrq", date).put("xclx", "0100").put("hbh", f.s("hbh")).put("cfsj", f.s("cfsj")).put("ddsj", f.s("ddsj"))
                    .put("cfcs", cityName(c, f.s("cfjc"))).put("ddcs", cityName(c, f.s("ddjc"))).put("cfcsbh", cityCode(c, f.s("cfjc")))
                    .put("ddcsbh", cityCode(c, f.s("ddjc"))).put("cfwz", airportName(c, f.s("cfjc")) + f.s("cfhzl", ""))
                    .put("ddwz", airportName(c, f.s("ddjc")) + f.s("ddhzl", "")).put("ddzt", "1").put("ddztmc", "待支付")
                    .put("cpjg", Util.money(total)).put("xcbt", f.s("hbh") + " " + airlineName(c, f.s("hkgs"))));
            a.add("ddjh", obj().put("ddbh", o.no).put("jebhtx", ""));
        }
        return a;
    }

    // ================================================================== order state

    /** Ticket numbers for every passenger and leg, given once the order is paid. */
    static void issue(Store.Order o) {
        Rec f = o.fields();
        JsonArray people = new JsonArray();
        int i = 0;
        for (Rec p : f.list("passengers")) {
            i++;
            if (p.blank("ph")) {
                p.put("ph", ("1".equals(f.s("intl")) ? "999-" : "880-") + o.no.substring(2) + i);
            }
            people.add(p.json());
        }
        f.put("passengers", people);
    }

    /** The state an order shows (see the class comment); a paid order is ticketed. */
    static String state(Store.Order o) {
        synchronized (o) {
            Rec f = o.fields();
            if ("4".equals(o.state())) {
                return "4";
            }
            if (o.paid()) {
                if (!"3".equals(o.state())) {
                    o.state("3");
                    issue(o);
                }
                return "3";
            }
            if (f.b("needsApproval")) {
                String sp = f.s("spzt", "0");
                if ("1".equals(sp)) {
                    return "6";
                } else if ("2".equals(sp)) {
                    return "7";
                } else if ("3".equals(sp)) {
                    return "8";
                } else if ("4".equals(sp)) {
                    return "5";
                }
                return "5";
            }
            return "1";
        }
    }

    static String stateText(String s) {
        switch (s) {
            case "1": return "待支付";
            case "2": return "已支付";
            case "3": return "已出票";
            case "4": return "已取消";
            case "5": return "待送审";
            case "6": return "审批中";
            case "7": return "审批通过";
            case "8": return "审批拒绝";
            default: return s;
        }
    }

    /** The approval state's name ("" when the order needs no approval). */
    static String approvalText(Rec f) {
        if (!f.b("needsApproval")) {
            return "";
        }
        String sp = f.s("spzt", "0");
        return "1".equals(sp) ? "审批中" : "2".equals(sp) ? "审批通过" : "3".equals(sp) ? "审批拒绝" : "待送审";
    }

    static String refundText(String s) {
        return "1".equals(s) ? "退票申请中" : "2".equals(s) ? "退票中" : "3".equals(s) ? "已退票" : "4".equals(s) ? "已取消" : s;
    }

    static String changeText(String s) {
        return "1".equals(s) ? "改签申请中" : "2".equals(s) ? "待支付" : "3".equals(s) ? "已改签" : "4".equals(s) ? "已取消" : s;
    }

    static boolean departed(Rec leg) {
        return minutesUntil(leg.s("cfrq"), leg.s("cfsj")) <= 0;
    }

    /** Passengers that can still be refunded or changed (ticketed, not refunded or changed). */
    static boolean anyOpen(Rec f) {
        for (Rec p : f.list("passengers")) {
            if (p.blank("pzt")) {
                return true;
            }
        }
        return false;
    }

    static String legTime(String date, String hm) {
        return date + " " + hm;
    }

    static Rec legInfo(Call c, Rec l) {
        return obj().put("hbh", l.s("hbh")).put("hkgs", l.s("hkgs")).put("cfjc", l.s("cfjc")).put("ddjc", l.s("ddjc"))
                .put("cfsj", legTime(l.s("cfrq"), l.s("cfsj"))).put("ddsj", legTime(l.s("ddrq"), l.s("ddsj")))
                .put("cwdm", l.s("cwdm")).put("cwmc", l.s("cwmc", "")).put("cfhzl", l.s("cfhzl", "")).put("ddhzl", l.s("ddhzl", ""))
                .put("jx", l.s("jx", "")).put("tgqsm", l.s("tgqsm", "")).put("cwzk", l.s("cwzk", ""));
    }

    static Rec payItem(Store.Order o, String ddlx) {
        return obj().put("ddbh", o.no).put("ddje", Util.money(o.amount())).put("ddlx", ddlx).put("cpbh", o.no);
    }

    static String payName(String channel) {
        if (channel == null) {
            return "";
        } else if (channel.contains(Store.PREPAID) || "1006305".equals(channel)) {
            return "预存款";
        } else if (channel.contains(Store.CREDIT) || "1006306".equals(channel) || "1006308".equals(channel)) {
            return "信用额度";
        } else if (channel.startsWith("card")) {
            return "银行卡";
        }
        return channel;
    }

    /** The member's account an order was paid from; null for third-party channels. */
    static String accountOf(String channel) {
        if (channel == null) {
            return null;
        } else if (channel.startsWith("card")) {
            return channel;
        } else if (channel.contains(Store.PREPAID) || "1006305".equals(channel)) {
            return Store.PREPAID;
        } else if (channel.contains(Store.CREDIT) || "1006306".equals(channel) || "1006308".equals(channel)) {
            return Store.CREDIT;
        }
        return null;
    }

    /** getOrderInfo (FlightGetOrderInfoByNoRequest ddbh -> FlightGetOrderInfoByNoResponse). */
    private Object orderInfo(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        String st = state(o);
        Rec f = o.fields();
        boolean intl = "1".equals(f.s("intl"));
        boolean flown = false;
        for (Rec l : f.list("legs")) {
            flown |= departed(l);
        }
        boolean unpaid = !o.paid() && !"4".equals(st);
        boolean ticketed = "3".equals(st) && !flown && anyOpen(f);
        Rec jb = obj().put("ddzt", stateText(st)).put("ddztdm", st).put("ydsj", o.created).put("cllx", f.s("cllx", ""))
                .put("ddje", Util.money(o.amount())).put("ddlx", intl ? "0" : "1").put("hclx", f.s("hclx", "1"))
                .put("lxrxm", f.s("lxrxm", "")).put("lxrdh", f.s("lxrsj", "")).put("lxryx", f.s("lxryx", ""))
                .put("spzt", approvalText(f)).put("zfzt", o.paid() ? "1" : "0")
                .put("sfkzf", unpaid && ("1".equals(st) || "7".equals(st)) ? "1" : "0")
                .put("sfkqx", unpaid && !"6".equals(st) ? "1" : "0")
                .put("sfkss", "5".equals(st) || "8".equals(st) ? "1" : "0")
                .put("sfktp", ticketed ? "1" : "0")
                .put("sfkgq", ticketed && !intl ? "1" : "0");
        Ans a = Ans.ok().put("orn", o.no).put("jbxx", jb);
        for (Rec l : f.list("legs")) {
            a.add("hbjh", legInfo(c, l));
        }
        for (Rec p : f.list("passengers")) {
            a.add("cjrjh", obj().put("cjrxm", p.s("cjrxm")).put("cjrlx", p.s("cjrlx")).put("cjrid", p.s("cjrid", ""))
                    .put("cjrsj", p.s("cjrsj", "")).put("zjlx", p.s("zjlx")).put("zjhm", p.s("zjhm")).put("xb", p.s("xb", ""))
                    .put("csrq", p.s("csrq", "")).put("pj", p.d("pj")).put("jsf", p.d("jsf")).put("ryf", p.d("ryf"))
                    .put("fwf", p.d("fwf")).put("bxf", p.d("bxf")).put("ph", p.s("ph", "")).put("pzt", p.s("pzt", ""))
                    .put("cbzxdm", p.s("cbzxdm", "")).put("cbzxmc", p.s("cbzxmc", ""))
                    .put("wbsxdm", p.s("wbsxdm", "")).put("wbsxsm", p.s("wbsxsm", "")));
        }
        a.put("clxx", obj().put("ccsx", f.s("ccsxsm", "")).put("qysph", f.s("spdh", "")).put("wbyysm", f.s("wbyysm", ""))
                .put("xmmc", f.s("xmdh", "")));
        a.put("fppsxx", obj().put("psfs", "11".equals(f.s("pslx", "11")) ? "无需配送" : "快递寄送").put("sjr", f.s("sjr", "")).put("sjdz", f.s("sjdz", ""))
                .put("sjrdh", f.s("sjrdh", "")).put("kd", f.s("kdgs", "")).put("yjpsf", "0"));
        a.add("jgzcjh", payItem(o, intl ? "02001" : "01001"));
        if (o.paid()) {
            a.add("zfxxjh", obj().put("zffs", payName(o.payChannel())).put("zfzh", "").put("zfje", Util.money(o.amount()))
                    .put("zfsj", o.payTime()).put("jylsh", "LS" + o.no));
        }
        return a.list("cjrjh").list("hbjh").list("zfxxjh");
    }

    /**
     * getAssociateOrder: the other unpaid orders booked together with this one (a round trip's
     * legs), this one included, so they can be paid at once; [] when it was booked alone.
     */
    private Object associateOrder(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        String group = o.fields().s("group", o.no);
        List<Store.Order> same = c.store.orders(x -> ORDER.equals(x.type) && group.equals(x.fields().s("group")) && !x.paid()
                && !"4".equals(state(x)));
        Ans a = Ans.ok().list("glddjh");
        if (same.size() < 2) {
            return a;
        }
        Collections.reverse(same);
        for (Store.Order x : same) {
            Rec l = x.fields().list("legs").get(0);
            a.add("glddjh", obj().put("ddbh", x.no).put("ddlx", "01001").put("ddlxmc", "机票订单 " + l.s("hbh") + " "
                    + cityName(c, l.s("cfjc")) + "-" + cityName(c, l.s("ddjc"))).put("ddje", Util.money(x.amount())).put("cpbh", x.no)
                    .put("ischeck", true));
        }
        return a;
    }

    /** cancelTicketOrder: cancels an order that is not paid yet. */
    private Object cancelOrder(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        synchronized (o) {
            String st = state(o);
            if (o.paid() || "4".equals(st) || "3".equals(st)) {
                throw new Fail("当前订单状态不能取消");
            }
            if ("6".equals(st)) {
                throw new Fail("订单审批中，不能取消");
            }
            o.state("4").close();
        }
        return Ans.ok();
    }

    // ================================================================== lists

    /** Orders of a type the caller may list: own (B2G range sxfw 2: the company's). */
    static List<Store.Order> listed(Call c, String type) {
        Rec m = c.member();
        boolean all = c.b2g() && "2".equals(c.req.s("sxfw"));
        return c.store.orders(o -> type.equals(o.type)
                && (o.owner.equals(m.s("id")) || all && o.company != null && o.company.equals(m.s("companyId"))));
    }

    static boolean inRange(Call c, String date) {
        String d = date == null ? "" : date.length() > 10 ? date.substring(0, 10) : date;
        String from = c.req.s("ksrq");
        String to = c.req.s("jsrq");
        return (from == null || from.isEmpty() || d.compareTo(from) >= 0) && (to == null || to.isEmpty() || d.compareTo(to) <= 0);
    }

    /** The list's name filter (cjrxm): blank, or one of the order's passengers. */
    static boolean named(Call c, Rec f) {
        return c.req.blank("cjrxm") || java.util.Arrays.asList(names(f).split(",")).contains(c.req.s("cjrxm").trim());
    }

    static String names(Rec f) {
        StringBuilder sb = new StringBuilder();
        for (Rec p : f.list("passengers")) {
            sb.append(sb.length() > 0 ? "," : "").append(p.s("cjrxm"));
        }
        return sb.toString();
    }

    static Ans page(Call c, List<Rec> rows) {
        Ans a = Ans.ok().put("total", rows.size());
        for (Rec r : Util.page(rows, c.req.i("start"), c.req.i("count", 20))) {
            a.add("ddjh", r);
        }
        return a.list("ddjh");
    }

    static Rec listRow(Call c, Store.Order o, Rec leg, String st, String yddbh, double amount, String cllx, String spzt, String names) {
        return obj().put("ddbh", o.no).put("yddbh", yddbh).put("ddzt", st).put("spzt", spzt).put("ydsj", o.created)
                .put("hbh", leg.s("hbh")).put("hkgs", leg.s("hkgs")).put("cfjc", leg.s("cfjc")).put("ddjc", leg.s("ddjc"))
                .put("cfsj", legTime(leg.s("cfrq"), leg.s("cfsj"))).put("cjrxm", names).put("ddje", Util.money(amount)).put("cllx", cllx);
    }

    /** queryTicketOrder: the caller's flight orders, newest first (ddzt filters by state). */
    private Object orderList(Call c) {
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : listed(c, ORDER)) {
            String st = state(o);
            Rec f = o.fields();
            if (!c.req.blank("ddzt") && !c.req.s("ddzt").equals(st) || !inRange(c, o.created) || !named(c, f)) {
                continue;
            }
            rows.add(listRow(c, o, f.list("legs").get(0), stateText(st), "", o.amount(), f.s("cllx", ""), approvalText(f), names(f)));
        }
        return page(c, rows);
    }

    /** queryRefundOrder: the caller's refund orders. */
    private Object refundList(Call c) {
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : listed(c, REFUND)) {
            Rec f = o.fields();
            if (!c.req.blank("ddzt") && !c.req.s("ddzt").equals(o.state()) || !inRange(c, o.created) || !named(c, f)) {
                continue;
            }
            rows.add(listRow(c, o, f.list("legs").get(0), refundText(o.state()), o.parent(), f.d("tpje"), f.s("cllx", ""), "", names(f)));
        }
        return page(c, rows);
    }

    /** queryEndorseOrder: the caller's change orders. */
    private Object changeList(Call c) {
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : listed(c, CHANGE)) {
            String st = changeState(c, o);
            Rec f = o.fields();
            if (!c.req.blank("ddzt") && !c.req.s("ddzt").equals(st) || !inRange(c, o.created) || !named(c, f)) {
                continue;
            }
            rows.add(listRow(c, o, f.list("newLegs").get(0), changeText(st), o.parent(), f.d("zje"), f.s("cllx", ""), "", names(f)));
        }
        return page(c, rows);
    }

    // ================================================================== refund

    /** getApplyReason (lb 1 refund, 2 change): the reasons to choose from (yyjh). */
    private Object applyReason(Call c) {
        String lb = c.req.s("lb", "1");
        Ans a = Ans.ok();
        for (Rec r : c.seed.list("flightApplyReasons")) {
            if (r.s("lb").equals(lb)) {
                a.add("yyjh", obj().put("yybh", r.s("yybh")).put("yysm", r.s("yysm")));
            }
        }
        return a.list("yyjh");
    }

    static double paidFor(Rec p) {
        return p.d("pj") + p.d("jsf") + p.d("ryf");
    }

    /**
     * getCanRefundLeg / getCanEndorseLeg (ddbh): the ticketed passengers that may still be refunded
     * or changed, each with the legs not flown yet (hdjh).
     */
    private Object canRefundLeg(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        String st = state(o);
        Rec f = o.fields();
        if (!"3".equals(st)) {
            throw new Fail("订单未出票，不能办理退改");
        }
        boolean change = c.op.contains("Endorse");
        if (change && "1".equals(f.s("intl"))) {
            throw new Fail("国际机票请联系客服办理改签");
        }
        Ans a = Ans.ok();
        for (Rec p : f.list("passengers")) {
            if (!p.blank("pzt") || p.blank("ph")) {
                continue;
            }
            JsonArray hd = new JsonArray();
            for (Rec l : f.list("legs")) {
                if (!departed(l)) {
                    hd.add(obj().put("hdid", l.s("hdid")).put("hbh", l.s("hbh")).put("cfsj", legTime(l.s("cfrq"), l.s("cfsj")))
                            .put("cfjc", l.s("cfjc")).put("ddjc", l.s("ddjc")).put("cwdm", l.s("cwdm")).put("ischeck", false).json());
                }
            }
            if (hd.size() == 0) {
                continue;
            }
            a.add("cjrjh", obj().put("cjrxm", p.s("cjrxm")).put("cjrlx", p.s("cjrlx")).put("zjhm", p.s("zjhm"))
                    .put("jpid", p.s("jpid")).put("ph", p.s("ph")).put("ytje", paidFor(p)).put("ischeck", false).put("hdjh", hd));
        }
        return a.list("cjrjh");
    }

    static Rec legById(Rec f, String hdid) {
        for (Rec l : f.list("legs")) {
            if (l.s("hdid").equals(hdid)) {
                return l;
            }
        }
        return null;
    }

    static Rec passengerByTicket(Rec f, String ph) {
        for (Rec p : f.list("passengers")) {
            if (!p.blank("ph") && p.s("ph").equals(ph)) {
                return p;
            }
        }
        return null;
    }

    /** Sets pzt of the passengers with these ticket numbers (in place). */
    static void markPassengers(Store.Order o, List<String> tickets, String pzt) {
        Rec f = o.fields();
        JsonArray people = new JsonArray();
        for (Rec p : f.list("passengers")) {
            if (tickets.contains(p.s("ph", ""))) {
                p.put("pzt", pzt);
            }
            people.add(p.json());
        }
        f.put("passengers", people);
    }

    /**
     * applyRefund (ddbh, phjh [ph, hdid "1,2"], sfzytf 1 voluntary, tpyybh, tpyxsm): a refund order
     * with the fee by the cabin's rule (voluntary only) waiting for the customer's confirmation.
     */
    private Object applyRefund(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        if (!"3".equals(state(o))) {
            throw new Fail("订单未出票，不能退票");
        }
        Rec f = o.fields();
        List<Rec> wanted = c.req.list("phjh");
        if (wanted.isEmpty()) {
            throw new Fail("请选择要退票的乘机人");
        }
        boolean voluntary = !"0".equals(c.req.s("sfzytf", "1"));
        Set<String> hdids = new LinkedHashSet<>();
        List<String> tickets = new ArrayList<>();
        JsonArray people = new JsonArray();
        JsonArray legs = new JsonArray();
        double fee = 0, back = 0;
        synchronized (o) {
            for (Rec w : wanted) {
                for (String h : w.s("hdid", "").split(",")) {
                    if (!h.trim().isEmpty()) {
                        hdids.add(h.trim());
                    }
                }
            }
            if (hdids.isEmpty()) {
                throw new Fail("请选择要退票的航段");
            }
            for (String h : hdids) {
                Rec l = legById(f, h);
                if (l == null) {
                    throw new Fail("航段不存在: " + h);
                }
                if (departed(l)) {
                    throw new Fail(l.s("hbh") + "航班已起飞，不能退票");
                }
                legs.add(l.json().deepCopy());
            }
            for (Rec w : wanted) {
                Rec p = passengerByTicket(f, w.s("ph", w.s("phid")));
                if (p == null) {
                    throw new Fail("票号不存在: " + w.s("ph"));
                }
                if (!p.blank("pzt")) {
                    throw new Fail(p.s("cjrxm") + "的机票已在退改中或已退改");
                }
                if (tickets.contains(p.s("ph"))) {
                    continue;
                }
                double pfee = 0, pback = 0;
                int nLegs = f.list("legs").size();
                for (String h : hdids) {
                    Rec l = legById(f, h);
                    double share = paidFor(p) / Math.max(1, nLegs);
                    double legFee = voluntary ? Math.round(p.d("pj") / Math.max(1, nLegs) * l.d("tpfl")) : 0;
                    pfee += legFee;
                    pback += share - legFee;
                }
                fee += pfee;
                back += pback;
                tickets.add(p.s("ph"));
                people.add(p.copy().put("tpf", pfee).put("tpje", pback).json());
            }
            Store.Order r = c.store.newOrder(REFUND, "TP", o.owner, o.lx).parent(o.no);
            r.fields().put("legs", legs).put("passengers", people).put("tpf", fee).put("tpje", back).put("fwf", 0)
                    .put("sfzy", voluntary ? "1" : "0").put("tpyy", c.req.s("tpyxsm", voluntary ? "自愿退票" : ""))
                    .put("cllx", f.s("cllx", "")).put("sqsj", r.created).put("intl", f.s("intl", "0"));
            r.amount(back).state("1");
            markPassengers(o, tickets, "2");
            return Ans.ok().put("tpdh", r.no);
        }
    }

    /** getRefundInfo (tpdh -> FlightGetRefundInfoByNoResponse). */
    private Object refundInfo(Call c) {
        Store.Order r = owned(c, c.req.s("tpdh"), REFUND);
        Rec f = r.fields();
        String st = r.state();
        Rec jb = obj().put("ddbh", r.parent()).put("tpje", Util.money(f.d("tpje"))).put("tpf", Util.money(f.d("tpf")))
                .put("fwf", Util.money(f.d("fwf"))).put("sfkqx", "1".equals(st) ? "1" : "0").put("sfkqr", "1".equals(st) ? "1" : "0")
                .put("sfkss", "0").put("cllx", f.s("cllx", "")).put("ddzt", refundText(st)).put("ddztdm", st).put("spzt", "").put("sqsj", f.s("sqsj"))
                .put("tpyy", f.s("tpyy", ""));
        Ans a = Ans.ok().put("orn", r.no).put("jbxx", jb);
        for (Rec l : f.list("legs")) {
            a.add("hdjh", obj().put("hbh", l.s("hbh")).put("cfjc", l.s("cfjc")).put("ddjc", l.s("ddjc"))
                    .put("cfsj", legTime(l.s("cfrq"), l.s("cfsj"))).put("ddsj", legTime(l.s("ddrq"), l.s("ddsj")))
                    .put("cwbh", l.s("cwdm")).put("tgqsm", l.s("tgqsm", "")).put("tgqjh", ""));
        }
        for (Rec p : f.list("passengers")) {
            a.add("cjrjh", obj().put("cjrxm", p.s("cjrxm")).put("cjrlx", p.s("cjrlx")).put("cjrsj", p.s("cjrsj", ""))
                    .put("zjlx", p.s("zjlx")).put("zjhm", p.s("zjhm")).put("ph", p.s("ph")).put("tpf", Util.money(p.d("tpf")))
                    .put("tpje", Util.money(p.d("tpje"))));
        }
        return a.list("hdjh").list("cjrjh");
    }

    static List<String> tickets(Rec f) {
        List<String> out = new ArrayList<>();
        for (Rec p : f.list("passengers")) {
            out.add(p.s("ph", ""));
        }
        return out;
    }

    /** cancelRefundTicketOrder (tpdh): withdraws an application not confirmed yet. */
    private Object cancelRefund(Call c) {
        Store.Order r = owned(c, c.req.s("tpdh"), REFUND);
        Store.Order o = c.store.orderOrFail(r.parent());
        synchronized (o) {
            if (!"1".equals(r.state())) {
                throw new Fail("当前退票单状态不能取消");
            }
            r.state("4").close();
            r.fields().put("ztsm", "已取消");
            markPassengers(o, tickets(r.fields()), "");
        }
        return Ans.ok();
    }

    /**
     * confirmRefund (tpdh): the customer accepts the fee; the tickets are refunded and the amount
     * goes back to the account the order was paid from (stored value, credit, bank card).
     */
    private Object confirmRefund(Call c) {
        Store.Order r = owned(c, c.req.s("tpdh"), REFUND);
        Store.Order o = c.store.orderOrFail(r.parent());
        synchronized (o) {
            if (!"1".equals(r.state())) {
                throw new Fail("当前退票单状态不能确认");
            }
            r.state("3");
            markPassengers(o, tickets(r.fields()), "1");
            String account = accountOf(o.payChannel());
            if (account != null) {
                c.store.credit(o.owner, account, r.fields().d("tpje"));
            }
            boolean allGone = true;
            for (Rec p : o.fields().list("passengers")) {
                if (!"1".equals(p.s("pzt"))) {
                    allGone = false;
                }
            }
            if (allGone) {
                o.close();
            }
        }
        return Ans.ok();
    }

    // ================================================================== change (endorse)

    /** The cost of a change request: per passenger gqf (fee, voluntary only) and cj (difference). */
    private Rec changeCost(Call c, Store.Order o, List<Rec[]> newLegs, boolean voluntary, JsonArray people) {
        Rec f = o.fields();
        double gqf = 0, cj = 0, fwf = 0;
        for (Rec w : c.req.list("cjrjh")) {
            Rec p = passengerByTicket(f, w.s("ph"));
            if (p == null) {
                throw new Fail("票号不存在: " + w.s("ph"));
            }
            if (!p.blank("pzt")) {
                throw new Fail(p.s("cjrxm") + "的机票已在退改中或已退改");
            }
            double pg = 0, pc = 0;
            for (Rec[] x : newLegs) {
                Rec old = x[0], nf = x[1], ncab = x[2];
                double oldFare = p.d("pj") / Math.max(1, f.list("legs").size());
                double newFare = fares(c, nf, ncab, p.s("cjrlx"))[0];
                pg += voluntary ? Math.round(oldFare * old.d("gqfl")) : 0;
                pc += Math.max(0, newFare - oldFare);
            }
            double pf = c.b2g() ? 20 : 0;
            gqf += pg;
            cj += pc;
            fwf += pf;
            people.add(p.copy().put("gqf", pg).put("cj", pc).put("gqfwf", pf).json());
        }
        if (people.size() == 0) {
            throw new Fail("请选择要改签的乘机人");
        }
        return obj().put("gqf", gqf).put("cj", cj).put("fwf", fwf).put("zje", gqf + cj + fwf);
    }

    /** The new legs of a change request: [old leg, new flight, new cabin, date]. */
    private List<Rec[]> changeLegs(Call c, Store.Order o) {
        List<Rec[]> out = new ArrayList<>();
        for (Rec h : c.req.list("hdjh")) {
            Rec old = legById(o.fields(), h.s("yhdid"));
            if (old == null) {
                throw new Fail("原航段不存在: " + h.s("yhdid"));
            }
            if (departed(old)) {
                throw new Fail(old.s("hbh") + "航班已起飞，不能改签");
            }
            String date = h.blank("sid") ? h.s("cfrq") : sidDate(h.s("sid"));
            checkDate(c, date);
            Rec nf = flight(c, h.s("hbh"));
            if (!cityCode(c, nf.s("cfjc")).equals(cityCode(c, old.s("cfjc"))) || !cityCode(c, nf.s("ddjc")).equals(cityCode(c, old.s("ddjc")))) {
                throw new Fail("改签航班须与原航班出发、到达城市相同");
            }
            Rec ncab = cabin(c, h.s("cwdm"));
            if (nf.s("hbh").equals(old.s("hbh")) && date.equals(old.s("cfrq")) && ncab.s("cwdm").equals(old.s("cwdm"))) {
                throw new Fail("请选择与原航班不同的航班或舱位");
            }
            if (seatsLeft(c, nf, ncab, date) < c.req.list("cjrjh").size()) {
                throw new Fail(nf.s("hbh") + "航班" + ncab.s("cwdm") + "舱余票不足");
            }
            out.add(new Rec[]{old, nf, ncab, obj().put("date", date)});
        }
        if (out.isEmpty()) {
            throw new Fail("请选择改签航班");
        }
        return out;
    }

    /** getEndorseCost (FlightChangeTicketRequest -> FlightChangeTicketCostResponse). */
    private Object endorseCost(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        if (!"3".equals(state(o))) {
            throw new Fail("订单未出票，不能改签");
        }
        Rec cost = changeCost(c, o, changeLegs(c, o), !"0".equals(c.req.s("sfzy", "1")), new JsonArray());
        return Ans.ok().putAll(cost);
    }

    /** endorseApply: a change order with its cost, waiting for the customer's confirmation. */
    private Object endorseApply(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        synchronized (o) {
            if (!"3".equals(state(o))) {
                throw new Fail("订单未出票，不能改签");
            }
            List<Rec[]> legs = changeLegs(c, o);
            boolean voluntary = !"0".equals(c.req.s("sfzy", "1"));
            JsonArray people = new JsonArray();
            Rec cost = changeCost(c, o, legs, voluntary, people);
            JsonArray oldLegs = new JsonArray();
            JsonArray newLegs = new JsonArray();
            for (Rec[] x : legs) {
                Rec old = x[0], nf = x[1], ncab = x[2];
                String date = x[3].s("date");
                oldLegs.add(old.json().deepCopy());
                newLegs.add(obj().put("hdid", old.s("hdid")).put("hbh", nf.s("hbh")).put("hkgs", nf.s("hkgs")).put("cfjc", nf.s("cfjc"))
                        .put("ddjc", nf.s("ddjc")).put("cfrq", date).put("cfsj", nf.s("cfsj")).put("ddrq", arrivalDate(nf, date))
                        .put("ddsj", nf.s("ddsj")).put("jx", nf.s("jx")).put("cfhzl", nf.s("cfhzl", "")).put("ddhzl", nf.s("ddhzl", ""))
                        .put("cwdm", ncab.s("cwdm")).put("cwmc", ncab.s("cwmc")).put("cwxsfl", ncab.s("cwxsfl"))
                        .put("cwzk", Util.money(ncab.d("zk"))).put("tgqsm", ncab.s("tgqsm")).put("tpfl", ncab.d("tpfl"))
                        .put("gqfl", ncab.d("gqfl")).json());
            }
            Store.Order g = c.store.newOrder(CHANGE, "GQ", o.owner, o.lx).parent(o.no);
            g.fields().put("oldLegs", oldLegs).put("newLegs", newLegs).put("passengers", people)
                    .put("sfzy", voluntary ? "1" : "0").put("gqyy", c.req.s("gqyysm", voluntary ? "自愿改签" : ""))
                    .put("cllx", o.fields().s("cllx", "")).put("sqsj", g.created);
            g.fields().put("gqf", cost.d("gqf")).put("cj", cost.d("cj")).put("fwf", cost.d("fwf")).put("zje", cost.d("zje"));
            g.amount(cost.d("zje")).state("1");
            markPassengers(o, tickets(g.fields()), "4");
            return Ans.ok().putAll(cost).put("gqdh", g.no);
        }
    }

    /** The state a change order shows: one waiting for payment that has been paid is done. */
    static String changeState(Call c, Store.Order g) {
        synchronized (g) {
            if ("2".equals(g.state()) && g.paid()) {
                applyChange(c, g);
            }
            return g.state();
        }
    }

    /**
     * Carries a change out: when every valid passenger of the order changes, the order's legs
     * become the new ones (and its itinerary with them); otherwise the passengers changed are
     * marked pzt 3 and fly on this change order.
     */
    static void applyChange(Call c, Store.Order g) {
        g.state("3");
        Store.Order o = c.store.order(g.parent());
        if (o == null) {
            return;
        }
        synchronized (o) {
            Rec f = o.fields();
            List<String> moved = tickets(g.fields());
            boolean everyone = true;
            for (Rec p : f.list("passengers")) {
                if ((p.blank("pzt") || "4".equals(p.s("pzt"))) && !moved.contains(p.s("ph", ""))) {
                    everyone = false;
                }
            }
            if (!everyone) {
                markPassengers(o, moved, "3");
                return;
            }
            JsonArray legs = new JsonArray();
            JsonArray trips = new JsonArray();
            List<Rec> oldTrips = f.list("trips");
            for (Rec l : f.list("legs")) {
                Rec nl = null;
                for (Rec x : g.fields().list("newLegs")) {
                    if (x.s("hdid").equals(l.s("hdid"))) {
                        nl = x;
                    }
                }
                legs.add(nl == null ? l.json() : nl.json().deepCopy());
                for (Rec t : oldTrips) {
                    if (nl != null && t.s("hbh", "").equals(l.s("hbh")) && t.s("xcrq", "").equals(l.s("cfrq"))) {
                        t.put("hbh", nl.s("hbh")).put("xcrq", nl.s("cfrq")).put("cfsj", nl.s("cfsj")).put("ddsj", nl.s("ddsj"));
                    }
                }
            }
            for (Rec t : oldTrips) {
                trips.add(t.json());
            }
            f.put("legs", legs).put("trips", trips);
            markPassengers(o, moved, "");
        }
    }

    static Rec changeLegInfo(Rec l) {
        return obj().put("hbh", l.s("hbh")).put("hkgs", l.s("hkgs")).put("cfjc", l.s("cfjc")).put("ddjc", l.s("ddjc"))
                .put("cfsj", legTime(l.s("cfrq"), l.s("cfsj"))).put("ddsj", legTime(l.s("ddrq"), l.s("ddsj")))
                .put("cwdm", l.s("cwdm")).put("cwmc", l.s("cwmc", "")).put("jx", l.s("jx", ""));
    }

    /** getEndorseInfo (gqdh -> FlightGetChangeOrderByNumRes). */
    private Object endorseInfo(Call c) {
        Store.Order g = owned(c, c.req.s("gqdh"), CHANGE);
        String st = changeState(c, g);
        Rec f = g.fields();
        boolean open = ("1".equals(st) || "2".equals(st)) && !g.paid();
        Rec jb = obj().put("ddbh", g.parent()).put("ddzt", changeText(st)).put("ddztdm", st).put("spzt", "").put("sqsj", f.s("sqsj")).put("cllx", f.s("cllx", ""))
                .put("gqyy", f.s("gqyy", "")).put("gqf", f.d("gqf")).put("cj", f.d("cj")).put("fwf", f.d("fwf")).put("zje", f.d("zje"))
                .put("sfkqx", open ? "1" : "0").put("sfkqr", "1".equals(st) ? "1" : "0")
                .put("sfkzf", "2".equals(st) && !g.paid() ? "1" : "0").put("sfkss", "0");
        Ans a = Ans.ok().put("orn", g.no).put("jbxx", jb);
        for (Rec l : f.list("oldLegs")) {
            a.add("yhbjh", changeLegInfo(l));
        }
        for (Rec l : f.list("newLegs")) {
            a.add("xhbjh", changeLegInfo(l));
        }
        for (Rec p : f.list("passengers")) {
            a.add("cjrjh", obj().put("cjrxm", p.s("cjrxm")).put("cjrlx", p.s("cjrlx")).put("cjrsj", p.s("cjrsj", ""))
                    .put("cjrid", p.s("cjrid", "")).put("zjlx", p.s("zjlx")).put("zjhm", p.s("zjhm")).put("ph", p.s("ph"))
                    .put("gqf", p.d("gqf")).put("cj", p.d("cj")));
        }
        return a.list("yhbjh").list("xhbjh").list("cjrjh");
    }

    /** cancelEndorseTicketOrder (gqdh): withdraws a change that is not paid or done yet. */
    private Object cancelEndorse(Call c) {
        Store.Order g = owned(c, c.req.s("gqdh"), CHANGE);
        String st = changeState(c, g);
        if (!("1".equals(st) || "2".equals(st)) || g.paid()) {
            throw new Fail("当前改签单状态不能取消");
        }
        g.state("4").close();
        Store.Order o = c.store.order(g.parent());
        if (o != null) {
            synchronized (o) {
                markPassengers(o, tickets(g.fields()), "");
            }
        }
        return Ans.ok();
    }

    /** confirmEndorse (gqdh): the customer accepts the cost; a change with nothing to pay is done. */
    private Object confirmEndorse(Call c) {
        Store.Order g = owned(c, c.req.s("gqdh"), CHANGE);
        synchronized (g) {
            if (!"1".equals(changeState(c, g))) {
                throw new Fail("当前改签单状态不能确认");
            }
            if (g.amount() > 0) {
                g.state("2");
            } else {
                applyChange(c, g);
            }
        }
        return Ans.ok();
    }

    // ================================================================== international

    static String intlHcid(List<Rec> trips, List<String> dates) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < trips.size(); i++) {
            sb.append(i > 0 ? "+" : "").append(trips.get(i).s("id")).append("@").append(dates.get(i));
        }
        return sb.toString();
    }

    /** The trips and dates an hcid names: [trip, date] per segment. */
    static List<Rec[]> intlTrips(Call c, String hcid) {
        List<Rec[]> out = new ArrayList<>();
        if (hcid == null || hcid.trim().isEmpty()) {
            throw new Fail("航程不存在");
        }
        for (String part : hcid.split("\\+")) {
            String[] p = part.split("@");
            Rec t = p.length == 2 ? c.seed.find("intlTrips", "id", p[0]) : null;
            if (t == null) {
                throw new Fail("航程不存在: " + hcid);
            }
            out.add(new Rec[]{t, obj().put("date", p[1])});
        }
        return out;
    }

    static Rec intlFare(Rec trip, String cwid) {
        for (Rec f : trip.list("fares")) {
            if (f.s("cwid").equalsIgnoreCase(cwid)) {
                return f;
            }
        }
        return null;
    }

    /** The fare classes every segment of a combination sells (cwid -> [pj, sf, seats, cwdj, name]). */
    static Map<String, double[]> intlClasses(List<Rec[]> combo) {
        Map<String, double[]> out = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (Rec f : combo.get(0)[0].list("fares")) {
            double pj = 0, sf = 0, seats = 99;
            boolean all = true;
            for (Rec[] x : combo) {
                Rec g = intlFare(x[0], f.s("cwid"));
                if (g == null) {
                    all = false;
                    break;
                }
                pj += g.d("pj");
                sf += g.d("sf");
                seats = Math.min(seats, g.i("zws", 9));
            }
            if (all) {
                out.put(f.s("cwid"), new double[]{pj, sf, seats, f.i("cwdj")});
            }
        }
        return out;
    }

    /** Prices per passenger type (jglx 1 adult, 2 child 75%, 3 infant 10% without tax). */
    static JsonArray intlPrices(Call c, double pj, double sf) {
        JsonArray out = new JsonArray();
        double fee = c.b2g() ? 50 : 0;
        double[][] t = {{1, pj, sf}, {2, Math.round(pj * 0.75 / 10) * 10, sf}, {3, Math.round(pj * 0.1 / 10) * 10, 0}};
        String[] crlx = {"ADT", "CHD", "INF"};
        for (int i = 0; i < 3; i++) {
            out.add(obj().put("jglx", String.valueOf(i + 1)).put("crlx", crlx[i]).put("pj", Util.money(t[i][1]))
                    .put("sf", Util.money(t[i][2])).put("fwf", Util.money(i == 2 ? 0 : fee)).put("yhje", "0")
                    .put("hszj", t[i][1] + t[i][2] + (i == 2 ? 0 : fee)).json());
        }
        return out;
    }

    /** One segment of a combination as FlightTicketListingInternationalDCabinInfo. */
    static Rec intlSegment(Call c, Rec trip, String date) {
        List<Rec> legs = trip.list("legs");
        Rec first = legs.get(0), last = legs.get(legs.size() - 1);
        int days = 0;
        JsonArray hd = new JsonArray();
        for (Rec l : legs) {
            hd.add(obj().put("hbh", l.s("hbh")).put("hkgs", l.s("hkgs")).put("cfjc", l.s("cfjc")).put("ddjc", l.s("ddjc"))
                    .put("cfsj", l.s("cfsj")).put("ddsj", arrivalText(l)).put("jx", l.s("jx")).json());
            days += l.i("ts");
        }
        int total = minutes(last.s("ddsj")) + days * 1440 - minutes(first.s("cfsj"));
        return obj().put("cfjc", first.s("cfjc")).put("ddjc", last.s("ddjc")).put("cfsj", first.s("cfsj"))
                .put("ddsj", last.s("ddsj") + (days > 0 ? "+" + days : "")).put("cfhzl", first.s("cfhzl", ""))
                .put("ddhzl", last.s("ddhzl", "")).put("fxsj", duration(Math.max(total, 0))).put("zzcs", String.valueOf(legs.size() - 1))
                .put("hdjh", hd).put("cfrq", date);
    }

    /** The B2G standard's verdict on an international class: clxx {gkfs, wbsxsm}. */
    static Rec intlTravel(Call c, Rec std, int cwdj) {
        if (std == null || std.strings("intlClasses").contains(String.valueOf(cwdj))) {
            return obj().put("gkfs", "0").put("wbsxsm", "");
        }
        return obj().put("gkfs", std.s("gkfs", "1")).put("wbsxsm", std.s("intlWbsxsm"));
    }

    private static String className(int cwdj) {
        return cwdj == 2 ? "头等舱" : cwdj == 1 ? "公务舱" : "经济舱";
    }

    /** The segments (cfcs, ddcs, cfrq) of an international search. */
    static List<Rec> intlSegments(Call c) {
        List<Rec> segs = c.req.list("hcjh");
        if (segs.isEmpty()) {
            segs = new ArrayList<>();
            segs.add(obj().put("cfcs", c.req.s("cfcs")).put("ddcs", c.req.s("ddcs")).put("cfrq", c.req.s("cfrq")));
        }
        return segs;
    }

    /** International_searchTicket (FlightB2GSearchRequest with hcjh -> ...InternationalResponseInfo). */
    private Object intlSearch(Call c) {
        List<Rec> segs = intlSegments(c);
        List<List<Rec>> options = new ArrayList<>();
        for (Rec s : segs) {
            checkDate(c, s.s("cfrq"));
            Set<String> dep = airports(c, s.s("cfcs"));
            Set<String> arr = airports(c, s.s("ddcs"));
            List<Rec> found = new ArrayList<>();
            for (Rec t : c.seed.list("intlTrips")) {
                List<Rec> legs = t.list("legs");
                if (dep.contains(legs.get(0).s("cfjc")) && arr.contains(legs.get(legs.size() - 1).s("ddjc")) && runsOn(t, s.s("cfrq"))
                        && minutesUntil(s.s("cfrq"), legs.get(0).s("cfsj")) > 120) {
                    found.add(t);
                }
            }
            if (found.isEmpty()) {
                throw new Fail("没有找到符合条件的航班");
            }
            options.add(found);
        }
        int people = c.req.i("crsl", 1) + c.req.i("etsl", 0);
        Rec std = business(c) ? standard(c, traveller(c, c.req.list("cxrjh"))) : null;
        String sid = "I|" + segs.get(0).s("cfrq");
        List<List<Rec>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (List<Rec> opt : options) {
            List<List<Rec>> next = new ArrayList<>();
            for (List<Rec> base : combos) {
                for (Rec t : opt) {
                    List<Rec> n = new ArrayList<>(base);
                    n.add(t);
                    next.add(n);
                }
            }
            combos = next.size() > 30 ? next.subList(0, 30) : next;
        }
        Ans a = Ans.ok().put("sid", sid).put("isscreenrequestdata", false);
        Set<String> airlines = new LinkedHashSet<>(), deps = new LinkedHashSet<>(), arrs = new LinkedHashSet<>();
        List<String> dates = new ArrayList<>();
        for (Rec s : segs) {
            dates.add(s.s("cfrq"));
        }
        for (List<Rec> combo : combos) {
            List<Rec[]> withDates = new ArrayList<>();
            for (int i = 0; i < combo.size(); i++) {
                withDates.add(new Rec[]{combo.get(i), obj().put("date", dates.get(i))});
            }
            Map<String, double[]> classes = intlClasses(withDates);
            String cheapest = null;
            for (Map.Entry<String, double[]> e : classes.entrySet()) {
                if (e.getValue()[2] >= people && (cheapest == null || e.getValue()[0] < classes.get(cheapest)[0])) {
                    cheapest = e.getKey();
                }
            }
            if (cheapest == null) {
                continue;
            }
            Rec info = obj().put("hcid", intlHcid(combo, dates)).put("sid", sid).put("cwid", cheapest).put("zcid", "");
            JsonArray segInfo = new JsonArray();
            for (int i = 0; i < combo.size(); i++) {
                segInfo.add(intlSegment(c, combo.get(i), dates.get(i)).json());
                for (Rec l : combo.get(i).list("legs")) {
                    airlines.add(l.s("hkgs"));
                }
                deps.add(combo.get(i).list("legs").get(0).s("cfjc"));
                List<Rec> legs = combo.get(i).list("legs");
                arrs.add(legs.get(legs.size() - 1).s("ddjc"));
            }
            double[] p = classes.get(cheapest);
            info.put("wfhcjh", segInfo).put("jgjh", intlPrices(c, p[0], p[1]));
            a.add("wfhcjh", info);
        }
        if (!a.json().has("wfhcjh")) {
            throw new Fail("没有找到符合条件的航班");
        }
        for (String h : airlines) {
            a.add("hkgsjh", obj().put("ezm", h).put("hkgsjc", airlineName(c, h)));
        }
        for (String d : deps) {
            a.add("qfjcjh", obj().put("szm", d).put("jcmc", airportName(c, d)));
        }
        for (String d : arrs) {
            a.add("ddjcjh", obj().put("szm", d).put("jcmc", airportName(c, d)));
        }
        return a;
    }

    static Rec intlCabin(Call c, List<Rec[]> combo, String cwid, double[] p, Rec std) {
        Rec first = intlFare(combo.get(0)[0], cwid);
        JsonArray prices = intlPrices(c, p[0], p[1]);
        return obj().put("cwid", cwid).put("zcid", "").put("cwxsfl", className((int) p[3]))
                .put("maxPassengerCount", String.valueOf((int) p[2])).put("jgjh", prices)
                .put("rjhsj", Util.money(prices.get(0).getAsJsonObject().get("hszj").getAsDouble()))
                .put("clxx", intlTravel(c, std, (int) p[3])).put("bxcxfs", "").put("bxfs", 0).put("bxje", 0).put("bxlx", "")
                .put("tgqsm", first == null ? "" : first.s("tgqsm", ""));
    }

    /** ITICK_queryMoreCabin (fid = hcid, sid -> FlightTicketInternationalCabinResponse cwjh). */
    private Object intlCabins(Call c) {
        List<Rec[]> combo = intlTrips(c, c.req.s("fid"));
        Rec std = c.b2g() && "1".equals(c.req.s("cllx")) ? standard(c, traveller(c, c.req.list("cxrjh"))) : null;
        Ans a = Ans.ok();
        for (Map.Entry<String, double[]> e : intlClasses(combo).entrySet()) {
            a.add("cwjh", intlCabin(c, combo, e.getKey(), e.getValue(), std));
        }
        return a.list("cwjh");
    }

    /** International_bookVerify: zt 1 and the current prices, or a failure when seats ran out. */
    private Object intlVerify(Call c) {
        List<Rec[]> combo = intlTrips(c, c.req.s("hcid"));
        double[] p = intlClasses(combo).get(c.req.s("cwid"));
        if (p == null) {
            throw new Fail("舱位不存在: " + c.req.s("cwid"));
        }
        int people = 0;
        for (Rec x : c.req.list("cjrjh")) {
            if (!"3".equals(x.s("cjrlx"))) {
                people += x.i("cjrsl", 1);
            }
        }
        if (people > p[2]) {
            throw new Fail("该舱位余位不足，请选择其他舱位");
        }
        Ans a = Ans.ok().put("zt", "1");
        JsonArray prices = intlPrices(c, p[0], p[1]);
        for (int i = 0; i < prices.size(); i++) {
            a.add("jgjh", prices.get(i));
        }
        return a;
    }

    /** ITICK_B2G_getLowFlight: a cheaper combination of the same segments within the standard. */
    private Object intlLowFlight(Call c) {
        List<Rec[]> combo = intlTrips(c, c.req.s("hcid"));
        double[] chosen = intlClasses(combo).get(c.req.s("cwid"));
        Rec std = standard(c, traveller(c, c.req.list("cxrjh")));
        if (chosen == null) {
            throw new Fail("舱位不存在: " + c.req.s("cwid"));
        }
        List<Rec> best = null;
        String bestClass = null;
        double bestPrice = chosen[0] - 100;
        List<String> dates = new ArrayList<>();
        for (Rec[] x : combo) {
            dates.add(x[1].s("date"));
        }
        // alternatives: the same segments with other trips of the same route, or another class
        List<List<Rec>> alts = new ArrayList<>();
        alts.add(new ArrayList<>());
        for (Rec[] x : combo) {
            List<Rec> legs = x[0].list("legs");
            List<List<Rec>> next = new ArrayList<>();
            for (Rec t : c.seed.list("intlTrips")) {
                List<Rec> tl = t.list("legs");
                if (cityCode(c, tl.get(0).s("cfjc")).equals(cityCode(c, legs.get(0).s("cfjc")))
                        && cityCode(c, tl.get(tl.size() - 1).s("ddjc")).equals(cityCode(c, legs.get(legs.size() - 1).s("ddjc")))
                        && runsOn(t, x[1].s("date"))) {
                    for (List<Rec> base : alts) {
                        List<Rec> n = new ArrayList<>(base);
                        n.add(t);
                        next.add(n);
                    }
                }
            }
            alts = next;
        }
        for (List<Rec> alt : alts) {
            List<Rec[]> wd = new ArrayList<>();
            for (int i = 0; i < alt.size(); i++) {
                wd.add(new Rec[]{alt.get(i), obj().put("date", dates.get(i))});
            }
            for (Map.Entry<String, double[]> e : intlClasses(wd).entrySet()) {
                boolean inStd = std == null || std.strings("intlClasses").contains(String.valueOf((int) e.getValue()[3]));
                if (inStd && e.getValue()[0] < bestPrice) {
                    bestPrice = e.getValue()[0];
                    best = alt;
                    bestClass = e.getKey();
                }
            }
        }
        if (best == null) {
            return Ans.ok();
        }
        List<Rec[]> wd = new ArrayList<>();
        Ans a = Ans.ok().put("hcid", intlHcid(best, dates));
        for (int i = 0; i < best.size(); i++) {
            wd.add(new Rec[]{best.get(i), obj().put("date", dates.get(i))});
            a.add("hcjh", intlSegment(c, best.get(i), dates.get(i)));
        }
        return a.put("cwdx", intlCabin(c, wd, bestClass, intlClasses(wd).get(bestClass), std));
    }

    /** ITICK_getUsefulCertificate (hcid): passports, and the travel permits a route accepts. */
    private Object intlCertificates(Call c) {
        List<Rec[]> combo = intlTrips(c, c.req.s("hcid"));
        boolean hongKong = true;
        for (Rec[] x : combo) {
            for (Rec l : x[0].list("legs")) {
                if (!"HKG".equals(l.s("cfjc")) && !"HKG".equals(l.s("ddjc"))) {
                    hongKong = false;
                }
            }
        }
        Ans a = Ans.ok();
        for (Rec z : c.seed.list("intlCertificates")) {
            if ("1003402".equals(z.s("zjlx")) || hongKong && "1003407".equals(z.s("zjlx"))) {
                a.add("zjjh", z.copy());
            }
        }
        return a.list("zjjh");
    }

    /** ITICK_getRemark (hcid, cwid): the refund and change rules of the fare. */
    private Object intlRemark(Call c) {
        String text = "";
        if (!c.req.blank("hcid")) {
            Rec f = intlFare(intlTrips(c, c.req.s("hcid")).get(0)[0], c.req.s("cwid", "Y"));
            text = f == null ? "" : f.s("tgqsm", "");
        }
        return Ans.ok().put("tgqsm", text.isEmpty() ? "退改签以航空公司规定为准" : text).put("tpgz", text).put("gqgz", text)
                .put("qzgz", "不得签转");
    }

    /** ITICK_bookControl: the price notice and whether children / infants may be booked. */
    private Object intlControl(Call c) {
        return Ans.ok().put("jgts", "以上价格为含税总价，税费以出票时为准").put("sfkydet", "1").put("sfkyyye", "1");
    }

    /** International_bookTicket: one order with every leg of the trip; answers ddjh [{ddbh}]. */
    private Object intlBook(Call c) {
        Rec m = c.member();
        List<Rec[]> combo = intlTrips(c, c.req.s("hcid"));
        String cwid = c.req.s("cwid");
        double[] p = intlClasses(combo).get(cwid);
        if (p == null) {
            throw new Fail("舱位不存在: " + cwid);
        }
        JsonArray people = passengers(c, c.req.list("cjrjh"));
        if (people.size() > p[2]) {
            throw new Fail("该舱位余位不足，请选择其他舱位");
        }
        for (int i = 0; i < people.size(); i++) {
            Rec x = new Rec(people.get(i).getAsJsonObject());
            if ("1003401".equals(x.s("zjlx"))) {
                throw new Fail("国际航班请使用护照等有效证件: " + x.s("cjrxm"));
            }
        }
        Store.Order o = c.store.newOrder(ORDER, "JP", m.s("id"), c.lx);
        JsonArray legs = new JsonArray();
        int n = 0;
        StringBuilder route = new StringBuilder();
        for (Rec[] x : combo) {
            String date = x[1].s("date");
            Rec fare = intlFare(x[0], cwid);
            for (Rec l : x[0].list("legs")) {
                n++;
                String legDate = date;
                legs.add(obj().put("hdid", String.valueOf(n)).put("hbh", l.s("hbh")).put("hkgs", l.s("hkgs")).put("cfjc", l.s("cfjc"))
                        .put("ddjc", l.s("ddjc")).put("cfrq", legDate).put("cfsj", l.s("cfsj")).put("ddrq", arrivalDate(l, legDate))
                        .put("ddsj", l.s("ddsj")).put("jx", l.s("jx")).put("cfhzl", l.s("cfhzl", "")).put("ddhzl", l.s("ddhzl", ""))
                        .put("cwdm", cwid).put("cwmc", className((int) p[3])).put("cwzk", "").put("tgqsm", fare.s("tgqsm", ""))
                        .put("tpfl", 0.2).put("gqfl", 0.1).json());
                o.addTrip(obj().put("xcrq", legDate).put("xclx", "0200").put("hbh", l.s("hbh")).put("cfsj", l.s("cfsj"))
                        .put("ddsj", l.s("ddsj")).put("cfcs", cityName(c, l.s("cfjc"))).put("ddcs", cityName(c, l.s("ddjc")))
                        .put("cfcsbh", cityCode(c, l.s("cfjc"))).put("ddcsbh", cityCode(c, l.s("ddjc")))
                        .put("cfwz", airportName(c, l.s("cfjc"))).put("ddwz", airportName(c, l.s("ddjc")))
                        .put("ddzt", "1").put("ddztmc", "待支付").put("xcbt", l.s("hbh") + " " + airlineName(c, l.s("hkgs"))));
            }
            route.append(route.length() > 0 ? " / " : "").append(cityName(c, x[0].list("legs").get(0).s("cfjc"))).append("-")
                    .append(cityName(c, x[0].list("legs").get(x[0].list("legs").size() - 1).s("ddjc"))).append(" ").append(date);
        }
        JsonArray prices = intlPrices(c, p[0], p[1]);
        for (int i = 0; i < people.size(); i++) {
            Rec x = new Rec(people.get(i).getAsJsonObject());
            Rec pr = new Rec(prices.get("2".equals(x.s("cjrlx")) ? 1 : "3".equals(x.s("cjrlx")) ? 2 : 0).getAsJsonObject());
            x.put("pj_1", pr.d("pj")).put("jsf_1", pr.d("sf")).put("ryf_1", 0).put("fwf_1", pr.d("fwf"));
        }
        o.fields().put("legs", legs).put("intl", "1").put("group", o.no).put("ddlx", "02001").put("cwid", cwid)
                .put("hclx", combo.size() == 2 ? "2" : combo.size() > 2 ? "3" : "1").put("xcms", "国际机票 " + route);
        List<Rec> policies = insurance(c, c.req.list("bxjh"));
        JsonArray pol = new JsonArray();
        for (Rec b : policies) {
            pol.add(b.json());
        }
        o.fields().put("insurance", pol);
        saveBooking(c, o, m, c.req.s("cllx", ""));
        List<Rec> one = new ArrayList<>();
        one.add(obj().put("hdid", "1"));
        double total = price(c, o, people, one, policies);
        o.fields().put("passengers", people);
        o.amount(total).state("1");
        return Ans.ok().add("ddjh", obj().put("ddbh", o.no).put("jebhtx", ""));
    }

    // ================================================================== flight status

    /** A scheduled flight by number: a domestic flight or a leg of an international trip. */
    static Rec anyFlight(Call c, String hbh) {
        if (hbh == null) {
            return null;
        }
        Rec f = c.seed.find("domesticFlights", "hbh", hbh.trim());
        if (f != null) {
            return f;
        }
        for (Rec t : c.seed.list("intlTrips")) {
            for (Rec l : t.list("legs")) {
                if (l.s("hbh").equalsIgnoreCase(hbh.trim())) {
                    return l.copy().put("days", t.s("days", "1234567"));
                }
            }
        }
        return null;
    }

    /** Minutes a flight is late on a date (the same every time it is asked): 0 or 20..60. */
    static int delay(String hbh, String date) {
        int h = Math.abs((hbh + date).hashCode());
        return h % 4 == 0 ? 20 + h % 41 : 0;
    }

    static String addMinutes(String hm, int add) {
        int t = minutes(hm) + add;
        return String.format("%02d:%02d", (t / 60) % 24, t % 60);
    }

    /** The status of a flight on a date as the app's FlightData. */
    static Rec status(Call c, Rec f, String date) {
        int late = delay(f.s("hbh"), date);
        String depActual = addMinutes(f.s("cfsj"), late);
        String arrActual = addMinutes(f.s("ddsj"), late);
        long toDep = minutesUntil(date, f.s("cfsj")) + late;
        long toArr = minutesUntil(arrivalDate(f, date), f.s("ddsj")) + late;
        String hbzt;
        String sjcf = "", sjdd = "";
        if (toDep > 120) {
            hbzt = "0";
        } else if (toDep > 0) {
            hbzt = "1";
        } else if (toArr > 0) {
            hbzt = "2";
            sjcf = depActual;
        } else {
            hbzt = "3";
            sjcf = depActual;
            sjdd = arrActual;
        }
        return obj().put("hbh", f.s("hbh")).put("hbrq", date).put("hkgs", f.s("hkgs")).put("cfjc", f.s("cfjc")).put("ddjc", f.s("ddjc"))
                .put("cfzw", airportName(c, f.s("cfjc"))).put("ddzw", airportName(c, f.s("ddjc"))).put("cfhzl", f.s("cfhzl", ""))
                .put("ddhzl", f.s("ddhzl", "")).put("jhcf", f.s("cfsj")).put("jhdd", f.s("ddsj")).put("sjcf", sjcf).put("sjdd", sjdd)
                .put("hbzt", hbzt).put("ywzt", late > 0 ? "1" : "0");
    }

    /** Dynamic_getFlightList (hbh, qfrq; or cfcs, ddcs, qfrq): the status of the flights. */
    private Object dynamicList(Call c) {
        String date = c.req.s("qfrq", Util.today());
        if (date.length() > 10) {
            date = date.substring(0, 10);
        }
        Ans a = Ans.ok();
        if (!c.req.blank("hbh")) {
            Rec f = anyFlight(c, c.req.s("hbh"));
            if (f != null && runsOn(f, date)) {
                a.add("hbjh", status(c, f, date));
            }
        } else {
            Set<String> dep = airports(c, c.req.s("cfcs"));
            Set<String> arr = airports(c, c.req.s("ddcs"));
            for (Rec f : c.seed.list("domesticFlights")) {
                if (dep.contains(f.s("cfjc")) && arr.contains(f.s("ddjc")) && runsOn(f, date)) {
                    a.add("hbjh", status(c, f, date));
                }
            }
        }
        if (!a.json().has("hbjh")) {
            throw new Fail("没有找到该航班的动态信息");
        }
        return a;
    }

    /** concernFlight (hbh, qfrq, hc, lxdh): follows a flight for the member (SMS to lxdh). */
    private Object follow(Call c) {
        Rec m = c.member();
        if (!Util.isPhone(c.req.s("lxdh"))) {
            throw new Fail("请输入正确的手机号码");
        }
        String key = c.req.s("hbh", "") + "|" + c.req.s("qfrq", "");
        Rec f = anyFlight(c, c.req.s("hbh"));
        if (f == null) {
            throw new Fail("航班不存在: " + c.req.s("hbh"));
        }
        synchronized (follows) {
            Map<String, String> mine = follows.computeIfAbsent(m.s("id"), k -> new LinkedHashMap<>());
            if (mine.containsKey(key)) {
                throw new Fail("您已关注该航班");
            }
            mine.put(key, c.req.s("lxdh"));
        }
        return Ans.ok();
    }

    /** cancelConcernFlight (hbh, qfrq). */
    private Object unfollow(Call c) {
        Rec m = c.member();
        String key = c.req.s("hbh", "") + "|" + c.req.s("qfrq", "");
        synchronized (follows) {
            Map<String, String> mine = follows.get(m.s("id"));
            if (mine == null || mine.remove(key) == null) {
                throw new Fail("您未关注该航班");
            }
        }
        return Ans.ok();
    }

    /** The flights a member follows (tests). */
    public List<String> followed(String memberId) {
        synchronized (follows) {
            Map<String, String> mine = follows.get(memberId);
            return mine == null ? new ArrayList<>() : new ArrayList<>(mine.keySet());
        }
    }

    static Rec quickBean(Call c, Rec f, String date) {
        Rec dep = airport(c, f.s("cfjc"));
        Rec arr = airport(c, f.s("ddjc"));
        return obj().put("hbh", f.s("hbh")).put("qfrq", date).put("ddrq", arrivalDate(f, date)).put("jhcf", f.s("cfsj"))
                .put("jhdd", f.s("ddsj")).put("cfjc", f.s("cfjc")).put("ddjc", f.s("ddjc")).put("cfjcid", f.s("cfjc")).put("ddjcid", f.s("ddjc"))
                .put("cfzw", airportName(c, f.s("cfjc"))).put("ddzw", airportName(c, f.s("ddjc")))
                .put("cfhzl", f.s("cfhzl", "")).put("ddhzl", f.s("ddhzl", ""))
                .put("cfcsbh", cityCode(c, f.s("cfjc"))).put("cfcsmc", cityName(c, f.s("cfjc")))
                .put("ddcsbh", cityCode(c, f.s("ddjc"))).put("ddcsmc", cityName(c, f.s("ddjc")))
                .put("cfgdjd", dep == null ? "" : dep.s("lon", "")).put("cfgdwd", dep == null ? "" : dep.s("lat", ""))
                .put("ddgdjd", arr == null ? "" : arr.s("lon", "")).put("ddgdwd", arr == null ? "" : arr.s("lat", ""));
    }

    /**
     * Dynamic_quickSearch (gjz flight number, jqcz 1 exact with cfjc/ddjc, qfrq): the flights as
     * DynamicQuickBen (times, airports with their coordinates, cities).
     */
    private Object quickSearch(Call c) {
        String date = c.req.s("qfrq", Util.today());
        String kw = c.req.s("gjz", "").trim().toUpperCase();
        if (kw.isEmpty()) {
            throw new Fail("请输入航班号");
        }
        boolean exact = "1".equals(c.req.s("jqcz"));
        Ans a = Ans.ok();
        List<Rec> all = new ArrayList<>(c.seed.list("domesticFlights"));
        for (Rec t : c.seed.list("intlTrips")) {
            for (Rec l : t.list("legs")) {
                all.add(l.copy().put("days", t.s("days", "1234567")));
            }
        }
        Set<String> seen = new LinkedHashSet<>();
        for (Rec f : all) {
            boolean hit = exact ? f.s("hbh").equals(kw) && f.eqOrBlank("cfjc", c.req.s("cfjc")) && f.eqOrBlank("ddjc", c.req.s("ddjc"))
                    : f.s("hbh").contains(kw);
            if (hit && runsOn(f, date) && seen.add(f.s("hbh"))) {
                a.add("hbjh", quickBean(c, f, date));
            }
        }
        if (!a.json().has("hbjh")) {
            throw new Fail("没有找到该航班: " + kw);
        }
        return a;
    }

    /**
     * GET /telematics/v3/weather?location=城市名: the forecast in the shape of Baidu's weather API
     * (results[0].weather_data), computed from the city and the date (the same every time).
     */
    private Object weather(Call c) {
        String city = c.form.get("location");
        Rec place = city == null ? null : c.seed.city(city);
        if (place == null) {
            return Ans.fail("unknown location").put("error", -3).put("status", "No result available");
        }
        String[] kinds = {"晴", "多云", "阴", "小雨"};
        String[] pics = {"qing", "duoyun", "yin", "xiaoyu"};
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        double lat = place.d("lat", 30);
        int base = (int) Math.round(28 - Math.abs(lat - 20) * 0.6 - Math.abs(month - 7) * 2.2);
        JsonArray days = new JsonArray();
        for (int i = 0; i < 4; i++) {
            String date = Util.addDays(Util.today(), i);
            int h = Math.abs((place.s("name") + date).hashCode());
            int k = h % kinds.length;
            int high = base + h % 4;
            String pic = c.baseUrl() + "/images/weather/" + pics[k] + ".png";
            days.add(obj().put("date", weekdays[Util.weekday(date) - 1] + (i == 0 ? " (实时)" : "")).put("dayPictureUrl", pic)
                    .put("nightPictureUrl", pic).put("weather", kinds[k]).put("wind", "微风")
                    .put("temperature", high + " ~ " + (high - 8) + "℃").json());
        }
        Rec result = obj().put("currentCity", place.s("name")).put("weather_data", days);
        JsonArray results = new JsonArray();
        results.add(result.json());
        return Ans.ok().put("error", 0).put("status", "success").put("date", Util.today()).put("results", results);
    }

    // ================================================================== check-in

    /** getCheckInAirways: the airlines that take online check-in. */
    private Object checkinAirways(Call c) {
        Ans a = Ans.ok();
        for (Rec al : c.seed.list("flightAirlines")) {
            if ("1".equals(al.s("checkin"))) {
                a.add("hkjh", obj().put("hkgs", al.s("code")).put("hkgsmc", al.s("name")).put("gw", al.s("gw", "")));
            }
        }
        return a.list("hkjh");
    }

    static boolean samePerson(Rec q, String name, String zjhm) {
        return name != null && zjhm != null && name.trim().equals(q.s("ckmc", "").trim())
                && zjhm.trim().equalsIgnoreCase(q.s("zjhm", "").trim());
    }

    /** The record of an active check-in of a ticket on a flight and date; null when none. */
    private Rec checkedIn(String ph, String hbh, String date) {
        synchronized (checkins) {
            for (Rec r : checkins.values()) {
                if (r.s("ph").equals(ph) && r.s("hbh").equals(hbh) && r.s("cfrq").equals(date) && "1".equals(r.s("zt"))) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * The passenger's tickets for check-in (request ckmc, zjhm, hkgs, optional cfcs): tickets
     * bought elsewhere (seed checkinTickets) and the ticketed domestic orders in the Store.
     */
    private List<Rec> tickets(Call c, Rec q) {
        List<Rec> out = new ArrayList<>();
        String hkgs = q.s("hkgs", "");
        Set<String> from = q.blank("cfcs") ? null : airports(c, q.s("cfcs"));
        for (Rec t : c.seed.list("checkinTickets")) {
            Rec f = anyFlight(c, t.s("hbh"));
            if (f != null && samePerson(q, t.s("cjr"), t.s("zjhm"))) {
                out.add(obj().put("ph", t.s("ph")).put("cjr", t.s("cjr")).put("flight", f).put("cfrq", Util.addDays(Util.today(), t.i("dayOffset")))
                        .put("cw", "Y"));
            }
        }
        for (Store.Order o : c.store.orders(x -> ORDER.equals(x.type) && !x.closed())) {
            if (!"3".equals(state(o)) || "1".equals(o.fields().s("intl"))) {
                continue;
            }
            for (Rec p : o.fields().list("passengers")) {
                if (p.blank("ph") || "1".equals(p.s("pzt")) || "3".equals(p.s("pzt")) || !samePerson(q, p.s("cjrxm"), p.s("zjhm"))) {
                    continue;
                }
                for (Rec l : o.fields().list("legs")) {
                    Rec f = anyFlight(c, l.s("hbh"));
                    if (f != null) {
                        out.add(obj().put("ph", p.s("ph")).put("cjr", p.s("cjrxm")).put("flight", f).put("cfrq", l.s("cfrq")).put("cw", l.s("cwdm")));
                    }
                }
            }
        }
        List<Rec> kept = new ArrayList<>();
        for (Rec t : out) {
            Rec f = t.r("flight");
            if ((hkgs.isEmpty() || hkgs.equalsIgnoreCase(f.s("hkgs"))) && (from == null || from.contains(f.s("cfjc")))
                    && minutesUntil(t.s("cfrq"), f.s("cfsj")) > 0) {
                kept.add(t);
            }
        }
        return kept;
    }

    /** Check-in opens 72 hours and closes 45 minutes before departure. */
    static String checkinState(long minutesToDeparture) {
        if (minutesToDeparture > 72 * 60) {
            return "2";
        }
        return minutesToDeparture > 45 ? "0" : "3";
    }

    /** getFlightFromAirways (FlightGetFlightFromAirwaysRequest -> FlightGetFlightFromAirwaysResponse). */
    private Object checkinTickets(Call c) {
        if (c.req.blank("ckmc") || c.req.blank("zjhm")) {
            throw new Fail("请输入乘机人姓名和证件号码");
        }
        Ans a = Ans.ok();
        for (Rec t : tickets(c, c.req)) {
            Rec f = t.r("flight");
            Rec done = checkedIn(t.s("ph"), f.s("hbh"), t.s("cfrq"));
            String zt = done != null ? "1" : checkinState(minutesUntil(t.s("cfrq"), f.s("cfsj")));
            String text = "1".equals(zt) ? "已值机 " + done.s("zwh") : "0".equals(zt) ? "可值机" : "2".equals(zt) ? "未开放（起飞前72小时开放）" : "已截止";
            a.add("hbjh", obj().put("ph", t.s("ph")).put("cjr", t.s("cjr")).put("hbh", f.s("hbh")).put("hkgs", f.s("hkgs"))
                    .put("cfrq", t.s("cfrq")).put("cfsj", f.s("cfsj")).put("ddsj", f.s("ddsj")).put("cfjc", f.s("cfjc"))
                    .put("cfjcmc", cityName(c, f.s("cfjc")) + airportName(c, f.s("cfjc"))).put("ddjc", f.s("ddjc"))
                    .put("ddjcmc", cityName(c, f.s("ddjc")) + airportName(c, f.s("ddjc"))).put("cw", t.s("cw"))
                    .put("zt", zt).put("ztsm", text).put("zwh", done == null ? "" : done.s("zwh")));
        }
        if (!a.json().has("hbjh")) {
            throw new Fail("没有找到可值机的航班，请核对乘机人信息");
        }
        Rec al = airline(c, c.req.s("hkgs"));
        return a.put("gw", al == null ? "" : al.s("gw", ""));
    }

    /** The seats taken on a flight and date: the seed's and those checked in here. */
    private Set<String> taken(Call c, String hbh, String date) {
        Set<String> out = new LinkedHashSet<>(c.seed.rec("checkinSeatRows").strings("taken"));
        synchronized (checkins) {
            for (Rec r : checkins.values()) {
                if (r.s("hbh").equals(hbh) && r.s("cfrq").equals(date) && "1".equals(r.s("zt"))) {
                    out.add(r.s("zwh"));
                }
            }
        }
        return out;
    }

    /** getCheckInSeatList (hbh, cfrq): the seat map (zwjh: pai, lie, zwh, zt 0 free / 1 taken). */
    private Object checkinSeats(Call c) {
        Rec f = anyFlight(c, c.req.s("hbh"));
        if (f == null) {
            throw new Fail("航班不存在: " + c.req.s("hbh"));
        }
        String date = c.req.s("cfrq", Util.today());
        Rec rows = c.seed.rec("checkinSeatRows");
        Set<String> taken = taken(c, f.s("hbh"), date);
        Ans a = Ans.ok().put("jx", f.s("jx"));
        String letters = rows.s("letters", "ABCJKL");
        for (int r = rows.i("from", 31); r <= rows.i("to", 40); r++) {
            for (char l : letters.toCharArray()) {
                String zwh = r + String.valueOf(l);
                a.add("zwjh", obj().put("pai", r).put("lie", String.valueOf(l)).put("zwh", zwh).put("zt", taken.contains(zwh) ? "1" : "0"));
            }
        }
        return a;
    }

    /** handleCheckIn: checks the passenger in on the chosen seat; answers the boarding details. */
    private Object checkin(Call c) {
        Rec q = c.req;
        Rec f = anyFlight(c, q.s("hbh"));
        if (f == null) {
            throw new Fail("航班不存在: " + q.s("hbh"));
        }
        Rec ticket = null;
        for (Rec t : tickets(c, q.copy().put("hkgs", f.s("hkgs")))) {
            if (t.s("ph").equals(q.s("ph")) && t.r("flight").s("hbh").equals(f.s("hbh")) && t.s("cfrq").equals(q.s("cfrq"))) {
                ticket = t;
            }
        }
        if (ticket == null) {
            throw new Fail("没有找到该乘机人的客票，请核对乘机人信息");
        }
        String date = ticket.s("cfrq");
        String open = checkinState(minutesUntil(date, f.s("cfsj")));
        if ("2".equals(open)) {
            throw new Fail("该航班尚未开放值机（起飞前72小时开放）");
        } else if ("3".equals(open)) {
            throw new Fail("该航班已截止办理值机");
        }
        Rec rows = c.seed.rec("checkinSeatRows");
        String zwh = q.s("zwh", "").trim().toUpperCase();
        if (!zwh.matches("\\d{2}[A-Z]") || Integer.parseInt(zwh.substring(0, 2)) < rows.i("from", 31)
                || Integer.parseInt(zwh.substring(0, 2)) > rows.i("to", 40) || !rows.s("letters", "ABCJKL").contains(zwh.substring(2))) {
            throw new Fail("请选择座位");
        }
        synchronized (checkins) {
            if (checkedIn(ticket.s("ph"), f.s("hbh"), date) != null) {
                throw new Fail("该乘机人已办理值机");
            }
            if (taken(c, f.s("hbh"), date).contains(zwh)) {
                throw new Fail("座位" + zwh + "已被占用，请重新选择");
            }
            List<String> gates = rows.strings("gates");
            String gate = gates.isEmpty() ? "" : gates.get(Math.abs(f.s("hbh").hashCode()) % gates.size());
            String no = "ZJ" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%04d", ++checkinSeq);
            Rec al = airline(c, f.s("hkgs"));
            Rec r = obj().put("zjdh", no).put("ckmc", q.s("ckmc")).put("zjhm", q.s("zjhm")).put("lxsj", q.s("lxsj", ""))
                    .put("ph", ticket.s("ph")).put("hbh", f.s("hbh")).put("hkgs", f.s("hkgs")).put("cfrq", date).put("cfsj", f.s("cfsj"))
                    .put("cfjcmc", cityName(c, f.s("cfjc")) + airportName(c, f.s("cfjc")))
                    .put("ddjcmc", cityName(c, f.s("ddjc")) + airportName(c, f.s("ddjc"))).put("zwh", zwh).put("djk", gate)
                    .put("zt", "1").put("ztsm", "已值机").put("gw", al == null ? "" : al.s("gw", ""))
                    .put("djsj", addMinutes(f.s("cfsj"), -40));
            checkins.put(no, r);
            return Ans.ok().put("zjdh", no).put("zwh", zwh).put("djk", gate).put("djsj", r.s("djsj"));
        }
    }

    /** getCheckInOrder (lxsj): the check-ins made with that phone number, newest first. */
    private Object checkinOrders(Call c) {
        String phone = c.req.s("lxsj", "");
        if (!Util.isPhone(phone)) {
            throw new Fail("请输入正确的手机号码");
        }
        List<Rec> rows = new ArrayList<>();
        synchronized (checkins) {
            for (Rec r : checkins.values()) {
                if (phone.equals(r.s("lxsj"))) {
                    rows.add(0, r.copy());
                }
            }
        }
        Ans a = Ans.ok();
        for (Rec r : Util.page(rows, c.req.i("start"), c.req.i("count", 20))) {
            a.add("ddjh", r);
        }
        return a.list("ddjh");
    }

    /** cancelCheckIn (zjdh, lxsj): gives the seat back; near departure only the airline can. */
    private Object cancelCheckin(Call c) {
        synchronized (checkins) {
            Rec r = checkins.get(c.req.s("zjdh", ""));
            if (r == null || !r.s("lxsj").equals(c.req.s("lxsj", ""))) {
                throw new Fail("值机记录不存在: " + c.req.s("zjdh", ""));
            }
            if (!"1".equals(r.s("zt"))) {
                throw new Fail("该值机已取消");
            }
            if (minutesUntil(r.s("cfrq"), r.s("cfsj")) <= 60) {
                return Ans.fail("距航班起飞不足1小时，请前往航空公司官网或柜台办理").put("gw", r.s("gw"));
            }
            r.put("zt", "2").put("ztsm", "已取消");
        }
        return Ans.ok();
    }
}
