/*
 * Shows the contrast list kept in the local store and lets the user check lines and delete them.
 * historyDatas is the one list behind the adapter. refreshView refills it from
 * TravelLogic.getContrastProductHistory, row clicks write check state straight into its items, and
 * hasChoosedNumber and getHistoryDatas expose that state to other code. After each reload and each
 * delete, refreshNoProductImg switches the empty hint.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 对比栏中的线路：勾选要对比的线路，可删除；栏空时显示提示
 */
public class TravelProductContrastListDataFragment extends BaseFragment {
    @ViewInject(R.id.travel_contrast_list_data_list)
    ListView listView;
    @ViewInject(R.id.travel_contrast_list_data_empty_tv)
    TextView empty_tv;

    /**
     * Final because the ArrayAdapter holds this same list; it must be changed in place and never
     * replaced.
     */
    private final ArrayList<TravelContrastProductHistory> historyDatas = new ArrayList<TravelContrastProductHistory>();
    private ArrayAdapter<TravelContrastProductHistory> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_contrast_list_data_fragment, container, false);
        x.view().inject(this, view);
        adapter = new ArrayAdapter<TravelContrastProductHistory>(getActivity(), R.layout.travel_contrast_item, historyDatas) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; every value and listener below is set
                // again for the current item, so nothing carries over from an earlier item.
                View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.travel_contrast_item, parent, false);
                final TravelContrastProductHistory item = getItem(position);
                final CheckBox check = (CheckBox) row.findViewById(R.id.travel_contrast_item_check);
                check.setOnCheckedChangeListener(null);
                // setChecked does not fire the click listener, so restoring the box on a reused
                // row leaves the item unchanged.
                check.setChecked(item.isCheck());
                check.setText(TravelLogic.formatRouteName(item.getXlmc()) + "  ¥" + item.getZdj() + "起");
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A CheckBox toggles itself before onClick runs, so isChecked() here
                        // already returns the new state.
                        item.setCheck(check.isChecked());
                    }
                });
                row.findViewById(R.id.travel_contrast_item_delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After deleting from the store, the whole list is reloaded rather than
                        // the item being removed locally, so the screen matches the store.
                        TravelLogic.deleteContrastProduct(item);
                        refreshView();
                        refreshNoProductImg();
                    }
                });
                return row;
            }
        };
        listView.setAdapter(adapter);
        refreshView();
        refreshNoProductImg();
        return view;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect what the adapter
     * shows.
     */
    public ArrayList<TravelContrastProductHistory> getHistoryDatas() {
        return historyDatas;
    }

    /**
     * Counts checked items; three items with two of them checked give 2.
     */
    public int hasChoosedNumber() {
        int n = 0;
        for (TravelContrastProductHistory item : historyDatas) {
            if (item.isCheck()) {
                n++;
            }
        }
        return n;
    }

    /** 对比栏空时显示提示并收起底部按钮 */
    public void refreshNoProductImg() {
        // The hint shows exactly when the list is empty, and only then is the host activity told
        // to hide its bottom button; the host must be TravelProductContrastListActivity.
        SetViewUtils.setVisible(empty_tv, historyDatas.isEmpty());
        if (historyDatas.isEmpty()) {
            ((TravelProductContrastListActivity) getActivity()).refreshBottomButtonGone();
        }
    }

    /** 从本地库重新读对比栏 */
    public void refreshView() {
        // Cleared and refilled in place so that the adapter keeps pointing at the same list;
        // calling this before onCreateView fails because adapter is still null.
        historyDatas.clear();
        historyDatas.addAll(TravelLogic.getContrastProductHistory());
        adapter.notifyDataSetChanged();
    }
}
