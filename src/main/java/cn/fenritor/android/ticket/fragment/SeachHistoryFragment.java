/*
 * Shows the ticket search history stored in the local database and lets the user clear it.
 * onCreateView only inflates the layout; onActivityCreated then finds the views, attaches the
 * adapter and loads the rows. getHistoryData rebuilds the list from the database, newest
 * createDate first. It shows the delete row only when entries exist. A tap on the delete row calls
 * VeDbUtils.deleteCityHisory once per loaded entry and then reloads.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.ticket.adapter.TicketSearchHistoryAdapter;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class SeachHistoryFragment extends BaseFragment {

    ListViewForScrollView listView;
    LinearLayout delete_layout;
    View view;

    TicketSearchHistoryAdapter adapter;

    ArrayList<TicketSearchHistory> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not resolved against a
        // container.
        view = inflater.inflate(R.layout.fragment_search_history, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, so the view field set in onCreateView must exist first.
        delete_layout = (LinearLayout) view.findViewById(R.id.fragment_search_history_delete_layout);
        listView = (ListViewForScrollView) view.findViewById(R.id.fragment_search_history_horizontal_list_view);
        initData();
        initEvent();
    }

    private void initData() {
        adapter = new TicketSearchHistoryAdapter(getActivity());
        listView.setAdapter(adapter);
        getHistoryData();
    }


    private void initEvent() {
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or not-yet-loaded list means there is nothing to delete.
                if (list == null || list.isEmpty())
                    return;
                // Each call passes the same class and 0; reloading afterwards makes the list and
                // delete row match whatever rows remain.
                for (int i = 0; i < list.size(); i++) {
                    VeDbUtils.deleteCityHisory(TicketSearchHistory.class, 0);
                }
                getHistoryData();
            }
        });
    }

    private void getHistoryData() {
        DbManager xDbManager = VeApplication.getXDbManager(2);
        // A fresh list on every load, so the adapter never sees stale entries.
        list = new ArrayList<>();
        try {
            Selector<TicketSearchHistory> selector = xDbManager.selector(TicketSearchHistory.class);
            // true asks for descending order, so the newest createDate comes first.
            selector.orderBy("createDate", true);
            if (selector.findAll() != null) {
                list.addAll(selector.findAll());
            }
        } catch (DbException e) {
            // A failed query leaves the list empty or partly filled; the view is still refreshed
            // below.
            e.printStackTrace();
        }
        if (list.isEmpty()) {
            delete_layout.setVisibility(View.GONE);
        } else {
            delete_layout.setVisibility(View.VISIBLE);
        }
        adapter.refreshAdapter(list);
    }

}
