/*
 * Lists browse-history records of the travel type, newest first, and reopens a product on tap.
 * onCreateView loads the rows from the xUtils database once into list and shows the empty text
 * when none were loaded. Each row is bound as name and price. A tap starts
 * TravelAttractionsDetailsActivity with the row's productCode as cpbh.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 看过的旅游线路（浏览足迹中旅游类型的记录），最近看的在前；点击再看线路详情
 */
public class TravelBrowseHistoryDataFragment extends BaseFragment {
    /**
     * Shared by the adapter and the click listener, so a position maps to the same record in both.
     */
    private final ArrayList<MemberCentSearchHistoryListinfos> list = new ArrayList<MemberCentSearchHistoryListinfos>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_browse_history_data_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.travel_browse_history_data_list);
        TextView empty_tv = (TextView) view.findViewById(R.id.travel_browse_history_data_empty_tv);
        try {
            // Filters on typeCode equal to TravelLogic.BROWSE_TYPE; the true argument sorts by
            // createDate descending.
            List<MemberCentSearchHistoryListinfos> all = VeApplication.getXDbManager(2).selector(MemberCentSearchHistoryListinfos.class)
                    .where("typeCode", "=", TravelLogic.BROWSE_TYPE).orderBy("createDate", true).findAll();
            // A null result is skipped and leaves the list empty.
            if (all != null) {
                list.addAll(all);
            }
        } catch (DbException e) {
            // A query failure is only logged; the list stays empty and the empty text shows.
            e.printStackTrace();
        }
        // Set once here; the list is never changed after loading, so this visibility holds.
        SetViewUtils.setVisible(empty_tv, list.isEmpty());
        listView.setAdapter(new ArrayAdapter<MemberCentSearchHistoryListinfos>(getActivity(), R.layout.travel_keyword_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView name = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.travel_keyword_item, parent, false));
                MemberCentSearchHistoryListinfos item = getItem(position);
                // Name "A" with price 1999 shows as "A  ¥1999起".
                name.setText(item.getProductName() + "  ¥" + item.getPrice() + "起");
                return name;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                startActivity(new Intent(getActivity(), TravelAttractionsDetailsActivity.class).putExtra("cpbh", list.get(position).getProductCode()));
            }
        });
        return view;
    }
}
