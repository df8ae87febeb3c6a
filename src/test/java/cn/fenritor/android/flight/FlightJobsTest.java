package cn.fenritor.android.flight;

import static cn.fenritor.android.flight.FlightScreens.awaitText;
import static cn.fenritor.android.flight.FlightScreens.day;
import static cn.fenritor.android.flight.FlightScreens.rowWith;
import static cn.fenritor.android.flight.FlightScreens.rows;
import static cn.fenritor.android.flight.FlightScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundChooseActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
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
        FlightScreens.returningMember(3);
        Activity search = FlightScreens.openSearch();
        AppFlow.show(search, "flight_search");
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        final FlightTicketListingActivity list = (FlightTicketListingActivity) AppFlow.followTo(5000, FlightTicketListingActivity.class);
        AppHarness.await("flights listed: " + AppFlow.texts(list), () -> rows(list) > 0, 10000);
        return list;
    }

    /** Listing → CA1501 → its cabins. */
    static FlightTicketCabinListActivity openCabins(FlightTicketListingActivity list) {
        int row = rowWith(list, "CA1501");
        assertTrue("CA1501 is listed", row >= 0);
        tapRow(list, row);
        final FlightTicketCabinListActivity cabins = (FlightTicketCabinListActivity) AppFlow.followTo(5000, FlightTicketCabinListActivity.class);
        AppHarness.await("cabins shown", () -> FlightScreens.expandable(cabins) != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter() != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter().getGroupCount() > 0, 10000);
        return cabins;
    }

    /** Taps 订 of the cabin group whose row shows text (e.g. "经济舱"). */
    static void bookCabin(FlightTicketCabinListActivity cabins, String text) {
        ExpandableListView ev = FlightScreens.expandable(cabins);
        ExpandableListAdapter adapter = ev.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View row = adapter.getGroupView(g, false, null, ev);
            if (!AppFlow.withText(row, text, false).isEmpty()) {
                View order = row.findViewById(R.id.flight_ticketdetail_order);
                assertNotNull(order);
                order.performClick();
                AppFlow.settle();
                return;
            }
        }
        throw new AssertionError("no cabin " + text + " on " + AppFlow.texts(cabins));
    }

    /** Picks the item with this text in the list of the AlertDialog shown last. */
    static void chooseInListDialog(String text) {
        android.app.AlertDialog d = (android.app.AlertDialog) AppFlow.dialog();
        assertNotNull("a choice dialog", d);
        android.widget.ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                AppFlow.settle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    @Test
    public void searchDomesticFlights() {
        FlightTicketListingActivity list = searchFlights();
        AppFlow.show(list, "flight_list");
        assertTrue(rowWith(list, "CA1501") >= 0);
        assertTrue(rowWith(list, "MU5186") >= 0);
        assertEquals("DTICK_B2C_searchTicket", AppHarness.server().lastCall("DTICK_B2C_searchTicket").op);
        assertEquals(day(3), AppHarness.server().lastCall("DTICK_B2C_searchTicket").req.s("cfrq"));
    }

    @Test
    public void b2gBusinessSearchWithTravelStandard() {
        AppFlow.returningB2G();
        FlightScreens.route("BJS", "北京", "SHA", "上海", day(4));
        Activity search = FlightScreens.openSearch();
        AppFlow.awaitOp("COMM_B2G_getTravelStands");
        awaitText(search, "差旅标准:经济舱，不高于全价 7 折");
        AppFlow.show(search, "flight_search_b2g");
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        final FlightTicketListingActivity list = (FlightTicketListingActivity) AppFlow.followTo(5000, FlightTicketListingActivity.class);
        AppHarness.await("flights listed", () -> rows(list) > 0, 10000);
        standin.server.Rec req = AppHarness.server().lastCall("DTICK_B2G_searchTicket").req;
        assertEquals("1", req.s("cllx"));
        assertEquals(AppFlow.B2G_ID, req.list("cxrjh").get(0).s("cxrid"));
    }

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
        AppFlow.tapText(edit, "提交订单");
        Activity detail = AppFlow.followTo(10000, FlightOrderDetailActivity.class);
        awaitText(detail, "CA1501");
        AppFlow.show(detail, "flight_order_detail");
        List<Store.Order> mine = AppHarness.server().store().orders("flight", FlightScreens.ZS);
        assertFalse(mine.isEmpty());
        assertEquals("CA1501", mine.get(0).fields().list("legs").get(0).s("hbh"));
        assertEquals("1", mine.get(0).state());
    }

    static FlightOrderDetailActivity openDetail(String no) {
        FlightScreens.returningMember(3);
        AppFlow.startHome();
        ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
        FlightBookTicketInfo info = new FlightBookTicketInfo();
        info.setDdbh(no);
        btks.add(info);
        Intent intent = new Intent(AppHarness.app(), FlightOrderDetailActivity.class).putExtra("BTKS", btks);
        FlightOrderDetailActivity detail = (FlightOrderDetailActivity) AppFlow.start(intent);
        awaitText(detail, "CA1501");
        return detail;
    }

    @Test
    public void listFlightOrders() {
        String no = FlightScreens.bookAtServer(5, "Y");
        FlightScreens.returningMember(5);
        Activity search = FlightScreens.openSearch();
        AppFlow.tapText(search, "我的机票订单");
        final Activity list = AppFlow.followTo(5000, PlaneOrderListActivity.class);
        AppHarness.await("orders listed", () -> rowWith(list, no) >= 0 || rowWith(list, "CA1501") >= 0, 10000);
        AppFlow.show(list, "flight_orders");
        tapRow(list, Math.max(0, rowWith(list, no)));
        Activity detail = AppFlow.followTo(5000, FlightOrderDetailActivity.class);
        awaitText(detail, "CA1501");
    }

    @Test
    public void cancelFlightOrder() {
        String no = FlightScreens.bookAtServer(6, "Y");
        FlightOrderDetailActivity detail = openDetail(no);
        AppFlow.show(detail, "flight_order_unpaid");
        AppFlow.tapText(detail, "取消");
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("DTICK_B2C_cancelTicketOrder");
        assertEquals("4", AppHarness.server().store().order(no).state());
    }

    @Test
    public void refundFlightTicket() {
        String no = FlightScreens.bookAtServer(7, "M");
        AppHarness.server().store().markPaid(no);
        FlightOrderDetailActivity detail = openDetail(no);
        awaitText(detail, "退票");
        AppFlow.tapText(detail, "退票");
        final Activity choose = AppFlow.followTo(5000, FlightOrderRefundChooseActivity.class);
        AppFlow.show(choose, "flight_refund_choose");
        awaitText(choose, "CA1501");
        // the only leg and passenger come chosen; the button (not the title) applies
        assertTrue(AppFlow.shows(choose, "张三 (成人)"));
        List<View> apply = AppFlow.withText(AppFlow.root(choose), "申请退票", true);
        AppFlow.tap(apply.get(apply.size() - 1));
        Activity refund = AppFlow.followTo(8000, FlightOrderRefundDetailActivity.class);
        awaitText(refund, "退票");
        AppFlow.show(refund, "flight_refund_detail");
        List<Store.Order> refunds = AppHarness.server().store().orders("flight-refund", FlightScreens.ZS);
        assertEquals(no, refunds.get(0).parent());
        assertEquals("1", refunds.get(0).state());
        // the customer accepts the quoted fee
        AppFlow.tapText(refund, "确认退票");
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("DTICK_B2C_confirmRefund");
        assertEquals("3", refunds.get(0).state());
        awaitText(refund, "已退票");
        assertTrue(AppHarness.server().store().order(no).closed());
    }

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
        assertEquals(no, AppHarness.server().lastCall("DTICK_B2C_changeTicket").req.s("yddbh"));
        tapRow(list, rowWith(list, "CA1519"));
        final FlightTicketCabinListActivity cabins = (FlightTicketCabinListActivity) AppFlow.followTo(5000, FlightTicketCabinListActivity.class);
        AppHarness.await("cabins shown", () -> FlightScreens.expandable(cabins) != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter() != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter().getGroupCount() > 0, 10000);
        bookCabin(cabins, "经济舱");
        if (AppFlow.dialogTexts().contains("继续预订")) {
            AppFlow.tapInDialog("继续预订");
        }
        Activity confirm = AppFlow.followTo(8000, cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity.class);
        AppFlow.awaitOp("DTICK_B2C_getEndorseCost");
        AppFlow.show(confirm, "flight_change_confirm");
        List<View> submit = AppFlow.withText(AppFlow.root(confirm), "提交改签", true);
        AppFlow.tap(submit.get(submit.size() - 1));
        Activity changed = AppFlow.followTo(8000, cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity.class);
        awaitText(changed, "CA1519");
        AppFlow.show(changed, "flight_change_detail");
        List<Store.Order> changes = AppHarness.server().store().orders("flight-change", FlightScreens.ZS);
        assertEquals(no, changes.get(0).parent());
        assertEquals("CA1519", changes.get(0).fields().list("newLegs").get(0).s("hbh"));
    }

    @Test
    public void searchAndBookInternationalFlight() {
        FlightScreens.returningMember(20);
        FlightScreens.route("BJS", "北京", "HKG", "香港", day(20));
        cn.fenritor.android.commonly.utils.SharedPreferencesUtils.put("flight_toCityflag", "0");
        Activity search = FlightScreens.openSearch();
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        final Activity list = AppFlow.followTo(5000, cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity.class);
        AppHarness.await("trips listed: " + AppFlow.texts(list), () -> rows(list) > 0, 10000);
        AppFlow.show(list, "intl_list");
        assertEquals("HKG", AppHarness.server().lastCall("ITICK_B2C_searchTicket").req.list("hcjh").get(0).s("ddcs"));
        tapRow(list, 0);
        final Activity cabins = AppFlow.followTo(5000, cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity.class);
        AppHarness.await("fares shown", () -> FlightScreens.expandable(cabins) != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter() != null
                && FlightScreens.expandable(cabins).getExpandableListAdapter().getGroupCount() > 0, 10000);
        AppFlow.show(cabins, "intl_cabins");
        ExpandableListView ev = FlightScreens.expandable(cabins);
        View row = ev.getExpandableListAdapter().getGroupView(0, false, null, ev);
        row.findViewById(R.id.flight_ticketdetail_order).performClick();
        AppFlow.settle();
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
        List<View> submit = AppFlow.withText(AppFlow.root(edit), "提交订单", true);
        AppFlow.tap(submit.get(submit.size() - 1));
        Activity detail = AppFlow.followTo(10000, FlightOrderDetailActivity.class);
        awaitText(detail, "CA101");
        AppFlow.show(detail, "intl_order_detail");
        Store.Order o = AppHarness.server().store().orders("flight", FlightScreens.ZS).get(0);
        assertEquals("1", o.fields().s("intl"));
    }

    @Test
    public void flightStatusAndFollow() {
        FlightScreens.returningMember(2);
        AppFlow.startHome();
        FlightData data = new FlightData();
        data.setHbh("CA1501");
        data.setHbrq(day(2));
        Intent intent = new Intent(AppHarness.app(), FlightDynamicDetailInfoActivity.class).putExtra("type", 0).putExtra("flightData", data);
        Activity status = AppFlow.start(intent);
        awaitText(status, "CA1501");
        AppFlow.show(status, "flight_status");
        assertTrue(AppFlow.shows(status, "首都机场"));
        assertTrue(AppFlow.shows(status, "接机"));
        AppFlow.tap(status, R.id.sub_info);
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("Dynamic_B2C_concernFlight");
        assertTrue(AppFlow.toast(), AppFlow.toast().contains("关注成功"));
    }

    @Test
    public void onlineCheckInAndRecords() {
        FlightScreens.returningMember(1);
        Activity search = FlightScreens.openSearch();
        AppFlow.tapText(search, "在线值机");
        final Activity checkin = AppFlow.followTo(5000, FlightCheckInSearchActivity.class);
        AppFlow.type(checkin, R.id.flightcheckinsearch_name_et, "张三");
        AppFlow.type(checkin, R.id.flightcheckinsearch_zjhm_et, "110101199005010012");
        AppFlow.type(checkin, R.id.flightcheckinsearch_phone_et, "13800000001");
        AppFlow.tap(checkin, R.id.flightcheckinsearch_airline_tv);
        chooseInListDialog("中国国际航空");
        AppFlow.tap(checkin, R.id.flightcheckinsearch_search_btn);
        awaitText(checkin, "CA1501");
        AppFlow.show(checkin, "checkin_tickets");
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

    @Test
    public void choosePostalAddress() {
        FlightScreens.returningMember(3);
        AppFlow.startHome();
        Activity list = AppFlow.start(new Intent(AppHarness.app(), AddressInfoListActivity.class).putExtra("addresstype", 0));
        AppFlow.awaitOp("COMM_B2C_getFrequentlyAddress");
        AppFlow.show(list, "address_list");
        assertTrue(AppFlow.shows(list, "新增地址"));
    }
}
