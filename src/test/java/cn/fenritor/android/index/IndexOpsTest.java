package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

import standin.server.TravelServer;
import standin.server.Util;

/**
 * The home and member-centre operations of the travel service stand-in (IndexOps, MemberOps):
 * answers computed from the request, the member's own records kept and changed, failures with a
 * message.
 */
public class IndexOpsTest {
    private TravelServer server;
    private String session;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer(new File("stubs/server/data")).quiet(true);
    }

    private void login(String op, String user, String password) {
        JsonObject a = server.call(op, op.contains("B2G") ? "B2G" : "B2C",
                "<request><yhm>" + user + "</yhm><yhmm>" + Util.md5(password) + "</yhmm></request>");
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        session = a.get("_session").getAsString();
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>", session);
    }

    private static boolean ok(JsonObject a) {
        return a.get("success").getAsBoolean();
    }

    private static String rtp(JsonObject a) {
        return a.has("rtp") ? a.get("rtp").getAsString() : "";
    }

    @Test
    public void memberOpsNeedALogin() {
        JsonObject a = call("COMM_B2C_messageType", "");
        assertFalse(ok(a));
        assertEquals("请先登录", rtp(a));
    }

    @Test
    public void readingACategoryClearsItsUnreadCount() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        JsonObject types = call("COMM_B2C_messageType", "");
        assertEquals("1", types.getAsJsonArray("xxjh").get(0).getAsJsonObject().get("wdsl").getAsString());
        JsonObject page = call("COMM_B2C_messageSearch", "<lbbh>1</lbbh><start>0</start><count>20</count>");
        assertEquals(2, page.get("zts").getAsInt());
        JsonArray days = page.getAsJsonArray("xxjh");
        assertEquals("grouped by day, newest first", 2, days.size());
        assertTrue(days.get(0).getAsJsonObject().get("fssj").getAsString()
                .compareTo(days.get(1).getAsJsonObject().get("fssj").getAsString()) > 0);
        types = call("COMM_B2C_messageType", "");
        assertEquals("0", types.getAsJsonArray("xxjh").get(0).getAsJsonObject().get("wdsl").getAsString());
    }

    @Test
    public void favouritesAreAddedOnceAndRemoved() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        String add = "<cplx>0300</cplx><cpbh>H9</cpbh><cpmc>测试酒店</cpmc><czlx>A</czlx>";
        assertTrue(ok(call("COMM_B2C_collectProduct", add)));
        assertEquals("已收藏该产品", rtp(call("COMM_B2C_collectProduct", add)));
        assertEquals(1, call("COMM_B2C_getCollections", "<cplx>0300</cplx>").getAsJsonArray("cpjh").size());
        assertTrue(ok(call("COMM_B2C_collectProduct", "<cplx>0300</cplx><cpbh>H9</cpbh><czlx>D</czlx>")));
        assertEquals(0, call("COMM_B2C_getCollections", "<cplx>0300</cplx>").getAsJsonArray("cpjh").size());
        assertEquals("该产品未收藏", rtp(call("COMM_B2C_collectProduct", "<cplx>0300</cplx><cpbh>H9</cpbh><czlx>D</czlx>")));
    }

    @Test
    public void subscriptionsAreCheckedKeptEditedAndDeleted() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        assertEquals("出发城市与到达城市不能相同", rtp(call("COMM_B2C_createSubscribe",
                "<cplx>0100</cplx><cfcs>BJS</cfcs><ddcs>BJS</ddcs><lx>0</lx><jg>500</jg><tsfs>81051801</tsfs>")));
        assertEquals("请输入价格", rtp(call("COMM_B2C_createSubscribe",
                "<cplx>0100</cplx><cfcs>BJS</cfcs><ddcs>SHA</ddcs><lx>0</lx><tsfs>81051801</tsfs>")));
        JsonObject created = call("COMM_B2C_createSubscribe",
                "<cplx>0100</cplx><cfcs>BJS</cfcs><ddcs>SHA</ddcs><lx>1</lx><zk>7</zk><tsfs>81051801/81051803</tsfs>");
        assertTrue(rtp(created), ok(created));
        String id = created.get("id").getAsString();
        JsonObject list = call("COMM_B2C_subscribeSearch", "");
        JsonObject s = list.getAsJsonArray("dyjh").get(0).getAsJsonObject();
        assertEquals("北京", s.get("cfcsmc").getAsString());
        assertEquals("7", s.get("zk").getAsString());
        assertEquals("1", list.get("sfkdyly").getAsString());
        assertTrue(ok(call("COMM_B2C_editSubscribe",
                "<id>" + id + "</id><cplx>0100</cplx><cfcs>BJS</cfcs><ddcs>SHA</ddcs><lx>0</lx><jg>450</jg><tsfs>81051801</tsfs>")));
        assertEquals("450", call("COMM_B2C_subscribeSearch", "").getAsJsonArray("dyjh").get(0).getAsJsonObject().get("jg").getAsString());
        assertTrue(ok(call("COMM_B2C_deleteSubscribe", "<id>" + id + "</id>")));
        assertEquals("订阅不存在", rtp(call("COMM_B2C_deleteSubscribe", "<id>" + id + "</id>")));
    }

    @Test
    public void billsFollowTheDateWindowAndTheKind() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        String month = "<ksrq>" + Util.addDays(Util.today(), -30) + "</ksrq><jsrq>" + Util.today() + "</jsrq>";
        assertEquals(3, call("COMM_B2C_preDepositBill", "<lx>1</lx>" + month).get("zts").getAsInt());
        assertEquals(4, call("COMM_B2C_preDepositBill", "<lx>1</lx>").get("zts").getAsInt());
        JsonObject spending = call("COMM_B2C_preDepositBill", "<lx>81053405</lx>" + month);
        assertEquals(1, spending.get("zts").getAsInt());
        assertEquals("-860", spending.getAsJsonArray("zdjh").get(0).getAsJsonObject().get("je").getAsString());
    }

    @Test
    public void rewardsAreSummedByKind() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        JsonObject share = call("COMM_B2C_rewardList", "<jllx>1</jllx>");
        assertEquals(2, share.get("zts").getAsInt());
        assertEquals("16", share.get("ljjlje").getAsString());
        assertEquals("20", call("COMM_B2C_rewardList", "<jllx>2</jllx>").get("ljjlje").getAsString());
        assertEquals("10", call("COMM_B2C_attentionList", "").get("jlze").getAsString());
    }

    @Test
    public void suggestionsAreCheckedAndListed() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        assertEquals("请输入正确的联系电话", rtp(call("COMM_B2C_memberAdvise",
                "<lx>1</lx><tsbt>t</tsbt><tsnr>n</tsnr><lxr>张三</lxr><lxdh>123</lxdh>")));
        assertTrue(ok(call("COMM_B2C_memberAdvise", "<lx>1</lx><tsbt>航班延误</tsbt><tsnr>未收到通知</tsnr><lxr>张三</lxr><lxdh>13800000001</lxdh>")));
        JsonObject list = call("COMM_B2C_getAdviseList", "<kssj>" + Util.addDays(Util.today(), -30) + "</kssj><jssj>" + Util.today() + "</jssj>");
        assertEquals("航班延误", list.getAsJsonArray("tsjyjh").get(0).getAsJsonObject().get("tsbt").getAsString());
        assertEquals(0, call("COMM_B2C_getAdviseList", "<kssj>2000-01-01</kssj><jssj>2000-01-31</jssj>").get("zts").getAsInt());
    }

    @Test
    public void companyDataIsTheEmployeesCompanys() {
        login("COMM_B2G_memberLogin", "lisi", "abc123");
        assertEquals(2, call("COMM_B2G_getNoticeList", "").get("zts").getAsInt());
        assertEquals("公告不存在: X", rtp(call("COMM_B2G_getNoticeDetail", "<bh>X</bh>")));
        JsonArray standards = call("COMM_B2G_getTravelStandsMs", "").getAsJsonArray("clbzmsjh");
        assertEquals("rank 1 standards", 3, standards.size());
        assertEquals("rank 5 standards", 2, call("COMM_B2G_getTravelStandsMs", "<ygzj>5</ygzj>").getAsJsonArray("clbzmsjh").size());
        assertEquals(1, call("COMM_B2G_XYCP", "<cplxid>0300</cplxid>").getAsJsonArray("xycpjh").size());
        JsonObject year = call("COMM_B2G_yearConsumeCount", "");
        assertEquals(Util.today().substring(0, 4), year.get("nd").getAsString());
    }

    @Test
    public void b2cMembersGetNoCompanyData() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        assertEquals("请先以企业员工登录", rtp(call("COMM_B2G_getNoticeList", "")));
    }

    @Test
    public void profileChangesAreCheckedAndKept() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        assertEquals("该手机号已被其他会员使用", rtp(call("COMM_B2C_memberModify", "<sjh>13800000002</sjh>")));
        assertEquals("邮箱格式有误: abc", rtp(call("COMM_B2C_memberModify", "<yx>abc</yx>")));
        JsonObject a = call("COMM_B2C_memberModify", "<ygxm>张三丰</ygxm><xb>M</xb>");
        assertEquals("张三丰", a.get("xm").getAsString());
        assertEquals("张三丰", server.store().member("M100001").s("xm"));
    }

    @Test
    public void travellersAddressesInvoicesAndCards() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        assertEquals("请至少填写一个证件", rtp(call("COMM_B2C_frequentPassengerAddOrModify", "<xm>王小二</xm>")));
        JsonObject added = call("COMM_B2C_frequentPassengerAddOrModify", "<xglx>I</xglx><xm>王小二</xm><sjh>13700000000</sjh>"
                + "<zjjh><cn.fenritor.android.commonly.entity.b2centity.ZJDX><zjlx>1003401</zjlx><zjhm>110101200001010011</zjhm></cn.fenritor.android.commonly.entity.b2centity.ZJDX></zjjh>");
        assertTrue(rtp(added), ok(added));
        assertEquals(1, call("COMM_B2C_frequentPassengerSearch", "<cxtj>王小二</cxtj>").get("sjzts").getAsInt());
        assertTrue(ok(call("COMM_B2C_deleteFrequentPassenger", "<clkid>" + added.get("psgid").getAsString() + "</clkid>")));
        assertEquals(0, call("COMM_B2C_frequentPassengerSearch", "<cxtj>王小二</cxtj>").get("sjzts").getAsInt());

        JsonObject addr = call("COMM_B2C_modifyFrequentlyAddress", "<xglx>I</xglx><sjr>张三</sjr><sjh>13800000001</sjh><xxdz>上海市</xxdz><yzbm>200000</yzbm>");
        assertTrue(ok(addr));
        assertEquals(2, call("COMM_B2C_getFrequentlyAddress", "").get("total").getAsInt());
        assertTrue(ok(call("COMM_B2C_modifyFrequentlyAddress", "<xglx>D</xglx><dzbh>" + addr.get("dzbh").getAsString() + "</dzbh>")));

        assertEquals("请输入纳税人识别号", rtp(call("COMM_B2C_modifyInvoiceTitle", "<xglx>I</xglx><fplx>2</fplx><fptt>凤栖科技</fptt>")));
        assertTrue(ok(call("COMM_B2C_modifyInvoiceTitle", "<xglx>I</xglx><fplx>2</fplx><fptt>凤栖科技</fptt><nsrsbh>91110000X</nsrsbh>")));
        assertEquals(2, call("COMM_B2C_getInvoiceTitles", "").get("sjzts").getAsInt());

        assertEquals("请输入正确的银行卡号", rtp(call("COMM_B2C_bankCardModify", "<xglx>I</xglx><yhid>ICBC</yhid><yhkh>123</yhkh>")));
        assertTrue(ok(call("COMM_B2C_bankCardModify", "<xglx>I</xglx><yhid>CCB</yhid><yhkh>6217000000000001</yhkh><ckrxm>张三</ckrxm><ckrsj>13800000001</ckrsj>")));
        assertEquals(2, call("COMM_B2C_bankCardQuery", "").getAsJsonArray("yhkjh").size());
    }

    @Test
    public void pointsHistoryByKind() {
        login("COMM_B2C_memberLogin", "zhangsan", "abc123");
        assertEquals(3, call("COMM_B2C_pointsDetailsSearch", "<lx>0</lx>").get("zts").getAsInt());
        assertEquals(2, call("COMM_B2C_pointsDetailsSearch", "<lx>1</lx>").get("zts").getAsInt());
        assertEquals(1, call("COMM_B2C_pointsDetailsSearch", "<lx>2</lx>").get("zts").getAsInt());
        assertTrue(call("COMM_B2C_IntegralRule", "").get("jfsm").getAsString().contains("积分"));
    }

    @Test
    public void theVersionCheckOffersOnlyANewerVersion() throws Exception {
        server.start(0);
        try {
            JsonObject older = get("/customer/download/checkVersion?vdmszgs=X&cxbb=1.0&czxtbb=Android");
            assertEquals("1", older.getAsJsonObject("result").get("sts").getAsString());
            assertEquals("1.1.0", older.getAsJsonObject("result").get("bbh").getAsString());
            JsonObject same = get("/customer/download/checkVersion?vdmszgs=X&cxbb=1.1.0&czxtbb=Android");
            assertEquals("0", same.getAsJsonObject("result").get("sts").getAsString());
            JsonObject newer = get("/customer/download/checkVersion?vdmszgs=X&cxbb=1.10&czxtbb=Android");
            assertEquals("0", newer.getAsJsonObject("result").get("sts").getAsString());
        } finally {
            server.stop();
        }
    }

    private JsonObject get(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            java.util.Scanner sc = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            return com.google.gson.JsonParser.parseString(sc.hasNext() ? sc.next() : "").getAsJsonObject();
        }
    }
}
