/*
 * Hosts three tab fragments in a ViewPagerForScrollView and keeps them in step with a ToolButton
 * tab bar. The pager and bar are injected in onCreateView, and initViewPager builds the pages and
 * listeners. A tab click moves the pager and sets the pull mode of the host activity's scroll
 * container. It then asks the chosen child for its first page, built from the scenery reply held
 * in SceneryDetailsCacheUtils. It also installs a pull-from-end listener that pages the
 * nearby-scenery and nearby-hotel tabs, using one shared offset and each child's public total. The
 * host activity must be a TicketSceneryDetailsActivity.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SceneryDetailsFatherPageFragment extends BaseFragment {
    /**
     * Both fields are filled by x.view().inject in onCreateView and are null before that call.
     */
    @ViewInject(R.id.scenery_details_viewpage)
    private ViewPagerForScrollView viewpage;
    @ViewInject(R.id.scenery_details_toolbutton)
    public ToolButton toolButton;
    private ArrayList<Fragment> fragmentList;
    /**
     * The child fragments are public fields; the tab-click handler calls into them directly and
     * reads their totals.
     */
    public TicketSceneryDetailsGroupFragment sceneryDetailsTicketFragment;
    public SceneryDetailsNearSceneryFragment sceneryDetailsNearSceneryFragment;
    public SceneryDetailsNearHotelFragment sceneryDetailsNearHotelFragment;
    /**
     * One offset is shared by both paging tabs and is reset to 0 whenever a tab click reloads
     * page 0.
     */
    int start = 0;
    final int count = 20;
    /**
     * Copied from the current child's total just before each paging decision.
     */
    int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scenery_details_father_page_fragment, container, false);
        // Injection must come before initViewPager, which uses toolButton and viewpage.
        x.view().inject(this, view);
        initViewPager();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void initViewPager() {
        // 创建存放Fragment的ArrayList集合
        fragmentList = new ArrayList<>();
        toolButton.addTextTab("\u666f\u533a\u95e8\u7968");
        toolButton.addTextTab("\u9644\u8fd1\u666f\u70b9");
        // The third tab alone is added with an extra colour argument.
        toolButton.addTextTab("\u9644\u8fd1\u9152\u5e97", R.color.topview_bg);

        // Each child gets the pager and its own index; SceneryDetailsNearHotelFragment uses these
        // to register its root view with the pager for that position.
        sceneryDetailsTicketFragment = new TicketSceneryDetailsGroupFragment(viewpage, 0);
        sceneryDetailsNearSceneryFragment = new SceneryDetailsNearSceneryFragment(viewpage, 1);
        sceneryDetailsNearHotelFragment = new SceneryDetailsNearHotelFragment(viewpage,2);
        fragmentList.add(sceneryDetailsTicketFragment);
        fragmentList.add(sceneryDetailsNearSceneryFragment);
        fragmentList.add(sceneryDetailsNearHotelFragment);
        viewpage.setAdapter(new CommonFragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        // The offscreen limit equals the page count (3), so every child is kept alive and keeps
        // its view and total while other tabs show.
        viewpage.setOffscreenPageLimit(fragmentList.size());
        toolButton.setCurrentItem(0);
        viewpage.setCurrentItem(0);
        // Swiping only updates the tab highlight and pager height; it does not reset start or
        // reload data, which only a tab click does.
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                toolButton.setCurrentItem(position);
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewpage.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpage.setCurrentItem(toolButton.getCurrentPosition());
                start = 0;
                // Tab 0 switches pulling off and reloads the ticket group's recommendations; tabs
                // 1 and 2 allow pulling from the end and load their page 0 in replace mode.
                if (toolButton.getCurrentPosition() == 0) {
                    ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.DISABLED);
                    sceneryDetailsTicketFragment.recommendFragment.HotScenicRequest(SceneryDetailsCacheUtils.response);
                }else if (1 == toolButton.getCurrentPosition()){
                    ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    sceneryDetailsNearSceneryFragment.requestSceneryNet( SceneryDetailsCacheUtils.response,0,false);
                }else if (2 == toolButton.getCurrentPosition()){
                    ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    sceneryDetailsNearHotelFragment.requestgetHotelList(SceneryDetailsCacheUtils.response,0,false);
                }
                ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // Example on tab 1 with a child total of 35: the first pull makes start 20
                        // (35 > 20, fetch offset 20 and append); the second makes it 40, so only
                        // the toast shows and the indicator is closed.
                        start+= count;
                        if (1 == toolButton.getCurrentPosition()){
                            total = sceneryDetailsNearSceneryFragment.total;
                        }else if (2 == toolButton.getCurrentPosition()){
                            total = sceneryDetailsNearHotelFragment.total;
                        }
                        if (total > start) {
                            if (1 == toolButton.getCurrentPosition()){
                                sceneryDetailsNearSceneryFragment.requestSceneryNet( SceneryDetailsCacheUtils.response,start,true);
                            }else if (2 == toolButton.getCurrentPosition()){
                                sceneryDetailsNearHotelFragment.requestgetHotelList( SceneryDetailsCacheUtils.response,start,true);
                            }
                        } else {
                            ToastUtils.Toast_default("\u6570\u636e\u5df2\u52a0\u8f7d\u5b8c\u6210");
                            // The activity's refresh indicator is closed through a Handler instead
                            // of inline.
                            new Handler().postAtTime(new Runnable() {
                                @Override
                                public void run() {
                                    ((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                                }
                            }, 1000);
                        }
                    }
                });

            }
        });
    }

}
