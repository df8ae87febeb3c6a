/*
 * Checks the static rules behind the home and member-centre screens, running under Robolectric so
 * that the Android classes load. Product visibility in IndexProductMenuFragment.isShown depends on
 * shared static state: the CacheData.cpbh code list and the hotel and train flags in IndexCache.
 * Each test sets that state first, and tearDown puts it back. Several helpers are reached by
 * reflection with a null receiver, so they must stay static with the same name and parameter
 * types, or these tests fail with an AssertionError instead of at compile time.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.fragment.IndexProductMenuFragment;
import cn.fenritor.android.index.request.RechargeRecordRequest;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The rules the home and member-centre screens rest on: which products the menu offers, how the
 * product list is joined, how notices are grouped, what amounts a recharge takes, the wallet
 * filters, the tiles' targets.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexRulesTest {

    /**
     * cpbh and the IndexCache flags are static and live beyond one test, so without this reset a
     * test that closes hotels or trains would change what later tests see.
     */
    @After
    public void tearDown() {
        CacheData.cpbh = null;
        IndexCache.setIsOpenHotel(true);
        IndexCache.setIsOpenTrain(true);
    }

    @Test
    public void menuShowsOnlyOpenProducts() {
        // cpbh is a comma-separated list of open product codes, and isShown only passes codes that
        // appear in it: 0100 and 0300 pass, 0900 does not.
        CacheData.cpbh = "0100,0300,0600";
        assertTrue(IndexProductMenuFragment.isShown("0100", "B2C"));
        assertTrue(IndexProductMenuFragment.isShown("0300", "B2C"));
        assertFalse(IndexProductMenuFragment.isShown("0900", "B2C"));
        // With cpbh null the list is treated as empty, so even a code that was shown a moment ago
        // is hidden.
        CacheData.cpbh = null;
        assertFalse("nothing open before getAvailableProducts", IndexProductMenuFragment.isShown("0100", "B2C"));
    }

    @Test
    public void approvalsAreForB2GOnly() {
        CacheData.cpbh = "0100";
        // The approval code is not in cpbh, yet B2G still shows it while B2C hides it, so this
        // entry is decided by the travel type rather than by the code list.
        assertFalse(IndexProductMenuFragment.isShown(IndexProductMenuFragment.CODE_APPROVAL, "B2C"));
        assertTrue(IndexProductMenuFragment.isShown(IndexProductMenuFragment.CODE_APPROVAL, "B2G"));
    }

    @Test
    public void aCompanyCanCloseHotelsAndTrains() {
        CacheData.cpbh = "0100,0300,0600";
        // Under B2G the IndexCache flags override cpbh: 0300 disappears once setIsOpenHotel(false)
        // runs, while 0600 stays until setIsOpenTrain(false).
        IndexCache.setIsOpenHotel(false);
        assertFalse(IndexProductMenuFragment.isShown("0300", "B2G"));
        assertTrue(IndexProductMenuFragment.isShown("0600", "B2G"));
        IndexCache.setIsOpenTrain(false);
        assertFalse(IndexProductMenuFragment.isShown("0600", "B2G"));
    }

    @Test
    public void b2gAlwaysHasFlights() {
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        CacheData.cpbh = "0300";
        assertTrue(IndexProductMenuFragment.isShown("0100", "B2G"));
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
    }

    @Test
    public void availableProductsAreJoinedLikeTheHome() {
        // The third entry has an empty code, which checks that blanks are skipped when the codes
        // are joined.
        List<OpenProductInfo> cpjh = new Gson().fromJson("[{\"cpbh\":\"0100\"},{\"cpbh\":\"0300\"},{\"cpbh\":\"\"}]",
                new com.google.gson.reflect.TypeToken<List<OpenProductInfo>>() {
                }.getType());
        // The empty entry is dropped, giving "0100,0300", and a null list gives an empty string
        // rather than null.
        assertEquals("0100,0300", joinCodes(cpjh, null));
        assertEquals("0100,0200,0900", joinCodes(cpjh, "0900"));
        assertEquals("", joinCodes(null, null));
    }

    /**
     * Calls the fragment's joinCodes through reflection, so a reflective failure becomes an
     * AssertionError and needs no throws clause.
     */
    private static String joinCodes(List<OpenProductInfo> cpjh, String cpbh) {
        try {
            java.lang.reflect.Method m = IndexProductMenuFragment.class.getDeclaredMethod("joinCodes", List.class, String.class);
            m.setAccessible(true);
            return (String) m.invoke(null, cpjh, cpbh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noticesAreGroupedByTheirDayInOrder() {
        // fbsj comes in two forms, with seconds and without, and notice 4 has no fbsj at all, so
        // grouping must use only the day part and must tolerate a missing date.
        List<Ggdx> notices = new Gson().fromJson("[{\"bh\":\"1\",\"fbsj\":\"2024-06-10 10:30:00\"},{\"bh\":\"2\",\"fbsj\":\"2024-06-10 08:00\"},"
                + "{\"bh\":\"3\",\"fbsj\":\"2024-06-01 09:00:00\"},{\"bh\":\"4\"}]", new com.google.gson.reflect.TypeToken<List<Ggdx>>() {
        }.getType());
        List<GgdxGorup> groups = groupByDay(notices);
        // The two notices on the same day share one group even though their time strings differ in
        // length, and the undated notice ends up in a final group whose time is empty.
        assertEquals(3, groups.size());
        assertEquals("2024-06-10", groups.get(0).getTime());
        assertEquals(2, groups.get(0).getGgjh().size());
        assertEquals("2024-06-01", groups.get(1).getTime());
        assertEquals("", groups.get(2).getTime());
    }

    /**
     * invoke returns Object, so the cast to the group list is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<GgdxGorup> groupByDay(List<Ggdx> notices) {
        try {
            java.lang.reflect.Method m = MemberCentNoticeListActivity.class.getDeclaredMethod("groupByDay", List.class);
            m.setAccessible(true);
            return (List<GgdxGorup>) m.invoke(null, notices);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRechargeTakesAPositiveAmountWithTwoDecimalsAtMost() throws Exception {
        java.lang.reflect.Method valid = MemberCentPreDepositActivity.class.getDeclaredMethod("isValidAmount", String.class);
        valid.setAccessible(true);
        // Accepted amounts are a whole number, a fraction below one, and a value with exactly two
        // decimals.
        for (String ok : Arrays.asList("100", "0.5", "99.99")) {
            assertTrue(ok, (Boolean) valid.invoke(null, ok));
        }
        // Rejected amounts are empty, zero, negative, three decimals, letters, and a thousands
        // comma, so the amount must be a plain positive number with at most two decimals.
        for (String bad : Arrays.asList("", "0", "-5", "1.234", "abc", "1,000")) {
            assertFalse(bad, (Boolean) valid.invoke(null, bad));
        }
    }

    @Test
    public void walletFiltersDefaultToTheLastMonth() {
        // A new request already holds default dates (jsrq is today) and reports no active filter.
        // Moving ksrq back 90 days counts as a filter, and clean_seccing restores the defaults, so
        // existScreen turns false again.
        RechargeRecordRequest r = new RechargeRecordRequest();
        assertFalse(r.existScreen());
        assertEquals(VeDate.getStringDateShort(), r.getJsrq());
        r.setKsrq(VeDate.getNextDay(VeDate.getStringDateShort(), "-90"));
        assertTrue(r.existScreen());
        r.clean_seccing();
        assertFalse(r.existScreen());
    }

    @Test
    public void applicationTilesOpenTheirLists() throws Exception {
        // The adapter class is loaded by name, and targetOf maps a tile title to the activity it
        // opens, giving null for a title it does not know.
        java.lang.reflect.Method target = Class.forName("cn.fenritor.android.index.adapter.B2GApplyBillAdapter").getDeclaredMethod("targetOf", String.class);
        target.setAccessible(true);
        assertEquals(TravelAndApprovalWaitApprovalActivity.class, target.invoke(null, "单据审批"));
        assertEquals(TravelAndApprovalBorrowListActivity.class, target.invoke(null, "借支"));
        assertNull(target.invoke(null, "其他"));
    }

    @Test
    public void recommendationTilesOpenTheirProducts() throws Exception {
        // Same lookup as the application tiles, but for the recommendation tiles, each title
        // mapping to the search activity for its product.
        java.lang.reflect.Method target = Class.forName("cn.fenritor.android.index.fragment.IndexZGLTRecommendFragment").getDeclaredMethod("targetOf", String.class);
        target.setAccessible(true);
        assertEquals(FlightTicketSearchActivity.class, target.invoke(null, "特价机票"));
        assertEquals(TravelQuerySearchActivity.class, target.invoke(null, "各省专区"));
    }

    @Test
    public void footprintsNameTheirBusiness() {
        // codeToName turns a business code into its display name, and an unknown code such as "9"
        // gives an empty string, not null.
        MemberCentSearchHistoryListinfos h = new MemberCentSearchHistoryListinfos();
        assertEquals("景点门票", h.codeToName("4"));
        assertEquals("", h.codeToName("9"));
    }

    @Test
    public void theVersionCheckGoesWhereTheSettingSays() throws Exception {
        // updateServer returns the UPDATE_SERVER preference when it is set and non-empty, and
        // falls back to a built-in server address when it is empty.
        java.lang.reflect.Method server = Class.forName("cn.fenritor.android.member.logic.MemberLoginLogic").getDeclaredMethod("updateServer");
        server.setAccessible(true);
        SharedPreferencesUtils.put("UPDATE_SERVER", "http://127.0.0.1:1234");
        assertEquals("http://127.0.0.1:1234", server.invoke(null));
        SharedPreferencesUtils.put("UPDATE_SERVER", "");
        assertEquals("http://app.vendor.example:8080", server.invoke(null));
    }
}
