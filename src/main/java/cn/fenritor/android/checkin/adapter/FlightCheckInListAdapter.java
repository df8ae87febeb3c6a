/*
 * Binds check-in records to list rows and runs their cancellation. updateData replaces the whole
 * list from a response. getView fills every field of a reused row, showing the cancel button only
 * for records whose getZt() is "1". Cancelling asks for confirmation, sends the record's getZjdh()
 * with the activity's "phonenumber" extra, and reports the result only through the listener; the
 * adapter leaves its own data unchanged.
 */
package cn.fenritor.android.checkin.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.checkin.activity.FlightCheckInListActivity;
import cn.fenritor.android.checkin.entity.FlightCheckInOrderInfo;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.request.b2grequest.FlightCancelCheckInRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCancelCheckInResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in records: passenger, flight, route, seat and state. A checked-in record (zt 1)
 * offers "取消值机", which asks first and then sends cancelCheckIn; the answer goes to the list's
 * {@link FlightCheckInListInterface}.
 */
public class FlightCheckInListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, show dialogs, build the request with its apptraveltype, and read the
     * "phonenumber" extra.
     */
    private final FlightCheckInListActivity activity;
    /**
     * Receives the cancel result; it is where the list is expected to refresh after a successful
     * cancellation.
     */
    private final FlightCheckInListInterface listener;
    /**
     * Owned by the adapter and replaced only through updateData.
     */
    private final List<FlightCheckInOrderInfo> data = new ArrayList<FlightCheckInOrderInfo>();

    public FlightCheckInListAdapter(FlightCheckInListActivity activity, FlightCheckInListInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FlightCheckInOrderInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shows the records of the response (the list already holds every loaded page). */
    public void updateData(FlightCheckInSearchOrderResponse response) {
        data.clear();
        if (response != null && response.getDdjh() != null) {
            data.addAll(response.getDdjh());
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, activity, R.layout.flightcheckinlist_item);
        TextView flight = holder.getView(R.id.flightcheckinlist_item_flight);
        TextView state = holder.getView(R.id.flightcheckinlist_item_state);
        TextView route = holder.getView(R.id.flightcheckinlist_item_route);
        TextView passenger = holder.getView(R.id.flightcheckinlist_item_passenger);
        TextView cancel = holder.getView(R.id.flightcheckinlist_item_cancel);
        final FlightCheckInOrderInfo info = data.get(position);
        flight.setText(nullToEmpty(info.getHbh()) + "  " + nullToEmpty(info.getCfrq()) + " " + nullToEmpty(info.getCfsj()));
        // getZtsm() wins when present; otherwise "1" shows 已值机 and every other value shows 已取消.
        state.setText(TextUtils.isEmpty(info.getZtsm()) ? ("1".equals(info.getZt()) ? "已值机" : "已取消") : info.getZtsm());
        route.setText(nullToEmpty(info.getCfjcmc()) + " → " + nullToEmpty(info.getDdjcmc()));
        StringBuilder who = new StringBuilder(nullToEmpty(info.getCkmc()));
        if (!TextUtils.isEmpty(info.getZwh())) {
            who.append("  座位 ").append(info.getZwh());
        }
        if (!TextUtils.isEmpty(info.getDjk())) {
            who.append("  登机口 ").append(info.getDjk());
        }
        passenger.setText(who.toString());
        // Visibility and the click listener are set on every call because rows are reused;
        // otherwise a recycled row could show a cancel button, or cancel the wrong record.
        boolean canCancel = "1".equals(info.getZt());
        cancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel(info);
            }
        });
        return holder.convertView;
    }

    /**
     * The negative button has no listener, so it only closes the dialog; only the positive button
     * sends the request.
     */
    private void confirmCancel(final FlightCheckInOrderInfo info) {
        new AlertDialog.Builder(activity)
                .setMessage("确定取消 " + nullToEmpty(info.getCkmc()) + " 的 " + nullToEmpty(info.getHbh()) + " 值机吗？")
                .setNegativeButton("再想想", null)
                .setPositiveButton("取消值机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doCancel(info);
                    }
                }).show();
    }

    private void doCancel(final FlightCheckInOrderInfo info) {
        FlightCancelCheckInRequest request = new FlightCancelCheckInRequest();
        request.setZjdh(info.getZjdh());
        // The same number that FlightCheckInSearchActivity.openRecords put in the intent is sent
        // back with the cancel request.
        request.setLxsj(activity.getIntent().getStringExtra("phonenumber"));
        new ProgressDialog(activity, true).startNetWork(new RequestForJson(activity.apptraveltype).cancelCheckIn(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        if (activity.isFinishing()) {
                            return null;
                        }
                        FlightCancelCheckInResponse response = PraseUtils.parseJson(json, FlightCancelCheckInResponse.class);
                        if (response != null && response.isSuccess()) {
                            // Success only notifies the listener; updating or reloading the rows
                            // is left to it.
                            listener.doCancleCheckInResponseSuccess();
                        } else {
                            // getGw() is taken from the response and falls back to the record's
                            // own value when it is empty; the message is getRtp(), or "取消值机失败"
                            // when the JSON could not be parsed.
                            String cup = response == null ? null : response.getGw();
                            if (TextUtils.isEmpty(cup)) {
                                cup = info.getGw();
                            }
                            listener.doCancleCheckInResponseFail(cup, response == null ? "取消值机失败" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
