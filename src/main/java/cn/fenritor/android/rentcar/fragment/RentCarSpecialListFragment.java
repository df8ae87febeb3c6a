/*
 * Lists vehicle model groups in an ExpandableListView. onCreateView inflates the layout, lets
 * xUtils inject the annotated listView, then creates the adapter and attaches it. refreshView
 * hands the response's cxjh list to that adapter and opens the first group if there is one.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.adapter.RentCarSpecialListAdapter;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专车车型列表：每个车型一组，展开后是各供应商的报价，点"预订"下单。
 */
public class RentCarSpecialListFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_special_list_fragment_listview)
    ExpandableListView listView;
    RentCarSpecialListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_special_list_fragment, container, false);
        // Injection has to come before setAdapter, since listView is null until x.view().inject
        // fills the @ViewInject field.
        x.view().inject(this, view);
        adapter = new RentCarSpecialListAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    /** 显示查询到的车型，第一组展开 */
    public void refreshView(RentCarSpecialListResponse response) {
        adapter.refreshView(response.getCxjh());
        // This guard covers an empty result, where group 0 does not exist; refreshView also needs
        // onCreateView to have run first.
        if (adapter.getGroupCount() > 0) {
            listView.expandGroup(0);
        }
    }
}
