/*
 * Panel of travel-item details that starts hidden and is shown and filled only by
 * refreshtraveInfoViewShow(true, info). Its text views are bound by xUtils annotation injection in
 * onCreateView, so they stay null until that runs.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailTravelInfoFragment extends BaseFragment {
    private View allview;
    /**
     * Set to match the visibility chosen in the last refreshtraveInfoViewShow call.
     */
    private boolean isshow;
    @ViewInject(R.id.approval_number)
    TextView approval_number;
    @ViewInject(R.id.cost_name)
    TextView cost_name;
    @ViewInject(R.id.fulltankname)
    TextView fulltankname;
    @ViewInject(R.id.project_name)
    TextView project_name;
    @ViewInject(R.id.travelitems_tv)
    TextView travelitems_tv;
    @ViewInject(R.id.weibeishixiang_tv)
    TextView weibeishixiang_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.orderdetailtravelinfofragment, container, false);
        // Binds the annotated fields to views inside allview; refreshtraveInfoViewShow would hit
        // null views if this had not run.
        x.view().inject(this,allview);
        // Hidden by default, so the panel takes no space until a caller asks to show it.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With viewshow true, itemsinfo must not be null and its fields fill the six text views. With
     * false the panel is only hidden, and the old texts stay in place for the next time it is
     * shown.
     */
    public void refreshtraveInfoViewShow(boolean viewshow,TravelItemsInfo itemsinfo){
        if (viewshow){
            allview.setVisibility(View.VISIBLE);
            isshow=true;
            SetViewUtils.setView(approval_number,itemsinfo.getBmn());
            SetViewUtils.setView(cost_name,itemsinfo.getCnm());
            SetViewUtils.setView(project_name,itemsinfo.getPnm());
            SetViewUtils.setView(weibeishixiang_tv,itemsinfo.getWeibeishixiang());
            SetViewUtils.setView(fulltankname,itemsinfo.getTrr());
            SetViewUtils.setView(travelitems_tv,itemsinfo.getTravelitems());
        }else {
            allview.setVisibility(View.GONE);
            isshow=false;
        }
    }
}
