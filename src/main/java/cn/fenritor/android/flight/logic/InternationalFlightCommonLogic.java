package cn.fenritor.android.flight.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

/**
 * International flight rules shared by the search, cabin and passenger screens: the booking
 * rules, the passenger counts searched for and the notices about them.
 */
public class InternationalFlightCommonLogic {
    /**
     * Created on the first getInstance call; every later caller shares this one object.
     */
    private static InternationalFlightCommonLogic instance;

    public static InternationalFlightCommonLogic getInstance() {
        if (instance == null) {
            instance = new InternationalFlightCommonLogic();
        }
        return instance;
    }

    /**
     * The passengers of the current international search: [adults, children, infants]; all 0
     * when there is no search.
     */
    public int[] getInternationalChooseCount() {
        // Always three entries, in the order [crsl, etsl, yesl], e.g. crsl "2", etsl "", yesl "1"
        // gives [2, 0, 1].
        int[] count = new int[3];
        // Read at call time, so the counts follow whatever search is cached when this runs.
        FlightB2GSearchRequest request = CacheFlightCommonData.goSearchRequest;
        if (request != null) {
            count[0] = parse(request.getCrsl());
            count[1] = parse(request.getEtsl());
            count[2] = parse(request.getYesl());
        }
        return count;
    }

    /**
     * Null, empty, non-numeric or out-of-int-range text counts as 0; spaces are trimmed, so " 2 "
     * gives 2, while "-1" passes through as -1.
     */
    private static int parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Loads the international booking rules into CacheFlightCommonData; a failed answer keeps the
     * rules already there.
     */
    public void getInternationalFlightBookControlResponse(Activity activity) {
        // Without an activity nothing is sent and the cached rules stay as they are.
        if (activity == null) {
            return;
        }
        new ProgressDialog(activity, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getInternationalFlightBookContral(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                FlightInternationalBookControlResponse response = PraseUtils.parseJson(json, FlightInternationalBookControlResponse.class);
                // An answer that does not parse or is not a success also leaves the cached rules
                // unchanged.
                if (response != null && response.isSuccess()) {
                    CacheFlightCommonData.setInternationalControlResponse(response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * The notice shown above international fares when they are per person; "" when the fares are
     * per booking.
     */
    public String getInternationalJgNoticeString(Context context) {
        FlightInternationalBookControlResponse response = CacheFlightCommonData.getInternationalControlResponse();
        // A missing response and an empty jgts both give "", so callers need only test for empty.
        if (response == null || TextUtils.isEmpty(response.getJgts())) {
            return "";
        }
        return response.getJgts();
    }

    /**
     * The passengers of an international booking must be those searched for; tells the numbers.
     */
    public void showInternationalChoosePassengerNoticeDialog(Context context) {
        int[] count = getInternationalChooseCount();
        // With no cached search this shows 0 for all three counts.
        showNotice(context, "国际机票的乘机人须与查询时的人数一致:成人" + count[0] + "人、儿童" + count[1] + "人、婴儿" + count[2] + "人,如需更改请重新查询");
    }

    /** The cabin has fewer seats than the passengers searched for. */
    public void showInternationalChoosePassengerNoticeDialog(Context context, int maxcount) {
        showNotice(context, "该舱位最多可预订" + maxcount + "人,少于您查询的乘机人数,请选择其他舱位或重新查询");
    }

    private void showNotice(Context context, String message) {
        // Final so the button's listener can dismiss this same dialog.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setRightButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }
}
