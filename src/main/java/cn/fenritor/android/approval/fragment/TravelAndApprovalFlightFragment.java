/*
 * Edits one flight segment and writes it back into state owned by the host activity. onViewCreated
 * reads the mode and noEdit from the activity intent, and the date range, cities, saved segment
 * and position from the fragment arguments. In edit mode it loads the saved segment before filling
 * the views. The date, city and type pickers update the fields currentDate, startCity, endCity and
 * index. The save button validates the form, builds a fresh segment with getData, puts it into the
 * host's jtjh, attaches jtjh to the host's xcdx and ends the host with that result.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A form that adds or edits a flight segment inside TravelAndApprovalAddTrafficActivity: date,
 * departure and arrival city (from the application's cities), domestic or international, budget
 * and note. On save it writes the segment into the host's jtjh list and returns xcdx with result
 * code 100.
 */
public class TravelAndApprovalFlightFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound by x.view().inject in onCreateView; every field stays null until then.
     */
    @ViewInject(R.id.travelandapproval_flight_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_flight_date_arrow_img)
    ImageView arrow_img;
    @ViewInject(R.id.travelandapproval_flight_startcity_tv)
    TextView startcity_tv;
    @ViewInject(R.id.travelandapproval_flight_endcity_tv)
    TextView endcity_tv;
    @ViewInject(R.id.travelandapproval_flight_type_tv)
    TextView type_tv;
    public @ViewInject(R.id.travelandapproval_flight_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_flight_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_flight_save_btn)
    SubmitButton save_btn;

    /**
     * startDate and endDate bound the calendar; currentDate is the date the segment will carry.
     */
    String startDate;
    String endDate;
    String currentDate;
    /**
     * Never null after onViewCreated; an absent argument becomes an empty list.
     */
    List<CityContent> citys;
    /**
     * Either elements of citys or, in edit mode, new objects rebuilt from the saved segment's
     * names and codes.
     */
    CityContent startCity;
    CityContent endCity;
    /**
     * Flight kinds and their plan type codes, matched by index: "1" domestic, "4" international.
     */
    String[] items = {"国内机票", "国际机票"};
    String[] codes = {"1", "4"};
    /**
     * Position in items and codes; it starts at 0, which is domestic.
     */
    int index;

    /**
     * Index of the edited segment in the host's list; -1 when there is none to replace.
     */
    public int position;

    /**
     * The saved segment from the "jtlist" argument, read only when tag is 1.
     */
    TravelAndApprovalAddApplyTrafficinfos jtlist;
    /**
     * Read only when tag is 1; when true, the form is shown read-only with no save button.
     */
    boolean noEdit;
    /**
     * From the activity intent's "TAG": 1 means editing a saved segment, and any other value means
     * adding a new one.
     */
    int tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_flight_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode comes from the activity intent, but the date range and cities come from this
        // fragment's own arguments.
        tag = getActivity().getIntent().getIntExtra("TAG", 0);
        startDate = getArguments().getString("SDATE");
        endDate = getArguments().getString("EDATE");
        // The cast is unchecked; null is replaced so that the default pick and showCityDialog can
        // use the list without checks.
        citys = (List<CityContent>) getArguments().getSerializable("CITYS");
        if (citys == null) {
            citys = new ArrayList<CityContent>();
        }
        // The departure defaults to the first city (the application's departure) and the arrival
        // to the second (its first destination).
        if (!citys.isEmpty()) {
            startCity = citys.get(0);
            endCity = citys.size() > 1 ? citys.get(1) : citys.get(0);
        }
        // Default date; setData may replace it with the saved segment's date.
        currentDate = startDate;
        if (1 == tag) {
            jtlist = (TravelAndApprovalAddApplyTrafficinfos) getArguments().getSerializable("jtlist");
            noEdit = getActivity().getIntent().getBooleanExtra("noEdit", false);
            // Defaults to -1 when the argument is missing, and save then replaces nothing.
            position = getArguments().getInt("position", -1);
            // Runs before the views are filled, so the saved date, cities and type override the
            // defaults shown next.
            setData();
        }
        SetViewUtils.setView(date_tv, currentDate);
        SetViewUtils.setView(startcity_tv, startCity == null ? "" : startCity.getCityName());
        SetViewUtils.setView(endcity_tv, endCity == null ? "" : endCity.getCityName());
        // index is always 0 or 1 here, so items[index] stays in bounds.
        SetViewUtils.setView(type_tv, items[index]);
        // With a range under one day there is no other date to pick.
        if (noEdit || startDate == null || endDate == null || VeDate.getDays(endDate, startDate) < 1) {
            arrow_img.setVisibility(View.GONE);
        } else {
            arrow_img.setVisibility(View.VISIBLE);
            date_tv.setOnClickListener(this);
        }
        // Without listeners the city, type and save views do nothing, which keeps a noEdit form
        // read-only.
        if (!noEdit) {
            startcity_tv.setOnClickListener(this);
            endcity_tv.setOnClickListener(this);
            type_tv.setOnClickListener(this);
            save_btn.setOnClickListener(this);
        }
    }

    private void setData() {
        // With tag 1 but no saved segment, the defaults stay in place.
        if (jtlist == null) {
            return;
        }
        if (jtlist.getCfrq() != null) {
            currentDate = jtlist.getCfrq();
        }
        // City codes are copied as they are and may be null if the saved segment lacks them.
        if (jtlist.getXccfd() != null) {
            startCity = new CityContent();
            startCity.setCityName(jtlist.getXccfd());
            startCity.setCityCode(jtlist.getXccfdszm());
        }
        if (jtlist.getXcddd() != null) {
            endCity = new CityContent();
            endCity.setCityName(jtlist.getXcddd());
            endCity.setCityCode(jtlist.getXcdddszm());
        }
        // Only "4" selects international; any other value, null included, falls back to domestic.
        index = "4".equals(jtlist.getJtcplx()) ? 1 : 0;
        SetViewUtils.setView(budget_edit, jtlist.getXxfyhj());
        SetViewUtils.setView(reason_edit, jtlist.getFysm());
        // View-only: the budget and note are disabled and their hints cleared, so empty fields
        // show nothing.
        if (noEdit) {
            SetViewUtils.setVisible(save_btn, false);
            budget_edit.setHint("");
            reason_edit.setHint("");
            budget_edit.setEnabled(false);
            reason_edit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_flight_date_tv:
                // The calendar is limited to the application's date range and opens on the current
                // date; its pick returns through onActivityResult with request code 101.
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择行程日期");
                intent.putExtra("minDate", startDate);
                intent.putExtra("maxDate", endDate);
                intent.putExtra("DATE", currentDate);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_flight_startcity_tv:
                showCityDialog("选择出发城市", true);
                break;
            case R.id.travelandapproval_flight_endcity_tv:
                showCityDialog("选择到达城市", false);
                break;
            case R.id.travelandapproval_flight_type_tv:
                // The dialog opens on the current index, and a tap both stores the index and
                // updates the label.
                final CustomDialog typeDialog = new CustomDialog(getActivity());
                typeDialog.setTitle("选择机票类型");
                typeDialog.setType(1);
                typeDialog.setCanceledOnTouchOutside(true);
                typeDialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        index = position;
                        type_tv.setText(items[position]);
                        typeDialog.dismiss();
                    }
                });
                typeDialog.showDialogBottom();
                break;
            case R.id.travelandapproval_flight_save_btn:
                // Validation order: an empty trimmed budget is reported before missing cities.
                if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
                    ToastUtils.Toast_default("请填写费用预算");
                } else if (startCity == null || endCity == null) {
                    ToastUtils.Toast_default("请选择出发和到达城市");
                } else {
                    // The host must be TravelAndApprovalAddTrafficActivity; jtjh is its own list
                    // and is changed in place.
                    TravelAndApprovalAddTrafficActivity host = (TravelAndApprovalAddTrafficActivity) getActivity();
                    List<TravelAndApprovalAddApplyTrafficinfos> jtjh = host.jtjh;
                    // Edit mode replaces the element at position, so with position -1 the list is
                    // left as it is while the result is still returned; add mode appends.
                    if (1 == tag) {
                        if (-1 != position) {
                            jtjh.set(position, getData());
                        }
                    } else {
                        jtjh.add(getData());
                    }
                    TravelAndApprovalAddApplyTravelinfos xcdx = host.xcdx;
                    // xcdx is the host's object and must not be null; its fydx is created on
                    // demand so that jtjh always has a holder.
                    if (xcdx.getFydx() != null) {
                        xcdx.getFydx().setJtxcjh(jtjh);
                    } else {
                        TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
                        fydx.setJtxcjh(jtjh);
                        xcdx.setFydx(fydx);
                    }
                    // The host returns xcdx, carrying the updated list, with result code 100, then
                    // finishes.
                    Intent result = new Intent();
                    result.putExtra("xcdx", xcdx);
                    host.setResult(100, result);
                    host.finish();
                }
                break;
        }
    }

    /**
     * Single choice among the application's cities; the pick becomes the departure or arrival.
     */
    private void showCityDialog(String title, final boolean isStart) {
        // With no cities the tap is ignored and no dialog opens.
        if (citys.isEmpty()) {
            return;
        }
        final String[] names = new String[citys.size()];
        // Preselects the entry whose name equals the current city's name; if several match, the
        // last one wins, and if none match, the first.
        int current = 0;
        CityContent chosen = isStart ? startCity : endCity;
        for (int i = 0; i < citys.size(); i++) {
            names[i] = citys.get(i).getCityName();
            if (chosen != null && names[i] != null && names[i].equals(chosen.getCityName())) {
                current = i;
            }
        }
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle(title);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSingleItems(names, current, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isStart) {
                    // The picked element comes from citys, so its city code is taken over along
                    // with its name.
                    startCity = citys.get(position);
                    startcity_tv.setText(names[position]);
                } else {
                    endCity = citys.get(position);
                    endcity_tv.setText(names[position]);
                }
                dialog.dismiss();
            }
        });
        dialog.showDialogBottom();
    }

    /**
     * Builds a new flight plan from the form. Traveller names and ids come from ApprovalCache;
     * "31201160401" is the traffic cost category.
     */
    public TravelAndApprovalAddApplyTrafficinfos getData() {
        // Builds a new object on every call; fields of the saved segment not listed here are not
        // carried over.
        TravelAndApprovalAddApplyTrafficinfos flightinfos = new TravelAndApprovalAddApplyTrafficinfos();
        flightinfos.setXxfyhj(budget_edit.getTextTrim());
        // codes and items share index, so the type code and its name always agree.
        flightinfos.setJtcplx(codes[index]);
        flightinfos.setJtcplxmc(items[index]);
        flightinfos.setCfrq(currentDate);
        if (startCity != null) {
            flightinfos.setXccfd(startCity.getCityName());
            flightinfos.setXccfdszm(startCity.getCityCode());
        }
        if (endCity != null) {
            flightinfos.setXcddd(endCity.getCityName());
            flightinfos.setXcdddszm(endCity.getCityCode());
        }
        // Traveller data is shared state in the ApprovalCache singleton, not taken from this form.
        flightinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
        flightinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
        flightinfos.setFylb("31201160401");
        flightinfos.setFysm(reason_edit.getTextTrim());
        flightinfos.setCzlx("1");
        return flightinfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any reply to request 101 that carries CHOOSE_DATE sets the
        // date.
        if (requestCode == 101 && data != null && data.getStringExtra("CHOOSE_DATE") != null) {
            currentDate = data.getStringExtra("CHOOSE_DATE");
            date_tv.setText(currentDate);
        }
    }
}
