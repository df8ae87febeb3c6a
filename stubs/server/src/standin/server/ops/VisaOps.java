/*
 * Each handler is registered under both the VISA_B2C_ and VISA_B2G_ name, and catalogue requests
 * only read seed lists. Booking builds a "visa" order, charging the price per person plus the
 * courier fee, the invoice fee and, for B2G, a service fee per person. Order and refund states are
 * recomputed whenever they are read: state() moves a paid order from 1 to 2, and refundState()
 * follows the approval field "spzt". Every state change happens inside synchronized(order) and
 * goes through change(), so "version" rises with it.
 */
package standin.server.ops;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Handler;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;
import standin.server.Util;

/**
 * Operations of the visa module (data/visa.json): countries, types and 领区, the product list,
 * monthly deals, product detail (suppliers, materials, e-mail), booking, the order and refund
 * lists and details, cancel, refund, mailing the materials and confirming the visa's receipt.
 * <p>
 * Orders in the Store: type "visa" (prefix QZ) and "visa-refund" (QT, parent = the order).
 * Order states (OrderLogic.visaOrderStateCode): 1 待支付, 2 已支付 (waiting for the materials; an
 * unpaid order becomes 2 once paid), 3 办理中 (materials mailed), 4 已出签 (receipt confirmed),
 * 5 已取消 (cancelled or refunded). Refund states (visaRefundOrderStateCode): 1 退单申请中 (a B2G
 * refund waits for approval), 2 已退款, 3 退单失败 (approval rejected). The shared approval state
 * (ApprovalOps: fields "spzt") is shown in the visa app's own codes, see {@link #visaSpzt}.
 * Each change of an order increments its "version", which cancelling must send back.
 */
public class VisaOps implements Ops {
    private static final String ORDER = "visa";
    private static final String REFUND = "visa-refund";
    private static final String[] STATE_NAMES = {"", "待支付", "已支付", "办理中", "已出签", "已取消"};
    private static final String[] REFUND_NAMES = {"", "退单申请中", "已退款", "退单失败"};

    @Override
    public void register(Registry r) {
        on(r, "getHotVisaCountry", this::hotCountries);
        on(r, "getVisaCountry", this::countries);
        on(r, "getVisaType", c -> Ans.ok().put("qzlxjh", c.seed.list("visaTypes")));
        on(r, "queryDistrict", this::districts);
        on(r, "searchProductList", this::search);
        on(r, "queryDiscounts", this::discounts);
        on(r, "queryProductDetail", this::productDetail);
        on(r, "queryServiceproviders", this::providers);
        on(r, "queryNeedMaterial", this::materials);
        on(r, "sendEmail", this::sendEmail);
        on(r, "queryExpressInfo", this::expressInfo);
        on(r, "createOrder", this::createOrder);
        on(r, "queryOrders", this::orders);
        on(r, "queryRefundOrders", this::refunds);
        on(r, "queryOrderDetail", this::orderDetail);
        on(r, "queryRefundOrderDetail", this::refundDetail);
        on(r, "cancelOrder", this::cancel);
        on(r, "applyRefundReason", c -> Ans.ok().put("yyjh", c.seed.rec("visaRefundReasons").strings("yyjh")));
        on(r, "applyRefund", this::applyRefund);
        on(r, "sendMeterials", this::sendMaterials);
        on(r, "receiveVisa", this::receive);
    }

    private static void on(Registry r, String name, Handler h) {
        r.on(h, "VISA_B2C_" + name, "VISA_B2G_" + name);
    }

    // ================================================================== seed

    private static Rec product(Call c, String qzid) {
        Rec p = qzid == null ? null : c.seed.find("visaProducts", "qzid", qzid.trim());
        if (p == null) {
            throw new Fail("签证产品不存在: " + qzid);
        }
        return p;
    }

    private static Rec supplier(Call c, String gysbh) {
        Rec s = gysbh == null ? null : c.seed.find("visaSuppliers", "gy_shbh", gysbh.trim());
        if (s == null) {
            throw new Fail("服务商不存在: " + gysbh);
        }
        return s;
    }

    private static Rec country(Call c, String gjdm) {
        Rec g = c.seed.find("visaCountries", "gjdm", gjdm);
        return g == null ? Rec.empty().put("gjdm", gjdm).put("gjmc", gjdm) : g;
    }

    private static String typeName(Call c, String qzlx) {
        Rec t = c.seed.find("visaTypes", "qzlx", qzlx);
        return t == null ? qzlx : t.s("qzlxmc");
    }

    private static List<Rec> products(Call c, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : c.seed.list("visaProducts")) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A product as the list and the booking page see it (VisaListProductinfos), with the supplier's name. */
    private static Rec listItem(Call c, Rec p) {
        Rec r = Rec.empty();
        for (String k : new String[]{"qzid", "qzmc", "scj", "cql", "bhxm", "qxgz", "gy_shbh", "tcfl", "tcflmc", "ygfwf", "ysfwf"}) {
            r.put(k, p.s(k));
        }
        return r.put("gymc", supplier(c, p.s("gy_shbh")).s("gymc")).put("yxqz", Util.addDays(Util.today(), 90));
    }

    // ================================================================== countries, types, search

    /** Hot countries grouped by continent (HotVisaIsland: sszm, gjjh). */
    private Object hotCountries(Call c) {
        Map<String, List<Rec>> byContinent = new LinkedHashMap<>();
        for (Rec g : c.seed.list("visaCountries")) {
            if (g.b("hot")) {
                byContinent.computeIfAbsent(g.s("zb"), k -> new ArrayList<>())
                        .add(Rec.empty().put("gjdm", g.s("gjdm")).put("gjmc", g.s("gjmc")));
            }
        }
        Ans a = Ans.ok().list("zjh");
        for (Map.Entry<String, List<Rec>> e : byContinent.entrySet()) {
            a.add("zjh", Rec.empty().put("sszm", e.getKey()).put("gjjh", e.getValue()));
        }
        return a;
    }

    /** Countries that have at least one product (VisaCountryContent). */
    private Object countries(Call c) {
        Ans a = Ans.ok().list("gjjh");
        for (Rec g : c.seed.list("visaCountries")) {
            if (!products(c, p -> g.s("gjdm").equals(p.s("gjdm"))).isEmpty()) {
                a.add("gjjh", Rec.empty().put("gjdm", g.s("gjdm")).put("gjmc", g.s("gjmc"))
                        .put("gjywmc", g.s("gjywmc")).put("jp", g.s("jp")).put("zb", g.s("zb")));
            }
        }
        return a;
    }

    /** The 领区 where the country's visas are submitted. */
    private Object districts(Call c) {
        String gjdm = c.req.s("gjdm");
        Set<String> lq = new LinkedHashSet<>();
        for (Rec p : products(c, p -> p.eqOrBlank("gjdm", gjdm))) {
            lq.add(p.s("lqhf"));
        }
        if (lq.isEmpty()) {
            throw new Fail("该国家暂无可办理的签证");
        }
        Ans a = Ans.ok();
        for (String l : lq) {
            a.add("lqhfjh", Rec.empty().put("lqhf", l));
        }
        return a;
    }

    /**
     * Products of a country, filtered by type (qzlx) and 领区 (lqhf), grouped by type and 领区
     * (fzmc "国家--类型（领区）", xsj the lowest price); zts counts the groups, start/count page them.
     */
    private Object search(Call c) {
        String gjdm = c.req.s("gjdm");
        Map<String, List<Rec>> groups = new LinkedHashMap<>();
        for (Rec p : products(c, p -> p.eqOrBlank("gjdm", gjdm) && p.eqOrBlank("qzlx", c.req.s("qzlx"))
                && p.eqOrBlank("lqhf", c.req.s("lqhf")))) {
            groups.computeIfAbsent(p.s("gjdm") + "|" + p.s("qzlx") + "|" + p.s("lqhf"), k -> new ArrayList<>()).add(p);
        }
        if (groups.isEmpty()) {
            throw new Fail("没有找到符合条件的签证产品");
        }
        List<Rec> all = new ArrayList<>();
        for (List<Rec> ps : groups.values()) {
            Rec first = ps.get(0);
            double min = Double.MAX_VALUE;
            List<Rec> items = new ArrayList<>();
            for (Rec p : ps) {
                min = Math.min(min, p.d("scj"));
                items.add(listItem(c, p));
            }
            all.add(Rec.empty().put("fzmc", country(c, first.s("gjdm")).s("gjmc") + "--" + typeName(c, first.s("qzlx"))
                    + "（" + first.s("lqhf") + "）").put("qzlx", first.s("qzlx")).put("lqhf", first.s("lqhf"))
                    .put("xsj", Util.money(min)).put("qzjh", items));
        }
        return Ans.ok().put("zts", all.size()).put("fzjh", Util.page(all, c.req.i("start"), c.req.i("count")));
    }

    /** The monthly deals (products marked discount). */
    private Object discounts(Call c) {
        Ans a = Ans.ok().list("qzjh");
        for (Rec p : products(c, p -> p.b("discount"))) {
            a.add("qzjh", Rec.empty().put("qzid", p.s("qzid")).put("qzmc", p.s("qzmc")).put("qzlx", p.s("qzlx"))
                    .put("lqhf", p.s("lqhf")).put("scj", p.s("scj")).put("gy_shbh", p.s("gy_shbh")).put("cpid", p.s("qzid"))
                    .put("gymc", supplier(c, p.s("gy_shbh")).s("gymc")).put("xssm", p.s("xssm")));
        }
        return a;
    }

    // ================================================================== detail

    private Object productDetail(Call c) {
        Rec p = product(c, c.req.s("qzid"));
        Ans a = Ans.ok().putAll(listItem(c, p));
        for (String k : new String[]{"gjdm", "qzlx", "lqhf", "blsc", "yxq", "tlq", "rjcs", "sqfl", "fwbz", "xssm", "zysx"}) {
            a.put(k, p.s(k));
        }
        Rec m = c.sessionMember();
        boolean kept = false;
        for (Rec f : m == null ? new ArrayList<Rec>() : IndexOps.coll(c, m, "favourites")) {
            kept |= p.s("qzid").equals(f.s("cpbh")) && "0900".equals(f.s("cplx"));
        }
        return a.put("gjmc", country(c, p.s("gjdm")).s("gjmc")).put("qzlxmc", typeName(c, p.s("qzlx"))).put("sfsc", kept ? "1" : "0");
    }

    /** Suppliers offering the same visa (country, type, 领区), each with its packages and their products. */
    private Object providers(Call c) {
        Rec p = product(c, c.req.s("qzid"));
        Map<String, Map<String, List<Rec>>> bySupplier = new LinkedHashMap<>();
        for (Rec o : products(c, o -> o.s("gjdm").equals(p.s("gjdm")) && o.s("qzlx").equals(p.s("qzlx")) && o.s("lqhf").equals(p.s("lqhf")))) {
            bySupplier.computeIfAbsent(o.s("gy_shbh"), k -> new LinkedHashMap<>()).computeIfAbsent(o.s("tcfl"), k -> new ArrayList<>()).add(o);
        }
        Ans a = Ans.ok().put("fzid", p.s("gjdm") + p.s("qzlx") + p.s("lqhf")).list("fwsjh");
        for (Map.Entry<String, Map<String, List<Rec>>> s : bySupplier.entrySet()) {
            double min = Double.MAX_VALUE;
            List<Rec> packages = new ArrayList<>();
            for (List<Rec> ps : s.getValue().values()) {
                List<Rec> items = new ArrayList<>();
                for (Rec o : ps) {
                    min = Math.min(min, o.d("scj"));
                    items.add(Rec.empty().put("qzid", o.s("qzid")).put("qzmc", o.s("qzmc")).put("scj", o.s("scj"))
                            .put("cql", o.s("cql")).put("bhxm", o.s("bhxm")).put("qxgz", o.s("qxgz")));
                }
                packages.add(Rec.empty().put("cpid", ps.get(0).s("qzid")).put("tcfl", ps.get(0).s("tcfl"))
                        .put("tcflmc", ps.get(0).s("tcflmc")).put("qzjh", items));
            }
            a.add("fwsjh", Rec.empty().put("gy_shbh", s.getKey()).put("gymc", supplier(c, s.getKey()).s("gymc"))
                    .put("xsj", Util.money(min)).put("tcjh", packages));
        }
        return a;
    }

    private Object materials(Call c) {
        Rec p = product(c, c.req.s("qzid"));
        Rec m = c.seed.find("visaMaterials", "qzlx", p.s("qzlx"));
        if (m == null) {
            throw new Fail("暂无该签证的材料清单");
        }
        return Ans.ok().put("rqfljh", m.list("rqfljh"));
    }

    private Object sendEmail(Call c) {
        Rec p = product(c, c.req.s("cpid"));
        String email = c.req.s("email");
        if (email == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new Fail("邮箱地址不正确");
        }
        return Ans.ok().put("rtp", p.s("qzmc") + " 的材料清单已发送到 " + email);
    }

    /** A supplier's couriers (kdjh) and the addresses it receives materials at (gysdzjh). */
    private Object expressInfo(Call c) {
        Rec s = supplier(c, c.req.s("gy_shbh"));
        return Ans.ok().put("kdjh", s.list("couriers")).put("gysdzjh", s.list("addresses"));
    }

    // ================================================================== booking

    private Object createOrder(Call c) {
        Rec m = c.member();
        Rec p = product(c, c.req.s("qzid"));
        if (!c.req.blank("gy_shbh") && !p.s("gy_shbh").equals(c.req.s("gy_shbh"))) {
            throw new Fail("服务商与签证产品不符");
        }
        String cfrq = c.req.s("cfrq");
        if (cfrq == null || Util.parseDate(cfrq) == null) {
            throw new Fail("请选择出发日期");
        }
        if (Util.daysBetween(Util.today(), cfrq) < 0) {
            throw new Fail("出发日期不能早于今天");
        }
        List<Rec> people = c.req.list("qzrjh");
        if (people.isEmpty()) {
            throw new Fail("请添加签证人");
        }
        List<Rec> qzrjh = new ArrayList<>();
        for (Rec r : people) {
            if (r.blank("qzrxm")) {
                throw new Fail("签证人姓名不能为空");
            }
            qzrjh.add(Rec.empty().put("lkxm", r.s("qzrxm")).put("zjhm", r.s("zjhm")).put("sjh", r.s("sjh")));
        }
        int n = qzrjh.size();
        if (!c.req.blank("qzrs") && c.req.i("qzrs") != n) {
            throw new Fail("签证人数与签证人不符");
        }
        Rec ps = c.req.r("psdx");
        Rec courier = null;
        for (Rec k : supplier(c, p.s("gy_shbh")).list("couriers")) {
            courier = k.s("kdid").equals(ps.s("psfs")) ? k : courier;
        }
        if (courier == null) {
            throw new Fail("请选择配送方式");
        }
        if (ps.blank("psdz")) {
            throw new Fail("请选择配送地址");
        }
        boolean invoice = "1".equals(c.req.s("sfxyfp"));
        double invoiceFee = invoice ? c.req.r("fpdx").d("fppsf", 0) : 0;
        String cllx = c.b2g() ? c.req.s("cllx", "1") : null;
        double fee = cllx == null ? 0 : p.d("1".equals(cllx) ? "ygfwf" : "ysfwf");
        double amount = p.d("scj") * n + courier.d("kdf") + invoiceFee + fee * n;
        Store.Order o = c.store.newOrder(ORDER, "QZ", m.s("id"), c.lx);
        o.amount(amount).state("1");
        o.fields().put("product", p.copy()).put("version", 1).put("cfrq", cfrq).put("qzrs", String.valueOf(n))
                .put("qzrjh", qzrjh).put("tsyq", c.req.s("tsyq")).put("cllx", cllx)
                .put("fwf", cllx == null ? null : Util.money(fee)).put("spdh", c.req.s("spdh"))
                .put("ccsx", c.req.s("ccsx")).put("ccxmmc", c.req.s("ccxmmc"))
                .put("psdx", Rec.empty().put("psfs", courier.s("kdmc")).put("psf", courier.s("kdf")).put("psdz", ps.s("psdz"))
                        .put("lxr", ps.s("lxr")).put("lxdh", ps.s("lxdh")))
                .put("fpdx", invoice ? c.req.r("fpdx").copy().put("fppsf", Util.money(invoiceFee)).put("fplxmc", c.req.r("fpdx").s("fplx"))
                        : Rec.empty().put("fppsfs", "11").put("fppsf", "0"))
                .put("pszj", Util.money(courier.d("kdf") + invoiceFee));
        o.addTrip(Rec.empty().put("xcrq", cfrq).put("xclx", "0900").put("xcbt", p.s("qzmc")).put("ddzt", "1").put("ddztmc", "待支付"));
        return Ans.ok().put("ddbh", o.no);
    }

    // ================================================================== orders

    /** The order's state; an unpaid order that has been paid moves on to 2. */
    private static String state(Store.Order o) {
        synchronized (o) {
            if ("1".equals(o.state()) && o.paid()) {
                change(o, "2");
            }
            return o.state();
        }
    }

    private static void change(Store.Order o, String state) {
        synchronized (o) {
            o.state(state);
            o.fields().put("version", o.fields().i("version") + 1);
        }
    }

    /**
     * The approval state in the visa app's codes: 0 待审批, 1 审批中, 2 已取消, 3 审批通过, 4 审批不通过,
     * 5 无需审批 (B2C and 因私).
     */
    private static String visaSpzt(Store.Order o) {
        Rec f = o.fields();
        if (!"1".equals(f.s("cllx"))) {
            return "5";
        }
        if ("5".equals(state(o))) {
            return "2";
        }
        String s = f.s("spzt", "0");
        return "1".equals(s) ? "1" : "2".equals(s) ? "3" : "3".equals(s) ? "4" : "0";
    }

    private static Store.Order mine(Call c, String type, String field) {
        Store.Order o = c.order(field);
        Rec m = c.member();
        if (!type.equals(o.type) || !(m.s("id").equals(o.owner) || (o.company != null && o.company.equals(m.s("companyId"))))) {
            throw new Fail("订单不存在: " + c.req.s(field));
        }
        return o;
    }

    /** Orders of the member (B2G sxfw 2: of the member's company), filtered like the list screens ask. */
    private static List<Store.Order> list(Call c, String type, String dateField) {
        Rec m = c.member();
        boolean company = c.b2g() && "2".equals(c.req.s("sxfw")) && m.s("companyId") != null;
        String from = c.req.s("ksrq"), to = c.req.s("jsrq"), name = c.req.s("qzrxm");
        List<Store.Order> out = new ArrayList<>();
        for (Store.Order o : c.store.orders(o -> o.type.equals(type) && (company ? m.s("companyId").equals(o.company) : m.s("id").equals(o.owner)))) {
            Store.Order first = ORDER.equals(type) ? o : c.store.order(o.parent());
            Rec f = first.fields();
            String date = "2".equals(c.req.s("rqlx")) ? f.s("cfrq") : (ORDER.equals(type) ? o.created : o.fields().s(dateField)).substring(0, 10);
            boolean named = name == null || name.trim().isEmpty();
            for (Rec r : named ? new ArrayList<Rec>() : f.list("qzrjh")) {
                named |= r.s("lkxm", "").contains(name.trim());
            }
            String st = ORDER.equals(type) ? state(o) : refundState(c, o);
            if ((from == null || Util.daysBetween(from, date) >= 0) && (to == null || Util.daysBetween(date, to) >= 0) && named
                    && (c.req.blank("ddzt") || c.req.s("ddzt").equals(st)) && f.r("product").eqOrBlank("gjdm", c.req.s("gjdm"))
                    && (c.req.blank("cllx") || c.req.s("cllx").equals(f.s("cllx")))) {
                out.add(o);
            }
        }
        return out;
    }

    private Object orders(Call c) {
        List<Store.Order> all = list(c, ORDER, null);
        Ans a = Ans.ok().put("zts", String.valueOf(all.size())).list("ddxxjh");
        for (Store.Order o : Util.page(all, c.req.i("start"), c.req.i("count"))) {
            Rec f = o.fields();
            a.add("ddxxjh", Rec.empty().put("ddbh", o.no).put("qzmc", f.r("product").s("qzmc")).put("ydrq", o.created.substring(0, 10))
                    .put("cfrq", f.s("cfrq")).put("qzrs", f.s("qzrs")).put("ddje", Util.money(o.amount())).put("ztmc", stateName(o)));
        }
        return a;
    }

    private static String stateName(Store.Order o) {
        String s = state(o);
        return "5".equals(s) && o.fields().has("refund") ? "已退款" : STATE_NAMES[Integer.parseInt(s)];
    }

    private Object orderDetail(Call c) {
        Store.Order o = mine(c, ORDER, "ddbh");
        String s = state(o);
        Rec f = o.fields(), p = f.r("product");
        String spzt = visaSpzt(o);
        boolean approved = "3".equals(spzt) || "5".equals(spzt);
        boolean b2g = "B2G".equals(o.lx);
        return Ans.ok().put("ddbh", o.no).put("version", f.i("version")).put("qzid", p.s("qzid")).put("qzmc", p.s("qzmc"))
                .put("ztmc", stateName(o)).put("ydrq", o.created.substring(0, 10)).put("cfrq", f.s("cfrq")).put("qzrs", f.s("qzrs"))
                .put("gy_shbh", p.s("gy_shbh")).put("gysmc", supplier(c, p.s("gy_shbh")).s("gymc")).put("bhxm", p.s("bhxm"))
                .put("qxgz", p.s("qxgz")).put("tsyq", f.s("tsyq")).put("ttf", p.s("scj")).put("fwf", f.s("fwf"))
                .put("pszj", f.s("pszj")).put("ddje", Util.money(o.amount())).put("cllx", f.s("cllx")).put("spzt", spzt)
                .put("spdh", f.s("spdh")).put("ccsx", f.s("ccsx")).put("ccxmmc", f.s("ccxmmc"))
                .put("kzf", flag("1".equals(s) && approved)).put("kqx", flag("1".equals(s)))
                .put("sfkt", flag("2".equals(s))).put("sfkss", flag(b2g && "1".equals(s) && ("0".equals(spzt) || "4".equals(spzt))))
                .put("sfkjs", flag("2".equals(s))).put("sfksj", flag("3".equals(s)))
                .put("jskdmc", f.s("jskdmc")).put("jskddh", f.s("jskddh")).put("gysdz", f.s("gysdz"))
                .put("zfzt", flag(o.paid())).put("zfkm", o.payChannel()).put("zfje", o.paid() ? Util.money(o.amount()) : null)
                .put("zfsj", o.payTime()).put("fpdx", f.r("fpdx")).put("psdx", f.r("psdx")).put("qzrjh", f.list("qzrjh"));
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** Cancels an unpaid order; version must be the one the app last read. */
    private Object cancel(Call c) {
        Store.Order o = mine(c, ORDER, "ddbh");
        synchronized (o) {
            current(c, o);
            if (!"1".equals(state(o))) {
                throw new Fail("订单当前状态不能取消");
            }
            change(o, "5");
            o.close();
        }
        return Ans.ok();
    }

    private static void current(Call c, Store.Order o) {
        if (!c.req.blank("version") && c.req.i("version") != o.fields().i("version")) {
            throw new Fail("订单已更新，请刷新后再操作");
        }
    }

    /** Mailing the materials to the supplier: the courier, its number and the supplier's address. */
    private Object sendMaterials(Call c) {
        Store.Order o = mine(c, ORDER, "ddbh");
        synchronized (o) {
            if (!"2".equals(state(o))) {
                throw new Fail("订单当前状态不能寄送材料");
            }
            if (c.req.blank("jskdmc") || c.req.blank("jskddh") || c.req.blank("gysdz")) {
                throw new Fail("请填写快递公司、快递单号和收件地址");
            }
            o.fields().put("jskdmc", c.req.s("jskdmc")).put("jskddh", c.req.s("jskddh")).put("gysdz", c.req.s("gysdz"));
            change(o, "3");
        }
        return Ans.ok();
    }

    /** The member confirms the visa has arrived. */
    private Object receive(Call c) {
        Store.Order o = mine(c, ORDER, "ddbh");
        synchronized (o) {
            current(c, o);
            if (!"3".equals(state(o))) {
                throw new Fail("订单当前状态不能确认收到签证");
            }
            change(o, "4");
        }
        return Ans.ok();
    }

    // ================================================================== refunds

    /**
     * Refund of a paid order whose materials have not been mailed: the amount less the product's
     * refund fee per person. B2C is refunded at once; a B2G refund is sent to the employee's
     * approver (ApprovalOps.send, order type 09002) and waits for the decision.
     */
    private Object applyRefund(Call c) {
        Store.Order o = mine(c, ORDER, "ddbh");
        Store.Order t;
        synchronized (o) {
            current(c, o);
            if (!"2".equals(state(o)) || o.fields().has("refund")) {
                throw new Fail("订单当前状态不能申请退款");
            }
            Rec f = o.fields();
            double sxf = f.r("product").d("sxf") * f.i("qzrs");
            Rec owner = c.store.member(o.owner);
            Rec approver = owner == null || !"B2G".equals(o.lx) ? null : c.store.member(owner.s("approverId", ""));
            t = c.store.newOrder(REFUND, "QT", o.owner, c.lx).parent(o.no);
            t.amount(Math.max(0, o.amount() - sxf)).state(approver == null ? "2" : "1");
            t.fields().put("sqrq", Util.now()).put("tkyy", c.req.s("tkyy")).put("sxf", Util.money(sxf));
            if (approver != null) {
                ApprovalOps.send(t, owner, approver, "09002", "签证退款 " + f.r("product").s("qzmc"));
            }
            f.put("refund", t.no);
            change(o, "5");
            o.close();
        }
        return Ans.ok().put("ddbh", t.no).put("tpdh", t.no);
    }

    /** A B2G refund follows its approval: approved 2 已退款, rejected 3 退单失败. */
    private static String refundState(Call c, Store.Order t) {
        synchronized (t) {
            String spzt = t.fields().s("spzt");
            if ("1".equals(t.state()) && ("2".equals(spzt) || "3".equals(spzt))) {
                t.state("2".equals(spzt) ? "2" : "3");
            }
            return t.state();
        }
    }

    private Object refunds(Call c) {
        List<Store.Order> all = list(c, REFUND, "sqrq");
        Ans a = Ans.ok().put("zts", all.size()).list("tpxxjh");
        for (Store.Order t : Util.page(all, c.req.i("start"), c.req.i("count"))) {
            a.add("tpxxjh", Rec.empty().put("tpdh", t.no).put("ddbh", t.parent())
                    .put("qzmc", c.store.orderOrFail(t.parent()).fields().r("product").s("qzmc"))
                    .put("sqrq", t.fields().s("sqrq").substring(0, 10)).put("tkje", Util.money(t.amount()))
                    .put("ztmc", REFUND_NAMES[Integer.parseInt(refundState(c, t))]));
        }
        return a;
    }

    private Object refundDetail(Call c) {
        Store.Order t = mine(c, REFUND, "ddbh");
        Store.Order o = c.store.orderOrFail(t.parent());
        Rec f = o.fields(), p = f.r("product"), tf = t.fields();
        List<Rec> people = new ArrayList<>();
        for (Rec r : f.list("qzrjh")) {
            people.add(Rec.empty().put("lkxm", r.s("lkxm")).put("zjhm", r.s("zjhm")));
        }
        boolean done = "2".equals(refundState(c, t));
        return Ans.ok().put("ddbh", t.no).put("yddbh", o.no).put("qzmc", p.s("qzmc")).put("ztmc", REFUND_NAMES[Integer.parseInt(t.state())])
                .put("sqrq", tf.s("sqrq")).put("tkyy", tf.s("tkyy")).put("gysmc", supplier(c, p.s("gy_shbh")).s("gymc"))
                .put("cfrq", f.s("cfrq")).put("qzrs", f.s("qzrs")).put("ttf", p.s("scj")).put("fwf", f.s("fwf"))
                .put("sxf", tf.s("sxf")).put("tkje", Util.money(t.amount())).put("tkfs", done ? "原路退回" : null)
                .put("tksj", done ? tf.s("sqrq") : null).put("ccsx", f.s("ccsx")).put("ccxmmc", f.s("ccxmmc"))
                .put("spdh", f.s("spdh")).put("qzrjh", people);
    }
}
