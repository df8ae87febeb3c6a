package standin.server.ops;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;
import standin.server.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations of the rentcar module (seed: data/car.json): special cars (专车快车) and airport /
 * station transfers (接送机、接送站).
 *
 * <p>A search quotes every product for the trip's distance; the quote is kept under its cpid until
 * an order is made from it. Orders are Store orders of type "car-special" (ZC...) and
 * "car-transfer" (JS...); their state is the app's code: 101 待支付, 102 已支付, 103 派单中, 104 等待接驾,
 * 107 接驾成功, 105 用车完成, 106 已取消. A paid special car advances one step each time the app polls
 * its status (CAR_*_getOrderStatus): 102 → 103 → 104 (a driver takes it) → 107 → 105; a paid transfer
 * gets its driver at once (104) and is finished by the passenger's confirmation. Each change raises
 * the order's version, which cancellations must send back. A cancellation or refund of a paid order
 * makes a refund order of type "car-refund" (YT..., parent = the order): 201 退款中, 203 已退款, 204 退款失败.
 * A B2G business-trip transfer (cllx 1) is sent to the employee's approver and can be paid once approved.
 */
public class CarOps implements Ops {
    static final String SPECIAL = "car-special";
    static final String TRANSFER = "car-transfer";
    static final String REFUND = "car-refund";
    private static final String[] TRANSFER_NAMES = {"接机", "送机", "接站", "送站"};

    /** The products quoted by the searches, by cpid. */
    private final Map<String, Rec> quotes = new HashMap<>();
    private int quoteSeq;

    @Override
    public void register(Registry r) {
        r.on(this::repeatOrder, "CAR_B2C_queryRepeatOrder", "CAR_B2G_queryRepeatOrder");
        r.on(this::tripStandard, "CAR_B2G_getTripStandard");
        r.on(this::specialProducts, "CAR_B2C_searchSpecialProductList", "CAR_B2G_searchSpecialProductList");
        r.on(this::createSpecial, "CAR_B2C_createSpecialOrder", "CAR_B2G_createSpecialOrder");
        r.on(this::status, "CAR_B2C_getOrderStatus", "CAR_B2G_getOrderStatus");
        r.on(this::specialDetail, "CAR_B2C_getSpecialOrderDetail", "CAR_B2G_getSpecialOrderDetail");
        r.on(this::reasons, "CAR_B2C_cancelReasonList", "CAR_B2G_cancelReasonList");
        r.on(this::cancelSpecial, "CAR_B2C_cancelSpecialOrder", "CAR_B2G_cancelSpecialOrder");
        r.on(this::cancelUnpaid, "CAR_B2C_cancelOrder", "CAR_B2G_cancelOrder");
        r.on(this::applyRefund, "CAR_B2C_applyRefundOrder", "CAR_B2G_applyRefundOrder");
        r.on(this::confirmFinish, "CAR_B2C_confirmServiceFinish", "CAR_B2G_confirmServiceFinish");
        r.on(this::transferProducts, "CAR_B2C_searchProductList", "CAR_B2G_searchProductList");
        r.on(this::createTransfer, "CAR_B2C_createOrder", "CAR_B2G_createOrder");
        r.on(this::transferDetail, "CAR_B2C_getOrderDetail", "CAR_B2G_getOrderDetail");
        r.on(this::orderList, "CAR_B2C_getNormalOrder", "CAR_B2G_getNormalOrder");
        r.on(this::refundList, "CAR_B2C_getCancelOrder", "CAR_B2G_getCancelOrder");
        r.on(this::refundDetail, "CAR_B2C_getSpecialCancelOrderDetail", "CAR_B2G_getSpecialCancelOrderDetail");
    }

    // ------------------------------------------------------------------ helpers

    /** Trip distance in km from the request's cfwd/cfjd to mdwd/mdjd; fails when a point is missing. */
    private static double km(Call c) {
        double lat1 = c.req.d("cfwd"), lon1 = c.req.d("cfjd"), lat2 = c.req.d("mdwd"), lon2 = c.req.d("mdjd");
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) {
            throw new Fail("请选择出发地和目的地");
        }
        double km = Math.round(Util.distance(lat1, lon1, lat2, lon2) / 100d) / 10d;
        if (km > 300) {
            throw new Fail("没有找到可提供服务的车辆：用车距离过远");
        }
        return km;
    }

    /** A time "yyyy-MM-dd HH:mm" in milliseconds (0 when unreadable). */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String xcsm(double km) {
        return "全程约" + km + "公里，预计行驶" + minutes(km) + "分钟";
    }

    private static int minutes(double km) {
        return (int) Math.round(km * 2 + 5);
    }

    private String quote(Rec q) {
        String cpid = "CP" + (++quoteSeq);
        quotes.put(cpid, q.put("cpid", cpid));
        return cpid;
    }

    private Rec quote(Call c, String kind) {
        Rec q = quotes.get(c.req.s("cpid", ""));
        if (q == null || !kind.equals(q.s("kind"))) {
            throw new Fail("报价已失效，请重新查询");
        }
        return q;
    }

    private static String cityName(Call c, String code) {
        Rec city = c.seed.city(code);
        return city == null ? "" : city.s("name");
    }

    private static String stateName(String ddzt) {
        switch (ddzt) {
            case "101": return "待支付";
            case "102": return "已支付";
            case "103": return "派单中";
            case "104": return "等待接驾";
            case "107": return "接驾成功";
            case "105": return "用车完成";
            case "106": return "已取消";
            case "201": return "退款中";
            case "203": return "已退款";
            default: return "退款失败";
        }
    }

    private static void setState(Store.Order o, String state) {
        o.state(state);
        o.fields().put("version", String.valueOf(o.fields().i("version") + 1));
    }

    /** A paid order waiting in 101 moves on: a special car to 102, a transfer gets its driver (104). */
    private static void sync(Call c, Store.Order o) {
        if (o.paid() && "101".equals(o.state())) {
            if (SPECIAL.equals(o.type)) {
                setState(o, "102");
            } else {
                takeDriver(c, o);
                setState(o, "104");
            }
        }
    }

    private static void takeDriver(Call c, Store.Order o) {
        List<Rec> drivers = c.seed.list("drivers");
        o.fields().put("driver", drivers.get(Math.floorMod(o.no.hashCode(), drivers.size())));
    }

    /** The name of the pay method the order was paid with (its channel code when unknown). */
    static String payName(Call c, Store.Order o) {
        Rec subject = o.payChannel() == null ? null : c.seed.find("paySubjects", "djdm", o.payChannel());
        return subject == null ? o.payChannel() : subject.s("zffsmc");
    }

    private static Store.Order carOrder(Call c) {
        Store.Order o = c.order("ddbh");
        if (!SPECIAL.equals(o.type) && !TRANSFER.equals(o.type)) {
            throw new Fail("订单不存在: " + o.no);
        }
        sync(c, o);
        return o;
    }

    /** A sent version that is no longer the order's means the page is stale. */
    private static void checkVersion(Call c, Store.Order o) {
        if (!c.req.blank("version") && !c.req.s("version").equals(o.fields().s("version"))) {
            throw new Fail("订单状态已变化，请刷新后重试");
        }
    }

    /** Service type: 1-4 transfers (jslx 100001-100004), 5 special car now, 6 special car reserved. */
    private static String fwlx(Store.Order o) {
        Rec f = o.fields();
        if (SPECIAL.equals(o.type)) {
            return f.blank("ycsj") ? "5" : "6";
        }
        return String.valueOf(Math.max(1, f.i("jslx") - 100000));
    }

    private static String fwlxmc(String fwlx) {
        return "5".equals(fwlx) ? "专车(实时)" : "6".equals(fwlx) ? "专车(预约)" : TRANSFER_NAMES[Integer.parseInt(fwlx) - 1];
    }

    /** Cancels the order; a paid one gets a refund order for what was paid less the fee. Returns the refund number or "". */
    private static String cancel(Call c, Store.Order o, double fee) {
        setState(o, "106");
        o.fields().put("qxyy", c.req.s("qxyy", "")).put("kkje", Util.money(fee));
        o.close();
        if (!o.paid()) {
            return "";
        }
        Store.Order r = c.store.newOrder(REFUND, "YT", o.owner, o.lx).parent(o.no).state("201").amount(o.amount() - fee);
        r.fields().put("sxf", Util.money(fee));
        o.fields().put("ytje", Util.money(r.amount())).put("tgdh", r.no);
        return r.no;
    }

    private static void requirePassenger(Call c) {
        if (c.req.blank("ckxm") || c.req.blank("cksj")) {
            throw new Fail("请填写乘车人姓名和手机号");
        }
    }

    /** Fields shared by a special car's stored request and the answers. */
    private static Rec trip(Call c, Rec q) {
        return c.req.copy().put("cfjd", q.s("cfjd")).put("cfwd", q.s("cfwd")).put("mdjd", q.s("mdjd")).put("mdwd", q.s("mdwd"))
                .put("cfcs", q.s("cfcs")).put("mdcs", q.s("mdcs")).put("km", q.s("km")).put("version", "1").put("xdsj", Util.now());
    }

    // ------------------------------------------------------------------ special cars

    /** CARqueryRepeatOrder (cksj): an ongoing special car of this passenger phone. */
    private Object repeatOrder(Call c) {
        String phone = c.req.s("cksj", "").replace(" ", "");
        for (Store.Order o : c.store.orders(o -> SPECIAL.equals(o.type) && !o.closed())) {
            sync(c, o);
            if (phone.equals(o.fields().s("cksj", "").replace(" ", "")) && "102 103 104 107".contains(o.state())) {
                return Ans.ok().put("sfcz", "true").put("ddbh", o.no).put("yclx", o.fields().blank("ycsj") ? "0" : "1");
            }
        }
        return Ans.ok().put("sfcz", "false");
    }

    /** getTripStandard (ckbh employee, csbh, ycrq, ygzj rank): the car standard of the employee's company and rank. */
    private Object tripStandard(Call c) {
        Rec e = c.req.blank("ckbh") ? null : c.store.member(c.req.s("ckbh"));
        if (e == null) {
            e = c.member();
        }
        int rank = c.req.i("ygzj", e.i("rank"));
        for (Rec s : c.seed.list("tripStandards")) {
            if (s.s("company", "").equals(e.s("companyId")) && s.strings("ranks").contains(String.valueOf(rank))) {
                return Ans.ok().put("sfqm", s.s("sfqm")).add("gkjh", s.copy());
            }
        }
        return Ans.ok().put("sfqm", "1").list("gkjh");
    }

    /** CAR_*_searchSpecialProductList: every car type with each platform's estimate for the trip. */
    private Object specialProducts(Call c) {
        double km = km(c);
        int min = minutes(km);
        Ans a = Ans.ok().put("xcsm", xcsm(km)).list("cxjh");
        for (Rec g : c.seed.list("specialCarGroups")) {
            double fare = g.d("qbj") + g.d("lcf") * km + g.d("scf") * min;
            Rec group = Rec.empty().put("cxzmc", g.s("cxzmc"));
            double lowest = Double.MAX_VALUE;
            for (Rec s : c.seed.list("specialSuppliers")) {
                double ygje = Math.round(fare * s.d("factor"));
                lowest = Math.min(lowest, ygje);
                Rec q = Rec.empty().put("kind", "special").put("cxzmc", g.s("cxzmc")).put("zws", g.s("zws")).put("gysmc", s.s("gysmc"))
                        .put("ygje", ygje).put("fwf", s.i("fwf")).put("km", km).put("cfjd", c.req.s("cfjd")).put("cfwd", c.req.s("cfwd"))
                        .put("mdjd", c.req.s("mdjd")).put("mdwd", c.req.s("mdwd")).put("cfcs", c.req.s("cfcs")).put("mdcs", c.req.s("mdcs"));
                String cpid = quote(q);
                List<Rec> gys = group.list("gysjh");
                gys.add(Rec.empty().put("cpid", cpid).put("gysmc", s.s("gysmc")).put("pf", s.s("pf")).put("cgl", s.s("cgl"))
                        .put("fwf", s.i("fwf")).put("ygje", ygje).put("cpsmdx", Rec.empty().put("cpsm", s.s("cpsm"))));
                group.put("gysjh", gys);
            }
            a.add("cxjh", group.put("zdygje", lowest));
        }
        return a;
    }

    /** CAR_*_createSpecialOrder: an order from a quote; the guarantee (service fee + twice the estimate) is due. */
    private Object createSpecial(Call c) {
        Rec q = quote(c, "special");
        requirePassenger(c);
        Rec m = c.member();
        Store.Order o = c.store.newOrder(SPECIAL, "ZC", m.s("id"), c.lx).state("101")
                .amount(q.d("fwf") + 2 * q.d("ygje"));
        Rec f = o.fields();
        for (Map.Entry<String, com.google.gson.JsonElement> e : trip(c, q).json().entrySet()) {
            f.put(e.getKey(), e.getValue());
        }
        f.put("cllx", c.b2g() ? c.req.s("cllx") : null).put("cxzmc", q.s("cxzmc")).put("zws", q.s("zws")).put("gysmc", q.s("gysmc")).put("ygje", Util.money(q.d("ygje"))).put("fwf", Util.money(q.d("fwf")));
        o.addTrip(Rec.empty().put("xclx", "1000").put("ddbh", o.no).put("xcbt", "专车 " + q.s("cxzmc"))
                .put("xcrq", f.blank("ycsj") ? Util.today() : f.s("ycsj").substring(0, 10))
                .put("cfsj", f.s("ycsj", Util.now().substring(0, 16))).put("cfwz", f.s("cfdmc")).put("ddwz", f.s("mddmc")));
        return Ans.ok().put("ddbh", o.no).put("version", f.s("version"));
    }

    /** CAR_*_getOrderStatus: a paid ride moves one step on each poll; the driver's position once taken. */
    private Object status(Call c) {
        Store.Order o = carOrder(c);
        Rec f = o.fields();
        if (SPECIAL.equals(o.type) && o.paid()) {
            switch (o.state()) {
                case "102": setState(o, "103"); break;
                case "103": takeDriver(c, o); setState(o, "104"); break;
                case "104": setState(o, "107"); f.put("scsj", Util.now()); break;
                case "107": finish(o); break;
                default: break;
            }
        }
        Ans a = Ans.ok().put("ddzt", o.state()).put("version", f.s("version"));
        if ("104".equals(o.state())) {
            a.put("sjjd", f.d("cfjd") + 0.004).put("sjwd", f.d("cfwd") + 0.003);
        } else if ("107".equals(o.state()) || "105".equals(o.state())) {
            a.put("sjjd", f.d("mdjd")).put("sjwd", f.d("mdwd"));
        }
        return a;
    }

    /** The ride ends: the fare is the estimate plus the service fee; the rest of the guarantee goes back. */
    private static void finish(Store.Order o) {
        Rec f = o.fields();
        double sfje = f.d("ygje") + f.d("fwf");
        f.put("sfje", Util.money(sfje)).put("xcsj", Util.now());
        if (SPECIAL.equals(o.type)) {
            f.put("bcje", Util.money(o.amount() - sfje)).put("bclx", "2");
        }
        setState(o, "105");
    }

    /** CAR_*_getSpecialOrderDetail (also car_queryOrderDetail): the special car's fields, flat. */
    private Object specialDetail(Call c) {
        Store.Order o = carOrder(c);
        if (!SPECIAL.equals(o.type)) {
            throw new Fail("订单不存在: " + o.no);
        }
        Rec f = o.fields();
        String st = o.state();
        boolean unpaid = "101".equals(st) && !o.paid();
        Ans a = Ans.ok().putAll(f).put("ddbh", o.no).put("ddzt", st).put("ddztzw", stateName(st))
                .put("yclx", f.blank("ycsj") ? "0" : "1").put("cfcsmc", cityName(c, f.s("cfcs"))).put("mdcsmc", cityName(c, f.s("mdcs")))
                .put("xcjl", f.s("km") + "公里").put("xchs", minutes(f.d("km")) + "分钟").put("ycf", f.s("ygje")).put("cfbl", "2")
                .put("sfykj", "0").put("zfzt", o.paid() ? "1" : "0").put("zfztzw", o.paid() ? "已支付" : "未支付")
                .put("sfkqx", unpaid ? "1" : "0").put("sfkzf", unpaid ? "1" : "0")
                .put("sfktd", o.paid() && "102 103 104".contains(st) ? "1" : "0").put("sfqr", "107".equals(st) ? "1" : "0")
                .put("qxgz", "司机接单前可免费取消，接单后取消需支付" + Util.money(fee(c)) + "元取消费用");
        if (o.paid()) {
            a.put("dbje", Util.money(o.amount())).put("zffs", payName(c, o)).put("zfsj", o.payTime());
        }
        Rec d = f.r("driver");
        if (d.has("sjxm")) {
            a.put("sjxm", d.s("sjxm")).put("sjsj", d.s("sjdh")).put("cph", d.s("cph")).put("cxms", d.s("cxms"));
        }
        return a;
    }

    private static double fee(Call c) {
        return Double.parseDouble(c.seed.s("specialCancelFee"));
    }

    /** CAR_*_cancelReasonList */
    private Object reasons(Call c) {
        Ans a = Ans.ok().list("yyjh");
        for (Rec r : c.seed.list("cancelReasons")) {
            a.add("yyjh", r);
        }
        return a;
    }

    /**
     * CAR_*_cancelSpecialOrder (ddbh, force, sxfid, qxyy, version): free until a driver takes the ride;
     * after that the fee is quoted (sfqx false) and charged when the request comes back with force true.
     */
    private Object cancelSpecial(Call c) {
        Store.Order o = carOrder(c);
        checkVersion(c, o);
        String st = o.state();
        if ("106".equals(st)) {
            throw new Fail("订单已取消");
        }
        if ("107".equals(st) || "105".equals(st)) {
            throw new Fail("行程已开始，不能取消");
        }
        double fee = 0;
        if ("104".equals(st)) {
            fee = fee(c);
            if (!c.req.b("force") || !("SXF" + o.no).equals(c.req.s("sxfid"))) {
                return Ans.ok().put("sfqx", "false").put("cost", Util.money(fee)).put("sxf", Util.money(fee))
                        .put("sxfid", "SXF" + o.no).put("kfsm", "司机已接单，现在取消需支付取消费用");
            }
        }
        return Ans.ok().put("sfqx", "true").put("tgdh", cancel(c, o, fee)).put("cost", Util.money(fee));
    }

    /** CAR_*_cancelOrder: an unpaid order is cancelled; a paid one needs a refund instead. */
    private Object cancelUnpaid(Call c) {
        Store.Order o = carOrder(c);
        checkVersion(c, o);
        if ("106".equals(o.state())) {
            throw new Fail("订单已取消");
        }
        if (o.paid()) {
            throw new Fail("订单已支付，请申请退款");
        }
        cancel(c, o, 0);
        return Ans.ok().put("sfqx", "true");
    }

    /**
     * CAR_*_applyRefundOrder (ddbh, force, sxfid, qxyy, version): a paid order not yet served is cancelled
     * and refunded; a transfer within transferFreeHours of its time costs transferRefundRate of the price,
     * a special car with a driver the cancel fee (quoted first, charged with force true).
     */
    private Object applyRefund(Call c) {
        Store.Order o = carOrder(c);
        checkVersion(c, o);
        if (!o.paid() || !"102 103 104".contains(o.state())) {
            throw new Fail("当前订单状态不能申请退款");
        }
        double fee = 0;
        if (TRANSFER.equals(o.type)) {
            long left = millis(o.fields().s("ycsj")) - System.currentTimeMillis();
            if (left < Double.parseDouble(c.seed.s("transferFreeHours")) * 3600_000d) {
                fee = Math.round(o.amount() * Double.parseDouble(c.seed.s("transferRefundRate")));
            }
        } else if ("104".equals(o.state())) {
            fee = fee(c);
        }
        if (fee > 0 && (!c.req.b("force") || !("SXF" + o.no).equals(c.req.s("sxfid")))) {
            return Ans.ok().put("sfqx", "false").put("sxf", Util.money(fee)).put("cost", Util.money(fee)).put("sxfid", "SXF" + o.no)
                    .put("kfsm", "临近用车时间，退款需扣除手续费");
        }
        return Ans.ok().put("sfqx", "true").put("tgdh", cancel(c, o, fee)).put("sxf", Util.money(fee));
    }

    /** car_confirmServiceFinish: the passenger confirms the ride is over (special car on board, transfer with driver). */
    private Object confirmFinish(Call c) {
        Store.Order o = carOrder(c);
        checkVersion(c, o);
        if (!(SPECIAL.equals(o.type) ? "107" : "104").equals(o.state())) {
            throw new Fail("当前订单状态不能确认完成");
        }
        finish(o);
        return Ans.ok();
    }

    // ------------------------------------------------------------------ transfers

    /** catsearchProductList: each transfer model with every supplier's fixed price for the distance. */
    private Object transferProducts(Call c) {
        double km = km(c);
        if (c.req.blank("ycsj")) {
            throw new Fail("请选择用车时间");
        }
        Ans a = Ans.ok().put("xcsm", xcsm(km)).list("cxjh");
        for (Rec m : c.seed.list("transferModels")) {
            Rec model = m.copy();
            double lowest = Double.MAX_VALUE;
            List<Rec> products = new ArrayList<>();
            for (Rec s : c.seed.list("transferSuppliers")) {
                double xsjg = Math.round((m.d("qbj") + m.d("lcf") * km) * s.d("factor"));
                lowest = Math.min(lowest, xsjg);
                Rec p = s.copy().put("xsjg", Util.money(xsjg)).put("sfykj", "1");
                Rec q = p.copy().put("kind", "transfer").put("cxid", m.s("cxid")).put("cxzmc", m.s("cxzmc")).put("zws", m.s("zws")).put("km", km);
                products.add(p.put("cpid", quote(q)));
            }
            a.add("cxjh", model.put("cplist", products).put("jg", Util.money(lowest)));
        }
        return a;
    }

    /** catcreateOrder: an order of the chosen product; business trips of B2G employees go to their approver. */
    private Object createTransfer(Call c) {
        Rec q = quote(c, "transfer");
        requirePassenger(c);
        if (c.req.blank("ycsj")) {
            throw new Fail("请选择用车时间");
        }
        Rec m = c.member();
        Store.Order o = c.store.newOrder(TRANSFER, "JS", m.s("id"), c.lx).state("101").amount(q.d("xsjg") + q.d("fwf"));
        Rec f = o.fields();
        for (Map.Entry<String, com.google.gson.JsonElement> e : c.req.json().entrySet()) {
            f.put(e.getKey(), e.getValue());
        }
        f.put("product", q).put("version", "1").put("xdsj", Util.now());
        String name = TRANSFER_NAMES[Math.max(1, f.i("jslx") - 100000) - 1];
        if (c.b2g() && "1".equals(f.s("cllx"))) {
            f.put("needsApproval", true);
            ApprovalOps.send(o, m, m.has("approverId") ? c.store.member(m.s("approverId")) : null, "10001",
                    name + " " + f.s("ycsj") + " " + f.s("ckxm"));
        }
        o.addTrip(Rec.empty().put("xclx", "1000").put("ddbh", o.no).put("xcbt", name + " " + q.s("cxzmc"))
                .put("xcrq", f.s("ycsj").substring(0, 10)).put("cfsj", f.s("ycsj")).put("cfwz", f.s("cfxxdz")).put("ddwz", f.s("ddxxdz")));
        return Ans.ok().put("orderNumber", o.no);
    }

    /** CAR_*_getOrderDetail: a transfer order in sections (ddxx, jgxx, zfxx, ckxx, ycxx, sjxx). */
    private Object transferDetail(Call c) {
        Store.Order o = carOrder(c);
        if (!TRANSFER.equals(o.type)) {
            throw new Fail("订单不存在: " + o.no);
        }
        Rec f = o.fields();
        Rec p = f.r("product");
        String st = o.state();
        boolean approved = !f.b("needsApproval") || "2".equals(ApprovalOps.approvalState(o));
        boolean unpaid = "101".equals(st) && !o.paid();
        Rec ddxx = Rec.empty().put("ddbh", o.no).put("ddzt", st).put("ddztzw", stateName(st)).put("ydrq", f.s("xdsj"))
                .put("cllx", f.s("cllx")).put("clsx", f.s("clsx")).put("xmmc", f.s("xmmc")).put("sqdh", f.s("spdh"))
                .put("cbzxmc", f.s("cbzxmc")).put("tsxq", f.s("ddbz")).put("qxyy", f.s("qxyy")).put("zfzt", o.paid() ? "1" : "0")
                .put("sfqx", unpaid ? "1" : "0").put("sfzf", unpaid && approved ? "1" : "0").put("sftd", "104".equals(st) ? "1" : "0")
                .put("sfqr", "104".equals(st) ? "1" : "0").put("sfxyss", f.b("needsApproval") ? "1" : "0");
        Rec jgxx = Rec.empty().put("ycf", p.s("xsjg")).put("fwf", p.s("fwf")).put("ygje", Util.money(o.amount())).put("cfbl", "1")
                .put("sfje", o.paid() ? Util.money(o.amount()) : null);
        Rec zfxx = Rec.empty().put("yfje", Util.money(o.amount())).put("zffs", payName(c, o)).put("zfsj", o.payTime());
        Rec ycxx = p.copy().put("cxmc", p.s("cxzmc")).put("hbcch", f.s("hbcch")).put("ycsj", f.s("ycsj"))
                .put("cfxxdz", f.s("cfxxdz")).put("ddxxdz", f.s("ddxxdz"));
        Ans a = Ans.ok().put("ddxx", ddxx).put("jgxx", jgxx).put("zfxx", zfxx).put("ycxx", ycxx).put("version", f.s("version"))
                .put("ckxx", Rec.empty().put("ckxm", f.s("ckxm")).put("cksj", f.s("cksj")));
        if (f.r("driver").has("sjxm")) {
            a.put("sjxx", f.r("driver"));
        }
        return a;
    }

    // ------------------------------------------------------------------ lists and refunds

    /** Whose orders a list shows: B2G sxfw "2" the company's, otherwise the member's own. */
    private static boolean listed(Call c, Rec m, Store.Order o) {
        return "2".equals(c.req.s("sxfw")) && c.b2g() ? m.s("companyId", "").equals(o.company) : m.s("id").equals(o.owner);
    }

    /** car_queryOrder (CAR_*_getNormalOrder): special and transfer orders, newest first, by state and passenger. */
    private Object orderList(Call c) {
        Rec m = c.member();
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : c.store.orders(o -> SPECIAL.equals(o.type) || TRANSFER.equals(o.type))) {
            sync(c, o);
            Rec f = o.fields();
            if (!listed(c, m, o) || !c.req.blank("ddzt") && !c.req.s("ddzt").equals(o.state()) || !f.matches(c.req.s("ckxm"), "ckxm")) {
                continue;
            }
            boolean special = SPECIAL.equals(o.type);
            String fwlx = fwlx(o);
            rows.add(Rec.empty().put("ddbh", o.no).put("ddzt", o.state()).put("ddztzw", stateName(o.state()))
                    .put("cxzmc", special ? f.s("cxzmc") : f.r("product").s("cxzmc")).put("ckxm", f.s("ckxm"))
                    .put("cfdmc", special ? f.s("cfdmc") : f.s("cfxxdz")).put("mddmc", special ? f.s("mddmc") : f.s("ddxxdz"))
                    .put("ycsj", f.s("ycsj", f.s("xdsj"))).put("fwlx", fwlx).put("fwlxmc", fwlxmc(fwlx))
                    .put("gysmc", special ? f.s("gysmc") : f.r("product").s("cpmc")).put("sfykj", special ? "0" : "1")
                    .put("zfzt", o.paid() ? "1" : "0").put("ygje", special ? f.s("ygje") : Util.money(o.amount()))
                    .put("dbje", Util.money(o.amount())).put("sfje", f.s("sfje", Util.money(o.amount()))));
        }
        return Ans.ok().put("zts", rows.size()).put("ddjh", Util.page(rows, c.req.i("start"), c.req.i("count")));
    }

    private static final String[] REFUND_FILTER = {"", "201", "203", "204"};

    /** car_getRefundOrder (CAR_*_getCancelOrder): refund orders; ddzt filter 1 退款中, 2 已退款, 3 退款失败. */
    private Object refundList(Call c) {
        Rec m = c.member();
        String want = c.req.blank("ddzt") ? null : REFUND_FILTER[c.req.i("ddzt")];
        List<Rec> rows = new ArrayList<>();
        for (Store.Order r : c.store.orders(o -> REFUND.equals(o.type))) {
            Store.Order o = c.store.order(r.parent());
            Rec f = o.fields();
            if (!listed(c, m, r) || want != null && !want.equals(r.state()) || !f.matches(c.req.s("ckxm"), "ckxm")) {
                continue;
            }
            String fwlx = fwlx(o);
            rows.add(Rec.empty().put("tgdh", r.no).put("ddbh", o.no).put("ddzt", r.state()).put("ddztzw", stateName(r.state()))
                    .put("fwlx", fwlx).put("fwlxmc", fwlxmc(fwlx)).put("ckxm", f.s("ckxm")).put("tkje", Util.money(r.amount()))
                    .put("cfdmc", f.s("cfdmc", f.s("cfxxdz"))).put("mddmc", f.s("mddmc", f.s("ddxxdz"))).put("sqrq", r.created.substring(0, 10)));
        }
        return Ans.ok().put("zts", rows.size()).put("ddjh", Util.page(rows, c.req.i("start"), c.req.i("count")));
    }

    /** car_getRefundOrderDetail (ddbh = the refund number). */
    private Object refundDetail(Call c) {
        Store.Order r = c.order("ddbh");
        if (!REFUND.equals(r.type)) {
            throw new Fail("退款订单不存在: " + r.no);
        }
        Store.Order o = c.store.order(r.parent());
        Rec f = o.fields();
        boolean special = SPECIAL.equals(o.type);
        Rec p = special ? f : f.r("product");
        Rec ddxx = Rec.empty().put("ddbh", r.no).put("yddh", o.no).put("ddzt", r.state()).put("ddztzw", stateName(r.state()))
                .put("sqrq", r.created).put("cllx", f.s("cllx")).put("ckxm", f.s("ckxm")).put("cksj", f.s("cksj"))
                .put("cfdmc", f.s("cfdmc", f.s("cfxxdz"))).put("mddmc", f.s("mddmc", f.s("ddxxdz"))).put("ycsj", f.s("ycsj", f.s("xdsj")));
        Ans a = Ans.ok().put("ddxx", ddxx).put("zfxx", Rec.empty().put("zffs", payName(c, o)).put("zfje", Util.money(r.amount()))
                .put("zfsj", r.created)).put("ycxx", Rec.empty().put("cxzmc", special ? f.s("cxzmc") : p.s("cxzmc"))
                .put("qxgz", p.s("qxgz")).put("ddgz", p.s("ddgz")).put("fwbz", p.s("fwbz")).put("fwys", p.s("fwys")));
        if (f.r("driver").has("sjxm")) {
            a.put("sjxx", f.r("driver"));
        }
        return a;
    }
}
