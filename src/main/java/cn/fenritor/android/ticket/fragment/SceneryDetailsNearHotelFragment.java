/*
 * Lists hotels near the scenic spot shown on the details screen, as one page of a
 * ViewPagerForScrollView. The first page is requested once the view is created. Later pages are
 * requested by SceneryDetailsFatherPageFragment, which reads the public total to decide whether
 * more exist. Each request takes the hotel list request held by HotelCache and fills in type "4",
 * the spot's city and coordinates, today's check-in and the following day's check-out, and the
 * offset. Results drop hotels whose lowest price is "0.0" before reaching the adapter. Callbacks
 * end the host TicketSceneryDetailsActivity's pull refresh, so the fragment must live in that
 * activity.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class SceneryDetailsNearHotelFragment extends BaseFragment {
    private ListViewForScrollView listView;
    private HotelListDataAdapter adapter;
    ContentErrorLayout contentErrorLayout;
    /**
     * Server-reported total before filtering, read by the father fragment for paging; a network
     * failure leaves it unchanged.
     */
    public int total;
    /**
     * Null when the no-argument constructor is used, in which case no view is registered with a
     * pager.
     */
    private final ViewPagerForScrollView viewPager;
    private int type;

    public SceneryDetailsNearHotelFragment() {
        this(null, 0);
    }

    public SceneryDetailsNearHotelFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.scenery_details_hotel_info_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.scenery_detail_hotel_list_error_layout);
        listView = (ListViewForScrollView) view.findViewById(R.id.scenery_detail_hotel_list);
        if (viewPager != null) {
            // Registers this page's root view under its index so the pager can size itself from it
            // when resetHeight is called.
            viewPager.setObjectForPosition(view, type);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new HotelListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        // Focus is switched off on the root and list before loading.
        refeshFauseAble(false);
        // This load runs as soon as the view is created; a tab click in the father fragment
        // requests page 0 again.
        requestgetHotelList(SceneryDetailsCacheUtils.response,0,false);
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                requestgetHotelList(SceneryDetailsCacheUtils.response,0,false);
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
    }

    /**
     * start is the offset to fetch and isAdd makes the adapter append instead of replace. No page
     * size is set here, so the request object's existing count is used.
     */
    public void requestgetHotelList(SceneryDetailsResponse sceneryDetailsResponse,int start,boolean isAdd) {
        GetHotelListRequest getHotelListRequest = HotelCache.getInstance().getHotelListRequest();
        getHotelListRequest.setLx("4");
        // With a null scenery reply, city and coordinates keep whatever the cached request object
        // already held.
        if (sceneryDetailsResponse != null) {
            getHotelListRequest.setSzcs(sceneryDetailsResponse.getSscs());
            getHotelListRequest.setBdwd(sceneryDetailsResponse.getJqwd());
            getHotelListRequest.setBdjd(sceneryDetailsResponse.getJqjd());
        }
        getHotelListRequest.setRzrq(VeDate.getStringDateShort());
        getHotelListRequest.setLdrq(VeDate.getNextDay(VeDate.getStringDateShort(),"1"));
        getHotelListRequest.setStart(start);
        ProgressDialog pg = new ProgressDialog(getActivity(), true, true);
        pg.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelList(getHotelListRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        HotelListResponse hotelListResponse = PraseUtils.parseJson(json, HotelListResponse.class);
                        if (hotelListResponse.isSuccess()) {
                            ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                            // A zero total and a page that is empty after filtering both show the
                            // same fail message; in the second case total stays positive, so the
                            // father fragment may still request further pages.
                            total = hotelListResponse.getTotal();
                            if (total == 0){
                                contentErrorLayout.setFailViewShow("\u672a\u627e\u5230\u6ee1\u8db3\u6761\u4ef6\u7684\u9152\u5e97");
                                contentErrorLayout.setOtherButtonOnclickListener("", null);
                            }else {
                                // Example: the server returns three hotels, two with lowest price
                                // "0.0"; only one is passed to the adapter.
                                ArrayList<Hotel> jdjhs = fliterHotel(hotelListResponse.getJdjh());
                                if (jdjhs == null || jdjhs.isEmpty()){
                                    contentErrorLayout.setFailViewShow("\u672a\u627e\u5230\u6ee1\u8db3\u6761\u4ef6\u7684\u9152\u5e97");
                                    contentErrorLayout.setOtherButtonOnclickListener("", null);
                                }else {
                                    contentErrorLayout.setSuccessViewShow();
                                    // Replaces or appends the filtered rows, depending on isAdd.
                                    adapter.refresh(jdjhs,isAdd);
                                }
                            }
                        } else {
                            // The pull indicator is also completed after a server failure or
                            // network error.
                            ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                            contentErrorLayout.setFailViewShow(hotelListResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {
                        ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                        // Network failures show the library's message text.
                        contentErrorLayout.setFailViewShow(msg);
                    }
                });
    }

    /**
     * Sets both focus flags on the root view and the list to the same value. The null checks let
     * it run before either exists.
     */
    public void refeshFauseAble(boolean wants) {
        if (getView() != null) {
            getView().setFocusableInTouchMode(wants);
            getView().setFocusable(wants);
        }
        if (listView != null) {
            listView.setFocusableInTouchMode(wants);
            listView.setFocusable(wants);
        }
    }

    // Drops hotels whose lowest price is "0.0"
    private ArrayList<Hotel> fliterHotel(ArrayList<Hotel> hotels){
        // The hotels list must not be null. A hotel whose lowest price is null is kept, because
        // only the exact string "0.0" is dropped.
        ArrayList<Hotel> hotelsFliter = new ArrayList<>();
        for (Hotel hotel :hotels){
            if (!"0.0".equals(hotel.getZdj())){
                hotelsFliter.add(hotel);
            }
        }
        return hotelsFliter;
    }
}
