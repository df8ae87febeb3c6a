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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Start-up, login, registration, SMS codes, password and the home screens' common data:
 * getHomebackground, getWebParams, equipmentRegistration, memberLogin (B2C; B2G = checkLogin),
 * getLoginMember, getMemberRanks, getCompanySet, getMemberAccount, getParas, getNearPlace,
 * getAvailableProducts, getAdvertisement, getBaseData, getHomePageNotices, getTourInfo,
 * mobileValideCodeSend, checkValidateCode, modifyPassword, registration, mobileRegistration.
 */
public class CommonOps implements Ops {

    /** SMS code purpose of the password reset (FindPasswordActivity): the phone must belong to a member. */
    static final String YWLX_FIND_PASSWORD = "COMM-0061";

    @Override
    public void register(Registry r) {
        r.on(this::homeBackground, "COMM_B2C_getHomebackground", "COMM_B2G_getHomebackground");
        r.on(this::webParams, "COMM_B2C_getWebParams", "COMM_B2G_getWebParams");
        r.on(this::equipmentRegistration, "COMM_B2C_equipmentRegistration");
        r.on(this::loginB2C, "COMM_B2C_memberLogin");
        r.on(this::loginB2G, "COMM_B2G_memberLogin");          // memberLogin and checkLogin (B2G)
        r.on(this::loginMemberCards, "COMM_B2G_getLoginMember");
        r.on(this::memberRanks, "COMM_B2G_getMemberRanks");
        r.on(this::companySet, "COMM_B2G_getCompanySet");
        r.on(this::memberAccount, "COMM_B2G_getMemberAccount");
        r.on(this::paras, "COMM_B2C_getParas", "COMM_B2G_getParas");
        r.on(this::nearPlace, "COMM_B2C_getNearPlace", "COMM_b2g_getNearPlace");
        r.on(this::availableProducts, "COMM_B2G_getAvailableProducts", "COMM_B2C_findAuthorizesProject");
        r.on(this::advertisement, "COMM_B2C_getBuyAdvertisement", "COMM_B2G_getBuyAdvertisement");
        r.on(this::baseData, "COMM_B2C_getBaseData", "COMM_B2G_getBaseData");
        r.on(this::homePageNotices, "COMM_B2G_getHomePageNotices");
        r.on(this::tourInfo, "COMM_B2C_getTourInfo", "COMM_B2G_getTourInfo");
        r.on(this::codeSend, "COMM_B2C_mobileValideCodeSend", "COMM_B2G_mobileValideCodeSend");
        r.on(this::codeCheck, "COMM_B2C_checkValidateCode", "COMM_B2G_checkValidateCode");
        r.on(this::modifyPassword, "COMM_B2C_modifyPassword", "COMM_B2G_modifyPassword");
        r.on(this::registration, "COMM_B2C_registration");
        r.on(this::mobileRegistration, "COMM_B2C_mobileRegistration", "COMM_B2G_mobileRegistration");
    }

    // ------------------------------------------------------------------------- member answer

    /**
     * The LoginResponse of a member (B2C traveller or B2G employee): the member's own fields
     * plus hyid, the stored-value balance (yck) and the rank (ygzj). Other modules that answer a
     * LoginResponse (memberModify, ...) use this too.
     */
    public static Ans memberAnswer(Store store, Rec m) {
        Ans a = Ans.ok();
        String id = m.s("id");
        a.put("hyid", id);
        a.put("clkid", m.s("clkid", id));
        for (String f : new String[]{"xm", "ywxm", "sjh", "email", "xb", "csrq", "hykh", "kyjf", "jlze", "lxdz",
                "wdxx", "yhtx", "bmmc", "cbzxid", "cbzxmc", "yggh", "sfydr", "wlryd", "ifdpr"}) {
            if (!m.blank(f)) {
                a.put(f, m.s(f));
            }
        }
        a.put("zt", m.s("zt", "1"));
        if (!m.blank("rank")) {
            a.put("ygzj", m.s("rank"));
        }
        a.put("yck", Util.money(store.balance(id, Store.PREPAID)));
        a.put("zjjh", m.list("zjjh"));
        return a;
    }

    /** True when the password the app sent (MD5 hex) is the member's. */
    static boolean passwordOk(Rec m, String sentMd5) {
        return sentMd5 != null && sentMd5.trim().equalsIgnoreCase(m.s("passwordMd5", ""));
    }

    /** The company record (companies.json) of a B2G member; empty when none. */
    static Rec company(Call c, Rec member) {
        if (member == null || member.blank("companyId")) {
            return Rec.empty();
        }
        Rec comp = c.seed.find("companies", "id", member.s("companyId"));
        return comp == null ? Rec.empty() : comp;
    }

    /** The company of the session's B2G member; fails "请先登录" when no B2G member is logged in. */
    static Rec sessionCompany(Call c) {
        Rec m = c.member();
        if (!"B2G".equals(m.s("type"))) {
            throw new Fail("请先以企业员工登录");
        }
        return company(c, m);
    }

    // ------------------------------------------------------------------------- start-up

    private Object homeBackground(Call c) {
        Rec bg = c.seed.rec("homeBackground").r(c.b2g() ? "B2G" : "B2C");
        if (bg.json().size() == 0) {
            throw new Fail("没有首页配置");
        }
        Ans a = Ans.ok().putAll(bg);
        Rec m = c.sessionMember();
        if (m != null && "B2G".equals(m.s("type"))) {
            Rec comp = company(c, m);
            if (!comp.blank("name")) {
                a.put("bt", comp.s("shortName", comp.s("name")));
            }
        }
        return a;
    }

    private Object webParams(Call c) {
        Ans a = Ans.ok().list("fcts");
        for (Rec p : c.seed.list("webParams")) {
            a.add("fcts", p);
        }
        return a;
    }

    /**
     * Registers the device: a temporary B2C member (zt "0", no user name) logged in on this
     * session. The app treats it as logged in and sends it to phone verification ("信息验证")
     * before bookings; mobileRegistration with its hyid turns it into a real member.
     */
    private Object equipmentRegistration(Call c) {
        Rec m = c.sessionMember();
        if (m == null || !"0".equals(m.s("zt"))) {
            m = Rec.empty().put("id", c.store.newMemberId()).put("type", "B2C").put("zt", "0")
                    .put("xm", "临时会员").put("created", Util.now());
            m.put("clkid", m.s("id"));
            c.store.addMember(m);
        }
        c.login(m.s("id"));
        return memberAnswer(c.store, m);
    }

    // ------------------------------------------------------------------------- login

    private Object loginB2C(Call c) {
        String user = c.req.s("yhm");
        String pwd = c.req.s("yhmm");
        if (c.req.blank("yhm")) {
            throw new Fail("请输入用户名");
        }
        if (c.req.blank("yhmm")) {
            throw new Fail("请输入密码");
        }
        final String u = user.trim();
        Rec m = c.store.findMember(x -> "B2C".equals(x.s("type")) && !"0".equals(x.s("zt"))
                && (u.equalsIgnoreCase(x.s("yhm", "")) || u.equals(x.s("sjh", "")) || u.equalsIgnoreCase(x.s("email", ""))));
        if (m == null) {
            throw new Fail("用户不存在: " + u);
        }
        if (!passwordOk(m, pwd)) {
            throw new Fail("用户名或密码错误");
        }
        c.login(m.s("id"));
        return memberAnswer(c.store, m);
    }

    /** The B2G employees whose user name (or employee number, or phone) is u. */
    private static List<Rec> employees(Call c, String u) {
        return c.store.members(x -> "B2G".equals(x.s("type"))
                && (u.equalsIgnoreCase(x.s("yhm", "")) || u.equals(x.s("yggh", "")) || u.equals(x.s("sjh", ""))));
    }

    /** COMM_B2G_memberLogin (memberLogin and checkLogin in B2G): user, password and travel card number. */
    private Object loginB2G(Call c) {
        if (c.req.blank("yhm")) {
            throw new Fail("请输入用户名");
        }
        if (c.req.blank("yhmm")) {
            throw new Fail("请输入密码");
        }
        String u = c.req.s("yhm").trim();
        List<Rec> found = employees(c, u);
        if (found.isEmpty()) {
            throw new Fail("用户不存在: " + u);
        }
        List<Rec> ok = new ArrayList<>();
        for (Rec m : found) {
            if (passwordOk(m, c.req.s("yhmm"))) {
                ok.add(m);
            }
        }
        if (ok.isEmpty()) {
            throw new Fail("用户名或密码错误");
        }
        Rec m = null;
        String card = c.req.s("clkh");
        if (card == null || card.trim().isEmpty()) {
            if (ok.size() > 1) {
                throw new Fail("请输入差旅卡号");
            }
            m = ok.get(0);
        } else {
            for (Rec x : ok) {
                if (card.trim().equalsIgnoreCase(x.s("clkh", ""))) {
                    m = x;
                }
            }
            if (m == null) {
                throw new Fail("差旅卡号有误: " + card.trim());
            }
        }
        c.login(m.s("id"));
        return memberAnswer(c.store, m);
    }

    /** COMM_B2G_getLoginMember: the travel cards (khjh) of the user whose password matches. */
    private Object loginMemberCards(Call c) {
        if (c.req.blank("yhm")) {
            throw new Fail("请输入用户名");
        }
        String u = c.req.s("yhm").trim();
        List<Rec> found = employees(c, u);
        if (found.isEmpty()) {
            throw new Fail("用户不存在: " + u);
        }
        Ans a = Ans.ok().list("khjh");
        for (Rec m : found) {
            if (passwordOk(m, c.req.s("yhmm"))) {
                Rec comp = company(c, m);
                a.add("khjh", Rec.empty().put("clkh", m.s("clkh")).put("gsmc", comp.s("name")));
            }
        }
        if (a.json().getAsJsonArray("khjh").size() == 0) {
            throw new Fail("用户名或密码错误");
        }
        return a;
    }

    // ------------------------------------------------------------------------- after login

    private Object memberRanks(Call c) {
        Rec m = c.sessionMember();
        List<Rec> ranks = m != null && "B2G".equals(m.s("type")) ? company(c, m).list("ranks") : Collections.<Rec>emptyList();
        if (ranks.isEmpty()) {
            ranks = c.seed.list("memberRanks");
        }
        return Ans.ok().put("zjjh", ranks);
    }

    /**
     * CompanySetResponse: isjjjs, isjjsp, istssp, and per product type (cplx) the booking
     * settings in cpszjh: isspdh, isyzspdh, iscbzx, isxm, isclsx, isysyg, cxrysfbx, iswbyy
     * (CompanySetResponse.getIsspdh(cplx) ... read this list).
     */
    private Object companySet(Call c) {
        Rec comp = sessionCompany(c);
        return Ans.ok().putAll(comp.r("settings")).put("cpszjh", comp.list("cpszjh"));
    }

    private Object memberAccount(Call c) {
        Rec m = c.member();
        String id = m.s("id");
        return Ans.ok().put("hyid", id).put("gsmc", m.s("companyName"))
                .put("yck", Util.money(c.store.balance(id, Store.PREPAID)))
                .put("xyed", Util.money(c.store.balance(id, Store.CREDIT)));
    }

    private Object paras(Call c) {
        Rec m = c.sessionMember();
        List<Rec> ps = m != null && "B2G".equals(m.s("type")) ? company(c, m).list("paras") : c.seed.list("paras");
        int count = c.req.i("count", 100);
        return Ans.ok().put("pms", Util.page(ps, c.req.i("start"), count));
    }

    /** getAvailableProducts: the product codes open to the member (B2G: the company's). */
    private Object availableProducts(Call c) {
        List<String> open = null;
        Rec m = c.sessionMember();
        if (m != null && "B2G".equals(m.s("type"))) {
            open = company(c, m).strings("products");
        }
        Ans a = Ans.ok().list("cpjh");
        for (Rec p : c.seed.list("productCodes")) {
            if (open == null || open.contains(p.s("cpbh"))) {
                a.add("cpjh", p);
            }
        }
        return a;
    }

    // ------------------------------------------------------------------------- home data

    /**
     * Ads of the slot ggwbh (VisaAdavitiseResponse.ggjh: ggbh, ggmc, tpdz image URL, ljdz link,
     * pxh order); an ad with cfcs/ddcs shows only on that route.
     */
    private Object advertisement(Call c) {
        String slot = c.req.s("ggwbh");
        Ans a = Ans.ok().list("ggjh");
        int n = 0;
        for (Rec ad : c.seed.list("ads")) {
            if (!ad.eqOrBlank("ggwbh", slot)) {
                continue;
            }
            if (!ad.blank("cfcs") && !c.req.blank("cfcs") && !ad.eqOrBlank("cfcs", c.req.s("cfcs"))) {
                continue;
            }
            if (!ad.blank("ddcs") && !c.req.blank("ddcs") && !ad.eqOrBlank("ddcs", c.req.s("ddcs"))) {
                continue;
            }
            Rec out = ad.copy();
            if (!ad.blank("tpdz") && ad.s("tpdz").startsWith("/")) {
                out.put("tpdz", c.baseUrl() + ad.s("tpdz"));
            }
            a.add("ggjh", out);
            n++;
        }
        if (n == 0) {
            throw new Fail("没有广告: " + (slot == null ? "" : slot));
        }
        return a;
    }

    /** getBaseData: lb is a comma list of categories; lbjh answers them in that order. */
    private Object baseData(Call c) {
        String lb = c.req.s("lb");
        if (lb == null || lb.trim().isEmpty()) {
            throw new Fail("请指定基础数据类别");
        }
        Ans a = Ans.ok().list("lbjh");
        for (String code : lb.split(",")) {
            String k = code.trim();
            if (k.isEmpty()) {
                continue;
            }
            Rec cat = c.seed.find("baseData", "lb", k);
            if (cat == null) {
                throw new Fail("未知基础数据类别: " + k);
            }
            a.add("lbjh", Rec.empty().put("lb", k).put("sjjh", cat.list("sjjh")));
        }
        return a;
    }

    /** The company's notices, newest first (ggjh: bh, bt, lx, fbsj). */
    private Object homePageNotices(Call c) {
        Rec comp = sessionCompany(c);
        List<Rec> ns = new ArrayList<>(comp.list("notices"));
        ns.sort(Comparator.comparing((Rec n) -> n.s("fbsj", "")).reversed());
        Ans a = Ans.ok().list("ggjh");
        for (Rec n : ns) {
            a.add("ggjh", Rec.empty().put("bh", n.s("bh")).put("bt", n.s("bt")).put("lx", n.s("lx")).put("fbsj", n.s("fbsj")));
        }
        return a;
    }

    /**
     * getTourInfo: the member's itinerary from the legs that the modules add to their orders
     * (Order.addTrip), of orders not closed, grouped by date (rqjh: xcrq, xcjh), from sjs to sjz
     * when given, of type xclx when given. An empty itinerary is a success with no dates (the app
     * shows its own "no trip" page).
     */
    private Object tourInfo(Call c) {
        Rec m = c.member();
        String id = m.s("id");
        String from = c.req.s("sjs");
        String to = c.req.s("sjz");
        String type = c.req.s("xclx");
        List<Rec> legs = new ArrayList<>();
        for (Store.Order o : c.store.orders(o -> id.equals(o.owner) && !o.closed())) {
            for (Rec leg : o.trips()) {
                String d = leg.s("xcrq", "");
                if (from != null && !from.trim().isEmpty() && d.compareTo(from.trim()) < 0) {
                    continue;
                }
                if (to != null && !to.trim().isEmpty() && d.compareTo(to.trim()) > 0) {
                    continue;
                }
                if (!leg.eqOrBlank("xclx", type)) {
                    continue;
                }
                legs.add(leg);
            }
        }
        legs.sort(Comparator.comparing((Rec l) -> l.s("xcrq", "")).thenComparing(l -> l.s("cfsj", "")));
        List<Rec> days = new ArrayList<>();
        Rec day = null;
        for (Rec leg : legs) {
            String d = leg.s("xcrq", "");
            if (day == null || !d.equals(day.s("xcrq"))) {
                day = Rec.empty().put("xcrq", d).put("xccs", leg.s("ddcs", leg.s("cfcs", "")));
                day.json().add("xcjh", new com.google.gson.JsonArray());
                days.add(day);
            }
            day.json().getAsJsonArray("xcjh").add(leg.json().deepCopy());
        }
        return Ans.ok().put("sjzts", days.size()).put("rqjh", Util.page(days, c.req.i("start"), c.req.i("count")));
    }

    // ------------------------------------------------------------------------- near place

    /**
     * getNearPlace (GetNearPlaceResponse.dzjh of Dzdx):
     * ywlx 1 (or blank): the seed city nearest to wd/jd (latitude/longitude), or city csbh;
     * ywlx 2: the places (landmarks, airports, stations) of the nearest city, nearest first;
     * ywlx 3: the places of city csbh (or the nearest city) whose name or address holds gjz.
     */
    private Object nearPlace(Call c) {
        String ywlx = c.req.s("ywlx", "1");
        double lat = c.req.d("wd");
        double lon = c.req.d("jd");
        boolean hasPoint = lat != 0d || lon != 0d;
        Rec city = null;
        if (!c.req.blank("csbh")) {
            city = c.seed.city(c.req.s("csbh"));
        }
        if (city == null && hasPoint) {
            city = nearestCity(c, lat, lon);
        }
        if (city == null) {
            throw new Fail(hasPoint || !c.req.blank("csbh") ? "附近没有找到城市" : "缺少位置(经纬度)");
        }
        Ans a = Ans.ok().list("dzjh");
        if ("1".equals(ywlx)) {
            Rec d = cityPlace(city);
            Rec nearest = hasPoint ? nearestPlace(city, lat, lon) : null;
            if (nearest != null) {
                d.put("dbm", nearest.s("dbm")).put("dz", nearest.s("dz"));
            }
            if (hasPoint) {
                d.put("lat", String.valueOf(lat)).put("lon", String.valueOf(lon))
                        .put("gdlat", String.valueOf(lat)).put("gdlon", String.valueOf(lon));
            }
            return a.add("dzjh", d);
        }
        final double plat = hasPoint ? lat : city.d("lat");
        final double plon = hasPoint ? lon : city.d("lon");
        List<Rec> places = places(city);
        if ("3".equals(ywlx)) {
            String kw = c.req.s("gjz");
            List<Rec> hit = new ArrayList<>();
            for (Rec p : places) {
                if (p.matches(kw, "dbm", "dz", "jcmc", "zzmc")) {
                    hit.add(p);
                }
            }
            places = hit;
        }
        places.sort(Comparator.comparingDouble(p -> Util.distance(plat, plon, p.d("lat"), p.d("lon"))));
        for (Rec p : Util.page(places, c.req.i("start"), c.req.i("count"))) {
            a.add("dzjh", p);
        }
        if (places.isEmpty()) {
            throw new Fail("没有找到相关地点");
        }
        return a;
    }

    private static Rec nearestCity(Call c, double lat, double lon) {
        Rec best = null;
        double bestD = Double.MAX_VALUE;
        for (Rec city : c.seed.list("cities")) {
            if (!city.has("lat")) {
                continue;
            }
            double d = Util.distance(lat, lon, city.d("lat"), city.d("lon"));
            if (d < bestD) {
                bestD = d;
                best = city;
            }
        }
        return best;
    }

    /**
     * A Dzdx for a city itself: csbh the hotel city code (0101), jcbm the flight city code (BJS),
     * zzbm/zzmc the city-level train station (BJP) — the codes the callers look up in the app's
     * hotel, flight and train city tables.
     */
    private static Rec cityPlace(Rec city) {
        Rec d = Rec.empty().put("csbh", city.s("code")).put("csmc", city.s("name"))
                .put("dbm", city.s("name")).put("dz", city.s("address", city.s("name")))
                .put("lat", city.s("lat")).put("lon", city.s("lon"))
                .put("gdlat", city.s("lat")).put("gdlon", city.s("lon"));
        if (!city.blank("airCode")) {
            d.put("jcbm", city.s("airCode"));
        }
        // the city's first airport (the car transfers' default airport)
        for (Rec ap : city.list("airports")) {
            d.put("jcmc", ap.s("name")).put("jczdid", ap.s("code")).put("jcjd", ap.s("lon")).put("jcwd", ap.s("lat"));
            break;
        }
        if (!city.blank("trainCode")) {
            d.put("zzbm", city.s("trainCode"));
            for (Rec st : city.list("stations")) {
                if (city.s("trainCode").equals(st.s("code"))) {
                    d.put("zzmc", st.s("name")).put("czzdid", st.s("code")).put("czjd", st.s("lon")).put("czwd", st.s("lat"));
                }
            }
        }
        return d;
    }

    private static Rec nearestPlace(Rec city, double lat, double lon) {
        Rec best = null;
        double bestD = Double.MAX_VALUE;
        for (Rec p : places(city)) {
            double d = Util.distance(lat, lon, p.d("lat"), p.d("lon"));
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** The city's landmarks, airports and stations as Dzdx records. */
    private static List<Rec> places(Rec city) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : city.list("places")) {
            out.add(cityPlace(city).put("dbm", p.s("name")).put("dz", p.s("address", p.s("name")))
                    .put("lat", p.s("lat")).put("lon", p.s("lon")).put("gdlat", p.s("lat")).put("gdlon", p.s("lon")));
        }
        for (Rec ap : city.list("airports")) {
            out.add(cityPlace(city).put("dbm", ap.s("name")).put("dz", ap.s("address", ap.s("name")))
                    .put("lat", ap.s("lat")).put("lon", ap.s("lon")).put("gdlat", ap.s("lat")).put("gdlon", ap.s("lon"))
                    .put("jcbm", ap.s("code")).put("jcmc", ap.s("name")).put("jczdid", ap.s("id", ap.s("code")))
                    .put("jcjd", ap.s("lon")).put("jcwd", ap.s("lat")));
        }
        for (Rec st : city.list("stations")) {
            out.add(cityPlace(city).put("dbm", st.s("name")).put("dz", st.s("address", st.s("name")))
                    .put("lat", st.s("lat")).put("lon", st.s("lon")).put("gdlat", st.s("lat")).put("gdlon", st.s("lon"))
                    .put("zzbm", st.s("code")).put("zzmc", st.s("name")).put("czzdid", st.s("id", st.s("code")))
                    .put("czjd", st.s("lon")).put("czwd", st.s("lat")));
        }
        return out;
    }

    // ------------------------------------------------------------------------- SMS codes

    /** mobileValideCodeSend: a new code for the phone sjh, kept in the Store (tests: store.code(phone)). */
    private Object codeSend(Call c) {
        String phone = c.req.s("sjh");
        if (!Util.isPhone(phone)) {
            throw new Fail("手机号有误: " + (phone == null ? "" : phone));
        }
        final String p = phone.trim();
        final String type = c.b2g() ? "B2G" : "B2C";
        if (YWLX_FIND_PASSWORD.equals(c.req.s("ywlx"))
                && c.store.findMember(m -> type.equals(m.s("type")) && p.equals(m.s("sjh"))) == null) {
            throw new Fail("该手机号未注册");
        }
        c.store.issueCode(p);
        return Ans.ok().put("rtp", "验证码已发送至" + p);
    }

    /** checkValidateCode: the code last sent to sjh; the phone then counts as verified. */
    private Object codeCheck(Call c) {
        String phone = c.req.s("sjh");
        if (c.req.blank("sjh")) {
            throw new Fail("请输入手机号");
        }
        if (c.req.blank("yzm")) {
            throw new Fail("请输入验证码");
        }
        if (c.store.code(phone.trim()) == null) {
            throw new Fail("请先获取验证码");
        }
        if (!c.store.checkCode(phone.trim(), c.req.s("yzm"))) {
            throw new Fail("验证码错误");
        }
        return Ans.ok();
    }

    // ------------------------------------------------------------------------- password, registration

    /**
     * modifyPassword: xmm is the new password's MD5. mmfs "0" (reset after the SMS check of
     * FindPasswordActivity): the member with phone sjhm (B2G: with card hykh and employee number
     * clkzcm) whose phone passed checkValidateCode; otherwise the logged-in member.
     */
    private Object modifyPassword(Call c) {
        if (c.req.blank("xmm")) {
            throw new Fail("请输入新密码");
        }
        Rec m;
        if ("0".equals(c.req.s("mmfs"))) {
            if (c.req.blank("sjhm")) {
                throw new Fail("请输入手机号");
            }
            final String phone = c.req.s("sjhm").trim();
            final boolean b2g = c.b2g();
            final String card = c.req.s("hykh", "").trim();
            final String empNo = c.req.s("clkzcm", "").trim();
            m = c.store.findMember(x -> (b2g ? "B2G" : "B2C").equals(x.s("type")) && phone.equals(x.s("sjh"))
                    && (!b2g || (card.equalsIgnoreCase(x.s("clkh", "")) && empNo.equals(x.s("yggh", "")))));
            if (m == null) {
                throw new Fail(b2g ? "工号、卡号与手机号不匹配" : "该手机号未注册");
            }
            if (!c.store.verified(phone)) {
                throw new Fail("请先验证手机号");
            }
            c.store.unverify(phone);
        } else {
            m = c.member();
        }
        synchronized (c.store) {
            m.put("passwordMd5", c.req.s("xmm").trim().toLowerCase());
            m.json().remove("password");
        }
        return Ans.ok();
    }

    /**
     * registration (B2C): user name yhm and the plain password yhmm; a phone number as user name
     * must have passed checkValidateCode first. Logs the new member in.
     */
    private Object registration(Call c) {
        if (c.req.blank("yhm")) {
            throw new Fail("请输入用户名");
        }
        String pwd = c.req.s("yhmm");
        if (pwd == null || pwd.trim().length() < 6 || !pwd.matches(".*\\d.*") || !pwd.matches(".*[A-Za-z].*")) {
            throw new Fail("密码长度至少为6位，必须为数字和字母组合");
        }
        final String u = c.req.s("yhm").trim();
        if (c.store.findMember(x -> "B2C".equals(x.s("type")) && (u.equalsIgnoreCase(x.s("yhm", "")) || u.equals(x.s("sjh", "")))) != null) {
            throw new Fail("该用户已注册: " + u);
        }
        if (Util.isPhone(u) && !c.store.verified(u)) {
            throw new Fail("请先验证手机号");
        }
        c.store.unverify(u);
        Rec m = upgradeOrNew(c);
        synchronized (c.store) {
            m.put("yhm", u).put("passwordMd5", Util.md5(pwd.trim())).put("zt", "1").put("xm", Util.isPhone(u) ? u : m.s("xm", u));
            if (Util.isPhone(u)) {
                m.put("sjh", u);
            }
        }
        c.login(m.s("id"));
        return memberAnswer(c.store, m);
    }

    /**
     * mobileRegistration: phone sjh (or sjhm) and its SMS code yzm. Logs in the member with that
     * phone, else turns the temporary member of the request (hyid) or session into a member with
     * that phone, else registers a new one. yhmm (optional) sets the password.
     */
    private Object mobileRegistration(Call c) {
        String phone = c.req.s("sjh", c.req.s("sjhm"));
        if (!Util.isPhone(phone)) {
            throw new Fail("手机号有误: " + (phone == null ? "" : phone));
        }
        final String p = phone.trim();
        if (c.req.blank("yzm")) {
            throw new Fail("请输入验证码");
        }
        if (!c.store.checkCode(p, c.req.s("yzm"))) {
            throw new Fail("验证码错误");
        }
        final String type = c.b2g() ? "B2G" : "B2C";
        Rec m = c.store.findMember(x -> type.equals(x.s("type")) && p.equals(x.s("sjh")) && !"0".equals(x.s("zt")));
        if (m == null) {
            if (c.b2g()) {
                throw new Fail("该手机号不是企业员工");
            }
            m = upgradeOrNew(c);
            synchronized (c.store) {
                m.put("sjh", p).put("yhm", p).put("zt", "1").put("xm", p);
            }
        }
        if (!c.req.blank("yhmm")) {
            synchronized (c.store) {
                m.put("passwordMd5", Util.md5(c.req.s("yhmm").trim()));
            }
        }
        c.store.unverify(p);
        c.login(m.s("id"));
        return memberAnswer(c.store, m);
    }

    /** The temporary member (zt "0") of the request's hyid or the session, else a new B2C member. */
    private static Rec upgradeOrNew(Call c) {
        Rec m = null;
        if (!c.req.blank("hyid")) {
            m = c.store.member(c.req.s("hyid").trim());
        }
        if (m == null) {
            m = c.sessionMember();
        }
        if (m != null && "0".equals(m.s("zt")) && "B2C".equals(m.s("type"))) {
            return m;
        }
        Rec n = Rec.empty().put("id", c.store.newMemberId()).put("type", "B2C").put("zt", "1").put("created", Util.now());
        n.put("clkid", n.s("id"));
        c.store.addMember(n);
        return c.store.member(n.s("id"));
    }
}
