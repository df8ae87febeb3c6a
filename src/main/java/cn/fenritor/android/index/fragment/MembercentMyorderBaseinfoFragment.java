/*
 * Edits the main fields of a flight (0100) or tour (0700) subscription and keeps them in public
 * fields for its host activity. onViewCreated first sets defaults: dates from today onward, and a
 * departure city from the saved flight search. When editing, it then overwrites them from the
 * activity's subscription, and only after that does refreshShow draw every text from the fields.
 * Each click opens a city picker, a date dialog or a choice dialog. Their results change the
 * fields and redraw through refreshShow. The multi-choice branch of showDialog also writes the
 * delivery channels into the activity's request and shows or fills the phone and e-mail rows of
 * its other fragment.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentAllThemeActivity;
import cn.fenritor.android.index.activity.MemberCentMyOrderActivity;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * What a subscription watches (MemberCentMyOrderActivity, argument "type"): for flights (0100)
 * the route, the departure dates and a price or a discount to fall under; for tours (0700) the
 * themes and the destinations. Editing (isedit 1) starts from the subscription being edited.
 * showDialog is the choice dialog of both fragments of the screen.
 */
public class MembercentMyorderBaseinfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These are the request codes for the pickers. CHOOSE_THEME is started on the activity, so its
     * result goes to the activity, and onActivityResult here has no branch for it.
     */
    private static final int CHOOSE_DEPARTURE = 31;
    private static final int CHOOSE_ARRIVE = 32;
    private static final int CHOOSE_DESTINATION = 33;
    private static final int CHOOSE_THEME = 34;

    /** The alert kinds: under a price ("0") or under a discount ("1"). */
    static final String[] TYPE_NAMES = {"按价格", "按折扣"};
    /**
     * Codes pair with TYPE_NAMES by index, so both arrays must keep the same length and order.
     */
    static final String[] TYPE_CODES = {"0", "1"};
    /**
     * The name at index i belongs to the code at index i; indexOf turns a code into the index used
     * to pick its name.
     */
    static final String[] DISCOUNT_NAMES = {"9折", "8折", "7折", "6折", "5折", "4折", "3折"};
    static final String[] DISCOUNT_CODES = {"9", "8", "7", "6", "5", "4", "3"};

    @ViewInject(R.id.membercent_myorder_baseinfo_flight_layout)
    LinearLayout flight_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_travel_layout)
    LinearLayout travel_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_departure_city_tv)
    TextView departure_city_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_arrive_city_tv)
    TextView arrive_city_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_departure_date_tv)
    TextView departure_date_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_arrive_date_tv)
    TextView arrive_date_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_type_tv)
    TextView type_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_price_layout)
    LinearLayout price_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_price_edit)
    public EditText price_content_edit;
    @ViewInject(R.id.membercent_myorder_baseinfo_discount_layout)
    LinearLayout discount_layout;
    @ViewInject(R.id.membercent_myorder_baseinfo_discount_tv)
    TextView discount_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_theme_tv)
    public TextView traveltheme_tv;
    @ViewInject(R.id.membercent_myorder_baseinfo_destination_tv)
    TextView destination_tv;

    /** 出发城市 / 到达城市 of a flight subscription (empty until chosen). */
    public CityContent departrueCity = new CityContent();
    public CityContent arriveCity = new CityContent();
    /** The first and last departure date watched (yyyy-MM-dd). */
    public String departure_date;
    public String arrive_date;
    /** "0" price, "1" discount. */
    public String selectType = "0";
    /**
     * A code from DISCOUNT_CODES, or null until one is chosen; null or an unknown code shows
     * "请选择".
     */
    public String selectDiscount;
    /** The destinations of a tour subscription. */
    public List<CityContent> currentCity = new ArrayList<CityContent>();

    /**
     * For a type other than 0100 or 0700, both the flight and the tour layouts stay hidden.
     */
    String type;
    /**
     * getInt returns 0 when "isedit" is absent, so a missing flag means a new subscription.
     */
    int isedit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercent_myorder_baseinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            isedit = getArguments().getInt("isedit");
        }
        SetViewUtils.setVisible(flight_layout, "0100".equals(type));
        SetViewUtils.setVisible(travel_layout, "0700".equals(type));
        // The default window runs from today to VeDate.getNextDay(today, "30"), and editing may
        // replace it.
        String today = VeDate.getStringDateShort();
        departure_date = today;
        arrive_date = VeDate.getNextDay(today, "30");
        // The departure city is prefilled from the shared-preference keys flight_fromCode and
        // flight_fromCity, but only when the saved code is not blank.
        String fromCode = SharedPreferencesUtils.get("flight_fromCode");
        if (StringUtils.isNotBlank(fromCode)) {
            departrueCity.setCityCode(fromCode);
            departrueCity.setCityName(SharedPreferencesUtils.get("flight_fromCity"));
        }
        // The theme cache is cleared before fillFrom, so a new tour subscription starts with no
        // themes and an edit can then set its own.
        if ("0700".equals(type)) {
            TravelCache.getInstance().ztbh = null;
        }
        // Edit data is read only when the host is MemberCentMyOrderActivity, which also makes the
        // cast inside fillFrom hold.
        MembercentMyorderListInfos infos = getActivity() instanceof MemberCentMyOrderActivity ? ((MemberCentMyOrderActivity) getActivity()).membercentMyorderListInfos : null;
        if (1 == isedit && infos != null) {
            // This call runs after the defaults, so values of the edited subscription win; blank
            // dates from it keep the defaults.
            fillFrom(infos);
        }
        // The texts are drawn once, after the defaults and any edit data have been applied.
        refreshShow();
        departure_city_tv.setOnClickListener(this);
        arrive_city_tv.setOnClickListener(this);
        departure_date_tv.setOnClickListener(this);
        arrive_date_tv.setOnClickListener(this);
        type_tv.setOnClickListener(this);
        discount_tv.setOnClickListener(this);
        traveltheme_tv.setOnClickListener(this);
        destination_tv.setOnClickListener(this);
    }

    /** Starts from the subscription being edited. */
    private void fillFrom(MembercentMyorderListInfos infos) {
        ((MemberCentMyOrderActivity) getActivity()).addmyorderRequest.setTsfs(infos.getTsfs());
        // City codes and names are copied as they are, even when blank; refreshShow shows "请选择"
        // for an empty name.
        if ("0100".equals(type)) {
            departrueCity.setCityCode(infos.getCfcs());
            departrueCity.setCityName(infos.getCfcsmc());
            arriveCity.setCityCode(infos.getDdcs());
            arriveCity.setCityName(infos.getDdcsmc());
            if (StringUtils.isNotBlank(infos.getQfrs())) {
                departure_date = infos.getQfrs();
            }
            if (StringUtils.isNotBlank(infos.getQfrz())) {
                arrive_date = infos.getQfrz();
            }
            // Any lx other than "1", including null, means an alert under a price.
            selectType = "1".equals(infos.getLx()) ? "1" : "0";
            selectDiscount = infos.getZk();
            SetViewUtils.setView(price_content_edit, infos.getJg());
        } else if ("0700".equals(type)) {
            // The theme codes go to the shared TravelCache, and the stored theme name is shown
            // directly rather than as a count.
            TravelCache.getInstance().ztbh = infos.getXlzt();
            SetViewUtils.setView(traveltheme_tv, infos.getXlztmc());
            currentCity.clear();
            // The code and name lists are paired by position. For example, ddcs "A,B" with ddcsmc
            // "甲" gives A named 甲 and B named B, since a missing name falls back to the code. A
            // null field becomes "" and splits into one blank entry, which is skipped.
            String[] codes = StringUtils.defaultString(infos.getDdcs()).split(",");
            String[] names = StringUtils.defaultString(infos.getDdcsmc()).split(",");
            for (int i = 0; i < codes.length; i++) {
                if (StringUtils.isNotBlank(codes[i])) {
                    CityContent city = new CityContent();
                    city.setCityCode(codes[i].trim());
                    city.setCityName(i < names.length ? names[i].trim() : codes[i].trim());
                    currentCity.add(city);
                }
            }
        }
    }

    private void refreshShow() {
        // A null or empty city name shows as "请选择".
        SetViewUtils.setView(departure_city_tv, StringUtils.defaultIfEmpty(departrueCity.getCityName(), "请选择"));
        SetViewUtils.setView(arrive_city_tv, StringUtils.defaultIfEmpty(arriveCity.getCityName(), "请选择"));
        SetViewUtils.setView(departure_date_tv, departure_date);
        SetViewUtils.setView(arrive_date_tv, arrive_date);
        // Anything but "1", including null, counts as by price; only one of the price and discount
        // rows is visible.
        boolean byPrice = !"1".equals(selectType);
        SetViewUtils.setView(type_tv, byPrice ? TYPE_NAMES[0] : TYPE_NAMES[1]);
        SetViewUtils.setVisible(price_layout, byPrice);
        SetViewUtils.setVisible(discount_layout, !byPrice);
        // indexOf returns -1 when the code is null or not in the list, and the text then shows
        // "请选择".
        int discount = indexOf(DISCOUNT_CODES, selectDiscount);
        SetViewUtils.setView(discount_tv, discount >= 0 ? DISCOUNT_NAMES[discount] : "请选择");
        // Destinations are joined with "、", and an empty list shows "请选择".
        StringBuilder names = new StringBuilder();
        for (CityContent city : currentCity) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(city.getCityName());
        }
        SetViewUtils.setView(destination_tv, names.length() > 0 ? names.toString() : "请选择");
    }

    /**
     * This is a linear search. Calling equals on the array element means a null code simply
     * matches nothing and gives -1.
     */
    private static int indexOf(String[] codes, String code) {
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * After the theme picker (result 142): the themes it cached in TravelCache.
     */
    public void refreshTravelThemeText() {
        // ztbh holds theme codes separated by commas and is shown only as a count. For example,
        // "a,b,c" gives "已选3个主题". A blank value clears the text.
        String ztbh = TravelCache.getInstance().ztbh;
        if (StringUtils.isBlank(ztbh)) {
            SetViewUtils.setView(traveltheme_tv, "");
        } else {
            SetViewUtils.setView(traveltheme_tv, "已选" + ztbh.split(",").length + "个主题");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_myorder_baseinfo_departure_city_tv:
                chooseCity(CHOOSE_DEPARTURE, 0, departrueCity);
                break;
            case R.id.membercent_myorder_baseinfo_arrive_city_tv:
                chooseCity(CHOOSE_ARRIVE, 1, arriveCity);
                break;
            case R.id.membercent_myorder_baseinfo_departure_date_tv:
                chooseDate(true);
                break;
            case R.id.membercent_myorder_baseinfo_arrive_date_tv:
                chooseDate(false);
                break;
            case R.id.membercent_myorder_baseinfo_type_tv:
                // The choice list is rebuilt from the fixed arrays with the current code marked,
                // and model 0 makes the dialog single-choice.
                showDialog(filters(TYPE_NAMES, TYPE_CODES, selectType), type_tv, 0);
                break;
            case R.id.membercent_myorder_baseinfo_discount_tv:
                showDialog(filters(DISCOUNT_NAMES, DISCOUNT_CODES, selectDiscount), discount_tv, 0);
                break;
            case R.id.membercent_myorder_baseinfo_theme_tv:
                // The picker is started on the activity rather than on this fragment, so the
                // result does not reach this fragment's onActivityResult.
                getActivity().startActivityForResult(new Intent(getActivity(), MemberCentAllThemeActivity.class), CHOOSE_THEME);
                break;
            case R.id.membercent_myorder_baseinfo_destination_tv:
                // The destination list is started from the fragment and its result is handled in
                // onActivityResult, which accepts it only with resultCode 200.
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("MODEL", 3);
                intent.putExtra("TYPE", 1);
                intent.putExtra("TOPVIEW_TITLE", "选择目的地");
                startActivityForResult(intent, CHOOSE_DESTINATION);
                break;
            default:
                break;
        }
    }

    /**
     * A fresh list is built on each call, marking the entry whose code equals chosen. codes is
     * indexed by the positions in names, so it needs at least as many elements.
     */
    private static ArrayList<VisaOrderListFilter> filters(String[] names, String[] codes, String chosen) {
        ArrayList<VisaOrderListFilter> list = new ArrayList<VisaOrderListFilter>();
        for (int i = 0; i < names.length; i++) {
            VisaOrderListFilter filter = new VisaOrderListFilter();
            filter.setName(names[i]);
            filter.setCode(codes[i]);
            filter.setIschoosed(codes[i].equals(chosen));
            list.add(filter);
        }
        return list;
    }

    /**
     * flag is 0 for the departure picker and 1 for the arrival picker; the current city is passed
     * so the picker can start from it.
     */
    private void chooseCity(int requestCode, int flag, CityContent current) {
        Intent intent = new Intent(getActivity(), CityListActivity.class);
        intent.putExtra("MODEL", 0);
        intent.putExtra("flag", flag);
        intent.putExtra("CURRENT_CITY", current);
        startActivityForResult(intent, requestCode);
    }

    /**
     * first picks the earliest departure date; the dialog's title and starting value follow that
     * flag.
     */
    private void chooseDate(final boolean first) {
        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, first ? "最早出发日期" : "最晚出发日期",
                first ? departure_date : arrive_date, 1, false, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                        // The date is built from the picker's parts joined by "-".
                        String date = year + "-" + month + "-" + day;
                        if (first) {
                            departure_date = date;
                            // A new earliest date that falls after the latest date moves the
                            // latest date up to match it, so the window stays in order.
                            if (VeDate.getDays(arrive_date, departure_date) < 0) {
                                arrive_date = departure_date;
                            }
                        } else if (VeDate.getDays(date, departure_date) < 0) {
                            ToastUtils.Toast_default("最晚出发日期不能早于最早出发日期");
                            return;
                        } else {
                            arrive_date = date;
                        }
                        refreshShow();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without data changes nothing and skips the redraw.
        if (data == null) {
            return;
        }
        if (CHOOSE_DEPARTURE == requestCode || CHOOSE_ARRIVE == requestCode) {
            // The picked city replaces the field object itself; a result without "cityContent"
            // keeps the old city.
            CityContent city = (CityContent) data.getSerializableExtra("cityContent");
            if (city != null) {
                if (CHOOSE_DEPARTURE == requestCode) {
                    departrueCity = city;
                } else {
                    arriveCity = city;
                }
            }
        } else if (CHOOSE_DESTINATION == requestCode && 200 == resultCode) {
            @SuppressWarnings("unchecked")
            ArrayList<CityContent> cities = (ArrayList<CityContent>) data.getSerializableExtra("CURRENT_CITYS");
            if (cities != null) {
                currentCity = cities;
            }
        }
        refreshShow();
    }

    /**
     * The choice dialog of the subscription screen. model 0: one of the list (the alert kind, a
     * discount), written to tv; model 1: several (the delivery channels): their names go to tv,
     * their codes (joined by "/") to the subscription, and the phone and e-mail rows show when SMS
     * or e-mail is chosen.
     */
    public void showDialog(final ArrayList<VisaOrderListFilter> list, final TextView tv, final int model) {
        // A null or empty list opens no dialog.
        if (list == null || list.isEmpty()) {
            return;
        }
        final CustomDialog dialog = new CustomDialog(getActivity());
        if (0 == model) {
            String[] names = new String[list.size()];
            // The checked index stays -1 when no entry is marked, so the dialog opens with nothing
            // checked.
            int checked = -1;
            for (int i = 0; i < list.size(); i++) {
                names[i] = list.get(i).getName();
                if (list.get(i).isIschoosed()) {
                    checked = i;
                }
            }
            dialog.setTitle("请选择");
            dialog.setSingleItems(names, checked, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The flags on the caller's list are updated in place, so whoever holds that
                    // list sees the new single choice.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIschoosed(i == position);
                    }
                    chooseSingle(tv, list.get(position));
                    dialog.dismiss();
                }
            });
            dialog.showDialogBottom();
        } else {
            // Any model other than 0 builds check boxes in list order, so boxes.get(i) always
            // matches list.get(i).
            final LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            final List<CheckBox> boxes = new ArrayList<CheckBox>();
            for (VisaOrderListFilter filter : list) {
                CheckBox box = new CheckBox(getActivity());
                box.setText(filter.getName());
                box.setChecked(filter.isIschoosed());
                layout.addView(box);
                boxes.add(box);
            }
            dialog.setTitle("订阅方式");
            dialog.setCustomView(layout);
            dialog.setLeftButton("取消", null);
            // Only 确定 copies the box states back to the list, so closing with 取消 leaves every flag
            // as it was.
            dialog.setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIschoosed(boxes.get(i).isChecked());
                    }
                    chooseSeveral(tv, list);
                    dialog.dismiss();
                }
            });
            dialog.showDialog();
        }
    }

    private void chooseSingle(TextView tv, VisaOrderListFilter chosen) {
        // The alert kind and the discount update the fields and redraw everything; any other text
        // view just gets the chosen name.
        if (tv == type_tv) {
            selectType = chosen.getCode();
        } else if (tv == discount_tv) {
            selectDiscount = chosen.getCode();
        }
        if (tv == type_tv || tv == discount_tv) {
            refreshShow();
        } else {
            SetViewUtils.setView(tv, chosen.getName());
        }
    }

    private void chooseSeveral(TextView tv, ArrayList<VisaOrderListFilter> list) {
        // Names are joined with "、" and codes with "/". Choosing both 81051801 and 81051803 gives
        // the codes "81051801/81051803" and sets both sms and email.
        StringBuilder names = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        boolean sms = false;
        boolean email = false;
        for (VisaOrderListFilter filter : list) {
            if (filter.isIschoosed()) {
                if (names.length() > 0) {
                    names.append("、");
                    codes.append("/");
                }
                names.append(filter.getName());
                codes.append(filter.getCode());
                sms |= "81051801".equals(filter.getCode());
                email |= "81051803".equals(filter.getCode());
            }
        }
        SetViewUtils.setView(tv, names.toString());
        // The activity's request and its other fragment are changed only when the host is
        // MemberCentMyOrderActivity.
        if (getActivity() instanceof MemberCentMyOrderActivity) {
            MemberCentMyOrderActivity activity = (MemberCentMyOrderActivity) getActivity();
            activity.addmyorderRequest.setTsfs(codes.toString());
            // Rows 1 and 2 are shown only while their channel is chosen, and they are hidden again
            // when it is unchecked.
            activity.moreinfoFragment.setVisibleorGone(1, sms);
            activity.moreinfoFragment.setVisibleorGone(2, email);
            // The login phone number fills the field only when it is empty, so a number the user
            // typed is never replaced; the e-mail below follows the same rule.
            if (sms && activity.loginResponse != null && StringUtils.isBlank(activity.moreinfoFragment.mobilphone_edit.getTextTrim())) {
                SetViewUtils.setView(activity.moreinfoFragment.mobilphone_edit, activity.loginResponse.getSjh());
            }
            if (email && activity.loginResponse != null && StringUtils.isBlank(activity.moreinfoFragment.email_edit.getTextTrim())) {
                SetViewUtils.setView(activity.moreinfoFragment.email_edit, activity.loginResponse.getEmail());
            }
        }
    }
}
