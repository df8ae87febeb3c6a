/*
 * Builds one change request from the change choices held in CacheFlightCommonData, then shows it,
 * prices it and submits it. initWidget attaches the bottom price fragment, builds changeRequest
 * and fills the flight rows, passengers and reason from the same caches. The first onResume asks
 * the server for the cost, and refreshBottom puts that cost and the submit button into the
 * fragment. Submitting sends the same changeRequest XML. On success it opens
 * FlightOrderEndorseDetailActivity with the returned gqdh, clears the change and flight caches,
 * and finishes. changeRequest is assigned only in initWidget, so cache changes made later do not
 * reach it.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeTicketSegmentInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.request.b2grequest.FlightChangeTicketRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightChangeTicketCostResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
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
 * The last step of a change: each original flight with the new flight replacing it, the
 * passengers and the reason, and the cost of the change (countChangeTicketCost). Submitting
 * applies for the change (applyChangeTicket) and opens the new change order.
 */
@ContentView(R.layout.flightorderendorseconfirmactivity_layout)
public class FlightOrderEndorseConfirmActivity extends BaseActivity {
    @ViewInject(R.id.flightorderendorseconfirm_topview)
    TopView topview;
    @ViewInject(R.id.flightorderendorseconfirm_hb_lineral)
    LinearLayout hb_lineral;
    @ViewInject(R.id.flightorderendorseconfirm_passenger_tv)
    TextView passenger_tv;
    @ViewInject(R.id.flightorderendorseconfirm_reason_tv)
    TextView reason_tv;

    /**
     * Attached in initWidget. refreshBottom fills it after each cost reply or network failure.
     */
    private final CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    /**
     * The one request object sent to both countChangeTicketCost and applyChangeTicket, so the cost
     * shown belongs to the same XML that is submitted.
     */
    private FlightChangeTicketRequest changeRequest;
    /**
     * Cleared on the first onResume, so the cost query runs once and coming back to this screen
     * does not ask again.
     */
    private boolean isfirst = true;

    @Override
    public void initWidget() {
        topview.setTitle("确认改签");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        // The fragment has to be in place before refreshBottom writes into it. commit schedules
        // the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.flightorderendorseconfirm_bottom, bottomPriceFragment).commit();
        // Built before refreshViewShow, which reads the reason text back out of this request.
        changeRequest = buildChangeRequest();
        refreshViewShow();
    }

    @Override
    protected void onResume() {
        if (isfirst) {
            isfirst = false;
            // The cost reply, good or bad, ends in refreshBottom, so the bottom bar and its submit
            // button appear only after this request returns.
            doCountCostRequest();
        }
        super.onResume();
    }

    /** The change: each chosen original flight with the new flight chosen for it. */
    private FlightChangeTicketRequest buildChangeRequest() {
        FlightChangeTicketRequest request = new FlightChangeTicketRequest();
        // Without the go search request, ddbh is left unset on the request.
        if (CacheFlightCommonData.goSearchRequest != null) {
            request.setDdbh(CacheFlightCommonData.goSearchRequest.getYddbh());
        }
        // Segments follow the order of endorseChoosedFlightHb. The first chosen original flight
        // pairs with the go cache and the second with the back cache, and a third or later entry
        // is ignored. For example, two chosen legs with both caches filled give two segments. Two
        // legs with no back cache give one segment, because addSegment drops the second.
        List<FlightChangeTicketSegmentInfo> hdjh = new ArrayList<FlightChangeTicketSegmentInfo>();
        List<FlightOrderIsEndorseLegChangeFliBean> olds = CacheFlightCommonData.endorseChoosedFlightHb;
        FlightTicketOrderCache go = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.GO_FLIGHT_DATA);
        FlightTicketOrderCache back = CacheFlightCommonData.travelDataMap.get(CacheFlightCommonData.BACK_FLIGHT_DATA);
        addSegment(hdjh, olds != null && olds.size() > 0 ? olds.get(0) : null, go);
        if (olds != null && olds.size() > 1) {
            addSegment(hdjh, olds.get(1), back);
        }
        request.setHdjh(hdjh);
        request.setCjrjh(CacheFlightCommonData.endorseChoosedFlightPassengers);
        FlightRefundOrEndorseReasonInfo reason = CacheFlightCommonData.endorseChoosedReason;
        // A reason with no yybh is sent as sfzy "1" with its text, or with "自愿改签" when there is no
        // reason or no text. A reason with a yybh is sent as sfzy "0" with both its number and its
        // text.
        if (reason == null || TextUtils.isEmpty(reason.getYybh())) {
            request.setSfzy("1");
            request.setGqyysm(reason == null || reason.getYysm() == null ? "自愿改签" : reason.getYysm());
        } else {
            request.setSfzy("0");
            request.setGqyybh(reason.getYybh());
            request.setGqyysm(reason.getYysm());
        }
        return request;
    }

    /**
     * Pairs the old leg's hdid, sent as yhdid, with the flight and cabin cached for the new leg.
     * If the old leg, the cache or either cached part is missing, nothing is added, so hdjh can
     * end up shorter than the chosen legs, or empty.
     */
    private static void addSegment(List<FlightChangeTicketSegmentInfo> hdjh, FlightOrderIsEndorseLegChangeFliBean old, FlightTicketOrderCache cache) {
        if (old == null || cache == null || cache.getCachelistinfo() == null || cache.getCachedetailres() == null) {
            return;
        }
        FlightChangeTicketSegmentInfo info = new FlightChangeTicketSegmentInfo();
        info.setYhdid(old.getHdid());
        info.setSid(cache.getCachelistinfo().getSid());
        info.setHbh(cache.getCachelistinfo().getHbh());
        info.setCfrq(cache.getCachelistinfo().getCfrq());
        info.setCwdm(cache.getCachedetailres().getCwdm());
        info.setZcid(cache.getCachedetailres().getZcid());
        hdjh.add(info);
    }

    /**
     * Draws one row per chosen original flight, pairing it by index with the go and then the back
     * cache, and then fills the passenger and reason labels. The list is emptied first, so calling
     * this again does not add rows twice.
     */
    private void refreshViewShow() {
        hb_lineral.removeAllViews();
        List<FlightOrderIsEndorseLegChangeFliBean> olds = CacheFlightCommonData.endorseChoosedFlightHb;
        String[] keys = {CacheFlightCommonData.GO_FLIGHT_DATA, CacheFlightCommonData.BACK_FLIGHT_DATA};
        // Stops at the shorter of the chosen legs and the two keys, so at most two rows are drawn.
        for (int i = 0; olds != null && i < olds.size() && i < keys.length; i++) {
            FlightTicketOrderCache cache = CacheFlightCommonData.travelDataMap.get(keys[i]);
            View item = LayoutInflater.from(this).inflate(R.layout.flightorderendorseconfirm_item, null);
            TextView oldtv = (TextView) item.findViewById(R.id.flightorderendorseconfirm_item_old);
            TextView newtv = (TextView) item.findViewById(R.id.flightorderendorseconfirm_item_new);
            TextView routetv = (TextView) item.findViewById(R.id.flightorderendorseconfirm_item_route);
            FlightOrderIsEndorseLegChangeFliBean old = olds.get(i);
            SetViewUtils.setView(oldtv, "原航班:" + nullToEmpty(old.getHbh()) + "  " + nullToEmpty(old.getCfjc()));
            // Without a cached new flight the row still shows the old flight, and the new-flight
            // and route fields keep whatever the layout holds.
            if (cache != null && cache.getCachelistinfo() != null) {
                FilghtTicketListingInfo info = cache.getCachelistinfo();
                FlightTicketDetailResInfo cabin = cache.getCachedetailres();
                // The cabin name, cwdm and xsj price are appended only when the detail cache
                // exists. Otherwise the row stops after the arrival time.
                SetViewUtils.setView(newtv, "新航班:" + info.getHbh() + "  " + VeDate.getHotelDate(info.getCfrq(), false, true, true) + " " + info.getCfsj() + "-" + info.getDdsj()
                        + (cabin == null ? "" : "  " + FlightUtils.getInstance().getFlightCabName(cabin.getCwxsfl()) + "(" + cabin.getCwdm() + ") ¥" + FlightUtils.formatPrice(cabin.getXsj())));
                String cfjc = CacheFlightCityCompose.getInstance().getAirport(info.getCfjc());
                String ddjc = CacheFlightCityCompose.getInstance().getAirport(info.getDdjc());
                // Falls back to the raw cfjc or ddjc code when CacheFlightCityCompose has no
                // airport name for it.
                SetViewUtils.setView(routetv, (TextUtils.isEmpty(cfjc) ? info.getCfjc() : cfjc) + " → " + (TextUtils.isEmpty(ddjc) ? info.getDdjc() : ddjc));
            }
            hb_lineral.addView(item);
        }
        StringBuilder names = new StringBuilder();
        List<FlightOrderIsEndorseLegPassengerBean> passengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
        // Names are joined with "、". For example, two passengers give "A、B", and with no
        // passengers the label shows nothing after its colon.
        for (int i = 0; passengers != null && i < passengers.size(); i++) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(passengers.get(i).getCjrxm());
        }
        SetViewUtils.setView(passenger_tv, "改签乘机人:" + names);
        // Shows the text set in buildChangeRequest, so a reason with no text appears as "自愿改签".
        SetViewUtils.setView(reason_tv, "改签原因:" + nullToEmpty(changeRequest.getGqyysm()));
    }

    private void doCountCostRequest() {
        // The callback returns a message on failure and null on success.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).countChangeTicketCost(changeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The reply may come back after the screen has started closing, and in that case
                // it is ignored.
                if (isFinishing()) {
                    return null;
                }
                FlightChangeTicketCostResponse response = PraseUtils.parseJson(json, FlightChangeTicketCostResponse.class);
                // A failed or unreadable reply still draws the bar, with "--" as the price, so
                // submitting remains possible. The message returned is the server's rtp, or a
                // default when there is none.
                if (response == null || !response.isSuccess()) {
                    refreshBottom(null);
                    return response == null || TextUtils.isEmpty(response.getRtp()) ? "改签费用获取失败!" : response.getRtp();
                }
                refreshBottom(response);
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure also draws the bar without a cost, with the submit button
                // present.
                refreshBottom(null);
            }
        });
    }

    /** The cost of the change and the submit button; without a cost the price shows "--". */
    private void refreshBottom(FlightChangeTicketCostResponse response) {
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        bottomPriceInfo.setTitle("改签费用:");
        bottomPriceInfo.setPrice(response == null ? "--" : FormatUtils.formatPrice(response.getZje()));
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        buttons.add(new GroupButton.ButtonConfig("提交改签"));
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setPricebootomnotice("实际改签费用以航司审核为准!");
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The bar holds only the "提交改签" button. Its title has to match the one added above
                // for the apply request to run.
                if ("提交改签".equals(config.getTitle())) {
                    doApplyChangeRequest();
                }
            }
        });
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
        // The fee list is set only when a cost came back. With no cost, refreshPriceData is not
        // called.
        if (response != null) {
            ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
            addPriceInfo(priceinfos, "改期费", response.getGqf());
            addPriceInfo(priceinfos, "升舱差价", response.getCj());
            addPriceInfo(priceinfos, "服务费", response.getFwf());
            bottomPriceFragment.refreshPriceData(priceinfos);
        }
    }

    /**
     * Lists a fee only when it is not zero. For example, gqf 50, cj 0 and fwf 20 give two rows,
     * 改期费 and 服务费.
     */
    private static void addPriceInfo(ArrayList<PriceInfo> priceinfos, String name, double price) {
        if (price != 0) {
            PriceInfo info = new PriceInfo();
            info.setName(name);
            info.setTotoalPrice(price);
            priceinfos.add(info);
        }
    }

    /**
     * Submits the request that was priced. The apply counts as successful only if isSuccess holds
     * and gqdh is non-empty; otherwise rtp or the default message is returned.
     */
    private void doApplyChangeRequest() {
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyChangeTicket(changeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (isFinishing()) {
                    return null;
                }
                FlightChangeTicketCostResponse response = PraseUtils.parseJson(json, FlightChangeTicketCostResponse.class);
                if (response == null || !response.isSuccess() || TextUtils.isEmpty(response.getGqdh())) {
                    return response == null || TextUtils.isEmpty(response.getRtp()) ? "改签申请失败!" : response.getRtp();
                }
                Intent intent = new Intent(FlightOrderEndorseConfirmActivity.this, FlightOrderEndorseDetailActivity.class);
                intent.putExtra("cno", response.getGqdh());
                startActivity(intent);
                // The change is done: the change caches and the screens of the change go.
                CacheFlightCommonData.clean_endorseData();
                CacheFlightCommonData.clearn_data();
                finish();
                VeApplication.clean_acitivitys(FlightOrderEndorseConfirmActivity.class);
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /**
     * Keeps the word "null" out of labels built by string concatenation.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
