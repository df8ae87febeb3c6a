/*
 * Drives the pay module through its request objects, its WeChat request builder and its screens
 * under Robolectric. The screens run against an in-process test server whose store holds orders,
 * balances and SMS codes. Screen tests book an order, open its payment screen, tap a method and
 * step through the following screens with helpers from PayJobsTest and AppFlow. They then check
 * toasts, dialog text, and whether the store marks the order paid. Each test starts as a returning
 * B2C user, and tests needing another user or B2G switch before booking.
 */
package cn.fenritor.android.pay;

import static cn.fenritor.android.index.AppFlow.awaitOp;
import static cn.fenritor.android.index.AppFlow.awaitToast;
import static cn.fenritor.android.index.AppFlow.root;
import static cn.fenritor.android.index.AppFlow.shows;
import static cn.fenritor.android.index.AppFlow.texts;
import static cn.fenritor.android.pay.PayJobsTest.book;
import static cn.fenritor.android.pay.PayJobsTest.click;
import static cn.fenritor.android.pay.PayJobsTest.next;
import static cn.fenritor.android.pay.PayJobsTest.openPayment;
import static cn.fenritor.android.pay.PayJobsTest.tap;
import static cn.fenritor.android.pay.PayJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.wx.WechatUtil;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.vip.ui.wzdh.R;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/**
 * The pay module's rules and branches: the request's total and trip kind, the WeChat pay request,
 * the balance check before paying, the card checks, the bank lists, a channel that says paid while
 * the server has no payment, and the B2G credit line.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @Before
    public void setUp() {
        AppFlow.returningB2C();
        // The visa order list keeps its fragments in static fields, so each test sets new ones
        // rather than inheriting those from an earlier test.
        VisaOrderListActivity.normalFragment = new VisaOrderNormalListFragment();
        VisaOrderListActivity.cancelFragment = new VisaOrderCancelListFragment();
    }

    /**
     * Builds an order entry with only its number and amount string, the two fields this test
     * checks through the request.
     */
    private static OrderInfo order(String ddbh, String ddje) {
        OrderInfo info = new OrderInfo();
        info.setDdbh(ddbh);
        info.setDdje(ddje);
        return info;
    }

    @Test
    public void theRequestSumsItsOrdersAndSendsTheTripKindOnlyForB2G() {
        PayRequest request = new PayRequest();
        // An empty request totals 0 and has no order number.
        assertEquals(0, request.getPrice(), 0);
        assertNull(request.getOrderNumber());
        ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
        orders.add(order("JP1", "1200.5"));
        // A blank amount is passed over in the sum rather than failing: 1200.5 plus 99.3 gives
        // 1299.8. The order number is the first entry's, JP1, even though JP1 appears twice.
        orders.add(order("JP1", " "));
        orders.add(order("JP2", "99.3"));
        request.setDdlist(orders);
        assertEquals(1299.8, request.getPrice(), 1e-9);
        assertEquals("JP1", request.getOrderNumber());
        // Trip kind stays out of the XML until the stored travel type is B2G; the stored value
        // then also applies to the later calls in this test.
        request.formatB2GCLLX("2");
        assertFalse(request.toXML().contains("<cllx>"));
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        request.formatB2GCLLX("2");
        assertTrue(request.toXML().contains("<cllx>2</cllx>"));
        PaySubjectRequest subjects = new PaySubjectRequest();
        // Under B2G a null trip kind is sent as 1, and each order is written under its fully
        // qualified class name.
        subjects.formatB2GCLLX(null);
        subjects.setDdlist(orders);
        assertTrue(subjects.toXML(), subjects.toXML().contains("<cllx>1</cllx>")
                && subjects.toXML().contains("<cn.fenritor.android.pay.entity.OrderInfo>"));
    }

    @Test
    public void weChatPayRequestIsCompleteAndSigned() {
        PayTypeBean type = PraseUtils.parseJson("{\"zffsid\":\"ZFFS02\",\"zfid\":\"ZF02\"}", PayTypeBean.class);
        Product product = new Product("签证订单", "签证订单", 419);
        product.setOut_trade_no("wxLS26121200001");
        // The prepay id comes from the product's out_trade_no and extData from the pay type's
        // zffsid; checkArgs requires a complete request, and the sign must be 32 upper-case hex
        // digits.
        PayReq req = WechatUtil.genPayReq(type, product);
        assertTrue(req.checkArgs());
        assertEquals("wx0000000000000000", req.appId);
        assertEquals("1000000001", req.partnerId);
        assertEquals("wxLS26121200001", req.prepayId);
        assertEquals("ZFFS02", req.extData);
        assertTrue(req.sign, req.sign.matches("[0-9A-F]{32}"));
    }

    @Test
    public void aBankIsKeptAsACommonCardOfItsBankAndKind() {
        // changeTo carries the bank code into the history's yhid and keeps the card kind.
        BankHistory h = PraseUtils.parseJson("{\"yhbm\":\"CMB\",\"yhmc\":\"招商银行\",\"yhklx\":\"1\"}", PayBankBean.class).changeTo();
        assertEquals("CMB", h.getYhid());
        assertEquals("1", h.getKlx());
    }

    /** lili (50 stored) for a 419 order: the screen says the balance is too low and goes no further. */
    @Test
    public void tooLittleStoredValueStopsBeforePaying() {
        // Switches to a member with 50 in stored value before booking, so the 419 order exceeds
        // it.
        PayJobsTest.asLili();
        String ddbh = book("M100002");
        tap(openPayment(ddbh), "预存款");
        // The flow stops at this dialog: no next screen is started, and the store still shows the
        // order unpaid.
        assertTrue(AppFlow.dialogTexts().toString(), AppFlow.dialogTexts().contains("可用预存款额度为50.0您本次需支付¥419.0，您的额度不足!"));
        assertEquals(null, AppFlow.nextClass());
        assertFalse(AppHarness.server().store().order(ddbh).paid());
    }

    @Test
    public void aCardOfTheOtherKindOrABadNumberIsRefused() {
        tap(openPayment(book(AppFlow.B2C_ID)), "储蓄卡支付");
        PayCardNumberActivity number = next(PayCardNumberActivity.class);
        // Three numbers are tried in turn on the same screen, and each is refused with its own
        // toast. The first is too short to be a card, the second is a credit card where a debit
        // card is asked for, and the third comes from no supported bank.
        type(number, R.id.pay_card_number_edit, "6222");
        click(root(number).findViewById(R.id.pay_card_number_next));
        awaitToast("请输入正确的银行卡号");
        type(number, R.id.pay_card_number_edit, "4392250000000001");
        click(root(number).findViewById(R.id.pay_card_number_next));
        awaitToast("该卡不是储蓄卡，请输入储蓄卡卡号");
        type(number, R.id.pay_card_number_edit, "9999000000000001");
        click(root(number).findViewById(R.id.pay_card_number_next));
        awaitToast("暂不支持该银行的卡");
        assertEquals(null, AppFlow.nextClass());
        // the banks this pay method takes: debit cards only, to look at
        click(root(number).findViewById(R.id.pay_card_number_banks));
        BankListActivity banks = next(BankListActivity.class);
        awaitOp("PAY_B2C_querySupportBank");
        assertTrue(texts(banks).toString(), shows(banks, "支持的银行") && shows(banks, "中国工商银行") && !shows(banks, "招商银行信用卡"));
        // Unlike the picking mode tested later, a tap here leaves the list open.
        click(((ListView) root(banks).findViewById(R.id.bank_list_listview)).getChildAt(0));
        assertFalse(banks.isFinishing());
    }

    @Test
    public void theCardHolderAndTheSmsCodeAreChecked() {
        String ddbh = book(AppFlow.B2C_ID);
        tap(openPayment(ddbh), "信用卡支付");
        PayCardNumberActivity number = next(PayCardNumberActivity.class);
        type(number, R.id.pay_card_number_edit, "4392250000000001");
        // A credit card number leads to the edit screen, which shows the bank and the number
        // masked except for its first and last four digits.
        click(root(number).findViewById(R.id.pay_card_number_next));
        PayCardEditActivity edit = next(PayCardEditActivity.class);
        assertTrue(texts(edit).toString(), shows(edit, "招商银行信用卡  4392********0001"));
        // The checks run in a fixed order: sending a code needs an ID number first, submitting
        // needs a code, and after a send the send button is disabled.
        click(root(edit).findViewById(R.id.pay_card_edit_send));
        awaitToast("身份证号码不能为空");
        // withCheckDigit completes the ID number, so it is accepted and the flow moves on to the
        // code checks.
        type(edit, R.id.pay_card_edit_idno, AppFlow.withCheckDigit("110101199001011230"));
        click(root(edit).findViewById(R.id.pay_card_edit_submit));
        awaitToast("验证码不能为空");
        click(root(edit).findViewById(R.id.pay_card_edit_send));
        awaitToast("验证码已发送");
        assertFalse(root(edit).findViewById(R.id.pay_card_edit_send).isEnabled());
        // A malformed code is refused before any charge is tried.
        type(edit, R.id.pay_card_edit_code, "000000x");
        click(root(edit).findViewById(R.id.pay_card_edit_submit));
        awaitToast("验证码错误或已失效");
        // zhangsan holds no such credit card: nothing on it
        type(edit, R.id.pay_card_edit_code, AppHarness.server().store().code(PayJobsTest.PHONE));
        click(root(edit).findViewById(R.id.pay_card_edit_submit));
        // With the right code taken from the store, the flow reaches the charge, which fails for
        // lack of funds, and the order stays unpaid.
        awaitToast("余额不足");
        assertFalse(AppHarness.server().store().order(ddbh).paid());
    }

    /** BankEditActivity picks a bank here (type 3): the tapped bank comes back as CHOOLSED. */
    @Test
    public void aBankIsPickedFromTheGivenList() {
        ArrayList<PayBankBean> list = new ArrayList<PayBankBean>();
        list.add(PraseUtils.parseJson("{\"yhbm\":\"ICBC\",\"yhmc\":\"中国工商银行\",\"yhklx\":\"1\"}", PayBankBean.class));
        list.add(PraseUtils.parseJson("{\"yhbm\":\"CMB\",\"yhmc\":\"招商银行\",\"yhklx\":\"1\"}", PayBankBean.class));
        // type 3 opens the list in picking mode with the banks passed in, and CHOOLSED marks the
        // preselected bank.
        Intent intent = new Intent(AppHarness.app(), BankListActivity.class).putExtra("type", 3).putExtra("BANKS", list)
                .putExtra("CHOOLSED", list.get(0)).putExtra("TOP_VALUE", "选择银行");
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, intent).setup().get();
        ListView listView = (ListView) root(banks).findViewById(R.id.bank_list_listview);
        // Only the preselected first row shows the chosen mark.
        assertTrue(listView.getChildAt(0).findViewById(R.id.bank_list_item_choosed).isShown());
        assertFalse(listView.getChildAt(1).findViewById(R.id.bank_list_item_choosed).isShown());
        // Tapping another row finishes the screen with RESULT_OK and returns that bank under the
        // same CHOOLSED key.
        click(listView.getChildAt(1));
        assertTrue(banks.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(banks).getResultCode());
        assertEquals("CMB", ((PayBankBean) shadowOf(banks).getResultIntent().getSerializableExtra("CHOOLSED")).getYhbm());
    }

    /** WeChat says paid, the server has no payment (nothing confirmed it): the result says so. */
    @Test
    public void aChannelThatSaysPaidIsConfirmedByTheServer() {
        String ddbh = book(AppFlow.B2C_ID);
        // setTestAnswer makes the WeChat API report success for the payment.
        WXAPIFactory.setTestAnswer(BaseResp.ErrCode.ERR_OK);
        tap(openPayment(ddbh), "微信支付");
        awaitOp("PAY_B2C_pay");
        assertTrue(AppFlow.awaitStarted(cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity.class, 5000));
        // The intent the app started is handed back to the payment screen through newIntent, as
        // the channel's return would be; the result then says the payment is still being
        // confirmed, because the server holds no payment.
        PayJobsTest.payScreen.newIntent(shadowOf(AppHarness.app()).getNextStartedActivity());
        PayActivity result = PayJobsTest.result();
        assertTrue(texts(result).toString(), shows(result, "支付结果确认中"));
        assertFalse(AppHarness.server().store().order(ddbh).paid());
    }

    /** B2G (lisi, a business trip approved): the credit line (欠款额度) pays it. */
    @Test
    public void b2gPaysFromTheCreditLine() {
        AppFlow.returningB2G();
        Store store = AppHarness.server().store();
        // The order is created directly on the server for the B2G member, with trip kind 1 and a
        // departure date 30 days ahead, so no booking screens are involved.
        String ddbh = AppHarness.server().call("VISA_B2G_createOrder", "B2G", "<request><hyid>E200001</hyid><qzid>QZJP01</qzid><cllx>1</cllx><cfrq>"
                + standin.server.Util.addDays(standin.server.Util.today(), 30) + "</cfrq><qzrjh><qzrdx><qzrxm>李四</qzrxm></qzrdx></qzrjh>"
                + "<psdx><psfs>SF</psfs><psdz>北京市东城区1号</psdz></psdx></request>").get("ddbh").getAsString();
        store.order(ddbh).fields().put("spzt", "2");   // approved by wangwu
        // The amount is taken from the store once the order exists; the credit balance check below
        // subtracts it from 20000.
        double amount = store.order(ddbh).amount();
        // openPayment is given the B2G subject query to wait for before the methods on screen are
        // read.
        cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity pay = openPayment(ddbh, "PAY_B2G_queryPaySubject");
        assertTrue(texts(pay).toString(), shows(pay, "欠款额度") && shows(pay, "信用支付"));
        tap(pay, "欠款额度");
        PayCardEditActivity edit = next(PayCardEditActivity.class);
        assertTrue(texts(edit).toString(), shows(edit, "额度支付"));
        String phone = store.member("E200001").s("sjh");
        // The SMS code goes to the member's stored phone, and the test types the code the store
        // issued for that number.
        click(root(edit).findViewById(R.id.pay_yck_yzm_verification));
        awaitOp("COMM_B2G_mobileValideCodeSend");
        type(edit, R.id.pay_yck_yzm, store.code(phone));
        click(root(edit).findViewById(R.id.pay_yck_submit));
        PayActivity result = next(PayActivity.class);
        // The result screen may change after the payment call returns, so the test polls for the
        // success text for up to 10 seconds.
        AppHarness.await("paid: " + texts(result), () -> shows(result, "支付成功"), 10000);
        // The credit line starts at 20000, so after paying it holds 20000 minus the order amount.
        assertEquals(20000 - amount, store.balance("E200001", Store.CREDIT), 0.001);
        // The store records which channel took the payment.
        assertEquals("1006306", store.order(ddbh).payChannel());
    }

}
