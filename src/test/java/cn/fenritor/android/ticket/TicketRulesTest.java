/*
 * Covers the ticket screens' rules, branches and error paths. Each test drives the ticket screens
 * through the Screens, AppFlow and TicketJobsTest helpers against the server that AppHarness
 * provides. It then checks two things: what the screens show, and what the server store recorded.
 * Several tests skip the booking screen: they create or change orders directly with server().call
 * and the store, then open the screen that reads them. This lets each rule be reached in one step.
 */
package cn.fenritor.android.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.vip.ui.wzdh.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;
import standin.server.Util;

/**
 * Rules, branches and error paths of the ticket screens: booking checks, the login gate, an
 * empty search, a non-refundable order, and B2G approval of an order and of a refund.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketRulesTest {
    /**
     * Fully qualified class name used as the XML element that wraps each ticket holder inside
     * qprjh in the booking requests built here.
     */
    private static final String HOLDER = "cn.fenritor.android.ticket.entity.TicketHolders";

    /** A B2G business-trip order of lisi made on the stand-in (as the booking screen sends it). */
    private static Store.Order businessOrder() {
        // Books one ticket for today with cllx 1, the value businessTripBookingIsSentForApproval
        // asserts the booking screen sends for a business trip.
        JsonObject a = AppHarness.server().call("SCENERY_B2G_bookScenery", "B2G", "<request><hyid>E200001</hyid><cpid>CP010201</cpid><lyrq>"
                + Util.today() + "</lyrq><mpsl>1</mpsl><cllx>1</cllx><qprjh><" + HOLDER + "><ykxm>李四</ykxm><sjhm>13900000001</sjhm></" + HOLDER + "></qprjh></request>");
        // Looks the new order up by the ddbh in the answer, so callers can read and change its
        // stored fields directly.
        return AppHarness.server().store().order(a.get("ddbh").getAsString());
    }

    @Test
    public void bookingNeedsADateAndForAShowASession() {
        // Two refusals are checked in order: submitting with no date chosen, then submitting with
        // a date but no session.
        cn.fenritor.android.ticket.activity.TicketQueryActivity query = TicketJobsTest.openTickets(Screens.home(false));
        Screens.tap(query, "演出赛事");
        TicketNearSceneryActivity shows = Screens.next(query, TicketNearSceneryActivity.class);
        TicketSceneryDetailsActivity detail = TicketJobsTest.openSpot(shows, "国家大剧院·经典音乐会", "经典音乐会（池座）");
        Screens.tapIn(detail, "经典音乐会（池座）", R.id.ticket_scenery_details_child_adater_pbook_btn);
        TicketWriteOrderActivity write = Screens.next(detail, TicketWriteOrderActivity.class);
        Screens.tap(write, "提交");
        AppFlow.awaitToast("请选择日期");
        Screens.tap(write, "今天");
        // Picking a date for a show makes the screen ask the server for sessions; this waits up to
        // 8 s for that answer before touching the dialog it opens.
        AppHarness.await("the sessions are asked", () -> AppHarness.answered("SCENERY_B2C_getScreeningInfo"), 8000);
        AppFlow.settle();
        // Closes the session picker without a choice, so the second submit has a date but no
        // session.
        AppFlow.dialog().dismiss();
        Screens.tap(write, "提交");
        AppFlow.awaitToast("请选择场次");
        // Both refusals happen in the app, so no booking request ever reaches the server.
        assertFalse(AppHarness.answered("SCENERY_B2C_bookScenery"));
    }

    @Test
    public void guestIsSentToLoginBeforeBooking() {
        // Clears saved state so the app starts with no logged-in account before the booking tap.
        AppFlow.freshInstall();
        cn.fenritor.android.index.activity.IndexActivity home = AppFlow.startHome();
        AppHarness.mark();
        TicketSceneryDetailsActivity detail = TicketJobsTest.openSpot(TicketJobsTest.openTickets(home), "八达岭长城", "八达岭长城成人票");
        Screens.tapIn(detail, "八达岭长城成人票", R.id.ticket_scenery_details_child_adater_pbook_btn);
        // the device's temporary member (zt 0) is asked to verify a phone first
        PhoneLoginActivity verify = Screens.next(detail, PhoneLoginActivity.class);
        // The phone login screen is started with the booking screen's class under the clzz extra,
        // which is the screen the book button aimed at.
        assertEquals(TicketWriteOrderActivity.class, verify.getIntent().getSerializableExtra("clzz"));
    }

    @Test
    public void emptyKeywordSearchShowsTheReason() {
        cn.fenritor.android.ticket.activity.TicketQueryActivity query = TicketJobsTest.openTickets(Screens.home(false));
        Screens.tap(query, "搜索景点名称");
        cn.fenritor.android.ticket.activity.TicketSearchActivity search = Screens.next(query, cn.fenritor.android.ticket.activity.TicketSearchActivity.class);
        ((android.widget.EditText) AppFlow.view(search, R.id.ticket_search_edit)).setText("不存在的景点");
        Screens.tap(search, "\"不存在的景点\"的全部景点");
        TicketNearSceneryActivity list = Screens.next(search, TicketNearSceneryActivity.class);
        Screens.await(list, "没有找到符合条件的景点");
        // The list's count text must read zero as well as showing the no-result message.
        assertTrue(AppFlow.shows(list, "共0条"));
    }

    @Test
    public void realNameTicketIsNotRefundable() {
        Screens.home(false);
        AppHarness.server();
        // Unlike businessOrder, the holder here carries a zjhm, which makes this a real-name
        // ticket.
        JsonObject a = AppHarness.server().call("SCENERY_B2C_bookScenery", "B2C", "<request><hyid>M100001</hyid><cpid>CP010101</cpid><lyrq>" + Util.today()
                + "</lyrq><mpsl>1</mpsl><qprjh><" + HOLDER + "><ykxm>张三</ykxm><sjhm>13800000001</sjhm><zjhm>110101199001011234</zjhm></" + HOLDER + "></qprjh></request>");
        String no = a.get("ddbh").getAsString();
        // Marking the order paid moves it to the ticketed state, the state in which refund and
        // cancel buttons would otherwise be offered.
        AppHarness.server().store().markPaid(no);
        // The spot name is read back from the stored order, so the list row is found by whatever
        // the server filled in.
        String spot = AppHarness.server().store().order(no).fields().s("jqmc");
        TicketOrderListActivity list = TicketJobsTest.openOrderList(Screens.home(false));
        Screens.tap(list, spot);
        TicketOrderDeailsActivity detail = Screens.next(list, TicketOrderDeailsActivity.class);
        // Waiting for the ticketed status first ensures the absent buttons are not just a screen
        // still loading.
        Screens.await(detail, "已出票");
        // The failure message carries every visible text on the screen.
        assertFalse(AppFlow.texts(detail).toString(), AppFlow.shows(detail, "退票"));
        assertFalse(AppFlow.shows(detail, "取消"));
    }

    @Test
    public void approverPassesABusinessTripOrder() {
        Store.Order o = businessOrder();
        // Sends the order from member E200001 to E200002 for approval, so it appears in that
        // approver's pending items.
        standin.server.ops.ApprovalOps.send(o, AppHarness.server().store().member("E200001"), AppHarness.server().store().member("E200002"), "08001", "八达岭长城");
        // Logs in as the approving account and opens the pending item for this spot.
        TicketOrderDeailsActivity detail = Screens.pending("wangwu", "FT0002", "八达岭长城", TicketOrderDeailsActivity.class);
        Screens.await(detail, "审批状态：审批中");
        Screens.tap(detail, "通过");
        AppFlow.tapInDialog("确定");
        // Passing is confirmed on the server: the order's spzt becomes 2 within 8 s.
        AppHarness.await("the order is approved", () -> "2".equals(o.fields().s("spzt")), 8000);
    }

    @Test
    public void approverPassesABusinessTripRefund() {
        Store.Order o = businessOrder();
        // The refund request starts from an order that is already approved (spzt 2) and paid.
        o.fields().put("spzt", "2");
        AppHarness.server().store().markPaid(o.no);
        // The answer's tpdh names the refund record, which the store looks up like an order.
        String tpdh = AppHarness.server().call("SCENERY_B2G_applyRefund", "B2G", "<request><hyid>E200001</hyid><ddbh>" + o.no + "</ddbh><tkyy>行程变更</tkyy></request>").get("tpdh").getAsString();
        TicketOrderRefundDetailActivity refund = Screens.pending("wangwu", "FT0002", "退票1张", TicketOrderRefundDetailActivity.class);
        Screens.await(refund, "退票申请中");
        Screens.tap(refund, "通过");
        AppFlow.tapInDialog("确定");
        // Waits on the refund record's own spzt, not the original order's.
        AppHarness.await("the refund is approved", () -> "2".equals(AppHarness.server().store().order(tpdh).fields().s("spzt")), 8000);
        Screens.await(refund, "已退票");
    }

    @Test
    public void businessTripBookingIsSentForApproval() {
        TicketSceneryDetailsActivity detail = TicketJobsTest.openSpot(TicketJobsTest.openTickets(Screens.home(true)), "八达岭长城", "八达岭长城成人票");
        Screens.tapIn(detail, "八达岭长城成人票", R.id.ticket_scenery_details_child_adater_pbook_btn);
        TicketWriteOrderActivity write = Screens.next(detail, TicketWriteOrderActivity.class);
        Screens.tap(write, "今天");
        Screens.tap(write, "提交");
        cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity success = Screens.next(write, cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity.class);
        Store.Order o = TicketJobsTest.lastOrder();
        // A booking made through this path is stored with cllx 1, the same value businessOrder
        // sends.
        assertEquals("1", o.fields().s("cllx"));
        Screens.await(success, "待送审");
        // Before approval, the success screen must offer sending for approval and no pay button.
        assertTrue("no pay button before approval", AppFlow.withText(AppFlow.root(success), "支付", true).isEmpty());
        Screens.tap(success, "送审");
        // The dialog must list the approver before the test submits it.
        AppHarness.await("the approvers are offered", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing() && AppFlow.dialogTexts().toString().contains("王五"), 8000);
        AppFlow.tapInDialog("提交审批");
        // Submitting sets the order's spzt to 1 and spr to the chosen approver's member id.
        AppHarness.await("the order waits for the approver", () -> "1".equals(o.fields().s("spzt")), 8000);
        assertEquals("E200002", o.fields().s("spr"));
        // After sending, the app opens the order details, which show the order as in approval.
        Screens.await(Screens.next(success, cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity.class), "审批状态：审批中");
    }
}
