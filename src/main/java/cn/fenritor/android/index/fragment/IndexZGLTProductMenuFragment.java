/*
 * Supplies the seven product entries and the row layout that the inherited
 * IndexProductMenuFragment logic works with. Only the entries and the layout id differ from the
 * parent class; flights, trains and hotels use the icons of this build.
 */
package cn.fenritor.android.index.fragment;

import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The product menu of the B2C-only home (IndexB2CZGLTFragment): the same products and rules as
 * IndexProductMenuFragment, with the large tiles of this build for flights, trains and hotels.
 */
public class IndexZGLTProductMenuFragment extends IndexProductMenuFragment {

    /**
     * Each entry pairs a product code, a label, an icon and the screen a tap opens; the list order
     * is the order in which the entries are built.
     */
    @Override
    protected List<ProductMenu> allMenus() {
        // A new list is returned on each call, so a caller may change it without touching later
        // results.
        List<ProductMenu> list = new ArrayList<ProductMenu>();
        list.add(new ProductMenu("0100", "机票", R.mipmap.index_plane_zglt, FlightTicketSearchActivity.class));
        list.add(new ProductMenu("0600", "火车票", R.mipmap.index_train_zglt, TrainQueryActivity.class));
        list.add(new ProductMenu("0300", "酒店", R.mipmap.index_hotel_zglt, HotelSearchAcitivity.class));
        list.add(new ProductMenu("0700", "旅游", R.mipmap.icon_mytravel_travel, TravelQuerySearchActivity.class));
        list.add(new ProductMenu("0800", "门票", R.mipmap.icon_mytravel_ticket, TicketQueryActivity.class));
        list.add(new ProductMenu("0900", "签证", R.mipmap.icon_mytravel_visa, VisaMainActivity.class));
        list.add(new ProductMenu("1000", "用车", R.mipmap.icon_mytravel_rentcar, RentCarSpecialCarSearchActivity.class));
        return list;
    }

    /**
     * This row layout replaces the parent's for every entry.
     */
    @Override
    protected int itemLayoutId() {
        return R.layout.index_zglt_product_menu_item;
    }
}
