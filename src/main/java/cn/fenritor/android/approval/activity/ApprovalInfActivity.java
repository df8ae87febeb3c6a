/*
 * Builds a two-page approval screen: a tab strip above a ViewPager that holds a pending-list
 * fragment and an approved-list fragment, plus a search box. initWidget creates both fragments and
 * adds them to viewList in the same order as the tabs, so a tab index is also a page index.
 * Swiping a page moves the tab highlight, and clicking the tab strip moves the pager, which keeps
 * the two in step. The search button and the Enter key both call SetEditTextOnClick. That method
 * rejects blank input with a toast; otherwise it stores the trimmed text on sceedBen and reads
 * which tab is current.
 */
package cn.fenritor.android.approval.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.approval.entity.TravelSceedBen;
import cn.fenritor.android.approval.fragment.ApprovedFragment;
import cn.fenritor.android.approval.fragment.ApprovedUnFragmnet;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_approve_info_activity)
public class ApprovalInfActivity extends BaseActivity {
    @ViewInject(R.id.topview)
    TopView topview;
    @ViewInject(R.id.travel_search)
    SubmitButton search;
    @ViewInject(R.id.travel_search_edit)
    ClearEditText search_edit;
    @ViewInject(R.id.travel_order_toolbutton)
    ToolButton travel_order_toolbutton;
    @ViewInject(R.id.travel_order_viewpage)
    ViewPager travel_order_viewpage;

    /**
     * Holds the search criteria; SetEditTextOnClick writes the trimmed query into it as the name.
     */
    TravelSceedBen sceedBen;

    private ArrayList<Fragment> viewList;
    private ApprovedUnFragmnet approvedUnFragmnet;
    private ApprovedFragment approvedFragment;

    @Override
    public void initWidget() {
        sceedBen = new TravelSceedBen();
        approvedUnFragmnet = new ApprovedUnFragmnet();
        approvedFragment = new ApprovedFragment();
        travel_order_toolbutton.addTextTab("待审批");
        travel_order_toolbutton.addTextTab("已审批");
        travel_order_toolbutton.setCurrentItem(0);
        // Page order must match the tab order added above (0 pending, 1 approved), because both
        // listeners pass positions across unchanged.
        viewList = new ArrayList<>();
        viewList.add(approvedUnFragmnet);
        viewList.add(approvedFragment);
        topview.setTitle("审批管理");
        travel_order_viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), viewList));
        travel_order_viewpage.setOffscreenPageLimit(3);
        travel_order_viewpage.setCurrentItem(0);
        // Page selection drives the tab, and the tab click listener below drives the page;
        // together they keep both at the same index.
        travel_order_viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                travel_order_toolbutton.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        travel_order_toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab strip has already updated its current position by the time this runs, so
                // that position is used as the page index.
                travel_order_viewpage.setCurrentItem(travel_order_toolbutton.getCurrentPosition());
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetEditTextOnClick();
            }
        });
        search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN means one Enter press, which sends both a down and
                // an up event, runs the search once; returning true consumes the key.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    SetEditTextOnClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索框点击事件
     */
    public void SetEditTextOnClick() {
        // The text is trimmed first, so input made only of spaces, such as "   ", becomes "" and
        // gets the empty-content toast; isEmpty is also true for null.
        if (StringUtils.isEmpty(search_edit.getTextTrim())) {
            ToastUtils.Toast_default("内容不能为空");
        } else {
            // The value is 0 or 1, matching the two tabs added in initWidget.
            int position = travel_order_toolbutton.getCurrentPosition();
            sceedBen.setName(search_edit.getTextTrim());
            switch (position) {
                case 0: {
                    break;
                }
                case 1: {
                    break;
                }
            }
        }
    }

}
