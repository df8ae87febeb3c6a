/*
 * Shows the visa's basic information as rows built from FlightDialogNoticeInfo items, under a
 * title that collapses or expands them. Rows appear only after refreshFragmentShow is called. That
 * call needs the view created first, because rows_layout is injected in onCreateView.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证详情的基本信息（领区、办理时长、有效期…），每项一行：名称在 content，值在 title。
 * 点标题行收起或展开；isshow 为展开，allviewHeight 为本视图最近一次布局的高度。
 */
public class VisaInfoDetailListDetailInfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_detail_info_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_detail_info_rows_layout)
    LinearLayout rows_layout;
    /**
     * Written by the layout listener, so it is 0 before the first layout and afterwards holds the
     * collapsed or expanded height from the latest re-layout.
     */
    public int allviewHeight;
    public boolean isshow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_detail_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state and the rows' visibility in the same step, so isshow matches
                // what the user sees.
                isshow = !isshow;
                SetViewUtils.setVisible(rows_layout, isshow);
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The height is the root view's bottom minus its top. For example, top 0 and
                // bottom 480 give 480.
                allviewHeight = b - t;
            }
        });
    }

    public void refreshFragmentShow(List<FlightDialogNoticeInfo> infos) {
        // Clearing first makes each call replace the rows instead of appending to them. An empty
        // list leaves no rows, and isshow is not reset.
        rows_layout.removeAllViews();
        for (FlightDialogNoticeInfo info : infos) {
            View row = View.inflate(getActivity(), R.layout.visa_detail_info_item, null);
            SetViewUtils.setView((TextView) row.findViewById(R.id.visa_detail_info_item_name_tv), info.getContent());
            SetViewUtils.setView((TextView) row.findViewById(R.id.visa_detail_info_item_value_tv), info.getTitle());
            rows_layout.addView(row);
        }
    }
}
