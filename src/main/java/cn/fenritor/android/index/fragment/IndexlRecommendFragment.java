/*
 * Hosts four recommendation pages (travel, scenic tickets, hotels, visas) in a pager whose pages
 * line up with a row of tabs. Both controls point at the same page index: swiping updates the tab,
 * and tapping a tab moves the pager. Selecting a page asks that page's fragment to load its data.
 * The first page has no selection event, so it is loaded once from onResume after a short delay.
 * clearnAllData empties all four pages and then reloads only the visible one.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.ticket.fragment.TicketHotRecommendFragment;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexlRecommendFragment extends BaseFragment{

    /**
     * Both views are bound by the xUtils injection in onCreateView, so they are null until that
     * call returns.
     */
    @ViewInject(R.id.index_recommend_view_pager)
    ViewPagerForScrollView viewPager;
    @ViewInject(R.id.index_recommend_tool_button)
    ToolButton toolButton;

    /**
     * Each child fragment is kept in its own field so refreshData and clearnAllData can call its
     * type-specific load and clear methods.
     */
    TravelHotProductFragment travelHotProductFragment;
    TicketHotRecommendFragment ticketHotRecommendFragment;
    IndexHotellRecommendFragmnet hotellRecommendFragmnet;
    VisaMainMonthTreatFragment visaMainMonthTreatFragment;
    CommonFragmentAdapter adapter;
    ArrayList<Fragment> list;

    /**
     * Ensures the delayed first-page load in onResume runs only once per fragment instance, not on
     * every return to the screen.
     */
    boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.indexl_recommend_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The tabs must exist before setCurrentItem(0) is called on the tool button, and their
        // order must match the order of pages added to list below.
        getTitle();
        list = new ArrayList<>();
        // Each child gets a number from 1 to 4 and a reference to the shared pager; the pager
        // position is one less than that number.
        travelHotProductFragment = new TravelHotProductFragment(1, viewPager);
        ticketHotRecommendFragment = new TicketHotRecommendFragment(2, viewPager);
        hotellRecommendFragmnet = new IndexHotellRecommendFragmnet(3, viewPager);
        visaMainMonthTreatFragment = new VisaMainMonthTreatFragment(4, viewPager);
        list.add(travelHotProductFragment);
        list.add(ticketHotRecommendFragment);
        list.add(hotellRecommendFragmnet);
        list.add(visaMainMonthTreatFragment);
        adapter = new CommonFragmentAdapter(getActivity().getSupportFragmentManager(), list);
        // The limit equals the page count of 4, so every page stays alive and keeps its loaded
        // data while the user swipes between pages.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        toolButton.setCurrentItem(0);

        // The listener is attached after setCurrentItem(0), so the initial page 0 never gets
        // onPageSelected; onResume performs that first load.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame with the leftmost visible position, so the pager
                // can adjust its height to the page being shown.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                toolButton.setCurrentItem(position);
                refreshData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tool button has already changed its own position when this runs, and the
                // pager follows it; onPageSelected then calls back into the tool button with the
                // same index.
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
            }
        });
    }

    /**
     * Maps pager positions 0 to 3 to each child's own load call; any other position does nothing.
     * For example, position 2 reloads hotels through refreshView(false, 0).
     */
    private void refreshData(final int position) {
            if((position == 0)){
                travelHotProductFragment.refreshView();
            }else if(1 == position) {
                ticketHotRecommendFragment.refreshData(true);
            }else if(2 == position) {
                hotellRecommendFragmnet.refreshView(false, 0);
            }else if(3 == position) {
                visaMainMonthTreatFragment.doRequest();
            }
    }


    @Override
    public void onResume() {
        super.onResume();

        if(isFirst){
            isFirst = false;
            // The Handler is bound to the main thread's looper, so the load runs on the UI thread
            // about one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    travelHotProductFragment.refreshView();
                }
            }, 1000);
        }
    }

    private void getTitle() {
        toolButton.addTextTab("旅游特卖");
        toolButton.addTextTab("热门景区");
        // Tab labels are travel deals, popular scenic spots, selected hotels and visa offers, in
        // the same order as the pages.
        toolButton.addTextTab("精选酒店", R.color.topview_bg);
        toolButton.addTextTab("特惠签证", false);
        toolButton.setTextWarpContent(true);
    }

    public void clearnAllData(){
        travelHotProductFragment.clanData();
        ticketHotRecommendFragment.clanData();
        hotellRecommendFragmnet.clanData();
        visaMainMonthTreatFragment.clanData();
            // Only the visible page reloads; the other pages reload when they are next selected
            // through onPageSelected.
            refreshData(viewPager.getCurrentItem());
    }

}
