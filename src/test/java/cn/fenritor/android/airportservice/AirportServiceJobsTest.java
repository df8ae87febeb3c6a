/*
 * Drives each airport-service job through the app's screens under Robolectric, against the server
 * reached by AppHarness.server(), and checks both the UI text and the orders the server stores.
 * openEdit and book walk from the home menu to the order form and submit it, openList reaches the
 * order list from the 订单 tab, and order creates orders by calling the server directly. Where a
 * test waits for a server call, AppHarness.mark is set just before the action that sends the call,
 * and AppFlow.awaitOp then names that operation.
 */
package cn.fenritor.android.airportservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.airportservice.activity.AirportServiceChooseReasonActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderEditActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceProductListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.fragment.IndexProductMenuFragment;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.Store;
import standin.server.Util;

/**
 * One run per airport-service job, from the launcher as the seed's B2C member 张三.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportServiceJobsTest {

    /**
     * Returns the first order of the given type in the store's listing; the tests take this to be
     * the order they just made.
     */
    static Store.Order lastOrder(String type) {
        return AppHarness.server().store().orders(o -> type.equals(o.type)).get(0);
    }

    /** 张三 books 贵宾休息室 at 首都机场 for today from the home menu's 机场服务: the order detail. */
    static AirportServiceOrderDetailsActivity book() {
        // Tapping the take-off time field and confirming its dialog fills the value that
        // theTakeOffTimeIsRequired shows submission needs; bookAnAirportService later finds
        // today's date at the start of sysj.
        AirportServiceOrderEditActivity edit = openEdit();
        AppFlow.tap(edit, R.id.airport_service_order_info_fragment_flight_time_tv);
        AppFlow.tapInDialog("确定");
        AppHarness.mark();
        AppFlow.tapText(edit, "提交订单");
        AppFlow.awaitOp("AIRSER_B2C_createOrder");
        return (AirportServiceOrderDetailsActivity) AppFlow.followTo(8000, AirportServiceOrderDetailsActivity.class);
    }

    /** Home menu 机场服务 → 首都机场 → 贵宾休息室: the order form. */
    static AirportServiceOrderEditActivity openEdit() {
        // Signs in before the home screen starts; openList does not do this itself and depends on
        // it having happened here or in filterOrdersByState.
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        IndexProductMenuFragment menu = AppFlow.fragment(home, IndexProductMenuFragment.class);
        // refreshMenu followed by settle fills the product menu so that its 机场服务 entry exists to
        // tap; clearStarted comes before the navigating tap so that followTo looks only at what
        // that tap started.
        menu.refreshMenu();
        AppFlow.settle();
        AppFlow.clearStarted();
        AppFlow.tapText(menu, "机场服务");
        Activity products = AppFlow.followTo(8000, AirportServiceProductListActivity.class);
        // Tapping 机场 starts a chooser for a result; instead of driving that chooser, the test
        // takes the request and answers it with result code 100 and an HzlBen under the extra
        // hzldx that names PEK, 首都机场 and 北京.
        AppFlow.tapText(products, "机场");
        ShadowActivity.IntentForResult asked = shadowOf(products).getNextStartedActivityForResult();
        HzlBen pek = new HzlBen();
        pek.setZdbh("PEK");
        pek.setZdmc("首都机场");
        pek.setZdcs("北京");
        // Receiving the airport is what sends AIRSER_B2C_getAirSerProduct, so the mark goes before
        // receiveResult.
        AppHarness.mark();
        shadowOf(products).receiveResult(asked.intent, 100, new Intent().putExtra("hzldx", pek));
        AppFlow.awaitOp("AIRSER_B2C_getAirSerProduct");
        AppFlow.show(products, "airport_services");
        ListView list = AppFlow.view(products, R.id.airport_service_product_list_listview);
        // getView builds row 0 from the adapter to have a view for performItemClick; position 0 is
        // the first product, which bookAnAirportService expects to be 贵宾休息室.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        AirportServiceOrderEditActivity edit = (AirportServiceOrderEditActivity) AppFlow.followTo(8000, AirportServiceOrderEditActivity.class);
        AppFlow.show(edit, "airport_service_edit");
        return edit;
    }

    @Test
    public void bookAnAirportService() {
        AirportServiceOrderDetailsActivity detail = book();
        Store.Order o = lastOrder("airser");
        // The detail fills in after the screen opens, so the test waits for the new order's number
        // before checking the stored fields.
        AppHarness.await("the order", () -> AppFlow.shows(detail, o.no), 8000);
        AppFlow.show(detail, "airport_service_detail");
        assertEquals("贵宾休息室", o.fields().r("product").s("cpmc"));
        assertEquals(200.0, o.amount(), 0.001);
        assertTrue(o.fields().s("sysj").startsWith(Util.today()));
        AppFlow.tapText(detail, "支付");
        // Tapping 支付 must open WXPayEntryActivity; the test ends once that screen is reached.
        assertNotNull(AppFlow.followTo(8000, WXPayEntryActivity.class));
    }

    @Test
    public void cancelAnUnpaidOrder() {
        AirportServiceOrderDetailsActivity detail = book();
        Store.Order o = lastOrder("airser");
        // The 取消 action appears only once the detail has loaded, hence the wait; confirming the
        // dialog sends AIRSER_B2C_cancelOrder.
        AppHarness.await("actions", () -> AppFlow.shows(detail, "取消"), 8000);
        AppFlow.tapText(detail, "取消");
        AppHarness.mark();
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("AIRSER_B2C_cancelOrder");
        // The store holds a cancelled order as state "5"; the screen's 已取消 text may come later, so
        // it is awaited separately.
        assertEquals("5", o.state());
        AppHarness.await("cancelled", () -> AppFlow.shows(detail, "已取消"), 8000);
    }

    @Test
    public void refundAPaidOrderAndViewTheRefund() {
        AirportServiceOrderDetailsActivity detail = book();
        Store.Order o = lastOrder("airser");
        // markPaid changes only the server's copy, so refreshView is needed for the detail to
        // reload and offer 退款.
        AppHarness.server().store().markPaid(o.no);
        detail.refreshView();
        AppHarness.await("refund offered", () -> AppFlow.shows(detail, "退款"), 8000);
        AppFlow.tapText(detail, "退款");
        Activity reason = AppFlow.followTo(8000, AirportServiceChooseReasonActivity.class);
        AppHarness.await("reasons", () -> AppFlow.shows(reason, "航班变动"), 8000);
        AppFlow.text(reason, "航班变动").performClick();
        AppFlow.tapText(reason, "提交退款申请");
        Activity refund = AppFlow.followTo(8000, AirportServiceReturnOrderDetailsActivity.class);
        Store.Order r = lastOrder("airser-refund");
        AppHarness.await("the refund", () -> AppFlow.shows(refund, r.no), 8000);
        AppFlow.show(refund, "airport_service_refund");
        assertTrue(AppFlow.texts(refund).toString(), AppFlow.shows(refund, "退款原因：航班变动"));
        // Worked figure: the 200.0 booking less a 20% fee on the service day, 200 − 40, gives a
        // refund of 160.0.
        assertEquals("service day: 20% fee", 160.0, r.amount(), 0.001);
        assertEquals("5", o.state());
    }

    @Test
    public void listOrdersAndOpenOne() {
        AirportServiceOrderDetailsActivity detail = book();
        Store.Order o = lastOrder("airser");
        // openList does not sign in again; it reuses the session that book set up.
        AirportServiceOrderListActivity list = openList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "首都机场出发层贵宾厅"), 8000);
        AppFlow.show(list, "airport_service_orders");
        AppFlow.tapText(list, "首都机场出发层贵宾厅");
        AirportServiceOrderDetailsActivity opened = (AirportServiceOrderDetailsActivity) AppFlow.followTo(8000, AirportServiceOrderDetailsActivity.class);
        AppHarness.await("the order", () -> AppFlow.shows(opened, "订单号：" + o.no), 8000);
        assertTrue(detail != opened);
    }

    /** The form is not sent without the flight's take-off time. */
    @Test
    public void theTakeOffTimeIsRequired() {
        AirportServiceOrderEditActivity edit = openEdit();
        // With clearStarted and mark set before the tap, the two nulls below show that no
        // createOrder call was answered and no screen was started.
        AppFlow.clearStarted();
        AppHarness.mark();
        AppFlow.tapText(edit, "提交订单");
        AppFlow.awaitToast("请选择起飞时间");
        assertNull(AppHarness.lastAnswer("AIRSER_B2C_createOrder"));
        assertNull(AppFlow.nextClass());
    }

    /** A paid order: 服务完成 → 确定 marks it used. */
    @Test
    public void confirmTheServiceWasUsed() {
        AirportServiceOrderDetailsActivity detail = book();
        Store.Order o = lastOrder("airser");
        AppHarness.server().store().markPaid(o.no);
        detail.refreshView();
        // 服务完成 appears only once the order is paid and reloaded; confirming sends
        // AIRSER_B2C_confirmServiceFinish, after which the store holds state "4".
        AppHarness.await("服务完成 offered", () -> AppFlow.shows(detail, "服务完成"), 8000);
        AppFlow.tapText(detail, "服务完成");
        AppHarness.mark();
        AppFlow.tapInDialog("确定");
        AppFlow.awaitOp("AIRSER_B2C_confirmServiceFinish");
        assertEquals("4", o.state());
        AppHarness.await("done", () -> AppFlow.shows(detail, "已完成"), 8000);
    }

    /** An order of 张三 made straight at the stand-in (as on an earlier visit). */
    static String order(boolean paid) {
        // Calls the server without the UI: the hcid of the first product at PEK is read from cpjh
        // and then placed into a createOrder XML request whose passenger element is named with the
        // full class name of AirportServicePassengerInfo.
        String hcid = AppHarness.server().call("AIRSER_B2C_getAirSerProduct", "B2C", "<request><jcbm>PEK</jcbm></request>")
                .getAsJsonArray("cpjh").get(0).getAsJsonObject().get("hcid").getAsString();
        // sysj here is a bare time, 10:30, unlike the dated value that book's form sends.
        String ddbh = AppHarness.server().call("AIRSER_B2C_createOrder", "B2C", "<request><hyid>M100001</hyid><hcid>" + hcid
                + "</hcid><sysj>10:30</sysj><lxr>张三</lxr><lxrsj>13800000001</lxrsj><khjh><cn.fenritor.android.airportservice.entity."
                + "AirportServicePassengerInfo><khxm>张三</khxm><khdh>13800000001</khdh></cn.fenritor.android.airportservice.entity."
                + "AirportServicePassengerInfo></khjh></request>").get("ddbh").getAsString();
        // Only an order made with paid set to true is marked paid, which gives filterOrdersByState
        // one paid and one unpaid order.
        if (paid) {
            AppHarness.server().store().markPaid(ddbh);
        }
        return ddbh;
    }

    /** 筛选 on the list (OrderListScreenActivity, TYPE 18): 已支付 lists the paid order only. */
    @Test
    public void filterOrdersByState() {
        // Signing in comes first because openList does not set up a session itself.
        AppFlow.returningB2C();
        String open = order(false);
        String paid = order(true);
        AirportServiceOrderListActivity list = openList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "待支付"), 8000);
        AppFlow.tapText(list, "筛选");
        // 筛选 starts a screen for a result; the test checks that it asks for TYPE 18, starts that
        // screen from the same intent, and later hands its result code and intent back to the list
        // by hand.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(18, asked.intent.getIntExtra("TYPE", 0));
        AppFlow.clearStarted();
        Activity screen = AppFlow.start(asked.intent);
        AppFlow.tapText(screen, "全部");
        // 全部 opens a dialog of states, and picking 已支付 there must turn into ddzt "2" in the next
        // AIRSER_B2C_getOrderList request, as asserted below.
        chooseInDialog("已支付");
        AppFlow.tapText(screen, "确定");
        AppHarness.mark();
        shadowOf(list).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppFlow.awaitOp("AIRSER_B2C_getOrderList");
        assertEquals("2", AppHarness.lastAnswer("AIRSER_B2C_getOrderList").req.s("ddzt"));
        String rows = AppHarness.lastAnswer("AIRSER_B2C_getOrderList").answer.toString();
        // The server's answer must contain the paid order's number and not the unpaid one's; the
        // final wait checks the same on screen.
        assertTrue(rows, rows.contains(paid) && !rows.contains(open));
        AppHarness.await("the paid order only", () -> AppFlow.shows(list, "已支付") && !AppFlow.shows(list, "待支付"), 8000);
    }

    /** Taps the row with this text in the list of the dialog shown last. */
    static void chooseInDialog(String text) {
        AppFlow.dialogTexts();   // lays the dialog out: its list makes its rows
        View root = AppFlow.dialog().getWindow().getDecorView();
        // Takes the first view that shows the text; get(0) fails when the dialog has no such view.
        View v = AppFlow.withText(root, text, true).get(0);
        // Walks up through View parents until it reaches one that sits directly in an AdapterView,
        // which is the row; the walk stops at the root, whose parent is not a View, and then the
        // AssertionError below lists the dialog's texts.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                // performItemClick with the row's position and its adapter id fires the list's
                // item listener the way a user tap would.
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                AppFlow.settle();
                return;
            }
        }
        throw new AssertionError("no list row \"" + text + "\" in the dialog: " + AppFlow.dialogTexts());
    }

    /** 订单 tab → 机场服务订单. */
    static AirportServiceOrderListActivity openList() {
        // startHome does not sign in, so callers must have done so first, as openEdit and
        // filterOrdersByState do through returningB2C.
        IndexActivity home = AppFlow.startHome();
        AppFlow.tap(home, R.id.index_bottom_menu_order_layout);
        MemberCentAllOrderFragment orders = AppFlow.fragment(home, MemberCentAllOrderFragment.class);
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(orders, R.id.member_cent_allorders_flightservice_layout));
        return (AirportServiceOrderListActivity) AppFlow.followTo(8000, AirportServiceOrderListActivity.class);
    }
}
