/*
 * Builds the flight search screen by placing a set of fragments into empty container layouts in
 * one transaction, and links them with callbacks. When apptraveltype equals "B2G", a travel-policy
 * fragment is added, and the policy info it reports through the shared CommonFragmentInterface is
 * pushed into the date, city and transfer fragments; otherwise that section is hidden. Cached
 * search data is cleared when the screen is built and again on every way out (toolbar button,
 * swipe, back key), all of which go through doBack. initWidget works directly on the injected
 * layouts, so it relies on them being bound before it runs.
 */
package cn.fenritor.android.flight.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.fragment.FlightInternationalMoreHcChooseFragment;
import cn.fenritor.android.flight.fragment.FlightTicketSearchBootomFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GBtnSearchFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinChooseFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FightTravelTypeFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightBtnSearchHistoryFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightGwyChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightPassengerCountChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils ContentView annotation sets the layout, and each ViewInject field below is bound to a
 * container in that layout which initWidget fills with a fragment.
 */
@ContentView(R.layout.flightticketsearchactivity_layout)
public class FlightTicketSearchActivity extends BaseActivity {

    public FlightTicketSearchActivity() {
    }

    @ViewInject(R.id.flight_ticketsearch_topview)
    TopView ticketsearch_topview;
    //出行类型
    @ViewInject(R.id.dynamicadd_traveltype_lineral)
    LinearLayout traveltype_lineral;
    //因公出行
    @ViewInject(R.id.dynamicadd_viptravel_lineral)
    LinearLayout dynamicadd_viptravel_lineral;
    //因公出行Line
    @ViewInject(R.id.dynamicadd_viptravel_lines)
    LinearLayout dynamicadd_viptravel_lines;
    //单程往返 或 航段
    @ViewInject(R.id.dynamicadd_startorarrivecity_lineral)
    public LinearLayout dynamicadd_startorarrivecity_lineral;
    //去程返程
    @ViewInject(R.id.dynamicadd_startorarriveday_lineral)
    public LinearLayout dynamicadd_startorarriveday_lineral;
    //国际换程
    @ViewInject(R.id.dynamicadd_internationalchoosehc_lineral)
    public LinearLayout internationalchoosehc_lineral;
    //舱位选择
    @ViewInject(R.id.dynamicadd_cabinsearch_lineral)
    LinearLayout cabinsearch_lineral;
    //人数选择
    @ViewInject(R.id.dynamicadd_passengercountchoose_lineral)
    LinearLayout passengercountchoose_lineral;
    //差旅信息
    @ViewInject(R.id.dynamicadd_gwychoose_lineral)
    LinearLayout gwychoose_lineral;
    //B2G搜索按钮
    @ViewInject(R.id.dynamicadd_btnsearch_lineral)
    LinearLayout dynamicadd_btnsearch_lineral;
    //历史搜索的加载地
    @ViewInject(R.id.btnsearch_lineral_history)
    LinearLayout lineral_history;

    @ViewInject(R.id.flightticketsearch_bootomlineral)
    LinearLayout bootomlineral;

    /**
     * Set in initWidget; it is null until that method runs.
     */
    private FragmentManager fragmentManager;

    //差旅信息展示
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

        @Override
        public void refreshTravelType(int i) {
        }

        // Only acts on "B2G", where travelFragment is attached. The travel and transfer fragments
        // always get the info, even null. The date and city fragments get it only when their
        // control flag is set, and null otherwise. For example, info with isKzrq true and isKzdz
        // false gives the date fragment the info and the city fragment null.
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo info) {
            if ("B2G".equals(apptraveltype)) {
                travelFragment.setTravelXckzInfo(info);//因公出行
                hcChooseFragment.setTravelXckzInfo(info);//国际换程
                // A null info clears the date and city limits as well.
                if (info != null) {
                    // 是否控制日期
                    boolean kzrq = info.isKzrq();
                    if (kzrq) {
                        startorarrivedayfragment.setTravelXckzInfo(info);
                    } else {
                        startorarrivedayfragment.setTravelXckzInfo(null);
                    }
                    // 是否控制地址
                    boolean kzdz = info.isKzdz();
                    if (kzdz) {
                        cityFragment.setTravelXckzInfo(info);
                    } else {
                        cityFragment.setTravelXckzInfo(null);
                    }
                } else {
                    startorarrivedayfragment.setTravelXckzInfo(null);
                    cityFragment.setTravelXckzInfo(null);
                }
            }

        }

        // Re-runs the travel-standard query in travelFragment; skipped outside "B2G" because that
        // fragment is never attached there.
        @Override
        public void againGetTravelStandPrice() {
            if ("B2G".equals(apptraveltype)) {
                travelFragment.getQueryTravelStandardsData();
            }
        }
    };

    //行程范围选择控件
    public FightTravelTypeFragment rangetypefragment = new FightTravelTypeFragment();
    //因公出行
    public VipTravelFragment travelFragment = new VipTravelFragment();
    //航段/往返
    public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(0, fragmentinterface);
    //去程往返
    public StartorArriveDayFragment startorarrivedayfragment = new StartorArriveDayFragment(0, fragmentinterface);

    //国际换程
    public FlightInternationalMoreHcChooseFragment hcChooseFragment = new FlightInternationalMoreHcChooseFragment();
    //舱位选择
    public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(0);
    //人数选择
    public FlightPassengerCountChooseFragment countchooseFragment = new FlightPassengerCountChooseFragment();
    //差旅信息
    public FlightGwyChooseFragment gwyChooseFragment = new FlightGwyChooseFragment();
    //B2G搜索按钮
    public FlightB2GBtnSearchFragment b2gbtnsearchfragment = new FlightB2GBtnSearchFragment();
    //历史搜索
    public FlightBtnSearchHistoryFragment btnsearchhistoryfragment = new FlightBtnSearchHistoryFragment();

    /**
     * Shown in flightticketsearch_bootomlineral at the end of the screen.
     */
    public FlightTicketSearchBootomFragment bootomfragment = new FlightTicketSearchBootomFragment();

    /**
     * Each fragment field is created once with the activity, so the isAdded checks keep a second
     * call from adding the same instance again. Before a replace, leftover child views are removed
     * from the container. Cached data is cleared first so the screen starts from an empty search.
     */
    @SuppressLint("NewApi")
    public void initWidget() {
        cleanData();
        initTopView();
        // Only the container is hidden; the transfer fragment is still attached below. The field
        // is public, so other code can show it.
        internationalchoosehc_lineral.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (!rangetypefragment.isAdded()) {
            if (traveltype_lineral.getChildCount() > 0) {
                traveltype_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_traveltype_lineral, rangetypefragment);
        }
        if ("B2G".equals(apptraveltype)) {
            if (!travelFragment.isAdded()) {
                if (dynamicadd_viptravel_lineral.getChildCount() > 0) {
                    dynamicadd_viptravel_lineral.removeAllViews();
                }
                // Arguments are set only while the fragment is not yet added, before it is placed
                // into its container.
                Bundle b = new Bundle();
                b.putInt("TYPE", 1);
                b.putInt("SEARCHTYPE", 1);
                travelFragment.setArguments(b);
                travelFragment.setFragmentinterface(fragmentinterface);
                ft.replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
            }
            // The separator lines around the travel-policy section are shown only for "B2G".
            dynamicadd_viptravel_lines.setVisibility(View.VISIBLE);
        } else {
            dynamicadd_viptravel_lines.setVisibility(View.GONE);
        }

        if (!cabinChooseFragment.isAdded()) {
            if (cabinsearch_lineral.getChildCount() > 0) {
                cabinsearch_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_cabinsearch_lineral, cabinChooseFragment);
        }

        if (!cityFragment.isAdded()) {
            if (dynamicadd_startorarrivecity_lineral.getChildCount() > 0) {
                dynamicadd_startorarrivecity_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_startorarrivecity_lineral, cityFragment);

            // Forwards the chosen departure and arrival cities to the passenger count fragment.
            // The listener is set only on the first add, together with the replace.
            cityFragment.setStartOrArriveCityFragmentInterface(new StartorArriveCityFragment.StartOrArriveCityFragmentInterface() {

                @Override
                public void refreshCityContent(CityContent startcity,
                                               CityContent arrivecitycontent) {
                    countchooseFragment.refreshViewShow(startcity, arrivecitycontent);
                }
            });
        }

        if (!startorarrivedayfragment.isAdded()) {
            if (dynamicadd_startorarriveday_lineral.getChildCount() > 0) {
                dynamicadd_startorarriveday_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_startorarriveday_lineral, startorarrivedayfragment);
        }
        // The latest selectable date is applied on every call, even when the fragment was already
        // added.
        startorarrivedayfragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());

        // The transfer, passenger count, search button and bottom fragments are replaced without
        // an isAdded check.
        ft.replace(R.id.dynamicadd_internationalchoosehc_lineral, hcChooseFragment);
        hcChooseFragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());

        ft.replace(R.id.dynamicadd_passengercountchoose_lineral, countchooseFragment);

        // The traveller info section is filled only for a logged-in member; otherwise its
        // container stays empty.
        if (CacheLoginMemberInfo.isLogin()) {
            ft.replace(R.id.dynamicadd_gwychoose_lineral, gwyChooseFragment);
        }

        // Unlike the other containers, this one is cleared without an isAdded check. The button
        // fragment then receives TYPE 0, while the travel fragment above receives TYPE 1.
        if (dynamicadd_btnsearch_lineral.getChildCount() > 0) {
            dynamicadd_btnsearch_lineral.removeAllViews();
        }
        Bundle b = new Bundle();
        b.putInt("TYPE", 0);
        b2gbtnsearchfragment.setArguments(b);
        ft.replace(R.id.dynamicadd_btnsearch_lineral, b2gbtnsearchfragment);

        ft.replace(R.id.flightticketsearch_bootomlineral, bootomfragment);

        // A swipe-back closes through doBack, so the search cache is cleared there too; returning
        // true reports it as handled.
        setSwipeBackInterface(new SwipeBackInterface() {

            @Override
            public boolean finishActivity() {
                doBack();
                return true;
            }
        });

        // All queued replaces are applied together by this single commit.
        ft.commit();
    }

    /**
     * The two common flight caches are always cleared. The B2G cache is cleared only in "B2G"
     * mode.
     */
    private void cleanData() {
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        if ("B2G".equals(apptraveltype)) {
            CacheFlightB2GData.cleanData();
        }
    }

    private int testdata;

    /**
     * The cabin name shown is refreshed each time the screen comes back to the front, before the
     * base class resumes.
     */
    protected void onResume() {
        cabinChooseFragment.refreshCabinNameViewShow();
        super.onResume();
    }

    /**
     * The right toolbar button dials the number stored in shared preferences under
     * PropertiesUtil.PHONE. The method also starts the domestic and international booking-control
     * requests, passing this activity.
     */
    private void initTopView() {
        ticketsearch_topview.setTitle(getResources().getString(R.string.flight_search_title));
        ticketsearch_topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                doBack();
            }
        });
        ticketsearch_topview.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        ticketsearch_topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), FlightTicketSearchActivity.this);
            }
        });
        //查询当前vip模块是否可预订
        FlightCommonLogic.getFlightBookControlResponse(this);
        InternationalFlightCommonLogic.getInstance().getInternationalFlightBookControlResponse(this);
    }

    /**
     * Only the search data is cleared here, not the data cleared by clearn_data, and then the
     * activity finishes.
     */
    protected void doBack() {
        CacheFlightCommonData.clearn_Searchdata();
        FlightTicketSearchActivity.this.finish();
    }

    /**
     * The back key is consumed so it goes through doBack instead of the default finish; other keys
     * go to the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
