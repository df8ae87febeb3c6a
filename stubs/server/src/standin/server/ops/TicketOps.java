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
import java.util.Comparator;
import java.util.List;

/**
 * Operations of the ticket module (scenic spots; seed: data/ticket.json).
 *
 * <p>Ticket orders are Store orders of type "ticket" (numbers MP...); their state: "1" booked,
 * "5" cancelled; what the app shows follows from it and the payment (OrderLogic.ticketOrderType:
 * 1 待支付, 3 已出票 once paid, 4 已使用 after the visit date, 5 已取消). A refund is an order of
 * type "ticketRefund" (TP...) with the ticket order as parent; its state (ticketRefundOrderType):
 * 1 退票申请中, 2 已退票, 3 退票失败. A B2G business-trip order (cllx 1) follows the shared
 * approval convention (field spzt, see ApprovalOps): it can be paid once approved; a business-trip
 * refund is sent to the employee's approver and completes when approved (refused: 退票失败).
 */
public class TicketOps implements Ops {
    static final String TYPE = "ticket";
    static final String TYPE_REFUND = "ticketRefund";

    @Override
    public void register(Registry r) {
        r.on(this::themes, "SCENERY_B2C_scenicTheme", "SCENERY_B2G_scenicTheme");
        r.on(this::hotScenic, "SCENERY_B2C_queryHotScenic", "SCENERY_B2G_queryHotScenic");
        r.on(this::cityScenic, "SCENERY_B2C_queryCityScenic", "SCENERY_B2G_queryCityScenic");
        r.on(this::detail, "SCENERY_B2C_queryScenicDetail", "SCENERY_B2G_queryScenicDetail");
        r.on(this::screenings, "SCENERY_B2C_getScreeningInfo", "SCENERY_B2G_getScreeningInfo");
        r.on(this::book, "SCENERY_B2C_bookScenery", "SCENERY_B2G_bookScenery");
        r.on(this::orderList, "SCENERY_B2C_querySceneryOrder", "SCENERY_B2G_querySceneryOrder");
        r.on(this::orderDetail, "SCENERY_B2C_querySceneryOrderDetail", "SCENERY_B2G_querySceneryOrderDetail");
        r.on(this::cancel, "SCENERY_B2C_cancelOrder", "SCENERY_B2G_cancelOrder");
        r.on(this::refundReasons, "SCENERY_B2C_applyRefundReason", "SCENERY_B2G_applyRefundReason");
        r.on(this::applyRefund, "SCENERY_B2C_applyRefund", "SCENERY_B2G_applyRefund");
        r.on(this::refundList, "SCENERY_B2C_queryRefundOrder", "SCENERY_B2G_queryRefundOrder");
        r.on(this::refundDetail, "SCENERY_B2C_queryRefundOrderDetail", "SCENERY_B2G_queryRefundOrderDetail");
    }

    // ------------------------------------------------------------------ seed helpers

    private static String img(Call c, String name) {
        return c.baseUrl() + "/images/ticket/" + name + ".png";
    }

    private static Rec spot(Call c, String jqid) {
        Rec s = c.seed.find("scenics", "jqid", jqid);
        if (s == null) {
            throw new Fail("景点不存在: " + jqid);
        }
        return s;
    }

    /** The spot holding product cpid and the product, or Fail. */
    private static Rec[] product(Call c, String cpid) {
        for (Rec s : c.seed.list("scenics")) {
            for (Rec t : s.list("pxlb")) {
                for (Rec p : t.list("cplb")) {
                    if (p.s("cpid", "").equals(cpid)) {
                        return new Rec[]{s, p};
                    }
                }
            }
        }
        throw new Fail("门票产品不存在: " + cpid);
    }

    /** The seed city (hotel code) a request names by any of its codes or its name; null when blank or unknown. */
    private static String cityCode(Call c, String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        Rec city = c.seed.city(code.trim());
        return city == null ? code.trim() : city.s("code");
    }

    private static double lowestPrice(Rec spot) {
        double min = Double.MAX_VALUE;
        for (Rec t : spot.list("pxlb")) {
            for (Rec p : t.list("cplb")) {
                min = Math.min(min, p.d("pj_xsj"));
            }
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    /** km from the point, or -1 without a point. */
    private static double km(Rec spot, double lat, double lon) {
        return lat == 0 && lon == 0 ? -1 : Util.distance(lat, lon, spot.d("lat"), spot.d("lon")) / 1000;
    }

    private static Rec row(Call c, Rec spot, double km) {
        Rec r = Rec.empty().put("jqid", spot.s("jqid")).put("jqmc", spot.s("jqmc")).put("jqpf", spot.s("jqpf"))
                .put("pj_jqxsj", Util.money(lowestPrice(spot))).put("tpdz", img(c, spot.strings("tplb").get(0)))
                .put("jqdz", spot.s("jqdz"));
        if (km >= 0) {
            r.put("jl", String.format("%.1f", km));
        }
        return r;
    }

    // ------------------------------------------------------------------ finding spots

    /** scenicTheme (sscs): the themes of the city's spots, all themes when no city is given. */
    private Object themes(Call c) {
        String city = cityCode(c, c.req.s("sscs"));
        List<String> used = new ArrayList<>();
        for (Rec s : c.seed.list("scenics")) {
            if (city == null || city.equals(s.s("cityCode"))) {
                used.addAll(s.strings("ztbh"));
            }
        }
        Ans a = Ans.ok().list("ztjh");
        for (Rec t : c.seed.list("scenicThemes")) {
            if (used.contains(t.s("ztbh"))) {
                a.add("ztjh", Rec.empty().put("ztbh", t.s("ztbh")).put("ztmc", t.s("ztmc")).put("tpdz", img(c, t.s("tpdz"))));
            }
        }
        if (!a.json().getAsJsonArray("ztjh").iterator().hasNext()) {
            throw new Fail("该城市暂无景区主题");
        }
        return a;
    }

    /** queryHotScenic (csbh, jqwd/jqjd): the city's hot spots, nearest first when a point is sent; [] when none. */
    private Object hotScenic(Call c) {
        String city = cityCode(c, c.req.s("csbh"));
        final double lat = c.req.d("jqwd", 0), lon = c.req.d("jqjd", 0);
        List<Rec> hot = new ArrayList<>();
        for (Rec s : c.seed.list("scenics")) {
            if (s.b("hot") && (city == null || city.equals(s.s("cityCode")))) {
                hot.add(s);
            }
        }
        hot.sort(Comparator.comparingDouble(s -> Math.max(0, km(s, lat, lon))));
        Ans a = Ans.ok().put("totalCount", hot.size()).list("jqjh");
        for (Rec s : hot) {
            a.add("jqjh", row(c, s, km(s, lat, lon)));
        }
        return a;
    }

    /**
     * queryCityScenic: cxlx 1 = spots within 50 km of (wd, jd); else the spots of city csbh (all
     * cities without one). Filters: theme ztbh, keyword gjz (name, address, city). orderBy 1 price
     * up, 2 price down, 3 score, 6 distance. Paged by start/count.
     */
    private Object cityScenic(Call c) {
        final double lat = c.req.d("wd", 0), lon = c.req.d("jd", 0);
        boolean nearby = "1".equals(c.req.s("cxlx"));
        if (nearby && lat == 0 && lon == 0) {
            throw new Fail("缺少位置(经纬度)");
        }
        String city = nearby ? null : cityCode(c, c.req.s("csbh"));
        String theme = c.req.s("ztbh");
        String kw = c.req.s("gjz");
        List<Rec> found = new ArrayList<>();
        for (Rec s : c.seed.list("scenics")) {
            if (nearby ? km(s, lat, lon) <= 50 : city == null || city.equals(s.s("cityCode"))) {
                if ((theme == null || theme.isEmpty() || s.strings("ztbh").contains(theme)) && s.matches(kw, "jqmc", "jqdz", "cityName")) {
                    found.add(s);
                }
            }
        }
        String orderBy = c.req.s("orderBy", "");
        if ("1".equals(orderBy)) {
            found.sort(Comparator.comparingDouble(TicketOps::lowestPrice));
        } else if ("2".equals(orderBy)) {
            found.sort(Comparator.comparingDouble(TicketOps::lowestPrice).reversed());
        } else if ("3".equals(orderBy)) {
            found.sort(Comparator.comparingDouble((Rec s) -> s.d("jqpf")).reversed());
        } else if ("6".equals(orderBy) || nearby) {
            found.sort(Comparator.comparingDouble(s -> Math.max(0, km(s, lat, lon))));
        }
        if (found.isEmpty()) {
            throw new Fail("没有找到符合条件的景点");
        }
        Ans a = Ans.ok().put("totalCount", found.size()).list("jqjh");
        for (Rec s : Util.page(found, c.req.i("start"), c.req.i("count", 20))) {
            a.add("jqjh", row(c, s, km(s, lat, lon)));
        }
        return a;
    }

    // ------------------------------------------------------------------ detail, sessions

    private static Rec productAnswer(Call c, Rec p) {
        Rec out = p.copy();
        out.json().remove("sessions");
        out.put("jrxsj", p.s("pj_xsj")).put("mrxsj", p.s("pj_xsj"));
        return out;
    }

    /** queryScenicDetail (jqid): the spot with its pictures and ticket types; sfsc 1 when the caller keeps it as a favourite. */
    private Object detail(Call c) {
        Rec s = spot(c, c.req.s("jqid"));
        Ans a = Ans.ok();
        for (String k : new String[]{"jqid", "jqmc", "jqdz", "jqjj", "kfsj", "ydxz"}) {
            a.put(k, s.s(k));
        }
        a.put("jdpf", s.s("jqpf")).put("jqwd", s.s("lat")).put("jqjd", s.s("lon")).put("sscs", s.s("cityCode"))
                .put("pj_jqxsj", Util.money(lowestPrice(s))).put("ztbh", String.join(",", s.strings("ztbh")));
        a.list("tplb");
        for (String name : s.strings("tplb")) {
            a.add("tplb", Rec.empty().put("tpdz", img(c, name)));
        }
        a.list("pxlb");
        for (Rec t : s.list("pxlb")) {
            Rec type = Rec.empty().put("pxmc", t.s("pxmc")).put("pxtp", img(c, "theme_" + s.strings("ztbh").get(0)));
            List<Rec> products = new ArrayList<>();
            for (Rec p : t.list("cplb")) {
                products.add(productAnswer(c, p));
            }
            a.add("pxlb", type.put("cplb", products));
        }
        boolean stored = false;
        Rec m = c.sessionMember();
        if (m != null) {
            for (Rec f : IndexOps.coll(c, m, "favourites")) {
                stored |= "0800".equals(f.s("cplx")) && s.s("jqid").equals(f.s("cpbh"));
            }
        }
        return a.put("sfsc", stored ? "1" : "0");
    }

    /** Seats of a session taken on a date by orders not cancelled. */
    private static int taken(Call c, String cpid, String ccid, String lyrq) {
        int n = 0;
        for (Store.Order o : c.store.orders(o -> TYPE.equals(o.type) && !o.closed())) {
            Rec f = o.fields();
            if (cpid.equals(f.s("cpid")) && ccid.equals(f.s("ccid")) && lyrq.equals(f.s("lyrq"))) {
                n += f.i("mpsl") - f.i("ytpsl");
            }
        }
        return n;
    }

    /** getScreeningInfo (cpid, lyrq): the product's sessions that day with the seats left (sysl). */
    private Object screenings(Call c) {
        Rec p = product(c, c.req.s("cpid"))[1];
        String lyrq = c.req.s("lyrq");
        if (Util.parseDate(lyrq) == null) {
            throw new Fail("请选择游玩日期");
        }
        Ans a = Ans.ok().list("ccList");
        for (Rec s : p.list("sessions")) {
            int left = s.i("sl") - taken(c, p.s("cpid"), s.s("ccid"), lyrq);
            a.add("ccList", Rec.empty().put("ccid", s.s("ccid")).put("cckssj", s.s("cckssj")).put("ccjssj", s.s("ccjssj")).put("sysl", String.valueOf(Math.max(0, left))));
        }
        return a;
    }

    // ------------------------------------------------------------------ booking

    /**
     * bookScenery: checks the visit date (today only when the product sells for today), the
     * ticket count (dcgmzxl..dcgmzdl), the holders (a name and mobile each; real-name products one
     * holder with an ID card per ticket), the session and its seats; the amount is the tickets
     * plus, for B2G, the service fee per ticket, plus the delivery fee.
     */
    private Object book(Call c) {
        Rec m = c.member();
        Rec[] sp = product(c, c.req.s("cpid"));
        Rec s = sp[0], p = sp[1];
        if (!"1".equals(p.s("canBook"))) {
            throw new Fail("该门票暂不可预订");
        }
        String lyrq = c.req.s("lyrq");
        if (Util.parseDate(lyrq) == null) {
            throw new Fail("请选择游玩日期");
        }
        int days = Util.daysBetween(Util.today(), lyrq);
        if (days < 0 || days == 0 && !"1".equals(p.s("jrkd")) || days == 1 && !"1".equals(p.s("mrkd"))) {
            throw new Fail(lyrq + "不可预订");
        }
        int mpsl = c.req.i("mpsl");
        if (mpsl < p.i("dcgmzxl", 1) || mpsl > p.i("dcgmzdl", 99)) {
            throw new Fail("购票数量须在" + p.i("dcgmzxl", 1) + "至" + p.i("dcgmzdl", 99) + "张之间");
        }
        List<Rec> holders = c.req.list("qprjh");
        if (holders.isEmpty()) {
            throw new Fail("取票人不能为空");
        }
        boolean realName = "1".equals(p.s("sfxyzj"));
        if (realName && holders.size() != mpsl) {
            throw new Fail("实名制门票每张需一位取票人");
        }
        List<Rec> kept = new ArrayList<>();
        for (Rec h : holders) {
            if (h.blank("ykxm") || !Util.isPhone(h.s("sjhm"))) {
                throw new Fail("取票人姓名或手机号有误");
            }
            if (realName && h.blank("zjhm")) {
                throw new Fail("实名制门票需填写取票人身份证");
            }
            kept.add(Rec.empty().put("ykxm", h.s("ykxm")).put("sjhm", h.s("sjhm")).put("zjlx", h.s("zjlx")).put("zjhm", h.s("zjhm")).put("tpzt", "0"));
        }
        Rec session = null;
        if ("1".equals(p.s("sfzccc"))) {
            for (Rec x : p.list("sessions")) {
                if (x.s("ccid").equals(c.req.s("ccid"))) {
                    session = x;
                }
            }
            if (session == null) {
                throw new Fail("请选择场次");
            }
            if (session.i("sl") - taken(c, p.s("cpid"), session.s("ccid"), lyrq) < mpsl) {
                throw new Fail("该场次余票不足");
            }
        }
        boolean b2g = c.b2g();
        String cllx = b2g ? c.req.s("cllx", "1") : null;
        double fwf = b2g ? p.d("1".equals(cllx) ? "ygFwf" : "ysFwf") : 0;
        Rec fpdx = "1".equals(c.req.s("sfxyfp")) ? c.req.r("fpdx") : null;
        double psf = fpdx == null ? 0 : fpdx.d("psf");
        Store.Order o = c.store.newOrder(TYPE, "MP", m.s("id"), c.lx);
        o.amount(p.d("pj_xsj") * mpsl + fwf * mpsl + psf).state("1");
        Rec f = o.fields();
        f.put("jqid", s.s("jqid")).put("jqmc", s.s("jqmc")).put("jqdz", s.s("jqdz")).put("cpid", p.s("cpid")).put("cpmc", p.s("cpmc"))
                .put("lyrq", lyrq).put("mpsl", mpsl).put("ytpsl", 0).put("dddj", p.s("pj_xsj")).put("fwf", fwf)
                .put("sfxyzj", p.s("sfxyzj")).put("ryfs", p.s("ryfs")).put("tgsm", p.s("tgsm")).put("sxflx", p.s("sxflx")).put("sxf", p.s("sxf"))
                .put("qprjh", kept).put("cllx", cllx).put("version", 1).put("fpdx", fpdx)
                .put("ccsxsm", c.req.s("ccsxsm")).put("xmmc", c.req.s("xmmc")).put("spdh", c.req.s("spdh"));
        if (session != null) {
            f.put("ccid", session.s("ccid")).put("cckssj", session.s("cckssj")).put("ccjssj", session.s("ccjssj"));
        }
        o.addTrip(Rec.empty().put("xcrq", lyrq).put("xclx", "0800").put("xcbt", s.s("jqmc") + " " + p.s("cpmc")).put("ddwz", s.s("jqdz")).put("ddcs", s.s("cityName")));
        return Ans.ok().put("ddbh", o.no);
    }

    // ------------------------------------------------------------------ orders

    /** The caller's ticket order (B2G: also any order of the caller's company). */
    private static Store.Order own(Call c, String field, String type) {
        Store.Order o = c.order(field);
        Rec m = c.member();
        if (!type.equals(o.type) || !m.s("id").equals(o.owner) && (o.company == null || !o.company.equals(m.s("companyId")))) {
            throw new Fail("订单不存在: " + o.no);
        }
        return o;
    }

    static boolean business(Store.Order o) {
        return "B2G".equals(o.lx) && "1".equals(o.fields().s("cllx"));
    }

    /** The approval object spdx of an order: spzt 5 无需审批 unless a business trip. */
    static Rec approval(Store.Order o) {
        if (!business(o)) {
            return Rec.empty().put("spzt", "5").put("spztmc", "无需审批").put("sfxysp", "0");
        }
        String spzt = o.fields().s("spzt", "0");
        String[] names = {"待送审", "审批中", "审批通过", "审批不通过", "已中止"};
        int i = "01234".indexOf(spzt.charAt(0));
        return Rec.empty().put("spzt", spzt).put("spztmc", names[Math.max(0, i)]).put("sfxysp", "0".equals(spzt) || "3".equals(spzt) || "4".equals(spzt) ? "1" : "0");
    }

    /** What the app shows: 1 待支付, 3 已出票, 4 已使用, 5 已取消. */
    private static String state(Store.Order o) {
        if ("5".equals(o.state())) {
            return "5";
        }
        if (!o.paid()) {
            return "1";
        }
        return Util.daysBetween(Util.today(), o.fields().s("lyrq")) < 0 ? "4" : "3";
    }

    private static final String[] STATE_NAMES = {"", "待支付", "已支付", "已出票", "已使用", "已取消"};

    private static int left(Store.Order o) {
        return o.fields().i("mpsl") - o.fields().i("ytpsl");
    }

    private static boolean refundable(Store.Order o) {
        String sxflx = o.fields().s("sxflx", "1");
        return "3".equals(state(o)) && left(o) > 0 && !"4".equals(sxflx) && !"5".equals(sxflx);
    }

    private static Rec orderRow(Store.Order o) {
        Rec f = o.fields();
        String st = state(o);
        return Rec.empty().put("ddbh", o.no).put("jqmc", f.s("jqmc")).put("cpmc", f.s("cpmc")).put("lyrq", f.s("lyrq"))
                .put("mpsl", f.s("mpsl")).put("ddje", Util.money(o.amount())).put("ddzt", st).put("ddztmc", STATE_NAMES[Integer.parseInt(st)]);
    }

    /** Orders of the caller (B2G sxfw 2: of the company), newest first, booked between beginDate and endDate. */
    private static List<Store.Order> mine(Call c, String type) {
        Rec m = c.member();
        boolean company = c.b2g() && "2".equals(c.req.s("sxfw"));
        String begin = c.req.s("beginDate"), end = c.req.s("endDate");
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : c.store.orders(o -> type.equals(o.type))) {
            boolean who = company ? m.s("companyId", "").equals(o.company) : m.s("id").equals(o.owner);
            String day = o.created.substring(0, 10);
            if (who && (begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) <= 0) && screened(c, o, type)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The list filter: state ddzt (a refund's own state) and the name of a ticket holder qprxm. */
    private static boolean screened(Call c, Store.Order o, String type) {
        boolean refund = TYPE_REFUND.equals(type);
        if (refund) {
            settle(c, o);
        }
        if (!c.req.blank("ddzt") && !c.req.s("ddzt").equals(refund ? o.state() : state(o))) {
            return false;
        }
        String name = c.req.s("qprxm", "").trim();
        for (Rec h : refund ? o.fields().list("tpjh") : o.fields().list("qprjh")) {
            if (h.s("ykxm", "").contains(name)) {
                return true;
            }
        }
        return name.isEmpty();
    }

    private Object orderList(Call c) {
        List<Store.Order> all = mine(c, TYPE);
        Ans a = Ans.ok().put("totalCount", all.size()).list("ddjh");
        for (Store.Order o : Util.page(all, c.req.i("start"), c.req.i("count", 20))) {
            a.add("ddjh", orderRow(o));
        }
        return a;
    }

    /** How the visitor gets in (ryfs 01 检票, 02 扫码, 03 短信). */
    private static String entry(Rec f) {
        return "03".equals(f.s("ryfs")) ? "短信入园" : "02".equals(f.s("ryfs")) ? "扫码入园" : "检票入园";
    }

    static String channelName(Call c, String code) {
        Rec ch = code == null ? null : c.seed.find("payChannels", "code", code);
        return ch != null ? ch.s("name") : "在线支付";
    }

    private Object orderDetail(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        Rec f = o.fields();
        String st = state(o);
        Rec spdx = approval(o);
        boolean approved = "5".equals(spdx.s("spzt")) || "2".equals(spdx.s("spzt"));
        boolean open = "1".equals(st);
        Ans a = Ans.ok().put("ddbh", o.no).put("cj_datetime", o.created).put("ddztmc", STATE_NAMES[Integer.parseInt(st)])
                .put("jqmc", f.s("jqmc")).put("jqdz", f.s("jqdz")).put("cpmc", f.s("cpmc")).put("lyrq", f.s("lyrq"))
                .put("mpsl", f.s("mpsl")).put("ytpsl", f.i("ytpsl")).put("dddj", f.s("dddj")).put("ddjgjh", Util.money(o.amount()))
                .put("fwf", f.d("fwf")).put("ryfs", entry(f))
                .put("tgsm", f.s("tgsm")).put("sxflx", f.s("sxflx")).put("sxf", f.s("sxf")).put("sfxyzj", f.s("sfxyzj"))
                .put("qprjh", f.list("qprjh")).put("version", f.s("version")).put("cllx", f.s("cllx")).put("spdx", spdx)
                .put("canPay", open && approved ? "1" : "0").put("canCancel", open && !"1".equals(spdx.s("spzt")) ? "1" : "0")
                .put("sfzf", o.paid() ? "1" : "0").put("tp_nftp", refundable(o) ? "1" : "0");
        if (f.has("fpdx") && !f.r("fpdx").json().entrySet().isEmpty()) {
            a.put("fpdx", f.r("fpdx"));
        }
        if (business(o)) {
            a.put("travelInfos", Rec.empty().put("clsx", f.s("ccsxsm")).put("xmmc", f.s("xmmc")).put("qysph", f.s("spdh")));
        }
        if (o.paid()) {
            a.add("zfxxjh", Rec.empty().put("zffs", channelName(c, o.payChannel())).put("zfje", o.amount()).put("zf_datetime", o.payTime()));
        }
        return a;
    }

    /** cancelOrder (ddbh, version): an unpaid order not waiting for approval. */
    private Object cancel(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        checkVersion(c, o);
        if (!"1".equals(state(o))) {
            throw new Fail("该订单当前状态不能取消");
        }
        if ("1".equals(approval(o).s("spzt"))) {
            throw new Fail("订单审批中，不能取消");
        }
        o.state("5").close();
        o.fields().put("version", o.fields().i("version") + 1);
        return Ans.ok();
    }

    private static void checkVersion(Call c, Store.Order o) {
        if (!c.req.blank("version") && c.req.i("version") != o.fields().i("version")) {
            throw new Fail("订单已更新，请刷新后重试");
        }
    }

    // ------------------------------------------------------------------ refunds

    private Object refundReasons(Call c) {
        own(c, "ddbh", TYPE);
        Ans a = Ans.ok().list("yyjh");
        for (Rec r : c.seed.list("ticketRefundReasons")) {
            a.add("yyjh", r.s("mc"));
        }
        return a;
    }

    /** Refund amount of n tickets by the fee type: 1 fee per ticket, 2 per order, 3 a rate of the price. */
    static double refundAmount(Rec f, int n) {
        double price = f.d("dddj"), fee = f.d("sxf");
        switch (f.s("sxflx", "1")) {
            case "2":
                return Math.max(0, n * price - fee);
            case "3":
                return Math.max(0, n * price * (1 - fee));
            default:
                return Math.max(0, n * (price - fee));
        }
    }

    /**
     * applyRefund (ddbh, reason tpyy or tkyy, tpsl or the holders tpjh; all tickets left when
     * neither is given): a paid order, not used, refundable. A B2C or private-trip refund is done at
     * once; a business-trip refund waits for the employee's approver.
     */
    private Object applyRefund(Call c) {
        Store.Order o = own(c, "ddbh", TYPE);
        checkVersion(c, o);
        if (!refundable(o)) {
            throw new Fail(o.paid() ? "该订单不可退票" : "订单未支付，不能退票");
        }
        String reason = c.req.s("tpyy", c.req.s("tkyy"));
        if (reason == null || reason.trim().isEmpty()) {
            throw new Fail("请填写退票原因");
        }
        Rec f = o.fields();
        List<Rec> holders = f.list("qprjh");
        List<String> names = new ArrayList<>();
        for (Rec h : c.req.list("tpjh")) {
            names.add(h.s("ykxm"));
        }
        int n = c.req.i("tpsl", names.isEmpty() ? left(o) : names.size());
        if (n < 1 || n > left(o)) {
            throw new Fail("退票张数须在1至" + left(o) + "张之间");
        }
        List<Rec> refunded = new ArrayList<>();
        for (Rec h : holders) {
            boolean pick = names.isEmpty() ? refunded.size() < n : names.contains(h.s("ykxm"));
            if (pick && !"1".equals(h.s("tpzt")) && refunded.size() < n) {
                h.put("tpzt", "1");
                refunded.add(h);
            }
        }
        f.put("qprjh", holders).put("ytpsl", f.i("ytpsl") + n).put("version", f.i("version") + 1);
        Store.Order r = c.store.newOrder(TYPE_REFUND, "TP", o.owner, o.lx).parent(o.no);
        double amount = refundAmount(f, n);
        r.amount(amount).state("1");
        r.fields().put("tpsl", n).put("tpyy", reason).put("tpjh", refunded).put("tpje", amount)
                .put("tpsxf", f.d("dddj") * n - amount).put("cllx", f.s("cllx")).put("sqrq", Util.now());
        if (business(o)) {
            Rec me = c.member();
            ApprovalOps.send(r, me, me.has("approverId") ? c.store.member(me.s("approverId")) : null, "08002", f.s("jqmc") + " 退票" + n + "张");
        } else {
            finishRefund(c, r, true);
        }
        return Ans.ok().put("tpdh", r.no);
    }

    /** Completes a refund (2 已退票 with the refund record) or, refused, fails it (3) and gives the tickets back. */
    private static void finishRefund(Call c, Store.Order r, boolean done) {
        Store.Order o = c.store.orderOrFail(r.parent());
        if (done) {
            r.state("2").fields().put("tkxx", Rec.empty().put("tkkm", channelName(c, o.payChannel())).put("tpje", Util.money(r.amount())).put("tksj", Util.now()));
            if (left(o) == 0) {
                o.close();
            }
            return;
        }
        r.state("3");
        Rec f = o.fields();
        List<String> names = new ArrayList<>();
        for (Rec h : r.fields().list("tpjh")) {
            names.add(h.s("ykxm"));
        }
        List<Rec> holders = f.list("qprjh");
        for (Rec h : holders) {
            if (names.contains(h.s("ykxm"))) {
                h.put("tpzt", "0");
            }
        }
        f.put("qprjh", holders).put("ytpsl", f.i("ytpsl") - r.fields().i("tpsl"));
    }

    /** A business-trip refund the approver has decided is completed or failed when read. */
    private static void settle(Call c, Store.Order r) {
        String spzt = r.fields().s("spzt");
        if ("1".equals(r.state()) && ("2".equals(spzt) || "3".equals(spzt))) {
            finishRefund(c, r, "2".equals(spzt));
        }
    }

    private static final String[] REFUND_NAMES = {"", "退票申请中", "已退票", "退票失败"};

    private Object refundList(Call c) {
        List<Store.Order> all = mine(c, TYPE_REFUND);
        Ans a = Ans.ok().put("totalCount", all.size()).list("ddjh");
        for (Store.Order r : Util.page(all, c.req.i("start"), c.req.i("count", 20))) {
            settle(c, r);
            Rec pf = c.store.orderOrFail(r.parent()).fields();
            a.add("ddjh", Rec.empty().put("tpdh", r.no).put("ddbh", r.parent()).put("jqmc", pf.s("jqmc")).put("cpmc", pf.s("cpmc"))
                    .put("tpsl", r.fields().s("tpsl")).put("tpje", Util.money(r.amount())).put("ddzt", r.state()).put("ddztmc", REFUND_NAMES[Integer.parseInt(r.state())]));
        }
        return a;
    }

    private Object refundDetail(Call c) {
        Store.Order r = own(c, "tpdh", TYPE_REFUND);
        settle(c, r);
        Store.Order o = c.store.orderOrFail(r.parent());
        Rec f = o.fields(), rf = r.fields();
        // ddbh: the order the approval screen decides on, i.e. this refund
        Ans a = Ans.ok().put("tpdh", r.no).put("ddbh", r.no).put("sqrq", rf.s("sqrq")).put("ddztmc", REFUND_NAMES[Integer.parseInt(r.state())])
                .put("cllx", rf.s("cllx")).put("spztmc", approval(r).s("spztmc")).put("cpmc", f.s("cpmc")).put("lyqr", f.s("lyrq"))
                .put("dddj", f.s("dddj")).put("tpsl", rf.s("tpsl")).put("ryfs", entry(f)).put("tgsm", f.s("tgsm")).put("sfxyzj", f.s("sfxyzj"))
                .put("qprjh", rf.list("tpjh")).put("tpsxf", Util.money(rf.d("tpsxf"))).put("ytje", Util.money(r.amount()))
                .put("sfytk", "2".equals(r.state()) ? "1" : "0").list("tkxxjh");
        if ("2".equals(r.state())) {
            a.add("tkxxjh", rf.r("tkxx"));
        }
        return a;
    }
}
