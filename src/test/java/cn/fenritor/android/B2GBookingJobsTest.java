/*
 * Robolectric tests that book a flight, a hotel and a train in B2G mode, starting at the home
 * screen and going through the real screens. Each test checks the business-trip fields of the
 * booking request the server received, then sends the order for approval and approves it as a
 * second user. The business-trip fields are filled on the flight form itself. For hotel and train,
 * they are filled on the supplement screen that submitting with empty fields opens. Screens opened
 * for a result are started by hand in forResult and answered in deliver, with the static field
 * asked linking the two calls. List rows are built through the adapter's getView instead of by
 * scrolling, so rows off the screen can also be read and tapped.
 */
package cn.fenritor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderSuccessActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.Store;
import standin.server.Util;
import standin.server.ops.ApprovalOps;

/**
 * The B2G business-trip path of each module, from the launcher as 李四 (lisi / FT0001): search,
 * choose, fill the business-trip form, submit, send the order to 王五 for approval; then 王五
 * approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class B2GBookingJobsTest {

    /**
     * Flight path: the route is written to preferences, CA1501 is picked, an economy cabin is
     * booked, and the form is filled and submitted. The order then goes to approval, where the
     * approver finds it by its flight number.
     */
    @Test
    public void bookFlightOnBusinessAndApprove() {
        AppFlow.returningB2G();
        // Cached flight data is cleared, so the search screen reads the route from the preferences
        // written just below.
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        // Key and value pairs, so the length must stay even. The departure date is five days after
        // today.
        String[] route = {"flight_fromCode", "BJS", "flight_fromCity", "北京", "flight_fromCityflag", "1", "flight_toCode", "SHA",
                "flight_toCity", "上海", "flight_toCityflag", "1", "FLIGHT_START_DATE", Util.addDays(Util.today(), 5)};
        for (int i = 0; i < route.length; i += 2) {
            SharedPreferencesUtils.put(route[i], route[i + 1]);
        }
        Activity home = AppFlow.startHome();
        AppHarness.await("机票 on the home menu", () -> AppFlow.shows(home, "机票"), 10000);
        AppFlow.tapText(home, "机票");
        Activity search = AppFlow.followTo(5000, FlightTicketSearchActivity.class);
        AppFlow.tap(search, R.id.flightb2gbtnsearch_btn);
        Activity list = AppFlow.followTo(5000, FlightTicketListingActivity.class);
        AppHarness.await("flights listed", () -> rowWith(list, "CA1501") >= 0, 10000);
        tapRow(list, rowWith(list, "CA1501"));
        Activity cabins = AppFlow.followTo(5000, FlightTicketCabinListActivity.class);
        // Both the list and its adapter are awaited, because the view can exist before the cabin
        // data is set on it.
        AppHarness.await("cabins", () -> find(AppFlow.root(cabins), ExpandableListView.class) != null
                && find(AppFlow.root(cabins), ExpandableListView.class).getExpandableListAdapter() != null, 10000);
        ExpandableListView ev = find(AppFlow.root(cabins), ExpandableListView.class);
        // Group views are built fresh with a null convertView. The order button of the first group
        // showing 经济舱 is clicked, and break stops after one cabin so only one booking starts.
        for (int g = 0; g < ev.getExpandableListAdapter().getGroupCount(); g++) {
            View row = ev.getExpandableListAdapter().getGroupView(g, false, null, ev);
            if (!AppFlow.withText(row, "经济舱", false).isEmpty()) {
                row.findViewById(R.id.flight_ticketdetail_order).performClick();
                AppFlow.settle();
                break;
            }
        }
        // Up to three dialogs are answered while no next activity is queued. 继续预订 is preferred and
        // 确定 is the fallback. The loop ends early once a screen is started or no dialog text is
        // left.
        for (int i = 0; i < 3 && AppFlow.nextClass() == null && !AppFlow.dialogTexts().isEmpty(); i++) {
            java.util.List<String> t = AppFlow.dialogTexts();
            AppFlow.tapInDialog(t.contains("继续预订") ? "继续预订" : "确定");
        }
        Activity edit = AppFlow.followTo(8000, FlightTicketOrderEditActivity.class);
        AppFlow.settle();
        // the form of a domestic flight (product index 0) offers flight insurance
        AppFlow.tap(edit, R.id.commonordereditinsurancefragment_lineral);
        // The insurance screen must be asked for with TYPE 0. The default of -1 makes the check
        // fail if the extra is missing.
        assertEquals(0, shadowOf(edit).getNextStartedActivityForResult().intent.getIntExtra("TYPE", -1));
        AppFlow.clearStarted();
        AppFlow.show(edit, "b2g_flight_edit");
        // the business-trip part of the form itself
        fillTrip(edit, R.id.commonorderedittravelinfo_apn_et, R.id.commonorderedittravelinfo_travelitems_et, R.id.commonorderedittravelinfo_project_layout);
        AppFlow.tapText(edit, "提交订单");
        Activity detail = AppFlow.followTo(10000, FlightOrderDetailActivity.class);
        // The first flight order stored for the B2G member is taken as the order just submitted.
        Store.Order order = AppHarness.server().store().orders("flight", AppFlow.B2G_ID).get(0);
        // These are the approval number and purpose typed in fillTrip. The project picked there is
        // expected to be sent as xmdh P0101.
        sent("DTICK_B2G_bookTicket", "spdh", "SQ0001", "xmdh", "P0101", "ccsxsm", "客户项目评审");
        sendForApproval(detail, order);
        // In the approver's waiting list the flight order is found by its flight number, while the
        // hotel and train tests use the order number.
        approveAsWangwu(order, "CA1501", FlightOrderDetailActivity.class);
    }

    @Test
    public void bookHotelOnBusinessAndApprove() {
        AppFlow.returningB2G();
        Activity home = AppFlow.startHome();
        AppHarness.await("酒店 on the home menu", () -> AppFlow.shows(home, "酒店"), 10000);
        AppFlow.tapText(home, "酒店");
        Activity search = AppFlow.followTo(5000, HotelSearchAcitivity.class);
        AppFlow.tapText(search, "查询酒店");
        Activity list = AppFlow.followTo(5000, HotelListActivity.class);
        String hotel = "北京国贸商务酒店";
        AppHarness.await("hotel listed", () -> AppFlow.shows(list, hotel), 10000);
        // click climbs from the hotel name to a clickable ancestor or to the list row that holds
        // it.
        click(AppFlow.text(list, hotel));
        Activity rooms = AppFlow.followTo(5000, HotelRoomListActivity.class);
        AppHarness.await("rooms", () -> AppFlow.shows(rooms, "商务大床房"), 10000);
        click(AppFlow.text(rooms, "商务大床房"));
        AppHarness.await("plans", () -> AppFlow.shows(rooms, "标准价"), 5000);
        // Three parents up from the 标准价 text is taken to be the rate plan's row, which holds that
        // plan's 预订 button. This depends on how the row layout is nested.
        View plan = (View) AppFlow.text(rooms, "标准价").getParent().getParent().getParent();
        click(AppFlow.withText(plan, "预订", true).get(0));
        Activity edit = AppFlow.followTo(5000, HotelOrderEditActivity.class);
        AppHarness.await("the form", () -> AppFlow.shows(edit, "提交订单"), 10000);
        // 提交订单 with the trip details left empty: the supplement screen asks for them
        supplement(edit, 2, "客户临时加会，协议酒店满房");
        AppFlow.tapText(edit, "提交订单");
        // Submitting the supplemented form brings up a dialog that must be confirmed before the
        // success screen opens.
        AppFlow.tapInDialog("确定");
        Activity success = AppFlow.followTo(10000, HotelOrderSuccessActivity.class);
        Store.Order order = AppHarness.server().store().orders("hotel", AppFlow.B2G_ID).get(0);
        // Besides the trip fields, the request must carry sfwb 1 and the reason typed on the
        // supplement screen as wbyy.
        sent("HOTEL_B2G_orderCreate", "ccsqdh", "SQ0001", "xmid", "P0101", "sfwb", "1", "wbyy", "客户临时加会，协议酒店满房");
        sendForApproval(success, order);
        approveAsWangwu(order, order.no, HotelOrderDetailActivity.class);
    }

    @Test
    public void bookTrainOnBusinessAndApprove() {
        AppFlow.returningB2G();
        // Date two days ahead and Shanghai as the arrival, read by the query screen when it opens.
        SharedPreferencesUtils.put("TRAIN_START_DATE", Util.addDays(Util.today(), 2));
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", "上海");
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", "SHH");
        Activity home = AppFlow.startHome();
        AppHarness.await("火车票 on the home menu", () -> AppFlow.shows(home, "火车票"), 10000);
        AppFlow.tapText(home, "火车票");
        Activity query = AppFlow.followTo(5000, TrainQueryActivity.class);
        AppFlow.tapText(query, "查询");
        Activity list = AppFlow.followTo(5000, TrainListActivity.class);
        AppHarness.await("trains listed", () -> rowWith(list, "G1") >= 0, 10000);
        tapRow(list, rowWith(list, "G1"));
        Activity info = AppFlow.followTo(5000, TrainInfoActivity.class);
        AppHarness.await("seats", () -> rowWith(info, "二等座") >= 0, 5000);
        ListView seats = find(AppFlow.root(info), ListView.class);
        // The 二等座 row is built fresh through the unwrapped adapter, and its SubmitButton is
        // clicked directly.
        find(adapter(seats).getView(rowWith(info, "二等座"), null, seats), SubmitButton.class).performClick();
        AppFlow.settle();
        Activity edit = AppFlow.followTo(5000, TrainWriteOrderActivity.class);
        AppHarness.await("the form", () -> AppFlow.shows(edit, "提交订单"), 10000);
        // Setting 3 with no reason, so the supplement screen must keep its reason field hidden.
        supplement(edit, 3, null);
        AppFlow.tapText(edit, "提交订单");
        AppFlow.awaitOp("TRAIN_B2G_createOrder");
        // Each try advances the clock by 1000 until some next activity is queued. The detail
        // screen opens only after this time passes, not right after the create call.
        AppHarness.await("order polled", () -> {
            AppHarness.advance(1000);
            return AppFlow.nextClass() != null;
        }, 15000);
        Activity detail = AppFlow.followTo(5000, TrainOrderDetailsActivity.class);
        Store.Order order = AppHarness.server().store().orders("train", AppFlow.B2G_ID).get(0);
        // The train request carries the project as XM2024001 and the purpose as clsx, names that
        // differ from the flight request.
        sent("TRAIN_B2G_createOrder", "ccsqdh", "SQ0001", "xmdh", "XM2024001", "clsx", "客户项目评审");
        sendForApproval(detail, order);
        approveAsWangwu(order, order.no, TrainOrderDetailsActivity.class);
    }

    /** The booking request carried these business-trip fields. */
    static void sent(String op, String... fields) {
        // fields holds name and value pairs, checked against the last request of op. An odd count
        // throws when fields[i + 1] is read. The field name serves as the failure message.
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(fields[i], fields[i + 1], AppHarness.server().lastCall(op).req.s(fields[i]));
        }
    }

    /** Types the approval number and the purpose, and picks the project (on the form or the supplement screen). */
    static void fillTrip(Activity a, int apn, int items, int project) {
        // The ids differ between the order form and the supplement screen, so the caller passes
        // those of the screen being filled.
        AppFlow.type(a, apn, "SQ0001");
        AppFlow.type(a, items, "客户项目评审");
        AppFlow.tap(a, project);
        // The project picker is built by hand from the intent the tap asked for, and its result
        // goes back to a through deliver.
        Activity projects = forResult(a, TravelCostProjectCenterActivity.class);
        AppHarness.await("projects listed", () -> rowWith(projects, "智慧出行项目") >= 0, 8000);
        tapRow(projects, rowWith(projects, "智慧出行项目"));
        deliver(a, projects);
    }

    /**
     * 提交订单 on an order form whose business-trip part is empty → 补充差旅信息 (the settings of
     * model) → the details (and the reason for breaking the standard, when asked) → 确定: the
     * form holds them.
     */
    static void supplement(Activity edit, int model, String reason) {
        // With the trip fields empty, this first tap opens the supplement screen for a result
        // instead of submitting the order.
        AppFlow.tapText(edit, "提交订单");
        Activity more = forResult(edit, TravelInfoSupplementActivity.class);
        // A missing MODEL extra reads as 0, which no caller passes, so the setting must really
        // have been sent.
        assertEquals("the company settings of the product", model, more.getIntent().getIntExtra("MODEL", 0));
        AppFlow.show(more, "b2g_supplement");
        fillTrip(more, R.id.travel_info_supplement_bmn, R.id.travel_info_supplement_items, R.id.travel_info_supplement_project_layout);
        // The reason field must be visible exactly when a reason is expected. A hotel that breaks
        // the standard needs one; the train here does not.
        assertEquals(reason != null, AppFlow.view(more, R.id.travel_info_supplement_reason_layout).getVisibility() == View.VISIBLE);
        if (reason != null) {
            AppFlow.type(more, R.id.travel_info_supplement_reason, reason);
        }
        AppFlow.tap(more, R.id.travel_info_supplement_submit);
        // The supplement screen's result goes back to the form, whose fields must then show the
        // approval number and the project.
        deliver(edit, more);
        AppFlow.show(edit, "b2g_form_supplemented");
        assertTrue(AppFlow.shows(edit, "SQ0001") && AppFlow.shows(edit, "智慧出行项目"));
    }

    /** 送审 on the order's detail screen → the approver dialog (王五) → 提交. */
    static void sendForApproval(Activity detail, Store.Order order) {
        // Each try advances the clock by 100 until the detail screen offers 送审. The message lists
        // the texts shown, to help when the wait fails.
        AppHarness.await("送审 offered: " + AppFlow.texts(detail), () -> {
            AppHarness.advance(100);
            return AppFlow.shows(detail, "送审");
        }, 10000);
        AppFlow.show(detail, "b2g_order_detail");
        AppFlow.tap(AppFlow.withText(AppFlow.root(detail), "送审", true).get(0));
        AppFlow.awaitOp("COMM_B2G_getApprover");
        // The approver dialog must list the approver. Its send row is then tapped and the send
        // call is awaited.
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("王五"));
        AppFlow.tap(AppFlow.dialog().findViewById(R.id.submitsendpeople_lineral));
        AppFlow.awaitOp("COMM_B2G_senApprove");
        assertTrue(AppHarness.lastAnswer("COMM_B2G_senApprove").answer.toString(), AppHarness.lastAnswer("COMM_B2G_senApprove").answer.get("success").getAsBoolean());
        // Once sent, the order's approval state is expected to be "1".
        assertEquals("1", ApprovalOps.approvalState(order));
    }

    /** 王五 logs in, opens 差旅审批 → 审批单据, taps the order and passes it. */
    static void approveAsWangwu(Store.Order order, String row, Class<? extends Activity> detailClass) {
        // The install is reset so the approver logs in afresh. The preferences below turn on auto
        // login as wangwu in B2G mode, with the password stored as an MD5 hash.
        AppFlow.freshInstall();
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        SharedPreferencesUtils.put("CARDNO", "FT0002");
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "wangwu");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5("abc123"));
        Activity home = AppFlow.startHome();
        AppHarness.await("差旅审批 on the home menu", () -> AppFlow.shows(home, "差旅审批"), 10000);
        AppFlow.tapText(home, "差旅审批");
        Activity hub = AppFlow.followTo(5000, TravelAndApprovalMainActivity.class);
        AppHarness.await("审批单据", () -> AppFlow.shows(hub, "审批单据"), 10000);
        AppFlow.tapText(hub, "审批单据");
        Activity waiting = AppFlow.followTo(5000, TravelAndApprovalWaitApprovalActivity.class);
        // row is the text that identifies the order in the waiting list: the flight number, or
        // otherwise the order number.
        AppHarness.await(row + " waits: " + AppFlow.texts(waiting), () -> AppFlow.shows(waiting, row), 10000);
        AppFlow.show(waiting, "b2g_waiting");
        AppFlow.tap(AppFlow.withText(AppFlow.root(waiting), row, false).get(0));
        Activity detail = AppFlow.followTo(5000, detailClass);
        AppHarness.await("通过 offered: " + AppFlow.texts(detail), () -> {
            AppHarness.advance(100);
            return AppFlow.shows(detail, "通过");
        }, 10000);
        AppFlow.tap(AppFlow.withText(AppFlow.root(detail), "通过", true).get(0));
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("COMM_B2G_approveOrder");
        // After the approver passes the order, its approval state is expected to be "2".
        assertEquals("2", ApprovalOps.approvalState(order));
    }

    // ------------------------------------------------------------------ helpers

    private static Intent asked;

    /** The screen from opened for a result (as Android would start it). */
    static Activity forResult(Activity from, Class<? extends Activity> cls) {
        // Each try takes the next result request of from, which Robolectric removes from its list.
        // Only a request for cls is kept in asked, so an unrelated request in between does not
        // undo an earlier match. asked is set back to null in deliver.
        AppHarness.await(cls.getSimpleName() + " opens", () -> {
            ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
            asked = r != null && r.intent.getComponent().getClassName().equals(cls.getName()) ? r.intent : asked;
            return asked != null && asked.getComponent().getClassName().equals(cls.getName());
        }, 5000);
        AppFlow.clearStarted();
        // Robolectric does not launch the requested screen on its own, so it is built here from
        // the stored intent.
        return AppFlow.start(asked);
    }

    /** Hands the result of the finished screen back to the screen that asked. */
    static void deliver(Activity to, Activity screen) {
        // The screen must have finished, or its result code and data would not be final yet.
        assertTrue(screen.getClass().getSimpleName() + " finished", screen.isFinishing());
        // The answered request's intent, the screen's result code and its result data reach to as
        // if Android had returned them.
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Cleared so the next forResult cannot match a request that has already been served.
        asked = null;
        AppFlow.settle();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first, returning the first visible match. Visibility is checked only on the
        // matching view, so children of a hidden match are still searched.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return (V) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the view, its clickable parent, or the list row that holds it. */
    static void click(View v) {
        // Climbs from v to the root. The first view with a click listener or marked clickable is
        // clicked. Otherwise, a view whose parent is an AdapterView gets an item click at its own
        // position. If neither is found, nothing is clicked, but the settle still runs.
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.hasOnClickListeners() || t.isClickable()) {
                t.performClick();
                break;
            }
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int pos = list.getPositionForView(t);
                list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
                break;
            }
        }
        AppFlow.settle();
    }

    static Adapter adapter(ListView list) {
        Adapter a = list == null ? null : list.getAdapter();
        // Headers are unwrapped, so positions count only data rows. A null list gives a null
        // adapter, which callers read as no rows.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The first row of the screen's first list that shows text; -1 when none. */
    static int rowWith(Activity a, String text) {
        // Only the first visible ListView of the screen is searched.
        ListView list = find(AppFlow.root(a), ListView.class);
        Adapter ad = adapter(list);
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            // Each row is built with a null convertView, so rows off the screen are found too.
            if (!AppFlow.withText(ad.getView(i, null, list), text, false).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    static void tapRow(Activity a, int position) {
        ListView list = find(AppFlow.root(a), ListView.class);
        View row = adapter(list).getView(position, null, list);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            // ListView positions include header rows, so the header count is added. For example,
            // with one header, data row 2 is clicked at position 3. The data position serves as
            // the id.
            list.performItemClick(row, position + list.getHeaderViewsCount(), position);
        }
        AppFlow.settle();
    }
}
