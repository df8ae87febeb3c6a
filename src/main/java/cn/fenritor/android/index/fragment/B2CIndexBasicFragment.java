/*
 * Builds a home screen from three child fragments placed into the containers of its own layout,
 * then fills the advert child once with remote images. onCreateView inflates the layout, and
 * xUtils injection fills the annotated containers. onViewCreated then runs initView, which first
 * makes sure the shared travel cache is loaded and then attaches the advert, recommendation and
 * product menu children. The advert child gets its own transaction that is committed at once,
 * while the other two share one transaction committed at the end. onResume sends the advert
 * request only on the first resume, and its callback feeds the advert child.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2CIndexBasicFragment extends BaseFragment {
    private FragmentManager fragmentManager;
    String appTravelType;
    @ViewInject(R.id.b2c_index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.b2c_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;
    @ViewInject(R.id.b2c_index_activity_recommend_lly)
    LinearLayout recommend_lly;


    /**
     * Child fragments are created with this fragment and kept for its lifetime, so isAdded tells
     * initView whether a child is already attached. cleanRecommendData and the advert callback
     * reach the same instances through these fields.
     */
    AdvFragment advFragment = new AdvFragment();
    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();
    IndexlRecommendFragment recommendFragment = new IndexlRecommendFragment();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2c_index_basic_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Route screen data is requested only when TravelCache has no response yet, so repeated
        // views do not fetch it again.
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }

        appTravelType = VeApplication.getAppTravelType();
        // The activity's fragment manager is used rather than a child manager, so the children are
        // hosted by the activity while sitting in this fragment's containers.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!advFragment.isAdded()) {
            // Leftover views in the container are cleared before replace puts the child there.
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.b2c_index_activity_adv_lly,
                            advFragment).commit();
        }
        if (!recommendFragment.isAdded()) {
            if (recommend_lly.getChildCount() > 0) {
                recommend_lly.removeAllViews();
            }
            transaction
                    .replace(
                            R.id.b2c_index_activity_recommend_lly,
                            recommendFragment);
        }
        if (!productMenuFragment.isAdded()) {
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }

            transaction
                    .replace(R.id.b2c_index_activity_product_menu_lly,
                            productMenuFragment);
        }
        // One commit attaches both the recommendation and the product menu children; if both were
        // already added, the transaction carries no operations.
        transaction.commit();
    }

    /**
     * Flipped on the first onResume, so later resumes of this instance do not repeat the advert
     * request.
     */
    boolean isFirst = true;
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            advitiseRequest.setGgwbh("ASMS-0000-C-AZ-1");
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {

                @Override
                public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                    // A null list makes the advert child show a bundled default image instead of
                    // remote URLs.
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
     * Asks the recommendation child to drop its data; the field is assigned at construction, so
     * the check only guards against it being cleared elsewhere.
     */
    public void cleanRecommendData() {
        if (recommendFragment != null) {
            recommendFragment.clearnAllData();
        }
    }
}
