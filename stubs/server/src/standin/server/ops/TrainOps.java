package standin.server.ops;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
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
 * Operations of the train module (data/train.json): search, stops, fees, travel standard (B2G),
 * booking, order lists and details, cancel, refund and change (endorse) of tickets.
 * <p>
 * Orders in the Store: type "train" (prefix HC), "train-refund" (TP, parent = the order) and
 * "train-change" (GQ, parent = the order). Train order states (TrainLogic.covl): 1 seats held and
 * unpaid, 2 ticketed (shown once the order is paid), 3 cancelled. Refund orders
 * (TrainLogic.tovl): 2 done (a refund is carried out at once). Change orders (TrainLogic.govl):
 * 1A waiting for confirmation, 1B confirmed and waiting for payment, 3 done, 4 cancelled.
 * Passengers carry sfyt / sfyg: 1 refunded / changed, 2 refund / change in progress.
 */
public class TrainOps implements Ops {
    private static final String ORDER = "train";
    private static final String REFUND = "train-refund";
    private static final String CHANGE = "train-change";
    /** Tickets are sold from today for this many days (the app's default booking window). */
    private static final int PRESALE_DAYS = 30;
    /** Sales stop this many minutes before a train leaves. */
    private static final int STOP_SALE_MINUTES = 30;

    private final Object lock = new Object();

    @Override
    public void register(Registry r) {
        r.on(this::trainList, "TRAIN_B2C_getTrainList", "TRAIN_B2G_getTrainList");
        r.on(this::passStation, "TRAIN_B2C_getPassStation", "TRAIN_B2G_getPassStation");
        r.on(this::matchBx, "TRAIN_B2C_matchTrainBx", "TRAIN_B2G_matchTrainBx");
        r.on(this::againStanderd, "TRAIN_B2G_againStanderdTrainTicket");
        r.on(this::createOrder, "TRAIN_B2C_createOrder", "TRAIN_B2G_createOrder");
        r.on(this::orderDetail, "TRAIN_B2C_getTrainOrderDetail", "TRAIN_B2G_getTrainOrderDetail");
        r.on(this::orderList, "TRAIN_B2C_getTrainOrder", "TRAIN_B2G_getTrainOrder");
        r.on(this::cancelOrder, "TRAIN_B2C_trainCancelOrder", "TRAIN_B2G_trainCancelOrder");
        r.on(this::applyRefund, "TRAIN_B2C_trainApplyRefund", "TRAIN_B2G_trainApplyRefund");
        r.on(this::refundList, "TRAIN_B2C_getTrainRefundOrder", "TRAIN_B2G_getTrainRefundOrder");
        r.on(this::refundDetail, "TRAIN_B2C_getTrainRefundOrderDetail", "TRAIN_B2G_getTrainRefundOrderDetail");
        r.on(this::applyEndorse, "TRAIN_B2C_trainApplyEndorse", "TRAIN_B2G_trainApplyEndorse");
        r.on(this::endorseList, "TRAIN_B2C_getTrainEndorseOrder", "TRAIN_B2G_getTrainEndorseOrder");
        r.on(this::endorseDetail, "TRAIN_B2C_getTrainEndorseOrderDetail", "TRAIN_B2G_getTrainEndorseOrderDetail");
        r.on(this::endorseConfirm, "TRAIN_B2C_trainEndorseConfirm", "TRAIN_B2G_trainEndorseConfirm");
        r.on(this::endorseCancel, "TRAIN_B2C_trainCancelEndorse", "TRAIN_B2G_trainCancelEndorse");
    }

    // ================================================================== seed: stations and trains

    private Rec station(Call c, String code) {
        return code == null ? null : c.seed.find("trainStations", "code", code.trim());
    }

    private String stationName(Call c, String code) {
        Rec s = station(c, code);
        return s == null ? code : s.s("name");
    }

    /**
     * The station codes a searched code or name stands for: the station itself, or every station
     * of the city when it is a city-level code (北京 BJP also stands for 北京南 and 北京西).
     */
    private Set<String> stationsFor(Call c, String codeOrName) {
        Set<String> out = new LinkedHashSet<>();
        if (codeOrName == null || codeOrName.trim().isEmpty()) {
            return out;
        }
        String v = codeOrName.trim();
        for (Rec s : c.seed.list("trainStations")) {
            if (v.equalsIgnoreCase(s.s("code")) || v.equalsIgnoreCase(s.s("cityCode"))
                    || v.equals(s.s("name")) || v.equals(s.s("city"))) {
                out.add(s.s("code"));
            }
        }
        return out;
    }

    private Rec train(Call c, String cch) {
        return c.seed.find("trains", "cch", cch);
    }

    /** The leg of a train from one of the from-stations to a later to-station; null when none. */
    private int[] leg(Rec train, Set<String> from, Set<String> to) {
        List<Rec> stops = train.list("stops");
        for (int i = 0; i < stops.size(); i++) {
            if (from.contains(stops.get(i).s("code")) && !stops.get(i).blank("depart")) {
                for (int j = i + 1; j < stops.size(); j++) {
                    if (to.contains(stops.get(j).s("code"))) {
                        return new int[]{i, j};
                    }
                }
            }
        }
        return null;
    }

    private static int minutes(String hhmm) {
        if (hhmm == null || !hhmm.matches("\\d{1,2}:\\d{2}")) {
            return 0;
        }
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private Rec seat(Rec train, String zwlx) {
        for (Rec s : train.list("seats")) {
            if (s.s("zwlx").equalsIgnoreCase(zwlx == null ? "" : zwlx.trim())) {
                return s;
            }
        }
        return null;
    }

    /** The adult fare of a seat class on a leg: km times the class's rate, to the half yuan. */
    private double fare(Call c, Rec train, int[] leg, String zwlx) {
        List<Rec> stops = train.list("stops");
        double km = stops.get(leg[1]).d("km") - stops.get(leg[0]).d("km");
        double rate = c.seed.rec("trainFares").d(zwlx, 0.46);
        return Math.max(1, Math.round(km * rate * 2) / 2d);
    }

    /** Tickets of a train, day and seat class held by orders and changes that stand. */
    private int booked(Call c, String cch, String date, String zwlx) {
        int n = 0;
        for (Store.Order o : c.store.orders(o -> ORDER.equals(o.type) || CHANGE.equals(o.type))) {
            Rec f = o.fields();
            if (!cch.equals(f.s("cch")) || !date.equals(f.s("cfrq")) || !zwlx.equals(f.s("zwlx"))) {
                continue;
            }
            if ("3".equals(o.state()) && ORDER.equals(o.type) || "4".equals(o.state()) && CHANGE.equals(o.type)) {
                continue;
            }
            for (Rec p : f.list("passengers")) {
                if (!"1".equals(p.s("sfyt")) && !"1".equals(p.s("sfyg"))) {
                    n++;
                }
            }
        }
        return n;
    }

    private int ticketsLeft(Call c, Rec train, Rec seat, String date) {
        return Math.max(0, seat.i("tickets") - booked(c, train.s("cch"), date, seat.s("zwlx")));
    }

    /** Checks the date is in the sale period: from today, PRESALE_DAYS days. */
    private void checkDate(String date) {
        if (Util.parseDate(date) == null) {
            throw new Fail("请选择出发日期");
        }
        int days = Util.daysBetween(Util.today(), date);
        if (days < 0) {
            throw new Fail("出发日期不能早于今天");
        }
        if (days >= PRESALE_DAYS) {
            throw new Fail("所选日期超出预售期，请重新选择");
        }
    }

    /** True when the train leaves the leg's first station on that date too soon to be sold. */
    private boolean tooLate(Rec train, int[] leg, String date) {
        if (!Util.today().equals(date)) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minutes(train.list("stops").get(leg[0]).s("depart")) - nowMin < STOP_SALE_MINUTES;
    }

    /** One train of a search answer (TrainCcdx) for the leg on the date. */
    private Rec trainOnLeg(Call c, Rec train, int[] leg, String date, List<Rec> travellers) {
        List<Rec> stops = train.list("stops");
        Rec from = stops.get(leg[0]);
        Rec to = stops.get(leg[1]);
        int days = to.i("day") - from.i("day");
        int run = days * 1440 + minutes(to.s("arrive")) - minutes(from.s("depart"));
        Rec t = new Rec(new JsonObject());
        t.put("lch", train.s("lch")).put("cch", train.s("cch"));
        t.put("sfzd", stationName(c, stops.get(0).s("code"))).put("zdzd", stationName(c, stops.get(stops.size() - 1).s("code")));
        t.put("cfzd", from.s("code")).put("cfzw", stationName(c, from.s("code")));
        t.put("ddzd", to.s("code")).put("ddzw", stationName(c, to.s("code")));
        t.put("cfsj", from.s("depart")).put("ddsj", to.s("arrive"));
        t.put("yxsj", String.valueOf(run)).put("yxts", String.valueOf(days));
        // the "from" price is the lowest fare still on sale, else the lowest fare
        double low = -1;
        double lowOnSale = -1;
        JsonArray seats = new JsonArray();
        for (Rec s : train.list("seats")) {
            double price = fare(c, train, leg, s.s("zwlx"));
            low = low < 0 ? price : Math.min(low, price);
            Rec z = new Rec(new JsonObject());
            z.put("zwlx", s.s("zwlx")).put("zwmc", s.s("zwmc")).put("cpjg", Util.money(price));
            int left = ticketsLeft(c, train, s, date);
            if (left > 0) {
                lowOnSale = lowOnSale < 0 ? price : Math.min(lowOnSale, price);
            }
            z.put("ypsl", left > 0 ? String.valueOf(left) : "无");
            List<Rec> breaches = breaches(c, travellers, s.s("zwlx"));
            z.put("wbTravel", !breaches.isEmpty());
            z.put("wbsxjh", breaches);
            seats.add(z.json());
        }
        t.put("zwjh", seats);
        t.put("pxjg", Util.money(lowOnSale >= 0 ? lowOnSale : Math.max(low, 0)));
        if ("N".equals(train.s("sfyd"))) {
            t.put("sfyd", "N").put("tsyy", train.s("tsyy"));
        } else if (tooLate(train, leg, date)) {
            t.put("sfyd", "N").put("tsyy", "距开车时间不足" + STOP_SALE_MINUTES + "分钟，已停止售票");
        } else {
            t.put("sfyd", "1");
        }
        return t;
    }

    // ============================================================ B2G travel standard

    /** The travel standard of a traveller (company and rank); null when none applies. */
    private Rec standard(Call c, Rec traveller) {
        if (traveller == null) {
            return null;
        }
        for (Rec s : c.seed.list("trainStandards")) {
            if (s.s("companyId", "").equals(traveller.s("companyId")) && s.s("rank", "").equals(traveller.s("rank"))) {
                return s;
            }
        }
        return null;
    }

    /** Whether a traveller's standard forbids the seat class. */
    private boolean breaks(Rec standard, String zwlx) {
        if (standard == null) {
            return false;
        }
        List<String> allowed = standard.strings("allowed");
        return !allowed.isEmpty() && !allowed.contains(zwlx);
    }

    /** ViolateInfo entries (wbsxdh, wbsxsm, gkfs) for the first traveller the seat class breaks. */
    private List<Rec> breaches(Call c, List<Rec> travellers, String zwlx) {
        List<Rec> out = new ArrayList<>();
        for (Rec t : travellers) {
            Rec std = standard(c, t);
            if (breaks(std, zwlx)) {
                out.add(new Rec(new JsonObject()).put("wbsxdh", std.s("wbsxdh")).put("wbsxsm", std.s("wbsxsm")).put("gkfs", std.s("gkfs")));
                break;
            }
        }
        return out;
    }

    private List<Rec> travellers(Call c, List<String> ids) {
        List<Rec> out = new ArrayList<>();
        for (String id : ids) {
            Rec m = id == null || id.trim().isEmpty() ? null : c.store.member(id.trim());
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids != null) {
            for (String s : ids.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    // ================================================================== search, stops, fees

    /** getTrainList (TrainQueryRequst -> TrainListResponse.ccjh). */
    private Object trainList(Call c) {
        String date = c.req.s("ccrq");
        Set<String> from = stationsFor(c, c.req.s("cfzd"));
        Set<String> to = stationsFor(c, c.req.s("ddzd"));
        if (from.isEmpty() || to.isEmpty()) {
            throw new Fail("请选择出发站和到达站");
        }
        checkDate(date);
        List<Rec> travellers = new ArrayList<>();
        if (c.b2g() && "1".equals(c.req.s("cllx"))) {
            travellers = travellers(c, split(c.req.s("cxryid")));
        }
        Ans a = Ans.ok();
        for (Rec train : c.seed.list("trains")) {
            int[] leg = leg(train, from, to);
            if (leg != null) {
                a.add("ccjh", trainOnLeg(c, train, leg, date, travellers));
            }
        }
        if (!a.json().has("ccjh")) {
            throw new Fail("没有找到符合条件的车次，请更换出发站或到达站后重新查询");
        }
        return a;
    }

    /** getPassStation (GetPassStationRequestB2G -> GetPassStationResponse.jtjh): all stops. */
    private Object passStation(Call c) {
        Rec train = train(c, c.req.s("cch"));
        if (train == null) {
            throw new Fail("没有找到该车次的经停信息");
        }
        Ans a = Ans.ok();
        for (Rec s : train.list("stops")) {
            String stay = "";
            if (!s.blank("arrive") && !s.blank("depart")) {
                int m = minutes(s.s("depart")) - minutes(s.s("arrive"));
                stay = (m < 0 ? m + 1440 : m) + "分";
            }
            a.add("jtjh", new Rec(new JsonObject()).put("zdmc", stationName(c, s.s("code")))
                    .put("ddsk", s.blank("arrive") ? "----" : s.s("arrive"))
                    .put("cfsk", s.blank("depart") ? "----" : s.s("depart")).put("tlsj", stay));
        }
        return a;
    }

    /**
     * matchTrainBx (MatchTrainBxRequest -> MatchTrainBxResponse): the service fee of a booking
     * (ywlx 1, one entry), or per ticket of pjjh the 12306 handling fee of a refund (ywlx 2, by
     * the time left before departure cfsj) or of a change (ywlx 3) and the service fee.
     */
    private Object matchBx(Call c) {
        String ywlx = c.req.s("ywlx", "1");
        double fee = serviceFee(c);
        Ans a = Ans.ok().put("bdbx", "0");
        if ("1".equals(ywlx)) {
            a.add("fyjh", new Rec(new JsonObject()).put("fwf", fee).put("sxf", "0"));
            return a;
        }
        for (Rec p : c.req.list("pjjh")) {
            double price = Math.abs(p.d("ckpj"));
            double sxf = "2".equals(ywlx) ? refundFee(price, c.req.s("cfsj")) : 0;
            a.add("fyjh", new Rec(new JsonObject()).put("sxf", Util.money(sxf)).put("fwf", "2".equals(ywlx) ? 0 : fee));
        }
        return a.list("fyjh");
    }

    private double serviceFee(Call c) {
        String v = c.seed.s("trainServiceFee");
        return v == null ? 0 : Double.parseDouble(v);
    }

    /**
     * The 12306 refund fee of a ticket: none 8 days or more before departure, 5% from 48 hours,
     * 10% from 24 hours, 20% within 24 hours; to the half yuan, at least 2 yuan when charged.
     */
    static double refundFee(double price, String departure) {
        Date dep = parseTime(departure);
        if (dep == null) {
            return 0;
        }
        double hours = (dep.getTime() - System.currentTimeMillis()) / 3600000d;
        double rate = hours >= 192 ? 0 : hours >= 48 ? 0.05 : hours >= 24 ? 0.10 : 0.20;
        if (rate == 0) {
            return 0;
        }
        return Math.max(2, Math.round(price * rate * 2) / 2d);
    }

    private static Date parseTime(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s.trim().length() > 16 ? s.trim().substring(0, 16) : s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * againStanderdTrainTicket (AgainStanderdTrainTicketRequest -> AgainStanderdTrainTicketResponse):
     * the travellers whose standard the seat class breaks, with the control mode.
     */
    private Object againStanderd(Call c) {
        Ans a = Ans.ok();
        String gkfs = "1";
        for (Rec t : c.req.list("cxrjh")) {
            Rec traveller = t.blank("cxrid") ? null : c.store.member(t.s("cxrid"));
            Rec std = standard(c, traveller);
            if (breaks(std, t.s("zwbm"))) {
                gkfs = std.s("gkfs", "1");
                a.add("wbxxjh", new Rec(new JsonObject()).put("cxrid", t.s("cxrid")).put("wbsxdh", std.s("wbsxdh")).put("wbsxsm", std.s("wbsxsm")));
            }
        }
        return a.put("gkfs", gkfs).list("wbxxjh");
    }

    // ================================================================== booking

    private static String certName(String code) {
        String s = code == null ? "" : code.trim().toUpperCase();
        if ("NI".equals(s) || "1".equals(s) || "1003401".equals(s) || "身份证".equals(s)) {
            return "身份证";
        } else if ("GA".equals(s) || "C".equals(s) || "1003407".equals(s)) {
            return "港澳通行证";
        } else if ("TW".equals(s) || "G".equals(s) || "1003406".equals(s)) {
            return "台湾通行证";
        } else if ("PP".equals(s) || "P".equals(s) || "B".equals(s) || "1003402".equals(s)) {
            return "护照";
        }
        return code;
    }

    private static String ticketTypeName(String cplx) {
        return "2".equals(cplx) ? "儿童票" : "4".equals(cplx) ? "残军票" : "成人票";
    }

    /** A seat number in the coach of the seat class, e.g. 05车12A or 08车15号下铺. */
    private static String seatNo(String zwlx, int n) {
        boolean sleeper = "3".equals(zwlx) || "4".equals(zwlx) || "6".equals(zwlx) || "F".equals(zwlx);
        if ("W".equals(zwlx)) {
            return "无座";
        }
        int coach = ("9".equals(zwlx) ? 1 : "M".equals(zwlx) ? 2 : sleeper ? 8 : 5) + (n / 80);
        int row = 1 + (n % 80) / 5;
        String c = (coach < 10 ? "0" : "") + coach + "车";
        if (sleeper) {
            String[] berth = {"下铺", "中铺", "上铺"};
            return c + (n % 80 + 1) + "号" + berth[n % 3];
        }
        return c + (row < 10 ? "0" : "") + row + "ABCDF".charAt(n % 5);
    }

    /** trainCreateOrder (TrainCreateOrderRequest -> TrainOrderResponse.ddjh[].ddbh). */
    private Object createOrder(Call c) {
        Rec m = c.member();
        Rec train = train(c, c.req.s("cch"));
        if (train == null) {
            throw new Fail("车次不存在: " + c.req.s("cch"));
        }
        String date = c.req.s("cfrq");
        checkDate(date);
        int[] leg = leg(train, stationsFor(c, c.req.s("cfzd")), stationsFor(c, c.req.s("ddzd")));
        if (leg == null) {
            throw new Fail("该车次不经过所选车站");
        }
        if ("N".equals(train.s("sfyd")) || tooLate(train, leg, date)) {
            throw new Fail(train.s("tsyy", "当前车次已停止售票"));
        }
        List<Rec> people = c.req.list("ckjh");
        if (people.isEmpty()) {
            throw new Fail("乘车人不能为空");
        }
        if (people.size() > 5) {
            throw new Fail("预订人数不能超过五个");
        }
        String zwlx = people.get(0).s("zwlx");
        Rec seat = seat(train, zwlx);
        if (seat == null) {
            throw new Fail("该车次没有所选座席");
        }
        synchronized (lock) {
            if (ticketsLeft(c, train, seat, date) < people.size()) {
                throw new Fail(seat.s("zwmc") + "余票不足，请重新选择座席");
            }
            double adult = fare(c, train, leg, zwlx);
            double fee = serviceFee(c);
            List<Rec> stops = train.list("stops");
            Store.Order o = c.store.newOrder(ORDER, "HC", m.s("id"), c.lx);
            JsonArray passengers = new JsonArray();
            double total = 0;
            int n = booked(c, train.s("cch"), date, zwlx);
            for (int i = 0; i < people.size(); i++) {
                Rec p = people.get(i);
                boolean child = "2".equals(p.s("cplx"));
                double price = child ? Math.round(adult) / 2d : adult;
                total += price + fee;
                Rec q = new Rec(new JsonObject());
                String name = p.blank("etmc") ? p.s("ckmc") : p.s("etmc");
                q.put("clkid", p.s("ckid", "")).put("ckmc", name).put("xm", name);
                q.put("qprmc", p.s("ckmc")).put("cplx", ticketTypeName(p.s("cplx"))).put("cplxdm", p.s("cplx", "1"));
                q.put("zjlx", certName(p.s("zjlx"))).put("zjhm", p.s("zjhm")).put("birthday", p.s("csrq"));
                q.put("sjh", p.s("cksj")).put("cbzx", p.s("cbzx")).put("cbzxmc", costCentreName(c, m, p.s("cbzx")));
                q.put("zwmc", seat.s("zwmc")).put("zwbh", seatNo(zwlx, n + i)).put("drpj", Util.money(price));
                q.put("cpbh", "E" + o.no.substring(2) + (i + 1)).put("sfyt", "").put("sfyg", "");
                q.put("sfwb", p.blank("wbsxdh") ? "0" : "1").put("wbsxsm", p.s("wbsxsm", ""));
                passengers.add(q.json());
            }
            double insurance = 0;
            JsonArray policies = new JsonArray();
            for (Rec b : c.req.list("bxjh")) {
                Rec product = insurance(c, b.s("bxlx"));
                if (product == null) {
                    continue;
                }
                int copies = Math.max(1, b.i("bxfs", 1));
                double each = "1".equals(b.s("sfzsbx")) ? 0 : product.d("bxjg");
                insurance += each * copies * people.size();
                // one policy per product, covering every passenger (SharedOps' OrdergetInsurance
                // lists it once per passenger)
                policies.add(new Rec(new JsonObject()).put("bxbh", product.s("bxbh")).put("bxmc", product.s("bxmc"))
                        .put("xzmc", product.s("xzmc", "铁路意外险")).put("bxe", product.s("bxe")).put("bxsm", product.s("bxsm"))
                        .put("bxjg", Util.money(each)).put("bxfs", String.valueOf(copies)).json());
            }
            total += insurance;
            Rec f = o.fields();
            f.put("cch", train.s("cch")).put("lch", train.s("lch")).put("zwlx", zwlx).put("zwmc", seat.s("zwmc"));
            f.put("cfzd", stops.get(leg[0]).s("code")).put("cfzw", stationName(c, stops.get(leg[0]).s("code")));
            f.put("ddzd", stops.get(leg[1]).s("code")).put("ddzw", stationName(c, stops.get(leg[1]).s("code")));
            int days = stops.get(leg[1]).i("day") - stops.get(leg[0]).i("day");
            f.put("cfrq", date).put("cfsj", stops.get(leg[0]).s("depart"));
            f.put("ddrq", Util.addDays(date, days)).put("ddsj", stops.get(leg[1]).s("arrive"));
            f.put("yxsj", String.valueOf(days * 1440 + minutes(stops.get(leg[1]).s("arrive")) - minutes(stops.get(leg[0]).s("depart"))));
            f.put("lxr", c.req.s("lxr")).put("lxsj", c.req.s("lxsj")).put("lxyx", c.req.s("lxyx")).put("sfwz", c.req.s("sfwz"));
            f.put("cllx", c.req.s("cllx", c.b2g() ? "1" : "")).put("clsx", c.req.s("clsx")).put("ccsqdh", c.req.s("ccsqdh"));
            f.put("xmdh", c.req.s("xmdh")).put("wbyysm", c.req.s("wbyysm"));
            f.put("fwf", Util.money(fee * people.size())).put("version", "1").put("ydsj", o.created);
            f.put("passengers", passengers).put("insurance", policies);
            f.put("bxjh", insuranceSummary(policies, people.size()));
            o.amount(total).state("1");
            o.addTrip(new Rec(new JsonObject()).put("xcrq", date).put("xclx", "0600").put("hbh", train.s("cch"))
                    .put("cfsj", f.s("cfsj")).put("ddsj", f.s("ddsj")).put("cfcs", f.s("cfzw")).put("ddcs", f.s("ddzw"))
                    .put("cfcsbh", f.s("cfzd")).put("ddcsbh", f.s("ddzd")).put("ddzt", "1").put("ddztmc", "已订座")
                    .put("cpjg", Util.money(total)));
            return Ans.ok().add("ddjh", new Rec(new JsonObject()).put("ddbh", o.no));
        }
    }

    private Rec insurance(Call c, String bxbh) {
        for (Rec kind : c.seed.list("insurance")) {
            for (Rec p : kind.list("cpjh")) {
                if (p.s("bxbh", "").equalsIgnoreCase(bxbh == null ? "" : bxbh)) {
                    return p.copy().put("xzmc", kind.s("xzmc"));
                }
            }
        }
        return null;
    }

    /**
     * TrainInsuranceInfo entries of an order: per product its name, the copies bought for all
     * passengers and the total premium.
     */
    private static JsonArray insuranceSummary(JsonArray policies, int passengers) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < policies.size(); i++) {
            Rec p = new Rec(policies.get(i).getAsJsonObject());
            int copies = p.i("bxfs", 1) * passengers;
            out.add(new Rec(new JsonObject()).put("bxmc", p.s("bxmc")).put("bxfs", String.valueOf(copies))
                    .put("zbxf", Util.money(p.d("bxjg") * copies)).json());
        }
        return out;
    }

    private String costCentreName(Call c, Rec member, String id) {
        if (id == null || id.trim().isEmpty()) {
            return "";
        }
        Rec company = c.seed.find("companies", "id", member.s("companyId"));
        if (company != null) {
            for (Rec cc : company.list("costCenters")) {
                if (id.equals(cc.s("id")) || id.equals(cc.s("bh")) || id.equals(cc.s("code"))) {
                    return cc.s("mc", cc.s("name", id));
                }
            }
        }
        return id.equals(member.s("cbzxid")) ? member.s("cbzxmc") : "";
    }

    // ================================================================== orders

    /** An order the member may see: their own, or (B2G) one of their company. */
    private Store.Order owned(Call c, String no, String type) {
        Store.Order o = no == null ? null : c.store.order(no.trim());
        if (o == null || !type.equals(o.type)) {
            throw new Fail("订单不存在: " + no);
        }
        Rec m = c.member();
        if (!o.owner.equals(m.s("id")) && !(o.company != null && o.company.equals(m.s("companyId")))) {
            throw new Fail("订单不存在: " + no);
        }
        return o;
    }

    private static String orderStateText(String state) {
        if ("1A".equals(state)) {
            return "等待订座";
        } else if ("1".equals(state)) {
            return "已订座";
        } else if ("2A".equals(state)) {
            return "等待出票";
        } else if ("2".equals(state)) {
            return "已出票";
        } else if ("3".equals(state)) {
            return "已取消";
        }
        return state;
    }

    /** The state an order shows: a held order that has been paid is ticketed. */
    private String orderState(Store.Order o) {
        synchronized (lock) {
            if ("1".equals(o.state()) && o.paid()) {
                o.state("2");
                bumpVersion(o);
            }
            return o.state();
        }
    }

    /** A B2G business order of a company whose para 1006 (火车审批) is on waits for approval. */
    private static boolean needsApproval(Call c, Store.Order o) {
        Rec comp = o.company == null ? null : c.seed.find("companies", "id", o.company);
        for (Rec p : comp == null || !"1".equals(o.fields().s("cllx")) ? new ArrayList<Rec>() : comp.list("paras")) {
            if ("1006".equals(p.s("prn"))) {
                return "1".equals(p.s("prv"));
            }
        }
        return false;
    }

    private static void bumpVersion(Store.Order o) {
        Rec f = o.fields();
        f.put("version", String.valueOf(f.i("version", 1) + 1));
    }

    private static boolean departed(Rec f) {
        Date dep = parseTime(f.s("cfrq") + " " + f.s("cfsj"));
        return dep != null && dep.getTime() - System.currentTimeMillis() < STOP_SALE_MINUTES * 60000L;
    }

    private Rec trainInfo(Rec f) {
        return new Rec(new JsonObject()).put("cch", f.s("cch")).put("cfzd", f.s("cfzd")).put("cfzw", f.s("cfzw"))
                .put("ddzd", f.s("ddzd")).put("ddzw", f.s("ddzw")).put("cfrq", f.s("cfrq")).put("cfsj", f.s("cfsj"))
                .put("ddrq", f.s("ddrq")).put("ddsj", f.s("ddsj")).put("yxsj", f.s("yxsj"));
    }

    private Rec travelInfo(Rec f) {
        return new Rec(new JsonObject()).put("cllx", f.s("cllx", "")).put("cxsqdh", f.s("ccsqdh", ""))
                .put("cxsx", f.s("clsx", "")).put("xmmc", f.s("xmdh", "")).put("wbyy", f.s("wbyysm", ""));
    }

    private Rec contact(Rec f) {
        return new Rec(new JsonObject()).put("lxr", f.s("lxr")).put("lxsj", f.s("lxsj")).put("lxyx", f.s("lxyx"));
    }

    private Rec payInfo(Store.Order o) {
        return new Rec(new JsonObject()).put("zffs", payName(o.payChannel())).put("zfje", Util.money(o.amount()))
                .put("zfzh", "").put("zfsj", o.payTime());
    }

    /**
     * The member's account an order was paid from (stored value, credit, a bank card), by the pay
     * channel or pay code; null for third-party channels, whose refunds go back outside.
     */
    private static String accountOf(String channel) {
        if (channel == null) {
            return null;
        }
        if (channel.startsWith("card")) {
            return channel;
        } else if (channel.contains(Store.PREPAID) || "1006305".equals(channel)) {
            return Store.PREPAID;
        } else if (channel.contains(Store.CREDIT) || "1006306".equals(channel) || "1006308".equals(channel)) {
            return Store.CREDIT;
        }
        return null;
    }

    private static String payName(String channel) {
        if (channel == null) {
            return "";
        }
        if (channel.contains(Store.PREPAID) || "1006305".equals(channel)) {
            return "预存款";
        } else if (channel.contains(Store.CREDIT) || "1006306".equals(channel) || "1006308".equals(channel)) {
            return "信用额度";
        } else if (channel.startsWith("card")) {
            return "银行卡";
        }
        return channel;
    }

    /** searchTrainOrderDetail (SearchTrainOrderDetailRreuqest -> TrainOrder). */
    private Object orderDetail(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        String state = orderState(o);
        Rec f = o.fields();
        boolean canTicket = "2".equals(state) && !departed(f);
        boolean anyOpen = false;
        for (Rec p : f.list("passengers")) {
            if (!"1".equals(p.s("sfyt")) && !"2".equals(p.s("sfyt")) && !"1".equals(p.s("sfyg")) && !"2".equals(p.s("sfyg"))) {
                anyOpen = true;
            }
        }
        Rec dd = new Rec(new JsonObject()).put("ddbh", o.no).put("qpdh", "2".equals(state) ? "E" + o.no.substring(2) : "")
                .put("ddzt", state).put("ddzw", orderStateText(state)).put("spzt", f.s("spzt", "")).put("spzw", f.s("spzw", ""))
                .put("cwyy", "3".equals(state) ? f.s("cwyy", "订单已取消") : "").put("ydsj", o.created)
                .put("zfzt", o.paid() ? "1" : "0").put("ddzj", Util.money(o.amount())).put("fwf", f.s("fwf"))
                .put("sfqx", "1".equals(state) && !o.paid() ? "1" : "0")
                .put("sfzf", "1".equals(state) && !o.paid() ? "1" : "0")
                .put("sfss", "1".equals(state) && !o.paid() && needsApproval(c, o) && !"1".equals(f.s("spzt")) && !"2".equals(f.s("spzt")) ? "1" : "0")
                .put("sftp", canTicket && anyOpen ? "1" : "0")
                .put("sfgq", canTicket && anyOpen ? "1" : "0");
        Ans a = Ans.ok().put("version", f.s("version", "1")).put("ddxx", dd).put("ccxx", trainInfo(f))
                .put("ckjh", f.list("passengers")).put("clxx", travelInfo(f)).put("lxrxx", contact(f))
                .put("bxjh", f.list("bxjh"));
        if (o.paid()) {
            a.put("zfxx", payInfo(o));
        }
        return a;
    }

    /** The orders of a list request: own orders, or the company's with B2G range 2. */
    private List<Store.Order> listed(Call c, String type) {
        Rec m = c.member();
        boolean all = c.b2g() && "2".equals(c.req.s("sxfw"));
        return c.store.orders(o -> type.equals(o.type)
                && (o.owner.equals(m.s("id")) || all && o.company != null && o.company.equals(m.s("companyId"))));
    }

    /** Whether a date (yyyy-MM-dd...) lies in the request's ksrq..jsrq (either may be blank). */
    private static boolean inRange(Call c, String date) {
        String d = date == null ? "" : date.length() > 10 ? date.substring(0, 10) : date;
        String from = c.req.s("ksrq");
        String to = c.req.s("jsrq");
        return (from == null || from.isEmpty() || d.compareTo(from) >= 0) && (to == null || to.isEmpty() || d.compareTo(to) <= 0);
    }

    private static String names(List<Rec> passengers) {
        StringBuilder sb = new StringBuilder();
        for (Rec p : passengers) {
            sb.append(sb.length() > 0 ? "," : "").append(p.s("ckmc"));
        }
        return sb.toString();
    }

    private static Ans page(Call c, Ans a, String key, List<Rec> rows) {
        a.put("total", rows.size());
        for (Rec r : Util.page(rows, c.req.i("start"), c.req.i("count", 20))) {
            a.add(key, r);
        }
        return a.list(key);
    }

    /** searchTrainOrder (SearchTrainOrderRequest -> SearchTrainOrderResponse). */
    private Object orderList(Call c) {
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : listed(c, ORDER)) {
            String state = orderState(o);
            Rec f = o.fields();
            String date = "2".equals(c.req.s("rqlx")) ? f.s("cfrq") : o.created;
            if (!inRange(c, date) || !c.req.blank("ddzt") && !c.req.s("ddzt").equals(state)
                    || !f.eqOrBlank("cch", c.req.s("cch")) || !f.eqOrBlank("cllx", c.req.s("cllx"))
                    || !new Rec(new JsonObject()).put("n", names(f.list("passengers"))).matches(c.req.s("ckmc"), "n")) {
                continue;
            }
            rows.add(new Rec(new JsonObject()).put("ddbh", o.no).put("cch", f.s("cch")).put("cfzw", f.s("cfzw"))
                    .put("ddzmc", f.s("ddzw")).put("ddzw", orderStateText(state)).put("ckmc", names(f.list("passengers")))
                    .put("cfrq", f.s("cfrq")).put("cfsj", f.s("cfsj")).put("ydsj", o.created).put("ddhj", Util.money(o.amount())));
        }
        return page(c, Ans.ok(), "ddjh", rows);
    }

    /** trainCancel (TrainCancelRequest): cancels an order that is held and unpaid. */
    private Object cancelOrder(Call c) {
        Store.Order o = owned(c, c.req.s("ddbh"), ORDER);
        synchronized (lock) {
            String state = orderState(o);
            if (!"1".equals(state) || o.paid()) {
                throw new Fail("当前订单状态不能取消");
            }
            checkVersion(c, o);
            o.state("3").close();
            o.fields().put("cwyy", "订单已取消");
            bumpVersion(o);
        }
        return Ans.ok();
    }

    private static void checkVersion(Call c, Store.Order o) {
        String v = c.req.s("version");
        if (v != null && !v.trim().isEmpty() && !v.trim().equals(o.fields().s("version", "1"))) {
            throw new Fail("订单已更新，请刷新后重试");
        }
    }

    // ================================================================== refund

    /** A ticket of an order, found in the order itself or in one of its finished changes. */
    private static final class Ticket {
        final Store.Order holder;
        final Rec passenger;

        Ticket(Store.Order holder, Rec passenger) {
            this.holder = holder;
            this.passenger = passenger;
        }
    }

    private Ticket ticket(Call c, Store.Order order, String cpbh) {
        for (Rec p : order.fields().list("passengers")) {
            if (cpbh.equals(p.s("cpbh"))) {
                return new Ticket(order, p);
            }
        }
        for (Store.Order ch : c.store.orders(o -> CHANGE.equals(o.type) && order.no.equals(o.parent()))) {
            if (!"3".equals(changeState(c, ch))) {
                continue;
            }
            for (Rec p : ch.fields().list("passengers")) {
                if (cpbh.equals(p.s("cpbh"))) {
                    return new Ticket(ch, p);
                }
            }
        }
        return null;
    }

    /**
     * trainRetrunTicket (TrainRetrunTicketRequest: ddbh, ph ticket numbers, version ->
     * TrainRetrunTicketResponse.tpdh): refunds the tickets at once, less the 12306 fee, back to
     * the account the order was paid from.
     */
    private Object applyRefund(Call c) {
        Store.Order order = owned(c, c.req.s("ddbh"), ORDER);
        List<String> numbers = split(c.req.s("ph"));
        if (numbers.isEmpty()) {
            throw new Fail("请选择需要退票的旅客");
        }
        synchronized (lock) {
            if (!"2".equals(orderState(order))) {
                throw new Fail("订单未出票，不能退票");
            }
            checkVersion(c, order);
            List<Ticket> tickets = new ArrayList<>();
            for (String no : numbers) {
                Ticket t = ticket(c, order, no);
                if (t == null) {
                    throw new Fail("车票不存在: " + no);
                }
                if ("1".equals(t.passenger.s("sfyt")) || "2".equals(t.passenger.s("sfyt"))) {
                    throw new Fail(t.passenger.s("ckmc") + "的车票已退票");
                }
                if ("1".equals(t.passenger.s("sfyg")) || "2".equals(t.passenger.s("sfyg"))) {
                    throw new Fail(t.passenger.s("ckmc") + "的车票已改签，请在改签单上退票");
                }
                if (departed(t.holder.fields())) {
                    throw new Fail("距离发车时间35分钟内，已无法在线退票，请到车站办理");
                }
                tickets.add(t);
            }
            Store.Order holder = tickets.get(0).holder;
            Rec trip = CHANGE.equals(holder.type) ? changeTrip(holder.fields()) : trainInfo(holder.fields());
            Store.Order r = c.store.newOrder(REFUND, "TP", order.owner, order.lx);
            r.parent(order.no);
            JsonArray people = new JsonArray();
            double fares = 0;
            double fees = 0;
            for (Ticket t : tickets) {
                // a changed ticket (in a change order) keeps its new seat and price under x* names
                boolean changed = CHANGE.equals(t.holder.type);
                double price = t.passenger.d(changed ? "xpj" : "drpj");
                double fee = refundFee(price, t.holder.fields().s("cfrq") + " " + t.holder.fields().s("cfsj"));
                fares += price;
                fees += fee;
                people.add(new Rec(new JsonObject()).put("ckmc", t.passenger.s("ckmc")).put("cplx", t.passenger.s(changed ? "xcplx" : "cplx"))
                        .put("zjlx", t.passenger.s("zjlx")).put("zjhm", t.passenger.s("zjhm")).put("zwmc", t.passenger.s(changed ? "xzwmc" : "zwmc"))
                        .put("zwbh", t.passenger.s(changed ? "xzwbh" : "zwbh")).put("cbzxmc", t.passenger.s("cbzxmc", ""))
                        .put("tpjg", Util.money(price - fee)).put("cpbh", t.passenger.s("cpbh")).json());
                t.passenger.put("sfyt", "1");
                bumpVersion(t.holder);
            }
            bumpVersion(order);
            double back = fares - fees;
            Rec f = r.fields();
            f.put("trip", trip).put("passengers", people).put("sqsj", r.created);
            f.put("ytpj", Util.money(fares)).put("sxf", Util.money(fees)).put("fwf", "0").put("qtf", "0").put("tphj", Util.money(back));
            f.put("cch", trip.s("cch")).put("cfzw", trip.s("cfzw")).put("ddzw", trip.s("ddzw")).put("cfrq", trip.s("cfrq"))
                    .put("cfsj", trip.s("cfsj")).put("cllx", order.fields().s("cllx", "")).put("lx", contact(order.fields()));
            f.put("clxx", travelInfo(order.fields()));
            String channel = order.paid() ? order.payChannel() : null;
            String account = accountOf(channel);
            if (account != null) {
                c.store.credit(order.owner, account, back);
            }
            f.put("tkkm", payName(channel) == null || payName(channel).isEmpty() ? "原支付账户" : payName(channel));
            f.put("tksj", Util.now()).put("lsh", "TK" + r.no.substring(2));
            r.amount(back).state("2");
            boolean allRefunded = true;
            for (Rec p : order.fields().list("passengers")) {
                if (!"1".equals(p.s("sfyt")) && !"1".equals(p.s("sfyg"))) {
                    allRefunded = false;
                }
            }
            if (allRefunded) {
                order.close();
            }
            return Ans.ok().put("tpdh", r.no);
        }
    }

    private static String refundStateText(String state) {
        if ("0".equals(state)) {
            return "申请中";
        } else if ("1".equals(state)) {
            return "已确认未退款";
        } else if ("2".equals(state)) {
            return "已完成";
        } else if ("3".equals(state)) {
            return "已取消";
        }
        return state;
    }

    /** getTrainRefundOrder (SearchTrainReturnTicketRequest -> SearchTrainReturnTicketResponse). */
    private Object refundList(Call c) {
        List<Rec> rows = new ArrayList<>();
        for (Store.Order r : listed(c, REFUND)) {
            Rec f = r.fields();
            String date = "2".equals(c.req.s("rqlx")) ? f.s("cfrq") : r.created;
            if (!inRange(c, date) || !c.req.blank("ddzt") && !c.req.s("ddzt").equals(r.state())
                    || !f.eqOrBlank("cch", c.req.s("cch")) || !f.eqOrBlank("cllx", c.req.s("cllx"))
                    || !new Rec(new JsonObject()).put("n", names(f.list("passengers"))).matches(c.req.s("ckmc"), "n")) {
                continue;
            }
            rows.add(new Rec(new JsonObject()).put("tpdh", r.no).put("cch", f.s("cch")).put("cfzw", f.s("cfzw"))
                    .put("ddzmc", f.s("ddzw")).put("ddzw", refundStateText(r.state())).put("ckmc", names(f.list("passengers")))
                    .put("cfrq", f.s("cfrq")).put("cfsj", f.s("cfsj")).put("sqsj", f.s("sqsj")).put("tphj", f.s("tphj")));
        }
        return page(c, Ans.ok(), "ddjh", rows);
    }

    /** searchTrainReturnTicketDetail (tpdh -> SearchTrainReturnTicketDetailResponse). */
    private Object refundDetail(Call c) {
        Store.Order r = owned(c, c.req.s("tpdh"), REFUND);
        Rec f = r.fields();
        Rec dd = new Rec(new JsonObject()).put("tpdh", r.no).put("ddbh", r.parent()).put("ddzt", r.state())
                .put("ddzw", refundStateText(r.state())).put("spzt", "").put("spzw", "").put("cwyy", "")
                .put("sqsj", f.s("sqsj")).put("sfss", "0").put("sftk", "2".equals(r.state()) ? "1" : "0");
        Rec jg = new Rec(new JsonObject()).put("ytpj", f.s("ytpj")).put("sxf", f.s("sxf")).put("fwf", f.s("fwf"))
                .put("qtf", f.s("qtf")).put("tphj", f.s("tphj"));
        Ans a = Ans.ok().put("ddxx", dd).put("jgxx", jg).put("ccxx", f.r("trip")).put("ckjh", f.list("passengers"))
                .put("clxx", f.r("clxx")).put("lxrxx", f.r("lx")).list("bxjh");
        if ("2".equals(r.state())) {
            a.put("tkxx", new Rec(new JsonObject()).put("tkkm", f.s("tkkm")).put("tpje", f.s("tphj")).put("lsh", f.s("lsh"))
                    .put("tksj", f.s("tksj")));
        }
        return a;
    }

    // ================================================================== change (endorse)

    private static String changeStateText(String state) {
        if ("0".equals(state)) {
            return "已申请";
        } else if ("1A".equals(state)) {
            return "等待确认";
        } else if ("1B".equals(state)) {
            return "已确认待支付";
        } else if ("1".equals(state)) {
            return "已确认";
        } else if ("3".equals(state)) {
            return "已完成";
        } else if ("4".equals(state)) {
            return "已取消";
        }
        return state;
    }

    /** The state a change shows; a change paid while waiting for payment is done. */
    private String changeState(Call c, Store.Order ch) {
        synchronized (lock) {
            if ("1B".equals(ch.state()) && ch.paid()) {
                finishChange(c, ch);
            }
            return ch.state();
        }
    }

    /** Marks a change done: the original tickets count as changed. */
    private void finishChange(Call c, Store.Order ch) {
        ch.state("3");
        Store.Order order = c.store.order(ch.parent());
        if (order != null) {
            for (String no : ch.fields().strings("oldTickets")) {
                for (Rec p : order.fields().list("passengers")) {
                    if (no.equals(p.s("cpbh"))) {
                        p.put("sfyg", "1");
                    }
                }
            }
            bumpVersion(order);
        }
    }

    /**
     * getTrainApplyEndorse (TrainApplyEndorseRequest -> TrainApplyEndorseResponse.gqdh): holds
     * seats on the new train for the chosen tickets; the change then waits for confirmation.
     */
    private Object applyEndorse(Call c) {
        Store.Order order = owned(c, c.req.s("ddbh"), ORDER);
        List<String> numbers = split(c.req.s("ph"));
        for (Rec p : c.req.list("ckjh")) {
            if (!p.blank("ph")) {
                numbers.add(p.s("ph"));
            }
        }
        if (numbers.isEmpty()) {
            throw new Fail("请选择需要改签的旅客");
        }
        Rec train = train(c, c.req.s("cch"));
        if (train == null) {
            throw new Fail("车次不存在: " + c.req.s("cch"));
        }
        String date = c.req.s("cfrq");
        checkDate(date);
        int[] leg = leg(train, stationsFor(c, c.req.s("cfzd")), stationsFor(c, c.req.s("ddzd")));
        if (leg == null) {
            throw new Fail("该车次不经过所选车站");
        }
        if ("N".equals(train.s("sfyd")) || tooLate(train, leg, date)) {
            throw new Fail(train.s("tsyy", "当前车次已停止售票"));
        }
        String zwlx = c.req.s("zwlx");
        Rec seat = seat(train, zwlx);
        if (seat == null) {
            throw new Fail("该车次没有所选座席");
        }
        synchronized (lock) {
            if (!"2".equals(orderState(order))) {
                throw new Fail("订单未出票，不能改签");
            }
            checkVersion(c, order);
            if (ticketsLeft(c, train, seat, date) < numbers.size()) {
                throw new Fail(seat.s("zwmc") + "余票不足，请重新选择座席");
            }
            List<Rec> old = new ArrayList<>();
            for (String no : numbers) {
                Rec p = null;
                for (Rec q : order.fields().list("passengers")) {
                    if (no.equals(q.s("cpbh"))) {
                        p = q;
                    }
                }
                if (p == null) {
                    throw new Fail("车票不存在: " + no);
                }
                if (!p.blank("sfyt") || !p.blank("sfyg")) {
                    throw new Fail(p.s("ckmc") + "的车票已退票或改签，不能改签");
                }
                old.add(p);
            }
            Rec of = order.fields();
            if (departed(of)) {
                throw new Fail("已过发车时间，不能在线改签");
            }
            Store.Order ch = c.store.newOrder(CHANGE, "GQ", order.owner, order.lx);
            ch.parent(order.no);
            double adult = fare(c, train, leg, zwlx);
            double fee = serviceFee(c);
            List<Rec> stops = train.list("stops");
            int n = booked(c, train.s("cch"), date, zwlx);
            JsonArray people = new JsonArray();
            JsonArray oldTickets = new JsonArray();
            double diff = 0;
            for (int i = 0; i < old.size(); i++) {
                Rec p = old.get(i);
                double price = "儿童票".equals(p.s("cplx")) ? Math.round(adult) / 2d : adult;
                diff += price - p.d("drpj");
                people.add(new Rec(new JsonObject()).put("ckid", p.s("clkid")).put("ckmc", p.s("ckmc"))
                        .put("cpbh", "E" + ch.no.substring(2) + (i + 1)).put("xcplx", p.s("cplx")).put("zjlx", p.s("zjlx"))
                        .put("zjhm", p.s("zjhm")).put("yzwmc", p.s("zwmc")).put("yzwbh", p.s("zwbh")).put("xzwmc", seat.s("zwmc"))
                        .put("xzwbh", seatNo(zwlx, n + i)).put("ypj", p.s("drpj")).put("xpj", Util.money(price))
                        .put("cbzxmc", p.s("cbzxmc", "")).put("sfyt", "").put("sfwb", "0").put("wbsxsm", "").json());
                oldTickets.add(p.s("cpbh"));
                p.put("sfyg", "2");
            }
            bumpVersion(order);
            int days = stops.get(leg[1]).i("day") - stops.get(leg[0]).i("day");
            Rec f = ch.fields();
            f.put("cch", train.s("cch")).put("zwlx", zwlx).put("cfrq", date).put("oldTickets", oldTickets).put("passengers", people);
            f.put("yccxx", new Rec(new JsonObject()).put("ycch", of.s("cch")).put("cfzd", of.s("cfzd")).put("cfzw", of.s("cfzw"))
                    .put("ddzd", of.s("ddzd")).put("ddzw", of.s("ddzw")).put("ycfrq", of.s("cfrq")).put("ycfsj", of.s("cfsj"))
                    .put("yddrq", of.s("ddrq")).put("yddsj", of.s("ddsj")).put("yyxsj", of.s("yxsj")));
            f.put("xccxx", new Rec(new JsonObject()).put("xcch", train.s("cch"))
                    .put("cfzd", stops.get(leg[0]).s("code")).put("cfzw", stationName(c, stops.get(leg[0]).s("code")))
                    .put("ddzd", stops.get(leg[1]).s("code")).put("ddzw", stationName(c, stops.get(leg[1]).s("code")))
                    .put("xcfrq", date).put("xcfsj", stops.get(leg[0]).s("depart")).put("xddrq", Util.addDays(date, days))
                    .put("xddsj", stops.get(leg[1]).s("arrive"))
                    .put("xyxsj", String.valueOf(days * 1440 + minutes(stops.get(leg[1]).s("arrive")) - minutes(stops.get(leg[0]).s("depart")))));
            // the new train of a finished change is what its tickets travel on (refund, lists)
            f.put("cfsj", stops.get(leg[0]).s("depart")).put("ddzw", stationName(c, stops.get(leg[1]).s("code")))
                    .put("cfzw", stationName(c, stops.get(leg[0]).s("code")));
            double fwf = fee * old.size();
            f.put("gqcj", Util.money(diff)).put("sxf", "0").put("fwf", Util.money(fwf)).put("qtf", "0").put("gqhj", Util.money(diff + fwf));
            f.put("gqyy", c.req.s("gqyy")).put("sqsj", ch.created).put("cllx", of.s("cllx", "")).put("clxx", travelInfo(of)).put("lx", contact(of));
            ch.amount(Math.max(0, diff + fwf)).state("1A");
            return Ans.ok().put("gqdh", ch.no);
        }
    }

    private Rec changeTrip(Rec f) {
        Rec x = f.r("xccxx");
        return new Rec(new JsonObject()).put("cch", x.s("xcch")).put("cfzd", x.s("cfzd")).put("cfzw", x.s("cfzw"))
                .put("ddzd", x.s("ddzd")).put("ddzw", x.s("ddzw")).put("cfrq", x.s("xcfrq")).put("cfsj", x.s("xcfsj"))
                .put("ddrq", x.s("xddrq")).put("ddsj", x.s("xddsj")).put("yxsj", x.s("xyxsj"));
    }

    /** getTrainEndorseOrder (SearchTrainOrderGqRequest -> SearchTrainOrderGqResponse). */
    private Object endorseList(Call c) {
        List<Rec> rows = new ArrayList<>();
        for (Store.Order ch : listed(c, CHANGE)) {
            String state = changeState(c, ch);
            Rec f = ch.fields();
            Rec y = f.r("yccxx");
            Rec x = f.r("xccxx");
            String date = "2".equals(c.req.s("rqlx")) ? x.s("xcfrq") : ch.created;
            if (!inRange(c, date) || !c.req.blank("ddzt") && !c.req.s("ddzt").equals(state)
                    || !y.eqOrBlank("ycch", c.req.s("ycch")) || !x.eqOrBlank("xcch", c.req.s("xcch"))
                    || !f.eqOrBlank("cllx", c.req.s("cllx"))
                    || !new Rec(new JsonObject()).put("n", names(f.list("passengers"))).matches(c.req.s("ckmc"), "n")) {
                continue;
            }
            rows.add(new Rec(new JsonObject()).put("gqdh", ch.no).put("ycch", y.s("ycch")).put("xcch", x.s("xcch"))
                    .put("ycfzd", y.s("cfzd")).put("yddzd", y.s("ddzd")).put("xckmc", names(f.list("passengers")))
                    .put("xcfrq", x.s("xcfrq")).put("xcfsj", x.s("xcfsj")).put("sqsj", f.s("sqsj"))
                    .put("gqhj", f.s("gqhj")).put("ddzw", changeStateText(state)));
        }
        return page(c, Ans.ok(), "ddjh", rows);
    }

    /** searchTrainGqDetail (gqdh -> SearchTrainGqDetailResponse). */
    private Object endorseDetail(Call c) {
        Store.Order ch = owned(c, c.req.s("gqdh"), CHANGE);
        String state = changeState(c, ch);
        Rec f = ch.fields();
        boolean anyOpen = false;
        for (Rec p : f.list("passengers")) {
            if (p.blank("sfyt")) {
                anyOpen = true;
            }
        }
        Rec dd = new Rec(new JsonObject()).put("gqdh", ch.no).put("yddh", ch.parent()).put("ddzt", state)
                .put("ddzw", changeStateText(state)).put("spzt", "").put("spzw", "")
                .put("cwyy", "4".equals(state) ? "改签已取消" : "").put("sqsj", f.s("sqsj"))
                .put("sfqx", "1A".equals(state) || "1B".equals(state) && !ch.paid() ? "1" : "0")
                .put("sfss", "0")
                .put("sfzf", "1B".equals(state) && !ch.paid() ? "1" : "0")
                .put("sfqr", "1A".equals(state) ? "1" : "0")
                .put("sfkt", "3".equals(state) && anyOpen && !departed(changeTrip(f)) ? "1" : "0")
                .put("zfzt", ch.paid() ? "1" : "0");
        Rec jg = new Rec(new JsonObject()).put("gqcj", f.s("gqcj")).put("sxf", f.s("sxf")).put("fwf", f.s("fwf"))
                .put("qtf", f.s("qtf")).put("gqhj", f.s("gqhj"));
        Ans a = Ans.ok().put("ddxx", dd).put("jgxx", jg).put("yccxx", f.r("yccxx")).put("xccxx", f.r("xccxx"))
                .put("ckjh", f.list("passengers")).put("clxx", f.r("clxx")).put("lxrxx", f.r("lx")).list("bxjh");
        if (ch.paid()) {
            a.put("zfxx", payInfo(ch));
        }
        return a;
    }

    /**
     * getTrainEndorseConfirm (gqdh): confirms a change waiting for confirmation; with a fare to
     * pay it then waits for payment, otherwise it is done.
     */
    private Object endorseConfirm(Call c) {
        Store.Order ch = owned(c, c.req.s("gqdh"), CHANGE);
        synchronized (lock) {
            if (!"1A".equals(changeState(c, ch))) {
                throw new Fail("当前改签单状态不能确认改签");
            }
            if (ch.amount() > 0) {
                ch.state("1B");
            } else {
                finishChange(c, ch);
            }
        }
        return Ans.ok();
    }

    /** getTrainCancelEndorse (gqdh): cancels a change not yet done; the old tickets stand again. */
    private Object endorseCancel(Call c) {
        Store.Order ch = owned(c, c.req.s("gqdh"), CHANGE);
        synchronized (lock) {
            String state = changeState(c, ch);
            if (!"1A".equals(state) && !("1B".equals(state) && !ch.paid())) {
                throw new Fail("当前改签单状态不能取消");
            }
            ch.state("4").close();
            Store.Order order = c.store.order(ch.parent());
            if (order != null) {
                for (String no : ch.fields().strings("oldTickets")) {
                    for (Rec p : order.fields().list("passengers")) {
                        if (no.equals(p.s("cpbh"))) {
                            p.put("sfyg", "");
                        }
                    }
                }
                bumpVersion(order);
            }
        }
        return Ans.ok();
    }
}
