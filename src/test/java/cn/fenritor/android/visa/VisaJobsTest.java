/*
 * Robolectric end-to-end runs of the visa jobs, each driven from the home screen through the real
 * screens with AppFlow helpers and the server behind AppHarness. The shared steps find a view by
 * its text, wait for it, and tap it. The tap walks up to the nearest view with a click listener or
 * to its row in an AdapterView, then lets pending work settle, and next waits for the activity
 * that tap started. Jobs on an existing order first create it with direct server calls
 * (bookOnServer, bookB2GOnServer, markPaid, applyRefund), then reach it through the order list.
 * Results between screens built separately are handed back with shadowOf(...).receiveResult.
 */
package cn.fenritor.android.visa;

import static cn.fenritor.android.index.AppFlow.awaitToast;
import static cn.fenritor.android.index.AppFlow.dialog;
import static cn.fenritor.android.index.AppFlow.followTo;
import static cn.fenritor.android.index.AppFlow.fragment;
import static cn.fenritor.android.index.AppFlow.root;
import static cn.fenritor.android.index.AppFlow.settle;
import static cn.fenritor.android.index.AppFlow.shows;
import static cn.fenritor.android.index.AppFlow.texts;
import static cn.fenritor.android.index.AppFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.visa.activity.VisaDistributionActivity;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.activity.VisaReserveSuccessActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.activity.VisaSelectAddressActivity;
import cn.fenritor.android.visa.activity.VisaSelectCountryActivity;
import cn.fenritor.android.visa.adapter.VisaInfoDetailFuwushangAdapter;
import cn.fenritor.android.visa.fragment.VisaListViewFragment;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;

/**
 * One run per visa job, each from the launcher (WelcomeActivity, auto-login of the seed's B2C
 * member zhangsan) through the real screens to the job's result, against the travel service
 * stand-in. Jobs that start from an existing order book it on the stand-in first.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaJobsTest {

    @Before
    public void setUp() {
        // Logs in as the B2C member before every test; the B2G tests switch over afterwards.
        AppFlow.returningB2C();
        // the list's pages are static: a fresh pair for each run, as for a fresh process
        VisaOrderListActivity.normalFragment = new VisaOrderNormalListFragment();
        VisaOrderListActivity.cancelFragment = new VisaOrderCancelListFragment();
    }

    /** Taps the view with this text in the dialog shown last (rows of its list too). */
    static void tapInDialog(String text) {
        AppFlow.dialogTexts();
        // Acts on the first view in the last dialog's window with this text, through click, so
        // rows of a list in the dialog are tapped as items.
        click(withText(dialog().getWindow().getDecorView(), text, true).get(0));
    }

    // ------------------------------------------------------------------ steps shared by the jobs

    /** Taps v, the nearest ancestor that takes taps, or v's row in a list. */
    static void click(View v) {
        // Walks from v up through its parents while each parent is a View, and stops after the
        // root.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // The listener check comes first, so a row with its own listener is clicked directly
            // rather than as a list item. settle then lets the work posted by the click run.
            if (c.hasOnClickListeners()) {
                c.performClick();
                settle();
                return;
            }
            // A direct child of an AdapterView is a row: it gets an item click with its position
            // and id, which reaches the list's item listener.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        // Reached only when no view up the chain has a listener or sits in an AdapterView.
        throw new AssertionError("nothing takes a tap on " + v);
    }

    static void tap(Activity a, String text) {
        // Waits up to 10 s for the text, with the screen's texts in the failure message.
        AppHarness.await("\"" + text + "\" shows: " + texts(a), () -> shows(a, text), 10000);
        // Prefers matches found with the flag true and falls back to those found with false. It
        // takes the first one, so an absent text throws.
        click(withText(root(a), text, true).isEmpty() ? withText(root(a), text, false).get(0) : withText(root(a), text, true).get(0));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> cls) {
        // followTo waits up to 10 s for the started activity. The unchecked cast trusts that it is
        // of cls.
        return (T) followTo(10000, cls);
    }

    /** Home → 签证 (home product menu). */
    static VisaMainActivity openVisa() {
        IndexActivity home = AppFlow.startHome();
        tap(home, "签证");
        VisaMainActivity main = next(VisaMainActivity.class);
        // The hot-country list loads after the screen opens, so its "日本" entry is waited on.
        AppHarness.await("hot countries show: " + texts(main), () -> shows(main, "日本"), 10000);
        return main;
    }

    /** Visa home → search → 日本 → 搜索 → the list of Japanese visas. */
    static VisaListActivity searchJapan() {
        VisaMainActivity main = openVisa();
        // The search bar is clicked by id, since it is reached by layout and not by text.
        click(main.findViewById(R.id.visa_main_search_layout));
        VisaSelectCountryActivity select = next(VisaSelectCountryActivity.class);
        tap(select, "日本");
        VisaScreenActivity screen = next(VisaScreenActivity.class);
        // Waits for the 送签地 field, which shows once the visa types and 领区 have loaded, before
        // searching.
        AppHarness.await("visa types and 领区 load: " + texts(screen), () -> shows(screen, "送签地"), 10000);
        tap(screen, "搜索");
        VisaListActivity list = next(VisaListActivity.class);
        AppHarness.await("visas listed: " + texts(list), () -> shows(list, "日本--个人旅游签证（北京）"), 10000);
        return list;
    }

    /** List → the first product of 日本 个人旅游（北京）→ its detail. */
    static VisaInfoDetailActivity openDetail() {
        VisaListActivity list = searchJapan();
        tap(list, "日本个人旅游签证（北京送签）");
        VisaInfoDetailActivity detail = next(VisaInfoDetailActivity.class);
        AppHarness.await("the detail loads: " + texts(detail), () -> shows(detail, "服务商与套餐") && shows(detail, "办理领区"), 10000);
        return detail;
    }

    /** Books QZJP01 for zhangsan on the stand-in (as the booking screen does). */
    static String bookOnServer(TravelServer server) {
        // Calls VISA_B2C_createOrder with member M100001, product QZJP01, a departure 30 days from
        // today, one applicant and courier delivery, and returns the new order's ddbh.
        return server.call("VISA_B2C_createOrder", "B2C", "<request><hyid>M100001</hyid><qzid>QZJP01</qzid><cfrq>"
                + Util.addDays(Util.today(), 30) + "</cfrq><qzrjh><qzrdx><qzrxm>张三</qzrxm></qzrdx></qzrjh>"
                + "<psdx><psfs>SF</psfs><psdz>北京市东城区1号</psdz></psdx></request>").get("ddbh").getAsString();
    }

    /** Home → 订单 tab → 签证订单. */
    static VisaOrderListActivity openOrders() {
        IndexActivity home = AppFlow.startHome();
        tap(home, "订单");
        View visa = root(home).findViewById(R.id.member_cent_allorders_visa_layout);
        // Fails with the home screen's texts if the orders tab has no visa row.
        assertNotNull("the orders tab has a visa row: " + texts(home), visa);
        click(visa);
        return next(VisaOrderListActivity.class);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void findVisasByCountry() {
        VisaListActivity list = searchJapan();
        // The list keeps the country chosen on the selection screen as countryId.
        assertEquals("JP", list.countryId);
        // "共3条" is the total the list reports for the search.
        assertTrue(texts(list).toString(), shows(list, "日本--商务签证（北京）") && shows(list, "共3条"));
    }

    /** After a pull-up loads a next page, 价格 sorts every loaded group, not only that page. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void priceSortKeepsEveryLoadedPage() throws Exception {
        VisaListActivity list = searchJapan();
        // pages of two groups, so that the three visas take two pages
        java.lang.reflect.Field count = VisaListViewFragment.class.getDeclaredField("count");
        count.setAccessible(true);
        count.setInt(list.listFragment, 2);
        AppHarness.mark();
        AppFlow.pullUp((cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase) list.listFragment.listView);
        AppFlow.awaitOp("VISA_B2C_searchProductList");
        // Counts the groups the adapter holds after the second page has answered; more than one
        // means both pages are loaded.
        int loaded = list.listFragment.listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        assertTrue(loaded > 1);
        click(list.findViewById(R.id.visa_list_price_sort_linear));
        // Sorting by price must keep every loaded group. A sort over the last page alone would
        // leave a smaller count.
        assertEquals(loaded, list.listFragment.listView.getRefreshableView().getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void monthlyDealsOnTheHomeScreen() {
        IndexActivity home = AppFlow.startHome();
        // The monthly deals arrive through VISA_B2C_queryDiscounts, so the adapter is read only
        // after that call answers.
        AppFlow.awaitOp("VISA_B2C_queryDiscounts");
        VisaMainMonthTreatFragment deals = fragment(home, VisaMainMonthTreatFragment.class);
        ListAdapter adapter = ((android.widget.ListView) deals.getView().findViewById(R.id.visamain_monthtreat_listview)).getAdapter();
        assertEquals(3, adapter.getCount());
        // The row is built with a null parent, so click cannot find an AdapterView. It relies on
        // the row's own click listener.
        click(adapter.getView(0, null, null));
        VisaInfoDetailActivity detail = next(VisaInfoDetailActivity.class);
        // The first deal must open the detail of QZJP01, passed as the qzid extra.
        assertEquals("QZJP01", detail.getIntent().getStringExtra("qzid"));
    }

    /** The UK deal's detail: layout passes leave its nested 套餐 and product lists the adapters they got. */
    @Test
    public void layoutPassesKeepTheDetailsNestedLists() {
        IndexActivity home = AppFlow.startHome();
        AppFlow.awaitOp("VISA_B2C_queryDiscounts");
        VisaMainMonthTreatFragment deals = fragment(home, VisaMainMonthTreatFragment.class);
        // Opens the third deal (index 2), whose detail has the nested provider lists.
        click(((android.widget.ListView) deals.getView().findViewById(R.id.visamain_monthtreat_listview)).getAdapter().getView(2, null, null));
        VisaInfoDetailActivity detail = next(VisaInfoDetailActivity.class);
        AppHarness.await("the providers load: " + texts(detail), () -> shows(detail, "英国个人旅游签证（上海送签）"), 10000);
        android.widget.ListView providers = root(detail).findViewById(R.id.visainfodetailpackageinfofragment_listview);
        VisaInfoDetailFuwushangAdapter rows = (VisaInfoDetailFuwushangAdapter) providers.getAdapter();
        java.util.Set<Object> given = new java.util.HashSet<>();
        // Over three passes, each requestLayout is followed by root(detail), and both nested
        // adapters are collected into a set.
        for (int pass = 0; pass < 3; pass++) {
            providers.requestLayout();
            root(detail);
            given.add(rows.adapter);
            given.add(rows.adapter.adapter);
        }
        // Two distinct objects mean every pass kept the same outer and inner adapters. A new pair
        // per pass would give up to six.
        assertEquals("nested adapters given over 3 layout passes", 2, given.size());
    }

    @Test
    public void productDetailMaterialsAndEmail() {
        VisaInfoDetailActivity detail = openDetail();
        assertTrue(texts(detail).toString(), shows(detail, "凤栖签证中心") && shows(detail, "环球签证服务") && shows(detail, "在职人员"));
        AppHarness.mark();
        click(root(detail).findViewById(R.id.topview_layout_store_img));
        // Tapping the favourite icon must call COMM_B2C_collectProduct, whose request carries the
        // product's type and id.
        AppHarness.await("the visa is kept as a favourite", () -> AppHarness.answered("COMM_B2C_collectProduct"), 8000);
        assertEquals("0900", AppHarness.lastAnswer("COMM_B2C_collectProduct").req.s("cplx"));
        assertEquals("QZJP01", AppHarness.lastAnswer("COMM_B2C_collectProduct").req.s("cpid"));
        tap(detail, "发送材料清单到邮箱");
        assertNotNull(dialog());
        ((android.widget.EditText) dialog().findViewById(R.id.visa_sendemil_edit)).setText("zhangsan@example.com");
        click(dialog().findViewById(R.id.visa_sendemil_submitbtn));
        awaitToast("材料已发送，请查收！");
    }

    @Test
    public void bookAVisa() {
        VisaInfoDetailActivity detail = openDetail();
        tap(detail, "立即预订");
        VisaEditOrderinfoActivity edit = next(VisaEditOrderinfoActivity.class);
        // The courier list loads through VISA_B2C_queryExpressInfo. settle lets its answer reach
        // the form before the date is chosen.
        AppHarness.await("couriers load", () -> AppHarness.answered("VISA_B2C_queryExpressInfo"), 10000);
        settle();
        tap(edit, "出发日期");
        // The calendar is not run. Its intent is taken and answered with a date 20 days ahead
        // under CalendarActivity.CHOOSE_DATE.
        Intent calendar = shadowOf(edit).getNextStartedActivity();
        String date = Util.addDays(Util.today(), 20);
        shadowOf(edit).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra(CalendarActivity.CHOOSE_DATE, date));
        tap(edit, "签证配送");
        tapInDialog("顺丰快递");
        Intent addresses = shadowOf(edit).getNextStartedActivity();
        AddressInfo address = new AddressInfo();
        address.setAdd("北京市东城区东长安街1号");
        address.setNm("张三");
        address.setTel("13800000001");
        // The address screen is answered the same way, with result code 100 and an AddressInfo
        // under addressInfo.
        shadowOf(edit).receiveResult(addresses, 100, new Intent().putExtra("addressInfo", address));
        tap(edit, "提交订单");
        VisaReserveSuccessActivity success = next(VisaReserveSuccessActivity.class);
        String ddbh = success.getIntent().getStringExtra("ddbh");
        Store.Order o = AppHarness.server().store().order(ddbh);
        // The stored order must carry the chosen date as cfrq.
        assertEquals(date, o.fields().s("cfrq"));
        assertEquals(419.0, o.amount(), 0.001);     // 399 + 顺丰 20, zhangsan alone
        assertTrue(shows(success, ddbh));
    }

    @Test
    public void listVisaOrders() {
        String ddbh = bookOnServer(AppHarness.server());
        VisaOrderListActivity list = openOrders();
        AppHarness.await("the order is listed: " + texts(list), () -> shows(list, ddbh), 10000);
        // The normal list must show its count label and the order's unpaid status.
        assertTrue(texts(list).toString(), shows(list, "普通列表(") && shows(list, "待支付"));
        tap(list, "退款列表");
        // Switching to the refund list must call VISA_B2C_queryRefundOrders.
        AppHarness.await("refunds asked for", () -> AppHarness.answered("VISA_B2C_queryRefundOrders"), 10000);
    }

    /** 全部订单 → 签证 as a B2G employee: the orders of the whole scope, with 全部订单 chosen on the switch. */
    @Test
    public void b2gAllOrdersListsTheWholeScope() {
        AppFlow.returningB2G();
        VisaOrderListActivity list = openOrders();
        AppHarness.await("the orders asked for", () -> AppHarness.answered("VISA_B2G_queryOrders"), 10000);
        // The B2G list must ask with sxfw "2", and the switch must have its right-hand choice (not
        // the left) checked.
        assertEquals("2", AppHarness.lastAnswer("VISA_B2G_queryOrders").req.s("sxfw"));
        assertFalse(list.topView.isTitleLeftChecked());
    }

    @Test
    public void manageAVisaOrder() {
        String ddbh = bookOnServer(AppHarness.server());
        VisaOrderListActivity list = openOrders();
        tap(list, ddbh);
        VisaOrderDetailActivity detail = next(VisaOrderDetailActivity.class);
        AppHarness.await("the detail loads: " + texts(detail), () -> shows(detail, "待支付") && shows(detail, "取消"), 10000);
        tap(detail, "支付");
        // The payment screen is only peeked: it must be WXPayEntryActivity with SceneType "11".
        // clearStarted then empties the queue so later checks do not see it.
        Intent pay = AppFlow.peekNext();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("11", pay.getStringExtra("SceneType"));
        AppFlow.clearStarted();
        tap(detail, "取消");
        AppFlow.tapInDialog("确定");
        // Cancelling goes through the confirm dialog. The order must then be closed on the server,
        // not only shown as cancelled.
        awaitToast("取消成功");
        AppHarness.await("the order shows cancelled", () -> shows(detail, "已取消"), 10000);
        assertTrue(AppHarness.server().store().order(ddbh).closed());
    }

    /** An order booked with an invoice (the booking screen sends no fppsfs) opens its detail. */
    @Test
    public void openAVisaOrderWithAnInvoice() {
        // Creates an order that asks for an invoice (sfxyfp 1) with an invoice object, so the
        // detail must render it and show the invoice title.
        String ddbh = AppHarness.server().call("VISA_B2C_createOrder", "B2C", "<request><hyid>M100001</hyid><qzid>QZJP01</qzid><cfrq>"
                + Util.addDays(Util.today(), 30) + "</cfrq><qzrjh><qzrdx><qzrxm>张三</qzrxm></qzrdx></qzrjh><psdx><psfs>SF</psfs>"
                + "<psdz>北京市东城区1号</psdz></psdx><sfxyfp>1</sfxyfp><fpdx><fplx>1</fplx><fptt>凤栖科技</fptt><fppsf>0.0</fppsf></fpdx></request>")
                .get("ddbh").getAsString();
        VisaOrderListActivity list = openOrders();
        tap(list, ddbh);
        VisaOrderDetailActivity detail = next(VisaOrderDetailActivity.class);
        AppHarness.await("the detail loads: " + texts(detail), () -> shows(detail, "待支付") && shows(detail, "凤栖科技"), 10000);
    }

    /** The order list → a paid order's detail. */
    static VisaOrderDetailActivity openPaidOrder() {
        // Books and then marks the order paid on the server before opening it, so the detail opens
        // as paid and offers 寄送材料.
        String ddbh = bookOnServer(AppHarness.server());
        AppHarness.server().store().markPaid(ddbh);
        VisaOrderListActivity list = openOrders();
        tap(list, ddbh);
        VisaOrderDetailActivity detail = next(VisaOrderDetailActivity.class);
        AppHarness.await("the detail loads: " + texts(detail), () -> shows(detail, "已支付") && shows(detail, "寄送材料"), 10000);
        return detail;
    }

    @Test
    public void refundAPaidVisaOrder() {
        VisaOrderDetailActivity detail = openPaidOrder();
        tap(detail, "申请退款");
        CommonRefundReasonActivity reason = next(CommonRefundReasonActivity.class);
        AppHarness.await("reasons load: " + texts(reason), () -> shows(reason, "行程取消"), 10000);
        // The reason is clicked directly without settle; the tap below waits for its own text
        // first.
        withText(root(reason), "行程取消", true).get(0).performClick();
        tap(reason, "提交申请");
        AppFlow.awaitOp("VISA_B2C_applyRefund");
        // Hands the reason screen's result back to the detail, which then reloads and shows the
        // order as refunded.
        shadowOf(detail).receiveResult(reason.getIntent(), shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        AppHarness.await("the order shows refunded: " + texts(detail), () -> shows(detail, "已退款"), 10000);
        Store.Order order = AppHarness.server().store().order(detail.ddbh);
        // The order's refund field holds the refund order's number. That refund order's tkyy must
        // be the chosen reason.
        assertEquals("行程取消", AppHarness.server().store().order(order.fields().s("refund")).fields().s("tkyy"));
    }

    @Test
    public void mailTheMaterialsAndConfirmTheVisa() {
        VisaOrderDetailActivity detail = openPaidOrder();
        tap(detail, "寄送材料");
        VisaDistributionActivity mail = next(VisaDistributionActivity.class);
        AppFlow.awaitOp("VISA_B2C_queryExpressInfo");
        click(root(mail).findViewById(R.id.visa_distribution_address_layout));
        VisaSelectAddressActivity addresses = next(VisaSelectAddressActivity.class);
        tap(addresses, "北京市朝阳区建国路88号凤栖大厦5层签证部");
        tap(addresses, "确认");
        // The chosen address is handed back to the mail screen before the courier company and
        // tracking number are typed.
        shadowOf(mail).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        AppFlow.type(mail, R.id.visa_distribution_kdgs_et, "顺丰速运");
        AppFlow.type(mail, R.id.visa_distribution_kddh_et, "SF1234567890");
        tap(mail, "提交");
        awaitToast("寄送信息已提交");
        // The mail screen's result goes back to the detail, which must then show the order in
        // progress with the tracking number.
        shadowOf(detail).receiveResult(mail.getIntent(), shadowOf(mail).getResultCode(), shadowOf(mail).getResultIntent());
        AppHarness.await("the order is in hand: " + texts(detail), () -> shows(detail, "办理中") && shows(detail, "SF1234567890"), 10000);
        tap(detail, "收到签证");
        // Confirming receipt in the dialog must move the order to 已出签.
        AppFlow.tapInDialog("确定");
        AppHarness.await("the visa is received: " + texts(detail), () -> shows(detail, "已出签"), 10000);
    }

    @Test
    public void viewAVisaRefund() {
        TravelServer server = AppHarness.server();
        String ddbh = bookOnServer(server);
        server.store().markPaid(ddbh);
        // The refund is applied for directly on the server, so the refund list has an entry to
        // show.
        String tpdh = server.call("VISA_B2C_applyRefund", "B2C", "<request><hyid>M100001</hyid><ddbh>" + ddbh
                + "</ddbh><tkyy>行程取消</tkyy></request>").get("tpdh").getAsString();
        VisaOrderListActivity list = openOrders();
        tap(list, "退款列表");
        AppHarness.await("the refund is listed: " + texts(list), () -> shows(list, tpdh), 10000);
        tap(list, "退款单号：" + tpdh);
        VisaOrderRefundDetailActivity refund = next(VisaOrderRefundDetailActivity.class);
        AppHarness.await("the refund loads: " + texts(refund), () -> shows(refund, "已退款") && shows(refund, "行程取消"), 10000);
        // The B2C refund detail must offer no approval button.
        assertFalse(shows(refund, "通过"));
    }

    /** A B2G visa order of the employee lisi booked on the stand-in (cllx 1 business, 2 private). */
    static String bookB2GOnServer(TravelServer server, String cllx) {
        // Calls VISA_B2G_createOrder for member E200001 and product QZKR01, with the given cllx, a
        // departure 30 days ahead, one applicant and courier delivery, and returns ddbh.
        return server.call("VISA_B2G_createOrder", "B2G", "<request><hyid>E200001</hyid><qzid>QZKR01</qzid><cllx>" + cllx + "</cllx><cfrq>"
                + Util.addDays(Util.today(), 30) + "</cfrq><qzrjh><qzrdx><qzrxm>李四</qzrxm></qzrdx></qzrjh>"
                + "<psdx><psfs>SF</psfs><psdz>北京市海淀区1号</psdz></psdx></request>").get("ddbh").getAsString();
    }

    @Test
    public void theEmployeeSendsABusinessVisaOrderForApproval() {
        AppFlow.returningB2G();
        String ddbh = bookB2GOnServer(AppHarness.server(), "1");
        VisaOrderListActivity list = openOrders();
        tap(list, ddbh);
        VisaOrderDetailActivity detail = next(VisaOrderDetailActivity.class);
        AppHarness.await("the order may be sent: " + texts(detail), () -> shows(detail, "送审"), 10000);
        // The detail may offer sending for approval but no payment while the order is unapproved.
        assertTrue("no payment before approval", withText(root(detail), "支付", true).isEmpty());
        tap(detail, "送审");
        // Waits for the approver dialog to show with the approver's name among its texts.
        AppHarness.await("the approvers are offered", () -> dialog() != null && dialog().isShowing() && AppFlow.dialogTexts().toString().contains("王五"), 10000);
        AppFlow.tapInDialog("提交审批");
        Store.Order o = AppHarness.server().store().order(ddbh);
        // The server must record spzt "1" with approver E200002 after the submission.
        AppHarness.await("the order waits for the approver", () -> "1".equals(o.fields().s("spzt")), 10000);
        assertEquals("E200002", o.fields().s("spr"));
    }

    @Test
    public void theApproverPassesABusinessVisaOrder() {
        TravelServer server = AppHarness.server();
        String ddbh = bookB2GOnServer(server, "1");
        Store.Order o = server.store().order(ddbh);
        // ApprovalOps.send puts the order in front of the approver directly, without the
        // employee's screens.
        standin.server.ops.ApprovalOps.send(o, server.store().member("E200001"), server.store().member("E200002"), "09001", "韩国签证 李四");
        // Screens.pending is given the approver's login, an id, the pending item's title and the
        // expected screen class, and returns that screen.
        VisaOrderDetailActivity detail = cn.fenritor.android.ticket.Screens.pending("wangwu", "FT0002", "韩国签证 李四", VisaOrderDetailActivity.class);
        AppHarness.await("the order waits: " + texts(detail), () -> shows(detail, "通过"), 10000);
        tap(detail, "通过");
        tapInDialog("确定");
        AppFlow.awaitOp("COMM_B2G_approveOrder");
        // Passing the order through the confirm dialog must call COMM_B2G_approveOrder, and the
        // server's spzt must become "2".
        AppHarness.await("the order is approved", () -> "2".equals(o.fields().s("spzt")), 10000);
    }

    @Test
    public void theApproverApprovesAVisaRefund() {
        TravelServer server = AppHarness.server();
        String ddbh = bookB2GOnServer(server, "2");
        server.store().markPaid(ddbh);
        // The refund is applied for directly on the server, so the approver sees it as a pending
        // item titled 签证退款.
        String tpdh = server.call("VISA_B2G_applyRefund", "B2G", "<request><hyid>E200001</hyid><ddbh>" + ddbh + "</ddbh></request>")
                .get("tpdh").getAsString();
        VisaOrderRefundDetailActivity refund = cn.fenritor.android.ticket.Screens.pending("wangwu", "FT0002", "签证退款", VisaOrderRefundDetailActivity.class);
        AppHarness.await("the refund waits: " + texts(refund), () -> shows(refund, "退单申请中") && shows(refund, "通过"), 10000);
        tap(refund, "通过");
        tapInDialog("确定");
        AppFlow.awaitOp("COMM_B2G_approveOrder");
        // On a timeout, the message shows the server's last approval answer next to the screen's
        // texts.
        AppHarness.await("the refund is approved: " + AppHarness.lastAnswer("COMM_B2G_approveOrder").answer + texts(refund),
                () -> shows(refund, "已退款"), 10000);
        // Once refunded, the screen must no longer offer 不通过.
        assertFalse(texts(refund).toString(), shows(refund, "不通过"));
    }
}
