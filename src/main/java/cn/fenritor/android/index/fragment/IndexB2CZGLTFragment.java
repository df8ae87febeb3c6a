/*
 * Builds a home screen with an advert child, a product menu child and four recommendation tiles,
 * and shows a bundled advert image shortly after the first resume. initView makes sure the shared
 * travel cache is loaded and attaches the advert and product menu children, each in its own
 * transaction committed at once. It then builds four fixed recommendation entries and adds one
 * tile fragment per entry in a shared transaction committed at the end. Each tile receives its
 * entry through its arguments under the key IndexRecommend. No remote advert request is made here;
 * onResume only schedules the default image.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexB2CZGLTFragment extends BaseFragment {
    String appTravelType;
    @ViewInject(R.id.b2c_index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.b2c_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;

    /**
     * Kept for the fragment's lifetime, so isAdded shows whether a child is already attached and
     * onResume's delayed task reaches the same advert instance.
     */
    AdvFragment advFragment = new AdvFragment();
    IndexZGLTProductMenuFragment productMenuFragment = new IndexZGLTProductMenuFragment();
    /**
     * Reset to a new empty list on each initView.
     */
    private ArrayList<String> urllist;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_b2c_zglt_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }
        urllist = new ArrayList<>();
        appTravelType = VeApplication.getAppTravelType();
        // This transaction carries only the tile changes; the advert and product menu children go
        // through separate transactions that are committed right away.
        FragmentTransaction transaction = getActivity()
                .getSupportFragmentManager().beginTransaction();

        if (!advFragment.isAdded()) {
            // Leftover views are cleared before replace places the advert child.
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.b2c_index_activity_adv_lly,
                            advFragment).commit();
        }

        if (!productMenuFragment.isAdded()) {
            // Leftover views are cleared before replace places the product menu child.
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.b2c_index_activity_product_menu_lly,
                            productMenuFragment).commit();
        }
        // The four entries share the same list and tile image resources and differ only in their
        // names.
        ArrayList<IndexRecommend> list = new ArrayList<>();
        IndexRecommend baen1 = new IndexRecommend();
        baen1.setName("特价机票");
        baen1.setListImgRes(R.mipmap.index_recommend_adv);
        baen1.setImgRes(R.mipmap.icon_index_recommon_hotel);
        list.add(baen1);
        IndexRecommend baen2 = new IndexRecommend();
        baen2.setName("特价酒店");
        baen2.setListImgRes(R.mipmap.index_recommend_adv);
        baen2.setImgRes(R.mipmap.icon_index_recommon_hotel);
        list.add(baen2);
        IndexRecommend baen3 = new IndexRecommend();
        baen3.setName("旅游特卖");
        baen3.setListImgRes(R.mipmap.index_recommend_adv);
        baen3.setImgRes(R.mipmap.icon_index_recommon_hotel);
        list.add(baen3);
        IndexRecommend baen4 = new IndexRecommend();
        baen4.setName("各省专区");
        baen4.setListImgRes(R.mipmap.index_recommend_adv);
        baen4.setImgRes(R.mipmap.icon_index_recommon_hotel);
        list.add(baen4);
        // add, not replace, is used; each tile carries a tag so that a tile left from an earlier
        // call to initView is removed before its new one is added.
        for (IndexRecommend bean : list
                ) {
            if (bean != null) {
                // The tag comes from the entry's position as found by indexOf, which returns the
                // first equal element, so the entries map to IndexRecommend0 through
                // IndexRecommend3 only while no two of them are equal.
                String tag = "IndexRecommend" + list.indexOf(bean);
                // The lookup goes through the activity's manager, the same one the tiles are added
                // to, so a tile added by an earlier initView is found.
                Fragment old = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
                if (old != null) {
                    transaction.remove(old);
                }
                // A new tile is built on each pass, and its entry is passed through arguments,
                // which the fragment manager keeps when it recreates the fragment.
                IndexZGLTRecommendFragment fragment = new IndexZGLTRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("IndexRecommend", bean);
                fragment.setArguments(bundle);
                transaction
                        .add(R.id.b2c_index_activity_recommend_lly,
                                fragment, tag);
            }
        }
        transaction.commit();
    }

    /**
     * Cleared on the first onResume, so the delayed image task is posted only once per instance.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // The Handler is bound to the looper of the thread calling onResume, the main thread,
            // and the task runs there 600 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (advFragment != null) {
                        advFragment.initDefaultImgResView(R.mipmap.icon_index_zglt_adv);
                    }
                }
            }, 600);

        }
    }
}
