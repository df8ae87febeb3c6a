/*
 * Provides four shortcut entries on the travel home page, each opening one screen. onCreateView
 * points all four views at this fragment, and onClick chooses the target by view id. The order
 * entry first checks CacheLoginMemberInfo: a member login opens the order list directly. Otherwise
 * it opens WXEntryActivity with the order list class passed as "clzz".
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.travel.activity.TravelBrowseHistoryActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 旅游首页的快捷入口：定制旅行、线路对比、浏览历史、我的旅游订单（未登录先登录）
 */
public class TravelSeniorSearchFragment extends BaseFragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_senior_search_fragment, container, false);
        // All four share the one onClick below, which tells them apart by view id.
        view.findViewById(R.id.travel_senior_search_custom_made_tv).setOnClickListener(this);
        view.findViewById(R.id.travel_senior_search_contrast_tv).setOnClickListener(this);
        view.findViewById(R.id.travel_senior_search_history_tv).setOnClickListener(this);
        view.findViewById(R.id.travel_senior_search_order_tv).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.travel_senior_search_custom_made_tv) {
            startActivity(new Intent(getActivity(), TravelCustomMadeActivity.class));
        } else if (id == R.id.travel_senior_search_contrast_tv) {
            startActivity(new Intent(getActivity(), TravelProductContrastListActivity.class));
        } else if (id == R.id.travel_senior_search_history_tv) {
            startActivity(new Intent(getActivity(), TravelBrowseHistoryActivity.class));
        } else if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
            startActivity(new Intent(getActivity(), TravelOrderListActivity.class));
        } else {
            // Without a member login, the intended target is passed along as "clzz" with type 1
            // instead of being started.
            Intent intent = new Intent(getActivity(), WXEntryActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("clzz", TravelOrderListActivity.class);
            startActivity(intent);
        }
    }
}
