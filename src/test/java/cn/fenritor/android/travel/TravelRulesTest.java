/*
 * Checks the tour screens' rules and failure branches. Some tests reuse TravelJobsTest's helpers
 * to reach a screen. Others create orders straight through the server's call with hand-built XML,
 * sometimes change the stored order, and then open the app screen for it. Tests of refused input
 * check both the toast and that the named operation was never answered.
 */
package cn.fenritor.android.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.ticket.Screens;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/**
 * Rules, branches and error paths of the tour screens: booking without a departure, an empty
 * list, the custom-made form's checks, changing the visitors of an unpaid order, and B2G approval
 * of a business-trip refund.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelRulesTest {
    /**
     * Fully qualified class name used as each visitor's element name inside lkxxjh in the
     * hand-built request XML.
     */
    private static final String P = "cn.fenritor.android.travel.entity.PassengerInfo";

    /**
     * Builds one visitor element around the given name. The phone, ID type and ID number are
     * fixed, so only the name differs between orders.
     */
    private static String visitor(String name) {
        return "<" + P + "><xm>" + name + "</xm><lklx>1</lklx><sjh>13900000001</sjh><zjlx>1003401</zjlx><zjhm>110101199001011234</zjhm></" + P + ">";
    }

    @Test
    public void bookingNeedsADeparture() {
        TravelAttractionsDetailsActivity detail = TravelJobsTest.openTour(TravelJobsTest.openTravel(Screens.home(false)), TravelJobsTest.BEIJING);
        Screens.tap(detail, "立即预订");
        TravelOrderEditActivity edit = Screens.next(detail, TravelOrderEditActivity.class);
        Screens.tap(edit, "提交订单");
        AppFlow.awaitToast("请选择出发日期");
        assertFalse(AppHarness.answered("TRAVEL_B2C_tripCreateOrder"));
    }

    @Test
    public void emptyKindShowsTheReason() {
        TravelQuerySearchActivity travel = TravelJobsTest.openTravel(Screens.home(false));
        Screens.tap(travel, "邮轮");
        TravelProductListActivity list = Screens.next(travel, TravelProductListActivity.class);
        Screens.await(list, "没有找到符合条件的旅游线路");
    }

    @Test
    public void customMadeFormIsChecked() {
        TravelQuerySearchActivity travel = TravelJobsTest.openTravel(Screens.home(false));
        Screens.tap(travel, "定制旅行");
        TravelCustomMadeActivity custom = Screens.next(travel, TravelCustomMadeActivity.class);
        Screens.tap(custom, "提交需求");
        AppFlow.awaitToast("请输入");
        assertFalse(AppHarness.answered("TRAVEL_B2C_createCustomTravelDemandOrder"));
    }

    @Test
    public void tourDetailSurvivesRecreation() {
        TravelAttractionsDetailsActivity detail = TravelJobsTest.openTour(TravelJobsTest.openTravel(Screens.home(false)), TravelJobsTest.BEIJING);
        TravelAttractionsDetailsActivity again = Robolectric.buildActivity(TravelAttractionsDetailsActivity.class, detail.getIntent()).setup().recreate().get();
        Screens.await(again, "第1天");
    }

    @Test
    public void visitorsOfAnUnpaidOrderAreChanged() {
        // Takes the first departure date from the product detail, so the order is made for a
        // departure that exists.
        String date = AppHarness.server().call("TRAVEL_B2C_getTripProductDetail", "B2C", "<request><xlbh>XL0001</xlbh></request>")
                .getAsJsonArray("tqjh").get(0).getAsJsonObject().get("cfrq").getAsString();
        JsonObject a = AppHarness.server().call("TRAVEL_B2C_tripCreateOrder", "B2C", "<request><hyid>M100001</hyid><xlbh>XL0001</xlbh><cfrq>" + date
                + "</cfrq><crrs>1</crrs><etrs>0</etrs><lkxxjh>" + visitor("王五") + "</lkxxjh><lxr>张三</lxr><lxdh>13800000001</lxdh></request>");
        Store.Order o = AppHarness.server().store().order(a.get("ddbh").getAsString());
        TravelOrderListActivity list = TravelJobsTest.openOrders(Screens.home(false));
        Screens.tap(list, "订单号：" + o.no);
        TravelCommonOrderDetailsActivity detail = Screens.next(list, TravelCommonOrderDetailsActivity.class);
        Screens.await(detail, "王五 (成人)");
        // 修改 with confirmation must send an update request whose first visitor still has the name
        // the order was made with.
        Screens.tap(detail, "修改");
        AppFlow.tapInDialog("确定");
        AppHarness.await("the visitors are sent", () -> AppHarness.answered("TRAVEL_B2C_updateTripOrder"), 8000);
        assertEquals("王五", AppHarness.lastAnswer("TRAVEL_B2C_updateTripOrder").req.list("lkxxjh").get(0).s("xm"));
    }

    @Test
    public void approverPassesABusinessTripRefund() {
        String date = AppHarness.server().call("TRAVEL_B2G_getTripProductDetail", "B2G", "<request><xlbh>XL0001</xlbh></request>")
                .getAsJsonArray("tqjh").get(0).getAsJsonObject().get("cfrq").getAsString();
        JsonObject a = AppHarness.server().call("TRAVEL_B2G_tripCreateOrder", "B2G", "<request><hyid>E200001</hyid><xlbh>XL0001</xlbh><cfrq>" + date
                + "</cfrq><crrs>1</crrs><etrs>0</etrs><cllx>1</cllx><lkxxjh>" + visitor("李四") + "</lkxxjh><lxr>李四</lxr><lxdh>13900000001</lxdh></request>");
        Store.Order o = AppHarness.server().store().order(a.get("ddbh").getAsString());
        // Sets spzt to 2 directly on the stored order instead of approving the trip in the app.
        o.fields().put("spzt", "2");
        AppHarness.server().store().markPaid(o.no);
        String tdbh = AppHarness.server().call("TRAVEL_B2G_tripCancelApply", "B2G", "<request><hyid>E200001</hyid><ddbh>" + o.no + "</ddbh><tdyk>李四</tdyk><tdyy>有事</tdyy></request>").get("tdbh").getAsString();
        TravelRefundOrderDetailsActivity refund = Screens.pending("wangwu", "FT0002", "退团1人", TravelRefundOrderDetailsActivity.class);
        Screens.await(refund, "退团中");
        Screens.tap(refund, "通过");
        AppFlow.tapInDialog("确定");
        // Passing the refund must set spzt to 2 on the refund's own store order.
        AppHarness.await("the refund is approved", () -> "2".equals(AppHarness.server().store().order(tdbh).fields().s("spzt")), 8000);
    }

    @Test
    public void refundDetailShowsAfterAFailedFirstLoad() {
        // Starts the app before the direct server calls, so the refund screen can be opened
        // afterwards.
        Screens.home(false);
        String date = AppHarness.server().call("TRAVEL_B2C_getTripProductDetail", "B2C", "<request><xlbh>XL0001</xlbh></request>")
                .getAsJsonArray("tqjh").get(0).getAsJsonObject().get("cfrq").getAsString();
        JsonObject a = AppHarness.server().call("TRAVEL_B2C_tripCreateOrder", "B2C", "<request><hyid>M100001</hyid><xlbh>XL0001</xlbh><cfrq>" + date
                + "</cfrq><crrs>1</crrs><etrs>0</etrs><lkxxjh>" + visitor("王五") + "</lkxxjh><lxr>张三</lxr><lxdh>13800000001</lxdh></request>");
        Store.Order o = AppHarness.server().store().order(a.get("ddbh").getAsString());
        AppHarness.server().store().markPaid(o.no);
        String tdbh = AppHarness.server().call("TRAVEL_B2C_tripCancelApply", "B2C", "<request><hyid>M100001</hyid><ddbh>" + o.no + "</ddbh><tdyk>王五</tdyk><tdyy>有事</tdyy></request>").get("tdbh").getAsString();
        Store.Order r = AppHarness.server().store().order(tdbh);
        // Points the refund at the wrong parent XL0 for the detail's first load. After that
        // request is answered, the real parent is restored and refreshView must show 已退团.
        r.parent("XL0");
        TravelRefundOrderDetailsActivity refund = Screens.open(TravelRefundOrderDetailsActivity.class, new Intent().putExtra("ddbh", tdbh));
        AppFlow.awaitOp("TRAVEL_B2C_getTripRefundOrdersDetail");
        r.parent(o.no);
        refund.refreshView();
        Screens.await(refund, "已退团");
    }
}
