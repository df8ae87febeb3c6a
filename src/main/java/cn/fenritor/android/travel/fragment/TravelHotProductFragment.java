/*
 * Loads special-price trip products for the departure city held in TravelCache and lists them.
 * refreshView checks whether that city is cached. If it is not, refreshPlace resolves one through
 * a near-place lookup from the app's coordinates, stores it, and then fetches; otherwise it
 * fetches right away. When the fragment is built with a ViewPagerForScrollView, its net_layout is
 * registered with the pager. Only in that case does the error layout get a loading gif, a success
 * view and the network and server error messages. clanData empties the list.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelHotProductAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 热门特价
 */
public class TravelHotProductFragment extends BaseFragment {
    ContentErrorLayout errorLayout;
    ListViewForScrollView listView;
    TravelHotProductAdapter adapter;
    RelativeLayout net_layout;
    TextView text;
    boolean isFirst = true;
    ViewPagerForScrollView viewPager;
    /**
     * Position of this page in the pager counted from 1, since it is registered at modle - 1.
     */
    int modle;

    /**
     * Leaves viewPager null, so every pager-specific branch below is skipped.
     */
    public TravelHotProductFragment() {
    }

    public TravelHotProductFragment(int modle, ViewPagerForScrollView viewPager) {
        this.modle = modle;
        this.viewPager = viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_hot_product_fragment, container, false);
        errorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_hot_product_errorlayout);
        listView = (ListViewForScrollView) view.findViewById(R.id.travel_hot_product_listview);
        text = (TextView) view.findViewById(R.id.travel_hot_product_text);
        net_layout = (RelativeLayout) view.findViewById(R.id.travel_hot_product_net_layout);
        adapter = new TravelHotProductAdapter(getActivity());
        listView.setAdapter(adapter);
        if (viewPager != null) {
            SetViewUtils.setVisible(text, false);
            // Registers this page's layout with the pager, e.g. modle 1 goes to position 0.
            viewPager.setObjectForPosition(net_layout, modle - 1);
            errorLayout.init(listView, 1);
            SetViewUtils.setVisible(errorLayout, true);
        }
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // Retry calls getSecialTripData directly, so a city must already be cached in TravelCache.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getSecialTripData();
            }
        });
        return view;
    }

    public void refreshView(ArrayList<ProductInfo> list) {
        adapter.refresh(list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches directly when a city is cached; otherwise it resolves the city first, and
     * refreshPlace fetches once the city is known.
     */
    public void refreshView() {
        if (TravelCache.getInstance().cityContent == null)
            refreshPlace();
        else
            getSecialTripData();
    }

    private void getSecialTripData() {
        GetSpecialTripProductListRequest request = new GetSpecialTripProductListRequest();
        // Requires TravelCache's cityContent to be non-null; its city id is sent as cfcs.
        request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        request.setTjlx("200203");
        if (viewPager != null && errorLayout != null) {
            errorLayout.showGif(R.mipmap.icon_req);
        }
        ProgressDialog dialog = new ProgressDialog(getActivity(), false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Success is shown first; the empty-list branch below can still replace it with a
                // fail message.
                if (viewPager != null){
                    errorLayout.setSuccessViewShow();
                }
                GetSpecialTripProductListResponse productListResponse = PraseUtils.parseJson(json, GetSpecialTripProductListResponse.class);
                if (productListResponse.isSuccess()) {
                    // A null or empty product list shows the "no products" message; this branch
                    // does not check viewPager.
                    if (productListResponse.getCpjh() != null && !productListResponse.getCpjh().isEmpty()) {
                        refreshView(productListResponse.getCpjh());
                    } else {
                        errorLayout.setFailViewShow("未查询到旅游特卖产品");
                    }
                } else {
                    // The server-error message is shown only in pager mode; otherwise the list is
                    // left unchanged.
                    if (viewPager != null){
                        errorLayout.setFailViewShow("该产品尚未开通，请联系客服！！！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Skips the update if the activity is gone or finishing when the failure arrives.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (viewPager != null) {
                        errorLayout.setFailViewShow(getActivity().getResources() != null ? getActivity().getResources().getString(R.string.flight_interneterror) : "");
                    }
                }
            }
        });
    }

    /**
     * Builds a default city from the stored hotel defaults. It then asks for places near the app's
     * longitude (jd) and latitude (wd) and replaces the city with the first result. The city is
     * stored and products are fetched only when that result exists.
     */
    private void refreshPlace() {
        final CityContent currentCity = new CityContent();
        // Fills name, id and code from SharedPreferences when the new object has no name or id;
        // the code reuses the default code key.
        if (StringUtils.isBlank(currentCity.getCityName()) || StringUtils.isBlank(currentCity.getCityId())) {
            currentCity.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME"));
            currentCity.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE"));
            currentCity.setCityCode(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE"));
        }
        GetNearPlaceRequest getNearPlaceRequest = new GetNearPlaceRequest();
        getNearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
        getNearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
        getNearPlaceRequest.setYwlx("1");
        HotelLogic.getNearPlace(getActivity(), getNearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> dzdxList = getNearPlaceResponse.getDzjh();
                    if (dzdxList != null && !dzdxList.isEmpty()) {
                        // Only the first returned place is used.
                        Dzdx item = dzdxList.get(0);
                        if (item != null) {
                            currentCity.setCityName(item.getCsmc());
                            currentCity.setCityId(item.getCsbh());
                            currentCity.setCityCode(item.getCsbh());
                            // The city is written to both caches, so the next refreshView here
                            // skips the lookup.
                            TicketDataCache.getInstance().cityContent = currentCity;
                            TravelCache.getInstance().cityContent = currentCity;
                            getSecialTripData();
                        }
                    }
                }
            }

            // On failure nothing is fetched, and the default city is never stored in the caches.
            @Override
            public void requestFail() {
            }

            @Override
            public void loading() {

            }
        });
    }

    /**
     * The adapter null check makes this a no-op before onCreateView has created the adapter.
     */
    public void clanData() {
        if (adapter != null) {
            adapter.refresh(new ArrayList<ProductInfo>());
        }
    }
}
