/*
 * Shows one message string. onCreateView inflates the layout and keeps its message TextView, and
 * refreshMsg writes text into that view through SetViewUtils.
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
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 叫车后的用车提示（等待接驾、行程中、行程结束时的说明）。
 */
public class RentCarReservedProtmotFragment extends BaseFragment {
    private TextView msg_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_reserved_promot_fragment, container, false);
        msg_tv = (TextView) view.findViewById(R.id.rent_car_reserved_promot_msg);
        return view;
    }

    /**
     * Call this only after onCreateView, because msg_tv is assigned there and is still null before
     * the view exists.
     */
    public void refreshMsg(String msg) {
        SetViewUtils.setView(msg_tv, msg);
    }
}
