package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightVerificationTicketPriceRequest;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import java.util.ArrayList;
import java.util.List;

public class FlightCommonLogic {
    public static boolean booleanHasZsBx(ArrayList<CommonInsuranceTypeInfo> p0) {
        // GEN-STUB
        return false;
    }

    public static boolean booleanInternationalCabinHasSeat(FlightTicketInternationalCabinInfo p0) {
        // GEN-STUB
        return false;
    }

    public static Contact booleanIsGkyd(ArrayList<Contact> p0) {
        // GEN-STUB
        return null;
    }

    public static boolean booleanIsNeedInsuranceThisContact(Contact p0, ArrayList<CommonInsuranceTypeInfo> p1) {
        // GEN-STUB
        return false;
    }

    public static boolean booleanTheSameContact(Contact p0, Contact p1) {
        // GEN-STUB
        return false;
    }

    public static boolean booleanisCanChoose(Contact p0, ArrayList<Contact> p1, int p2) {
        // GEN-STUB
        return false;
    }

    public static boolean booleanisContainSex(String p0, String p1) {
        // GEN-STUB
        return false;
    }

    public static boolean booleanisNeedDoLowFlightRequest(List<FlightViolationInfo> p0) {
        // GEN-STUB
        return false;
    }

    public static boolean booleanisNeedDoLowInternationalFlightRequest(FlightTicketInternationalCabinInfo p0) {
        // GEN-STUB
        return false;
    }

    public static void createFlightTgqPopwindow(String p0, String p1, String p2, String p3, FragmentActivity p4) {
        // GEN-STUB
    }

    public static void createFlightTicketGkNoticeDialog(Context p0) {
        // GEN-STUB
    }

    public static void createNoticeInfoDialog(FragmentActivity p0, String p1, List<FlightDialogNoticeInfo> p2) {
        // GEN-STUB
    }

    public static void doCheckPatPriceVerificationTicketPriceLogic(FragmentActivity p0, FlightTicketPatRequest p1, FlightTicketDetailResInfo p2, FlightOrderEditSubmitOrderFragment p3, ResultImpl p4) {
        // GEN-STUB
    }

    public static void doCheckVerificationTicketPriceLogic(FragmentActivity p0, FlightVerificationTicketPriceRequest p1, FlightTicketDetailResInfo p2, FlightOrderEditSubmitOrderFragment p3, ResultImpl p4) {
        // GEN-STUB
    }

    public static int[] getCklxCount(ArrayList<Contact> p0) {
        // GEN-STUB
        return null;
    }

    public static void getFlightBookControlResponse(Activity p0) {
        // GEN-STUB
    }

    public static boolean getHbContactIsWeiBei(List<Contact> p0) {
        // GEN-STUB
        return false;
    }

    public static List<AirComp> getHkgsAirInfo(List<FlightTicketListingInternationalSCabinInfo> p0) {
        // GEN-STUB
        return null;
    }

    public static void getInternationalhblistscreentData(FragmentActivity p0, List<String> p1, FlightTicketListingInternationalResponseInfo p2, FlightTicketListingInterface p3) {
        // GEN-STUB
    }

    public static ArrayList<PriceInfo> getOrderDetailPriceDatas(FlightOrderDetailActivity p0, int p1, FlightTicketDetailPrice p2, int p3) {
        // GEN-STUB
        return null;
    }

    public static void getSeatNum(String p0, TextView p1, boolean p2, Context p3) {
        // GEN-STUB
    }

    public static String getSeatNumC(String p0) {
        // GEN-STUB
        return null;
    }

    public static int getVerificationPriceType(FlightTicketDetailResInfo p0) {
        // GEN-STUB
        return 0;
    }

    public static String getZzCity(List<FlightTicketListingInternationalSCabinInfo> p0) {
        // GEN-STUB
        return null;
    }

    public static void initDetailPriceInfo(FlightTicketDetailPrice p0, FlightGetOrderInfoByNoResponse p1) {
        // GEN-STUB
    }

    public static void initFlightCabintDetailData(FlightTicketDetailRes p0, ArrayList<FlightDetailParentGroudList> p1) {
        // GEN-STUB
    }

    public static Dialog initInternationalTgqRequestData(Context p0, FlightTicketInternationalCabinInfo p1, FlightTicketListingInternationalInfo p2, CommmonDiaogCompleteInterface p3) {
        // GEN-STUB
        return null;
    }

    public static CustomDialog initTgqRequestData(Context p0, FlightTicketDetailResInfo p1, FilghtTicketListingInfo p2, CommmonDiaogCompleteInterface p3) {
        // GEN-STUB
        return null;
    }

    public static void initinternationalFlightCabintDetailData(FlightTicketInternationalCabinResponse p0, ArrayList<FlightInternationalDetailParentGroupInfo> p1) {
        // GEN-STUB
    }

    public static boolean isAllowBackHaulFlight(FilghtTicketListingInfo p0) {
        // GEN-STUB
        return false;
    }

    public static boolean isAllowInternationalFlight(FlightTicketListingInternationalInfo p0) {
        // GEN-STUB
        return false;
    }

    public static boolean isAllowSingleFlight(FilghtTicketListingInfo p0) {
        // GEN-STUB
        return false;
    }

    public static boolean isNeedDoAgainGetTravelStandsRequest(ArrayList<Contact> p0, ArrayList<Contact> p1) {
        // GEN-STUB
        return false;
    }

    public static void refreshSearchScreenCabinListData() {
        // GEN-STUB
    }

    public static void screenHblistData(String p0, String p1, FilghtTicketListingResponseInfo p2) {
        // GEN-STUB
    }

    public static void screenInternationalHblistData(FlightTicketListingInterface p0, List<String> p1, FlightTicketListingInternationalResponseInfo p2) {
        // GEN-STUB
    }

    public static void setListViewHeightBasedOnChildren(ListView p0, int p1) {
        // GEN-STUB
    }

    public static void showCabinlistNoticeInfoDialog(Context p0, List<FlightDialogNoticeInfo> p1, FlightNoticeDialogInterface p2) {
        // GEN-STUB
    }

    public static void showNoticeInfoDialog(BaseActivity p0, String p1, String p2, FlightNoticeDialogInterface p3) {
        // GEN-STUB
    }

    public static void showOrderSubmitNoticeInfoDialog(FragmentActivity p0, List<FlightDialogNoticeInfo> p1, FlightNoticeDialogInterface p2) {
        // GEN-STUB
    }
}
