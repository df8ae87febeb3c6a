/*
 * Shows a read-only expandable list of subsidy standards taken from the fragment arguments, with
 * pull-to-refresh turned off and every group held open. The inflated
 * PullToRefreshExpandableListView is the fragment's root view; onCreateView reads the
 * "Subsidyatandardinfos" object, keeps the empty default when its group list is null or empty,
 * sets the adapter and then locks the groups open. With no arguments at all, no adapter is set and
 * the list stays blank.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSubsidystandardAdapter;
import cn.fenritor.android.approval.entity.BZDX;
import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class TravelAndApprovalSubsidystandardFragment extends BaseFragment {
    PullToRefreshExpandableListView listView;
    TravelAndApprovalSubsidystandardAdapter adapter;
    /**
     * Empty default that the adapter receives when the arguments carry no groups.
     */
    ArrayList<BZDX> bzdxs =new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = (PullToRefreshExpandableListView) inflater.inflate(R.layout.travel_and_approval_subsidy_standard_fragment, container, false);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // A null indicator removes the default expand/collapse arrow, since groups are never meant
        // to collapse.
        listView.getRefreshableView().setGroupIndicator(null);
        if(getArguments()!=null){
            Subsidyatandardinfos   bxbzinfos = (Subsidyatandardinfos) getArguments().getSerializable("Subsidyatandardinfos");
            if (bxbzinfos!=null && bxbzinfos.getBzjh()!=null && !bxbzinfos.getBzjh().isEmpty()){
                bzdxs = bxbzinfos.getBzjh();
            }
            adapter = new TravelAndApprovalSubsidystandardAdapter(getActivity(),bzdxs);
            listView.getRefreshableView().setAdapter(adapter);
            // Must follow setAdapter, because lockExpendList reads the group count from the
            // adapter.
            lockExpendList();
        }
        return listView;
    }

    /**
     * Expands each group by index (three groups give expandGroup(0), (1), (2)), then returns true
     * from the group-click listener, which consumes the click so a tap cannot collapse a group.
     */
    private void lockExpendList() {
        int count = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for (int i=0;i<count;i++){
            listView.getRefreshableView().expandGroup(i);
        }
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }
}
