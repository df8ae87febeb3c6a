/*
 * Robolectric tests that drive the train screens against the server behind AppHarness, each
 * starting as the returning user that TrainScreens logs in before every test. A test either
 * follows the app's own navigation (openQuery, search, followTo) or builds an activity directly
 * from an Intent carrying the extras the app would send. It then checks rendered texts, started
 * intents, dialogs, toasts and stored preferences. Where a screen needs existing data, the test
 * first calls server operations itself (bookedOrder, ticketedOrder, changeOf). Asynchronous loads
 * are always waited on with AppHarness.await and a timeout, never assumed done.
 */
package cn.fenritor.android.train;

import static cn.fenritor.android.train.TrainScreens.find;
import static cn.fenritor.android.train.TrainScreens.followTo;
import static cn.fenritor.android.train.TrainScreens.root;
import static cn.fenritor.android.train.TrainScreens.shows;
import static cn.fenritor.android.train.TrainScreens.showsExactly;
import static cn.fenritor.android.train.TrainScreens.tap;
import static cn.fenritor.android.train.TrainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.train.activity.TrainAdd12306AccountActivity;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.TrainListResponse;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules the train jobs rest on, on the real screens: the message of an empty search, the seat
 * rows' ticket labels, the actions an order offers in each state, the 12306 account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one begins logged in; tests that need an employee or a
        // started app switch over afterwards.
        TrainScreens.returningUser();
    }

    @Test
    public void emptySearchShowsTheServersMessage() {
        // Seeds the arrival city in shared preferences so the query screen opens with this
        // destination. The assertion below relies on the server finding no trains for it.
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", "杭州");
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", "HZH");
        tap(TrainJobsTest.openQuery(), "查询");
        final TrainListActivity list = followTo(TrainListActivity.class, 5000);
        // The failure message carries the screen's texts, so a timeout shows what was on screen
        // instead of the expected empty-search message.
        AppHarness.await("the empty search message: " + texts(root(list)), () -> shows(list, "没有找到符合条件的车次"), 10000);
    }

    /** 车次详情 of a train from a real search answer, as the list opens it. */
    private static TrainInfoActivity info(String cch) {
        String day = TrainScreens.travelDate();
        TrainListResponse answer = PraseUtils.parseJson(AppHarness.server().call("TRAIN_B2C_getTrainList", "B2C",
                "<request><cfzd>VNP</cfzd><ddzd>AOH</ddzd><ccrq>" + day + "</ccrq></request>").toString(), TrainListResponse.class);
        TrainCcdx train = null;
        // Keeps the last matching entry. With no match, train stays null and null is both cached
        // and passed on.
        for (TrainCcdx t : answer.getCcjh()) {
            if (cch.equals(t.getCch())) {
                train = t;
            }
        }
        CacheTrainB2GData.getInstance().setQueryTime(day);
        CacheTrainB2GData.getInstance().setTrainCcdx(train);
        Intent intent = new Intent(AppHarness.app(), TrainInfoActivity.class).putExtra("trainCcdx", train);
        TrainInfoActivity a = Robolectric.buildActivity(TrainInfoActivity.class, intent).setup().get();
        // Lets work posted during setup run so the seat list is filled before rows are read.
        AppHarness.idleFor(200);
        return a;
    }

    /**
     * Inflates a fresh row (null convertView) from the detail screen's adapter at this position,
     * with the ListView as parent, and returns its texts. Each call builds a new view from the
     * adapter's current data.
     */
    private static String seatRow(Activity a, int position) {
        ListView seats = find(root(a), ListView.class);
        return texts(TrainJobsTest.listAdapter(a).getView(position, null, seats));
    }

    @Test
    public void seatRowsLabelTheTicketsLeft() {
        // G3: 一等座 15 and 商务座 5 left sort first, the sold-out 二等座 last
        TrainInfoActivity g3 = info("G3");
        // G3 has exactly three seat types. The two with tickets left take positions 0 and 1, and
        // the sold-out second class takes position 2.
        assertEquals(3, TrainJobsTest.listAdapter(g3).getCount());
        assertTrue(seatRow(g3, 2), seatRow(g3, 2).contains("二等座") && seatRow(g3, 2).contains("已售完"));
        // The count label "5张" must appear in one of the first two rows, whichever order they
        // take.
        assertTrue(seatRow(g3, 0) + seatRow(g3, 1), (seatRow(g3, 0) + seatRow(g3, 1)).contains("5张"));
        TrainInfoActivity g1 = info("G1");
        String all = seatRow(g1, 0) + seatRow(g1, 1) + seatRow(g1, 2);
        // Across G1's three rows, one seat shows the "plenty" label and another the exact count
        // "10张".
        assertTrue(all, all.contains("票量充足") && all.contains("10张"));
    }

    @Test
    public void aSoldOutSeatCannotBeBooked() {
        TrainInfoActivity g3 = info("G3");
        ListView seats = find(root(g3), ListView.class);
        // The sold-out row is built at position 2, and its own SubmitButton is clicked rather than
        // the row.
        View soldOut = TrainJobsTest.listAdapter(g3).getView(2, null, seats);
        find(soldOut, cn.fenritor.android.libary.customview.button.SubmitButton.class).performClick();
        AppHarness.idleFor(200);
        // A null next-started intent means the tap launched no screen.
        assertNull(TrainScreens.nextStarted());
    }

    /** A stop-sale train (G7) bound into the row view of a bookable one only tells why when tapped. */
    @Test
    public void aStopSaleTrainInAReusedRowOpensNoDetail() {
        TrainListActivity list = TrainJobsTest.search(TrainJobsTest.openQuery());
        ListView rows = find(root(list), ListView.class);
        android.widget.Adapter adapter = TrainJobsTest.listAdapter(list);
        // Both stay -1 until found. The loop keeps the last row whose text contains the bracketed
        // train number.
        int g1 = -1;
        int g7 = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String row = texts(adapter.getView(i, null, rows));
            g1 = row.contains("[G1]") ? i : g1;
            g7 = row.contains("[G7]") ? i : g7;
        }
        // Builds G1's row first and then hands it to getView as convertView for G7. The adapter
        // must rebind the click behaviour per position, or tapping would open G1's detail.
        View reused = adapter.getView(g1, null, rows);
        adapter.getView(g7, reused, rows).performClick();
        TrainScreens.settle();
        assertNull(TrainScreens.nextStarted());
        // The tap must instead show the dialog saying this train's sale is suspended.
        assertTrue(TrainScreens.dialogShows("该车次暂停发售"));
    }

    @Test
    public void aHeldOrderOffersCancelAndPayATicketedOneRefundAndChange() {
        // One order is only booked and the other ticketed, both on the same train and stations, to
        // compare the actions each state offers.
        String held = TrainScreens.bookedOrder("G1", "VNP", "AOH", "O");
        String ticketed = TrainScreens.ticketedOrder("G1", "VNP", "AOH", "O");
        // The held order is reached through the order list, while the ticketed one below is opened
        // directly with the Orderid extra.
        TrainOrderDetailsActivity heldDetail = TrainJobsTest.openOrder(TrainJobsTest.openOrderList(), held);
        assertTrue(texts(root(heldDetail)), showsExactly(heldDetail, "取消") && showsExactly(heldDetail, "支付"));
        assertFalse(showsExactly(heldDetail, "退票"));
        Intent open = new Intent(AppHarness.app(), TrainOrderDetailsActivity.class).putExtra("Orderid", ticketed);
        final TrainOrderDetailsActivity ticketedDetail = Robolectric.buildActivity(TrainOrderDetailsActivity.class, open).setup().get();
        // The action buttons are checked only after the status text "已出票" shows, since they come
        // with the loaded order.
        AppHarness.await("ticketed order shown", () -> shows(ticketedDetail, "已出票"), 10000);
        assertTrue(texts(root(ticketedDetail)), showsExactly(ticketedDetail, "退票") && showsExactly(ticketedDetail, "改签"));
        assertFalse(texts(root(ticketedDetail)), showsExactly(ticketedDetail, "支付"));
    }

    /** Pulling up at the end of the list and leaving at once: the late "all loaded" toast finds no screen. */
    @Test
    public void leavingTheListRightAfterPullingUpDoesNotCrash() {
        // The started intent is taken by hand rather than through followTo, so the test keeps the
        // ActivityController and can drive the lifecycle.
        tap(TrainJobsTest.openQuery(), "查询");
        Intent asked = TrainScreens.nextStarted();
        assertEquals(TrainListActivity.class.getName(), asked.getComponent().getClassName());
        final ActivityController<TrainListActivity> list = Robolectric.buildActivity(TrainListActivity.class, asked).setup();
        AppHarness.await("trains listed", () -> TrainJobsTest.listAdapter(list.get()) != null && TrainJobsTest.listAdapter(list.get()).getCount() > 0, 10000);
        View pull = find(root(list.get()), cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView.class);
        long t = android.os.SystemClock.uptimeMillis();
        // A drag gesture: down at y 1200, then 12 moves of 70 px each up to 1200 − 840 = 360, then
        // up at 360 after 200 ms. That is a pull-up at the list's end.
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 1200, 0));
        for (int i = 1; i <= 12; i++) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 100, 1200 - i * 70, 0));
        }
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 100, 360, 0));
        // The screen is destroyed at once, before the load started by the pull-up answers.
        list.pause().stop().destroy();
        // Advancing 1500 ms lets the delayed work run against the destroyed screen. The test
        // passes if nothing throws.
        AppHarness.advance(1500);
    }

    /** A change order whose first load failed (not there yet) is shown once 重新加载 finds it. */
    @Test
    public void aChangeOrderThatFailedToLoadIsShownOnRetry() {
        // Two ticketed orders are made: the first gives a change number to predict from, and the
        // second is changed only after the failed load.
        TrainScreens.startApp();
        String first = TrainScreens.ticketedOrder("G1", "VNP", "AOH", "O");
        String second = TrainScreens.ticketedOrder("G1", "VNP", "AOH", "O");
        String gqdh = changeOf(first);
        // the stand-in numbers orders in sequence, so the next change gets the following number
        int n = gqdh.length() - 4;
        String next = gqdh.substring(0, n) + String.format("%04d", Integer.parseInt(gqdh.substring(n)) + 1);
        Intent open = new Intent(AppHarness.app(), TrainEndorseOrderDetailsActivity.class).putExtra("Orderid", next);
        // Opens a change order that does not exist yet, so the first load must show "订单不存在".
        final TrainEndorseOrderDetailsActivity gq = Robolectric.buildActivity(TrainEndorseOrderDetailsActivity.class, open).setup().get();
        AppHarness.await("the first load fails", () -> shows(gq, "订单不存在"), 10000);
        // Only now is the change made, and it must receive the predicted number; the retry then
        // finds it.
        assertEquals(next, changeOf(second));
        tap(gq, "重新加载");
        // The retry succeeds only if the screen shows the waiting-for-confirmation status together
        // with the number.
        AppHarness.await("the change order shown: " + texts(root(gq)), () -> shows(gq, "等待确认") && shows(gq, next), 10000);
    }

    /** The change order's screen is re-created (a rotation) with its parts, passengers included. */
    @Test
    public void aChangeOrderSurvivesARotation() {
        TrainScreens.startApp();
        String gqdh = changeOf(TrainScreens.ticketedOrder("G1", "VNP", "AOH", "O"));
        Intent open = new Intent(AppHarness.app(), TrainEndorseOrderDetailsActivity.class).putExtra("Orderid", gqdh);
        org.robolectric.android.controller.ActivityController<TrainEndorseOrderDetailsActivity> gq =
                Robolectric.buildActivity(TrainEndorseOrderDetailsActivity.class, open).setup();
        AppHarness.await("the change order shown", () -> shows(gq.get(), "等待确认"), 10000);
        // recreate rebuilds the activity as a configuration change would. The asserts below read
        // gq.get(), the new instance.
        gq.recreate();
        AppHarness.idleFor(500);
        assertTrue(texts(root(gq.get())), shows(gq.get(), "新座席：") && shows(gq.get(), gqdh));
    }

    /**
     * Reads the first passenger's ticket number (cpbh) from the stored order and asks
     * TRAIN_B2C_trainApplyEndorse to change it to G3 on the shared travel date with seat type M.
     * It returns the gqdh of the answer and fails if the order has no passengers.
     */
    private static String changeOf(String no) {
        String ticket = AppHarness.server().store().order(no).fields().list("passengers").get(0).s("cpbh");
        return AppHarness.server().call("TRAIN_B2C_trainApplyEndorse", "B2C", "<request><hyid>" + TrainScreens.MEMBER
                + "</hyid><ddbh>" + no + "</ddbh><ph>" + ticket + "</ph><cch>G3</cch><cfzd>VNP</cfzd><ddzd>AOH</ddzd><cfrq>"
                + TrainScreens.travelDate() + "</cfrq><zwlx>M</zwlx></request>").get("gqdh").getAsString();
    }

    /**
     * B2G, business travel: the search sends the traveller, seats above the employee's standard
     * are flagged, choosing one warns, and the order form checks the standard again
     * (againStanderdTrainTicket) and shows the breach on the passenger.
     */
    @Test
    public void anEmployeesSeatAboveTheStandardIsFlaggedAndChecked() {
        // Replaces the user logged in by setUp with an employee before the app is driven.
        TrainScreens.returningEmployee();
        tap(TrainJobsTest.openQuery(), "查询");
        final TrainListActivity list = followTo(TrainListActivity.class, 5000);
        AppHarness.await("trains listed", () -> TrainJobsTest.listAdapter(list) != null && TrainJobsTest.listAdapter(list).getCount() > 0, 10000);
        // Reads the request the list sent for TRAIN_B2G_getTrainList, to check that the search
        // carried cllx "1" and the employee's id as cxryid.
        standin.server.Rec sent = AppHarness.server().lastCall("TRAIN_B2G_getTrainList").req;
        assertEquals("1", sent.s("cllx"));
        assertEquals(cn.fenritor.android.index.AppFlow.B2G_ID, sent.s("cxryid"));
        ListView rows = find(root(list), ListView.class);
        // Taps the first train row, which opens that train's detail.
        TrainJobsTest.listAdapter(list).getView(0, null, rows).performClick();
        TrainScreens.settle();
        TrainInfoActivity info = followTo(TrainInfoActivity.class, 5000);
        ListView seats = find(root(info), ListView.class);
        // G1 一等座 (second row) is above the 员工级 standard
        find(TrainJobsTest.listAdapter(info).getView(1, null, seats), cn.fenritor.android.libary.customview.button.SubmitButton.class).performClick();
        TrainScreens.settle();
        // Choosing the seat first raises the dialog titled "违背事项"; answering "预订" goes on to the
        // order form regardless.
        assertTrue(TrainScreens.dialogShows("违背事项"));
        TrainScreens.answerDialog("预订");
        final cn.fenritor.android.train.activity.TrainWriteOrderActivity form = followTo(cn.fenritor.android.train.activity.TrainWriteOrderActivity.class, 5000);
        // The form must call TRAIN_B2G_againStanderdTrainTicket itself, and then show the breach
        // text on the passenger.
        AppHarness.await("the standard checked", () -> AppHarness.answered("TRAIN_B2G_againStanderdTrainTicket"), 10000);
        AppHarness.await("the breach shown", () -> shows(form, "违背:超出席别标准"), 5000);
    }

    /** The form → the 12306 row: the account is saved (an empty one refused) and shown, then removed. */
    @Test
    public void the12306AccountIsSavedAndCanBeRemoved() {
        TrainInfoActivity info = TrainJobsTest.openTrain(TrainJobsTest.search(TrainJobsTest.openQuery()));
        TrainJobsTest.bookSeat(info, 0);
        final TrainWriteOrderActivity form = followTo(TrainWriteOrderActivity.class, 5000);
        AppHarness.await("the form", () -> shows(form, "提交订单"), 5000);
        tap(form, "登录12306账号(未登录)");
        // Taken as a start-for-result, so the account screen's result can be handed back to the
        // form with receiveResult below.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(TrainAdd12306AccountActivity.class.getName(), asked.getComponent().getClassName());
        TrainAdd12306AccountActivity a = Robolectric.buildActivity(TrainAdd12306AccountActivity.class, asked).setup().get();
        // Saving with an empty account must only raise the toast asking for the 12306 account.
        tap(a, "保存");
        assertEquals("请输入12306账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ClearEditText name = (ClearEditText) root(a).findViewById(cn.fenritor.vip.ui.wzdh.R.id.train_add_12306_account_name_cet);
        ClearEditText password = (ClearEditText) root(a).findViewById(cn.fenritor.vip.ui.wzdh.R.id.train_add_12306_account_password_cet);
        name.setText("zs12306");
        password.setText("secret");
        tap(a, "保存");
        assertTrue(a.isFinishing());
        // The default 0 is the opposite of the expected 1, so a missing State extra fails the
        // check.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("State", 0));
        assertEquals("zs12306", SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class).getAccount());
        // Hands the result back by hand, since the two activities were built separately. The
        // form's row must then offer to switch accounts.
        shadowOf(form).receiveResult(asked, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        TrainScreens.settle();
        assertTrue(texts(root(form)), shows(form, "切换账号"));

        tap(form, "切换账号");
        Intent again = shadowOf(form).getNextStartedActivityForResult().intent;
        // The second open carries RegisterState 1, which makes the account screen offer to log
        // out.
        assertEquals(1, again.getIntExtra("RegisterState", 0));
        TrainAdd12306AccountActivity out = Robolectric.buildActivity(TrainAdd12306AccountActivity.class, again).setup().get();
        tap(out, "退出此账号");
        // The default 1 is again the opposite of the expected 0, so only an explicit State 0
        // passes.
        assertEquals(0, shadowOf(out).getResultIntent().getIntExtra("State", 1));
        assertNull(SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class));
        shadowOf(form).receiveResult(again, shadowOf(out).getResultCode(), shadowOf(out).getResultIntent());
        TrainScreens.settle();
        assertTrue(texts(root(form)), shows(form, "登录12306账号(未登录)"));
    }

    /** The form → 添加儿童: the child ticket form refuses a child without a name. */
    @Test
    public void aChildTicketNeedsTheChildsName() {
        TrainJobsTest.bookSeat(TrainJobsTest.openTrain(TrainJobsTest.search(TrainJobsTest.openQuery())), 0);
        final TrainWriteOrderActivity form = followTo(TrainWriteOrderActivity.class, 5000);
        AppHarness.await("the form", () -> shows(form, "提交订单"), 5000);
        // The add-children view is clicked through TrainScreens.click instead of by its text.
        TrainScreens.click(root(form).findViewById(cn.fenritor.vip.ui.wzdh.R.id.addChildren));
        Intent asked = TrainScreens.nextStarted();
        assertEquals(TrainAddChildTicketActivity.class.getName(), asked.getComponent().getClassName());
        TrainAddChildTicketActivity child = Robolectric.buildActivity(TrainAddChildTicketActivity.class, asked).setup().get();
        // Submits the child form with no name filled in; it must show the name toast and stay
        // open.
        TrainScreens.click(root(child).findViewById(cn.fenritor.vip.ui.wzdh.R.id.sub_child));
        assertEquals("请填写儿童姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(child.isFinishing());
    }

    /** Passengers handed on as contacts (insurance, travel block) keep their certificate. */
    @Test
    public void passengersBecomeContactsWithTheirCertificate() {
        TrainPassengerInfo passenger = new TrainPassengerInfo();
        passenger.setCkmc("张三");
        passenger.setZjlx("1");
        passenger.setZjhm("110101199001011234");
        ArrayList<TrainPassengerInfo> passengers = new ArrayList<>();
        passengers.add(passenger);
        // formatTrainPessenger turns the passenger list into contacts. The certificate type and
        // number must land in the first entry of the contact's zjjh list.
        Contact contact = TrainLogic.formatTrainPessenger(passengers).get(0);
        assertEquals("1", contact.getZjjh().get(0).getZjlx());
        assertEquals("110101199001011234", contact.getZjjh().get(0).getZjhm());
    }
}
