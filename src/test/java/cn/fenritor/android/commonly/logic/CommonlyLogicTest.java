/*
 * Tests the shared booking rules in CommonlyLogic and the beans they work on. These rules cover
 * product and order-type codes, approver grouping, the B2G cost-centre and project checks,
 * traveller completeness and sameness, insurance totals, message-to-screen navigation and the
 * contact picker's limits. Several tests write process-wide state through SharedPreferencesUtils
 * ("APPTRAVELTYPE") and CacheB2GData, so each one sets the travel type it relies on before calling
 * the logic. Robolectric supplies the Android runtime for activities, intents and preferences.
 */
package cn.fenritor.android.commonly.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.B2GResponse.ApproverPeopleResponse;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of CommonlyLogic and the shared beans that the commonly jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonlyLogicTest {
    /**
     * One order with four approvers, given out of level order: level 3, level 1, a level-2 entry
     * with an empty sprid, and a second level-1 entry. The grouping test relies on exactly this
     * mix.
     */
    private static final String APPROVERS = "{\"success\":true,\"dddxjh\":[{\"ddbh\":\"JD1\",\"sprjh\":["
            + "{\"sprid\":\"E3\",\"xm\":\"三级\",\"spjb\":\"3\"},{\"sprid\":\"E1\",\"xm\":\"一级\",\"spjb\":\"1\"},"
            + "{\"sprid\":\"\",\"xm\":\"空\",\"spjb\":\"2\"},{\"sprid\":\"E1b\",\"xm\":\"一级乙\",\"spjb\":\"1\"}]}]}";

    /**
     * Builds a traveller with one document of type "1003401" holding idNumber. The document list
     * is a mutable ArrayList so tests can add a second document later. A null birthday lets
     * formatContactComplete derive it from the ID number.
     */
    private static Contact contact(String name, String phone, String idNumber, String birthday) {
        Contact c = new Contact();
        c.setName(name);
        c.setPhone(phone);
        c.setBirthday(birthday);
        ZJDX id = new ZJDX();
        id.setZjlx("1003401");
        id.setZjhm(idNumber);
        c.setZjjh(new ArrayList<ZJDX>(Arrays.asList(id)));
        return c;
    }

    /**
     * Model 1 gives "0100", 31 gives "0200" and 23 gives "1000". An unmapped model such as 99
     * falls back to an empty string rather than null.
     */
    @Test
    public void productModelsMapToProductAndOrderTypeCodes() {
        assertEquals("0100", CommonlyLogic.getComsetCplxByModel(1));
        assertEquals("0200", CommonlyLogic.getComsetCplxByModel(31));
        assertEquals("1000", CommonlyLogic.getComsetCplxByModel(23));
        assertEquals("", CommonlyLogic.getComsetCplxByModel(99));
        assertEquals("03001", CommonlyLogic.getComsetDdlxByModel(2));
        assertEquals("0600", CommonlyLogic.getBxlx(1));
        assertEquals("JD", CommonlyLogic.getapprovelInfo("3"));
    }

    /**
     * The expected result has three groups in ascending level order, 1, 2 and 3. Level 1 holds
     * both E1 and E1b, so two entries. Level 2 keeps its group but ends up with an empty list,
     * because its only approver has an empty sprid. The last group holds E3. No approver has the
     * "." placeholder sprid, so booleanisjjjsplist reports false.
     */
    @Test
    public void approverGroupsAreByLevelInOrderWithoutEmptyIds() {
        ApproverPeopleResponse response = PraseUtils.parseJson(APPROVERS, ApproverPeopleResponse.class);
        assertFalse(CommonlyLogic.booleanisjjjsplist(response));
        List<SendApproveChoosePeopleGroupInfo> groups = CommonlyLogic.getapproveGroupInfoData(response);
        assertEquals(3, groups.size());
        assertEquals("1", groups.get(0).getShowlocation());
        assertEquals(2, groups.get(0).getInfolist().size());
        assertEquals("2", groups.get(1).getShowlocation());
        assertTrue(groups.get(1).getInfolist().isEmpty());
        assertEquals("E3", groups.get(2).getInfolist().get(0).getSprid());
    }

    /**
     * A sprid of "." marks a level where the sender picks the approver. booleanisjjjsplist detects
     * it, and deleteisjjjsplist strips it, leaving that order's sprjh empty.
     */
    @Test
    public void aPlaceholderApproverMeansTheSenderChoosesAndIsDropped() {
        ApproverPeopleResponse response = PraseUtils.parseJson("{\"success\":true,\"dddxjh\":[{\"sprjh\":[{\"sprid\":\".\",\"spjb\":\"1\"}]}]}", ApproverPeopleResponse.class);
        assertTrue(CommonlyLogic.booleanisjjjsplist(response));
        CommonlyLogic.deleteisjjjsplist(response);
        assertTrue(response.getDddxjh().get(0).getSprjh().isEmpty());
        Contact picked = new Contact();
        picked.setEmpId("E200002");
        picked.setName("王五");
        // The null picked contact is skipped, so only one approver comes back. It takes its sprid
        // from the contact's empId, is placed at level "1", is flagged as added by the user, and
        // converts back to a Contact with the same name.
        List<ApproverPeopleInfo> added = CommonlyLogic.changeClkMXToApproverPeople(new ArrayList<Contact>(Arrays.asList(picked, null)));
        assertEquals(1, added.size());
        assertEquals("E200002", added.get(0).getSprid());
        assertEquals("1", added.get(0).getSpjb());
        assertTrue(added.get(0).isIsaddinfo());
        assertEquals("王五", added.get(0).changeToContact().getName());
    }

    /**
     * The company settings row for product "0300" sets both iscbzx and isxm to "1". Booking model
     * 2 is checked against that row when the travel type is B2G.
     */
    @Test
    public void b2gBookingsNeedTheCostCentreAndProjectTheCompanyAsksFor() {
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        CacheB2GData.setSetresponse(PraseUtils.parseJson("{\"success\":true,\"cpszjh\":[{\"cplx\":\"0300\",\"iscbzx\":\"1\",\"isxm\":\"1\"}]}", CompanySetResponse.class));
        Contact traveller = contact("李四", "13900000001", "110101199005010012", null);
        // With no cost centre on the traveller, the result is type 1 at index 0, meaning the first
        // traveller fails the cost-centre check.
        BookOrderTravelInfoIsCompleteResault missing = CommonlyLogic.booleanBookOrderIsComplete(2, Arrays.asList(traveller), 1, null, null, false);
        assertEquals(1, missing.getType());
        assertEquals(0, missing.getIndex());
        traveller.setCct("CC0101");
        // Once the cost centre is set, the check still fails, because the project is also required
        // and none is given yet.
        assertTrue(CommonlyLogic.booleanBookOrderIsComplete(2, Arrays.asList(traveller), 1, null, null, false) != null);
        CommonTravelInfo info = new CommonTravelInfo();
        info.setPid("P0101");
        // Supplying the project id through CommonTravelInfo satisfies the last requirement, so
        // null means the booking is complete.
        assertNull(CommonlyLogic.booleanBookOrderIsComplete(2, Arrays.asList(traveller), 1, info, null, false));
        // a private trip (search type 2) and other products need nothing
        assertNull(CommonlyLogic.booleanBookOrderIsComplete(2, Arrays.asList(traveller), 2, null, null, false));
        // Model 1 is not tied to the "0300" settings row, so nothing is required.
        assertNull(CommonlyLogic.booleanBookOrderIsComplete(1, Arrays.asList(traveller), 1, null, null, false));
        // getIsxm looks up by product code. "0100" has no row in the cached settings, so it yields
        // null rather than "0".
        assertEquals("1", CacheB2GData.getSetresponse().getIsxm("0300"));
        assertNull(CacheB2GData.getSetresponse().getIsxm("0100"));
    }

    /**
     * passengertype is the outcome of formatContactComplete. "0" means incomplete for the scene;
     * "1", "2" and "3" are the types seen elsewhere in this file (the picker test treats "3" as a
     * baby).
     */
    @Test
    public void travellersAreCompleteOnlyWithWhatTheSceneNeeds() {
        Contact flight = contact("张三", "13800000001", "110101199005010012", null);
        CommonlyLogic.formatContactComplete(flight, 1, false, null);
        assertEquals("1", flight.getPassengertype());
        // The birthday is read from digits 7 to 14 of the ID number ("19900501") and written as
        // yyyy-MM-dd.
        assertEquals("1990-05-01", flight.getBirthday());
        Contact noPhone = contact("张三", null, "110101199005010012", null);
        CommonlyLogic.formatContactComplete(noPhone, 1, false, null);
        assertEquals("0", noPhone.getPassengertype());
        // The birthday is 200 days before now, and there is no ID number. That age makes the
        // traveller type "3" even without a document number.
        Contact baby = contact("小宝", "13800000001", "", org.apache.commons.lang.time.DateFormatUtils.format(System.currentTimeMillis() - 200L * 86400000L, "yyyy-MM-dd"));
        CommonlyLogic.formatContactComplete(baby, 1, false, null);
        assertEquals("3", baby.getPassengertype());
        // abroad: an English name and a passport
        Contact abroad = contact("张三", "13800000001", "110101199005010012", null);
        abroad.seteName("ZHANG/SAN");
        // Scene 31 with the abroad flag needs a passport as well as the English name. With only
        // the ID-card document, the traveller stays incomplete ("0").
        CommonlyLogic.formatContactComplete(abroad, 31, true, null);
        assertEquals("0", abroad.getPassengertype());
        ZJDX passport = new ZJDX();
        passport.setZjlx("1003402");
        passport.setZjhm("E12345678");
        abroad.getZjjh().add(passport);
        // The type is cleared so the next assertion reads only what the second call sets, after
        // the passport has been added.
        abroad.setPassengertype(null);
        CommonlyLogic.formatContactComplete(abroad, 31, true, null);
        assertEquals("1", abroad.getPassengertype());
        assertTrue(abroad.isIncludeZj(new ArrayList<ZJDX>(Arrays.asList(passport))));
    }

    /**
     * Two records count as the same traveller when name and document match, even with different
     * phones. A differing empId breaks sameness, and comparing with null is false.
     */
    @Test
    public void theSameTravellerHasTheSameNameIdAndDocument() {
        Contact a = contact("张三", "13800000001", "110101199005010012", null);
        Contact b = contact("张三", "13900000000", "110101199005010012", null);
        assertTrue(a.isSame(b));
        b.setEmpId("P1");
        assertFalse(a.isSame(b));
        assertFalse(a.isSame(null));
    }

    @Test
    public void insurancePriceIsPriceTimesPeopleTimesCopies() {
        CommonInsuranceTypeInfo info = PraseUtils.parseJson("{\"bxjg\":\"20.5\"}", CommonInsuranceTypeInfo.class);
        info.setContactList(Arrays.asList(new Contact(), new Contact()));
        info.setInsurancechooseCount(2);
        info.setIschecked(true);
        assertTrue(info.haseChooseInsurance());
        // 20.5 per copy × 2 travellers × 2 copies = 82.0. Only checked insurance types count
        // toward the total.
        assertEquals(82.0, CommonlyLogic.getInsurancePrice(new ArrayList<CommonInsuranceTypeInfo>(Arrays.asList(info))), 0.0001);
        info.setType(1);
        assertTrue(info.booleanIsForceOrGivenInsurance());
    }

    /**
     * jumpTo picks the detail activity from the order-type code and passes the order id as
     * "Orderid". The code "04001" opens nothing.
     */
    @Test
    public void messagesOpenTheDetailScreenOfTheirOrderType() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonlyLogic.jumpTo(from, "06001", "HC1", false);
        Intent train = shadowOf(from).getNextStartedActivity();
        assertEquals(TrainOrderDetailsActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("HC1", train.getStringExtra("Orderid"));
        CommonlyLogic.jumpTo(from, "02004", "TP1", true);
        Intent refund = shadowOf(from).getNextStartedActivity();
        assertEquals(FlightOrderRefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        // For this call, with the last argument true, the intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((refund.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        CommonlyLogic.jumpTo(from, "04001", "X", false);
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void thePickerKeepsToItsLimits() {
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        // The limits are: at most two travellers in total, counts of 1 for DOUE_COUNT and
        // CHILD_COUNT, 0 for BADY_COUNT, and no babies allowed. The travel type is set to B2C
        // first because the activity reads it at setup.
        SelectCommonContactsActivity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class,
                new Intent().putExtra("MODEL", 1).putExtra("MAXCOUNT", 2).putExtra("DOUE_COUNT", 1).putExtra("CHILD_COUNT", 1).putExtra("BADY_COUNT", 0)
                        .putExtra("CAN_CHOOSE_BADY", false)).setup().get();
        Contact adult = new Contact();
        adult.setPassengertype("1");
        Contact baby = new Contact();
        baby.setPassengertype("3");
        assertFalse(picker.isCanChooseContactType(baby));
        assertTrue(picker.isCanChooseContact(adult));
        picker.chooseds.add(adult);
        // With one adult already chosen, a further adult is refused because DOUE_COUNT is 1. With
        // a single choice, removal is also refused.
        assertFalse(picker.isCanChooseContact(adult));
        assertFalse(picker.isCanDeleteChoose());
        picker.chooseds.add(adult);
        Contact child = new Contact();
        child.setPassengertype("2");
        // Two chosen travellers reach MAXCOUNT, so even a child is refused, and removing a choice
        // becomes allowed.
        assertFalse(picker.isCanChooseContact(child));
        assertTrue(picker.isCanDeleteChoose());
    }
}
