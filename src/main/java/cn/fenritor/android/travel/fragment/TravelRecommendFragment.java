/*
 * Hosts TravelHotProductFragment as a child and reloads it when the departure city changes, after
 * writing the new city id into TravelCache.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 旅游首页的"热门推荐"：出发城市的特价线路（TravelHotProductFragment）；出发城市变了就重新查
 */
public class TravelRecommendFragment extends BaseFragment {
    /**
     * One child instance per parent fragment, reused by updateRequestCityId.
     */
    private final TravelHotProductFragment hotProductFragment = new TravelHotProductFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.travel_recommend_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commitNow runs the transaction at once, so the child is added before refreshView is
        // called on it.
        getChildFragmentManager().beginTransaction().replace(R.id.travel_recommend_list_lly, hotProductFragment).commitNow();
        hotProductFragment.refreshView();
    }

    /** 出发城市换成 requestCityId 后重新查推荐线路 */
    public void updateRequestCityId(String requestCityId) {
        // With no cached city the new id is not stored anywhere, but the list is still reloaded.
        if (TravelCache.getInstance().cityContent != null) {
            TravelCache.getInstance().cityContent.setCityId(requestCityId);
        }
        // clanData runs on the child before refreshView.
        hotProductFragment.clanData();
        hotProductFragment.refreshView();
    }
}
