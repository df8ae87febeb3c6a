/*
 * A fragment that shows an order's basic details in four text views: provider with car type, use
 * time, departure and destination. The views are looked up in onActivityCreated. resreshViewData
 * must not be called before then, or it writes to null fields.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 详情的基础数据
 */
public class ReservedInfomation extends BaseFragment {


    private TextView tv_pingtai;
    private TextView tv_yongcheshijian;
    private TextView tv_chufadidian;
    private TextView tv_daodadidian;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_infomaction, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_pingtai = (TextView) view.findViewById(R.id.tv_pingtai);
        tv_yongcheshijian = (TextView) view.findViewById(R.id.tv_yongcheshijian);
        tv_chufadidian = (TextView) view.findViewById(R.id.tv_chufadidian);
        tv_daodadidian = (TextView) view.findViewById(R.id.tv_daodadidian);
    }


    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response){
        // Joins the two names with " | ", so a provider "A" and type "B" show as "A | B".
        SetViewUtils.setView(tv_pingtai,response.getGysmc()+" | "+response.getCxzmc());
        // Formats the use time with the "yyyy-MM-dd HH:mm" pattern; the four flags are passed
        // through to FormatUtils unchanged.
        SetViewUtils.setView(tv_yongcheshijian, FormatUtils.formatDateShwo(response.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true));
        SetViewUtils.setView(tv_chufadidian,response.getCfdmc());
        SetViewUtils.setView(tv_daodadidian,response.getMddmc());
    }





}
