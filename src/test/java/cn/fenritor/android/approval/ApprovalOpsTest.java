package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddSupplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddnewBorrowRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.server.Store;
import standin.server.TravelServer;
import standin.server.Util;
import standin.server.ops.ApprovalOps;

/**
 * The approval operations of the stand-in on their own, fed with the XML of the app's own request
 * beans: the rules the approval jobs rest on (who sees what, which state allows which action,
 * amounts that may not exceed budgets or costs, one reimbursement per cost) and their refusals.
 */
public class ApprovalOpsTest {
    static final String EMPLOYEE = "E200001";
    static final String APPROVER = "E200002";
    static final String COLLEAGUE = "E200003";
    private static TravelServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new TravelServer().quiet(true).start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JsonObject call(String op, BaseRequest request, String member) {
        request.setHyid(member);
        return server.call(op, "B2G", request.toXML());
    }

    static void ok(JsonObject a) {
        assertTrue(String.valueOf(a), a.get("success").getAsBoolean());
    }

    static String refused(JsonObject a) {
        assertFalse(String.valueOf(a), a.get("success").getAsBoolean());
        return a.get("rtp").getAsString();
    }

    /** A new application of the employee, starting in 10 days, with one flight and one hotel plan. */
    static TravelAndApprovalAddApplyRequest application(String reason, String budget) {
        String from = Util.addDays(Util.today(), 10);
        String to = Util.addDays(from, 2);
        TravelAndApprovalAddApplyRequest r = new TravelAndApprovalAddApplyRequest();
        r.setCzlx("I");
        r.setCcrqs(from);
        r.setCcrqz(to);
        r.setCfd("武汉");
        r.setCfdid("10458");
        r.setMdd("北京");
        r.setMddid("10119");
        r.setCllx("01");
        r.setClsx(reason);
        r.setCcsqdbt(reason);
        r.setFyyshj(budget);
        List<TravelAndApprovalAddApplyPeopleinfos> people = new ArrayList<TravelAndApprovalAddApplyPeopleinfos>();
        TravelAndApprovalAddApplyPeopleinfos p = new TravelAndApprovalAddApplyPeopleinfos();
        p.setCxrid(EMPLOYEE);
        p.setCxrxm("李四");
        people.add(p);
        r.setCxrjh(people);
        TravelAndApprovalAddApplyTravelinfos trip = new TravelAndApprovalAddApplyTravelinfos();
        trip.setXcrq(from);
        trip.setXcrqz(to);
        trip.setCzlx("1");
        TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
        List<TravelAndApprovalAddApplyTrafficinfos> jt = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
        TravelAndApprovalAddApplyTrafficinfos flight = new TravelAndApprovalAddApplyTrafficinfos();
        flight.setJtcplx("1");
        flight.setJtcplxmc("国内机票");
        flight.setCfrq(from);
        flight.setXccfd("武汉");
        flight.setXcddd("北京");
        flight.setXxfyhj("1200");
        jt.add(flight);
        fydx.setJtxcjh(jt);
        List<TravelAndApprovalAddApplyLiveinfos> zs = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
        TravelAndApprovalAddApplyLiveinfos hotel = new TravelAndApprovalAddApplyLiveinfos();
        hotel.setXccfd("北京");
        hotel.setCfrq(from);
        hotel.setLdrq(to);
        hotel.setJdmc("北京饭店");
        hotel.setFjs("1");
        hotel.setXxfyhj("800");
        zs.add(hotel);
        fydx.setZsxcjh(zs);
        trip.setFydx(fydx);
        List<TravelAndApprovalAddApplyTravelinfos> trips = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
        trips.add(trip);
        r.setXcjh(trips);
        return r;
    }

    static String newApplication(String reason, String budget) {
        JsonObject a = call("COMM_B2G_modifyCcsqd", application(reason, budget), EMPLOYEE);
        ok(a);
        return a.get("sqdh").getAsString();
    }

    static JsonObject detail(String sqdh, String member) {
        TravelAndApprovalApplyDetailRequest r = new TravelAndApprovalApplyDetailRequest();
        r.setSqdh(sqdh);
        return call("COMM_B2G_getApplyOrderDetail", r, member);
    }

    static void approve(String no) {
        Store.Order o = server.store().order(no);
        ApprovalOps.send(o, server.store().member(EMPLOYEE), server.store().member(APPROVER), null, null);
        ApprovalOps.decide(o, server.store().member(APPROVER), true, "");
    }

    static JsonArray list(JsonObject a, String key) {
        return a.getAsJsonArray(key);
    }

    static boolean listed(JsonArray rows, String key, String no) {
        for (int i = 0; i < rows.size(); i++) {
            if (no.equals(rows.get(i).getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newApplicationIsADraftOnlyItsOwnerAndTheApproverSee() {
        String sqdh = newApplication("客户拜访", "2000");
        JsonObject d = detail(sqdh, EMPLOYEE);
        ok(d);
        assertEquals("0", d.get("spzt").getAsString());
        assertEquals("待送审", d.get("sqdztmc").getAsString());
        assertEquals("1", d.get("sfkxg").getAsString());
        assertEquals("1", d.get("sfkss").getAsString());
        assertEquals("0", d.get("sfkbx").getAsString());
        // the plans come back grouped under the trip, with the trip's budget summed
        JsonObject trip = d.getAsJsonArray("xcjh").get(0).getAsJsonObject();
        assertEquals("2000", trip.get("fyys").getAsString());
        assertEquals("北京饭店", trip.getAsJsonArray("zsxcjh").get(0).getAsJsonObject().get("jdmc").getAsString());
        assertEquals("研发部", d.getAsJsonArray("cxrjh").get(0).getAsJsonObject().get("bmmc").getAsString());

        JsonObject approverView = detail(sqdh, APPROVER);
        ok(approverView);
        assertEquals("0", approverView.get("sfkxg").getAsString());
        assertTrue(refused(detail(sqdh, COLLEAGUE)).contains("无权"));

        TravelAndApprovalApplyListRequest own = new TravelAndApprovalApplyListRequest();
        own.setCxfwlx("1");
        assertTrue(listed(list(call("COMM_B2G_getTravelList", own, EMPLOYEE), "sqdjh"), "sqdh", sqdh));
        assertFalse(listed(list(call("COMM_B2G_getTravelList", own, APPROVER), "sqdjh"), "sqdh", sqdh));
        TravelAndApprovalApplyListRequest all = new TravelAndApprovalApplyListRequest();
        all.setCxfwlx("");
        assertTrue(listed(list(call("COMM_B2G_getTravelList", all, APPROVER), "sqdjh"), "sqdh", sqdh));
    }

    @Test
    public void applicationFormIsChecked() {
        TravelAndApprovalAddApplyRequest r = application("培训", "500");
        r.setCcrqz(Util.addDays(Util.today(), 9));
        assertTrue(refused(call("COMM_B2G_modifyCcsqd", r, EMPLOYEE)).contains("结束日期"));
        TravelAndApprovalAddApplyRequest noReason = application("", "500");
        assertTrue(refused(call("COMM_B2G_modifyCcsqd", noReason, EMPLOYEE)).contains("差旅事项"));
    }

    @Test
    public void approvalStateDecidesWhatTheOwnerMayDo() {
        String sqdh = newApplication("项目实施", "3000");
        Store.Order o = server.store().order(sqdh);
        ApprovalOps.send(o, server.store().member(EMPLOYEE), server.store().member(APPROVER), null, null);

        JsonObject d = detail(sqdh, EMPLOYEE);
        assertEquals("1", d.get("spzt").getAsString());
        assertEquals("1", d.get("sfzzsp").getAsString());
        assertEquals("0", d.get("sfkxg").getAsString());

        TravelAndApprovalAddApplyRequest delete = new TravelAndApprovalAddApplyRequest();
        delete.setCzlx("D");
        delete.setSqdh(sqdh);
        assertTrue(refused(call("COMM_B2G_modifyCcsqd", delete, EMPLOYEE)).contains("不能删除"));

        // the approver sees it waiting; someone else may not decide
        TravelAndApprovalWaitApprovalRequest waiting = new TravelAndApprovalWaitApprovalRequest();
        waiting.setSpzt("1");
        JsonObject w = call("COMM_B2G_approvalList", waiting, APPROVER);
        assertTrue(listed(list(w, "ddjh"), "ddbh", sqdh));
        assertFalse(listed(list(call("COMM_B2G_approvalList", waiting, COLLEAGUE), "ddjh"), "ddbh", sqdh));

        // the sender stops the approval: it can be changed again and leaves the approver's list
        TravelAndApprovalCancelApprovalRequest stop = new TravelAndApprovalCancelApprovalRequest();
        stop.setDjlx("99001");
        stop.setDjbh(sqdh);
        assertTrue(refused(call("COMM_B2G_updatedjzt", stop, APPROVER)).contains("本人"));
        ok(call("COMM_B2G_updatedjzt", stop, EMPLOYEE));
        assertTrue(refused(call("COMM_B2G_updatedjzt", stop, EMPLOYEE)).contains("不在审批中"));
        assertEquals("4", detail(sqdh, EMPLOYEE).get("spzt").getAsString());
        assertEquals("1", detail(sqdh, EMPLOYEE).get("sfkxg").getAsString());
        assertFalse(listed(list(call("COMM_B2G_approvalList", waiting, APPROVER), "ddjh"), "ddbh", sqdh));
        ok(call("COMM_B2G_modifyCcsqd", delete, EMPLOYEE));
        assertTrue(refused(detail(sqdh, EMPLOYEE)).contains("不存在"));
    }

    @Test
    public void approvedApplicationCanBeReimbursedOnce() {
        String sqdh = newApplication("展会", "2000");
        TravelAndApprovalReimburseDetailRequest orders = new TravelAndApprovalReimburseDetailRequest();
        orders.setSqdh(sqdh);
        assertTrue(refused(call("COMM_B2G_getExpenseAccountCcsqd", orders, EMPLOYEE)).contains("尚未审批通过"));

        approve(sqdh);
        JsonObject d = detail(sqdh, EMPLOYEE);
        assertEquals("3", d.get("spzt").getAsString());
        assertEquals("1", d.get("sfkbx").getAsString());
        assertEquals("1", d.get("sfkjz").getAsString());

        JsonObject cities = call("COMM_B2G_getExpenseAccountCcsqd", orders, EMPLOYEE);
        ok(cities);
        JsonObject beijing = cities.getAsJsonArray("cityjh").get(0).getAsJsonObject();
        assertEquals("北京", beijing.get("citymc").getAsString());
        assertEquals("2000", beijing.get("allprice").getAsString());

        TravelAndApprovalGetReimburseListRequest applications = new TravelAndApprovalGetReimburseListRequest();
        applications.setDdlx("99001");
        applications.setRqlx("2");
        JsonObject before = call("COMM_B2G_getExpenseAccountOrder", applications, EMPLOYEE);
        ok(before);
        assertTrue(listed(list(before, "ddjh"), "ddbh", sqdh));

        TravelAndApprovalAddReimburseRequest r = reimbursement(sqdh, "1200", "1200");
        JsonObject saved = call("COMM_B2G_modifyExpenseAccount", r, EMPLOYEE);
        ok(saved);
        assertEquals("0", detail(sqdh, EMPLOYEE).get("sfkbx").getAsString());
        // the same cost may not be reimbursed a second time
        assertTrue(refused(call("COMM_B2G_modifyExpenseAccount", reimbursement(sqdh, "1200", "1200"), EMPLOYEE)).contains("已报销"));
    }

    static TravelAndApprovalAddReimburseRequest reimbursement(String sqdh, String cost, String asked) {
        TravelAndApprovalAddReimburseRequest r = new TravelAndApprovalAddReimburseRequest();
        r.setCzlx("I");
        List<TravelAndApprovalReimburseDetailBodyinfos> lines = new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        TravelAndApprovalReimburseDetailBodyinfos line = new TravelAndApprovalReimburseDetailBodyinfos();
        line.setYwdh(sqdh);
        line.setYelx("01001");
        line.setXcxx("武汉-北京");
        line.setFyje(cost);
        line.setBxje(asked);
        line.setFyfsrq(Util.addDays(Util.today(), 10));
        lines.add(line);
        r.setBxmxjh(lines);
        List<TravelAndApprovalReimburseDeatilHeadinfos> heads = new ArrayList<TravelAndApprovalReimburseDeatilHeadinfos>();
        TravelAndApprovalReimburseDeatilHeadinfos head = new TravelAndApprovalReimburseDeatilHeadinfos();
        head.setBxxm("1");
        head.setFpfy(cost);
        head.setSqbxfy(asked);
        heads.add(head);
        r.setBxbtjh(heads);
        return r;
    }

    @Test
    public void reimbursementMayNotAskMoreThanTheCost() {
        assertTrue(refused(call("COMM_B2G_modifyExpenseAccount", reimbursement("X1", "100", "150"), EMPLOYEE)).contains("不能超过"));
        TravelAndApprovalAddReimburseRequest empty = new TravelAndApprovalAddReimburseRequest();
        empty.setCzlx("I");
        assertTrue(refused(call("COMM_B2G_modifyExpenseAccount", empty, EMPLOYEE)).contains("报销明细"));
    }

    @Test
    public void borrowSlipNeedsAnApprovedApplicationAndStaysWithinItsBudget() {
        String sqdh = newApplication("出差借款", "1000");
        TravelAndApprovalAddnewBorrowRequest b = new TravelAndApprovalAddnewBorrowRequest();
        b.setCzlx("I");
        b.setSqdh(sqdh);
        b.setJkje("500");
        b.setJzsm("差旅借款");
        assertTrue(refused(call("COMM_B2G_modifyAdvanceRequest", b, EMPLOYEE)).contains("尚未审批通过"));
        approve(sqdh);
        b.setJkje("1500");
        assertTrue(refused(call("COMM_B2G_modifyAdvanceRequest", b, EMPLOYEE)).contains("超过"));
        b.setJkje("500");
        JsonObject saved = call("COMM_B2G_modifyAdvanceRequest", b, EMPLOYEE);
        ok(saved);
        assertTrue(saved.get("jzid").getAsString().startsWith("JZ"));
    }

    @Test
    public void supplementaryCostSheetIsCheckedAndBecomesReimbursable() {
        TravelAndApprovalAddSupplyRequest r = new TravelAndApprovalAddSupplyRequest();
        r.setCzlx("I");
        r.setXflx("02");
        r.setFyfssj(Util.addDays(Util.today(), 1));
        r.setFyfsje("300");
        assertTrue(refused(call("COMM_B2G_collectionCost", r, EMPLOYEE)).contains("不能晚于今天"));
        r.setFyfssj(Util.today());
        r.setXflx("99");
        assertTrue(refused(call("COMM_B2G_collectionCost", r, EMPLOYEE)).contains("未知消费类型"));
        r.setXflx("02");
        r.setFyfsje("0");
        assertTrue(refused(call("COMM_B2G_collectionCost", r, EMPLOYEE)).contains("大于0"));
        r.setFyfsje("300");
        JsonObject saved = call("COMM_B2G_collectionCost", r, EMPLOYEE);
        ok(saved);
        String bldh = saved.get("bldh").getAsString();

        TravelAndApprovalGetReimburseListRequest sheets = new TravelAndApprovalGetReimburseListRequest();
        sheets.setDdlx("00001");
        sheets.setRqq(Util.addDays(Util.today(), -30));
        sheets.setRqz(Util.today());
        JsonObject found = call("COMM_B2G_getExpenseAccountOrder", sheets, EMPLOYEE);
        ok(found);
        assertTrue(listed(list(found, "ddjh"), "ddbh", bldh));
        // outside the date range it is not offered
        sheets.setRqq(Util.addDays(Util.today(), -60));
        sheets.setRqz(Util.addDays(Util.today(), -31));
        assertFalse(listed(list(call("COMM_B2G_getExpenseAccountOrder", sheets, EMPLOYEE), "ddjh"), "ddbh", bldh));
    }

    @Test
    public void invoicePicturesGetOneAddressEachInUploadOrder() {
        cn.fenritor.android.commonly.request.UploadPhotoB2gRequest r = new cn.fenritor.android.commonly.request.UploadPhotoB2gRequest();
        List<cn.fenritor.android.approval.entity.UploadPhotoinfos> files = new ArrayList<cn.fenritor.android.approval.entity.UploadPhotoinfos>();
        for (int i = 0; i < 2; i++) {
            cn.fenritor.android.approval.entity.UploadPhotoinfos f = new cn.fenritor.android.approval.entity.UploadPhotoinfos();
            f.setTpsj("aGVsbG8=");
            f.setTplb("2");
            f.setTphz("png");
            f.setX(0);
            f.setY(i);
            files.add(f);
        }
        r.setWjjh(files);
        JsonObject a = call("COMM_B2G_uploadPhoto", r, EMPLOYEE);
        ok(a);
        JsonArray addresses = a.getAsJsonArray("tpdzjh");
        assertEquals(2, addresses.size());
        assertTrue(addresses.get(1).getAsJsonObject().get("tpdz").getAsString().endsWith("_2.png"));
        r.setWjjh(new ArrayList<cn.fenritor.android.approval.entity.UploadPhotoinfos>());
        assertTrue(refused(call("COMM_B2G_uploadPhoto", r, EMPLOYEE)).contains("没有要上传的图片"));
    }

    @Test
    public void standardsAndFlowsComeFromTheCompany() {
        JsonObject bz = call("COMM_B2G_BZGZ", new BaseRequest(), EMPLOYEE);
        ok(bz);
        assertEquals("国内出差", bz.getAsJsonArray("clbzjh").get(0).getAsJsonObject().get("cllx").getAsString());
        JsonObject other = call("COMM_B2G_BZGZ", new BaseRequest(), "E300001");
        assertEquals(1, other.getAsJsonArray("clbzjh").size());
        JsonObject flows = call("COMM_B2G_SPLC", new BaseRequest(), EMPLOYEE);
        ok(flows);
        assertTrue(flows.getAsJsonArray("lcjh").size() >= 3);
    }
}
