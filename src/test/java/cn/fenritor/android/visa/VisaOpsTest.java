package cn.fenritor.android.visa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;

/**
 * The visa operations of the travel service stand-in (stubs/server VisaOps, data/visa.json):
 * search rules, booking checks and prices, and the states of orders and refunds. Called without
 * HTTP (TravelServer.call), each test on a fresh server.
 */
public class VisaOpsTest {
    private TravelServer server;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer().quiet(true);
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>");
    }

    private static boolean ok(JsonObject a) {
        return a.get("success").getAsBoolean();
    }

    private static String rtp(JsonObject a) {
        return a.has("rtp") ? a.get("rtp").getAsString() : "";
    }

    private static String s(JsonObject a, String k) {
        return a.get(k).getAsString();
    }

    /** Two travellers, 顺丰 to an address, leaving in 30 days. */
    private String order(String member, String extra) {
        return "<hyid>" + member + "</hyid><qzid>QZJP01</qzid><gy__shbh>G001</gy__shbh><cfrq>" + Util.addDays(Util.today(), 30)
                + "</cfrq><qzrs>2</qzrs><qzrjh><qzrdx><qzrxm>张三</qzrxm><zjhm>110101199001011234</zjhm></qzrdx>"
                + "<qzrdx><qzrxm>李四</qzrxm></qzrdx></qzrjh><psdx><psfs>SF</psfs><psdz>北京市东城区1号</psdz></psdx>" + extra;
    }

    private String book(String member) {
        JsonObject a = call("VISA_B2C_createOrder", order(member, ""));
        assertTrue(rtp(a), ok(a));
        return s(a, "ddbh");
    }

    private JsonObject detail(String ddbh) {
        return call("VISA_B2C_queryOrderDetail", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh>");
    }

    @Test
    public void searchFiltersByCountryTypeAndDistrictAndGroups() {
        JsonObject jp = call("VISA_B2C_searchProductList", "<gjdm>JP</gjdm>");
        assertEquals(3, jp.get("zts").getAsInt());
        JsonObject first = jp.getAsJsonArray("fzjh").get(0).getAsJsonObject();
        assertEquals("日本--个人旅游签证（北京）", s(first, "fzmc"));
        assertEquals("369", s(first, "xsj"));
        assertEquals(3, first.getAsJsonArray("qzjh").size());
        JsonObject business = call("VISA_B2C_searchProductList", "<gjdm>JP</gjdm><qzlx>10025002</qzlx>");
        assertEquals(1, business.get("zts").getAsInt());
        JsonObject shanghai = call("VISA_B2C_searchProductList", "<gjdm>JP</gjdm><lqhf>上海</lqhf>");
        assertEquals("QZJP04", s(shanghai.getAsJsonArray("fzjh").get(0).getAsJsonObject().getAsJsonArray("qzjh").get(0).getAsJsonObject(), "qzid"));
        JsonObject page = call("VISA_B2C_searchProductList", "<gjdm>JP</gjdm><start>2</start><count>2</count>");
        assertEquals(1, page.getAsJsonArray("fzjh").size());
        JsonObject none = call("VISA_B2C_searchProductList", "<gjdm>CA</gjdm>");
        assertFalse(ok(none));
        assertEquals("没有找到符合条件的签证产品", rtp(none));
    }

    @Test
    public void countriesDistrictsAndDeals() {
        JsonArray islands = call("VISA_B2C_getHotVisaCountry", "").getAsJsonArray("zjh");
        assertEquals("亚洲", s(islands.get(0).getAsJsonObject(), "sszm"));
        JsonArray all = call("VISA_B2G_getVisaCountry", "").getAsJsonArray("gjjh");
        assertEquals(7, all.size());
        assertEquals(2, call("VISA_B2C_queryDistrict", "<gjdm>JP</gjdm>").getAsJsonArray("lqhfjh").size());
        assertFalse(ok(call("VISA_B2C_queryDistrict", "<gjdm>SG</gjdm>")));
        assertEquals(3, call("VISA_B2C_queryDiscounts", "").getAsJsonArray("qzjh").size());
        JsonArray providers = call("VISA_B2C_queryServiceproviders", "<qzid>QZJP01</qzid>").getAsJsonArray("fwsjh");
        assertEquals(2, providers.size());
        assertEquals(2, providers.get(0).getAsJsonObject().getAsJsonArray("tcjh").size());
        assertFalse(ok(call("VISA_B2C_sendEmail", "<cpid>QZJP01</cpid><email>not-an-email</email>")));
        assertTrue(ok(call("VISA_B2C_sendEmail", "<cpid>QZJP01</cpid><email>a@b.cn</email>")));
    }

    @Test
    public void bookingChecksItsInput() {
        assertEquals("请选择出发日期", rtp(call("VISA_B2C_createOrder", order("M100001", "").replaceAll("<cfrq>.*</cfrq>", ""))));
        assertEquals("出发日期不能早于今天", rtp(call("VISA_B2C_createOrder", order("M100001", "")
                .replaceAll("<cfrq>.*</cfrq>", "<cfrq>" + Util.addDays(Util.today(), -1) + "</cfrq>"))));
        assertEquals("签证人数与签证人不符", rtp(call("VISA_B2C_createOrder", order("M100001", "").replace("<qzrs>2", "<qzrs>3"))));
        assertEquals("请选择配送方式", rtp(call("VISA_B2C_createOrder", order("M100001", "").replace("SF", "XX"))));
        assertEquals("请添加签证人", rtp(call("VISA_B2C_createOrder", order("M100001", "").replaceAll("<qzrjh>.*</qzrjh>", ""))));
    }

    @Test
    public void anOrderIsPaidMailedAndReceived() {
        String ddbh = book("M100001");
        JsonObject d = detail(ddbh);
        assertEquals("818", s(d, "ddje"));          // 2 x 399 + 顺丰 20
        assertEquals("待支付", s(d, "ztmc"));
        assertEquals("1", s(d, "kzf"));
        assertEquals("5", s(d, "spzt"));
        assertEquals("11", s(d.getAsJsonObject("fpdx"), "fppsfs"));
        assertFalse(ok(call("VISA_B2C_queryOrderDetail", "<hyid>M100002</hyid><ddbh>" + ddbh + "</ddbh>")));
        server.store().markPaid(ddbh);
        d = detail(ddbh);
        assertEquals("已支付", s(d, "ztmc"));
        assertEquals("1", s(d, "sfkjs"));
        assertFalse(ok(call("VISA_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh>")));
        assertTrue(ok(call("VISA_B2C_sendMeterials", "<hyid>M100001</hyid><ddbh>" + ddbh
                + "</ddbh><jskdmc>顺丰</jskdmc><jskddh>SF1</jskddh><gysdz>北京</gysdz>")));
        assertEquals("1", s(detail(ddbh), "sfksj"));
        assertTrue(ok(call("VISA_B2C_receiveVisa", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh>")));
        assertEquals("已出签", s(detail(ddbh), "ztmc"));
        JsonObject list = call("VISA_B2C_queryOrders", "<hyid>M100001</hyid><ddzt>4</ddzt>");
        assertEquals("1", s(list, "zts"));
        assertEquals("0", s(call("VISA_B2C_queryOrders", "<hyid>M100001</hyid><ddzt>1</ddzt>"), "zts"));
    }

    @Test
    public void cancelNeedsTheCurrentVersion() {
        String ddbh = book("M100001");
        assertEquals("订单已更新，请刷新后再操作", rtp(call("VISA_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh><version>7</version>")));
        assertTrue(ok(call("VISA_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh><version>1</version>")));
        assertEquals("已取消", s(detail(ddbh), "ztmc"));
        assertFalse(ok(call("VISA_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh>")));
    }

    @Test
    public void aPaidOrderIsRefundedLessTheFee() {
        String ddbh = book("M100001");
        assertFalse(ok(call("VISA_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh>")));
        server.store().markPaid(ddbh);
        JsonObject a = call("VISA_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh><tkyy>行程取消</tkyy>");
        assertTrue(rtp(a), ok(a));
        JsonObject r = call("VISA_B2C_queryRefundOrderDetail", "<hyid>M100001</hyid><ddbh>" + s(a, "tpdh") + "</ddbh>");
        assertEquals("718", s(r, "tkje"));          // 818 less 2 x 50
        assertEquals("已退款", s(r, "ztmc"));
        assertEquals("已退款", s(detail(ddbh), "ztmc"));
        assertEquals(1, call("VISA_B2C_queryRefundOrders", "<hyid>M100001</hyid>").get("zts").getAsInt());
        assertFalse(ok(call("VISA_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + ddbh + "</ddbh>")));
    }

    @Test
    public void b2gOrdersWaitForApproval() {
        JsonObject a = server.call("VISA_B2G_createOrder", "B2G", "<request>" + order("E200001", "<cllx>1</cllx>") + "</request>");
        String ddbh = s(a, "ddbh");
        JsonObject d = server.call("VISA_B2G_queryOrderDetail", "B2G", "<request><hyid>E200001</hyid><ddbh>" + ddbh + "</ddbh></request>");
        assertEquals("918", s(d, "ddje"));          // 818 + 因公服务费 2 x 50
        assertEquals("0", s(d, "kzf"));
        assertEquals("1", s(d, "sfkss"));
        Store.Order o = server.store().order(ddbh);
        o.fields().put("spzt", "2");
        d = server.call("VISA_B2G_queryOrderDetail", "B2G", "<request><hyid>E200001</hyid><ddbh>" + ddbh + "</ddbh></request>");
        assertEquals("3", s(d, "spzt"));
        assertEquals("1", s(d, "kzf"));
        server.store().markPaid(ddbh);
        JsonObject t = server.call("VISA_B2G_applyRefund", "B2G", "<request><hyid>E200001</hyid><ddbh>" + ddbh + "</ddbh></request>");
        String tpdh = s(t, "tpdh");
        String detail = "<request><hyid>E200001</hyid><ddbh>" + tpdh + "</ddbh></request>";
        assertEquals("退单申请中", s(server.call("VISA_B2G_queryRefundOrderDetail", "B2G", detail), "ztmc"));
        server.store().order(tpdh).fields().put("spzt", "3");
        assertEquals("退单失败", s(server.call("VISA_B2G_queryRefundOrderDetail", "B2G", detail), "ztmc"));
    }
}
