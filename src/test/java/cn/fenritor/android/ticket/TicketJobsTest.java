/*
 * Drives each scenic-ticket job through the app's real screens under Robolectric, from the home
 * screen to the job's result, and checks both what the screens show and what the server reached
 * through AppHarness received or stored. The shared steps chain into each other: openTickets
 * reaches the ticket home, openSpot reaches a spot's detail, and book or writeOrderForToday reach
 * the order form and its result page. openOrderList reaches the ticket order list. Tests that need
 * an order book it first through these steps and then read it back with lastOrder, so the server's
 * stored orders carry the state between the screens and the assertions.
 */
package cn.fenritor.android.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.ticket.activity.TicketDetailsIntroduceActivity;
import cn.fenritor.android.ticket.activity.TicketDetailsOrderInfoActivity;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Store;

/**
 * One run per scenic-ticket job, each from the launcher through the real screens against the
 * travel service stand-in (seed: stubs/server/data/ticket.json; the device is in Beijing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TicketJobsTest {

    /** Home → 门票: the ticket home, switched to the located city (北京) when it asks. */
    static TicketQueryActivity openTickets(IndexActivity home) {
        Screens.tap(home, "门票");
        TicketQueryActivity query = Screens.next(home, TicketQueryActivity.class);
        // The ticket home looks up the location before it can offer a city switch, so this waits
        // up to 8 seconds for either of the two nearby-place operations to be answered. Without
        // this wait, the dialog check below could run before any dialog exists.
        AppHarness.await("the location is looked up", () -> AppHarness.answered("COMM_B2C_getNearPlace") || AppHarness.answered("COMM_b2g_getNearPlace"), 8000);
        // Lets pending work run so that a city dialog, if one comes, is built before it is
        // inspected.
        AppFlow.settle();
        // The dialog is answered only when it is showing and mentions 北京. With no dialog, or with
        // one about another city, nothing is tapped, and the wait below still requires 故宫博物院 to
        // appear.
        if (AppFlow.dialog() != null && AppFlow.dialog().isShowing() && AppFlow.dialogTexts().toString().contains("北京")) {
            AppFlow.tapInDialog("确定");
        }
        // 故宫博物院 is one of the hot spots, so the screen is returned only once the hot list has
        // loaded.
        Screens.await(query, "故宫博物院");
        AppFlow.show(query, "ticket_home");
        return query;
    }

    /** Ticket home → a hot spot: its detail with its tickets. */
    static TicketSceneryDetailsActivity openSpot(android.app.Activity query, String name, String ticket) {
        Screens.tap(query, name);
        TicketSceneryDetailsActivity detail = Screens.next(query, TicketSceneryDetailsActivity.class);
        Screens.await(detail, ticket);
        return detail;
    }

    /** Detail → 预订 on a ticket → today → 提交: the booking result page. */
    static TicketOrderSuccessActivity book(TicketSceneryDetailsActivity detail, String ticket) {
        // The booking button is looked up inside the row that shows this ticket's name, so the
        // named ticket is booked when a detail lists several.
        Screens.tapIn(detail, ticket, R.id.ticket_scenery_details_child_adater_pbook_btn);
        TicketWriteOrderActivity write = Screens.next(detail, TicketWriteOrderActivity.class);
        // The visit date must be picked before 提交. The later tests all book for today.
        Screens.tap(write, "今天");
        AppFlow.show(write, "ticket_write_order");
        Screens.tap(write, "提交");
        TicketOrderSuccessActivity success = Screens.next(write, TicketOrderSuccessActivity.class);
        // 待支付 shows the order was created and is unpaid. Callers read the stored order only after
        // this wait returns.
        Screens.await(success, "待支付");
        return success;
    }

    /**
     * Takes the first stored order of type "ticket". A test calls this right after booking one
     * such order, so this is that order while the store holds no other ticket order. The get(0)
     * throws when none is stored.
     */
    static Store.Order lastOrder() {
        return AppHarness.server().store().orders(o -> "ticket".equals(o.type)).get(0);
    }

    @Test
    public void findScenicSpotsByThemeAndKeyword() {
        TicketQueryActivity query = openTickets(Screens.home(false));
        // The hot-scenic request must have gone out with the city code "0101" in csbh. The same
        // code reappears in the hotel request of the detail test.
        assertEquals("0101", AppHarness.lastAnswer("SCENERY_B2C_queryHotScenic").req.s("csbh"));
        Screens.tap(query, "历史文化");
        TicketNearSceneryActivity theme = Screens.next(query, TicketNearSceneryActivity.class);
        Screens.await(theme, "八达岭长城");
        // The screen's texts serve as the failure message, so a wrong count shows what was
        // actually listed.
        assertTrue(AppFlow.texts(theme).toString(), AppFlow.shows(theme, "共3条"));
        Screens.tap(query, "搜索景点名称");
        TicketSearchActivity search = Screens.next(query, TicketSearchActivity.class);
        ((EditText) AppFlow.view(search, R.id.ticket_search_edit)).setText("长城");
        Screens.tap(search, "\"长城\"的全部景点");
        TicketNearSceneryActivity found = Screens.next(search, TicketNearSceneryActivity.class);
        Screens.await(found, "八达岭长城");
        AppFlow.show(found, "ticket_search_result");
    }

    /** A sort of a list opened for a theme keeps that theme. */
    @Test
    public void sortKeepsTheThemeOfTheList() {
        TicketQueryActivity query = openTickets(Screens.home(false));
        Screens.tap(query, "自然风光");
        TicketNearSceneryActivity theme = Screens.next(query, TicketNearSceneryActivity.class);
        Screens.await(theme, "共2条");
        // Marks the point from which the sorted list's query is awaited, so the call that loaded
        // the theme list does not satisfy the wait.
        AppHarness.mark();
        Screens.tap(theme, "排序");
        AppFlow.tapInDialog("价格从高到低");
        AppFlow.awaitOp("SCENERY_B2C_queryCityScenic");
        // After sorting, the count must still be 2 and 故宫 must not appear. That is how the test
        // tells a list that kept its theme from one sorted over all of the city's spots.
        assertTrue(AppFlow.texts(theme).toString(), AppFlow.shows(theme, "共2条") && !AppFlow.shows(theme, "故宫"));
    }

    @Test
    public void sceneryDetailWithFavouriteNearbySpotsAndHotels() {
        TicketSceneryDetailsActivity detail = openSpot(openTickets(Screens.home(false)), "故宫博物院", "故宫成人票");
        AppFlow.show(detail, "ticket_detail");
        // Marks the point before the favourite tap, so the check that follows concerns the call
        // this tap makes.
        AppHarness.mark();
        Screens.click(detail.findViewById(R.id.topview_layout_store_img));
        AppHarness.await("the spot is kept as a favourite", () -> AppHarness.answered("COMM_B2C_collectProduct"), 8000);
        // The favourite request must carry product type "0800" in cplx.
        assertEquals("0800", AppHarness.lastAnswer("COMM_B2C_collectProduct").req.s("cplx"));
        // The nearby-spots tab loads inside the same detail screen, so the wait stays on detail.
        Screens.tap(detail, "附近景点");
        Screens.await(detail, "颐和园");
        Screens.tap(detail, "附近酒店");
        AppHarness.await("hotels near the spot are asked", () -> AppHarness.answered("HOTEL_B2C_getHotelList"), 8000);
        // The hotel request must carry the same city code in szcs that the hot-spot query sent in
        // csbh.
        assertEquals("0101", AppHarness.lastAnswer("HOTEL_B2C_getHotelList").req.s("szcs"));
    }

    @Test
    public void bookTicketsThenPay() {
        TicketOrderSuccessActivity success = book(openSpot(openTickets(Screens.home(false)), "八达岭长城", "八达岭长城成人票"), "八达岭长城成人票");
        Store.Order o = lastOrder();
        // One adult ticket at 40 is stored under product CP010201 and owned by the B2C member the
        // app runs as.
        assertEquals("CP010201", o.fields().s("cpid"));
        assertEquals(40, o.amount(), 0.001);
        assertEquals(AppFlow.B2C_ID, o.owner);
        AppFlow.show(success, "ticket_booked");
        Screens.tap(success, "支付");
        WXPayEntryActivity pay = Screens.next(success, WXPayEntryActivity.class);
        // The payment screen must be opened with the SceneType extra "10".
        assertEquals("10", pay.getIntent().getStringExtra("SceneType"));
    }

    /** Home → 八达岭长城 → 预订 on its adult ticket → today: the order form. */
    static TicketWriteOrderActivity writeOrderForToday() {
        // Repeats the first steps of book but stops on the form before 提交, so tests can change the
        // form first.
        TicketSceneryDetailsActivity detail = openSpot(openTickets(Screens.home(false)), "八达岭长城", "八达岭长城成人票");
        Screens.tapIn(detail, "八达岭长城成人票", R.id.ticket_scenery_details_child_adater_pbook_btn);
        TicketWriteOrderActivity write = Screens.next(detail, TicketWriteOrderActivity.class);
        Screens.tap(write, "今天");
        return write;
    }

    /** Delivery checked and then unchecked: the price details no longer list a delivery fee. */
    @Test
    public void uncheckedDeliveryLeavesThePriceDetails() {
        TicketWriteOrderActivity write = writeOrderForToday();
        // Two clicks on the delivery box turn delivery on and then off again. The price-detail
        // button below then opens a dialog whose texts must not mention 配送费.
        Screens.click(write.findViewById(R.id.common_order_edit_distribution_need));
        Screens.click(write.findViewById(R.id.common_order_edit_distribution_need));
        Screens.click(write.findViewById(R.id.flight_detailprice_bootombutton));
        assertFalse(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().toString().contains("配送费"));
    }

    /** One holder buying two tickets: the booked page's fare counts both tickets. */
    @Test
    public void oneHolderTwoTicketsShowsTheFareOfBoth() {
        TicketWriteOrderActivity write = writeOrderForToday();
        // The add button raises the ticket count from 1 to 2, so the stored amount is 2 × 40 = 80.
        Screens.click(write.findViewById(R.id.add_and_reduce_layout_add_btn));
        Screens.tap(write, "提交");
        TicketOrderSuccessActivity success = Screens.next(write, TicketOrderSuccessActivity.class);
        Screens.await(success, "待支付");
        assertEquals(80, lastOrder().amount(), 0.001);
        Screens.click(success.findViewById(R.id.flight_detailprice_bootombutton));
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("¥80"));
    }

    @Test
    public void listAndCancelTicketOrder() {
        book(openSpot(openTickets(Screens.home(false)), "八达岭长城", "八达岭长城成人票"), "八达岭长城成人票");
        Store.Order o = lastOrder();
        // The order list is opened from a fresh home screen, after the booking flow has ended.
        TicketOrderListActivity list = openOrderList(Screens.home(false));
        Screens.tap(list, "八达岭长城");
        TicketOrderDeailsActivity detail = Screens.next(list, TicketOrderDeailsActivity.class);
        Screens.await(detail, o.no);
        AppFlow.show(detail, "ticket_order_detail");
        Screens.tap(detail, "支付");
        // Paying from the detail must start the payment screen and close the detail.
        assertEquals(WXPayEntryActivity.class.getName(), AppFlow.nextClass());
        assertTrue("the detail closes for the payment", detail.isFinishing());
        // Clears the record of started screens, so the next lookup finds the reopened detail
        // rather than the payment screen.
        AppFlow.clearStarted();
        // The detail is reopened from the list because the first one finished when payment
        // started.
        Screens.tap(list, "八达岭长城");
        detail = Screens.next(list, TicketOrderDeailsActivity.class);
        Screens.await(detail, o.no);
        Screens.tap(detail, "取消");
        AppFlow.tapInDialog("确定");
        // Polls the stored order until its state is "5" before the screen is checked for 已取消.
        AppHarness.await("the order is cancelled", () -> "5".equals(o.state()), 8000);
        Screens.await(detail, "已取消");
    }

    static TicketOrderListActivity openOrderList(IndexActivity home) {
        Screens.tap(home, "订单");
        Screens.tap(home, "门票订单");
        TicketOrderListActivity list = Screens.next(home, TicketOrderListActivity.class);
        // 普通订单( is the start of the tab label before its count, so the wait passes once the list
        // has loaded, whatever the count is.
        Screens.await(list, "普通订单(");
        return list;
    }

    @Test
    public void refundPaidOrderAndViewTheRefund() {
        book(openSpot(openTickets(Screens.home(false)), "八达岭长城", "八达岭长城成人票"), "八达岭长城成人票");
        Store.Order o = lastOrder();
        // Marks the order paid on the server, so the detail loads as 已出票 and offers 退票.
        AppHarness.server().store().markPaid(o.no);
        TicketOrderListActivity list = openOrderList(Screens.home(false));
        Screens.tap(list, "八达岭长城");
        TicketOrderDeailsActivity detail = Screens.next(list, TicketOrderDeailsActivity.class);
        Screens.await(detail, "已出票");
        Screens.tap(detail, "退票");
        // Keeps the reason screen, together with a way to hand its result back to the detail
        // later.
        Screens.ForResult<CommonRefundReasonActivity> reason = Screens.nextForResult(detail, CommonRefundReasonActivity.class);
        Screens.tap(reason.screen, "行程变更");
        Screens.tap(reason.screen, "提交");
        AppHarness.await("the refund is applied", () -> AppHarness.answered("SCENERY_B2C_applyRefund"), 8000);
        // The refund is stored as its own order of type "ticketRefund", linked to the booked order
        // through parent() and left in state "2".
        Store.Order refund = AppHarness.server().store().orders(r -> "ticketRefund".equals(r.type)).get(0);
        assertEquals(o.no, refund.parent());
        assertEquals("2", refund.state());
        // The reason screen's result is delivered to the detail only after the server-side checks.
        reason.deliver();
        TicketOrderListActivity again = openOrderList(Screens.home(false));
        // Switches to the refund tab, whose label also begins before a count. The row is then
        // found by 退票单号： followed by the refund's number.
        Screens.tap(again, "退票订单(");
        Screens.tap(again, "退票单号：" + refund.no);
        TicketOrderRefundDetailActivity view = Screens.next(again, TicketOrderRefundDetailActivity.class);
        Screens.await(view, "已退票");
        AppFlow.show(view, "ticket_refund");
    }

    @Test
    public void introNotesAndPhotos() {
        TicketSceneryDetailsActivity detail = openSpot(openTickets(Screens.home(false)), "故宫博物院", "故宫成人票");
        // Each sub-screen is opened from the same detail, so the taps return to detail rather than
        // to the screen just opened.
        Screens.tap(detail, "预订须知  >");
        TicketDetailsOrderInfoActivity notes = Screens.next(detail, TicketDetailsOrderInfoActivity.class);
        Screens.await(notes, "过期作废");
        Screens.tap(detail, "故宫是明清两代的皇家宫殿");
        TicketDetailsIntroduceActivity intro = Screens.next(detail, TicketDetailsIntroduceActivity.class);
        Screens.await(intro, "景山前街4号");
        // The photo screen is opened from the picture view and must show the spot's name.
        Screens.click(detail.findViewById(R.id.ticket_scenery_details_content_img));
        TicketDetailsPictureInfoActivity photos = Screens.next(detail, TicketDetailsPictureInfoActivity.class);
        Screens.await(photos, "故宫博物院");
    }
}
