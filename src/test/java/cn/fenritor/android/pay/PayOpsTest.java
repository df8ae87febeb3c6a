package cn.fenritor.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;

/**
 * The pay operations of the travel service stand-in (stubs/server PayOps): pay methods and balances,
 * the rules of each channel, the card checks and the pay result. Over HTTP (the pay ops need the
 * mkbh/gnbh form fields), each test on a fresh server.
 */
public class PayOpsTest {
    /** Scene 11 (visa) and 70 (recharge) of a B2C build; scene 11 of a B2G one. */
    private static final String[] VISA = {"0114009010", "0496"}, RECHARGE = {"0114011001", "1601"}, VISA_G = {"0314009010", "0543"};

    private TravelServer server;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer().quiet(true).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String op, String[] scene, String xml) throws Exception {
        String lx = op.contains("B2G") ? "B2G" : "B2C";
        String body = "service=" + enc(op) + "&lx=" + lx + "&xml=" + enc("<request>" + xml + "</request>")
                + (scene == null ? "" : "&mkbh=" + scene[0] + "&gnbh=" + scene[1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/openapi/b2c/Onlinepay").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static boolean ok(JsonObject a) {
        return a.get("success").getAsBoolean();
    }

    private static String rtp(JsonObject a) {
        return a.has("rtp") ? a.get("rtp").getAsString() : "";
    }

    /** A visa order (one traveller, 顺丰: 419) of the member. */
    private String book(String member, String op) {
        JsonObject a = server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request><hyid>" + member
                + "</hyid><qzid>QZJP01</qzid><cfrq>" + Util.addDays(Util.today(), 30)
                + "</cfrq><cllx>1</cllx><qzrjh><qzrdx><qzrxm>张三</qzrxm></qzrdx></qzrjh><psdx><psfs>SF</psfs><psdz>北京市东城区1号</psdz></psdx></request>");
        assertTrue(rtp(a), ok(a));
        return a.get("ddbh").getAsString();
    }

    private static String ddlist(String ddbh) {
        return "<ddlist><cn.fenritor.android.pay.entity.OrderInfo><ddbh>" + ddbh
                + "</ddbh><ddje>419</ddje></cn.fenritor.android.pay.entity.OrderInfo></ddlist>";
    }

    private JsonObject subjects(String member, String ddbh) throws Exception {
        JsonObject a = post("PAY_B2C_queryPaySubject", VISA, "<hyid>" + member + "</hyid><czlx>81053405</czlx>" + ddlist(ddbh));
        assertTrue(rtp(a), ok(a));
        return a;
    }

    private static String names(JsonArray list) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : list) {
            sb.append(e.getAsJsonObject().get("zffsmc").getAsString()).append(',');
        }
        return sb.toString();
    }

    private JsonObject pay(String member, String jylsh, String zffsid, String ddbh, String extra) throws Exception {
        return post("PAY_B2C_pay", VISA, "<hyid>" + member + "</hyid><jylsh>" + jylsh + "</jylsh><zffsid>" + zffsid
                + "</zffsid>" + ddlist(ddbh) + extra);
    }

    @Test
    public void paySubjectsListTheSectionsWithTheMembersBalance() throws Exception {
        JsonObject a = subjects("M100001", book("M100001", "VISA_B2C_createOrder"));
        assertTrue(a.get("jylsh").getAsString().startsWith("LS"));
        assertEquals("预存款,", names(a.getAsJsonArray("yckjh")));
        assertEquals("5000", a.getAsJsonArray("yckjh").get(0).getAsJsonObject().get("kyye").getAsString());
        assertEquals("支付宝,微信支付,银联支付,", names(a.getAsJsonArray("dsfjh")));
        assertEquals("储蓄卡支付,信用卡支付,", names(a.getAsJsonArray("yhkjh")));
        assertFalse(a.getAsJsonArray("dsfjh").get(0).getAsJsonObject().has("group"));
    }

    @Test
    public void b2gCreditLineOnlyForBusinessTrips() throws Exception {
        String ddbh = book("E200001", "VISA_B2G_createOrder");
        String xml = "<hyid>E200001</hyid>" + ddlist(ddbh);
        JsonObject business = post("PAY_B2G_queryPaySubject", VISA_G, xml + "<cllx>1</cllx>");
        assertEquals("预存款,欠款额度,信用支付,", names(business.getAsJsonArray("yckjh")));
        assertEquals("20000", business.getAsJsonArray("yckjh").get(1).getAsJsonObject().get("kyye").getAsString());
        JsonObject personal = post("PAY_B2G_queryPaySubject", VISA_G, xml + "<cllx>2</cllx>");
        assertEquals("预存款,", names(personal.getAsJsonArray("yckjh")));
    }

    @Test
    public void aRechargeOffersOnlyThirdPartyChannels() throws Exception {
        JsonObject a = post("PAY_B2C_queryPaySubject", RECHARGE, "<hyid>M100001</hyid>");
        assertTrue(rtp(a), ok(a));
        assertEquals(0, a.getAsJsonArray("yckjh").size());
        assertEquals(0, a.getAsJsonArray("yhkjh").size());
        String jylsh = a.get("jylsh").getAsString();
        JsonObject p = post("PAY_B2C_pay", RECHARGE, "<hyid>M100001</hyid><jylsh>" + jylsh + "</jylsh><zffsid>ZFFS01</zffsid><zfzje>100.0</zfzje>");
        assertEquals("0", p.get("zfzt").getAsString());
        assertEquals("ZFB" + jylsh, p.get("dsflsh").getAsString());
        JsonObject stored = post("PAY_B2C_pay", RECHARGE, "<hyid>M100001</hyid><jylsh>" + jylsh + "</jylsh><zffsid>ZFFS04</zffsid>");
        assertEquals("充值请使用第三方支付", rtp(stored));
        JsonObject result = post("PAY_B2C_queryPayResult", RECHARGE, "<hyid>M100001</hyid><jylsh>" + jylsh + "</jylsh>");
        assertEquals("0", result.get("zfzt").getAsString());
        assertEquals("100", result.get("zfje").getAsString());
        assertEquals(5000, server.store().balance("M100001", Store.PREPAID), 0.001);
    }

    @Test
    public void wrongRequestsFail() throws Exception {
        String ddbh = book("M100001", "VISA_B2C_createOrder");
        assertEquals("缺少支付场景（模块编号/功能编号）", rtp(post("PAY_B2C_queryPaySubject", null, "<hyid>M100001</hyid>" + ddlist(ddbh))));
        assertTrue(rtp(post("PAY_B2C_queryPaySubject", VISA, "<hyid>M100001</hyid>" + ddlist("VS000"))).startsWith("订单不存在"));
        assertEquals("没有需要支付的订单", rtp(post("PAY_B2C_queryPaySubject", VISA, "<hyid>M100001</hyid>")));
        assertTrue(rtp(post("PAY_B2C_queryPaySubject", VISA, "<hyid>M100002</hyid>" + ddlist(ddbh))).startsWith("订单不属于当前会员"));
        assertEquals("支付流水号无效，请重新进入支付页面", rtp(pay("M100001", "LS0", "ZFFS04", ddbh, "")));
        String jylsh = subjects("M100001", ddbh).get("jylsh").getAsString();
        assertEquals("支付方式不存在", rtp(pay("M100001", jylsh, "ZFFS99", ddbh, "")));
        assertEquals("支付方式不存在", rtp(pay("M100001", jylsh, "ZFFS05", ddbh, "")));   // credit: B2G only
        assertEquals("没有找到该笔支付", rtp(post("PAY_B2C_queryPayResult", VISA, "<jylsh>LS0</jylsh>")));
    }

    @Test
    public void storedValuePaysTheOrderOnce() throws Exception {
        String ddbh = book("M100001", "VISA_B2C_createOrder");
        String jylsh = subjects("M100001", ddbh).get("jylsh").getAsString();
        JsonObject p = pay("M100001", jylsh, "ZFFS04", ddbh, "");
        assertTrue(rtp(p), ok(p));
        assertEquals("1", p.get("zfzt").getAsString());
        Store.Order o = server.store().order(ddbh);
        assertTrue(o.paid());
        assertEquals("1006305", o.payChannel());
        assertEquals(5000 - o.amount(), server.store().balance("M100001", Store.PREPAID), 0.001);
        assertEquals("订单已支付: " + ddbh, rtp(pay("M100001", jylsh, "ZFFS04", ddbh, "")));
        JsonObject result = post("PAY_B2C_queryPayResult", VISA, "<ddbh>" + ddbh + "</ddbh><jylsh>" + jylsh + "</jylsh>");
        assertEquals("1", result.get("zfzt").getAsString());
        assertEquals("预存款", result.get("zffsmc").getAsString());
    }

    @Test
    public void tooLittleStoredValueIsRefused() throws Exception {
        String ddbh = book("M100002", "VISA_B2C_createOrder");
        JsonObject a = subjects("M100002", ddbh);
        assertEquals("50", a.getAsJsonArray("yckjh").get(0).getAsJsonObject().get("kyye").getAsString());
        JsonObject p = pay("M100002", a.get("jylsh").getAsString(), "ZFFS04", ddbh, "");
        assertEquals("余额不足", rtp(p));
        assertFalse(server.store().order(ddbh).paid());
        assertEquals(50, server.store().balance("M100002", Store.PREPAID), 0.001);
    }

    @Test
    public void thirdPartyChannelsAnswerUnpaid() throws Exception {
        String ddbh = book("M100001", "VISA_B2C_createOrder");
        String jylsh = subjects("M100001", ddbh).get("jylsh").getAsString();
        String[][] channels = {{"ZFFS01", "ZFB"}, {"ZFFS02", "wx"}, {"ZFFS03", "UP"}};
        for (String[] ch : channels) {
            JsonObject p = pay("M100001", jylsh, ch[0], ddbh, "");
            assertTrue(rtp(p), ok(p));
            assertEquals("0", p.get("zfzt").getAsString());
            assertEquals(ch[1] + jylsh, p.get("dsflsh").getAsString());
            assertTrue(p.get("hddz").getAsString().startsWith(server.baseUrl()));
        }
        assertFalse(server.store().order(ddbh).paid());
        assertEquals("0", post("PAY_B2C_queryPayResult", VISA, "<ddbh>" + ddbh + "</ddbh>").get("zfzt").getAsString());
    }

    @Test
    public void bankCardNeedsItsKindAndTheSmsCode() throws Exception {
        String ddbh = book("M100001", "VISA_B2C_createOrder");
        JsonObject a = subjects("M100001", ddbh);
        String jylsh = a.get("jylsh").getAsString();
        JsonObject banks = post("PAY_B2C_querySupportBank", VISA, "<lb>1007502</lb><zfid>ZF08</zfid>");
        assertEquals(1, banks.getAsJsonArray("yhkjh").size());
        assertEquals("招商银行信用卡", banks.getAsJsonArray("yhkjh").get(0).getAsJsonObject().get("yhmc").getAsString());
        assertEquals("该支付方式不是银行卡支付", rtp(post("PAY_B2C_querySupportBank", VISA, "<lb>1007501</lb><zfid>ZF01</zfid>")));
        JsonObject bank = post("PAY_B2C_queryBankOfCardNo", VISA, "<kh>6222020200000001</kh><jylsh>" + jylsh + "</jylsh>");
        assertEquals("ICBC", bank.getAsJsonObject("yhxx").get("yhbm").getAsString());
        assertEquals("暂不支持该银行的卡", rtp(post("PAY_B2C_queryBankOfCardNo", VISA, "<kh>9999020200000001</kh><jylsh>" + jylsh + "</jylsh>")));
        assertEquals("请输入正确的银行卡号", rtp(post("PAY_B2C_queryBankOfCardNo", VISA, "<kh>6222</kh><jylsh>" + jylsh + "</jylsh>")));
        String holder = "<yhkh>6222020200000001</yhkh><ckrxm>张三</ckrxm><ckrzjlx>1003401</ckrzjlx><ckrzjhm>110101199001011237</ckrzjhm><ckrsj>13800000001</ckrsj>";
        assertEquals("请使用信用卡支付", rtp(pay("M100001", jylsh, "ZFFS08", ddbh, holder)));
        assertEquals("请先验证银行预留手机号", rtp(pay("M100001", jylsh, "ZFFS07", ddbh, holder)));
        String code = "<jylsh>" + jylsh + "</jylsh><yhkh>6222020200000001</yhkh><ckrsj>13800000001</ckrsj>";
        assertTrue(ok(post("PAY_B2C_verifyCode", VISA, code)));
        assertEquals("验证码错误或已失效", rtp(post("PAY_B2C_verifyCodeReceive", VISA, code + "<yzm>000000x</yzm>")));
        assertTrue(ok(post("PAY_B2C_verifyCodeReceive", VISA, code + "<yzm>" + server.store().code("13800000001") + "</yzm>")));
        assertEquals("请选择支付方式", rtp(pay("M100001", jylsh, "", ddbh, holder)));
        JsonObject p = pay("M100001", jylsh, "", ddbh, holder + "<zfid>ZF07</zfid>");
        assertEquals("1", p.get("zfzt").getAsString());
        Store.Order o = server.store().order(ddbh);
        assertEquals("card:6222020200000001", o.payChannel());
        assertEquals(10000 - o.amount(), server.store().balance("M100001", "card:6222020200000001"), 0.001);
        assertEquals(5000, server.store().balance("M100001", Store.PREPAID), 0.001);
        assertEquals("银行卡", post("PAY_B2C_queryPayResult", VISA, "<ddbh>" + ddbh + "</ddbh>").get("zffsmc").getAsString());
    }
}
