package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the stand-in remembers while it runs (in memory, thread-safe): orders, members (the seed's
 * members and company employees, plus registrations and password changes), account balances and
 * the SMS codes it has sent. Handlers reach it as c.store; tests as server.store().
 */
public final class Store {
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final java.util.Set<String> verified = new java.util.HashSet<>();
    private final AtomicInteger seq = new AtomicInteger();
    private final Random random = new Random();

    public static final String PREPAID = "prepaid";   // 预存款 (stored value), pay code 1006305
    public static final String CREDIT = "credit";     // 信用额度 (credit), pay codes 1006306/1006308

    /**
     * Loads the members: seed "members" (B2C travellers, type B2C) and every company's
     * "employees" (type B2G, companyId/companyName set). A member's "balances" object
     * ({"prepaid": 5000, "credit": 20000, "card:6222...": 3000}) fills the account balances.
     * The seed's "orders" are orders its members made before: no, type, owner, lx, state, amount,
     * paid (the pay code of a paid order) and fields (as the module's booking keeps them; "{day+n}"
     * or "{day-n}" there is the date n days from today).
     */
    public Store(Seed seed) {
        for (Rec m : seed.list("members")) {
            Rec copy = m.copy();
            if (copy.blank("type")) {
                copy.put("type", "B2C");
            }
            addMember(copy);
        }
        for (Rec comp : seed.list("companies")) {
            for (Rec e : comp.list("employees")) {
                Rec copy = e.copy();
                copy.put("type", "B2G");
                copy.put("companyId", comp.s("id"));
                copy.put("companyName", comp.s("name"));
                addMember(copy);
            }
        }
        for (Rec s : seed.list("orders")) {
            Rec m = member(s.s("owner"));
            Order o = new Order(s.s("no"), s.s("type"), s.s("owner"), s.s("lx"), m == null ? null : m.s("companyId"));
            o.state(s.s("state")).amount(s.d("amount"));
            Matcher day = Pattern.compile("\\{day([+-]\\d+)}").matcher(s.r("fields").json().toString());
            StringBuffer f = new StringBuffer();
            while (day.find()) {
                day.appendReplacement(f, Util.addDays(Util.today(), Integer.parseInt(day.group(1))));
            }
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(day.appendTail(f).toString()).getAsJsonObject().entrySet()) {
                o.fields.add(e.getKey(), e.getValue());
            }
            if (!s.blank("paid")) {
                o.setPaid(s.s("paid"));
            }
            orders.put(o.no, o);
        }
    }

    // ----------------------------------------------------------------------------- members

    /** Adds (or replaces) a member record; its "id" is the hyid the login answers. */
    public synchronized void addMember(Rec m) {
        String id = m.s("id");
        if (id == null) {
            throw new IllegalArgumentException("member without id: " + m);
        }
        if (m.blank("passwordMd5") && !m.blank("password")) {
            m.put("passwordMd5", Util.md5(m.s("password")));
        }
        members.put(id, m.json());
        Rec bal = m.r("balances");
        for (Map.Entry<String, JsonElement> e : bal.json().entrySet()) {
            balances.put(id + "|" + e.getKey(), e.getValue().getAsDouble());
        }
    }

    /** The live member record by id (hyid); null when unknown. Change it only inside synchronized(store). */
    public synchronized Rec member(String id) {
        JsonObject o = id == null ? null : members.get(id);
        return o == null ? null : new Rec(o);
    }

    /** The first member the predicate accepts; null when none. */
    public synchronized Rec findMember(Predicate<Rec> p) {
        for (JsonObject o : members.values()) {
            Rec r = new Rec(o);
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Rec> members(Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (JsonObject o : members.values()) {
            Rec r = new Rec(o);
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** A new member id (for registrations), never one a member has. */
    public synchronized String newMemberId() {
        String id;
        do {
            id = "M" + (100000 + seq.incrementAndGet());
        } while (members.containsKey(id));
        return id;
    }

    // ----------------------------------------------------------------------------- sessions

    /** A new session for the member (the login's cookie); returns its id. */
    public synchronized String newSession(String memberId) {
        String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(seq.incrementAndGet());
        sessions.put(sid, memberId);
        return sid;
    }

    /** The member id of a session; null when unknown or ended. */
    public synchronized String sessionMember(String sid) {
        return sessions.get(sid);
    }

    public synchronized void endSession(String sid) {
        sessions.remove(sid);
    }

    // ----------------------------------------------------------------------------- balances

    /** The balance of a member's account (PREPAID, CREDIT, "card:<number>", ...); 0 when none. */
    public synchronized double balance(String memberId, String account) {
        Double d = balances.get(memberId + "|" + account);
        return d == null ? 0d : d;
    }

    public synchronized void setBalance(String memberId, String account, double amount) {
        balances.put(memberId + "|" + account, amount);
    }

    /** Takes amount from the account if it holds enough; false (and no change) otherwise. */
    public synchronized boolean debit(String memberId, String account, double amount) {
        double have = balance(memberId, account);
        if (amount < 0 || have + 1e-9 < amount) {
            return false;
        }
        balances.put(memberId + "|" + account, have - amount);
        return true;
    }

    public synchronized void credit(String memberId, String account, double amount) {
        balances.put(memberId + "|" + account, balance(memberId, account) + amount);
    }

    /**
     * Pays an order from one of the payer's own accounts (stored value, credit, bank card):
     * fails with "余额不足" when the account does not hold the order's unpaid amount, otherwise
     * debits it and marks the order paid. Third-party channels (WeChat, Alipay, UnionPay) must
     * never call this: they answer unpaid.
     */
    public synchronized Order payFromAccount(String orderNo, String memberId, String account, String channel) {
        Order o = orderOrFail(orderNo);
        if (o.paid()) {
            throw new Fail("订单已支付: " + orderNo);
        }
        if (!debit(memberId, account, o.amount())) {
            throw new Fail("余额不足");
        }
        o.setPaid(channel);
        return o;
    }

    /**
     * TEST ONLY: marks an order paid as if a third-party channel had confirmed it. The app never
     * reaches this (no op calls it); a test calls server.store().markPaid(no).
     */
    public synchronized Order markPaid(String orderNo) {
        Order o = orderOrFail(orderNo);
        o.setPaid("test");
        return o;
    }

    // ----------------------------------------------------------------------------- SMS codes

    /** Makes, keeps and returns a new 6-digit code for the phone (replacing the previous one). */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        verified.remove(phone);
        return code;
    }

    /** The code last sent to the phone (tests read it here); null when none was sent. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /**
     * True when code is the one last sent to the phone; the phone then counts as verified (see
     * {@link #verified}) until {@link #unverify} or a new code is sent.
     */
    public synchronized boolean checkCode(String phone, String code) {
        String c = phone == null ? null : codes.get(phone);
        boolean ok = c != null && code != null && c.equals(code.trim());
        if (ok) {
            verified.add(phone);
        }
        return ok;
    }

    /** True when the phone passed checkCode since its last code was sent. */
    public synchronized boolean verified(String phone) {
        return phone != null && verified.contains(phone);
    }

    public synchronized void unverify(String phone) {
        verified.remove(phone);
    }

    // ----------------------------------------------------------------------------- orders

    /**
     * Creates and keeps a new order with a new number: prefix + yyMMdd + a 4-digit sequence
     * (unique for the server's life), e.g. newOrder("flight", "JP", hyid, "B2C") → JP2406150001.
     */
    public synchronized Order newOrder(String type, String prefix, String owner, String lx) {
        String no = prefix + new SimpleDateFormat("yyMMdd").format(new Date())
                + String.format("%04d", seq.incrementAndGet());
        Rec m = member(owner);
        Order o = new Order(no, type, owner, lx, m == null ? null : m.s("companyId"));
        orders.put(no, o);
        return o;
    }

    /** The order with that number; null when missing. */
    public synchronized Order order(String no) {
        return no == null ? null : orders.get(no.trim());
    }

    /** The order with that number; fails with "订单不存在: no" when missing. */
    public synchronized Order orderOrFail(String no) {
        Order o = order(no);
        if (o == null) {
            throw new Fail("订单不存在: " + (no == null ? "" : no));
        }
        return o;
    }

    /** Orders the predicate accepts, newest first. */
    public synchronized List<Order> orders(Predicate<Order> p) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (p.test(o)) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** Orders of one type (e.g. "flight") owned by a member, newest first. */
    public List<Order> orders(String type, String owner) {
        return orders(o -> o.type.equals(type) && (owner == null || owner.equals(o.owner)));
    }

    /**
     * One order kept by the stand-in. Generic columns (number, type, owner, travel type, company,
     * state, amount, paid, parent order) plus free "fields" where each module keeps what it needs
     * (the booking request, the product, passengers, the approval...).
     */
    public static final class Order {
        public final String no;
        public final String type;
        public final String owner;
        public final String lx;
        public final String company;
        public final String created;
        private String state = "new";
        private double amount;
        private boolean paid;
        private String payChannel;
        private String payTime;
        private String parent;
        private boolean closed;
        private final JsonObject fields = new JsonObject();

        Order(String no, String type, String owner, String lx, String company) {
            this.no = no;
            this.type = type;
            this.owner = owner;
            this.lx = lx;
            this.company = company;
            this.created = now();
        }

        public static String now() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }

        /** The module's own state code (e.g. "1" booked, "3" cancelled: whatever the app shows). */
        public synchronized String state() {
            return state;
        }

        public synchronized Order state(String s) {
            state = s;
            return this;
        }

        public synchronized double amount() {
            return amount;
        }

        public synchronized Order amount(double a) {
            amount = a;
            return this;
        }

        public synchronized boolean paid() {
            return paid;
        }

        public synchronized String payChannel() {
            return payChannel;
        }

        public synchronized String payTime() {
            return payTime;
        }

        synchronized void setPaid(String channel) {
            paid = true;
            payChannel = channel;
            payTime = now();
        }

        /** The order this one refunds or changes (null for a first order). */
        public synchronized String parent() {
            return parent;
        }

        public synchronized Order parent(String p) {
            parent = p;
            return this;
        }

        /** True once the order no longer stands (cancelled, fully refunded): it leaves the itinerary. */
        public synchronized boolean closed() {
            return closed;
        }

        public synchronized Order close() {
            closed = true;
            return this;
        }

        /**
         * Adds one leg of the member's itinerary (getTourInfo lists the legs of every order that
         * is not closed). A leg is a record with the fields of the app's
         * MembercentMyTravelTravelinfos: xcrq (date yyyy-MM-dd, required), xclx (product code
         * 0100/0200/0300/0600...), cfsj, ddsj, cfcs, ddcs, cfcsbh, ddcsbh, hbh, xcbt, ddzt, ddztmc,
         * cpjg, cfwz, ddwz ... The order number (ddbh) is added.
         */
        public synchronized Order addTrip(Rec leg) {
            JsonElement t = fields.get("trips");
            if (t == null || !t.isJsonArray()) {
                t = new com.google.gson.JsonArray();
                fields.add("trips", t);
            }
            JsonObject l = leg.json().deepCopy();
            l.addProperty("ddbh", no);
            t.getAsJsonArray().add(l);
            return this;
        }

        /** The itinerary legs of this order. */
        public synchronized List<Rec> trips() {
            return new Rec(fields.deepCopy()).list("trips");
        }

        /** The module's own data (live; change it in synchronized(order) if others may read). */
        public Rec fields() {
            return new Rec(fields);
        }

        public synchronized JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("no", no);
            o.addProperty("type", type);
            o.addProperty("owner", owner);
            o.addProperty("lx", lx);
            o.addProperty("company", company);
            o.addProperty("created", created);
            o.addProperty("state", state);
            o.addProperty("amount", amount);
            o.addProperty("paid", paid);
            o.addProperty("payChannel", payChannel);
            o.addProperty("payTime", payTime);
            o.addProperty("parent", parent);
            o.addProperty("closed", closed);
            o.add("fields", fields.deepCopy());
            return o;
        }
    }
}
