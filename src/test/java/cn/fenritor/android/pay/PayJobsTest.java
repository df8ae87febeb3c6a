/*
 * Drives every payment job end to end through the app's real screens under Robolectric, checking
 * both what each screen shows and what the test server's store holds afterwards. Each order test
 * books a one-traveller visa order on the server with book(), then openPayment() walks from the
 * home screen to the payment screen and waits for the pay methods to be listed. Each test then
 * taps one method, follows the screens it starts with next(), and ends on the PayActivity result
 * read through result(). The recharge tests start instead from the member centre via
 * openRecharge(). The static payScreen controller is shared state: openPayment() sets it, and the
 * Alipay and WeChat tests read it afterwards, so it is only valid after openPayment() has run in
 * the same test.
 */
package cn.fenritor.android.pay;

import static cn.fenritor.android.index.AppFlow.awaitOp;
import static cn.fenritor.android.index.AppFlow.awaitToast;
import static cn.fenritor.android.index.AppFlow.root;
import static cn.fenritor.android.index.AppFlow.settle;
import static cn.fenritor.android.index.AppFlow.shows;
import static cn.fenritor.android.index.AppFlow.texts;
import static cn.fenritor.android.index.AppFlow.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentMyMoneybagActivity;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.Store;
import standin.server.Util;

/**
 * One run per pay job, each from the launcher (auto-login of a seed B2C member) through the real
 * screens: an unpaid visa order (booked on the stand-in) → order list → detail → 支付 → the
 * payment screen, then each pay method to its result; and the wallet recharge from the member
 * centre. Third-party channels are billing stand-ins answering unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * Mobile number of the default B2C member; the stored-value screen shows it, and the tests
     * read the SMS code the server issued for it out of the store.
     */
    static final String PHONE = "13800000001";
    /** The payment screen, kept to hand it WeChat's answer as Android does (singleTop: onNewIntent). */
    static ActivityController<WXPayEntryActivity> payScreen;

    @Before
    public void setUp() {
        // The list fragments live in static fields that outlive a single test, so fresh ones are
        // installed here and no test inherits list state from an earlier one.
        AppFlow.returningB2C();
        VisaOrderListActivity.normalFragment = new VisaOrderNormalListFragment();
        VisaOrderListActivity.cancelFragment = new VisaOrderCancelListFragment();
    }

    /**
     * Stores the saved B2C login as "lili" with the MD5 of the password, so the next home start
     * signs in as that member (M100002, phone 13800000002) instead of the default one.
     */
    static void asLili() {
        SharedPreferencesUtils.put("LOGINUSERNAME_B2C", "lili");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5("lili2024"));
    }

    /** A visa order of one traveller (399 + 顺丰 20) for the member, as the booking screen makes it. */
    static String book(String member) {
        // The order price is 399 for the single traveller plus 20 for the "SF" delivery, 419 in
        // all, which is the amount the pay tests assert. The order number comes back as "ddbh" in
        // the server's answer.
        return AppHarness.server().call("VISA_B2C_createOrder", "B2C", "<request><hyid>" + member
                + "</hyid><qzid>QZJP01</qzid><cfrq>" + Util.addDays(Util.today(), 30) + "</cfrq><qzrjh><qzrdx><qzrxm>张三</qzrxm></qzrdx>"
                + "</qzrjh><psdx><psfs>SF</psfs><psdz>北京市东城区1号</psdz></psdx></request>").get("ddbh").getAsString();
    }

    /** Taps v, the nearest ancestor that takes taps, or v's row in a list. */
    static void click(View v) {
        // Walks from v up through its parents, stopping at the first view that can take the tap; a
        // parent that is not a View, such as the view root, ends the walk.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            // A view's own click listener is checked before its list-row status, so a clickable
            // child inside a row gets the tap rather than the row.
            if (c.hasOnClickListeners()) {
                c.performClick();
                settle();
                return;
            }
            // A row without a listener is tapped as the list does it, with its adapter position
            // and item id, so onItemClick handlers see the same arguments as a real tap.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        // Reaching the top of the hierarchy without a listener or a list row means the test would
        // otherwise pass silently without tapping anything.
        throw new AssertionError("nothing takes a tap on " + v);
    }

    static void tap(Activity a, String text) {
        // Waits up to 10000 for the text to appear, and on timeout the message lists every text
        // the screen shows.
        AppHarness.await("\"" + text + "\" shows: " + texts(a), () -> shows(a, text), 10000);
        // Tries the withText lookup with true first and falls back to false only when that finds
        // nothing; in both cases the first match is tapped.
        click(withText(root(a), text, true).isEmpty() ? withText(root(a), text, false).get(0) : withText(root(a), text, true).get(0));
    }

    /**
     * The id must name an EditText in the screen; any other view fails the cast.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) root(a).findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> cls) {
        // Unchecked cast: followTo is asked for cls, so the activity it returns is taken as T.
        return (T) AppFlow.followTo(10000, cls);
    }

    /** Launcher → 订单 → 签证订单 → the order → 支付: the payment screen with its pay methods listed. */
    static WXPayEntryActivity openPayment(String ddbh) {
        // Uses the server op the payment screen calls to list its pay methods.
        return openPayment(ddbh, "PAY_B2C_queryPaySubject");
    }

    /**
     * The second argument lets a caller wait for a different listing op; the rest of the walk is
     * the same.
     */
    static WXPayEntryActivity openPayment(String ddbh, String subjectsOp) {
        IndexActivity home = AppFlow.startHome();
        tap(home, "订单");
        click(root(home).findViewById(R.id.member_cent_allorders_visa_layout));
        VisaOrderListActivity list = next(VisaOrderListActivity.class);
        tap(list, ddbh);
        VisaOrderDetailActivity detail = next(VisaOrderDetailActivity.class);
        // The detail screen loads asynchronously, so the order is only tapped after its "待支付"
        // state is on screen.
        AppHarness.await("the detail loads: " + texts(detail), () -> shows(detail, "待支付"), 10000);
        tap(detail, "支付");
        // Robolectric records a started activity without creating it, so the test builds the
        // payment screen itself from the recorded intent.
        assertTrue(AppFlow.awaitStarted(WXPayEntryActivity.class, 5000));
        // The controller is kept in payScreen so later steps can deliver new intents to this same
        // instance and check whether it finishes.
        payScreen = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(AppHarness.app()).getNextStartedActivity()).setup();
        WXPayEntryActivity pay = payScreen.get();
        AppHarness.advance(600);
        awaitOp(subjectsOp);
        // The listing counts as complete only when both "预存款" and "银联支付" show.
        AppHarness.await("pay methods listed: " + texts(pay), () -> shows(pay, "预存款") && shows(pay, "银联支付"), 10000);
        return pay;
    }

    /** The result screen opened last, once its state has been asked for. */
    static PayActivity result() {
        // The result screen must be the next started activity; its state query is awaited so
        // assertions run against the loaded result.
        PayActivity result = next(PayActivity.class);
        awaitOp("PAY_B2C_queryPayResult");
        return result;
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void chooseAPaymentMethod() {
        String ddbh = book(AppFlow.B2C_ID);
        WXPayEntryActivity pay = openPayment(ddbh);
        // Both sections and every individual method are checked, plus the total ¥419 from book().
        AppFlow.show(pay, "pay_methods");
        for (String t : new String[]{"余额支付", "第三方支付", "银行卡支付", "支付宝", "微信支付", "储蓄卡支付", "信用卡支付", "¥419"}) {
            assertTrue(t + ": " + texts(pay), shows(pay, t));
        }
        View explan = withText(root(pay), "预存款", true).get(0);
        // The balance hint lives in a sibling of the "预存款" label within the same row, so the
        // search moves to the label's parent before looking up the explanation view.
        explan = ((View) explan.getParent()).findViewById(R.id.pay_fragment_item_explan);
        // The member's stored value starts at 5000 in the store, the same balance
        // payFromStoredValue debits.
        assertEquals("可用余额:¥5000", String.valueOf(((android.widget.TextView) explan).getHint()));
        assertEquals("0114009010", PayBaseActivity.mkbh);
        assertEquals("0496", PayBaseActivity.gnbh);
        // The listing request must carry the booked order as the first "ddbh" in its "ddlist".
        assertEquals(ddbh, AppHarness.lastAnswer("PAY_B2C_queryPaySubject").req.list("ddlist").get(0).s("ddbh"));
    }

    @Test
    public void payFromStoredValue() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "预存款");
        PayCardEditActivity edit = next(PayCardEditActivity.class);
        AppFlow.show(edit, "pay_stored_value_code");
        assertTrue(texts(edit).toString(), shows(edit, "余额支付") && shows(edit, PHONE));
        click(root(edit).findViewById(R.id.pay_yck_yzm_verification));
        awaitOp("COMM_B2C_mobileValideCodeSend");
        // Reads the code the server generated when the send op ran, as a user would read it from
        // the SMS.
        type(edit, R.id.pay_yck_yzm, AppHarness.server().store().code(PHONE));
        click(root(edit).findViewById(R.id.pay_yck_submit));
        PayActivity result = result();
        AppFlow.show(result, "pay_stored_value");
        assertTrue(texts(result).toString(), shows(result, "支付成功") && shows(result, "支付金额：¥419") && shows(result, "预存款"));
        Store store = AppHarness.server().store();
        assertTrue(store.order(ddbh).paid());
        // 5000 minus the 419 order total leaves 4581.
        assertEquals(5000 - 419, store.balance(AppFlow.B2C_ID, Store.PREPAID), 0.001);
    }

    @Test
    public void tooLittleStoredValueIsRefusedByTheServer() {
        asLili();
        String ddbh = book("M100002");
        Store store = AppHarness.server().store();
        // 500 covers the 419 total, so stored value is offered when the methods are listed.
        store.setBalance("M100002", Store.PREPAID, 500);   // enough when the methods are listed ...
        tap(openPayment(ddbh), "预存款");
        PayCardEditActivity edit = next(PayCardEditActivity.class);
        // 50 is now less than 419, so only the server's check at payment time can refuse it.
        store.setBalance("M100002", Store.PREPAID, 50);    // ... spent elsewhere before paying
        click(root(edit).findViewById(R.id.pay_yck_yzm_verification));
        awaitOp("COMM_B2C_mobileValideCodeSend");
        type(edit, R.id.pay_yck_yzm, store.code("13800000002"));
        click(root(edit).findViewById(R.id.pay_yck_submit));
        awaitToast("余额不足");
        assertFalse(store.order(ddbh).paid());
        // The refused payment debits nothing: the balance stays 50, the order stays unpaid and the
        // edit screen stays open for another try.
        assertEquals(50, store.balance("M100002", Store.PREPAID), 0.001);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void payByBankCard() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "储蓄卡支付");
        PayCardNumberActivity number = next(PayCardNumberActivity.class);
        type(number, R.id.pay_card_number_edit, "6222020200000001");
        click(root(number).findViewById(R.id.pay_card_number_next));
        awaitOp("PAY_B2C_queryBankOfCardNo");
        PayCardEditActivity edit = next(PayCardEditActivity.class);
        AppFlow.show(edit, "pay_card_holder");
        // The card shows masked with its first four and last four digits, 6222********0001, and
        // the holder is the order's traveller.
        assertTrue(texts(edit).toString(), shows(edit, "中国工商银行  6222********0001") && shows(edit, "张三"));
        type(edit, R.id.pay_card_edit_idno, AppFlow.withCheckDigit("110101199001011230"));
        click(root(edit).findViewById(R.id.pay_card_edit_send));
        awaitOp("PAY_B2C_verifyCode");
        type(edit, R.id.pay_card_edit_code, AppHarness.server().store().code(PHONE));
        click(root(edit).findViewById(R.id.pay_card_edit_submit));
        PayActivity result = result();
        assertTrue(texts(result).toString(), shows(result, "支付成功") && shows(result, "银行卡"));
        Store store = AppHarness.server().store();
        assertEquals("card:6222020200000001", store.order(ddbh).payChannel());
        // The card's account in the store starts at 10000, so the order total leaves 9581.
        assertEquals(10000 - 419, store.balance(AppFlow.B2C_ID, "card:6222020200000001"), 0.001);
        assertNotNull("the card is kept among the member's cards", AppHarness.lastAnswer("COMM_B2C_bankCardModify"));
    }

    @Test
    public void payByAlipayIsUnpaid() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "支付宝");
        awaitOp("PAY_B2C_pay");
        PayActivity result = result();
        AppFlow.show(result, "pay_alipay_unpaid");
        assertTrue(texts(result).toString(), shows(result, "未支付") && shows(result, "订单号：" + ddbh));
        assertFalse(AppHarness.server().store().order(ddbh).paid());
        // After an unpaid Alipay result the payment screen has finished rather than staying under
        // the result.
        assertTrue(payScreen.get().isFinishing());
    }

    @Test
    public void payByWeChatIsUnpaid() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "微信支付");
        awaitOp("PAY_B2C_pay");
        // WeChat answers by starting the app's .wxapi.WXPayEntryActivity (singleTop: the one on top gets it)
        assertTrue(AppFlow.awaitStarted(WXPayEntryActivity.class, 5000));
        Intent answer = shadowOf(AppHarness.app()).getNextStartedActivity();
        // Checks the answer intent carries FLAG_ACTIVITY_SINGLE_TOP.
        assertTrue((answer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // The answer goes to the existing payment screen through onNewIntent, mirroring singleTop,
        // rather than to a freshly built instance.
        payScreen.newIntent(answer);
        PayActivity result = result();
        assertTrue(texts(result).toString(), shows(result, "未支付") && shows(result, "订单号：" + ddbh));
        assertFalse(AppHarness.server().store().order(ddbh).paid());
    }

    @Test
    public void payByUnionPayIsUnpaid() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "银联支付");
        awaitOp("PAY_B2C_pay");
        PayActivity result = result();
        assertTrue(texts(result).toString(), shows(result, "未支付"));
        // Besides the result screen, UnionPay's cancel is reported by a "支付已取消" toast.
        awaitToast("支付已取消");
        assertFalse(AppHarness.server().store().order(ddbh).paid());
    }

    /** The channel says paid but the server has no payment yet; once it has (a test's markPaid), the result says so. */
    @Test
    public void payResultFollowsTheServer() {
        String ddbh = book(AppFlow.B2C_ID);
        // With this answer the channel reports success while the store still has the order unpaid,
        // so the result screen can only show "支付结果确认中".
        PayTask.setTestAnswer("9000");
        tap(openPayment(ddbh), "支付宝");
        PayActivity result = result();
        assertTrue(texts(result).toString(), shows(result, "支付结果确认中"));
        AppHarness.server().store().markPaid(ddbh);
        AppHarness.mark();
        // Restarting the result screen from its own intent makes it query the state again, now
        // after markPaid.
        PayActivity again = (PayActivity) AppFlow.start(result.getIntent());
        awaitOp("PAY_B2C_queryPayResult");
        assertTrue(texts(again).toString(), shows(again, "支付成功") && shows(again, "支付金额：¥419"));
        click(root(again).findViewById(R.id.pay_result_done));
        // The done button must finish both result screens, the original one and the restarted one.
        assertTrue(again.isFinishing() && result.isFinishing());
    }

    /** Member centre → 钱包 → 充值 → 100 by Alipay: the recharge is not paid (billing stand-in). */
    @Test
    public void walletRechargeByAlipay() {
        MemberCentPreDepositActivity deposit = openRecharge();
        // An amount of 100, so the result must show ¥100.
        type(deposit, R.id.member_cent_per_deposeit_price_edit, "100");
        click(root(deposit).findViewById(R.id.member_cent_per_deposeit_alipay_layout));
        PayActivity pay = next(PayActivity.class);
        awaitOp("PAY_B2C_pay");
        // A recharge carries a different mkbh from the one an order payment carries.
        assertEquals("0114011001", PayBaseActivity.mkbh);
        awaitOp("PAY_B2C_queryPayResult");
        AppFlow.show(pay, "recharge_result");
        assertTrue(texts(pay).toString(), shows(pay, "充值结果") && shows(pay, "未支付") && shows(pay, "支付金额：¥100"));
        // The recharge stays unpaid, so the prepaid balance is still the starting 5000.
        assertEquals(5000, AppHarness.server().store().balance(AppFlow.B2C_ID, Store.PREPAID), 0.001);
    }

    @Test
    public void walletRechargeByWeChat() {
        MemberCentPreDepositActivity deposit = openRecharge();
        type(deposit, R.id.member_cent_per_deposeit_price_edit, "100");
        click(root(deposit).findViewById(R.id.member_cent_per_deposeit_wechat_layout));
        next(PayActivity.class);
        awaitOp("PAY_B2C_pay");
        // The WeChat answer opens WXPayEntryActivity, which in turn leads to a second PayActivity
        // that holds the result.
        next(WXPayEntryActivity.class);          // WeChat's answer
        PayActivity result = next(PayActivity.class);
        awaitOp("PAY_B2C_queryPayResult");
        assertTrue(texts(result).toString(), shows(result, "充值结果") && shows(result, "未支付") && shows(result, "支付金额：¥100"));
    }

    /** Stored value without the SMS code: nothing is paid. */
    @Test
    public void storedValueNeedsTheSmsCode() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "预存款");
        PayCardEditActivity edit = next(PayCardEditActivity.class);
        AppHarness.mark();
        // Submitting with the code field empty.
        click(root(edit).findViewById(R.id.pay_yck_submit));
        awaitToast("验证码不能为空");
        // No pay answer is recorded, showing that the empty code is refused on the client before
        // any request reaches the server.
        assertEquals(null, AppHarness.lastAnswer("PAY_B2C_pay"));
        assertFalse(AppHarness.server().store().order(ddbh).paid());
        assertFalse(edit.isFinishing());
    }

    /** A recharge without an amount goes nowhere. */
    @Test
    public void walletRechargeNeedsAnAmount() {
        MemberCentPreDepositActivity deposit = openRecharge();
        click(root(deposit).findViewById(R.id.member_cent_per_deposeit_alipay_layout));
        awaitToast("请输入正确的充值金额");
        // No screen is started for a recharge without an amount; the toast is the only response.
        assertEquals(null, AppFlow.nextClass());
    }

    static MemberCentPreDepositActivity openRecharge() {
        IndexActivity home = AppFlow.startHome();
        // Switches to the member tab first, because "钱包" is only on screen there.
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        AppFlow.clearStarted();
        tap(home, "钱包");
        MemberCentMyMoneybagActivity bag = next(MemberCentMyMoneybagActivity.class);
        // The recharge button on the wallet screen leads to the amount screen that the recharge
        // tests fill in.
        click(root(bag).findViewById(R.id.member_cent_mymoneybag_recharge));
        return next(MemberCentPreDepositActivity.class);
    }
}
