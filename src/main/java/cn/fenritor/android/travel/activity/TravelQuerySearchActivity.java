/*
 * Builds the travel search home screen and seeds the shared travel cache. initWidget adds a
 * status-bar spacer on API 19 and above, then places five fragments into their containers in one
 * transaction. It requests route-screen data only when the cache has none, and stores the current
 * city, or a fixed fallback city, in TravelCache along with the count of stored contrast products.
 * A scroll listener turns the top bar solid once the page leaves the top. refreshPlace looks up
 * nearby places from the app's stored coordinates and copies the first result's city into both the
 * ticket and travel caches.
 */
package cn.fenritor.android.travel.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.DefineScrollView;
import cn.fenritor.android.libary.inter.ScrollViewListener;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.fragment.TravelMenuFragment;
import cn.fenritor.android.travel.fragment.TravelRecommendFragment;
import cn.fenritor.android.travel.fragment.TravelSearchFragment;
import cn.fenritor.android.travel.fragment.TravelSeniorSearchFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The fields marked ViewInject below are bound to views of this layout by xUtils.
 */
@ContentView(R.layout.travel_first_interface_activity)
public class TravelQuerySearchActivity extends BaseActivity {
    @ViewInject(R.id.travel_first_interface_adv_layout)
    LinearLayout adv_linearl;
    @ViewInject(R.id.travel_query_scrollview)
    DefineScrollView scrollView;
    @ViewInject(R.id.travel_first_interface_topview)
    LinearLayout topview_linearl;
    @ViewInject(R.id.travel_first_interface_senior_search_layout)
    LinearLayout senior_search_layout;
    @ViewInject(R.id.travel_first_interface_title_arrow)
    ImageView title_arrow;
    @ViewInject(R.id.travel_first_interface_topview_state)
    LinearLayout topview_state;
    AdvFragment advFragment;
    TravelRecommendFragment recommendFragment;
    public TravelSearchFragment search;
    TravelMenuFragment menu;
    TravelSeniorSearchFragment seniorSearchFragment;
    GetNearPlaceRequest nearPlaceRequest;
    /**
     * Status-bar spacer view; it stays null below API 19, which is why the scroll listener checks
     * it before use.
     */
    View staue;

    /**
     * Cleared on the first resume; nothing else in this class reads it.
     */
    boolean isFirst = true;

    @SuppressLint("NewApi")
    @Override
    public void initWidget() {
        nearPlaceRequest = new GetNearPlaceRequest();
        // 19 is KITKAT; on older devices no spacer is added and staue keeps its null value.
        if (Build.VERSION.SDK_INT >= 19) {
            staue = StatusBarUtil.createTranslucentStatusBarView(this, 0);
            topview_state.addView(staue);
        }
        ArrayList<String> arr = new ArrayList<>();
        arr.add("http://img4.imgtn.bdimg.com/it/u=2474207114,3877488810&fm=21&gp=0.jpg");
        arr.add("http://img3.imgtn.bdimg.com/it/u=1952815221,579565200&fm=21&gp=0.jpg");
        arr.add("http://img1.imgtn.bdimg.com/it/u=3904287751,3805373296&fm=21&gp=0.jpg");
        // The image address list is handed to the ad fragment together with the mode argument 1.
        advFragment = new AdvFragment(1, arr);
        search = new TravelSearchFragment();
        seniorSearchFragment = new TravelSeniorSearchFragment();
        menu = new TravelMenuFragment();
        recommendFragment = new TravelRecommendFragment();
        // All five fragments go into their own containers in a single transaction; commit
        // schedules the transaction rather than attaching the fragments at once.
        getSupportFragmentManager().beginTransaction().add(R.id.travel_first_interface_search_layout, search).add(R.id.travel_first_interface_senior_search_layout, seniorSearchFragment).add(R.id.travel_first_interface_adv_layout, advFragment).add(R.id.travel_first_interface_menu_layout, menu).add(R.id.travel_first_interface_recommend_layout, recommendFragment).commit();
        // Route-screen data is fetched only while the cache field is null, so later visits reuse
        // it.
        if (TravelCache.getInstance().travelRouteScreenResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(this);
        }
        scrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                // The activity's own scroll offset is read, not the y argument; an offset of 0 or
                // less is the top of the page and gives a transparent bar, and any positive offset
                // gives the topview_bg colour.
                if (TravelQuerySearchActivity.this.scrollView.getScrollY() <= 0) {
                    topview_linearl.setBackgroundResource(R.color.transparent);
                    if (staue != null) {
                        staue.setBackgroundResource(R.color.transparent);
                    }
                } else {
                    topview_linearl.setBackgroundResource(R.color.topview_bg);
                    if (staue != null) {
                        staue.setBackgroundResource(R.color.topview_bg);
                    }
                }

            }
        });
        // When no current city is cached, a fixed fallback city is built; only cityContent is set,
        // currenCity itself stays null.
        CityContent cityContent = TravelCache.getInstance().currenCity;
        if (cityContent == null) {
            cityContent = new CityContent();
            cityContent.setCityName("武汉");
            cityContent.setCityId("10458");
            cityContent.setCityCode("10458");
        }
        TravelCache.getInstance().cityContent = cityContent;

        title_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        ArrayList<TravelContrastProductHistory> contrastProductHistories = TravelLogic.getContrastProductHistory();
        // A null history is counted as zero products.
        TravelCache.getInstance().contrastProductNum = contrastProductHistories != null ? contrastProductHistories.size() : 0;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cached requests are cleared on every resume, not only the first.
        TravelCache.getInstance().cleanCacheRequest();
        if (isFirst) {
            isFirst = false;
        }
    }

    private void refreshPlace() {
        // A new CityContent is built per call, so the caches never share an object with an earlier
        // lookup.
        final CityContent cityContent = new CityContent();
        // Jd carries the longitude and Wd the latitude.
        nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        nearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void requestSuccess(BaseResponse mBaseResponse) {
                if (mBaseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse nearPlaceResponse = (GetNearPlaceResponse) mBaseResponse;
                    List<Dzdx> dzdxList = nearPlaceResponse.getDzjh();
                    // Only the first place is used; a null or empty list leaves both caches
                    // untouched.
                    if (dzdxList != null && !dzdxList.isEmpty()) {
                        Dzdx dzdx = dzdxList.get(0);
                        if (dzdx != null) {
                            cityContent.setCityName(dzdx.getCsmc());
                            cityContent.setCityId(dzdx.getCsbh());
                            cityContent.setCityCode(dzdx.getCsbh());
                            // If either the name or the id came back blank, the whole city is
                            // replaced by the fallback; for example, a name with a blank Csbh
                            // still yields the fallback city.
                            if (StringUtils.isBlank(cityContent.getCityName()) || StringUtils.isBlank(cityContent.getCityId())) {
                                cityContent.setCityName("武汉");
                                cityContent.setCityId("10458");
                                cityContent.setCityCode("10458");
                            }
                            // The same object is stored in both caches, so a later change through
                            // one cache is seen by the other.
                            TicketDataCache.getInstance().cityContent = cityContent;
                            TravelCache.getInstance().cityContent = cityContent;
                        }
                    }
                }
            }

            // A failed lookup leaves the cached city as it was.
            @Override
            public void requestFail() {
            }

            @Override
            public void loading() {

            }
        });
    }


    /**
     * recommendFragment is only created in initWidget, so this must not run before it.
     */
    public void updateRequestCityId(String requestCityId) {
        recommendFragment.updateRequestCityId(requestCityId);
    }
}
