/*
 * Drives the hotel part of an order-list filter: a free-text hotel name plus an optional city. The
 * city comes from CityListActivity, started for a result and read back in onActivityResult. The
 * chosen city is kept in chooseCity, which the click handlers, both refreshShow overloads and both
 * formatRequest overloads all read or replace. A caller loads a request into the views with
 * refreshShow, lets the user edit, then writes the views back with formatRequest. Both calls must
 * come after onCreateView, because hotel_name is used without a check. doCleanShwo switches the
 * icon beside the city between a clear button and an arrow.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenHotelConditionFragment extends BaseFragment {

    private ClearEditText hotel_name;
    private TextView city;
    private RelativeLayout city_layout;
    /**
     * Request code that onActivityResult matches to tell a city-list result apart from other
     * results.
     */
    private final int JUMP_HOTEL_CITY_CODE = 100;
    /**
     * The current city filter. Null means no city; formatRequest then blanks szcs on the
     * order-list request but leaves it alone on the refund request.
     */
    private CityContent chooseCity;
    private ImageView city_close;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_hotel_condition_fragment, container, false);
        city_layout = (RelativeLayout) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_layout);
        city = (TextView) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city);
        city_close = (ImageView) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_close);
        hotel_name = (ClearEditText) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_hotel_name);
        // Opens the city list and passes the current choice (possibly null) as CURRENT_CITY so the
        // list can start from it.
        city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("MODEL", 2);
                intent.putExtra("CURRENT_CITY", chooseCity);
                startActivityForResult(intent, JUMP_HOTEL_CITY_CODE);
            }
        });
        // Acts only when a city is set. It resets the choice, empties the text and restores the
        // arrow, which also makes the icon non-clickable, so another tap has nothing to clear.
        city_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseCity != null) {
                    chooseCity = null;
                    SetViewUtils.setView(city, "");
                    doCleanShwo(city_close, false);
                }
            }
        });
        return view;
    }

    /**
     * A blank szcs clears the city. A non-blank code is resolved through the hotel city cache; if
     * the cache has no entry, the previous chooseCity and its text stay as they were. The clear
     * icon is shown only when the cached city has a non-blank hotelId.
     */
    public void refreshShow(HoteOrderListRequest request) {
        if (request != null) {
            if (StringUtils.isNotBlank(request.getSzcs())) {
                HotelCity hotelCity = CacheHotelCityCompose.getInstance().getHotelCityByCode(request.getSzcs());
                if (hotelCity != null) {
                    chooseCity = hotelCity.changeTo();
                    SetViewUtils.setView(city, chooseCity.getCityName());
                    doCleanShwo(city_close, StringUtils.isNotBlank(hotelCity.getHotelId()));
                }
            } else {
                chooseCity = null;
                SetViewUtils.setView(city, "");
                doCleanShwo(city_close, false);
            }
            SetViewUtils.setView(hotel_name, request.getJdzwmc());
        }
    }
    /**
     * Same as the order-list overload, except that a blank szcs leaves the current city untouched
     * instead of clearing it.
     */
    public void refreshShow(HoteRefundOrderListRequest request) {
        if (request != null) {
            if (StringUtils.isNotBlank(request.getSzcs())) {
                HotelCity hotelCity = CacheHotelCityCompose.getInstance().getHotelCityByCode(request.getSzcs());
                if (hotelCity != null) {
                    chooseCity = hotelCity.changeTo();
                    SetViewUtils.setView(city, chooseCity.getCityName());
                    doCleanShwo(city_close, StringUtils.isNotBlank(hotelCity.getHotelId()));
                }
            }
            SetViewUtils.setView(hotel_name, request.getJdzwmc());
        }
    }

    /**
     * Writes the trimmed hotel name, then the city id, or "" so that a cleared city also clears
     * the filter in the request.
     */
    public void formatRequest(HoteOrderListRequest request) {
        if (request != null) {
            request.setJdzwmc(hotel_name.getTextTrim());
            if (chooseCity != null) {
                request.setSzcs(chooseCity.getCityId());
            } else {
                request.setSzcs("");
            }
        }
    }
    /**
     * Unlike the order-list overload, a null chooseCity leaves whatever szcs the request already
     * held.
     */
    public void formatRequest(HoteRefundOrderListRequest request) {
        if (request != null) {
            request.setJdzwmc(hotel_name.getTextTrim());
            if (chooseCity != null) {
                request.setSzcs(chooseCity.getCityId());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is ignored, and resultCode is not checked.
        if (data != null) {
            if (JUMP_HOTEL_CITY_CODE == requestCode) {
                // A null cityContent sets chooseCity to null and reverts the icon to the arrow,
                // but leaves the city text unchanged.
                chooseCity = (CityContent) data.getSerializableExtra("cityContent");
                if (chooseCity != null) {
                    SetViewUtils.setView(city, chooseCity.getCityName());
                }
                // The clear icon is enabled only when the returned city has a non-blank city code.
                doCleanShwo(city_close, chooseCity != null && StringUtils.isNotBlank(chooseCity.getCityCode()));
            }
        }
    }

    /**
     * Every caller passes city_close as arrow, so both clickable calls act on the same view. True
     * shows the close image and allows clearing; false shows the arrow and blocks the clear
     * handler.
     */
    private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
        arrow.setClickable(isShwoClean);
        if (isShwoClean) {
            city_close.setClickable(true);
            arrow.setImageResource(R.mipmap.icon_close);
        } else {
            arrow.setImageResource(R.mipmap.arrow_more);
            city_close.setClickable(false);
        }
    }
}
