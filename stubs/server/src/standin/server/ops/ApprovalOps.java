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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Operations of the approval module (B2G only): travel applications (出差申请单), borrow slips
 * (借支单), reimbursements (报销单), supplementary cost sheets (费用补录单), the approval lists and
 * the company's subsidy standards and approval flows.
 *
 * <p>Every document is a Store order of its own type (see {@link Kind}) owned by the employee who
 * wrote it; its content is kept in the order's fields under "doc". A deleted document is closed.
 *
 * <p><b>Approval state of any order</b> (shared convention; the commonly module's senApprove and
 * approveOrder change it, see {@link #send} and {@link #decide}), kept in the order's fields:
 * <ul>
 * <li>"spzt": absent or "0" not sent, "1" waiting for approval, "2" approved, "3" rejected,
 * "4" stopped by the sender (updatedjzt);</li>
 * <li>"spr"/"sprmc": id and name of the approver the order waits for; "ssr"/"sssj": sender's
 * name and the time it was sent; "ddlx": the order type code the approval list shows (e.g.
 * "99001"); "xcms": the line the approval list shows;</li>
 * <li>"spjl": the approval records, each {spr, sprmc, spsj, spjg ("1" passed, "0" rejected),
 * spsm}.</li>
 * </ul>
 * A document's own state (djzt, what the lists show) follows from it: "0" 待送审, "1" 审批中,
 * "2" 审批不通过, "3" 审批通过, "4" 已中止.
 */
public class ApprovalOps implements Ops {

    /** The document kinds: Store order type, number prefix, order type code. */
    enum Kind {
        APPLY("approval-apply", "SQ", "99001", "出差申请单"),
        BORROW("approval-borrow", "JZ", "99003", "借支单"),
        REIMBURSE("approval-reimburse", "BX", "99004", "报销单"),
        SUPPLY("approval-supply", "BL", "00001", "费用补录单");

        final String type;
        final String prefix;
        final String ddlx;
        final String label;

        Kind(String type, String prefix, String ddlx, String label) {
            this.type = type;
            this.prefix = prefix;
            this.ddlx = ddlx;
            this.label = label;
        }

        static Kind byDdlx(String ddlx) {
            for (Kind k : values()) {
                if (k.ddlx.equals(ddlx)) {
                    return k;
                }
            }
            return null;
        }
    }

    @Override
    public void register(Registry r) {
        r.on(this::applyList, "COMM_B2G_getTravelList");
        r.on(this::modifyApply, "COMM_B2G_modifyCcsqd");
        r.on(this::applyDetail, "COMM_B2G_getApplyOrderDetail");
        r.on(this::applyOrders, "COMM_B2G_getExpenseAccountCcsqd");
        r.on(this::stopApproval, "COMM_B2G_updatedjzt");
        r.on(this::borrowList, "COMM_B2G_getAdvanceRequestList");
        r.on(this::modifyBorrow, "COMM_B2G_modifyAdvanceRequest");
        r.on(this::borrowDetail, "COMM_B2G_getAdvanceRequestDetail");
        r.on(this::borrowReimburseSummary, "COMM_B2G_bxjztzlb");
        r.on(this::reimburseList, "COMM_B2G_getExpenseAccountList");
        r.on(this::modifyReimburse, "COMM_B2G_modifyExpenseAccount");
        r.on(this::reimburseDetail, "COMM_B2G_getExpenseAccountDetail");
        r.on(this::reimbursable, "COMM_B2G_getExpenseAccountOrder");
        r.on(this::uploadPhoto, "COMM_B2G_uploadPhoto");   // also the member module's B2G avatar
        r.on(this::supplyList, "COMM_B2G_collectionCostList");
        r.on(this::addSupply, "COMM_B2G_collectionCost");
        r.on(this::approvalList, "COMM_B2G_approvalList");
        r.on(this::subsidyStandards, "COMM_B2G_BZGZ");
        r.on(this::approvalFlows, "COMM_B2G_SPLC");
    }

    // ================================================================ approval state (shared)

    /**
     * Marks an order as sent for approval to the approver: spzt "1", spr/sprmc, ssr/sssj; the
     * order type code and the list line are kept when given. For the commonly module's
     * senApprove.
     */
    public static void send(Store.Order o, Rec sender, Rec approver, String ddlx, String xcms) {
        synchronized (o) {
            Rec f = o.fields();
            f.put("spzt", "1");
            f.put("spr", approver == null ? null : approver.s("id"));
            f.put("sprmc", approver == null ? null : approver.s("xm"));
            f.put("ssr", sender == null ? null : sender.s("xm"));
            f.put("sssj", Util.now());
            if (ddlx != null) {
                f.put("ddlx", ddlx);
            }
            if (xcms != null) {
                f.put("xcms", xcms);
            }
        }
    }

    /**
     * The approver's decision on an order waiting for them: spzt "2" (passed) or "3" (rejected)
     * and one more approval record. Fails when the order waits for no approval or for someone
     * else. For the commonly module's approveOrder.
     */
    public static void decide(Store.Order o, Rec approver, boolean pass, String note) {
        synchronized (o) {
            Rec f = o.fields();
            if (!"1".equals(f.s("spzt"))) {
                throw new Fail("该单据不在审批中");
            }
            if (approver == null || !approver.s("id", "").equals(f.s("spr"))) {
                throw new Fail("您不是该单据的审批人");
            }
            f.put("spzt", pass ? "2" : "3");
            Rec record = Rec.empty()
                    .put("spr", approver.s("id"))
                    .put("sprmc", approver.s("xm"))
                    .put("spsj", Util.now())
                    .put("spjg", pass ? "1" : "0")
                    .put("spsm", note == null ? "" : note);
            List<Rec> records = f.list("spjl");
            records.add(record);
            f.put("spjl", records);
        }
    }

    /** The approval state of an order ("0" when it was never sent). */
    public static String approvalState(Store.Order o) {
        synchronized (o) {
            return o.fields().s("spzt", "0");
        }
    }

    /** The document state (djzt) that follows from the approval state. */
    static String docState(Store.Order o) {
        switch (approvalState(o)) {
            case "1":
                return "1";
            case "2":
                return "3";
            case "3":
                return "2";
            case "4":
                return "4";
            default:
                return "0";
        }
    }

    static String docStateName(String djzt) {
        switch (djzt) {
            case "1":
                return "审批中";
            case "2":
                return "审批不通过";
            case "3":
                return "审批通过";
            case "4":
                return "已中止";
            default:
                return "待送审";
        }
    }

    /** A document may be edited, sent or deleted only before or after an approval round. */
    static boolean editable(Store.Order o) {
        String s = docState(o);
        return "0".equals(s) || "2".equals(s) || "4".equals(s);
    }

    // ================================================================ documents

    static Rec doc(Store.Order o) {
        synchronized (o) {
            return o.fields().r("doc").copy();
        }
    }

    static void setDoc(Store.Order o, Rec doc, Kind kind, String xcms) {
        synchronized (o) {
            Rec f = o.fields();
            f.put("doc", doc);
            f.put("ddlx", kind.ddlx);
            f.put("xcms", xcms);
        }
    }

    /** The member's document of this kind named by the number; fails when missing or closed. */
    static Store.Order document(Call c, Kind kind, String no) {
        if (no == null || no.trim().isEmpty()) {
            throw new Fail("请指定" + kind.label + "单号");
        }
        Store.Order o = c.store.order(no.trim());
        if (o == null || !kind.type.equals(o.type) || o.closed()) {
            throw new Fail(kind.label + "不存在: " + no);
        }
        return o;
    }

    /** The owner, or an approver of the owner's company, may see a document. */
    static boolean canSee(Rec me, Store.Order o) {
        return me.s("id").equals(o.owner)
                || (me.b("approver") && me.s("companyId", "").equals(o.company == null ? "" : o.company))
                || me.s("id").equals(o.fields().s("spr"));
    }

    static Store.Order visibleDocument(Call c, Rec me, Kind kind, String no) {
        Store.Order o = document(c, kind, no);
        if (!canSee(me, o)) {
            throw new Fail("无权查看该" + kind.label);
        }
        return o;
    }

    static Store.Order ownDocument(Call c, Rec me, Kind kind, String no) {
        Store.Order o = document(c, kind, no);
        if (!me.s("id").equals(o.owner)) {
            throw new Fail("只能修改本人的" + kind.label);
        }
        return o;
    }

    /** The B2G member of the request (hyid, else the session). */
    static Rec employee(Call c) {
        Rec me = c.member();
        if (!"B2G".equalsIgnoreCase(me.s("type", ""))) {
            throw new Fail("仅企业用户可使用差旅审批");
        }
        return me;
    }

    /**
     * The documents of a list: "1" (个人单据) the member's own, "" (全部单据) also the company's
     * when the member is an approver. Newest first, closed ones left out.
     */
    static List<Store.Order> listDocuments(Call c, Rec me, Kind kind) {
        final boolean own = "1".equals(c.req.s("cxfwlx", "").trim());
        final String id = me.s("id");
        final boolean approver = me.b("approver");
        final String company = me.s("companyId", "");
        return c.store.orders(o -> kind.type.equals(o.type) && !o.closed()
                && (id.equals(o.owner) || (!own && approver && company.equals(o.company))));
    }

    static int start(Call c) {
        return c.req.i("start", 0);
    }

    static int count(Call c) {
        return c.req.i("count", 20);
    }

    static double parse(String v) {
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("金额格式不正确: " + v);
        }
    }

    static String name(Store store, String memberId) {
        Rec m = memberId == null ? null : store.member(memberId);
        return m == null ? "" : m.s("xm", "");
    }

    // ================================================================ travel applications

    /** getTravelList: TravelAndApprovalApplyListRequest -> TravelAndApprovalApplyListResponse. */
    private Object applyList(Call c) {
        Rec me = employee(c);
        List<Store.Order> docs = listDocuments(c, me, Kind.APPLY);
        // 筛选: state zt, a traveller's name cxrxm
        docs.removeIf(o -> !c.req.blank("zt") && !c.req.s("zt").equals(docState(o))
                || !Rec.empty().put("cxry", travellerNames(doc(o))).matches(c.req.s("cxrxm"), "cxry"));
        Ans a = Ans.ok().list("sqdjh");
        a.put("sjzts", String.valueOf(docs.size()));
        for (Store.Order o : Util.page(docs, start(c), count(c))) {
            Rec d = doc(o);
            String djzt = docState(o);
            a.add("sqdjh", Rec.empty()
                    .put("sqdh", o.no)
                    .put("ccsy", d.s("clsx", ""))
                    .put("cxry", travellerNames(d))
                    .put("cxrq", d.s("ccrqs", "") + "至" + d.s("ccrqz", ""))
                    .put("fyys", d.s("fyyshj", "0"))
                    .put("zt", djzt)
                    .put("ztmc", docStateName(djzt))
                    .put("sfksc", me.s("id").equals(o.owner) && editable(o) ? "1" : "0"));
        }
        return a;
    }

    static String travellerNames(Rec d) {
        StringBuilder sb = new StringBuilder();
        for (Rec p : d.list("cxrjh")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(p.s("cxrxm", ""));
        }
        return sb.toString();
    }

    /**
     * modifyCcsqd: czlx "I" adds an application (with an existing own number it saves that one's
     * trips), "U" changes it, "D" deletes it. Answers the number (sqdh).
     */
    private Object modifyApply(Call c) {
        Rec me = employee(c);
        String czlx = c.req.s("czlx", "I");
        String sqdh = c.req.s("sqdh");
        if ("D".equals(czlx)) {
            Store.Order o = ownDocument(c, me, Kind.APPLY, sqdh);
            if (!editable(o)) {
                throw new Fail("审批中或已审批的出差申请单不能删除");
            }
            o.close();
            return Ans.ok().put("sqdh", o.no);
        }
        boolean existing = sqdh != null && !sqdh.trim().isEmpty() && c.store.order(sqdh.trim()) != null;
        if ("U".equals(czlx) || existing) {
            Store.Order o = ownDocument(c, me, Kind.APPLY, sqdh);
            if (!editable(o)) {
                throw new Fail("审批中或已审批的出差申请单不能修改");
            }
            Rec d = doc(o);
            Rec req = c.req;
            for (String k : new String[]{"ccrqs", "ccrqz", "cfd", "cfdid", "mdd", "mddid", "cllx", "clsx", "ccsqdbt", "xmdh", "sftssp"}) {
                if (!req.blank(k)) {
                    d.put(k, req.s(k));
                }
            }
            if (!req.list("cxrjh").isEmpty()) {
                d.put("cxrjh", people(c, req.list("cxrjh")));
            }
            if (req.has("xcjh")) {
                d.put("xcjh", trips(req.list("xcjh")));
            }
            // The budget is the given total, else the sum of the trips' budgets.
            if (!req.blank("fyyshj")) {
                d.put("fyyshj", Util.money(parse(req.s("fyyshj"))));
            }
            checkApply(d);
            setDoc(o, d, Kind.APPLY, "出差申请：" + d.s("clsx", ""));
            return Ans.ok().put("sqdh", o.no);
        }
        Rec d = Rec.empty();
        for (String k : new String[]{"ccrqs", "ccrqz", "cfd", "cfdid", "mdd", "mddid", "cllx", "clsx", "ccsqdbt", "xmdh", "sftssp"}) {
            d.put(k, c.req.s(k));
        }
        d.put("fyyshj", Util.money(parse(c.req.s("fyyshj"))));
        List<Rec> cxrjh = people(c, c.req.list("cxrjh"));
        if (cxrjh.isEmpty()) {
            cxrjh.add(Rec.empty().put("cxrid", me.s("clkid", me.s("id"))).put("cxrxm", me.s("xm"))
                    .put("bmmc", me.s("bmmc")).put("cbzxid", me.s("cbzxid")).put("cbzxmc", me.s("cbzxmc")).put("cxrlx", "1"));
        }
        d.put("cxrjh", cxrjh);
        d.put("xcjh", trips(c.req.list("xcjh")));
        checkApply(d);
        Store.Order o = c.store.newOrder(Kind.APPLY.type, Kind.APPLY.prefix, me.s("id"), "B2G");
        o.amount(parse(d.s("fyyshj")));
        setDoc(o, d, Kind.APPLY, "出差申请：" + d.s("clsx", ""));
        return Ans.ok().put("sqdh", o.no);
    }

    static void checkApply(Rec d) {
        if (d.blank("ccrqs") || d.blank("ccrqz")) {
            throw new Fail("请选择出差日期");
        }
        if (Util.parseDate(d.s("ccrqs")) == null || Util.parseDate(d.s("ccrqz")) == null) {
            throw new Fail("出差日期格式不正确");
        }
        if (Util.daysBetween(d.s("ccrqs"), d.s("ccrqz")) < 0) {
            throw new Fail("出差结束日期不能早于开始日期");
        }
        if (d.blank("cfd") || d.blank("mdd")) {
            throw new Fail("请选择出发地和目的地");
        }
        if (d.blank("clsx")) {
            throw new Fail("请填写差旅事项");
        }
    }

    /** The travellers, each completed with department and cost centre from the employee record. */
    static List<Rec> people(Call c, List<Rec> sent) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : sent) {
            Rec one = p.copy();
            final String id = p.s("cxrid");
            Rec emp = id == null ? null : c.store.findMember(m -> id.equals(m.s("clkid")) || id.equals(m.s("id")));
            if (emp != null) {
                if (one.blank("cxrxm")) {
                    one.put("cxrxm", emp.s("xm"));
                }
                if (one.blank("bmmc")) {
                    one.put("bmmc", emp.s("bmmc"));
                }
                if (one.blank("cbzxid")) {
                    one.put("cbzxid", emp.s("cbzxid"));
                }
                if (one.blank("cbzxmc") || (emp.s("cbzxid", "").equals(one.s("cbzxid")) && !emp.blank("cbzxmc"))) {
                    one.put("cbzxmc", emp.s("cbzxmc"));
                }
            }
            out.add(one);
        }
        return out;
    }

    /**
     * The trip segments as the detail answers them: each with an id, its dates, the cost plans of
     * its fee object (fydx) and its budget (the sum of its plans when not given).
     */
    static List<Rec> trips(List<Rec> sent) {
        List<Rec> out = new ArrayList<>();
        int n = 0;
        for (Rec t : sent) {
            n++;
            Rec fydx = t.r("fydx");
            Rec one = Rec.empty()
                    .put("xcid", t.s("xcid", String.valueOf(n)))
                    .put("xcrq", t.s("xcrq"))
                    .put("xcrqz", t.s("xcrqz"))
                    .put("sfjhfy", t.s("sfjhfy", "1"))
                    .put("jtxcjh", fydx.list("jtxcjh"))
                    .put("zsxcjh", fydx.list("zsxcjh"))
                    .put("qtxcjh", fydx.list("qtxcjh"))
                    .put("zdfjh", fydx.list("zdfjh"));
            double sum = 0;
            for (Rec p : fydx.list("jtxcjh")) {
                sum += parse(p.s("xxfyhj"));
            }
            for (Rec p : fydx.list("zsxcjh")) {
                sum += parse(p.s("xxfyhj"));
            }
            for (Rec p : fydx.list("qtxcjh")) {
                sum += parse(p.s("qtfyhj")) + parse(p.s("xxfyhj"));
            }
            for (Rec p : fydx.list("zdfjh")) {
                sum += parse(p.s("zdfhj"));
            }
            one.put("fyys", t.blank("fyys") ? Util.money(sum) : t.s("fyys"));
            out.add(one);
        }
        return out;
    }

    /** getApplyOrderDetail: TravelAndApprovalApplyDetailRequest -> TravelAndApprovalApplyDeatilResponse. */
    private Object applyDetail(Call c) {
        Rec me = employee(c);
        Store.Order o = visibleDocument(c, me, Kind.APPLY, c.req.s("sqdh"));
        Rec d = doc(o);
        boolean owner = me.s("id").equals(o.owner);
        String djzt = docState(o);
        Ans a = Ans.ok();
        a.put("sqdh", o.no);
        a.put("spzt", djzt);
        a.put("sqdztmc", docStateName(djzt));
        a.put("sqr", name(c.store, o.owner));
        for (String k : new String[]{"ccrqs", "ccrqz", "cfd", "cfdid", "mdd", "mddid"}) {
            a.put(k, d.s(k));
        }
        a.put("cclx", d.s("cllx"));
        a.put("cclxmc", baseName(c, "312011615", d.s("cllx")));
        a.put("ccsy", d.s("clsx"));
        a.put("xm", d.s("xmdh"));
        a.put("xmmc", projectName(c, me, d.s("xmdh")));
        a.put("ysfy", d.s("fyyshj", "0"));
        if (!d.blank("sftssp")) {
            a.put("tsspbh", d.s("sftssp"));
            a.put("tsspmc", specialReason(d.s("sftssp")));
        }
        a.put("cxrjh", d.list("cxrjh"));
        a.put("xcjh", d.list("xcjh"));
        boolean editable = owner && editable(o);
        a.put("sfkxg", editable ? "1" : "0");
        a.put("sfkss", editable ? "1" : "0");
        a.put("sftjxc", editable ? "1" : "0");
        a.put("sfzzsp", owner && "1".equals(djzt) ? "1" : "0");
        boolean approved = "3".equals(djzt);
        a.put("sfkbx", owner && approved && !reimbursed(c.store, o.no) ? "1" : "0");
        a.put("sfkjz", owner && approved ? "1" : "0");
        return a;
    }

    static String specialReason(String code) {
        switch (code) {
            case "3120605":
                return "客户自定义特殊";
            case "3120606":
                return "行程变更";
            case "3120607":
                return "酒店超标";
            case "3120608":
                return "有外部人员随行";
            default:
                return code;
        }
    }

    /** The name of an entry of a base-data category (e.g. a travel type), else the code. */
    static String baseName(Call c, String lb, String code) {
        if (code == null) {
            return null;
        }
        Rec cat = c.seed.find("baseData", "lb", lb);
        if (cat != null) {
            for (Rec e : cat.list("sjjh")) {
                if (code.equals(e.s("sjbh"))) {
                    return e.s("sjmc");
                }
            }
        }
        return code;
    }

    static String projectName(Call c, Rec me, String id) {
        if (id == null) {
            return null;
        }
        Rec comp = c.seed.find("companies", "id", me.s("companyId"));
        if (comp != null) {
            for (Rec p : comp.list("projects")) {
                if (id.equals(p.s("id"))) {
                    return p.s("mc", p.s("name", id));
                }
            }
        }
        return id;
    }

    /** True when a reimbursement that still stands has a line of this document. */
    static boolean reimbursed(Store store, String no) {
        for (Store.Order r : store.orders(o -> Kind.REIMBURSE.type.equals(o.type) && !o.closed())) {
            for (Rec line : doc(r).list("bxmxjh")) {
                if (no.equals(line.s("ywdh")) || no.equals(line.s("sqdh"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The reimbursable orders of an application: one per planned cost (traffic, lodging, other,
     * allowance) with its date and budget, grouped by city and date; an application without plans
     * gives one line for its whole budget.
     */
    static Map<String, Map<String, List<Rec>>> applicationOrders(Store.Order o) {
        Rec d = doc(o);
        Map<String, Map<String, List<Rec>>> cities = new LinkedHashMap<>();
        String dest = d.s("mdd", "");
        if (dest.contains(",")) {
            dest = dest.substring(0, dest.indexOf(','));
        }
        int n = 0;
        for (Rec t : d.list("xcjh")) {
            for (Rec p : t.list("jtxcjh")) {
                String type = "2".equals(p.s("jtcplx")) ? "06001" : ("3".equals(p.s("jtcplx")) ? "10001" : "01001");
                String route = p.blank("xccfd") ? p.s("jtcplxmc", "交通") : p.s("xccfd") + "-" + p.s("xcddd", "");
                addLine(cities, p.s("xcddd", dest), p.s("cfrq", t.s("xcrq")), o.no, o.no + "-" + (++n), type, route, p.s("xxfyhj"));
            }
            for (Rec p : t.list("zsxcjh")) {
                String text = (p.s("jdmc", "").isEmpty() ? "住宿" : p.s("jdmc")) + " " + p.s("fjs", "1") + "间";
                addLine(cities, p.s("xccfd", dest), p.s("cfrq", t.s("xcrq")), o.no, o.no + "-" + (++n), "03001", text, p.s("xxfyhj"));
            }
            for (Rec p : t.list("qtxcjh")) {
                double sum = parse(p.s("qtfyhj")) + parse(p.s("xxfyhj"));
                addLine(cities, dest, p.s("cfrq", t.s("xcrq")), o.no, o.no + "-" + (++n), "00001", p.s("qtfymc", "其他费用"), Util.money(sum));
            }
            for (Rec p : t.list("zdfjh")) {
                addLine(cities, dest, p.s("cfrq", t.s("xcrq")), o.no, o.no + "-" + (++n), "00001", "出差补助", p.s("zdfhj"));
            }
        }
        if (cities.isEmpty()) {
            addLine(cities, dest, d.s("ccrqs"), o.no, o.no + "-1", Kind.APPLY.ddlx, d.s("clsx", "出差费用"), d.s("fyyshj", "0"));
        }
        return cities;
    }

    static void addLine(Map<String, Map<String, List<Rec>>> cities, String city, String date, String sqdh,
                        String ywdh, String ywlx, String text, String amount) {
        String c = city == null || city.isEmpty() ? "其他" : city;
        String day = date == null ? "" : (date.length() > 10 ? date.substring(0, 10) : date);
        Map<String, List<Rec>> dates = cities.get(c);
        if (dates == null) {
            dates = new java.util.TreeMap<>();
            cities.put(c, dates);
        }
        List<Rec> lines = dates.get(day);
        if (lines == null) {
            lines = new ArrayList<>();
            dates.put(day, lines);
        }
        lines.add(Rec.empty().put("sqdh", sqdh).put("ywdh", ywdh).put("ywlx", ywlx).put("xcxx", text)
                .put("cxrq", day).put("fyje", Util.money(parse(amount))));
    }

    static List<Rec> flatOrders(Map<String, Map<String, List<Rec>>> cities) {
        List<Rec> out = new ArrayList<>();
        for (Map<String, List<Rec>> dates : cities.values()) {
            for (List<Rec> lines : dates.values()) {
                out.addAll(lines);
            }
        }
        return out;
    }

    /** getExpenseAccountCcsqd: the reimbursable orders of an approved application, by city and date. */
    private Object applyOrders(Call c) {
        Rec me = employee(c);
        Store.Order o = visibleDocument(c, me, Kind.APPLY, c.req.s("sqdh"));
        if (!"3".equals(docState(o))) {
            throw new Fail("出差申请单尚未审批通过，不能报销");
        }
        Ans a = Ans.ok().list("cityjh");
        for (Map.Entry<String, Map<String, List<Rec>>> city : applicationOrders(o).entrySet()) {
            Rec cityRec = Rec.empty().put("citymc", city.getKey());
            double all = 0;
            List<Rec> dates = new ArrayList<>();
            for (Map.Entry<String, List<Rec>> day : city.getValue().entrySet()) {
                for (Rec line : day.getValue()) {
                    all += parse(line.s("fyje"));
                }
                dates.add(Rec.empty().put("cxrq", day.getKey()).put("ddjh", day.getValue()));
            }
            cityRec.put("allprice", Util.money(all));
            cityRec.put("selectprice", "0");
            cityRec.put("sjrqjh", dates);
            a.add("cityjh", cityRec);
        }
        return a;
    }

    /**
     * updatedjzt: the sender stops the approval of a document waiting for it (djlx 99001 / 99003 /
     * 99004, number djbh); it can then be changed and sent again.
     */
    private Object stopApproval(Call c) {
        Rec me = employee(c);
        Kind kind = Kind.byDdlx(c.req.s("djlx", ""));
        if (kind == null) {
            throw new Fail("不支持的单据类型: " + c.req.s("djlx"));
        }
        Store.Order o = ownDocument(c, me, kind, c.req.s("djbh"));
        synchronized (o) {
            if (!"1".equals(approvalState(o))) {
                throw new Fail("该单据不在审批中，不能中止审批");
            }
            o.fields().put("spzt", "4");
        }
        return Ans.ok();
    }

    // ================================================================ borrow slips

    /** getAdvanceRequestList: TravelAndApprovalBorrowListRequest -> TravelAndApprovalBorrowListResponse. */
    private Object borrowList(Call c) {
        Rec me = employee(c);
        List<Store.Order> docs = listDocuments(c, me, Kind.BORROW);
        docs.removeIf(o -> !c.req.blank("djzt") && !c.req.s("djzt").equals(docState(o)));
        Ans a = Ans.ok().list("jzdjh");
        a.put("sjzts", String.valueOf(docs.size()));
        for (Store.Order o : Util.page(docs, start(c), count(c))) {
            Rec d = doc(o);
            String djzt = docState(o);
            a.add("jzdjh", Rec.empty()
                    .put("jzid", o.no)
                    .put("jzsm", d.s("jzsm", ""))
                    .put("jkrxm", name(c.store, d.s("jkr", o.owner)))
                    .put("sqsj", o.created.substring(0, 10))
                    .put("djzt", djzt)
                    .put("djztzw", docStateName(djzt))
                    .put("jzje", d.s("jkje", "0"))
                    .put("sfksc", me.s("id").equals(o.owner) && editable(o) ? "1" : "0"));
        }
        return a;
    }

    /**
     * modifyAdvanceRequest: czlx "I" adds a borrow slip (for an approved own application when
     * sqdh is given, not above its budget), "U" changes it, "D" deletes it. Answers jzid.
     */
    private Object modifyBorrow(Call c) {
        Rec me = employee(c);
        String czlx = c.req.s("czlx", "I");
        if ("D".equals(czlx)) {
            Store.Order o = ownDocument(c, me, Kind.BORROW, c.req.s("jzid"));
            if (!editable(o)) {
                throw new Fail("审批中或已审批的借支单不能删除");
            }
            o.close();
            return Ans.ok().put("jzid", o.no);
        }
        double amount = parse(c.req.s("jkje"));
        if (amount <= 0) {
            throw new Fail("请填写借款金额");
        }
        if (c.req.blank("jzsm")) {
            throw new Fail("请填写借支说明");
        }
        String sqdh = c.req.s("sqdh");
        if (sqdh != null && !sqdh.trim().isEmpty()) {
            Store.Order apply = ownDocument(c, me, Kind.APPLY, sqdh);
            if (!"3".equals(docState(apply))) {
                throw new Fail("出差申请单尚未审批通过，不能借支");
            }
            if (amount > parse(doc(apply).s("fyyshj"))) {
                throw new Fail("借款金额不能超过出差预算");
            }
        }
        Store.Order o;
        if ("U".equals(czlx)) {
            o = ownDocument(c, me, Kind.BORROW, c.req.s("jzid"));
            if (!editable(o)) {
                throw new Fail("审批中或已审批的借支单不能修改");
            }
        } else {
            o = c.store.newOrder(Kind.BORROW.type, Kind.BORROW.prefix, me.s("id"), "B2G");
        }
        Rec d = Rec.empty()
                .put("jkje", Util.money(amount))
                .put("jkr", c.req.blank("jkr") ? me.s("id") : c.req.s("jkr"))
                .put("jzsm", c.req.s("jzsm"))
                .put("clsx", c.req.s("clsx"))
                .put("sqdh", sqdh);
        o.amount(amount);
        setDoc(o, d, Kind.BORROW, "借支：" + c.req.s("jzsm"));
        return Ans.ok().put("jzid", o.no);
    }

    /** getAdvanceRequestDetail: TravelAndApprovalBorrowDetailRequest -> TravelAndApprovalBorrowDetailResponse. */
    private Object borrowDetail(Call c) {
        Rec me = employee(c);
        Store.Order o = visibleDocument(c, me, Kind.BORROW, c.req.s("jzid"));
        Rec d = doc(o);
        boolean owner = me.s("id").equals(o.owner);
        String djzt = docState(o);
        Ans a = Ans.ok()
                .put("jzid", o.no)
                .put("sqdh", d.s("sqdh"))
                .put("clsx", d.s("clsx"))
                .put("jkje", d.s("jkje"))
                .put("jkr", d.s("jkr"))
                .put("jkrxm", name(c.store, d.s("jkr", o.owner)))
                .put("jzsm", d.s("jzsm"))
                .put("spzt", djzt)
                .put("djztzw", docStateName(djzt))
                .put("sfkxg", owner && editable(o) ? "1" : "0")
                .put("sfkss", owner && editable(o) ? "1" : "0")
                .put("sfkzz", owner && "1".equals(djzt) ? "1" : "0")
                .put("sfyfk", "0");
        String sqdh = d.s("sqdh");
        if (sqdh != null && c.store.order(sqdh) != null) {
            a.put("fyys", doc(c.store.order(sqdh)).s("fyyshj"));
        }
        return a;
    }

    /**
     * bxjztzlb: the member's borrow slips and reimbursements of a year (nyear, default this year)
     * that were approved: counts, totals and the entries by date.
     */
    private Object borrowReimburseSummary(Call c) {
        Rec me = employee(c);
        String year = c.req.s("nyear", Util.today().substring(0, 4));
        int jzds = 0;
        int bxds = 0;
        double jzze = 0;
        double bxze = 0;
        Ans a = Ans.ok().list("jzbxjh");
        for (Store.Order o : c.store.orders(x -> me.s("id").equals(x.owner) && !x.closed()
                && (Kind.BORROW.type.equals(x.type) || Kind.REIMBURSE.type.equals(x.type)))) {
            if (!o.created.startsWith(year) || !"3".equals(docState(o))) {
                continue;
            }
            boolean borrow = Kind.BORROW.type.equals(o.type);
            if (borrow) {
                jzds++;
                jzze += o.amount();
            } else {
                bxds++;
                bxze += o.amount();
            }
            a.add("jzbxjh", Rec.empty()
                    .put("djlx", borrow ? Kind.BORROW.ddlx : Kind.REIMBURSE.ddlx)
                    .put("rq", o.created.substring(0, 10))
                    .put("jine", Util.money(o.amount()))
                    .put("fkzt", "0"));
        }
        return a.put("jzds", String.valueOf(jzds)).put("jzze", Util.money(jzze))
                .put("bxds", String.valueOf(bxds)).put("bxze", Util.money(bxze));
    }

    // ================================================================ reimbursements

    /** getExpenseAccountList: TravelAndApprovalReimbursementListRequest -> ...ReimbursementListResponse. */
    private Object reimburseList(Call c) {
        Rec me = employee(c);
        List<Store.Order> docs = listDocuments(c, me, Kind.REIMBURSE);
        // 筛选: state djzt, the cost centre cbzx of the employee who claims
        docs.removeIf(o -> !c.req.blank("djzt") && !c.req.s("djzt").equals(docState(o))
                || !c.req.blank("cbzx") && (c.store.member(o.owner) == null || !c.req.s("cbzx").equals(c.store.member(o.owner).s("cbzxid"))));
        Ans a = Ans.ok().list("bxdjh");
        a.put("sjzts", String.valueOf(docs.size()));
        for (Store.Order o : Util.page(docs, start(c), count(c))) {
            Rec d = doc(o);
            Rec owner = c.store.member(o.owner);
            String djzt = docState(o);
            a.add("bxdjh", Rec.empty()
                    .put("bxdbh", o.no)
                    .put("cxrmc", owner == null ? "" : owner.s("xm"))
                    .put("bmmc", owner == null ? "" : owner.s("bmmc", ""))
                    .put("sqrq", o.created)
                    .put("zfy", d.s("zfy", "0"))
                    .put("bxje", d.s("sqbxzje", "0"))
                    .put("djzt", djzt)
                    .put("djztmc", docStateName(djzt))
                    .put("sfksc", me.s("id").equals(o.owner) && editable(o) ? "1" : "0"));
        }
        return a;
    }

    /**
     * modifyExpenseAccount: czlx "I" adds a reimbursement, "U" changes bxdh, "D" deletes it. A
     * line may not ask for more than its cost, and an order already reimbursed elsewhere is
     * refused. Answers the number (bxdbh).
     */
    private Object modifyReimburse(Call c) {
        Rec me = employee(c);
        String czlx = c.req.s("czlx", "I");
        if ("D".equals(czlx)) {
            Store.Order o = ownDocument(c, me, Kind.REIMBURSE, c.req.s("bxdh"));
            if (!editable(o)) {
                throw new Fail("审批中或已审批的报销单不能删除");
            }
            o.close();
            return Ans.ok().put("bxdbh", o.no);
        }
        List<Rec> lines = c.req.list("bxmxjh");
        if (lines.isEmpty()) {
            throw new Fail("还未添加任何报销明细！");
        }
        Store.Order o = null;
        if ("U".equals(czlx)) {
            o = ownDocument(c, me, Kind.REIMBURSE, c.req.s("bxdh"));
            if (!editable(o)) {
                throw new Fail("审批中或已审批的报销单不能修改");
            }
        }
        final String self = o == null ? null : o.no;
        double requested = 0;
        double cost = 0;
        for (Rec line : lines) {
            double fyje = parse(line.s("fyje"));
            double bxje = parse(line.s("bxje"));
            if (bxje > fyje + 1e-9) {
                throw new Fail("报销金额不能超过费用金额: " + line.s("xcxx", ""));
            }
            String ywdh = line.s("ywdh");
            if (ywdh != null) {
                for (Store.Order other : c.store.orders(x -> Kind.REIMBURSE.type.equals(x.type) && !x.closed() && !x.no.equals(self))) {
                    for (Rec l : doc(other).list("bxmxjh")) {
                        if (ywdh.equals(l.s("ywdh")) && sameLine(line, l)) {
                            throw new Fail("该单据已报销: " + ywdh);
                        }
                    }
                }
            }
            requested += bxje;
            cost += fyje;
        }
        if (o == null) {
            o = c.store.newOrder(Kind.REIMBURSE.type, Kind.REIMBURSE.prefix, me.s("id"), "B2G");
        }
        Rec d = Rec.empty()
                .put("zfy", Util.money(cost))
                .put("sqbxzje", Util.money(requested))
                .put("bxbtjh", c.req.list("bxbtjh"))
                .put("bxmxjh", lines);
        o.amount(requested);
        setDoc(o, d, Kind.REIMBURSE, "报销：¥" + Util.money(requested));
        return Ans.ok().put("bxdbh", o.no);
    }

    /** Lines of an application (same ywdh) differ by their trip text and date. */
    static boolean sameLine(Rec a, Rec b) {
        return a.s("xcxx", "").equals(b.s("xcxx", "")) && a.s("fyfsrq", "").equals(b.s("fyfsrq", ""));
    }

    /** getExpenseAccountDetail: TravelAndReimbursementDetailRequest -> TravelAndApprovalReimbursementResponse. */
    private Object reimburseDetail(Call c) {
        Rec me = employee(c);
        Store.Order o = visibleDocument(c, me, Kind.REIMBURSE, c.req.s("bxdh"));
        Rec d = doc(o);
        Rec owner = c.store.member(o.owner);
        boolean isOwner = me.s("id").equals(o.owner);
        String djzt = docState(o);
        return Ans.ok()
                .put("cxrxm", owner == null ? "" : owner.s("xm"))
                .put("bmmc", owner == null ? "" : owner.s("bmmc", ""))
                .put("djztmc", docStateName(djzt))
                .put("spztmc", docStateName(djzt))
                .put("sfkss", isOwner && editable(o) ? "1" : "0")
                .put("sfkxg", isOwner && editable(o) ? "1" : "0")
                .put("sfkzz", isOwner && "1".equals(djzt) ? "1" : "0")
                .put("bxbtjh", d.list("bxbtjh"))
                .put("bxmxjh", d.list("bxmxjh"));
    }

    /**
     * uploadPhoto (B2G: the reimbursement's invoice pictures, tplb "2", and the member's avatar,
     * tplb "1"): stores nothing but answers one address per picture (wjjh), in upload order, under
     * the server's files folder.
     */
    private Object uploadPhoto(Call c) {
        Rec me = employee(c);
        List<Rec> files = c.req.list("wjjh");
        if (files.isEmpty()) {
            throw new Fail("没有要上传的图片");
        }
        Ans a = Ans.ok().list("tpdzjh");
        int n = 0;
        for (Rec f : files) {
            if (f.blank("tpsj")) {
                throw new Fail("图片内容为空");
            }
            n++;
            String ext = f.s("tphz", "png").replaceAll("[^A-Za-z0-9]", "");
            a.add("tpdzjh", Rec.empty().put("tpdz", c.baseUrl() + "/files/upload/" + me.s("id") + "_" + System.nanoTime() + "_" + n
                    + "." + (ext.isEmpty() ? "png" : ext)));
        }
        return a;
    }

    /**
     * getExpenseAccountOrder: what the member can reimburse between rqq and rqz (by travel date, or
     * with rqlx "2" by the day an application was written),
     * of the type ddlx: "99001" approved travel applications with their orders, "99003" approved
     * borrow slips, "00001" supplementary cost sheets, a product code (01001 flights, 03001
     * hotels, 06001 trains, ...) the member's orders of that product; no type: the member's
     * orders and cost sheets. Orders already in a reimbursement are left out (applications are
     * marked 已报销).
     */
    private Object reimbursable(Call c) {
        Rec me = employee(c);
        String ddlx = c.req.s("ddlx", "");
        String from = c.req.s("rqq");
        String to = c.req.s("rqz");
        List<Rec> rows = new ArrayList<>();
        String id = me.s("id");
        if ("99001".equals(ddlx)) {
            for (Store.Order o : c.store.orders(x -> Kind.APPLY.type.equals(x.type) && id.equals(x.owner) && !x.closed())) {
                if (!"3".equals(docState(o))) {
                    continue;
                }
                Rec d = doc(o);
                double borrowed = 0;
                for (Store.Order b : c.store.orders(x -> Kind.BORROW.type.equals(x.type) && !x.closed())) {
                    if (o.no.equals(doc(b).s("sqdh")) && "3".equals(docState(b))) {
                        borrowed += b.amount();
                    }
                }
                List<Rec> orders = flatOrders(applicationOrders(o));
                double total = 0;
                for (Rec line : orders) {
                    total += parse(line.s("fyje"));
                }
                rows.add(Rec.empty().put("ddbh", o.no).put("ddlx", "99001").put("ywlx", "99001")
                        .put("ccsy", d.s("clsx")).put("ccry", travellerNames(d))
                        .put("cxrq", d.s("ccrqs")).put("ccrqz", d.s("ccrqz"))
                        .put("fyys", d.s("fyyshj", "0")).put("jzje", Util.money(borrowed)).put("ccbz", "0")
                        .put("xcxx", d.s("cfd", "") + "-" + d.s("mdd", "")).put("cxms", d.s("clsx"))
                        .put("cxr", travellerNames(d)).put("pj", Util.money(total))
                        .put("bxzt", reimbursed(c.store, o.no) ? "已报销" : "未报销")
                        .put("sqrq", o.created.substring(0, 10))
                        .put("sqddjh", orders));
            }
        } else {
            if (ddlx.isEmpty() || "99003".equals(ddlx)) {
                for (Store.Order o : c.store.orders(x -> Kind.BORROW.type.equals(x.type) && id.equals(x.owner) && !x.closed())) {
                    if (!"3".equals(docState(o)) || reimbursed(c.store, o.no)) {
                        continue;
                    }
                    Rec d = doc(o);
                    rows.add(Rec.empty().put("ddbh", o.no).put("ddlx", "99003").put("ywlx", "99003")
                            .put("cxms", d.s("jzsm")).put("xcxx", d.s("jzsm")).put("cxr", me.s("xm"))
                            .put("cxrq", o.created.substring(0, 10)).put("pj", d.s("jkje")));
                }
            }
            if (ddlx.isEmpty() || "00001".equals(ddlx)) {
                for (Store.Order o : c.store.orders(x -> Kind.SUPPLY.type.equals(x.type) && id.equals(x.owner) && !x.closed())) {
                    if (reimbursed(c.store, o.no)) {
                        continue;
                    }
                    Rec d = doc(o);
                    rows.add(Rec.empty().put("ddbh", o.no).put("ddlx", "00001").put("ywlx", "00001")
                            .put("cxms", d.s("xflxmc")).put("xcxx", d.s("xflxmc")).put("cfzd", d.s("fws"))
                            .put("cxr", me.s("xm")).put("cxrq", d.s("fyfssj")).put("pj", d.s("fyfsje")));
                }
            }
            if (!"99003".equals(ddlx) && !"00001".equals(ddlx)) {
                for (Store.Order o : c.store.orders(x -> id.equals(x.owner) && !x.closed() && !x.type.startsWith("approval-"))) {
                    if (reimbursed(c.store, o.no)) {
                        continue;
                    }
                    for (Rec leg : o.trips()) {
                        String xclx = leg.s("xclx", "");
                        String legType = xclx.length() >= 2 ? xclx.substring(0, 2) + "001" : "";
                        if (!ddlx.isEmpty() && !ddlx.equals(legType)) {
                            continue;
                        }
                        String route = leg.blank("cfcs") ? leg.s("xcbt", "") : leg.s("cfcs") + "-" + leg.s("ddcs", "");
                        rows.add(Rec.empty().put("ddbh", o.no).put("ddlx", legType).put("ywlx", legType)
                                .put("cfd", leg.s("cfcs")).put("ddd", leg.s("ddcs")).put("cxms", leg.s("xcbt", route))
                                .put("xcxx", route).put("cxr", me.s("xm")).put("cxrq", leg.s("xcrq"))
                                .put("pj", leg.blank("cpjg") ? Util.money(o.amount()) : leg.s("cpjg")));
                        break;
                    }
                }
            }
        }
        // rqlx "2" filters by the day the document was written (sqrq, applications), otherwise by
        // the travel or cost date (cxrq).
        final boolean byApplyDate = "2".equals(c.req.s("rqlx"));
        List<Rec> inRange = new ArrayList<>();
        for (Rec r : rows) {
            String day = byApplyDate && !r.blank("sqrq") ? r.s("sqrq") : r.s("cxrq", "");
            day = day.length() > 10 ? day.substring(0, 10) : day;
            if ((from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0)
                    && r.matches(c.req.s("cxr"), "cxr")) {
                inRange.add(r);
            }
        }
        Ans a = Ans.ok().list("ddjh");
        a.put("sjzts", String.valueOf(inRange.size()));
        for (Rec r : Util.page(inRange, start(c), count(c))) {
            a.add("ddjh", r);
        }
        return a;
    }

    // ================================================================ supplementary cost sheets

    /** collectionCostList: TravelAndApprovalSupplyListRequest -> TravelAndApprovalSupplyListResponse. */
    private Object supplyList(Call c) {
        Rec me = employee(c);
        List<Store.Order> docs = c.store.orders(o -> Kind.SUPPLY.type.equals(o.type) && me.s("id").equals(o.owner) && !o.closed()
                && doc(o).eqOrBlank("xflx", c.req.s("xflx")));
        Ans a = Ans.ok().list("bldjh");
        a.put("sjzts", String.valueOf(docs.size()));
        for (Store.Order o : Util.page(docs, start(c), count(c))) {
            Rec d = doc(o);
            a.add("bldjh", Rec.empty().put("bldh", o.no).put("xflx", d.s("xflx")).put("xflxmc", d.s("xflxmc"))
                    .put("fyfsje", d.s("fyfsje")).put("fws", d.s("fws", "")).put("fyfssj", d.s("fyfssj")).put("bz", d.s("bz", "")));
        }
        return a;
    }

    /** collectionCost: TravelAndApprovalAddSupplyRequest -> TravelAndApprovalAddSupplyResponse. */
    private Object addSupply(Call c) {
        Rec me = employee(c);
        String xflx = c.req.s("xflx");
        if (xflx == null || xflx.trim().isEmpty()) {
            throw new Fail("请选择消费类型");
        }
        String name = baseName(c, "312011604", xflx);
        if (name == null || name.equals(xflx)) {
            throw new Fail("未知消费类型: " + xflx);
        }
        String date = c.req.s("fyfssj");
        if (Util.parseDate(date) == null) {
            throw new Fail("请选择费用发生日期");
        }
        if (date.substring(0, 10).compareTo(Util.today()) > 0) {
            throw new Fail("费用发生日期不能晚于今天");
        }
        double amount = parse(c.req.s("fyfsje"));
        if (amount <= 0) {
            throw new Fail("费用金额须大于0");
        }
        Store.Order o = c.store.newOrder(Kind.SUPPLY.type, Kind.SUPPLY.prefix, me.s("id"), "B2G");
        o.amount(amount);
        Rec d = Rec.empty().put("xflx", xflx).put("xflxmc", name).put("fyfssj", date.substring(0, 10))
                .put("fyfsje", Util.money(amount)).put("fws", c.req.s("fws", "")).put("bz", c.req.s("bz", ""));
        setDoc(o, d, Kind.SUPPLY, "费用补录：" + name);
        return Ans.ok().put("bldh", o.no);
    }

    // ================================================================ approval lists

    /**
     * approvalList: spzt "1" orders (of any module) waiting for the member's approval, "2" orders
     * the member has decided, "3" the member's own orders sent for approval; newest first.
     */
    private Object approvalList(Call c) {
        Rec me = employee(c);
        String spzt = c.req.s("spzt", "1");
        String id = me.s("id");
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : c.store.orders(x -> !x.closed())) {
            Rec f;
            synchronized (o) {
                f = o.fields().copy();
            }
            String state = f.s("spzt", "0");
            if ("0".equals(state)) {
                continue;
            }
            boolean hit;
            if ("1".equals(spzt)) {
                hit = "1".equals(state) && id.equals(f.s("spr"));
            } else if ("2".equals(spzt)) {
                hit = false;
                for (Rec r : f.list("spjl")) {
                    if (id.equals(r.s("spr"))) {
                        hit = true;
                    }
                }
            } else {
                hit = id.equals(o.owner);
            }
            if (hit && f.eqOrBlank("ddlx", c.req.s("ddlx"))) {
                found.add(o);
            }
        }
        Ans a = Ans.ok().list("ddjh");
        a.put("totalcount", String.valueOf(found.size()));
        for (Store.Order o : Util.page(found, start(c), count(c))) {
            Rec f;
            synchronized (o) {
                f = o.fields().copy();
            }
            a.add("ddjh", Rec.empty()
                    .put("ddbh", o.no)
                    .put("ddlx", f.s("ddlx", ""))
                    .put("xcms", f.s("xcms", o.no))
                    .put("ssr", f.s("ssr", name(c.store, o.owner)))
                    .put("sstime", f.s("sssj", o.created))
                    .put("bpmsprid", f.s("bpmid", o.no)));
        }
        return a;
    }

    // ================================================================ standards and flows

    /** BZGZ: the company's subsidy standards (seed "subsidyStandards"), one tab per travel type. */
    private Object subsidyStandards(Call c) {
        Rec me = employee(c);
        Ans a = Ans.ok().list("clbzjh");
        for (Rec s : c.seed.list("subsidyStandards")) {
            if (s.eqOrBlank("companyId", me.s("companyId")) || s.blank("companyId")) {
                a.add("clbzjh", Rec.empty().put("cllx", s.s("cllx")).put("bzjh", s.list("bzjh")));
            }
        }
        return a;
    }

    /** SPLC: the company's approval flows (seed "approvalFlows"). */
    private Object approvalFlows(Call c) {
        Rec me = employee(c);
        Ans a = Ans.ok().list("lcjh");
        for (Rec s : c.seed.list("approvalFlows")) {
            if (s.blank("companyId") || s.eqOrBlank("companyId", me.s("companyId"))) {
                a.add("lcjh", Rec.empty().put("lcmc", s.s("lcmc")).put("djlxmc", s.s("djlxmc")).put("jdjh", s.strings("jdjh")));
            }
        }
        return a;
    }
}
