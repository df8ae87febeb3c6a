package standin.server;

import java.util.Collections;
import java.util.Map;

/**
 * One incoming operation, as a handler sees it.
 * <ul>
 * <li>{@link #op}: the "service" field, exactly as sent;</li>
 * <li>{@link #req}: the request XML (root &lt;request&gt;) as a record: req.s("yhm"),
 * req.i("start"), req.list("ckjh");</li>
 * <li>{@link #lx}: "B2C" or "B2G"; {@link #mkbh}/{@link #gnbh}: the pay ops' module and function
 * codes (null otherwise);</li>
 * <li>{@link #store}: orders, members, balances, codes (in memory); {@link #seed}: the data files.</li>
 * </ul>
 */
public final class Call {
    public final String op;
    public final String lx;
    public final String path;
    public final String method;
    public final String mkbh;
    public final String gnbh;
    public final String xml;
    public final Rec req;
    public final Store store;
    public final Seed seed;
    public final Map<String, String> form;
    /** The session cookie the app sent (xUtils keeps cookies); null when none. */
    public final String session;
    String setSession;
    private final String base;

    Call(String op, String lx, String path, String method, String mkbh, String gnbh, String xml, Rec req,
         Store store, Seed seed, Map<String, String> form, String session, String base) {
        this.op = op;
        this.lx = lx;
        this.path = path;
        this.method = method;
        this.mkbh = mkbh;
        this.gnbh = gnbh;
        this.xml = xml;
        this.req = req;
        this.store = store;
        this.seed = seed;
        this.form = Collections.unmodifiableMap(form);
        this.session = session;
        this.base = base;
    }

    /**
     * The address the app reached the server at (its NAMESPACE), e.g. http://127.0.0.1:18880,
     * for answers that carry full URLs (images under data/files).
     */
    public String baseUrl() {
        return base;
    }

    /**
     * Logs the member in on this connection: the answer sets a session cookie (which xUtils sends
     * back with every later request), so ops whose request carries no hyid (getMemberAccount,
     * getCompanySet, ...) know the member. Returns the session id.
     */
    public String login(String memberId) {
        setSession = store.newSession(memberId);
        return setSession;
    }

    /** Ends the session the request carries. */
    public void logout() {
        if (session != null) {
            store.endSession(session);
        }
    }

    /** The member of the request's session cookie; null when not logged in. */
    public Rec sessionMember() {
        String id = session == null ? null : store.sessionMember(session);
        return id == null ? null : store.member(id);
    }

    /** True for the enterprise travel type (lx B2G, or an op named *_B2G_* / *_b2g_*). */
    public boolean b2g() {
        if (lx != null && !lx.isEmpty()) {
            return "B2G".equalsIgnoreCase(lx);
        }
        return op != null && op.toUpperCase().contains("B2G");
    }

    /**
     * The member the request names in its hyid field (the id the login answered), else the member
     * logged in on the request's session; fails with "会员不存在" / "请先登录" otherwise.
     */
    public Rec member() {
        return member("hyid");
    }

    /** The member named by the given request field, else the session's member. */
    public Rec member(String field) {
        String id = req.s(field);
        if (id == null || id.trim().isEmpty()) {
            Rec m = sessionMember();
            if (m == null) {
                throw new Fail("请先登录");
            }
            return m;
        }
        Rec m = store.member(id.trim());
        if (m == null) {
            throw new Fail("会员不存在: " + id);
        }
        return m;
    }

    /** The order named by the given request field; fails with "订单不存在" when missing. */
    public Store.Order order(String field) {
        return store.orderOrFail(req.s(field));
    }
}
