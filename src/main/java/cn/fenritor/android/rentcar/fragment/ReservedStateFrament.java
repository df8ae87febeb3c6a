/*
 * A fragment that shows one line of trip summary, distance and estimated price, built from an
 * order detail response. The text view is looked up in onActivityCreated, so resreshViewData has
 * to come after it.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class ReservedStateFrament extends BaseFragment {
    private View view;

    private TextView tv_gongli;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frangment_reserved_state, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_gongli = (TextView) view.findViewById(R.id.tv_gongli);
    }


    /**
     * With distance "X" and amount "50" the text is "X,预估 ¥50元". With only the distance it is
     * "X,", and with both blank it is empty.
     */
    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response){
        StringBuilder msg = new StringBuilder();
        //预估里程
        if(StringUtils.isNotBlank(response.getXcjl())){
            msg.append(response.getXcjl()+",");
        }


        if(StringUtils.isNotBlank(response.getYgje())){
            msg.append("预估 ¥");
            msg.append(response.getYgje());
            msg.append("元");
        }
        SetViewUtils.setView(tv_gongli,msg.toString());

    }


}
