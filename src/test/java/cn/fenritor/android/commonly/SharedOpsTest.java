package cn.fenritor.android.commonly;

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

/**
 * The shared operations of the travel service stand-in (SharedOps): cost centres and projects,
 * insurance offers, approvers, sending for approval and approving (multi-level, urgent,
 * placeholders), approval records and numbers, terminals and stations.
 */
public class SharedOpsTest {
    private static final String P = "cn.fenritor.android.commonly.";
    private TravelServer server;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer(new File("stubs/server/data")).quiet(true);
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>");
    }

    private static void ok(JsonObject a) {
        assertTrue(a.toString(), a.get("success").getAsBoolean());
    }

    private static String fail(JsonObject a) {
        assertFalse(a.toString(), a.get("success").getAsBoolean());
        return a.get("rtp").getAsString();
    }

    private String hotelOrderOf(String owner) {
        Store.Order o = server.store().newOrder("hotel", "JD", owner, "B2G");
        o.fields().put("vipzt", "0");
        return o.no;
    }

    private static String send(String ddbh, String... approvers) {
        StringBuilder sb = new StringBuilder("<ssxxjh><" + P + "entity.SendApproveInfo><dddx><ddbh>" + ddbh + "</ddbh><ddlx>03001</ddlx></dddx><sprjh>");
        for (int i = 0; i < approvers.length; i++) {
            sb.append("<" + P + "request.B2GRequest.SendApproveRequestPeopleInfo><sprid>").append(approvers[i])
                    .append("</sprid><spjb>").append(i + 1).append("</spjb></" + P + "request.B2GRequest.SendApproveRequestPeopleInfo>");
        }
        return sb.append("</sprjh><isjjsp>0</isjjsp></" + P + "entity.SendApproveInfo></ssxxjh>").toString();
    }

    @Test
    public void costCentresPutTheTravellersOwnFirstAndNeedAnEmployee() {
        JsonObject a = call("COMM_B2G_getCostCenter", "<hyid>E200003</hyid><clkid>E200003</clkid>");
        ok(a);
        JsonArray list = a.getAsJsonArray("cbzxjh");
        assertEquals("CC0102", list.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("市场成本中心", list.get(0).getAsJsonObject().get("mc").getAsString());
        assertEquals("CC0101", list.get(1).getAsJsonObject().get("id").getAsString());
        assertTrue(fail(call("COMM_B2G_getCostCenter", "<hyid>M100001</hyid>")).contains("企业员工"));
        JsonObject projects = call("COMM_B2G_getProject", "<hyid>E200001</hyid>");
        ok(projects);
        assertEquals("XM2024001", projects.getAsJsonArray("xmjh").get(0).getAsJsonObject().get("bh").getAsString());
        assertEquals("没有找到项目", fail(call("COMM_B2G_getProject", "<hyid>E300001</hyid>")));
    }

    @Test
    public void insuranceOffersTheProductTypesKindsWithTheirNames() {
        JsonObject a = call("COMM_B2C_getInsurance", "<cplx>0100</cplx><bxbh></bxbh>");
        ok(a);
        JsonArray kinds = a.getAsJsonArray("xzjh");
        assertEquals(2, kinds.size());
        JsonObject first = kinds.get(0).getAsJsonObject().getAsJsonArray("cpjh").get(0).getAsJsonObject();
        assertEquals("航空意外险", first.get("xzmc").getAsString());
        JsonObject bound = call("COMM_B2C_getInsurance", "<cplx>0100</cplx><bxbh>BX0201</bxbh>");
        assertEquals(1, bound.getAsJsonArray("xzjh").size());
        assertEquals("航班延误险", bound.getAsJsonArray("xzjh").get(0).getAsJsonObject().get("xzmc").getAsString());
        assertEquals("该产品暂无可购买的保险", fail(call("COMM_B2C_getInsurance", "<cplx>0400</cplx>")));
    }

    @Test
    public void approversAreTheOwnersApproverOrAPlaceholderOrTheUrgentOnes() {
        String lisi = hotelOrderOf("E200001");
        JsonObject a = call("COMM_B2G_getApprover", "<hyid>E200001</hyid><ddxxjh><" + P + "entity.ApproverPeopleOrderInfo><ddbh>" + lisi
                + "</ddbh><ddlx>03001</ddlx></" + P + "entity.ApproverPeopleOrderInfo></ddxxjh>");
        ok(a);
        JsonObject approver = a.getAsJsonArray("dddxjh").get(0).getAsJsonObject().getAsJsonArray("sprjh").get(0).getAsJsonObject();
        assertEquals("E200002", approver.get("sprid").getAsString());
        assertEquals("王五", approver.get("xm").getAsString());
        assertEquals("1", approver.get("spjb").getAsString());
        // 王五 has no approver of his own: the sender chooses ("." placeholder)
        String wangwu = hotelOrderOf("E200002");
        JsonObject self = call("COMM_B2G_getApprover", "<hyid>E200002</hyid><ddxxjh><" + P + "entity.ApproverPeopleOrderInfo><ddbh>" + wangwu
                + "</ddbh></" + P + "entity.ApproverPeopleOrderInfo></ddxxjh>");
        assertEquals(".", self.getAsJsonArray("dddxjh").get(0).getAsJsonObject().getAsJsonArray("sprjh").get(0).getAsJsonObject().get("sprid").getAsString());
        assertTrue(fail(call("COMM_B2G_getApprover", "<hyid>E200001</hyid><ddxxjh><" + P + "entity.ApproverPeopleOrderInfo><ddbh>JD000</ddbh></"
                + P + "entity.ApproverPeopleOrderInfo></ddxxjh>")).contains("订单不存在"));
    }

    @Test
    public void anOrderSentForApprovalWaitsForEachLevelInTurn() {
        String no = hotelOrderOf("E200001");
        ok(call("COMM_B2G_senApprove", "<hyid>E200001</hyid>" + send(no, "E200002", "E200003")));
        Store.Order o = server.store().order(no);
        assertEquals("1", o.fields().s("spzt"));
        assertEquals("E200002", o.fields().s("spr"));
        assertEquals("4", o.fields().s("vipzt"));
        assertTrue(fail(call("COMM_B2G_senApprove", "<hyid>E200001</hyid>" + send(no, "E200002"))).contains("审批中"));
        // only the approver it waits for decides
        assertTrue(fail(call("COMM_B2G_approveOrder", "<hyid>E200003</hyid><ddbh>" + no + "</ddbh><spzt>1</spzt>")).contains("不是该单据的审批人"));
        ok(call("COMM_B2G_approveOrder", "<hyid>E200002</hyid><ddbh>" + no + "</ddbh><spzt>1</spzt>"));
        assertEquals("1", o.fields().s("spzt"));
        assertEquals("E200003", o.fields().s("spr"));
        ok(call("COMM_B2G_approveOrder", "<hyid>E200003</hyid><ddbh>" + no + "</ddbh><spzt>1</spzt>"));
        assertEquals("2", o.fields().s("spzt"));
        assertEquals("1", o.fields().s("vipzt"));
        JsonArray steps = call("COMM_B2G_getOrderApprovalRecords", "<ddbh>" + no + "</ddbh>").getAsJsonArray("spjljh");
        assertEquals(2, steps.size());
        assertEquals("王五", steps.get(0).getAsJsonArray().get(0).getAsJsonObject().get("ygxm").getAsString());
        assertEquals("1", steps.get(1).getAsJsonArray().get(0).getAsJsonObject().get("zt").getAsString());
        assertTrue(fail(call("COMM_B2G_senApprove", "<hyid>E200001</hyid>" + send(no, "E200002"))).contains("审批通过"));
    }

    @Test
    public void aRejectionNeedsAnOpinionAndOthersOrdersCannotBeSent() {
        String no = hotelOrderOf("E200001");
        assertTrue(fail(call("COMM_B2G_senApprove", "<hyid>E200003</hyid>" + send(no, "E200002"))).contains("本人"));
        assertTrue(fail(call("COMM_B2G_senApprove", "<hyid>E200001</hyid>" + send(no, "E300001"))).contains("审批人不存在"));
        ok(call("COMM_B2G_senApprove", "<hyid>E200001</hyid>" + send(no, "E200002")));
        assertEquals("请输入审批意见", fail(call("COMM_B2G_approveOrder", "<hyid>E200002</hyid><ddbh>" + no + "</ddbh><spzt>0</spzt>")));
        ok(call("COMM_B2G_approveOrder", "<hyid>E200002</hyid><ddbh>" + no + "</ddbh><spzt>0</spzt><spsm>超标</spsm>"));
        Store.Order o = server.store().order(no);
        assertEquals("3", o.fields().s("spzt"));
        assertEquals("2", o.fields().s("vipzt"));
        JsonObject step = call("COMM_B2G_getOrderApprovalRecords", "<ddbh>" + no + "</ddbh>").getAsJsonArray("spjljh").get(0).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("超标", step.get("spyj").getAsString());
        assertEquals("0", step.get("zt").getAsString());
        // a rejected order may be sent again
        ok(call("COMM_B2G_senApprove", "<hyid>E200001</hyid>" + send(no, "E200002")));
    }

    @Test
    public void approvalNumbersMustBeApprovedApplicationsOfTheCompany() {
        assertEquals("审批单号不存在", fail(call("COMM_B2G_checkTravelOrderNo", "<hyid>E200001</hyid><sqdh>SQ0</sqdh>")));
        Store.Order apply = server.store().newOrder("approval-apply", "SQ", "E200001", "B2G");
        assertEquals("该出差申请单未审批通过", fail(call("COMM_B2G_checkTravelOrderNo", "<hyid>E200001</hyid><sqdh>" + apply.no + "</sqdh>")));
        apply.fields().put("spzt", "2");
        ok(call("COMM_B2G_checkTravelOrderNo", "<hyid>E200003</hyid><sqdh>" + apply.no + "</sqdh>"));
        assertEquals("审批单号不属于本公司", fail(call("COMM_B2G_checkTravelOrderNo", "<hyid>E300001</hyid><sqdh>" + apply.no + "</sqdh>")));
    }

    @Test
    public void stationsAndTerminalsComeFromTheCityDatabaseAndFilterByKey() {
        JsonObject all = call("COMM_B2C_getStation", "<type>2</type>");
        ok(all);
        assertTrue(all.getAsJsonArray("hczjh").size() > 10);
        assertTrue(all.getAsJsonArray("rmhzljh").size() > 0);
        JsonArray beijing = call("COMM_B2C_getStation", "<type>2</type><key>北京</key>").getAsJsonArray("hczjh");
        assertEquals(3, beijing.size());
        assertEquals("0101", beijing.get(0).getAsJsonObject().get("csbh").getAsString());
        JsonArray pek = call("COMM_B2G_getStation", "<type>1</type><key>pek</key>").getAsJsonArray("hzljh");
        assertEquals(1, pek.size());
        assertEquals("首都机场", pek.get(0).getAsJsonObject().get("zdmc").getAsString());
        assertEquals("没有找到航站楼", fail(call("COMM_B2C_getStation", "<type>1</type><key>XYZ</key>")));
    }
}
