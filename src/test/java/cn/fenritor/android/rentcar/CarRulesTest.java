/*
 * Checks the car-rental and airport-service rules under Robolectric: distance, reserved-time and
 * travel-standard checks, response helpers, order buttons and state colours. It then drives two
 * screens against the local travel server until they show their error messages. Several checks
 * read the latest toast, so each such assertion must follow the call that raised it. The
 * travel-standard test also shares state through static caches: CacheB2GData.standardRequest and
 * SpecialCache's cached requests.
 */
package cn.fenritor.android.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectReasonActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;
import cn.fenritor.android.rentcar.response.RentCatSelectRespon;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The car and airport-service rules: distance, time and travel-standard checks, the answers'
 * helpers, the order buttons, and the screens' error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class CarRulesTest {

    @Before
    public void setUp() {
        // Every test starts from a returning B2C login, the same call Screens.home makes when b2g
        // is false.
        AppFlow.returningB2C();
        // Clears the cached requests whose ycsj the travel-standard test sets, so a time set there
        // cannot reach another test.
        SpecialCache.getInstance().cleanAll();
    }

    @Test
    public void distanceInKilometres() {
        // Arguments go longitude then latitude. Moving 0.063° east at latitude 39.9087, where a
        // degree of longitude is about 111.32 × cos(39.9087°) ≈ 85.4 km, gives about 5.38 km,
        // which is within the 0.01 tolerance of 5.37.
        assertEquals(5.37, RentCarLogic.getDistance(116.3975, 39.9087, 116.4605, 39.9087), 0.01);
        assertEquals(0, RentCarLogic.getDistance(116.4, 39.9, 116.4, 39.9), 0.0001);
        // The second point lies about 8.7° south and 5° east of the first, so the distance must
        // clearly exceed 300 km.
        assertTrue(RentCarLogic.getDistance(116.4, 39.9, 121.47, 31.23) > 300);
    }

    @Test
    public void aReservedTimeMustNotHavePassed() {
        SearchSpecialProductListRequest request = new SearchSpecialProductListRequest();
        // A fresh request with no ycsj set passes, which the message "now" records.
        assertTrue("now", request.checkTime());
        request.setYcsj(VeDate.getPreTime(VeDate.getStringDate(), 60));
        // An offset of 60 from the current time passes, while -10 lies in the past and fails with
        // the toast below.
        assertTrue(request.checkTime());
        request.setYcsj(VeDate.getPreTime(VeDate.getStringDate(), -10));
        assertFalse(request.checkTime());
        assertEquals("用车时间已过，请重新选择用车时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void travelStandardChecksCityTimeAndProduct() {
        // One rule with sfqm "0" allows cities 0101 and 0201, product 100005, and times from 07:00
        // to 22:00.
        GetTripStandardResponse standard = PraseUtils.parseJson("{\"success\":true,\"sfqm\":\"0\",\"gkjh\":[{\"clbz\":\"限北京\","
                + "\"yxcs\":\"0101,0201\",\"yxcp\":\"100005\",\"kssj\":\"07:00\",\"jssj\":\"22:00\"}]}", GetTripStandardResponse.class);
        GetTripStandardRequest trip = new GetTripStandardRequest();
        trip.setCsbh("0101");
        // currentCityCanUser reads the city from this static request. It must be set before the
        // check, and changing csbh on the same object changes the next result.
        CacheB2GData.standardRequest = trip;
        assertTrue(standard.currentCityCanUser(true));
        trip.setCsbh("0301");
        assertFalse(standard.currentCityCanUser(true));
        // The failing city check shows this toast.
        assertEquals("差旅标准不允许在该城市用车", ShadowToast.getTextOfLatestToast());
        assertTrue(standard.currentProductTypeCanUser(true, "100005"));
        // Product 100001 is not in yxcp, so the check fails.
        assertFalse(standard.currentProductTypeCanUser(false, "100001"));
        // An index of 1 makes timeIsCanUser read getProductListRequest's time. That time is 08:30
        // today, which falls inside 07:00-22:00.
        SpecialCache.getInstance().getProductListRequest().setYcsj(VeDate.getStringDateShort() + " 08:30");
        assertTrue(standard.timeIsCanUser(true, 1));
        // An index of 2 reads getSearchCarProductListRequest instead. Its time of 23:10 is after
        // jssj, so the check fails.
        SpecialCache.getInstance().getSearchCarProductListRequest().setYcsj(VeDate.getStringDateShort() + " 23:10");
        assertFalse(standard.timeIsCanUser(true, 2));
        // The toast builds its window from kssj and jssj.
        assertEquals("差旅标准只允许在07:00-22:00用车", ShadowToast.getTextOfLatestToast());
        GetTripStandardResponse free = PraseUtils.parseJson("{\"success\":true,\"sfqm\":\"1\",\"gkjh\":[]}", GetTripStandardResponse.class);
        // With sfqm "1" and an empty gkjh, every check passes, even though csbh is still 0301 and
        // the cached time is still 23:10.
        assertTrue(free.currentCityCanUser(true) && free.timeIsCanUser(true, 2) && free.currentProductTypeCanUser(true, "100001"));
    }

    @Test
    public void reasonsAndPlaces() {
        RentCatSelectRespon reasons = PraseUtils.parseJson("{\"success\":true,\"yyjh\":[{\"bh\":\"1\",\"yy\":\"行程变更\"},{\"bh\":\"2\",\"yy\":\"其他\"}]}",
                RentCatSelectRespon.class);
        // formatDatas keeps each yy of yyjh, in the order received.
        assertEquals(Arrays.asList("行程变更", "其他"), reasons.formatDatas());
        // An unsuccessful answer without yyjh yields an empty list, not null.
        assertTrue(PraseUtils.parseJson("{\"success\":false}", RentCatSelectRespon.class).formatDatas().isEmpty());

        RentCarSearchHistory place = new RentCarSearchHistory();
        place.setName("国贸");
        place.setDz("北京市朝阳区建国门外大街1号");
        place.setCsbh("0101");
        place.setLon("116.4605");
        place.setLat("39.9087");
        // changePoi carries the name over as pnm and keeps lon as the same string.
        HotelPoi poi = place.changePoi();
        assertEquals("国贸", poi.getPnm());
        assertEquals("116.4605", poi.getLon());
        TextView tv = new TextView(AppHarness.app());
        // The keyword is highlighted with one colour span. In "北京市朝阳区建国门外大街1号", "建国门" starts at
        // index 6, after the six characters 北京市朝阳区.
        place.formatShow("北京市朝阳区建国门外大街1号", tv, "建国门", Color.RED);
        ForegroundColorSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.getText().length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, ((Spanned) tv.getText()).getSpanStart(spans[0]));
        // The same TextView gets new text. "外滩" does not occur in "国贸", so none of its two
        // characters carry a span.
        place.formatShow("国贸", tv, "外滩", Color.RED);
        assertEquals(0, ((Spanned) tv.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
    }

    /**
     * Maps the button configs to their titles in order, so each assertion checks both the labels
     * and their sequence.
     */
    private static List<String> titles(List<GroupButton.ButtonConfig> buttons) {
        String[] out = new String[buttons.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = buttons.get(i).getTitle();
        }
        return Arrays.asList(out);
    }

    @Test
    public void airportServiceButtonsAndStateColours() {
        GetOrderDetailResponse unpaid = PraseUtils.parseJson("{\"success\":true,\"sfkqx\":\"1\",\"sfkzf\":\"1\"}", GetOrderDetailResponse.class);
        // With sfkqx and sfkzf set to "1", arguments 0 and false give 取消 then 支付. Arguments 2 and
        // true give 不通过 then 通过, and 2 and false give no buttons.
        assertEquals(Arrays.asList("取消", "支付"), titles(AirportServiceLogic.getOperationButton(unpaid, 0, false)));
        assertEquals(Arrays.asList("不通过", "通过"), titles(AirportServiceLogic.getOperationButton(unpaid, 2, true)));
        assertTrue("approved: no buttons", AirportServiceLogic.getOperationButton(unpaid, 2, false).isEmpty());
        GetOrderDetailResponse paid = PraseUtils.parseJson("{\"success\":true,\"sfktd\":\"1\",\"sfkwc\":\"1\"}", GetOrderDetailResponse.class);
        // With sfktd and sfkwc set to "1", arguments 1 and true give 退款 then 服务完成.
        assertEquals(Arrays.asList("退款", "服务完成"), titles(AirportServiceLogic.getOperationButton(paid, 1, true)));

        // A built activity supplies the context and resources that the colour lookups compare
        // against.
        android.support.v4.app.FragmentActivity a = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        TextView tv = new TextView(a);
        // State "1" maps to orange, "4" to black and "5" to gray.
        AirportServiceLogic.setOrderListStateColor(a, tv, "1");
        assertEquals(a.getResources().getColor(R.color.order_state_orange), tv.getCurrentTextColor());
        AirportServiceLogic.setOrderListStateColor(a, tv, "4");
        assertEquals(a.getResources().getColor(R.color.order_state_black), tv.getCurrentTextColor());
        AirportServiceLogic.setOrderListStateColor(a, tv, "5");
        assertEquals(a.getResources().getColor(R.color.order_state_gray), tv.getCurrentTextColor());
    }

    @Test
    public void aFailedQuoteShowsTheServersMessage() {
        // no places chosen: the stand-in refuses and the list shows why
        RentCarSpecialModelListActivity list = Robolectric.buildActivity(RentCarSpecialModelListActivity.class).setup().get();
        // Idles the main looper for up to 8 s so the server's refusal can arrive and be shown.
        AppHarness.await("the failure is shown", () -> AppFlow.shows(list, "请选择出发地和目的地"), 8000);
    }

    /** 用车订单 → an unpaid order → 取消: the reason screen wants a reason, and the details of 其他原因. */
    @Test
    public void aReasonMustBeChosen() {
        // Uses CarJobsTest's helper to put an order on the server, so the list below has a 待支付
        // row.
        CarJobsTest.specialOrder(false);
        RentCarOrderListActivity list = CarJobsTest.openOrderList();
        AppHarness.await("orders", () -> AppFlow.shows(list, "待支付"), 8000);
        AppFlow.tapText(list, "待支付");
        // Waits up to 8 s for the detail screen that the tap opened, then builds it.
        RentCarOrderDetailActivity detail = (RentCarOrderDetailActivity) AppFlow.followTo(8000, RentCarOrderDetailActivity.class);
        AppHarness.await("actions", () -> AppFlow.shows(detail, "取消"), 8000);
        AppFlow.tapText(detail, "取消");
        RentCarSelectReasonActivity reason = (RentCarSelectReasonActivity) AppFlow.followTo(8000, RentCarSelectReasonActivity.class);
        AppHarness.await("reasons", () -> AppFlow.shows(reason, "行程变更"), 8000);
        AppFlow.tapText(reason, "提交");
        // Submitting with no reason chosen stops at this toast.
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        AppFlow.text(reason, "其他原因").performClick();
        // Once 其他原因 is chosen the reason check passes, and the empty detail text stops the submit
        // with the next toast.
        AppFlow.tapText(reason, "提交");
        assertEquals("请填写具体原因", ShadowToast.getTextOfLatestToast());
    }
}
