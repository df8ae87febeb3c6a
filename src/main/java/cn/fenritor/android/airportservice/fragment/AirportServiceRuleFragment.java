/*
 * Shows a list of rules as text rows: onCreateView inflates the layout and keeps its row
 * container, and refreshView rebuilds that container from the rule list it is given.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * 机场服务订单填写页的规则说明：每条规则一个标题和说明。
 */
public class AirportServiceRuleFragment extends BaseFragment {
    private LinearLayout rule_lly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_rule_fragment, container, false);
        rule_lly = (LinearLayout) view.findViewById(R.id.airport_service_rule_fragment_lly);
        return view;
    }

    /**
     * Must run after onCreateView, because rule_lly is set only there. Old rows are removed first,
     * so each call replaces the list rather than appending to it. An empty list leaves the
     * container empty.
     */
    public void refreshView(ArrayList<AirportServiceRule> rules) {
        rule_lly.removeAllViews();
        for (AirportServiceRule rule : rules) {
            TextView tv = new TextView(getActivity());
            tv.setPadding(24, 12, 24, 12);
            // Each row reads as gzlxmc, a full-width colon, then gzsm, all in one TextView.
            tv.setText(rule.getGzlxmc() + "：" + rule.getGzsm());
            rule_lly.addView(tv);
        }
    }
}
