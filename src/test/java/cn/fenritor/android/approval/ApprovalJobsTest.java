/*
 * Robolectric tests for the travel-approval screens, each started from the launcher as the
 * employee or as the approver. Earlier documents are seeded where needed by calling server ops
 * directly and by sending and deciding them through ApprovalOps. The tests then reach the real
 * screens through hub. Screens opened for a result are built by hand with
 * Robolectric.buildActivity from the recorded intent, and their results are handed back with
 * answer or receiveResult. Checks read the last answer or request of an op, the stored order's
 * fields and approval state, toasts, and texts on screen. The helpers next, clickText, awaitText,
 * startApp and the user constants come statically from ApprovalScreens.
 */
package cn.fenritor.android.approval;

import static cn.fenritor.android.approval.ApprovalScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddSupplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalRelateBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewAddReimburseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSelectCostcentreActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSubsidystandardActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.TravalAndApprovalPersonActivity;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.testsupport.AppHarness;
import cn.fenritor.vip.ui.wzdh.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import standin.server.Store;
import standin.server.Util;
import standin.server.ops.ApprovalOps;

/**
 * One run per approval job, each from the launcher (logged in as the seed's B2G employee 李四, or
 * the approver 王五) through the hub and the real screens against the travel service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    /** An application of the employee written straight into the stand-in (as on an earlier day). */
    private static String existingApplication(String reason, String budget) {
        // The request is built by ApprovalScreens.application and filed under the employee through
        // setHyid. It is sent to COMM_B2G_modifyCcsqd without any screen, and the returned sqdh is
        // used to look up the stored order.
        cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest r = ApprovalScreens.application(reason, budget);
        r.setHyid(EMPLOYEE_ID);
        JsonObject a = AppHarness.server().call("COMM_B2G_modifyCcsqd", "B2G", r.toXML());
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
        return a.get("sqdh").getAsString();
    }

    /** The employee sent the document to the approver (what the commonly send-for-approval does). */
    private static void sentForApproval(String no) {
        Store s = AppHarness.server().store();
        // Records a send from the employee to the approver, so the document appears in the
        // approver's waiting list.
        ApprovalOps.send(s.order(no), s.member(EMPLOYEE_ID), s.member(APPROVER_ID), null, null);
    }

    private static TravelAndApprovalMainActivity hub(String user) {
        // Each test that calls this enters the hub through a fresh login as the given user.
        IndexActivity index = startApp(user);
        TravelAndApprovalMainActivity hub = openHub(index);
        // The hub's base data load fills ApprovalCache, and screens opened later read their
        // choices from that cache, so the test waits for traveltype before going on.
        AppHarness.await("the base data is loaded", () -> ApprovalCache.getInstance().traveltype != null, 10000);
        return hub;
    }

    @Test
    public void hubLoadsBaseDataAndListsTheDocuments() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        assertTrue(AppHarness.answered("COMM_B2G_getBaseData"));
        // Each of the six hub entries must be shown as text, with all texts on screen in the
        // message.
        for (String entry : new String[]{"出差申请单", "借支单", "报销单", "费用补录单", "审批单据", "常见问题"}) {
            assertNotNull(entry + " shown: " + texts(hub), findText(root(hub), entry));
        }
        // More than one consume type must have been loaded from the base data.
        assertTrue(ApprovalCache.supplyConsumeTypeValue.length > 1);
    }

    @Test
    public void listTravelApplicationsAndDeleteADraft() {
        // The seeded application is a draft, so the list shows it as 待送审 with a 删除 action.
        String sqdh = existingApplication("拜访武汉客户", "1500");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        awaitText(list, "拜访武汉客户");
        awaitText(list, "待送审");
        click(findText(root(list), "删除"));
        // The mark comes after the seeding call of COMM_B2G_modifyCcsqd and just before the
        // confirmation whose answer is awaited.
        AppHarness.mark();
        clickInDialog("确定");
        AppHarness.await("the delete is answered", () -> AppHarness.answered("COMM_B2G_modifyCcsqd"), 10000);
        // A deleted application is kept in the store but marked closed.
        assertTrue(AppHarness.server().store().order(sqdh).closed());
    }

    @Test
    public void createTravelApplication() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        clickText(list, "新增出差申请单");
        TravelAndApprovalAddApplyActivity add = next(list, TravelAndApprovalAddApplyActivity.class);

        // Only the end date is picked. The start date is never answered, and the saved start is
        // still expected to be tomorrow.
        String start = Util.addDays(Util.today(), 1);
        String end = Util.addDays(Util.today(), 3);
        click(add.findViewById(R.id.travelandapproval_addapply_dateend_content_tv));
        ShadowActivity.IntentForResult endAsked = startedForResult(add, CalendarActivity.class);
        // The calendar answers with result code 0 and the picked date in CHOOSE_DATE.
        answer(add, endAsked, 0, new Intent().putExtra("CHOOSE_DATE", end));
        // the start may not be picked after the chosen end
        click(add.findViewById(R.id.travelandapproval_addapply_datestart_content_tv));
        // The start calendar is asked for with maxDate set to the picked end. Its request is left
        // unanswered.
        assertEquals(end, startedForResult(add, CalendarActivity.class).intent.getStringExtra("maxDate"));
        click(add.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
        ShadowActivity.IntentForResult cityAsked = startedForResult(add, CityListActivity.class);
        ArrayList<CityContent> cities = new ArrayList<CityContent>();
        CityContent beijing = new CityContent();
        beijing.setCityName("北京");
        beijing.setCityCode("10119");
        cities.add(beijing);
        // The city picker's result is a list of CityContent under CURRENT_CITYS. Only the name is
        // checked on the saved application.
        answer(add, cityAsked, 0, new Intent().putExtra("CURRENT_CITYS", cities));
        type((EditText) add.findViewById(R.id.travelandapproval_addapply_travelreason_edit), "北京项目验收");
        type((ClearEditText) add.findViewById(R.id.travelandapproval_budget_edit), "2600");
        // special approval switched on with a reason, then off again
        click(add.findViewById(R.id.travelandapproval_isneedspecil_approval_img));
        chooseInDialog(1);
        click(add.findViewById(R.id.travelandapproval_isneedspecil_approval_img));
        AppHarness.mark();
        clickText(add, "保存");
        AppHarness.await("the application is saved", () -> AppHarness.answered("COMM_B2G_modifyCcsqd"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_modifyCcsqd").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        Store.Order o = AppHarness.server().store().order(saved.get("sqdh").getAsString());
        assertEquals(ApprovalScreens.EMPLOYEE_ID, o.owner);
        assertEquals("北京项目验收", o.fields().r("doc").s("clsx"));
        assertEquals(start, o.fields().r("doc").s("ccrqs"));
        assertEquals(end, o.fields().r("doc").s("ccrqz"));
        assertEquals("北京", o.fields().r("doc").s("mdd"));
        assertTrue(o.fields().r("doc").blank("sftssp"));
        // After saving, the form is expected to start the application list.
        next(add, TravelAndApprovalApplyListActivity.class);
    }

    @Test
    public void aSecondTravellerJoinsTheOpenApplication() throws Exception {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        clickText(list, "新增出差申请单");
        // The form is built from the list's started intent and its controller is kept, so a later
        // intent can be delivered to this same instance.
        ActivityController<TravelAndApprovalAddApplyActivity> form =
                Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        TravelAndApprovalAddApplyActivity add = form.get();
        // The employee is preselected as the first traveller.
        awaitText(add, "已选1人");
        click(add.findViewById(R.id.travelandapproval_addapply_travelpeople_img));
        SelectCommonContactsActivity picker = next(add, SelectCommonContactsActivity.class);
        clickText(picker, "赵六");
        clickText(picker, "确定");
        TravelAndApprovalSelectCostcentreActivity centres = next(picker, TravelAndApprovalSelectCostcentreActivity.class);
        // Tapping the new traveller in the cost-centre screen asks for a cost project for that
        // person, and the project picker's result is passed back through answer.
        click(findText(root(centres), "赵六"));
        ShadowActivity.IntentForResult asked = startedForResult(centres, TravelCostProjectCenterActivity.class);
        TravelCostProjectCenterActivity costs = Robolectric.buildActivity(TravelCostProjectCenterActivity.class, asked.intent).setup().get();
        clickText(costs, "市场成本中心");
        answer(centres, asked, shadowOf(costs).getResultCode(), shadowOf(costs).getResultIntent());
        clickText(centres, "确定");
        // Android hands the intent to the form already open when its declared launch mode says so
        Intent back = shadowOf(centres).getNextStartedActivity();
        // The launch mode comes from the manifest. With LAUNCH_MULTIPLE the intent builds a new
        // form; with any other mode it goes to the open form through newIntent.
        if (AppHarness.app().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
            Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, back).setup();
        } else {
            form.newIntent(back);
        }
        awaitText(add, "已选2人");
    }

    @Test
    public void removingTheSecondTravellerKeepsTheFirst() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        clickText(list, "新增出差申请单");
        ActivityController<TravelAndApprovalAddApplyActivity> form =
                Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        TravelAndApprovalAddApplyActivity add = form.get();
        awaitText(add, "已选1人");
        // the traveller picker hands the form both travellers
        ArrayList<Contact> two = new ArrayList<Contact>(ApprovalCache.getInstance().getApplyContacts());
        Contact zhao = new Contact();
        zhao.setName("赵六");
        two.add(zhao);
        form.newIntent(new Intent().putExtra("contacts", two));
        awaitText(add, "已选2人");
        // The delete image sits in the row two parents above the traveller's name text.
        click(((android.view.View) findTextContaining(root(add), "赵六").getParent().getParent()).findViewById(R.id.selectpeople_delete_img));
        awaitText(add, "已选1人");
        assertNotNull(texts(add), findTextContaining(root(add), "李四"));
        // After the delete, no text contains the removed traveller's name, while the first
        // traveller remains.
        assertEquals(texts(add), null, findTextContaining(root(add), "赵六"));
    }

    @Test
    public void approverApprovesAWaitingApplication() {
        String sqdh = existingApplication("上海培训", "3000");
        // Sent for approval directly, so the approver's waiting list already holds the application
        // when the app opens.
        sentForApproval(sqdh);
        TravelAndApprovalMainActivity hub = hub(APPROVER);
        clickText(hub, "审批单据");
        TravelAndApprovalWaitApprovalActivity lists = next(hub, TravelAndApprovalWaitApprovalActivity.class);
        awaitText(lists, "上海培训");
        click(findTextContaining(root(lists), "上海培训"));
        TravelAndApprovalApplyDeatilActivity detail = next(lists, TravelAndApprovalApplyDeatilActivity.class);
        awaitText(detail, "审批中");
        AppHarness.mark();
        clickText(detail, "通过");
        clickInDialog("确定");
        AppHarness.await("the approval is answered", () -> AppHarness.answered("COMM_B2G_approveOrder"), 10000);
        // Passing the application sets its approval state to "2".
        assertEquals("2", ApprovalOps.approvalState(AppHarness.server().store().order(sqdh)));
    }

    @Test
    public void borrowForAnApprovedApplication() {
        String sqdh = existingApplication("深圳驻场", "5000");
        sentForApproval(sqdh);
        Store s = AppHarness.server().store();
        // The application is approved through ApprovalOps, so the detail screen offers 申请借支.
        ApprovalOps.decide(s.order(sqdh), s.member(APPROVER_ID), true, "");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        click(awaitText(list, "深圳驻场"));
        TravelAndApprovalApplyDeatilActivity detail = next(list, TravelAndApprovalApplyDeatilActivity.class);
        clickText(detail, "申请借支");
        TravelAndApprovalAddBorrowActivity borrow = next(detail, TravelAndApprovalAddBorrowActivity.class);
        type((ClearEditText) borrow.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit), "2000");
        type((ClearEditText) borrow.findViewById(R.id.travelandapproval_addnewborrow_borrownote_edit), "驻场差旅借款");
        AppHarness.mark();
        clickText(borrow, "保存");
        AppHarness.await("the borrow slip is saved", () -> AppHarness.answered("COMM_B2G_modifyAdvanceRequest"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_modifyAdvanceRequest").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        String jzid = saved.get("jzid").getAsString();
        // The slip is stored with the application's sqdh, which links it to that application.
        assertEquals(sqdh, s.order(jzid).fields().r("doc").s("sqdh"));

        // the slip is listed and opens
        clickText(hub, "借支单");
        TravelAndApprovalBorrowListActivity borrows = next(hub, TravelAndApprovalBorrowListActivity.class);
        click(awaitText(borrows, "驻场差旅借款"));
        TravalAndApprovalBorrowDetailActivity slip = next(borrows, TravalAndApprovalBorrowDetailActivity.class);
        // The slip's detail screen shows its jzid.
        awaitText(slip, jzid);
    }

    @Test
    public void addSupplementaryCostSheet() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "费用补录单");
        TravelAndApprovalSupplyListActivity list = next(hub, TravelAndApprovalSupplyListActivity.class);
        // The add button is tapped only after the list has asked the server for its sheets.
        AppHarness.await("the sheets are asked for", () -> AppHarness.answered("COMM_B2G_collectionCostList"), 10000);
        clickText(list, "新增补录单");
        TravelAndApprovalAddSupplyActivity add = next(list, TravelAndApprovalAddSupplyActivity.class);
        click(add.findViewById(R.id.travelandapproval_addsupply_type_tv));
        // Item 1 of the type dialog is chosen. Without a type, saving is refused, as
        // aCostSheetNeedsItsType shows.
        chooseInDialog(1);
        type((ClearEditText) add.findViewById(R.id.travelandapproval_addsupply_price_edit), "188");
        type((ClearEditText) add.findViewById(R.id.travelandapproval_addsupply_provider_edit), "出租车");
        AppHarness.mark();
        clickText(add, "保存");
        AppHarness.await("the sheet is saved", () -> AppHarness.answered("COMM_B2G_collectionCost"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_collectionCost").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        // The stored amount fyfsje matches the 188 typed in the form.
        assertEquals("188", AppHarness.server().store().order(saved.get("bldh").getAsString()).fields().r("doc").s("fyfsje"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void subsidyStandardsShowOneTabPerTravelType() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        // Answers to common questions sit on the hub as tappable texts.
        clickText(hub, "出差补助标准是多少？");
        TravelAndApprovalSubsidystandardActivity standards = next(hub, TravelAndApprovalSubsidystandardActivity.class);
        AppHarness.await("the standards are loaded", () -> AppHarness.answered("COMM_B2G_BZGZ"), 10000);
        // One tab per travel type, with names from the COMM_B2G_BZGZ answer.
        awaitText(standards, "国内出差");
        awaitText(standards, "国际出差");
    }

    @Test
    public void approvalProcessShowsTheCompanyFlows() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "审批流程是怎样的？");
        TravelAndApprovalProcessActivity process = next(hub, TravelAndApprovalProcessActivity.class);
        AppHarness.await("the flows are loaded", () -> AppHarness.answered("COMM_B2G_SPLC"), 10000);
        // Flow and step names come from the COMM_B2G_SPLC answer.
        awaitText(process, "出差申请审批");
        awaitText(process, "部门负责人审批");
    }

    /** An approved application of the employee with a single planned flight (one reimbursable cost). */
    private static String approvedApplicationWithOneFlight(String reason) {
        cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest r = ApprovalScreens.application(reason, "1200");
        // The trips come from a second request built the same way. With zsxcjh of the first trip
        // cleared, only the flight plan remains, while a default application plans both a flight
        // and a hotel (see reimburseAnApplicationWithTwoPlannedCosts).
        List<cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos> trips = ApprovalScreens.application(reason, "1200").getXcjh();
        trips.get(0).getFydx().setZsxcjh(null);
        r.setXcjh(trips);
        r.setHyid(EMPLOYEE_ID);
        JsonObject a = AppHarness.server().call("COMM_B2G_modifyCcsqd", "B2G", r.toXML());
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
        String sqdh = a.get("sqdh").getAsString();
        sentForApproval(sqdh);
        Store s = AppHarness.server().store();
        // The application is sent and approved before returning, so it can be reimbursed or
        // borrowed against. Its budget of 1200 becomes the reimbursed total in
        // reimburseAnApprovedApplication.
        ApprovalOps.decide(s.order(sqdh), s.member(APPROVER_ID), true, "");
        return sqdh;
    }

    @Test
    public void sendApplicationForApprovalAndStopIt() {
        String sqdh = existingApplication("成都客户回访", "2200");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        click(awaitText(list, "成都客户回访"));
        TravelAndApprovalApplyDeatilActivity detail = next(list, TravelAndApprovalApplyDeatilActivity.class);
        awaitText(detail, "待送审");
        // 直接送审 opens a dialog listing approvers. The approver is chosen, and 提交审批 sends the
        // application.
        clickText(detail, "直接送审");
        clickInDialog("王五");
        clickInDialog("提交审批");
        AppHarness.await("the application waits for 王五", () -> "1".equals(ApprovalOps.approvalState(AppHarness.server().store().order(sqdh))), 10000);
        // The stored spr holds the approver chosen in the dialog.
        assertEquals(APPROVER_ID, AppHarness.server().store().order(sqdh).fields().s("spr"));
        awaitText(detail, "审批中");
        // Once sent, the detail offers no 修改 action, which the check below expects to come back
        // after the stop.
        assertNull("a sent application offers no edit: " + texts(detail), findText(root(detail), "修改"));
        // the sender stops the approval again
        AppHarness.mark();
        clickText(detail, "中止审批");
        clickInDialog("确定");
        AppHarness.await("the approval is stopped", () -> AppHarness.answered("COMM_B2G_updatedjzt"), 10000);
        // Stopping the approval sets the state to "4". The detail then shows 已中止, the cache's
        // noEdit is cleared, and 修改 is offered again.
        assertEquals("4", ApprovalOps.approvalState(AppHarness.server().store().order(sqdh)));
        awaitText(detail, "已中止");
        assertFalse(ApprovalCache.getInstance().noEdit);
        assertNotNull(findText(root(detail), "修改"));
    }

    @Test
    public void reimburseAnApprovedApplication() {
        String sqdh = approvedApplicationWithOneFlight("西安项目启动");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        clickText(list, "新增报销单");
        // The reimbursement is opened for a result, so it is built by hand from the list's
        // request.
        ShadowActivity.IntentForResult newAsked = startedForResult(list, TravelAndApprovalNewAddReimburseActivity.class);
        TravelAndApprovalNewAddReimburseActivity reimburse = Robolectric.buildActivity(TravelAndApprovalNewAddReimburseActivity.class, newAsked.intent).setup().get();
        // Short idle so the new screen's startup work finishes before the next tap.
        AppHarness.idleFor(100);

        // pick the application's costs
        clickText(reimburse, "从出差申请单添加");
        ShadowActivity.IntentForResult pickAsked = startedForResult(reimburse, TravelAndApprovalNewReimbursementApplyListActivity.class);
        TravelAndApprovalNewReimbursementApplyListActivity pick = Robolectric.buildActivity(TravelAndApprovalNewReimbursementApplyListActivity.class, pickAsked.intent).setup().get();
        awaitText(pick, "西安项目启动");
        // Three parents up from the reason text is the application's group row, which holds its
        // check image.
        android.view.View group = (android.view.View) findText(root(pick), "西安项目启动").getParent().getParent().getParent();
        click(group.findViewById(R.id.travelandapproval_check_img));
        clickText(pick, "生成明细单");
        ShadowActivity.IntentForResult sheetAsked = startedForResult(pick, TravelAndApprovalGenerateDetailActivity.class);
        TravelAndApprovalGenerateDetailActivity sheet = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, sheetAsked.intent).setup().get();
        AppHarness.idleFor(100);
        clickText(sheet, "确定");
        // Confirming the sheet finishes it.
        assertTrue(sheet.isFinishing());
        // the sheet closes the picking screens; the new reimbursement gets back no data
        shadowOf(reimburse).receiveResult(pickAsked.intent, android.app.Activity.RESULT_CANCELED, null);
        AppHarness.idleFor(100);
        awaitText(reimburse, "武汉-北京");

        AppHarness.mark();
        clickText(reimburse, "存为草稿");
        AppHarness.await("the reimbursement is saved", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        Store.Order bill = AppHarness.server().store().order(saved.get("bxdbh").getAsString());
        assertEquals(1, bill.fields().r("doc").list("bxmxjh").size());
        assertEquals(sqdh, bill.fields().r("doc").list("bxmxjh").get(0).s("ywdh"));
        // One line linked to the application through ywdh. The total 1200 equals the budget of the
        // application with one flight.
        assertEquals("1200", bill.fields().r("doc").s("sqbxzje"));
        assertTrue(reimburse.isFinishing());
    }

    @Test
    public void reimburseAnApplicationWithTwoPlannedCosts() {
        String sqdh = existingApplication("天津设备安装", "2000");
        sentForApproval(sqdh);
        Store s = AppHarness.server().store();
        ApprovalOps.decide(s.order(sqdh), s.member(APPROVER_ID), true, "");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        click(awaitText(list, "天津设备安装"));
        TravelAndApprovalApplyDeatilActivity detail = next(list, TravelAndApprovalApplyDeatilActivity.class);
        // 申请报销 on the detail goes straight to the sheet, without the picker screens.
        clickText(detail, "申请报销");
        TravelAndApprovalGenerateDetailActivity sheet = next(detail, TravelAndApprovalGenerateDetailActivity.class);
        awaitText(sheet, "交通费-飞机票");
        // The button shows the item number out of the total, so 2/2 means the second of the two
        // planned costs.
        clickText(sheet, "下一项(2/2)");
        awaitText(sheet, "住宿费-酒店");
        clickText(sheet, "确定");
        TravelAndApprovalNewAddReimburseActivity bill = next(sheet, TravelAndApprovalNewAddReimburseActivity.class);
        // The total of the two lines equals the application's budget of 2000.
        awaitText(bill, "¥2000");
        AppHarness.mark();
        clickText(bill, "存为草稿");
        AppHarness.await("the reimbursement is saved", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        assertEquals("2000", s.order(saved.get("bxdbh").getAsString()).fields().r("doc").s("sqbxzje"));
    }

    /** A borrow slip of the employee for an approved application, waiting for the approver. */
    private static String borrowWaitingForApproval(String note) {
        String sqdh = approvedApplicationWithOneFlight("借支用出差");
        cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest b = new cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest();
        // Only the field names used by the app's own request are set here. The slip borrows 600
        // against an approved application and is then sent, so it waits for the approver.
        b.setCzlx("I");
        b.setSqdh(sqdh);
        b.setJkje("600");
        b.setJzsm(note);
        b.setHyid(EMPLOYEE_ID);
        JsonObject a = AppHarness.server().call("COMM_B2G_modifyAdvanceRequest", "B2G", b.toXML());
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
        String jzid = a.get("jzid").getAsString();
        sentForApproval(jzid);
        return jzid;
    }

    @Test
    public void approverApprovesABorrowSlipAndFindsItAmongTheApproved() {
        String jzid = borrowWaitingForApproval("广州差旅备用金");
        TravelAndApprovalMainActivity hub = hub(APPROVER);
        clickText(hub, "审批单据");
        TravelAndApprovalWaitApprovalActivity lists = next(hub, TravelAndApprovalWaitApprovalActivity.class);
        // The waiting list marks borrow slips with 【借支单】.
        awaitText(lists, "【借支单】");
        click(awaitText(lists, "广州差旅备用金"));
        TravalAndApprovalBorrowDetailActivity slip = next(lists, TravalAndApprovalBorrowDetailActivity.class);
        awaitText(slip, "600");
        AppHarness.mark();
        clickText(slip, "通过");
        clickInDialog("确定");
        AppHarness.await("the slip is approved", () -> AppHarness.answered("COMM_B2G_approveOrder"), 10000);
        assertEquals("2", ApprovalOps.approvalState(AppHarness.server().store().order(jzid)));
        // back in the approval documents, the decided slip is listed under 我已审批
        slip.finish();
        lists.finish();
        clickText(hub, "审批单据");
        TravelAndApprovalWaitApprovalActivity again = next(hub, TravelAndApprovalWaitApprovalActivity.class);
        // The 我已审批 tab must list the slip that was just decided.
        clickText(again, "我已审批");
        awaitText(again, "广州差旅备用金");
        TravelServerLogged approved = TravelServerLogged.of("COMM_B2G_approvalList");
        // The check is that an approvalList call was logged at all.
        assertNotNull(approved);
    }

    @Test
    public void pickABookedHotelOrderForReimbursement() {
        Store store = AppHarness.server().store();
        // A hotel order under the employee with a 680 leg dated five days ago, so the spend list
        // can offer it by its xcbt text.
        Store.Order hotel = store.newOrder("hotel", "JD", EMPLOYEE_ID, "B2G");
        hotel.amount(680);
        hotel.addTrip(standin.server.Rec.empty().put("xcrq", Util.addDays(Util.today(), -5)).put("xclx", "0300")
                .put("xcbt", "成都锦江宾馆 大床房").put("cpjg", "680"));
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        clickText(list, "新增报销单");
        ShadowActivity.IntentForResult newAsked = startedForResult(list, TravelAndApprovalNewAddReimburseActivity.class);
        TravelAndApprovalNewAddReimburseActivity reimburse = Robolectric.buildActivity(TravelAndApprovalNewAddReimburseActivity.class, newAsked.intent).setup().get();
        AppHarness.idleFor(100);
        // The add image of the stay section opens the spend list for a result.
        click(reimburse.findViewById(R.id.travelandapproval_reimbursement_liveadd_img));
        ShadowActivity.IntentForResult spendAsked = startedForResult(reimburse, TravelAndApprovalSpendListActivity.class);
        TravelAndApprovalSpendListActivity spend = Robolectric.buildActivity(TravelAndApprovalSpendListActivity.class, spendAsked.intent).setup().get();
        click(awaitText(spend, "成都锦江宾馆 大床房"));
        // One tap selects exactly one order in the adapter's seleceList.
        assertEquals(1, spend.adapter.seleceList.size());
        clickText(spend, "生成明细单");
        ShadowActivity.IntentForResult sheetAsked = startedForResult(spend, TravelAndApprovalGenerateDetailActivity.class);
        TravelAndApprovalGenerateDetailActivity sheet = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, sheetAsked.intent).setup().get();
        AppHarness.idleFor(100);
        clickText(sheet, "确定");
        // As with the application picker, the spend list returns no data, yet the reimbursement
        // must show the hotel line.
        shadowOf(reimburse).receiveResult(spendAsked.intent, android.app.Activity.RESULT_CANCELED, null);
        AppHarness.idleFor(100);
        awaitText(reimburse, "成都锦江宾馆 大床房");
        AppHarness.mark();
        clickText(reimburse, "存为草稿");
        AppHarness.await("the reimbursement is saved", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        // The saved line's ywdh is the hotel order's number.
        assertEquals(hotel.no, store.order(saved.get("bxdbh").getAsString()).fields().r("doc").list("bxmxjh").get(0).s("ywdh"));
    }

    /** An order of the employee booked five days ago, with one itinerary leg of that product. */
    private static void booked(String type, String prefix, standin.server.Rec leg) {
        // The amount is parsed from the leg's cpjg, so order and leg agree. A missing or
        // non-numeric cpjg throws here.
        Store.Order o = AppHarness.server().store().newOrder(type, prefix, EMPLOYEE_ID, "B2G");
        o.amount(Double.parseDouble(leg.s("cpjg")));
        // Every leg gets xcrq set to five days ago, overriding any date given.
        o.addTrip(leg.put("xcrq", Util.addDays(Util.today(), -5)));
    }

    @Test
    public void addATrainFromMyTripsOnTopOfTwoHotels() {
        booked("hotel", "JD", standin.server.Rec.empty().put("xclx", "0300").put("xcbt", "杭州西湖宾馆 大床房").put("cpjg", "680"));
        booked("hotel", "JD", standin.server.Rec.empty().put("xclx", "0300").put("xcbt", "杭州西湖宾馆 双床房").put("cpjg", "540"));
        booked("train", "HC", standin.server.Rec.empty().put("xclx", "0600").put("cfcs", "上海").put("ddcs", "杭州").put("cpjg", "215"));
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        clickText(list, "新增报销单");
        ShadowActivity.IntentForResult newAsked = startedForResult(list, TravelAndApprovalNewAddReimburseActivity.class);
        TravelAndApprovalNewAddReimburseActivity reimburse = Robolectric.buildActivity(TravelAndApprovalNewAddReimburseActivity.class, newAsked.intent).setup().get();
        AppHarness.idleFor(100);
        click(reimburse.findViewById(R.id.travelandapproval_reimbursement_liveadd_img));
        ShadowActivity.IntentForResult spendAsked = startedForResult(reimburse, TravelAndApprovalSpendListActivity.class);
        TravelAndApprovalSpendListActivity spend = Robolectric.buildActivity(TravelAndApprovalSpendListActivity.class, spendAsked.intent).setup().get();
        click(awaitText(spend, "杭州西湖宾馆 大床房"));
        click(awaitText(spend, "杭州西湖宾馆 双床房"));
        clickText(spend, "生成明细单");
        ShadowActivity.IntentForResult sheetAsked = startedForResult(spend, TravelAndApprovalGenerateDetailActivity.class);
        TravelAndApprovalGenerateDetailActivity sheet = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, sheetAsked.intent).setup().get();
        // only 500 of the twin room is asked for
        clickText(sheet, "下一项(2/2)");
        type((EditText) sheet.findViewById(R.id.travel_approval_reimbursement_price_content), "500");
        clickText(sheet, "确定");
        shadowOf(reimburse).receiveResult(spendAsked.intent, android.app.Activity.RESULT_CANCELED, null);
        awaitText(reimburse, "¥1180");
        clickText(reimburse, "从我的行程添加");
        // A second source, my trips, adds the 215 train, so the total becomes 1180 + 215 = ¥1395.
        ShadowActivity.IntentForResult tripsAsked = startedForResult(reimburse, TravelAndApprovalMyTravelActivity.class);
        TravelAndApprovalMyTravelActivity trips = Robolectric.buildActivity(TravelAndApprovalMyTravelActivity.class, tripsAsked.intent).setup().get();
        click(awaitText(trips, "上海-杭州"));
        clickText(trips, "生成明细单");
        sheetAsked = startedForResult(trips, TravelAndApprovalGenerateDetailActivity.class);
        TravelAndApprovalGenerateDetailActivity sheet2 = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, sheetAsked.intent).setup().get();
        // the second sheet keeps the amount typed on the first
        clickText(sheet2, "下一项(2/3)");
        assertEquals("500", ((EditText) sheet2.findViewById(R.id.travel_approval_reimbursement_price_content)).getText().toString());
        clickText(sheet2, "确定");
        shadowOf(reimburse).receiveResult(tripsAsked.intent, android.app.Activity.RESULT_CANCELED, null);
        awaitText(reimburse, "¥1395");
        AppHarness.mark();
        clickText(reimburse, "存为草稿");
        AppHarness.await("the reimbursement is saved", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        standin.server.Rec sent = AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").req;
        // The request sends the total as 1395.0, and its line at index 2 carries the retyped 500.
        assertEquals("1395.0", sent.s("sqbxzje"));
        assertEquals("500", sent.list("bxmxjh").get(2).s("bxje"));
    }

    @Test
    public void openAReimbursementAndItsLinkedBorrowSlip() {
        String jzid = borrowWaitingForApproval("青岛差旅借款");
        Store store = AppHarness.server().store();
        // The slip is approved so that a reimbursement can write it off.
        ApprovalOps.decide(store.order(jzid), store.member(APPROVER_ID), true, "");
        // a reimbursement written earlier that writes the slip off
        cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest r = ApprovalScreens.reimbursement(jzid, "600", "450");
        // The line with yelx 99003 is the one the linked-slip screen lists;
        // theLinkedBorrowSlipsAreOnlyTheSlips sets a hotel line's yelx to 03001 and that line is
        // not listed.
        r.getBxmxjh().get(0).setYelx("99003");
        r.getBxmxjh().get(0).setXcxx("青岛差旅借款");
        r.setHyid(EMPLOYEE_ID);
        JsonObject a = AppHarness.server().call("COMM_B2G_modifyExpenseAccount", "B2G", r.toXML());
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
        String bxdh = a.get("bxdbh").getAsString();

        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        // The reimbursement was only saved, so the list shows it as 待送审. Its row is found by the
        // employee's name.
        awaitText(list, "待送审");
        click(awaitText(list, "李四"));
        TravelAndApprovalNewAddReimburseActivity bill = next(list, TravelAndApprovalNewAddReimburseActivity.class);
        AppHarness.await("the reimbursement is loaded", () -> AppHarness.answered("COMM_B2G_getExpenseAccountDetail"), 10000);
        awaitText(bill, bxdh);
        awaitText(bill, "送审");
        clickText(bill, "查看关联借支单");
        TravelAndApprovalRelateBorrowListActivity linked = next(bill, TravelAndApprovalRelateBorrowListActivity.class);
        awaitText(linked, jzid);
        // The linked screen shows ¥150.0, matching the 600 borrowed less the 450 reimbursed.
        awaitText(linked, "¥150.0");
    }

    @Test
    public void theLinkedBorrowSlipsAreOnlyTheSlips() {
        String jzid = borrowWaitingForApproval("厦门差旅借款");
        Store store = AppHarness.server().store();
        ApprovalOps.decide(store.order(jzid), store.member(APPROVER_ID), true, "");
        Store.Order hotel = store.newOrder("hotel", "JD", EMPLOYEE_ID, "B2G");
        cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest r = ApprovalScreens.reimbursement(hotel.no, "700", "700");
        // Two lines: a hotel line with yelx 03001 and a slip line with yelx 99003.
        r.getBxmxjh().get(0).setYelx("03001");
        r.getBxmxjh().add(ApprovalScreens.reimbursement(jzid, "600", "450").getBxmxjh().get(0));
        r.getBxmxjh().get(1).setYelx("99003");
        r.setHyid(EMPLOYEE_ID);
        assertTrue(AppHarness.server().call("COMM_B2G_modifyExpenseAccount", "B2G", r.toXML()).get("success").getAsBoolean());
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        click(awaitText(list, "李四"));
        TravelAndApprovalNewAddReimburseActivity bill = next(list, TravelAndApprovalNewAddReimburseActivity.class);
        awaitText(bill, "送审");
        clickText(bill, "查看关联借支单");
        TravelAndApprovalRelateBorrowListActivity linked = next(bill, TravelAndApprovalRelateBorrowListActivity.class);
        awaitText(linked, jzid);
        // Only the slip is listed. No text contains the hotel order's number.
        assertEquals(texts(linked), null, findTextContaining(root(linked), hotel.no));
    }

    /** A draft reimbursement of the employee for an approved application, written into the stand-in. */
    private static String draftReimbursement() {
        String sqdh = approvedApplicationWithOneFlight("报销用出差");
        // Reimburses the application budgeted at 1200 with 1000. The screens show ¥1000 as this
        // bill's total.
        cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest r = ApprovalScreens.reimbursement(sqdh, "1200", "1000");
        r.setHyid(EMPLOYEE_ID);
        JsonObject a = AppHarness.server().call("COMM_B2G_modifyExpenseAccount", "B2G", r.toXML());
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
        return a.get("bxdbh").getAsString();
    }

    @Test
    public void sendAReimbursementForApprovalAndStopIt() {
        String bxdh = draftReimbursement();
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        click(awaitText(list, "李四"));
        TravelAndApprovalNewAddReimburseActivity bill = next(list, TravelAndApprovalNewAddReimburseActivity.class);
        awaitText(bill, bxdh);
        clickText(bill, "送审");
        clickInDialog("王五");
        clickInDialog("提交审批");
        AppHarness.await("the reimbursement waits for 王五", () -> "1".equals(ApprovalOps.approvalState(AppHarness.server().store().order(bxdh))), 10000);
        AppHarness.mark();
        clickText(bill, "中止审批");
        clickInDialog("确定");
        // After the stop, the state must reach "4" before the reload is checked.
        AppHarness.await("the approval is stopped", () -> "4".equals(ApprovalOps.approvalState(AppHarness.server().store().order(bxdh))), 10000);
        // each reload shows the total once
        AppHarness.await("the reimbursement is reloaded", () -> AppHarness.answered("COMM_B2G_getExpenseAccountDetail"), 10000);
        AppHarness.idleFor(100);
        // The total must read exactly ¥1000 after the reload.
        assertEquals("¥1000", String.valueOf(((android.widget.TextView) bill.findViewById(R.id.travelandapproval_reimbursement_applyallprice_tv)).getText()));
    }

    @Test
    public void editingAReimbursementKeepsItsSummaryRows() {
        // A 480 line and an 850 hotel line whose summary row has bxxm 2, for a total of 1330 over
        // two lines and two summary rows.
        cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest r = ApprovalScreens.reimbursement("HC0001", "480", "480");
        cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest hotel = ApprovalScreens.reimbursement("JD0001", "850", "850");
        hotel.getBxmxjh().get(0).setYelx("03001");
        hotel.getBxbtjh().get(0).setBxxm("2");
        r.getBxmxjh().addAll(hotel.getBxmxjh());
        r.getBxbtjh().addAll(hotel.getBxbtjh());
        r.setHyid(EMPLOYEE_ID);
        String bxdh = AppHarness.server().call("COMM_B2G_modifyExpenseAccount", "B2G", r.toXML()).get("bxdbh").getAsString();
        // A 960 hotel booking, added from the spend list in the second edit.
        booked("hotel", "JD", standin.server.Rec.empty().put("xclx", "0300").put("xcbt", "深圳福田香格里拉").put("cpjg", "960"));
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        click(awaitText(list, "李四"));
        TravelAndApprovalNewAddReimburseActivity bill = next(list, TravelAndApprovalNewAddReimburseActivity.class);
        awaitText(bill, "¥1330");
        clickText(bill, "修改");
        // 修改 opens a second reimbursement screen holding the loaded lines.
        TravelAndApprovalNewAddReimburseActivity edit = next(bill, TravelAndApprovalNewAddReimburseActivity.class);
        awaitText(edit, "¥1330");
        AppHarness.mark();
        clickText(edit, "存为草稿");
        AppHarness.await("the reimbursement is saved", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        assertEquals(2, AppHarness.server().store().order(bxdh).fields().r("doc").list("bxbtjh").size());
        // Both sqbxzje and zfy are sent as 480 + 850 = 1330.0.
        assertEquals("1330.0", AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").req.s("sqbxzje"));
        assertEquals("1330.0", AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").req.s("zfy"));

        // modified again with a hotel added: the loaded lines and summary rows stay beside it
        clickText(bill, "修改");
        TravelAndApprovalNewAddReimburseActivity again = next(bill, TravelAndApprovalNewAddReimburseActivity.class);
        click(again.findViewById(R.id.travelandapproval_reimbursement_liveadd_img));
        ShadowActivity.IntentForResult spendAsked = startedForResult(again, TravelAndApprovalSpendListActivity.class);
        TravelAndApprovalSpendListActivity spend = Robolectric.buildActivity(TravelAndApprovalSpendListActivity.class, spendAsked.intent).setup().get();
        click(awaitText(spend, "深圳福田香格里拉"));
        clickText(spend, "生成明细单");
        ShadowActivity.IntentForResult sheetAsked = startedForResult(spend, TravelAndApprovalGenerateDetailActivity.class);
        clickText(Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, sheetAsked.intent).setup().get(), "确定");
        shadowOf(again).receiveResult(spendAsked.intent, android.app.Activity.RESULT_CANCELED, null);
        // The 960 hotel is added to the loaded 1330, giving ¥2290.
        awaitText(again, "¥2290");
        AppHarness.mark();
        clickText(again, "存为草稿");
        AppHarness.await("the reimbursement is saved", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        standin.server.Rec sent = AppHarness.lastAnswer("COMM_B2G_modifyExpenseAccount").req;
        assertEquals(3, sent.list("bxmxjh").size());
        // Each line keeps a summary row: three lines and three summary rows in the request.
        assertEquals(3, sent.list("bxbtjh").size());
        assertEquals("2290.0", sent.s("sqbxzje"));
    }

    @Test
    public void retypingTheAmountOfAnEditableLineKeepsItsCap() {
        // Called only to log in and load the base data. The sheet is opened directly below.
        hub(EMPLOYEE);
        ArrayList<cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos> lines =
                new ArrayList<cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos>(ApprovalScreens.reimbursement("HC0001", "480", "480").getBxmxjh());
        // what a line of a bill being written opens (tag 4)
        Intent open = new Intent(AppHarness.app(), TravelAndApprovalGenerateDetailActivity.class)
                .putExtra("tag", 4).putExtra("position", 0).putExtra("TravelAndApprovalReimburseDetailBodyinfos", lines);
        // Opened with a single 480 line at position 0.
        TravelAndApprovalGenerateDetailActivity sheet = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, open).setup().get();
        EditText amount = (EditText) sheet.findViewById(R.id.travel_approval_reimbursement_price_content);
        // Typing 48 and then 480 leaves 480, up to the line's own amount.
        type(amount, "48");
        type(amount, "480");
        assertEquals("480", amount.getText().toString());
        // After clearing the field, a lower 450 is accepted as well.
        type(amount, "");
        type(amount, "450");
        assertEquals("450", amount.getText().toString());
    }

    @Test
    public void approverApprovesAReimbursement() {
        String bxdh = draftReimbursement();
        sentForApproval(bxdh);
        TravelAndApprovalMainActivity hub = hub(APPROVER);
        clickText(hub, "审批单据");
        TravelAndApprovalWaitApprovalActivity lists = next(hub, TravelAndApprovalWaitApprovalActivity.class);
        awaitText(lists, "【报销单】");
        // The waiting list shows the reimbursement by its amount, 报销：¥1000.
        click(awaitText(lists, "报销：¥1000"));
        TravelAndApprovalNewAddReimburseActivity bill = next(lists, TravelAndApprovalNewAddReimburseActivity.class);
        awaitText(bill, bxdh);
        AppHarness.mark();
        clickText(bill, "通过");
        clickInDialog("确定");
        AppHarness.await("the reimbursement is approved", () -> AppHarness.answered("COMM_B2G_approveOrder"), 10000);
        assertEquals("2", ApprovalOps.approvalState(AppHarness.server().store().order(bxdh)));
        AppHarness.await("the reimbursement is reloaded", () -> AppHarness.answered("COMM_B2G_getExpenseAccountDetail"), 10000);
        AppHarness.idleFor(100);
        // After approval and reload, the total still reads exactly ¥1000.
        assertEquals("¥1000", String.valueOf(((android.widget.TextView) bill.findViewById(R.id.travelandapproval_reimbursement_applyallprice_tv)).getText()));
    }

    @Test
    public void deleteADraftBorrowSlip() {
        String sqdh = approvedApplicationWithOneFlight("借支删除用出差");
        // The slip is saved but never sent, so the borrow list offers it as a draft with 删除.
        cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest b = new cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest();
        b.setCzlx("I");
        b.setSqdh(sqdh);
        b.setJkje("300");
        b.setJzsm("多余的借支");
        b.setHyid(EMPLOYEE_ID);
        JsonObject a = AppHarness.server().call("COMM_B2G_modifyAdvanceRequest", "B2G", b.toXML());
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
        String jzid = a.get("jzid").getAsString();
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "借支单");
        TravelAndApprovalBorrowListActivity list = next(hub, TravelAndApprovalBorrowListActivity.class);
        awaitText(list, "多余的借支");
        click(findText(root(list), "删除"));
        AppHarness.mark();
        clickInDialog("确定");
        AppHarness.await("the delete is answered", () -> AppHarness.answered("COMM_B2G_modifyAdvanceRequest"), 10000);
        // The deleted slip is kept in the store but marked closed.
        assertTrue(AppHarness.server().store().order(jzid).closed());
    }

    @Test
    public void addAnOtherCostPlanToADraftApplication() {
        String sqdh = existingApplication("南京展会", "1800");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        click(awaitText(list, "南京展会"));
        TravelAndApprovalApplyDeatilActivity detail = next(list, TravelAndApprovalApplyDeatilActivity.class);
        awaitText(detail, "待送审");
        // The other-cost add image opens the add-other screen for a result.
        click(detail.findViewById(R.id.travelandapproval_apply_otheradd_img));
        ShadowActivity.IntentForResult asked = startedForResult(detail, cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity.class);
        cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity other =
                Robolectric.buildActivity(cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity.class, asked.intent).setup().get();
        AppHarness.idleFor(100);
        type((ClearEditText) other.findViewById(R.id.travelandapproval_other_budget_edit), "300");
        click(other.findViewById(R.id.travelandapproval_other_save_btn));
        // Saving closes the add-other screen, and its result is passed back to the detail before
        // the application is saved.
        assertTrue(other.isFinishing());
        answer(detail, asked, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        AppHarness.mark();
        clickText(detail, "保存");
        AppHarness.await("the application is saved", () -> AppHarness.answered("COMM_B2G_modifyCcsqd"), 10000);
        JsonObject saved = AppHarness.lastAnswer("COMM_B2G_modifyCcsqd").answer;
        assertTrue(String.valueOf(saved), saved.get("success").getAsBoolean());
        boolean found = false;
        // Every other-cost plan of the first trip is searched, so the check passes whichever of
        // them holds the 300 budget.
        for (standin.server.Rec plan : AppHarness.server().store().order(sqdh).fields().r("doc").list("xcjh").get(0).list("qtxcjh")) {
            found |= "300".equals(plan.s("qtfyhj"));
        }
        assertTrue("the other cost plan is kept", found);
    }

    /** The detail of a new draft application for this reason, opened from the application list. */
    private static TravelAndApprovalApplyDeatilActivity draftDetail(String reason) {
        // The returned detail shows a seeded draft, ready for editing.
        existingApplication(reason, "1500");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        click(awaitText(list, reason));
        TravelAndApprovalApplyDeatilActivity detail = next(list, TravelAndApprovalApplyDeatilActivity.class);
        awaitText(detail, "待送审");
        return detail;
    }

    /** Traffic plans saved on a tab switch come back when the editor is left through its prompt. */
    @Test
    public void leavingTheTrafficEditorKeepsItsSavedPlans() {
        TravelAndApprovalApplyDeatilActivity detail = draftDetail("合肥调研");
        click(detail.findViewById(R.id.travelandapproval_apply_trafficadd_img));
        ShadowActivity.IntentForResult asked = startedForResult(detail, TravelAndApprovalAddTrafficActivity.class);
        TravelAndApprovalAddTrafficActivity traffic = Robolectric.buildActivity(TravelAndApprovalAddTrafficActivity.class, asked.intent).setup().get();
        AppHarness.idleFor(100);
        // A flight budget of 900 is typed before switching to the train tab. The dialog on the
        // switch is confirmed.
        type((ClearEditText) traffic.findViewById(R.id.travelandapproval_flight_budget_edit), "900");
        click(traffic.findViewById(R.id.travelandapproval_addtraffic_train_tv));
        AppFlow.tapInDialog("确定");
        // Going back opens a prompt. Confirming it finishes the editor with result code 100.
        traffic.onBackPressed();
        AppFlow.tapInDialog("确定");
        assertEquals(100, shadowOf(traffic).getResultCode());
        TravelAndApprovalAddApplyTravelinfos trip = (TravelAndApprovalAddApplyTravelinfos) shadowOf(traffic).getResultIntent().getSerializableExtra("xcdx");
        // The returned trip must hold two traffic plans.
        assertEquals(2, trip.getFydx().getJtxcjh().size());
    }

    /**
     * With two segments, deleting the flight of the first reprices it, and the next segment may be
     * added from the first, which is filled in, though the second is still empty.
     */
    @Test
    public void aFirstOfTwoSegmentsIsRepricedAndJudgedAsShown() {
        TravelAndApprovalApplyDeatilActivity detail = draftDetail("郑州培训");
        // Adds an empty second segment, then goes back to the first one.
        clickText(detail, "添加下一段行程");
        awaitText(detail, "行程事项2");
        click(detail.findViewById(R.id.travelandapproval_applydetail_multi_left_img));
        awaitText(detail, "行程事项1");
        // Deleting the first segment's flight and confirming drops its traffic price to ¥ plus
        // formatPrice(0).
        click(detail.findViewById(R.id.travelandapproval_travel_delete_img));
        AppFlow.tapInDialog("确定");
        assertEquals("¥" + FormatUtils.formatPrice(0), ((TextView) detail.findViewById(R.id.travelandapproval_trafficprice_tv)).getText().toString());
        clickText(detail, "添加下一段行程");
        // Adding from the filled first segment still works while the second is empty, giving
        // segment 3.
        awaitText(detail, "行程事项3");
    }

    @Test
    public void deleteADraftReimbursement() {
        String bxdh = draftReimbursement();
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        awaitText(list, "待送审");
        click(findText(root(list), "删除"));
        AppHarness.mark();
        clickInDialog("确定");
        AppHarness.await("the delete is answered", () -> AppHarness.answered("COMM_B2G_modifyExpenseAccount"), 10000);
        // The deleted reimbursement is kept in the store but marked closed.
        assertTrue(AppHarness.server().store().order(bxdh).closed());
    }

    @Test
    public void aCostSheetNeedsItsType() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "费用补录单");
        TravelAndApprovalSupplyListActivity list = next(hub, TravelAndApprovalSupplyListActivity.class);
        clickText(list, "新增补录单");
        TravelAndApprovalAddSupplyActivity add = next(list, TravelAndApprovalAddSupplyActivity.class);
        // An amount but no type.
        type((ClearEditText) add.findViewById(R.id.travelandapproval_addsupply_price_edit), "50");
        AppHarness.mark();
        clickText(add, "保存");
        // The idle gives a refused save time to show its toast. The checks then confirm that no
        // save call was made and that the form stayed open.
        AppHarness.idleFor(300);
        assertEquals("请选择消费类型", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!AppHarness.answered("COMM_B2G_collectionCost"));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aReimbursementNeedsALine() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "报销单");
        TravelAndApprovalReimbursementListActivity list = next(hub, TravelAndApprovalReimbursementListActivity.class);
        clickText(list, "新增报销单");
        ShadowActivity.IntentForResult newAsked = startedForResult(list, TravelAndApprovalNewAddReimburseActivity.class);
        TravelAndApprovalNewAddReimburseActivity reimburse = Robolectric.buildActivity(TravelAndApprovalNewAddReimburseActivity.class, newAsked.intent).setup().get();
        AppHarness.idleFor(100);
        AppHarness.mark();
        // Saving a new reimbursement without any line must be refused with a toast and without a
        // server call.
        clickText(reimburse, "存为草稿");
        AppHarness.idleFor(300);
        assertEquals("还未添加任何报销明细！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!AppHarness.answered("COMM_B2G_modifyExpenseAccount"));
    }

    @Test
    public void anEmptyApplicationIsNotSaved() {
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        clickText(list, "新增出差申请单");
        TravelAndApprovalAddApplyActivity add = next(list, TravelAndApprovalAddApplyActivity.class);
        AppHarness.mark();
        clickText(add, "保存");
        AppHarness.idleFor(300);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // Only the 请 start is checked, so the check holds whichever empty field the form names
        // first.
        assertTrue(String.valueOf(toast), toast != null && toast.startsWith("请"));
        assertTrue(!AppHarness.answered("COMM_B2G_modifyCcsqd"));
    }

    @Test
    public void aBorrowSlipNeedsAnAmount() {
        approvedApplicationWithOneFlight("借支金额检查");
        TravelAndApprovalMainActivity hub = hub(EMPLOYEE);
        clickText(hub, "出差申请单");
        TravelAndApprovalApplyListActivity list = next(hub, TravelAndApprovalApplyListActivity.class);
        click(awaitText(list, "借支金额检查"));
        TravelAndApprovalApplyDeatilActivity detail = next(list, TravelAndApprovalApplyDeatilActivity.class);
        clickText(detail, "申请借支");
        TravelAndApprovalAddBorrowActivity borrow = next(detail, TravelAndApprovalAddBorrowActivity.class);
        AppHarness.mark();
        clickText(borrow, "保存");
        AppHarness.idleFor(300);
        // Saving without an amount is refused with this toast, and no request is sent.
        assertEquals("请填写借款金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!AppHarness.answered("COMM_B2G_modifyAdvanceRequest"));
    }

    @Test
    public void theLinkedPeopleScreenShowsItsTitle() {
        IndexActivity index = startApp(EMPLOYEE);
        // The member tab of the bottom menu leads to 我的差旅, whose menu opens the linked-people
        // screen.
        click(index.findViewById(R.id.index_bottom_menu_member_layout));
        clickText(index, "我的差旅");
        MembercentApprovalActivity menu = next(index, MembercentApprovalActivity.class);
        clickText(menu, "关联人");
        // The linked-people screen must show 关联人 as its title.
        awaitText(next(menu, TravalAndApprovalPersonActivity.class), "关联人");
    }

    /** The stand-in's last approvalList call since the mark, with the status it asked for. */
    static final class TravelServerLogged {
        /**
         * The spzt field of the logged request.
         */
        final String spzt;

        TravelServerLogged(String spzt) {
            this.spzt = spzt;
        }

        static TravelServerLogged of(String op) {
            // Null when no answer to op was logged. Otherwise spzt is read from the logged
            // request.
            standin.server.TravelServer.Logged l = AppHarness.lastAnswer(op);
            return l == null ? null : new TravelServerLogged(l.req.s("spzt"));
        }
    }
}
