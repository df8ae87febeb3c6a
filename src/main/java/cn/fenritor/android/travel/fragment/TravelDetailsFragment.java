/*
 * Shows a list of TravelInfo entries in a ListView through TravelDetailsAdapter. The list is given
 * to the constructor, and the adapter is built from it once the view is inflated and injected.
 * Recreating the fragment through the no-argument constructor starts with an empty list.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.TravelDetailsAdapter;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 详情展示
 */
@SuppressLint("ValidFragment")
public class TravelDetailsFragment extends BaseFragment {
    TravelDetailsAdapter adapter;
    ArrayList<TravelInfo> list;
    @ViewInject(R.id.travel_details_lv)
    ListView travelDetails_lv;

    /**
     * Delegates with an empty list, so the adapter never receives null from this path.
     */
    public TravelDetailsFragment() {
        this(new ArrayList<TravelInfo>());
    }

    /**
     * The list is kept by reference and handed to the adapter in onCreateView.
     */
    public TravelDetailsFragment(ArrayList<TravelInfo> list) {
        this.list = list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_details_fragment, container, false);
        x.view().inject(this, view);
        // Must follow inject, because refreshView uses travelDetails_lv.
        refreshView();
        return view;
    }

    /**
     * 初始化
     */
    private void refreshView() {
        adapter = new TravelDetailsAdapter(getActivity(), list);
        travelDetails_lv.setAdapter(adapter);
    }
}
