/*
 * A fragment for searching places within a city. It shows a keyword field, a city label, a list of
 * stored search history and a results area, and switches between history and results as the user
 * types. onViewCreated must run initWidget, then initJumpData, then getCarHistory: the widgets and
 * adapters must exist before text events arrive, and the history query reads the locationResponse
 * that initJumpData fills in. The shared request and locationResponse fields carry the current
 * city and keyword between typing, the city picker and the history lookup.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.adapter.RentcarSearchAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * @描述 用车搜索位置
 */

public class RentcarSearchFrameFragment extends BaseFragment implements View.OnClickListener {
    ClearEditText editText;

    ListViewForScrollView history_listview;

    TextView search_city;

    GetNearPlaceRequest request = new GetNearPlaceRequest();

    private CityContent currentCity;
    private Dzdx locationResponse;
    /**
     * Request code for the city picker; onActivityResult only handles results that carry this
     * code.
     */
    private final int RENTCAR_CITY_JUMP = 1111;


    RentcarSearchAdapter rentCarHistoryListAdapger;

    View historyView;

    View searchView;

    RentcarSearchAdapter searchPoiAdapter;

    ContentLayout searchPoiContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_search_frame_fragment, container, false);
        editText = (ClearEditText) view.findViewById(R.id.rentcar_search_edit_text);

        search_city = (TextView) view.findViewById(R.id.search_city_tv);


        historyView = view.findViewById(R.id.rentcar_list_view_layout);
        searchView = view.findViewById(R.id.rentcar_search_poi_fragment_search_layout);

        search_city.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
        initJumpData();
        getCarHistory();

    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the keyword before the length check, so the shared request always holds
                // the latest text even when no search is sent.
                request.setGjz(s.toString());
                // Searching starts at two characters: "a" clears the results and shows history
                // again, while "ab" hides history and sends a lookup.
                if (s.length() > 1) {
                    setHistoryViewShow(false);
                    getRequestResult();
                } else {
                    // Clears the old results so they don't reappear when the user types past one
                    // character again.
                    searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                    searchPoiContent.showContentView();
                    setHistoryViewShow(true);
                }
            }
        });

        history_listview = (ListViewForScrollView) historyView.findViewById(R.id.rentcar_list_view);


        // The third argument is 0 here and 1 for the results adapter; it is the only thing that
        // tells the two adapters apart.
        rentCarHistoryListAdapger = new RentcarSearchAdapter(null, getActivity(), 0);
        history_listview.setAdapter(rentCarHistoryListAdapger);

        searchPoiContent = (ContentLayout) searchView.findViewById(R.id.rentcar_search_poi_fragment_content);


        // The results list is created in code and handed to searchPoiContent.init, which switches
        // between this list and message views.
        ListViewForScrollView fragmentSearchHotelPoiList = new ListViewForScrollView(getActivity());
        searchPoiContent.init(fragmentSearchHotelPoiList);
        searchPoiAdapter = new RentcarSearchAdapter(null, getActivity(), 1);
        fragmentSearchHotelPoiList.setAdapter(searchPoiAdapter);

        setHistoryViewShow(true);

    }

    /**
     * Every search that qualifies sends the whole shared request, including the city and
     * coordinates set by initJumpData or the city picker.
     */
    private void getRequestResult() {
        searchPoiContent.showContentView();
        refreshSearchDrawable(R.drawable.search_loading_anim);
        // Index 0 is the left drawable just set by refreshSearchDrawable. The cast depends on that
        // resource being an animation. The instance is kept final so the callback stops the same
        // one.
        final AnimationDrawable animationDrawable = (AnimationDrawable) editText.getCompoundDrawables()[0];
        animationDrawable.start();
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {

            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                animationDrawable.stop();
                refreshSearchDrawable(R.mipmap.icon_search);
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    // A null or empty place list gives an empty result list and a "not found"
                    // message that quotes the keyword.
                    if (response.getDzjh() == null || response.getDzjh().isEmpty()) {
                        searchPoiAdapter.refreshHistory(new ArrayList<RentCarSearchHistory>());
                        searchPoiContent.showInfoMessageNoAn("很抱歉未找到您输入的地标[" + request.getGjz() + "]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
                    } else {
                        // The current text is passed along with the converted results.
                        searchPoiAdapter.refreshHistory(response.changeGet(), editText.getText().toString());
                    }

                }
            }

            @Override
            public void requestFail() {

            }
        });
    }

    /**
     * Exactly one of the two areas is visible after each call.
     */
    private void setHistoryViewShow(boolean isShow) {
        if (isShow) {
            SetViewUtils.setVisible(historyView, true);
            SetViewUtils.setVisible(searchView, false);
        } else {
            SetViewUtils.setVisible(searchView, true);
            SetViewUtils.setVisible(historyView, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_city_tv:
                //选择城市
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                bundle.putInt("MODEL", 2);
                bundle.putString("TOPVIEW_TITLE", "选择城市");
                // Sends an empty city object if none has been picked yet, so the extra is never
                // null.
                if (currentCity == null) {
                    currentCity = new CityContent();
                }
                bundle.putSerializable("CURRENT_CITY", currentCity);
                intent.putExtras(bundle);
                startActivityForResult(intent, RENTCAR_CITY_JUMP);

                break;
            default:
                break;
        }
    }

    private void initJumpData() {
        request.setYwlx("3");//查询接口的区别

        // A location may come from the starting activity's intent under the key "ZDDX". One with a
        // blank city number counts as missing.
        locationResponse = (Dzdx) getActivity().getIntent().getSerializableExtra("ZDDX");

        if (locationResponse == null || StringUtils.isBlank(locationResponse.getCsbh())) {//未传入有效地址
            locationResponse = SpecialCache.getInstance().getLoactionResponse();//缓存的定位信息

        }

        // If neither the intent nor the cache gives a city number, the else branch falls back to a
        // near-place lookup.
        if (locationResponse != null && StringUtils.isNotBlank(locationResponse.getCsbh())) {
            request.setCsbh(locationResponse.getCsbh());
            request.setJd(locationResponse.getLon());
            request.setWd(locationResponse.getLat());
            SetViewUtils.setView(search_city, locationResponse.getCsmc());//设置城市
        } else {
            // Gives locationResponse a non-null value before the async lookup, so getCarHistory
            // and onActivityResult can read it right away.
            locationResponse = new Dzdx();
            //定位
            GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
            // This changes the shared search request, not nearPlaceRequest, so later keyword
            // searches are sent with type "1".
            request.setYwlx("1");//查询接口的区别
            HotelLogic.getNearPlace((BaseActivity) getActivity(), true, nearPlaceRequest, new HotelInter.LocationCallBack() {
                @Override
                public void loading() {

                }

                @Override
                public void requestSuccess(BaseResponse baseResponse) {
                    if (baseResponse instanceof GetNearPlaceResponse) {
                        GetNearPlaceResponse placeResponse = (GetNearPlaceResponse) baseResponse;
                        if (placeResponse.getDzjh() != null && !placeResponse.getDzjh().isEmpty()) {
                            // Takes the first returned place as the current location. It sets the
                            // request's city and coordinates from it and the label from its city
                            // name.
                            locationResponse = placeResponse.getDzjh().get(0);
                            request.setCsbh(locationResponse.getCsbh());
                            request.setJd(locationResponse.getLon());
                            request.setWd(locationResponse.getLat());
                            SetViewUtils.setView(search_city, locationResponse.getCsmc());
                        }
                    }


                }

                @Override
                public void requestFail() {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any result that has data for this request code; the result code is not checked.
        if (data != null && RENTCAR_CITY_JUMP == requestCode) {
            currentCity = (CityContent) data.getSerializableExtra("cityContent");
            if (currentCity != null) {
                request.setCsbh(currentCity.getCityId());
                // Keeps locationResponse in step with the chosen city, since getCarHistory reads
                // its city number.
                locationResponse.setCsbh(currentCity.getCityId());
                locationResponse.setCsmc(currentCity.getCityName());
                SetViewUtils.setView(search_city, currentCity.getCityName());
                getCarHistory();
            }
        }
    }

    /**
     * Loads stored history for the current city with model "2". A non-empty list fills the history
     * adapter and shows the area; null or empty hides it.
     */
    public void getCarHistory() {
        RentCarSearchHistory rentCarSearchHistory = new RentCarSearchHistory();
        rentCarSearchHistory.setCsbh(locationResponse.getCsbh());
        rentCarSearchHistory.setModel("2");

        ArrayList<RentCarSearchHistory> historyList = VeDbUtils.getCarPoiHistory(rentCarSearchHistory);
        if (historyList != null && !historyList.isEmpty()) {
            rentCarHistoryListAdapger.refreshHistory(historyList);
            SetViewUtils.setVisible(historyView, true);
        } else {
            SetViewUtils.setVisible(historyView, false);
        }
    }


    /**
     * setCompoundDrawables draws nothing unless bounds are set, so each drawable is given its
     * intrinsic minimum size first.
     */
    private void refreshSearchDrawable(int resDrable) {
        Drawable drawable = getResources().getDrawable(resDrable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        editText.setCompoundDrawables(drawable, null, null, null);
    }
}
