/*
 * Shows the refund travellers of a refund detail as a list. onCreateView inflates the same
 * custom-info layout used for order details and injects its list view. The parent then calls
 * setData to attach a new adapter, and afterwards refreshAdapter to update that adapter, so
 * setData must come first.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaOrderRefundPeopleInfoAdapter;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退款旅客信息
 */
public class VisaOrderRefundCustomFragment extends BaseFragment {

    @ViewInject(R.id.visa_order_custominfo_listview)
    ListViewForScrollView cusListview;
    VisaOrderRefundPeopleInfoAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.visa_order_detail_custom_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }
    /**
     * Each call builds a fresh adapter over the given list and replaces the one already on the
     * list view.
     */
    public void setData(ArrayList<VisaOrderRefundDetails>list){
        adapter =new VisaOrderRefundPeopleInfoAdapter(getActivity(),list);
        cusListview.setAdapter(adapter);
    }
    /**
     * Updates the adapter created by setData; called before setData, adapter is still null.
     */
    public void refreshAdapter(ArrayList<VisaOrderRefundDetails>list){
        adapter.updateData(list);
    }
}
