/*
 * Hosts three list pages in a ViewPager under a three-tab ToolButton and routes the filter screen
 * to whichever page is current. The pages list and the fragments list hold the same three objects,
 * one typed for the pager adapter and one for calling the page's own methods. Both swipes and tab
 * taps update currentPager. That index decides which page's request goes to the filter screen and
 * which page receives the filtered request back.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.approval.fragment.TravelAndApprovalWaitApprovalFragment;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 审批单据: the approval lists in three tabs, each a TravelAndApprovalWaitApprovalFragment with
 * its status filter: 1 waiting for my approval, 2 approved by me, 3 sent by me. A tap on a row
 * opens the document (and, in tab 1, lets the approver pass or reject it). "筛选" edits the
 * current tab's request; the filtered request comes back to that tab.
 */
@ContentView(R.layout.travelandapproval_waitapproval_layout)
public class TravelAndApprovalWaitApprovalActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_waitapproval_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_waitapproval_toolbutton)
    ToolButton toolButton;
    @ViewInject(R.id.travelandapproval_waitapproval_viewpager)
    ViewPager viewPager;

    ArrayList<Fragment> fragments;
    ArrayList<TravelAndApprovalWaitApprovalFragment> pages;
    /**
     * Starts at 0, matching the first tab and page selected in initWidget.
     */
    int currentPager;

    @Override
    public void initWidget() {
        topView.setTitle("审批单据");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalWaitApprovalActivity.this, OrderListScreenActivity.class);
                intent.putExtra("TYPE", 21);
                // The current page's request goes out as a Serializable extra under the same key
                // that onActivityResult reads back.
                intent.putExtra("TravelAndApprovalWaitApprovalRequest", pages.get(currentPager).getRequest());
                // Request code 200 is the one onActivityResult checks; any result carrying data
                // under that code is applied, whatever its resultCode.
                startActivityForResult(intent, 200);
            }
        });
        toolButton.addTextTab("待我审批");
        toolButton.addTextTab("我已审批");
        toolButton.addTextTab("我发起的");
        pages = new ArrayList<TravelAndApprovalWaitApprovalFragment>();
        fragments = new ArrayList<Fragment>();
        // Page i has status tag i + 1, which is also what refreshRequest maps page i to.
        for (int i = 0; i < 3; i++) {
            TravelAndApprovalWaitApprovalFragment page = new TravelAndApprovalWaitApprovalFragment(i + 1);
            pages.add(page);
            fragments.add(page);
        }
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        // With three pages, a limit of 3 keeps every page in memory, so switching tabs does not
        // rebuild a page and lose its loaded list or filter.
        viewPager.setOffscreenPageLimit(3);
        toolButton.setCurrentItem(0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe updates both currentPager and the tab highlight so the two stay in step.
                currentPager = position;
                toolButton.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab tap reads the tab's own position and moves the pager to it; when the page
                // changes, onPageSelected sets the same index again.
                currentPager = toolButton.getCurrentPosition();
                viewPager.setCurrentItem(currentPager);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && data != null) {
            TravelAndApprovalWaitApprovalRequest request = (TravelAndApprovalWaitApprovalRequest) data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
            // The filtered request goes, together with its index, to the page that is current when
            // the result arrives.
            pages.get(currentPager).refreshRequest(currentPager, request);
        }
    }
}
