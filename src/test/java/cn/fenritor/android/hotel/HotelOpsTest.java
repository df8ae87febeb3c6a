package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

import standin.server.TravelServer;
import standin.server.Util;

/**
 * The hotel operations of the travel service stand-in: searches filter by city, place, date and
 * filters; bookings take rooms; cancellations and refunds follow the order's state.
 */
public class HotelOpsTest {
    private TravelServer server;
    private final String in = Util.addDays(Util.today(), 3);
    private final String out = Util.addDays(Util.today(), 4);

    @Before
    public void setUp() throws Exception {
        File data = new File("stubs/server/data");
        server = new TravelServer(data).quiet(true);
    }

    private JsonObject call(String op, String xml) {
        return server.call(op, op.contains("B2G") ? "B2G" : "B2C", "<request>" + xml + "</request>");
    }

    private static String dates(String in, String out) {
        return "<rzrq>" + in + "</rzrq><ldrq>" + out + "</ldrq>";
    }

    private static String plan(String jhid, String... rooms) {
        StringBuilder sb = new StringBuilder("<cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan><jgjhid>" + jhid + "</jgjhid><fjjh>");
        for (String guest : rooms) {
            sb.append("<cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo><rzrjh><cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo><rzr>")
                    .append(guest).append("</rzr></cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo></rzrjh></cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo>");
        }
        return sb.append("</fjjh></cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan>").toString();
    }

    private String book(String member, String jdid, String planXml) {
        JsonObject a = call("HOTEL_B2C_orderCreate", "<hyid>" + member + "</hyid><jdid>" + jdid + "</jdid>" + dates(in, out)
                + "<lxrxm>张三</lxrxm><sj>13800000001</sj><zzddsj>14:00</zzddsj><zwddsj>18:00</zwddsj><jhjh>" + planXml + "</jhjh>");
        assertTrue(a.toString(), a.get("success").getAsBoolean());
        return a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
    }

    @Test
    public void citySearchListsTheCitysHotelsOnly() {
        JsonObject a = call("HOTEL_B2C_getHotelList", "<lx>1</lx><szcs>0101</szcs>" + dates(in, out));
        assertEquals(3, a.get("total").getAsInt());
        JsonObject sh = call("HOTEL_B2C_getHotelList", "<lx>1</lx><szcs>0201</szcs>" + dates(in, out));
        assertEquals(2, sh.get("total").getAsInt());
    }

    @Test
    public void keywordStarAndPriceFilter() {
        assertEquals(1, call("HOTEL_B2C_getHotelList", "<szcs>0101</szcs><gjz>国贸</gjz>" + dates(in, out)).get("total").getAsInt());
        assertEquals(1, call("HOTEL_B2C_getHotelList", "<szcs>0101</szcs><xj>5</xj>" + dates(in, out)).get("total").getAsInt());
        JsonObject none = call("HOTEL_B2C_getHotelList", "<szcs>0101</szcs><zgjg>100</zgjg>" + dates(in, out));
        assertTrue("a filtered search with no hotel answers an empty list", none.get("success").getAsBoolean());
        assertEquals(0, none.get("total").getAsInt());
    }

    @Test
    public void emptySearchFailsWithAMessage() {
        JsonObject a = call("HOTEL_B2C_getHotelList", "<szcs>0101</szcs><gjz>不存在的酒店</gjz>" + dates(in, out));
        assertFalse(a.get("success").getAsBoolean());
        assertEquals("没有找到符合条件的酒店", a.get("rtp").getAsString());
    }

    @Test
    public void checkOutMustFollowCheckIn() {
        JsonObject a = call("HOTEL_B2C_getHotelList", "<szcs>0101</szcs>" + dates(out, in));
        assertFalse(a.get("success").getAsBoolean());
    }

    @Test
    public void surroundSearchKeepsTheRadius() {
        JsonObject near = call("HOTEL_B2C_getHotelList", "<lx>2</lx><bdwd>39.915</bdwd><bdjd>116.404</bdjd><jl>1</jl>" + dates(in, out));
        assertEquals(1, near.get("total").getAsInt());
        JsonObject wide = call("HOTEL_B2C_getHotelList", "<lx>2</lx><bdwd>39.915</bdwd><bdjd>116.404</bdjd><jl>20</jl>" + dates(in, out));
        assertEquals(3, wide.get("total").getAsInt());
    }

    @Test
    public void fullRoomsCannotBeBooked() {
        JsonObject rooms = call("HOTEL_B2C_getRoomList", "<jdid>H010001</jdid>" + dates(in, out));
        JsonObject suite = rooms.getAsJsonArray("fxlb").get(2).getAsJsonObject();
        assertEquals("2", suite.getAsJsonArray("jgjhlb").get(0).getAsJsonObject().get("srft").getAsString());
        JsonObject a = call("HOTEL_B2C_orderCreate", "<hyid>M100001</hyid><jdid>H010001</jdid>" + dates(in, out)
                + "<lxrxm>张三</lxrxm><sj>13800000001</sj><jhjh>" + plan("P0301", "张三") + "</jhjh>");
        assertFalse(a.get("success").getAsBoolean());
    }

    @Test
    public void bookingTakesRoomsUntilNoneLeft() {
        // 行政双床房 标准价 sells 3 rooms a night
        book("M100001", "H010001", plan("P0201", "张三", "李丽"));
        JsonObject rooms = call("HOTEL_B2C_getRoomList", "<jdid>H010001</jdid>" + dates(in, out));
        assertEquals("1", rooms.getAsJsonArray("fxlb").get(1).getAsJsonObject().getAsJsonArray("jgjhlb").get(0).getAsJsonObject().get("srft").getAsString());
        JsonObject a = call("HOTEL_B2C_orderCreate", "<hyid>M100002</hyid><jdid>H010001</jdid>" + dates(in, out)
                + "<lxrxm>李丽</lxrxm><sj>13800000002</sj><jhjh>" + plan("P0201", "甲", "乙") + "</jhjh>");
        assertFalse(a.get("success").getAsBoolean());
    }

    @Test
    public void everyRoomNeedsAGuestAndTheContactIsRequired() {
        JsonObject noGuest = call("HOTEL_B2C_orderCreate", "<hyid>M100001</hyid><jdid>H010003</jdid>" + dates(in, out)
                + "<lxrxm>张三</lxrxm><sj>13800000001</sj><jhjh>" + plan("P0101", "") + "</jhjh>");
        assertEquals("请填写每间房的入住人", noGuest.get("rtp").getAsString());
        JsonObject noPhone = call("HOTEL_B2C_orderCreate", "<hyid>M100001</hyid><jdid>H010003</jdid>" + dates(in, out)
                + "<lxrxm>张三</lxrxm><jhjh>" + plan("P0101", "张三") + "</jhjh>");
        assertEquals("请填写联系人手机号", noPhone.get("rtp").getAsString());
    }

    @Test
    public void prepaidOrderWaitsForPaymentAndCanBeCancelledOnce() {
        String no = book("M100001", "H010003", plan("P0102", "张三"));
        JsonObject info = call("HOTEL_B2C_getHoteOrderInfo", "<ddbh>" + no + "</ddbh>");
        assertEquals("0", info.get("ddzt").getAsString());
        assertEquals("1", info.get("sfkzf").getAsString());
        assertEquals("1", info.get("sfkqx").getAsString());
        assertTrue(call("HOTEL_B2C_orderCancel", "<ddbh>" + no + "</ddbh><qxyyms>行程改变</qxyyms>").get("success").getAsBoolean());
        JsonObject again = call("HOTEL_B2C_orderCancel", "<ddbh>" + no + "</ddbh>");
        assertEquals("订单已取消", again.get("rtp").getAsString());
    }

    @Test
    public void paidOrderIsRefundedNotCancelled() {
        String no = book("M100001", "H010003", plan("P0102", "张三"));
        JsonObject unpaid = call("HOTEL_B2C_refundOrder", "<ddbh>" + no + "</ddbh><tfyy>x</tfyy><fjjh><x><fjh>1</fjh><sftf>1</sftf></x></fjjh>");
        assertFalse(unpaid.get("success").getAsBoolean());
        server.store().markPaid(no);
        assertFalse(call("HOTEL_B2C_orderCancel", "<ddbh>" + no + "</ddbh>").get("success").getAsBoolean());
        JsonObject price = call("HOTEL_B2C_getHoteRefundPrice", "<ddbh>" + no + "</ddbh><fjjh><x><fjh>1</fjh><sftf>1</sftf></x></fjjh>");
        assertEquals("0", price.get("sxf").getAsString());
        JsonObject refund = call("HOTEL_B2C_refundOrder", "<ddbh>" + no + "</ddbh><tfyy>行程取消</tfyy><fjjh><x><fjh>1</fjh><sftf>1</sftf></x></fjjh>");
        assertTrue(refund.toString(), refund.get("success").getAsBoolean());
        assertEquals("3", server.store().order(no).state());
        JsonObject detail = call("HOTEL_B2C_getHoteRefundOrderInfo", "<tddh>" + refund.get("tddh").getAsString() + "</tddh>");
        assertEquals(no, detail.get("ddbh").getAsString());
        assertEquals("0", detail.get("tdzt").getAsString());
        JsonObject twice = call("HOTEL_B2C_refundOrder", "<ddbh>" + no + "</ddbh><tfyy>x</tfyy><fjjh><x><fjh>1</fjh><sftf>1</sftf></x></fjjh>");
        assertFalse(twice.get("success").getAsBoolean());
    }

    @Test
    public void payAtHotelNeedsAGuaranteeForThreeRooms() {
        JsonObject one = call("HOTEL_B2C_valideVouch", "<jdid>H010003</jdid>" + dates(in, out) + "<zzddsj>14:00</zzddsj><zwddsj>18:00</zwddsj><jhjh>" + plan("P0101", "甲") + "</jhjh>");
        assertEquals("0", one.get("dbje").getAsString());
        JsonObject three = call("HOTEL_B2C_valideVouch", "<jdid>H010003</jdid>" + dates(in, out) + "<zzddsj>14:00</zzddsj><zwddsj>18:00</zwddsj><jhjh>" + plan("P0101", "甲", "乙", "丙") + "</jhjh>");
        assertTrue(Double.parseDouble(three.get("dbje").getAsString()) > 0);
    }

    @Test
    public void agreementHotelsAreForCompanyMembers() {
        JsonObject b2c = call("HOTEL_B2G_xyjdlb", "<hyid>M100001</hyid><szcs>0101</szcs><xyjdlx>1</xyjdlx>" + dates(in, out));
        assertFalse(b2c.get("success").getAsBoolean());
        JsonObject hotels = call("HOTEL_B2G_xyjdlb", "<hyid>E200001</hyid><szcs>0101</szcs><xyjdlx>1</xyjdlx>" + dates(in, out));
        assertEquals(1, hotels.get("total").getAsInt());
        assertEquals("H010002", hotels.getAsJsonArray("jdjh").get(0).getAsJsonObject().get("jdid").getAsString());
        JsonObject brands = call("HOTEL_B2G_xyjdlb", "<hyid>E200001</hyid><szcs>0101</szcs><xyjdlx>2</xyjdlx>" + dates(in, out));
        assertEquals("H010003", brands.getAsJsonArray("jdjh").get(0).getAsJsonObject().get("jdid").getAsString());
        JsonObject price = call("HOTEL_B2G_xyjdjg", "<hyid>E200001</hyid><jdid>H010002</jdid>" + dates(in, out));
        JsonObject normal = call("HOTEL_B2G_getRoomList", "<hyid>E200001</hyid><jdid>H010002</jdid>" + dates(in, out));
        double agreed = price.getAsJsonArray("fxlb").get(0).getAsJsonObject().getAsJsonArray("jgjhlb").get(0).getAsJsonObject().get("zj").getAsDouble();
        double full = normal.getAsJsonArray("fxlb").get(0).getAsJsonObject().getAsJsonArray("jgjhlb").get(0).getAsJsonObject().get("zj").getAsDouble();
        assertTrue(agreed < full);
    }

    @Test
    public void travelStandardMarksExpensivePlansAndGuests() {
        JsonObject rooms = call("HOTEL_B2G_getRoomList", "<hyid>E200001</hyid><cllx>1</cllx><jdid>H010001</jdid>" + dates(in, out));
        assertEquals("1", rooms.getAsJsonArray("fxlb").get(0).getAsJsonObject().getAsJsonArray("jgjhlb").get(0).getAsJsonObject().get("sfwb").getAsString());
        JsonObject v = call("HOTEL_B2G_getViolation", "<hyid>E200001</hyid><jdid>H010001</jdid>" + dates(in, out) + "<jhjh>" + plan("P0101", "李四") + "</jhjh>");
        assertEquals("1", v.get("sfwb").getAsString());
        assertEquals("李四", v.getAsJsonArray("wbjh").get(0).getAsJsonObject().get("rzrxm").getAsString());
        JsonObject cheap = call("HOTEL_B2G_getViolation", "<hyid>E200001</hyid><jdid>H010003</jdid>" + dates(in, out) + "<jhjh>" + plan("P0101", "李四") + "</jhjh>");
        assertEquals("0", cheap.get("sfwb").getAsString());
    }

    @Test
    public void usualHotelsComeFromTheMembersOrders() {
        JsonObject none = call("HOTEL_B2C_getUsualhotel", "<hyid>M100002</hyid>");
        assertEquals(0, none.get("total").getAsInt());
        book("M100002", "H020001", plan("P0101", "李丽"));
        JsonObject one = call("HOTEL_B2C_getUsualhotel", "<hyid>M100002</hyid>");
        assertEquals("上海", one.getAsJsonArray("csjh").get(0).getAsJsonObject().get("csmc").getAsString());
    }

    @Test
    public void districtsComeFromTheCitysHotels() {
        JsonObject a = call("HOTEL_B2C_getDistrict", "<cityId>0101</cityId>");
        assertEquals("商圈", a.getAsJsonArray("fljh").get(0).getAsJsonObject().get("flmc").getAsString());
        assertEquals("地铁", a.getAsJsonArray("fljh").get(1).getAsJsonObject().get("flmc").getAsString());
    }
}
