package cn.fenritor.android.train;

import static cn.fenritor.android.train.TrainScreens.find;
import static cn.fenritor.android.train.TrainScreens.followTo;
import static cn.fenritor.android.train.TrainScreens.root;
import static cn.fenritor.android.train.TrainScreens.shows;
import static cn.fenritor.android.train.TrainScreens.tap;
import static cn.fenritor.android.train.TrainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.android.train.activity.TrainAdd12306AccountActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.response.TrainListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules the train jobs rest on, on the real screens: the message of an empty search, the seat
 * rows' ticket labels, the actions an order offers in each state, the 12306 account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    @Before
    public void setUp() {
        TrainScreens.returningUser();
    }

    @Test
    public void emptySearchShowsTheServersMessage() {
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", "杭州");
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", "HZH");
        tap(TrainJobsTest.openQuery(), "查询");
        final TrainListActivity list = followTo(TrainListActivity.class, 5000);
        AppHarness.await("the empty search message: " + texts(root(list)), () -> shows(list, "没有找到符合条件的车次"), 10000);
    }

    /** 车次详情 of a train from a real search answer, as the list opens it. */
    private static TrainInfoActivity info(String cch) {
        String day = TrainScreens.travelDate();
        TrainListResponse answer = PraseUtils.parseJson(AppHarness.server().call("TRAIN_B2C_getTrainList", "B2C",
                "<request><cfzd>VNP</cfzd><ddzd>AOH</ddzd><ccrq>" + day + "</ccrq></request>").toString(), TrainListResponse.class);
        TrainCcdx train = null;
        for (TrainCcdx t : answer.getCcjh()) {
            if (cch.equals(t.getCch())) {
                train = t;
            }
        }
        CacheTrainB2GData.getInstance().setQueryTime(day);
        CacheTrainB2GData.getInstance().setTrainCcdx(train);
        Intent intent = new Intent(AppHarness.app(), TrainInfoActivity.class).putExtra("trainCcdx", train);
        TrainInfoActivity a = Robolectric.buildActivity(TrainInfoActivity.class, intent).setup().get();
        AppHarness.idleFor(200);
        return a;
    }

    private static String seatRow(Activity a, int position) {
        ListView seats = find(root(a), ListView.class);
        return texts(TrainJobsTest.listAdapter(a).getView(position, null, seats));
    }

    @Test
    public void seatRowsLabelTheTicketsLeft() {
        // G3: 一等座 15 and 商务座 5 left sort first, the sold-out 二等座 last
        TrainInfoActivity g3 = info("G3");
        assertEquals(3, TrainJobsTest.listAdapter(g3).getCount());
        assertTrue(seatRow(g3, 2), seatRow(g3, 2).contains("二等座") && seatRow(g3, 2).contains("已售完"));
        assertTrue(seatRow(g3, 0) + seatRow(g3, 1), (seatRow(g3, 0) + seatRow(g3, 1)).contains("5张"));
        TrainInfoActivity g1 = info("G1");
        String all = seatRow(g1, 0) + seatRow(g1, 1) + seatRow(g1, 2);
        assertTrue(all, all.contains("票量充足") && all.contains("10张"));
    }

    @Test
    public void aSoldOutSeatCannotBeBooked() {
        TrainInfoActivity g3 = info("G3");
        ListView seats = find(root(g3), ListView.class);
        View soldOut = TrainJobsTest.listAdapter(g3).getView(2, null, seats);
        find(soldOut, cn.fenritor.android.libary.customview.button.SubmitButton.class).performClick();
        AppHarness.idleFor(200);
        assertNull(TrainScreens.nextStarted());
    }

    @Test
    public void aHeldOrderOffersCancelAndPayATicketedOneRefundAndChange() {
        String held = TrainScreens.bookedOrder("G1", "VNP", "AOH", "O");
        String ticketed = TrainScreens.ticketedOrder("G1", "VNP", "AOH", "O");
        TrainOrderDetailsActivity heldDetail = TrainJobsTest.openOrder(TrainJobsTest.openOrderList(), held);
        assertTrue(texts(root(heldDetail)), shows(heldDetail, "取消") && shows(heldDetail, "支付"));
        assertFalse(shows(heldDetail, "退票"));
        Intent open = new Intent(AppHarness.app(), TrainOrderDetailsActivity.class).putExtra("Orderid", ticketed);
        final TrainOrderDetailsActivity ticketedDetail = Robolectric.buildActivity(TrainOrderDetailsActivity.class, open).setup().get();
        AppHarness.await("ticketed order shown", () -> shows(ticketedDetail, "已出票"), 10000);
        assertTrue(texts(root(ticketedDetail)), shows(ticketedDetail, "退票") && shows(ticketedDetail, "改签"));
        assertFalse(shows(ticketedDetail, "支付"));
    }

    @Test
    public void the12306AccountIsSavedAndCanBeRemoved() {
        TrainAdd12306AccountActivity a = Robolectric.buildActivity(TrainAdd12306AccountActivity.class,
                new Intent(AppHarness.app(), TrainAdd12306AccountActivity.class).putExtra("RegisterState", 0)).setup().get();
        tap(a, "保存");
        assertEquals("请输入12306账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ClearEditText name = (ClearEditText) root(a).findViewById(cn.fenritor.vip.ui.wzdh.R.id.train_add_12306_account_name_cet);
        ClearEditText password = (ClearEditText) root(a).findViewById(cn.fenritor.vip.ui.wzdh.R.id.train_add_12306_account_password_cet);
        name.setText("zs12306");
        password.setText("secret");
        tap(a, "保存");
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("State", 0));
        assertEquals("zs12306", SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class).getAccount());

        TrainAdd12306AccountActivity again = Robolectric.buildActivity(TrainAdd12306AccountActivity.class,
                new Intent(AppHarness.app(), TrainAdd12306AccountActivity.class).putExtra("RegisterState", 1)).setup().get();
        tap(again, "退出此账号");
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("State", 1));
        assertNull(SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class));
    }
}
