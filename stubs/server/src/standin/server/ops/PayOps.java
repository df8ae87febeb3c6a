package standin.server.ops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Ans;
import standin.server.Call;
import standin.server.Fail;
import standin.server.Ops;
import standin.server.Rec;
import standin.server.Registry;
import standin.server.Store;
import standin.server.Util;

/**
 * Operations of the pay module (pay subjects, banks, pay, pay result). queryPaySubject opens a
 * payment (a serial number jylsh for the orders of ddlist, none for a recharge, scene 70: mkbh
 * ...011001) and lists the pay methods of data/paysubjects.json with the member's balances.
 * Third-party channels (Alipay, WeChat, UnionPay) answer unpaid with a trade number for their SDK;
 * stored value / credit / bank card pay through Store.payFromAccount (a card after its SMS code:
 * verifyCode, verifyCodeReceive).
 */
public class PayOps implements Ops {
    private static final String DEBIT = "1007501";
    private static final String CREDIT_CARD = "1007502";

    /** Open payments by serial number: member, orders, amount, recharge, channel. */
    private final Map<String, Rec> payments = new HashMap<>();
    private int seq;

    @Override
    public void register(Registry r) {
        r.on(this::subjects, "PAY_B2C_queryPaySubject", "PAY_B2G_queryPaySubject");
        r.on(this::supportBanks, "PAY_B2C_querySupportBank", "PAY_B2G_querySupportBank");
        r.on(this::bankOfCard, "PAY_B2C_queryBankOfCardNo", "PAY_B2G_queryBankOfCardNo");
        r.on(this::verifyCode, "PAY_B2C_verifyCode", "PAY_B2G_verifyCode");
        r.on(this::verifyCodeReceive, "PAY_B2C_verifyCodeReceive", "PAY_B2G_verifyCodeReceive");
        r.on(this::pay, "PAY_B2C_pay", "PAY_B2G_pay");
        r.on(this::payResult, "PAY_B2C_queryPayResult", "PAY_B2G_queryPayResult");
    }

    private static String lx(Call c) {
        return c.b2g() ? "B2G" : "B2C";
    }

    /** Scene 70 (充值): module 0114011001 / 0314011001. */
    private static boolean recharge(Call c) {
        if (c.mkbh == null || c.mkbh.trim().isEmpty() || c.gnbh == null || c.gnbh.trim().isEmpty()) {
            throw new Fail("缺少支付场景（模块编号/功能编号）");
        }
        return c.mkbh.endsWith("011001");
    }

    /** The unpaid orders of the request's ddlist, each the member's (or the member's company's). */
    private static List<Store.Order> orders(Call c, Rec m) {
        List<Store.Order> out = new ArrayList<>();
        for (Rec item : c.req.list("ddlist")) {
            Store.Order o = c.store.orderOrFail(item.s("ddbh"));
            if (!o.owner.equals(m.s("id")) && (o.company == null || !o.company.equals(m.s("companyId")))) {
                throw new Fail("订单不属于当前会员: " + o.no);
            }
            if (o.closed()) {
                throw new Fail("订单已取消: " + o.no);
            }
            if (o.paid()) {
                throw new Fail("订单已支付: " + o.no);
            }
            if (!out.contains(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** queryPaySubject (PaySubjectRequest ddlist, cllx -> PaySubjectResponse jylsh, yckjh, dsfjh, yhkjh). */
    private Object subjects(Call c) {
        Rec m = c.member();
        boolean recharge = recharge(c);
        List<Store.Order> orders = orders(c, m);
        if (!recharge && orders.isEmpty()) {
            throw new Fail("没有需要支付的订单");
        }
        double amount = 0;
        List<String> numbers = new ArrayList<>();
        for (Store.Order o : orders) {
            amount += o.amount();
            numbers.add(o.no);
        }
        String jylsh = "LS" + Util.today().replace("-", "").substring(2) + String.format("%05d", ++seq);
        payments.put(jylsh, Rec.empty().put("member", m.s("id")).put("orders", numbers).put("amount", amount)
                .put("recharge", recharge).put("zfzt", "0"));
        Ans a = Ans.ok().put("jylsh", jylsh).list("yckjh").list("dsfjh").list("yhkjh");
        // B2G private trips (cllx 2) are not paid from the company's credit line
        boolean privateTrip = "2".equals(c.req.s("cllx"));
        for (Rec s : c.seed.list("paySubjects")) {
            String group = s.s("group");
            if (!s.strings("lx").contains(lx(c)) || recharge && !"dsf".equals(group)
                    || privateTrip && Store.CREDIT.equals(s.s("account"))) {
                continue;
            }
            Rec bean = s.copy();
            for (String k : new String[]{"group", "account", "lx"}) {
                bean.json().remove(k);
            }
            if ("yck".equals(group)) {
                bean.put("kyye", Util.money(c.store.balance(m.s("id"), s.s("account"))));
            }
            a.add("dsf".equals(group) ? "dsfjh" : "yck".equals(group) ? "yckjh" : "yhkjh", bean);
        }
        return a;
    }

    private static Rec subject(Call c, String zfid, String zffsid) {
        for (Rec s : c.seed.list("paySubjects")) {
            if ((zfid == null || zfid.equals(s.s("zfid"))) && (zffsid == null || zffsid.equals(s.s("zffsid")))
                    && s.strings("lx").contains(lx(c))) {
                return s;
            }
        }
        throw new Fail("支付方式不存在");
    }

    /** The open payment of the request's jylsh. */
    private Rec payment(Call c) {
        Rec p = payments.get(c.req.s("jylsh", ""));
        if (p == null) {
            throw new Fail("支付流水号无效，请重新进入支付页面");
        }
        return p;
    }

    /** The bank a card number belongs to (by its leading digits). */
    private static Rec bank(Call c, String kh) {
        if (kh == null || !kh.replace(" ", "").matches("\\d{12,19}")) {
            throw new Fail("请输入正确的银行卡号");
        }
        for (Rec b : c.seed.list("banks")) {
            for (String prefix : b.strings("cardPrefixes")) {
                if (kh.replace(" ", "").startsWith(prefix)) {
                    return b;
                }
            }
        }
        throw new Fail("暂不支持该银行的卡");
    }

    private static Rec bankBean(Rec b) {
        return Rec.empty().put("yhbm", b.s("yhbm")).put("yhmc", b.s("yhmc")).put("yhklx", b.s("yhklx", "1"));
    }

    /** querySupportBank (lb 1007501 debit / 1007502 credit, zfid -> yhkjh PayBankBean). */
    private Object supportBanks(Call c) {
        if (c.req.blank("zfid")) {
            throw new Fail("请选择支付方式");
        }
        Rec s = subject(c, c.req.s("zfid"), null);
        if (!"yhk".equals(s.s("group"))) {
            throw new Fail("该支付方式不是银行卡支付");
        }
        String klx = CREDIT_CARD.equals(c.req.s("lb", s.s("lb"))) ? "2" : "1";
        Ans a = Ans.ok().list("yhkjh");
        for (Rec b : c.seed.list("banks")) {
            if (klx.equals(b.s("yhklx", "1"))) {
                a.add("yhkjh", bankBean(b));
            }
        }
        return a;
    }

    /** queryBankOfCardNo (kh, jylsh -> yhxx PayBankBean). */
    private Object bankOfCard(Call c) {
        payment(c);
        return Ans.ok().put("yhxx", bankBean(bank(c, c.req.s("kh"))));
    }

    /** verifyCode (jylsh, yhkh, ckrsj): the bank sends an SMS code to the card's phone. */
    private Object verifyCode(Call c) {
        payment(c);
        bank(c, c.req.s("yhkh"));
        if (!Util.isPhone(c.req.s("ckrsj"))) {
            throw new Fail("请输入正确的手机号码");
        }
        c.store.issueCode(c.req.s("ckrsj"));
        return Ans.ok();
    }

    /** verifyCodeReceive (jylsh, yhkh, ckrsj, yzm): checks the code; the card may then pay. */
    private Object verifyCodeReceive(Call c) {
        payment(c);
        if (!c.store.checkCode(c.req.s("ckrsj"), c.req.s("yzm"))) {
            throw new Fail("验证码错误或已失效");
        }
        return Ans.ok();
    }

    /**
     * pay (PayRequest zffsid, or a card's pay subject zfid -> PayResponse zfzt, dsflsh, hddz). Third party: unpaid (zfzt 0) with the
     * channel's trade number; stored value / credit / card: all the orders paid (zfzt 1) or "余额不足".
     */
    private Object pay(Call c) {
        Rec m = c.member();
        boolean recharge = recharge(c);
        Rec p = payment(c);
        if (c.req.blank("zfid") && c.req.blank("zffsid")) {
            throw new Fail("请选择支付方式");
        }
        Rec s = c.req.blank("zffsid") ? subject(c, c.req.s("zfid"), null) : subject(c, null, c.req.s("zffsid"));
        String jylsh = c.req.s("jylsh");
        List<Store.Order> orders = recharge ? new ArrayList<Store.Order>() : orders(c, m);
        if (!recharge && orders.isEmpty()) {
            throw new Fail("没有需要支付的订单");
        }
        if (!m.s("id").equals(p.s("member"))) {
            throw new Fail("支付流水号无效，请重新进入支付页面");
        }
        String group = s.s("group");
        if ("dsf".equals(group)) {
            double amount = recharge ? c.req.d("zfzje") : p.d("amount");
            if (amount <= 0) {
                throw new Fail("请输入正确的支付金额");
            }
            p.put("amount", amount).put("channel", s.s("djdm")).put("zffsmc", s.s("zffsmc"));
            String prefix = "10063902".equals(s.s("djdm")) ? "wx" : "1006321".equals(s.s("djdm")) ? "UP" : "ZFB";
            return Ans.ok().put("zfzt", "0").put("dsflsh", prefix + jylsh)
                    .put("hddz", c.baseUrl() + "/pay/notify/" + jylsh);
        }
        if (recharge) {
            throw new Fail("充值请使用第三方支付");
        }
        String account;
        String channel;
        if ("yhk".equals(group)) {
            String kh = c.req.s("yhkh", "").replace(" ", "");
            Rec b = bank(c, kh);
            if (!(CREDIT_CARD.equals(s.s("lb")) ? "2" : "1").equals(b.s("yhklx", "1"))) {
                throw new Fail(CREDIT_CARD.equals(s.s("lb")) ? "请使用信用卡支付" : "请使用储蓄卡支付");
            }
            if (c.req.blank("ckrxm") || c.req.blank("ckrzjhm")) {
                throw new Fail("请填写持卡人信息");
            }
            if (!c.store.verified(c.req.s("ckrsj"))) {
                throw new Fail("请先验证银行预留手机号");
            }
            account = "card:" + kh;
            channel = account;
        } else {
            account = s.s("account");
            channel = s.s("zffs");
        }
        double total = 0;
        for (Store.Order o : orders) {
            total += o.amount();
        }
        if (c.store.balance(m.s("id"), account) + 1e-9 < total) {
            throw new Fail("余额不足");
        }
        for (Store.Order o : orders) {
            c.store.payFromAccount(o.no, m.s("id"), account, channel);
        }
        if ("yhk".equals(group)) {
            c.store.unverify(c.req.s("ckrsj"));
        }
        p.put("zfzt", "1").put("channel", channel).put("zffsmc", s.s("zffsmc")).put("zfsj", Util.now());
        return Ans.ok().put("zfzt", "1");
    }

    /** The name of the pay method an order was paid with (a card: 银行卡). */
    private static String channelName(Call c, String channel) {
        if (channel == null || channel.startsWith("card:")) {
            return channel == null ? null : "银行卡";
        }
        Rec s = c.seed.find("paySubjects", "zffs", channel);
        return s != null ? s.s("zffsmc") : channel;
    }

    /** queryPayResult (ddbh and/or jylsh -> zfzt, zfje, zffsmc, zfsj): an order's pay state, else the payment's. */
    private Object payResult(Call c) {
        Store.Order o = c.req.blank("ddbh") ? null : c.store.order(c.req.s("ddbh"));
        if (o != null) {
            return Ans.ok().put("zfzt", o.paid() ? "1" : "0").put("zfje", Util.money(o.amount()))
                    .put("zffsmc", channelName(c, o.payChannel())).put("zfsj", o.payTime());
        }
        Rec p = payments.get(c.req.s("jylsh", c.req.s("ddbh", "")));
        if (p == null) {
            throw new Fail("没有找到该笔支付");
        }
        return Ans.ok().put("zfzt", p.s("zfzt")).put("zfje", Util.money(p.d("amount")))
                .put("zffsmc", p.s("zffsmc")).put("zfsj", p.s("zfsj"));
    }
}
