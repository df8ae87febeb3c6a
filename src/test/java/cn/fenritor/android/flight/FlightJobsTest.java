/*
 * Walks the app's flight, check-in and visa-address screens end to end under Robolectric, one test
 * per job, each starting from a member set up through FlightScreens and moving screen to screen
 * with AppFlow taps. The static helpers chain together: searchFlights feeds openCabins, whose
 * screen bookCabin acts on, and openOrderForm and openDetail wrap these walks so later tests can
 * start from a form or an order. Each test checks two things: what the screens show, and what the
 * test server recorded, meaning the last request of an operation through lastCall and the orders
 * in its store with their state codes. AppHarness.mark is called before the actions whose server
 * traffic is then checked with answered or awaitOp.
 */
package cn.fenritor.android.flight;

import static cn.fenritor.android.flight.FlightScreens.awaitText;
import static cn.fenritor.android.flight.FlightScreens.day;
import static cn.fenritor.android.flight.FlightScreens.rowWith;
import static cn.fenritor.android.flight.FlightScreens.rows;
import static cn.fenritor.android.flight.FlightScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.activity.VisaSelectCountryActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.Store;

/**
 * One run per flight job, each from the launcher (WelcomeActivity, auto-login of the seed's B2C
 * member 张三) through the real screens to the job's result, against the travel service
 * stand-in. Jobs that start from an existing order book it at the stand-in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlightJobsTest {

    /** Launcher → 机票 → 搜 索 → the flights 北京 → 上海 in 3 days. */
    static FlightTicketListingActivity searchFlights() {
        // The 3 here is the day offset of the search; searchDomesticFlights later checks that the
        // request date equals day(3).
        FlightScreens.returningMember(3);
        Activity search = FlightScreens.openSearch();
        AppFlow.show(search, "flight_search");
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        // followTo waits, within the given budget, for the listing screen to be started and
        // returns it as a plain Activity, hence the cast.
        final FlightTicketListingActivity list = (FlightTicketListingActivity) AppFlow.followTo(5000, FlightTicketListingActivity.class);
        // The failure message is built once, before waiting, so it lists the texts on screen when
        // the wait began, not when it timed out.
        AppHarness.await("flights listed: " + AppFlow.texts(list), () -> rows(list) > 0, 10000);
        return list;
    }

    /** Listing → CA1501 → its cabins. */
    static FlightTicketCabinListActivity openCabins(FlightTicketListingActivity list) {
        // rowWith gives a negative index when no row shows the text, so this assertion keeps
        // tapRow from receiving one.
        int row = rowWith(list, "CA1501");
        assertTrue("CA1501 is listed", row >= 0);
        tapRow(list, row);
        final FlightTicketCabinListActivity cabins = (FlightTicketCabinListActivity) AppFlow.followTo(5000, FlightTicketCabinListActivity.class);
        // The three checks run in order and stop at the first false one, so a list view or adapter
        // that is still null while loading makes the condition false instead of throwing.
        AppHarness.await("cabins shown", () -> FlightScreens.expandable(cabins) != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter() != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter().getGroupCount() > 0, 10000);
        return cabins;
    }

    /** Taps 订 of the cabin group whose row shows text (e.g. "经济舱"). */
    static void bookCabin(FlightTicketCabinListActivity cabins, String text) {
        ExpandableListView ev = FlightScreens.expandable(cabins);
        ExpandableListAdapter adapter = ev.getExpandableListAdapter();
        // Groups are scanned from index 0, so if two groups both show the text, the lower one is
        // booked.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // With a null convertView the adapter builds a new row for group g; performClick on
            // its 订 button reaches whatever click listener the adapter set while building it.
            View row = adapter.getGroupView(g, false, null, ev);
            if (!AppFlow.withText(row, text, false).isEmpty()) {
                View order = row.findViewById(R.id.flight_ticketdetail_order);
                assertNotNull(order);
                order.performClick();
                // Settling lets queued work run, so the booking notice or the next screen exists
                // before the caller checks for it.
                AppFlow.settle();
                return;
            }
        }
        // Reached when no group matched, including when the adapter has no groups at all; the
        // message lists the screen's texts.
        throw new AssertionError("no cabin " + text + " on " + AppFlow.texts(cabins));
    }

    /** Picks the item with this text in the list of the AlertDialog shown last. */
    static void chooseInListDialog(String text) {
        // A null result survives the cast and is then caught by the assertion below; a dialog of
        // another class fails at the cast.
        android.app.AlertDialog d = (android.app.AlertDialog) AppFlow.dialog();
        assertNotNull("a choice dialog", d);
        android.widget.ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so an item matches only if its string
            // form is exactly the label; the first match wins.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // No row view is passed, and the position is reused as the id.
                list.performItemClick(null, i, i);
                AppFlow.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    /**
     * Plain domestic search: both seeded flights are listed and the request carries the search
     * date.
     */
    @Test
    public void searchDomesticFlights() {
        FlightTicketListingActivity list = searchFlights();
        AppFlow.show(list, "flight_list");
        assertTrue(rowWith(list, "CA1501") >= 0);
        assertTrue(rowWith(list, "MU5186") >= 0);
        // Reading .op back confirms that a call under the B2C search operation was recorded.
        assertEquals("DTICK_B2C_searchTicket", AppHarness.server().lastCall("DTICK_B2C_searchTicket").op);
        // The departure date field cfrq must be the same string that day(3) builds, the offset
        // returningMember was given.
        assertEquals(day(3), AppHarness.server().lastCall("DTICK_B2C_searchTicket").req.s("cfrq"));
    }

    /**
     * A business member searching with a travel standard in force.
     */
    @Test
    public void b2gBusinessSearchWithTravelStandard() {
        AppFlow.returningB2G();
        FlightScreens.route("BJS", "北京", "SHA", "上海", day(4));
        Activity search = FlightScreens.openSearch();
        // The standard is fetched from the server, so the test waits for that operation before
        // checking the banner text.
        AppFlow.awaitOp("COMM_B2G_getTravelStands");
        awaitText(search, "差旅标准:经济舱，不高于全价 7 折");
        AppFlow.show(search, "flight_search_b2g");
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        final FlightTicketListingActivity list = (FlightTicketListingActivity) AppFlow.followTo(5000, FlightTicketListingActivity.class);
        AppHarness.await("flights listed", () -> rows(list) > 0, 10000);
        // The request is read back from the server, so the checks below concern what was sent, not
        // what was listed.
        standin.server.Rec req = AppHarness.server().lastCall("DTICK_B2G_searchTicket").req;
        assertEquals("1", req.s("cllx"));
        // The first entry of the traveller list cxrjh must carry the business member's id.
        assertEquals(AppFlow.B2G_ID, req.list("cxrjh").get(0).s("cxrid"));
    }

    /**
     * Full domestic booking: cabin, booking notice, order form, one refused submit, then a placed
     * order.
     */
    @Test
    public void chooseCabinAndBookDomesticFlight() {
        FlightTicketCabinListActivity cabins = openCabins(searchFlights());
        AppFlow.show(cabins, "flight_cabins");
        bookCabin(cabins, "经济舱");
        // the booking notice of the cabin comes first
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("预订须知"));
        AppFlow.tapInDialog("继续预订");
        final FlightTicketOrderEditActivity edit = (FlightTicketOrderEditActivity) AppFlow.followTo(8000, FlightTicketOrderEditActivity.class);
        awaitText(edit, "张三");
        AppFlow.show(edit, "flight_order_edit");
        // refused: the passenger notice not agreed to
        AppHarness.mark();
        // This first tap clears the passenger-notice box. The form therefore opens with it ticked,
        // which is why this submit is refused and the one after the second tap goes through.
        AppFlow.tap(edit, R.id.commonordereditydxzfragment_layout_checkimg);
        AppFlow.tapText(edit, "提交订单");
        assertEquals("请认真阅读并同意旅客须知", AppFlow.toast());
        // No booking call may follow a submit refused on the form itself.
        assertFalse(AppHarness.answered("DTICK_B2C_bookTicket"));
        AppFlow.tap(edit, R.id.commonordereditydxzfragment_layout_checkimg);
        AppFlow.tapText(edit, "提交订单");
        Activity detail = AppFlow.followTo(10000, FlightOrderDetailActivity.class);
        awaitText(detail, "CA1501");
        AppFlow.show(detail, "flight_order_detail");
        // The booking is checked in the server store: the first order of the member's flight
        // orders must hold CA1501 as its first leg and state 1.
        List<Store.Order> mine = AppHarness.server().store().orders("flight", FlightScreens.ZS);
        assertFalse(mine.isEmpty());
        assertEquals("CA1501", mine.get(0).fields().list("legs").get(0).s("hbh"));
        assertEquals("1", mine.get(0).state());
    }

    /** Launcher → 机票 → 北京 → 上海 → CA1501 → 经济舱 订 → 继续预订: the order form, 张三 filled in. */
    static FlightTicketOrderEditActivity openOrderForm() {
        // The same walk as chooseCabinAndBookDomesticFlight up to the form, without its notice
        // check or captures.
        FlightTicketCabinListActivity cabins = openCabins(searchFlights());
        bookCabin(cabins, "经济舱");
        AppFlow.tapInDialog("继续预订");
        FlightTicketOrderEditActivity edit = (FlightTicketOrderEditActivity) AppFlow.followTo(8000, FlightTicketOrderEditActivity.class);
        awaitText(edit, "张三");
        return edit;
    }

    /**
     * A form with no passenger must be refused before any server call.
     */
    @Test
    public void bookingWithoutPassengerIsRefused() {
        FlightTicketOrderEditActivity edit = openOrderForm();
        // the member, filled in as the passenger, is taken off the form
        AppFlow.tap(edit, R.id.flightordereditpassenger_item_delete);
        // With no delete button left anywhere under the root, no passenger row remains.
        assertTrue(AppFlow.root(edit).findViewById(R.id.flightordereditpassenger_item_delete) == null);
        // The order count is taken before submitting, so the comparison below shows no order was
        // added.
        int kept = AppHarness.server().store().orders("flight", FlightScreens.ZS).size();
        AppHarness.mark();
        AppFlow.tapText(edit, "提交订单");
        assertEquals("请添加相应的乘机人", AppFlow.toast());
        // Idling gives any asynchronous call time to happen, so the two negative checks below are
        // meaningful.
        AppHarness.idleFor(300);
        assertFalse(AppHarness.answered("DTICK_B2C_validWhitelist"));
        assertFalse(AppHarness.answered("DTICK_B2C_bookTicket"));
        assertEquals(kept, AppHarness.server().store().orders("flight", FlightScreens.ZS).size());
        // The refused form must stay open.
        assertFalse(edit.isFinishing());
    }

    /** The member's saved traveller 张小明 (常用信息) is picked as a second passenger and booked. */
    @Test
    public void bookingWithASavedTraveller() {
        FlightTicketOrderEditActivity edit = openOrderForm();
        // Clearing the recorded starts lets the picker be the next started screen that followTo
        // finds.
        AppFlow.clearStarted();
        AppFlow.tap(edit, R.id.flightordereditpassenger_add_tv);
        Activity picker = AppFlow.followTo(5000, SelectCommonContactsActivity.class);
        awaitText(picker, "张小明");
        AppFlow.tapText(picker, "张小明");
        AppFlow.tapText(picker, "确定");
        // Robolectric records started activities without running them, so the picker's result is
        // handed to the form by hand, with the picker's own intent as the request.
        shadowOf(edit).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppFlow.settle();
        AppFlow.tapText(edit, "提交订单");
        AppFlow.followTo(10000, FlightOrderDetailActivity.class);
        List<Store.Order> mine = AppHarness.server().store().orders("flight", FlightScreens.ZS);
        // Index 1 is the added traveller; index 0 is the member the form started with.
        assertEquals("张小明", mine.get(0).fields().list("passengers").get(1).s("cjrxm"));
    }

    /** Launcher → 机票 → 我的机票订单: the flight order list. */
    static Activity openOrders() {
        // No member is set up here, so callers call returningMember first.
        Activity search = FlightScreens.openSearch();
        AppFlow.tapText(search, "我的机票订单");
        return AppFlow.followTo(5000, PlaneOrderListActivity.class);
    }

    /** Launcher → 机票 → 我的机票订单 → the member's (only) order CA1501 → its detail. */
    static FlightOrderDetailActivity openDetail(String no) {
        FlightScreens.returningMember(3);
        final Activity list = openOrders();
        // The wait is on CA1501, which every seeded order here carries; the order number may not
        // appear in the row.
        AppHarness.await("the order is listed", () -> rowWith(list, "CA1501") >= 0, 10000);
        // If the order number is not shown, rowWith(no) is negative and the CA1501 row is tapped;
        // if both are found, the larger index wins. For example, no at row 2 and CA1501 at row 0
        // gives row 2. The wait above keeps the result from being negative.
        tapRow(list, Math.max(rowWith(list, no), rowWith(list, "CA1501")));
        FlightOrderDetailActivity detail = (FlightOrderDetailActivity) AppFlow.followTo(5000, FlightOrderDetailActivity.class);
        awaitText(detail, "CA1501");
        // ddbh in the detail request shows that the screen loaded the order number passed in.
        assertEquals(no, AppHarness.server().lastCall("DTICK_B2C_getOrderInfo").req.s("ddbh"));
        return detail;
    }

    /**
     * Order list: the filter screen and its round trip, then the lazily loaded tabs.
     */
    @Test
    public void listAndFilterFlightOrders() {
        FlightScreens.bookAtServer(5, "Y");
        FlightScreens.returningMember(5);
        final Activity list = openOrders();
        AppHarness.await("orders listed", () -> rowWith(list, "CA1501") >= 0, 10000);
        AppFlow.show(list, "flight_orders");
        // 筛选 opens the order filter of the tab shown (normal orders: TYPE 1)
        AppFlow.tapText(list, "筛选");
        // Taking the recorded for-result intent consumes it; the test inspects it and starts the
        // filter screen itself with AppFlow.start.
        Intent asked = shadowOf(list).getNextStartedActivityForResult().intent;
        AppFlow.clearStarted();
        assertEquals(OrderListScreenActivity.class.getName(), asked.getComponent().getClassName());
        // The default of 0 passed to getIntExtra means a value of 1 proves TYPE was set.
        assertEquals(1, asked.getIntExtra("TYPE", 0));
        Activity screen = AppFlow.start(asked);
        AppFlow.show(screen, "flight_order_filter");
        AppFlow.type(screen, R.id.flight_order_list_screen_name_fragment_name, "李雷");
        AppFlow.tap(screen, R.id.order_list_screen_sure);
        AppHarness.mark();
        // The filter's result is handed back under the same request intent, as the list would
        // receive it.
        shadowOf(list).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppFlow.awaitOp("DTICK_B2C_queryTicketOrder");
        assertEquals("李雷", AppHarness.server().lastCall("DTICK_B2C_queryTicketOrder").req.s("cjrxm"));
        // The filter name has no orders, so the CA1501 row must disappear from the list.
        AppHarness.await("no order of 李雷: " + AppFlow.texts(list), () -> rowWith(list, "CA1501") < 0, 5000);
        // the refund and change tabs load when first shown
        AppHarness.mark();
        AppFlow.tapText(list, "退票订单");
        AppFlow.awaitOp("DTICK_B2C_queryRefundOrder");
        AppFlow.tapText(list, "改签订单");
        AppFlow.awaitOp("DTICK_B2C_queryEndorseOrder");
    }

    /** Back on the order list from another screen, the tab shown, loaded when first shown, loads again. */
    @Test
    public void returningToTheOrdersReloadsTheTabShown() {
        // The order list is opened from search, but its started intent is taken here to build a
        // controller, so the lifecycle can be driven step by step.
        FlightScreens.returningMember(5);
        AppFlow.tapText(FlightScreens.openSearch(), "我的机票订单");
        assertTrue(AppFlow.awaitStarted(PlaneOrderListActivity.class, 5000));
        org.robolectric.android.controller.ActivityController<PlaneOrderListActivity> orders = org.robolectric.Robolectric
                .buildActivity(PlaneOrderListActivity.class, shadowOf(AppHarness.app()).getNextStartedActivity()).setup();
        AppFlow.settle();
        AppHarness.mark();
        AppFlow.tapText(orders.get(), "退票订单");
        AppFlow.awaitOp("DTICK_B2C_queryRefundOrder");
        AppHarness.mark();
        // A full pause-to-resume cycle stands for leaving and coming back. The fresh mark above
        // makes the second awaitOp prove the refund tab queried again.
        orders.pause().stop().restart().start().resume();
        AppFlow.awaitOp("DTICK_B2C_queryRefundOrder");
    }

    @Test
    public void cancelFlightOrder() {
        // bookAtServer returns the order number, which openDetail then locates in the list.
        String no = FlightScreens.bookAtServer(6, "Y");
        FlightOrderDetailActivity detail = openDetail(no);
        AppFlow.show(detail, "flight_order_unpaid");
        // 支付: the payment screen for this order
        AppFlow.tapText(detail, "支付");
        // The payment screen is only checked as started; peekNext reads its intent without
        // consuming it.
        assertTrue(AppFlow.awaitStarted(cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity.class, 8000));
        @SuppressWarnings("unchecked")
        List<cn.fenritor.android.pay.entity.OrderInfo> pay = (List<cn.fenritor.android.pay.entity.OrderInfo>) AppFlow.peekNext().getSerializableExtra("OrderInfos");
        // The first OrderInfo handed to payment must carry this order's number.
        assertEquals(no, pay.get(0).getDdbh());
        // The recorded payment start is cleared before going on with cancelling.
        AppFlow.clearStarted();
        AppFlow.tapText(detail, "取消");
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("DTICK_B2C_cancelTicketOrder");
        // After cancelling, the stored order's state is 4; orders just booked in
        // chooseCabinAndBookDomesticFlight have state 1.
        assertEquals("4", AppHarness.server().store().order(no).state());
    }

    @Test
    public void refundFlightTicket() {
        String no = FlightScreens.bookAtServer(7, "M");
        // Marking the order paid is what brings up the 退票 action on the detail screen.
        AppHarness.server().store().markPaid(no);
        FlightOrderDetailActivity detail = openDetail(no);
        awaitText(detail, "退票");
        AppFlow.tapText(detail, "退票");
        final Activity choose = AppFlow.followTo(5000, FlightOrderRefundChooseActivity.class);
        AppFlow.show(choose, "flight_refund_choose");
        awaitText(choose, "CA1501");
        // the only leg and passenger come chosen; the button (not the title) applies
        assertTrue(AppFlow.shows(choose, "张三 (成人)"));
        // The exact-text search also finds the title, and the last match is the button.
        List<View> apply = AppFlow.withText(AppFlow.root(choose), "申请退票", true);
        AppFlow.tap(apply.get(apply.size() - 1));
        Activity refund = AppFlow.followTo(8000, FlightOrderRefundDetailActivity.class);
        awaitText(refund, "退票");
        AppFlow.show(refund, "flight_refund_detail");
        List<Store.Order> refunds = AppHarness.server().store().orders("flight-refund", FlightScreens.ZS);
        // The refund is stored as a separate order whose parent is the booked one.
        assertEquals(no, refunds.get(0).parent());
        assertEquals("1", refunds.get(0).state());
        // the customer accepts the quoted fee
        AppFlow.tapText(refund, "确认退票");
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("DTICK_B2C_confirmRefund");
        // refunds was fetched before confirming and is not fetched again, so state() reads the
        // live value, now 3 instead of 1.
        assertEquals("3", refunds.get(0).state());
        awaitText(refund, "已退票");
        assertTrue(AppHarness.server().store().order(no).closed());
    }

    /**
     * Submitting the refund style with no reason chosen must stop on the screen.
     */
    @Test
    public void refundWithoutReasonIsRefused() {
        String no = FlightScreens.bookAtServer(7, "M");
        AppHarness.server().store().markPaid(no);
        FlightOrderDetailActivity detail = openDetail(no);
        awaitText(detail, "退票");
        AppFlow.tapText(detail, "退票");
        Activity choose = AppFlow.followTo(5000, FlightOrderRefundChooseActivity.class);
        awaitText(choose, "CA1501");
        // 更改 of the refund reason: the refund-style screen, nothing chosen yet
        AppHarness.mark();
        AppFlow.tap(choose, R.id.flightorderrefundchoosenotice_change_tv);
        Activity style = AppFlow.followTo(5000, FlightRefundChooseStyleActivity.class);
        AppFlow.awaitOp("DTICK_B2C_getApplyReason");
        AppFlow.clearStarted();
        // Nothing has been chosen, so the bottom button is refused.
        AppFlow.tap(style, R.id.flight_choose_refund_style_bootom);
        assertEquals("你还没有选择退票原因!", AppFlow.toast());
        AppHarness.idleFor(300);
        // nextClass is null because clearStarted ran before the tap, so the refused submit started
        // no screen.
        assertEquals(null, AppFlow.nextClass());
        assertFalse(style.isFinishing());
        assertFalse(AppHarness.answered("DTICK_B2C_getRefundCost"));
        assertFalse(AppHarness.answered("DTICK_B2C_applyRefund"));
        // No refund order in the store may have this order as its parent.
        for (Store.Order refund : AppHarness.server().store().orders("flight-refund", FlightScreens.ZS)) {
            assertFalse(no.equals(refund.parent()));
        }
    }

    /**
     * Change of flight: from a paid order through a new search and cabin to the stored change.
     */
    @Test
    public void changeFlight() {
        String no = FlightScreens.bookAtServer(8, "M");
        AppHarness.server().store().markPaid(no);
        FlightOrderDetailActivity detail = openDetail(no);
        awaitText(detail, "改签");
        AppFlow.tapText(detail, "改签");
        final Activity choose = AppFlow.followTo(5000, cn.fenritor.android.flight.activity.FlightOrderEndorseChooseActivity.class);
        awaitText(choose, "CA1501");
        AppFlow.show(choose, "flight_change_choose");
        AppFlow.tap(choose, R.id.flightorderendorsechoose_next_btn);
        final FlightTicketListingActivity list = (FlightTicketListingActivity) AppFlow.followTo(5000, FlightTicketListingActivity.class);
        AppHarness.await("flights for the change", () -> rowWith(list, "CA1519") >= 0, 10000);
        // The change search carries the original order number in yddbh.
        assertEquals(no, AppHarness.server().lastCall("DTICK_B2C_changeTicket").req.s("yddbh"));
        tapRow(list, rowWith(list, "CA1519"));
        final FlightTicketCabinListActivity cabins = (FlightTicketCabinListActivity) AppFlow.followTo(5000, FlightTicketCabinListActivity.class);
        AppHarness.await("cabins shown", () -> FlightScreens.expandable(cabins) != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter() != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter().getGroupCount() > 0, 10000);
        bookCabin(cabins, "经济舱");
        // The booking notice may or may not appear on the change path, so it is answered only when
        // shown.
        if (AppFlow.dialogTexts().contains("继续预订")) {
            AppFlow.tapInDialog("继续预订");
        }
        Activity confirm = AppFlow.followTo(8000, cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity.class);
        AppFlow.awaitOp("DTICK_B2C_getEndorseCost");
        AppFlow.show(confirm, "flight_change_confirm");
        // As with the refund, the last view with this exact text is taken as the button.
        List<View> submit = AppFlow.withText(AppFlow.root(confirm), "提交改签", true);
        AppFlow.tap(submit.get(submit.size() - 1));
        Activity changed = AppFlow.followTo(8000, cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity.class);
        awaitText(changed, "CA1519");
        AppFlow.show(changed, "flight_change_detail");
        List<Store.Order> changes = AppHarness.server().store().orders("flight-change", FlightScreens.ZS);
        assertEquals(no, changes.get(0).parent());
        // The new leg of the change order is the chosen CA1519.
        assertEquals("CA1519", changes.get(0).fields().list("newLegs").get(0).s("hbh"));
    }

    @Test
    public void searchAndBookInternationalFlight() {
        // The 20-day offset is also used in the route date and in the date format checked at the
        // end.
        FlightScreens.returningMember(20);
        FlightScreens.route("BJS", "北京", "HKG", "香港", day(20));
        // The preference is written before the search screen opens.
        cn.fenritor.android.commonly.utils.SharedPreferencesUtils.put("flight_toCityflag", "0");
        Activity search = FlightScreens.openSearch();
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        final Activity list = AppFlow.followTo(5000, cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity.class);
        AppHarness.await("trips listed: " + AppFlow.texts(list), () -> rows(list) > 0, 10000);
        AppFlow.show(list, "intl_list");
        // The first trip segment hcjh of the international search must arrive in HKG.
        assertEquals("HKG", AppHarness.server().lastCall("ITICK_B2C_searchTicket").req.list("hcjh").get(0).s("ddcs"));
        tapRow(list, 0);
        final Activity cabins = AppFlow.followTo(5000, cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity.class);
        AppHarness.await("fares shown", () -> FlightScreens.expandable(cabins) != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter() != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter().getGroupCount() > 0, 10000);
        AppFlow.show(cabins, "intl_cabins");
        ExpandableListView ev = FlightScreens.expandable(cabins);
        // As in bookCabin, a freshly built row of the first fare group carries the order button.
        View row = ev.getExpandableListAdapter().getGroupView(0, false, null, ev);
        row.findViewById(R.id.flight_ticketdetail_order).performClick();
        AppFlow.settle();
        // Up to three dialogs are answered, 继续预订 first, else 确定. The loop stops once a screen has
        // been started, no dialog text is left, or a dialog offers neither. A notice followed by a
        // confirmation takes two rounds.
        for (int i = 0; i < 3 && AppFlow.nextClass() == null && !AppFlow.dialogTexts().isEmpty(); i++) {
            List<String> texts = AppFlow.dialogTexts();
            String go = texts.contains("继续预订") ? "继续预订" : texts.contains("确定") ? "确定" : null;
            if (go == null) {
                break;
            }
            AppFlow.tapInDialog(go);
        }
        final Activity edit = AppFlow.followTo(8000, cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity.class);
        awaitText(edit, "张三");
        AppFlow.show(edit, "intl_order_edit");
        // The form's texts are captured now, while it is still the screen in use, for the check
        // after the order is placed.
        List<String> form = AppFlow.texts(edit);
        List<View> submit = AppFlow.withText(AppFlow.root(edit), "提交订单", true);
        AppFlow.tap(submit.get(submit.size() - 1));
        Activity detail = AppFlow.followTo(10000, FlightOrderDetailActivity.class);
        awaitText(detail, "CA101");
        AppFlow.show(detail, "intl_order_detail");
        Store.Order o = AppHarness.server().store().orders("flight", FlightScreens.ZS).get(0);
        // intl 1 marks the stored order as international.
        assertEquals("1", o.fields().s("intl"));
        // the form totals the member it starts with, and its header dates the trip
        assertTrue(form.toString(), form.contains("¥" + standin.server.Util.money(o.amount()))
                && form.contains(cn.fenritor.android.commonly.utils.VeDate.getHotelDate(day(20), false, true, true)));
    }

    /**
     * Flight status from an order: the status screen, following the flight, then the pickup car
     * search.
     */
    @Test
    public void flightStatusFromTheOrderFollowAndOrderACar() {
        // Booked two days out, so the status request date qfrq must be day(2).
        String no = FlightScreens.bookAtServer(2, "Y");
        FlightOrderDetailActivity detail = openDetail(no);
        // the trip add-on 航班动态 of the order's flight
        AppFlow.tap(detail, R.id.flightorderdetail_hbmenu_hbdt);
        Activity status = AppFlow.followTo(5000, FlightDynamicDetailInfoActivity.class);
        awaitText(status, "CA1501");
        AppFlow.show(status, "flight_status");
        assertEquals(day(2), AppHarness.server().lastCall("Dynamic_B2C_getFlightList").req.s("qfrq"));
        assertTrue(AppFlow.shows(status, "首都机场"));
        AppFlow.tap(status, R.id.sub_info);
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("Dynamic_B2C_concernFlight");
        // The toast is also the failure message, so an unexpected text shows in the report.
        assertTrue(AppFlow.toast(), AppFlow.toast().contains("关注成功"));
        // 接机 at the arrival airport: the car search for this flight
        AppFlow.tap(status, R.id.flightdynamicordercar_meet_tv);
        assertEquals(RentCarSpecialCarSearchActivity.class.getName(), AppFlow.nextClass());
        Intent car = AppFlow.peekNext();
        // JUMP_TO defaults to 0 here, so 2 proves it was set.
        assertEquals(2, car.getIntExtra("JUMP_TO", 0));
        assertEquals("CA1501", ((DynamicQuickBen) car.getSerializableExtra("DynamicQuickBen")).getHbh());
    }

    /**
     * The hotel add-on on an order searches with the flight's date as arrival and the next day as
     * departure.
     */
    @Test
    public void tripAddOnHotelsAtTheDestination() {
        String no = FlightScreens.bookAtServer(9, "Y");
        FlightOrderDetailActivity detail = openDetail(no);
        AppHarness.mark();
        AppFlow.tap(detail, R.id.flightorderdetail_hbmenu_hotel);
        Activity hotels = AppFlow.followTo(5000, HotelListActivity.class);
        AppFlow.awaitOp("HOTEL_B2C_getHotelList");
        AppFlow.show(hotels, "addon_hotels");
        standin.server.Rec req = AppHarness.server().lastCall("HOTEL_B2C_getHotelList").req;
        // Booked nine days out: rzrq is day(9) and ldrq one day later, day(10).
        assertEquals(day(9), req.s("rzrq"));
        assertEquals(day(10), req.s("ldrq"));
        assertFalse(req.blank("szcs"));
    }

    /**
     * Online check-in: the lookup, a refused phone, seat choice, then the records screen.
     */
    @Test
    public void onlineCheckInAndRecords() {
        FlightScreens.returningMember(1);
        Activity search = FlightScreens.openSearch();
        AppFlow.tapText(search, "在线值机");
        final Activity checkin = AppFlow.followTo(5000, FlightCheckInSearchActivity.class);
        AppFlow.type(checkin, R.id.flightcheckinsearch_name_et, "张三");
        AppFlow.type(checkin, R.id.flightcheckinsearch_zjhm_et, "110101199005010012");
        AppFlow.tap(checkin, R.id.flightcheckinsearch_airline_tv);
        // The airline is picked in an AlertDialog list by its exact label.
        chooseInListDialog("中国国际航空");
        // refused: a phone number that is not one
        AppFlow.type(checkin, R.id.flightcheckinsearch_phone_et, "1380000");
        AppHarness.mark();
        AppFlow.tap(checkin, R.id.flightcheckinsearch_search_btn);
        assertEquals("请输入正确的手机号码", AppFlow.toast());
        assertFalse(AppHarness.answered("getFlightFromAirways"));
        AppFlow.type(checkin, R.id.flightcheckinsearch_phone_et, "13800000001");
        AppFlow.tap(checkin, R.id.flightcheckinsearch_search_btn);
        awaitText(checkin, "CA1501");
        AppFlow.show(checkin, "checkin_tickets");
        // The first view showing CA1501 is tapped, which brings up its seats.
        AppFlow.tap(AppFlow.withText(AppFlow.root(checkin), "CA1501", false).get(0));
        awaitText(checkin, "34B");
        AppFlow.tapText(checkin, "34B");
        AppFlow.tap(checkin, R.id.flightcheckinsearch_checkin_btn);
        awaitText(checkin, "值机成功");
        AppFlow.show(checkin, "checkin_done");
        // the records of the phone number
        AppFlow.tapText(checkin, "值机记录");
        final Activity records = AppFlow.followTo(5000, FlightCheckInListActivity.class);
        AppHarness.await("records listed", () -> rows(records) > 0, 8000);
        assertTrue(rowWith(records, "34B") >= 0);
    }

    /**
     * The postal address list is reached from an order form that posts papers (签证配送 of the visa
     * form): Launcher → 签证 → 日本 → 搜索 → a visa → 立即预订 → 签证配送 → 顺丰快递.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(qualifiers = "mdpi")
    public void choosePostalAddress() {
        FlightScreens.returningMember(3);
        // The visa order list's static fragment fields are given new instances before the home
        // screen starts.
        cn.fenritor.android.visa.activity.VisaOrderListActivity.normalFragment = new cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment();
        cn.fenritor.android.visa.activity.VisaOrderListActivity.cancelFragment = new cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment();
        // The member's address is stored at the server before the app starts, so the list later
        // shows it.
        FlightScreens.ok(AppHarness.server().call("COMM_B2C_modifyFrequentlyAddress", "B2C", FlightScreens.xml("hyid", FlightScreens.ZS,
                "xglx", "I", "sjr", "张三", "sjh", "13800000001", "xxdz", "北京市东城区东长安街1号", "yzbm", "100010")));
        IndexActivity home = AppFlow.startHome();
        AppHarness.await("签证 on the home menu", () -> AppFlow.shows(home, "签证"), 10000);
        AppFlow.tapText(home, "签证");
        final Activity main = AppFlow.followTo(5000, VisaMainActivity.class);
        AppHarness.await("hot countries", () -> AppFlow.shows(main, "日本"), 10000);
        AppFlow.tap(main, R.id.visa_main_search_layout);
        Activity country = AppFlow.followTo(5000, VisaSelectCountryActivity.class);
        AppFlow.tap(AppFlow.withText(AppFlow.root(country), "日本", false).get(0));
        final Activity screen = AppFlow.followTo(5000, VisaScreenActivity.class);
        AppHarness.await("visa types", () -> AppFlow.shows(screen, "送签地"), 10000);
        AppFlow.tapText(screen, "搜索");
        final Activity visas = AppFlow.followTo(5000, VisaListActivity.class);
        AppHarness.await("visas listed", () -> AppFlow.shows(visas, "日本个人旅游签证（北京送签）"), 10000);
        AppFlow.tap(AppFlow.withText(AppFlow.root(visas), "日本个人旅游签证（北京送签）", false).get(0));
        final Activity visa = AppFlow.followTo(5000, VisaInfoDetailActivity.class);
        AppHarness.await("the visa's detail", () -> AppFlow.shows(visa, "立即预订"), 10000);
        AppFlow.tapText(visa, "立即预订");
        final Activity edit = AppFlow.followTo(10000, VisaEditOrderinfoActivity.class);
        // The courier choices come from the server, so the test waits for that answer and settles
        // before opening the dialog.
        AppHarness.await("couriers load", () -> AppHarness.answered("VISA_B2C_queryExpressInfo"), 10000);
        AppFlow.settle();
        AppFlow.tap(AppFlow.withText(AppFlow.root(edit), "签证配送", false).get(0));
        Dialog couriers = AppFlow.dialog();
        View sf = AppFlow.withText(couriers.getWindow().getDecorView(), "顺丰快递", false).get(0);
        // The climb goes from the text view up to the row directly under the AdapterView, so both
        // performItemClick and getPositionForView get that row.
        while (!(sf.getParent() instanceof android.widget.AdapterView)) {
            sf = (View) sf.getParent();
        }
        android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) sf.getParent();
        rows.performItemClick(sf, rows.getPositionForView(sf), 0);
        AppFlow.settle();
        // The courier choice starts the address list for a result; the test starts it itself and
        // later returns the result by hand.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(AddressInfoListActivity.class.getName(), asked.getComponent().getClassName());
        AppFlow.clearStarted();
        final Activity list = AppFlow.start(asked);
        AppHarness.await("the member's address is listed", () -> rowWith(list, "北京市东城区东长安街1号") >= 0, 8000);
        AppFlow.show(list, "address_list");
        // 新增地址: the form refuses an address without a recipient
        AppFlow.tapText(list, "新增地址");
        // The new-address form is started from the list's for-result intent; the list stays the
        // screen that picks.
        Activity form = AppFlow.start(shadowOf(list).getNextStartedActivityForResult().intent);
        AppFlow.clearStarted();
        AppFlow.tap(form, R.id.addressinfoactivity_layout_submitbutton);
        // The expected text is read from the app's own string resource.
        assertEquals(form.getString(R.string.addressinfoactivity_layout_checknamefail), AppFlow.toast());
        // the listed address goes back to the visa form
        tapRow(list, rowWith(list, "北京市东城区东长安街1号"));
        assertTrue(list.isFinishing());
        // The list's result goes back under the original request intent, so the visa form shows
        // the chosen address.
        shadowOf(edit).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppFlow.settle();
        assertTrue(AppFlow.texts(edit).toString(), AppFlow.shows(edit, "北京市东城区东长安街1号"));
    }
}
