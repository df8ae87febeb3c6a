/*
 * A fragment for booking a car to the airport: the user sets a pickup point, a destination
 * airport, a date and time, and a passenger, then searches for car products. The pickup point
 * lives in dzdx and the airport in hzlBen. Either can come from the host activity's refresh calls,
 * from result-returning screens handled in onActivityResult, or, for the airport, from a
 * flight-number lookup. On search, onClick checks the inputs and formatRequest writes them into
 * the shared SearchCarProductListRequest held by SpecialCache. The host then goes on to a
 * trip-standard request or a model list. In B2G mode a VipTravelFragment child is added and must
 * report complete travel info before any search.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Views are bound by xUtils injection in onCreateView. The text views inside the BarButtons are
 * fetched in onViewCreated, so click and refresh code that touches them assumes the view has been
 * created.
 */
public class SendAirportFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.meet_airport_car_time)
    BarButton carTime;
    @ViewInject(R.id.plane_num_rly)
    BarButton planeNo;
    @ViewInject(R.id.send_plane_address)
    BarButton send_plane_address_lly;
    /**
     * Not injected; onViewCreated takes it from send_plane_where_go_lly. It shows the chosen
     * airport, and a search is refused while its text is blank.
     */
    TextView send_plane_area_select_tv;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;
    @ViewInject(R.id.send_plane_where_go)
    BarButton send_plane_where_go_lly;
    @ViewInject(R.id.send_plane_query)
    SubmitButton send_plane_query_btn;
    /**
     * Taken from send_plane_address_lly in onViewCreated; shows the pickup point and must be
     * non-blank before a search.
     */
    TextView send_plane_select_tv;
    @ViewInject(R.id.send_plane_tip)
    TextView send_plane_tip_tv;
    TextView meet_airport_rental_time_select;
    /**
     * Taken from planeNo; shows the flight number in upper case once the quick-search dialog
     * returns a flight.
     */
    TextView tv_meet_plane_select_num;
    @ViewInject(R.id.send_plane_use_car_time)
    private LinearLayout send_plane_use_car_time_lly;
    private UseCarTimeFragment useCarTimeFragment;
    private FragmentTransaction beginTransaction;
    @ViewInject(R.id.send_plane_query_person_layout)
    RelativeLayout query_person_layout;
    @ViewInject(R.id.send_plane_query_person)
    private TextView send_plane_query_person;
    @ViewInject(R.id.send_plane_query_person_icon)
    ImageView send_plane_query_person_icon;
    @ViewInject(R.id.send_plane_query_person_layout)
    private RelativeLayout send_plane_query_person_layout;
    @ViewInject(R.id.send_plane_vip_layout)
    LinearLayout send_plane_vip_layout;
    int type;
    DynamicQuickBen dynamicBen;
    VipTravelFragment fragment;
    /**
     * Filled from CacheB2GData only when a search is started in B2G mode. formatRequest copies its
     * travel items only when it is non-null.
     */
    CommonTravelInfo travelInfo = null;
    /**
     * Pickup point, starting as an empty Dzdx. It is replaced by the activity's HotelPoi,
     * refreshNearbySite or the map result, and formatRequest copies its coordinates and city as
     * the departure fields.
     */
    Dzdx dzdx = new Dzdx();
    /**
     * Destination airport. refreshArriveSite and accurateFlightNum fill it field by field, while
     * the airport-list result replaces it whole; formatRequest uses it for every destination
     * field.
     */
    private HzlBen hzlBen = new HzlBen();
    /**
     * The selected date in VeDate short form. It seeds the calendar and the flight dialog and is
     * sent as the departure date in the flight lookup.
     */
    private String chooseday = VeDate.getStringDateShort();
    /**
     * Request codes are kept distinct so onActivityResult can tell which screen returned.
     */
    private static final int ADDRESS_SEND = 349;
    private static final int AIRPORT_GROUND = 453;
    public static final int JUMP_DATE_CALENDAR = 450;
    private static final int LOGIN_CHOOSE_PERSON = 117;
    public static final int JUMP_CHOOSE_PERSON = 400;
    /**
     * Once non-null, it stops refreshNearbySite from overwriting a pickup point the user or the
     * launching intent chose.
     */
    private HotelPoi goPoi;
    SpecialCache cache = SpecialCache.getInstance();
    /**
     * Callback handed to each VipTravelFragment. Only travel-type changes are passed on, and only
     * when the host is RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo info) {
        }

        @Override
        public void refreshTravelType(int TYPE) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                RentCarSpecialCarSearchActivity activity = (RentCarSpecialCarSearchActivity) getActivity();
                activity.sysTravleType(TYPE);
            }
        }

        @Override
        public void againGetTravelStandPrice() {
        }
    };
    /**
     * The passenger set by refreshChoosePerson; a search is refused while it is null.
     */
    Contact item = null;
    /**
     * Set only by the two-argument constructor. When the system recreates the fragment with the
     * no-argument constructor, both stay unset and the pager registration is skipped.
     */
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.send_airport_fragment, container, false);
        // xUtils fills every @ViewInject field from the inflated view, so the fields below are
        // usable only after this call.
        x.view().inject(this, v);
        // A single transaction adds both the use-car-time child and, in B2G mode, the VIP child.
        // It is committed once at the end. It uses getChildFragmentManager, as refreshVipView
        // does.
        beginTransaction = getChildFragmentManager().beginTransaction();
        useCarTimeFragment = new UseCarTimeFragment();
        useCarTimeFragment.setPromotMsg("愿等30分钟,更容易被接单");
        chooseday = VeDate.getStringDateShort();
        refreshchoosedateviewSendAirportShow();
        if (!useCarTimeFragment.isAdded()) {
            // The container is emptied of any views before the use-car-time child is placed in it.
            if (send_plane_use_car_time_lly.getChildCount() > 0) {
                send_plane_use_car_time_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.send_plane_use_car_time, useCarTimeFragment);
        }
        // The VIP child is added only in B2G mode and gets the same cfi callback and TYPE argument
        // as refreshVipView uses.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();
            Bundle b = new Bundle();
            b.putInt("TYPE", 23);
            fragment.setArguments(b);
            fragment.setFragmentinterface(cfi);
            beginTransaction.replace(R.id.send_plane_vip_layout, fragment);
        }
        beginTransaction.commit();
        // Hands this page's view to the custom pager for its position.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(v, pos);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // BarButton text views are fetched here, after onCreateView has injected the BarButtons.
        meet_airport_rental_time_select = carTime.getTextView();
        tv_meet_plane_select_num = planeNo.getTextView();
        tv_meet_plane_select_num.setHint("请输入航班号");

        send_plane_select_tv = send_plane_address_lly.getTextView();
        send_plane_select_tv.setHint("在哪儿上车？");
        send_plane_area_select_tv = send_plane_where_go_lly.getTextView();
        send_plane_area_select_tv.setHint("请选择到达机场");
        // A HotelPoi passed to the host activity presets the pickup point and marks it chosen, so
        // later nearby-site refreshes leave it alone.
        goPoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
        if (goPoi != null) {
            dzdx = goPoi.changeToDzdx();
            SetViewUtils.setView(send_plane_select_tv, goPoi.getPnm());
        }

        // Listeners and VIP visibility are set after the text views above exist, because clicks
        // read them.
        initControl();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides the chooser icon and removes the click listener, so the passenger can no longer be
     * changed from this row.
     */
    public void setChooseImgGone() {
        SetViewUtils.setVisible(send_plane_query_person_icon, false);
        send_plane_query_person_layout.setOnClickListener(null);
    }

    /**
     * setTravel runs only when the requested type differs from the child's current one; it gets
     * true only for TYPE 1.
     */
    public void refreshTravleType(int TYPE) {
        if (fragment != null && fragment.getTravelType() != TYPE) {
            fragment.setTravel(1 == TYPE);
        }
    }

    /**
     * Builds a new VipTravelFragment in place of any earlier one. commitAllowingStateLoss lets
     * this run after the host has saved its state without throwing; outside B2G the VIP area is
     * only hidden.
     */
    public void refreshVipView() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(send_plane_vip_layout, true);
            fragment = new VipTravelFragment();
            Bundle b = new Bundle();
            b.putInt("TYPE", 23);
            fragment.setArguments(b);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction().replace(R.id.send_plane_vip_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(send_plane_vip_layout, false);
        }

    }

    /**
     * Lint's ValidFragment warning is suppressed for this constructor. The no-argument constructor
     * remains for system recreation.
     */
    @SuppressLint("ValidFragment")
    public SendAirportFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this();
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    public SendAirportFragment() {
    }

    /**
     * Used as a default pickup point. It applies only when no explicit POI has been chosen, and it
     * shows the site's Dbm text.
     */
    public void refreshNearbySite(Dzdx locationResponse) {
        if (locationResponse != null && goPoi == null) {
            dzdx = locationResponse;
            SetViewUtils.setView(send_plane_select_tv, locationResponse.getDbm());
        }
    }

    /**
     * Copies the departure-airport fields of a flight into hzlBen and moves the date and the
     * use-car time to that flight's date and planned departure time.
     */
    public void refreshArriveSite(DynamicQuickBen dynamicBen) {
        if (dynamicBen != null) {
            chooseday = dynamicBen.getQfrq();
            useCarTimeFragment.refreshShow(dynamicBen.getQfrq() + " " + dynamicBen.getJhcf());
            hzlBen.setZdjd(dynamicBen.getCfgdjd());
            hzlBen.setZdwd(dynamicBen.getCfgdwd());
            hzlBen.setZdmc(dynamicBen.getCfzw());
            // A non-blank Cfhzl gets a fixed suffix appended; a blank one becomes an empty string,
            // so the shown text is the airport name alone.
            hzlBen.setCkmc(StringUtils.isNotBlank(dynamicBen.getCfhzl())?dynamicBen.getCfhzl()+"航站楼":"");
            hzlBen.setZdid(dynamicBen.getCfjcid());
            hzlBen.setCsbh(dynamicBen.getCfcsbh());
            hzlBen.setZdcs(dynamicBen.getCfcsmc());
            hzlBen.setZdbh(dynamicBen.getCfjc());
            // Blank name or Ckmc parts become empty strings, so a missing part adds nothing to the
            // shown airport text.
            SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
        }
    }

    public void initControl() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(send_plane_vip_layout, true);
        } else {
            SetViewUtils.setVisible(send_plane_vip_layout, false);
        }
        send_plane_address_lly.setOnClickListener(this);
        send_plane_query_btn.setOnClickListener(this);
        send_plane_query_person_layout.setOnClickListener(this);
        planeNo.setOnClickListener(this);
        carTime.setOnClickListener(this);
        send_plane_where_go_lly.setOnClickListener(this);
        query_person_layout.setOnClickListener(this);
    }

    /**
     * Runs an exact search for the picked flight on chooseday. On success the first returned
     * flight resets the flight number, date, time and airport fields; a failure leaves the screen
     * as it was.
     */
    private void accurateFlightNum(final DynamicQuickBen dynamicBen) {
        DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
        request.setGjz(dynamicBen.getHbh());
        request.setJqcz("1");
        request.setCfjc(dynamicBen.getCfjc());
        request.setDdjc(dynamicBen.getDdjc());
        request.setQfrq(chooseday);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progdialog) {
            }

            @Override
            public String onSuccess(String json) {
                DynamicQuickSearchResponse quickResponse = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
                // Nothing changes unless the response reports success and its Hbjh list holds at
                // least one flight.
                if (quickResponse.isSuccess() && quickResponse.getHbjh() != null && quickResponse.getHbjh().size() > 0) {
                    DynamicQuickBen dynamic = quickResponse.getHbjh().get(0);
                    if (dynamic != null) {
                        SetViewUtils.setView(tv_meet_plane_select_num, dynamic.getHbh().toUpperCase());
                        chooseday = dynamic.getQfrq();
                        useCarTimeFragment.refreshShow(dynamic.getQfrq() + " " + dynamic.getJhcf());
                        hzlBen.setZdjd(dynamic.getCfgdjd());
                        hzlBen.setZdwd(dynamic.getCfgdwd());
                        hzlBen.setZdmc(dynamic.getCfzw());
                        // Unlike refreshArriveSite, Cfhzl is stored as returned, with no suffix
                        // added.
                        hzlBen.setCkmc(dynamic.getCfhzl());
                        hzlBen.setZdid(dynamic.getCfjcid());
                        hzlBen.setCsbh(dynamic.getCfcsbh());
                        hzlBen.setZdcs(dynamic.getCfcsmc());
                        hzlBen.setZdbh(dynamic.getCfjc());
                        SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                    }
                }
                return null;
            }
        });
    }

    /**
     * One listener serves every clickable row. Each case either opens a screen whose result comes
     * back through onActivityResult or runs the search checks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meet_airport_car_time:
                CalendarAtt calendarAtt = new CalendarAtt();
                calendarAtt.setTitel_value("选择日历");
                calendarAtt.setDate(VeDate.getStringDateShort());
                calendarAtt.setFrom("");
                // The selectable range runs from today (offset "0") to 30 days ahead; the current
                // chooseday is passed as the preselected date.
                calendarAtt.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                calendarAtt.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "" + 30));
                calendarAtt.setObj("");
                Intent calendarIntent = new Intent(getActivity(), CalendarActivity.class);
                Bundle calendarBundle = new Bundle();
                calendarBundle.putString("DATE", chooseday);
                calendarBundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                calendarBundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "" + 30));
                calendarBundle.putSerializable("ATT", calendarAtt);
                calendarIntent.putExtras(calendarBundle);
                startActivityForResult(calendarIntent, JUMP_DATE_CALENDAR);
                break;
            case R.id.plane_num_rly:
                // The dialog gets chooseday, and a flight picked there is looked up again by
                // accurateFlightNum before the airport fields change.
                CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getContext(), chooseday);
                dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
                    @Override
                    public void chooseBack(final DynamicQuickBen dynamicBen) {
                        // The flight number is shown only when a bean is returned.
                        if (dynamicBen != null) {
                            tv_meet_plane_select_num.setText(dynamicBen.getHbh().toUpperCase());
                            accurateFlightNum(dynamicBen);
                        }
                    }
                });
                dialog.showDialog();
                break;
            case R.id.send_plane_address:
                // The map screen gets the current pickup point; its result returns under
                // ADDRESS_SEND.
                Intent intents = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
                intents.putExtra("NearLocationResponse", dzdx);
                startActivityForResult(intents, ADDRESS_SEND);
                break;

            case R.id.send_plane_where_go:
                // 机场
                startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "1"), AIRPORT_GROUND);
                break;
            case R.id.send_plane_query_person_layout:
                // Not logged in leads to WXEntryActivity. Zt "0" leads to PhoneLoginActivity. Any
                // other member goes to contact selection. Both login routes return under
                // LOGIN_CHOOSE_PERSON.
                if (CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
                    Intent ii = new Intent(v.getContext(), WXEntryActivity.class);
                    startActivityForResult(ii, LOGIN_CHOOSE_PERSON);
                } else {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        //临时登录,跳转到成为会员界面
                        // 游客，进入到登录页面
                        Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
                        intent.putExtra("YYCJ", 1);
                        intent.putExtra("TITLE_VALUE", "信息验证");
                        intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                        startActivityForResult(intent, LOGIN_CHOOSE_PERSON);

                    } else {
                        // 会员跳转常旅客
                        Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                        ii.putExtra("MODEL", 23);
                        ii.putExtra("MAXCOUNT", 1);
                        // Earlier choices from SpecialCache are passed in, and at most one contact
                        // may be selected.
                        ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                        startActivityForResult(ii, JUMP_CHOOSE_PERSON);
                    }

                }
                break;
            case R.id.send_plane_query:
                // In B2G mode the search stops here when the VIP child reports incomplete travel
                // info; otherwise the current travel info is taken from CacheB2GData.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (!fragment.booleanTravelInfoIsComplete()) {
                        return;
                    }
                    fragment.getContact();
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }
                // Checks run in a fixed order: airport text, then pickup text, then passenger.
                // Only the first missing item is reported by toast.
                if (StringUtils.isNotBlank(send_plane_area_select_tv.getText().toString())) {
                    if (StringUtils.isNotBlank(send_plane_select_tv.getText().toString())) {
                        if (item != null) {
                            // A logged-in member with Zt "0" is sent to PhoneLoginActivity even
                            // when every field is filled.
                            if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                //临时登录,跳转到成为会员界面
                                // 游客，进入到登录页面
                                Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
                                intent.putExtra("YYCJ", 1);
                                intent.putExtra("TITLE_VALUE", "信息验证");
                                intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
                                startActivityForResult(intent, LOGIN_CHOOSE_PERSON);
                            } else {
                                // formatRequest must run first. The distance check parses the
                                // coordinates it just wrote, so a non-numeric coordinate string
                                // would throw here.
                                formatRequest();
                                SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd()));
                                // Searches go ahead only when getDistance between pickup and
                                // airport is at most 300; a longer trip only shows a toast.
                                if (distance <= 300) {
                                    // Marks the shared cache before either next screen reads it.
                                    cache.setFlg(2);
                                    // A B2G search of search type 1 inside
                                    // RentCarSpecialCarSearchActivity goes through the activity's
                                    // trip-standard request; every other case opens
                                    // RentCarModelListActivity directly.
                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                        RentCarSpecialCarSearchActivity act = (RentCarSpecialCarSearchActivity) getActivity();
                                        act.getTripStandard(2, "100002");
                                    } else {
                                        startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                                    }
                                } else {
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }
                            }
                        } else {
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请选择在哪儿上车");
                    }
                } else {
                    ToastUtils.Toast_default("请选择到达机场");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the shared request in SpecialCache. cleanData runs first, so fields from an earlier
     * search are cleared before this search's values are written.
     */
    private void formatRequest() {
        SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
        request.cleanData();
        if (travelInfo != null) {
            request.setClsx(travelInfo.getTravelitems());
        }
        request.setJslx("100002");
        // The use-car time is read from the child fragment's current value when the request is
        // built.
        request.setYcsj(useCarTimeFragment.current);
        if (dzdx != null) {
            request.setCfjd(dzdx.getLon());
            request.setCfwd(dzdx.getLat());
            request.setCfcs(dzdx.getCsbh());
            request.setQyid(dzdx.getQybm());
            request.setJsfwsfd(dzdx.getDbm());
            request.setCfxxdz(dzdx.getDz());
        }
        if (hzlBen != null) {
            // A null Ckmc adds nothing. For example, Zdmc "A" with Ckmc "B" gives "AB", and with
            // Ckmc null gives "A". A null Zdmc would be concatenated as text.
            request.setJsfwmdd(hzlBen.getZdmc() + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc()));
            request.setMdcs(hzlBen.getCsbh());
            request.setMdjd(hzlBen.getZdjd());
            request.setMdwd(hzlBen.getZdwd());
            request.setZddh(hzlBen.getZdbh());
            request.setCzkdh(hzlBen.getCkdh());
            request.setDdxxdz(hzlBen.getZdmc() + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc()));
        }
        // Assumes member info is cached, since getVipMember is read with no login check.
        request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
    }

    /**
     * A null data intent skips every result case, but the LOGIN_CHOOSE_PERSON step still runs,
     * whatever resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case ADDRESS_SEND:
                    HotelPoi choosePoi = (HotelPoi) data.getSerializableExtra("POI");
                    if (choosePoi != null) {
                        goPoi = choosePoi;
                        dzdx = goPoi.changeToDzdx();
                        SetViewUtils.setView(send_plane_select_tv, goPoi.getPnm());
                    }
                    break;
                // The whole bean is replaced, so the fields set by refreshArriveSite or
                // accurateFlightNum are dropped. The pickup point in dzdx stays as it was set.
                case AIRPORT_GROUND:
                    // The whole bean is replaced, so the fields set by refreshArriveSite or
                    // accurateFlightNum are dropped. The pickup point in dzdx stays as it was set.
                    hzlBen = (HzlBen) data.getSerializableExtra("hzldx");
                    SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                    break;
                case JUMP_DATE_CALENDAR:
                    // The calendar's chosen date replaces chooseday and the date label is
                    // reformatted from it.
                    chooseday = data.getStringExtra("CHOOSE_DATE");
                    refreshchoosedateviewSendAirportShow();
                    break;
                case JUMP_CHOOSE_PERSON:
                    // The chosen list is stored in SpecialCache and the host activity is told to
                    // sync its passenger display; a null list changes nothing.
                    List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
                    if (chooses != null) {
                        SpecialCache.getInstance().setChoosesContact(chooses);
                        if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                            RentCarSpecialCarSearchActivity activity = (RentCarSpecialCarSearchActivity) getActivity();
                            activity.sysChoosePerson();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // After either login route the host is cast to RentCarSpecialCarSearchActivity and asked
        // to continue, so this fragment must be hosted by that activity.
        if (LOGIN_CHOOSE_PERSON == requestCode) {
            ((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
        }
    }

    /**
     * Formats chooseday for the date label; only the last of the four flags passed to
     * formatDateCarShwo is true.
     */
    private void refreshchoosedateviewSendAirportShow() {
        SetViewUtils.setView(meet_airport_rental_time_select, FormatUtils.formatDateCarShwo(chooseday, false, false, false, true));
    }

    public void loadData() {
        // 显示提示语
        send_plane_tip_tv.setVisibility(View.VISIBLE);
    }

    /**
     * A null contact is ignored. Otherwise the name is shown with the phone after two spaces when
     * the phone is non-blank, such as "Name  123", or the name alone when it is blank.
     */
    public void refreshChoosePerson(Contact item) {
        if (item != null) {
            this.item = item;
            StringBuilder result = new StringBuilder();
            result.append(item.getName());
            if (StringUtils.isNotBlank(item.getPhone())) {
                result.append("  " + item.getPhone());
            }
            SetViewUtils.setView(send_plane_query_person, result.toString());
        }
    }

    /**
     * Shows the vehicle standard of the first Gkjh entry, and only when a trip-standard response
     * is cached.
     */
    public void refreshTripStandardshow() {
        if (CacheB2GData.tripStandardResponse != null) {
            SetViewUtils.setVisible(travel_starand_lly, true);
            SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
