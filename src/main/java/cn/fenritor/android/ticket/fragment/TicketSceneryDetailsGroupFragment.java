/*
 * Builds the ticket tab of the scenery details screen: an expandable list filled from the shared
 * SceneryDetailsCacheUtils.response, with every group opened, and a child recommend fragment
 * placed under it. When the fragment is built with a pager, the inflated view is handed to that
 * pager under this page's index. The list is filled once per onCreateView and does not follow
 * later changes to the cached response.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.ticket.adapter.TicketSceneryDetailsAdapter;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点详情"景区门票"页：按票型分组的门票产品（全部展开），下面是附近的推荐景点
 */
@SuppressLint("ValidFragment")
public class TicketSceneryDetailsGroupFragment extends BaseFragment {
    @ViewInject(R.id.ticket_scenery_details_group_list)
    ExpandableListView listView;

    /**
     * Created once with the fragment and reused, so each onCreateView puts this same instance into
     * the recommend container.
     */
    public TicketSceneryDetailsRecommendFragment recommendFragment = new TicketSceneryDetailsRecommendFragment();
    private final ViewPagerForScrollView viewPager;
    private final int position;

    /**
     * The no-argument form passes a null pager and index 0, so onCreateView skips the
     * setObjectForPosition call.
     */
    public TicketSceneryDetailsGroupFragment() {
        this(null, 0);
    }

    public TicketSceneryDetailsGroupFragment(ViewPagerForScrollView viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_group_fragment, container, false);
        // Injection has to run before listView is used, because the @ViewInject field stays null
        // until then.
        x.view().inject(this, view);
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, position);
        }
        TicketSceneryDetailsAdapter adapter = new TicketSceneryDetailsAdapter(getActivity());
        listView.setAdapter(adapter);
        // A null cached response hands the adapter null, not an empty list.
        adapter.refreshView(SceneryDetailsCacheUtils.response != null ? SceneryDetailsCacheUtils.response.getPxlb() : null);
        // The count is read after refreshView, so every group present at that point starts
        // expanded; with zero groups the loop does nothing.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setFocusable(false);
        // replace rather than add, so a re-created view holds exactly one recommend fragment in
        // the container.
        getChildFragmentManager().beginTransaction().replace(R.id.ticket_scenery_details_group_recommend_lly, recommendFragment).commit();
        return view;
    }
}
