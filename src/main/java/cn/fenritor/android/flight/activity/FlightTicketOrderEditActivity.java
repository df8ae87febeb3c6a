/*
 * Builds the domestic flight order form by putting up to nine fragments into their layout areas in
 * one transaction, then wiring callbacks so that passenger, insurance and delivery changes flow
 * into the submit fragment and, for business trips, into the trip-details fragment. State is
 * shared through static caches: CacheB2GData.searchType, the outbound and return breach flags in
 * CacheFlightB2GData, and CacheFlightCommonData's travelDataMap and goSearchRequest. The first
 * onResume hands the flight fragment's passenger limit to the passenger fragment and sets up the
 * notice line. Both the top-bar back button and the back key go through one confirm dialog.
 */
package cn.fenritor.android.flight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditHbareaFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The order form of a domestic flight: the chosen flights, passengers, B2G trip details,
 * insurance, itinerary delivery, contact, service fee and the booking notice, with the price bar
 * and the submit button at the bottom. The flights come from
 * CacheFlightCommonData.travelDataMap.
 */
@ContentView(R.layout.flightticketordereditactivity_layout)
public class FlightTicketOrderEditActivity extends BaseActivity {
    @ViewInject(R.id.flight_ticketorderedit_topview)
    TopView topview;
    @ViewInject(R.id.flight_ticketorderedit_travelinfoarea)
    LinearLayout travelinfoarea;

    public FlightOrderEditHbareaFragment writeHbareaFragment = new FlightOrderEditHbareaFragment();
    public FlightOrderEditPassengerinfoFragment passengerinfoFragment = new FlightOrderEditPassengerinfoFragment();
    /**
     * Only created in business mode, so it stays null otherwise, and the passenger callback checks
     * for null before using it.
     */
    public CommonOrderEditTravelinfoFragment travelInfoFragment;
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    public CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
    public ContactFragment contactFragment = new ContactFragment();
    public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();
    public CommonOrderEditYdxzFragment editYdxzFragment = new CommonOrderEditYdxzFragment();
    public FlightOrderEditSubmitOrderFragment submitOrderFragment = new FlightOrderEditSubmitOrderFragment();
    /**
     * Makes the setup in onResume run once per activity instance; later resumes skip it.
     */
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        topview.setTitle(getResources().getString(R.string.flight_orderedit_title));
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        // True only in B2G mode with searchType 1. B2G with any other searchType, or any non-B2G
        // mode, hides the trip-details area instead.
        boolean isbusiness = "B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The submit fragment holds the chosen flights and the price; the other parts report to
        // it as soon as their views exist, so it is created first.
        transaction.replace(R.id.flight_ticketorderedit_submitarea, submitOrderFragment);
        transaction.replace(R.id.flight_ticketorderedit_hbarea, writeHbareaFragment);

        Bundle passengerbundle = new Bundle();
        passengerbundle.putInt("searchType", CacheB2GData.searchType);
        passengerbundle.putInt("Model", 1);
        // Arguments must be set before the fragment is added to the manager; the commit below
        // comes after every setArguments call.
        passengerinfoFragment.setArguments(passengerbundle);
        // Runs on each change to the passenger list. The trip-details breach flag is recomputed as
        // a passenger breach or either flight's cached breach. For example, if the outbound cabin
        // breaks policy, the flag stays true even when no passenger does.
        passengerinfoFragment.setInterFace(new FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface() {
            @Override
            public void refreshOrderEditContacts(List<Contact> contacts) {
                // travelInfoFragment exists only for business trips.
                if (travelInfoFragment != null) {
                    travelInfoFragment.refreshContactsSize(contacts);
                    travelInfoFragment.setIswebei(FlightCommonLogic.getHbContactIsWeiBei(contacts) || CacheFlightB2GData.goweibei || CacheFlightB2GData.backweibei);
                }
                // The insurance fragment gets its own list object, so adding or removing items
                // there does not change the list the passenger fragment passed in.
                insuranceFragment.refreshContacts(new ArrayList<Contact>(contacts));
                submitOrderFragment.refreshContactSize(contacts);
            }
        });
        transaction.replace(R.id.flight_ticketorderedit_passengerarea, passengerinfoFragment);

        if (isbusiness) {
            travelInfoFragment = new CommonOrderEditTravelinfoFragment();
            Bundle travelbundle = new Bundle();
            travelbundle.putInt("TYPE", 0);
            travelbundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
            // One breaking leg is enough. For a round trip where only the return cabin breaks, the
            // flag is true and the explanation holds only the return text.
            boolean weibei = CacheFlightB2GData.goweibei || CacheFlightB2GData.backweibei;
            travelbundle.putBoolean("ISWEIBEI", weibei);
            if (weibei) {
                // The explanation is set on the fragment object before the commit, while its view
                // does not exist yet.
                travelInfoFragment.setWeibeishixiang(getWeibeiExplain());
            }
            travelInfoFragment.setArguments(travelbundle);
            transaction.replace(R.id.flight_ticketorderedit_travelinfoarea, travelInfoFragment);
        } else {
            // Without a trip-details fragment, the empty container is hidden so it takes no space.
            travelinfoarea.setVisibility(View.GONE);
        }

        Bundle insurancebundle = new Bundle();
        insurancebundle.putInt("TYPE", 0);
        insuranceFragment.setArguments(insurancebundle);
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
                submitOrderFragment.refreshChooseInsuranceInfoList(insuranceinsos);
            }
        });
        transaction.replace(R.id.flight_ticketorderedit_insurancearea, insuranceFragment);

        Bundle distributionbundle = new Bundle();
        distributionbundle.putInt("TYPE", 1);
        distributionbundle.putInt("SCENARIOS", 0);
        // SEARCHTYPE is put only in B2G mode; in other modes the key is absent from the bundle.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            distributionbundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
        }
        distributionInfoFragment.setArguments(distributionbundle);
        distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
            @Override
            public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
                submitOrderFragment.refreshJourneyInfo(journeyprice, hascheckedjourney, deliveryTypeInfo);
            }
        });
        // The delivery fragment gets the outbound search's departure and arrival city codes. When
        // no outbound search is cached, neither code is set.
        FlightB2GSearchRequest gorequest = CacheFlightCommonData.goSearchRequest;
        if (gorequest != null) {
            distributionInfoFragment.setDepartCityCode(gorequest.getCfcs());
            distributionInfoFragment.setArriveCityCode(gorequest.getDdcs());
        }
        transaction.replace(R.id.flight_ticketorderedit_journeyarea, distributionInfoFragment);
        transaction.replace(R.id.flight_ticketorderedit_contactarea, contactFragment);
        transaction.replace(R.id.flight_ticketorderedit_servicearea, serviceFragment);
        transaction.replace(R.id.flight_ticketorderedit_ydxzarea, editYdxzFragment);
        // commit() only schedules the transaction on the main thread. The fragments' views are not
        // created when initWidget reaches the next line.
        transaction.commit();
        serviceFragment.refreshServiceInfoViewShow("", "");
        // Leaving asks first, so the gesture is off.
        setSwipeBackEnable(false);
    }

    /** What the chosen cabins break, from the outbound and the return cabin. */
    private String getWeibeiExplain() {
        // Joins the outbound and return explanations with ";" and adds the separator only when
        // both legs break. Outbound only gives just its text. Both legs give "outbound;return".
        // Neither leg, or a missing detail result, gives an empty string.
        StringBuilder sb = new StringBuilder();
        // The return entry is null for a one-way trip, so both entries are null-checked along with
        // their detail result.
        FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA);
        FlightTicketOrderCache back = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.BACK_FLIGHT_DATA);
        if (go != null && go.getCachedetailres() != null && go.getCachedetailres().booleanIsWeiBei()) {
            sb.append(go.getCachedetailres().getWeiBeiItemsExplain());
        }
        if (back != null && back.getCachedetailres() != null && back.getCachedetailres().booleanIsWeiBei()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(back.getCachedetailres().getWeiBeiItemsExplain());
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        if (isfirst) {
            isfirst = false;
            // Reads the passenger limit from a field of the flight fragment. This is done in
            // onResume rather than in initWidget, after the committed transaction has had a chance
            // to run.
            passengerinfoFragment.refreshMaxCount(writeHbareaFragment.maxPassengersCount);
            // Only the bracketed part of the agreement line is the link. Tapping it opens a
            // single-item notice dialog built in place, with no network call.
            editYdxzFragment.refreshYdxzTvViewShow("我已阅读并同意《旅客须知》", "《旅客须知》", R.color.indicator_blue, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
                    FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
                    info.setTitle("旅客须知:");
                    info.setContent("1.请使用与购票时一致的有效身份证件办理乘机手续;\n2.航班起飞前45分钟停止办理登机手续,请提前到达机场;\n3.儿童、婴儿须由成人陪同乘机;\n4.退票、改签按所购舱位的退改签规定办理。");
                    infos.add(info);
                    FlightCommonLogic.createNoticeInfoDialog(FlightTicketOrderEditActivity.this, "旅客须知", infos);
                }
            });
        }
        super.onResume();
    }

    /** Leaving the form asks first; the chosen flights stay for another try. */
    private void goBack() {
        // The left button confirms: it dismisses the dialog and finishes the activity. The right
        // button only dismisses. Nothing here clears the cached flight data.
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle("提示");
        customDialog.setMessage(getResources().getString(R.string.flight_orderedit_gobackcontent));
        customDialog.setLeftButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system does not finish the activity before
        // the user confirms. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
