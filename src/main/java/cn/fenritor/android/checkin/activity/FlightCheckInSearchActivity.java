/*
 * Runs online check-in as three server calls, each started from a user action and each feeding the
 * next. loadAirways fills the airline map used by the chooser and the airline label. searchTickets
 * validates the form and lists the returned tickets as tappable rows. Tapping a ticket whose
 * getZt() is "0" makes it chosenTicket and loads its seat map. A free seat becomes chosenSeat, and
 * doCheckIn needs both. Every response callback first returns if the activity is finishing, and a
 * successful check-in clears the ticket list and seat map and shows the result text instead.
 */
package cn.fenritor.android.checkin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.entity.FlightCheckInAirwaysInfo;
import cn.fenritor.android.checkin.entity.FlightCheckInSeatInfo;
import cn.fenritor.android.checkin.entity.FlightCheckInTicketInfo;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInSeatListRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightHandleCheckInRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInAirwaysResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSeatListResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetFlightFromAirwaysResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightHandleCheckInResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Online check-in. The passenger (name, document, phone) and the airline find the passenger's
 * tickets (getFlightFromAirways); a ticket that is open for check-in shows the seat map
 * (getCheckInSeatList); a free seat and "办理值机" check in (handleCheckIn). "值机记录" lists the
 * check-ins of the phone number.
 * <p>
 * Extras: "flag" "0" = started from a flight order with "airwaysRequest" (a prepared
 * {@link FlightGetFlightFromAirwaysRequest}) and "contact" (the passenger), which searches at once;
 * "1" (or none) = everything is typed in.
 */
@ContentView(R.layout.flightcheckinsearchactivity_layout)
public class FlightCheckInSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the city picker; onActivityResult matches it to take the returned
     * "cityContent".
     */
    static final int CITY_REQUEST = 11;
    /** Document types of the check-in systems: NI id card, PP passport, ID other. */
    static final String[] ZJLX_CODES = {"NI", "PP", "ID"};
    /**
     * Parallel to ZJLX_CODES by index, with zjlxIndex selecting from both, so the two arrays must
     * keep the same length and order.
     */
    static final String[] ZJLX_NAMES = {"身份证", "护照", "其他证件"};

    @ViewInject(R.id.flightcheckinsearch_topview)
    TopView topview;
    @ViewInject(R.id.flightcheckinsearch_airline_tv)
    TextView airline_tv;
    @ViewInject(R.id.flightcheckinsearch_name_et)
    EditText name_et;
    @ViewInject(R.id.flightcheckinsearch_zjlx_tv)
    TextView zjlx_tv;
    @ViewInject(R.id.flightcheckinsearch_zjhm_et)
    EditText zjhm_et;
    @ViewInject(R.id.flightcheckinsearch_phone_et)
    EditText phone_et;
    @ViewInject(R.id.flightcheckinsearch_city_tv)
    TextView city_tv;
    @ViewInject(R.id.flightcheckinsearch_search_btn)
    Button search_btn;
    @ViewInject(R.id.flightcheckinsearch_ticket_title)
    TextView ticket_title;
    @ViewInject(R.id.flightcheckinsearch_tickets)
    LinearLayout tickets_layout;
    @ViewInject(R.id.flightcheckinsearch_seat_layout)
    LinearLayout seat_layout;
    @ViewInject(R.id.flightcheckinsearch_seat_title)
    TextView seat_title;
    @ViewInject(R.id.flightcheckinsearch_seats)
    LinearLayout seats_layout;
    @ViewInject(R.id.flightcheckinsearch_seat_tv)
    TextView seat_tv;
    @ViewInject(R.id.flightcheckinsearch_checkin_btn)
    Button checkin_btn;
    @ViewInject(R.id.flightcheckinsearch_result_tv)
    TextView result_tv;

    /** Airlines that offer online check-in: code -> name. */
    private final Map<String, FlightCheckInAirwaysInfo> airways = new LinkedHashMap<String, FlightCheckInAirwaysInfo>();
    /**
     * Code of the selected airline, and the key into airways for its display name; it is empty
     * until it is chosen in the dialog or taken from a prepared request, and checkInput rejects
     * the form while it is empty.
     */
    private String hkgs;
    private int zjlxIndex = 0;
    /**
     * City code sent with the search; it stays null unless a prepared request or the city picker
     * sets it, and checkInput does not require it.
     */
    private String cfcs;
    /**
     * Set only by tapping a ticket whose getZt() is "0"; a new search and a successful check-in
     * clear it, and doCheckIn refuses to run while it is null.
     */
    private FlightCheckInTicketInfo chosenTicket;
    /**
     * Cleared whenever a new ticket is tapped or a seat map is rebuilt, so a seat from an earlier
     * flight's map is never sent.
     */
    private String chosenSeat;

    @Override
    public void initWidget() {
        topview.setTitle("在线值机");
        topview.setRighttext("值机记录");
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                openRecords();
            }
        });
        airline_tv.setOnClickListener(this);
        zjlx_tv.setOnClickListener(this);
        city_tv.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        checkin_btn.setOnClickListener(this);
        zjlx_tv.setText(ZJLX_NAMES[zjlxIndex]);
        seat_layout.setVisibility(View.GONE);
        ticket_title.setVisibility(View.GONE);
        result_tv.setVisibility(View.GONE);

        // The automatic search needs both this flag and a prepared request; with flag "0" but no
        // request, the form is only prefilled from other sources.
        boolean fromOrder = "0".equals(getIntent().getStringExtra("flag"));
        FlightGetFlightFromAirwaysRequest prepared = (FlightGetFlightFromAirwaysRequest) getIntent().getSerializableExtra("airwaysRequest");
        Contact contact = (Contact) getIntent().getSerializableExtra("contact");
        // Prefill sources are tried in order: a prepared request fills every field, otherwise a
        // contact fills name and phone, otherwise the logged-in member does.
        if (prepared != null) {
            hkgs = prepared.getHkgs();
            name_et.setText(prepared.getCkmc());
            // There is no break, and an unmatched code leaves zjlxIndex at 0; for example, a
            // prepared zjlx of "PP" gives index 1 and shows 护照, while an unknown code shows 身份证
            // and sends "NI".
            for (int i = 0; i < ZJLX_CODES.length; i++) {
                if (ZJLX_CODES[i].equals(prepared.getZjlx())) {
                    zjlxIndex = i;
                }
            }
            zjlx_tv.setText(ZJLX_NAMES[zjlxIndex]);
            zjhm_et.setText(prepared.getZjhm());
            phone_et.setText(prepared.getLxsj());
            // Passing a null name makes setCity look the name up in the flight-city cache.
            setCity(prepared.getCfcs(), null);
        } else if (contact != null) {
            name_et.setText(contact.getName());
            phone_et.setText(contact.getPhone());
        } else if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse member = CacheLoginMemberInfo.getVipMember();
            if (member != null) {
                name_et.setText(member.getXm());
                phone_et.setText(member.getSjh());
            }
        }
        // Until loadAirways answers, airways is empty, so this shows the raw airline code; the
        // success callback calls showAirline again to show the name.
        showAirline();
        loadAirways(fromOrder && prepared != null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightcheckinsearch_airline_tv:
                chooseAirline();
                break;
            case R.id.flightcheckinsearch_zjlx_tv:
                new AlertDialog.Builder(this).setTitle("证件类型").setItems(ZJLX_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        zjlxIndex = which;
                        zjlx_tv.setText(ZJLX_NAMES[which]);
                    }
                }).show();
                break;
            case R.id.flightcheckinsearch_city_tv:
                Intent intent = new Intent(this, CityListActivity.class);
                intent.putExtra("MODEL", 0);
                intent.putExtra("flag", 0);
                startActivityForResult(intent, CITY_REQUEST);
                break;
            case R.id.flightcheckinsearch_search_btn:
                searchTickets();
                break;
            case R.id.flightcheckinsearch_checkin_btn:
                doCheckIn();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result gives null data; resultCode itself is not checked.
        if (requestCode == CITY_REQUEST && data != null) {
            CityContent city = (CityContent) data.getSerializableExtra("cityContent");
            if (city != null) {
                setCity(city.getCityCode(), city.getCityName());
            }
        }
    }

    /**
     * Stores the code and shows the best label: the given name, else the cached city name, else
     * the code itself; an empty code shows an empty label whatever the name.
     */
    private void setCity(String code, String name) {
        cfcs = code;
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
            try {
                FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(code);
                if (city != null) {
                    name = city.getCityName();
                }
            } catch (RuntimeException e) {
                name = null;
            }
        }
        city_tv.setText(TextUtils.isEmpty(code) ? "" : (TextUtils.isEmpty(name) ? code : name));
    }

    /** Loads the airlines that offer check-in; searches afterwards when asked (started from an order). */
    private void loadAirways(final boolean searchAfter) {
        new ProgressDialog(this, searchAfter).startNetWork(new RequestForJson(apptraveltype).getCheckInAirways(new BaseRequest().toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        if (isFinishing()) {
                            return null;
                        }
                        FlightCheckInAirwaysResponse response = PraseUtils.parseJson(json, FlightCheckInAirwaysResponse.class);
                        if (response != null && response.isSuccess() && response.getHkjh() != null) {
                            // Refilled from scratch and keyed by airline code, so a later entry
                            // with the same code replaces an earlier one; the LinkedHashMap keeps
                            // the server's order for the chooser.
                            airways.clear();
                            for (FlightCheckInAirwaysInfo info : response.getHkjh()) {
                                airways.put(info.getHkgs(), info);
                            }
                            showAirline();
                        }
                        // Outside the success check, so the prefilled search still runs when the
                        // airline list could not be read.
                        if (searchAfter) {
                            searchTickets();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    /**
     * Falls back to the raw code when the airline is not in the loaded map, for example before the
     * list arrives.
     */
    private void showAirline() {
        if (TextUtils.isEmpty(hkgs)) {
            airline_tv.setText("");
            return;
        }
        FlightCheckInAirwaysInfo info = airways.get(hkgs);
        airline_tv.setText(info == null ? hkgs : info.getHkgsmc());
    }

    private void chooseAirline() {
        if (airways.isEmpty()) {
            ToastUtils.Toast_default("暂无支持在线值机的航空公司");
            return;
        }
        // Snapshot of the keys in map order, so the index of the tapped dialog item maps back to
        // the same airline code.
        final List<String> codes = new ArrayList<String>(airways.keySet());
        String[] names = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            names[i] = airways.get(codes.get(i)).getHkgsmc();
        }
        new AlertDialog.Builder(this).setTitle("选择航空公司").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hkgs = codes.get(which);
                showAirline();
            }
        }).show();
    }

    /** The error of the form, or null when it can be sent. */
    String checkInput() {
        if (TextUtils.isEmpty(hkgs)) {
            return "请选择航空公司";
        }
        if (TextUtils.isEmpty(text(name_et))) {
            return "请输入乘机人姓名";
        }
        if (TextUtils.isEmpty(text(zjhm_et))) {
            return "请输入证件号码";
        }
        String phone = text(phone_et);
        if (phone.length() != 11 || !phone.startsWith("1")) {
            return "请输入正确的手机号码";
        }
        return null;
    }

    private void searchTickets() {
        String error = checkInput();
        if (error != null) {
            ToastUtils.Toast_default(error);
            return;
        }
        FlightGetFlightFromAirwaysRequest request = new FlightGetFlightFromAirwaysRequest();
        request.setHkgs(hkgs);
        request.setCkmc(text(name_et));
        request.setZjlx(ZJLX_CODES[zjlxIndex]);
        request.setZjhm(text(zjhm_et));
        request.setLxsj(text(phone_et));
        request.setCfcs(cfcs);
        // Drops the previous selection and hides the seat map and result before the request, so
        // nothing from an earlier search can be checked in while the new one loads.
        chosenTicket = null;
        seat_layout.setVisibility(View.GONE);
        result_tv.setVisibility(View.GONE);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).getFlightFromAirways(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        if (isFinishing()) {
                            return null;
                        }
                        FlightGetFlightFromAirwaysResponse response = PraseUtils.parseJson(json, FlightGetFlightFromAirwaysResponse.class);
                        // Old rows are removed on every answer; a failed answer shows the server's
                        // getRtp() text, or "查询失败" when the JSON could not be parsed.
                        tickets_layout.removeAllViews();
                        ticket_title.setVisibility(View.VISIBLE);
                        if (response == null || !response.isSuccess()) {
                            ticket_title.setText(response == null ? "查询失败" : response.getRtp());
                        } else if (response.getHbjh() == null || response.getHbjh().isEmpty()) {
                            ticket_title.setText("没有找到可值机的航班");
                        } else {
                            ticket_title.setText("请选择要值机的航班");
                            for (FlightCheckInTicketInfo ticket : response.getHbjh()) {
                                addTicketRow(ticket);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    /**
     * Adds one tappable row per ticket, where the state text and the tap behaviour can differ: the
     * text prefers getZtsm(), but the tap looks only at getZt().
     */
    private void addTicketRow(final FlightCheckInTicketInfo ticket) {
        View row = LayoutInflater.from(this).inflate(R.layout.flightcheckinticket_item, tickets_layout, false);
        ((TextView) row.findViewById(R.id.flightcheckinticket_item_flight)).setText(
                nullToEmpty(ticket.getHbh()) + "  " + nullToEmpty(ticket.getCfrq()) + " " + nullToEmpty(ticket.getCfsj()));
        ((TextView) row.findViewById(R.id.flightcheckinticket_item_route)).setText(
                nullToEmpty(ticket.getCfjcmc()) + " → " + nullToEmpty(ticket.getDdjcmc()) + (TextUtils.isEmpty(ticket.getPh()) ? "" : "  票号 " + ticket.getPh()));
        String state = ticket.getZtsm();
        if (TextUtils.isEmpty(state)) {
            // The fallback label is used only when getZtsm() is empty: "0" gives 可值机, "1" gives
            // 已值机 plus the seat, and any other value gives 未开放.
            state = "0".equals(ticket.getZt()) ? "可值机" : "1".equals(ticket.getZt()) ? "已值机 " + nullToEmpty(ticket.getZwh()) : "未开放";
        }
        ((TextView) row.findViewById(R.id.flightcheckinticket_item_state)).setText(state);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" starts a seat selection; the old seat map is hidden until the new one
                // arrives, so stale seats cannot be picked in the meantime.
                if ("0".equals(ticket.getZt())) {
                    chosenTicket = ticket;
                    chosenSeat = null;
                    seat_layout.setVisibility(View.GONE);
                    loadSeats(ticket);
                } else if ("1".equals(ticket.getZt())) {
                    ToastUtils.Toast_default("该航班已值机，可在值机记录中查看");
                } else {
                    ToastUtils.Toast_default("该航班暂未开放值机");
                }
            }
        });
        tickets_layout.addView(row);
    }

    /**
     * Identifies the flight by ticket, flight, date and both airports; a failed or unparseable
     * answer only shows a toast and leaves the seat map hidden.
     */
    private void loadSeats(final FlightCheckInTicketInfo ticket) {
        FlightCheckInSeatListRequest request = new FlightCheckInSeatListRequest();
        request.setPh(ticket.getPh());
        request.setHbh(ticket.getHbh());
        request.setCfrq(ticket.getCfrq());
        request.setCfjc(ticket.getCfjc());
        request.setDdjc(ticket.getDdjc());
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).getCheckInSeatList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        if (isFinishing()) {
                            return null;
                        }
                        FlightCheckInSeatListResponse response = PraseUtils.parseJson(json, FlightCheckInSeatListResponse.class);
                        if (response == null || !response.isSuccess()) {
                            ToastUtils.Toast_default(response == null ? "座位图获取失败" : response.getRtp());
                            return null;
                        }
                        showSeats(ticket, response);
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    /** The seat map: one line per row, free seats can be picked. */
    private void showSeats(FlightCheckInTicketInfo ticket, FlightCheckInSeatListResponse response) {
        chosenSeat = null;
        seat_tv.setText("请选择座位");
        seat_layout.setVisibility(View.VISIBLE);
        seat_title.setText(nullToEmpty(ticket.getHbh()) + (TextUtils.isEmpty(response.getJx()) ? "" : "  机型 " + response.getJx()) + "  选择座位");
        seats_layout.removeAllViews();
        Map<Integer, List<FlightCheckInSeatInfo>> rows = new LinkedHashMap<Integer, List<FlightCheckInSeatInfo>>();
        if (response.getZwjh() != null) {
            for (FlightCheckInSeatInfo seat : response.getZwjh()) {
                List<FlightCheckInSeatInfo> row = rows.get(seat.getPai());
                if (row == null) {
                    row = new ArrayList<FlightCheckInSeatInfo>();
                    rows.put(seat.getPai(), row);
                }
                row.add(seat);
            }
        }
        final List<TextView> cells = new ArrayList<TextView>();
        for (Map.Entry<Integer, List<FlightCheckInSeatInfo>> entry : rows.entrySet()) {
            LinearLayout line = new LinearLayout(this);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (final FlightCheckInSeatInfo seat : entry.getValue()) {
                final TextView cell = new TextView(this);
                // A width of 0 with weight 1 gives every cell in a line an equal share of the
                // width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(4, 4, 4, 4);
                cell.setLayoutParams(lp);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, 12, 0, 12);
                cell.setText(seat.getZwh());
                // Only seats whose getZt() is "0" are enabled and drawn in the free colours; all
                // others are shown but cannot be chosen.
                final boolean free = "0".equals(seat.getZt());
                cell.setEnabled(free);
                cell.setTextColor(free ? 0xFF333333 : 0xFFBBBBBB);
                cell.setBackgroundColor(free ? 0xFFE8F1FC : 0xFFEEEEEE);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!free) {
                            return;
                        }
                        // cells is shared by every listener of this map, so enabled cells are
                        // reset to the free colour before the tapped one is highlighted, leaving
                        // exactly one highlighted; disabled cells keep their own colour.
                        for (TextView other : cells) {
                            if (other.isEnabled()) {
                                other.setBackgroundColor(0xFFE8F1FC);
                            }
                        }
                        cell.setBackgroundColor(0xFF7FB2F0);
                        chosenSeat = seat.getZwh();
                        seat_tv.setText("已选座位 " + chosenSeat);
                    }
                });
                cells.add(cell);
                line.addView(cell);
            }
            seats_layout.addView(line);
        }
    }

    /**
     * Name, document and phone are read from the fields at the moment of check-in, not from the
     * values used for the search, so any edits made after the search are what gets sent.
     */
    private void doCheckIn() {
        if (chosenTicket == null) {
            ToastUtils.Toast_default("请选择要值机的航班");
            return;
        }
        if (TextUtils.isEmpty(chosenSeat)) {
            ToastUtils.Toast_default("请选择座位");
            return;
        }
        // Captured in a final local so the success text still has the flight after chosenTicket is
        // cleared.
        final FlightCheckInTicketInfo ticket = chosenTicket;
        FlightHandleCheckInRequest request = new FlightHandleCheckInRequest();
        request.setPh(ticket.getPh());
        request.setHbh(ticket.getHbh());
        request.setCfrq(ticket.getCfrq());
        request.setCfjc(ticket.getCfjc());
        request.setDdjc(ticket.getDdjc());
        request.setCkmc(text(name_et));
        request.setZjlx(ZJLX_CODES[zjlxIndex]);
        request.setZjhm(text(zjhm_et));
        request.setLxsj(text(phone_et));
        request.setZwh(chosenSeat);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).handleCheckIn(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        if (isFinishing()) {
                            return null;
                        }
                        FlightHandleCheckInResponse response = PraseUtils.parseJson(json, FlightHandleCheckInResponse.class);
                        if (response == null || !response.isSuccess()) {
                            ToastUtils.Toast_default(response == null ? "值机失败" : response.getRtp());
                            return null;
                        }
                        // Success clears the ticket list, the seat map and the selection so the
                        // same ticket cannot be submitted twice; the shown seat comes from the
                        // response's getZwh(), not from chosenSeat.
                        seat_layout.setVisibility(View.GONE);
                        tickets_layout.removeAllViews();
                        ticket_title.setVisibility(View.GONE);
                        chosenTicket = null;
                        StringBuilder text = new StringBuilder("值机成功\n");
                        text.append(nullToEmpty(ticket.getHbh())).append("  ").append(nullToEmpty(ticket.getCfrq())).append(" ").append(nullToEmpty(ticket.getCfsj()));
                        text.append("\n座位 ").append(nullToEmpty(response.getZwh()));
                        // The gate and time are appended only when the server returns them, so the
                        // result may be just the flight and seat.
                        if (!TextUtils.isEmpty(response.getDjk())) {
                            text.append("  登机口 ").append(response.getDjk());
                        }
                        if (!TextUtils.isEmpty(response.getDjsj())) {
                            text.append("  登机时间 ").append(response.getDjsj());
                        }
                        result_tv.setText(text.toString());
                        result_tv.setVisibility(View.VISIBLE);
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    /**
     * Requires only 11 characters here, without the leading-1 rule; the number is passed as
     * "phonenumber", which the list adapter later sends when cancelling.
     */
    private void openRecords() {
        String phone = text(phone_et);
        if (phone.length() != 11) {
            ToastUtils.Toast_default("请输入值机时填写的手机号码");
            return;
        }
        Intent intent = new Intent(this, FlightCheckInListActivity.class);
        intent.putExtra("phonenumber", phone);
        startActivity(intent);
    }

    /**
     * Trims the text, and returns "" for null text, so callers can test the length without a null
     * check.
     */
    private static String text(TextView tv) {
        return tv.getText() == null ? "" : tv.getText().toString().trim();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
