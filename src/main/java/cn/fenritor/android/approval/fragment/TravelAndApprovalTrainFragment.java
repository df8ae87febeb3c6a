/*
 * Edits one train segment and writes it back into state owned by the host activity. onViewCreated
 * reads the mode and noEdit from the activity intent, and the date range, cities, saved segment
 * and position from the fragment arguments. In edit mode it loads the saved segment before filling
 * the views. The calendar, station picker, seat dialog and train lookup update currentDate,
 * startCity, endCity, index, the budget and the note. Save validates the form, builds a fresh
 * segment with getData, puts it into the host's jtjh, attaches jtjh to the host's xcdx and ends
 * the host with that result.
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
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A form that adds or edits a train segment inside TravelAndApprovalAddTrafficActivity: date,
 * departure and arrival city (picked with the station picker over the application's cities), seat
 * class, budget and note. "查询车次" looks a train up (TravelAndApprovalAddTravelDetailActivity)
 * and takes over its number and fare. On save it writes the segment into the host's jtjh list and
 * returns xcdx with result code 100.
 */
public class TravelAndApprovalTrainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound by x.view().inject in onCreateView; every field stays null until then.
     */
    @ViewInject(R.id.travelandapproval_train_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_train_date_arrow_img)
    ImageView arrow_img;
    @ViewInject(R.id.travelandapproval_train_startcity_tv)
    TextView startcity_tv;
    @ViewInject(R.id.travelandapproval_train_endcity_tv)
    TextView endcity_tv;
    @ViewInject(R.id.travelandapproval_train_type_tv)
    TextView type_tv;
    public @ViewInject(R.id.travelandapproval_train_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_train_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_train_save_btn)
    SubmitButton save_btn;

    /**
     * startDate and endDate bound both the calendar and the train lookup; currentDate is the date
     * the segment will carry.
     */
    String startDate;
    String endDate;
    String currentDate;
    /**
     * Never null after onViewCreated; an absent argument becomes an empty list.
     */
    List<CityContent> citys;
    /**
     * Either elements of citys, the CityContent returned by the station picker, or objects rebuilt
     * from the saved segment.
     */
    CityContent startCity;
    CityContent endCity;
    /**
     * Seat classes; the plan type code of a train segment is always "2".
     */
    String[] items = {"二等座", "一等座", "商务座", "硬座", "硬卧", "软卧"};
    /**
     * Position in items; it starts at 0 (二等座) and is changed by the seat dialog, setData or a
     * looked-up seat.
     */
    int index;
    @ViewInject(R.id.travelandapproval_train_query_tv)
    TextView query_tv;

    /**
     * Index of the edited segment in the host's list; -1 when there is none to replace.
     */
    public int position;

    /**
     * The saved segment from the "jtlist" argument, read only when tag is 1.
     */
    TravelAndApprovalAddApplyTrafficinfos jtlist;
    /**
     * Read only when tag is 1; when true, the form is read-only and both the query and save views
     * are hidden or inactive.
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
        View view = inflater.inflate(R.layout.travelandapproval_train_fragment, container, false);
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
            // Runs before the views are filled, so the saved date, cities and seat override the
            // defaults shown next.
            setData();
        }
        SetViewUtils.setView(date_tv, currentDate);
        SetViewUtils.setView(startcity_tv, startCity == null ? "" : startCity.getCityName());
        SetViewUtils.setView(endcity_tv, endCity == null ? "" : endCity.getCityName());
        SetViewUtils.setView(type_tv, items[index]);
        // With a range under one day there is no other date to pick.
        if (noEdit || startDate == null || endDate == null || VeDate.getDays(endDate, startDate) < 1) {
            arrow_img.setVisibility(View.GONE);
        } else {
            arrow_img.setVisibility(View.VISIBLE);
            date_tv.setOnClickListener(this);
        }
        // Without listeners the city, seat, query and save views do nothing, which keeps a noEdit
        // form read-only.
        if (!noEdit) {
            startcity_tv.setOnClickListener(this);
            endcity_tv.setOnClickListener(this);
            type_tv.setOnClickListener(this);
            query_tv.setOnClickListener(this);
            save_btn.setOnClickListener(this);
        } else {
            // The lookup is hidden in view-only mode because its result would change the budget
            // and note.
            SetViewUtils.setVisible(query_tv, false);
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
        // The seat class is saved at the end of the plan name, e.g. "火车 二等座".
        for (int i = 0; i < items.length; i++) {
            // Each seat name is tested as a suffix; when none matches, including a null name,
            // index keeps its default of 0.
            if (jtlist.getJtcplxmc() != null && jtlist.getJtcplxmc().endsWith(items[i])) {
                index = i;
            }
        }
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
            case R.id.travelandapproval_train_date_tv:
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
            case R.id.travelandapproval_train_startcity_tv:
                showCityDialog("选择出发城市", true);
                break;
            case R.id.travelandapproval_train_endcity_tv:
                showCityDialog("选择到达城市", false);
                break;
            case R.id.travelandapproval_train_type_tv:
                // The dialog opens on the current seat, and a tap both stores the index and
                // updates the label.
                final CustomDialog typeDialog = new CustomDialog(getActivity());
                typeDialog.setTitle("选择坐席");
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
            case R.id.travelandapproval_train_query_tv:
                // The lookup needs both cities, since they are sent as extras; the result returns
                // with request code 102.
                if (startCity == null || endCity == null) {
                    ToastUtils.Toast_default("请选择出发和到达城市");
                } else {
                    // The query passes the current date and the application's range, so the lookup
                    // works within the same dates as the form.
                    Intent query = new Intent(getActivity(), TravelAndApprovalAddTravelDetailActivity.class);
                    query.putExtra("startCity", startCity);
                    query.putExtra("endCity", endCity);
                    query.putExtra("DATE", currentDate);
                    query.putExtra("minDate", startDate);
                    query.putExtra("maxDate", endDate);
                    startActivityForResult(query, 102);
                }
                break;
            case R.id.travelandapproval_train_save_btn:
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
     * Station picker over the application's cities: each city lists itself as the place to board
     * or leave the train; the pick becomes the departure or arrival.
     */
    private void showCityDialog(String title, final boolean isStart) {
        // With no cities the tap is ignored and no picker opens.
        if (citys.isEmpty()) {
            return;
        }
        // LinkedHashMap keeps the cities in their original order; a city with a null name, or a
        // name already seen, is skipped, so the first entry for each name wins.
        Map<String, List<CityContent>> map = new LinkedHashMap<String, List<CityContent>>();
        for (CityContent city : citys) {
            if (city.getCityName() == null || map.containsKey(city.getCityName())) {
                continue;
            }
            List<CityContent> stations = new ArrayList<CityContent>();
            stations.add(city);
            map.put(city.getCityName(), stations);
        }
        CityContent chosen = isStart ? startCity : endCity;
        // The picker is told which entry is current by city code; with no city or no code it
        // receives an empty string.
        String chooseCode = chosen == null || chosen.getCityCode() == null ? "" : chosen.getCityCode();
        CommonlyLogic.ShowCityDialog(getActivity(), title, map, chooseCode, new QueryCityDialogInter() {
            @Override
            public void ChooseCityContent(CityContent cityContent) {
                // The CityContent chosen in the picker is stored as it comes, so its code becomes
                // the segment's city code on save.
                if (isStart) {
                    startCity = cityContent;
                    startcity_tv.setText(cityContent.getCityName());
                } else {
                    endCity = cityContent;
                    endcity_tv.setText(cityContent.getCityName());
                }
            }
        });
    }

    /**
     * Builds a new train plan from the form. Traveller names and ids come from ApprovalCache;
     * "31201160401" is the traffic cost category.
     */
    public TravelAndApprovalAddApplyTrafficinfos getData() {
        // Builds a new object on every call; fields of the saved segment not listed here are not
        // carried over.
        TravelAndApprovalAddApplyTrafficinfos traininfos = new TravelAndApprovalAddApplyTrafficinfos();
        traininfos.setXxfyhj(budget_edit.getTextTrim());
        // Every train segment gets type "2"; the seat is kept only in the name, e.g. "火车 硬卧",
        // which setData later reads back by suffix.
        traininfos.setJtcplx("2");
        traininfos.setJtcplxmc("火车 " + items[index]);
        traininfos.setCfrq(currentDate);
        if (startCity != null) {
            traininfos.setXccfd(startCity.getCityName());
            traininfos.setXccfdszm(startCity.getCityCode());
        }
        if (endCity != null) {
            traininfos.setXcddd(endCity.getCityName());
            traininfos.setXcdddszm(endCity.getCityCode());
        }
        // Traveller data is shared state in the ApprovalCache singleton, not taken from this form.
        traininfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
        traininfos.setCxrid(ApprovalCache.getInstance().cxridStr);
        traininfos.setFylb("31201160401");
        traininfos.setFysm(reason_edit.getTextTrim());
        traininfos.setCzlx("1");
        return traininfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any reply to request 101 that carries CHOOSE_DATE sets the
        // date.
        if (requestCode == 101 && data != null && data.getStringExtra("CHOOSE_DATE") != null) {
            currentDate = data.getStringExtra("CHOOSE_DATE");
            date_tv.setText(currentDate);
        } else if (requestCode == 102 && data != null) {
            // The looked-up train: its fare becomes the budget and its number and seat the note.
            String price = data.getStringExtra("PRICE");
            String train = data.getStringExtra("TRAIN_INFO");
            String seat = data.getStringExtra("SEAT");
            // Each extra is applied only if present, so a reply without PRICE keeps the budget the
            // user typed.
            if (price != null) {
                SetViewUtils.setView(budget_edit, price);
            }
            if (train != null) {
                SetViewUtils.setView(reason_edit, train);
            }
            if (seat != null) {
                // Only a seat that equals one of items moves index; an unknown seat leaves the
                // current choice unchanged.
                for (int i = 0; i < items.length; i++) {
                    if (seat.equals(items[i])) {
                        index = i;
                        type_tv.setText(items[i]);
                    }
                }
            }
        }
    }
}
