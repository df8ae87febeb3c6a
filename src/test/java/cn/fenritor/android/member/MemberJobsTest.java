/*
 * Robolectric tests of the member screens: each test starts from the home or login screen, types
 * into views, taps, waits for named server operations with AppFlow.awaitOp, then checks the login
 * cache (CacheLoginMemberInfo), SharedPreferences and the server's store. The static helpers
 * loginScreen, memberCentre and commonInfo give the shared starting points, and tab, field, typeIn
 * and typeHint find and fill views inside them. Results between activities are not routed
 * automatically, so tests hand them over with shadowOf(...).receiveResult. The server store
 * outlives a single test, so tests that change a seeded member put the old value back under a lock
 * on the store.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.MemberCentCreditsIntroduceActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.member.activity.EnterpriseRegistrationActivity;
import cn.fenritor.android.member.activity.FindPasswordActivity;
import cn.fenritor.android.member.activity.MemberCentCreditsDetailsActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.MytravelInfoActivity;
import cn.fenritor.android.member.activity.PhoneBindActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.member.fragment.LoginFragment;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;

import standin.server.Rec;
import standin.server.Util;

/**
 * The member jobs: login as the seed's B2C member and B2G employee, wrong
 * password, phone login, registration, password reset, profile, the common information tabs and
 * points, each run from the launcher through the real screens against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberJobsTest {

    /**
     * Runs before every test. The tests call mark again just before steps whose server answers
     * they then check with answered or awaitOp.
     */
    @Before
    public void setUp() {
        AppHarness.mark();
    }

    /**
     * The login screen as a user whose saved login no longer works reaches it: the auto-login
     * fails, the member centre shows 登录 / 注册, a tap opens WXEntryActivity.
     */
    static WXEntryActivity loginScreen() {
        // The saved B2C login is overwritten with the hash of a password that does not match, so
        // the automatic login fails. The assertFalse below proves this before the member tab is
        // opened.
        AppFlow.returningB2C();
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5("no-longer-valid1"));
        IndexActivity home = AppFlow.startHome();
        assertFalse(CacheLoginMemberInfo.isLogin());
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        MemberCentFragment me = AppFlow.fragment(home, MemberCentFragment.class);
        // Clears the started-activity record right before the tap, so followTo picks up the login
        // screen that this tap opens.
        AppFlow.clearStarted();
        AppFlow.tapText(me, "登录 / 注册");
        return (WXEntryActivity) AppFlow.followTo(3000, WXEntryActivity.class);
    }

    /** The login tab of the travel type (its LoginFragment), with its views created. */
    static LoginFragment tab(FragmentActivity login, String appType) {
        // Scans the activity's support fragments for a LoginFragment whose private appType equals
        // the given type and whose view exists. Fragments whose view is not yet created are
        // skipped; if nothing matches, an AssertionError names the type.
        AppFlow.root(login);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            // appType.equals(...) is false for a null field value, so a tab without a type never
            // matches.
            if (f instanceof LoginFragment && appType.equals(field(f, "appType")) && f.getView() != null) {
                return (LoginFragment) f;
            }
        }
        throw new AssertionError("no " + appType + " login tab");
    }

    /**
     * Reads a private field reflectively. getDeclaredField searches only the object's own runtime
     * class, so a field declared in a superclass fails with NoSuchFieldException, rethrown as
     * AssertionError.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Finds the EditText by id inside the fragment and replaces its text in one setText call.
     */
    static void typeIn(Fragment f, int id, String text) {
        android.widget.EditText e = AppFlow.in(f, id);
        e.setText(text);
    }

    // ------------------------------------------------------------------------- login

    @Test
    public void b2cMemberLogsIn() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        AppFlow.show(login, "login");
        // An empty password must be refused on the device. The toast appears and
        // COMM_B2C_memberLogin is never answered after the fresh mark.
        typeIn(b2c, R.id.ed_password, "");
        AppHarness.mark();
        AppFlow.tap(AppFlow.in(b2c, R.id.login_submit));
        AppFlow.awaitToast("请输入密码");
        assertFalse(AppHarness.answered("COMM_B2C_memberLogin"));
        typeIn(b2c, R.id.ed_username, AppFlow.B2C_USER);
        typeIn(b2c, R.id.ed_password, AppFlow.B2C_PASSWORD);
        AppFlow.tap(AppFlow.in(b2c, R.id.login_submit));
        AppFlow.awaitOp("COMM_B2C_memberLogin");
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("张三", CacheLoginMemberInfo.getVipMember().getXm());
        // The preference holds Md5Encrypt.md5 of the typed password, so the plain password is
        // never stored.
        assertEquals("only the hash is remembered", Md5Encrypt.md5(AppFlow.B2C_PASSWORD), SharedPreferencesUtils.get("LOGINPASSWORD_B2C"));
        assertTrue("the login screen returns to the member centre", login.isFinishing());
    }

    /** A remembered password (its hash) fills the field and logs in as it is. */
    @Test
    public void rememberedPasswordLogsIn() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        // Writes the username and the password hash straight into the preferences.
        // refreshAccountShow then reloads the fields from them, and the submit sends that hash
        // without re-hashing.
        SharedPreferencesUtils.put("LOGINUSERNAME_B2C", AppFlow.B2C_USER);
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5(AppFlow.B2C_PASSWORD));
        b2c.refreshAccountShow();
        AppFlow.tap(AppFlow.in(b2c, R.id.login_submit));
        AppFlow.awaitOp("COMM_B2C_memberLogin");
        assertTrue(CacheLoginMemberInfo.isLogin());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        typeIn(b2c, R.id.ed_username, AppFlow.B2C_USER);
        typeIn(b2c, R.id.ed_password, "wrong123");
        // The wrong password reaches the server. The failure shows only as the server's toast, and
        // the login screen stays open.
        AppFlow.tap(AppFlow.in(b2c, R.id.login_submit));
        AppFlow.awaitOp("COMM_B2C_memberLogin");
        AppFlow.awaitToast("用户名或密码错误");
        assertFalse(CacheLoginMemberInfo.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void b2gEmployeeLogsInWithTheTravelCard() {
        WXEntryActivity login = loginScreen();
        // the 差旅客户 tab
        AppFlow.tapText(login, "差旅客户");
        assertEquals("B2G", SharedPreferencesUtils.get("APPTRAVELTYPE"));
        LoginFragment b2g = tab(login, "B2G");
        typeIn(b2g, R.id.ed_username, AppFlow.B2G_USER);
        typeIn(b2g, R.id.ed_password, AppFlow.B2G_PASSWORD);
        AppFlow.tap(AppFlow.in(b2g, R.id.login_submit));
        // The B2G login takes three operations in this order: getLoginMember, then memberLogin,
        // then getCompanySet. The screen finishes only after the last one, and the member id is
        // checked before it.
        AppFlow.awaitOp("COMM_B2G_getLoginMember");
        AppFlow.awaitOp("COMM_B2G_memberLogin");
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals(AppFlow.B2G_ID, CacheLoginMemberInfo.getVipMember().getHyid());
        AppFlow.awaitOp("COMM_B2G_getCompanySet");
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneLoginWithAnSmsCode() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(b2c, R.id.login_phone));
        Activity phone = AppFlow.followTo(3000, PhoneLoginActivity.class);
        AppFlow.show(phone, "phone_login");
        // A 7-digit number fails the local length check with a toast before any code is sent. The
        // 11-digit number on the next line passes.
        AppFlow.type(phone, R.id.phone_login_phone, "1380000");
        AppFlow.tapText(phone, "登录");
        AppFlow.awaitToast("输入的手机号有误");
        AppFlow.type(phone, R.id.phone_login_phone, "13800000002");
        AppFlow.tap(phone, R.id.phone_login_yzm_verification);
        AppFlow.awaitOp("COMM_B2C_mobileValideCodeSend");
        // The SMS code is read back from the server store under the phone number. assertNotNull
        // shows the send operation stored one.
        String code = AppHarness.server().store().code("13800000002");
        assertNotNull(code);
        AppFlow.type(phone, R.id.phone_login_yzm, code);
        AppFlow.tapText(phone, "登录");
        // The phone login is answered by COMM_B2C_mobileRegistration. The cached member is the
        // seeded 李丽, so an existing number logs in rather than creating a new member.
        AppFlow.awaitOp("COMM_B2C_mobileRegistration");
        assertTrue(CacheLoginMemberInfo.isLogin());
        assertEquals("李丽", CacheLoginMemberInfo.getVipMember().getXm());
        assertTrue(phone.isFinishing());
    }

    /** WeChat sign-in: the stand-in answers "not signed in"; the entry screen closes, nobody is logged in. */
    @Test
    public void wechatSignInAnswersNotSignedIn() {
        WXEntryActivity login = loginScreen();
        // Builds a WeChat SDK SendAuth request. sendReq must return true, and its answer arrives
        // as a new WXEntryActivity, followed below.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        AppFlow.clearStarted();
        assertTrue(WXAPIFactory.createWXAPI(login, SharedPreferencesUtils.get("WX_APP_ID")).sendReq(req));
        Activity answer = AppFlow.followTo(3000, WXEntryActivity.class);
        assertTrue("onResp closes the entry screen", answer.isFinishing());
        assertFalse(CacheLoginMemberInfo.isLogin());
    }

    // ------------------------------------------------------------------------- registration, password

    @Test
    public void registerWithPhoneAndPassword() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(b2c, R.id.login_enter_regis));
        Activity reg = AppFlow.followTo(3000, EnterpriseRegistrationActivity.class);
        AppFlow.show(reg, "register");
        // The last four digits come from System.nanoTime() % 10000, padded to four places. For
        // example, 42 gives "0042" and the number 13900000042. This varies the number between
        // runs, because an already stored number is refused, as the next test shows.
        String phone = "1390000" + String.format("%04d", (int) (System.nanoTime() % 10000));
        AppFlow.type(reg, R.id.member_register_phone, phone);
        AppFlow.tap(reg, R.id.member_register_yzm_verification);
        AppFlow.awaitOp("COMM_B2C_mobileValideCodeSend");
        AppFlow.type(reg, R.id.member_register_yzm, AppHarness.server().store().code(phone));
        AppFlow.tap(reg, R.id.member_register_submit);
        AppFlow.awaitOp("COMM_B2C_checkValidateCode");
        // After checkValidateCode the same UpdatePassWordActivity opens in its set-password mode.
        // COMM_B2C_registration then creates the member, logs it in with the new phone and returns
        // to IndexActivity.
        Activity pwd = AppFlow.followTo(3000, UpdatePassWordActivity.class);
        assertTrue(AppFlow.texts(pwd).toString(), AppFlow.shows(pwd, "设置密码"));
        AppFlow.type(pwd, R.id.update_password_pass_et, "trip2025");
        AppFlow.tap(pwd, R.id.update_password_submit);
        AppFlow.awaitOp("COMM_B2C_registration");
        AppFlow.awaitToast("注册成功");
        assertEquals(phone, CacheLoginMemberInfo.getVipMember().getSjh());
        assertTrue(AppFlow.awaitStarted(IndexActivity.class, 3000));
    }

    @Test
    public void registeringAKnownPhoneIsRefused() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(b2c, R.id.login_enter_regis));
        Activity reg = AppFlow.followTo(3000, EnterpriseRegistrationActivity.class);
        AppFlow.type(reg, R.id.member_register_phone, "13800000001");
        // No code is requested. The typed code never matters because COMM_B2C_checkMemberRepeat
        // refuses the known number first and the screen stays open.
        AppFlow.type(reg, R.id.member_register_yzm, "123456");
        AppFlow.tap(reg, R.id.member_register_submit);
        AppFlow.awaitOp("COMM_B2C_checkMemberRepeat");
        AppFlow.awaitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneWorks() {
        WXEntryActivity login = loginScreen();
        LoginFragment b2c = tab(login, "B2C");
        AppFlow.clearStarted();
        AppFlow.tap(AppFlow.in(b2c, R.id.login_find_pass));
        Activity find = AppFlow.followTo(3000, FindPasswordActivity.class);
        AppFlow.type(find, R.id.find_pwd_phone, "13800000002");
        AppFlow.tap(find, R.id.find_pwd_yzm_verification);
        AppFlow.awaitOp("COMM_B2C_mobileValideCodeSend");
        AppFlow.type(find, R.id.find_pwd_yzm, AppHarness.server().store().code("13800000002"));
        AppFlow.tap(find, R.id.find_pwd_submit);
        AppFlow.awaitOp("COMM_B2C_checkValidateCode");
        Activity reset = AppFlow.followTo(3000, UpdatePassWordActivity.class);
        assertTrue(AppFlow.shows(reset, "重置密码"));
        // 123456 is refused on the device as too simple, and COMM_B2C_modifyPassword is not
        // called. Only the second password reaches the server.
        AppFlow.type(reset, R.id.update_password_pass_et, "123456");
        AppFlow.tap(reset, R.id.update_password_submit);
        AppFlow.awaitToast("您的密码过于简单");
        assertFalse(AppHarness.answered("COMM_B2C_modifyPassword"));
        AppFlow.type(reset, R.id.update_password_pass_et, "lili2025new");
        AppFlow.tap(reset, R.id.update_password_submit);
        AppFlow.awaitOp("COMM_B2C_modifyPassword");
        Activity again = AppFlow.followTo(3000, WXEntryActivity.class);
        // The reset is checked in the store: member M100002 now holds Util.md5 of the new
        // password. Logging in again as lili with it proves the whole path.
        Rec lili = AppHarness.server().store().member("M100002");
        assertEquals(Util.md5("lili2025new"), lili.s("passwordMd5"));
        LoginFragment tab = tab((FragmentActivity) again, "B2C");
        typeIn(tab, R.id.ed_username, "lili");
        typeIn(tab, R.id.ed_password, "lili2025new");
        AppFlow.tap(AppFlow.in(tab, R.id.login_submit));
        AppFlow.awaitOp("COMM_B2C_memberLogin");
        assertEquals("李丽", CacheLoginMemberInfo.getVipMember().getXm());
        // leave the seed's password for the other tests
        synchronized (AppHarness.server().store()) {
            lili.put("passwordMd5", Util.md5("lili2024"));
        }
    }

    // ------------------------------------------------------------------------- profile, lists, points

    /** Opens the member centre of a returning B2C member. */
    static MemberCentFragment memberCentre() {
        AppFlow.returningB2C();
        IndexActivity home = AppFlow.startHome();
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        // Clears the started-activity record after the home screen opens, so followTo only sees
        // screens opened from the member centre.
        AppFlow.clearStarted();
        return AppFlow.fragment(home, MemberCentFragment.class);
    }

    @Test
    public void profileIsEditedAndSaved() {
        MemberCentFragment me = memberCentre();
        AppFlow.tapText(me, "张三");
        Activity info = AppFlow.followTo(3000, UserInfoActivity.class);
        AppFlow.show(info, "profile");
        // The top-right layout toggles the profile: the first tap enters edit mode, the next one
        // saves. settle and advance(200) let the edit mode finish before typing.
        AppFlow.tap(AppFlow.view(info, R.id.topview_layout_right_layout));
        AppFlow.settle();
        AppHarness.advance(200);
        AppFlow.type(info, R.id.member_info_address, "上海市黄浦区南京东路100号");
        AppFlow.tap(AppFlow.view(info, R.id.topview_layout_right_layout));
        // Waits up to 8000 for COMM_B2C_memberModify. The failure message carries the last toast,
        // because a validation toast means the save never left the device.
        assertTrue("saved (last toast: " + AppFlow.toast() + ")", AppHarness.idleUntil(() -> AppHarness.answered("COMM_B2C_memberModify"), 8000));
        AppFlow.settle();
        // The new address must reach both the cached member (getLxdz) and the stored member's lxdz
        // field.
        assertEquals("上海市黄浦区南京东路100号", CacheLoginMemberInfo.getVipMember().getLxdz());
        assertEquals("上海市黄浦区南京东路100号", AppHarness.server().store().member(AppFlow.B2C_ID).s("lxdz"));
    }

    /** A changed ID number, saved, is the one shown and sent when the profile is edited again. */
    @Test
    public void aChangedIdNumberStaysOnTheNextEdit() {
        Rec member = AppHarness.server().store().member(AppFlow.B2C_ID);
        // Copies the seeded document list before editing, so the finally-put list can be restored
        // at the end.
        java.util.List<Rec> seedDocs = new java.util.ArrayList<>(member.list("zjjh"));
        MemberCentFragment me = memberCentre();
        AppFlow.tapText(me, "张三");
        Activity info = AppFlow.followTo(3000, UserInfoActivity.class);
        View edit = AppFlow.view(info, R.id.topview_layout_right_layout);
        AppFlow.tap(edit);
        AppFlow.settle();
        AppFlow.type(info, R.id.member_info_card_item_number, "110101199005010039");
        AppFlow.tap(edit);
        AppFlow.awaitOp("COMM_B2C_memberModify");
        // Marks after the first save, so the second awaitOp waits for the second
        // COMM_B2C_memberModify and not the first one.
        AppHarness.mark();
        AppFlow.tap(edit);
        AppFlow.settle();
        // Re-entering edit mode must show the saved number, not the seeded one. The second save
        // must then send it as the first document's zjhm.
        assertEquals("110101199005010039", AppFlow.<android.widget.TextView>view(info, R.id.member_info_card_item_number).getText().toString());
        AppFlow.tap(edit);
        AppFlow.awaitOp("COMM_B2C_memberModify");
        assertEquals("110101199005010039", AppHarness.server().store().member(AppFlow.B2C_ID).list("zjjh").get(0).s("zjhm"));
        synchronized (AppHarness.server().store()) {
            member.put("zjjh", seedDocs);
        }
    }

    @Test
    public void commonInformationListsTravellersAddressesAndCards() {
        MemberCentFragment me = memberCentre();
        AppFlow.tapText(me, "常用信息");
        Activity info = AppFlow.followTo(3000, CommonInfoActivity.class);
        // Each tab loads its own list with its own operation: travellers, addresses, then bank
        // cards. Every tap is followed by a wait for that operation.
        AppFlow.awaitOp("COMM_B2C_frequentPassengerSearch");
        assertTrue(AppFlow.texts(info).toString(), AppFlow.shows(info, "张小明"));
        AppFlow.tapText(info, "常用地址");
        AppFlow.awaitOp("COMM_B2C_getFrequentlyAddress");
        assertTrue(AppFlow.texts(info).toString(), AppFlow.shows(info, "东长安街1号"));
        AppFlow.tapText(info, "常用银行卡");
        AppFlow.awaitOp("COMM_B2C_bankCardQuery");
        AppFlow.show(info, "bank_cards");
    }

    /** 个人资料 in edit mode: the email field suggests addresses for each keystroke. */
    @Test
    public void emailSuggestionsFollowTheTyping() {
        MemberCentFragment me = memberCentre();
        AppFlow.tapText(me, "张三");
        assertTrue(AppFlow.awaitStarted(UserInfoActivity.class, 3000));
        // a focused and shown window, as on a device, where a dropdown can open
        Activity info = Robolectric.buildActivity(UserInfoActivity.class, AppFlow.peekNext()).setup().windowFocusChanged(true).get();
        Object viewRoot = ReflectionHelpers.callInstanceMethod(info.getWindow().getDecorView(), "getViewRootImpl");
        ReflectionHelpers.callInstanceMethod(viewRoot, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        AppFlow.settle();
        AppFlow.tap(AppFlow.view(info, R.id.topview_layout_right_layout));
        AppFlow.settle();
        AppHarness.advance(200);
        EmailEditText email = AppFlow.view(info, R.id.member_info_email);
        email.requestFocus();
        // Clears the field, then appends one character at a time. Each append is a separate text
        // change, as with keystrokes, and after two the suggestion popup must be showing.
        email.setText("");
        email.append("z");
        email.append("h");
        AppFlow.settle();
        assertTrue(email.isPopupShowing());
    }

    @Test
    public void pointsAndTheirHistory() {
        MemberCentFragment me = memberCentre();
        AppFlow.tapText(me, "积分");
        Activity credits = AppFlow.followTo(3000, MemberCentMyCreditsActivity.class);
        // The credits screen shows the seeded 1200 points. The rule layout is tapped later on this
        // same credits activity, which is still alive under the details screen.
        assertTrue(AppFlow.texts(credits).toString(), AppFlow.shows(credits, "1200"));
        AppFlow.tapText(credits, "积分明细");
        Activity details = AppFlow.followTo(3000, MemberCentCreditsDetailsActivity.class);
        AppFlow.awaitOp("COMM_B2C_pointsDetailsSearch");
        assertTrue(AppFlow.texts(details).toString(), AppFlow.shows(details, "机票订单消费"));
        AppFlow.show(details, "points_history");
        AppFlow.tap(credits, R.id.member_cent_my_credits_fragment_rule_layout);
        AppFlow.followTo(3000, MemberCentCreditsIntroduceActivity.class);
        AppFlow.awaitOp("COMM_B2C_IntegralRule");
    }

    /** B2G: my travel info lists the diary; the itinerary of the last month is mailed. */
    @Test
    public void travelInfoAndSendingTheItinerary() {
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        // Marks after the home screen starts, so getTravelDiary is awaited for the activity
        // started directly by intent on the next line.
        AppHarness.mark();
        Activity info = AppFlow.start(new android.content.Intent(home, MytravelInfoActivity.class));
        AppFlow.awaitOp("getTravelDiary");
        assertTrue(AppFlow.texts(info).toString(), AppFlow.shows(info, "MU5102 北京-上海"));
        AppFlow.tapText(info, "发送行程");
        AppFlow.type(info, R.id.send_travel_itinerary_email, "lisi@fenritor.example");
        AppFlow.tap(info, R.id.send_travel_itinerary_submit);
        AppFlow.awaitOp("sendTravelListService");
        // The toast text ends with the typed address, so it confirms which address
        // sendTravelListService was asked to use.
        AppFlow.awaitToast("行程单已发送至lisi@fenritor.example");
    }

    /** B2G: 个人资料 → 员工信息 shows the employee's company. */
    @Test
    public void employeeInfoShowsTheCompany() {
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        MemberCentFragment me = AppFlow.fragment(home, MemberCentFragment.class);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "李四");
        Activity info = AppFlow.followTo(3000, UserInfoActivity.class);
        AppFlow.tapText(info, "员工信息");
        // The company comes from the B2G member's employee tab, read from the TextView
        // user_info_b2g_company_tv.
        assertEquals("凤栖科技有限公司", ((android.widget.TextView) AppFlow.view(info, R.id.user_info_b2g_company_tv)).getText().toString());
    }

    /** B2G: the bound phone is changed with a code sent to the old number. */
    @Test
    public void boundPhoneIsChanged() {
        AppFlow.returningB2G();
        IndexActivity home = AppFlow.startHome();
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        MemberCentFragment me = AppFlow.fragment(home, MemberCentFragment.class);
        AppFlow.clearStarted();
        AppFlow.tapText(me, "李四");
        Activity info = AppFlow.followTo(3000, UserInfoActivity.class);
        AppFlow.tap(AppFlow.view(info, R.id.topview_layout_right_layout));
        AppHarness.advance(200);
        AppFlow.settle();
        // The old phone is read from the store before the change. The code is sent to it, and it
        // is put back at the end.
        String old = AppHarness.server().store().member(AppFlow.B2G_ID).s("sjh");
        AppFlow.clearStarted();
        AppFlow.tap(info, R.id.member_info_mobile_arrow);
        Activity bind = AppFlow.followTo(3000, PhoneBindActivity.class);
        // Opening PhoneBindActivity sends the code by itself: COMM_B2G_mobileValideCodeSend is
        // awaited before anything is typed. The code typed is the one stored for the old number,
        // not the new one.
        AppFlow.awaitOp("COMM_B2G_mobileValideCodeSend");
        AppFlow.type(bind, R.id.phone_bind_username, "13911112222");
        AppFlow.type(bind, R.id.phone_bind_yzm, AppHarness.server().store().code(old));
        AppFlow.tap(bind, R.id.phone_bind_submit);
        // Binding takes checkValidateCode and then memberModify. The store's sjh changes to the
        // new number and the bind screen finishes.
        AppFlow.awaitOp("COMM_B2G_checkValidateCode");
        AppFlow.awaitOp("COMM_B2G_memberModify");
        assertEquals("13911112222", AppHarness.server().store().member(AppFlow.B2G_ID).s("sjh"));
        assertTrue(bind.isFinishing());
        // leave the seed's phone for the other tests
        synchronized (AppHarness.server().store()) {
            AppHarness.server().store().member(AppFlow.B2G_ID).put("sjh", old);
        }
    }

    // ------------------------------------------------------------------------- 常用信息: adding

    /** Types into the shown EditText with this hint. */
    static void typeHint(Activity a, String hint, String text) {
        // Walks the views AppFlow.withText returns under the activity's root and fills the first
        // EditText whose hint equals hint. String.valueOf turns a null hint into text instead of
        // throwing. If nothing matches, the AssertionError lists the screen's texts.
        for (View v : AppFlow.withText(AppFlow.root(a), "", false)) {
            if (v instanceof android.widget.EditText && hint.equals(String.valueOf(((android.widget.EditText) v).getHint()))) {
                ((android.widget.EditText) v).setText(text);
                return;
            }
        }
        throw new AssertionError("no edit with hint " + hint + " on " + AppFlow.texts(a));
    }

    /** 常用信息 of the B2C member, its travellers loaded. */
    static Activity commonInfo() {
        MemberCentFragment me = memberCentre();
        AppFlow.tapText(me, "常用信息");
        Activity info = AppFlow.followTo(3000, CommonInfoActivity.class);
        // Returns only after the traveller tab's first load, so later waits for
        // COMM_B2C_frequentPassengerSearch see a reload.
        AppFlow.awaitOp("COMM_B2C_frequentPassengerSearch");
        return info;
    }

    @Test
    public void travellerIsAddedFromCommonInformation() {
        Activity info = commonInfo();
        AppFlow.tap(info, R.id.common_contacts_info_fragment_add_layout);
        Activity edit = AppFlow.followTo(3000, RegularPassengerEditActivity.class);
        // Saving an empty form is refused with a name toast before
        // COMM_B2C_frequentPassengerAddOrModify is called.
        AppFlow.tapText(edit, "保存");
        AppFlow.awaitToast("请输入姓名");
        assertFalse(AppHarness.answered("COMM_B2C_frequentPassengerAddOrModify"));
        typeHint(edit, "与证件一致", "赵小燕");
        AppFlow.tapText(edit, "女");
        typeHint(edit, "请填写手机号", "13800000021");
        // The ID number is the 18-character base run through AppFlow.withCheckDigit.
        typeHint(edit, "请填写证件号码", AppFlow.withCheckDigit("110101199204180020"));
        AppFlow.tapText(edit, "保存");
        // The edit screen reports success by setting result code 100. Robolectric does not hand
        // that result to CommonInfoActivity on its own, so receiveResult delivers it after a fresh
        // mark, and the list is searched again.
        AppHarness.await("the traveller is saved", () -> shadowOf(edit).getResultCode() == 100, 8000);
        AppHarness.mark();
        shadowOf(info).receiveResult(edit.getIntent(), 100, shadowOf(edit).getResultIntent());
        AppFlow.awaitOp("COMM_B2C_frequentPassengerSearch");
        assertTrue(AppFlow.texts(info).toString(), AppFlow.shows(info, "赵小燕"));
    }

    @Test
    public void addressIsAddedFromCommonInformation() {
        Activity info = commonInfo();
        AppFlow.tapText(info, "常用地址");
        AppFlow.awaitOp("COMM_B2C_getFrequentlyAddress");
        AppFlow.tap(info, R.id.common_address_info_fragment_add_layout);
        Activity add = AppFlow.followTo(3000, AddressInfoActivity.class);
        AppFlow.tap(add, R.id.addressinfoactivity_layout_submitbutton);
        AppFlow.awaitToast("请填写收件人姓名");
        AppFlow.type(add, R.id.addressinfoactivity_layout_recipientedit, "张三");
        AppFlow.type(add, R.id.addressinfoactivity_layout_contactmobileedit, "13800000001");
        AppFlow.type(add, R.id.addressinfoactivity_layout_postalcodeedit, "100006");
        AppFlow.type(add, R.id.addressinfoactivity_layout_detailaddress_edit, "王府井大街88号");
        AppFlow.tap(add, R.id.addressinfoactivity_layout_submitbutton);
        // With recipient, phone, postcode and street filled but no region chosen, submit fails
        // with the resource's region message.
        AppFlow.awaitToast(add.getString(R.string.addressinfoactivity_layout_checkchooseaddressfail));
        AppFlow.tap(add, R.id.addressinfoactivity_layout_provincecityarealineral);
        // Confirms the region picker dialog with its current selection. This is the last field the
        // submit needs.
        AppFlow.dialog().findViewById(R.id.wheel_picker_submit).performClick();
        AppFlow.settle();
        AppFlow.tap(add, R.id.addressinfoactivity_layout_submitbutton);
        AppHarness.await("the address is saved (" + AppFlow.toast() + ")", add::isFinishing, 8000);
        AppHarness.mark();
        // Delivers the address screen's own result code and intent, whatever they are, to the list
        // screen. The reload must then show the new street.
        shadowOf(info).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppFlow.awaitOp("COMM_B2C_getFrequentlyAddress");
        assertTrue(AppFlow.texts(info).toString(), AppFlow.shows(info, "王府井大街88号"));
    }

    /** Editing an address in a municipality keeps its region once: 北京市东城区, not 北京市北京市东城区. */
    @Test
    public void municipalityAddressIsEditedWithoutDoublingTheCity() {
        Activity info = commonInfo();
        AppFlow.tapText(info, "常用地址");
        AppFlow.awaitOp("COMM_B2C_getFrequentlyAddress");
        AppFlow.tap(info, R.id.common_address_item_update);
        Activity edit = AppFlow.followTo(3000, AddressInfoActivity.class);
        AppFlow.type(edit, R.id.addressinfoactivity_layout_detailaddress_edit, "东长安街1号东方广场");
        AppFlow.tap(edit, R.id.addressinfoactivity_layout_submitbutton);
        AppFlow.awaitOp("COMM_B2C_modifyFrequentlyAddress");
        // The request's xxdz must be region plus street. For a Beijing address that is 北京市东城区
        // followed by the typed 东长安街1号东方广场, with the city written once.
        assertEquals("北京市东城区东长安街1号东方广场", AppHarness.lastAnswer("COMM_B2C_modifyFrequentlyAddress").req.s("xxdz"));
    }

    @Test
    public void invoiceTitleIsAddedFromCommonInformation() {
        Activity info = commonInfo();
        AppFlow.tapText(info, "发票");
        AppFlow.tap(info, R.id.commoninvoiceschooseactivity_layout_lineral);
        Activity add = AppFlow.followTo(3000, AddOrEditInvoiceHeaderActivity.class);
        AppFlow.tapText(add, "保存");
        AppFlow.awaitToast("请填写发票抬头");
        AppFlow.type(add, R.id.add_or_edit_invoice_header_fptt, "凤栖旅游服务有限公司");
        AppFlow.tapText(add, "保存");
        AppFlow.awaitOp("COMM_B2C_modifyInvoiceTitle");
        // Result code 100 is what the saved title returns. The check then asks the server directly
        // with an XML request carrying the member's hyid and looks for the new title.
        assertEquals(100, shadowOf(add).getResultCode());
        assertTrue(AppHarness.server().call("COMM_B2C_getInvoiceTitles", "B2C", "<request><hyid>" + AppFlow.B2C_ID + "</hyid></request>")
                .toString().contains("凤栖旅游服务有限公司"));
    }

    @Test
    public void bankCardIsAddedFromCommonInformation() {
        Activity info = commonInfo();
        AppFlow.tapText(info, "常用银行卡");
        AppFlow.awaitOp("COMM_B2C_bankCardQuery");
        AppFlow.tap(info, R.id.common_bank_fragment_add_layout);
        Activity edit = AppFlow.followTo(3000, BankEditActivity.class);
        AppFlow.tap(edit, R.id.bank_edit_submit);
        // Submitting without a bank is refused before any server call. Tapping the bank field
        // loads COMM_B2C_getBank and opens BankListActivity.
        AppFlow.awaitToast("请选择发卡银行");
        AppFlow.tap(edit, R.id.bank_edit_fkyh_layout);
        AppFlow.awaitOp("COMM_B2C_getBank");
        Activity banks = AppFlow.followTo(3000, BankListActivity.class);
        AppFlow.tapText(banks, "招商银行");
        // The chosen bank comes back only when the picker's result is delivered by hand to the
        // edit screen. settle lets the screen apply it before the card fields are typed.
        shadowOf(edit).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        AppFlow.settle();
        AppFlow.type(edit, R.id.bank_edit_yhkh, "6225880112345678");
        AppFlow.type(edit, R.id.bank_edit_ckrxm, "张三");
        AppFlow.type(edit, R.id.bank_edit_ckrdh, "13800000001");
        AppFlow.tap(edit, R.id.bank_edit_submit);
        AppFlow.awaitOp("COMM_B2C_bankCardModify");
        assertEquals(100, shadowOf(edit).getResultCode());
        AppHarness.mark();
        shadowOf(info).receiveResult(edit.getIntent(), 100, shadowOf(edit).getResultIntent());
        AppFlow.awaitOp("COMM_B2C_bankCardQuery");
        // After the hand-delivered result the list reloads. Only the card's last four digits,
        // 5678, are looked for in the screen's texts.
        assertTrue(AppFlow.texts(info).toString(), AppFlow.texts(info).toString().contains("5678"));
    }
}
