/*
 * Shows browsing history kept in a local database, grouped by day. getCountryHistory reads all
 * MemberCentSearchHistoryListinfos rows ordered by createDate. assembleHistoryDatas replaces each
 * row's millisecond timestamp with a display date and buckets the rows under that date.
 * refreshView then either hands the map to the adapter or shows the no-history message. Loading
 * happens once when the view is created, and refreshView can be called again to reload.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentSearchHistoryDateAdapter;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * 足迹
 */
public class MemberCentSearchHistoryFragment extends BaseFragment {
    MemberCentSearchHistoryDateAdapter adapter;
    ContentErrorLayout contentErrorLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_search_history_fragment, container, false);

        PullToRefreshListView listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_searchhistory_fargment_listview);
        // The inflated root is the ContentErrorLayout, which swaps this list for its failure view
        // when there is no history.
        contentErrorLayout.init(listView, 1);

        adapter = new MemberCentSearchHistoryDateAdapter(getActivity(), new HashMap<String, List<MemberCentSearchHistoryListinfos>>());

        listView.setAdapter(adapter);

        // Runs on the calling thread as soon as the adapter is attached, because the data is read
        // directly from the local database.
        refreshView();
        return contentErrorLayout;
    }

    public void refreshView() {
        // A null list from getCountryHistory becomes an empty map, which shows the no-history
        // message.
        HashMap<String, List<MemberCentSearchHistoryListinfos>> hashMap = assembleHistoryDatas(getCountryHistory());
        if (hashMap.isEmpty()) {
            contentErrorLayout.setFailViewShow("暂无浏览记录");
        } else {
            contentErrorLayout.setSuccessViewShow();
            adapter.update(hashMap);
        }
    }

    /**
     * 按照日期归类
     */
    private HashMap<String, List<MemberCentSearchHistoryListinfos>> assembleHistoryDatas(ArrayList<MemberCentSearchHistoryListinfos> histories) {
        HashMap<String, List<MemberCentSearchHistoryListinfos>> map = new HashMap<>();
        if (histories == null || histories.size() == 0) {
            return map;
        }
        for (int i = 0; i < histories.size(); i++) {
            MemberCentSearchHistoryListinfos history = histories.get(i);
            String createDate = history.getCreateDate();
            String finalDate = null;
            if (StringUtils.isNotBlank(createDate)) {
                // createDate must be epoch milliseconds written as a decimal string; any other
                // non-blank text makes Long.parseLong throw NumberFormatException.
                long createMillis = Long.parseLong(createDate);
                // VeDate.getHistoryDate turns the formatted date into the grouping key; when it
                // returns blank, the plain formatted date is used as the key instead.
                finalDate = VeDate.getHistoryDate(VeDate.dateToStr(new Date(createMillis)));
                if (StringUtils.isBlank(finalDate)) {
                    finalDate = VeDate.dateToStr(new Date(createMillis));
                }
            }
            // The row's createDate is overwritten with the grouping key, so the adapter receives
            // the display date rather than the timestamp. A blank timestamp leaves the key null,
            // and such rows are grouped together under the null key.
            history.setCreateDate(finalDate);

            // Within each bucket, rows keep the order of the database query; the HashMap itself
            // gives no defined order of dates.
            List<MemberCentSearchHistoryListinfos> productHistories = map.get(finalDate);
            if (productHistories == null) {
                productHistories = new ArrayList<MemberCentSearchHistoryListinfos>();
                productHistories.add(history);
            } else {
                productHistories.add(history);
            }
            map.put(finalDate, productHistories);
        }
        return map;
    }

    /**
     * 获取足迹所有信息
     */
    public ArrayList<MemberCentSearchHistoryListinfos> getCountryHistory() {
        DbManager dbManager = VeApplication.getXDbManager(2);
        ArrayList<MemberCentSearchHistoryListinfos> productHistories = new ArrayList<MemberCentSearchHistoryListinfos>();

        try {
            Selector<MemberCentSearchHistoryListinfos> selector = dbManager.selector(MemberCentSearchHistoryListinfos.class);
            // The true flag asks the xUtils selector for descending order on the createDate
            // column.
            selector.orderBy("createDate", true);
            // A null result returns null rather than an empty list. A DbException is only printed,
            // and the list is returned empty.
            if (selector.findAll() != null) {
                productHistories.addAll(selector.findAll());
            } else {
                return null;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return productHistories;
    }
}
