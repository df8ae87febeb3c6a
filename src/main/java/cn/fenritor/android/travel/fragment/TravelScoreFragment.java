/*
 * Builds a route rating strip with three text lines for the overall score, the traveller count and
 * the praise rate, plus a "more" entry shown only for type 0. onCreateView inflates the layout and
 * injects the four TextViews. The host then calls refreshView with the raw strings, which replaces
 * missing values with fallback text.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 线路评分：综合评分、出游人数、好评率。type 0 用在线路详情（显示"查看点评"），1 用在点评列表
 */
@SuppressLint("ValidFragment")
public class TravelScoreFragment extends BaseFragment {
    @ViewInject(R.id.travel_score_score_tv)
    TextView score_tv;
    @ViewInject(R.id.travel_score_number_tv)
    TextView number_tv;
    @ViewInject(R.id.travel_score_praise_tv)
    TextView praise_tv;
    @ViewInject(R.id.travel_score_more_tv)
    TextView more_tv;

    /**
     * Fixed at construction: 0 shows more_tv, and any other value hides it. The no-argument
     * constructor passes 0.
     */
    private final int type;

    public TravelScoreFragment() {
        this(0);
    }

    public TravelScoreFragment(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_score_fragment, container, false);
        x.view().inject(this, view);
        // Visibility is set once here, so type must be known before the view is created.
        SetViewUtils.setVisible(more_tv, 0 == type);
        return view;
    }

    /**
     * The views are injected in onCreateView, so call this only after the view exists. For
     * example, "4.5", null and null give "4.5分", "0人出游" and "好评率-". A blank score gives "暂无评分".
     * defaultString replaces only null, so an empty travelNumber gives "人出游".
     */
    public void refreshView(String score, String travelNumber, String praiseRate) {
        SetViewUtils.setView(score_tv, StringUtils.isNotBlank(score) ? score + "分" : "暂无评分");
        SetViewUtils.setView(number_tv, StringUtils.defaultString(travelNumber, "0") + "人出游");
        SetViewUtils.setView(praise_tv, "好评率" + StringUtils.defaultString(praiseRate, "-"));
    }
}
