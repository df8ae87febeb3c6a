/*
 * Collects the inputs for booking a car that picks a traveller up at an airport, and passes the
 * resulting search on. The departure airport is held in cchzl, filled from the located airport,
 * the airport list or a flight lookup. The destination is held in arrivePoi, the date and time in
 * chooseday and choosehour, and the looked-up flight in dynamic; the views only display these
 * values. onCreateView must inject the views before onViewCreated reads their inner text views,
 * sets the default times and routes every tap to onClick. On query, onClick validates the inputs,
 * formatRequstData writes them into the request held by SpecialCache, and a distance check decides
 * whether the model list or the hosting activity takes over. In "B2G" travel mode a child
 * VipTravelFragment is embedded and must report complete data first.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Its views are bound by xUtils injection and all of its taps go through onClick. Several public
 * refresh methods and setChooseImgGone let outside callers push state into it.
 */
public class MeetAirportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so each value
     * must stay distinct from the others and from LOGIN_CHOOSE_PERSON.
     */
    public static final int ADDRESS_NUM = 513;//目的地
    public static final int NOW_DAY = 543; //出发时间
    public static final int AIRPORT_GROUND = 111; //机场地面信息
    /**
     * Extra key under which the calendar screen returns the picked date; it is read in the NOW_DAY
     * branch.
     */
    public static final String CHOOSE_DATE = "CHOOSE_DATE"; //  返回的日期
    public static final int JUMP_CHOOSE_PERSON = 400;
    /**
     * Filled by x.view().inject in onCreateView. Every injected field is null until then, so none
     * of them may be touched earlier.
     */
    @ViewInject(R.id.meet_plane_query)
    SubmitButton meet_plane_query_btn;
    /**
     * Inner text view of plane_ground_rly, fetched in onViewCreated. It shows the departure
     * airport label, which must be non-blank for a query.
     */
    TextView meet_plane_select_tv;
    @ViewInject(R.id.meet_plane_where_you_go)
    BarButton meet_plane_where_you_go_lly;

    @ViewInject(R.id.meet_plane_query_person)
    private TextView meet_plane_query_person;
    @ViewInject(R.id.meet_plane_query_person_icon)
    ImageView meet_plane_query_person_icon;
    @ViewInject(R.id.meet_plane_query_person_layout)
    private RelativeLayout meet_plane_query_person_layout;


    /**
     * Inner text view of the destination button. It holds the arrivePoi name and is cleared
     * whenever the departure city changes.
     */
    TextView meet_plane_area_select_tv;
    @ViewInject(R.id.meet_airport_car_time)
    private BarButton meet_airport_car_time_rly;
    @ViewInject(R.id.meet_airport_car_time_hh_mm)
    private BarButton car_time_hh_mm;
    /**
     * Inner text view of car_time_hh_mm; it shows choosehour.
     */
    private TextView time_img_hh_mml;
    @ViewInject(R.id.plane_ground_rly)
    private BarButton plane_ground_rly;
    @ViewInject(R.id.plane_num_rly)
    private BarButton plane_num_rly;

    /**
     * Inner text view of the date row; it shows chooseday.
     */
    private TextView meet_airport_rental_time_select_tv;
    /**
     * Flight label. In this class it is filled only by a successful flight lookup, and it is
     * cleared when a lookup finds nothing or the date changes; flight-mode validation relies on
     * it.
     */
    TextView tv_meet_plane_select_num;
    private CityContent cc;
    @ViewInject(R.id.meet_airport_rental_search_flightno_box)
    private CheckBox search_flightno_box;
    @ViewInject(R.id.meet_airport_rental_search_flightno_layout)
    private LinearLayout search_flightno_layout;
    @ViewInject(R.id.meet_airport_rental_search_time_box)
    private CheckBox search_time_box;
    @ViewInject(R.id.meet_airport_rental_search_time_layout)
    private LinearLayout search_time_layout;
    @ViewInject(R.id.meet_airport_rental_search_flightno_tv)
    private TextView search_flightno_tv;
    @ViewInject(R.id.meet_airport_rental_search_time_tv)
    private TextView search_time_tv;
    @ViewInject(R.id.meet_airport_car_vip_layout)
    private LinearLayout meet_airport_car_vip_layout;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;
    @ViewInject(R.id.meet_airport_car_time_xian)
    private View meet_airport_car_time_xian;
    @ViewInject(R.id.meet_airport_flightno_xian)
    private View meet_airport_flightno_xian;
    /**
     * Pickup time as "yyyy-MM-dd HH:mm", sent unchanged as Ycsj. It is set by initView, by the
     * time picker, or by a flight lookup (arrival date plus planned arrival time).
     */
    private String choosehour;
    /**
     * Pickup date as "yyyy-MM-dd". It is preselected in the calendar and passed to the flight
     * dialog, and it serves as the lookup date when the flight carries none.
     */
    private String chooseday = VeDate.getStringDateShort();
    /**
     * Decides whether checkInUseCarTime demands a flight and whether formatRequstData sends the
     * flight number.
     */
    boolean isChooseFlightno = true;// true 航班号 false 时间
    private boolean isShowGround = true;
    private boolean isShowNum = false;
    /**
     * Departure airport. The airport picker replaces it whole, while a flight lookup or
     * refreshNearbySite overwrites it field by field; formatRequstData reads it. Its city code
     * drives the rule that clears the destination on a city change.
     */
    private HzlBen cchzl = new HzlBen();
    /**
     * Shared singleton. It holds the SearchCarProductListRequest that formatRequstData rewrites
     * and the query branch reads back, as well as the chosen contacts and the destination POI.
     */
    SpecialCache cache = SpecialCache.getInstance();

    /**
     * Reference point handed to the destination search. It is created on the first airport pick or
     * flight lookup, and from then on it is used instead of locationResponse.
     */
    Dzdx arrDzdx;
    /**
     * Flight from the last lookup. It is replaced by a fresh empty bean when a lookup returns no
     * flights or the date changes.
     */
    DynamicQuickBen dynamic;
    /**
     * Flight from the launching intent, looked up once in onViewCreated. refreshNearbySite checks
     * it before touching cchzl.
     */
    DynamicQuickBen dynamicBen;
    /**
     * Last airport passed to refreshNearbySite. It starts as an empty Dzdx, so the destination
     * search always receives a non-null object.
     */
    Dzdx locationResponse = new Dzdx();
    /**
     * Destination POI. While it is null, formatRequstData writes no destination fields.
     */
    private HotelPoi arrivePoi;
    /**
     * Launch mode from the intent extra "TYPE", defaulting to 1. Only the value 2 makes a
     * successful flight lookup also reach the host's transferServiceFragment.
     */
    int type;
    /**
     * Snapshot taken from CacheB2GData once the child fragment reports complete data. Its travel
     * items go into the request as Clsx.
     */
    CommonTravelInfo travelInfo = null;
    /**
     * Child fragment, created only in "B2G" mode. The query branch and refreshTravleType work on
     * it.
     */
    VipTravelFragment fragment;
    /**
     * Built lazily on the first time tap and reused afterwards.
     */
    private SpecailCarTimePickerView pickerView;//时间选择器
    /**
     * Callbacks given to the child fragment. Only refreshTravelType acts: it forwards the type to
     * the host when the host is a RentCarSpecialCarSearchActivity. The other two callbacks are
     * empty.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {
        @Override
        public void againGetTravelStandPrice() {

        }

        @Override
        public void refreshTravelType(int i) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                ((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(i);
            }

        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

        }
    };
    /**
     * Chosen passenger, set only through refreshChoosePerson. The query refuses to proceed while
     * it is null.
     */
    Contact item = null;
    /**
     * Request code shared by the verification and login screens. Any return carrying it triggers
     * the host's loginedRequ.
     */
    private static final int LOGIN_CHOOSE_PERSON = 18;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.meet_airport_fragment, container, false);
        // Binds the @ViewInject fields to this layout; this must run before any of them is used.
        x.view().inject(this, inflate);
        // The pager is set only by the two-argument constructor. A fragment recreated through the
        // no-argument constructor therefore skips registering its root view with the pager.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(inflate, pos);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Embeds the child fragment with TYPE 23 into the VIP container, using a plain commit,
        // unlike refreshVipView.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 23);
            fragment.setArguments(bundle);
            fragment.setFragmentinterface(cfi);
            transaction.replace(R.id.meet_airport_car_vip_layout, fragment);
            transaction.commit();
        }
        return inflate;
    }

    /**
     * Re-checks the travel type. In "B2G" mode it shows the container and installs a fresh child
     * fragment in place of any earlier one, committing with allowance for state loss so that the
     * commit does not throw after the state has been saved. In any other mode the container is
     * only hidden.
     */
    public void refreshVipView() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(meet_airport_car_vip_layout, true);
            fragment = new VipTravelFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 23);
            fragment.setArguments(bundle);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction().replace(R.id.meet_airport_car_vip_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(meet_airport_car_vip_layout, false);
        }
    }


    /**
     * The lint check is suppressed because the fragment has a non-default constructor; the
     * framework itself only uses the no-argument one.
     */
    @SuppressLint("ValidFragment")
    public MeetAirportFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this();
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;

    }

    /**
     * Pager and page index from the constructor, used only in onCreateView.
     */
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    /**
     * Needed by the framework to recreate the fragment.
     */
    public MeetAirportFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar buttons wrap their own text views. These can only be fetched after injection,
        // and every later display update goes through these references.
        time_img_hh_mml = car_time_hh_mm.getTextView();
        meet_plane_select_tv = plane_ground_rly.getTextView();
        meet_plane_select_tv.setHint("请选择出发机场");
        meet_plane_area_select_tv = meet_plane_where_you_go_lly.getTextView();
        meet_plane_area_select_tv.setHint("准备去哪儿？");
        // Two lines leave room for long destination names, centred vertically.
        meet_plane_area_select_tv.setLines(2);
        meet_plane_area_select_tv.setGravity(Gravity.CENTER_VERTICAL);
        meet_airport_rental_time_select_tv = meet_airport_car_time_rly.getTextView();
        tv_meet_plane_select_num = plane_num_rly.getTextView();
        tv_meet_plane_select_num.setHint("请输入航班号");
        // The destination is pre-filled from the launching activity's intent when present.
        arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
        if (arrivePoi != null) {
            SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getPnm());
        }
        // initView sets the default date and time, then initControl wires the clicks. Both run
        // before the intent flight lookup, which may overwrite the date, the time and the
        // departure airport.
        initView();
        initControl();
        dynamicBen = (DynamicQuickBen) getActivity().getIntent().getSerializableExtra("DynamicQuickBen");
        // Read before the lookup below starts, because the lookup's success callback checks
        // whether type is 2.
        type = getActivity().getIntent().getIntExtra("TYPE", 1);
        if (dynamicBen != null) {
            accurateFlightNum(dynamicBen);
        }

    }

    /**
     * Hides the arrow and removes the click handling, so the passenger can no longer be changed
     * from this row.
     */
    public void setChooseImgGone() {
        SetViewUtils.setVisible(meet_plane_query_person_icon, false);
        meet_plane_query_person_layout.setOnClickListener(null);
    }

    /**
     * Resets chooseday to today and choosehour to a default time, shows both, and shows the VIP
     * container only in "B2G" mode.
     */
    private void initView() {
        chooseday = VeDate.getStringDateShort();
        String currentHourMin = VeDate.getTimeHourMin();
        choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
        // 向上取整到10分钟，再加一小时
        if (!currentHourMin.endsWith("0")) {
            // The last character of "HH:mm" is the units digit of the minutes. Example: 14:23
            // gives 3, so 7 minutes are added to reach 14:30, and then 60 more give 15:30. A time
            // of 14:20 skips this step and becomes 15:20.
            int pre = Integer.parseInt(currentHourMin.substring(currentHourMin.length() - 1, currentHourMin.length()));
            choosehour = VeDate.getPreTime(choosehour, 10 - pre);
        }
        choosehour = VeDate.getPreTime(choosehour, 60);
        refreshchoosedateviewShow();

        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(meet_airport_car_vip_layout, true);
        } else {
            SetViewUtils.setVisible(meet_airport_car_vip_layout, false);
        }


    }

    /**
     * Takes a located airport; null is ignored. The object is always kept as locationResponse for
     * the destination search, even when the departure airport is left unchanged.
     */
    public void refreshNearbySite(Dzdx dzdx) {
        if (dzdx != null) {
            locationResponse = dzdx;
            // While a flight from the launching intent is set, the located airport is not allowed
            // to overwrite the airport that the flight lookup fills in, neither its label nor the
            // coordinates and codes in cchzl.
            if (dynamicBen == null) {
                cchzl.setZdjd(dzdx.getJcjd());
                cchzl.setZdwd(dzdx.getJcwd());
                cchzl.setZdid(dzdx.getJczdid());
                cchzl.setCsbh(dzdx.getCsbh());
                cchzl.setZdbh(dzdx.getJcbm());
                cchzl.setCkdh(dzdx.getJcckdh());
                cchzl.setZdmc(dzdx.getJcmc());
                cchzl.setCkmc(dzdx.getJcckmc());
                cchzl.setZdcs(dzdx.getCsmc());
                // The label is the airport name, followed by the Jcckmc value when that is
                // non-blank.
                SetViewUtils.setView(meet_plane_select_tv, dzdx.getJcmc() + (StringUtils.isNotBlank(dzdx.getJcckmc()) ? dzdx.getJcckmc() : ""));
            }

        }
    }

    /**
     * Must be called after any change to chooseday or choosehour. The views hold formatted copies
     * and are not updated otherwise.
     */
    private void refreshchoosedateviewShow() {
        SetViewUtils.setView(meet_airport_rental_time_select_tv, FormatUtils.formatDateShwoafterminute(chooseday, "yyyy-MM-dd", false, true, false, true));
        SetViewUtils.setView(time_img_hh_mml, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
    }

    /**
     * Does nothing without a child fragment or when its type already matches. Type 1 maps to
     * setTravel(true), and any other value to false.
     */
    public void refreshTravleType(int type) {
        if (fragment != null) {
            if (fragment.getTravelType() != type) {
                fragment.setTravel(1 == type ? true : false);
            }
        }
    }

    /**
     * Every tappable row reports to onClick, which dispatches on the view id.
     */
    private void initControl() {
        meet_airport_car_time_rly.setOnClickListener(this);
        car_time_hh_mm.setOnClickListener(this);
        plane_ground_rly.setOnClickListener(this);
        plane_num_rly.setOnClickListener(this);
        meet_plane_query_btn.setOnClickListener(this);
        meet_plane_where_you_go_lly.setOnClickListener(this);
        meet_plane_query_person_layout.setOnClickListener(this);
        search_flightno_layout.setOnClickListener(this);
        search_time_layout.setOnClickListener(this);
    }

    /**
     * 精确航班
     *
     * @param dynamicBen 航班信息实体类 只需要航班号、出发机场、到达机场、日期4个字段值
     */
    private void accurateFlightNum(final DynamicQuickBen dynamicBen) {
        // The flight number is sent as the search keyword with Jqcz "1", together with the
        // departure and arrival airports. The date falls back to chooseday when the bean carries
        // none.
        DynamicQuickSearchRequest quickSearchRequest = new DynamicQuickSearchRequest();
        quickSearchRequest.setGjz(dynamicBen.getHbh());
        quickSearchRequest.setJqcz("1");
        quickSearchRequest.setCfjc(dynamicBen.getCfjc());
        quickSearchRequest.setDdjc(dynamicBen.getDdjc());
        if (StringUtils.isNotBlank(dynamicBen.getQfrq())) {
            quickSearchRequest.setQfrq(dynamicBen.getQfrq());
        } else {
            quickSearchRequest.setQfrq(chooseday);
        }
        // The request runs through ProgressDialog. onFailure is empty, so a failed request leaves
        // the previous flight, label, times and airport as they were.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(quickSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                DynamicQuickSearchResponse dynamicQuickSearchResponse = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
                // Only the first flight in the list is used. A successful but empty list clears
                // the flight and its label, while an unsuccessful response changes nothing.
                if (dynamicQuickSearchResponse.isSuccess()) {

                    if (dynamicQuickSearchResponse.getHbjh() != null && dynamicQuickSearchResponse.getHbjh().size() > 0) {
                        final DynamicQuickBen dynamic = dynamicQuickSearchResponse.getHbjh().get(0);
                        if (dynamic != null) {
                            // In mode 2 the host is cast to RentCarSpecialCarSearchActivity, and
                            // its transferServiceFragment also receives the arrival.
                            if (2 == type) {
                                ((RentCarSpecialCarSearchActivity) getActivity()).transferServiceFragment.saf.refreshArriveSite(dynamic);
                            }

                            MeetAirportFragment.this.dynamic = dynamic;
                            // The label becomes the upper-cased flight number, four spaces and the
                            // planned arrival time, with that time coloured. Example: "ca1234"
                            // arriving at "09:50" shows "CA1234    预计09:50到达", with the span
                            // covering 09:50.
                            formatShow(dynamic.getHbh().toUpperCase() + "    预计" + dynamic.getJhdd() + "到达", MeetAirportFragment.this.tv_meet_plane_select_num, dynamic.getJhdd(), ContextCompat.getColor(getActivity(), R.color.price_color));
                            // The pickup date and time move to the flight's arrival date and
                            // planned arrival time, so the request's Ycsj follows the flight.
                            MeetAirportFragment.this.chooseday = dynamic.getDdrq();
                            MeetAirportFragment.this.choosehour = dynamic.getDdrq() + " " + dynamic.getJhdd();
                            refreshchoosedateviewShow();


                            // The destination is kept only when the old departure city code equals
                            // the arrival city. Otherwise, including when no city was known, both
                            // the label and arrivePoi are cleared.
                            if (StringUtils.isBlank(cchzl.getCsbh()) || !cchzl.getCsbh().equals(dynamic.getDdcsbh())) {
                                SetViewUtils.setView(meet_plane_area_select_tv, "");
                                arrivePoi = null;
                            }
                            // The departure fields are overwritten one by one from the arrival
                            // airport. The terminal name gets the suffix 航站楼 when a terminal is
                            // given, and becomes empty otherwise.
                            cchzl.setZdjd(dynamic.getDdgdjd());
                            cchzl.setZdwd(dynamic.getDdgdwd());
                            cchzl.setZdmc(dynamic.getDdzw());
                            cchzl.setCkmc(StringUtils.isNotBlank(dynamic.getDdhzl()) ? dynamic.getDdhzl() + "航站楼" : "");
                            cchzl.setZdid(dynamic.getDdjcid());
                            cchzl.setCsbh(dynamic.getDdcsbh());
                            cchzl.setZdcs(dynamic.getDdcsmc());
                            cchzl.setZdbh(dynamic.getDdjc());
                            // arrDzdx follows the arrival airport, so later destination searches
                            // receive it instead of locationResponse.
                            if (arrDzdx == null) {
                                arrDzdx = new Dzdx();
                            }
                            arrDzdx.setLon(dynamic.getDdgdjd());
                            arrDzdx.setLat(dynamic.getDdgdwd());
                            arrDzdx.setCsbh(dynamic.getDdcsbh());
                            arrDzdx.setCsmc(dynamic.getDdcsmc());
                            // The label joins the airport name and the terminal, skipping each one
                            // when it is blank.
                            SetViewUtils.setView(meet_plane_select_tv, (StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
                        }
                    } else {
                        MeetAirportFragment.this.dynamic = new DynamicQuickBen();
                        SetViewUtils.setView(tv_meet_plane_select_num, "");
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
     * Colours only the first occurrence of keyword. Example: in "CA1234    预计09:50到达" with keyword
     * "09:50", sx is 12 and ex is 17. A blank or absent keyword sets the text without colour. A
     * null view or a blank whole string leaves the view untouched, so its old text stays.
     */
    public void formatShow(String wholeString, TextView tv, String keyword, int color) {
        if (tv != null && StringUtils.isNotBlank(wholeString)) {
            SpannableString spannableString = new SpannableString(wholeString);
            if (StringUtils.isNotBlank(keyword))
                if (wholeString.indexOf(keyword) != -1) {
                    int sx = wholeString.indexOf(keyword);
                    int ex = sx + keyword.length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

                    spannableString.setSpan(foregroundColorSpan, sx, ex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            tv.setText(spannableString);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only the query and passenger branches can stop early with
        // return.
        switch (v.getId()) {
            // Switching to flight mode shows the date, flight and separator rows and hides the
            // time row. Tapping the mode that is already selected does nothing.
            case R.id.meet_airport_rental_search_flightno_layout://点击航班
                if (!search_flightno_box.isChecked()) {
                    search_flightno_box.setChecked(true);
                    search_time_box.setChecked(false);
                    isChooseFlightno = true;
                    SetViewUtils.setVisible(car_time_hh_mm, false);
                    search_flightno_tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
                    search_time_tv.setTextColor(getActivity().getResources().getColor(R.color.toolbuttom_text_color));
                    SetViewUtils.setVisible(meet_airport_car_time_rly, true);
                    SetViewUtils.setVisible(plane_num_rly, true);
                    SetViewUtils.setVisible(meet_airport_flightno_xian, true);
                    SetViewUtils.setVisible(meet_airport_car_time_xian, true);
                }


                break;
            // Time mode is the inverse: only the time row stays visible, and checkInUseCarTime no
            // longer needs a flight. dynamic is kept but not sent while this mode is active.
            case R.id.meet_airport_rental_search_time_layout://点击时间
                if (!search_time_box.isChecked()) {
                    search_flightno_box.setChecked(false);
                    search_time_box.setChecked(true);
                    isChooseFlightno = false;
                    SetViewUtils.setVisible(car_time_hh_mm, true);
                    search_time_tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
                    search_flightno_tv.setTextColor(getActivity().getResources().getColor(R.color.toolbuttom_text_color));
                    SetViewUtils.setVisible(meet_airport_car_time_rly, false);
                    SetViewUtils.setVisible(plane_num_rly, false);
                    SetViewUtils.setVisible(meet_airport_flightno_xian, false);
                    SetViewUtils.setVisible(meet_airport_car_time_xian, false);
                }

                break;

            case R.id.meet_airport_car_time://用车日期
                // The calendar is limited to today through 30 days ahead, and the bundle
                // preselects chooseday. The pick comes back under CHOOSE_DATE with the NOW_DAY
                // request code.
                CalendarAtt att = new CalendarAtt();
                att.setTitel_value("选择日历");
                att.setDate(VeDate.getStringDateShort());
                att.setFrom("");
                att.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                att.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
                att.setObj("");
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", chooseday);
                bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "30"));
                bundle.putSerializable("ATT", att);
                intent.putExtras(bundle);
                startActivityForResult(intent, NOW_DAY);
                break;
            case R.id.plane_num_rly://航班号
                // The dialog receives chooseday. A flight chosen there is looked up through
                // accurateFlightNum, and a null choice is ignored.
                final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getContext(), chooseday);
                dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {

                    @Override
                    public void chooseBack(DynamicQuickBen dynamicBen) {
                        if (dynamicBen != null)
                            accurateFlightNum(dynamicBen);
                    }
                });
                dialog.showDialog();
                // 延时
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.showKeyboard();
                    }
                }, 300);
                break;
            case R.id.meet_airport_car_time_hh_mm://用车时间
                // Created on the first tap with fixed arguments. Later taps refresh it with the
                // same values and the current choosehour, so it reopens on the time already
                // chosen. The selected code replaces choosehour directly, so it must have the
                // "yyyy-MM-dd HH:mm" form the display expects.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 120, 2, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String value, String code) {
                            choosehour = code;
                            refreshchoosedateviewShow();
                        }
                    });

                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(120, 2, choosehour);
                    pickerView.show();
                }
                break;
            case R.id.plane_ground_rly://出发机场
                // The airport list opens with type "1" and model 2, and the chosen airport returns
                // under AIRPORT_GROUND.
                Intent airportIntent = new Intent(getActivity(), CityHzlListViewActivity.class);
                airportIntent.putExtra("type", "1");
                airportIntent.putExtra("model", 2);
                startActivityForResult(airportIntent, AIRPORT_GROUND);
                break;
            case R.id.meet_plane_where_you_go://准备去哪里
                Intent intents = new Intent(getActivity(), RentCarSearchActivity.class);
                // The destination search gets arrDzdx once an airport or flight has been chosen,
                // and the located airport otherwise.
                if (arrDzdx == null) {
                    intents.putExtra("ZDDX", locationResponse);
                } else {
                    intents.putExtra("ZDDX", arrDzdx);
                }
                startActivityForResult(intents, ADDRESS_NUM);
                break;
            case R.id.meet_plane_query_person_layout:
                // A user who is not logged in goes to WXEntryActivity. A logged-in member whose Zt
                // is "0" must pass PhoneLoginActivity verification. Anyone else opens the contact
                // picker, limited to one contact and preselected with the cached contacts. Both
                // login routes return with LOGIN_CHOOSE_PERSON.
                if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {//临时用户
                        Intent i = new Intent(getActivity(), PhoneLoginActivity.class);
                        i.putExtra("YYCJ", 1);
                        i.putExtra("TITLE_VALUE", "信息验证");
                        i.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                        startActivityForResult(i, LOGIN_CHOOSE_PERSON);
                        return;
                    }
                    Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                    ii.putExtra("MODEL", 23);
                    ii.putExtra("MAXCOUNT", 1);
                    ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                    startActivityForResult(ii, JUMP_CHOOSE_PERSON);
                } else {
                    Intent ii = new Intent(v.getContext(), WXEntryActivity.class);
                    startActivityForResult(ii, LOGIN_CHOOSE_PERSON);

                }

                break;
            case R.id.meet_plane_query:
                // In "B2G" mode the child fragment must report complete data. If it does not, the
                // tap ends here with no message from this class.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (fragment.booleanTravelInfoIsComplete()) {
                        fragment.getContact();
                        travelInfo = CacheB2GData.getCurrenttravelinfo();
                    } else {

                        return;
                    }
                }
                // The checks run in order: flight, departure label, destination label, passenger.
                // The first failure shows its toast and stops.
                if (checkInUseCarTime()) {
                    if (StringUtils.isNotBlank(meet_plane_select_tv.getText().toString())) {
                        if (StringUtils.isNotBlank(meet_plane_area_select_tv.getText().toString())) {
                            if (item != null) {
                                // A member whose Zt is "0" is sent to verification even when
                                // everything else is filled in.
                                if (CacheLoginMemberInfo.isLogin()) {
                                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                        Intent intent1 = new Intent(getActivity(), PhoneLoginActivity.class);
                                        intent1.putExtra("YYCJ", 1);
                                        intent1.putExtra("TITLE_VALUE", "信息验证");
                                        intent1.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                                        startActivityForResult(intent1, LOGIN_CHOOSE_PERSON);
                                        return;
                                    }
                                }
                                // The request is rebuilt from the fields, then read back from the
                                // cache for the distance check.
                                formatRequstData();
                                SearchCarProductListRequest req = cache.getSearchCarProductListRequest();
                                // RentCarLogic.getDistance measures departure to destination and
                                // compares the result against 300. Blank departure coordinates end
                                // in the same too-far toast.
                                if (StringUtils.isNotBlank(req.getCfjd()) && StringUtils.isNotBlank(req.getCfwd())
                                        && RentCarLogic.getDistance(Double.parseDouble(req.getCfjd()), Double.parseDouble(req.getCfwd()), Double.parseDouble(req.getMdjd()), Double.parseDouble(req.getMdwd())) <= 300) {
                                    // Sets the cached flag to 2 before leaving the screen.
                                    cache.setFlg(2);
                                    // A "B2G" search of type 1 inside
                                    // RentCarSpecialCarSearchActivity asks the host for its trip
                                    // standard with 2 and "100001", the same value
                                    // formatRequstData writes as Jslx. Every other case opens the
                                    // model list.
                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                        ((RentCarSpecialCarSearchActivity) getActivity()).getTripStandard(2, "100001");
                                    } else {
                                        startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                                    }
                                } else {
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }
                            } else {
                                ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                            }
                        } else {
                            ToastUtils.Toast_default("请输入去哪里");
                        }
                    } else {
                        ToastUtils.Toast_default("请输入出发机场");
                    }

                }

                break;
        }
    }

    /**
     * Only flight mode needs a non-blank flight label; time mode always passes. The check reads
     * the label, not dynamic.
     */
    private boolean checkInUseCarTime() {
        if (isChooseFlightno && StringUtils.isBlank(tv_meet_plane_select_num.getText().toString())) {
            ToastUtils.Toast_default("请输入航班号");
            return false;


        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data skips the switch, but the LOGIN_CHOOSE_PERSON step below still
        // runs.
        if (data != null) {
            switch (requestCode) {
                case AIRPORT_GROUND://机场
                    HzlBen hzlb = (HzlBen) data.getSerializableExtra("hzldx");
                    if (hzlb != null) {
                        // This follows the same city rule as a flight lookup: the destination
                        // survives only when the new airport is in the city already held.
                        if (StringUtils.isBlank(cchzl.getCsbh()) || !hzlb.getCsbh().equals(cchzl.getCsbh())) {
                            SetViewUtils.setView(meet_plane_area_select_tv, "");
                            arrivePoi = null;
                        }
                        // cchzl becomes the picked object itself, so fields the picked object
                        // lacks are not carried over, unlike the field-by-field copy after a
                        // flight lookup.
                        cchzl = hzlb;
                        if (arrDzdx == null) {
                            arrDzdx = new Dzdx();
                        }
                        // arrDzdx takes the picked airport's position and city for later
                        // destination searches.
                        arrDzdx.setLon(cchzl.getZdgdjd());
                        arrDzdx.setLat(cchzl.getZdgdwd());
                        arrDzdx.setCsbh(cchzl.getCsbh());
                        arrDzdx.setCsmc(cchzl.getZdcs());
                        SetViewUtils.setView(meet_plane_select_tv, cchzl.getZdmc() + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
                    }
                    break;
                case ADDRESS_NUM://准确去哪里
                    // The destination POI is also written into the shared cache.
                    HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
                    if (poi != null) {
                        arrivePoi = poi;
                        cache.setHotelPoi(arrivePoi);
                        SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getPnm());
                    }
                    break;
                case NOW_DAY://用车日期
                    String today = data.getStringExtra(CHOOSE_DATE);
                    // A different date invalidates the looked-up flight, so the flight and its
                    // label are cleared and flight mode needs a new lookup. The same date keeps
                    // them.
                    if (!chooseday.equals(today)) {
                        chooseday = today;
                        dynamic = new DynamicQuickBen();
                        SetViewUtils.setView(tv_meet_plane_select_num, "");
                    }

                    refreshchoosedateviewShow();
                    break;
                case JUMP_CHOOSE_PERSON:

                    // The chosen contacts go into the shared cache, and the host is asked to sync.
                    // This branch does not set item or the passenger label itself.
                    List<Contact> contact = (List<Contact>) data.getSerializableExtra("contacts");

                    if (contact != null) {
                        SpecialCache.getInstance().setChoosesContact(contact);
                        if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                            ((RentCarSpecialCarSearchActivity) getActivity()).sysChoosePerson();
                        }
                    }

                    break;


            }
        }

        // Runs for every return with this code, whatever the resultCode and data, and casts the
        // host to RentCarSpecialCarSearchActivity.
        if (LOGIN_CHOOSE_PERSON == requestCode) {
            ((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Clears the shared request and refills it. Fields whose source object is null stay as
     * cleanData left them.
     */
    private void formatRequstData() {
        SearchCarProductListRequest req = cache.getSearchCarProductListRequest();
        req.cleanData();
        if (travelInfo != null) {
            req.setClsx(travelInfo.getTravelitems());
        }
        // Fixed service type value, also passed by the query branch when requesting B2G trip
        // standards.
        req.setJslx("100001");
        if (cchzl != null) {
            req.setCfjd(cchzl.getZdjd());
            req.setCfwd(cchzl.getZdwd());
            req.setCfcs(cchzl.getCsbh());
            req.setZddh(cchzl.getZdbh());
            req.setCzkdh(cchzl.getCkdh());
            // Cfxxdz and Jsfwsfd both get the airport name plus getCkmc(), with a null value
            // treated as empty.
            req.setCfxxdz(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
            req.setJsfwsfd(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
        }
        if (arrivePoi != null) {
            req.setJsfwmdd(arrivePoi.getPnm());
            req.setDdxxdz(arrivePoi.getDz());
            req.setMdcs(arrivePoi.getCsbh());
            req.setQyid(arrivePoi.getQybm());
            req.setMdjd(arrivePoi.getLon());
            req.setMdwd(arrivePoi.getLat());
        }
        // The flight number is sent only in flight mode; in time mode Hbcch stays cleared.
        if (isChooseFlightno && dynamic != null)
            req.setHbcch(dynamic.getHbh());
        // choosehour is sent in both modes. In flight mode it holds the arrival time from the last
        // lookup unless the time was changed later.
        req.setYcsj(choosehour);
        // Ckid comes from the logged-in member's Clkid.
        req.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
    }


    /**
     * Null is ignored. The label shows the name, followed by two spaces and the phone when a phone
     * is given.
     */
    public void refreshChoosePerson(Contact item) {
        if (item != null) {
            this.item = item;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(item.getName());
            if (StringUtils.isNotBlank(item.getPhone())) {
                stringBuilder.append("  " + item.getPhone());
            }

            SetViewUtils.setView(meet_plane_query_person, stringBuilder.toString());
        }
    }

    /**
     * Shows the Clbz of the first Gkjh entry once CacheB2GData holds a trip standard response.
     * When that response is null, nothing is hidden or changed.
     */
    public void refreshTripStandardshow() {
        if (CacheB2GData.tripStandardResponse != null) {
            SetViewUtils.setVisible(travel_starand_lly, true);
            SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
