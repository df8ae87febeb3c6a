package cn.fenritor.android.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;
import standin.server.ops.ApprovalOps;

/**
 * The car operations of the travel service stand-in: quotes computed from the trip, special-car
 * orders whose ride advances as the app polls, cancellation fees once a driver has taken the ride,
 * transfers with refund fees near the ride time, lists, travel standards and approvals.
 */
public class CarOpsTest {
    /** 天安门 → 国贸 (about 5.4 km). */
    static final String TRIP = "<cfjd>116.3975</cfjd><cfwd>39.9087</cfwd><mdjd>116.4605</mdjd><mdwd>39.9087</mdwd><cfcs>0101</cfcs><mdcs>0101</mdcs>";
    private TravelServer server;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer(new File("stubs/server/data")).quiet(true);
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>");
    }

    private static JsonObject ok(JsonObject a) {
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        return a;
    }

    private static String s(JsonObject a, String k) {
        return a.get(k).getAsString();
    }

    /** A special car quoted and booked by member M100001; returns the order number. */
    private String special(String ycsj) {
        JsonObject list = ok(call("CAR_B2C_searchSpecialProductList", "<hyid>M100001</hyid>" + TRIP));
        String cpid = s(list.getAsJsonArray("cxjh").get(0).getAsJsonObject().getAsJsonArray("gysjh").get(0).getAsJsonObject(), "cpid");
        return s(ok(call("CAR_B2C_createSpecialOrder", "<hyid>M100001</hyid><cpid>" + cpid + "</cpid><ckxm>张三</ckxm><cksj>13800000001</cksj>"
                + "<cfdmc>天安门</cfdmc><mddmc>国贸</mddmc>" + (ycsj == null ? "" : "<ycsj>" + ycsj + "</ycsj>"))), "ddbh");
    }

    private String poll(String ddbh) {
        return s(ok(call("CAR_B2C_getOrderStatus", "<ddbh>" + ddbh + "</ddbh>")), "ddzt");
    }

    @Test
    public void specialQuotesFollowTheDistance() {
        JsonObject list = ok(call("CAR_B2C_searchSpecialProductList", TRIP));
        assertEquals("全程约5.4公里，预计行驶16分钟", s(list, "xcsm"));
        JsonArray groups = list.getAsJsonArray("cxjh");
        assertEquals(3, groups.size());
        JsonObject fast = groups.get(0).getAsJsonObject();
        assertEquals("快车", s(fast, "cxzmc"));
        // 10 + 1.8 * 5.4 + 0.3 * 16 = 24.52: 首汽 25, 曹操 (0.95) 23
        assertEquals(23.0, fast.get("zdygje").getAsDouble(), 0.001);
        assertEquals(25.0, fast.getAsJsonArray("gysjh").get(0).getAsJsonObject().get("ygje").getAsDouble(), 0.001);
        assertEquals("请选择出发地和目的地", s(call("CAR_B2C_searchSpecialProductList", "<cfcs>0101</cfcs>"), "rtp"));
        assertEquals("报价已失效，请重新查询", s(call("CAR_B2C_createSpecialOrder", "<hyid>M100001</hyid><cpid>CP999</cpid>"), "rtp"));
    }

    @Test
    public void aPaidRideAdvancesAsTheAppPolls() {
        String ddbh = special(null);
        Store.Order o = server.store().order(ddbh);
        assertEquals("guarantee: twice the estimate", 50.0, o.amount(), 0.001);
        assertEquals("unpaid rides wait", "101", poll(ddbh));
        assertEquals("false", s(ok(call("CAR_B2C_queryRepeatOrder", "<cksj>13800000001</cksj>")), "sfcz"));
        server.store().markPaid(ddbh);
        assertEquals("103", poll(ddbh));
        JsonObject repeat = ok(call("CAR_B2C_queryRepeatOrder", "<cksj>138 0000 0001</cksj>"));
        assertEquals("true", s(repeat, "sfcz"));
        assertEquals(ddbh, s(repeat, "ddbh"));
        assertEquals("0", s(repeat, "yclx"));
        JsonObject taken = ok(call("CAR_B2C_getOrderStatus", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("104", s(taken, "ddzt"));
        assertTrue(taken.get("sjwd").getAsDouble() > 39.9);
        JsonObject detail = ok(call("CAR_B2C_getSpecialOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("等待接驾", s(detail, "ddztzw"));
        assertEquals("1", s(detail, "sfktd"));
        assertTrue(s(detail, "sjxm").endsWith("师傅"));
        assertEquals("107", poll(ddbh));
        assertEquals("105", poll(ddbh));
        detail = ok(call("CAR_B2C_getSpecialOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("25", s(detail, "sfje"));
        assertEquals("25", s(detail, "bcje"));
        assertEquals("false", s(ok(call("CAR_B2C_queryRepeatOrder", "<cksj>13800000001</cksj>")), "sfcz"));
    }

    @Test
    public void cancellingIsFreeUntilADriverTakesTheRide() {
        String free = special(null);
        server.store().markPaid(free);
        poll(free);
        JsonObject done = ok(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + free + "</ddbh><force>false</force><qxyy>行程变更</qxyy>"));
        assertEquals("true", s(done, "sfqx"));
        Store.Order refund = server.store().order(s(done, "tgdh"));
        assertEquals(50.0, refund.amount(), 0.001);
        assertEquals("201", refund.state());
        assertEquals("订单已取消", s(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + free + "</ddbh>"), "rtp"));

        String taken = special(null);
        server.store().markPaid(taken);
        poll(taken);
        JsonObject status = ok(call("CAR_B2C_getOrderStatus", "<ddbh>" + taken + "</ddbh>"));
        assertEquals("订单状态已变化，请刷新后重试", s(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + taken + "</ddbh><version>1</version>"), "rtp"));
        JsonObject quoted = ok(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + taken + "</ddbh><force>false</force><version>" + s(status, "version") + "</version>"));
        assertEquals("false", s(quoted, "sfqx"));
        assertEquals("10", s(quoted, "cost"));
        JsonObject charged = ok(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + taken + "</ddbh><force>true</force><sxfid>" + s(quoted, "sxfid") + "</sxfid>"));
        assertEquals(40.0, server.store().order(s(charged, "tgdh")).amount(), 0.001);
        assertEquals("106", server.store().order(taken).state());

        String unpaid = special(null);
        assertEquals("true", s(ok(call("CAR_B2C_cancelOrder", "<ddbh>" + unpaid + "</ddbh>")), "sfqx"));
        String paid = special(null);
        server.store().markPaid(paid);
        assertEquals("订单已支付，请申请退款", s(call("CAR_B2C_cancelOrder", "<ddbh>" + paid + "</ddbh>"), "rtp"));
        poll(paid);
        poll(paid);
        poll(paid);
        assertEquals("行程已开始，不能取消", s(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + paid + "</ddbh>"), "rtp"));
        ok(call("CAR_B2C_confirmServiceFinish", "<ddbh>" + paid + "</ddbh>"));
        assertEquals("105", server.store().order(paid).state());
    }

    /** A transfer from the airport (接机) of the given time; returns the order number. */
    private String transfer(String lx, String member, String ycsj, String extra) {
        String op = "CAR_" + lx + "_searchProductList";
        JsonObject list = ok(call(op, "<hyid>" + member + "</hyid><jslx>100001</jslx>" + TRIP + "<ycsj>" + ycsj + "</ycsj>"));
        JsonObject model = list.getAsJsonArray("cxjh").get(0).getAsJsonObject();
        String cpid = s(model.getAsJsonArray("cplist").get(0).getAsJsonObject(), "cpid");
        return s(ok(call("CAR_" + lx + "_createOrder", "<hyid>" + member + "</hyid><cxid>" + s(model, "cxid") + "</cxid><cpid>" + cpid
                + "</cpid><ckxm>张三</ckxm><cksj>13800000001</cksj><jslx>100001</jslx><ycsj>" + ycsj + "</ycsj>"
                + "<cfxxdz>首都机场T3</cfxxdz><ddxxdz>国贸</ddxxdz>" + extra)), "orderNumber");
    }

    @Test
    public void transferIsPaidServedAndRefundedWithAFeeNearItsTime() {
        assertEquals("请选择用车时间", s(call("CAR_B2C_searchProductList", TRIP), "rtp"));
        String later = Util.addDays(Util.today(), 3) + " 10:00";
        String ddbh = transfer("B2C", "M100001", later, "");
        // 经济型5座 60 + 2.2 * 5.4 = 71.88 → 72
        assertEquals(72.0, server.store().order(ddbh).amount(), 0.001);
        JsonObject detail = ok(call("CAR_B2C_getOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("1", s(detail.getAsJsonObject("ddxx"), "sfzf"));
        assertEquals("1", s(detail.getAsJsonObject("ddxx"), "sfqx"));
        server.store().markPaid(ddbh);
        detail = ok(call("CAR_B2C_getOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("104", s(detail.getAsJsonObject("ddxx"), "ddzt"));
        assertEquals("1", s(detail.getAsJsonObject("ddxx"), "sftd"));
        assertTrue(detail.has("sjxx"));
        JsonObject refund = ok(call("CAR_B2C_applyRefundOrder", "<ddbh>" + ddbh + "</ddbh><force>false</force>"));
        assertEquals("three days ahead: free", "true", s(refund, "sfqx"));
        JsonObject refundDetail = ok(call("CAR_B2C_getSpecialCancelOrderDetail", "<ddbh>" + s(refund, "tgdh") + "</ddbh>"));
        assertEquals("72", s(refundDetail.getAsJsonObject("zfxx"), "zfje"));
        assertEquals(ddbh, s(refundDetail.getAsJsonObject("ddxx"), "yddh"));

        String soon = transfer("B2C", "M100001", Util.now().substring(0, 11) + "23:59", "");
        server.store().markPaid(soon);
        JsonObject quoted = ok(call("CAR_B2C_applyRefundOrder", "<ddbh>" + soon + "</ddbh><force>false</force>"));
        if ("false".equals(s(quoted, "sfqx"))) {
            assertEquals("14", s(quoted, "sxf"));
            quoted = ok(call("CAR_B2C_applyRefundOrder", "<ddbh>" + soon + "</ddbh><force>true</force><sxfid>" + s(quoted, "sxfid") + "</sxfid>"));
            assertEquals(58.0, server.store().order(s(quoted, "tgdh")).amount(), 0.001);
        }
        String served = transfer("B2C", "M100001", later, "");
        server.store().markPaid(served);
        call("CAR_B2C_getOrderDetail", "<ddbh>" + served + "</ddbh>");
        ok(call("CAR_B2C_confirmServiceFinish", "<ddbh>" + served + "</ddbh>"));
        assertEquals("当前订单状态不能申请退款", s(call("CAR_B2C_applyRefundOrder", "<ddbh>" + served + "</ddbh>"), "rtp"));
    }

    @Test
    public void listsShowTheMembersOrdersAndRefunds() {
        String a = special(null);
        String b = transfer("B2C", "M100001", Util.addDays(Util.today(), 2) + " 09:00", "");
        server.store().markPaid(a);
        JsonObject refunded = ok(call("CAR_B2C_cancelSpecialOrder", "<ddbh>" + a + "</ddbh>"));
        JsonObject all = ok(call("CAR_B2C_getNormalOrder", "<hyid>M100001</hyid><start>0</start><count>20</count>"));
        assertEquals(2, all.get("zts").getAsInt());
        JsonObject first = all.getAsJsonArray("ddjh").get(0).getAsJsonObject();
        assertEquals(b, s(first, "ddbh"));
        assertEquals("接机", s(first, "fwlxmc"));
        assertEquals(1, ok(call("CAR_B2C_getNormalOrder", "<hyid>M100001</hyid><ddzt>106</ddzt>")).get("zts").getAsInt());
        assertEquals(0, ok(call("CAR_B2C_getNormalOrder", "<hyid>M100002</hyid>")).get("zts").getAsInt());
        JsonObject refunds = ok(call("CAR_B2C_getCancelOrder", "<hyid>M100001</hyid><ddzt>1</ddzt>"));
        assertEquals(s(refunded, "tgdh"), s(refunds.getAsJsonArray("ddjh").get(0).getAsJsonObject(), "tgdh"));
        assertEquals("5", s(refunds.getAsJsonArray("ddjh").get(0).getAsJsonObject(), "fwlx"));
        assertEquals(0, ok(call("CAR_B2C_getCancelOrder", "<hyid>M100001</hyid><ddzt>2</ddzt>")).get("zts").getAsInt());
    }

    @Test
    public void b2gStandardsAndApprovals() {
        JsonObject limited = ok(call("CAR_B2G_getTripStandard", "<ckbh>E200001</ckbh><csbh>0101</csbh>"));
        assertEquals("0", s(limited, "sfqm"));
        assertEquals("07:00", s(limited.getAsJsonArray("gkjh").get(0).getAsJsonObject(), "kssj"));
        assertEquals("1", s(ok(call("CAR_B2G_getTripStandard", "<ckbh>E200002</ckbh>")), "sfqm"));

        String ddbh = transfer("B2G", "E200001", Util.addDays(Util.today(), 2) + " 09:00", "<cllx>1</cllx><clsx>拜访客户</clsx>");
        Store.Order o = server.store().order(ddbh);
        assertEquals("sent to the approver", "1", ApprovalOps.approvalState(o));
        JsonObject detail = ok(call("CAR_B2G_getOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("0", s(detail.getAsJsonObject("ddxx"), "sfzf"));
        assertEquals("1", s(detail.getAsJsonObject("ddxx"), "sfxyss"));
        ApprovalOps.decide(o, server.store().member("E200002"), true, "");
        detail = ok(call("CAR_B2G_getOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("1", s(detail.getAsJsonObject("ddxx"), "sfzf"));
        assertFalse(call("CAR_B2G_getOrderDetail", "<ddbh>JS0000</ddbh>").get("success").getAsBoolean());
    }
}
