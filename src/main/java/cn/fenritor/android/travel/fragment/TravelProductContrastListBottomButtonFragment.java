/*
 * Handles the 开始对比 button: it reads the check state held by the hosting
 * TravelProductContrastListActivity and opens TravelProductContrastDetailsActivity with the
 * numbers of the checked lines.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.activity.TravelProductContrastDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 对比页底部的"开始对比"：至少勾选两条线路，打开对比详情（线路编号用逗号分隔）
 */
public class TravelProductContrastListBottomButtonFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_contrast_bottom_button_fragment, container, false);
        view.findViewById(R.id.travel_contrast_bottom_button_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment must be hosted by TravelProductContrastListActivity, or this cast
                // fails.
                TravelProductContrastListActivity activity = (TravelProductContrastListActivity) getActivity();
                // With fewer than two lines checked, only a toast is shown and nothing opens.
                if (activity.hasChoosedNumber() < 2) {
                    ToastUtils.Toast_default("请至少选择两条线路进行对比");
                    return;
                }
                StringBuilder xlbhs = new StringBuilder();
                for (TravelContrastProductHistory item : activity.getHistoryDatas()) {
                    if (item.isCheck()) {
                        // A comma goes only before the second and later numbers, so checked A, B
                        // and C give "A,B,C". Unchecked items are skipped, and list order is kept.
                        xlbhs.append(xlbhs.length() > 0 ? "," : "").append(item.getXlbh());
                    }
                }
                startActivity(new Intent(activity, TravelProductContrastDetailsActivity.class).putExtra("XLBHS", xlbhs.toString()));
            }
        });
        return view;
    }
}
