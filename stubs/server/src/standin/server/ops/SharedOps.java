package standin.server.ops;

import java.util.ArrayList;
import java.util.List;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;

/**
 * Operations of the commonly module's shared flows: cost centres and projects, insurance offers
 * and an order's insurance, approvers, sending orders for approval and approving them (the
 * shared approval state of {@link ApprovalOps}), approval records, approval numbers, and the
 * airport terminals / railway stations of the car transfer pickers.
 * <p>
 * Sending for approval keeps the approvers chosen by level in the order's field "splc" (one
 * record per approver: spr, sprmc, spjb); the order waits for the lowest level not yet passed.
 * Hotel orders also mirror the state in their own "vipzt" (4 审批中, 1 通过, 2 不通过).
 */
public class SharedOps implements Ops {
    @Override
    public void register(Registry r) {
        r.on(this::costCenters, "COMM_B2G_getCostCenter");
        r.on(this::projects, "COMM_B2G_getProject");
        r.on(this::insurance, "COMM_B2C_getInsurance", "COMM_B2G_getInsurance");
        r.on(this::orderInsurance, "COMM_B2G_OrdergetInsurance");
        r.on(this::approvers, "COMM_B2G_getApprover");
        r.on(this::sendApprove, "COMM_B2G_senApprove");
        r.on(this::approveOrder, "COMM_B2G_approveOrder");
        r.on(this::approvalRecords, "COMM_B2G_getOrderApprovalRecords");
        r.on(this::checkTravelOrderNo, "COMM_B2G_checkTravelOrderNo");
        r.on(this::stations, "COMM_B2C_getStation", "COMM_B2G_getStation");
    }

    // ------------------------------------------------------------------------- cost centres, projects

    /** getCostCenter: the company's cost centres (cbzxjh: id, bh, mc); with clkid the traveller's own first. */
    private Object costCenters(Call c) {
        Rec comp = CommonOps.sessionCompany(c);
        String own = null;
        if (!c.req.blank("clkid")) {
            Rec traveller = c.store.member(c.req.s("clkid"));
            own = traveller == null ? null : traveller.s("cbzxid");
        }
        List<Rec> out = new ArrayList<>();
        for (Rec cc : comp.list("costCenters")) {
            out.add(cc.s("cbzxid", "").equals(own) ? 0 : out.size(), Rec.empty().put("id", cc.s("cbzxid")).put("bh", cc.s("cbzxid")).put("mc", cc.s("cbzxmc")));
        }
        Ans a = Ans.ok().put("cbzxjh", out);
        if (out.isEmpty()) {
            throw new Fail("没有找到成本中心");
        }
        return a;
    }

    /** getProject: the company's projects (xmjh: id, bh, mc). */
    private Object projects(Call c) {
        Ans a = Ans.ok().list("xmjh");
        for (Rec p : CommonOps.sessionCompany(c).list("projects")) {
            a.add("xmjh", Rec.empty().put("id", p.s("xmid")).put("bh", p.s("xmbh")).put("mc", p.s("xmmc")));
        }
        if (a.json().getAsJsonArray("xmjh").size() == 0) {
            throw new Fail("没有找到项目");
        }
        return a;
    }

    // ------------------------------------------------------------------------- insurance

    /**
     * getInsurance: the insurance kinds (xzjh: xzbh, xzmc, cpjh products) for the product type
     * cplx; bxbh (comma separated) keeps only those products (bound/given ones).
     */
    private Object insurance(Call c) {
        String cplx = c.req.s("cplx", "");
        List<String> only = new ArrayList<>();
        for (String b : c.req.s("bxbh", "").split(",")) {
            if (!b.trim().isEmpty()) {
                only.add(b.trim());
            }
        }
        Ans a = Ans.ok().list("xzjh");
        for (Rec kind : c.seed.list("insurance")) {
            if (!cplx.isEmpty() && !kind.strings("cplx").contains(cplx)) {
                continue;
            }
            List<Rec> products = new ArrayList<>();
            for (Rec p : kind.list("cpjh")) {
                if (only.isEmpty() || only.contains(p.s("bxbh"))) {
                    products.add(p.copy().put("xzmc", kind.s("xzmc")));
                }
            }
            if (!products.isEmpty()) {
                a.add("xzjh", Rec.empty().put("xzbh", kind.s("xzbh")).put("xzmc", kind.s("xzmc")).put("cpjh", products));
            }
        }
        if (a.json().getAsJsonArray("xzjh").size() == 0) {
            throw new Fail("该产品暂无可购买的保险");
        }
        return a;
    }

    /** OrdergetInsurance: the insurance bought with order ddbh (bxjh), one line per insured traveller and product. */
    private Object orderInsurance(Call c) {
        Store.Order o = c.order("ddbh");
        Ans a = Ans.ok().list("bxjh");
        List<Rec> travellers = o.fields().list("passengers");
        for (Rec policy : o.fields().list("insurance")) {
            for (Rec t : travellers.isEmpty() ? java.util.Collections.singletonList(Rec.empty()) : travellers) {
                if (t.has("sfxybx") && !"1".equals(t.s("sfxybx"))) {
                    continue;
                }
                a.add("bxjh", Rec.empty().put("bxbh", policy.s("bxbh")).put("bxmc", policy.s("bxmc")).put("xzmc", policy.s("xzmc"))
                        .put("bxed", policy.s("bxe")).put("bxjg", policy.s("bxjg")).put("bxfs", policy.s("bxfs", "1"))
                        .put("bxsm", policy.s("bxsm")).put("xm", t.s("xm", t.s("cjrxm", t.s("name", "")))));
            }
        }
        return a;
    }

    // ------------------------------------------------------------------------- approval

    /**
     * getApprover: per order of ddxxjh the approvers of its owner (dddxjh: ddbh, ddlx, sprjh). The
     * owner's approver (approverId) is level 1; urgent approval (isjjsp "1") asks the company's
     * approvers instead. Without an approver the process leaves the choice to the sender: one
     * placeholder entry with sprid ".".
     */
    private Object approvers(Call c) {
        Rec sender = c.member();
        List<Rec> orders = c.req.list("ddxxjh");
        if (orders.isEmpty()) {
            throw new Fail("缺少送审的订单");
        }
        Ans a = Ans.ok().list("dddxjh");
        for (Rec item : orders) {
            Store.Order o = c.store.orderOrFail(item.s("ddbh"));
            Rec owner = c.store.member(o.owner);
            List<Rec> people = new ArrayList<>();
            if ("1".equals(item.s("isjjsp"))) {
                final String comp = sender.s("companyId", "");
                for (Rec e : c.store.members(x -> comp.equals(x.s("companyId")) && x.b("approver") && !x.s("id").equals(sender.s("id")))) {
                    people.add(approver(e, "1"));
                }
            } else if (owner != null && !owner.blank("approverId") && c.store.member(owner.s("approverId")) != null) {
                people.add(approver(c.store.member(owner.s("approverId")), "1"));
            }
            if (people.isEmpty()) {
                people.add(Rec.empty().put("sprid", ".").put("xm", "").put("spjb", "1"));
            }
            a.add("dddxjh", Rec.empty().put("ddbh", o.no).put("ddlx", item.s("ddlx")).put("sprjh", people));
        }
        return a;
    }

    private static Rec approver(Rec e, String level) {
        return Rec.empty().put("sprid", e.s("id")).put("xm", e.s("xm")).put("spjb", level).put("eno", e.s("yggh"))
                .put("bmpid", "").put("ifsms", "2").put("ifemail", "2").put("ischeckmessage", true).put("ischeckemail", true);
    }

    /**
     * senApprove: sends each order of ssxxjh (dddx: ddbh, ddlx; sprjh: approvers with level spjb)
     * for approval: it must be the sender's, not waiting for or past approval, and the approvers
     * must be employees of the company. The order then waits for its lowest-level approver.
     */
    private Object sendApprove(Call c) {
        Rec sender = c.member();
        List<Rec> items = c.req.list("ssxxjh");
        if (items.isEmpty()) {
            throw new Fail("缺少送审的订单");
        }
        List<Store.Order> orders = new ArrayList<>();
        List<List<Rec>> chains = new ArrayList<>();
        for (Rec item : items) {
            Store.Order o = c.store.orderOrFail(item.r("dddx").s("ddbh"));
            if (!o.owner.equals(sender.s("id"))) {
                throw new Fail("只能送审本人的订单: " + o.no);
            }
            String state = ApprovalOps.approvalState(o);
            if ("1".equals(state) || "2".equals(state)) {
                throw new Fail("1".equals(state) ? "订单已在审批中: " + o.no : "订单已审批通过: " + o.no);
            }
            List<Rec> chain = new ArrayList<>();
            for (Rec p : item.list("sprjh")) {
                Rec e = c.store.member(p.s("sprid", ""));
                if (e == null || !sender.s("companyId", "").equals(e.s("companyId"))) {
                    throw new Fail("审批人不存在: " + p.s("sprxm", p.s("sprid", "")));
                }
                chain.add(Rec.empty().put("spr", e.s("id")).put("sprmc", e.s("xm")).put("spjb", p.i("spjb", 1)));
            }
            if (chain.isEmpty()) {
                throw new Fail("请至少选择一个审批人");
            }
            chain.sort((x, y) -> Integer.compare(x.i("spjb"), y.i("spjb")));
            orders.add(o);
            chains.add(chain);
        }
        for (int i = 0; i < orders.size(); i++) {
            Store.Order o = orders.get(i);
            List<Rec> chain = chains.get(i);
            synchronized (o) {
                o.fields().put("splc", chain).put("spjl", new ArrayList<Rec>()).put("isjjsp", items.get(i).s("isjjsp", "0"));
                if (o.fields().has("vipzt")) {
                    o.fields().put("vipzt", "4");
                }
            }
            ApprovalOps.send(o, sender, c.store.member(chain.get(0).s("spr")), items.get(i).r("dddx").s("ddlx"), null);
        }
        return Ans.ok();
    }

    /**
     * approveOrder: the approver's decision (spzt "1" pass, "0" reject with spsm) on order ddbh
     * waiting for them; a pass sends it on to the next level's approver when there is one.
     */
    private Object approveOrder(Call c) {
        Rec approver = c.member();
        Store.Order o = c.order("ddbh");
        boolean pass = "1".equals(c.req.s("spzt"));
        if (!pass && c.req.blank("spsm")) {
            throw new Fail("请输入审批意见");
        }
        ApprovalOps.decide(o, approver, pass, c.req.s("spsm"));
        Rec next = null;
        synchronized (o) {
            if (pass) {
                int level = 0;
                for (Rec step : o.fields().list("splc")) {
                    if (step.s("spr", "").equals(approver.s("id"))) {
                        level = step.i("spjb");
                    }
                }
                for (Rec step : o.fields().list("splc")) {
                    if (next == null && step.i("spjb") > level) {
                        next = c.store.member(step.s("spr"));
                    }
                }
            }
            if (o.fields().has("vipzt") && next == null) {
                o.fields().put("vipzt", pass ? "1" : "2");
            }
        }
        if (next != null) {
            ApprovalOps.send(o, c.store.member(o.owner), next, null, null);
        }
        return Ans.ok();
    }

    /**
     * getOrderApprovalRecords: the order's approval steps (spjljh), one per decision taken (ygxm,
     * sprbmmc department, spsj, spyj opinion, zt "1" passed / "0" rejected) and, while the order
     * waits, one for the approver it waits for (zt "").
     */
    private Object approvalRecords(Call c) {
        Store.Order o = c.order("ddbh");
        Ans a = Ans.ok().list("spjljh");
        synchronized (o) {
            for (Rec r : o.fields().list("spjl")) {
                a.add("spjljh", java.util.Collections.singletonList(step(c, r.s("spr"), r.s("sprmc"), r.s("spsj"), r.s("spsm"), r.s("spjg"))));
            }
            if ("1".equals(ApprovalOps.approvalState(o))) {
                a.add("spjljh", java.util.Collections.singletonList(step(c, o.fields().s("spr"), o.fields().s("sprmc"), "", "", "")));
            }
        }
        return a;
    }

    private static Rec step(Call c, String id, String name, String time, String note, String zt) {
        Rec e = id == null ? null : c.store.member(id);
        return Rec.empty().put("ygxm", name).put("sprbmmc", e == null ? "" : e.s("bmmc", "")).put("spsj", time).put("spyj", note).put("zt", zt);
    }

    /** checkTravelOrderNo: sqdh must be an approved travel application (出差申请单) of the member's company. */
    private Object checkTravelOrderNo(Call c) {
        Rec m = c.member();
        Store.Order o = c.req.blank("sqdh") ? null : c.store.order(c.req.s("sqdh").trim());
        if (o == null || !"approval-apply".equals(o.type) || o.closed()) {
            throw new Fail("审批单号不存在");
        }
        Rec owner = c.store.member(o.owner);
        if (owner == null || !m.s("companyId", "").equals(owner.s("companyId"))) {
            throw new Fail("审批单号不属于本公司");
        }
        if (!"2".equals(ApprovalOps.approvalState(o))) {
            throw new Fail("该出差申请单未审批通过");
        }
        return Ans.ok();
    }

    // ------------------------------------------------------------------------- stations

    /**
     * getStation: the airport terminals (type "1": hzljh) or railway stations (else hczjh) of the
     * city database, those matching key (name, city, pinyin, code); the hot cities' ones also as
     * rmhzljh. Fails when nothing matches.
     */
    private Object stations(Call c) {
        boolean airports = "1".equals(c.req.s("type"));
        String key = c.req.s("key");
        String list = airports ? "hzljh" : "hczjh";
        Ans a = Ans.ok().list(list).list("rmhzljh");
        for (Rec city : c.seed.list("cities")) {
            for (Rec s : city.list(airports ? "airports" : "stations")) {
                Rec out = Rec.empty().put("zdid", s.s("code")).put("zdbh", s.s("code")).put("zdmc", s.s("name"))
                        .put("zdpy", city.s("pinyin")).put("zdcs", city.s("name")).put("csbh", city.s("code"))
                        .put("ckdh", "").put("ckmc", "").put("zdjd", s.s("lon")).put("zdwd", s.s("lat"))
                        .put("zdgdjd", s.s("lon")).put("zdgdwd", s.s("lat"));
                if (key != null && !out.matches(key, "zdmc", "zdcs", "zdpy", "zdbh")) {
                    continue;
                }
                a.add(list, out);
                if (city.b("hot") && key == null) {
                    a.add("rmhzljh", out);
                }
            }
        }
        if (a.json().getAsJsonArray(list).size() == 0) {
            throw new Fail(airports ? "没有找到航站楼" : "没有找到火车站");
        }
        return a;
    }
}
