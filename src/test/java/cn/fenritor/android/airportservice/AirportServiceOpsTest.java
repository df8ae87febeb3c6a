package cn.fenritor.android.airportservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

import standin.server.TravelServer;
import standin.server.Util;

/**
 * The airport-service operations of the stand-in: the services of an airport, orders priced per
 * user, cancellation, refunds (with a fee on the service day), lists and B2G approvals.
 */
public class AirportServiceOpsTest {
    private static final String USER = "<cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo><khxm>%s</khxm>"
            + "<khdh>13800000001</khdh></cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo>";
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

    /** Service n (0 贵宾休息室 ... 3 接机) of PEK on day, booked for the users. */
    private String book(String lx, String member, int n, String day, String users, String extra) {
        JsonObject products = ok(call("AIRSER_" + lx + ("B2C".equals(lx) ? "_getAirSerProduct" : "_getAirSerProductList"),
                "<jcbm>PEK</jcbm><fwrq>" + day + "</fwrq>"));
        String hcid = products.getAsJsonArray("cpjh").get(n).getAsJsonObject().get("hcid").getAsString();
        return ok(call("AIRSER_" + lx + "_createOrder", "<hyid>" + member + "</hyid><hcid>" + hcid + "</hcid><sysj>10:30</sysj>"
                + "<lxr>张三</lxr><lxrsj>13800000001</lxrsj><khjh>" + users + "</khjh>" + extra)).get("ddbh").getAsString();
    }

    @Test
    public void productsOfTheAirport() {
        JsonObject products = ok(call("AIRSER_B2C_getAirSerProduct", "<jcbm>BJS</jcbm>"));
        assertEquals(4, products.getAsJsonArray("cpjh").size());
        JsonObject lounge = products.getAsJsonArray("cpjh").get(0).getAsJsonObject();
        assertEquals("首都机场出发层贵宾厅", lounge.get("fwdd").getAsString());
        assertEquals("没有找到该机场的机场服务", call("AIRSER_B2C_getAirSerProduct", "<jcbm>NRT</jcbm>").get("rtp").getAsString());
        assertEquals("服务日期不能早于今天", call("AIRSER_B2C_getAirSerProduct", "<jcbm>PEK</jcbm><fwrq>"
                + Util.addDays(Util.today(), -1) + "</fwrq>").get("rtp").getAsString());
    }

    @Test
    public void bookCancelPayRefund() {
        String tomorrow = Util.addDays(Util.today(), 1);
        assertEquals("机场服务产品已失效，请重新选择", call("AIRSER_B2C_createOrder", "<hcid>HC9</hcid>").get("rtp").getAsString());
        ok(call("AIRSER_B2C_getAirSerProduct", "<jcbm>PEK</jcbm>"));
        assertEquals("请添加使用人", call("AIRSER_B2C_createOrder", "<hcid>HC1</hcid>").get("rtp").getAsString());
        String users = String.format(USER, "张三") + String.format(USER, "李丽");
        String ddbh = book("B2C", "M100001", 0, tomorrow, users, "");
        assertEquals(400.0, server.store().order(ddbh).amount(), 0.001);
        JsonObject detail = ok(call("AIRSER_B2C_getOrderDetail", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals(tomorrow + " 10:30", detail.get("sysj").getAsString());
        assertEquals("1", detail.get("sfkzf").getAsString());
        assertEquals(2, detail.getAsJsonArray("syrjh").size());
        ok(call("AIRSER_B2C_cancelOrder", "<ddbh>" + ddbh + "</ddbh>"));
        assertEquals("订单已取消", call("AIRSER_B2C_cancelOrder", "<ddbh>" + ddbh + "</ddbh>").get("rtp").getAsString());

        String paid = book("B2C", "M100001", 1, tomorrow, String.format(USER, "张三"), "");
        server.store().markPaid(paid);
        assertEquals("已支付", ok(call("AIRSER_B2C_getOrderDetail", "<ddbh>" + paid + "</ddbh>")).get("ddztzw").getAsString());
        String refund = ok(call("AIRSER_B2C_applyRefundOrder", "<ddbh>" + paid + "</ddbh><tdyy>行程取消</tdyy>")).get("ddbh").getAsString();
        JsonObject refundDetail = ok(call("AIRSER_B2C_getCancelOrderDetail", "<ddbh>" + refund + "</ddbh>"));
        assertEquals("80", refundDetail.get("tkje").getAsString());
        assertEquals(paid, refundDetail.get("yddh").getAsString());
        assertEquals("退单申请中", refundDetail.get("ddztzw").getAsString());

        String today = book("B2C", "M100001", 1, Util.today(), String.format(USER, "张三"), "");
        server.store().markPaid(today);
        refund = ok(call("AIRSER_B2C_applyRefundOrder", "<ddbh>" + today + "</ddbh>")).get("ddbh").getAsString();
        assertEquals("service day: 20% fee", 64.0, server.store().order(refund).amount(), 0.001);

        String used = book("B2C", "M100001", 2, tomorrow, String.format(USER, "张三"), "");
        server.store().markPaid(used);
        ok(call("AIRSER_B2C_confirmServiceFinish", "<ddbh>" + used + "</ddbh>"));
        assertEquals("当前订单状态不能申请退款", call("AIRSER_B2C_applyRefundOrder", "<ddbh>" + used + "</ddbh>").get("rtp").getAsString());
        JsonObject list = ok(call("AIRSER_B2C_getOrderList", "<hyid>M100001</hyid><rqs>" + Util.today() + "</rqs><rqz>" + Util.today() + "</rqz>"));
        assertEquals(4, list.get("total").getAsInt());
        assertEquals("已完成", list.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddztzw").getAsString());
    }

    @Test
    public void meetingServiceNeedsAPerson() {
        JsonObject products = ok(call("AIRSER_B2C_getAirSerProduct", "<jcbm>PEK</jcbm>"));
        String hcid = products.getAsJsonArray("cpjh").get(3).getAsJsonObject().get("hcid").getAsString();
        assertEquals("请填写对接人", call("AIRSER_B2C_createOrder", "<hyid>M100001</hyid><hcid>" + hcid + "</hcid><lxr>张三</lxr><lxrsj>1</lxrsj><khjh>"
                + String.format(USER, "张三") + "</khjh>").get("rtp").getAsString());
        String ddbh = book("B2G", "E200001", 3, Util.addDays(Util.today(), 1), String.format(USER, "李四"), "<jkrxm>王司机</jkrxm><jkrdh>13700000001</jkrdh>");
        assertEquals("王司机", ok(call("AIRSER_B2G_getOrderDetail", "<ddbh>" + ddbh + "</ddbh>")).get("jkrxm").getAsString());
    }
}
