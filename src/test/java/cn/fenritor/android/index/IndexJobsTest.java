/*
 * Drives the home screens and the member centre of the app end to end under Robolectric, on a
 * 360×640 dp xhdpi screen. Each test first puts the device into a login state through AppFlow
 * (freshInstall, returningB2C, returningB2G, b2gOnlyBuild), starts the home and taps through the
 * real screens. It then checks the screen texts, the class of each started screen, the named
 * service operations the harness answered, and records in the harness server's member store. The
 * tests share static app state (CacheData, CacheLoginMemberInfo, SharedPreferencesUtils,
 * TravelCache) and reset the parts they depend on before starting the home.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.index.activity.MemBerCentWithdrawalsActivity;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentMyMoneybagActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.activity.MembercentAgreementListActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentCostcentreActivity;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.fragment.B2GIndexBasicFragment;
import cn.fenritor.android.index.fragment.IndexHotellRecommendFragmnet;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.member.activity.FindPasswordActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.index.fragment.IndexFragment;
import cn.fenritor.android.index.fragment.IndexB2CZGLTFragment;
import cn.fenritor.android.index.fragment.IndexZGLTProductMenuFragment;
import cn.fenritor.android.index.fragment.IndexProductMenuFragment;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.Rec;
import standin.server.Util;

/**
 * The jobs of the home screens and the member centre, each run from the
 * launcher through the real screens against the travel service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IndexJobsTest {

    /**
     * Runs before every test. cpbh is cleared so that the waits on it in
     * b2cOnlyBuildShowsItsOwnHome and homeMenuOpensEachProduct can only pass once this test's home
     * has filled it again.
     */
    @Before
    public void setUp() {
        CacheData.cpbh = null;
        // mark() runs here and again inside tests, each time just before a request the test then
        // awaits, such as the second getAdviseList or the recreated agreement list.
        AppHarness.mark();
    }

    // ------------------------------------------------------------------------- start

    /** First start: the device is registered (a temporary member) and the B2C home opens. */
    @Test
    public void firstStartRegistersTheDeviceAndOpensHome() {
        // freshInstall leaves no saved member, so startHome has to register the device; the
        // answered checks below need each named operation to have been served during that start.
        AppFlow.freshInstall();
        IndexActivity home = AppFlow.startHome();
        assertTrue(AppHarness.answered("COMM_B2C_equipmentRegistration"));
        assertTrue(AppHarness.answered("COMM_B2C_getWebParams"));
        assertTrue(AppHarness.answered("COMM_B2C_getHomebackground"));
        // The registered device counts as logged in, and its member carries zt "0".
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("0", CacheLoginMemberInfo.getVipMember().getZt());
        // texts(home) serves as the failure message, so a miss prints what the screen did show;
        // the same pattern runs through the whole class.
        assertTrue(AppFlow.texts(home).toString(), AppFlow.shows(home, "首页"));
    }

    /** The temporary member of a first start gets an id of its own: the seed member still logs in after it. */
    @Test
    public void deviceRegistrationKeepsTheSeedMembers() {
        // A temporary member is registered first, then the saved B2C login is put in place. The
        // second start passes only if that registration left the seed member 张三 able to log in.
        AppFlow.freshInstall();
        AppFlow.startHome();
        AppFlow.returningB2C();
        AppFlow.startHome();
        assertEquals("张三", CacheLoginMemberInfo.getVipMember().getXm());
    }

    /** A returning B2C member is logged in again (memberLogin) before the home screen. */
    @Test
    public void returningMemberIsLoggedInAutomatically() {
        // returningB2C saves a B2C login, so startHome is expected to call memberLogin and to load
        // the member whose hyid equals AppFlow.B2C_ID.
        AppFlow.returningB2C();
        AppFlow.startHome();
        assertTrue(AppHarness.answered("COMM_B2C_memberLogin"));
        assertEquals("张三", CacheLoginMemberInfo.getVipMember().getXm());
        assertEquals(AppFlow.B2C_ID, CacheLoginMemberInfo.getVipMember().getHyid());
    }

    /** A returning employee: ranks, then checkLogin with the saved card; the B2G dashboard shows. */
    @Test
    public void returningEmployeeGetsTheB2GDashboard() {
        // For an employee, the ranks are fetched and the B2G memberLogin is answered before the
        // dashboard fragment is checked for visibility.
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        assertTrue(AppHarness.answered("COMM_B2G_getMemberRanks"));
        assertTrue(AppHarness.answered("COMM_B2G_memberLogin"));
        assertEquals(AppFlow.B2G_ID, CacheLoginMemberInfo.getVipMember().getHyid());
        B2GIndexBasicFragment dashboard = AppFlow.fragment(home, B2GIndexBasicFragment.class);
        assertTrue(dashboard.isVisible());
        // The notices and the yearly consumption count load after the dashboard shows, so both
        // operations are awaited before any of its texts are read.
        AppFlow.awaitOp("COMM_B2G_getHomePageNotices");
        AppFlow.awaitOp("COMM_B2G_yearConsumeCount");
        assertTrue(AppFlow.texts(dashboard).toString(), AppFlow.texts(dashboard).contains("出差申请"));
        // This check looks inside texts(...).toString(), so 差旅消费 may be part of a longer text,
        // unlike the contains check on the line above.
        assertTrue(AppFlow.texts(dashboard).toString(), AppFlow.texts(dashboard).toString().contains("差旅消费"));
        // a notice of the dashboard opens in full
        AppFlow.clearStarted();
        // clearStarted runs before each tap whose started screen is then checked, so a screen
        // started in an earlier step is not taken for the one this tap opens.
        AppFlow.tap(home, R.id.b2g_apply_bill_fragment_notice_switch);
        Activity notice = AppFlow.followTo(3000, MemberCentNoticeDetailActivity.class);
        AppFlow.awaitOp("COMM_B2G_getNoticeDetail");
        assertTrue(AppFlow.texts(notice).toString(), AppFlow.shows(notice, "行政部"));
    }

    /** A B2G-only build without a login starts at the login screen. */
    @Test
    public void b2gOnlyBuildWithoutLoginOpensTheLoginScreen() {
        // b2gOnlyBuild is applied after freshInstall, and startApp (unlike startHome) returns
        // whatever first screen the launcher opens, which must be WXEntryActivity showing 用户登录.
        AppFlow.freshInstall();
        AppFlow.b2gOnlyBuild();
        Activity first = AppFlow.startApp();
        assertTrue(first instanceof WXEntryActivity);
        assertTrue(AppFlow.texts(first).toString(), AppFlow.shows(first, "用户登录"));
    }

    /** A B2G-only build with a saved login gets its single home screen (IndexFragment tiles). */
    @Test
    public void b2gOnlyBuildWithLoginShowsTheTileHome() {
        AppFlow.returningB2G();
        AppFlow.b2gOnlyBuild();
        IndexActivity home = AppFlow.startHome();
        // The B2G-only home is the IndexFragment tile grid. Its 个人中心 tile is checked against the
        // class name as a string, since MemberCenterActivity is not imported here.
        IndexFragment tiles = AppFlow.fragment(home, IndexFragment.class);
        assertTrue(AppFlow.texts(tiles).toString(), AppFlow.texts(tiles).contains("差旅管理"));
        AppFlow.tapText(tiles, "个人中心");
        assertEquals("cn.fenritor.android.member.activity.MemberCenterActivity", AppFlow.nextClass());
    }

    /** A B2C-only build gets its own home (IndexB2CZGLTFragment) whose product menu opens the products. */
    @Test
    public void b2cOnlyBuildShowsItsOwnHome() {
        AppFlow.returningB2C();
        // Storing VDMS_COMPID as FENRITOR_B2C before the start is what selects the B2C-only home,
        // IndexB2CZGLTFragment.
        SharedPreferencesUtils.put("VDMS_COMPID", "FENRITOR_B2C");
        IndexActivity home = AppFlow.startHome();
        assertTrue(AppFlow.fragment(home, IndexB2CZGLTFragment.class).isVisible());
        // cpbh is filled by an asynchronous load. The wait polls until it holds 0800, with a limit
        // of 8000, and only then is the menu refreshed so its 门票 entry can exist.
        AppHarness.await("products loaded", () -> CacheData.cpbh != null && CacheData.cpbh.contains("0800"), 8000);
        IndexZGLTProductMenuFragment menu = AppFlow.fragment(home, IndexZGLTProductMenuFragment.class);
        // refreshMenu rebuilds the entries from the loaded products, and settle runs before
        // clearStarted and the tap so that the rebuild has finished.
        menu.refreshMenu();
        AppFlow.settle();
        AppFlow.clearStarted();
        AppFlow.tapText(menu, "门票");
        assertEquals(TicketQueryActivity.class.getName(), AppFlow.nextClass());
    }

    // ------------------------------------------------------------------------- home shell

    /** The four tabs: each shows its own page. */
    @Test
    public void bottomBarSwitchesTheFourTabs() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        // The member fragment already exists after the start but stays hidden until its tab is
        // tapped; the next tab tap hides it again.
        MemberCentFragment me = AppFlow.fragment(home, MemberCentFragment.class);
        assertFalse(me.isVisible());
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        assertTrue(me.isVisible());
        assertTrue(AppFlow.texts(me).toString(), AppFlow.texts(me).contains("张三"));
        AppFlow.tap(home, R.id.index_bottom_menu_travel_layout);
        assertFalse(me.isVisible());
        // The travel tab loads the member's tours, so getTourInfo is awaited before switching back
        // to the home tab.
        AppFlow.awaitOp("COMM_B2C_getTourInfo");
        AppFlow.tap(home, R.id.index_bottom_menu_home_layout);
        assertTrue(AppFlow.fragment(home, IndexProductMenuFragment.class).isVisible());
    }

    /** The product menu has one entry per open product; each opens its search screen. */
    @Test
    public void homeMenuOpensEachProduct() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        // Same wait as in the B2C-only test, this time for code 0100 in cpbh, before the product
        // menu is rebuilt.
        AppHarness.await("products loaded", () -> CacheData.cpbh != null && CacheData.cpbh.contains("0100"), 8000);
        IndexProductMenuFragment menu = AppFlow.fragment(home, IndexProductMenuFragment.class);
        menu.refreshMenu();
        AppFlow.settle();
        // A LinkedHashMap keeps insertion order, so the entries are tapped in the order listed.
        // Each key is both the menu text to tap and the assertion message naming the entry that
        // failed.
        Map<String, Class<?>> entries = new LinkedHashMap<String, Class<?>>();
        entries.put("机票", FlightTicketSearchActivity.class);
        entries.put("酒店", HotelSearchAcitivity.class);
        entries.put("火车票", TrainQueryActivity.class);
        entries.put("签证", VisaMainActivity.class);
        entries.put("门票", TicketQueryActivity.class);
        entries.put("旅游", TravelQuerySearchActivity.class);
        entries.put("用车", RentCarSpecialCarSearchActivity.class);
        // A B2C member's menu must not offer 差旅审批; the B2G test below expects it.
        assertFalse("no approvals for B2C", AppFlow.texts(menu).contains("差旅审批"));
        for (Map.Entry<String, Class<?>> e : entries.entrySet()) {
            // Cleared on every pass, so nextClass reports only the screen started by this entry's
            // tap.
            AppFlow.clearStarted();
            AppFlow.tapText(menu, e.getKey());
            assertEquals(e.getKey(), e.getValue().getName(), AppFlow.nextClass());
        }
    }

    /** B2G: the menu also holds the approval hub, and the application tiles open their lists. */
    @Test
    public void b2gMenuAndTilesOpenApprovals() {
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        IndexProductMenuFragment menu = AppFlow.fragment(home, IndexProductMenuFragment.class);
        // The B2G menu is refreshed right after the start, without the cpbh wait the B2C tests
        // use.
        menu.refreshMenu();
        AppFlow.settle();
        AppFlow.clearStarted();
        AppFlow.tapText(menu, "差旅审批");
        assertEquals(TravelAndApprovalMainActivity.class.getName(), AppFlow.nextClass());
        AppFlow.clearStarted();
        // 出差申请 is a tile of the B2G dashboard fragment, not of the product menu, so the tap is
        // aimed at that fragment.
        AppFlow.tapText(AppFlow.fragment(home, B2GIndexBasicFragment.class), "出差申请");
        assertEquals(TravelAndApprovalApplyListActivity.class.getName(), AppFlow.nextClass());
    }

    /** A login change makes the home load the products open to the member (CacheData.cpbh). */
    @Test
    public void loginChangeLoadsTheOpenProducts() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        // cpbh is cleared and mark() is called after the start, so the assertions below can only
        // be met by the load that follows the LOGIN_CHANGE broadcast.
        CacheData.cpbh = null;
        AppHarness.mark();
        home.sendBroadcast(new android.content.Intent(IndexActivity.LOGIN_CHANGE));
        AppFlow.awaitOp("COMM_B2C_findAuthorizesProject");
        assertNotNull(CacheData.cpbh);
        // cpbh is a String here, serving both as the assertion message and as the text searched
        // for 0100.
        assertTrue(CacheData.cpbh, CacheData.cpbh.contains("0100"));
    }

    // ------------------------------------------------------------------------- member centre

    /** Opens the member centre tab of a started home and returns its fragment. */
    static MemberCentFragment memberCentre(IndexActivity home) {
        // Tapping the member tab first makes the fragment visible; callers pass a home that has
        // just been started.
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        return AppFlow.fragment(home, MemberCentFragment.class);
    }

    /** Messages: categories with unread counts; a category lists its messages (and reads them). */
    @Test
    public void messagesByCategory() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        // The right-hand top-bar layout of the member centre opens the message categories.
        AppFlow.tap(AppFlow.in(me, R.id.topview_layout_right_layout));
        Activity messages = AppFlow.followTo(3000, MemberCentMessageActivity.class);
        AppFlow.awaitOp("COMM_B2C_messageType");
        assertTrue(AppFlow.texts(messages).toString(), AppFlow.shows(messages, "订单消息"));
        AppFlow.tapText(messages, "订单消息");
        Activity list = AppFlow.followTo(3000, MembercentMessageListActivity.class);
        AppFlow.awaitOp("COMM_B2C_messageSearch");
        assertTrue(AppFlow.texts(list).toString(), AppFlow.shows(list, "已出票"));
        AppFlow.show(list, "messages");
        Rec read = null;
        // Walks the stored messages of the B2C member on the harness server and keeps the last
        // record whose xxid is X1001. If read stays null, no such record exists.
        for (Rec m : AppHarness.server().store().member(AppFlow.B2C_ID).list("_messages")) {
            if ("X1001".equals(m.s("xxid"))) {
                read = m;
            }
        }
        assertNotNull(read);
        // After the list has been shown, the stored record's sfyd must read "1".
        assertEquals("shown messages count as read", "1", read.s("sfyd"));
    }

    /** Runs job with the B2C member's list under key (e.g. "_messages") replaced by rows, then puts the old one back. */
    static void withMemberList(String key, JsonArray rows, Runnable job) {
        // Works on the member JSON held by the harness store, so the app receives rows on its next
        // request. remove returns the old value, or null when the key was absent.
        JsonObject member = AppHarness.server().store().member(AppFlow.B2C_ID).json();
        JsonElement kept = member.remove(key);
        member.add(key, rows);
        // The finally block restores the member even when an assertion inside job fails. When the
        // key was absent before, it is left absent afterwards.
        try {
            job.run();
        } finally {
            member.remove(key);
            if (kept != null) {
                member.add(key, kept);
            }
        }
    }

    /** 展开消息 on a day of three messages shows all three, the middle one too. */
    @Test
    public void expandingADayShowsEachOfItsMessages() {
        AppFlow.returningB2C();
        JsonArray day = new JsonArray();
        // Builds three messages of one day, at 12, 11 and 10 o'clock: ids X9012, X9011 and X9010,
        // each with lbbh 1 and texts 第12条消息, 第11条消息 and 第10条消息. The middle one, 第11条消息, is what
        // the expand has to reveal.
        for (String h : new String[]{"12", "11", "10"}) {
            day.add(Rec.empty().put("xxid", "X90" + h).put("lbbh", "1").put("fssj", "2026-01-05 " + h + ":00:00")
                    .put("xxnr", "第" + h + "条消息").json());
        }
        // The list is swapped before startHome, so every messageSearch made inside the job is
        // answered with these three rows.
        withMemberList("_messages", day, () -> {
            MemberCentFragment me = memberCentre(AppFlow.startHome());
            AppFlow.clearStarted();
            AppFlow.tap(AppFlow.in(me, R.id.topview_layout_right_layout));
            Activity messages = AppFlow.followTo(3000, MemberCentMessageActivity.class);
            AppFlow.awaitOp("COMM_B2C_messageType");
            AppFlow.tapText(messages, "订单消息");
            Activity list = AppFlow.followTo(3000, MembercentMessageListActivity.class);
            AppFlow.awaitOp("COMM_B2C_messageSearch");
            // 展开消息 is tapped only after messageSearch has been answered, so the day's rows are
            // present when it is expanded.
            AppFlow.tapText(list, "展开消息");
            assertTrue(AppFlow.texts(list).toString(), AppFlow.shows(list, "第11条消息"));
        });
    }

    /** 订单消息: an expanded message opens the order it names. */
    @Test
    public void orderMessageOpensItsOrder() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(me, R.id.topview_layout_right_layout));
        Activity messages = AppFlow.followTo(3000, MemberCentMessageActivity.class);
        AppFlow.awaitOp("COMM_B2C_messageType");
        AppFlow.tapText(messages, "订单消息");
        Activity list = AppFlow.followTo(3000, MembercentMessageListActivity.class);
        AppFlow.awaitOp("COMM_B2C_messageSearch");
        AppFlow.tapText(list, "展开消息");
        // Tapping the expanded message's own text is what opens the order; the order number it
        // carries leads to FlightOrderDetailActivity.
        AppFlow.tapText(list, "您的北京-上海机票订单已出票，请按时登机。");
        Activity detail = AppFlow.followTo(3000, FlightOrderDetailActivity.class);
        // The detail loads in several steps. Each poll advances the harness by 100 before looking
        // for the flight MU5102, up to the limit of 10000.
        AppHarness.await("the order's flight shows", () -> {
            AppHarness.advance(100);
            return AppFlow.shows(detail, "MU5102");
        }, 10000);
    }

    /** Favourites: the member's saved products. */
    @Test
    public void favouritesListTheSavedProducts() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的收藏");
        Activity fav = AppFlow.followTo(3000, MemberCentMyFavorateActivity.class);
        AppFlow.awaitOp("COMM_B2C_getCollections");
        assertTrue(AppFlow.texts(fav).toString(), AppFlow.shows(fav, "故宫博物院"));
        // The favourite 故宫博物院 opens its scenery detail, whose queryScenicDetail answer supplies
        // the opening hours checked next.
        AppFlow.tapText(fav, "故宫博物院");
        Activity spot = AppFlow.followTo(3000, TicketSceneryDetailsActivity.class);
        AppFlow.awaitOp("SCENERY_B2C_queryScenicDetail");
        assertTrue(AppFlow.texts(spot).toString(), AppFlow.shows(spot, "08:30-17:00"));
    }


    /** Wallet: balance, then the bills of the last month, then the recharges tab. */
    @Test
    public void walletShowsBalanceAndBills() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "钱包");
        Activity bag = AppFlow.followTo(3000, MemberCentMyMoneybagActivity.class);
        // The balance 5000 is checked without awaiting any operation, so it has to be on screen as
        // soon as the wallet opens.
        assertTrue(AppFlow.texts(bag).toString(), AppFlow.shows(bag, "5000"));
        AppFlow.tapText(bag, "余额明细");
        Activity bills = AppFlow.followTo(3000, MemberCentWalletListActivity.class);
        AppFlow.awaitOp("COMM_B2C_preDepositBill");
        assertTrue(AppFlow.texts(bills).toString(), AppFlow.shows(bills, "机票订单支付"));
        // LS10000000 is a bill older than a month, so the default bill list must leave it out.
        assertFalse("older than a month", AppFlow.shows(bills, "LS10000000"));
        // The recharge tab issues its own rechargeRecord request; its failed entry 充值失败 must then
        // show.
        AppFlow.tapText(bills, "充值记录");
        AppFlow.awaitOp("COMM_B2C_rechargeRecord");
        assertTrue(AppFlow.texts(bills).toString(), AppFlow.shows(bills, "充值失败"));
        AppFlow.show(bills, "wallet_recharges");
    }

    /** Rewards: the share rewards with their total. */
    @Test
    public void rewardsListTheShareRewards() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "奖励");
        Activity rewards = AppFlow.followTo(3000, MemberCentRewardListAcivity.class);
        AppFlow.awaitOp("COMM_B2C_rewardList");
        assertTrue(AppFlow.texts(rewards).toString(), AppFlow.shows(rewards, "三亚五日游"));
        // The total of the share rewards is expected to read ¥16.
        assertTrue(AppFlow.texts(rewards).toString(), AppFlow.shows(rewards, "¥16"));
        AppFlow.show(rewards, "rewards");
    }

    /** Suggestions: one is sent, then listed under its day. */
    @Test
    public void suggestionIsSentAndListed() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "意见建议");
        Activity form = AppFlow.followTo(3000, MemberCentSuggestActivity.class);
        // Submitting with an empty title shows 请输入标题 and sends nothing, so memberAdvise must still
        // be unanswered.
        AppFlow.tap(form, R.id.member_cent_suggest_submit);
        AppFlow.awaitToast("请输入标题");
        assertFalse(AppHarness.answered("COMM_B2C_memberAdvise"));
        AppFlow.type(form, R.id.member_cent_suggest_title_edit, "希望增加高铁选座");
        AppFlow.type(form, R.id.member_cent_suggest_content_edit, "预订火车票时希望能选择靠窗座位。");
        AppFlow.tap(form, R.id.member_cent_suggest_submit);
        AppFlow.awaitOp("COMM_B2C_memberAdvise");
        AppFlow.awaitToast("提交成功");
        // A successful submit finishes the form, so the next tap goes back to the member fragment
        // to open a fresh form.
        assertTrue(form.isFinishing());
        AppFlow.tapText(me, "意见建议");
        Activity again = AppFlow.followTo(3000, MemberCentSuggestActivity.class);
        // 记录 on the new form opens the suggestion list, where the title just sent must appear.
        AppFlow.tapText(again, "记录");
        Activity list = AppFlow.followTo(3000, MembercentSuggestListActivity.class);
        AppFlow.awaitOp("COMM_B2C_getAdviseList");
        assertTrue(AppFlow.texts(list).toString(), AppFlow.shows(list, "希望增加高铁选座"));
    }

    /** Suggestions: with more records than one page, pulling up asks for the next page. */
    @Test
    public void suggestionListLoadsTheNextPage() {
        AppFlow.returningB2C();
        JsonArray many = new JsonArray();
        // 25 suggestions, ids TS90 to TS924 and titles 建议0 to 建议24, all dated Util.now(). That is
        // more rows than the first page returns.
        for (int i = 0; i < 25; i++) {
            many.add(Rec.empty().put("id", "TS9" + i).put("lx", "1").put("tsbt", "建议" + i).put("tsnr", "内容")
                    .put("tssj", Util.now()).json());
        }
        withMemberList("_suggestions", many, () -> {
            MemberCentFragment me = memberCentre(AppFlow.startHome());
            AppFlow.clearStarted();
            AppFlow.tapText(me, "意见建议");
            Activity form = AppFlow.followTo(3000, MemberCentSuggestActivity.class);
            AppFlow.tapText(form, "记录");
            Activity list = AppFlow.followTo(3000, MembercentSuggestListActivity.class);
            AppFlow.awaitOp("COMM_B2C_getAdviseList");
            // mark() comes after the first getAdviseList, so the next await and lastAnswer concern
            // only the request made by the pull-up.
            AppHarness.mark();
            // The pull-up acts on the PullToRefreshListView found by id in the list screen.
            AppFlow.pullUp(AppFlow.<PullToRefreshListView>view(list, R.id.member_cent_fargment_searchhistory_listview));
            AppFlow.awaitOp("COMM_B2C_getAdviseList");
            // The next page's request must start at 20; of the 25 rows, rows 20 to 24 remain for
            // that page.
            assertEquals("20", AppHarness.lastAnswer("COMM_B2C_getAdviseList").req.s("start"));
        });
    }

    /** Price-alert subscriptions: the list opens from 我的订阅 and answers the member's subscriptions. */
    @Test
    public void subscriptionsList() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的订阅");
        Activity list = AppFlow.followTo(3000, MembercentMyorderListActivity.class);
        AppFlow.awaitOp("COMM_B2C_subscribeSearch");
        // 添加订阅 must show once the member's subscriptions have been answered, which is the entry
        // point of the subscription tests below.
        assertTrue(AppFlow.texts(list).toString(), AppFlow.shows(list, "添加订阅"));
    }

    /** A subscription sent by channels the list has no name for (即时通讯, 传真) is still listed. */
    @Test
    public void subscriptionOfOtherChannelsIsListed() {
        AppFlow.returningB2C();
        JsonArray subs = new JsonArray();
        // One flight subscription, cplx 0100, from 北京 to 上海, whose tsfs holds two codes joined by
        // a slash.
        subs.add(Rec.empty().put("id", "S9001").put("cplx", "0100").put("cfcsmc", "北京").put("ddcsmc", "上海")
                .put("qfrs", "2026-01-05").put("lx", "0").put("jg", "600").put("tsfs", "81051802/81051806").json());
        withMemberList("_subscriptions", subs, () -> {
            MemberCentFragment me = memberCentre(AppFlow.startHome());
            AppFlow.clearStarted();
            AppFlow.tapText(me, "我的订阅");
            Activity list = AppFlow.followTo(3000, MembercentMyorderListActivity.class);
            AppFlow.awaitOp("COMM_B2C_subscribeSearch");
            // The row counts as listed when its departure city 北京 shows.
            assertTrue(AppFlow.texts(list).toString(), AppFlow.shows(list, "北京"));
        });
    }

    /** Company notices (B2G): the list, then one notice in full. */
    @Test
    public void companyNoticesListAndDetail() {
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "通知公告");
        Activity list = AppFlow.followTo(3000, MemberCentNoticeListActivity.class);
        AppFlow.awaitOp("COMM_B2G_getNoticeList");
        // The notice title is checked in the list, then tapped to open the same notice in full.
        assertTrue(AppFlow.texts(list).toString(), AppFlow.shows(list, "酒店协议价更新"));
        AppFlow.tapText(list, "酒店协议价更新");
        Activity detail = AppFlow.followTo(3000, MemberCentNoticeDetailActivity.class);
        AppFlow.awaitOp("COMM_B2G_getNoticeDetail");
        // The full notice is recognised by 行政部, which the dashboard test also expects from
        // getNoticeDetail.
        assertTrue(AppFlow.texts(detail).toString(), AppFlow.shows(detail, "行政部"));
        AppFlow.show(detail, "notice_detail");
    }

    /** 我的差旅 (B2G): the travel standards of the member's rank and the agreement products. */
    @Test
    public void myTravelMenuShowsStandardsAndAgreements() {
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的差旅");
        Activity menu = AppFlow.followTo(3000, MembercentApprovalActivity.class);
        // Each entry of the 我的差旅 menu opens its own screen and triggers its own operation, which
        // is awaited before that screen's texts are read.
        AppFlow.tapText(menu, "差标及报销管控");
        Activity standards = AppFlow.followTo(3000, MembercentCostcentreActivity.class);
        AppFlow.awaitOp("COMM_B2G_getTravelStandsMs");
        assertTrue(AppFlow.texts(standards).toString(), AppFlow.shows(standards, "经济舱，不高于全价 7 折"));
        // menu still refers to the menu activity, so the later taps go back to it rather than to
        // the screen just opened.
        AppFlow.tapText(menu, "借支报销说明");
        AppFlow.followTo(3000, MembercentCostcentreActivity.class);
        AppFlow.awaitOp("COMM_B2G_getbxjzsm");
        AppFlow.tapText(menu, "协议产品");
        Activity agreements = AppFlow.followTo(3000, MembercentAgreementListActivity.class);
        AppFlow.awaitOp("COMM_B2G_XYCP");
        assertTrue(AppFlow.texts(agreements).toString(), AppFlow.shows(agreements, "东方航空大客户协议"));
        // a rotation rebuilds the list with its product types
        AppHarness.mark();
        // buildActivity with the list's own intent makes a new instance. setup drives it to
        // resumed, and recreate rebuilds it as a configuration change would, so after mark() XYCP
        // has to be answered again.
        Activity rotated = org.robolectric.Robolectric.buildActivity(MembercentAgreementListActivity.class, agreements.getIntent()).setup().recreate().get();
        AppFlow.awaitOp("COMM_B2G_XYCP");
        assertTrue(AppFlow.texts(rotated).toString(), AppFlow.shows(rotated, "东方航空大客户协议"));
    }

    /** Settings: the version check offers the newer version in the 软件更新 dialog. */
    @Test
    public void settingsChecksForANewVersion() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        // The store-image icon in the member centre's top bar opens the settings screen.
        AppFlow.tap(AppFlow.in(me, R.id.topview_layout_store_img));
        Activity settings = AppFlow.followTo(3000, MemberCentSystemToolsActivity.class);
        AppFlow.show(settings, "settings");
        AppFlow.tapText(settings, "检查更新");
        // The update dialog appears only after the version check answers. The wait polls the
        // dialog texts for V1.1.0 with a limit of 8000, then its notes and title are checked.
        AppHarness.await("update dialog", () -> AppFlow.dialogTexts().toString().contains("V1.1.0"), 8000);
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().toString().contains("新增手机号登录"));
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("软件更新"));
    }

    /** Settings: logging out forgets the member and opens the login screen. */
    @Test
    public void settingsLogsOut() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(me, R.id.topview_layout_store_img));
        Activity settings = AppFlow.followTo(3000, MemberCentSystemToolsActivity.class);
        AppFlow.tapText(settings, "退出登录");
        // Confirming with 退出 must clear the login state and store an empty LOGINPASSWORD_B2C
        // before the login screen follows.
        AppFlow.tapInDialog("退出");
        assertFalse(CacheLoginMemberInfo.isLogin());
        assertEquals("", SharedPreferencesUtils.get("LOGINPASSWORD_B2C"));
        AppFlow.followTo(3000, WXEntryActivity.class);
    }

    /** Settings: 取消 (a button given no listener) closes the logout dialog; the member stays. */
    @Test
    public void settingsLogoutIsCancelled() {
        AppFlow.returningB2C();
        MemberCentFragment me = memberCentre(AppFlow.startHome());
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(me, R.id.topview_layout_store_img));
        Activity settings = AppFlow.followTo(3000, MemberCentSystemToolsActivity.class);
        AppFlow.tapText(settings, "退出登录");
        // 取消 must close the dialog while isLogin stays true.
        AppFlow.tapInDialog("取消");
        assertFalse(AppFlow.dialog().isShowing());
        assertTrue(CacheLoginMemberInfo.isLogin());
    }

    // ------------------------------------------------------------------------- orders, share, recommendations

    /** Orders tab: a member opens the flight order list. */
    @Test
    public void ordersTabOpensTheOrderLists() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        // The orders tab shows MemberCentAllOrderFragment, whose rows start the flight and hotel
        // order lists.
        AppFlow.tap(home, R.id.index_bottom_menu_order_layout);
        MemberCentAllOrderFragment orders = AppFlow.fragment(home, MemberCentAllOrderFragment.class);
        assertTrue(orders.isVisible());
        AppFlow.clearStarted();
        AppFlow.tapText(orders, "机票订单");
        assertEquals(PlaneOrderListActivity.class.getName(), AppFlow.nextClass());
        AppFlow.clearStarted();
        AppFlow.tapText(orders, "酒店订单");
        assertEquals(HotelOrderListActivity.class.getName(), AppFlow.nextClass());
    }

    /** Orders of a device that only registered (temporary member) first ask for phone verification. */
    @Test
    public void ordersOfATemporaryMemberAskForPhoneVerification() {
        // A device that has only registered counts as a temporary member, so 机票订单 leads to
        // PhoneLoginActivity titled 信息验证 instead of the order list.
        AppFlow.freshInstall();
        IndexActivity home = AppFlow.startHome();
        AppFlow.tap(home, R.id.index_bottom_menu_order_layout);
        MemberCentAllOrderFragment orders = AppFlow.fragment(home, MemberCentAllOrderFragment.class);
        AppFlow.clearStarted();
        AppFlow.tapText(orders, "机票订单");
        Activity verify = AppFlow.followTo(3000, PhoneLoginActivity.class);
        assertTrue(AppFlow.texts(verify).toString(), AppFlow.shows(verify, "信息验证"));
        assertTrue(AppFlow.shows(verify, "登录后才能预订"));
    }

    /** The share row shows the app's QR code (downloaded at start) in a share dialog. */
    @Test
    public void qrCodeIsShared() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        // The share row is tapped only once APP_B2GSHARE_EWM is non-empty, that is, once the QR
        // code fetched at start has been stored.
        AppHarness.await("QR code downloaded", () -> !SharedPreferencesUtils.get("APP_B2GSHARE_EWM").isEmpty(), 8000);
        MemberCentFragment me = memberCentre(home);
        AppFlow.tapText(me, "二维码分享");
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("二维码分享"));
    }

    /** The home's 精选酒店 page lists the hotels of the hotel city for tonight. */
    @Test
    public void homeRecommendsHotels() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        IndexHotellRecommendFragmnet hotels = AppFlow.fragment(home, IndexHotellRecommendFragmnet.class);
        AppHarness.mark();
        // refreshView is called directly right after mark(), so the awaited getHotelList is the
        // request made by this call.
        hotels.refreshView(false, 0);
        AppFlow.awaitOp("HOTEL_B2C_getHotelList");
        // root(home) runs before the fragment's texts are read.
        AppFlow.root(home);
        assertTrue(AppFlow.texts(hotels).toString(), AppFlow.texts(hotels).toString().contains("精选酒店"));
        assertTrue(AppFlow.texts(hotels).toString(), AppFlow.texts(hotels).toString().contains("起"));
    }

    /** A city without hotels shows the service's message with 重新加载, after the loading gif had hidden the buttons. */
    @Test
    public void homeHotelsOfferAReloadWhenNoneAreFound() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        IndexHotellRecommendFragmnet hotels = AppFlow.fragment(home, IndexHotellRecommendFragmnet.class);
        // NOHOTELS is stored as the hotel city before the refresh, so the list request is made for
        // it and answered with no hotels.
        SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", "NOHOTELS");
        AppHarness.mark();
        hotels.refreshView(false, 0);
        AppFlow.awaitOp("HOTEL_B2C_getHotelList");
        AppFlow.root(home);
        // Both the service's message and the 重新加载 button must be present after the empty answer.
        assertTrue(AppFlow.texts(hotels).toString(), AppFlow.texts(hotels).contains("没有找到符合条件的酒店"));
        assertTrue(AppFlow.texts(hotels).toString(), AppFlow.texts(hotels).contains("重新加载"));
    }

    /** The recommendation pager takes the height of the shown page once its rows are in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeRecommendationPagesShowTheirRows() {
        AppFlow.freshInstall();
        IndexActivity home = AppFlow.startHome();
        // After a fresh install, the home's recommendation pager loads getSpecialTripProductList.
        AppFlow.awaitOp("TRAVEL_B2C_getSpecialTripProductList");
        AppFlow.show(home, "home_recommend");
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so the
        // row has to fall within the pager's measured height.
        assertTrue(AppFlow.text(home, "北京+古北水镇5日跟团游").getGlobalVisibleRect(new Rect()));
        AppHarness.mark();
        // Switching to 热门景区 loads queryHotScenic, and that page's row must also be visible after
        // the switch.
        AppFlow.tapText(home, "热门景区");
        AppFlow.awaitOp("SCENERY_B2C_queryHotScenic");
        AppFlow.show(home, "home_scenic");
        assertTrue(AppFlow.text(home, "故宫博物院").getGlobalVisibleRect(new Rect()));
    }

    /** A flight price alert is added through the subscription form and kept by the service. */
    @Test
    public void flightSubscriptionIsAdded() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的订阅");
        Activity list = AppFlow.followTo(3000, MembercentMyorderListActivity.class);
        AppFlow.awaitOp("COMM_B2C_subscribeSearch");
        AppFlow.tapText(list, "添加订阅");
        AppFlow.tapInDialog("机票订阅");
        MemberCentMyOrderActivity form = (MemberCentMyOrderActivity) AppFlow.followTo(3000, MemberCentMyOrderActivity.class);
        // the route as the city picker returns it
        CityContent from = new CityContent();
        from.setCityCode("BJS");
        from.setCityName("北京");
        CityContent to = new CityContent();
        to.setCityCode("SHA");
        to.setCityName("上海");
        // The cities are written straight into the base-info fragment's fields, skipping the
        // picker; departrueCity is the field's name as declared.
        form.baseinfoFragment.departrueCity = from;
        form.baseinfoFragment.arriveCity = to;
        AppFlow.type(form, R.id.membercent_myorder_baseinfo_price_edit, "600");
        // Opening the type row and confirming its dialog with 确定 is expected to leave 短信 shown as
        // the chosen channel.
        AppFlow.tap(form, R.id.membercent_myorder_ordertype_tv);
        AppFlow.tapInDialog("确定");
        assertTrue(AppFlow.texts(form).toString(), AppFlow.shows(form, "短信"));
        AppFlow.show(form, "subscription_form");
        // mark() comes just before 确认添加, so the awaited createSubscribe is the request that adds
        // this subscription.
        AppHarness.mark();
        AppFlow.tapText(form, "确认添加");
        AppFlow.awaitOp("COMM_B2C_createSubscribe");
        AppFlow.awaitToast("新增成功");
        // kept is OR-ed over every stored subscription, so a single record with cfcs BJS, jg 600
        // and tsfs 81051801 is enough to pass.
        boolean kept = false;
        for (Rec sub : AppHarness.server().store().member(AppFlow.B2C_ID).list("_subscriptions")) {
            kept |= "BJS".equals(sub.s("cfcs")) && "600".equals(sub.s("jg")) && "81051801".equals(sub.s("tsfs"));
        }
        assertTrue(kept);
    }

    /** A flight alert picks its cities where the flight search does: 广州 is the airport city CAN. */
    @Test
    public void flightSubscriptionPicksAirportCities() {
        AppFlow.returningB2C();
        MemberCentFragment me = memberCentre(AppFlow.startHome());
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的订阅");
        Activity list = AppFlow.followTo(3000, MembercentMyorderListActivity.class);
        AppFlow.awaitOp("COMM_B2C_subscribeSearch");
        AppFlow.tapText(list, "添加订阅");
        AppFlow.tapInDialog("机票订阅");
        MemberCentMyOrderActivity form = (MemberCentMyOrderActivity) AppFlow.followTo(3000, MemberCentMyOrderActivity.class);
        // This time the real city picker is opened, and 广州 is tapped in it.
        AppFlow.tap(form, R.id.membercent_myorder_baseinfo_departure_city_tv);
        Activity picker = AppFlow.followTo(3000, CityListActivity.class);
        AppFlow.tapText(picker, "广州");
        // Hands the form the picker's result intent with result code 100, as if the picker had
        // returned. The form must then hold CAN as the departure city code.
        org.robolectric.Shadows.shadowOf(form).receiveResult(picker.getIntent(), 100, org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        assertEquals("CAN", form.baseinfoFragment.departrueCity.getCityCode());
    }

    /** Settings: 修改密码 goes to the SMS reset with the member's phone filled in. */
    @Test
    public void settingsChangesThePasswordBySms() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(me, R.id.topview_layout_store_img));
        Activity settings = AppFlow.followTo(3000, MemberCentSystemToolsActivity.class);
        AppFlow.tapText(settings, "修改密码");
        Activity find = AppFlow.followTo(3000, FindPasswordActivity.class);
        // The reset screen must open with the member's phone, 13800000001, already in its phone
        // field.
        assertEquals("13800000001", ((android.widget.EditText) AppFlow.view(find, R.id.find_pwd_phone)).getText().toString());
    }

    /** Wallet: a recharge needs a sound amount before it goes to payment; a withdrawal needs the account. */
    @Test
    public void walletRechargeAndWithdrawalCheckTheirInput() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "钱包");
        Activity bag = AppFlow.followTo(3000, MemberCentMyMoneybagActivity.class);
        AppFlow.tap(bag, R.id.member_cent_mymoneybag_recharge);
        Activity recharge = AppFlow.followTo(3000, MemberCentPreDepositActivity.class);
        // An amount of 0 is refused with 请输入正确的充值金额, and no screen is started.
        AppFlow.type(recharge, R.id.member_cent_per_deposeit_price_edit, "0");
        AppFlow.tap(recharge, R.id.member_cent_per_deposeit_alipay_layout);
        AppFlow.awaitToast("请输入正确的充值金额");
        assertEquals(null, AppFlow.nextClass());
        AppFlow.type(recharge, R.id.member_cent_per_deposeit_price_edit, "100.50");
        AppFlow.tap(recharge, R.id.member_cent_per_deposeit_alipay_layout);
        // peekNext is read before nextClass so that the PRICE extra of the same payment intent can
        // be checked. The amount 100.50 must be passed on exactly as typed.
        android.content.Intent pay = AppFlow.peekNext();
        assertEquals(PayActivity.class.getName(), AppFlow.nextClass());
        assertEquals("100.50", pay.getStringExtra("PRICE"));
        AppFlow.clearStarted();
        // The withdrawal also starts MemberCentPreDepositActivity. Its Alipay row opens the
        // withdrawal form, which refuses to submit without an account.
        AppFlow.tap(bag, R.id.member_cent_mymoneybag_withdrawals);
        Activity withdraw = AppFlow.followTo(3000, MemberCentPreDepositActivity.class);
        AppFlow.tap(withdraw, R.id.member_cent_per_deposeit_alipay_layout);
        Activity form = AppFlow.followTo(3000, MemBerCentWithdrawalsActivity.class);
        AppFlow.tap(form, R.id.member_cent_withdrawals_submit);
        AppFlow.awaitToast("请填写支付宝帐号");
    }

    /** 我的行程: the legs of the member's standing orders, by date. */
    @Test
    public void itineraryListsTheTripsOfTheOrders() {
        AppFlow.returningB2C();
        // The trip date is three days from now: 3 × 86,400,000 ms = 259,200,000 ms added to the
        // current time, formatted as yyyy-MM-dd.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
        // The order with its MU9917 leg is added to the harness store before startHome, so
        // getTourInfo can answer it on the itinerary screen.
        AppHarness.server().store().newOrder("flight", "JP", AppFlow.B2C_ID, "B2C")
                .addTrip(Rec.empty().put("xcrq", day).put("xclx", "0100").put("hbh", "MU9917").put("cfcs", "北京").put("ddcs", "上海")
                        .put("cfsj", "08:00").put("ddsj", "10:10"));
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的行程");
        Activity trips = AppFlow.followTo(3000, MembercentNewMyTravelActivity.class);
        AppFlow.awaitOp("COMM_B2C_getTourInfo");
        assertTrue(AppFlow.texts(trips).toString(), AppFlow.shows(trips, "MU9917"));
        AppFlow.show(trips, "itinerary_list");
    }

    /** A tour subscription picks its themes in the theme picker (result 142) and keeps their names. */
    @Test
    public void tourSubscriptionPicksThemes() {
        AppFlow.returningB2C();
        // ztbh in TravelCache is set to null before the start, so the theme picker begins from no
        // stored themes.
        TravelCache.getInstance().ztbh = null;
        IndexActivity home = AppFlow.startHome();
        MemberCentFragment me = memberCentre(home);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "我的订阅");
        Activity list = AppFlow.followTo(3000, MembercentMyorderListActivity.class);
        AppFlow.awaitOp("COMM_B2C_subscribeSearch");
        AppFlow.tapText(list, "添加订阅");
        AppFlow.tapInDialog("旅游订阅");
        MemberCentMyOrderActivity form = (MemberCentMyOrderActivity) AppFlow.followTo(3000, MemberCentMyOrderActivity.class);
        AppFlow.tap(form, R.id.membercent_myorder_baseinfo_theme_tv);
        Activity themes = AppFlow.followTo(3000, MemberCentAllThemeActivity.class);
        AppFlow.tapText(themes, "亲子");
        AppFlow.tapText(themes, "温泉");
        AppFlow.tapText(themes, "确定");
        // The picker must finish with result code 142. The form then receives that code with an
        // empty intent and must still show the two picked themes.
        assertEquals(142, org.robolectric.Shadows.shadowOf(themes).getResultCode());
        org.robolectric.Shadows.shadowOf(form).receiveResult(themes.getIntent(), 142, new android.content.Intent());
        AppFlow.settle();
        assertTrue(AppFlow.texts(form).toString(), AppFlow.shows(form, "已选2个主题"));
        // the destination as the city picker returns it
        CityContent to = new CityContent();
        to.setCityCode("0601");
        to.setCityName("杭州");
        // The destination is added straight to the fragment's currentCity list, skipping the
        // picker.
        form.baseinfoFragment.currentCity.add(to);
        AppFlow.tap(form, R.id.membercent_myorder_ordertype_tv);
        AppFlow.tapInDialog("确定");
        AppHarness.mark();
        AppFlow.tapText(form, "确认添加");
        AppFlow.awaitOp("COMM_B2C_createSubscribe");
        // names ends as the xlztmc of the last stored subscription with cplx 0700, or null if
        // there is none. It must hold the two picked themes joined as 亲子,温泉.
        String names = null;
        for (Rec sub : AppHarness.server().store().member(AppFlow.B2C_ID).list("_subscriptions")) {
            names = "0700".equals(sub.s("cplx")) ? sub.s("xlztmc") : names;
        }
        assertEquals("亲子,温泉", names);
    }
}
