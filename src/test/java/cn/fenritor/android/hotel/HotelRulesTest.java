/*
 * Unit tests for the hotel logic, run under Robolectric, that check the list request and filter
 * summary built from the shared HotelCache singleton, the split of guests into rooms, the
 * chosen-room and price-detail results for a hotel with one chosen plan, the order screen's
 * buttons, rooms and hint, and a GCJ-02 to BD-09 coordinate conversion. Static builders make small
 * filter and hotel fixtures, and each test reads or writes the singleton only after setUp has
 * cleared it.
 */
package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.button.GroupButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules the hotel jobs rest on: the search request built from the search cache, the filter
 * lists, the split of guests into rooms, the price details and the order's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    @Before
    public void setUp() {
        // HotelCache is a process-wide singleton, so clearing it before each test stops the search
        // fields, base data or chosen hotel of one test from leaking into the next.
        HotelCache.getInstance().cleanAllData();
    }

    /**
     * Builds filter data of prices and stars, each with a checked "不限" entry first, plus two
     * brands; formatBand must run after setPpjh, because the brand sub-lists read by the tests are
     * filled from the brand list there.
     */
    private static HotelBaseDataListResponse baseData() {
        HotelBaseDataListResponse base = new HotelBaseDataListResponse();
        ArrayList<BaseDataPrice> prices = new ArrayList<BaseDataPrice>();
        prices.add(price("不限", null, null, true));
        prices.add(price("¥150-300", "150", "300", false));
        base.setJgjh(prices);
        ArrayList<BaseDataStar> stars = new ArrayList<BaseDataStar>();
        stars.add(star("-1", "不限", true));
        stars.add(star("4", "四星级", false));
        stars.add(star("5", "五星级", false));
        base.setXjjh(stars);
        ArrayList<BaseDataBrand> brands = new ArrayList<BaseDataBrand>();
        // The pplb values decide the sub-list: the tests expect "30001" in getJjppjh, "30003" in
        // getHhppjh and nothing in getGjppjh.
        brands.add(brand("B101", "如家", "30001"));
        brands.add(brand("B301", "王府", "30003"));
        base.setPpjh(brands);
        base.formatBand();
        return base;
    }

    private static BaseDataPrice price(String qc, String min, String max, boolean checked) {
        BaseDataPrice p = new BaseDataPrice();
        p.setQc(qc);
        p.setZdjg(min);
        p.setZgjg(max);
        p.setChecked(checked);
        return p;
    }

    private static BaseDataStar star(String sxh, String name, boolean checked) {
        BaseDataStar s = new BaseDataStar();
        s.setSxh(sxh);
        s.setXjmc(name);
        s.setChecked(checked);
        return s;
    }

    private static BaseDataBrand brand(String ppbh, String jc, String pplb) {
        BaseDataBrand b = new BaseDataBrand();
        b.setPpbh(ppbh);
        b.setJc(jc);
        b.setPplb(pplb);
        return b;
    }

    @Test
    public void brandsAreSplitByCategory() {
        HotelBaseDataListResponse base = baseData();
        assertEquals(1, base.getJjppjh().size());
        assertEquals(0, base.getGjppjh().size());
        assertEquals("B301", base.getHhppjh().get(0).getPpbh());
    }

    @Test
    public void chosenFiltersGoIntoTheListRequestAndTheShownValue() {
        HotelBaseDataListResponse base = baseData();
        // Unchecks each "不限" entry and checks concrete ones, so the request gets real bounds:
        // price 150 to 300, stars "4,5" joined by commas, and brand B301.
        base.getJgjh().get(0).setChecked(false);
        base.getJgjh().get(1).setChecked(true);
        base.getXjjh().get(0).setChecked(false);
        base.getXjjh().get(1).setChecked(true);
        base.getXjjh().get(2).setChecked(true);
        base.getHhppjh().get(0).setChecked(true);
        HotelCache.getInstance().setBaseData(base);
        HotelSearchLogic.formatScreenRequest(1, HotelCache.getInstance());
        GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
        assertEquals("150", request.getZdjg());
        assertEquals("300", request.getZgjg());
        assertEquals("4,5", request.getXj());
        assertEquals("B301", request.getPp());
        // isNoConditions reads true once filters are set, and false after cleanScreening empties
        // them.
        assertTrue(request.isNoConditions());
        // The summary joins the checked names with commas in price, star, brand order; after
        // cacelAllChoose it is empty and the star list's "不限" entry is checked again.
        assertEquals("¥150-300,四星级,五星级,王府", HotelSearchLogic.formatScreenChooseShowValue(base));
        base.cacelAllChoose();
        assertEquals("", HotelSearchLogic.formatScreenChooseShowValue(base));
        assertTrue(base.getXjjh().get(0).isChecked());
        request.cleanScreening();
        assertFalse(request.isNoConditions());
    }

    @Test
    public void citySearchPrefersTheCheckedTradingAreaToTheKeyword() {
        HotelCache cache = HotelCache.getInstance();
        cache.getCacheSearch().setCityId("0101");
        cache.getCacheSearch().setGjz("酒店");
        cache.setCheckInDay("2030-01-10");
        cache.setNightCount(2);
        // A city search sets lx to "1" and copies the city and keyword; the leave date is the
        // check-in day plus the night count, so 2030-01-10 plus 2 nights gives 2030-01-12.
        HotelSearchLogic.fromatHotelListSearchRequest(HotelSearchLogic.SEARCH_CITY, cache);
        GetHotelListRequest request = cache.getHotelListRequest();
        assertEquals("1", request.getLx());
        assertEquals("0101", request.getSzcs());
        assertEquals("酒店", request.getGjz());
        assertEquals("2030-01-12", request.getLdrq());
        KeyWord word = new KeyWord();
        word.setFllx("1");
        ArrayList<TradingArea> areas = new ArrayList<TradingArea>();
        TradingArea area = new TradingArea();
        area.setSqmc("王府井");
        area.setCheck(true);
        areas.add(area);
        word.setSyqjh(areas);
        // With a trading area checked in the keyword's syqjh list, a second build of the same
        // request puts the area name in gjz in place of the typed keyword, and bdjd stays null.
        cache.getCacheSearch().setDis(word);
        HotelSearchLogic.fromatHotelListSearchRequest(HotelSearchLogic.SEARCH_CITY, cache);
        assertEquals("王府井", request.getGjz());
        assertNull(request.getBdjd());
    }

    @Test
    public void surroundSearchSendsTheRangeAndTheLocatedCity() {
        HotelCache cache = HotelCache.getInstance();
        cache.getCacheSearch().setRange("1.5");
        cache.getCacheSearch().setSruCityId("0101");
        // A surround search sets lx to "2", sends the range as jl and the located city (sruCityId)
        // as szcs, and sets the cached search type to 2.
        HotelSearchLogic.fromatHotelListSearchRequest(HotelSearchLogic.SEARCH_SURROUND, cache);
        GetHotelListRequest request = cache.getHotelListRequest();
        assertEquals("2", request.getLx());
        assertEquals("1.5", request.getJl());
        assertEquals("0101", request.getSzcs());
        assertEquals(2, cache.getCacheSearch().getType());
    }

    private static Contact contact(String name) {
        Contact c = new Contact();
        c.setName(name);
        return c;
    }

    @Test
    public void guestsAreSplitIntoRoomsByOccupancy() {
        ArrayList<Contact> guests = new ArrayList<Contact>();
        for (String n : new String[]{"甲", "乙", "丙", "丁", "戊"}) {
            guests.add(contact(n));
        }
        // With 2 guests per room, 5 guests fill ceil(5/2) = 3 rooms, shown as "甲,乙", "丙,丁" and
        // "戊"; an empty guest list still yields one room.
        ArrayList<RoomCheckinInfo> rooms = HotelOrderEditLogic.getHotelRoomList(guests, 2);
        assertEquals(3, rooms.size());
        assertEquals("甲,乙", rooms.get(0).getShowValue());
        assertEquals("戊", rooms.get(2).getShowValue());
        assertEquals(1, HotelOrderEditLogic.getHotelRoomList(new ArrayList<Contact>(), 2).size());
    }

    /**
     * The plan is marked chosen and given one guest per room (occupancy 1), so `rooms` guests mean
     * that many rooms. An empty plan and an empty room are added so that getChooseRms has unchosen
     * entries to skip.
     */
    private static Hotel hotelWithChosenPlan(int rooms) {
        RoomRatePlan plan = new RoomRatePlan();
        plan.setJhid("P1");
        plan.setJhmc("标准价");
        // A fee of 10 with fwffs "1"; the price test expects 40 for 2 rooms over these 2 nights,
        // which is 10 per room-night.
        plan.setFwfje("10");
        plan.setFwffs("1");
        ArrayList<RatePrice> days = new ArrayList<RatePrice>();
        days.add(ratePrice("2030-01-10", 300));
        days.add(ratePrice("2030-01-11", 360));
        plan.setMrfjlb(days);
        plan.setChoose(true);
        ArrayList<Contact> guests = new ArrayList<Contact>();
        for (int i = 0; i < rooms; i++) {
            guests.add(contact("客人" + i));
        }
        plan.formatChoosePassage(guests, 1);
        HotelRoom room = new HotelRoom();
        room.setFxid("R1");
        room.setFxmc("大床房");
        ArrayList<RoomRatePlan> plans = new ArrayList<RoomRatePlan>();
        plans.add(plan);
        plans.add(new RoomRatePlan());
        room.setJgjhlb(plans);
        Hotel hotel = new Hotel();
        ArrayList<HotelRoom> rms = new ArrayList<HotelRoom>();
        rms.add(room);
        rms.add(new HotelRoom());
        hotel.setRms(rms);
        return hotel;
    }

    private static RatePrice ratePrice(String rq, double xsj) {
        RatePrice p = new RatePrice();
        p.setRq(rq);
        p.setXsj(xsj);
        return p;
    }

    @Test
    public void chosenRoomsComeFromTheChosenPlans() {
        Hotel hotel = hotelWithChosenPlan(1);
        assertEquals(1, hotel.getChooseRms().size());
        assertEquals("大床房", hotel.getChooseRms().get(0).getFxmc());
        // cleanAllChoose clears the chosen flag, so the chosen-room list becomes empty.
        hotel.cleanAllChoose();
        assertTrue(hotel.getChooseRms().isEmpty());
    }

    @Test
    public void priceDetailsCountEveryNightOfEveryRoomAndTheServiceFee() {
        HotelCache.getInstance().setChooseHotelCache(hotelWithChosenPlan(2));
        ArrayList<PriceInfo> prices = HotelOrderEditLogic.getOrderEditBootomPriceData();
        assertEquals(2, prices.size());
        // Room price is the sum of the nightly prices times the rooms: (300 + 360) × 2 = 1320.
        assertEquals(1320d, prices.get(0).getTotoalPrice(), 0.001);
        assertEquals("服务费", prices.get(1).getName());
        assertEquals(40d, prices.get(1).getTotoalPrice(), 0.001);
        // Passing true leaves only the room price line, with no service-fee line.
        assertEquals(1, HotelOrderEditLogic.getOrderEditBootomPriceData(true).size());
    }

    @Test
    public void orderButtonsFollowTheOrdersFlags() {
        HotelOrderInfoResponse order = new HotelOrderInfoResponse();
        order.setSfkzf("1");
        order.setSfkqx("1");
        order.setSfktf("1");
        // The second argument picks the set of buttons. With all three flags "1", 1 gives 取消, 申请退款
        // and 支付 in that order, and 0 gives two buttons. With 2 and true, the first two buttons
        // are 不通过 and 通过. A refund order gives no buttons.
        ArrayList<GroupButton.ButtonConfig> detail = HotelOrderDetailLogic.getOperationButton(order, 1, false);
        assertEquals("取消", detail.get(0).getTitle());
        assertEquals("申请退款", detail.get(1).getTitle());
        assertEquals("支付", detail.get(2).getTitle());
        ArrayList<GroupButton.ButtonConfig> result = HotelOrderDetailLogic.getOperationButton(order, 0, false);
        assertEquals(2, result.size());
        ArrayList<GroupButton.ButtonConfig> approval = HotelOrderDetailLogic.getOperationButton(order, 2, true);
        assertEquals("不通过", approval.get(0).getTitle());
        assertEquals("通过", approval.get(1).getTitle());
        assertTrue(HotelOrderDetailLogic.getOperationButton(new HoteRefundOrderInfoResponse(), 1, false).isEmpty());
    }

    @Test
    public void orderRoomsAreShownWithTheirGuests() {
        HotelOrderInfoResponse order = new HotelOrderInfoResponse();
        ArrayList<RoomCheckinInfo> rooms = new ArrayList<RoomCheckinInfo>();
        RoomCheckinInfo room = new RoomCheckinInfo();
        ArrayList<HotelPsgInfo> guests = new ArrayList<HotelPsgInfo>();
        HotelPsgInfo g = new HotelPsgInfo();
        g.setRzr("张三");
        guests.add(g);
        room.setRzrjh(guests);
        rooms.add(room);
        order.setFjjh(rooms);
        order.setZzddsj("18:00");
        order.setZwddsj("20:00");
        // formatShowData numbers the rooms from "1" and shows each room's guest names; the arrival
        // time joins the two times with "-".
        ArrayList<RoomCheckinInfo> shown = order.formatShowData();
        assertEquals("1", shown.get(0).getFjh());
        assertEquals("张三", shown.get(0).getShowValue());
        assertEquals("18:00-20:00", order.getArriveTime());
        // With zflx "1" and zfzt "0", the hint asks for payment before the hotel will hold the
        // room.
        order.setZflx("1");
        order.setZfzt("0");
        assertEquals("请尽快完成支付，未支付的订单酒店不予保留房间", order.fromatHint());
    }

    @Test
    public void gcjCoordinatesMoveToBaidu() {
        // BD-09 lies about 0.006 east and north of GCJ-02 near this point, so a 0.002 tolerance
        // checks the shift without fixing its exact digits.
        Double[] bd = Coordtransform.GCJ02ToBD09(116.397128, 39.916527);
        assertEquals(116.403, bd[0], 0.002);
        assertEquals(39.923, bd[1], 0.002);
    }
}
