/*
 * Runs each train job end to end under Robolectric. The app starts as a returning user, the real
 * screens are driven through TrainScreens helpers, and the results are checked against the screens
 * and the server's stored orders. The steps chain: openQuery, then search, then openTrain and
 * bookSeat reach the order form, while openOrderList and openOrder reach an existing order's
 * detail. Jobs about existing orders create them on the server first and then find them in the
 * list adapters by order, change or refund number. Rows are built with the adapter's getView and
 * clicked, so they need not be laid out on screen.
 */
package cn.fenritor.android.train;

import static cn.fenritor.android.train.TrainScreens.answerDialog;
import static cn.fenritor.android.train.TrainScreens.find;
import static cn.fenritor.android.train.TrainScreens.followTo;
import static cn.fenritor.android.train.TrainScreens.root;
import static cn.fenritor.android.train.TrainScreens.settle;
import static cn.fenritor.android.train.TrainScreens.shows;
import static cn.fenritor.android.train.TrainScreens.tap;
import static cn.fenritor.android.train.TrainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.CommonOrderAdapter;
import cn.fenritor.android.train.adapter.b2gadapter.TrainEndoresOrderAdapter;
import cn.fenritor.android.train.adapter.b2gadapter.TrainrefundOrderAdapter;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/**
 * One run per train job, each from the launcher (WelcomeActivity, auto-login of the seed's B2C
 * member) through the real screens to the job's result, against the travel service stand-in.
 * Jobs that start from an existing order get it from the stand-in first (booked earlier).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts as the returning user that TrainScreens
        // prepares.
        TrainScreens.returningUser();
    }

    // ------------------------------------------------------------------ steps shared by the jobs

    /** Home → 火车票 (the home product menu). */
    static TrainQueryActivity openQuery() {
        IndexActivity home = TrainScreens.startApp();
        // The home menu fills in after start-up, so this waits up to 10 seconds for 火车票 before
        // tapping it.
        AppHarness.await("the home menu shows 火车票", () -> shows(home, "火车票"), 10000);
        tap(home, "火车票");
        return followTo(TrainQueryActivity.class, 5000);
    }

    /** Query screen → 查询 → the list of trains (北京 → 上海: the device's city and the last arrival). */
    static TrainListActivity search(TrainQueryActivity query) {
        tap(query, "查询");
        // Waits until the list's adapter has at least one row. The label carries the screen's
        // texts, so a timeout shows what was on screen instead.
        final TrainListActivity list = followTo(TrainListActivity.class, 5000);
        AppHarness.await("trains listed: " + texts(root(list)), () -> listAdapter(list) != null && listAdapter(list).getCount() > 0, 10000);
        return list;
    }

    /** The adapter of the first list of the screen, without the pull-to-refresh header. */
    static Adapter listAdapter(Activity a) {
        // Gives null while the screen has no ListView or its adapter is not yet set. Callers poll
        // on that null.
        ListView list = find(root(a), ListView.class);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        Adapter adapter = list.getAdapter();
        // Unwraps the header adapter, so counts and positions exclude the pull-to-refresh header.
        // With one header, wrapped position 0 is list position 1.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Taps row position of the screen's first list, as its adapter binds it. */
    private static void tapListRow(Activity a, int position) {
        ListView list = find(root(a), ListView.class);
        // Builds a fresh view for the position from the adapter rather than using a visible child,
        // so rows off screen can be tapped too.
        View row = listAdapter(a).getView(position, null, list);
        // A row that carries its own click listener is clicked directly. Otherwise the list's item
        // click runs, with the position shifted past the headers and the raw position passed as
        // the id.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, position + list.getHeaderViewsCount(), position);
        }
        // Lets the click's started screen and pending work run before the caller looks for them.
        settle();
    }

    /** List → its first train → 车次详情 with its seats. */
    static TrainInfoActivity openTrain(TrainListActivity list) {
        tapListRow(list, 0);
        TrainInfoActivity info = followTo(TrainInfoActivity.class, 5000);
        // The seat list loads after the screen opens, so the info screen is returned only once it
        // has rows.
        AppHarness.await("seats shown", () -> listAdapter(info) != null && listAdapter(info).getCount() > 0, 5000);
        return info;
    }

    /** Taps the booking button of seat row position on 车次详情. */
    static void bookSeat(TrainInfoActivity info, int position) {
        ListView seats = find(root(info), ListView.class);
        View row = listAdapter(info).getView(position, null, seats);
        // Clicks the SubmitButton inside the seat row. Position 0 is the first seat row, and
        // changeTicket uses position 1.
        find(row, SubmitButton.class).performClick();
        settle();
    }

    /** Home → 订单 tab → 火车票订单. */
    static TrainOrderListActivity openOrderList() {
        IndexActivity home = TrainScreens.startApp();
        tap(home, "订单");
        View train = root(home).findViewById(R.id.member_cent_allorders_train_layout);
        // The failure message lists the orders tab's texts, in case the train row is missing.
        assertNotNull("the orders tab has a train row: " + texts(root(home)), train);
        TrainScreens.click(train);
        TrainOrderListActivity list = followTo(TrainOrderListActivity.class, 5000);
        settle();
        return list;
    }

    /** Order list → the order's row → its detail. */
    static TrainOrderDetailsActivity openOrder(final TrainOrderListActivity list, String no) {
        // The list fragment's view appears later than the activity, and orderRow gives -1 until
        // the order is bound, so both conditions are polled.
        AppHarness.await("the order " + no + " is listed", () -> list.commonOrderFargment.getView() != null
                && orderRow(list, no) >= 0, 10000);
        ListView lv = find(list.commonOrderFargment.getView(), ListView.class);
        // The cast is safe to make here because the wait above only passes with a header-wrapped
        // adapter.
        CommonOrderAdapter adapter = (CommonOrderAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // The row's own view is clicked, not the ListView's item click.
        adapter.getView(orderRow(list, no), null, lv).performClick();
        final TrainOrderDetailsActivity detail = followTo(TrainOrderDetailsActivity.class, 5000);
        AppHarness.await("the order detail loads", () -> shows(detail, no), 10000);
        return detail;
    }

    /**
     * Finds the first row whose ddbh equals no. Gives -1 when the fragment has no list yet, when
     * its adapter is not header-wrapped, or when no row matches.
     */
    private static int orderRow(TrainOrderListActivity list, String no) {
        ListView lv = find(list.commonOrderFargment.getView(), ListView.class);
        if (lv == null || !(lv.getAdapter() instanceof HeaderViewListAdapter)) {
            return -1;
        }
        CommonOrderAdapter adapter = (CommonOrderAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.list.size(); i++) {
            if (no.equals(adapter.list.get(i).getDdbh())) {
                return i;
            }
        }
        return -1;
    }

    private static Store.Order order(String no) {
        // Reads the stored order, or stored change or refund order, by its number from the
        // AppHarness server.
        return AppHarness.server().store().order(no);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void searchTrains() {
        TrainListActivity list = search(openQuery());
        standin.server.Rec sent = AppHarness.server().lastCall("TRAIN_B2C_getTrainList").req;
        // The date the list request sends in ccrq must be the travel date that TrainScreens uses.
        assertEquals(TrainScreens.travelDate(), sent.s("ccrq"));
        // The number of trains in the reply's ccjh array must equal the list's rows and its 共N趟
        // header. For example, 5 trains must show 共5趟.
        int trains = AppHarness.server().lastCall("TRAIN_B2C_getTrainList").answer.getAsJsonArray("ccjh").size();
        assertEquals(trains, listAdapter(list).getCount());
        assertTrue(texts(root(list)), shows(list, "共" + trains + "趟"));
        assertTrue(texts(root(list)), shows(list, "G1"));
    }

    @Test
    public void trainDetailAndSeat() {
        TrainInfoActivity info = openTrain(search(openQuery()));
        assertTrue(texts(root(info)), shows(info, "G1"));
        tap(info, "经停信息");
        AppHarness.await("stops asked", () -> AppHarness.answered("TRAIN_B2C_getPassStation"), 5000);
        // Gives the stops dialog time to appear after the stops request is answered.
        AppHarness.idleFor(300);
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("经停信息"));
        bookSeat(info, 0);
        assertNotNull("the seat leads to the order form", followTo(TrainWriteOrderActivity.class, 5000));
    }

    @Test
    public void bookTrainTickets() {
        TrainInfoActivity info = openTrain(search(openQuery()));
        bookSeat(info, 0);
        final TrainWriteOrderActivity form = followTo(TrainWriteOrderActivity.class, 5000);
        // The form matches fees and shows 提交订单 only after loading, so both are awaited before the
        // tap.
        AppHarness.await("fees matched", () -> AppHarness.answered("TRAIN_B2C_matchTrainBx"), 5000);
        AppHarness.await("the submit button", () -> shows(form, "提交订单"), 5000);
        tap(form, "提交订单");
        AppHarness.await("order created", () -> AppHarness.answered("TRAIN_B2C_createOrder"), 10000);
        // The new order's number is taken from the first entry of ddjh in the createOrder reply.
        String no = AppHarness.server().lastCall("TRAIN_B2C_createOrder").answer.getAsJsonArray("ddjh").get(0)
                .getAsJsonObject().get("ddbh").getAsString();
        // the form polls the order once a second until it holds seats
        AppHarness.await("order polled", () -> {
            // Each check moves the clock on by 1000 ms so the form's next poll fires. The loop
            // ends once any screen has been started, or after 15 seconds.
            AppHarness.advance(1000);
            return TrainScreens.nextStarted() != null;
        }, 15000);
        TrainOrderDetailsActivity detail = followTo(TrainOrderDetailsActivity.class, 5000);
        AppHarness.await("detail shows the order", () -> shows(detail, no) && shows(detail, "已订座"), 10000);
        // Once the detail shows 已订座, the stored order's state must be "1".
        assertEquals("1", order(no).state());
    }

    @Test
    public void listTrainOrders() {
        // The order is created on the server before the app starts. The arguments are passed to
        // TrainScreens as it takes them.
        String no = TrainScreens.bookedOrder("G1", "VNP", "AOH", "O");
        TrainOrderListActivity list = openOrderList();
        AppHarness.await("the order is listed", () -> list.commonOrderFargment.getView() != null && orderRow(list, no) >= 0, 10000);
        assertTrue(texts(root(list)), shows(list, "普通订单("));
    }

    @Test
    public void cancelAndPayTrainOrder() {
        String no = TrainScreens.bookedOrder("G1", "VNP", "AOH", "O");
        TrainOrderDetailsActivity detail = openOrder(openOrderList(), no);
        tap(detail, "支付");
        // Paying starts the payment screen. The test then keeps using the same detail for the
        // cancel.
        assertNotNull(followTo(WXPayEntryActivity.class, 5000));
        tap(detail, "取消");
        answerDialog("确定");
        // Both the stored state "3" and the 已取消 label must be present before the tip is checked.
        AppHarness.await("cancelled", () -> "3".equals(order(no).state()) && shows(detail, "已取消"), 10000);
        AppHarness.await("the train block shows the order's reason", () -> {
            // The tip view is looked up on each poll, because the detail reloads after the cancel.
            TextView tip = root(detail).findViewById(R.id.tv_common_tip);
            return tip.getVisibility() == View.VISIBLE && "订单已取消".equals(tip.getText().toString());
        }, 10000);
    }

    @Test
    public void refundTicket() {
        // Unlike bookedOrder, this order is already ticketed, so its detail offers 退票 and 改签.
        String no = TrainScreens.ticketedOrder("G1", "VNP", "AOH", "M");
        TrainOrderDetailsActivity detail = openOrder(openOrderList(), no);
        tap(detail, "退票");
        TrainReturnAndEndorseActivity refund = followTo(TrainReturnAndEndorseActivity.class, 5000);
        // Tapping the passenger's name selects the ticket to return before the fees are matched.
        tap(refund, "张三");
        AppHarness.await("refund fees matched", () -> AppHarness.answered("TRAIN_B2C_matchTrainBx"), 5000);
        tap(refund, "申请退票");
        answerDialog("确定");
        final TrainReturnOrderDetailsActivity done = followTo(TrainReturnOrderDetailsActivity.class, 10000);
        AppHarness.await("refund order shown", () -> shows(done, "已完成"), 10000);
        // After the refund, the stored order's first passenger has sfyt "1".
        assertEquals("1", order(no).fields().list("passengers").get(0).s("sfyt"));
    }

    @Test
    public void changeTicket() {
        String no = TrainScreens.ticketedOrder("G80", "WHN", "VNP", "O");
        TrainOrderDetailsActivity detail = openOrder(openOrderList(), no);
        tap(detail, "改签");
        TrainReturnAndEndorseActivity change = followTo(TrainReturnAndEndorseActivity.class, 5000);
        tap(change, "张三");
        // 下一步 leads to a fresh train list for the change. It is awaited here because search() is
        // not the path that opens it.
        tap(change, "下一步");
        TrainListActivity list = followTo(TrainListActivity.class, 5000);
        AppHarness.await("trains listed", () -> listAdapter(list) != null && listAdapter(list).getCount() > 0, 10000);
        TrainInfoActivity info = openTrain(list);
        // Position 1 picks the second seat row of the new train.
        bookSeat(info, 1);
        TrainEndorseCheckActivity check = followTo(TrainEndorseCheckActivity.class, 5000);
        ((EditText) root(check).findViewById(R.id.act_train_endorse_check_endorse_reason_layout)).setText("行程提前");
        AppHarness.await("change fees", () -> shows(check, "申请改签"), 5000);
        tap(check, "申请改签");
        // The first 确定 confirms the application. The second answers the dialog shown once
        // trainApplyEndorse has been answered.
        answerDialog("确定");
        AppHarness.await("change applied", () -> AppHarness.answered("TRAIN_B2C_trainApplyEndorse"), 10000);
        answerDialog("确定");
        final TrainEndorseOrderDetailsActivity gq = followTo(TrainEndorseOrderDetailsActivity.class, 5000);
        AppHarness.await("change order shown", () -> shows(gq, "等待确认"), 10000);
    }

    @Test
    public void manageChangeOrder() {
        String no = TrainScreens.ticketedOrder("G1", "VNP", "AOH", "O");
        String ticket = order(no).fields().list("passengers").get(0).s("cpbh");
        // Applies a change to G3 straight on the server, with the member, order number and ticket
        // number in the XML request. The change number comes back in gqdh.
        String gqdh = AppHarness.server().call("TRAIN_B2C_trainApplyEndorse", "B2C", "<request><hyid>" + TrainScreens.MEMBER
                + "</hyid><ddbh>" + no + "</ddbh><ph>" + ticket + "</ph><cch>G3</cch><cfzd>VNP</cfzd><ddzd>AOH</ddzd><cfrq>"
                + TrainScreens.travelDate() + "</cfrq><zwlx>M</zwlx></request>").get("gqdh").getAsString();
        TrainOrderListActivity list = openOrderList();
        tap(list, "改签订单");
        // Each link of the chain may still be missing while the change tab loads: the fragment
        // view, its list, the adapter and at least one row.
        AppHarness.await("change orders listed", () -> list.endoresOrderFragment.getView() != null
                && find(list.endoresOrderFragment.getView(), ListView.class) != null
                && find(list.endoresOrderFragment.getView(), ListView.class).getAdapter() != null
                && ((TrainEndoresOrderAdapter) ((HeaderViewListAdapter) find(list.endoresOrderFragment.getView(), ListView.class).getAdapter()).getWrappedAdapter()).getCount() > 0, 10000);
        ListView lv = find(list.endoresOrderFragment.getView(), ListView.class);
        TrainEndoresOrderAdapter adapter = (TrainEndoresOrderAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // Picks the row whose gqdh matches, keeping the last match. It stays at 0 when none
        // matches.
        int row = 0;
        for (int i = 0; i < adapter.list.size(); i++) {
            if (gqdh.equals(adapter.list.get(i).getGqdh())) {
                row = i;
            }
        }
        // The list position is shifted past the header rows, as in tapListRow.
        lv.performItemClick(adapter.getView(row, null, lv), row + lv.getHeaderViewsCount(), row);
        final TrainEndorseOrderDetailsActivity gq = followTo(TrainEndorseOrderDetailsActivity.class, 5000);
        AppHarness.await("change order shown", () -> shows(gq, "等待确认"), 10000);
        tap(gq, "确定改签");
        answerDialog("确定");
        AppHarness.await("confirmed, to pay", () -> shows(gq, "已确认待支付") && shows(gq, "支付"), 10000);
        // After confirming, the change order's stored state must be "1B".
        assertEquals("1B", order(gqdh).state());
    }

    @Test
    public void viewRefundOrder() {
        String no = TrainScreens.ticketedOrder("G4", "AOH", "VNP", "O");
        String ticket = order(no).fields().list("passengers").get(0).s("cpbh");
        // Applies a refund of the ticket straight on the server and keeps the refund number from
        // tpdh.
        String tpdh = AppHarness.server().call("TRAIN_B2C_trainApplyRefund", "B2C", "<request><hyid>" + TrainScreens.MEMBER
                + "</hyid><ddbh>" + no + "</ddbh><ph>" + ticket + "</ph></request>").get("tpdh").getAsString();
        TrainOrderListActivity list = openOrderList();
        tap(list, "退票订单");
        AppHarness.await("refund orders listed", () -> list.refundOrderFragment.getView() != null
                && find(list.refundOrderFragment.getView(), ListView.class) != null
                && find(list.refundOrderFragment.getView(), ListView.class).getAdapter() != null
                && ((HeaderViewListAdapter) find(list.refundOrderFragment.getView(), ListView.class).getAdapter()).getWrappedAdapter().getCount() > 0, 10000);
        ListView lv = find(list.refundOrderFragment.getView(), ListView.class);
        TrainrefundOrderAdapter adapter = (TrainrefundOrderAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        int row = 0;
        for (int i = 0; i < adapter.list.size(); i++) {
            if (tpdh.equals(adapter.list.get(i).getTpdh())) {
                row = i;
            }
        }
        lv.performItemClick(adapter.getView(row, null, lv), row + lv.getHeaderViewsCount(), row);
        final TrainReturnOrderDetailsActivity detail = followTo(TrainReturnOrderDetailsActivity.class, 5000);
        AppHarness.await("refund order shown", () -> shows(detail, tpdh) && shows(detail, "已完成"), 10000);
    }

    /** A refund order whose first load failed is shown by 重新加载, and a later reload refreshes it. */
    @Test
    public void aRefundOrderLoadsAfterAFailedFirstLoad() throws Exception {
        String no = TrainScreens.ticketedOrder("G4", "AOH", "VNP", "O");
        String ticket = order(no).fields().list("passengers").get(0).s("cpbh");
        String tpdh = AppHarness.server().call("TRAIN_B2C_trainApplyRefund", "B2C", "<request><hyid>" + TrainScreens.MEMBER
                + "</hyid><ddbh>" + no + "</ddbh><ph>" + ticket + "</ph></request>").get("tpdh").getAsString();
        TrainScreens.startApp();
        // Prefixing the number with X makes the first load ask for a refund order the server does
        // not have, so the screen shows 订单不存在.
        android.content.Intent open = new android.content.Intent(AppHarness.app(), TrainReturnOrderDetailsActivity.class).putExtra("Orderid", "X" + tpdh);
        // Builds and fully sets up the screen directly with that intent, instead of reaching it
        // through the order list.
        final TrainReturnOrderDetailsActivity detail = org.robolectric.Robolectric.buildActivity(TrainReturnOrderDetailsActivity.class, open).setup().get();
        AppHarness.await("the failure shown", () -> shows(detail, "订单不存在"), 10000);
        // the next load asks for the real order, as if the service had answered the first time
        java.lang.reflect.Field orderId = TrainReturnOrderDetailsActivity.class.getDeclaredField("orderId");
        orderId.setAccessible(true);
        orderId.set(detail, tpdh);
        tap(detail, "重新加载");
        AppHarness.await("refund order shown", () -> shows(detail, tpdh) && shows(detail, "已完成"), 10000);
        // A second load after a successful one must leave the number and 已完成 on screen.
        AppHarness.mark();
        detail.reuqest();
        AppFlow.awaitOp("TRAIN_B2C_getTrainRefundOrderDetail");
        assertTrue(texts(root(detail)), shows(detail, tpdh) && shows(detail, "已完成"));
    }

    @Test
    public void sortAndScreenTrains() {
        final TrainListActivity list = search(openQuery());
        // 价格: the shown trains, cheapest first
        TrainScreens.click(root(list).findViewById(R.id.ll_trainPrice));
        // The shown trains are read from the app's train cache. Each adjacent pair must be in
        // non-decreasing pxjg order, parsed as doubles.
        java.util.List<cn.fenritor.android.train.entity.b2bentity.TrainCcdx> shown = cn.fenritor.android.cache.traincache.CacheTrainB2GData.getInstance().getResponse().getCcjh();
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(Double.parseDouble(shown.get(i - 1).getPxjg()) <= Double.parseDouble(shown.get(i).getPxjg()));
        }
        // 筛选 → 仅显示可订 → 确定: only the trains with tickets left
        TrainScreens.click(root(list).findViewById(R.id.ll_trainSelect));
        // The filter screen is started for a result, so the test takes its intent and builds that
        // screen itself.
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(cn.fenritor.android.train.activity.TrainScreenActivity.class.getName(), asked.getComponent().getClassName());
        Activity screen = org.robolectric.Robolectric.buildActivity(cn.fenritor.android.train.activity.TrainScreenActivity.class, asked).setup().get();
        // Turns on the only-bookable option. 确定 must then finish the filter screen with its
        // result.
        TrainScreens.click(root(screen).findViewById(R.id.onlylooksetout));
        tap(screen, "确定");
        assertTrue(screen.isFinishing());
        // Hands the filter screen's result code and intent back to the list, as the system would
        // on return.
        org.robolectric.Shadows.shadowOf(list).receiveResult(asked, org.robolectric.Shadows.shadowOf(screen).getResultCode(),
                org.robolectric.Shadows.shadowOf(screen).getResultIntent());
        settle();
        // Counts the bookable trains with the app's own getHaveTicket on a copy of the cached
        // list. The header must then show that count, and the cache must have its only-bookable
        // flag set.
        int bookable = new cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData().getHaveTicket(
                new java.util.ArrayList<cn.fenritor.android.train.entity.b2bentity.TrainCcdx>(shown)).size();
        assertTrue(cn.fenritor.android.cache.traincache.CacheTrainB2GData.getInstance().isOnlyCanBuy());
        assertTrue(texts(root(list)), shows(list, "共" + bookable + "趟"));
    }
}
