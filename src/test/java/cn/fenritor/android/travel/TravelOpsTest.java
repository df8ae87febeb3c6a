package cn.fenritor.android.travel;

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
 * The tour operations of the travel service stand-in: lists filter by kind, theme, keyword and
 * departure city; departures hold seats; orders are changed, cancelled and refunded by their
 * state and the tour's refund rule; custom-made trip requests.
 */
public class TravelOpsTest {
    private static final String P = "cn.fenritor.android.travel.entity.PassengerInfo";
    private TravelServer server;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer(new File("stubs/server/data")).quiet(true);
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>");
    }

    private static String visitor(String name, String type) {
        return "<" + P + "><xm>" + name + "</xm><lklx>" + type + "</lklx><sjh>13800000001</sjh><zjlx>1003401</zjlx><zjhm>110101199001011234</zjhm></" + P + ">";
    }

    /** The first departure of a tour (from the detail). */
    private String departure(String xlbh) {
        return call("TRAVEL_B2C_getTripProductDetail", "<xlbh>" + xlbh + "</xlbh>").getAsJsonArray("tqjh").get(0).getAsJsonObject().get("cfrq").getAsString();
    }

    private JsonObject order(String member, String xlbh, String date, int adults, int children, String visitors) {
        return call("TRAVEL_B2C_tripCreateOrder", "<hyid>" + member + "</hyid><xlbh>" + xlbh + "</xlbh><cfrq>" + date + "</cfrq><crrs>" + adults
                + "</crrs><etrs>" + children + "</etrs><lkxxjh>" + visitors + "</lkxxjh><lxr>张三</lxr><lxdh>13800000001</lxdh>");
    }

    @Test
    public void listsFilterByKindThemeKeywordAndDeparture() {
        assertEquals(2, call("TRAVEL_B2C_getTripProductList", "<mklx>1</mklx>").get("zts").getAsInt());
        assertEquals(1, call("TRAVEL_B2C_getTripProductList", "<ztbh>Z02,Z05</ztbh><cfcs>CTU</cfcs><px>1</px>").get("zts").getAsInt());
        assertEquals(2, call("TRAVEL_B2C_getTripProductList", "<ztbh>Z02,Z05</ztbh><cfcs>BJS</cfcs>").get("zts").getAsInt());
        assertEquals("XL0002", call("TRAVEL_B2C_getTripProductList", "<gjz>三亚</gjz>").getAsJsonArray("cpjh").get(0).getAsJsonObject().get("xlbh").getAsString());
        JsonObject wuhan = call("TRAVEL_B2C_getSpecialTripProductList", "<cfcs>10458</cfcs><tjlx>200203</tjlx>");
        assertEquals(2, wuhan.getAsJsonArray("cpjh").size());
        assertEquals("武汉", wuhan.getAsJsonArray("cpjh").get(0).getAsJsonObject().get("cfcsmc").getAsString());
        assertEquals(0, call("TRAVEL_B2C_getSpecialTripProductList", "<cfcs>0301</cfcs>").getAsJsonArray("cpjh").size());
        JsonObject none = call("TRAVEL_B2C_getTripProductList", "<mklx>5</mklx>");
        assertFalse(none.get("success").getAsBoolean());
        assertEquals("没有找到符合条件的旅游线路", none.get("rtp").getAsString());
        assertEquals(2, call("TRAVEL_B2C_searchTrip", "<gjz>三亚</gjz>").getAsJsonArray("ssjh").size());
        assertEquals("请至少选择两条线路进行对比", call("TRAVEL_B2C_getTripProductContrastDetail", "<xlbhs>XL0001</xlbhs>").get("rtp").getAsString());
        assertEquals(2, call("TRAVEL_B2C_getTripProductContrastDetail", "<xlbhs>XL0001,XL0004</xlbhs>").getAsJsonArray("cpjh").size());
    }

    @Test
    public void departuresFollowTheWeekdaysAndHoldSeats() {
        JsonObject d = call("TRAVEL_B2C_getTripProductDetail", "<xlbh>XL0003</xlbh>");
        String date = d.getAsJsonArray("tqjh").get(0).getAsJsonObject().get("cfrq").getAsString();
        assertTrue(date, Util.weekday(date) >= 6);
        assertEquals("2", d.getAsJsonArray("tqjh").get(0).getAsJsonObject().get("kdsl").getAsString());
        assertTrue(order("M100001", "XL0003", date, 1, 1, visitor("张三", "1") + visitor("张小", "2")).get("success").getAsBoolean());
        assertEquals("该团期仅余0个名额", order("M100002", "XL0003", date, 1, 0, visitor("李丽", "1")).get("rtp").getAsString());
        assertEquals("该线路仅限成人报名", order("M100001", "XL0004", departure("XL0004"), 1, 1, visitor("张三", "1") + visitor("张小", "2")).get("rtp").getAsString());
        assertEquals("该日期没有团期: " + Util.today(), order("M100001", "XL0001", Util.today(), 1, 0, visitor("张三", "1")).get("rtp").getAsString());
    }

    @Test
    public void unpaidOrderIsChangedOrCancelledPaidOrderRefunded() {
        String date = departure("XL0001");
        String no = order("M100001", "XL0001", date, 2, 0, visitor("张三", "1") + visitor("王五", "1")).get("ddbh").getAsString();
        JsonObject d = call("TRAVEL_B2C_getTripOrdersDetail", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>");
        assertEquals("5960", d.get("ysje").getAsString());
        assertEquals("1", d.get("kxg").getAsString());
        assertEquals("修改后的游客人数须为2人", call("TRAVEL_B2C_updateTripOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><lkxxjh>" + visitor("张三", "1") + "</lkxxjh>").get("rtp").getAsString());
        assertTrue(call("TRAVEL_B2C_updateTripOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><lkxxjh>" + visitor("张三", "1") + visitor("张小", "2") + "</lkxxjh>").get("success").getAsBoolean());
        assertEquals("4960", call("TRAVEL_B2C_getTripOrdersDetail", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>").get("ysje").getAsString());
        assertEquals("订单未支付，不能退团", call("TRAVEL_B2C_tripCancelApply", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><tdyk>张三</tdyk><tdyy>有事</tdyy>").get("rtp").getAsString());
        server.store().markPaid(no);
        assertEquals("该订单当前状态不能取消", call("TRAVEL_B2C_cancelTripOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>").get("rtp").getAsString());
        String tdbh = call("TRAVEL_B2C_tripCancelApply", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><tdyk>张小</tdyk><tdyy>有事</tdyy>").get("tdbh").getAsString();
        JsonObject r = call("TRAVEL_B2C_getTripRefundOrdersDetail", "<hyid>M100001</hyid><ddbh>" + tdbh + "</ddbh>");
        assertEquals("已退团", r.get("dztm").getAsString());
        double fee = Util.daysBetween(Util.today(), date) < 7 ? 396 : 0;
        assertEquals(Util.money(1980 - fee), r.get("ysje").getAsString());
        assertEquals("请选择退团的游客", call("TRAVEL_B2C_tripCancelApply", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><tdyk>张小</tdyk><tdyy>有事</tdyy>").get("rtp").getAsString());
        String other = order("M100001", "XL0001", date, 1, 0, visitor("张三", "1")).get("ddbh").getAsString();
        assertTrue(call("TRAVEL_B2C_cancelTripOrder", "<hyid>M100001</hyid><ddbh>" + other + "</ddbh>").get("success").getAsBoolean());
        JsonObject cancelled = call("TRAVEL_B2C_searchTripOrders", "<hyid>M100001</hyid><ddzt>5</ddzt>");
        assertEquals("1", cancelled.get("zts").getAsString());
    }

    @Test
    public void businessTripOrderIsPaidAfterApproval() {
        String date = departure("XL0001");
        JsonObject a = call("TRAVEL_B2G_tripCreateOrder", "<hyid>E200001</hyid><xlbh>XL0001</xlbh><cfrq>" + date + "</cfrq><crrs>1</crrs><etrs>0</etrs><lkxxjh>"
                + visitor("李四", "1") + "</lkxxjh><lxr>李四</lxr><lxdh>13900000001</lxdh><cllx>1</cllx>");
        String no = a.get("ddbh").getAsString();
        JsonObject d = call("TRAVEL_B2G_getTripOrdersDetail", "<hyid>E200001</hyid><ddbh>" + no + "</ddbh>");
        assertEquals("0", d.get("kzf").getAsString());
        assertEquals("1", d.get("sfxyss").getAsString());
        Store.Order o = server.store().order(no);
        o.fields().put("spzt", "2");
        assertEquals("1", call("TRAVEL_B2G_getTripOrdersDetail", "<hyid>E200001</hyid><ddbh>" + no + "</ddbh>").get("kzf").getAsString());
        assertEquals("1", call("TRAVEL_B2G_searchTripOrders", "<hyid>E200002</hyid><sxfw>2</sxfw>").get("zts").getAsString());
        assertEquals("0", call("TRAVEL_B2G_searchTripOrders", "<hyid>E200002</hyid><sxfw>1</sxfw>").get("zts").getAsString());
    }

    @Test
    public void customMadeRequestIsCreatedAndCancelledOnce() {
        String start = Util.addDays(Util.today(), 10);
        JsonObject bad = call("TRAVEL_B2C_createCustomTravelDemandOrder", "<hyid>M100001</hyid><ddlx>2</ddlx><lxr>张三</lxr><sj>13800000001</sj><email>a@b.cn</email>");
        assertEquals("请输入公司名称", bad.get("rtp").getAsString());
        String no = call("TRAVEL_B2C_createCustomTravelDemandOrder", "<hyid>M100001</hyid><ddlx>1</ddlx><lxr>张三</lxr><sj>13800000001</sj><email>a@b.cn</email>"
                + "<cfmc>武汉</cfmc><mdmc>大理</mdmc><cfrqs>" + start + "</cfrqs><cyts>5</cyts><cyrs>2</cyrs>").get("xqdbh").getAsString();
        JsonObject d = call("TRAVEL_B2C_getCustomTravelDemandOrderDetails", "<hyid>M100001</hyid><xqdbh>" + no + "</xqdbh>");
        assertEquals("待处理", d.get("dztm").getAsString());
        assertEquals("1", d.get("sfkqx").getAsString());
        assertTrue(call("TRAVEL_B2C_cancelCustomTravelDemandOrder", "<hyid>M100001</hyid><xqdbh>" + no + "</xqdbh>").get("success").getAsBoolean());
        assertEquals("该需求单当前状态不能取消", call("TRAVEL_B2C_cancelCustomTravelDemandOrder", "<hyid>M100001</hyid><xqdbh>" + no + "</xqdbh>").get("rtp").getAsString());
        assertEquals("1", call("TRAVEL_B2C_searchCustomTravelDemandOrders", "<hyid>M100001</hyid>").get("zts").getAsString());
    }
}
