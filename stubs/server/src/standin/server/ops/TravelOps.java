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
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Operations of the travel module (tours and custom-made trips; seed: data/travel.json).
 *
 * <p>Tour orders are Store orders of type "travel" (LY...), state (OrderLogic.travelCommonOrderType):
 * 2 待支付 when booked, 5 已取消; shown as 3 已支付 once paid and 4 已出行 after departure. A
 * refund (退团) is a "travelRefund" order (TT...) with the tour order as parent: 1 退单申请中,
 * 2 已退款, 3 退单失败; B2C and private trips are refunded at once, a B2G business trip (cllx 1)
 * waits for the employee's approver (shared approval field spzt, see ApprovalOps). Custom-made
 * trip requests are "travelCustom" orders (DZ...): 1 待处理, 4 已取消. Departures are every day
 * of the tour's weekdays over the next 60 days, seats less the visitors of the orders not cancelled.
 */
public class TravelOps implements Ops {
    static final String TYPE = "travel";
    static final String TYPE_REFUND = "travelRefund";
    static final String TYPE_CUSTOM = "travelCustom";

    @Override
    public void register(Registry r) {
        r.on(this::basicData, "TRAVEL_B2C_getTripBasicData", "TRAVEL_B2G_getTripBasicData");
        r.on(this::modules, "TRAVEL_B2C_getTripProducts", "TRAVEL_B2G_getTripProducts");
        r.on(this::specials, "TRAVEL_B2C_getSpecialTripProductList", "TRAVEL_B2G_getSpecialTripProductList");
        r.on(this::search, "TRAVEL_B2C_searchTrip", "TRAVEL_B2G_searchTrip");
        r.on(this::productList, "TRAVEL_B2C_getTripProductList", "TRAVEL_B2G_getTripProductList");
        r.on(this::productDetail, "TRAVEL_B2C_getTripProductDetail", "TRAVEL_B2G_getTripProductDetail");
        r.on(this::comments, "TRAVEL_B2C_getTripProductCommentDetail", "TRAVEL_B2G_getTripProductCommentDetail");
        r.on(this::contrast, "TRAVEL_B2C_getTripProductContrastDetail", "TRAVEL_B2G_getTripProductContrastDetail");
        r.on(this::createOrder, "TRAVEL_B2C_tripCreateOrder", "TRAVEL_B2G_tripCreateOrder");
        r.on(this::orderList, "TRAVEL_B2C_searchTripOrders", "TRAVEL_B2G_searchTripOrders");
        r.on(this::orderDetail, "TRAVEL_B2C_getTripOrdersDetail", "TRAVEL_B2G_getTripOrdersDetail");
        r.on(this::updateOrder, "TRAVEL_B2C_updateTripOrder", "TRAVEL_B2G_updateTripOrder");
        r.on(this::cancelOrder, "TRAVEL_B2C_cancelTripOrder", "TRAVEL_B2G_cancelTripOrder");
        r.on(this::cancelApply, "TRAVEL_B2C_tripCancelApply", "TRAVEL_B2G_tripCancelApply");
        r.on(this::refundList, "TRAVEL_B2C_searchTripRefundOrders", "TRAVEL_B2G_searchTripRefundOrders");
        r.on(this::refundDetail, "TRAVEL_B2C_getTripRefundOrdersDetail", "TRAVEL_B2G_getTripRefundOrdersDetail");
        r.on(this::createCustom, "TRAVEL_B2C_createCustomTravelDemandOrder", "TRAVEL_B2G_createCustomTravelDemandOrder");
        r.on(this::customList, "TRAVEL_B2C_searchCustomTravelDemandOrders", "TRAVEL_B2G_searchCustomTravelDemandOrders");
        r.on(this::customDetail, "TRAVEL_B2C_getCustomTravelDemandOrderDetails", "TRAVEL_B2G_getCustomTravelDemandOrderDetails");
        r.on(this::cancelCustom, "TRAVEL_B2C_cancelCustomTravelDemandOrder", "TRAVEL_B2G_cancelCustomTravelDemandOrder");
    }

    // ------------------------------------------------------------------ seed helpers

    private static Rec tour(Call c, String xlbh) {
        Rec t = c.seed.find("tours", "xlbh", xlbh);
        if (t == null) {
            throw new Fail("线路不存在: " + xlbh);
        }
        return t;
    }

    /** The departure city's name a request names (the app's city codes, the tour service's ids, or a name); null when blank. */
    private static String cityName(Call c, String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        Rec travelCity = c.seed.find("travelCities", "id", code.trim());
        if (travelCity != null) {
            return travelCity.s("name");
        }
        Rec city = c.seed.city(code.trim());
        return city == null ? code.trim() : city.s("name");
    }

    private static boolean departsFrom(Rec tour, String city) {
        return city == null || tour.strings("cfcs").contains(city);
    }

    private static String themeNames(Call c, Rec tour) {
        List<String> names = new ArrayList<>();
        for (Rec z : c.seed.list("tripThemes")) {
            if (tour.strings("ztbh").contains(z.s("ztbh"))) {
                names.add(z.s("ztmc"));
            }
        }
        return String.join(",", names);
    }

    /** A product row (ProductInfo); cfcsmc the asked departure city when the tour leaves from it. */
    private static Rec row(Call c, Rec t, String city) {
        return Rec.empty().put("xlbh", t.s("xlbh")).put("xlmc", t.s("xlmc")).put("tpdz", c.baseUrl() + "/images/travel/" + t.s("xlbh") + ".png")
                .put("cfcsmc", city != null ? city : t.strings("cfcs").get(0)).put("mdmc", t.s("mdmc")).put("ts", t.s("ts"))
                .put("zdj", Util.money(t.d("crjg"))).put("myd", t.s("myd")).put("ztmc", themeNames(c, t)).put("cplx", t.s("mklx"));
    }

    /** People booked on a departure by orders not cancelled (refunded visitors excluded). */
    private static int booked(Call c, String xlbh, String cfrq) {
        int n = 0;
        for (Store.Order o : c.store.orders(o -> TYPE.equals(o.type) && !"5".equals(o.state()))) {
            Rec f = o.fields();
            if (xlbh.equals(f.s("xlbh")) && cfrq.equals(f.s("cfrq"))) {
                n += f.i("crrs") + f.i("etrs") - f.i("ttrs");
            }
        }
        return n;
    }

    /** The tour's departures over the next 60 days (from tomorrow) with seats left. */
    private static List<Rec> teams(Call c, Rec t) {
        List<Rec> out = new ArrayList<>();
        for (int i = 1; i <= 60; i++) {
            String d = Util.addDays(Util.today(), i);
            if (t.s("days", "1234567").indexOf(Character.forDigit(Util.weekday(d), 10)) >= 0) {
                out.add(Rec.empty().put("cfrq", d).put("crjg", Util.money(t.d("crjg"))).put("etjg", Util.money(t.d("etjg")))
                        .put("kdsl", String.valueOf(Math.max(0, t.i("seats") - booked(c, t.s("xlbh"), d)))));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ browsing

    private Object basicData(Call c) {
        Ans a = Ans.ok().list("ztjh");
        for (Rec z : c.seed.list("tripThemes")) {
            a.add("ztjh", z.copy());
        }
        return a;
    }

    private Object modules(Call c) {
        List<Rec> all = c.seed.list("tripModules");
        Ans a = Ans.ok().put("tct", all.size()).list("mkjh");
        for (Rec m : all) {
            a.add("mkjh", m.copy());
        }
        return a;
    }

    /** getSpecialTripProductList (cfcs): the hot deals leaving from the city; [] when none. */
    private Object specials(Call c) {
        String city = cityName(c, c.req.s("cfcs"));
        Ans a = Ans.ok().list("cpjh");
        for (Rec t : c.seed.list("tours")) {
            if (t.b("special") && departsFrom(t, city)) {
                a.add("cpjh", row(c, t, city));
            }
        }
        return a;
    }

    /** searchTrip (gjz): destinations (lx 1) and tours (lx 2) whose name holds the keyword. */
    private Object search(Call c) {
        String kw = c.req.s("gjz");
        if (kw == null || kw.trim().isEmpty()) {
            throw new Fail("请输入目的地或线路名称");
        }
        Ans a = Ans.ok().list("ssjh");
        List<String> places = new ArrayList<>();
        for (Rec t : c.seed.list("tours")) {
            if (t.matches(kw, "mdmc") && !places.contains(t.s("mdmc"))) {
                places.add(t.s("mdmc"));
                a.add("ssjh", Rec.empty().put("mc", t.s("mdmc")).put("lx", "1"));
            }
        }
        for (Rec t : c.seed.list("tours")) {
            if (t.matches(kw, "xlmc")) {
                a.add("ssjh", Rec.empty().put("mc", t.s("xlmc")).put("lx", "2").put("xlbh", t.s("xlbh")));
            }
        }
        return a;
    }

    /**
     * getTripProductList: tours of kind mklx, with any of the themes ztbh (comma separated), whose
     * name or destination holds gjz, leaving from cfcs; px 1 price up, 2 price down, 3 days,
     * 4 satisfaction. Paged by start/count.
     */
    private Object productList(Call c) {
        String kind = c.req.s("mklx");
        String city = cityName(c, c.req.s("cfcs"));
        List<String> themes = c.req.blank("ztbh") ? null : Arrays.asList(c.req.s("ztbh").split(","));
        List<Rec> found = new ArrayList<>();
        for (Rec t : c.seed.list("tours")) {
            boolean themed = themes == null;
            for (String z : t.strings("ztbh")) {
                themed |= themes != null && themes.contains(z);
            }
            if (t.eqOrBlank("mklx", kind) && themed && t.matches(c.req.s("gjz"), "xlmc", "mdmc") && departsFrom(t, city)) {
                found.add(t);
            }
        }
        String px = c.req.s("px", "");
        if ("1".equals(px)) {
            found.sort(Comparator.comparingDouble(t -> t.d("crjg")));
        } else if ("2".equals(px)) {
            found.sort(Comparator.comparingDouble((Rec t) -> t.d("crjg")).reversed());
        } else if ("3".equals(px)) {
            found.sort(Comparator.comparingInt(t -> t.i("ts")));
        } else if ("4".equals(px)) {
            found.sort(Comparator.comparingDouble((Rec t) -> t.d("myd")).reversed());
        }
        if (found.isEmpty()) {
            throw new Fail("没有找到符合条件的旅游线路");
        }
        Ans a = Ans.ok().put("zts", found.size()).list("cpjh");
        for (Rec t : Util.page(found, c.req.i("start"), c.req.i("count", 20))) {
            a.add("cpjh", row(c, t, city));
        }
        return a;
    }

    /** getTripProductDetail (xlbh): the tour, its departures and day plan; sfsc 1 when a favourite of the caller. */
    private Object productDetail(Call c) {
        Rec t = tour(c, c.req.s("xlbh"));
        Ans a = Ans.ok().putAll(row(c, t, null)).put("cfcsmc", String.join("/", t.strings("cfcs")));
        for (String k : new String[]{"xlzp", "cyrs", "hpl", "tsjs", "fysm", "ttgz"}) {
            a.put(k, t.s(k));
        }
        a.put("tqjh", teams(c, t)).put("xcjh", t.list("xcjh"));
        boolean stored = false;
        Rec m = c.sessionMember();
        if (m != null) {
            for (Rec f : IndexOps.coll(c, m, "favourites")) {
                stored |= "0700".equals(f.s("cplx")) && t.s("xlbh").equals(f.s("cpbh"));
            }
        }
        return a.put("sfsc", stored ? "1" : "0");
    }

    /** getTripProductCommentDetail (xlbh): the score summary and the comments, paged. */
    private Object comments(Call c) {
        Rec t = tour(c, c.req.s("xlbh"));
        List<Rec> all = t.list("comments");
        if (all.isEmpty()) {
            throw new Fail("该线路暂无点评");
        }
        Ans a = Ans.ok().put("xlzp", t.s("xlzp")).put("cyrs", t.s("cyrs")).put("hpl", t.s("hpl")).put("zts", all.size()).list("pfjh");
        for (Rec r : Util.page(all, c.req.i("start"), c.req.i("count", 20))) {
            a.add("pfjh", r.copy());
        }
        return a;
    }

    /** getTripProductContrastDetail (xlbhs): the tours to compare, at least two. */
    private Object contrast(Call c) {
        Ans a = Ans.ok().list("cpjh");
        int n = 0;
        for (String xlbh : c.req.s("xlbhs", "").split(",")) {
            Rec t = c.seed.find("tours", "xlbh", xlbh.trim());
            if (t != null) {
                a.add("cpjh", row(c, t, null).put("cfcsmc", String.join("/", t.strings("cfcs"))));
                n++;
            }
        }
        if (n < 2) {
            throw new Fail("请至少选择两条线路进行对比");
        }
        return a;
    }

    // ------------------------------------------------------------------ booking

    private static List<Rec> visitors(Call c, List<Rec> given, boolean childAllowed) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : given) {
            if (p.blank("xm") || !Util.isPhone(p.s("sjh")) || p.blank("zjhm")) {
                throw new Fail("游客姓名、手机号和证件号不能为空");
            }
            if ("2".equals(p.s("lklx")) && !childAllowed) {
                throw new Fail("该线路仅限成人报名");
            }
            out.add(Rec.empty().put("xm", p.s("xm")).put("lklx", "2".equals(p.s("lklx")) ? "2" : "1").put("xb", p.s("xb"))
                    .put("sjh", p.s("sjh")).put("zjlx", p.s("zjlx")).put("zjhm", p.s("zjhm")).put("tt", "0"));
        }
        return out;
    }

    private static int count(List<Rec> visitors, String lklx) {
        int n = 0;
        for (Rec v : visitors) {
            n += lklx.equals(v.s("lklx")) ? 1 : 0;
        }
        return n;
    }

    /**
     * tripCreateOrder: a departure of the tour with enough seats, at least one adult, children only
     * when the tour has a child price, one visitor per person, a contact; amount = adults × adult
     * price + children × child price.
     */
    private Object createOrder(Call c) {
        Rec m = c.member();
        Rec t = tour(c, c.req.s("xlbh"));
        String cfrq = c.req.s("cfrq");
        Rec team = null;
        for (Rec x : teams(c, t)) {
            if (x.s("cfrq").equals(cfrq)) {
                team = x;
            }
        }
        if (team == null) {
            throw new Fail("该日期没有团期: " + cfrq);
        }
        List<Rec> vs = visitors(c, c.req.list("lkxxjh"), t.d("etjg") > 0);
        int adults = count(vs, "1"), children = count(vs, "2");
        if (adults < 1) {
            throw new Fail("请至少选择一位成人");
        }
        if (adults != c.req.i("crrs", adults) || children != c.req.i("etrs", children)) {
            throw new Fail("游客人数与成人、儿童数不符");
        }
        if (adults + children > team.i("kdsl")) {
            throw new Fail("该团期仅余" + team.i("kdsl") + "个名额");
        }
        if (c.req.blank("lxr") || !Util.isPhone(c.req.s("lxdh"))) {
            throw new Fail("请填写联系人姓名和手机号");
        }
        Store.Order o = c.store.newOrder(TYPE, "LY", m.s("id"), c.lx);
        o.amount(adults * t.d("crjg") + children * t.d("etjg")).state("2");
        o.fields().put("xlbh", t.s("xlbh")).put("xlmc", t.s("xlmc")).put("cfrq", cfrq).put("ts", t.i("ts"))
                .put("cfmc", String.join("/", t.strings("cfcs"))).put("mdmc", t.s("mdmc")).put("crrs", adults).put("etrs", children).put("ttrs", 0)
                .put("crdj", t.s("crjg")).put("etdj", t.s("etjg")).put("lkxxjh", vs).put("lxr", c.req.s("lxr")).put("lxdh", c.req.s("lxdh"))
                .put("dzyx", c.req.s("dzyx")).put("cllx", c.b2g() ? c.req.s("cllx", "1") : null).put("ttgz", t.s("ttgz"))
                .put("freeDays", t.i("freeDays")).put("feeRate", t.d("feeRate"));
        o.addTrip(Rec.empty().put("xcrq", cfrq).put("xclx", "0700").put("xcbt", t.s("xlmc")).put("ddcs", t.s("mdmc")));
        return Ans.ok().put("ddbh", o.no);
    }

    // ------------------------------------------------------------------ orders

    private static Store.Order own(Call c, String field, String type) {
        Store.Order o = c.order(field);
        Rec m = c.member();
        if (!type.equals(o.type) || !m.s("id").equals(o.owner) && (o.company == null || !o.company.equals(m.s("companyId")))) {
            throw new Fail("订单不存在: " + o.no);
        }
        return o;
    }

    /** What the app shows: 2 待支付, 3 已支付, 4 已出行, 5 已取消. */
    private static String state(Store.Order o) {
        if ("5".equals(o.state())) {
            return "5";
        }
        if (!o.paid()) {
            return "2";
        }
        return Util.daysBetween(Util.today(), o.fields().s("cfrq")) <= 0 ? "4" : "3";
    }

    private static final String[] STATE_NAMES = {"", "待确认", "待支付", "已确认", "已出团", "已取消"};

    private static List<Store.Order> mine(Call c, String type) {
        Rec m = c.member();
        boolean company = c.b2g() && "2".equals(c.req.s("sxfw"));
        String ddzt = c.req.s("ddzt"), ksrq = c.req.s("ksrq"), jsrq = c.req.s("jsrq");
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : c.store.orders(o -> type.equals(o.type))) {
            boolean who = company ? m.s("companyId", "").equals(o.company) : m.s("id").equals(o.owner);
            String day = o.created.substring(0, 10);
            String st = TYPE.equals(type) ? state(o) : o.state();
            if (who && (ddzt == null || ddzt.isEmpty() || ddzt.equals(st)) && (ksrq == null || day.compareTo(ksrq) >= 0) && (jsrq == null || day.compareTo(jsrq) <= 0)
                    && named(c, o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The name filter lxr: the contact of the order (a refund's first order) or one of its visitors. */
    private static boolean named(Call c, Store.Order o) {
        String name = c.req.s("lxr", "").trim();
        Store.Order first = o.parent() == null ? null : c.store.order(o.parent());
        boolean hit = name.isEmpty() || (first == null ? o : first).fields().s("lxr", "").contains(name);
        for (Rec v : o.fields().list("lkxxjh")) {
            hit |= v.s("xm", "").contains(name);
        }
        return hit;
    }

    private Object orderList(Call c) {
        List<Store.Order> all = mine(c, TYPE);
        Ans a = Ans.ok().put("zts", String.valueOf(all.size())).list("ddxxjh");
        for (Store.Order o : Util.page(all, c.req.i("start"), c.req.i("count", 20))) {
            Rec f = o.fields();
            String st = state(o);
            a.add("ddxxjh", Rec.empty().put("ddbh", o.no).put("xlmc", f.s("xlmc")).put("cyrq", f.s("cfrq")).put("crrs", f.s("crrs"))
                    .put("etrs", f.s("etrs")).put("ysje", Util.money(o.amount())).put("ddzt", st).put("dztm", STATE_NAMES[Integer.parseInt(st)]));
        }
        return a;
    }

    /** The fields a tour order and its refunds share in TravelGetTripOrdersDetailResponse. */
    private static Ans detailOf(Store.Order o, Rec f) {
        Rec spdx = "B2G".equals(o.lx) ? TicketOps.approval(o) : Rec.empty();
        return Ans.ok().put("xlmc", f.s("xlmc")).put("xlbn", f.s("xlbh")).put("cyrq", f.s("cfrq")).put("ys", String.valueOf(f.i("ts") - 1))
                .put("cfmc", f.s("cfmc")).put("mdmc", f.s("mdmc")).put("crdj", f.s("crdj")).put("etdj", f.s("etdj")).put("ttgz", f.s("ttgz"))
                .put("lxr", f.s("lxr")).put("lxdh", f.s("lxdh")).put("dzyx", f.s("dzyx")).put("cllx", f.s("cllx"))
                .put("clxx", TicketOps.business(o) ? "1" : "0").put("spzt", spdx.s("spzt")).put("spztmc", spdx.s("spztmc"));
    }

    private Object orderDetail(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        Rec f = o.fields();
        String st = state(o);
        Rec spdx = TicketOps.approval(o);
        boolean approved = "5".equals(spdx.s("spzt")) || "2".equals(spdx.s("spzt"));
        boolean open = "2".equals(st);
        Ans a = detailOf(o, f).put("ddbh", o.no).put("dztm", STATE_NAMES[Integer.parseInt(st)]).put("ydsj", o.created)
                .put("crrs", f.s("crrs")).put("etrs", f.s("etrs")).put("ysje", Util.money(o.amount())).put("lkxxjh", f.list("lkxxjh"))
                .put("kqx", open && !"1".equals(spdx.s("spzt")) ? "1" : "0").put("kxg", open ? "1" : "0").put("kzf", open && approved ? "1" : "0")
                .put("ktt", "3".equals(st) && f.i("crrs") + f.i("etrs") > f.i("ttrs") ? "1" : "0")
                .put("sfxyss", open && "1".equals(spdx.s("sfxysp")) ? "1" : "0").put("zfzt", o.paid() ? "1" : "0");
        if (o.paid()) {
            a.put("zfkm", TicketOps.channelName(c, o.payChannel())).put("zfje", Util.money(o.amount())).put("zfsj", o.payTime());
        }
        return a;
    }

    /** updateTripOrder (ddbh, lkxxjh): the visitors of an unpaid order; same number of people. */
    private Object updateOrder(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        Rec f = o.fields();
        if (!"2".equals(state(o))) {
            throw new Fail("该订单当前状态不能修改");
        }
        Rec t = tour(c, f.s("xlbh"));
        List<Rec> vs = visitors(c, c.req.list("lkxxjh"), t.d("etjg") > 0);
        if (vs.size() != f.i("crrs") + f.i("etrs")) {
            throw new Fail("修改后的游客人数须为" + (f.i("crrs") + f.i("etrs")) + "人");
        }
        if (count(vs, "1") < 1) {
            throw new Fail("请至少保留一位成人");
        }
        f.put("lkxxjh", vs).put("crrs", count(vs, "1")).put("etrs", count(vs, "2"));
        o.amount(count(vs, "1") * t.d("crjg") + count(vs, "2") * t.d("etjg"));
        return Ans.ok();
    }

    /** cancelTripOrder (ddbh): an unpaid order not waiting for approval. */
    private Object cancelOrder(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        if (!"2".equals(state(o))) {
            throw new Fail("该订单当前状态不能取消");
        }
        if ("1".equals(TicketOps.approval(o).s("spzt"))) {
            throw new Fail("订单审批中，不能取消");
        }
        o.state("5").close();
        return Ans.ok();
    }

    /**
     * tripCancelApply (ddbh, tdyk visitor names, tdyy): a paid order before departure; the fee is
     * feeRate of the refunded visitors' price within freeDays of departure.
     */
    private Object cancelApply(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        Rec f = o.fields();
        if (!"3".equals(state(o))) {
            throw new Fail(o.paid() ? "已出团的订单不能退团" : "订单未支付，不能退团");
        }
        if (c.req.blank("tdyy")) {
            throw new Fail("请填写退团原因");
        }
        List<String> names = Arrays.asList(c.req.s("tdyk", "").split(","));
        List<Rec> vs = f.list("lkxxjh");
        List<Rec> out = new ArrayList<>();
        double price = 0;
        for (Rec v : vs) {
            if (names.contains(v.s("xm")) && !"1".equals(v.s("tt"))) {
                v.put("tt", "1");
                out.add(v);
                price += f.d("2".equals(v.s("lklx")) ? "etdj" : "crdj");
            }
        }
        if (out.isEmpty()) {
            throw new Fail("请选择退团的游客");
        }
        f.put("lkxxjh", vs).put("ttrs", f.i("ttrs") + out.size());
        double fee = Util.daysBetween(Util.today(), f.s("cfrq")) < f.i("freeDays") ? price * f.d("feeRate") : 0;
        Store.Order r = c.store.newOrder(TYPE_REFUND, "TT", o.owner, o.lx).parent(o.no);
        r.amount(price - fee).state("1");
        r.fields().put("lkxxjh", out).put("ttf", fee).put("tdyy", c.req.s("tdyy")).put("sqsj", Util.now()).put("cllx", f.s("cllx"));
        if (TicketOps.business(o)) {
            Rec me = c.member();
            ApprovalOps.send(r, me, me.has("approverId") ? c.store.member(me.s("approverId")) : null, "07002", f.s("xlmc") + " 退团" + out.size() + "人");
        } else {
            r.state("2");
        }
        return Ans.ok().put("tdbh", r.no);
    }

    /** A business-trip refund the approver has decided: done (2), or refused (3) with the visitors back on the tour. */
    private static void settle(Call c, Store.Order r) {
        String spzt = r.fields().s("spzt");
        if (!"1".equals(r.state()) || !("2".equals(spzt) || "3".equals(spzt))) {
            return;
        }
        r.state("2".equals(spzt) ? "2" : "3");
        if ("3".equals(spzt)) {
            Rec f = c.store.orderOrFail(r.parent()).fields();
            List<String> names = new ArrayList<>();
            for (Rec v : r.fields().list("lkxxjh")) {
                names.add(v.s("xm"));
            }
            List<Rec> vs = f.list("lkxxjh");
            for (Rec v : vs) {
                if (names.contains(v.s("xm"))) {
                    v.put("tt", "0");
                }
            }
            f.put("lkxxjh", vs).put("ttrs", f.i("ttrs") - names.size());
        }
    }

    private static final String[] REFUND_NAMES = {"", "退团中", "已退团", "退团失败"};

    private Object refundList(Call c) {
        List<Store.Order> all = mine(c, TYPE_REFUND);
        Ans a = Ans.ok().put("zts", String.valueOf(all.size())).list("ddxxjh");
        for (Store.Order r : Util.page(all, c.req.i("start"), c.req.i("count", 20))) {
            settle(c, r);
            Rec pf = c.store.orderOrFail(r.parent()).fields();
            a.add("ddxxjh", Rec.empty().put("tdbh", r.no).put("ddbh", r.parent()).put("xlmc", pf.s("xlmc")).put("cyrq", pf.s("cfrq"))
                    .put("crrs", String.valueOf(count(r.fields().list("lkxxjh"), "1"))).put("etrs", String.valueOf(count(r.fields().list("lkxxjh"), "2")))
                    .put("ysje", Util.money(r.amount())).put("ddzt", r.state()).put("dztm", REFUND_NAMES[Integer.parseInt(r.state())]));
        }
        return a;
    }

    private Object refundDetail(Call c) {
        Store.Order r = own(c, "ddbh", TYPE_REFUND);
        settle(c, r);
        Store.Order o = c.store.orderOrFail(r.parent());
        Rec rf = r.fields();
        List<Rec> vs = rf.list("lkxxjh");
        return detailOf(r, o.fields()).put("ddbh", r.no).put("dztm", REFUND_NAMES[Integer.parseInt(r.state())]).put("sqsj", rf.s("sqsj"))
                .put("ydsj", o.created).put("crrs", String.valueOf(count(vs, "1"))).put("etrs", String.valueOf(count(vs, "2")))
                .put("lkxxjh", vs).put("ysje", Util.money(r.amount())).put("ttf", Util.money(rf.d("ttf"))).put("zfzt", "2".equals(r.state()) ? "1" : "0")
                .put("zfkm", "原路退回").put("zfje", Util.money(r.amount())).put("zfsj", rf.s("sqsj"));
    }

    // ------------------------------------------------------------------ custom-made trips

    private static final String[] CUSTOM_NAMES = {"", "待处理", "处理中", "已完成", "已取消"};
    private static final String[] CUSTOM_FIELDS = {"ddlx", "lxr", "sj", "email", "gsmc", "cfmc", "mdmc", "cfrqs", "cfrqz", "cyts", "cyrs", "fyyss", "fyysz", "qtbz"};

    /** createCustomTravelDemandOrder: a contact (name, mobile, e-mail), where from and to, a start date not before today, days and people. */
    private Object createCustom(Call c) {
        Rec m = c.member();
        if (c.req.blank("lxr") || !Util.isPhone(c.req.s("sj")) || c.req.blank("email")) {
            throw new Fail("请填写联系人姓名、手机号和邮箱");
        }
        if ("2".equals(c.req.s("ddlx")) && c.req.blank("gsmc")) {
            throw new Fail("请输入公司名称");
        }
        if (c.req.blank("cfmc") || c.req.blank("mdmc")) {
            throw new Fail("请输入出发地和目的地");
        }
        if (Util.parseDate(c.req.s("cfrqs")) == null || Util.daysBetween(Util.today(), c.req.s("cfrqs")) < 0) {
            throw new Fail("出发日期不能早于今天");
        }
        if (c.req.i("cyts") < 1 || c.req.i("cyrs") < 1) {
            throw new Fail("请输入出游天数和人数");
        }
        Store.Order o = c.store.newOrder(TYPE_CUSTOM, "DZ", m.s("id"), c.lx).state("1");
        for (String k : CUSTOM_FIELDS) {
            o.fields().put(k, c.req.s(k));
        }
        return Ans.ok().put("xqdbh", o.no);
    }

    private Object customList(Call c) {
        List<Store.Order> all = mine(c, TYPE_CUSTOM);
        Ans a = Ans.ok().put("zts", String.valueOf(all.size())).list("xqdxxjh");
        for (Store.Order o : Util.page(all, c.req.i("start"), c.req.i("count", 20))) {
            Rec f = o.fields();
            a.add("xqdxxjh", Rec.empty().put("xqdbh", o.no).put("cfmc", f.s("cfmc")).put("mdmc", f.s("mdmc")).put("cfrqs", f.s("cfrqs"))
                    .put("cyrs", f.s("cyrs")).put("ydsj", o.created).put("ddzt", o.state()).put("dztm", CUSTOM_NAMES[Integer.parseInt(o.state())]));
        }
        return a;
    }

    private Object customDetail(Call c) {
        Store.Order o = own(c, "xqdbh", TYPE_CUSTOM);
        Ans a = Ans.ok().put("xqdbh", o.no).put("ydsj", o.created).put("dztm", CUSTOM_NAMES[Integer.parseInt(o.state())])
                .put("dzlx", o.fields().s("ddlx")).put("sfkqx", "1".equals(o.state()) ? "1" : "0");
        for (String k : CUSTOM_FIELDS) {
            a.put(k, o.fields().s(k));
        }
        return a;
    }

    /** cancelCustomTravelDemandOrder (xqdbh): a request not yet handled (待处理). */
    private Object cancelCustom(Call c) {
        Store.Order o = own(c, "xqdbh", TYPE_CUSTOM);
        if (!"1".equals(o.state())) {
            throw new Fail("该需求单当前状态不能取消");
        }
        o.state("4").close();
        return Ans.ok();
    }
}
