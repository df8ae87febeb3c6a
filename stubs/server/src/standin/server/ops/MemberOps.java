package standin.server.ops;

import java.util.ArrayList;
import java.util.List;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Util;

/**
 * Operations of the member module (profile, bound phone, frequent travellers, addresses, invoice
 * titles, bank cards, points, travel info).
 * <p>
 * The member's lists (passengers, addresses, invoice titles, points history, travel diary) live in
 * the member's Store record, started from the seed's memberData entry (data/member.json): see
 * {@link IndexOps#coll}.
 */
public class MemberOps implements Ops {

    @Override
    public void register(Registry r) {
        r.on(this::memberModify, "COMM_B2C_memberModify", "COMM_B2G_memberModify");
        // B2G uploads (avatars and approval pictures alike) are answered by ApprovalOps
        r.on(this::uploadPhoto, "COMM_B2C_uploadPhoto");
        r.on(this::checkMemberRepeat, "COMM_B2C_checkMemberRepeat");
        r.on(this::passengerSearch, "COMM_B2C_frequentPassengerSearch", "COMM_B2G_frequentPassengerSearch");
        r.on(this::passengerModify, "COMM_B2C_frequentPassengerAddOrModify", "COMM_B2G_frequentPassengerAddOrModify");
        r.on(this::passengerDelete, "COMM_B2C_deleteFrequentPassenger", "COMM_B2G_deleteFrequentPassenger");
        r.on(this::addresses, "COMM_B2C_getFrequentlyAddress", "COMM_B2G_getFrequentlyAddress");
        r.on(this::addressModify, "COMM_B2C_modifyFrequentlyAddress", "COMM_B2G_modifyFrequentlyAddress");
        r.on(this::invoiceTitles, "COMM_B2C_getInvoiceTitles", "COMM_B2G_getInvoiceTitles");
        r.on(this::invoiceTitleModify, "COMM_B2C_modifyInvoiceTitle", "COMM_B2G_modifyInvoiceTitle");
        r.on(this::bankCards, "COMM_B2C_bankCardQuery", "COMM_B2G_bankCardQuery");
        r.on(this::bankCardModify, "COMM_B2C_bankCardModify", "COMM_B2G_bankCardModify");
        r.on(this::banks, "COMM_B2C_getBank", "COMM_B2G_getBank");
        r.on(this::integralRule, "COMM_B2C_IntegralRule", "COMM_B2G_IntegralRule");
        r.on(this::pointsDetails, "COMM_B2C_pointsDetailsSearch");
        r.on(this::travelDiary, "getTravelDiary");
        r.on(this::sendTravelList, "sendTravelListService");
    }

    // ------------------------------------------------------------------------- profile

    /**
     * memberModify: changes the logged-in member's profile with the fields the request holds
     * (ygxm name, ywm English name, xb, sr birth date, sjh, yx e-mail, lxdz, yhtx avatar, gj,
     * zjjh documents) and answers the member (LoginResponse).
     */
    private Object memberModify(Call c) {
        final Rec m = c.member();
        String sjh = c.req.s("sjh");
        if (sjh != null && !sjh.trim().isEmpty()) {
            if (!Util.isPhone(sjh)) {
                throw new Fail("手机号有误: " + sjh.trim());
            }
            final String p = sjh.trim();
            final String type = m.s("type");
            Rec other = c.store.findMember(x -> type.equals(x.s("type")) && p.equals(x.s("sjh")) && !m.s("id").equals(x.s("id"))
                    && !"0".equals(x.s("zt")));
            if (other != null && "B2C".equals(type)) {
                throw new Fail("该手机号已被其他会员使用");
            }
        }
        String email = c.req.s("yx");
        if (email != null && !email.trim().isEmpty() && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("邮箱格式有误: " + email.trim());
        }
        String sex = c.req.s("xb");
        if (sex != null && !sex.trim().isEmpty() && !sex.trim().matches("[MF]")) {
            throw new Fail("性别有误");
        }
        String[][] fields = {{"ygxm", "xm"}, {"ywm", "ywxm"}, {"xb", "xb"}, {"sr", "csrq"}, {"sjh", "sjh"}, {"yx", "email"},
                {"lxdz", "lxdz"}, {"yhtx", "yhtx"}, {"gj", "gj"}};
        synchronized (c.store) {
            for (String[] f : fields) {
                if (!c.req.blank(f[0])) {
                    m.put(f[1], c.req.s(f[0]).trim());
                }
            }
            List<Rec> docs = c.req.list("zjjh");
            if (!docs.isEmpty()) {
                List<Rec> keep = new ArrayList<>();
                for (Rec d : docs) {
                    if (!d.blank("zjhm")) {
                        keep.add(d.copy());
                    }
                }
                m.put("zjjh", keep);
            }
        }
        return CommonOps.memberAnswer(c.store, m);
    }

    /** uploadPhoto (B2C avatar): the picture tpsj (base64) of type tphz; answers its address tpdz. */
    private Object uploadPhoto(Call c) {
        Rec m = c.member();
        if (c.req.blank("tpsj")) {
            throw new Fail("图片内容为空");
        }
        String ext = c.req.s("tphz", "png").replaceAll("[^A-Za-z0-9]", "");
        return Ans.ok().put("tpdz", "/files/upload/" + m.s("id") + "_" + IndexOps.newId("") + "." + (ext.isEmpty() ? "png" : ext));
    }

    /** checkMemberRepeat (B2C): fails when a member already uses the phone sjh. */
    private Object checkMemberRepeat(Call c) {
        String phone = c.req.s("sjh");
        if (!Util.isPhone(phone)) {
            throw new Fail("手机号有误: " + (phone == null ? "" : phone));
        }
        final String p = phone.trim();
        if (c.store.findMember(x -> "B2C".equals(x.s("type")) && p.equals(x.s("sjh")) && !"0".equals(x.s("zt"))) != null) {
            throw new Fail("该手机号已注册");
        }
        return Ans.ok();
    }

    // ------------------------------------------------------------------------- frequent travellers

    /** A passenger record as ClksjdxBen (clkid, clkxm, clkxmyw, zjjh, cjrlx, xb, sjh, csrq, gj, cbzx, cbzxmc, ygzj). */
    private static Rec passengerOut(Rec p) {
        Rec out = Rec.empty();
        for (String f : new String[]{"clkid", "clkxm", "clkxmyw", "cjrlx", "xb", "sjh", "csrq", "gj", "cbzx", "cbzxmc", "ygzj"}) {
            if (!p.blank(f)) {
                out.put(f, p.s(f));
            }
        }
        out.put("zjjh", p.list("zjjh"));
        List<Rec> docs = p.list("zjjh");
        if (!docs.isEmpty()) {
            out.put("zjmc", docs.get(0).s("zjmc", ""));
        }
        return out;
    }

    /** A member as a passenger record. */
    private static Rec memberAsPassenger(Rec m) {
        return Rec.empty().put("clkid", m.s("clkid", m.s("id"))).put("clkxm", m.s("xm", "")).put("clkxmyw", m.s("ywxm", ""))
                .put("cjrlx", "1").put("xb", m.s("xb", "")).put("sjh", m.s("sjh", "")).put("csrq", m.s("csrq", ""))
                .put("cbzx", m.s("cbzxid", "")).put("cbzxmc", m.s("cbzxmc", "")).put("ygzj", m.s("rank", ""))
                .put("zjjh", m.list("zjjh"));
    }

    /**
     * frequentPassengerSearch: B2C the member and the travellers the member keeps; B2G lx "2" the
     * member's colleagues, lx "5" the outside people the member keeps. cxtj filters by name, phone
     * or document number.
     */
    private Object passengerSearch(Call c) {
        final Rec m = c.member();
        List<Rec> all = new ArrayList<>();
        if ("B2G".equals(m.s("type")) && !"5".equals(c.req.s("lx"))) {
            final String comp = m.s("companyId", "");
            for (Rec e : c.store.members(x -> "B2G".equals(x.s("type")) && comp.equals(x.s("companyId")))) {
                all.add(memberAsPassenger(e));
            }
        } else {
            if (!"B2G".equals(m.s("type")) && !m.blank("xm") && !"0".equals(m.s("zt"))) {
                all.add(memberAsPassenger(m));
            }
            all.addAll(IndexOps.coll(c, m, "passengers"));
        }
        String kw = c.req.s("cxtj");
        List<Rec> found = new ArrayList<>();
        for (Rec p : all) {
            boolean docMatch = false;
            for (Rec d : p.list("zjjh")) {
                docMatch |= d.matches(kw, "zjhm");
            }
            if (p.matches(kw, "clkxm", "clkxmyw", "sjh") || docMatch) {
                found.add(p);
            }
        }
        Ans a = Ans.ok().put("sjzts", found.size()).list("clksjjh");
        for (Rec p : IndexOps.page(c, found)) {
            a.add("clksjjh", passengerOut(p));
        }
        return a;
    }

    /**
     * frequentPassengerAddOrModify: xglx "I"/"A" adds a traveller (psgid empty also adds), "U"
     * changes traveller psgid, "D" removes it. Name (xm or clkxm) and a document are required.
     */
    private Object passengerModify(Call c) {
        Rec m = c.member();
        String xglx = c.req.s("xglx", c.req.blank("psgid") ? "I" : "U");
        String id = c.req.s("psgid");
        if ("D".equals(xglx)) {
            if (IndexOps.removeFrom(c, m, "passengers", "clkid", id)) {
                return Ans.ok();
            }
            throw new Fail("常旅客不存在");
        }
        String name = c.req.s("xm", c.req.s("clkxm"));
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("请输入姓名");
        }
        String phone = c.req.s("sjh");
        if (phone != null && !phone.trim().isEmpty() && !Util.isPhone(phone)) {
            throw new Fail("手机号有误: " + phone.trim());
        }
        List<Rec> docs = new ArrayList<>();
        for (Rec d : c.req.list("zjjh")) {
            if (!d.blank("zjhm")) {
                docs.add(d.copy());
            }
        }
        if (docs.isEmpty()) {
            throw new Fail("请至少填写一个证件");
        }
        Rec p;
        if ("U".equals(xglx)) {
            p = IndexOps.findIn(c, m, "passengers", "clkid", id);
            if (p == null) {
                throw new Fail("常旅客不存在");
            }
        } else {
            p = IndexOps.addTo(c, m, "passengers", Rec.empty().put("clkid", IndexOps.newId("P")));
        }
        synchronized (c.store) {
            p.put("clkxm", name.trim()).put("clkxmyw", c.req.s("ywm", c.req.s("clkywm", ""))).put("xb", c.req.s("xb", ""))
                    .put("sjh", phone == null ? "" : phone.trim()).put("csrq", c.req.s("csrq", "")).put("gj", c.req.s("gj", ""))
                    .put("cjrlx", c.req.s("clklx", "1")).put("cbzx", c.req.s("cbzx", "")).put("cbzxmc", c.req.s("cbzxmc", ""))
                    .put("zjjh", docs);
        }
        return Ans.ok().put("psgid", p.s("clkid"));
    }

    /** deleteFrequentPassenger: removes the traveller clkid. */
    private Object passengerDelete(Call c) {
        Rec m = c.member();
        if (!IndexOps.removeFrom(c, m, "passengers", "clkid", c.req.s("clkid"))) {
            throw new Fail("常旅客不存在");
        }
        return Ans.ok();
    }

    // ------------------------------------------------------------------------- addresses

    /** getFrequentlyAddress: the member's postal addresses (dzjh: dzbh, sjr, sjh, xxdz, yzbm, sss, ssc, ssq). */
    private Object addresses(Call c) {
        Rec m = c.member();
        List<Rec> all = IndexOps.coll(c, m, "addresses");
        Ans a = Ans.ok().put("total", all.size()).list("dzjh");
        for (Rec r : IndexOps.page(c, all)) {
            a.add("dzjh", r);
        }
        return a;
    }

    /** modifyFrequentlyAddress: xglx "I" adds, "U" changes address dzbh, "D" removes it. */
    private Object addressModify(Call c) {
        Rec m = c.member();
        String xglx = c.req.s("xglx", "I");
        if ("D".equals(xglx)) {
            if (!IndexOps.removeFrom(c, m, "addresses", "dzbh", c.req.s("dzbh"))) {
                throw new Fail("地址不存在");
            }
            return Ans.ok();
        }
        if (c.req.blank("sjr")) {
            throw new Fail("请输入收件人");
        }
        if (!Util.isPhone(c.req.s("sjh"))) {
            throw new Fail("请输入正确的手机号");
        }
        if (c.req.blank("xxdz")) {
            throw new Fail("请输入详细地址");
        }
        Rec addr;
        if ("U".equals(xglx)) {
            addr = IndexOps.findIn(c, m, "addresses", "dzbh", c.req.s("dzbh"));
            if (addr == null) {
                throw new Fail("地址不存在");
            }
        } else {
            addr = IndexOps.addTo(c, m, "addresses", Rec.empty().put("dzbh", IndexOps.newId("DZ")));
        }
        synchronized (c.store) {
            for (String f : new String[]{"sjr", "sjh", "xxdz", "yzbm", "sss", "ssc", "ssq"}) {
                addr.put(f, c.req.s(f, "").trim());
            }
        }
        return Ans.ok().put("dzbh", addr.s("dzbh"));
    }

    // ------------------------------------------------------------------------- invoice titles

    /** getInvoiceTitles: the member's invoice titles (fpttjh: ttbh, fplx, fptt, nsrsbh, gsdz, gsdh, yhmc, yhzh). */
    private Object invoiceTitles(Call c) {
        Rec m = c.member();
        List<Rec> all = IndexOps.coll(c, m, "invoiceTitles");
        Ans a = Ans.ok().put("sjzts", all.size()).list("fpttjh");
        for (Rec r : IndexOps.page(c, all)) {
            a.add("fpttjh", r);
        }
        return a;
    }

    /** modifyInvoiceTitle: xglx "I" adds, "U" changes title ttbh, "D" removes it; a company title needs its tax number. */
    private Object invoiceTitleModify(Call c) {
        Rec m = c.member();
        String xglx = c.req.s("xglx", c.req.blank("ttbh") ? "I" : "U");
        if ("D".equals(xglx)) {
            if (!IndexOps.removeFrom(c, m, "invoiceTitles", "ttbh", c.req.s("ttbh"))) {
                throw new Fail("发票抬头不存在");
            }
            return Ans.ok();
        }
        if (c.req.blank("fptt")) {
            throw new Fail("请输入发票抬头");
        }
        if ("2".equals(c.req.s("fplx")) && c.req.blank("nsrsbh")) {
            throw new Fail("请输入纳税人识别号");
        }
        Rec t;
        if ("U".equals(xglx)) {
            t = IndexOps.findIn(c, m, "invoiceTitles", "ttbh", c.req.s("ttbh"));
            if (t == null) {
                throw new Fail("发票抬头不存在");
            }
        } else {
            t = IndexOps.addTo(c, m, "invoiceTitles", Rec.empty().put("ttbh", IndexOps.newId("FP")));
        }
        synchronized (c.store) {
            for (String f : new String[]{"fplx", "fptt", "nsrsbh", "gsdz", "gsdh", "yhmc", "yhzh"}) {
                t.put(f, c.req.s(f, "").trim());
            }
        }
        return Ans.ok().put("ttbh", t.s("ttbh"));
    }

    // ------------------------------------------------------------------------- bank cards

    /**
     * bankCardQuery: the member's bank cards (yhkjh as BankHistory: yhkid card id, yhid bank
     * code, yhkh number, klx type, ckrxm holder, ckrsj phone). Seed cards come from members.json.
     */
    private Object bankCards(Call c) {
        Rec m = c.member();
        Ans a = Ans.ok().list("yhkjh");
        for (Rec card : cards(c, m)) {
            a.add("yhkjh", card);
        }
        return a;
    }

    /** The member's live card list, started from the member record's bankCards. */
    private static List<Rec> cards(Call c, Rec m) {
        synchronized (c.store) {
            if (!m.has("_bankCards")) {
                List<Rec> start = new ArrayList<>();
                int n = 0;
                for (Rec b : m.list("bankCards")) {
                    n++;
                    start.add(Rec.empty().put("yhkid", "K" + m.s("id") + "_" + n).put("yhid", b.s("yhbm", ""))
                            .put("yhkh", b.s("kh", "")).put("klx", b.s("yhklx", "1")).put("ckrxm", b.s("ckr", ""))
                            .put("ckrsj", b.s("sjh", "")));
                }
                m.put("_bankCards", start);
            }
        }
        return IndexOps.coll(c, m, "bankCards");
    }

    /** bankCardModify: xglx "I" adds a card, "U" changes card yhkid, "D" removes it. */
    private Object bankCardModify(Call c) {
        Rec m = c.member();
        cards(c, m);
        String xglx = c.req.s("xglx", "I");
        if ("D".equals(xglx)) {
            if (!IndexOps.removeFrom(c, m, "bankCards", "yhkid", c.req.s("yhkid"))) {
                throw new Fail("银行卡不存在");
            }
            return Ans.ok();
        }
        String number = c.req.s("yhkh", "").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            throw new Fail("请输入正确的银行卡号");
        }
        if (c.req.blank("ckrxm")) {
            throw new Fail("请输入持卡人姓名");
        }
        if (!Util.isPhone(c.req.s("ckrsj"))) {
            throw new Fail("请输入持卡人手机号");
        }
        Rec bank = c.seed.find("banks", "yhbm", c.req.s("yhid"));
        if (bank == null) {
            throw new Fail("请选择开户银行");
        }
        Rec card;
        if ("U".equals(xglx)) {
            card = IndexOps.findIn(c, m, "bankCards", "yhkid", c.req.s("yhkid"));
            if (card == null) {
                throw new Fail("银行卡不存在");
            }
        } else {
            for (Rec other : IndexOps.coll(c, m, "bankCards")) {
                if (number.equals(other.s("yhkh"))) {
                    throw new Fail("该银行卡已添加");
                }
            }
            card = IndexOps.addTo(c, m, "bankCards", Rec.empty().put("yhkid", IndexOps.newId("K")));
        }
        synchronized (c.store) {
            card.put("yhid", bank.s("yhbm")).put("yhkh", number).put("klx", c.req.s("klx", bank.s("yhklx", "1")))
                    .put("ckrxm", c.req.s("ckrxm").trim()).put("ckrsj", c.req.s("ckrsj").trim());
        }
        return Ans.ok().put("yhkid", card.s("yhkid"));
    }

    /** getBank: the banks a card can be of (yhkjh: yhbm, yhmc, yhklx). */
    private Object banks(Call c) {
        Ans a = Ans.ok().list("yhkjh");
        for (Rec b : c.seed.list("banks")) {
            a.add("yhkjh", Rec.empty().put("yhbm", b.s("yhbm")).put("yhmc", b.s("yhmc")).put("yhklx", b.s("yhklx", "1")));
        }
        return a;
    }

    // ------------------------------------------------------------------------- points

    /** IntegralRule: the points rules (jfsm). */
    private Object integralRule(Call c) {
        String text = c.seed.rec("integralRule").s("jfsm");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail("暂无积分说明");
        }
        return Ans.ok().put("jfsm", text);
    }

    /**
     * pointsDetailsSearch: the member's points history, newest first (jfjh: bz, xfrq, csjf), of
     * lx "1" earned (positive) or "2" spent (negative), all otherwise; kyjf the points now.
     */
    private Object pointsDetails(Call c) {
        Rec m = c.member();
        String lx = c.req.s("lx", "0");
        List<Rec> all = new ArrayList<>();
        for (Rec p : IndexOps.newestFirst(IndexOps.coll(c, m, "pointsHistory"), "xfrq")) {
            double v = p.d("csjf");
            if (("1".equals(lx) && v <= 0) || ("2".equals(lx) && v >= 0)) {
                continue;
            }
            all.add(p);
        }
        Ans a = Ans.ok().put("zts", all.size()).put("kyjf", m.s("kyjf", "0")).list("jfjh");
        for (Rec p : IndexOps.page(c, all)) {
            a.add("jfjh", p);
        }
        return a;
    }

    // ------------------------------------------------------------------------- travel info (B2G)

    /** getTravelDiary: the member's trips from ksrq to jsrq (rjjh: rq, cfcs, ddcs, cpmc, je). */
    private Object travelDiary(Call c) {
        Rec m = c.member();
        List<Rec> all = IndexOps.between(IndexOps.newestFirst(IndexOps.coll(c, m, "travelDiary"), "rq"), "rq",
                c.req.s("ksrq"), c.req.s("jsrq"));
        Ans a = Ans.ok().put("zts", all.size()).list("rjjh");
        for (Rec r : IndexOps.page(c, all)) {
            a.add("rjjh", r);
        }
        return a;
    }

    /** sendTravelListService: mails the itinerary of ksrq..jsrq to yx (kept as sent). */
    private Object sendTravelList(Call c) {
        Rec m = c.member();
        String email = c.req.s("yx");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("请输入正确的邮箱");
        }
        String from = c.req.s("ksrq");
        String to = c.req.s("jsrq");
        if (from != null && to != null && from.compareTo(to) > 0) {
            throw new Fail("开始日期不能晚于结束日期");
        }
        List<Rec> trips = IndexOps.between(IndexOps.coll(c, m, "travelDiary"), "rq", from, to);
        if (trips.isEmpty()) {
            throw new Fail("所选日期内没有行程");
        }
        IndexOps.addTo(c, m, "sentItineraries", Rec.empty().put("yx", email.trim()).put("ksrq", from == null ? "" : from)
                .put("jsrq", to == null ? "" : to).put("xcs", trips.size()).put("fssj", Util.now()));
        return Ans.ok().put("rtp", "行程单已发送至" + email.trim());
    }
}
