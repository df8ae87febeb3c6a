/*
 * Shows one expense-detail page per day in a ViewPager with a tab strip labelled DAY1, DAY2 and so
 * on, with `count + 1` pages in total. initWidget reads the intent and sets the title first. It
 * then builds the fragment and title lists, which must be filled before the adapter is created. It
 * also builds parallel per-day traffic, lodging and other lists of the same length. A page-change
 * listener keeps `currentPosition` and the pager height in step with the visible page.
 * Save-and-add moves to the next day.
 */
package cn.fenritor.android.approval.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalLiveTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalOtherTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTrafficTravleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderDayDeatilFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalUnderDayDeatilFragmentAdapter;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅申请单添加预算
 *
 */
@ContentView(R.layout.travelandapproval_addpricedetail_layout)
public class TravelAndApprovalAddPriceDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addpricedetail_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addpricedetail_viewpager)
    ViewPagerForScrollView viewpager;
    @ViewInject(R.id.travelandapproval_addpricedetail_save_btn)
    SubmitButton save_btn;
    @ViewInject(R.id.travelandapproval_addpricedetail_saveandadd_btn)
    SubmitButton saveandadd_btn;
    @ViewInject(R.id.travelandapproval_addpricedetail_title_tv)
    TextView title_tv;
    @ViewInject(R.id.travelandapproval_addpricedetail_toolbutton)
    CustomPagerSlidingTabStrip toolbutton;
    /**
     * Start and end cities taken from the intent.
     */
    CityContent startCity;
    CityContent endCity;
    /**
     * The fragment and title lists are parallel, one entry per day; initToolButton fills them and
     * the adapter reads them.
     */
    ArrayList<Fragment> fragments                           = new ArrayList<Fragment>();
    TravelAndApprovalUnderDayDeatilFragmentAdapter fragmentAdapter;
    /**
     * Selected days passed in through the intent.
     */
    public  ArrayList<DayData>                     choosed;
    /**
     * Index of the visible day page, updated by the page listener and by save-and-add.
     */
    public  int                                    currentPosition;
    /**
     * Cleared on the first onPageScrolled callback from the pager.
     */
    public  boolean                                isFirst  = true;
    List<String> titles                 = new ArrayList<>();
    /**
     * Number of day pages minus one; at 0, one page, DAY1, is built.
     */
    int count;
    TravelAndApprovalTravelIteminfos iteminfoses;
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos>   qtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos>    zsxcjh;

    /**
     * One entry per day page, so index i in each list lines up with fragment i.
     */
    List<TravelAndApprovalTrafficTravleinfos> trafficTravleinfoses = new ArrayList<>();
    List<TravelAndApprovalLiveTravelinfos>    liveTravelinfoses    = new ArrayList<>();
    List<TravelAndApprovalOtherTravelinfos>   otherTravelinfoses   = new ArrayList<>();

    @Override
    public void initWidget() {

        initJumpData();
        initTopView();

        // Must run before the adapter is built, because the adapter takes `fragments` and `titles`
        // as they stand at that point.
        initToolButton();

        iteminfoses = new TravelAndApprovalTravelIteminfos();
        // Example: a count of 2 gives three empty items in each of the three lists, matching DAY1
        // to DAY3.
        for(int i = 0; i < count + 1; i++){
            TravelAndApprovalTrafficTravleinfos trafficitem = new TravelAndApprovalTrafficTravleinfos();
            TravelAndApprovalLiveTravelinfos liveitem = new TravelAndApprovalLiveTravelinfos();
            TravelAndApprovalOtherTravelinfos otheritem = new TravelAndApprovalOtherTravelinfos();

            trafficTravleinfoses.add(trafficitem);
            liveTravelinfoses.add(liveitem);
            otherTravelinfoses.add(otheritem);
        }
        fragmentAdapter = new TravelAndApprovalUnderDayDeatilFragmentAdapter(getSupportFragmentManager(),
                this, fragments, titles);
        viewpager.setAdapter(fragmentAdapter);
        toolbutton.setViewPager(viewpager);
        // A limit of `count + 1` is at least the page count, so the pager keeps every day fragment
        // alive instead of recreating it.
        viewpager.setOffscreenPageLimit(count + 1);
        viewpager.setOnPageChangeListener(pagerchangerlist);

        saveandadd_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    private void initToolButton() {
        for (int i = 0; i < count + 1; i++) {
            // Each fragment gets its day index and the pager.
            TravelAndApprovalUnderDayDeatilFragment fragment = new TravelAndApprovalUnderDayDeatilFragment(i,viewpager);
            fragments.add(fragment);
            titles.add("DAY" + (i + 1));
        }
    }

    private void initJumpData() {
        choosed = (ArrayList<DayData>) getIntent().getSerializableExtra("choosed");
        startCity = (CityContent) getIntent().getSerializableExtra("startCity");
        endCity = (CityContent) getIntent().getSerializableExtra("endCity");
    }


    ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Passes the new index to resetHeight, then records it as the current page.
            viewpager.resetHeight(position);
            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            isFirst = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initTopView() {
        topView.setTitle("添加费用明细");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.travelandapproval_addpricedetail_saveandadd_btn:
                // On the last page, ViewPager clamps the index, so the pager stays where it is.
                // resetHeight and `currentPosition` then read the index back from the pager.
                viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                viewpager.resetHeight(viewpager.getCurrentItem());
                currentPosition = viewpager.getCurrentItem();
                break;
            default:
                break;
        }
    }

    private boolean hasEdit() {
        return false;
    }
}
