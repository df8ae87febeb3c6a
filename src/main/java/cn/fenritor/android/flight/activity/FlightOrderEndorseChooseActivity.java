/*
 * Runs the first step of changing flights on an order. On the first resume it asks endorseleg for
 * the order's changeable flights and passengers, groups the passengers by flight, and feeds the
 * flight fragment. The flight fragment reports the chosen flights' passengers to the passenger
 * fragment through a callback. The next button checks that one or two flights and at least one
 * passenger are chosen. It then clears CacheFlightCommonData, fills it with the chosen flights,
 * passengers, reason and one or two search requests, and opens the flight listing.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChooseHbInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChooseNoticeInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChoosePassengerInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightRefundLegRequest;
import cn.fenritor.android.flight.response.FlightRefundLegRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The first step of a change (endorse): the flights of the order that can be changed
 * (endorseleg) and their passengers are chosen, then the new flights are searched on the
 * listing, which asks for the change search and opens the change confirmation. Extras: ORN, the
 * order, and refundreason, the reason. The chosen flights, passengers and reason are kept in
 * CacheFlightCommonData for the next screens.
 */
@ContentView(R.layout.flightorderendorsechooseactivity_layout)
public class FlightOrderEndorseChooseActivity extends BaseActivity {
    @ViewInject(R.id.flightorderendorsechoose_topview)
    TopView topview;
    @ViewInject(R.id.flightorderendorsechoose_next_btn)
    SubmitButton next_btn;

    /**
     * The three fragments are created once with the activity and placed by the single transaction
     * in initWidget.
     */
    private final FlightOrderRefundChooseNoticeInfoFragment noticeinfofragment = new FlightOrderRefundChooseNoticeInfoFragment();
    private final FlightOrderRefundChooseHbInfoFragment hbinfofragment = new FlightOrderRefundChooseHbInfoFragment();
    private final FlightOrderRefundChoosePassengerInfoFragment passengerinfofragment = new FlightOrderRefundChoosePassengerInfoFragment();
    private String orn;
    private FlightRefundOrEndorseReasonInfo reason;
    /**
     * Null until endorseleg answers successfully; after that it holds the grouped flights shown by
     * hbinfofragment.
     */
    private List<FlightRefundChoose> endorsechooselist;
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        topview.setTitle("申请改签");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        orn = getIntent().getStringExtra("ORN");
        reason = (FlightRefundOrEndorseReasonInfo) getIntent().getSerializableExtra("refundreason");
        Bundle noticebundle = new Bundle();
        noticebundle.putInt("FLAG", 1);
        noticeinfofragment.setArguments(noticebundle);
        // Both fragments get a callback that ignores their result, because no price is computed on
        // this screen.
        hbinfofragment.setResultImpl(nothingToPrice);
        passengerinfofragment.setResultImpl(nothingToPrice);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flightorderendorsechoose_noticeinfolineral, noticeinfofragment);
        transaction.replace(R.id.flightorderendorsechoose_hbinfolineral, hbinfofragment);
        transaction.replace(R.id.flightorderendorsechoose_passengerinfolineral, passengerinfofragment);
        transaction.commit();
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChooseNewFlight();
            }
        });
    }

    /** The change price is known only once the new flight is chosen. */
    private final ResultImpl nothingToPrice = new ResultImpl() {
        @Override
        public void onResult(boolean result) {
        }
    };

    @Override
    protected void onResume() {
        // Loading only on the first resume means returning from the listing keeps the user's
        // choices rather than reloading them.
        if (isfirst) {
            isfirst = false;
            getEndorseLegRequest();
        }
        super.onResume();
    }

    private void getEndorseLegRequest() {
        FlightRefundLegRequest request = new FlightRefundLegRequest();
        request.setDdbh(orn);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).endorseleg(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // An answer that arrives after the screen started finishing is ignored.
                if (isFinishing()) {
                    return null;
                }
                FlightRefundLegRes response = PraseUtils.parseJson(json, FlightRefundLegRes.class);
                if (response == null || !response.isSuccess()) {
                    // A non-null return carries the server's rtp text, or a fallback text, back to
                    // ProgressDialog.
                    return response == null || TextUtils.isEmpty(response.getRtp()) ? "可改签航段获取失败!" : response.getRtp();
                }
                List<FlightRefundLegPassengerBean> passengers = response.getCjrjh();
                if (passengers == null || passengers.isEmpty()) {
                    // With no passengers nothing can be changed, so either dialog button closes
                    // this screen.
                    FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseChooseActivity.this, "提示", "没有可改签的航段信息!", new FlightNoticeDialogInterface() {
                        @Override
                        public void confirm() {
                            finish();
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                    return null;
                }
                endorsechooselist = groupByFlight(passengers);
                // The flight fragment calls back with the passengers of the chosen flights, and
                // they are passed on to the passenger fragment.
                hbinfofragment.refreshHbFragmentData(endorsechooselist, new FlightRefundChooseInterface() {
                    @Override
                    public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> choosedpassengers) {
                        passengerinfofragment.refreshChoosedPassengerData(choosedpassengers);
                    }
                });
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /** One entry per flight (hdid), in the order they first appear, with its passengers. */
    private static List<FlightRefundChoose> groupByFlight(List<FlightRefundLegPassengerBean> passengers) {
        // Inverts passenger→flights into flight→passengers. Example: A flies h1 and h2 and B flies
        // h1, giving [h1: A, B] and [h2: A], in the order each flight is first seen.
        List<FlightRefundChoose> chooses = new ArrayList<FlightRefundChoose>();
        for (int i = 0; i < passengers.size(); i++) {
            FlightRefundLegPassengerBean passenger = passengers.get(i);
            // A passenger without a flight list adds nothing.
            if (passenger.getHdjh() == null) {
                continue;
            }
            for (int j = 0; j < passenger.getHdjh().size(); j++) {
                FlightRefundFlightHbBean hb = passenger.getHdjh().get(j);
                FlightRefundChoose found = null;
                for (int k = 0; k < chooses.size(); k++) {
                    // An entry whose hdid is null is never matched, so every flight that has a
                    // null hdid gets an entry of its own.
                    if (chooses.get(k).getRefundFlight().getHdid() != null && chooses.get(k).getRefundFlight().getHdid().equals(hb.getHdid())) {
                        found = chooses.get(k);
                    }
                }
                if (found == null) {
                    found = new FlightRefundChoose();
                    found.setRefundFlight(hb);
                    found.setRefundpassengers(new ArrayList<FlightRefundLegPassengerBean>());
                    chooses.add(found);
                }
                // The contains check, which uses the bean's equals, keeps a passenger from being
                // listed twice under the same flight.
                if (!found.getRefundpassengers().contains(passenger)) {
                    found.getRefundpassengers().add(passenger);
                }
            }
        }
        return chooses;
    }

    /**
     * Keeps the chosen flights, passengers and reason and opens the listing of the first chosen
     * flight's route on its date; two chosen flights are changed as a round trip.
     */
    private void toChooseNewFlight() {
        List<FlightRefundFlightHbBean> hbs = hbinfofragment.getChoosedHbs();
        // One or two flights and at least one passenger are needed; each failed check shows a
        // toast and stays on the screen.
        if (hbs == null || hbs.isEmpty()) {
            ToastUtils.Toast_default("你还没有选择要改签的航段");
            return;
        }
        if (hbs.size() > 2) {
            ToastUtils.Toast_default("最多可同时改签两个航段");
            return;
        }
        List<FlightRefundLegPassengerBean> passengers = passengerinfofragment.getChoosedPassengers();
        if (passengers == null || passengers.isEmpty()) {
            ToastUtils.Toast_default("你还没有选择要改签的乘机人");
            return;
        }
        List<FlightOrderIsEndorseLegChangeFliBean> changehbs = new ArrayList<FlightOrderIsEndorseLegChangeFliBean>();
        for (int i = 0; i < hbs.size(); i++) {
            FlightRefundFlightHbBean hb = hbs.get(i);
            FlightOrderIsEndorseLegChangeFliBean bean = new FlightOrderIsEndorseLegChangeFliBean();
            bean.setHdid(hb.getHdid());
            bean.setHbh(hb.getHbh());
            // The departure time cfsj goes into cfjc, which getChangeSearchRequest later reads as
            // the date source. The airport codes cfjc and ddjc go into cfcs and ddcs, which become
            // the search cities.
            bean.setCfjc(hb.getCfsj());
            bean.setCfcs(hb.getCfjc());
            bean.setDdcs(hb.getDdjc());
            bean.setCwdm(hb.getCwdm());
            // The cabin discount comes from the cached order details, not from this screen's data.
            bean.setCwzk(getCabinDiscount(hb.getHbh()));
            changehbs.add(bean);
        }
        List<FlightOrderIsEndorseLegPassengerBean> changepassengers = new ArrayList<FlightOrderIsEndorseLegPassengerBean>();
        for (int i = 0; i < passengers.size(); i++) {
            FlightRefundLegPassengerBean passenger = passengers.get(i);
            FlightOrderIsEndorseLegPassengerBean bean = new FlightOrderIsEndorseLegPassengerBean();
            bean.setCjrxm(passenger.getCjrxm());
            bean.setCjrlx(passenger.getCjrlx());
            bean.setJpid(passenger.getJpid());
            bean.setPh(passenger.getPh());
            changepassengers.add(bean);
        }
        // Clearing first keeps data from an earlier booking or change out of the listing.
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.isEndorse = true;
        CacheFlightCommonData.endorseChoosedReason = reason;
        CacheFlightCommonData.endorseChoosedFlightHb = changehbs;
        CacheFlightCommonData.endorseChoosedFlightPassengers = changepassengers;
        CacheFlightCommonData.setFlight_type(0);
        // With two chosen flights the search runs as a round trip (travel type 2) and the second
        // flight gives backSearchRequest; with one flight, type 1 and no back request.
        CacheFlightCommonData.setFlighttravle_type(changehbs.size() == 2 ? 2 : 1);
        CacheFlightCommonData.goSearchRequest = getChangeSearchRequest(changehbs.get(0));
        CacheFlightCommonData.backSearchRequest = changehbs.size() == 2 ? getChangeSearchRequest(changehbs.get(1)) : null;
        // The display names of the first flight's cities are stored under the keys DepartCityNAME
        // and ArrivelCityNAME.
        SharedPreferencesUtils.put("DepartCityNAME", cityName(changehbs.get(0).getCfcs()));
        SharedPreferencesUtils.put("ArrivelCityNAME", cityName(changehbs.get(0).getDdcs()));
        startActivity(new Intent(this, FlightTicketListingActivity.class));
    }

    private FlightB2GSearchRequest getChangeSearchRequest(FlightOrderIsEndorseLegChangeFliBean hb) {
        FlightB2GSearchRequest request = new FlightB2GSearchRequest();
        request.setCfcs(hb.getCfcs());
        request.setDdcs(hb.getDdcs());
        String cfsj = hb.getCfjc() == null ? "" : hb.getCfjc().trim();
        // Only the part of the trimmed time before its first space is kept, so a date followed by
        // a clock time gives just the date. A value with no space is used whole, and null gives an
        // empty date.
        request.setCfrq(cfsj.contains(" ") ? cfsj.substring(0, cfsj.indexOf(' ')) : cfsj);
        request.setYcwzk(hb.getCwzk());
        request.setYddbh(orn);
        // The search type cllx is sent only when apptraveltype is "B2G".
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        }
        return request;
    }

    /** The discount of the cabin the order has on this flight, from the order shown before. */
    private static String getCabinDiscount(String hbh) {
        // Searches the cached order's flights by flight number hbh and takes the first match, so
        // two legs with the same hbh both get the first leg's discount.
        FlightGetOrderInfoByNoResponse order = CacheFlightCommonData.flightgetorderinfobynoresponse;
        if (order != null && order.getHbjh() != null) {
            for (int i = 0; i < order.getHbjh().size(); i++) {
                FlightOrderDetailHbInfo info = order.getHbjh().get(i);
                if (info.getHbh() != null && info.getHbh().equals(hbh)) {
                    return info.getCwzk();
                }
            }
        }
        // An empty string when no order is cached or no flight matches.
        return "";
    }

    private static String cityName(String jc) {
        FlightCity city = TextUtils.isEmpty(jc) ? null : CacheFlightCityCompose.getInstance().getFlightCity(jc);
        // Falls back to the code itself when the city is unknown or has no name, and to "" when
        // the code is null.
        return city == null || TextUtils.isEmpty(city.getCityName()) ? (jc == null ? "" : jc) : city.getCityName();
    }
}
