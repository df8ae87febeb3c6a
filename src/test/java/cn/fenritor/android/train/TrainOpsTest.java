package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import standin.server.TravelServer;
import standin.server.Util;

/**
 * The train operations of the travel service stand-in (stubs/server TrainOps, data/train.json):
 * search rules, fares, seat availability, the travel standard, and the states of orders, refunds
 * and changes. Called without HTTP (TravelServer.call), each test on a fresh server.
 */
public class TrainOpsTest {
    private static final String ID = "110101199005010012";
    private TravelServer server;
    private String date;

    @Before
    public void setUp() throws Exception {
        server = new TravelServer().quiet(true);
        date = Util.addDays(Util.today(), 3);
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

    private JsonObject list(String from, String to, String day) {
        return call("TRAIN_B2C_getTrainList", "<cfzd>" + from + "</cfzd><ddzd>" + to + "</ddzd><ccrq>" + day + "</ccrq><cxlx>0</cxlx>");
    }

    private JsonObject train(JsonObject list, String cch) {
        for (int i = 0; i < list.getAsJsonArray("ccjh").size(); i++) {
            JsonObject t = list.getAsJsonArray("ccjh").get(i).getAsJsonObject();
            if (cch.equals(t.get("cch").getAsString())) {
                return t;
            }
        }
        throw new AssertionError(cch + " not in " + list);
    }

    private JsonObject seat(JsonObject train, String name) {
        for (int i = 0; i < train.getAsJsonArray("zwjh").size(); i++) {
            JsonObject s = train.getAsJsonArray("zwjh").get(i).getAsJsonObject();
            if (name.equals(s.get("zwmc").getAsString())) {
                return s;
            }
        }
        throw new AssertionError(name + " not in " + train);
    }

    private String passenger(String name, String type, String seat) {
        return "<ckdx><ckid>M100001</ckid><cplx>" + type + "</cplx><ckmc>" + name + "</ckmc><zjlx>NI</zjlx><zjhm>" + ID
                + "</zjhm><zwlx>" + seat + "</zwlx></ckdx>";
    }

    private JsonObject book(String cch, String from, String to, String passengers) {
        return call("TRAIN_B2C_createOrder", "<hyid>M100001</hyid><cch>" + cch + "</cch><cfzd>" + from + "</cfzd><ddzd>" + to
                + "</ddzd><cfrq>" + date + "</cfrq><lxr>张三</lxr><ckjh>" + passengers + "</ckjh>");
    }

    private String order(String cch, String seat) {
        JsonObject a = book(cch, "VNP", "AOH", passenger("张三", "1", seat));
        assertTrue(a.toString(), ok(a));
        return a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
    }

    private JsonObject detail(String no) {
        return call("TRAIN_B2C_getTrainOrderDetail", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>");
    }

    private String ticket(String no) {
        return detail(no).getAsJsonArray("ckjh").get(0).getAsJsonObject().get("cpbh").getAsString();
    }

    // ------------------------------------------------------------------ search

    @Test
    public void searchByCityFindsEveryStationOfTheCity() {
        JsonObject a = list("BJP", "SHH", date);
        assertTrue(a.toString(), ok(a));
        // G1/G3/G7/D311 leave 北京南, T109 leaves 北京: the city code stands for all of them
        assertEquals(5, a.getAsJsonArray("ccjh").size());
        JsonObject g1 = train(a, "G1");
        assertEquals("北京南", g1.get("cfzw").getAsString());
        assertEquals("268", g1.get("yxsj").getAsString());
        assertEquals("0", g1.get("yxts").getAsString());
        assertEquals("1", train(a, "T109").get("yxts").getAsString());
    }

    @Test
    public void searchByStationKeepsToThatStation() {
        JsonObject a = list("BJP", "AOH", date);
        for (int i = 0; i < a.getAsJsonArray("ccjh").size(); i++) {
            assertEquals("上海虹桥", a.getAsJsonArray("ccjh").get(i).getAsJsonObject().get("ddzw").getAsString());
        }
    }

    @Test
    public void emptySearchAnswersAMessage() {
        JsonObject a = list("WHN", "HZH", date);
        assertFalse(ok(a));
        assertTrue(rtp(a), rtp(a).contains("没有找到符合条件的车次"));
    }

    @Test
    public void datesOutsideTheSalePeriodAreRefused() {
        assertTrue(rtp(list("BJP", "SHH", Util.addDays(Util.today(), -1))).contains("不能早于今天"));
        assertTrue(rtp(list("BJP", "SHH", Util.addDays(Util.today(), 30))).contains("预售期"));
    }

    @Test
    public void faresFollowDistanceSeatClassAndTicketType() {
        JsonObject g1 = train(list("VNP", "AOH", date), "G1");
        double second = seat(g1, "二等座").get("cpjg").getAsDouble();
        double first = seat(g1, "一等座").get("cpjg").getAsDouble();
        assertTrue(first > second);
        assertEquals(second, g1.get("pxjg").getAsDouble(), 0.001);
        double shorter = seat(train(list("VNP", "NKH", date), "G1"), "二等座").get("cpjg").getAsDouble();
        assertTrue(shorter < second);

        JsonObject a = book("G1", "VNP", "AOH", passenger("张三", "1", "O") + passenger("张小三", "2", "O"));
        JsonObject d = detail(a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString());
        JsonArray people = d.getAsJsonArray("ckjh");
        assertEquals(second, people.get(0).getAsJsonObject().get("drpj").getAsDouble(), 0.001);
        assertEquals(Math.round(second) / 2d, people.get(1).getAsJsonObject().get("drpj").getAsDouble(), 0.001);
        assertEquals("儿童票", people.get(1).getAsJsonObject().get("cplx").getAsString());
    }

    @Test
    public void soldOutSeatsAndStoppedTrainsCannotBeBooked() {
        JsonObject list = list("VNP", "AOH", date);
        assertEquals("无", seat(train(list, "G3"), "二等座").get("ypsl").getAsString());
        assertTrue(rtp(book("G3", "VNP", "AOH", passenger("张三", "1", "O"))).contains("余票不足"));
        assertEquals("N", train(list, "G7").get("sfyd").getAsString());
        assertFalse(ok(book("G7", "VNP", "AOH", passenger("张三", "1", "O"))));
    }

    @Test
    public void bookedTicketsLeaveTheSeatClass() {
        int before = seat(train(list("VNP", "AOH", date), "G1"), "商务座").get("ypsl").getAsInt();
        order("G1", "9");
        assertEquals(before - 1, seat(train(list("VNP", "AOH", date), "G1"), "商务座").get("ypsl").getAsInt());
    }

    @Test
    public void insuranceIsChargedPerPassengerAndListedForTheOrder() {
        JsonObject a = call("TRAIN_B2C_createOrder", "<hyid>M100001</hyid><cch>G1</cch><cfzd>VNP</cfzd><ddzd>AOH</ddzd><cfrq>" + date
                + "</cfrq><lxr>张三</lxr><ckjh>" + passenger("张三", "1", "O") + passenger("李丽", "1", "O")
                + "</ckjh><bxjh><bxdx><bxlx>BX0301</bxlx><bxfs>1</bxfs><sfzsbx>0</sfzsbx></bxdx></bxjh>");
        String no = a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
        JsonObject d = detail(no);
        JsonObject bx = d.getAsJsonArray("bxjh").get(0).getAsJsonObject();
        assertEquals("2", bx.get("bxfs").getAsString());
        assertEquals("10", bx.get("zbxf").getAsString());
        double fare = d.getAsJsonArray("ckjh").get(0).getAsJsonObject().get("drpj").getAsDouble();
        assertEquals(2 * fare + 2 * 5 + 10, d.getAsJsonObject("ddxx").get("ddzj").getAsDouble(), 0.001);
        JsonObject listed = call("COMM_B2G_OrdergetInsurance", "<ddbh>" + no + "</ddbh><ddlx>06001</ddlx>");
        assertEquals(2, listed.getAsJsonArray("bxjh").size());
        assertEquals("李丽", listed.getAsJsonArray("bxjh").get(1).getAsJsonObject().get("xm").getAsString());
    }

    // ------------------------------------------------------------------ travel standard (B2G)

    @Test
    public void standardFlagsSeatsAboveTheTravellersRank() {
        JsonObject a = call("TRAIN_B2G_againStanderdTrainTicket", "<ywcs>1</ywcs><cxrjh><cxrdx><cxrid>E200001</cxrid><zwbm>M</zwbm></cxrdx></cxrjh>");
        assertEquals(1, a.getAsJsonArray("wbxxjh").size());
        assertEquals("1", a.get("gkfs").getAsString());
        JsonObject fine = call("TRAIN_B2G_againStanderdTrainTicket", "<ywcs>1</ywcs><cxrjh><cxrdx><cxrid>E200001</cxrid><zwbm>O</zwbm></cxrdx></cxrjh>");
        assertEquals(0, fine.getAsJsonArray("wbxxjh").size());

        JsonObject g1 = train(call("TRAIN_B2G_getTrainList", "<cfzd>VNP</cfzd><ddzd>AOH</ddzd><ccrq>" + date
                + "</ccrq><cllx>1</cllx><cxryid>E200001</cxryid>"), "G1");
        assertTrue(seat(g1, "一等座").get("wbTravel").getAsBoolean());
        assertFalse(seat(g1, "二等座").get("wbTravel").getAsBoolean());
    }

    // ------------------------------------------------------------------ orders

    @Test
    public void aHeldOrderCanBeCancelledOnce() {
        String no = order("G1", "O");
        JsonObject d = detail(no).getAsJsonObject("ddxx");
        assertEquals("已订座", d.get("ddzw").getAsString());
        assertEquals("1", d.get("sfqx").getAsString());
        assertEquals("1", d.get("sfzf").getAsString());
        assertTrue(rtp(call("TRAIN_B2C_trainCancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><version>9</version>")).contains("刷新"));
        assertTrue(ok(call("TRAIN_B2C_trainCancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><version>1</version>")));
        assertEquals("已取消", detail(no).getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertFalse(ok(call("TRAIN_B2C_trainCancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>")));
    }

    @Test
    public void aPaidOrderIsTicketedAndOffersRefundAndChange() {
        String no = order("G1", "O");
        server.store().markPaid(no);
        JsonObject d = detail(no).getAsJsonObject("ddxx");
        assertEquals("已出票", d.get("ddzw").getAsString());
        assertEquals("0", d.get("sfqx").getAsString());
        assertEquals("1", d.get("sftp").getAsString());
        assertEquals("1", d.get("sfgq").getAsString());
        assertFalse(ok(call("TRAIN_B2C_trainCancelOrder", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh>")));
    }

    @Test
    public void ordersOfOthersAreNotShown() {
        String no = order("G1", "O");
        assertFalse(ok(call("TRAIN_B2C_getTrainOrderDetail", "<hyid>M100002</hyid><ddbh>" + no + "</ddbh>")));
        JsonObject theirs = call("TRAIN_B2C_getTrainOrder", "<hyid>M100002</hyid><rqlx>1</rqlx>");
        assertEquals(0, theirs.get("total").getAsInt());
        JsonObject mine = call("TRAIN_B2C_getTrainOrder", "<hyid>M100001</hyid><rqlx>1</rqlx><ddzt>1</ddzt>");
        assertEquals(1, mine.get("total").getAsInt());
        assertEquals(0, call("TRAIN_B2C_getTrainOrder", "<hyid>M100001</hyid><ddzt>2</ddzt>").get("total").getAsInt());
    }

    // ------------------------------------------------------------------ refund

    private static String departure(long hoursAhead) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + hoursAhead * 3600000L));
    }

    private double refundFee(long hoursAhead) {
        JsonObject a = call("TRAIN_B2C_matchTrainBx", "<ywlx>2</ywlx><cfsj>" + departure(hoursAhead)
                + "</cfsj><pjjh><pjdx><sxh>0</sxh><ckpj>100</ckpj></pjdx></pjjh>");
        return a.getAsJsonArray("fyjh").get(0).getAsJsonObject().get("sxf").getAsDouble();
    }

    @Test
    public void refundFeeDependsOnTheTimeBeforeDeparture() {
        assertEquals(0, refundFee(24 * 10), 0.001);
        assertEquals(5, refundFee(24 * 3), 0.001);
        assertEquals(10, refundFee(30), 0.001);
        assertEquals(20, refundFee(5), 0.001);
    }

    @Test
    public void onlyTicketedOrdersAreRefundedAndOnlyOnce() {
        String no = order("G1", "O");
        String t = ticket(no);
        assertTrue(rtp(call("TRAIN_B2C_trainApplyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + t + "</ph>")).contains("未出票"));
        server.store().markPaid(no);
        JsonObject a = call("TRAIN_B2C_trainApplyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + t + "</ph>");
        assertTrue(a.toString(), ok(a));
        JsonObject r = call("TRAIN_B2C_getTrainRefundOrderDetail", "<hyid>M100001</hyid><tpdh>" + a.get("tpdh").getAsString() + "</tpdh>");
        assertEquals("已完成", r.getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertEquals(r.getAsJsonObject("jgxx").get("tphj").getAsString(), r.getAsJsonObject("tkxx").get("tpje").getAsString());
        assertEquals("1", detail(no).getAsJsonArray("ckjh").get(0).getAsJsonObject().get("sfyt").getAsString());
        assertEquals("0", detail(no).getAsJsonObject("ddxx").get("sftp").getAsString());
        assertTrue(rtp(call("TRAIN_B2C_trainApplyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + t + "</ph>")).contains("已退票"));
    }

    @Test
    public void refundToStoredValueCreditsTheAccount() throws Exception {
        String no = order("G1", "O");
        double before = server.store().balance("M100001", "prepaid");
        server.store().payFromAccount(no, "M100001", "prepaid", "prepaid");
        JsonObject a = call("TRAIN_B2C_trainApplyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + ticket(no) + "</ph>");
        double back = call("TRAIN_B2C_getTrainRefundOrderDetail", "<hyid>M100001</hyid><tpdh>" + a.get("tpdh").getAsString()
                + "</tpdh>").getAsJsonObject("jgxx").get("tphj").getAsDouble();
        assertEquals(before - server.store().order(no).amount() + back, server.store().balance("M100001", "prepaid"), 0.001);
    }

    // ------------------------------------------------------------------ change

    private JsonObject applyChange(String no, String cch, String seat) {
        return applyChange(no, cch, "AOH", seat);
    }

    private JsonObject applyChange(String no, String cch, String to, String seat) {
        return call("TRAIN_B2C_trainApplyEndorse", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + ticket(no) + "</ph><cch>" + cch
                + "</cch><cfzd>VNP</cfzd><ddzd>" + to + "</ddzd><cfrq>" + date + "</cfrq><zwlx>" + seat + "</zwlx>");
    }

    private JsonObject gq(String gqdh) {
        return call("TRAIN_B2C_getTrainEndorseOrderDetail", "<hyid>M100001</hyid><gqdh>" + gqdh + "</gqdh>");
    }

    @Test
    public void aDearerChangeWaitsForPaymentThenTheOldTicketIsChanged() {
        String no = order("G1", "O");
        server.store().markPaid(no);
        String gqdh = applyChange(no, "G3", "M").get("gqdh").getAsString();
        JsonObject d = gq(gqdh);
        assertEquals("等待确认", d.getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertEquals("1", d.getAsJsonObject("ddxx").get("sfqr").getAsString());
        assertEquals("2", detail(no).getAsJsonArray("ckjh").get(0).getAsJsonObject().get("sfyg").getAsString());
        assertTrue(ok(call("TRAIN_B2C_trainEndorseConfirm", "<hyid>M100001</hyid><gqdh>" + gqdh + "</gqdh>")));
        assertEquals("已确认待支付", gq(gqdh).getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertEquals("1", gq(gqdh).getAsJsonObject("ddxx").get("sfzf").getAsString());
        server.store().markPaid(gqdh);
        assertEquals("已完成", gq(gqdh).getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertEquals("1", detail(no).getAsJsonArray("ckjh").get(0).getAsJsonObject().get("sfyg").getAsString());
        // the changed ticket is refunded from its change order, not from the original one
        assertTrue(rtp(call("TRAIN_B2C_trainApplyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + ticket(no) + "</ph>")).contains("改签"));
        String newTicket = gq(gqdh).getAsJsonArray("ckjh").get(0).getAsJsonObject().get("cpbh").getAsString();
        assertTrue(ok(call("TRAIN_B2C_trainApplyRefund", "<hyid>M100001</hyid><ddbh>" + no + "</ddbh><ph>" + newTicket + "</ph>")));
    }

    @Test
    public void aCheaperChangeIsDoneAtConfirmation() {
        String no = order("G1", "M");
        server.store().markPaid(no);
        JsonObject applied = applyChange(no, "D311", "SHH", "O");
        assertTrue(applied.toString(), ok(applied));
        String gqdh = applied.get("gqdh").getAsString();
        assertTrue(gq(gqdh).getAsJsonObject("jgxx").get("gqcj").getAsDouble() < 0);
        assertTrue(ok(call("TRAIN_B2C_trainEndorseConfirm", "<hyid>M100001</hyid><gqdh>" + gqdh + "</gqdh>")));
        assertEquals("已完成", gq(gqdh).getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertEquals("0", gq(gqdh).getAsJsonObject("ddxx").get("sfzf").getAsString());
        // a ticket already changed cannot be changed again from the original order
        assertTrue(rtp(applyChange(no, "G3", "M")).contains("已退票或改签"));
    }

    @Test
    public void aChangeCanBeCancelledBeforeItIsPaid() {
        String no = order("G1", "O");
        server.store().markPaid(no);
        String gqdh = applyChange(no, "G3", "M").get("gqdh").getAsString();
        assertTrue(ok(call("TRAIN_B2C_trainCancelEndorse", "<hyid>M100001</hyid><gqdh>" + gqdh + "</gqdh>")));
        assertEquals("已取消", gq(gqdh).getAsJsonObject("ddxx").get("ddzw").getAsString());
        assertEquals("", detail(no).getAsJsonArray("ckjh").get(0).getAsJsonObject().get("sfyg").getAsString());
        assertFalse(ok(call("TRAIN_B2C_trainEndorseConfirm", "<hyid>M100001</hyid><gqdh>" + gqdh + "</gqdh>")));
        assertFalse(ok(call("TRAIN_B2C_trainCancelEndorse", "<hyid>M100001</hyid><gqdh>" + gqdh + "</gqdh>")));
    }

    @Test
    public void listsFilterByStateAndTrain() {
        String no = order("G1", "O");
        server.store().markPaid(no);
        String gqdh = applyChange(no, "G3", "M").get("gqdh").getAsString();
        JsonObject waiting = call("TRAIN_B2C_getTrainEndorseOrder", "<hyid>M100001</hyid><ddzt>1A</ddzt>");
        assertEquals(1, waiting.get("total").getAsInt());
        assertEquals(gqdh, waiting.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("gqdh").getAsString());
        assertEquals(0, call("TRAIN_B2C_getTrainEndorseOrder", "<hyid>M100001</hyid><xcch>G1</xcch>").get("total").getAsInt());
        assertEquals(0, call("TRAIN_B2C_getTrainRefundOrder", "<hyid>M100001</hyid>").get("total").getAsInt());
    }
}
