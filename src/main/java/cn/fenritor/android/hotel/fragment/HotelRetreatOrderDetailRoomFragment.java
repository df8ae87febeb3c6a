/*
 * Inflates the room section of a refund-order detail and keeps handles to its room type, price and
 * night-count text views and a list view; refreshView hands an empty string for each of the three
 * text views to SetViewUtils and leaves the list untouched.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

public class HotelRetreatOrderDetailRoomFragment extends BaseFragment {

    private TextView roomtype;//房型
    private TextView price;//金额
    private TextView night;//几晚
    private ListViewForScrollView listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hotel_retrent_order_detail_room_fragment, container, false);
        roomtype = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_roomtype);
        price = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_price);
        night = (TextView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_night);
        listview = (ListViewForScrollView) rootView.findViewById(R.id.hotel_retrent_order_detail_room_fragment_listview);

        return rootView;
    }


    /**
     * The fields are only assigned in onCreateView, so calling this earlier passes null views to
     * SetViewUtils.
     */
    public void refreshView() {
        SetViewUtils.setView(roomtype, "");
        SetViewUtils.setView(price, "");
        SetViewUtils.setView(night, "");
    }
}
