/*
 * Shows the people on a visa order as a list. onCreateView inflates the layout and lets xUtils
 * inject the list view. The host then calls setData, which builds an adapter and attaches it.
 * Later it calls refreshAdapter to push new rows into that same adapter. So setData must run after
 * the view exists and before any refreshAdapter call.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaPeopleInfosAdapter;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单客户信息fragment
 */
public class VisaOrderDetailCustominfoFragment extends BaseFragment{

    @ViewInject(R.id.visa_order_custominfo_listview)
    ListViewForScrollView cusListview;
    VisaPeopleInfosAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.visa_order_detail_custom_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }
    /**
     * Creates a fresh adapter each call and replaces the one on the list view. The cast means the
     * list passed in must really be an ArrayList, or a ClassCastException is thrown.
     */
    public void setData(List<VisaOrderDetailInfo>list){
        adapter =new VisaPeopleInfosAdapter(getActivity(), (ArrayList<VisaOrderDetailInfo>) list);
        cusListview.setAdapter(adapter);
    }
    /**
     * Reuses the adapter built by setData. Calling this before setData leaves adapter null, and
     * the cast needs an ArrayList just as setData does.
     */
    public void refreshAdapter(List<VisaOrderDetailInfo>list){
        adapter.updateData((ArrayList<VisaOrderDetailInfo>) list);
    }

}
