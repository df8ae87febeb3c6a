package cn.fenritor.android.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.thoughtworks.xstream.XStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.server.Rec;
import standin.server.TravelServer;
import standin.server.Util;
import standin.server.Xml;

/**
 * The travel service stand-in on its own (no Robolectric): login of the seed's B2C member and
 * B2G employee, refusals with a message, an unknown op, the session cookie over HTTP, SMS codes
 * and the request XML reader.
 */
public class TravelServerTest {
    private static TravelServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new TravelServer().quiet(true).start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static String xml(String... kv) {
        StringBuilder sb = new StringBuilder("<request>");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
        }
        return sb.append("</request>").toString();
    }

    @Test
    public void b2cLoginAcceptsSeedMember() {
        JsonObject a = server.call("COMM_B2C_memberLogin", "B2C", xml("yhm", "zhangsan", "yhmm", Util.md5("abc123")));
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        assertEquals("M100001", a.get("hyid").getAsString());
        assertEquals("张三", a.get("xm").getAsString());
        assertEquals("5000", a.get("yck").getAsString());
        assertEquals("1", a.get("zt").getAsString());
        assertEquals(2, a.getAsJsonArray("zjjh").size());
        // the phone number works as user name too, and the MD5 may be upper case
        JsonObject byPhone = server.call("COMM_B2C_memberLogin", "B2C",
                xml("yhm", "13800000001", "yhmm", Util.md5("abc123").toUpperCase()));
        assertTrue(byPhone.toString(), byPhone.get("success").getAsBoolean());
    }

    @Test
    public void b2cLoginRefusesWrongPasswordWithMessage() {
        JsonObject a = server.call("COMM_B2C_memberLogin", "B2C", xml("yhm", "zhangsan", "yhmm", Util.md5("wrong1")));
        assertFalse(a.get("success").getAsBoolean());
        assertEquals("用户名或密码错误", a.get("rtp").getAsString());
        JsonObject unknown = server.call("COMM_B2C_memberLogin", "B2C", xml("yhm", "nobody", "yhmm", Util.md5("abc123")));
        assertFalse(unknown.get("success").getAsBoolean());
        assertTrue(unknown.get("rtp").getAsString().contains("用户不存在"));
    }

    @Test
    public void b2gLoginAcceptsSeedEmployeeWithCard() {
        JsonObject cards = server.call("COMM_B2G_getLoginMember", "B2G", xml("yhm", "lisi", "yhmm", Util.md5("abc123")));
        assertTrue(cards.toString(), cards.get("success").getAsBoolean());
        assertEquals(1, cards.getAsJsonArray("khjh").size());
        assertEquals("FT0001", cards.getAsJsonArray("khjh").get(0).getAsJsonObject().get("clkh").getAsString());

        JsonObject a = server.call("COMM_B2G_memberLogin", "B2G",
                xml("yhm", "lisi", "yhmm", Util.md5("abc123"), "clkh", "ft0001"));
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        assertEquals("E200001", a.get("hyid").getAsString());
        assertEquals("研发部", a.get("bmmc").getAsString());
        assertEquals("1", a.get("ygzj").getAsString());
        assertEquals("3000", a.get("yck").getAsString());
    }

    @Test
    public void b2gLoginRefusesWrongPasswordOrCard() {
        JsonObject a = server.call("COMM_B2G_memberLogin", "B2G",
                xml("yhm", "lisi", "yhmm", Util.md5("abc124"), "clkh", "FT0001"));
        assertFalse(a.get("success").getAsBoolean());
        assertEquals("用户名或密码错误", a.get("rtp").getAsString());
        JsonObject card = server.call("COMM_B2G_memberLogin", "B2G",
                xml("yhm", "lisi", "yhmm", Util.md5("abc123"), "clkh", "FT0002"));
        assertFalse(card.get("success").getAsBoolean());
        assertTrue(card.get("rtp").getAsString().contains("差旅卡号"));
        JsonObject cards = server.call("COMM_B2G_getLoginMember", "B2G", xml("yhm", "lisi", "yhmm", Util.md5("x")));
        assertFalse(cards.get("success").getAsBoolean());
    }

    @Test
    public void employeeWithTwoCardsGetsBoth() {
        JsonObject cards = server.call("COMM_B2G_getLoginMember", "B2G", xml("yhm", "zhaoliu", "yhmm", Util.md5("abc123")));
        assertEquals(2, cards.getAsJsonArray("khjh").size());
        JsonObject a = server.call("COMM_B2G_memberLogin", "B2G",
                xml("yhm", "zhaoliu", "yhmm", Util.md5("abc123"), "clkh", "FS0001"));
        assertEquals("E300001", a.get("hyid").getAsString());
    }

    @Test
    public void unknownOpFailsNamingTheOp() {
        JsonObject a = server.call("NO_SUCH_op", "B2C", xml());
        assertFalse(a.get("success").getAsBoolean());
        assertEquals("unknown op: NO_SUCH_op", a.get("rtp").getAsString());
    }

    @Test
    public void sessionCookieCarriesTheLoginOverHttp() throws Exception {
        String[] cookie = new String[1];
        JsonObject none = post("COMM_B2G_getCompanySet", "B2G", xml(), null, cookie);
        assertFalse(none.get("success").getAsBoolean());

        JsonObject login = post("COMM_B2G_memberLogin", "B2G",
                xml("yhm", "wangwu", "yhmm", Util.md5("abc123"), "clkh", "FT0002"), null, cookie);
        assertTrue(login.toString(), login.get("success").getAsBoolean());
        assertNotNull(cookie[0]);

        JsonObject set = post("COMM_B2G_getCompanySet", "B2G", "<request/>", cookie[0], null);
        assertTrue(set.toString(), set.get("success").getAsBoolean());
        assertEquals("1", set.get("isjjsp").getAsString());
        assertTrue(set.getAsJsonArray("cpszjh").size() > 0);
    }

    @Test
    public void smsCodeResetsPassword() {
        assertFalse(server.call("COMM_B2C_mobileValideCodeSend", "B2C",
                xml("sjh", "13700000000", "ywlx", "COMM-0061")).get("success").getAsBoolean());
        JsonObject sent = server.call("COMM_B2C_mobileValideCodeSend", "B2C", xml("sjh", "13800000002", "ywlx", "COMM-0061"));
        assertTrue(sent.toString(), sent.get("success").getAsBoolean());
        String code = server.store().code("13800000002");
        assertNotNull(code);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertFalse(server.call("COMM_B2C_checkValidateCode", "B2C",
                xml("sjh", "13800000002", "yzm", wrong, "ywlx", "COMM-0061")).get("success").getAsBoolean());
        // not verified yet: the reset is refused
        assertFalse(server.call("COMM_B2C_modifyPassword", "B2C",
                xml("sjhm", "13800000002", "mmfs", "0", "xmm", Util.md5("newpass1"))).get("success").getAsBoolean());
        assertTrue(server.call("COMM_B2C_checkValidateCode", "B2C",
                xml("sjh", "13800000002", "yzm", code, "ywlx", "COMM-0061")).get("success").getAsBoolean());
        JsonObject mod = server.call("COMM_B2C_modifyPassword", "B2C",
                xml("sjhm", "13800000002", "mmfs", "0", "xmm", Util.md5("newpass1")));
        assertTrue(mod.toString(), mod.get("success").getAsBoolean());
        assertFalse(server.call("COMM_B2C_memberLogin", "B2C",
                xml("yhm", "lili", "yhmm", Util.md5("lili2024"))).get("success").getAsBoolean());
        assertTrue(server.call("COMM_B2C_memberLogin", "B2C",
                xml("yhm", "13800000002", "yhmm", Util.md5("newpass1"))).get("success").getAsBoolean());
    }

    @Test
    public void registrationCreatesAMemberThatCanLogIn() {
        assertFalse(server.call("COMM_B2C_registration", "B2C",
                xml("yhm", "13611112222", "yhmm", "pass99")).get("success").getAsBoolean());
        server.call("COMM_B2C_mobileValideCodeSend", "B2C", xml("sjh", "13611112222", "ywlx", "COMM-0060"));
        assertTrue(server.call("COMM_B2C_checkValidateCode", "B2C",
                xml("sjh", "13611112222", "yzm", server.store().code("13611112222"))).get("success").getAsBoolean());
        JsonObject reg = server.call("COMM_B2C_registration", "B2C", xml("yhm", "13611112222", "yhmm", "pass99"));
        assertTrue(reg.toString(), reg.get("success").getAsBoolean());
        assertEquals("1", reg.get("zt").getAsString());
        assertFalse(server.call("COMM_B2C_registration", "B2C",
                xml("yhm", "13611112222", "yhmm", "pass99")).get("success").getAsBoolean());
        JsonObject login = server.call("COMM_B2C_memberLogin", "B2C", xml("yhm", "13611112222", "yhmm", Util.md5("pass99")));
        assertEquals(reg.get("hyid").getAsString(), login.get("hyid").getAsString());
    }

    @Test
    public void equipmentRegistrationGivesATemporaryMember() {
        JsonObject a = server.call("COMM_B2C_equipmentRegistration", "B2C", "<request/>");
        assertTrue(a.get("success").getAsBoolean());
        assertEquals("0", a.get("zt").getAsString());
        JsonObject b = server.call("COMM_B2C_equipmentRegistration", "B2C", "<request/>");
        assertNotEquals(a.get("hyid").getAsString(), b.get("hyid").getAsString());
    }

    @Test
    public void baseDataAnswersTheCategoriesInOrder() {
        JsonObject a = server.call("COMM_B2G_getBaseData", "B2G",
                xml("lb", "312011604,312011630,312011615,312011613,312011610"));
        assertEquals(5, a.getAsJsonArray("lbjh").size());
        assertEquals("312011615", a.getAsJsonArray("lbjh").get(2).getAsJsonObject().get("lb").getAsString());
        assertFalse(server.call("COMM_B2G_getBaseData", "B2G", xml("lb", "999")).get("success").getAsBoolean());
    }

    @Test
    public void advertisementFiltersBySlot() {
        JsonObject a = server.call("COMM_B2C_getBuyAdvertisement", "B2C", xml("ggwbh", "ASMS-0000-C-AZ-1"));
        assertEquals(2, a.getAsJsonArray("ggjh").size());
        assertTrue(a.getAsJsonArray("ggjh").get(0).getAsJsonObject().get("tpdz").getAsString().startsWith("http://127.0.0.1:"));
        assertFalse(server.call("COMM_B2C_getBuyAdvertisement", "B2C", xml("ggwbh", "NONE")).get("success").getAsBoolean());
    }

    @Test
    public void nearPlaceFindsTheNearestSeedCity() {
        JsonObject a = server.call("COMM_B2C_getNearPlace", "B2C", xml("jd", "116.404", "wd", "39.915", "ywlx", "1"));
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        JsonObject d = a.getAsJsonArray("dzjh").get(0).getAsJsonObject();
        assertEquals("0101", d.get("csbh").getAsString());
        assertEquals("北京", d.get("csmc").getAsString());
        assertEquals("BJS", d.get("jcbm").getAsString());
        assertEquals("BJP", d.get("zzbm").getAsString());
        assertEquals("天安门", d.get("dbm").getAsString());

        JsonObject sh = server.call("COMM_b2g_getNearPlace", "B2G", xml("jd", "121.49", "wd", "31.24", "ywlx", "1"));
        assertEquals("0201", sh.getAsJsonArray("dzjh").get(0).getAsJsonObject().get("csbh").getAsString());

        JsonObject near = server.call("COMM_B2C_getNearPlace", "B2C", xml("jd", "116.60", "wd", "40.08", "ywlx", "2"));
        assertEquals("PEK", near.getAsJsonArray("dzjh").get(0).getAsJsonObject().get("jcbm").getAsString());

        JsonObject kw = server.call("COMM_B2C_getNearPlace", "B2C", xml("csbh", "0201", "gjz", "外滩", "ywlx", "3"));
        assertEquals(1, kw.getAsJsonArray("dzjh").size());
        assertFalse(server.call("COMM_B2C_getNearPlace", "B2C",
                xml("csbh", "0201", "gjz", "没有这个地方", "ywlx", "3")).get("success").getAsBoolean());
    }

    @Test
    public void tourInfoListsTheLegsOfOpenOrders() {
        JsonObject empty = server.call("COMM_B2C_getTourInfo", "B2C", xml("hyid", "M100002"));
        assertTrue(empty.get("success").getAsBoolean());
        standin.server.Store.Order o = server.store().newOrder("flight", "JP", "M100002", "B2C");
        o.addTrip(Rec.empty().put("xcrq", Util.addDays(Util.today(), 3)).put("xclx", "0100").put("hbh", "CA1501")
                .put("cfcs", "北京").put("ddcs", "上海").put("cfsj", "08:00").put("ddsj", "10:15"));
        JsonObject a = server.call("COMM_B2C_getTourInfo", "B2C", xml("hyid", "M100002"));
        assertEquals(1, a.getAsJsonArray("rqjh").size());
        JsonObject leg = a.getAsJsonArray("rqjh").get(0).getAsJsonObject().getAsJsonArray("xcjh").get(0).getAsJsonObject();
        assertEquals(o.no, leg.get("ddbh").getAsString());
        o.close();
        assertEquals(0, server.call("COMM_B2C_getTourInfo", "B2C", xml("hyid", "M100002")).getAsJsonArray("rqjh").size());
    }

    @Test
    public void companyDataFollowsTheSession() {
        JsonObject login = server.call("COMM_B2G_memberLogin", "B2G",
                xml("yhm", "1001", "yhmm", Util.md5("abc123"), "clkh", "FT0001"));
        String sid = login.get("_session").getAsString();
        JsonObject notices = server.call("COMM_B2G_getHomePageNotices", "B2G", "<request/>", sid);
        assertEquals(2, notices.getAsJsonArray("ggjh").size());
        JsonObject products = server.call("COMM_B2G_getAvailableProducts", "B2G", "<request/>", sid);
        assertEquals(10, products.getAsJsonArray("cpjh").size());
        JsonObject paras = server.call("COMM_B2G_getParas", "B2G", xml("count", "100"), sid);
        assertTrue(paras.getAsJsonArray("pms").size() > 10);
        assertFalse(server.call("COMM_B2G_getHomePageNotices", "B2G", "<request/>").get("success").getAsBoolean());
    }

    // ------------------------------------------------------------------ request XML reader

    public static class Item {
        String xm;
        int fs;

        Item(String xm, int fs) {
            this.xm = xm;
            this.fs = fs;
        }
    }

    public static class Sample {
        String yhm = "a_b";
        int start = 5;
        List<Item> ckjh = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        Item one = new Item("single", 1);
        Item again;
    }

    @Test
    public void readsXStreamListsAndEscapes() throws Exception {
        Sample s = new Sample();
        s.ckjh.add(new Item("张三", 2));
        s.ckjh.add(new Item("李四", 3));
        s.ids.add("X1");
        s.again = s.one;                       // XStream writes a relative reference
        XStream x = new XStream();
        x.alias("request", Sample.class);
        Rec r = new Rec(Xml.parse(x.toXML(s)));
        assertEquals("a_b", r.s("yhm"));
        assertEquals(5, r.i("start"));
        assertEquals(2, r.list("ckjh").size());
        assertEquals("李四", r.list("ckjh").get(1).s("xm"));
        assertEquals(3, r.list("ckjh").get(1).i("fs"));
        assertEquals("X1", r.strings("ids").get(0));
        assertEquals("single", r.r("again").s("xm"));

        Sample one = new Sample();
        one.ckjh.add(new Item("王五", 1));
        Rec r1 = new Rec(Xml.parse(x.toXML(one)));
        assertEquals(1, r1.list("ckjh").size());
        assertEquals("王五", r1.list("ckjh").get(0).s("xm"));
        assertEquals(0, new Rec(Xml.parse(x.toXML(new Sample()))).list("ckjh").size());
    }

    // ------------------------------------------------------------------ HTTP

    private static JsonObject post(String op, String lx, String xml, String cookieIn, String[] cookieOut) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/openapi/b2g/Cl").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (cookieIn != null) {
            c.setRequestProperty("Cookie", "STANDIN_SID=" + cookieIn);
        }
        String body = "service=" + URLEncoder.encode(op, "UTF-8") + "&lx=" + lx + "&xml=" + URLEncoder.encode(xml, "UTF-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bo.write(buf, 0, n);
            }
        }
        String set = c.getHeaderField("Set-Cookie");
        if (cookieOut != null && set != null && set.startsWith("STANDIN_SID=")) {
            cookieOut[0] = set.substring("STANDIN_SID=".length(), set.indexOf(';'));
        }
        return JsonParser.parseString(new String(bo.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
