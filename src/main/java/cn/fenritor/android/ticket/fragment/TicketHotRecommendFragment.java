/*
 * Shows a list of hot scenic spots for the cached city, queried over the network, and falls back
 * to a general city-scenery query when the hot list comes back empty. Tapping a row opens the
 * spot's detail screen and records a browse-history entry. The city is read from the shared
 * TicketDataCache and TravelCache singletons. refreshData first resolves a city from the device
 * location when TravelCache holds none. When built with a ViewPagerForScrollView, the fragment
 * runs embedded: it hides its title and divider, registers its layout with the pager, and drives
 * the ContentErrorLayout for loading and failure states; with no pager, every error-layout call is
 * skipped.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.HotRecommendAdapter;
import cn.fenritor.android.ticket.adapter.MorThemeAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.HotRecommentRequest;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票首页 ---- 热门推荐
 */

public class TicketHotRecommendFragment extends BaseFragment {

    @ViewInject(R.id.fragment_ticket_hot_recommend_city_tv)
    TextView city_tv;
    @ViewInject(R.id.recyclerView_gridView_hot)
    RecyclerView recyclerView_gridView_hot;
    @ViewInject(R.id.fragment_ticket_hot_recommend_split_line_view)
    View split_line_view;
    @ViewInject(R.id.fragment_ticket_hot_recommend_net_layout)
    RelativeLayout net_layout;
    @ViewInject(R.id.fragment_ticket_hot_recommend_city_tip_tv)
    TextView tip_tv;
    @ViewInject(R.id.fragment_ticket_hot_recommend_title_layout)
    RelativeLayout hot_recommend_title_layout;
    @ViewInject(R.id.fragment_ticket_hot_recommend_errorlayout)
    ContentErrorLayout errorLayout;


    private HotRecommendAdapter mAdapter;
    /**
     * One-based slot of this page in the pager; onViewCreated registers the layout at modle - 1.
     */
    int modle;
    ViewPagerForScrollView viewPager;
    /**
     * Last parsed reply from either query. The click handler indexes into its list, so it must
     * match the rows currently shown in the adapter.
     */
    NearSceneryResponse response;
    /**
     * Set by refreshData. When true, the hot query uses TicketDataCache.cityContent; otherwise it
     * uses currentCity. It defaults to false until refreshData runs.
     */
    boolean isHomePage;


    public TicketHotRecommendFragment() {
    }

    /**
     * Only this constructor sets a pager. The no-argument constructor, which Android uses when it
     * recreates a fragment, leaves viewPager null and so turns off all error-layout handling.
     */
    public TicketHotRecommendFragment(int modle, ViewPagerForScrollView viewPager) {
        this.modle = modle;
        this.viewPager = viewPager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_hot_recommend, container, false);
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewPager != null) {
            SetViewUtils.setVisible(hot_recommend_title_layout, false);
            // Converts the one-based slot to a pager index, so modle 1 registers at position 0.
            viewPager.setObjectForPosition(net_layout, modle - 1);
            SetViewUtils.setVisible(split_line_view, false);
            errorLayout.init(recyclerView_gridView_hot, 1);
            SetViewUtils.setVisible(errorLayout, true);
        }
        initView();
    }


    private void initView() {
        // The hot query is sent as the first step of view setup, and again from the retry button
        // below.
        HotScenicRequest();
        // Vertical scrolling is disabled so the list never scrolls itself and scrolling is left to
        // the container that holds it.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_gridView_hot.setLayoutManager(layout);
        recyclerView_gridView_hot.setVerticalScrollBarEnabled(false);
        // The second argument tells the adapter whether the fragment is embedded in a pager.
        mAdapter = new HotRecommendAdapter(getActivity(), viewPager != null);
        recyclerView_gridView_hot.setAdapter(mAdapter);
        initEvent();
        recyclerView_gridView_hot.setFocusable(false);
        recyclerView_gridView_hot.setFocusableInTouchMode(false);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                HotScenicRequest();
            }
        });
    }

    public void initEvent() {
        mAdapter.setOnItemClickLitener(new MorThemeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a tap before any reply has arrived, or after a reply without a
                // list. The position is used as an index into that list.
                if (response != null) {
                    if (response.getJqjh() != null) {
                        String scenerId = response.getJqjh().get(position).getJqid();
                        startActivity(new Intent(getActivity(), TicketSceneryDetailsActivity.class)
                                .putExtra("scenerId", scenerId));
                        // Records the opened spot in browse history under the category string "4",
                        // with its id, name and getPj_jqxsj value.
                        CommonlyLogic.storeBrowseHistory("4", scenerId, response.getJqjh().get(position).getJqmc(), response.getJqjh().get(position).getPj_jqxsj());
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * The flag must be stored before either branch runs, because HotScenicRequest reads it to
     * choose the city source.
     */
    public void refreshData(boolean isHomePage) {
        this.isHomePage = isHomePage;
        if (TravelCache.getInstance().cityContent == null) {
            refreshPlace();
        } else {
            HotScenicRequest();
        }
    }

    /**
     * Seeds currentCity from the saved hotel-city name and code, then looks up the nearest place
     * by device coordinates. A usable first result replaces the city in all three cache slots and
     * repeats the query.
     */
    private void refreshPlace() {
        final CityContent cityContent = new CityContent();
        String name = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String code = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        // Both values must be non-blank; otherwise currentCity keeps its previous value. The code
        // is used as both the id and the code.
        if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(code)) {
            cityContent.setCityCode(code);
            cityContent.setCityName(name);
            cityContent.setCityId(code);
            TicketDataCache.getInstance().currentCity = cityContent;
        }
        GetNearPlaceRequest gpr = new GetNearPlaceRequest();
        gpr.setJd(String.valueOf(VeApplication.mlontitude));
        gpr.setWd(String.valueOf(VeApplication.mlatitude));
        gpr.setYwlx("1");
        HotelLogic.getNearPlace(getActivity(), gpr, new HotelInter.LocationCallBack() {
            @Override
            public void requestSuccess(BaseResponse response) {
                if (response instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse gprs = (GetNearPlaceResponse) response;
                    List<Dzdx> dzjh = gprs.getDzjh();
                    // A null or empty place list, a null first entry, a failure, or a loading
                    // callback all leave the caches unchanged and send no second query.
                    if (dzjh != null && !dzjh.isEmpty()) {
                        Dzdx dzdx = dzjh.get(0);
                        if (dzdx != null) {
                            cityContent.setCityName(dzdx.getCsmc());
                            cityContent.setCityId(dzdx.getCsbh());
                            cityContent.setCityCode(dzdx.getCsbh());
                            TicketDataCache.getInstance().cityContent = cityContent;
                            TicketDataCache.getInstance().currentCity = cityContent;
                            TravelCache.getInstance().cityContent = cityContent;
                            HotScenicRequest();
                        }
                    }
                }
            }

            @Override
            public void requestFail() {

            }

            @Override
            public void loading() {

            }
        });
        // Sent without waiting for the lookup, using whatever city is cached now. After a
        // successful lookup the list is therefore queried twice.
        HotScenicRequest();
    }

    /**
     * Builds the hot query from the cached city and sends it. A success with rows fills the
     * adapter, a success with no rows falls back to requestAroundScenery, and a failure shows an
     * error when embedded.
     */
    public void HotScenicRequest() {
        refreshView();

        final HotRecommentRequest request = new HotRecommentRequest();
        // On the home page, coordinates are attached whenever cityContent exists. Otherwise they
        // are attached only when TicketLogic.isCurrentCity accepts the city code. With no cached
        // city, the request carries no city code at all.
        if (isHomePage) {
            if (TicketDataCache.getInstance().cityContent != null) {
                request.setCsbh(TicketDataCache.getInstance().cityContent.getCityCode());
                request.setJqjd(String.valueOf(VeApplication.mlontitude));
                request.setJqwd(String.valueOf(VeApplication.mlatitude));
            }
        } else {
            if (TicketDataCache.getInstance().currentCity != null) {
                request.setCsbh(TicketDataCache.getInstance().currentCity.getCityCode());
                if (TicketLogic.isCurrentCity(TicketDataCache.getInstance().currentCity.getCityCode())) {
                    request.setJqjd(String.valueOf(VeApplication.mlontitude));
                    request.setJqwd(String.valueOf(VeApplication.mlatitude));
                }
            }
        }
        if (errorLayout != null) {
            if (viewPager != null) {
                errorLayout.showGif(R.mipmap.icon_req);
            }
        }
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryHotScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                if (viewPager != null) {
                    errorLayout.setSuccessViewShow();
                }
                // The response field is replaced before the success check, so the click handler
                // sees this reply even when it failed.
                response = PraseUtils.parseJson(result, NearSceneryResponse.class);
                if (response.isSuccess()) {
                    // The adapter is told which city code the rows belong to.
                    mAdapter.setCsbh(request.getCsbh());
                    if (response.getJqjh() != null && response.getJqjh().size() > 0) {
                        SetViewUtils.setVisible(tip_tv, false);
                        recyclerView_gridView_hot.removeAllViews();
                        mAdapter.resreshHotrecommendView(response.getJqjh());
                    } else {
                        // Old rows are cleared before the fallback query, so a failed fallback
                        // leaves the list empty rather than stale.
                        clanData();
                        requestAroundScenery(request);
                    }


                } else {
                    // A reply that is not a success hides the tip and clears the rows. The
                    // server's rtp message is shown only when embedded.
                    SetViewUtils.setVisible(tip_tv, false);
                    recyclerView_gridView_hot.removeAllViews();
                    if (viewPager != null) {
                        errorLayout.setFailViewShow(response.getRtp());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                recyclerView_gridView_hot.removeAllViews();
                // The activity checks avoid touching resources after the screen has gone. The
                // message becomes an empty string if resources are null.
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        if (viewPager != null) {
                            errorLayout.setFailViewShow(getActivity().getResources() != null ? getActivity().getResources().getString(R.string.flight_interneterror) : "");
                            errorLayout.setOtherButtonOnclickListener("", null);
                        }
                    }
                }
            }
        });
    }

    public void refreshView() {
        if (TicketDataCache.getInstance().currentCity != null) {
            // Appends "热门" to the current city name. The label reads currentCity even on the home
            // page, where the query itself uses cityContent. With no currentCity, the label is
            // left unchanged.
            SetViewUtils.setView(city_tv, TicketDataCache.getInstance().currentCity.getCityName() + "热门");
        }
    }

    /**
     * Replaces the rows with a new empty list. It does nothing if called before initView has
     * created the adapter.
     */
    public void clanData() {
        if (mAdapter != null) {
            mAdapter.resreshHotrecommendView(new ArrayList<NearScenery>());
        }

    }

    /**
     * Copies the city code and coordinates from the hot request. The coordinates are whatever that
     * request set, which may be none.
     */
    private void requestAroundScenery(final HotRecommentRequest request) {
        NearSceneryRequest sceneryRequest = new NearSceneryRequest();
        sceneryRequest.setCsbh(request.getCsbh());
        sceneryRequest.setJd(request.getJqjd());
        sceneryRequest.setWd(request.getJqwd());
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(sceneryRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                Log.e("response", result);
                // Overwrites the response field, so taps now index into this city-scenery list.
                response = PraseUtils.parseJson(result, NearSceneryResponse.class);
                if (response.isSuccess()) {
                    // A success with no spots shows a fixed "not found" message when embedded and
                    // leaves the cleared list empty.
                    if (response.getJqjh() == null || response.getJqjh().isEmpty()) {
                        if (viewPager != null) {
                            errorLayout.setFailViewShow("未查询到热门景区产品");
                        }
                    } else {
                        // The tip is shown only on this fallback path. It marks the rows as coming
                        // from the city query rather than the hot query.
                        SetViewUtils.setVisible(tip_tv, true);
                        recyclerView_gridView_hot.removeAllViews();
                        mAdapter.resreshHotrecommendView(response.getJqjh());
                    }
                } else {
                    SetViewUtils.setVisible(tip_tv, false);
                    if (viewPager != null) {
                        errorLayout.setFailViewShow("该产品尚未开通，请联系客服！！！");
                    }
                }
                return null;
            }

            // A network failure here is ignored, so the list stays as clanData left it: empty.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {

            }
        });
    }
}
