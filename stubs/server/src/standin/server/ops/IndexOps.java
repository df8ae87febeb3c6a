package standin.server.ops;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;
import standin.server.Util;

/**
 * Operations of the index module (home screens, member centre: messages, favourites, subscriptions,
 * wallet, rewards, suggestions, notices, travel standards, agreement products, yearly spending)
 * and the app's version check.
 * <p>
 * What a member keeps (messages, favourites, subscriptions, suggestions, wallet records, rewards)
 * lives in the member's Store record, started from the seed's {@code memberData} entry of that
 * member (data/index.json, data/member.json) on first use: see {@link #coll}.
 */
public class IndexOps implements Ops {
    private static final AtomicInteger SEQ = new AtomicInteger(1000);

    /** Order types of the product modules → product code and name (first orders only). */
    private static final String[][] PRODUCTS = {
            {"iflight", "0200", "国际机票"}, {"flight", "0100", "国内机票"}, {"hotel", "0300", "酒店"},
            {"airport", "0500", "机场服务"}, {"train", "0600", "火车票"}, {"travel", "0700", "旅游"},
            {"ticket", "0800", "门票"}, {"scenery", "0800", "门票"}, {"visa", "0900", "签证"}, {"car", "1000", "用车"}};

    @Override
    public void register(Registry r) {
        r.on(this::yearConsumeCount, "COMM_B2G_yearConsumeCount");
        r.on(this::messageType, "COMM_B2C_messageType", "COMM_B2G_messageType");
        r.on(this::messageSearch, "COMM_B2C_messageSearch", "COMM_B2G_messageSearch");
        r.on(this::collections, "COMM_B2C_getCollections", "COMM_B2G_getCollections");
        r.on(this::collect, "COMM_B2C_collectProduct", "COMM_B2G_collectProduct");
        r.on(this::subscribeSearch, "COMM_B2C_subscribeSearch", "COMM_B2G_subscribeSearch");
        r.on(this::createSubscribe, "COMM_B2C_createSubscribe", "COMM_B2G_createSubscribe");
        r.on(this::editSubscribe, "COMM_B2C_editSubscribe", "COMM_B2G_editSubscribe");
        r.on(this::deleteSubscribe, "COMM_B2C_deleteSubscribe", "COMM_B2G_deleteSubscribe");
        r.on(this::paraComps, "COMM_B2C_getParaComps", "COMM_B2G_getParaComps");
        r.on(this::preDepositBill, "COMM_B2C_preDepositBill", "COMM_B2G_preDepositBill");
        r.on(this::rechargeRecord, "COMM_B2C_rechargeRecord", "COMM_B2G_rechargeRecord");
        r.on(this::cashRegister, "COMM_B2C_cashRegister", "COMM_B2G_cashRegister");
        r.on(this::rewardList, "COMM_B2C_rewardList", "COMM_B2G_rewardList");
        r.on(this::attentionList, "COMM_B2C_attentionList", "COMM_B2G_attentionList");
        r.on(this::memberAdvise, "COMM_B2C_memberAdvise", "COMM_B2G_memberAdvise");
        r.on(this::adviseList, "COMM_B2C_getAdviseList", "COMM_B2G_getAdviseList");
        r.on(this::noticeList, "COMM_B2C_getNoticeList", "COMM_B2G_getNoticeList");
        r.on(this::noticeDetail, "COMM_B2C_getNoticeDetail", "COMM_B2G_getNoticeDetail");
        r.on(this::travelStands, "COMM_B2G_getTravelStandsMs");
        r.on(this::borrowNote, "COMM_B2G_getbxjzsm");
        r.on(this::agreementProducts, "COMM_B2G_XYCP");
        r.onPath("/customer/download/checkVersion", this::checkVersion);
    }

    // ------------------------------------------------------------------------- member data

    /**
     * The member's live list {@code key} (kept in the member's Store record as "_key"), started
     * from the seed's memberData entry of the member. Change the records inside
     * synchronized(c.store).
     */
    static List<Rec> coll(Call c, Rec m, String key) {
        synchronized (c.store) {
            JsonArray a = array(c, m, key);
            List<Rec> out = new ArrayList<>();
            for (JsonElement e : a) {
                out.add(new Rec(e.getAsJsonObject()));
            }
            return out;
        }
    }

    /** Adds a record to the member's list {@code key} (at the front: newest first); returns the live record. */
    static Rec addTo(Call c, Rec m, String key, Rec item) {
        synchronized (c.store) {
            JsonArray a = array(c, m, key);
            JsonArray n = new JsonArray();
            JsonObject o = item.json().deepCopy();
            n.add(o);
            for (JsonElement e : a) {
                n.add(e);
            }
            m.json().add("_" + key, n);
            return new Rec(o);
        }
    }

    /** Removes the records of the member's list {@code key} whose field equals value; true when one went. */
    static boolean removeFrom(Call c, Rec m, String key, String field, String value) {
        synchronized (c.store) {
            JsonArray a = array(c, m, key);
            JsonArray n = new JsonArray();
            boolean removed = false;
            for (JsonElement e : a) {
                Rec r = new Rec(e.getAsJsonObject());
                if (value != null && value.equals(r.s(field))) {
                    removed = true;
                } else {
                    n.add(e);
                }
            }
            m.json().add("_" + key, n);
            return removed;
        }
    }

    /** Removes the records of the member's list {@code key} the predicate accepts; how many went. */
    static int removeIf(Call c, Rec m, String key, java.util.function.Predicate<Rec> p) {
        synchronized (c.store) {
            JsonArray a = array(c, m, key);
            JsonArray n = new JsonArray();
            int removed = 0;
            for (JsonElement e : a) {
                if (p.test(new Rec(e.getAsJsonObject()))) {
                    removed++;
                } else {
                    n.add(e);
                }
            }
            m.json().add("_" + key, n);
            return removed;
        }
    }

    /** The record of the member's list {@code key} whose field equals value; null when none. */
    static Rec findIn(Call c, Rec m, String key, String field, String value) {
        for (Rec r : coll(c, m, key)) {
            if (value != null && value.equals(r.s(field))) {
                return r;
            }
        }
        return null;
    }

    private static JsonArray array(Call c, Rec m, String key) {
        JsonObject o = m.json();
        String k = "_" + key;
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            JsonArray a = new JsonArray();
            Rec extra = c.seed.find("memberData", "member", m.s("id"));
            if (extra != null) {
                for (Rec r : extra.list(key)) {
                    a.add(dated(r).json());
                }
            }
            o.add(k, a);
        }
        return o.getAsJsonArray(k);
    }

    /**
     * A copy of a seed record placed in time: with "daysAgo" n, every text field holding
     * "{date}" gets the date n days before today (so "{date} 09:30:00" is a time of that day).
     */
    static Rec dated(Rec seed) {
        Rec r = seed.copy();
        if (r.has("daysAgo")) {
            String date = Util.addDays(Util.today(), -r.i("daysAgo"));
            for (Map.Entry<String, JsonElement> e : seed.json().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().contains("{date}")) {
                    r.put(e.getKey(), v.getAsString().replace("{date}", date));
                }
            }
            r.json().remove("daysAgo");
        }
        return r;
    }

    /** A new id for a member's record: prefix + a number unique for the server's life. */
    static String newId(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /** The day part (yyyy-MM-dd) of a time. */
    static String day(String time) {
        return time == null ? "" : (time.length() > 10 ? time.substring(0, 10) : time);
    }

    /** Sorted newest first by the given time field. */
    static List<Rec> newestFirst(List<Rec> list, final String field) {
        List<Rec> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<Rec>() {
            @Override
            public int compare(Rec a, Rec b) {
                return b.s(field, "").compareTo(a.s(field, ""));
            }
        });
        return out;
    }

    /** Records whose day (of field) lies in ksrq..jsrq (either may be blank). */
    static List<Rec> between(List<Rec> list, String field, String ksrq, String jsrq) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : list) {
            String d = day(r.s(field, ""));
            if (ksrq != null && !ksrq.trim().isEmpty() && d.compareTo(ksrq.trim()) < 0) {
                continue;
            }
            if (jsrq != null && !jsrq.trim().isEmpty() && d.compareTo(jsrq.trim()) > 0) {
                continue;
            }
            out.add(r);
        }
        return out;
    }

    /** The page of start/count (count 20 when the request sends none). */
    static List<Rec> page(Call c, List<Rec> all) {
        return Util.page(all, c.req.i("start"), c.req.i("count", 20));
    }

    private static Rec company(Call c, Rec m) {
        if (m == null || m.blank("companyId")) {
            return Rec.empty();
        }
        Rec comp = c.seed.find("companies", "id", m.s("companyId"));
        return comp == null ? Rec.empty() : comp;
    }

    /** This module's seed data of the member's company (data/index.json companyData); empty when none. */
    private static Rec companyData(Call c, Rec m) {
        Rec d = m == null || m.blank("companyId") ? null : c.seed.find("companyData", "company", m.s("companyId"));
        return d == null ? Rec.empty() : d;
    }

    private static Rec employee(Call c) {
        Rec m = c.member();
        if (!"B2G".equals(m.s("type"))) {
            throw new Fail("请先以企业员工登录");
        }
        return m;
    }

    // ------------------------------------------------------------------------- home

    /** The product code and name of a first order's type; null for other orders. */
    static String[] product(Store.Order o) {
        if (o.parent() != null) {
            return null;
        }
        String t = o.type == null ? "" : o.type.toLowerCase();
        if (t.contains("refund") || t.contains("change") || t.startsWith("approval")) {
            return null;
        }
        for (String[] p : PRODUCTS) {
            if (t.startsWith(p[0])) {
                return p;
            }
        }
        return null;
    }

    /**
     * yearConsumeCount (B2G home, 消费记录): the member's orders of this year that still stand,
     * in all and by product (xfjh: cplx, cpmc, ddsl, xfje).
     */
    private Object yearConsumeCount(Call c) {
        Rec m = employee(c);
        final String id = m.s("id");
        final String year = Util.today().substring(0, 4);
        Map<String, double[]> byCode = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        double total = 0;
        int count = 0;
        for (Store.Order o : c.store.orders(o -> id.equals(o.owner) && !o.closed() && o.created.startsWith(year))) {
            String[] p = product(o);
            if (p == null) {
                continue;
            }
            double[] sum = byCode.get(p[1]);
            if (sum == null) {
                sum = new double[2];
                byCode.put(p[1], sum);
                names.put(p[1], p[2]);
            }
            sum[0]++;
            sum[1] += o.amount();
            total += o.amount();
            count++;
        }
        Ans a = Ans.ok().put("nd", year).put("xfze", Util.money(total)).put("ddzs", count).list("xfjh");
        for (Map.Entry<String, double[]> e : byCode.entrySet()) {
            a.add("xfjh", Rec.empty().put("cplx", e.getKey()).put("cpmc", names.get(e.getKey()))
                    .put("ddsl", (int) e.getValue()[0]).put("xfje", Util.money(e.getValue()[1])));
        }
        return a;
    }

    /**
     * The app's version check (MemberLoginLogic.getUpApkData, the UPDATE_SERVER setting points
     * here): {"result": {sts, bbh, gxsm, qzgx}}; sts "1" when the seed's appVersion is newer than
     * the app's (cxbb).
     */
    private Object checkVersion(Call c) {
        Rec latest = c.seed.rec("appVersion");
        String mine = c.form.get("cxbb");
        JsonObject result = new JsonObject();
        boolean newer = !latest.blank("bbh") && compareVersions(latest.s("bbh"), mine) > 0;
        result.addProperty("sts", newer ? "1" : "0");
        if (newer) {
            result.addProperty("bbh", latest.s("bbh"));
            result.addProperty("gxsm", latest.s("gxsm", ""));
            result.addProperty("qzgx", latest.s("qzgx", "0"));
        }
        return Ans.ok().put("result", result);
    }

    /** Compares dotted versions numerically ("1.10" > "1.9"); a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*$", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    // ------------------------------------------------------------------------- messages

    private static String categoryName(Call c, String lbbh) {
        Rec t = c.seed.find("messageTypes", "lbbh", lbbh);
        return t == null ? "" : t.s("lbmc", "");
    }

    /** messageType: per category (seed messageTypes) the unread count and the newest message. */
    private Object messageType(Call c) {
        Rec m = c.member();
        List<Rec> msgs = newestFirst(coll(c, m, "messages"), "fssj");
        Ans a = Ans.ok().list("xxjh");
        for (Rec t : c.seed.list("messageTypes")) {
            int unread = 0;
            Rec newest = null;
            for (Rec x : msgs) {
                if (t.s("lbbh").equals(x.s("lbbh"))) {
                    if (newest == null) {
                        newest = x;
                    }
                    if (!"1".equals(x.s("sfyd"))) {
                        unread++;
                    }
                }
            }
            Rec out = Rec.empty().put("lbbh", t.s("lbbh")).put("lbmc", t.s("lbmc")).put("wdsl", String.valueOf(unread));
            if (newest != null) {
                out.put("zxxx", newest.s("xxnr", "")).put("zxsj", newest.s("fssj", ""));
            }
            a.add("xxjh", out);
        }
        return a;
    }

    /**
     * messageSearch: one page of the messages of category lbbh, newest first, grouped by day
     * (xxjh: fssj, lbbh, lbmc, xxlxjh); the page's messages count as read from now on.
     */
    private Object messageSearch(Call c) {
        Rec m = c.member();
        String lbbh = c.req.s("lbbh");
        List<Rec> all = new ArrayList<>();
        for (Rec x : newestFirst(coll(c, m, "messages"), "fssj")) {
            if (x.eqOrBlank("lbbh", lbbh)) {
                all.add(x);
            }
        }
        List<Rec> pg = page(c, all);
        Ans a = Ans.ok().put("zts", all.size()).list("xxjh");
        Rec group = null;
        List<Rec> groups = new ArrayList<>();
        synchronized (c.store) {
            for (Rec x : pg) {
                String d = day(x.s("fssj", ""));
                if (group == null || !d.equals(group.s("fssj"))) {
                    group = Rec.empty().put("fssj", d).put("lbbh", x.s("lbbh")).put("lbmc", categoryName(c, x.s("lbbh")));
                    group.json().add("xxlxjh", new JsonArray());
                    groups.add(group);
                }
                Rec out = Rec.empty().put("xxid", x.s("xxid")).put("xxnr", x.s("xxnr", "")).put("sfyd", x.s("sfyd", "0"))
                        .put("xxlxbh", x.s("xxlxbh", "")).put("xxlxmc", x.s("xxlxmc", "")).put("ddbh", x.s("ddbh", ""))
                        .put("xxqd", x.s("xxqd", ""));
                group.json().getAsJsonArray("xxlxjh").add(out.json());
                x.put("sfyd", "1");
            }
        }
        for (Rec g : groups) {
            a.add("xxjh", g);
        }
        return a;
    }

    // ------------------------------------------------------------------------- favourites

    /** getCollections: the member's favourites (cpjh: cplx, cpbh, cpmc, zdj, tbtp), of type cplx when given. */
    private Object collections(Call c) {
        Rec m = c.member();
        List<Rec> all = new ArrayList<>();
        for (Rec f : coll(c, m, "favourites")) {
            if (f.eqOrBlank("cplx", c.req.s("cplx"))) {
                all.add(f);
            }
        }
        Ans a = Ans.ok().put("zts", all.size()).list("cpjh");
        for (Rec f : page(c, all)) {
            a.add("cpjh", f);
        }
        return a;
    }

    /** collectProduct: czlx "A" keeps a product as a favourite, "D" forgets it. */
    private Object collect(Call c) {
        Rec m = c.member();
        String czlx = c.req.s("czlx", "A");
        String cpbh = c.req.s("cpbh", c.req.s("cpid"));
        if (cpbh == null || cpbh.trim().isEmpty()) {
            throw new Fail("请指定产品");
        }
        String cplx = c.req.s("cplx", "");
        if ("D".equals(czlx)) {
            final String code = cpbh;
            final String type = cplx;
            if (removeIf(c, m, "favourites", f -> code.equals(f.s("cpbh")) && f.eqOrBlank("cplx", type)) == 0) {
                throw new Fail("该产品未收藏");
            }
            return Ans.ok();
        }
        if (!"A".equals(czlx)) {
            throw new Fail("未知操作类型: " + czlx);
        }
        if (cplx.isEmpty()) {
            throw new Fail("请指定产品类型");
        }
        for (Rec f : coll(c, m, "favourites")) {
            if (cpbh.equals(f.s("cpbh")) && cplx.equals(f.s("cplx"))) {
                throw new Fail("已收藏该产品");
            }
        }
        addTo(c, m, "favourites", Rec.empty().put("cplx", cplx).put("cpbh", cpbh)
                .put("cpmc", c.req.s("cpmc", "")).put("zdj", c.req.s("zdj", "")).put("tbtp", c.req.s("tbtp", ""))
                .put("scsj", Util.now()));
        return Ans.ok();
    }

    // ------------------------------------------------------------------------- subscriptions

    private static String cityNames(Call c, String codes) {
        StringBuilder sb = new StringBuilder();
        if (codes != null) {
            for (String code : codes.split(",")) {
                if (code.trim().isEmpty()) {
                    continue;
                }
                Rec city = c.seed.city(code.trim());
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(city == null ? code.trim() : city.s("name", code.trim()));
            }
        }
        return sb.toString();
    }

    /** subscribeSearch: the member's subscriptions (dyjh), newest first; sfkdyly "1" while no tour one exists. */
    private Object subscribeSearch(Call c) {
        Rec m = c.member();
        List<Rec> all = coll(c, m, "subscriptions");
        boolean tour = false;
        Ans a = Ans.ok().list("dyjh");
        for (Rec s : all) {
            tour |= "0700".equals(s.s("cplx"));
            a.add("dyjh", s);
        }
        return a.put("sfkdyly", tour ? "0" : "1");
    }

    /** The subscription the request describes, checked; names of cities and themes added. */
    private Rec subscription(Call c, Rec into) {
        String cplx = c.req.s("cplx");
        if ("0100".equals(cplx)) {
            if (c.req.blank("cfcs") || c.req.blank("ddcs")) {
                throw new Fail("请选择出发和到达城市");
            }
            if (c.req.s("cfcs").trim().equalsIgnoreCase(c.req.s("ddcs").trim())) {
                throw new Fail("出发城市与到达城市不能相同");
            }
            String from = c.req.s("qfrs", Util.today());
            String to = c.req.s("qfrz", from);
            if (from.compareTo(to) > 0) {
                throw new Fail("最晚出发日期不能早于最早出发日期");
            }
            String lx = c.req.s("lx", "0");
            if ("0".equals(lx) && c.req.d("jg") <= 0) {
                throw new Fail("请输入价格");
            }
            if ("1".equals(lx) && c.req.blank("zk")) {
                throw new Fail("请选择折扣");
            }
            into.put("cfcs", c.req.s("cfcs").trim()).put("cfcsmc", cityNames(c, c.req.s("cfcs")))
                    .put("ddcs", c.req.s("ddcs").trim()).put("ddcsmc", cityNames(c, c.req.s("ddcs")))
                    .put("qfrs", from).put("qfrz", to).put("lx", lx).put("jg", "0".equals(lx) ? c.req.s("jg").trim() : "")
                    .put("zk", "1".equals(lx) ? c.req.s("zk").trim() : "");
        } else if ("0700".equals(cplx)) {
            if (c.req.blank("xlzt")) {
                throw new Fail("请选择主题");
            }
            if (c.req.blank("ddcs")) {
                throw new Fail("请选择目的地");
            }
            StringBuilder themes = new StringBuilder();
            for (String code : c.req.s("xlzt").split(",")) {
                Rec t = c.seed.find("tripThemes", "ztbh", code.trim());
                if (themes.length() > 0) {
                    themes.append(",");
                }
                themes.append(t == null ? code.trim() : t.s("ztmc", code.trim()));
            }
            into.put("xlzt", c.req.s("xlzt").trim()).put("xlztmc", themes.toString())
                    .put("ddcs", c.req.s("ddcs").trim()).put("ddcsmc", cityNames(c, c.req.s("ddcs")));
        } else {
            throw new Fail("不支持的订阅类型: " + (cplx == null ? "" : cplx));
        }
        if (c.req.blank("tsfs")) {
            throw new Fail("请选择订阅方式");
        }
        return into.put("cplx", cplx).put("tsfs", c.req.s("tsfs").trim());
    }

    private Object createSubscribe(Call c) {
        Rec m = c.member();
        if ("0700".equals(c.req.s("cplx"))) {
            for (Rec s : coll(c, m, "subscriptions")) {
                if ("0700".equals(s.s("cplx"))) {
                    throw new Fail("只可订阅一条旅游消息");
                }
            }
        }
        Rec s = subscription(c, Rec.empty().put("id", newId("DY")));
        addTo(c, m, "subscriptions", s);
        return Ans.ok().put("id", s.s("id"));
    }

    private Object editSubscribe(Call c) {
        Rec m = c.member();
        Rec s = findIn(c, m, "subscriptions", "id", c.req.s("id"));
        if (s == null) {
            throw new Fail("订阅不存在");
        }
        Rec changed = subscription(c, Rec.empty());
        synchronized (c.store) {
            for (Map.Entry<String, JsonElement> e : changed.json().entrySet()) {
                s.json().add(e.getKey(), e.getValue());
            }
        }
        return Ans.ok();
    }

    private Object deleteSubscribe(Call c) {
        Rec m = c.member();
        if (!removeFrom(c, m, "subscriptions", "id", c.req.s("id"))) {
            throw new Fail("订阅不存在");
        }
        return Ans.ok();
    }

    /** getParaComps: the seed's paraComps of the requested kind (csbh), e.g. the discounts offered. */
    private Object paraComps(Call c) {
        Ans a = Ans.ok().list("csjh");
        for (Rec p : c.seed.list("paraComps")) {
            if (p.eqOrBlank("csbh", c.req.s("csbh"))) {
                a.add("csjh", p);
            }
        }
        return a;
    }

    // ------------------------------------------------------------------------- wallet

    /**
     * preDepositBill: the stored-value account's bills of ksrq..jsrq, newest first (zdjh: lx, ms,
     * je, sj, jyzt, zhye, lsh, jyfs): the seed's history and the orders paid from the account.
     * lx "81053405" gives only the spending.
     */
    private Object preDepositBill(Call c) {
        final Rec m = c.member();
        final String id = m.s("id");
        List<Rec> bills = new ArrayList<>(coll(c, m, "depositBills"));
        for (Store.Order o : c.store.orders(o -> id.equals(o.owner) && o.paid() && isPrepaid(o.payChannel()))) {
            bills.add(Rec.empty().put("lx", "2").put("ms", "订单支付 " + o.no).put("je", "-" + Util.money(o.amount()))
                    .put("sj", o.payTime()).put("jyzt", "1").put("lsh", o.no).put("jyfs", "预存款"));
        }
        String lx = c.req.s("lx", "1");
        List<Rec> shown = new ArrayList<>();
        for (Rec b : between(newestFirst(bills, "sj"), "sj", c.req.s("ksrq"), c.req.s("jsrq"))) {
            if ("81053405".equals(lx) && !"2".equals(b.s("lx"))) {
                continue;
            }
            shown.add(b);
        }
        Ans a = Ans.ok().put("zts", shown.size()).list("zdjh");
        for (Rec b : page(c, shown)) {
            a.add("zdjh", b.copy().put("zhye", Util.money(c.store.balance(id, Store.PREPAID))));
        }
        return a;
    }

    private static boolean isPrepaid(String channel) {
        return channel != null && (channel.equals(Store.PREPAID) || channel.contains("1006305"));
    }

    /** rechargeRecord: recharges of ksrq..jsrq, newest first (czjh: czsj, czje, czfs, czzt, lsh, sbyy). */
    private Object rechargeRecord(Call c) {
        Rec m = c.member();
        List<Rec> all = between(newestFirst(coll(c, m, "recharges"), "czsj"), "czsj", c.req.s("ksrq"), c.req.s("jsrq"));
        Ans a = Ans.ok().put("zts", all.size()).list("czjh");
        for (Rec r : page(c, all)) {
            a.add("czjh", r);
        }
        return a;
    }

    /** cashRegister: withdrawals of ksrq..jsrq, newest first (txjh: txsj, txje, txfs, txzt, lsh, sbyy). */
    private Object cashRegister(Call c) {
        Rec m = c.member();
        List<Rec> all = between(newestFirst(coll(c, m, "withdrawals"), "txsj"), "txsj", c.req.s("ksrq"), c.req.s("jsrq"));
        Ans a = Ans.ok().put("zts", all.size()).list("txjh");
        for (Rec r : page(c, all)) {
            a.add("txjh", r);
        }
        return a;
    }

    // ------------------------------------------------------------------------- rewards

    /** rewardList: rewards of type jllx, newest first (jljh), and their total (ljjlje). */
    private Object rewardList(Call c) {
        Rec m = c.member();
        List<Rec> all = new ArrayList<>();
        double sum = 0;
        for (Rec r : newestFirst(coll(c, m, "rewards"), "jlsj")) {
            if (r.eqOrBlank("jllx", c.req.s("jllx"))) {
                all.add(r);
                if (!"2".equals(r.s("jlzt"))) {
                    sum += r.d("jlje");
                }
            }
        }
        Ans a = Ans.ok().put("zts", all.size()).put("ljjlje", Util.money(sum)).list("jljh");
        for (Rec r : page(c, all)) {
            a.add("jljh", r);
        }
        return a;
    }

    /** attentionList: the followers the member's shares brought (gzjh), and what they earned (jlze). */
    private Object attentionList(Call c) {
        Rec m = c.member();
        List<Rec> all = newestFirst(coll(c, m, "followers"), "gzsj");
        double sum = 0;
        for (Rec r : all) {
            sum += r.d("jlje");
        }
        Ans a = Ans.ok().put("zts", all.size()).put("jlze", Util.money(sum)).list("gzjh");
        for (Rec r : page(c, all)) {
            a.add("gzjh", r);
        }
        return a;
    }

    // ------------------------------------------------------------------------- suggestions

    /** memberAdvise: keeps a complaint ("1"), suggestion ("2") or request ("3") of the member. */
    private Object memberAdvise(Call c) {
        Rec m = c.member();
        String lx = c.req.s("lx", "");
        if (!lx.matches("[123]")) {
            throw new Fail("请选择类型");
        }
        if (c.req.blank("tsbt")) {
            throw new Fail("请输入标题");
        }
        if (c.req.blank("tsnr")) {
            throw new Fail("请输入内容");
        }
        if (!Util.isPhone(c.req.s("lxdh"))) {
            throw new Fail("请输入正确的联系电话");
        }
        addTo(c, m, "suggestions", Rec.empty().put("id", newId("TS")).put("lx", lx).put("tsbt", c.req.s("tsbt").trim())
                .put("tsnr", c.req.s("tsnr").trim()).put("lxr", c.req.s("lxr", "")).put("lxdh", c.req.s("lxdh").trim())
                .put("tssj", Util.now()));
        return Ans.ok();
    }

    /** getAdviseList: the member's complaints and suggestions sent from kssj to jssj, newest first (tsjyjh). */
    private Object adviseList(Call c) {
        Rec m = c.member();
        List<Rec> all = between(newestFirst(coll(c, m, "suggestions"), "tssj"), "tssj", c.req.s("kssj"), c.req.s("jssj"));
        Ans a = Ans.ok().put("zts", all.size()).list("tsjyjh");
        for (Rec r : page(c, all)) {
            a.add("tsjyjh", r);
        }
        return a;
    }

    // ------------------------------------------------------------------------- company notices

    private List<Rec> notices(Call c) {
        Rec comp = company(c, employee(c));
        return newestFirst(comp.list("notices"), "fbsj");
    }

    /** getNoticeList: the member's company's notices, newest first (ggjh: bh, lx, bt, nr summary, fbsj). */
    private Object noticeList(Call c) {
        List<Rec> all = notices(c);
        Ans a = Ans.ok().put("zts", all.size()).list("ggjh");
        for (Rec n : page(c, all)) {
            String nr = n.s("nr", "");
            a.add("ggjh", Rec.empty().put("bh", n.s("bh")).put("lx", n.s("lx")).put("bt", n.s("bt"))
                    .put("nr", nr.length() > 40 ? nr.substring(0, 40) + "…" : nr).put("fbsj", n.s("fbsj")));
        }
        return a;
    }

    /** getNoticeDetail: the notice bh of the member's company (bt, nr, fbr, fbsj). */
    private Object noticeDetail(Call c) {
        String bh = c.req.s("bh");
        for (Rec n : notices(c)) {
            if (bh != null && bh.trim().equals(n.s("bh")) && n.eqOrBlank("lx", c.req.s("lx"))) {
                return Ans.ok().put("bt", n.s("bt")).put("nr", n.s("nr", "")).put("fbr", n.s("fbr", "")).put("fbsj", n.s("fbsj", ""));
            }
        }
        throw new Fail("公告不存在: " + (bh == null ? "" : bh));
    }

    // ------------------------------------------------------------------------- 我的差旅

    /**
     * getTravelStandsMs: the company's travel standards by product (clbzmsjh: cplx, clbzsm,
     * clbzms) for the rank ygzj (the member's own rank when not sent).
     */
    private Object travelStands(Call c) {
        Rec m = employee(c);
        Rec comp = companyData(c, m);
        String rank = c.req.s("ygzj", m.s("rank", ""));
        Ans a = Ans.ok().list("clbzmsjh");
        for (Rec s : comp.list("travelStandards")) {
            if (s.eqOrBlank("rank", rank)) {
                a.add("clbzmsjh", Rec.empty().put("cplx", s.s("cplx")).put("clbzsm", s.s("clbzsm", "")).put("clbzms", s.s("clbzms", "")));
            }
        }
        return a;
    }

    /** getbxjzsm: the company's notes on reimbursement (bxsm) and borrowing (jzsm). */
    private Object borrowNote(Call c) {
        Rec notes = companyData(c, employee(c)).r("expenseNotes");
        return Ans.ok().put("bxsm", notes.s("bxsm", "")).put("jzsm", notes.s("jzsm", ""));
    }

    /** XYCP: the company's agreement products of product type cplxid (xycpjh). */
    private Object agreementProducts(Call c) {
        Rec comp = companyData(c, employee(c));
        Ans a = Ans.ok().list("xycpjh");
        String today = Util.today();
        for (Rec x : comp.list("agreements")) {
            if (x.eqOrBlank("cplx", c.req.s("cplxid")) && x.s("jsrq", today).compareTo(today) >= 0) {
                a.add("xycpjh", x);
            }
        }
        return a;
    }
}
