package cn.fenritor.android.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;

/**
 * The scenic-ticket operations of the travel service stand-in: searches filter by city, theme,
 * keyword and place; bookings check date, count, holders and sessions; cancellations and refunds
 * follow the order's state and the product's refund rule; B2G business-trip refunds wait for the
 * approver.
 */
public class TicketOpsTest {
    private static final String HOLDER = "cn.fenritor.android.ticket.entity.TicketHolders";
    private TravelServer server;
    private final String today = Util.today();

    @Before
    public void setUp() throws Exception {
        server = new TravelServer(new File("stubs/server/data")).quiet(true);
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>");
    }

    private static String holder(String name, String id) {
        return "<" + HOLDER + "><ykxm>" + name + "</ykxm><sjhm>13800000001</sjhm>" + (id == null ? "" : "<zjlx>1003401</zjlx><zjhm>" + id + "</zjhm>") + "</" + HOLDER + ">";
    }

    private JsonObject book(String op, String member, String cpid, String date, int n, String holders, String extra) {
        return call(op, "<hyid>" + member + "</hyid><cpid>" + cpid + "</cpid><lyrq>" + date + "</lyrq><mpsl>" + n + "</mpsl><qprjh>" + holders + "</qprjh>" + extra);
    }

    private String booked(JsonObject a) {
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        return a.get("ddbh").getAsString();
    }

    @Test
    public void themesAndHotSpotsOfTheCity() {
        JsonObject themes = call("SCENERY_B2C_scenicTheme", "<sscs>0201</sscs>");
        assertEquals(2, themes.getAsJsonArray("ztjh").size());
        JsonObject hot = call("SCENERY_B2C_queryHotScenic", "<csbh>0101</csbh><jqwd>39.9163</jqwd><jqjd>116.3972</jqjd>");
        assertEquals("故宫博物院", hot.getAsJsonArray("jqjh").get(0).getAsJsonObject().get("jqmc").getAsString());
        assertEquals("0.0", hot.getAsJsonArray("jqjh").get(0).getAsJsonObject().get("jl").getAsString());
        JsonObject none = call("SCENERY_B2C_queryHotScenic", "<csbh>0301</csbh>");
        assertTrue("a city without hot spots answers an empty list", none.get("success").getAsBoolean());
        assertEquals(0, none.getAsJsonArray("jqjh").size());
    }

    @Test
    public void citySearchFiltersByThemeKeywordAndSorts() {
        assertEquals(4, call("SCENERY_B2C_queryCityScenic", "<cxlx>0</cxlx><csbh>BJS</csbh>").get("totalCount").getAsInt());
        JsonObject history = call("SCENERY_B2C_queryCityScenic", "<cxlx>0</cxlx><csbh>0101</csbh><ztbh>T01</ztbh><orderBy>1</orderBy>");
        assertEquals(3, history.get("totalCount").getAsInt());
        assertEquals("故宫博物院", history.getAsJsonArray("jqjh").get(0).getAsJsonObject().get("jqmc").getAsString());
        assertEquals(1, call("SCENERY_B2C_queryCityScenic", "<cxlx>0</cxlx><gjz>迪士尼</gjz>").get("totalCount").getAsInt());
        JsonObject near = call("SCENERY_B2C_queryCityScenic", "<cxlx>1</cxlx><wd>31.24</wd><jd>121.50</jd><orderBy>6</orderBy>");
        assertEquals("东方明珠广播电视塔", near.getAsJsonArray("jqjh").get(0).getAsJsonObject().get("jqmc").getAsString());
        JsonObject empty = call("SCENERY_B2C_queryCityScenic", "<cxlx>0</cxlx><csbh>0101</csbh><gjz>不存在</gjz>");
        assertFalse(empty.get("success").getAsBoolean());
        assertEquals("没有找到符合条件的景点", empty.get("rtp").getAsString());
    }

    @Test
    public void bookingChecksDateCountHoldersAndSessions() {
        String yesterday = Util.addDays(today, -1);
        assertEquals(yesterday + "不可预订", book("SCENERY_B2C_bookScenery", "M100001", "CP010201", yesterday, 1, holder("张三", null), "").get("rtp").getAsString());
        assertEquals(today + "不可预订", book("SCENERY_B2C_bookScenery", "M100001", "CP010301", today, 1, holder("张三", null), "").get("rtp").getAsString());
        assertEquals("购票数量须在1至4张之间", book("SCENERY_B2C_bookScenery", "M100001", "CP010202", today, 5, holder("张三", null), "").get("rtp").getAsString());
        assertEquals("实名制门票每张需一位取票人", book("SCENERY_B2C_bookScenery", "M100001", "CP010101", today, 2, holder("张三", "110101199001011234"), "").get("rtp").getAsString());
        assertEquals("请选择场次", book("SCENERY_B2C_bookScenery", "M100001", "CP010401", today, 1, holder("张三", null), "").get("rtp").getAsString());
        booked(book("SCENERY_B2C_bookScenery", "M100001", "CP010401", today, 2, holder("张三", null), "<ccid>CC02</ccid>"));
        JsonObject sessions = call("SCENERY_B2C_getScreeningInfo", "<cpid>CP010401</cpid><lyrq>" + today + "</lyrq>");
        assertEquals("0", sessions.getAsJsonArray("ccList").get(1).getAsJsonObject().get("sysl").getAsString());
        assertEquals("该场次余票不足", book("SCENERY_B2C_bookScenery", "M100002", "CP010401", today, 1, holder("李丽", null), "<ccid>CC02</ccid>").get("rtp").getAsString());
    }

    @Test
    public void bookedOrderCanBePaidOrCancelledOnce() {
        String no = booked(book("SCENERY_B2C_bookScenery", "M100001", "CP010201", today, 2, holder("张三", null), ""));
        JsonObject d = call("SCENERY_B2C_querySceneryOrderDetail", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>");
        assertEquals("80", d.get("ddjgjh").getAsString());
        assertEquals("1", d.get("canPay").getAsString());
        assertEquals("0", d.get("tp_nftp").getAsString());
        assertEquals("订单不存在: " + no, call("SCENERY_B2C_querySceneryOrderDetail", "<hyid>M100002</hyid><ddbh>" + no + "</ddbh>").get("rtp").getAsString());
        assertEquals("订单已更新，请刷新后重试", call("SCENERY_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><version>7</version>").get("rtp").getAsString());
        assertTrue(call("SCENERY_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><version>1</version>").get("success").getAsBoolean());
        assertEquals("已取消", call("SCENERY_B2C_querySceneryOrderDetail", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>").get("ddztmc").getAsString());
        assertEquals("该订单当前状态不能取消", call("SCENERY_B2C_cancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>").get("rtp").getAsString());
    }

    @Test
    public void refundFollowsTheFeeRuleAndOnlyAfterPayment() {
        String no = booked(book("SCENERY_B2C_bookScenery", "M100001", "CP010201", today, 3, holder("张三", null), ""));
        assertEquals("订单未支付，不能退票", call("SCENERY_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><tpyy>行程变更</tpyy>").get("rtp").getAsString());
        server.store().markPaid(no);
        assertEquals("已出票", call("SCENERY_B2C_querySceneryOrderDetail", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>").get("ddztmc").getAsString());
        JsonObject r = call("SCENERY_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><tpyy>行程变更</tpyy><tpsl>2</tpsl>");
        String tpdh = r.get("tpdh").getAsString();
        JsonObject rd = call("SCENERY_B2C_queryRefundOrderDetail", "<hyid>M100001</hyid><tpdh>" + tpdh + "</tpdh>");
        assertEquals("已退票", rd.get("ddztmc").getAsString());
        assertEquals("70", rd.get("ytje").getAsString());
        assertEquals("1", rd.get("sfytk").getAsString());
        assertEquals("退票张数须在1至1张之间", call("SCENERY_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><tpyy>x</tpyy><tpsl>2</tpsl>").get("rtp").getAsString());
        assertEquals(1, call("SCENERY_B2C_queryRefundOrder", "<hyid>M100001</hyid>").get("totalCount").getAsInt());
        String realName = booked(book("SCENERY_B2C_bookScenery", "M100001", "CP010101", today, 1, holder("张三", "110101199001011234"), ""));
        server.store().markPaid(realName);
        assertEquals("该订单不可退票", call("SCENERY_B2C_applyRefund", "<hyid>M100001</hyid><ddbh>" + realName + "</ddbh><tpyy>x</tpyy>").get("rtp").getAsString());
    }

    @Test
    public void businessTripOrderNeedsApprovalBeforePaymentAndRefund() {
        JsonObject a = book("SCENERY_B2G_bookScenery", "E200001", "CP010201", today, 1, holder("李四", null), "<cllx>1</cllx>");
        String no = booked(a);
        Store.Order o = server.store().order(no);
        assertEquals(50, o.amount(), 0.001);
        JsonObject d = call("SCENERY_B2G_querySceneryOrderDetail", "<hyid>E200001</hyid><ddbh>" + no + "</ddbh>");
        assertEquals("0", d.get("canPay").getAsString());
        assertEquals("1", d.getAsJsonObject("spdx").get("sfxysp").getAsString());
        o.fields().put("spzt", "2");
        assertEquals("1", call("SCENERY_B2G_querySceneryOrderDetail", "<hyid>E200001</hyid><ddbh>" + no + "</ddbh>").get("canPay").getAsString());
        server.store().markPaid(no);
        String tpdh = call("SCENERY_B2G_applyRefund", "<hyid>E200001</hyid><ddbh>" + no + "</ddbh><tkyy>行程变更</tkyy>").get("tpdh").getAsString();
        Store.Order refund = server.store().order(tpdh);
        assertEquals("1", refund.fields().s("spzt"));
        assertEquals("E200002", refund.fields().s("spr"));
        assertEquals("退票申请中", call("SCENERY_B2G_queryRefundOrderDetail", "<hyid>E200001</hyid><tpdh>" + tpdh + "</tpdh>").get("ddztmc").getAsString());
        refund.fields().put("spzt", "3");
        assertEquals("退票失败", call("SCENERY_B2G_queryRefundOrderDetail", "<hyid>E200001</hyid><tpdh>" + tpdh + "</tpdh>").get("ddztmc").getAsString());
        assertEquals("1", call("SCENERY_B2G_querySceneryOrderDetail", "<hyid>E200001</hyid><ddbh>" + no + "</ddbh>").get("tp_nftp").getAsString());
    }
}
