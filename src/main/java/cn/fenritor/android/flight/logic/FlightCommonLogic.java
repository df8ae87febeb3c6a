/*
 * Static helpers the flight screens call: plain checks and transforms over passengers, cabins,
 * times and prices, plus network steps that answer through callbacks. Cabin grouping and the
 * listing filters read the filter state in CacheFlightCommonData. The round-trip check reads the
 * outbound flight stored there, and the trip-control check reads CacheB2GData, so those caches
 * must be filled first. The fare checks, rules requests and booking-rules load run through
 * ProgressDialog.startNetWork and report through ResultImpl, CommmonDiaogCompleteInterface, a
 * refreshed fragment or the cache. Every dialog is a CustomDialog built here; a dialog built from
 * a request is shown only when its answer arrives.
 */
package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.FlightGetRemarkRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.response.FlightGetRemarkResponse;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Rules and dialogs shared by the flight screens: cabin grouping, departure-time checks, passenger
 * counts, price details, list filters, the refund/change rules dialog and the notice dialogs.
 */
public class FlightCommonLogic {
    /** Bookings close this many minutes before departure. */
    public static final int BOOK_CLOSE_MINUTES = 120;
    /** Minutes a connection needs between the outbound arrival and the return departure. */
    public static final int CONNECT_MINUTES = 120;
    /** The violation code of "not the lowest fare", which makes a lower fare worth offering. */
    public static final String WBSX_LOWEST_PRICE = "1";

    // ------------------------------------------------------------------ passengers

    /**
     * Passengers by type: [adults, children, infants]. A passenger without a known type ("2" or
     * "3") counts as an adult.
     */
    public static int[] getCklxCount(ArrayList<Contact> contacts) {
        // Slot 0 holds adults, slot 1 children ("2") and slot 2 infants ("3"). Example: types "1",
        // "2", null, "3", "2" give [2, 2, 1], because the null type falls to the adult slot. A
        // null contact entry is skipped and counts nowhere, and a null list gives [0, 0, 0].
        int[] count = new int[3];
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (contact == null) {
                    continue;
                }
                String type = contact.getPassengertype();
                if ("2".equals(type)) {
                    count[1]++;
                } else if ("3".equals(type)) {
                    count[2]++;
                } else {
                    count[0]++;
                }
            }
        }
        return count;
    }

    /**
     * The same person: the same traveller id, or else the same name and certificate number.
     */
    public static boolean booleanTheSameContact(Contact one, Contact two) {
        // A null on either side never matches, so callers may pass list entries without checking
        // them first.
        if (one == null || two == null) {
            return false;
        }
        // The traveller id decides first, but only when the first contact's id is set. An empty id
        // falls through to the name and certificate test rather than matching another empty id.
        if (!TextUtils.isEmpty(one.getEmpId()) && one.getEmpId().equals(two.getEmpId())) {
            return true;
        }
        // Names are compared exactly, with case and spaces counting. A name match alone is not
        // enough: the shown certificate must also agree.
        if (TextUtils.isEmpty(one.getName()) || !one.getName().equals(two.getName())) {
            return false;
        }
        // OrderLogic.getShowZjdx picks the certificate shown for each contact from its certificate
        // list, and the two picks are then compared by number.
        ZJDX zjone = OrderLogic.getShowZjdx(one.getZjjh());
        ZJDX zjtwo = OrderLogic.getShowZjdx(two.getZjjh());
        // When either side has no shown certificate, they match only if both have none. zjone ==
        // zjtwo is true here only for null and null, so two same-named contacts without
        // certificates count as one person.
        if (zjone == null || zjtwo == null) {
            return zjone == zjtwo;
        }
        return zjone.getZjhm() != null && zjone.getZjhm().equals(zjtwo.getZjhm());
    }

    /**
     * Whether a contact can still be chosen for a flight: one already among the chosen can always
     * be chosen again, any other only while fewer than maxcount are chosen.
     */
    public static boolean booleanisCanChoose(Contact contact, ArrayList<Contact> choosed, int maxcount) {
        // With no chosen list, any contact may be picked as long as the limit allows at least one.
        if (choosed == null) {
            return maxcount > 0;
        }
        // A person who is already chosen passes even when the list is full, because choosing them
        // again adds no one.
        for (int i = 0; i < choosed.size(); i++) {
            if (booleanTheSameContact(contact, choosed.get(i))) {
                return true;
            }
        }
        // Example: maxcount 9 with 9 chosen rejects a new person but accepts any of the nine.
        return choosed.size() < maxcount;
    }

    /**
     * Whether an insurance may be sold to this sex. canbuysex lists the allowed sex codes
     * separated by "/" or ","; empty means any sex.
     */
    public static boolean booleanisContainSex(String canbuysex, String sex) {
        // An empty allow-list puts no limit on sex, even when sex is blank. A blank sex is refused
        // only when a limit exists.
        if (TextUtils.isEmpty(canbuysex)) {
            return true;
        }
        if (TextUtils.isEmpty(sex)) {
            return false;
        }
        // The regex splits on either separator and each part is trimmed. Example: canbuysex "1/ 2"
        // with sex "2" splits into "1" and " 2", the trimmed "2" matches, and the result is true.
        // Sex "3" gives false.
        String[] split = canbuysex.split("[/,]");
        for (int i = 0; i < split.length; i++) {
            if (sex.equals(split[i].trim())) {
                return true;
            }
        }
        return false;
    }

    /** True when a gifted insurance (type 2) is chosen. */
    public static boolean booleanHasZsBx(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
        if (insuranceinsos != null) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                // Entries are read without a null test, so the list must hold no null entries.
                if (insuranceinsos.get(i).getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the contact is among the insured of any chosen insurance. */
    public static boolean booleanIsNeedInsuranceThisContact(Contact contact, ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
        if (insuranceinsos != null) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                // Each insurance keeps its own insured list. A null list is skipped, and the first
                // match across all insurances ends the scan.
                List<Contact> insured = insuranceinsos.get(i).getContactList();
                if (insured != null) {
                    for (int j = 0; j < insured.size(); j++) {
                        if (booleanTheSameContact(contact, insured.get(j))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** True when any passenger breaks the travel standard. */
    public static boolean getHbContactIsWeiBei(List<Contact> contacts) {
        // Null passengers are skipped, so an empty list, a null list or a list of nulls gives
        // false.
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (contact != null && contact.isContactIsWeibei()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first passenger the trip control does not allow: when the approved trip limits the
     * travellers (kzcxr), a passenger not among its travellers may not be booked. Null when all
     * may be booked.
     */
    public static Contact booleanIsGkyd(ArrayList<Contact> contacts) {
        // The trip control comes from the B2G cache. With none cached, with no traveller limit
        // (kzcxr false), or when istssqd() is true, nobody is blocked.
        TravelXckzInfo xckzInfo = CacheB2GData.getKzxcInfo();
        if (contacts == null || xckzInfo == null || !xckzInfo.isKzcxr() || xckzInfo.istssqd()) {
            return null;
        }
        // Allowed travellers are matched with booleanTheSameContact, so an id match, or a name
        // plus certificate match, is enough. A null allowed list makes the first passenger the
        // answer, and an empty contacts list gives null.
        List<Contact> allowed = xckzInfo.getSpContacts();
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            boolean found = false;
            if (allowed != null) {
                for (int j = 0; j < allowed.size(); j++) {
                    if (booleanTheSameContact(contact, allowed.get(j))) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Whether the travellers changed, so that the travel standards must be asked again: a
     * different number of people, or someone not in the old list.
     */
    public static boolean isNeedDoAgainGetTravelStandsRequest(ArrayList<Contact> oldcontacts, ArrayList<Contact> newcontacts) {
        // Null lists count as empty, so null against an empty list asks for no new request.
        int oldsize = oldcontacts == null ? 0 : oldcontacts.size();
        int newsize = newcontacts == null ? 0 : newcontacts.size();
        if (oldsize != newsize) {
            return true;
        }
        // With equal sizes, each new traveller must be found among the old ones. Example: old [A,
        // B] with new [B, A] gives false, and new [A, C] gives true at C. Old [A, B] with new [A,
        // A] also gives false, since each A is found.
        for (int i = 0; i < newsize; i++) {
            boolean found = false;
            for (int j = 0; j < oldsize; j++) {
                if (booleanTheSameContact(newcontacts.get(i), oldcontacts.get(j))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ cabins and seats

    /**
     * Seats left as a count: "A" (nine or more) gives "9", digits are kept, anything else gives
     * "0" (sold out).
     */
    public static String getSeatNumC(String zws) {
        // Examples: "A" or " a " gives "9", "5" gives "5", "15" gives "15", "0" or "-2" gives "0",
        // and "L" or blank gives "0".
        if (TextUtils.isEmpty(zws)) {
            return "0";
        }
        String num = zws.trim();
        if ("A".equalsIgnoreCase(num)) {
            return "9";
        }
        try {
            int count = Integer.parseInt(num);
            return count > 0 ? String.valueOf(count) : "0";
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Shows the seats left: nine or more as "≥9张", fewer as "剩N张" (red when isred), none as
     * "售完".
     */
    public static void getSeatNum(String seatnumc, TextView textView, boolean isred, Context context) {
        if (textView == null) {
            return;
        }
        // FlightUtils.fromatSeatNum turns the count into the shown text; "9" is the full state and
        // "0" the sold-out state.
        textView.setText(FlightUtils.getInstance().fromatSeatNum(seatnumc));
        // Only a count that is neither "9" nor "0" is colored, and only when isred is set. The
        // color comes from the app's red resource, so context must be non-null in that case.
        if (isred && !"9".equals(seatnumc) && !"0".equals(seatnumc)) {
            textView.setTextColor(context.getResources().getColor(cn.fenritor.vip.ui.wzdh.R.color.red));
        }
    }

    /** An international cabin can be booked while it has seats ("A" or a positive count). */
    public static boolean booleanInternationalCabinHasSeat(FlightTicketInternationalCabinInfo cabininfo) {
        if (cabininfo == null) {
            return false;
        }
        // maxPassengerCount goes through getSeatNumC, so "A" or any positive number means
        // bookable, and a blank or unparseable value means sold out.
        return !"0".equals(getSeatNumC(cabininfo.getMaxPassengerCount()));
    }

    /**
     * The class a display class belongs to for the cabin filter: special fares (1001, 1002) are
     * economy (3001).
     */
    private static String getCabinClass(String cwxsfl) {
        // This mapping is used by the filter only. Grouping keeps the raw class, so a 1001 cabin
        // passes a 3001 filter and still heads its own group.
        if ("1001".equals(cwxsfl) || "1002".equals(cwxsfl)) {
            return "3001";
        }
        // Null becomes empty, so contains() on the chosen codes fails for it.
        return cwxsfl == null ? "" : cwxsfl;
    }

    /** The class codes the cabin filter keeps; empty when every class is shown. */
    private static List<String> getChoosedCabinClasses() {
        List<String> classes = new ArrayList<String>();
        // The live filter list wins. The initial list from the search screen is used only while no
        // live list exists.
        List<ScreenInfo> list = CacheFlightCommonData.screenCabinList != null ? CacheFlightCommonData.screenCabinList
                : CacheFlightCommonData.initscreenCabinList;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ScreenInfo info = list.get(i);
                // Only checked entries with a code count. If none is checked, the empty list tells
                // the caller to keep every class.
                if (info.isIscheck() && !TextUtils.isEmpty(info.getCode())) {
                    classes.add(info.getCode());
                }
            }
        }
        return classes;
    }

    /**
     * Groups the cabins of a flight by display class, in the order the classes first appear. The
     * cheapest cabin of a class heads its group and the others are its children, cheapest first.
     * Cabins of a class the cabin filter leaves out are dropped, unless that would leave none.
     */
    public static void initFlightCabintDetailData(FlightTicketDetailRes ticketdetailresponse, ArrayList<FlightDetailParentGroudList> parentgrouplist) {
        // Groups are appended to parentgrouplist, which is not cleared here, so the caller clears
        // it before a fresh fill.
        List<FlightTicketDetailResInfo> cwjh = ticketdetailresponse.getCwjh();
        if (cwjh == null) {
            return;
        }
        List<String> classes = getChoosedCabinClasses();
        List<FlightTicketDetailResInfo> cabins = new ArrayList<FlightTicketDetailResInfo>();
        for (int i = 0; i < cwjh.size(); i++) {
            FlightTicketDetailResInfo info = cwjh.get(i);
            // Example: filter [3001] with cabins Y (3001, 800), S (1001, 500) and F (class 1,
            // 2000). Y passes, S passes because 1001 maps to 3001, and F is dropped.
            if (classes.isEmpty() || classes.contains(getCabinClass(info.getCwxsfl()))) {
                cabins.add(info);
            }
        }
        // If the filter removes every cabin, all cabins come back, so a flight with cabins never
        // shows an empty list.
        if (cabins.isEmpty()) {
            cabins.addAll(cwjh);
        }
        List<String> groups = new ArrayList<String>();
        List<List<FlightTicketDetailResInfo>> members = new ArrayList<List<FlightTicketDetailResInfo>>();
        for (int i = 0; i < cabins.size(); i++) {
            FlightTicketDetailResInfo info = cabins.get(i);
            // Group keys are the raw display class, with null as empty. Continuing the example, Y
            // and S land in separate groups "3001" and "1001", in the order they first appear.
            String key = info.getCwxsfl() == null ? "" : info.getCwxsfl();
            // indexOf on the short key list keeps the first-appearance order without a map.
            int index = groups.indexOf(key);
            if (index < 0) {
                groups.add(key);
                members.add(new ArrayList<FlightTicketDetailResInfo>());
                index = groups.size() - 1;
            }
            members.get(index).add(info);
        }
        for (int i = 0; i < groups.size(); i++) {
            List<FlightTicketDetailResInfo> list = members.get(i);
            // Each group was created with a cabin, so after sorting get(0) always exists and is
            // the cheapest priced cabin.
            sortCabinsByPrice(list);
            FlightDetailParentGroudList group = new FlightDetailParentGroudList();
            group.setGroupinfo(list.get(0));
            // The copy detaches the children from the sorted list. For a one-cabin group,
            // subList(1, 1) gives an empty child list.
            group.setChildlistinfo(new ArrayList<FlightTicketDetailResInfo>(list.subList(1, list.size())));
            parentgrouplist.add(group);
        }
    }

    /**
     * The list is sorted in place. Collections.sort is stable, so equal prices keep their response
     * order.
     */
    private static void sortCabinsByPrice(List<FlightTicketDetailResInfo> list) {
        java.util.Collections.sort(list, new java.util.Comparator<FlightTicketDetailResInfo>() {
            @Override
            public int compare(FlightTicketDetailResInfo a, FlightTicketDetailResInfo b) {
                // A fare still to be asked for (0) goes after the priced ones.
                double pa = a.getXsj() <= 0 ? Double.MAX_VALUE : a.getXsj();
                double pb = b.getXsj() <= 0 ? Double.MAX_VALUE : b.getXsj();
                // Example: prices 0, 700 and 650 sort to 650, 700, 0, because 0 is treated as the
                // largest value.
                return Double.compare(pa, pb);
            }
        });
    }

    /**
     * Groups international cabins by display class like the domestic cabins; the group head is
     * the cabin with the lowest adult price.
     */
    public static void initinternationalFlightCabintDetailData(FlightTicketInternationalCabinResponse response, ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
        // Like the domestic version, this appends to parentgrouplist, but no cabin filter is
        // applied, so every cabin is grouped.
        List<FlightTicketInternationalCabinInfo> cwjh = response.getCwjh();
        if (cwjh == null) {
            return;
        }
        List<String> groups = new ArrayList<String>();
        List<List<FlightTicketInternationalCabinInfo>> members = new ArrayList<List<FlightTicketInternationalCabinInfo>>();
        for (int i = 0; i < cwjh.size(); i++) {
            FlightTicketInternationalCabinInfo info = cwjh.get(i);
            String key = info.getCwxsfl() == null ? "" : info.getCwxsfl();
            int index = groups.indexOf(key);
            if (index < 0) {
                groups.add(key);
                members.add(new ArrayList<FlightTicketInternationalCabinInfo>());
                index = groups.size() - 1;
            }
            members.get(index).add(info);
        }
        for (int i = 0; i < groups.size(); i++) {
            List<FlightTicketInternationalCabinInfo> list = members.get(i);
            // The adult price is recomputed on each comparison. A cabin with no price at all
            // yields Double.MAX_VALUE and sinks to the end of its group.
            java.util.Collections.sort(list, new java.util.Comparator<FlightTicketInternationalCabinInfo>() {
                @Override
                public int compare(FlightTicketInternationalCabinInfo a, FlightTicketInternationalCabinInfo b) {
                    return Double.compare(getInternationalAdultPrice(a), getInternationalAdultPrice(b));
                }
            });
            FlightInternationalDetailParentGroupInfo group = new FlightInternationalDetailParentGroupInfo();
            group.setGroupinfo(list.get(0));
            group.setChildcabininfolist(new ArrayList<FlightTicketInternationalCabinInfo>(list.subList(1, list.size())));
            parentgrouplist.add(group);
        }
    }

    /** The adult price with taxes of an international cabin (jglx "1"), else its rjhsj. */
    public static double getInternationalAdultPrice(FlightTicketInternationalCabinInfo info) {
        // The first price entry of type "1" wins, even if later entries share that type.
        // Double.MAX_VALUE as the last fallback keeps unpriced cabins after priced ones when
        // sorting.
        List<FlightTicketInternationalXsjCabinInfo> jgjh = info.getJgjh();
        if (jgjh != null) {
            for (int i = 0; i < jgjh.size(); i++) {
                if ("1".equals(jgjh.get(i).getJglx())) {
                    return jgjh.get(i).getHszj();
                }
            }
        }
        // rjhsj is text. A null or non-numeric value makes parseDouble throw, which leads to the
        // fallback.
        try {
            return Double.parseDouble(info.getRjhsj());
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * A lower fare is offered only in B2G business travel when the cabin breaks the "lowest fare"
     * rule.
     */
    public static boolean booleanisNeedDoLowFlightRequest(List<FlightViolationInfo> violationList) {
        // All three guards must pass: the app runs as B2G, searchType is 1, and a violation list
        // exists. Otherwise no lower fare is offered.
        if (!"B2G".equals(VeApplication.getAppTravelType()) || CacheB2GData.searchType != 1 || violationList == null) {
            return false;
        }
        for (int i = 0; i < violationList.size(); i++) {
            FlightViolationInfo info = violationList.get(i);
            // Only the code WBSX_LOWEST_PRICE triggers the offer, so other violations alone give
            // false. Null entries are skipped.
            if (info != null && WBSX_LOWEST_PRICE.equals(info.getWbsxdm())) {
                return true;
            }
        }
        return false;
    }

    /** As booleanisNeedDoLowFlightRequest, for an international cabin breaking the standard. */
    public static boolean booleanisNeedDoLowInternationalFlightRequest(FlightTicketInternationalCabinInfo cabininfo) {
        if (!"B2G".equals(VeApplication.getAppTravelType()) || CacheB2GData.searchType != 1 || cabininfo == null) {
            return false;
        }
        InternationalTravelInfo clxx = cabininfo.getClxx();
        // Here the cabin's own violation flag in clxx decides, without checking which rule is
        // broken.
        return clxx != null && clxx.booleanIsWeiBei();
    }

    /**
     * How the fare of a cabin is checked before the order: 1 a special fare asked for by PAT
     * (display class 1002), 2 a policy fare checked with bookVerify (a policy id), 0 none.
     */
    public static int getVerificationPriceType(FlightTicketDetailResInfo detailres) {
        if (detailres == null) {
            return 0;
        }
        // The display-class test comes first, so a 1002 cabin that also has a policy id yields 1,
        // not 2.
        if ("1002".equals(detailres.getCwxsfl())) {
            return 1;
        }
        if (!TextUtils.isEmpty(detailres.getZcid())) {
            return 2;
        }
        return 0;
    }

    // ------------------------------------------------------------------ time checks

    /** Minutes from now to the given date and time; a blank or bad value gives 0. */
    private static long minutesFromNow(String date, String time) {
        // A missing date or time reads as 0 minutes, the same as departing now.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            return 0;
        }
        // The date and the trimmed time are joined as "date time" and measured against
        // VeDate.getStringDate(), the current time. The caller reads the result as the minutes
        // left until departure.
        return VeDate.getTwoMil_long(date + " " + time.trim(), VeDate.getStringDate());
    }

    /**
     * A flight can be booked until BOOK_CLOSE_MINUTES before departure. A flight without its
     * date is allowed.
     */
    public static boolean isAllowSingleFlight(FilghtTicketListingInfo info) {
        // Missing data lets the flight through, so the check blocks a flight only when its
        // departure is known.
        if (info == null || TextUtils.isEmpty(info.getCfrq()) || TextUtils.isEmpty(info.getCfsj())) {
            return true;
        }
        // Example: 150 minutes to departure passes and 119 fails; exactly 120 passes because the
        // test is >=.
        return minutesFromNow(info.getCfrq(), info.getCfsj()) >= BOOK_CLOSE_MINUTES;
    }

    /**
     * The return flight of a round trip must leave CONNECT_MINUTES after the chosen outbound
     * flight lands (its arrival may be a day later, "06:30+1"), and be bookable itself.
     */
    public static boolean isAllowBackHaulFlight(FilghtTicketListingInfo backinfo) {
        // The return flight must first pass the same closing check as any single flight.
        if (!isAllowSingleFlight(backinfo)) {
            return false;
        }
        // The outbound choice is read from the shared round-trip cache under GO_FLIGHT_DATA, so it
        // must be stored there first. Without it, any bookable return flight passes.
        FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA);
        if (go == null || go.getCachelistinfo() == null || backinfo == null) {
            return true;
        }
        FilghtTicketListingInfo goinfo = go.getCachelistinfo();
        if (TextUtils.isEmpty(goinfo.getCfrq()) || TextUtils.isEmpty(goinfo.getDdsj()) || TextUtils.isEmpty(backinfo.getCfrq())) {
            return true;
        }
        String ddsj = goinfo.getDdsj();
        String arrivedate = goinfo.getCfrq();
        // An arrival such as "06:30+1" lands on a later day. The digits after "+" move the arrival
        // date forward by that many days through VeDate.getNextDay, using "1" when nothing follows
        // the sign, and the time becomes "06:30".
        if (ddsj.contains("+")) {
            String days = ddsj.substring(ddsj.indexOf('+') + 1).trim();
            arrivedate = VeDate.getNextDay(arrivedate, TextUtils.isEmpty(days) ? "1" : days);
            ddsj = ddsj.substring(0, ddsj.indexOf('+'));
        }
        // Example: the outbound leaves on day D and arrives at "23:10+1", so it lands on day D+1
        // at 23:10. A return leaving day D+2 at 01:00 is 110 minutes later and fails; one leaving
        // at 01:10 is 120 minutes later and passes.
        long minutes = VeDate.getTwoMil_long(backinfo.getCfrq() + " " + backinfo.getCfsj(), arrivedate + " " + ddsj.trim());
        return minutes >= CONNECT_MINUTES;
    }

    /**
     * An international trip can be booked until BOOK_CLOSE_MINUTES before its first departure,
     * given as "yyyy-MM-dd HH:mm" in the first leg.
     */
    public static boolean isAllowInternationalFlight(FlightTicketListingInternationalInfo info) {
        // A trip with no legs cannot be timed, so it is allowed.
        if (info == null || info.getWfhcjh() == null || info.getWfhcjh().isEmpty()) {
            return true;
        }
        String cfsj = info.getWfhcjh().get(0).getCfsj();
        // 16 is the length of "yyyy-MM-dd HH:mm". A shorter value lacks the time, so the trip is
        // allowed.
        if (TextUtils.isEmpty(cfsj) || cfsj.trim().length() < 16) {
            return true;
        }
        // Only the first leg is checked; the return leg's time plays no part.
        return VeDate.getTwoMil_long(cfsj.trim(), VeDate.getStringDate()) >= BOOK_CLOSE_MINUTES;
    }

    // ------------------------------------------------------------------ international legs

    /** The transfer cities of a leg (every segment arrival but the last), joined by "、". */
    public static String getZzCity(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
        StringBuilder sb = new StringBuilder();
        if (hdjh != null) {
            // The loop stops before the last segment because that segment's arrival is the leg's
            // destination, not a transfer. A one-segment leg gives an empty string.
            for (int i = 0; i < hdjh.size() - 1; i++) {
                String ddjc = hdjh.get(i).getDdjc();
                if (TextUtils.isEmpty(ddjc)) {
                    continue;
                }
                FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(ddjc);
                // City names come from the local city cache by airport code. The code itself is
                // shown when no name is cached.
                String name = city == null || TextUtils.isEmpty(city.getCityName()) ? ddjc : city.getCityName();
                // Repeats are dropped by a text search in the builder, so a city passed through
                // twice is listed once.
                if (sb.indexOf(name) < 0) {
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(name);
                }
            }
        }
        return sb.toString();
    }

    /** The airlines flying the segments of a leg, each once, in flying order. */
    public static List<AirComp> getHkgsAirInfo(List<FlightTicketListingInternationalSCabinInfo> hdjh) {
        List<AirComp> airComps = new ArrayList<AirComp>();
        List<String> codes = new ArrayList<String>();
        if (hdjh != null) {
            for (int i = 0; i < hdjh.size(); i++) {
                FlightTicketListingInternationalSCabinInfo info = hdjh.get(i);
                // The carrier code is hkgs, or else the code FlightUtils.getAirlineCode takes from
                // the flight number. A blank code is skipped.
                String code = TextUtils.isEmpty(info.getHkgs()) ? FlightUtils.getAirlineCode(info.getHbh()) : info.getHkgs();
                // codes keeps each carrier once. Example: segments flown by XX, XX and YY give two
                // AirComps, XX then YY.
                if (TextUtils.isEmpty(code) || codes.contains(code)) {
                    continue;
                }
                codes.add(code);
                AirComp airComp = new AirComp();
                airComp.setAirCode(code);
                String name = CacheFlightCityCompose.getInstance().getAirComp(code);
                // Both the short and the full name come from the airline cache, falling back to
                // the code.
                airComp.setShotName(TextUtils.isEmpty(name) ? code : name);
                airComp.setAirName(airComp.getShotName());
                airComps.add(airComp);
            }
        }
        return airComps;
    }

    // ------------------------------------------------------------------ listing filters

    /**
     * Marks in fresh filter groups the choices of an earlier filter result (one "/"-joined text per
     * group), so the filter screen opens as it was left.
     */
    public static ArrayList<SCreenGroupItem> restoreScreenChoose(ArrayList<SCreenGroupItem> groups, List<String> screenresault) {
        // groups is changed in place and also returned.
        if (groups == null || screenresault == null) {
            return groups;
        }
        // Groups and results are paired by position; extra entries on either side are ignored.
        for (int i = 0; i < groups.size() && i < screenresault.size(); i++) {
            String choose = screenresault.get(i);
            List<ScreenChildBase> childs = groups.get(i).getChildata();
            if (TextUtils.isEmpty(choose) || childs == null || childs.isEmpty()) {
                continue;
            }
            // The result text is split on "/" without trimming, so codes must match the child
            // codes exactly.
            List<String> codes = java.util.Arrays.asList(choose.split("/"));
            boolean any = false;
            // Child 0 is the group's catch-all entry. The loop starts at index 1, and child 0 ends
            // up chosen only when no other child is. Example: result "XX/YY" marks the children
            // with those codes and clears child 0; a result with no known code leaves child 0
            // chosen.
            for (int j = 1; j < childs.size(); j++) {
                boolean chosen = codes.contains(childs.get(j).getCode());
                childs.get(j).setChoose(chosen);
                any |= chosen;
            }
            childs.get(0).setChoose(!any);
        }
        return groups;
    }

    /**
     * Returns the trimmed, non-blank codes of one filter group. A missing or empty entry gives an
     * empty list, which the filters read as no restriction.
     */
    private static List<String> splitChoose(List<String> screenresault, int index) {
        List<String> codes = new ArrayList<String>();
        if (screenresault != null && index < screenresault.size() && !TextUtils.isEmpty(screenresault.get(index))) {
            String[] split = screenresault.get(index).split("/");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i].trim())) {
                    codes.add(split[i].trim());
                }
            }
        }
        return codes;
    }

    /** Whether a "HH:mm" time lies in one of the ranges "06:00-12:00"; no ranges means yes. */
    private static boolean inTimeRanges(String time, List<String> ranges) {
        if (ranges.isEmpty()) {
            return true;
        }
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        // Only values longer than "HH:mm" are cut: the part after the last space is kept, then
        // everything from "+" on is dropped. Example: "08:30+1" becomes "08:30".
        String hhmm = time.trim();
        if (hhmm.length() > 5) {
            // "yyyy-MM-dd HH:mm" or "HH:mm+1"
            int space = hhmm.lastIndexOf(' ');
            if (space >= 0) {
                hhmm = hhmm.substring(space + 1);
            }
            if (hhmm.contains("+")) {
                hhmm = hhmm.substring(0, hhmm.indexOf('+'));
            }
        }
        for (int i = 0; i < ranges.size(); i++) {
            String[] split = ranges.get(i).split("-");
            // The bounds are compared as text, which orders correctly only for zero-padded
            // "HH:mm". Both ends are inclusive, so "12:00" lies in both "06:00-12:00" and
            // "12:00-18:00". A range without exactly two parts never matches.
            if (split.length == 2 && hhmm.compareTo(split[0]) >= 0 && hhmm.compareTo(split[1]) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filters the domestic flights by the groups of FilghtTicketListingResponseInfo.SCREEN_GROUPS
     * (airline, departure period, departure airport, arrival airport) and hands the filtered copy
     * of the response to the listener.
     */
    public static void screenHblistData(FlightTicketListingInterface listinginterface, List<String> screenresault, FilghtTicketListingResponseInfo response) {
        // A fresh response is filled, so the listener receives a filtered copy and the original
        // stays whole for the next filter run. Only success, rtp and sid are carried over, along
        // with the flights that pass.
        FilghtTicketListingResponseInfo filtered = new FilghtTicketListingResponseInfo();
        filtered.setSuccess(response.isSuccess());
        filtered.setRtp(response.getRtp());
        filtered.setSid(response.getSid());
        List<FilghtTicketListingInfo> hbjh = new ArrayList<FilghtTicketListingInfo>();
        // Filter groups are read by fixed position, 0 to 3. An empty group means no restriction on
        // that field.
        List<String> airlines = splitChoose(screenresault, 0);
        List<String> times = splitChoose(screenresault, 1);
        List<String> cfjcs = splitChoose(screenresault, 2);
        List<String> ddjcs = splitChoose(screenresault, 3);
        if (response.getHbjh() != null) {
            for (int i = 0; i < response.getHbjh().size(); i++) {
                FilghtTicketListingInfo info = response.getHbjh().get(i);
                // The same carrier rule as getHkgsAirInfo: hkgs, or else the code taken from the
                // flight number.
                String airline = TextUtils.isEmpty(info.getHkgs()) ? FlightUtils.getAirlineCode(info.getHbh()) : info.getHkgs();
                if (!airlines.isEmpty() && !airlines.contains(airline)) {
                    continue;
                }
                // Groups combine with AND, so a flight must pass every non-empty group. Codes
                // inside one group combine with OR.
                if (!inTimeRanges(info.getCfsj(), times)) {
                    continue;
                }
                if (!cfjcs.isEmpty() && !cfjcs.contains(info.getCfjc())) {
                    continue;
                }
                if (!ddjcs.isEmpty() && !ddjcs.contains(info.getDdjc())) {
                    continue;
                }
                hbjh.add(info);
            }
        }
        filtered.setHbjh(hbjh);
        // A null listener is allowed; the filtered result is then dropped.
        if (listinginterface != null) {
            listinginterface.refreshFlightCabinData(filtered);
        }
    }

    /**
     * Filters the international trips by the groups of its getScreenGroupJh, in order: airline,
     * departure period, arrival period, transfer airport(s) (two groups for a round trip),
     * transfer count and fare range, and hands the filtered copy to the listener.
     */
    public static void screenInternationalHblistData(FlightTicketListingInterface listinginterface, List<String> screenresault, FlightTicketListingInternationalResponseInfo response) {
        FlightTicketListingInternationalResponseInfo filtered = new FlightTicketListingInternationalResponseInfo();
        filtered.setSuccess(response.isSuccess());
        filtered.setRtp(response.getRtp());
        filtered.setSid(response.getSid());
        filtered.setHkgsjh(response.getHkgsjh());
        filtered.setQfjcjh(response.getQfjcjh());
        filtered.setDdjcjh(response.getDdjcjh());
        // The copy is marked as a filter result. The airline and airport lists are carried over
        // whole so the filter screen keeps all its choices.
        filtered.setIsscreenrequestdata(true);
        // flighttravle_type 2 (round trip) adds the return-transfer group, which shifts the later
        // groups by one. One-way reads indices 0 to 5: airline, departure, arrival, transfer,
        // transfer count and price. A round trip reads 0 to 6, with the return transfer at 4.
        boolean roundtrip = CacheFlightCommonData.flighttravle_type == 2;
        int index = 0;
        List<String> airlines = splitChoose(screenresault, index++);
        List<String> cftimes = splitChoose(screenresault, index++);
        List<String> ddtimes = splitChoose(screenresault, index++);
        List<String> gozz = splitChoose(screenresault, index++);
        List<String> backzz = roundtrip ? splitChoose(screenresault, index++) : new ArrayList<String>();
        List<String> zzcs = splitChoose(screenresault, index++);
        List<String> prices = splitChoose(screenresault, index);
        List<FlightTicketListingInternationalInfo> result = new ArrayList<FlightTicketListingInternationalInfo>();
        List<FlightTicketListingInternationalInfo> wfhcjh = response.getWfhcjh();
        if (wfhcjh != null) {
            for (int i = 0; i < wfhcjh.size(); i++) {
                FlightTicketListingInternationalInfo info = wfhcjh.get(i);
                List<FlightTicketListingInternationalDCabinInfo> legs = info.getWfhcjh();
                // Trips without legs are dropped, whatever the filter.
                if (legs == null || legs.isEmpty()) {
                    continue;
                }
                FlightTicketListingInternationalDCabinInfo first = legs.get(0);
                // An airline matches if it flies any segment of any leg, so a trip sharing even
                // one carrier with the choice is kept.
                if (!airlines.isEmpty()) {
                    boolean match = false;
                    for (int j = 0; j < legs.size() && !match; j++) {
                        List<AirComp> comps = getHkgsAirInfo(legs.get(j).getHdjh());
                        for (int k = 0; k < comps.size(); k++) {
                            if (airlines.contains(comps.get(k).getAirCode())) {
                                match = true;
                            }
                        }
                    }
                    if (!match) {
                        continue;
                    }
                }
                // The departure and arrival periods test the first leg only.
                if (!inTimeRanges(first.getCfsj(), cftimes) || !inTimeRanges(first.getDdsj(), ddtimes)) {
                    continue;
                }
                if (!gozz.isEmpty() && !containsTransfer(first, gozz)) {
                    continue;
                }
                // A return-transfer choice drops any trip with fewer than two legs.
                if (!backzz.isEmpty() && (legs.size() < 2 || !containsTransfer(legs.get(1), backzz))) {
                    continue;
                }
                if (!zzcs.isEmpty()) {
                    int count = 0;
                    // The count comes from zzcs, or, when that is not a number, from the segment
                    // count minus one. It is capped at 3, so "3" stands for three or more: four
                    // segments give 3 transfers and code "3", and a direct flight gives "0".
                    try {
                        count = Integer.parseInt(first.getZzcs());
                    } catch (Exception e) {
                        count = first.getHdjh() == null ? 0 : Math.max(0, first.getHdjh().size() - 1);
                    }
                    String code = String.valueOf(Math.min(count, 3));
                    if (!zzcs.contains(code)) {
                        continue;
                    }
                }
                if (!prices.isEmpty()) {
                    // Price bands: below 2000 is "0", below 5000 is "1", below 10000 is "2", and
                    // anything else is "3". For example, 4999.5 gives "1" and 5000 gives "2". A
                    // trip with no price reads as 0 and falls into "0".
                    double price = getListingAdultPrice(info);
                    String code = price < 2000 ? "0" : price < 5000 ? "1" : price < 10000 ? "2" : "3";
                    if (!prices.contains(code)) {
                        continue;
                    }
                }
                result.add(info);
            }
        }
        filtered.setWfhcjh(result);
        if (listinginterface != null) {
            listinginterface.refreshFlightCabinData(filtered);
        }
    }

    /**
     * True when any transfer airport, meaning each segment arrival but the last, is among the
     * codes. A null segment list gives false.
     */
    private static boolean containsTransfer(FlightTicketListingInternationalDCabinInfo leg, List<String> codes) {
        List<FlightTicketListingInternationalSCabinInfo> hdjh = leg.getHdjh();
        if (hdjh != null) {
            for (int i = 0; i < hdjh.size() - 1; i++) {
                if (codes.contains(hdjh.get(i).getDdjc())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The adult price with taxes of a listed international trip. */
    public static double getListingAdultPrice(FlightTicketListingInternationalInfo info) {
        // The adult price (jglx "1") is preferred, then the first price of any type, then 0.
        List<FlightTicketInternationalXsjCabinInfo> jgjh = info.getJgjh();
        if (jgjh != null) {
            for (int i = 0; i < jgjh.size(); i++) {
                if ("1".equals(jgjh.get(i).getJglx())) {
                    return jgjh.get(i).getHszj();
                }
            }
            if (!jgjh.isEmpty()) {
                return jgjh.get(0).getHszj();
            }
        }
        return 0;
    }

    /** The filter of the international listing; the same filter as screenInternationalHblistData. */
    public static void getInternationalhblistscreentData(FragmentActivity activity, List<String> screenresault, FlightTicketListingInternationalResponseInfo response, FlightTicketListingInterface listinginterface) {
        // A null response ends here and the listener is not called.
        if (response == null) {
            return;
        }
        screenInternationalHblistData(listinginterface, screenresault, response);
    }

    /**
     * After a listing closes, the search screen shows the cabin class its filter ended with.
     */
    public static void refreshSearchScreenCabinListData() {
        // The final filter is copied into the initial list as new ScreenInfo objects, so later
        // changes to the live list do not alter what the search screen keeps. A null or empty live
        // list leaves the initial list as it was.
        List<ScreenInfo> screen = CacheFlightCommonData.screenCabinList;
        if (screen != null && !screen.isEmpty()) {
            List<ScreenInfo> copy = new ArrayList<ScreenInfo>();
            for (int i = 0; i < screen.size(); i++) {
                ScreenInfo info = screen.get(i);
                copy.add(new ScreenInfo(info.getName(), info.getCode(), info.isIscheck()));
            }
            CacheFlightCommonData.initscreenCabinList = copy;
        }
    }

    // ------------------------------------------------------------------ prices of an order

    /**
     * Fills a price detail from an order: passenger counts by type and, per type, the fare,
     * airport fee, fuel, service fee and insurance of its first passenger; totals over all.
     */
    public static void initDetailPriceInfo(FlightTicketDetailPrice price, FlightGetOrderInfoByNoResponse response) {
        // The price object is filled in place. The per-type unit fields come from the first
        // passenger of each type only, while the counts and totals cover every passenger.
        List<FlightOrderDetailPassengerInfo> cjrjh = response.getCjrjh();
        int adult = 0, children = 0, baby = 0;
        double tickettal = 0, taxtal = 0, servicetal = 0, insurancetal = 0;
        if (cjrjh != null) {
            for (int i = 0; i < cjrjh.size(); i++) {
                FlightOrderDetailPassengerInfo p = cjrjh.get(i);
                // Type "2" is a child and "3" an infant; any other value, null included, is an
                // adult, as in getCklxCount.
                String type = p.getCjrlx();
                if ("2".equals(type)) {
                    if (children == 0) {
                        price.setTicketPriceChildren(p.getPj());
                        price.setFlightChildrenBulider(p.getJsf());
                        price.setFlightChildrenFuel(p.getRyf());
                        price.setChildrenServicePrice(p.getFwf());
                        price.setInsurancePriceChildren(p.getBxf());
                    }
                    children++;
                } else if ("3".equals(type)) {
                    if (baby == 0) {
                        price.setTicketPriceBady(p.getPj());
                        price.setFlightBadyBulider(p.getJsf());
                        price.setFlightBadyFuel(p.getRyf());
                        price.setBabyServicePrice(p.getFwf());
                        price.setInsurancePriceBaby(p.getBxf());
                    }
                    baby++;
                } else {
                    if (adult == 0) {
                        price.setTicketPriceAdult(p.getPj());
                        price.setFlightAdultBulider(p.getJsf());
                        price.setFlightAdultFuel(p.getRyf());
                        price.setServicePrice(p.getFwf());
                        price.setInsurancePriceAdult(p.getBxf());
                    }
                    adult++;
                }
                // The totals sum every passenger with Arith.add, and the tax total joins airport
                // fee and fuel. Example: two adults, each with fare 800, airport fee 50 and fuel
                // 20, give a ticket total of 1600 and a tax total of 140.
                tickettal = Arith.add(tickettal, p.getPj());
                taxtal = Arith.add(taxtal, Arith.add(p.getJsf(), p.getRyf()));
                servicetal = Arith.add(servicetal, p.getFwf());
                insurancetal = Arith.add(insurancetal, p.getBxf());
            }
        }
        price.setAdultCount(adult);
        price.setChildrenCount(children);
        price.setBadyCount(baby);
        // The insurance counts equal the passenger counts, so every passenger of a type is shown
        // at that type's first insurance fee.
        price.setInsurancePriceAdultCount(adult);
        price.setInsurancePriceChildrenCount(children);
        price.setInsurancePriceBabyCount(baby);
        price.setTicketPriceTal(tickettal);
        price.setFlightBadyBuliderAndFuelTal(taxtal);
        price.setServicePriceTal(servicetal);
        price.setInsurancePriceTal(insurancetal);
        double journey = 0;
        // The delivery fee comes from getFppsxx().getYjpsf(). Missing or non-numeric text gives 0,
        // which keeps the delivery row out of the detail.
        if (response.getFppsxx() != null) {
            try {
                journey = Double.parseDouble(response.getFppsxx().getYjpsf());
            } catch (Exception e) {
                journey = 0;
            }
        }
        price.setJourneyPrice(journey);
    }

    /**
     * The price rows of an order's detail: fare with taxes per passenger type, service fees,
     * insurance and delivery.
     */
    public static ArrayList<PriceInfo> getOrderDetailPriceDatas(FlightOrderDetailActivity activity, int type, FlightTicketDetailPrice price, int traveltype) {
        ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
        if (price == null) {
            return dataList;
        }
        PriceInfo ticket = new PriceInfo();
        // traveltype 2 gives the fare row the outbound-leg label; any other value gives the plain
        // ticket label.
        ticket.setName(traveltype == 2 ? "去程(包含机建/燃油)" : "机票(包含机建/燃油)");
        // The row total joins fares and taxes. Continuing the example from initDetailPriceInfo,
        // 1600 plus 140 gives 1740, with items adult fare 800 ×2, airport fee 50 ×2 and fuel 20
        // ×2.
        ticket.setTotoalPrice(Arith.add(price.getTicketPriceTal(), price.getFlightBadyBuliderAndFuelTal()));
        ArrayList<PriceItem> items = new ArrayList<PriceItem>();
        addTypeItems(items, price.getAdultCount(), "成人", price.getTicketPriceAdult(), price.getFlightAdultBulider(), price.getFlightAdultFuel());
        addTypeItems(items, price.getChildrenCount(), "儿童", price.getTicketPriceChildren(), price.getFlightChildrenBulider(), price.getFlightChildrenFuel());
        addTypeItems(items, price.getBadyCount(), "婴儿", price.getTicketPriceBady(), price.getFlightBadyBulider(), price.getFlightBadyFuel());
        ticket.setFjjh(items);
        dataList.add(ticket);
        // The service, insurance and delivery rows appear only when their total is positive; a
        // zero total omits the row.
        if (price.getServicePriceTal() > 0) {
            PriceInfo service = new PriceInfo();
            service.setName("服务费");
            service.setTotoalPrice(price.getServicePriceTal());
            ArrayList<PriceItem> serviceitems = new ArrayList<PriceItem>();
            addItem(serviceitems, price.getAdultCount(), "成人服务费", price.getServicePrice());
            addItem(serviceitems, price.getChildrenCount(), "儿童服务费", price.getChildrenServicePrice());
            addItem(serviceitems, price.getBadyCount(), "婴儿服务费", price.getBabyServicePrice());
            service.setFjjh(serviceitems);
            dataList.add(service);
        }
        if (price.getInsurancePriceTal() > 0) {
            PriceInfo insurance = new PriceInfo();
            insurance.setName("保险");
            insurance.setTotoalPrice(price.getInsurancePriceTal());
            ArrayList<PriceItem> insuranceitems = new ArrayList<PriceItem>();
            addItem(insuranceitems, price.getInsurancePriceAdultCount(), "成人保险", price.getInsurancePriceAdult());
            addItem(insuranceitems, price.getInsurancePriceChildrenCount(), "儿童保险", price.getInsurancePriceChildren());
            addItem(insuranceitems, price.getInsurancePriceBabyCount(), "婴儿保险", price.getInsurancePriceBaby());
            insurance.setFjjh(insuranceitems);
            dataList.add(insurance);
        }
        if (price.getJourneyPrice() > 0) {
            PriceInfo journey = new PriceInfo();
            journey.setName("配送费");
            journey.setTotoalPrice(price.getJourneyPrice());
            dataList.add(journey);
        }
        return dataList;
    }

    /**
     * Adds the fare, airport-fee and fuel items for one passenger type, or nothing when the type
     * has no passengers.
     */
    private static void addTypeItems(ArrayList<PriceItem> items, int count, String name, double ticket, double bulider, double fuel) {
        if (count > 0) {
            addItem(items, count, name, ticket);
            addItem(items, count, "机建", bulider);
            addItem(items, count, "燃油", fuel);
        }
    }

    /**
     * The unit price is formatted through FormatUtils.formatPrice. Each item is typed 1 and
     * carries the passenger count as its quantity.
     */
    private static void addItem(ArrayList<PriceItem> items, int count, String name, double unitprice) {
        if (count > 0) {
            PriceItem item = new PriceItem();
            item.setType(1);
            item.setName(name);
            item.setUnitPrice(FormatUtils.formatPrice(unitprice));
            item.setNumber(count);
            items.add(item);
        }
    }

    // ------------------------------------------------------------------ price checks

    /**
     * Asks the special fare (PAT) of a cabin again before the order; a new adult fare replaces
     * the cabin's and the totals are recomputed. The result is true unless the fare could not be
     * had.
     */
    public static void doCheckPatPriceVerificationTicketPriceLogic(final FragmentActivity activity, FlightTicketPatRequest request, final FlightTicketDetailResInfo detailres, final FlightOrderEditSubmitOrderFragment fragment, final ResultImpl result) {
        // Sends the PAT request the caller built. Each of the two callbacks ends by calling result
        // exactly once.
        new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                FlightTicketPatResponse patresponse = PraseUtils.parseJson(json, FlightTicketPatResponse.class);
                boolean ok = false;
                if (patresponse != null && patresponse.isSuccess() && patresponse.getJgxxjh() != null) {
                    for (int i = 0; i < patresponse.getJgxxjh().size(); i++) {
                        FlightTicketPatResponseInfo info = patresponse.getJgxxjh().get(i);
                        // Only adult entries with a positive fare count. If several qualify, the
                        // last one sets the cabin fare.
                        if ("1".equals(info.getCjrlx()) && info.getPj() > 0) {
                            detailres.setXsj(info.getPj());
                            ok = true;
                        }
                    }
                }
                // The new fare is written before refreshTalPriceShow, so the fragment recomputes
                // its totals with it. A failed lookup shows a toast and leaves the fare unchanged.
                if (ok) {
                    fragment.refreshTalPriceShow();
                } else {
                    ToastUtils.Toast_default("获取特价失败!");
                }
                result.onResult(ok);
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                // A network failure reports false without a toast of its own here.
                result.onResult(false);
            }
        });
    }

    /**
     * Checks the fare of a cabin with bookVerify before the order. A changed fare (zt "1") is
     * shown for confirmation and then replaces the cabin's; a refused check ends with false.
     */
    public static void doCheckVerificationTicketPriceLogic(final FragmentActivity activity, FlightVerificationTicketPriceRequest request, final FlightTicketDetailResInfo detailres, final FlightOrderEditSubmitOrderFragment fragment, final ResultImpl result) {
        // The verify request copies only the session, flight number, cabin code and policy id from
        // the caller's request.
        FlightBookVerifyRequest verifyrequest = new FlightBookVerifyRequest();
        verifyrequest.setSid(request.getSid());
        verifyrequest.setHbh(request.getHbh());
        verifyrequest.setCwdm(request.getCwdm());
        verifyrequest.setZcid(request.getZcid());
        new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerify(verifyrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                final FlightBookVerifyResponse response = PraseUtils.parseJson(json, FlightBookVerifyResponse.class);
                // A missing or unsuccessful answer shows the server's rtp text when there is one,
                // or else a default message, and ends with false.
                if (response == null || !response.isSuccess()) {
                    ToastUtils.Toast_default(response == null || TextUtils.isEmpty(response.getRtp()) ? "验价失败!" : response.getRtp());
                    result.onResult(false);
                    return null;
                }
                // zt "0" means the fare is unchanged and booking continues at once. zt "1" means
                // the new fare xpj needs the user's consent. Any other zt refuses, shown with
                // yzjgms when present.
                if ("0".equals(response.getZt())) {
                    result.onResult(true);
                } else if ("1".equals(response.getZt())) {
                    List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
                    FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
                    info.setTitle("价格变动:");
                    info.setContent("当前运价为：¥" + FormatUtils.formatPrice(response.getXpj()) + "，是否继续预订?");
                    infos.add(info);
                    showCabinlistNoticeInfoDialog(activity, infos, new FlightNoticeDialogInterface() {
                        @Override
                        public void confirm() {
                            // Confirming writes xpj into the cabin before refreshing the totals.
                            // Cancelling keeps the old fare and ends with false.
                            detailres.setXsj(response.getXpj());
                            fragment.refreshTalPriceShow();
                            result.onResult(true);
                        }

                        @Override
                        public void cancel() {
                            result.onResult(false);
                        }
                    });
                } else {
                    ToastUtils.Toast_default(TextUtils.isEmpty(response.getYzjgms()) ? "验价失败!" : response.getYzjgms());
                    result.onResult(false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                result.onResult(false);
            }
        });
    }

    // ------------------------------------------------------------------ book control

    /**
     * Loads the domestic booking rules into CacheFlightCommonData; a failed answer keeps the
     * rules already there.
     */
    public static void getFlightBookControlResponse(Activity activity) {
        // A live activity is needed for the progress dialog; without one, the load is skipped.
        if (activity == null) {
            return;
        }
        new ProgressDialog(activity, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getFlightBookContral(new cn.fenritor.android.commonly.request.BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                FlightBookControlResponse response = PraseUtils.parseJson(json, FlightBookControlResponse.class);
                // Only a successful parse replaces the cached rules. A failed answer, like the
                // network error below, keeps the existing rules without any message.
                if (response != null && response.isSuccess()) {
                    CacheFlightCommonData.setControlResponse(response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
            }
        });
    }

    // ------------------------------------------------------------------ rules dialogs

    private static String joinRules(FlightGetRemarkResponse response) {
        // The refund, change and endorsement rules are joined in that order, each with a title and
        // a blank line between them. The general note appears only when all three are empty, using
        // a default text when it is empty too.
        StringBuilder sb = new StringBuilder();
        appendRule(sb, "退票规定", response.getTpgz());
        appendRule(sb, "改期规定", response.getGqgz());
        appendRule(sb, "签转规定", response.getQzgz());
        if (sb.length() == 0) {
            appendRule(sb, "退改签说明", TextUtils.isEmpty(response.getTgqsm()) ? "退改签以航司为准" : response.getTgqsm());
        }
        return sb.toString();
    }

    /**
     * Empty rules are skipped so no bare heading is printed, and the blank-line separator goes
     * only between sections.
     */
    private static void appendRule(StringBuilder sb, String title, String rule) {
        if (!TextUtils.isEmpty(rule)) {
            if (sb.length() > 0) {
                sb.append("\n\n");
            }
            sb.append(title).append(":\n").append(rule);
        }
    }

    /**
     * Asks the refund and change rules of a domestic cabin and shows them in the returned dialog
     * once they arrive; complete is called when the request ends (false on failure).
     */
    public static CustomDialog initTgqRequestData(final Context context, FlightTicketDetailResInfo detailres, FilghtTicketListingInfo listinginfo, final CommmonDiaogCompleteInterface complete) {
        // The dialog is built and returned at once but shown only when the rules arrive.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("退改签说明");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        FlightGetRemarkRequest request = new FlightGetRemarkRequest();
        // Without a listing entry, the request carries only the cabin code and policy id.
        if (listinginfo != null) {
            request.setSid(listinginfo.getSid());
            request.setHbh(listinginfo.getHbh());
        }
        request.setCwdm(detailres.getCwdm());
        request.setZcid(detailres.getZcid());
        // The cabin's brief rule text (tgqjc) becomes the dialog message if the request fails.
        final String brief = detailres.getTgqjc();
        requestRules(context, new RequestForJson(VeApplication.getAppTravelType()).getRemark(request.toXML()), dialog, brief, complete);
        return dialog;
    }

    /** The international counterpart of initTgqRequestData. */
    public static Dialog initInternationalTgqRequestData(Context context, FlightTicketInternationalCabinInfo cabininfo, FlightTicketListingInternationalInfo listinginfo, CommmonDiaogCompleteInterface complete) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("退改签说明");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        FlightGetRemarkRequest request = new FlightGetRemarkRequest();
        if (listinginfo != null) {
            request.setSid(listinginfo.getSid());
            request.setHcid(listinginfo.getHcid());
        }
        request.setCwid(cabininfo.getCwid());
        request.setZcid(cabininfo.getZcid());
        // No brief text is passed, so a failed international request shows a toast instead of the
        // dialog.
        requestRules(context, new RequestForJson(VeApplication.getAppTravelType()).ITICK_getRemark(request.toXML()), dialog, null, complete);
        return dialog;
    }

    /**
     * Shared by both rules requests. On success the joined rules fill the dialog; otherwise the
     * brief text or a toast is shown. complete is called once on each path and must not be null.
     */
    private static void requestRules(final Context context, org.xutils.http.RequestParams params, final CustomDialog dialog, final String brief, final CommmonDiaogCompleteInterface complete) {
        new ProgressDialog(context, true, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                FlightGetRemarkResponse response = PraseUtils.parseJson(json, FlightGetRemarkResponse.class);
                if (response != null && response.isSuccess()) {
                    dialog.setMessage(joinRules(response), true);
                    // A finishing activity cannot show a window, so the dialog is shown only while
                    // the activity is alive, or when the context is not an activity.
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        dialog.showDialog();
                    }
                    complete.complete(true);
                } else {
                    // The brief text, when there is one, is shown as the dialog message even
                    // though the request failed, and complete still receives false.
                    if (!TextUtils.isEmpty(brief)) {
                        dialog.setMessage(brief, true);
                        dialog.showDialog();
                    } else {
                        ToastUtils.Toast_default(response == null || TextUtils.isEmpty(response.getRtp()) ? "退改签信息获取失败" : response.getRtp());
                    }
                    complete.complete(false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                complete.complete(false);
            }
        });
    }

    /**
     * Shows refund and change rules that are already known (tgq); the other texts, when given,
     * are the refund, change and endorsement rules shown after it.
     */
    public static void createFlightTgqPopwindow(String tgq, String tpgz, String gqgz, String qzgz, FragmentActivity activity) {
        StringBuilder sb = new StringBuilder();
        // The summary always comes first, with a default text when tgq is empty. The other three
        // rules follow only when they are non-empty.
        appendRule(sb, "退改签说明", TextUtils.isEmpty(tgq) ? "退改签以航司为准" : tgq);
        appendRule(sb, "退票规定", tpgz);
        appendRule(sb, "改期规定", gqgz);
        appendRule(sb, "签转规定", qzgz);
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle("退改签说明");
        dialog.setMessage(sb.toString(), true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    // ------------------------------------------------------------------ notice dialogs

    private static String joinNotices(List<FlightDialogNoticeInfo> infos) {
        // Each notice becomes its title on one line and its content below it, with a blank line
        // between notices. A null list gives empty text.
        StringBuilder sb = new StringBuilder();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                FlightDialogNoticeInfo info = infos.get(i);
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                if (!TextUtils.isEmpty(info.getTitle())) {
                    sb.append(info.getTitle()).append("\n");
                }
                if (!TextUtils.isEmpty(info.getContent())) {
                    sb.append(info.getContent());
                }
            }
        }
        return sb.toString();
    }

    /** The notice that the travel control does not allow this cabin to be booked. */
    public static void createFlightTicketGkNoticeDialog(Context context) {
        // A fixed-message dialog with a single dismiss button; nothing is reported back.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("根据贵公司差旅管控设置，该舱位不允许预订，请选择其他舱位或航班");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    /** A list of notices with one close button. */
    public static void createNoticeInfoDialog(FragmentActivity activity, String title, List<FlightDialogNoticeInfo> infos) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle(title);
        // The dialog only informs; unlike the confirm dialogs, it has no callback.
        dialog.setMessage(joinNotices(infos), true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    /**
     * The left button confirms and the right one cancels. Each button dismisses the dialog before
     * calling back, and with a null interface both buttons just close it.
     */
    private static void showConfirmDialog(Context context, String title, String message, String confirmtext, final FlightNoticeDialogInterface dialogInterface) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message, true);
        dialog.setLeftButton(confirmtext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogInterface != null) {
                    dialogInterface.confirm();
                }
            }
        });
        dialog.setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
            }
        });
        dialog.showDialog();
    }

    /** The notices of a cabin (violations, booking notes) before it is booked. */
    public static void showCabinlistNoticeInfoDialog(Context context, List<FlightDialogNoticeInfo> infos, FlightNoticeDialogInterface dialogInterface) {
        // doCheckVerificationTicketPriceLogic uses this to ask about a changed fare, with the
        // continue-booking text on the confirm button.
        showConfirmDialog(context, "预订须知", joinNotices(infos), "继续预订", dialogInterface);
    }

    /** A question with confirm and cancel. */
    public static void showNoticeInfoDialog(BaseActivity activity, String title, String message, FlightNoticeDialogInterface dialogInterface) {
        showConfirmDialog(activity, title, message, "确定", dialogInterface);
    }

    /** The notices of the orders just made (e.g. amount changes) before their screen opens. */
    public static void showOrderSubmitNoticeInfoDialog(FragmentActivity activity, List<FlightDialogNoticeInfo> infos, FlightNoticeDialogInterface dialogInterface) {
        showConfirmDialog(activity, "订单提示", joinNotices(infos), "确定", dialogInterface);
    }

    // ------------------------------------------------------------------ views

    /**
     * Sizes a list to show all its rows, but at most maxheight pixels (it scrolls beyond).
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int maxheight) {
        // Must run after the adapter is set; without an adapter, the height is left unchanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh and measured with measure(0, 0), which gives an
            // unspecified width and height, so each row takes its natural size.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        // Dividers sit only between rows. Example: three rows of 100 px with 2 px dividers give
        // 304 px. A maxheight of 250 caps that at 250, while 0 or less sets no cap.
        int height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        if (maxheight > 0 && height > maxheight) {
            height = maxheight;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list not yet attached to a parent has no layout params, so new full-width ones are
        // made.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
