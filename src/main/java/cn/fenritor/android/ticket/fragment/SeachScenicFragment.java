/*
 * Shows scenic search results in lv_scenic, topped by a header row offering all spots that match
 * the typed text. initData runs from onActivityCreated. It inflates that row, adds it as a header
 * and attaches an empty ScenicAdapter. lv_scenic and sAdapter are public so other code can fill
 * the list. refreshView(content) shows the header with the text in quotes. Tapping the header
 * opens TicketNearSceneryActivity, saves the text as search history, and finishes the current
 * activity.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.adapter.ScenicAdapter;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.wzdh.R;

public class SeachScenicFragment extends BaseFragment {

    private View view;
    public ListViewForScrollView lv_scenic;
    public ScenicAdapter sAdapter;
    RelativeLayout footView;
    TextView query_province_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scenics, container, false);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }


    private void initData() {
        lv_scenic = (ListViewForScrollView) view.findViewById(R.id.lv_scenic);
        // Despite its name this row is used as a list header, inflated without a parent.
        footView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_province, null);
        query_province_tv = (TextView) footView.findViewById(R.id.fragment_search_province_query_province_tv);
        // The header is added before setAdapter, which older ListView versions require.
        lv_scenic.addHeaderView(footView);
        sAdapter = new ScenicAdapter(getActivity());
        lv_scenic.setAdapter(sAdapter);
    }

    public void refreshView(final String content) {
        SetViewUtils.setVisible(footView, true);
        // For content abc the label reads "abc" in quotes followed by the phrase for all its
        // scenic spots.
        SetViewUtils.setView(query_province_tv, "\"" + content + "\"" + "的全部景点");
        // Each call replaces the listener, so a tap always uses the latest content.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TicketNearSceneryActivity.class);
                intent.putExtra("Title", content);
                // Type 4 with the text as both Title and Content.
                intent.putExtra("type", 4);
                intent.putExtra("Content", content);
                getActivity().startActivity(intent);
                TicketSearchHistory searchHistory = new TicketSearchHistory();
                searchHistory.setName(content);
                // Stored as type "0" with the current millis as createDate, the field
                // SeachHistoryFragment sorts by.
                searchHistory.setType("0");
                searchHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
                VeDbUtils.saveTicketSearchHistory(searchHistory);
                // The search screen closes after the results activity starts, so back does not
                // return to it.
                getActivity().finish();
            }
        });

    }
}
