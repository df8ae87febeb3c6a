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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations of the airportservice module (seed: data/airportservice.json): services at domestic
 * airports (贵宾休息室, 快速安检, 值机代办, 接机).
 *
 * <p>A product search quotes each service of an airport for a day under its hcid. Orders are Store
 * orders of type "airser" (KG...) priced per user; their state is the app's code (the order filter's,
 * OrderLogic.airportServiceOrderdateState*): 1 待支付, 2 已支付, 3 服务中, 4 已完成, 5 已取消 (also a
 * refunded order). A refund is an order of type "airser-refund" (KT..., parent = the order) in the
 * refund filter's state 1 退单申请中 (2 已退款, 3 退单失败) for the price less the fee of a refund on
 * the service day. (The
 * approval list opens no airport-service orders, so none is sent for approval.)
 */
public class AirportServiceOps implements Ops {
    static final String TYPE = "airser";
    static final String TYPE_REFUND = "airser-refund";
    private static final String[] STATE_NAMES = {"", "待支付", "已支付", "服务中", "已完成", "已取消"};
    private static final String[] REFUND_STATE_NAMES = {"", "退单申请中", "已退款", "退单失败"};

    /** The quoted services, by hcid. */
    private final Map<String, Rec> quotes = new HashMap<>();
    private int quoteSeq;

    @Override
    public void register(Registry r) {
        r.on(this::products, "AIRSER_B2C_getAirSerProduct", "AIRSER_B2G_getAirSerProductList");
        r.on(this::create, "AIRSER_B2C_createOrder", "AIRSER_B2G_createOrder");
        r.on(this::list, "AIRSER_B2C_getOrderList", "AIRSER_B2G_getOrderList");
        r.on(this::detail, "AIRSER_B2C_getOrderDetail", "AIRSER_B2G_getOrderDetail");
        r.on(this::cancel, "AIRSER_B2C_cancelOrder", "AIRSER_B2G_cancelOrder");
        r.on(this::finish, "AIRSER_B2C_confirmServiceFinish", "AIRSER_B2G_confirmServiceFinish");
        r.on(this::reasons, "AIRSER_B2C_cancelReasonList", "AIRSER_B2G_cancelReasonList");
        r.on(this::applyRefund, "AIRSER_B2C_applyRefundOrder", "AIRSER_B2G_applyRefundOrder");
        r.on(this::refundDetail, "AIRSER_B2C_getCancelOrderDetail", "AIRSER_B2G_getCancelOrderDetail");
    }

    /** The airport (jcbm) of a domestic city, with its city. */
    private static Rec[] airport(Call c, String code) {
        Rec city = c.seed.city(code);
        if (city != null && city.b("domestic")) {
            for (Rec a : city.list("airports")) {
                if (a.s("code", "").equalsIgnoreCase(code) || code.equalsIgnoreCase(city.s("airCode"))) {
                    return new Rec[]{city, a};
                }
            }
        }
        throw new Fail("没有找到该机场的机场服务");
    }

    /** getAirSerProduct (jcbm airport or flight city code, fwrq service day): the airport's services. */
    private Object products(Call c) {
        Rec[] ap = airport(c, c.req.s("jcbm", ""));
        String day = c.req.s("fwrq", Util.today());
        if (day.compareTo(Util.today()) < 0) {
            throw new Fail("服务日期不能早于今天");
        }
        Ans a = Ans.ok().list("cpjh");
        for (Rec p : c.seed.list("airportServices")) {
            Rec q = p.copy().put("fwdd", ap[1].s("name") + p.s("fwdd")).put("fwrq", day).put("jcbm", ap[1].s("code"));
            String hcid = "HC" + (++quoteSeq);
            quotes.put(hcid, q.put("hcid", hcid));
            a.add("cpjh", q);
        }
        return a;
    }

    private static Store.Order order(Call c) {
        Store.Order o = c.order("ddbh");
        if (!TYPE.equals(o.type)) {
            throw new Fail("订单不存在: " + o.no);
        }
        sync(o);
        return o;
    }

    /** AIRSER_*_createOrder: users khjh, contact lxr/lxrsj, the meeting person for 接机, time sysj (HH:mm of the quoted day). */
    private Object create(Call c) {
        Rec q = quotes.get(c.req.s("hcid", ""));
        if (q == null) {
            throw new Fail("机场服务产品已失效，请重新选择");
        }
        List<Rec> users = c.req.list("khjh");
        if (users.isEmpty()) {
            throw new Fail("请添加使用人");
        }
        if (c.req.blank("lxr") || c.req.blank("lxrsj")) {
            throw new Fail("请填写联系人");
        }
        if ("05000501".equals(q.s("cplx")) && c.req.blank("jkrxm")) {
            throw new Fail("请填写对接人");
        }
        Rec m = c.member();
        Store.Order o = c.store.newOrder(TYPE, "KG", m.s("id"), c.lx).state("1").amount(q.d("dj") * users.size());
        Rec f = o.fields();
        for (Map.Entry<String, com.google.gson.JsonElement> e : c.req.json().entrySet()) {
            f.put(e.getKey(), e.getValue());
        }
        f.put("product", q).put("khjh", users).put("sysj", q.s("fwrq") + " " + c.req.s("sysj", "")).put("xdsj", Util.now());
        o.addTrip(Rec.empty().put("xclx", "0500").put("ddbh", o.no).put("xcrq", q.s("fwrq")).put("xcbt", q.s("cpmc")).put("ddwz", q.s("fwdd")));
        return Ans.ok().put("ddbh", o.no);
    }

    /** airserGetOrderList (rqs..rqz booking days, sxfw B2G 2 = the company's, ddzt a state): the member's orders, newest first. */
    private Object list(Call c) {
        Rec m = c.member();
        String from = c.req.s("rqs", "0000-00-00"), to = c.req.s("rqz", "9999-99-99");
        List<Rec> rows = new ArrayList<>();
        for (Store.Order o : c.store.orders(x -> TYPE.equals(x.type))) {
            boolean mine = "2".equals(c.req.s("sxfw")) && c.b2g() ? m.s("companyId", "").equals(o.company) : m.s("id").equals(o.owner);
            String day = o.created.substring(0, 10);
            if (!mine || day.compareTo(from) < 0 || day.compareTo(to) > 0) {
                continue;
            }
            sync(o);
            if (!c.req.blank("ddzt") && !c.req.s("ddzt").equals(o.state())) {
                continue;
            }
            Rec f = o.fields();
            StringBuilder names = new StringBuilder();
            for (Rec u : f.list("khjh")) {
                names.append(names.length() == 0 ? "" : "、").append(u.s("khxm"));
            }
            rows.add(Rec.empty().put("ddbh", o.no).put("ddzt", o.state()).put("ddztzw", STATE_NAMES[Integer.parseInt(o.state())])
                    .put("cpmc", f.r("product").s("cpmc")).put("fwdd", f.r("product").s("fwdd")).put("sysj", f.s("sysj"))
                    .put("syr", names.toString()).put("ddje", Util.money(o.amount())));
        }
        return Ans.ok().put("total", rows.size()).put("ddjh", Util.page(rows, c.req.i("start"), c.req.i("count")));
    }

    /** A paid order waiting for payment becomes 2 已支付. */
    private static void sync(Store.Order o) {
        if (o.paid() && "1".equals(o.state())) {
            o.state("2");
        }
    }

    /** The detail shape of an order (the refund detail adds yddh, tkje, sxf, tdyy). */
    private static Ans detailOf(Call c, Store.Order o, String state, String stateName) {
        Rec f = o.fields();
        Rec p = f.r("product");
        return Ans.ok().put("ddbh", o.no).put("ddzt", state).put("ddztzw", stateName).put("xdsj", f.s("xdsj"))
                .put("cpdx", Rec.empty().put("cpbh", p.s("cplx")).put("cpmc", p.s("cpmc"))).put("fwdd", p.s("fwdd")).put("sysj", f.s("sysj"))
                .put("hbcch", f.s("hbcch")).put("dj", p.s("dj")).put("syrjh", f.list("khjh")).put("lxr", f.s("lxr")).put("lxrsj", f.s("lxrsj"))
                .put("jkrxm", f.s("jkrxm")).put("jkrdh", f.s("jkrdh")).put("clsx", f.s("clsx")).put("xmmc", f.s("xmmc")).put("clspdh", f.s("spdh"))
                .put("cllx", f.blank("clsx") ? "2" : "1")
                .put("zfdx", Rec.empty().put("yfje", Util.money(o.amount())).put("zffs", CarOps.payName(c, o)).put("zfsj", o.payTime()))
                .put("sfkqx", "1".equals(state) ? "1" : "0").put("sfkzf", "1".equals(state) ? "1" : "0")
                .put("sfktd", "2".equals(state) ? "1" : "0").put("sfkwc", "2".equals(state) ? "1" : "0");
    }

    /** airserGetOrderDetail */
    private Object detail(Call c) {
        Store.Order o = order(c);
        return detailOf(c, o, o.state(), STATE_NAMES[Integer.parseInt(o.state())]);
    }

    /** airserCancelOrder: an unpaid order is cancelled. */
    private Object cancel(Call c) {
        Store.Order o = order(c);
        if (!"1".equals(o.state())) {
            throw new Fail("5".equals(o.state()) ? "订单已取消" : "订单已支付，请申请退款");
        }
        o.state("5").close();
        return Ans.ok();
    }

    /** confirmServiceFinish: the user has used the paid service. */
    private Object finish(Call c) {
        Store.Order o = order(c);
        if (!"2".equals(o.state())) {
            throw new Fail("当前订单状态不能确认服务完成");
        }
        o.state("4");
        return Ans.ok();
    }

    /** cancelReasonList */
    private Object reasons(Call c) {
        Ans a = Ans.ok().list("yyjh");
        for (Rec r : c.seed.list("airportServiceReasons")) {
            a.add("yyjh", r);
        }
        return a;
    }

    /** airserApplyRefundOrder (ddbh, tdyy): a paid, unused order is refunded; on the service day less the fee. */
    private Object applyRefund(Call c) {
        Store.Order o = order(c);
        if (!"2".equals(o.state())) {
            throw new Fail("当前订单状态不能申请退款");
        }
        boolean serviceDay = o.fields().s("sysj", "").startsWith(Util.today());
        double fee = serviceDay ? Math.round(o.amount() * Double.parseDouble(c.seed.s("airportServiceRefundRate"))) : 0;
        o.state("5").close();
        Store.Order r = c.store.newOrder(TYPE_REFUND, "KT", o.owner, o.lx).parent(o.no).state("1").amount(o.amount() - fee);
        r.fields().put("sxf", Util.money(fee)).put("tdyy", c.req.s("tdyy", ""));
        return Ans.ok().put("ddbh", r.no);
    }

    /** airserGetCancelOrderDetail (ddbh = the refund number): the order's detail with the refund. */
    private Object refundDetail(Call c) {
        Store.Order r = c.order("ddbh");
        if (!TYPE_REFUND.equals(r.type)) {
            throw new Fail("退单不存在: " + r.no);
        }
        Store.Order o = c.store.order(r.parent());
        return detailOf(c, o, r.state(), REFUND_STATE_NAMES[Integer.parseInt(r.state())]).put("ddbh", r.no).put("yddh", o.no).put("tkje", Util.money(r.amount()))
                .put("sxf", r.fields().s("sxf")).put("tdyy", r.fields().s("tdyy")).put("xdsj", r.created)
                .put("sfkqx", "0").put("sfkzf", "0").put("sfktd", "0").put("sfkwc", "0");
    }
}
