/*
 * Draws the filter-and-map bar above a hotel list and forwards its two taps to the hosting
 * activity. The filter tap starts the screen activity for a result using the host's own
 * JUMP_SCREEN code. The map tap calls the host's jumpToMap. Only the two list activities are
 * recognized, so in any other host both taps do nothing. The red dot reads the shared HotelCache
 * base data, so refreshScreen must be called again whenever the filters change.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 酒店列表上方的工具条：筛选（打开筛选页，结果回到所在的列表页面）和地图（在地图上查看列表中的酒店）。
 * 有筛选条件时“筛选”后显示小红点。
 */
public class HotelListFilterFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.hotel_list_filter_fragment_screen)
    private TextView screen;
    @ViewInject(R.id.hotel_list_filter_fragment_screen_notice)
    private View screen_notice;
    @ViewInject(R.id.hotel_list_filter_fragment_map)
    private TextView map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_list_filter_fragment, container, false);
        // Injection must run before the listeners are set, because the fields stay null until
        // then.
        x.view().inject(this, view);
        screen.setOnClickListener(this);
        map.setOnClickListener(this);
        refreshScreen();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_list_filter_fragment_screen:
                Intent intent = new Intent(getActivity(), HotelScreenActivity.class);
                // The screen is started from the activity, not from this fragment. The result
                // therefore reaches the activity's onActivityResult with its own request code, not
                // this fragment.
                if (getActivity() instanceof HotelAgreementListActivity) {
                    getActivity().startActivityForResult(intent, ((HotelAgreementListActivity) getActivity()).JUMP_SCREEN);
                } else if (getActivity() instanceof HotelListActivity) {
                    getActivity().startActivityForResult(intent, ((HotelListActivity) getActivity()).JUMP_SCREEN);
                }
                break;
            case R.id.hotel_list_filter_fragment_map:
                if (getActivity() instanceof HotelAgreementListActivity) {
                    ((HotelAgreementListActivity) getActivity()).jumpToMap();
                } else if (getActivity() instanceof HotelListActivity) {
                    ((HotelListActivity) getActivity()).jumpToMap();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按当前的筛选条件刷新小红点
     */
    public void refreshScreen() {
        // Skips the update until onCreateView has injected the views, so an early call from the
        // host is ignored.
        if (screen_notice != null) {
            String value = HotelSearchLogic.formatScreenChooseShowValue(HotelCache.getInstance().getBaseData());
            SetViewUtils.setVisible(screen_notice, StringUtils.isNotBlank(value));
        }
    }
}
