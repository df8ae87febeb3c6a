/*
 * Robolectric tests that log in through CommonlyScreens.startApp with a channel, a user and an
 * optional card. Each test opens one shared picker or editor screen directly, with the extras a
 * caller would pass. It acts on the screen by its visible texts or hints. It then checks the
 * screen's result code and result extras, or the test server's stored records and answers. Each
 * test starts the app itself. The approval tests seed orders straight into the server store, then
 * drive the dialogs that CommonlyLogic and TravelLogic show.
 */
package cn.fenritor.android.commonly;

import static cn.fenritor.android.commonly.CommonlyScreens.awaitText;
import static cn.fenritor.android.commonly.CommonlyScreens.clickInDialog;
import static cn.fenritor.android.commonly.CommonlyScreens.clickText;
import static cn.fenritor.android.commonly.CommonlyScreens.open;
import static cn.fenritor.android.commonly.CommonlyScreens.result;
import static cn.fenritor.android.commonly.CommonlyScreens.resultCode;
import static cn.fenritor.android.commonly.CommonlyScreens.startApp;
import static cn.fenritor.android.commonly.CommonlyScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.activity.NationalityListActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import standin.server.Store;
import standin.server.ops.ApprovalOps;

/**
 * The commonly module's jobs, each from the launcher (logged in) through the shared screens to
 * their result. The shared screens are opened with the intent their callers (order-edit and
 * order-detail screens of the product modules) use.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonlyJobsTest {

    @Test
    public void pickTravellersForAnOrder() {
        // B2C users log in without a card number (null). The B2G tests below pass one.
        IndexActivity index = startApp("B2C", "zhangsan", null);
        SelectCommonContactsActivity picker = open(index, new Intent().putExtra("MODEL", 1).putExtra("MAXCOUNT", 9), SelectCommonContactsActivity.class);
        clickText(picker, "张三");
        // The test waits for the selection to register before confirming. A result code of 100 is
        // the success code that every screen here is expected to return.
        awaitText(picker, "已选");
        clickText(picker, "确定");
        assertEquals(100, resultCode(picker));
        @SuppressWarnings("unchecked")
        ArrayList<Contact> chosen = (ArrayList<Contact>) result(picker).getSerializableExtra("contacts");
        assertEquals(1, chosen.size());
        assertEquals("张三", chosen.get(0).getName());
        assertEquals("1", chosen.get(0).getPassengertype());
    }

    /** The train picker (MODEL 3) leaves children out: they go on a child ticket instead. */
    @Test
    public void theTrainPickerLeavesOutChildren() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        // A child traveller is added straight through the server call, before the picker loads, so
        // the list has a child to leave out.
        AppHarness.server().call("COMM_B2C_frequentPassengerAddOrModify", "B2C", "<request><hyid>M100001</hyid><xm>张小宝</xm>"
                + "<sjh>13800000009</sjh><csrq>2018-06-01</csrq><zjjh><cn.fenritor.android.commonly.entity.b2centity.ZJDX><zjlx>1003401</zjlx>"
                + "<zjhm>110101201806010020</zjhm></cn.fenritor.android.commonly.entity.b2centity.ZJDX></zjjh></request>");
        SelectCommonContactsActivity picker = open(index, new Intent().putExtra("MODEL", 3).putExtra("MAXCOUNT", 5), SelectCommonContactsActivity.class);
        // An adult name is awaited first, so the list has loaded before the child's absence is
        // checked.
        awaitText(picker, "张三");
        assertTrue(CommonlyScreens.find(CommonlyScreens.root(picker), "张小宝", true) == null);
    }

    /** A new traveller's form (TYPE 0) for this contact, with name, sex, phone and ID typed in. */
    static RegularPassengerEditActivity newTraveller(Contact contact) {
        // Fields are found by their hint texts. The form is returned unsaved so each test can add
        // its own fields before saving.
        IndexActivity index = startApp("B2C", "zhangsan", null);
        RegularPassengerEditActivity edit = open(index, new Intent().putExtra("TYPE", 0).putExtra("MODEL", 0).putExtra("Contact", contact),
                RegularPassengerEditActivity.class);
        type(edit, "与证件一致", "王小明");
        clickText(edit, "男");
        type(edit, "请填写手机号", "13800000009");
        type(edit, "请填写证件号码", "110101199003070011");
        return edit;
    }

    @Test
    public void addATravellerWithNationality() {
        Contact blank = new Contact();
        blank.setLx("3");
        RegularPassengerEditActivity edit = newTraveller(blank);
        clickText(edit, "国籍");
        NationalityListActivity nations = CommonlyScreens.await(edit, NationalityListActivity.class);
        // The code is typed into the search box to narrow the list before the country is clicked.
        type(nations, "中文/英文/简拼/代码", "cn");
        clickText(nations, "中国");
        assertEquals("CN", ((Nationality) result(nations).getSerializableExtra("Nationality")).getGjezm());
        clickText(edit, "保存");
        AppHarness.await("the traveller is saved", () -> resultCode(edit) == 100, 10000);
        // The saved traveller is checked in the server's last answer for this call, which must
        // carry a psgid.
        assertTrue(AppHarness.lastAnswer("COMM_B2C_frequentPassengerAddOrModify").toString().contains("psgid"));
    }

    /** A civil servant checked by budget unit, with a bank code that matches no bank: shown and saved. */
    @Test
    public void civilServantWithNoKnownBankIsSaved() {
        Contact blank = new Contact();
        blank.setLx("3");
        blank.setGwylx("2");
        // The bank code matches no bank the screen knows. The test only requires that saving still
        // returns 100.
        blank.setKhyh("NO-SUCH-BANK");
        RegularPassengerEditActivity edit = newTraveller(blank);
        type(edit, "请填写预算单位", "市财政局");
        clickText(edit, "保存");
        AppHarness.await("the traveller is saved", () -> resultCode(edit) == 100, 10000);
    }

    @Test
    public void pickACityFromTheCityDatabase() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        CityListActivity flight = open(index, new Intent().putExtra("MODEL", 0).putExtra("flag", 1), CityListActivity.class);
        // The first picker is used only once this text has appeared, so its list has been built.
        awaitText(flight, "国际");
        clickText(flight, "上海");
        assertEquals(100, resultCode(flight));
        assertEquals("上海", ((CityContent) result(flight).getSerializableExtra("cityContent")).getCityName());
        CityListActivity train = open(index, new Intent().putExtra("MODEL", 1), CityListActivity.class);
        // The second picker is searched by station code. The same code must come back as the
        // chosen city's code.
        type(train, "城市名/拼音/三字码", "VNP");
        clickText(train, "北京南");
        assertEquals("VNP", ((CityContent) result(train).getSerializableExtra("cityContent")).getCityCode());
    }

    @Test
    public void pickARailwayStation() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        // The station picker is opened only after the cached location response exists.
        AppHarness.await("the app has located itself", () -> SpecialCache.getInstance().getLoactionResponse() != null, 10000);
        CityHzlListViewActivity picker = open(index, new Intent().putExtra("type", "2"), CityHzlListViewActivity.class);
        clickText(picker, "北京南");
        HzlBen station = (HzlBen) result(picker).getSerializableExtra("hzldx");
        assertEquals("VNP", station.getZdbh());
        assertEquals("0101", station.getCsbh());
    }

    @Test
    public void pickACostCentre() {
        IndexActivity index = startApp("B2G", "lisi", "FT0001");
        TravelCostProjectCenterActivity picker = open(index, new Intent().putExtra("MODEL", 1), TravelCostProjectCenterActivity.class);
        clickText(picker, "市场成本中心");
        assertEquals("CC0102", ((CostMx) result(picker).getSerializableExtra("CostMx")).getId());
    }

    /** A rotated cost-centre picker shows one list, which still returns the choice. */
    @Test
    public void aRotatedCostCentrePickerShowsOneList() {
        startApp("B2G", "lisi", "FT0001");
        Intent open = new Intent(AppHarness.app(), TravelCostProjectCenterActivity.class).putExtra("MODEL", 1);
        // recreate() rebuilds the screen as a configuration change would. The container must then
        // hold exactly one child, not one per creation.
        TravelCostProjectCenterActivity picker = org.robolectric.Robolectric.buildActivity(TravelCostProjectCenterActivity.class, open).setup().recreate().get();
        AppHarness.idleFor(500);
        assertEquals(1, ((android.view.ViewGroup) picker.findViewById(R.id.travel_cost_procent_centnt_layout)).getChildCount());
        clickText(picker, "市场成本中心");
        assertEquals("CC0102", ((CostMx) result(picker).getSerializableExtra("CostMx")).getId());
    }

    @Test
    public void addInsurance() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        Contact me = new Contact();
        me.setName("张三");
        me.setBirthday("1990-05-01");
        me.setSex("M");
        ArrayList<Contact> travellers = new ArrayList<Contact>(Collections.singletonList(me));
        CommonInsuranceChooseActivity choose = open(index, new Intent().putExtra("TYPE", 0).putExtra("CONTACTLIST", travellers), CommonInsuranceChooseActivity.class);
        CommonlyScreens.click(awaitText(choose, "航空意外险(30元)"));
        clickText(choose, "确定");
        @SuppressWarnings("unchecked")
        ArrayList<CommonInsuranceTypeInfo> chosen = (ArrayList<CommonInsuranceTypeInfo>) result(choose).getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
        assertEquals(1, chosen.size());
        assertEquals("BX0102", chosen.get(0).getBxbh());
        assertEquals(1, chosen.get(0).getInsurancechooseCount());
        assertEquals("张三", chosen.get(0).getContactList().get(0).getName());
        // With one traveller and one choice of the 30 insurance, the expected total is 30.0,
        // within 0.001.
        assertEquals(30.0, CommonlyLogic.getInsurancePrice(chosen), 0.001);
    }

    @Test
    public void sendAnOrderForApproval() {
        IndexActivity lisi = startApp("B2G", "lisi", "FT0001");
        // The order is created in the server store for employee E200001. The RelatedOrderInfo
        // refers to it by its number.
        Store.Order order = AppHarness.server().store().newOrder("hotel", "JD", "E200001", "B2G");
        RelatedOrderInfo info = new RelatedOrderInfo();
        info.setOno(order.no);
        info.setOtp("03001");
        final boolean[] refreshed = new boolean[1];
        // The flag flips when the approval view calls refreshViewRequest, which the wait below
        // uses as the signal that sending finished.
        CommonlyLogic.showApprovalViewShow(lisi, "2", "1", false, new ArrayList<RelatedOrderInfo>(Collections.singletonList(info)), null, null, new OrderDetailInterface() {
            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
            }

            @Override
            public void refreshViewRequest() {
                refreshed[0] = true;
            }
        });
        // The test picks the approver in the dialog, then submits. The store must then show status
        // "1" and the approver's ID.
        clickInDialog("王五");
        clickInDialog("提交审批");
        AppHarness.await("the order is sent", () -> refreshed[0], 10000);
        assertEquals("1", order.fields().s("spzt"));
        assertEquals("E200002", order.fields().s("spr"));
    }

    @Test
    public void approveOrRejectAnOrder() {
        // Two separate orders are seeded, each already sent to the approver, so one can be passed
        // and the other rejected.
        Store.Order passed = waitingForWangwu();
        Store.Order rejected = waitingForWangwu();
        IndexActivity wangwu = startApp("B2G", "wangwu", "FT0002");
        final int[] done = new int[1];
        // One counter is shared by both calls: 1 after the approval and 2 after the rejection.
        ResultImpl count = new ResultImpl() {
            @Override
            public void onResult(boolean ok) {
                done[0]++;
            }
        };
        TravelLogic.approveOrder(wangwu, true, count, "03001", passed.no);
        clickInDialog("确定");
        AppHarness.await("the order is approved", () -> done[0] == 1, 10000);
        assertEquals("2", passed.fields().s("spzt"));
        TravelLogic.approveOrder(wangwu, false, count, "03001", rejected.no);
        clickInDialog("确定");
        // After confirming without an opinion, the rejected order still has status "1".
        assertEquals("1", rejected.fields().s("spzt"));
        // a rejection needs an opinion: the dialog stays until one is given
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.eit)).setText("超出差旅标准");
        clickInDialog("确定");
        AppHarness.await("the order is rejected", () -> done[0] == 2, 10000);
        assertEquals("3", rejected.fields().s("spzt"));
    }

    /** An order of 李四 that waits for 王五's approval. */
    private static Store.Order waitingForWangwu() {
        Store store = AppHarness.server().store();
        Store.Order order = store.newOrder("hotel", "JD", "E200001", "B2G");
        // Sends the order from the employee to the approver with type "03001" and a null last
        // argument, bypassing the app's own dialogs.
        ApprovalOps.send(order, store.member("E200001"), store.member("E200002"), "03001", null);
        return order;
    }

    @Test
    public void openAnOrderFromAMessage() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        CommonlyLogic.jumpTo(index, "03001", "JD0001", false);
        // CommonlyScreens.next returns the started intent here, not a built screen.
        Intent opened = CommonlyScreens.next(index, HotelOrderDetailActivity.class);
        assertEquals("JD0001", opened.getStringExtra("ORDER_NUMBER"));
    }

    @Test
    public void filterAHotelOrderList() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        HoteOrderListRequest request = new HoteOrderListRequest();
        OrderListScreenActivity screen = open(index, new Intent().putExtra("TYPE", 2).putExtra("HoteOrderListRequest", request), OrderListScreenActivity.class);
        // The name goes into the field hinted "不限". Clicking "全部" opens a status dialog, and
        // choosing "已取消" must come back as status "2".
        type(screen, "不限", "张三");
        clickText(screen, "全部");
        clickInDialog("已取消");
        clickText(screen, "确定");
        HoteOrderListRequest back = (HoteOrderListRequest) result(screen).getSerializableExtra("HoteOrderListRequest");
        assertEquals("张三", back.getRzr());
        assertEquals("2", back.getDdzt());
        // existScreen() must report that a filter is now set.
        assertTrue(back.existScreen());
    }

    @Test
    public void favouriteAProduct() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        CollectProductRequest request = new CollectProductRequest();
        request.setCplx("0800");
        request.setCpid("S001");
        request.setCpbh("S001");
        request.setCpmc("故宫");
        request.setCzlx("A");
        // Boolean rather than boolean, so null means the callback has not run yet and false is a
        // real failure.
        final Boolean[] kept = new Boolean[1];
        CommonlyLogic.collectProductNet(index, request, new ResultImpl() {
            @Override
            public void onResult(boolean ok) {
                kept[0] = ok;
            }
        });
        AppHarness.await("the favourite is kept", () -> kept[0] != null, 10000);
        assertTrue(kept[0]);
    }

    @Test
    public void addAnInvoiceTitle() {
        IndexActivity index = startApp("B2C", "zhangsan", null);
        AddOrEditInvoiceHeaderActivity add = open(index, new Intent().putExtra("TYPE", 10).putExtra("FLAG", 0), AddOrEditInvoiceHeaderActivity.class);
        type(add, "个人姓名或公司名称", "凤栖科技有限公司");
        type(add, "公司抬头请填写", "91110000123456789X");
        clickText(add, "保存");
        AppHarness.await("the title is saved", () -> resultCode(add) == 100, 10000);
        // The saved title is confirmed by asking the server for the member's invoice titles.
        assertTrue(AppHarness.server().call("COMM_B2C_getInvoiceTitles", "B2C", "<request><hyid>M100001</hyid></request>").toString().contains("凤栖科技有限公司"));
    }
}
