/*
 * Shows three reward tabs in a pager: share rewards and reading rewards (the same list fragment,
 * told apart by JYLX) and followers. The title bar's right text opens the reward explanation. A
 * tab loads on the first onResume and whenever it is chosen. loadPage waits for the pager to
 * create the tab's view and loads it only while the tab has no data.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MemberCentAttonalOrderListFragment;
import cn.fenritor.android.index.fragment.MemberCentRewardOrderListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.activity.MemberCentRewardIntroduceAcivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 分享阅读奖励: the member's share rewards (JYLX 1), reading rewards (JYLX 2) and the followers
 * the shares brought, one tab each; the title bar's 奖励说明 explains the rewards.
 */
@ContentView(R.layout.member_cent_reward_list_layout)
public class MemberCentRewardListAcivity extends BaseActivity {
    @ViewInject(R.id.member_cent_reward_list_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_reward_list_tool_button)
    HorizontalScrollToolButtom toolButton;

    /**
     * Two instances of the same fragment; the JYLX argument set in initWidget (1 share, 2 read)
     * tells them apart.
     */
    MemberCentRewardOrderListFragment shareFragment = new MemberCentRewardOrderListFragment();
    MemberCentRewardOrderListFragment readFragment = new MemberCentRewardOrderListFragment();
    MemberCentAttonalOrderListFragment attentionFragment = new MemberCentAttonalOrderListFragment();
    /**
     * The fragment at each index matches the title added beside it, and loadPage uses these
     * positions.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    boolean isFirst = true;

    @Override
    public void initWidget() {
        topView.setTitle("我的奖励");
        topView.setRighttext("奖励说明");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                startActivity(new Intent(MemberCentRewardListAcivity.this, MemberCentRewardIntroduceAcivity.class));
            }
        });
        shareFragment.setArguments(jylx(1));
        readFragment.setArguments(jylx(2));
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("分享奖励");
        fragments.add(shareFragment);
        titles.add("阅读奖励");
        fragments.add(readFragment);
        titles.add("关注奖励");
        fragments.add(attentionFragment);
        // The pager starts on tab 0, the share rewards.
        toolButton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0);
        toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                // Each page change retries for up to 20 × 50 ms, about one second.
                loadPage(newPos, 20);
            }
        });
    }

    /**
     * Builds the JYLX argument bundle for a list fragment.
     */
    private static Bundle jylx(int jylx) {
        Bundle bundle = new Bundle();
        bundle.putInt("JYLX", jylx);
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume loads whichever tab is current; later resumes do not reload.
        if (isFirst) {
            isFirst = false;
            loadPage(toolButton.getCurrentPosition(), 20);
        }
    }

    /**
     * Loads the tab once the pager has created its view (trying again a little later while not),
     * and only while it has nothing yet.
     */
    private void loadPage(final int position, final int attempts) {
        Fragment fragment = fragments.get(position);
        // getView is null until the pager has created the fragment's view. Calling refreshView
        // before that point is avoided.
        if (fragment.getView() != null) {
            if (fragment == attentionFragment) {
                // hasData keeps a tab that already has data from loading again when it is chosen.
                if (!attentionFragment.hasData()) {
                    attentionFragment.refreshView(false);
                }
            } else {
                MemberCentRewardOrderListFragment list = (MemberCentRewardOrderListFragment) fragment;
                if (!list.hasData()) {
                    list.refreshView(false);
                }
            }
        } else if (attempts > 0) {
            // Retries after 50 ms with one attempt fewer. When attempts reach 0, the tab is left
            // unloaded and nothing is reported.
            toolButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Stops the retries once the screen is closing.
                    if (!isFinishing()) {
                        loadPage(position, attempts - 1);
                    }
                }
            }, 50);
        }
    }
}
