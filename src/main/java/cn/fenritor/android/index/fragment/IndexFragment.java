/*
 * Builds the home screen of the B2G-only build: a banner hosted by AdvFragment and a grid of
 * navigation tiles. tiles() computes the list afresh on every call, from the IndexCache switches
 * and the open product codes. onResume hands that list to TileAdapter, and when CacheData.cpbh is
 * still blank it loads the open products and rebuilds the grid afterwards. The banner's
 * advertisements are requested on the first resume only. A tap on a tile opens its target screen,
 * or, for a locked tile, only shows a toast.
 */
package cn.fenritor.android.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentAllordersActivity;
import cn.fenritor.android.index.activity.MembercentNewMyTravelActivity;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.MemberCenterActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The whole home screen of a B2G-only build (IndexActivity hides its bottom bar for it): the
 * banner and the navigation tiles of IndexCache — flights, trains, hotels, travel management, the
 * member centre, orders, itinerary, online check-in and cars. Trains and hotels the company has
 * closed show a lock and only say so; products not opened (getAvailableProducts) are left out.
 */
public class IndexFragment extends BaseFragment {
    @ViewInject(R.id.index_fragment_topview)
    TopView topView;
    @ViewInject(R.id.index_fragment_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.index_fragment_gridview)
    ScrollViewForGridView gridView;

    /**
     * Created together with the fragment, so the same banner instance is kept. onViewCreated adds
     * it only when it is not added yet, and the advertisement callback fills it later.
     */
    AdvFragment advFragment = new AdvFragment();
    TileAdapter adapter;
    /**
     * True until the first onResume, which alone requests the banner advertisements.
     */
    boolean isFirst = true;

    /**
     * One navigation tile: the key of its bitmap in IndexCache.getMainBitmap, its name, the screen
     * it opens, whether it is locked, and its product code (null for a tile that is no product).
     */
    public static class Tile {
        public final int key;
        public final String name;
        public final Class<?> target;
        public final boolean locked;
        public final String code;

        Tile(int key, String name, Class<?> target, boolean locked, String code) {
            this.key = key;
            this.name = name;
            this.target = target;
            this.locked = locked;
            this.code = code;
        }
    }

    /** The tiles shown, in order. */
    public static List<Tile> tiles() {
        // The order of the adds is the display order. The keys are not in that order (cars use 8,
        // the member centre 4) because they select bitmaps in IndexCache.getMainBitmap, not grid
        // positions.
        List<Tile> all = new ArrayList<Tile>();
        all.add(new Tile(0, "机票", FlightTicketSearchActivity.class, false, "0100"));
        // locked is true when IndexCache says the company has not opened trains; the next line
        // does the same for hotels.
        all.add(new Tile(1, "火车票", TrainQueryActivity.class, !IndexCache.isOpenTrain(), "0600"));
        all.add(new Tile(2, "酒店", HotelSearchAcitivity.class, !IndexCache.isOpenHotel(), "0300"));
        all.add(new Tile(3, "差旅管理", TravelAndApprovalMainActivity.class, false, null));
        all.add(new Tile(8, "用车", RentCarSpecialCarSearchActivity.class, false, "1000"));
        all.add(new Tile(5, "我的订单", MemberCentAllordersActivity.class, false, null));
        all.add(new Tile(6, "我的行程", MembercentNewMyTravelActivity.class, false, null));
        // The check-in tile exists only while the IndexCache flag is set, so the grid can change
        // between resumes.
        if (IndexCache.isOpenCheckIn) {
            all.add(new Tile(7, "在线值机", FlightCheckInSearchActivity.class, false, null));
        }
        all.add(new Tile(4, "个人中心", MemberCenterActivity.class, false, null));
        List<Tile> shown = new ArrayList<Tile>();
        for (Tile tile : all) {
            // a closed hotel or train tile stays, locked; a product that is not opened goes
            if (tile.code == null || tile.locked || IndexProductMenuFragment.isShown(tile.code, "B2G")) {
                shown.add(tile);
            }
        }
        return shown;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String appName = SharedPreferencesUtils.get(PropertiesUtil.APP_NAME);
        // A blank stored app name falls back to the title 首页.
        topView.setTitle(StringUtils.isNotBlank(appName) ? appName : "首页");
        topView.setTiltleLeftImgGone();
        // The isAdded test avoids a second replace when the view is rebuilt while this fragment
        // instance is kept. commitAllowingStateLoss lets the transaction run even after the
        // activity's state was saved.
        if (!advFragment.isAdded()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.index_fragment_adv_lly, advFragment).commitAllowingStateLoss();
        }
        // The adapter starts with an empty list; onResume gives it the first tiles.
        adapter = new TileAdapter(getActivity());
        gridView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the company's switches (getParas) may arrive after the screen was built
        adapter.refresh(tiles());
        // A blank cpbh means the open products are unknown, so every unlocked product tile would
        // be dropped. The callback runs after a successful answer has been stored, and also after
        // a network failure.
        if (StringUtils.isBlank(CacheData.cpbh)) {
            IndexProductMenuFragment.loadAvailableProducts(getActivity(), new Runnable() {
                @Override
                public void run() {
                    // The answer may arrive after the user has left; the grid is then not touched.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        adapter.refresh(tiles());
                    }
                }
            });
        }
        if (isFirst) {
            isFirst = false;
            VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();
            advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {
                @Override
                public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                    // A null list falls back to the built-in banner image. Any other list is
                    // turned into image URLs by TravelLogic.getAdvUrls and handed to the banner.
                    if (ggjh != null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));
                    } else {
                        advFragment.initDefaultImgResView(R.mipmap.icon_index_zglt_adv);
                    }
                }
            });
        }
    }

    /**
     * Grid adapter over the current Tile list. refresh swaps the whole list, and getView binds
     * each tile's image, name and click every time a cell is drawn.
     */
    class TileAdapter extends BaseAdapter {
        private Context context;
        private List<Tile> list = new ArrayList<Tile>();

        TileAdapter(Context context) {
            this.context = context;
        }

        void refresh(List<Tile> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Tile getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.index_zglt_product_menu_item);
            ImageView img = holder.getView(R.id.index_product_menu_item_img);
            TextView name = holder.getView(R.id.index_product_menu_item_name);
            final Tile tile = getItem(position);
            // A locked tile shows the lock icon instead of its own bitmap, and its key is not
            // used.
            if (tile.locked) {
                img.setImageResource(R.mipmap.index_suo);
            } else {
                // The bitmap map is looked up by the tile's key, so each key must match an entry
                // of IndexCache.getMainBitmap for its image to appear.
                HashMap<Integer, Bitmap> bitmaps = IndexCache.getMainBitmap(context);
                Bitmap bitmap = bitmaps.get(tile.key);
                if (bitmap != null) {
                    img.setImageBitmap(bitmap);
                }
            }
            SetViewUtils.setView(name, tile.name);
            // The listener is set again on each bind, so a reused cell opens the tile it now
            // shows.
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tile.locked) {
                        // A locked tile only shows a message such as 火车票暂未开通 and opens nothing.
                        ToastUtils.Toast_default(tile.name + "暂未开通");
                    } else {
                        startActivity(new Intent(getActivity(), tile.target));
                    }
                }
            });
            return holder.convertView;
        }
    }
}
