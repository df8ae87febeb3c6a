/*
 * Shows a short list of recommended hotels on the home page. refreshView fills the shared
 * hotel-list request from HotelCache with the city from preferences, tonight's dates and a page of
 * PAGE_SIZE results starting at start. It sends the request under a progress dialog and fills
 * HotelListDataAdapter or the error layout from the answer. Inside the recommendation pager it
 * registers its network layout at page modle - 1 and has the pager re-measure that page after each
 * answer. clanData empties the list for the next load, and the error layout's button reloads from
 * the first result.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首页推荐 ---- 精选酒店: the hotels of the user's hotel city (the last one searched, else the
 * build's default) for tonight, listed like the hotel list; a tap opens the hotel's rooms. Runs
 * embedded in the home recommendation pager at page modle - 1.
 */
public class IndexHotellRecommendFragmnet extends BaseFragment {
    /** How many hotels the home page shows. */
    static final int PAGE_SIZE = 5;

    @ViewInject(R.id.index_hotel_recommend_city_tv)
    TextView city_tv;
    @ViewInject(R.id.index_hotel_recommend_net_layout)
    LinearLayout net_layout;
    @ViewInject(R.id.index_hotel_recommend_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.index_hotel_recommend_errorlayout)
    ContentErrorLayout errorLayout;

    /**
     * modle counts pages from 1, while the pager's positions count from 0, hence modle - 1
     * wherever the pager is called.
     */
    int modle;
    ViewPagerForScrollView viewPager;
    HotelListDataAdapter adapter;

    /**
     * This constructor leaves viewPager null, so every pager call below is skipped.
     */
    public IndexHotellRecommendFragmnet() {
    }

    public IndexHotellRecommendFragmnet(int modle, ViewPagerForScrollView viewPager) {
        this.modle = modle;
        this.viewPager = viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_hotel_recommend_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewPager != null) {
            // Registers the network layout as this page's view, the view whose height the pager
            // uses for the page.
            viewPager.setObjectForPosition(net_layout, modle - 1);
        }
        adapter = new HotelListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        errorLayout.init(listView, 1);
        // The error layout's button reloads from result 0 and replaces the list rather than
        // appending.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false, 0);
            }
        });
    }

    /** The hotel city's code: the last searched city, else the build's default. */
    static String cityCode() {
        // Code and name fall back separately. For example, a stored history code with a blank
        // history name still uses the history code, but the default city's name.
        String code = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        return StringUtils.isNotBlank(code) ? code : SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
    }

    static String cityName() {
        String name = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        return StringUtils.isNotBlank(name) ? name : SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
    }

    /**
     * Loads the city's hotels for tonight: isAdd true appends the page at start, false shows only
     * it. The search goes into the hotel cache, so the room list books the same dates.
     */
    public void refreshView(final boolean isAdd, int start) {
        // Before onViewCreated, or once detached, there is nothing to fill, so the call is
        // dropped.
        if (adapter == null || getActivity() == null) {
            return;
        }
        SetViewUtils.setView(city_tv, StringUtils.defaultString(cityName()) + "精选酒店");
        GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
        request.setLx("1");
        request.setSzcs(cityCode());
        String today = VeDate.getStringDateShort();
        request.setRzrq(today);
        // The stay is always one night, from today to the next day.
        request.setLdrq(VeDate.getNextDay(today, "1"));
        request.setStart(start);
        request.setCount(PAGE_SIZE);
        // The loading animation is shown only when the fragment sits in the pager.
        if (viewPager != null) {
            errorLayout.showGif(R.mipmap.icon_req);
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // An answer that arrives after the screen has closed is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                HotelListResponse response = PraseUtils.parseJson(json, HotelListResponse.class);
                if (response.isSuccess() && response.getJdjh() != null && !response.getJdjh().isEmpty()) {
                    errorLayout.setSuccessViewShow();
                    adapter.refresh(response.getJdjh(), isAdd);
                } else {
                    // A successful but empty answer, or a failure without a message, shows the
                    // fixed text 未查询到精选酒店; any other failure shows the server's rtp.
                    errorLayout.setFailViewShow(response.isSuccess() || StringUtils.isBlank(response.getRtp()) ? "未查询到精选酒店" : response.getRtp());
                }
                if (viewPager != null) {
                    // The list's height has changed, so the pager re-measures this page.
                    viewPager.resetHeight(modle - 1);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    errorLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
                }
            }
        });
    }

    /** Empties the list; the next refreshView loads it again. */
    public void clanData() {
        if (adapter != null) {
            // Passing null with isAdd false is how the list gets cleared.
            adapter.refresh(null, false);
        }
    }
}
