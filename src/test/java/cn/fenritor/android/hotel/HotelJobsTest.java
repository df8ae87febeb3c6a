/*
 * Runs the hotel jobs end to end under Robolectric. Each test starts the app as a B2C or B2G
 * member, taps through the real activities with HotelTestSupport helpers, and then checks three
 * things: what the screens show, the requests the server answered (AppHarness.answered and
 * lastAnswer), and the orders its Store keeps. The private helpers follow the user's path in order
 * (openSearch, searchBeijing, openHotel, bookRoom, submit), and each test chains them before
 * adding its own steps. Screens fill in asynchronously, so every check of loaded content waits
 * with AppHarness.await and a time limit, and includes the screen texts in its message so a
 * timeout shows what was there.
 */
package cn.fenritor.android.hotel;

import static cn.fenritor.android.hotel.HotelTestSupport.click;
import static cn.fenritor.android.hotel.HotelTestSupport.clickText;
import static cn.fenritor.android.hotel.HotelTestSupport.findText;
import static cn.fenritor.android.hotel.HotelTestSupport.findTextContaining;
import static cn.fenritor.android.hotel.HotelTestSupport.next;
import static cn.fenritor.android.hotel.HotelTestSupport.nextForResult;
import static cn.fenritor.android.hotel.HotelTestSupport.root;
import static cn.fenritor.android.hotel.HotelTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelKeyInfoActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderSuccessActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.activity.HotelRetreatRoomApplyActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/**
 * One run per hotel job, each from the launcher through the real screens against the travel
 * service stand-in (seed: stubs/server/data/hotel.json; Beijing is the default hotel city).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {

    /** Home → 酒店: the hotel search screen. */
    private static HotelSearchAcitivity openSearch(IndexActivity index) {
        // Taps the 酒店 entry on the home screen and takes the screen it starts as the hotel search.
        clickText(index, "酒店");
        return next(index, HotelSearchAcitivity.class);
    }

    /** Search hotels in the default city: the list of Beijing hotels. */
    private static HotelListActivity searchBeijing(HotelSearchAcitivity search) {
        // No keyword is typed, so the search uses the default city.
        clickText(search, "查询酒店");
        final HotelListActivity list = next(search, HotelListActivity.class);
        // One known Beijing hotel name is the sign that the list has loaded. The wait allows up to
        // ten seconds.
        AppHarness.await("the Beijing hotels are listed: " + texts(list), () -> findText(root(list), "北京王府井大饭店") != null, 10000);
        return list;
    }

    /** Search the default city for a keyword (hotel name, address or brand). */
    private static HotelListActivity searchBeijing(HotelSearchAcitivity search, final String keyword, final String hotel) {
        ((android.widget.EditText) search.findViewById(R.id.hotel_search_city_fragment_keyword)).setText(keyword);
        // The keyword is typed before the tap so that the search request carries it. hotel is the
        // name the results must contain.
        clickText(search, "查询酒店");
        final HotelListActivity list = next(search, HotelListActivity.class);
        AppHarness.await(hotel + " is listed: " + texts(list), () -> findText(root(list), hotel) != null, 10000);
        return list;
    }

    /** List → a hotel: its room types. */
    private static HotelRoomListActivity openHotel(HotelListActivity list, String name) {
        clickText(list, name);
        // Room types count as loaded once any of three requests has been answered: the B2C room
        // list, the B2G room list or the B2G agreement price list. That lets one helper serve both
        // member kinds.
        final HotelRoomListActivity rooms = next(list, HotelRoomListActivity.class);
        AppHarness.await("the room types are listed: " + texts(rooms), () -> AppHarness.answered("HOTEL_B2C_getRoomList")
                || AppHarness.answered("HOTEL_B2G_getRoomList") || AppHarness.answered("HOTEL_B2G_xyjdjg"), 10000);
        // A short idle after the answer lets the work it triggers run before the caller taps rows.
        AppHarness.idleFor(200);
        return rooms;
    }

    /** Room list → open a room type → 预订 on its rate plan named plan: the order form (B2C, logged in). */
    private static HotelOrderEditActivity bookRoom(HotelRoomListActivity rooms, String room, String plan) {
        clickText(rooms, room);
        // Tapping the room type is what shows its rate plans, so the wait is for the plan title.
        AppHarness.await("the rate plans of " + room + " show: " + texts(rooms), () -> findText(root(rooms), plan) != null, 5000);
        View planTitle = findText(root(rooms), plan);
        // Goes three parents up from the plan title to the row that holds that plan's 预订 button,
        // so the tap books this plan and not a neighbour's. The count of three depends on how the
        // row layout is nested.
        View row = (View) planTitle.getParent().getParent().getParent();
        click(findText(row, "预订"));
        return next(rooms, HotelOrderEditActivity.class);
    }

    /** Order form → 提交订单: the booking result page. */
    private static HotelOrderSuccessActivity submit(final HotelOrderEditActivity edit) {
        // Waits for the submit button, then idles before tapping it.
        AppHarness.await("the order form is ready: " + texts(edit), () -> findText(root(edit), "提交订单") != null, 10000);
        AppHarness.idleFor(300);
        clickText(edit, "提交订单");
        // The lambda cannot assign a local variable, so it stores the result in a one-element
        // array.
        final HotelOrderSuccessActivity[] success = new HotelOrderSuccessActivity[1];
        AppHarness.await("the order is created: " + texts(edit), () -> {
            // The guarantee prompt is checked on every poll, so bookings that never show it go
            // straight on.
            Dialog vouch = ShadowDialog.getLatestDialog();
            if (vouch != null && vouch.isShowing() && findText(vouch.getWindow().getDecorView(), "担保提示") != null) {
                // a pay-at-hotel booking that needs a guarantee: the user agrees
                click(findText(vouch.getWindow().getDecorView(), "确定"));
            }
            // tryNext gives null until the result screen has been started, which keeps the wait
            // polling for up to fifteen seconds.
            success[0] = (HotelOrderSuccessActivity) HotelTestSupport.tryNext(edit, HotelOrderSuccessActivity.class);
            return success[0] != null;
        }, 15000);
        return success[0];
    }

    private static Store.Order lastHotelOrder() {
        java.util.List<Store.Order> orders = AppHarness.server().store().orders(o -> "hotel".equals(o.type));
        // Asserting first makes an empty store fail with a message instead of an index error.
        // After that, the first hotel order listed is returned.
        assertTrue("a hotel order was kept", !orders.isEmpty());
        return orders.get(0);
    }

    @Test
    public void searchHotelsByCity() {
        HotelSearchAcitivity search = openSearch(HotelTestSupport.startApp("B2C", false));
        HotelListActivity list = searchBeijing(search);
        assertNotNull(texts(list), findText(root(list), "北京国贸商务酒店"));
        // 共3家 is the count line for the three seeded Beijing hotels.
        assertNotNull(texts(list), findTextContaining(root(list), "共3家"));
        // The list request for the default city carried city code 0101.
        assertEquals("0101", AppHarness.lastAnswer("HOTEL_B2C_getHotelList").req.s("szcs"));
    }

    @Test
    public void hotelListWithFilter() {
        HotelListActivity list = searchBeijing(openSearch(HotelTestSupport.startApp("B2C", false)));
        clickText(list, "筛选");
        // The filter screen is opened for a result. Choices are tapped on it, and deliver later
        // hands that result back to the list.
        HotelTestSupport.ForResult<HotelScreenActivity> screen = nextForResult(list, HotelScreenActivity.class);
        clickText(screen.screen, "五星级");
        clickText(screen.screen, "确定");
        // The mark is placed just before the result is delivered. That way the following answered
        // check concerns the new search rather than the one that first filled the list, provided
        // answered counts only what came after the mark.
        AppHarness.mark();
        screen.deliver();
        AppHarness.await("the list is searched again with the star filter", () -> AppHarness.answered("HOTEL_B2C_getHotelList"), 10000);
        // The 五星级 choice reaches the server as xj 5.
        assertEquals("5", AppHarness.lastAnswer("HOTEL_B2C_getHotelList").req.s("xj"));
        // After filtering, the count line drops to 共1家.
        AppHarness.await("only the five-star hotel is left: " + texts(list), () -> findTextContaining(root(list), "共1家") != null, 5000);
        HotelRoomListActivity rooms = openHotel(list, "北京王府井大饭店");
        assertNotNull(texts(rooms), findText(root(rooms), "豪华大床房"));
    }

    @Test
    public void agreementHotels() {
        // Agreement hotels are searched as a B2G member.
        HotelSearchAcitivity search = openSearch(HotelTestSupport.startApp("B2G", true));
        clickText(search, "查询协议酒店");
        final HotelAgreementListActivity list = next(search, HotelAgreementListActivity.class);
        AppHarness.await("the company's agreement hotel is listed: " + texts(list), () -> findText(root(list), "北京国贸商务酒店") != null, 10000);
        // The agreement list request was sent with xyjdlx 1.
        assertEquals("1", AppHarness.lastAnswer("HOTEL_B2G_xyjdlb").req.s("xyjdlx"));
    }

    @Test
    public void keywordTradingArea() {
        HotelSearchAcitivity search = openSearch(HotelTestSupport.startApp("B2C", false));
        clickText(search, "位置区域");
        // 位置区域 opens a dialog. The wait looks inside the latest dialog's views for the district
        // entry.
        AppHarness.await("the districts of Beijing are offered", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商圈 · 东城区") != null, 10000);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商圈 · 东城区"));
        HotelKeyInfoActivity key = next(search, HotelKeyInfoActivity.class);
        // Choosing 王府井 on the keyword screen leads to a search screen that shows it.
        clickText(key, "王府井");
        HotelSearchAcitivity again = next(key, HotelSearchAcitivity.class);
        AppHarness.await("the trading area is shown on the search", () -> findText(root(again), "王府井") != null, 5000);
        clickText(again, "查询酒店");
        final HotelListActivity list = next(again, HotelListActivity.class);
        AppHarness.await("only the hotel of 王府井 is listed: " + texts(list), () -> findTextContaining(root(list), "共1家") != null, 10000);
        // The chosen trading area reaches the list request as its keyword gjz.
        assertEquals("王府井", AppHarness.lastAnswer("HOTEL_B2C_getHotelList").req.s("gjz"));
    }

    @Test
    public void hotelDetailAndMap() {
        HotelRoomListActivity rooms = openHotel(searchBeijing(openSearch(HotelTestSupport.startApp("B2C", false))), "北京王府井大饭店");
        clickText(rooms, "酒店详情");
        final HotelDetailInfoAcitivity detail = next(rooms, HotelDetailInfoAcitivity.class);
        // Details count as loaded once some text mentioning 故宫 appears. After that, the phone
        // number must show exactly.
        AppHarness.await("the hotel's details load: " + texts(detail), () -> findTextContaining(root(detail), "故宫") != null, 10000);
        assertNotNull(findText(root(detail), "010-65120000"));
        // Tapping the address opens the map, started with TYPE 2.
        click(detail.findViewById(R.id.hotel_detail_info_fragment_address_layout));
        HotelMapActivity map = next(detail, HotelMapActivity.class);
        assertEquals(2, map.getIntent().getIntExtra("TYPE", 0));
    }

    /** 客服 on the picture bar of a hotel's rooms dials the hotel's number. */
    @Test
    public void callTheHotelFromItsRooms() {
        HotelRoomListActivity rooms = openHotel(searchBeijing(openSearch(HotelTestSupport.startApp("B2C", false))), "北京王府井大饭店");
        click(rooms.findViewById(R.id.adv_hotel_room_phone));
        // The intent the room screen started is a dial intent with a tel: number, not a direct
        // call.
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(rooms).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120000", dial.getDataString());
    }

    @Test
    public void chooseRoomAndBook() {
        // Searches by the keyword 如家 so that this hotel is listed, then opens it.
        HotelRoomListActivity rooms = openHotel(searchBeijing(openSearch(HotelTestSupport.startApp("B2C", true)), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)");
        HotelOrderEditActivity edit = bookRoom(rooms, "标准大床房", "标准价");
        final HotelOrderSuccessActivity success = submit(edit);
        Store.Order order = lastHotelOrder();
        // The result screen is given the order number that the store assigned.
        assertEquals(order.no, success.getIntent().getStringExtra("ORDER_NUMBER"));
        AppHarness.await("the booking result shows the order: " + texts(success), () -> findTextContaining(root(success), "待支付") != null, 10000);
        // The stored order names hotel H010003 and has state 0, the same order the screen shows as
        // 待支付.
        assertEquals("H010003", order.fields().s("jdid"));
        assertEquals("0", order.state());
    }

    /** The order form has its title in the top bar. */
    @Test
    public void orderFormHasItsTitle() {
        HotelRoomListActivity rooms = openHotel(searchBeijing(openSearch(HotelTestSupport.startApp("B2C", true)), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)");
        HotelOrderEditActivity edit = bookRoom(rooms, "标准大床房", "标准价");
        // Reads the title view of the top bar directly.
        assertEquals("填写订单", ((android.widget.TextView) edit.findViewById(R.id.topview_layout_title)).getText().toString());
    }

    @Test
    public void bookingWithoutGuestIsRefused() {
        HotelRoomListActivity rooms = openHotel(searchBeijing(openSearch(HotelTestSupport.startApp("B2C", true)), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)");
        final HotelOrderEditActivity edit = bookRoom(rooms, "标准大床房", "标准价");
        AppHarness.await("the order form is ready: " + texts(edit), () -> findText(root(edit), "提交订单") != null, 10000);
        AppHarness.idleFor(300);
        // the only room's guest (the member, filled in) is taken off: the row stays, without a name
        int kept = AppHarness.server().store().orders(o -> "hotel".equals(o.type)).size();
        assertNotNull(texts(edit), edit.findViewById(R.id.hotel_order_edit_person_fragment_item_name));
        // Deleting the guest removes the name view while the row stays.
        click(edit.findViewById(R.id.hotel_order_edit_person_item_delete_icon));
        assertNull(edit.findViewById(R.id.hotel_order_edit_person_fragment_item_name));
        AppHarness.mark();
        clickText(edit, "提交订单");
        // The refusal shows as a toast, and the tap leads to neither the guarantee check nor order
        // creation.
        assertEquals("请完善你的入住人信息!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppHarness.idleFor(300);
        assertFalse(AppHarness.answered("HOTEL_B2C_valideVouch"));
        assertFalse(AppHarness.answered("HOTEL_B2C_orderCreate"));
        // No result screen was started either.
        assertNull(HotelTestSupport.tryNext(edit, HotelOrderSuccessActivity.class));
        assertEquals(kept, AppHarness.server().store().orders(o -> "hotel".equals(o.type)).size());
    }

    @Test
    public void hotelOrdersAndRefundOrders() {
        IndexActivity index = HotelTestSupport.startApp("B2C", true);
        HotelOrderSuccessActivity success = submit(bookRoom(openHotel(searchBeijing(openSearch(index), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)"), "标准大床房", "到店付"));
        String no = success.getIntent().getStringExtra("ORDER_NUMBER");
        // The hotel orders entry of the member area is reached from the same home screen.
        click(index.findViewById(R.id.member_cent_allorders_hotel_layout));
        final HotelOrderListActivity orders = next(index, HotelOrderListActivity.class);
        AppHarness.await("the order is listed: " + texts(orders), () -> findTextContaining(root(orders), "如家精选酒店") != null, 10000);
        // The first order in the list answer is the one just booked.
        assertEquals(no, AppHarness.lastAnswer("HOTEL_B2C_getHoteOrderList").answer.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString());
        // Switching to the refund tab must ask the server for refund orders.
        AppHarness.await("the refund orders tab is shown", () -> findTextContaining(root(orders), "退房订单") != null, 5000);
        click(findTextContaining(root(orders), "退房订单"));
        AppHarness.await("the refund orders are asked for", () -> AppHarness.answered("HOTEL_B2C_getHoteRefundOrderList"), 10000);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void manageOrderCancel() {
        IndexActivity index = HotelTestSupport.startApp("B2C", true);
        // Books the 标准价 plan, which goes through submit without a guarantee step.
        submit(bookRoom(openHotel(searchBeijing(openSearch(index), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)"), "标准大床房", "标准价"));
        final Store.Order order = lastHotelOrder();
        click(index.findViewById(R.id.member_cent_allorders_hotel_layout));
        HotelOrderListActivity orders = next(index, HotelOrderListActivity.class);
        AppHarness.await("the order is listed", () -> findTextContaining(root(orders), "如家精选酒店") != null, 10000);
        clickText(orders, "如家精选酒店(北京中关村店)");
        final HotelOrderDetailActivity detail = next(orders, HotelOrderDetailActivity.class);
        AppHarness.await("the order's buttons show: " + texts(detail), () -> findText(root(detail), "取消") != null, 10000);
        // 支付: the payment screen for this order
        assertNotNull(findText(root(detail), "支付"));
        clickText(detail, "支付");
        // The payment screen receives a list of OrderInfo under OrderInfos, and its first item
        // carries this order's number. The cast of that list is unchecked, which is why the method
        // suppresses the warning.
        assertEquals(order.no, ((java.util.List<cn.fenritor.android.pay.entity.OrderInfo>) next(detail, cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity.class)
                .getIntent().getSerializableExtra("OrderInfos")).get(0).getDdbh());
        clickText(detail, "取消");
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText reason = null;
        // Scans every view of the cancel dialog. If there are several EditTexts, the last one is
        // taken as the reason field.
        for (View v : HotelTestSupport.views(dialog.getWindow().getDecorView())) {
            if (v instanceof android.widget.EditText) {
                reason = (android.widget.EditText) v;
            }
        }
        assertNotNull("the cancel dialog asks for a reason", reason);
        reason.setText("行程改变");
        click(findText(dialog.getWindow().getDecorView(), "确定"));
        // The store's order reaches state 2 once it is cancelled, and keeps the reason as qxyy.
        AppHarness.await("the order is cancelled", () -> "2".equals(order.state()), 10000);
        assertEquals("行程改变", order.fields().s("qxyy"));
    }

    @Test
    public void applyRefundAndViewRefundOrder() {
        IndexActivity index = HotelTestSupport.startApp("B2C", true);
        submit(bookRoom(openHotel(searchBeijing(openSearch(index), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)"), "标准大床房", "标准价"));
        final Store.Order order = lastHotelOrder();
        // The order is marked paid directly in the store, so its detail screen offers 申请退款.
        AppHarness.server().store().markPaid(order.no);
        click(index.findViewById(R.id.member_cent_allorders_hotel_layout));
        HotelOrderListActivity orders = next(index, HotelOrderListActivity.class);
        AppHarness.await("the order is listed", () -> findTextContaining(root(orders), "如家精选酒店") != null, 10000);
        clickText(orders, "如家精选酒店(北京中关村店)");
        final HotelOrderDetailActivity detail = next(orders, HotelOrderDetailActivity.class);
        AppHarness.await("a paid order offers a refund: " + texts(detail), () -> findText(root(detail), "申请退款") != null, 10000);
        clickText(detail, "申请退款");
        final HotelRetreatRoomApplyActivity apply = next(detail, HotelRetreatRoomApplyActivity.class);
        AppHarness.await("the refund amount is asked for", () -> AppHarness.answered("HOTEL_B2C_getHoteRefundPrice"), 10000);
        // refused: no reason given
        clickText(apply, "提交申请");
        assertEquals("请填写退房原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) apply.findViewById(R.id.hotel_retreat_room_apply_reason)).setText("行程取消");
        clickText(apply, "提交申请");
        final HotelRetreatOrderDetailAcitivity refund = next(apply, HotelRetreatOrderDetailAcitivity.class);
        // The refund order is stored as type hotelRefund, and its parent is the original order
        // number.
        java.util.List<Store.Order> refunds = AppHarness.server().store().orders(o -> "hotelRefund".equals(o.type));
        assertEquals(order.no, refunds.get(0).parent());
        assertEquals(refunds.get(0).no, refund.getIntent().getStringExtra("ORDER_NUMBER"));
        AppHarness.await("the refund order shows: " + texts(refund), () -> findTextContaining(root(refund), "待审核") != null, 10000);
        // After the refund application, the original order has state 3.
        assertEquals("3", order.state());
    }

    @Test
    public void surroundHotels() {
        HotelSearchAcitivity search = openSearch(HotelTestSupport.startApp("B2C", false));
        // Switches the search screen to its 周边酒店 mode before searching.
        clickText(search, "周边酒店");
        AppHarness.await("the surround search is shown", () -> findText(root(search), "查询周边酒店") != null, 5000);
        clickText(search, "查询周边酒店");
        final HotelListActivity list = next(search, HotelListActivity.class);
        AppHarness.await("the hotel near the device is listed: " + texts(list), () -> findText(root(list), "北京王府井大饭店") != null, 10000);
        // A nearby search sends lx 2.
        assertEquals("2", AppHarness.lastAnswer("HOTEL_B2C_getHotelList").req.s("lx"));
    }

    /** The usual hotels tab lists the hotels the member has booked. */
    @Test
    public void usualHotels() {
        IndexActivity index = HotelTestSupport.startApp("B2C", true);
        // Books with the 到店付 plan so that the member has a booked hotel.
        submit(bookRoom(openHotel(searchBeijing(openSearch(index), "如家", "如家精选酒店(北京中关村店)"), "如家精选酒店(北京中关村店)"), "标准大床房", "到店付"));
        // Opens the hotel search again from the same home screen after booking.
        HotelSearchAcitivity search = openSearch(index);
        clickText(search, "常住酒店");
        AppHarness.await("the booked hotel is a usual hotel: " + texts(search), () -> findTextContaining(root(search), "如家精选酒店") != null, 10000);
    }
}
