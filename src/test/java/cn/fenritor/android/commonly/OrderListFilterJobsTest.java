/*
 * Runs the 筛选 filter end to end on four lists. Orders or cost sheets are created directly on
 * TravelServer, the app is started logged in, and the list is opened from the home screen or the
 * travel hub. filter() opens OrderListScreenActivity, picks a choice, confirms, and hands the
 * screen's result back to the list. filtered() waits for the list's next request carrying the
 * expected field value and returns the server's answer, whose rows are then checked. The
 * reimbursement test only checks that the filter offers the cost centre and opens its picker.
 */
package cn.fenritor.android.commonly;

import static cn.fenritor.android.commonly.CommonlyScreens.await;
import static cn.fenritor.android.commonly.CommonlyScreens.awaitText;
import static cn.fenritor.android.commonly.CommonlyScreens.click;
import static cn.fenritor.android.commonly.CommonlyScreens.clickInDialog;
import static cn.fenritor.android.commonly.CommonlyScreens.clickText;
import static cn.fenritor.android.commonly.CommonlyScreens.find;
import static cn.fenritor.android.commonly.CommonlyScreens.result;
import static cn.fenritor.android.commonly.CommonlyScreens.resultCode;
import static cn.fenritor.android.commonly.CommonlyScreens.root;
import static cn.fenritor.android.commonly.CommonlyScreens.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.vip.ui.wzdh.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.TravelServer;
import standin.server.Util;

/**
 * 筛选 on the order lists (OrderListScreenActivity), from the launcher: the list's request comes
 * back with the chosen state (or type) and the list then holds only orders in it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListFilterJobsTest {

    /** 筛选 on the list: the filter screen, opened for its result. */
    private static ShadowActivity.IntentForResult openFilter(Activity list) {
        clickText(list, "筛选");
        final ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Each poll drains every intent started for a result and keeps the one for
        // OrderListScreenActivity; intents for other screens are dropped. The wait fails after
        // 10000 ms if none appears.
        AppHarness.await("the filter opens", () -> {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(list).getNextStartedActivityForResult()) != null; ) {
                if (OrderListScreenActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                    asked[0] = r;
                }
            }
            return asked[0] != null;
        }, 10000);
        return asked[0];
    }

    /** 筛选 → the row showing 全部 → choice → 确定; the chosen conditions go back to the list. */
    private static void filter(Activity list, String choice) {
        ShadowActivity.IntentForResult asked = openFilter(list);
        // Robolectric does not launch started screens itself, so the filter screen is built from
        // the captured intent.
        OrderListScreenActivity screen = Robolectric.buildActivity(OrderListScreenActivity.class, asked.intent).setup().get();
        AppHarness.idleFor(200);
        // 全部 is the row's current value. Clicking it opens a dialog, where the choice is picked,
        // and 确定 then sets the filter screen's result.
        clickText(screen, "全部");
        clickInDialog(choice);
        clickText(screen, "确定");
        AppHarness.mark();
        // The list receives the filter screen's result code and intent against the original
        // request. Without this step the list never learns the choice and sends no filtered
        // request.
        shadowOf(list).receiveResult(asked.intent, resultCode(screen), result(screen));
    }

    /** The stand-in's answer to the list op the filtered list sent; field of its request is want. */
    private static JsonObject filtered(String op, String field, String want) {
        // The wait requires that the latest answer for op came from a request whose field equals
        // want, so the list's earlier unfiltered answer for the same op is not taken.
        AppHarness.await(op + " with " + field + "=" + want, () -> AppHarness.lastAnswer(op) != null
                && want.equals(AppHarness.lastAnswer(op).req.s(field)), 10000);
        AppHarness.idleFor(200);
        return AppHarness.lastAnswer(op).answer;
    }

    private static String bookTicket(TravelServer s) {
        // Books one ticket order for member M100001, dated today, and returns its order number
        // ddbh.
        return s.call("SCENERY_B2C_bookScenery", "B2C", "<request><hyid>M100001</hyid><cpid>CP010201</cpid><lyrq>" + Util.today()
                + "</lyrq><mpsl>1</mpsl><qprjh><cn.fenritor.android.ticket.entity.TicketHolders><ykxm>张三</ykxm><sjhm>13800000001</sjhm>"
                + "</cn.fenritor.android.ticket.entity.TicketHolders></qprjh></request>").get("ddbh").getAsString();
    }

    @Test
    public void ticketOrdersByState() {
        TravelServer s = AppHarness.server();
        String paid = bookTicket(s);
        String open = bookTicket(s);
        // Only one of the two orders is marked paid, so filtering by state has to tell them apart.
        s.store().markPaid(paid);
        IndexActivity home = startApp("B2C", "zhangsan", null);
        clickText(home, "订单");
        clickText(home, "门票订单");
        TicketOrderListActivity list = await(home, TicketOrderListActivity.class);
        // Waiting for the tab text ensures the first load has shown before the filter is opened.
        awaitText(list, "普通订单(");
        filter(list, "已出票");
        // Choosing 已出票 must send ddzt=3. The answer must hold the paid order but not the unpaid
        // one, and every row must be named 已出票.
        JsonObject answer = filtered("SCENERY_B2C_querySceneryOrder", "ddzt", "3");
        String rows = answer.getAsJsonArray("ddjh").toString();
        assertTrue(rows, rows.contains(paid) && !rows.contains(open));
        for (JsonElement row : answer.getAsJsonArray("ddjh")) {
            assertEquals("已出票", row.getAsJsonObject().get("ddztmc").getAsString());
        }
        awaitText(list, "已出票");
        // After filtering, no text containing 待支付 is left on the list.
        assertNull(find(root(list), "待支付", false));
    }

    @Test
    public void visaOrdersByState() {
        // The static fragment fields get new instances before the list opens, so it starts with
        // fragments made for this test.
        VisaOrderListActivity.normalFragment = new VisaOrderNormalListFragment();
        VisaOrderListActivity.cancelFragment = new VisaOrderCancelListFragment();
        TravelServer s = AppHarness.server();
        // Both visa orders use visa QZJP01, depart 30 days from today and are delivered by SF.
        String xml = "<request><hyid>M100001</hyid><qzid>QZJP01</qzid><cfrq>" + Util.addDays(Util.today(), 30)
                + "</cfrq><qzrjh><qzrdx><qzrxm>张三</qzrxm></qzrdx></qzrjh><psdx><psfs>SF</psfs><psdz>北京市东城区1号</psdz></psdx></request>";
        String open = s.call("VISA_B2C_createOrder", "B2C", xml).get("ddbh").getAsString();
        String paid = s.call("VISA_B2C_createOrder", "B2C", xml).get("ddbh").getAsString();
        s.store().markPaid(paid);
        IndexActivity home = startApp("B2C", "zhangsan", null);
        clickText(home, "订单");
        // The visa entry is clicked by its view id rather than by text.
        click(root(home).findViewById(R.id.member_cent_allorders_visa_layout));
        VisaOrderListActivity list = await(home, VisaOrderListActivity.class);
        // The filter is opened only after the list's first query has been answered.
        AppHarness.await("the visa orders are listed", () -> AppHarness.answered("VISA_B2C_queryOrders"), 10000);
        filter(list, "待支付");
        // Choosing 待支付 must send ddzt=1. The unpaid order must appear and the paid one must not.
        JsonObject answer = filtered("VISA_B2C_queryOrders", "ddzt", "1");
        String rows = answer.getAsJsonArray("ddxxjh").toString();
        assertTrue(rows, rows.contains(open) && !rows.contains(paid));
        for (JsonElement row : answer.getAsJsonArray("ddxxjh")) {
            assertEquals("待支付", row.getAsJsonObject().get("ztmc").getAsString());
        }
    }

    private static TravelAndApprovalMainActivity hub() {
        // Logs in as B2G user lisi with card FT0001. The hub entry is looked up as 差旅管理 first and
        // as 差旅审批 if that is not shown.
        IndexActivity home = startApp("B2G", "lisi", "FT0001");
        TextView entry = find(root(home), "差旅管理", true);
        click(entry != null ? entry : find(root(home), "差旅审批", true));
        return await(home, TravelAndApprovalMainActivity.class);
    }

    /** The reimbursement list's filter offers the cost centre (OrderListScreenReimburseCostcentreFragment). */
    @Test
    public void reimbursementFilterOffersTheCostCentre() {
        TravelAndApprovalMainActivity hub = hub();
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = await(hub, TravelAndApprovalReimbursementListActivity.class);
        // The filter is opened without filter() because no choice is confirmed here.
        OrderListScreenActivity screen = Robolectric.buildActivity(OrderListScreenActivity.class, openFilter(list).intent).setup().get();
        AppHarness.idleFor(200);
        awaitText(screen, "成本中心");
        // 不限 is the cost-centre row's value. Clicking it must start
        // TravelCostProjectCenterActivity within 10000 ms, or await fails.
        clickText(screen, "不限");
        await(screen, TravelCostProjectCenterActivity.class);
    }

    @Test
    public void costSheetsByConsumeType() {
        TravelServer s = AppHarness.server();
        for (String type : new String[]{"01", "02"}) {
            // Files two cost sheets for E200001 of consume types 01 and 02, each for 88, and each
            // must report success.
            assertTrue(s.call("COMM_B2G_collectionCost", "B2G", "<request><hyid>E200001</hyid><xflx>" + type + "</xflx><fyfssj>"
                    + Util.today() + "</fyfssj><fyfsje>88</fyfsje></request>").get("success").getAsBoolean());
        }
        TravelAndApprovalMainActivity hub = hub();
        clickText(hub, "费用补录单");
        TravelAndApprovalSupplyListActivity list = await(hub, TravelAndApprovalSupplyListActivity.class);
        // Before filtering, the list shows 交通费.
        awaitText(list, "交通费");
        filter(list, "住宿费");
        // Choosing 住宿费 must send xflx=02. The answer must hold at least one row, all named 住宿费,
        // and the list must then show no text exactly equal to 交通费.
        JsonObject answer = filtered("COMM_B2G_collectionCostList", "xflx", "02");
        assertTrue(answer.getAsJsonArray("bldjh").size() > 0);
        for (JsonElement row : answer.getAsJsonArray("bldjh")) {
            assertEquals("住宿费", row.getAsJsonObject().get("xflxmc").getAsString());
        }
        awaitText(list, "住宿费");
        assertNull(find(root(list), "交通费", true));
    }
}
