/*
 * Drives each tour task end to end through the app's activities under Robolectric with native
 * graphics. Static helpers open the travel home, a tour's detail, a booking and the order list,
 * and each test chains them from Screens.home. The tests then check what the screens show, what
 * the server store holds and what the recorded requests carried. Screens.next takes the activity
 * started by the previous tap, so each helper has to run right after the tap that opens its
 * screen. TravelRulesTest reuses openTravel, openTour, openOrders and BEIJING.
 */
package cn.fenritor.android.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.ticket.Screens;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelBookSuccessActivity;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.activity.TravelCommentListActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.activity.TravelOrderScreenActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Store;

/**
 * One run per tour job, each from the launcher through the real screens against the travel
 * service stand-in (seed: stubs/server/data/travel.json; the travel home's departure city is 武汉).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelJobsTest {
    /**
     * Name of the seeded tour that most tests open. It is tapped and awaited as on-screen text, so
     * it must match the shown name character for character.
     */
    static final String BEIJING = "北京+古北水镇5日跟团游";

    /** Home → 旅游: the travel home with its menu and hot deals. */
    static TravelQuerySearchActivity openTravel(IndexActivity home) {
        Screens.tap(home, "旅游");
        TravelQuerySearchActivity travel = Screens.next(home, TravelQuerySearchActivity.class);
        // Waiting for both the menu entry and a hot-deal tour means the menu and the loaded deal
        // list are both on screen before callers tap either one.
        Screens.await(travel, "跟团游");
        Screens.await(travel, BEIJING);
        AppFlow.show(travel, "travel_home");
        return travel;
    }

    /** Travel home → 跟团游 → a tour: its detail. */
    static TravelAttractionsDetailsActivity openTour(TravelQuerySearchActivity travel, String name) {
        Screens.tap(travel, "跟团游");
        TravelProductListActivity list = Screens.next(travel, TravelProductListActivity.class);
        Screens.tap(list, name);
        TravelAttractionsDetailsActivity detail = Screens.next(list, TravelAttractionsDetailsActivity.class);
        // Returns only once 第1天 is shown, so callers get a detail whose itinerary has loaded.
        Screens.await(detail, "第1天");
        return detail;
    }

    /** Detail → 立即预订 → first departure → 提交订单: the booking result. */
    static TravelBookSuccessActivity book(TravelAttractionsDetailsActivity detail) {
        Screens.tap(detail, "立即预订");
        TravelOrderEditActivity edit = Screens.next(detail, TravelOrderEditActivity.class);
        // Picks the first departure by clicking the first child of the date list. Without this
        // click, submitting stops with a toast, as TravelRulesTest.bookingNeedsADeparture checks.
        Screens.click(((android.view.ViewGroup) edit.findViewById(R.id.travel_choose_date_list_lly)).getChildAt(0));
        AppFlow.show(edit, "tour_order_edit");
        Screens.tap(edit, "提交订单");
        TravelBookSuccessActivity success = Screens.next(edit, TravelBookSuccessActivity.class);
        // 待支付 on the result screen shows that the order was created unpaid.
        Screens.await(success, "待支付");
        return success;
    }

    /**
     * Filters the server store's orders by type and takes the first match, which the tests treat
     * as the order they just made. If there is no match, the get(0) call fails the test.
     */
    static Store.Order lastOrder(String type) {
        return AppHarness.server().store().orders(o -> type.equals(o.type)).get(0);
    }

    /**
     * Opens the travel order list from the home's 订单 tab. Waiting for 普通订单 makes sure the list's
     * tabs are up before callers switch tabs or tap an order number.
     */
    static TravelOrderListActivity openOrders(IndexActivity home) {
        Screens.tap(home, "订单");
        Screens.tap(home, "旅游订单");
        TravelOrderListActivity list = Screens.next(home, TravelOrderListActivity.class);
        Screens.await(list, "普通订单");
        return list;
    }

    @Test
    public void browseToursByKindAndKeyword() {
        TravelQuerySearchActivity travel = openTravel(Screens.home(false));
        assertEquals("10458", AppHarness.lastAnswer("TRAVEL_B2C_getSpecialTripProductList").req.s("cfcs"));
        TravelAttractionsDetailsActivity detail = openTour(travel, BEIJING);
        AppFlow.show(detail, "tour_detail");
        ((EditText) AppFlow.view(travel, R.id.travel_search_keyword_edit)).setText("三亚");
        // Typing the keyword must update the destination line, which has two spaces after 目的地,
        // before 搜索 is tapped.
        Screens.await(travel, "目的地  三亚");
        Screens.tap(travel, "搜索");
        TravelProductListActivity found = Screens.next(travel, TravelProductListActivity.class);
        Screens.await(found, "三亚海岛6日自由行");
        assertEquals("三亚", AppHarness.lastAnswer("TRAVEL_B2C_getTripProductList").req.s("gjz"));
    }

    @Test
    public void bookTourThenPay() {
        // Books the Beijing tour from the member home. It checks the stored order's line number
        // XL0001 and its amount of 2980, then checks that 去支付 opens the payment entry screen with
        // SceneType 9.
        TravelBookSuccessActivity success = book(openTour(openTravel(Screens.home(false)), BEIJING));
        Store.Order o = lastOrder("travel");
        assertEquals("XL0001", o.fields().s("xlbh"));
        assertEquals(2980, o.amount(), 0.001);
        AppFlow.show(success, "tour_booked");
        Screens.tap(success, "去支付");
        WXPayEntryActivity pay = Screens.next(success, WXPayEntryActivity.class);
        assertEquals("9", pay.getIntent().getExtras().getString("SceneType"));
    }

    @Test
    public void businessTripTourIsSentForApproval() {
        // Starts from Screens.home(true), the home this test uses for a business trip. The stored
        // order must carry cllx 1 and show no pay button until it is sent for approval.
        TravelAttractionsDetailsActivity detail = openTour(openTravel(Screens.home(true)), BEIJING);
        Screens.tap(detail, "立即预订");
        TravelOrderEditActivity edit = Screens.next(detail, TravelOrderEditActivity.class);
        Screens.click(((android.view.ViewGroup) edit.findViewById(R.id.travel_choose_date_list_lly)).getChildAt(0));
        Screens.tap(edit, "提交订单");
        TravelBookSuccessActivity success = Screens.next(edit, TravelBookSuccessActivity.class);
        Store.Order o = lastOrder("travel");
        assertEquals("1", o.fields().s("cllx"));
        assertTrue("no pay button before approval", AppFlow.withText(AppFlow.root(success), "去支付", true).isEmpty());
        Screens.tap(success, "送审");
        // Waits up to the 8000 limit for a showing dialog that lists the approvers. 提交审批 must then
        // set spzt to 1 and spr to E200002 on the stored order.
        AppHarness.await("the approvers are offered", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing() && AppFlow.dialogTexts().toString().contains("王五"), 8000);
        AppFlow.tapInDialog("提交审批");
        // o is polled by re-reading its fields on each check, so the await sees the server's
        // change to this order object.
        AppHarness.await("the order waits for the approver", () -> "1".equals(o.fields().s("spzt")), 8000);
        assertEquals("E200002", o.fields().s("spr"));
    }

    @Test
    public void hotDealsOnTheTravelHome() {
        TravelQuerySearchActivity travel = openTravel(Screens.home(false));
        assertTrue(AppFlow.shows(travel, "三亚海岛6日自由行"));
        Screens.tap(travel, "三亚海岛6日自由行");
        TravelAttractionsDetailsActivity detail = Screens.next(travel, TravelAttractionsDetailsActivity.class);
        Screens.await(detail, "亚龙湾");
    }

    @Test
    public void manageTourOrderCancelAndRefund() {
        book(openTour(openTravel(Screens.home(false)), BEIJING));
        Store.Order unpaid = lastOrder("travel");
        TravelOrderListActivity list = openOrders(Screens.home(false));
        Screens.tap(list, "订单号：" + unpaid.no);
        TravelCommonOrderDetailsActivity detail = Screens.next(list, TravelCommonOrderDetailsActivity.class);
        Screens.await(detail, "待支付");
        AppFlow.show(detail, "tour_order_detail");
        Screens.tap(detail, "支付");
        // Checks that the payment screen is the next started activity, then clears the started
        // list so the detail stays in use for 取消.
        assertEquals(WXPayEntryActivity.class.getName(), AppFlow.nextClass());
        assertEquals("9", AppFlow.peekNext().getStringExtra("SceneType"));
        AppFlow.clearStarted();
        Screens.tap(detail, "取消");
        AppFlow.tapInDialog("确定");
        AppHarness.await("the order is cancelled", () -> "5".equals(unpaid.state()), 8000);

        // The second booking is marked paid directly in the store, and its detail is then expected
        // to offer 退团.
        book(openTour(openTravel(Screens.home(false)), BEIJING));
        Store.Order paid = lastOrder("travel");
        AppHarness.server().store().markPaid(paid.no);
        TravelOrderListActivity again = openOrders(Screens.home(false));
        Screens.tap(again, "订单号：" + paid.no);
        TravelCommonOrderDetailsActivity paidDetail = Screens.next(again, TravelCommonOrderDetailsActivity.class);
        Screens.tap(paidDetail, "退团");
        TravelApplyRefundActivity refund = Screens.next(paidDetail, TravelApplyRefundActivity.class);
        // Selects the adult visitor, enters a reason and submits. The refund becomes a separate
        // store order of type travelRefund whose parent is the paid order's number.
        Screens.tap(refund, "张三 (成人)");
        ((EditText) AppFlow.view(refund, R.id.travel_apply_refund_reason_edit)).setText("行程有变");
        Screens.tap(refund, "提交申请");
        AppFlow.awaitToast("退团申请已提交");
        Store.Order r = lastOrder("travelRefund");
        assertEquals(paid.no, r.parent());

        // The refund is reached through the list's 退团订单 tab by its refund number, and its detail
        // must read 已退团.
        TravelOrderListActivity refunds = openOrders(Screens.home(false));
        Screens.tap(refunds, "退团订单");
        Screens.tap(refunds, "退团单号：" + r.no);
        TravelRefundOrderDetailsActivity view = Screens.next(refunds, TravelRefundOrderDetailsActivity.class);
        Screens.await(view, "已退团");
        AppFlow.show(view, "tour_refund");
    }

    @Test
    public void customMadeTripRequestedViewedAndCancelled() {
        TravelQuerySearchActivity travel = openTravel(Screens.home(false));
        Screens.tap(travel, "定制旅行");
        TravelCustomMadeActivity custom = Screens.next(travel, TravelCustomMadeActivity.class);
        AppFlow.type(custom, R.id.travel_custommade_personal_leavecity_edit, "武汉");
        AppFlow.type(custom, R.id.travel_custommade_personal_arrivecity_edit, "大理");
        AppFlow.type(custom, R.id.travel_custommade_personal_date_edit, standin.server.Util.addDays(standin.server.Util.today(), 10));
        AppFlow.type(custom, R.id.travel_custommade_personal_days_edit, "5");
        AppFlow.type(custom, R.id.travel_custommade_personal_number_edit, "2");
        AppFlow.type(custom, R.id.travel_custommade_personal_relative_name_edit, "张三");
        AppFlow.type(custom, R.id.travel_custommade_personal_relative_phone_edit, "13800000001");
        AppFlow.type(custom, R.id.travel_custommade_personal_relative_email_edit, "zhangsan@example.com");
        Screens.tap(custom, "提交需求");
        AppHarness.await("the request is made", () -> AppHarness.answered("TRAVEL_B2C_createCustomTravelDemandOrder"), 8000);
        // settle lets pending UI work run, so the post-answer dialog is up before tapInDialog
        // looks for its button.
        AppFlow.settle();
        AppFlow.tapInDialog("查看需求单");
        TravelCustomMadeOrderDetailsActivity detail = Screens.next(custom, TravelCustomMadeOrderDetailsActivity.class);
        Screens.await(detail, "大理");
        // a member's request has its title and no empty company row
        assertTrue(AppFlow.texts(detail).toString(), AppFlow.shows(detail, "需求单详情") && !AppFlow.shows(detail, "公司名称"));
        // Cancelling must move the stored custom order to state 4. Afterwards the 定制订单 tab must
        // request custom orders and still list the 大理 request.
        Screens.tap(detail, "取消需求单");
        Store.Order o = lastOrder("travelCustom");
        AppHarness.await("the request is cancelled", () -> "4".equals(o.state()), 8000);
        TravelOrderListActivity orders = openOrders(Screens.home(false));
        Screens.tap(orders, "定制订单");
        AppHarness.await("custom requests are asked", () -> AppHarness.answered("TRAVEL_B2C_searchCustomTravelDemandOrders"), 8000);
        Screens.await(orders, "大理");
    }

    @Test
    public void reviewsCompareAndHistory() {
        TravelQuerySearchActivity travel = openTravel(Screens.home(false));
        TravelAttractionsDetailsActivity detail = openTour(travel, BEIJING);
        Screens.tap(detail, "查看点评 >");
        TravelCommentListActivity comments = Screens.next(detail, TravelCommentListActivity.class);
        Screens.await(comments, "导游讲解很专业");
        // detail and travel are still held after newer screens have opened, so taps go back to
        // them without navigating.
        Screens.tap(detail, "加入对比");
        Screens.tap(travel, "跟团游");
        TravelProductListActivity list = Screens.next(travel, TravelProductListActivity.class);
        Screens.tapIn(list, "杭州西湖+乌镇3日游", R.id.travel_product_list_item_contrast_tv);
        Screens.tap(list, "对比(2)");
        TravelProductContrastListActivity contrast = Screens.next(list, TravelProductContrastListActivity.class);
        // Both entries are selected by their combined name-and-price text before 开始对比 opens the
        // comparison table.
        Screens.tap(contrast, BEIJING + "  ¥2980起");
        Screens.tap(contrast, "杭州西湖+乌镇3日游  ¥1280起");
        Screens.tap(contrast, "开始对比");
        TravelProductContrastDetailsActivity table = Screens.next(contrast, TravelProductContrastDetailsActivity.class);
        Screens.await(table, "上海/武汉");
        // The browse history must list the Beijing tour because its detail was opened earlier in
        // this test.
        Screens.tap(travel, "浏览历史");
        TravelBrowseHistoryActivity history = Screens.next(travel, TravelBrowseHistoryActivity.class);
        Screens.await(history, BEIJING);
    }

    @Test
    public void orderFilterAndWebPage() {
        book(openTour(openTravel(Screens.home(false)), BEIJING));
        Store.Order o = lastOrder("travel");
        TravelOrderScreenActivity screen = Robolectric.buildActivity(TravelOrderScreenActivity.class,
                new Intent(AppHarness.app(), TravelOrderScreenActivity.class).putExtra("TYPE", 9)).setup().get();
        Screens.tap(screen, "待支付");
        Screens.tap(screen, "确定");
        TravelSearchTripOrdersRequest request = (TravelSearchTripOrdersRequest) org.robolectric.Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("TravelSearchTripOrdersRequest");
        assertEquals("2", request.getDdzt());

        TravelOrderListActivity list = openOrders(Screens.home(false));
        Screens.tap(list, "订单号：" + o.no);
        TravelCommonOrderDetailsActivity detail = Screens.next(list, TravelCommonOrderDetailsActivity.class);
        // Tapping the tour name opens the H5 page. The page's javaInterface is then called with
        // createOrderSuceess and the order number, as page script would call it, and this must
        // lead to a booking result showing that number.
        Screens.tap(detail, BEIJING);
        TravelH5QuerySearchActivity web = Screens.next(detail, TravelH5QuerySearchActivity.class);
        WebView page = (WebView) web.findViewById(R.id.tbsContent);
        ((TravelH5QuerySearchActivity.TravelH5QuerySearchInterface) page.getJavascriptInterfaces().get("javaInterface")).createOrderSuceess(o.no);
        TravelBookSuccessActivity success = Screens.next(web, TravelBookSuccessActivity.class);
        Screens.await(success, o.no);
    }
}
