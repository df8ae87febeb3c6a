/*
 * Runs the app's car screens end to end under Robolectric, one test per job: hailing, tracking and
 * cancelling a special car, booking, paying, refunding and approving airport and station
 * transfers, and listing car orders. The helpers chain. openCarSearch resets the cached search and
 * the login kind and opens the search from the home menu, pickPlace fills a place through its
 * picker, and bookChosenModel carries a quote list on to a booked order. specialOrder creates
 * orders by calling the server directly rather than through screens. Each test then reads the
 * outcome from the server's store and checks fields and state. Robolectric does not launch started
 * activities itself, so the helpers clear the started list, follow to the expected screen and hand
 * results back by hand.
 */
package cn.fenritor.android.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.fragment.IndexProductMenuFragment;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderEditActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectReasonActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecailCarValuationRulesActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.fragment.RentCarNormalOrderListFragment;
import cn.fenritor.android.rentcar.fragment.RentCarRefundOrderListFragment;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.server.Store;
import standin.server.Util;
import standin.server.ops.ApprovalOps;

/**
 * One run per car job, each from the launcher (the seed's B2C member 张三 located at 天安门, or the
 * B2G employees 李四 / 王五) through the real screens against the travel service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {
    /** A trip in Beijing (from Tiananmen to Guomao), as the request names its places. */
    static final String TRIP = "<cfjd>116.3975</cfjd><cfwd>39.9087</cfwd><mdjd>116.4605</mdjd><mdwd>39.9087</mdwd><cfcs>0101</cfcs><mdcs>0101</mdcs>";


    /** The car search opened from the home menu's 用车 (with the search conditions of a fresh process). */
    static RentCarSpecialCarSearchActivity openCarSearch(boolean b2g) {
        // getInstance returns one shared cache that earlier tests may have filled, so clearing it
        // first gives the search the conditions of a fresh process.
        SpecialCache.getInstance().cleanAll();
        // b2g picks the employee login and false the member login, and both are set before
        // startHome below.
        if (b2g) {
            AppFlow.returningB2G();
        } else {
            AppFlow.returningB2C();
        }
        IndexActivity home = AppFlow.startHome();
        IndexProductMenuFragment menu = AppFlow.fragment(home, IndexProductMenuFragment.class);
        // The menu is refreshed and settled so the 用车 entry exists before it is tapped. Clearing
        // the started list right before the tap means the followTo below sees only the screen this
        // tap starts.
        menu.refreshMenu();
        AppFlow.settle();
        AppFlow.clearStarted();
        AppFlow.tapText(menu, "用车");
        // followTo's result is cast to the search class. The advance and settle after it let
        // posted work run before the located place is awaited.
        RentCarSpecialCarSearchActivity search = (RentCarSpecialCarSearchActivity) AppFlow.followTo(8000, RentCarSpecialCarSearchActivity.class);
        AppHarness.advance(1600);
        AppFlow.settle();
        // The search is returned only once the located place 天安门 is on screen, so callers can rely
        // on the start already being filled.
        AppHarness.await("located", () -> AppFlow.shows(search, "天安门"), 8000);
        return search;
    }

    /** The place picker the screen started: built, a row with this text tapped, its result handed back. */
    static void pickPlace(Activity from, String keyword, String row) {
        // Robolectric records startActivityForResult instead of launching the screen. The recorded
        // intent is taken here, and null means the preceding tap opened nothing for a result.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("a place picker was opened", asked);
        // Clearing the started list before the picker is started by hand keeps a later followTo
        // from taking the picker's intent as the next screen.
        AppFlow.clearStarted();
        Activity picker = AppFlow.start(asked.intent);
        // Typing the keyword starts the place search, and the row is awaited because the results
        // arrive after the typing returns.
        AppFlow.type(picker, R.id.rentcar_search_edit_text, keyword);
        AppHarness.await("places found for " + keyword, () -> AppFlow.shows(picker, row), 8000);
        AppFlow.tapText(picker, row);
        // Tapping the row must finish the picker. Its result code and intent are then passed back
        // to the asking screen, because Robolectric does not deliver results between activities by
        // itself.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // settle lets the asking screen apply the returned place before the caller goes on.
        AppFlow.settle();
    }

    /** 张三 hails a car 天安门 → 国贸 and pays the guarantee from his stored value: the waiting screen. */
    static RentCarReservedAvtivity hail() {
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        // Only the destination is picked here; the start stays at the located 天安门.
        AppFlow.tapText(search, "目的地");
        pickPlace(search, "国贸", "北京市朝阳区建国门外大街1号");
        // mark comes right before the 查询 tap, pairing with the awaitOp on the special product
        // search below.
        AppHarness.mark();
        AppFlow.tapText(search, "查询");
        RentCarSpecialModelListActivity list = (RentCarSpecialModelListActivity) AppFlow.followTo(8000, RentCarSpecialModelListActivity.class);
        AppFlow.awaitOp("CAR_B2C_searchSpecialProductList");
        // The list is saved by name with show. 预订 books a quote, and 叫车 in the dialog confirms
        // paying from stored value, which leads to the waiting screen.
        AppFlow.show(list, "special_car_list");
        AppFlow.tap(AppFlow.text(list, "预订"));
        AppFlow.tapInDialog("叫车");
        return (RentCarReservedAvtivity) AppFlow.followTo(10000, RentCarReservedAvtivity.class);
    }

    /**
     * Filters the store's orders with type.equals(o.type), so an order whose type is null never
     * matches, and returns the element at index 0. get(0) fails when no order of that type exists.
     */
    static Store.Order lastOrder(String type) {
        return AppHarness.server().store().orders(o -> type.equals(o.type)).get(0);
    }

    /**
     * Reads the member's prepaid balance before hailing, then checks the order's passenger and
     * destination fields, that it is paid, and that the balance fell by exactly the order amount.
     * For example, a balance of 500 and an amount of 42.5 must leave 457.5, within 0.001.
     */
    @Test
    public void hailASpecialCar() {
        AppFlow.returningB2C();
        // M100001 is the member id that specialOrder also sends in its requests, so the balance
        // read here belongs to the account that pays.
        double before = AppHarness.server().store().balance("M100001", Store.PREPAID);
        RentCarReservedAvtivity reserved = hail();
        Store.Order o = lastOrder("car-special");
        assertEquals("张三", o.fields().s("ckxm"));
        assertEquals("国贸", o.fields().s("mddmc"));
        assertTrue("the guarantee is paid", o.paid());
        assertEquals(before - o.amount(), AppHarness.server().store().balance("M100001", Store.PREPAID), 0.001);
        AppFlow.show(reserved, "reserved");
    }

    /**
     * Between stages the harness is advanced by 5000, and each stage is awaited by its status
     * text: waiting for pickup, driver accepted with the driver's details, pickup done, ride done.
     * After the last stage the stored order's state is 105, and 查看订单 opens a detail showing 实付金额.
     */
    @Test
    public void trackTheRide() {
        RentCarReservedAvtivity reserved = hail();
        // Dispatch is awaited before any advance, so the first stage must appear without moving
        // time.
        AppHarness.await("dispatching", () -> AppFlow.shows(reserved, "等待接驾"), 8000);
        AppHarness.advance(5000);
        AppHarness.await("a driver takes the ride", () -> AppFlow.shows(reserved, "司机已接单，正在赶来"), 8000);
        AppHarness.await("the driver's details", () -> AppFlow.shows(reserved, "师傅"), 8000);
        AppFlow.show(reserved, "driver_coming");
        AppHarness.advance(5000);
        AppHarness.await("picked up", () -> AppFlow.shows(reserved, "接驾成功"), 8000);
        AppHarness.advance(5000);
        AppHarness.await("arrived", () -> AppFlow.shows(reserved, "用车完成"), 8000);
        assertEquals("105", lastOrder("car-special").state());
        AppFlow.tapText(reserved, "查看订单");
        RentCarOrderDetailActivity detail = (RentCarOrderDetailActivity) AppFlow.followTo(8000, RentCarOrderDetailActivity.class);
        AppHarness.await("the detail shows the fare", () -> AppFlow.shows(detail, "实付金额:"), 8000);
        AppFlow.show(detail, "special_detail_done");
    }

    /**
     * Cancels through 不等了, picks 行程变更 and submits, after which the app is back on the search. The
     * order then has state 106, carries the chosen text in qxyy, and a refund order exists for the
     * full amount, so a 42.5 order gives a 42.5 refund.
     */
    @Test
    public void cancelWhileWaitingForADriver() {
        RentCarReservedAvtivity reserved = hail();
        AppHarness.await("dispatching", () -> AppFlow.shows(reserved, "等待接驾"), 8000);
        AppFlow.tapText(reserved, "取消用车");
        AppFlow.tapInDialog("不等了");
        RentCarSelectReasonActivity reason = (RentCarSelectReasonActivity) AppFlow.followTo(8000, RentCarSelectReasonActivity.class);
        AppHarness.await("reasons", () -> AppFlow.shows(reason, "行程变更"), 8000);
        // choose settles after the click, so the ticked reason is applied before 提交 is tapped.
        choose(reason, "行程变更");
        AppHarness.mark();
        AppFlow.tapText(reason, "提交");
        AppFlow.awaitOp("CAR_B2C_cancelSpecialOrder");
        AppFlow.followTo(8000, RentCarSpecialCarSearchActivity.class);
        Store.Order o = lastOrder("car-special");
        assertEquals("106", o.state());
        assertEquals("行程变更", o.fields().s("qxyy"));
        assertEquals(o.amount(), lastOrder("car-refund").amount(), 0.001);
    }

    /**
     * The map screen is started by hand from the recorded intent, shows the place at its centre,
     * and finishes when its current-place button is tapped. The search must then show the full
     * address, not only the name. The assertion message lists every text on the search to show
     * what was there when it fails.
     */
    @Test
    public void pickTheStartOnTheMap() {
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        AppFlow.tapText(search, "出发地");
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        AppFlow.clearStarted();
        RentCarSpecialCarMapActivity map = (RentCarSpecialCarMapActivity) AppFlow.start(asked.intent);
        AppHarness.await("the place at the map's centre", () -> AppFlow.shows(map, "天安门"), 8000);
        AppFlow.show(map, "map");
        AppFlow.tap(map, R.id.special_car_poi_bottom_current);
        assertTrue(map.isFinishing());
        shadowOf(search).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppFlow.settle();
        assertTrue(AppFlow.texts(search).toString(), AppFlow.shows(search, "北京市东城区东长安街天安门"));
    }

    /**
     * The same search as hail but without mark or awaitOp. The quote list is awaited by its 计价规则
     * link, and the rules screen must show the 1.8 per kilometre price.
     */
    @Test
    public void fareRulesFromTheSpecialCarList() {
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        AppFlow.tapText(search, "目的地");
        pickPlace(search, "国贸", "北京市朝阳区建国门外大街1号");
        AppFlow.tapText(search, "查询");
        RentCarSpecialModelListActivity list = (RentCarSpecialModelListActivity) AppFlow.followTo(8000, RentCarSpecialModelListActivity.class);
        AppHarness.await("quotes", () -> AppFlow.shows(list, "计价规则"), 8000);
        AppFlow.tapText(list, "计价规则");
        Activity rules = AppFlow.followTo(8000, RentCarSpecailCarValuationRulesActivity.class);
        assertTrue(AppFlow.shows(rules, "￥1.8/公里"));
    }

    /** 张三 books a pick-up (接机, by time) from the located airport to 国贸: the order detail. */
    static RentCarMeetSendOrderDetailActivity bookTransfer() {
        // The one-argument form books as a member; bookTransfer(true) runs the same steps as an
        // employee.
        return bookTransfer(false);
    }

    /**
     * Chooses 接送服务, then pick-up by time, and 首都机场 must already be filled as the start. The screen
     * holds more than one 目的地 and 查询 view, and index 1 is the transfer form's, as
     * aTripNeedsADestination shows by the transfer toast it gets from index 1 of 查询.
     */
    static RentCarMeetSendOrderDetailActivity bookTransfer(boolean b2g) {
        RentCarSpecialCarSearchActivity search = openCarSearch(b2g);
        AppFlow.tapText(search, "接送服务");
        AppFlow.tapText(search, "按用车时间接机");
        assertTrue(AppFlow.shows(search, "首都机场"));
        List<android.view.View> destinations = AppFlow.withText(AppFlow.root(search), "目的地", true);
        AppFlow.tap(destinations.get(1));
        pickPlace(search, "国贸", "北京市朝阳区建国门外大街1号");
        List<android.view.View> queries = AppFlow.withText(AppFlow.root(search), "查询", true);
        AppFlow.tap(queries.get(1));
        return bookChosenModel(b2g);
    }

    /** The transfer quotes the search opened: the first model booked as it stands; the order detail. */
    static RentCarMeetSendOrderDetailActivity bookChosenModel(boolean b2g) {
        // The current toast text is folded into the await's label, so a timeout names whatever
        // message the screen raised. After 经济型5座 appears, the model is booked as shown and the
        // edit form is submitted unchanged.
        RentCarModelListActivity models = (RentCarModelListActivity) AppFlow.followTo(8000, RentCarModelListActivity.class);
        AppHarness.await("models " + AppFlow.toast(), () -> AppFlow.shows(models, "经济型5座"), 8000);
        AppFlow.show(models, "transfer_models");
        AppFlow.tap(AppFlow.text(models, "预订"));
        RentCarOrderEditActivity edit = (RentCarOrderEditActivity) AppFlow.followTo(8000, RentCarOrderEditActivity.class);
        AppFlow.show(edit, "transfer_edit");
        AppHarness.mark();
        AppFlow.tapText(edit, "提交");
        // mark precedes 提交 so the awaited create call is the one this submit sends. The flag must
        // match how the search was opened, or the other kind's op name is awaited.
        AppFlow.awaitOp(b2g ? "CAR_B2G_createOrder" : "CAR_B2C_createOrder");
        return (RentCarMeetSendOrderDetailActivity) AppFlow.followTo(8000, RentCarMeetSendOrderDetailActivity.class);
    }

    /**
     * The detail is awaited by the order number from the store. It then checks the car type label,
     * jslx 100001 (bookAStationPickUp expects 100003 instead), the passenger and the 待支付 status.
     */
    @Test
    public void bookAnAirportTransfer() {
        RentCarMeetSendOrderDetailActivity detail = bookTransfer();
        Store.Order o = lastOrder("car-transfer");
        AppHarness.await("the order", () -> AppFlow.shows(detail, o.no), 8000);
        AppFlow.show(detail, "transfer_detail");
        assertEquals("经济型5座", ((android.widget.TextView) AppFlow.view(detail, R.id.rentcar_orderdetail_cartype)).getText().toString());
        assertEquals("100001", o.fields().s("jslx"));
        assertEquals("张三", o.fields().s("ckxm"));
        assertTrue(AppFlow.shows(detail, "待支付"));
    }

    /** A pick-up opened from a flight to 大兴 starts at 大兴, though the location (首都机场) comes in after the flight. */
    @Test
    public void aFlightsPickUpStartsAtItsArrivalAirport() {
        // The search is started directly with JUMP_TO 2, TYPE 2 and a flight dated today from PVG
        // to PKX, not from the menu, and the flight lookup is awaited first. After the location
        // 天安门 arrives and a destination is picked, the product search request must still carry PKX
        // in zddh, so the location arriving later does not replace the flight's arrival airport.
        SpecialCache.getInstance().cleanAll();
        AppFlow.returningB2C();
        AppFlow.startHome();
        DynamicQuickBen flight = new DynamicQuickBen();
        flight.setHbh("MU5185");
        flight.setCfjc("PVG");
        flight.setDdjc("PKX");
        flight.setQfrq(Util.today());
        AppHarness.mark();
        // The flight bean travels in the intent under the key DynamicQuickBen. Opened this way,
        // the screen's 目的地 and 查询 are taken at index 0, unlike in bookTransfer.
        RentCarSpecialCarSearchActivity search = (RentCarSpecialCarSearchActivity) AppFlow.start(new android.content.Intent(AppHarness.app(),
                RentCarSpecialCarSearchActivity.class).putExtra("JUMP_TO", 2).putExtra("TYPE", 2).putExtra("DynamicQuickBen", flight));
        AppFlow.awaitOp("Dynamic_B2C_quickSearch");
        AppHarness.advance(1600);
        AppFlow.settle();
        AppHarness.await("located", () -> AppFlow.shows(search, "天安门"), 8000);
        AppFlow.tap(AppFlow.withText(AppFlow.root(search), "目的地", true).get(0));
        pickPlace(search, "国贸", "北京市朝阳区建国门外大街1号");
        AppHarness.mark();
        AppFlow.tap(AppFlow.withText(AppFlow.root(search), "查询", true).get(0));
        AppFlow.followTo(8000, RentCarModelListActivity.class);
        AppFlow.awaitOp("CAR_B2C_searchProductList");
        // lastAnswer gives the recorded request of the latest product search, whose zddh must be
        // the arrival code.
        assertEquals("PKX", AppHarness.lastAnswer("CAR_B2C_searchProductList").req.s("zddh"));
    }

    /**
     * 支付 only reaches WXPayEntryActivity. The payment is then marked in the store by order number
     * and the detail refreshed, after which a driver and 确认完成 appear. Confirming in the dialog
     * sends the finish call, the order read earlier reports state 105, and the screen shows 用车完成.
     */
    @Test
    public void manageATransferOrder() {
        RentCarMeetSendOrderDetailActivity detail = bookTransfer();
        Store.Order o = lastOrder("car-transfer");
        AppHarness.await("pay offered", () -> AppFlow.shows(detail, "支付"), 8000);
        AppFlow.tapText(detail, "支付");
        assertNotNull(AppFlow.followTo(8000, WXPayEntryActivity.class));
        // paid elsewhere (a third-party channel confirmed it): the driver is assigned, the ride can be confirmed
        AppHarness.server().store().markPaid(o.no);
        AppHarness.mark();
        // refreshOrderDetail is called directly, with mark just before it so awaitOp matches the
        // detail request it sends.
        detail.refreshOrderDetail();
        AppFlow.awaitOp("CAR_B2C_getOrderDetail");
        AppHarness.await("the driver", () -> AppFlow.shows(detail, "确认完成"), 8000);
        // The texts on the detail are the failure message, to show what replaced the driver's
        // details if 师傅 is missing.
        assertTrue(AppFlow.texts(detail).toString(), AppFlow.shows(detail, "师傅"));
        AppFlow.tapText(detail, "确认完成");
        AppHarness.mark();
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("CAR_B2C_confirmServiceFinish");
        assertEquals("105", o.state());
        AppHarness.await("finished", () -> AppFlow.shows(detail, "用车完成"), 8000);
    }

    /** A mileage-billed transfer whose car fee comes back blank asks for the service fee alone as its guarantee. */
    @Test
    public void aBlankCarFeeCountsAsZeroInTheGuarantee() {
        RentCarMeetSendOrderDetailActivity detail = bookTransfer();
        Store.Order o = lastOrder("car-transfer");
        // Synchronizing on the store object keeps this edit from interleaving with other code that
        // locks the same store. The put calls chain on the product record.
        synchronized (AppHarness.server().store()) {
            o.fields().r("product").put("sfykj", "0").put("xsjg", "");
        }
        AppHarness.mark();
        detail.refreshOrderDetail();
        AppFlow.awaitOp("CAR_B2C_getOrderDetail");
        AppHarness.await("pay offered", () -> AppFlow.shows(detail, "支付"), 8000);
        AppFlow.tapText(detail, "支付");
        // Joining a double to a string prints at least one decimal, so an fwf of "30" gives
        // "¥30.0作为担保金额", and that is the text the dialog must contain.
        String guarantee = "¥" + Double.parseDouble(o.fields().r("product").s("fwf")) + "作为担保金额";
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().toString().contains(guarantee));
    }

    /** 送机 from the located place (天安门) to 首都机场, chosen on the airport picker: the search. */
    static RentCarSpecialCarSearchActivity openSendAirport() {
        // Switches to 接送服务 and 送机, opens the airport picker for the destination, taps 首都机场 and
        // hands the picker's result back. The start stays at the located place. Unlike pickPlace,
        // nothing is typed and finishing is not checked.
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        AppFlow.tapText(search, "接送服务");
        AppFlow.tapText(search, "送机");
        AppFlow.tap(search, R.id.send_plane_where_go);
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        AppFlow.clearStarted();
        Activity picker = AppFlow.start(asked.intent);
        AppHarness.await("airports", () -> AppFlow.shows(picker, "首都机场"), 8000);
        AppFlow.tapText(picker, "首都机场");
        shadowOf(search).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppFlow.settle();
        return search;
    }

    /** The airport or flight chosen for a drop-off is its destination only: the trip starts where it was set. */
    @Test
    public void anAirportDropOffStartsWhereItWasSet() {
        // On the drop-off form, the flight dialog is opened from the fragment's plane number row
        // and CA1501 is typed. The harness is then advanced 600 and the flight list awaited until
        // its adapter holds a row. Choosing row 0 triggers the flight lookup, and the query's
        // quote list must show a whole-trip distance of 25.0 km.
        RentCarSpecialCarSearchActivity search = openSendAirport();
        AppFlow.tap(search.transferServiceFragment.saf.getView().findViewById(R.id.plane_num_rly));
        android.app.Dialog flights = AppFlow.dialog();
        ((android.widget.EditText) flights.findViewById(R.id.custom_hangzanlou_dialog_edit)).setText("CA1501");
        AppHarness.advance(600);
        android.widget.ListView found = (android.widget.ListView) flights.findViewById(R.id.custom_hangzanlou_dialog_list);
        AppHarness.await("flights", () -> found.getAdapter().getCount() > 0, 8000);
        AppHarness.mark();
        // performItemClick with a null view, position 0 and id 0 calls the list's item click
        // listener as a tap on the first flight would.
        found.performItemClick(null, 0, 0);
        AppFlow.awaitOp("Dynamic_B2C_quickSearch");
        AppHarness.mark();
        AppFlow.tap(search, R.id.send_plane_query);
        RentCarModelListActivity models = (RentCarModelListActivity) AppFlow.followTo(8000, RentCarModelListActivity.class);
        AppFlow.awaitOp("CAR_B2C_searchProductList");
        assertTrue(AppFlow.texts(models).toString(), AppFlow.shows(models, "全程约25.0公里"));
    }

    /** A drop-off's start picked on the map goes to the search with its name and to the order with its address. */
    @Test
    public void aStartPickedOnTheMapKeepsItsAddress() {
        // The drop-off start is chosen on the map, then a model is booked. Both the product
        // search's jsfwsfd and the created order's cfxxdz must hold the full address
        // 北京市东城区东长安街天安门.
        RentCarSpecialCarSearchActivity search = openSendAirport();
        AppFlow.tap(search, R.id.send_plane_address);
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        AppFlow.clearStarted();
        RentCarSpecialCarMapActivity map = (RentCarSpecialCarMapActivity) AppFlow.start(asked.intent);
        AppHarness.await("the place at the map's centre", () -> AppFlow.shows(map, "天安门"), 8000);
        AppFlow.tap(map, R.id.special_car_poi_bottom_current);
        shadowOf(search).receiveResult(asked.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppFlow.settle();
        AppFlow.tap(search, R.id.send_plane_query);
        bookChosenModel(false);
        assertEquals("北京市东城区东长安街天安门", AppHarness.server().lastCall("CAR_B2C_searchProductList").req.s("jsfwsfd"));
        assertEquals("北京市东城区东长安街天安门", lastOrder("car-transfer").fields().s("cfxxdz"));
    }

    /** Ticks a reason (a radio button of the reason list). */
    static void choose(Activity reason, String text) {
        // Finds the view by its text, clicks it, then settles so the tick is applied before the
        // caller taps 提交.
        AppFlow.text(reason, text).performClick();
        AppFlow.settle();
    }

    /** The member centre's 用车订单 (its two list pages are static: a fresh process gets new ones). */
    static RentCarOrderListActivity openOrderList() {
        // Both list pages are replaced before the screen opens. Without this, pages built in an
        // earlier test of the same run would be reused with that test's orders.
        RentCarOrderListActivity.normalOrderListFragment = new RentCarNormalOrderListFragment();
        RentCarOrderListActivity.refundOrderListFragment = new RentCarRefundOrderListFragment();
        IndexActivity home = AppFlow.startHome();
        // Opens the member centre from the bottom menu, then its car orders entry. The started
        // list is cleared just before that tap so followTo returns the list screen it starts.
        AppFlow.tap(home, R.id.index_bottom_menu_order_layout);
        MemberCentAllOrderFragment orders = AppFlow.fragment(home, MemberCentAllOrderFragment.class);
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(orders, R.id.member_cent_allorders_rentcar_layout));
        return (RentCarOrderListActivity) AppFlow.followTo(8000, RentCarOrderListActivity.class);
    }

    /** An order of 张三 made straight at the stand-in (as on an earlier day). */
    static String specialOrder(boolean paid) {
        // Searches special products for M100001 on TRIP and takes cpid from the first element of
        // gysjh inside the first element of cxjh. A missing array or element there throws. The
        // create call's ddbh is the order number the tests look up later.
        com.google.gson.JsonObject list = AppHarness.server().call("CAR_B2C_searchSpecialProductList", "B2C",
                "<request><hyid>M100001</hyid>" + TRIP + "</request>");
        String cpid = list.getAsJsonArray("cxjh").get(0).getAsJsonObject().getAsJsonArray("gysjh").get(0).getAsJsonObject().get("cpid").getAsString();
        String ddbh = AppHarness.server().call("CAR_B2C_createSpecialOrder", "B2C", "<request><hyid>M100001</hyid><cpid>" + cpid
                + "</cpid><ckxm>张三</ckxm><cksj>13800000001</cksj><cfdmc>天安门</cfdmc><mddmc>国贸</mddmc></request>").get("ddbh").getAsString();
        // Only when paid is true is the order marked paid in the store; otherwise it stays as
        // created.
        if (paid) {
            AppHarness.server().store().markPaid(ddbh);
        }
        return ddbh;
    }

    /**
     * One unpaid order and one paid-then-cancelled order are made directly, and the cancel
     * answer's tgdh is the number the refund detail must show. The list must show 待支付 and 已取消. The
     * refund tab needs a row "原订单 " plus the cancelled order number, and the refund detail needs
     * 退款中. The unpaid number must start with ZC.
     */
    @Test
    public void listCarOrdersAndRefunds() {
        AppFlow.returningB2C();
        String unpaid = specialOrder(false);
        String cancelled = specialOrder(true);
        String tgdh = AppHarness.server().call("CAR_B2C_cancelSpecialOrder", "B2C", "<request><ddbh>" + cancelled + "</ddbh></request>")
                .get("tgdh").getAsString();
        RentCarOrderListActivity list = openOrderList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "待支付"), 8000);
        AppFlow.show(list, "car_orders");
        assertTrue(AppFlow.shows(list, "已取消"));
        AppFlow.tapText(list, "退款订单");
        AppHarness.await("refunds", () -> AppFlow.shows(list, "原订单 " + cancelled), 8000);
        AppFlow.clearStarted();
        AppFlow.tapText(list, "原订单 " + cancelled);
        RentCarRefundOrderDetailActivity refund = (RentCarRefundOrderDetailActivity) AppFlow.followTo(8000, RentCarRefundOrderDetailActivity.class);
        AppHarness.await("the refund", () -> AppFlow.shows(refund, tgdh), 8000);
        AppFlow.show(refund, "car_refund");
        assertTrue(AppFlow.shows(refund, "退款中"));
        assertTrue(unpaid.startsWith("ZC"));
    }

    /**
     * Paying from the detail only reaches WXPayEntryActivity, and nothing marks the order paid
     * here, so 取消 is still offered. The reason screen is started by hand from the recorded intent
     * and its result handed back. The detail then shows 已取消 and 再次用车, and the stored state is 106.
     */
    @Test
    public void manageASpecialCarOrder() {
        AppFlow.returningB2C();
        String unpaid = specialOrder(false);
        RentCarOrderListActivity list = openOrderList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "待支付"), 8000);
        AppFlow.tapText(list, "待支付");
        RentCarOrderDetailActivity detail = (RentCarOrderDetailActivity) AppFlow.followTo(8000, RentCarOrderDetailActivity.class);
        AppHarness.await("actions", () -> AppFlow.shows(detail, "取消"), 8000);
        AppFlow.show(detail, "special_detail");
        AppFlow.tapText(detail, "支付");
        AppFlow.tapInDialog("叫车");
        assertNotNull(AppFlow.followTo(8000, WXPayEntryActivity.class));
        AppFlow.tapText(detail, "取消");
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        AppFlow.clearStarted();
        RentCarSelectReasonActivity reason = (RentCarSelectReasonActivity) AppFlow.start(asked.intent);
        AppHarness.await("reasons", () -> AppFlow.shows(reason, "重复下单"), 8000);
        choose(reason, "重复下单");
        AppHarness.mark();
        AppFlow.tapText(reason, "提交");
        AppFlow.awaitOp("CAR_B2C_cancelOrder");
        shadowOf(detail).receiveResult(asked.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        AppHarness.await("cancelled", () -> AppFlow.shows(detail, "已取消"), 8000);
        assertEquals("106", AppHarness.server().store().order(unpaid).state());
        assertTrue(AppFlow.shows(detail, "再次用车"));
    }

    @Test
    public void refundAPaidSpecialCar() {
        AppFlow.returningB2C();
        String paid = specialOrder(true);
        // One status call is made on the paid order before the list opens, which the list must
        // then show as 派单中; confirmTheRideAndBookAgain makes three such calls.
        AppHarness.server().call("CAR_B2C_getOrderStatus", "B2C", "<request><ddbh>" + paid + "</ddbh></request>");
        RentCarOrderListActivity list = openOrderList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "派单中"), 8000);
        AppFlow.tapText(list, "派单中");
        RentCarOrderDetailActivity detail = (RentCarOrderDetailActivity) AppFlow.followTo(8000, RentCarOrderDetailActivity.class);
        AppHarness.await("refund offered", () -> AppFlow.shows(detail, "退款"), 8000);
        AppFlow.tapText(detail, "退款");
        RentCarSelectReasonActivity reason = (RentCarSelectReasonActivity) AppFlow.followTo(8000, RentCarSelectReasonActivity.class);
        AppHarness.await("reasons", () -> AppFlow.shows(reason, "行程变更"), 8000);
        choose(reason, "其他原因");
        AppFlow.type(reason, R.id.common_reason_fragment_other, "航班延误");
        AppFlow.tapText(reason, "提交");
        RentCarRefundOrderDetailActivity refund = (RentCarRefundOrderDetailActivity) AppFlow.followTo(8000, RentCarRefundOrderDetailActivity.class);
        Store.Order r = lastOrder("car-refund");
        AppHarness.await("the refund", () -> AppFlow.shows(refund, r.no), 8000);
        assertEquals(paid, r.parent());
        // The stored reason joins the chosen label and the typed text with a full-width colon, so
        // 其他原因 and 航班延误 give 其他原因：航班延误.
        assertEquals("其他原因：航班延误", AppHarness.server().store().order(paid).fields().s("qxyy"));
        AppFlow.show(refund, "special_refund");
    }

    @Test
    public void approverApprovesATransferOrder() {
        // The employee's order is made directly, for two days after today at 09:00. The first
        // element of cplist inside the first element of cxjh is booked with that time, and the
        // create answer's orderNumber identifies it.
        AppFlow.returningB2G();
        String when = Util.addDays(Util.today(), 2) + " 09:00";
        String cpid = AppHarness.server().call("CAR_B2G_searchProductList", "B2G", "<request><hyid>E200001</hyid>" + TRIP
                + "<ycsj>" + when + "</ycsj></request>").getAsJsonArray("cxjh").get(0).getAsJsonObject()
                .getAsJsonArray("cplist").get(0).getAsJsonObject().get("cpid").getAsString();
        String ddbh = AppHarness.server().call("CAR_B2G_createOrder", "B2G", "<request><hyid>E200001</hyid><cpid>" + cpid + "</cpid><ckxm>李四</ckxm>"
                + "<cksj>13900000001</cksj><jslx>100001</jslx><cllx>1</cllx><clsx>拜访客户</clsx><ycsj>" + when + "</ycsj></request>")
                .get("orderNumber").getAsString();
        // the approver 王五 logs in and opens his approval list from the hub
        SharedPreferencesUtils.put("CARDNO", "FT0002");
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "wangwu");
        // Both preference keys are written before startHome, so home starts under the approver's
        // login.
        IndexActivity home = AppFlow.startHome();
        IndexProductMenuFragment menu = AppFlow.fragment(home, IndexProductMenuFragment.class);
        menu.refreshMenu();
        AppFlow.settle();
        AppFlow.clearStarted();
        AppFlow.tapText(menu, "差旅审批");
        Activity hub = AppFlow.followTo(8000, TravelAndApprovalMainActivity.class);
        AppFlow.tapText(hub, "审批单据");
        Activity waiting = AppFlow.followTo(8000, TravelAndApprovalWaitApprovalActivity.class);
        AppHarness.await("the order waits", () -> AppFlow.shows(waiting, "李四"), 8000);
        // The waiting row is found by the employee's name and the first match tapped. The detail
        // opened from it must offer 通过 and 不通过.
        AppFlow.tap(AppFlow.withText(AppFlow.root(waiting), "李四", false).get(0));
        RentCarMeetSendOrderDetailActivity detail = (RentCarMeetSendOrderDetailActivity) AppFlow.followTo(8000, RentCarMeetSendOrderDetailActivity.class);
        AppHarness.await("approval buttons", () -> AppFlow.shows(detail, "不通过"), 8000);
        AppFlow.show(detail, "transfer_approval");
        AppHarness.mark();
        AppFlow.tapText(detail, "通过");
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("COMM_B2G_approveOrder");
        // After 通过 is confirmed, the approval state read from the stored order must be "2".
        assertEquals("2", ApprovalOps.approvalState(AppHarness.server().store().order(ddbh)));
    }

    /** B2G: the employee's car standard is asked before the quotes; it allows 07:00-22:00 in Beijing. */
    @Test
    public void b2gSearchChecksTheTravelStandard() {
        // Search type 1 is set before the search. The local time is formatted as HH:mm, and
        // zero-padded strings compare in time order, so 07:00 to 22:00 inclusive takes the first
        // branch. For example, 06:59 and 22:01 go to the else branch. Inside the window the quote
        // list must show a supplier label; outside it, the standard's text must appear on the
        // search.
        CacheB2GData.setSearchType(1);
        RentCarSpecialCarSearchActivity search = openCarSearch(true);
        AppFlow.tapText(search, "目的地");
        pickPlace(search, "国贸", "北京市朝阳区建国门外大街1号");
        AppHarness.mark();
        AppFlow.tapText(search, "查询");
        AppFlow.awaitOp("CAR_B2G_getTripStandard");
        assertEquals("E200001", AppHarness.lastAnswer("CAR_B2G_getTripStandard").req.s("ckbh"));
        // SimpleDateFormat uses the JVM's default time zone, so the branch follows the clock of
        // the machine running the test.
        String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
        if (now.compareTo("07:00") >= 0 && now.compareTo("22:00") <= 0) {
            RentCarSpecialModelListActivity list = (RentCarSpecialModelListActivity) AppFlow.followTo(8000, RentCarSpecialModelListActivity.class);
            AppFlow.awaitOp("CAR_B2G_searchSpecialProductList");
            assertTrue(AppFlow.shows(list, "首汽约车"));
        } else {
            AppHarness.await("the standard is shown", () -> AppFlow.shows(search, "仅限快车、舒适型，07:00-22:00，限北京、上海、广州、深圳用车"), 8000);
        }
    }

    /** A paid transfer within two hours of its time is refunded less 20%; the refund opens from the refund list. */
    @Test
    public void refundATransferAndViewIt() {
        // The order is marked paid in the store and the detail refreshed. Refunding asks to
        // confirm a fee and then shows 我知道了. The refund must equal the amount less Math.round of
        // 20%: 123 gives round(24.6) = 25 and a refund of 98, while 150 gives 120. The refund is
        // then reopened from the refund tab, and its detail must show the car type and Util.money
        // of the refund amount.
        RentCarMeetSendOrderDetailActivity detail = bookTransfer();
        Store.Order o = lastOrder("car-transfer");
        AppHarness.server().store().markPaid(o.no);
        detail.refreshOrderDetail();
        AppHarness.await("refund offered", () -> AppFlow.shows(detail, "退款"), 8000);
        AppFlow.tapText(detail, "退款");
        RentCarSelectReasonActivity reason = (RentCarSelectReasonActivity) AppFlow.followTo(8000, RentCarSelectReasonActivity.class);
        AppHarness.await("reasons", () -> AppFlow.shows(reason, "行程变更"), 8000);
        choose(reason, "行程变更");
        AppFlow.tapText(reason, "提交");
        AppHarness.await("the fee is asked for", () -> AppFlow.dialogTexts().toString().contains("取消订单将会扣除费用"), 8000);
        AppFlow.tapInDialog("确定");
        AppHarness.await("the refund is applied", () -> AppFlow.dialogTexts().contains("我知道了"), 8000);
        AppFlow.tapInDialog("我知道了");
        Store.Order r = lastOrder("car-refund");
        assertEquals(o.no, r.parent());
        // Math.round returns a long, so the fee is a whole number before it is taken off the
        // double amount.
        assertEquals(o.amount() - Math.round(o.amount() * 0.2), r.amount(), 0.001);
        AppFlow.followTo(8000, RentCarRefundOrderDetailActivity.class);
        // The refund detail is followed to first, confirming the submit opened it, before the list
        // is opened from the member centre.
        RentCarOrderListActivity list = openOrderList();
        AppFlow.tapText(list, "退款订单");
        AppHarness.await("refunds", () -> AppFlow.shows(list, "原订单 " + o.no), 8000);
        AppFlow.tapText(list, "原订单 " + o.no);
        RentCarMeetSendRefundOrderDetailActivity refund = (RentCarMeetSendRefundOrderDetailActivity) AppFlow.followTo(8000,
                RentCarMeetSendRefundOrderDetailActivity.class);
        AppHarness.await("the refund", () -> AppFlow.shows(refund, r.no), 8000);
        AppFlow.show(refund, "transfer_refund");
        assertEquals("经济型5座", ((android.widget.TextView) AppFlow.view(refund, R.id.rentcar_orderdetail_cartype)).getText().toString());
        assertTrue(AppFlow.texts(refund).toString(), AppFlow.shows(refund, "¥" + Util.money(r.amount())));
    }

    @Test
    public void b2gEmployeeBooksAPrivateTransfer() {
        // Search type 2 is in force only for the booking and is set back to 1 once bookTransfer
        // returns. The order must be owned by E200001 with cllx 2.
        CacheB2GData.setSearchType(2);
        RentCarMeetSendOrderDetailActivity detail = bookTransfer(true);
        CacheB2GData.setSearchType(1);
        Store.Order o = lastOrder("car-transfer");
        AppHarness.await("the order", () -> AppFlow.shows(detail, o.no), 8000);
        assertEquals("E200001", o.owner);
        assertEquals("2", o.fields().s("cllx"));
    }

    /** The search offers the passenger's ride in progress (CARqueryRepeatOrder) and opens it. */
    @Test
    public void anOngoingRideIsOfferedOnTheSearch() {
        // A paid order made directly is offered on the search as 查看行程. Tapping it opens the
        // waiting screen with that order number under OrderID and TYPE 1. Because getIntExtra
        // defaults to 0 here, a missing TYPE fails the check.
        AppFlow.returningB2C();
        String ddbh = specialOrder(true);
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        AppHarness.await("the ride in progress", () -> AppFlow.shows(search, "查看行程"), 8000);
        AppFlow.tapText(search, "查看行程");
        RentCarReservedAvtivity reserved = (RentCarReservedAvtivity) AppFlow.followTo(8000, RentCarReservedAvtivity.class);
        assertEquals(ddbh, reserved.getIntent().getStringExtra("OrderID"));
        assertEquals(1, reserved.getIntent().getIntExtra("TYPE", 0));
    }

    /** 接站: from the railway station the app located (北京) to 国贸. */
    @Test
    public void bookAStationPickUp() {
        // After 接送服务 and 接站, the await passes once any view matches 北京. A destination is then
        // picked, the quotes opened and the first model booked, and the order's jslx must be
        // 100003.
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        AppFlow.tapText(search, "接送服务");
        AppFlow.tapText(search, "接站");
        AppHarness.await("the located station", () -> !AppFlow.withText(AppFlow.root(search), "北京", true).isEmpty(), 8000);
        AppFlow.tap(search, R.id.meet_train_where_go);
        pickPlace(search, "国贸", "北京市朝阳区建国门外大街1号");
        AppFlow.tap(search, R.id.meet_train_query);
        RentCarMeetSendOrderDetailActivity detail = bookChosenModel(false);
        Store.Order o = lastOrder("car-transfer");
        AppHarness.await("the order", () -> AppFlow.shows(detail, o.no), 8000);
        assertEquals("100003", o.fields().s("jslx"));
    }

    /** Neither search runs without a destination. */
    @Test
    public void aTripNeedsADestination() {
        // With only the located start, the special car 查询 toasts 请选择下车地点. On the transfer form,
        // the second 查询 toasts 请输入去哪里. nextClass being null shows that neither tap started a
        // screen.
        RentCarSpecialCarSearchActivity search = openCarSearch(false);
        AppFlow.tapText(search, "查询");
        AppFlow.awaitToast("请选择下车地点");
        AppFlow.tapText(search, "接送服务");
        AppFlow.tapText(search, "按用车时间接机");
        AppFlow.tap(AppFlow.withText(AppFlow.root(search), "查询", true).get(1));
        AppFlow.awaitToast("请输入去哪里");
        assertEquals(null, AppFlow.nextClass());
    }

    /** The passenger is picked up: 确认完成 ends the ride, 再次用车 opens the search with the same trip. */
    @Test
    public void confirmTheRideAndBookAgain() {
        // Status calls alone bring the order to state 107, which the list shows as 接驾成功.
        // Confirming in the detail brings it to 105. 再次用车 then finishes the detail and opens the
        // search, which must show 国贸, the destination of the earlier order.
        AppFlow.returningB2C();
        String ddbh = specialOrder(true);
        for (int i = 0; i < 3; i++) {   // dispatched, a driver takes it, picked up
            AppHarness.server().call("CAR_B2C_getOrderStatus", "B2C", "<request><ddbh>" + ddbh + "</ddbh></request>");
        }
        assertEquals("107", AppHarness.server().store().order(ddbh).state());
        RentCarOrderListActivity list = openOrderList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "接驾成功"), 8000);
        AppFlow.tapText(list, "接驾成功");
        RentCarOrderDetailActivity detail = (RentCarOrderDetailActivity) AppFlow.followTo(8000, RentCarOrderDetailActivity.class);
        AppHarness.await("确认完成 offered", () -> AppFlow.shows(detail, "确认完成"), 8000);
        AppFlow.tapText(detail, "确认完成");
        AppHarness.mark();
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("CAR_B2C_confirmServiceFinish");
        assertEquals("105", AppHarness.server().store().order(ddbh).state());
        AppHarness.await("再次用车 offered", () -> AppFlow.shows(detail, "再次用车"), 8000);
        AppFlow.clearStarted();
        AppFlow.tapText(detail, "再次用车");
        // The detail must already be finishing right after the tap, before the search is followed
        // to.
        assertTrue(detail.isFinishing());
        RentCarSpecialCarSearchActivity search = (RentCarSpecialCarSearchActivity) AppFlow.followTo(8000, RentCarSpecialCarSearchActivity.class);
        AppHarness.await("the same trip", () -> AppFlow.shows(search, "国贸"), 8000);
    }
}
