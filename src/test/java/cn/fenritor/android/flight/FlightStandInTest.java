package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;

/**
 * The flight operations of the travel-service stand-in on their own (no app): searches filter
 * by route and date, bookings make orders whose state follows payment, cancel / refund / change
 * change them, international trips, flight status and online check-in.
 */
public class FlightStandInTest {
    private static TravelServer server;
    private static final String ZS = "M100001";

    @BeforeClass
    public static void start() throws Exception {
        server = new TravelServer().quiet(true).start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** request XML from pairs; a value starting with '<' is inserted as it is (nested lists). */
    static String xml(String... kv) {
        StringBuilder sb = new StringBuilder("<request>");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
        }
        return sb.append("</request>").toString();
    }

    static String item(String cls, String... kv) {
        StringBuilder sb = new StringBuilder("<" + cls + ">");
        for (int i = 0; i < kv.length; i += 2) {
            sb.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
        }
        return sb.append("</").append(cls).append(">").toString();
    }

    static JsonObject ok(JsonObject a) {
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        return a;
    }

    static String fail(JsonObject a) {
        assertFalse(a.toString(), a.get("success").getAsBoolean());
        return a.get("rtp").getAsString();
    }

    static String day(int n) {
        return Util.addDays(Util.today(), n);
    }

    static JsonObject flightIn(JsonArray hbjh, String hbh) {
        for (JsonElement e : hbjh) {
            if (hbh.equals(e.getAsJsonObject().get("hbh").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Books one Y seat on CA1501 (Beijing - Shanghai) in n days for 张三; answers the order number. */
    static String bookZhangSan(int n, String cabin) {
        JsonObject s = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("hyid", ZS, "cfcs", "BJS", "ddcs", "SHA", "cfrq", day(n))));
        String sid = s.get("sid").getAsString();
        JsonObject a = ok(server.call("DTICK_B2C_bookTicket", "B2C", xml("hyid", ZS,
                "hcjh", item("item", "hdxh", "1", "sid", sid, "hbh", "CA1501", "cwdm", cabin),
                "cjrjh", item("item", "xm", "张三", "zjlx", "1003401", "zjhm", "110101199005010012", "cjrlx", "1", "cjrsj", "13800000001"),
                "lxrxm", "张三", "lxrsj", "13800000001")));
        return a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
    }

    @Test
    public void searchFiltersByRouteAndDate() {
        JsonObject a = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("hyid", ZS, "cfcs", "BJS", "ddcs", "SHA", "cfrq", day(5))));
        JsonArray hbjh = a.getAsJsonArray("hbjh");
        assertTrue(hbjh.size() >= 4);
        for (JsonElement e : hbjh) {
            JsonObject f = e.getAsJsonObject();
            assertTrue(f.toString(), f.get("cfjc").getAsString().matches("PEK|PKX"));
            assertTrue(f.toString(), f.get("ddjc").getAsString().matches("SHA|PVG"));
            assertEquals(day(5), f.get("cfrq").getAsString());
            assertTrue(f.get("minPrice").getAsDouble() > 0);
        }
        // an airport code narrows the search to that airport
        JsonArray pek = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "PKX", "ddcs", "SHA", "cfrq", day(5)))).getAsJsonArray("hbjh");
        for (JsonElement e : pek) {
            assertEquals("PKX", e.getAsJsonObject().get("cfjc").getAsString());
        }
        // HU7605 flies on Monday, Wednesday and Friday only
        for (int n = 1; n <= 7; n++) {
            JsonArray list = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "PEK", "ddcs", "SHA", "cfrq", day(n)))).getAsJsonArray("hbjh");
            int wd = Util.weekday(day(n));
            assertEquals(wd == 1 || wd == 3 || wd == 5, flightIn(list, "HU7605") != null);
        }
        assertTrue(fail(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "BJS", "ddcs", "NKG", "cfrq", day(5)))).contains("没有找到"));
        assertTrue(fail(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "BJS", "ddcs", "SHA", "cfrq", day(-1)))).contains("今天"));
    }

    @Test
    public void cabinsArePricedFromTheFullFare() {
        JsonObject s = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "BJS", "ddcs", "SHA", "cfrq", day(6))));
        JsonArray cwjh = ok(server.call("DTICK_B2C_queryMoreCabin", "B2C", xml("hbh", "CA1501", "sid", s.get("sid").getAsString()))).getAsJsonArray("cwjh");
        double y = 0, m = 0;
        boolean gp = false;
        for (JsonElement e : cwjh) {
            JsonObject c = e.getAsJsonObject();
            if ("Y".equals(c.get("cwdm").getAsString())) {
                y = c.get("xsj").getAsDouble();
            } else if ("M".equals(c.get("cwdm").getAsString())) {
                m = c.get("xsj").getAsDouble();
            } else if ("L".equals(c.get("cwdm").getAsString())) {
                assertEquals(0, c.get("xsj").getAsDouble(), 0.001); // special fare asked for by PAT
            }
            gp |= "GP".equals(c.get("zclx").getAsString());
        }
        assertEquals(1240, y, 0.001);
        assertEquals(930, m, 0.001);
        assertFalse("civil servant fares are B2G only", gp);
        JsonObject pat = ok(server.call("DTICK_B2C_ticketPAT", "B2C", xml("hcxxjh",
                item("item", "hbh", "CA1501", "sid", s.get("sid").getAsString(), "cw", "L"))));
        assertEquals(560, pat.getAsJsonArray("jgxxjh").get(0).getAsJsonObject().get("pj").getAsDouble(), 0.001);
        JsonObject v = ok(server.call("DTICK_B2C_bookVerify", "B2C", xml("hbh", "CA1501", "sid", s.get("sid").getAsString(), "cwdm", "Y")));
        assertEquals("0", v.get("zt").getAsString());
    }

    @Test
    public void bookingMakesAnOrderThatIsTicketedOncePaidAndCanBeCancelledBefore() {
        String no = bookZhangSan(8, "Y");
        JsonObject d = ok(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", ZS, "ddbh", no)));
        JsonObject jb = d.getAsJsonObject("jbxx");
        assertEquals("1", jb.get("ddztdm").getAsString());
        assertEquals("1290", jb.get("ddje").getAsString()); // 1240 + airport fee 50
        assertEquals("1", jb.get("sfkzf").getAsString());
        assertEquals("1", jb.get("sfkqx").getAsString());
        assertEquals("CA1501", d.getAsJsonArray("hbjh").get(0).getAsJsonObject().get("hbh").getAsString());
        assertEquals(day(8) + " 08:00", d.getAsJsonArray("hbjh").get(0).getAsJsonObject().get("cfsj").getAsString());
        // the list shows it
        JsonArray list = ok(server.call("DTICK_B2C_queryTicketOrder", "B2C", xml("hyid", ZS))).getAsJsonArray("ddjh");
        boolean found = false;
        for (JsonElement e : list) {
            found |= no.equals(e.getAsJsonObject().get("ddbh").getAsString());
        }
        assertTrue(found);
        // another member does not see it
        assertTrue(fail(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", "M100002", "ddbh", no))).contains("订单不存在"));
        // cancel
        ok(server.call("DTICK_B2C_cancelTicketOrder", "B2C", xml("hyid", ZS, "ddbh", no)));
        assertEquals("4", ok(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", ZS, "ddbh", no))).getAsJsonObject("jbxx").get("ddztdm").getAsString());
        assertTrue(fail(server.call("DTICK_B2C_cancelTicketOrder", "B2C", xml("hyid", ZS, "ddbh", no))).contains("不能取消"));
        // a paid order is ticketed and can no longer be cancelled
        String paid = bookZhangSan(8, "B");
        server.store().markPaid(paid);
        JsonObject t = ok(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", ZS, "ddbh", paid)));
        assertEquals("3", t.getAsJsonObject("jbxx").get("ddztdm").getAsString());
        assertEquals("1", t.getAsJsonObject("jbxx").get("sfktp").getAsString());
        assertFalse(t.getAsJsonArray("cjrjh").get(0).getAsJsonObject().get("ph").getAsString().isEmpty());
        assertTrue(fail(server.call("DTICK_B2C_cancelTicketOrder", "B2C", xml("hyid", ZS, "ddbh", paid))).contains("不能取消"));
    }

    @Test
    public void seatsRunOut() {
        // the special cabin L has 2 seats on a given flight and date
        JsonObject s = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "SHA", "ddcs", "CTU", "cfrq", day(12))));
        String sid = s.get("sid").getAsString();
        String people = item("item", "xm", "张三", "zjlx", "1003401", "zjhm", "110101199005010012")
                + item("item", "xm", "王五", "zjlx", "1003401", "zjhm", "110101199001010099");
        ok(server.call("DTICK_B2C_bookTicket", "B2C", xml("hyid", ZS, "hcjh", item("item", "sid", sid, "hbh", "3U8962", "cwdm", "L"), "cjrjh", people)));
        assertTrue(fail(server.call("DTICK_B2C_bookTicket", "B2C", xml("hyid", ZS, "hcjh", item("item", "sid", sid, "hbh", "3U8962", "cwdm", "L"),
                "cjrjh", item("item", "xm", "赵六", "zjlx", "1003401", "zjhm", "110101199001010088")))).contains("余票不足"));
        assertEquals("2", ok(server.call("DTICK_B2C_bookVerify", "B2C", xml("hbh", "3U8962", "sid", sid, "cwdm", "L"))).get("zt").getAsString());
    }

    @Test
    public void refundIsQuotedThenConfirmedAndCreditsTheAccount() {
        String no = bookZhangSan(9, "M");
        Store.Order o = server.store().order(no);
        server.store().payFromAccount(no, ZS, Store.PREPAID, "prepaid");
        double before = server.store().balance(ZS, Store.PREPAID);
        JsonArray legs = ok(server.call("DTICK_B2C_getCanRefundLeg", "B2C", xml("hyid", ZS, "ddbh", no))).getAsJsonArray("cjrjh");
        JsonObject p = legs.get(0).getAsJsonObject();
        String ph = p.get("ph").getAsString();
        String hdid = p.getAsJsonArray("hdjh").get(0).getAsJsonObject().get("hdid").getAsString();
        JsonObject r = ok(server.call("DTICK_B2C_applyRefund", "B2C", xml("hyid", ZS, "ddbh", no, "sfzytf", "1", "tpyxsm", "自愿退票",
                "phjh", item("item", "ph", ph, "phid", ph, "hdid", hdid))));
        String tpdh = r.get("tpdh").getAsString();
        JsonObject info = ok(server.call("DTICK_B2C_getRefundInfo", "B2C", xml("hyid", ZS, "tpdh", tpdh)));
        assertEquals("1", info.getAsJsonObject("jbxx").get("ddztdm").getAsString());
        assertEquals("186", info.getAsJsonObject("jbxx").get("tpf").getAsString()); // 20% of 930
        assertEquals("794", info.getAsJsonObject("jbxx").get("tpje").getAsString()); // 930 + 50 - 186
        // the passenger is in refund now: no second application
        assertTrue(fail(server.call("DTICK_B2C_applyRefund", "B2C", xml("hyid", ZS, "ddbh", no,
                "phjh", item("item", "ph", ph, "hdid", hdid)))).contains("退改"));
        ok(server.call("DTICK_B2C_confirmRefund", "B2C", xml("hyid", ZS, "tpdh", tpdh)));
        assertEquals("3", ok(server.call("DTICK_B2C_getRefundInfo", "B2C", xml("hyid", ZS, "tpdh", tpdh))).getAsJsonObject("jbxx").get("ddztdm").getAsString());
        assertEquals(before + 794, server.store().balance(ZS, Store.PREPAID), 0.001);
        assertTrue(o.closed());
        JsonArray refunds = ok(server.call("DTICK_B2C_queryRefundOrder", "B2C", xml("hyid", ZS))).getAsJsonArray("ddjh");
        assertEquals(tpdh, refunds.get(0).getAsJsonObject().get("ddbh").getAsString());
        assertEquals(no, refunds.get(0).getAsJsonObject().get("yddbh").getAsString());
    }

    @Test
    public void refundCanBeWithdrawn() {
        String no = bookZhangSan(10, "Y");
        server.store().markPaid(no);
        JsonObject p = ok(server.call("DTICK_B2C_getCanRefundLeg", "B2C", xml("hyid", ZS, "ddbh", no))).getAsJsonArray("cjrjh").get(0).getAsJsonObject();
        String tpdh = ok(server.call("DTICK_B2C_applyRefund", "B2C", xml("hyid", ZS, "ddbh", no, "phjh",
                item("item", "ph", p.get("ph").getAsString(), "hdid", "1")))).get("tpdh").getAsString();
        ok(server.call("DTICK_B2C_cancelRefundTicketOrder", "B2C", xml("hyid", ZS, "tpdh", tpdh)));
        assertEquals("4", ok(server.call("DTICK_B2C_getRefundInfo", "B2C", xml("hyid", ZS, "tpdh", tpdh))).getAsJsonObject("jbxx").get("ddztdm").getAsString());
        // the ticket can be refunded again
        assertEquals(1, ok(server.call("DTICK_B2C_getCanRefundLeg", "B2C", xml("hyid", ZS, "ddbh", no))).getAsJsonArray("cjrjh").size());
        assertTrue(fail(server.call("DTICK_B2C_confirmRefund", "B2C", xml("hyid", ZS, "tpdh", tpdh))).contains("不能确认"));
    }

    @Test
    public void changeMovesThePassengerToTheNewFlightOncePaid() {
        String no = bookZhangSan(11, "M");
        server.store().markPaid(no);
        JsonObject p = ok(server.call("DTICK_B2C_getCanEndorseLeg", "B2C", xml("hyid", ZS, "ddbh", no))).getAsJsonArray("cjrjh").get(0).getAsJsonObject();
        String ph = p.get("ph").getAsString();
        JsonObject s = ok(server.call("DTICK_B2C_changeTicket", "B2C", xml("hyid", ZS, "yddbh", no, "cfcs", "PEK", "ddcs", "SHA", "cfrq", day(12))));
        String req = xml("hyid", ZS, "ddbh", no, "sfzy", "1", "gqyysm", "自愿改签",
                "hdjh", item("item", "yhdid", "1", "sid", s.get("sid").getAsString(), "hbh", "CA1519", "cwdm", "Y"),
                "cjrjh", item("item", "cjrxm", "张三", "cjrlx", "1", "jpid", "1", "ph", ph));
        JsonObject cost = ok(server.call("DTICK_B2C_getEndorseCost", "B2C", req));
        assertEquals(93, cost.get("gqf").getAsDouble(), 0.001); // 10% of 930
        assertEquals(310, cost.get("cj").getAsDouble(), 0.001); // 1240 - 930
        assertEquals(403, cost.get("zje").getAsDouble(), 0.001);
        String gqdh = ok(server.call("DTICK_B2C_endorseApply", "B2C", req)).get("gqdh").getAsString();
        ok(server.call("DTICK_B2C_confirmEndorse", "B2C", xml("hyid", ZS, "gqdh", gqdh)));
        JsonObject info = ok(server.call("DTICK_B2C_getEndorseInfo", "B2C", xml("hyid", ZS, "gqdh", gqdh)));
        assertEquals("2", info.getAsJsonObject("jbxx").get("ddztdm").getAsString());
        assertEquals("1", info.getAsJsonObject("jbxx").get("sfkzf").getAsString());
        server.store().markPaid(gqdh);
        info = ok(server.call("DTICK_B2C_getEndorseInfo", "B2C", xml("hyid", ZS, "gqdh", gqdh)));
        assertEquals("3", info.getAsJsonObject("jbxx").get("ddztdm").getAsString());
        JsonObject leg = ok(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", ZS, "ddbh", no))).getAsJsonArray("hbjh").get(0).getAsJsonObject();
        assertEquals("CA1519", leg.get("hbh").getAsString());
        assertEquals(day(12) + " 14:30", leg.get("cfsj").getAsString());
        // another city is refused
        JsonObject s2 = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "PEK", "ddcs", "CAN", "cfrq", day(12))));
        assertTrue(fail(server.call("DTICK_B2C_getEndorseCost", "B2C", xml("hyid", ZS, "ddbh", no,
                "hdjh", item("item", "yhdid", "1", "sid", s2.get("sid").getAsString(), "hbh", "CA1351", "cwdm", "Y"),
                "cjrjh", item("item", "ph", ph)))).contains("城市相同"));
    }

    @Test
    public void b2gBusinessSearchMarksCabinsAboveTheStandard() {
        // 李四 (rank 1): economy at most 70% of the full fare
        JsonObject a = ok(server.call("DTICK_B2G_searchTicket", "B2G", xml("hyid", "E200001", "cllx", "1", "cfcs", "BJS", "ddcs", "SHA", "cfrq", day(5),
                "cxrjh", item("item", "cxrid", "E200001", "cxrlx", "1"))));
        String sid = a.get("sid").getAsString();
        JsonArray cwjh = ok(server.call("DTICK_B2G_queryMoreCabin", "B2G", xml("hyid", "E200001", "hbh", "CA1501", "sid", sid))).getAsJsonArray("cwjh");
        boolean gp = false;
        for (JsonElement e : cwjh) {
            JsonObject c = e.getAsJsonObject();
            String cw = c.get("cwdm").getAsString();
            boolean breaks = false;
            for (JsonElement w : c.getAsJsonArray("wbsxjh")) {
                breaks |= "2".equals(w.getAsJsonObject().get("wbsxdm").getAsString());
            }
            assertEquals(cw, cw.matches("F|C|Y|B|M|G"), breaks);
            gp |= "GP".equals(c.get("zclx").getAsString());
        }
        assertTrue(gp);
        assertEquals("经济舱，不高于全价 7 折", ok(server.call("COMM_B2G_getTravelStands", "B2G", xml("hyid", "E200001", "cplx", "0100",
                "cxrjh", item("item", "cxrid", "E200001")))).get("clbz").getAsString());
        // civil-servant and whitelist checks
        assertEquals("1", ok(server.call("DTICK_B2G_GPVerify", "B2G", xml("cjrjh", item("item", "lkxm", "李四", "zjhm", "110101198803120019")))).get("yzjg").getAsString());
        JsonObject no = ok(server.call("DTICK_B2G_GPVerify", "B2G", xml("cjrjh", item("item", "lkxm", "王五", "zjhm", "110101199001010099"))));
        assertEquals("0", no.get("yzjg").getAsString());
        assertEquals("王五", no.get("yzbtgmd").getAsString());
    }

    @Test
    public void b2gBusinessOrderWaitsForApproval() {
        JsonObject s = ok(server.call("DTICK_B2G_searchTicket", "B2G", xml("hyid", "E200001", "cfcs", "BJS", "ddcs", "CAN", "cfrq", day(7))));
        JsonObject a = ok(server.call("DTICK_B2G_bookTicket", "B2G", xml("hyid", "E200001", "cllx", "1",
                "hcjh", item("item", "hdxh", "1", "sid", s.get("sid").getAsString(), "hbh", "CZ3100", "cwdm", "H"),
                "cjrjh", item("item", "xm", "李四", "zjlx", "1003401", "zjhm", "110101198803120019", "cxrid", "E200001"))));
        String no = a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
        JsonObject jb = ok(server.call("DTICK_B2G_getOrderInfo", "B2G", xml("hyid", "E200001", "ddbh", no))).getAsJsonObject("jbxx");
        assertEquals("5", jb.get("ddztdm").getAsString());
        assertEquals("1", jb.get("sfkss").getAsString());
        assertEquals("0", jb.get("sfkzf").getAsString());
        server.store().order(no).fields().put("spzt", "2");
        jb = ok(server.call("DTICK_B2G_getOrderInfo", "B2G", xml("hyid", "E200001", "ddbh", no))).getAsJsonObject("jbxx");
        assertEquals("7", jb.get("ddztdm").getAsString());
        assertEquals("1", jb.get("sfkzf").getAsString());
    }

    @Test
    public void roundTripMakesTwoAssociatedOrders() {
        JsonObject go = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "BJS", "ddcs", "SZX", "cfrq", day(14))));
        JsonObject back = ok(server.call("DTICK_B2C_searchTicket", "B2C", xml("cfcs", "SZX", "ddcs", "BJS", "cfrq", day(16))));
        JsonObject a = ok(server.call("DTICK_B2C_bookTicket", "B2C", xml("hyid", ZS,
                "hcjh", item("item", "hdxh", "1", "sid", go.get("sid").getAsString(), "hbh", "ZH9102", "cwdm", "Y")
                        + item("item", "hdxh", "2", "sid", back.get("sid").getAsString(), "hbh", "ZH9101", "cwdm", "Y"),
                "cjrjh", item("item", "xm", "张三", "zjlx", "1003401", "zjhm", "110101199005010012"))));
        JsonArray ddjh = a.getAsJsonArray("ddjh");
        assertEquals(2, ddjh.size());
        String first = ddjh.get(0).getAsJsonObject().get("ddbh").getAsString();
        JsonArray gl = ok(server.call("DTICK_B2C_getAssociateOrder", "B2C", xml("hyid", ZS, "ddbh", first, "ywlx", "01"))).getAsJsonArray("glddjh");
        assertEquals(2, gl.size());
        assertEquals("2", ok(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", ZS, "ddbh", first))).getAsJsonObject("jbxx").get("hclx").getAsString());
    }

    @Test
    public void internationalSearchAndBooking() {
        JsonObject a = ok(server.call("ITICK_B2C_searchTicket", "B2C", xml("hyid", ZS, "set", "2", "crsl", "1",
                "hcjh", item("item", "cfcs", "BJS", "ddcs", "HKG", "cfrq", day(20)) + item("item", "cfcs", "HKG", "ddcs", "BJS", "cfrq", day(25)))));
        JsonArray list = a.getAsJsonArray("wfhcjh");
        assertEquals(4, list.size()); // 2 out x 2 back
        JsonObject trip = list.get(0).getAsJsonObject();
        assertEquals(2, trip.getAsJsonArray("wfhcjh").size());
        String hcid = trip.get("hcid").getAsString();
        JsonArray cabins = ok(server.call("ITICK_B2C_queryMoreCabin", "B2C", xml("fid", hcid, "sid", a.get("sid").getAsString()))).getAsJsonArray("cwjh");
        assertEquals(3, cabins.size());
        JsonArray certs = ok(server.call("ITICK_B2C_getUsefulCertificate", "B2C", xml("hcid", hcid))).getAsJsonArray("zjjh");
        assertEquals(2, certs.size()); // passport and the Hong Kong permit
        assertTrue(fail(server.call("ITICK_B2C_bookTicket", "B2C", xml("hyid", ZS, "hcid", hcid, "cwid", "Y",
                "cjrjh", item("item", "xm", "张三", "zjlx", "1003401", "zjhm", "110101199005010012")))).contains("护照"));
        JsonObject b = ok(server.call("ITICK_B2C_bookTicket", "B2C", xml("hyid", ZS, "hcid", hcid, "cwid", "Y",
                "cjrjh", item("item", "xm", "张三", "zjlx", "1003402", "zjhm", "E12345678"))));
        String no = b.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
        JsonObject d = ok(server.call("DTICK_B2C_getOrderInfo", "B2C", xml("hyid", ZS, "ddbh", no)));
        assertEquals("0", d.getAsJsonObject("jbxx").get("ddlx").getAsString());
        assertEquals(2, d.getAsJsonArray("hbjh").size());
        assertTrue(fail(server.call("ITICK_B2C_searchTicket", "B2C", xml("hcjh", item("item", "cfcs", "CTU", "ddcs", "HKG", "cfrq", day(20))))).contains("没有找到"));
    }

    @Test
    public void flightStatusAndFollowing() {
        JsonObject a = ok(server.call("Dynamic_B2C_getFlightList", "B2C", xml("hbh", "CA1501", "qfrq", day(2))));
        JsonObject f = a.getAsJsonArray("hbjh").get(0).getAsJsonObject();
        assertEquals("0", f.get("hbzt").getAsString());
        assertEquals("首都机场", f.get("cfzw").getAsString());
        assertEquals("08:00", f.get("jhcf").getAsString());
        // a flight two days ago has landed
        assertEquals("3", ok(server.call("Dynamic_B2C_getFlightList", "B2C", xml("hbh", "CA1501", "qfrq", day(-2)))).getAsJsonArray("hbjh")
                .get(0).getAsJsonObject().get("hbzt").getAsString());
        fail(server.call("Dynamic_B2C_getFlightList", "B2C", xml("hbh", "XX1234", "qfrq", day(2))));
        ok(server.call("Dynamic_B2C_concernFlight", "B2C", xml("hyid", ZS, "hbh", "CA1501", "qfrq", day(2), "hc", "PEKSHA", "lxdh", "13800000001")));
        assertTrue(fail(server.call("Dynamic_B2C_concernFlight", "B2C", xml("hyid", ZS, "hbh", "CA1501", "qfrq", day(2), "lxdh", "13800000001"))).contains("已关注"));
        ok(server.call("Dynamic_B2C_cancelConcernFlight", "B2C", xml("hyid", ZS, "hbh", "CA1501", "qfrq", day(2))));
        fail(server.call("Dynamic_B2C_cancelConcernFlight", "B2C", xml("hyid", ZS, "hbh", "CA1501", "qfrq", day(2))));
        JsonObject q = ok(server.call("Dynamic_B2C_quickSearch", "B2C", xml("gjz", "CA1501", "jqcz", "1", "qfrq", day(2))));
        assertEquals("BJS", q.getAsJsonArray("hbjh").get(0).getAsJsonObject().get("cfcsbh").getAsString());
    }

    @Test
    public void onlineCheckInTakesASeatOnce() {
        String name = "<ckmc>张三</ckmc><zjlx>NI</zjlx><zjhm>110101199005010012</zjhm><lxsj>13800000001</lxsj>";
        JsonObject t = ok(server.call("getFlightFromAirways", "B2C", "<request><hkgs>CA</hkgs>" + name + "</request>"));
        JsonObject ticket = null;
        for (JsonElement e : t.getAsJsonArray("hbjh")) {
            if ("CA1501".equals(e.getAsJsonObject().get("hbh").getAsString()) && day(1).equals(e.getAsJsonObject().get("cfrq").getAsString())) {
                ticket = e.getAsJsonObject();
            }
        }
        assertNotNull(t.toString(), ticket);
        assertEquals("0", ticket.get("zt").getAsString());
        JsonArray seats = ok(server.call("CheckIn_B2C_getCheckInSeatList", "B2C", xml("hbh", "CA1501", "cfrq", day(1)))).getAsJsonArray("zwjh");
        assertEquals(60, seats.size());
        String ask = "<request><ph>" + ticket.get("ph").getAsString() + "</ph><hbh>CA1501</hbh><cfrq>" + day(1) + "</cfrq>" + name;
        assertTrue(fail(server.call("CheckIn_B2C_handleCheckIn", "B2C", ask + "<zwh>31A</zwh></request>")).contains("占用"));
        JsonObject done = ok(server.call("CheckIn_B2C_handleCheckIn", "B2C", ask + "<zwh>34B</zwh></request>"));
        assertEquals("34B", done.get("zwh").getAsString());
        assertTrue(fail(server.call("CheckIn_B2C_handleCheckIn", "B2C", ask + "<zwh>34C</zwh></request>")).contains("已办理"));
        JsonArray records = ok(server.call("CheckIn_B2C_getCheckInOrder", "B2C", xml("lxsj", "13800000001"))).getAsJsonArray("ddjh");
        assertEquals("34B", records.get(0).getAsJsonObject().get("zwh").getAsString());
        ok(server.call("CheckIn_B2C_cancelCheckIn", "B2C", xml("zjdh", done.get("zjdh").getAsString(), "lxsj", "13800000001")));
        assertEquals("2", ok(server.call("CheckIn_B2C_getCheckInOrder", "B2C", xml("lxsj", "13800000001"))).getAsJsonArray("ddjh")
                .get(0).getAsJsonObject().get("zt").getAsString());
        fail(server.call("getFlightFromAirways", "B2C", "<request><hkgs>CA</hkgs><ckmc>张三</ckmc><zjhm>000</zjhm></request>"));
    }
}
