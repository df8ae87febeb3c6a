/*
 * Builds the home screen's product grid from the fixed entry list of allMenus, filtered by isShown
 * for the app's travel type. The filter reads shared state: CacheData.cpbh holds the open product
 * codes, and IndexCache holds the hotel and train switches. For that reason refreshMenu recomputes
 * the grid when the view is created and on every resume. When cpbh is blank the fragment fetches
 * the codes once through loadAvailableProducts, which is static so that IndexFragment uses the
 * same fetch and the same joining rule. Subclasses can swap the layouts and the entry list through
 * the protected methods.
 */
package cn.fenritor.android.index.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceProductListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The home screen's product menu (B2C and B2G home): one entry per product the site or the
 * member's company has opened (CacheData.cpbh, from getAvailableProducts) — flights, hotels,
 * trains, visas, scenic tickets, tours, cars — plus the travel-and-approval hub for B2G. A tap
 * opens the product's search screen.
 */
public class IndexProductMenuFragment extends BaseFragment {
    /** 差旅审批: no product code, shown to B2G members. */
    public static final String CODE_APPROVAL = "APPROVAL";

    @ViewInject(R.id.index_product_menu_gridview)
    ScrollViewForGridView gridView;

    MenuAdapter adapter;
    /**
     * Set while a product-list request is out, so that a resume does not start another one; it is
     * cleared when that request's callback runs on a live screen.
     */
    private boolean requested;

    /**
     * One product entry: its product code, name, icon and search screen.
     */
    public static class ProductMenu implements Serializable {
        public final String code;
        public final String name;
        public final int icon;
        public final Class<?> target;

        public ProductMenu(String code, String name, int icon, Class<?> target) {
            this.code = code;
            this.name = name;
            this.icon = icon;
            this.target = target;
        }
    }

    /**
     * Every entry of the menu, in the order shown; icons are the product icons of the member
     * centre's itinerary.
     */
    protected List<ProductMenu> allMenus() {
        // The order of the adds is the display order, and the icon values are drawable resource
        // ids.
        List<ProductMenu> list = new ArrayList<ProductMenu>();
        list.add(new ProductMenu("0100", "机票", R.mipmap.icon_mytravel_flight, FlightTicketSearchActivity.class));
        list.add(new ProductMenu("0300", "酒店", R.mipmap.icon_mytravel_hotel, HotelSearchAcitivity.class));
        list.add(new ProductMenu("0600", "火车票", R.mipmap.icon_mytravel_train, TrainQueryActivity.class));
        list.add(new ProductMenu("0900", "签证", R.mipmap.icon_mytravel_visa, VisaMainActivity.class));
        list.add(new ProductMenu("0800", "门票", R.mipmap.icon_mytravel_ticket, TicketQueryActivity.class));
        list.add(new ProductMenu("0700", "旅游", R.mipmap.icon_mytravel_travel, TravelQuerySearchActivity.class));
        list.add(new ProductMenu("1000", "用车", R.mipmap.icon_mytravel_rentcar, RentCarSpecialCarSearchActivity.class));
        list.add(new ProductMenu("0500", "机场服务", R.mipmap.icon_mytravel_flightservice, AirportServiceProductListActivity.class));
        list.add(new ProductMenu(CODE_APPROVAL, "差旅审批", R.mipmap.icon_travelapplication, TravelAndApprovalMainActivity.class));
        return list;
    }

    /**
     * Whether an entry is shown: the approval hub to B2G only; a product when its code is open
     * (CacheData.isOpenCurrentProduct) and, for hotels and trains, the company has not closed it
     * (IndexCache, from getParas).
     */
    public static boolean isShown(String code, String travelType) {
        // The approval entry depends only on the travel type, whatever cpbh holds.
        if (CODE_APPROVAL.equals(code)) {
            return "B2G".equals(travelType);
        }
        // The hotel and train switches are checked before the code, so a closed hotel or train
        // stays hidden even when its code is open.
        if ("0300".equals(code) && !IndexCache.isOpenHotel()) {
            return false;
        }
        if ("0600".equals(code) && !IndexCache.isOpenTrain()) {
            return false;
        }
        return CacheData.isOpenCurrentProduct(code);
    }

    /** The entries shown for the current travel type and open products. */
    public List<ProductMenu> shownMenus() {
        List<ProductMenu> shown = new ArrayList<ProductMenu>();
        // The travel type is read once per call, so every entry is judged against the same value.
        String travelType = VeApplication.getAppTravelType();
        for (ProductMenu menu : allMenus()) {
            if (isShown(menu.code, travelType)) {
                shown.add(menu);
            }
        }
        return shown;
    }

    /**
     * A subclass may return another layout, but it must still contain index_product_menu_gridview
     * for the injection of gridView.
     */
    protected int layoutId() {
        return R.layout.index_product_menu_fragment;
    }

    /**
     * Any replacement item layout must contain index_product_menu_item_img and
     * index_product_menu_item_name, which getView looks up.
     */
    protected int itemLayoutId() {
        return R.layout.index_product_menu_item;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MenuAdapter(getActivity());
        gridView.setAdapter(adapter);
        // Fills the grid at once from whatever codes are cached now.
        refreshMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on each return to the screen, since the codes or switches may have changed in
        // the meantime.
        refreshMenu();
    }

    /**
     * Shows the entries now open; without any product list yet, asks getAvailableProducts once.
     */
    public void refreshMenu() {
        // Before onViewCreated there is no adapter, so nothing is shown or requested.
        if (adapter == null) {
            return;
        }
        adapter.refresh(shownMenus());
        // A blank cpbh means no product list has been loaded yet. While requested is set, further
        // calls redraw but do not send the request again.
        if (StringUtils.isBlank(CacheData.cpbh) && !requested) {
            requested = true;
            requestAvailableProducts();
        }
    }

    private void requestAvailableProducts() {
        loadAvailableProducts(getActivity(), new Runnable() {
            @Override
            public void run() {
                // refreshMenu runs here while requested is still true, so it redraws without
                // firing a second request; requested is cleared only afterwards.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    refreshMenu();
                    requested = false;
                }
            }
        });
    }

    /**
     * Asks getAvailableProducts and keeps the codes in CacheData.cpbh by the rule IndexActivity
     * uses on a login change (the codes of cpjh joined by commas, or "0100,0200," + cpbh when the
     * answer has cpbh); then runs done.
     */
    public static void loadAvailableProducts(Activity activity, final Runnable done) {
        new ProgressDialog(activity, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetAvailableProductsResponse response = PraseUtils.parseJson(json, GetAvailableProductsResponse.class);
                // Only a successful answer overwrites cpbh and runs done; an unsuccessful answer
                // leaves cpbh as it was and does not run done.
                if (response != null && response.isSuccess()) {
                    CacheData.cpbh = joinCodes(response.getCpjh(), response.getCpbh());
                    if (done != null) {
                        done.run();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // After a network failure done still runs, with cpbh unchanged, so callers redraw
                // from the codes they already have.
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    /**
     * A non-blank cpbh from the answer wins, so "0300,0600" gives "0100,0200,0300,0600". Otherwise
     * cpjh entries with the codes 0100, null and 0300 give "0100,0300": null entries and blank
     * codes are skipped, and commas go only between codes. When both are empty the result is "",
     * which leaves cpbh blank.
     */
    static String joinCodes(List<OpenProductInfo> cpjh, String cpbh) {
        if (StringUtils.isNotBlank(cpbh)) {
            return "0100,0200," + cpbh;
        }
        StringBuilder sb = new StringBuilder();
        if (cpjh != null) {
            for (OpenProductInfo info : cpjh) {
                if (info != null && StringUtils.isNotBlank(info.getCpbh())) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(info.getCpbh());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Grid adapter over the entries handed in by refresh; getView binds the icon, name and click
     * of each cell.
     */
    class MenuAdapter extends BaseAdapter {
        private Context context;
        private List<ProductMenu> menus = new ArrayList<ProductMenu>();

        MenuAdapter(Context context) {
            this.context = context;
        }

        void refresh(List<ProductMenu> menus) {
            this.menus = menus;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public ProductMenu getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the overridable item layout, so a subclass's cells change with it.
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, itemLayoutId());
            ImageView img = holder.getView(R.id.index_product_menu_item_img);
            TextView name = holder.getView(R.id.index_product_menu_item_name);
            final ProductMenu menu = getItem(position);
            img.setImageResource(menu.icon);
            SetViewUtils.setView(name, menu.name);
            // The listener is set again on each bind, so a reused cell opens the entry it now
            // shows.
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the entry's search screen without any extras.
                    startActivity(new Intent(getActivity(), menu.target));
                }
            });
            return holder.convertView;
        }
    }
}
