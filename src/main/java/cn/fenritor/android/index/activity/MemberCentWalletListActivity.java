/*
 * Hosts three list fragments (bills, recharges, withdrawals) in a tab pager and drives their
 * loading and filtering. Loading is deferred: loadPage refreshes a tab only once its fragment has
 * a view, and it polls every 50 ms for up to 20 tries otherwise. The 筛选 dialog builds its items
 * from the parallel PERIOD_* and BILL_TYPE_* arrays, and applyScreen turns the chosen index back
 * into dates or a kind code on the tab's rewardListRequest before refreshing that tab. The
 * fragment order in fragments is the tab position that loadPage and applyScreen both depend on.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.fragment.MemberCentCashRegisterListFragment;
import cn.fenritor.android.index.fragment.MemberCentRechargeListFragment;
import cn.fenritor.android.index.fragment.MemberCentWalletListFragment;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 余额明细: the stored-value account's bills, recharges and withdrawals, one tab each. The title
 * bar's 筛选 narrows the shown tab to a period (and the bills to a kind); its dot shows while the
 * tab has a filter set.
 */
@ContentView(R.layout.member_cent_wallet_list_layout)
public class MemberCentWalletListActivity extends BaseActivity {
    /** The periods the filter offers, in days back from today. */
    static final String[] PERIOD_NAMES = {"近一个月", "近三个月", "近一年"};
    /**
     * Parallel to PERIOD_NAMES: dialog item i of the period part means PERIOD_DAYS[i] days back,
     * so item 1 (近三个月) is 90 days.
     */
    static final int[] PERIOD_DAYS = {30, 90, 365};
    /** Bill kinds: all ("1", the request's default) or spending ("81053405"). */
    static final String[] BILL_TYPE_NAMES = {"全部", "消费"};
    /**
     * Parallel to BILL_TYPE_NAMES; index 0 is never offered in the dialog (its loop starts at 1),
     * so the only kind item is 只看消费 with code "81053405".
     */
    static final String[] BILL_TYPE_CODES = {"1", "81053405"};

    @ViewInject(R.id.member_cent_wallet_list_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_wallet_list_tool_button)
    HorizontalScrollToolButtom toolButton;

    /**
     * Held as fields so applyScreen can reach each fragment's rewardListRequest directly instead
     * of looking it up through the pager.
     */
    MemberCentWalletListFragment walletListFragment = new MemberCentWalletListFragment();
    MemberCentRechargeListFragment rechargeListFragment = new MemberCentRechargeListFragment();
    MemberCentCashRegisterListFragment cashRegisterListFragment = new MemberCentCashRegisterListFragment();
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Only the first onResume loads a page; later resumes keep the lists as they are.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        topView.setTitle("余额明细");
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                showScreenDialog();
            }
        });
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("账单");
        fragments.add(walletListFragment);
        titles.add("充值记录");
        fragments.add(rechargeListFragment);
        titles.add("提现记录");
        fragments.add(cashRegisterListFragment);
        toolButton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0);
        toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                // Every tab change reloads the new tab's first page, dropping any paging done
                // there before.
                loadPage(newPos, 20);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Deferred to onResume because the pager may not have created the first fragment's
            // view during initWidget.
            loadPage(toolButton.getCurrentPosition(), 20);
        }
    }

    /**
     * Loads the tab's first page once the pager has created its view (trying again a little later
     * while it has not).
     */
    private void loadPage(final int position, final int attempts) {
        // Tab positions index this list, so it must hold the fragments in the same order as the
        // titles added in initWidget.
        Fragment fragment = fragments.get(position);
        if (fragment.getView() != null) {
            if (fragment == walletListFragment) {
                walletListFragment.refreshView(false);
            } else if (fragment == rechargeListFragment) {
                rechargeListFragment.refreshView(false);
            } else {
                cashRegisterListFragment.refreshView(false);
            }
        } else if (attempts > 0) {
            toolButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        loadPage(position, attempts - 1);
                    }
                }
            }, 50);
        }
    }

    /**
     * The dot on 筛选: shown while the tab's list is filtered.
     */
    public void refreshScreenNotice(boolean existScreen) {
        topView.setRighttextNoticeShow(existScreen);
    }

    /**
     * Chooses a period (and for bills a kind) for the shown tab, or clears its filter, then
     * reloads it.
     */
    private void showScreenDialog() {
        // The tab is captured when the dialog opens, so the choice applies to that tab even if the
        // pager moves meanwhile.
        final int position = toolButton.getCurrentPosition();
        final ArrayList<String> items = new ArrayList<String>();
        for (String name : PERIOD_NAMES) {
            items.add(name);
        }
        // On the bills tab the items are 近一个月, 近三个月, 近一年, 只看消费, 清除筛选 (five); the other tabs get
        // the three periods and 清除筛选 (four).
        if (0 == position) {
            for (int i = 1; i < BILL_TYPE_NAMES.length; i++) {
                items.add("只看" + BILL_TYPE_NAMES[i]);
            }
        }
        items.add("清除筛选");
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("筛选");
        dialog.setSingleItems(items.toArray(new String[items.size()]), -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                dialog.dismiss();
                applyScreen(position, which, items.size());
            }
        });
        dialog.showDialogBottom();
    }

    void applyScreen(int position, int which, int itemCount) {
        // start is today moved back by the period's days via getNextDay with a negative offset,
        // e.g. which 0 passes "-30"; indexes past the periods give null.
        String today = VeDate.getStringDateShort();
        // The clear item is always last, so which 4 on the bills tab and which 3 on the others
        // mean clear.
        boolean clean = which == itemCount - 1;
        String start = which < PERIOD_DAYS.length ? VeDate.getNextDay(today, "-" + PERIOD_DAYS[which]) : null;
        if (0 == position) {
            if (clean) {
                walletListFragment.rewardListRequest.clean_seccing();
            } else if (start != null) {
                walletListFragment.rewardListRequest.setKsrq(start);
                walletListFragment.rewardListRequest.setJsrq(today);
            } else {
                // On the bills tab which 3 is 只看消费: 3 - 3 + 1 = 1 picks "81053405". A kind leaves
                // any earlier period in place, and a period leaves the kind, since neither branch
                // resets the other.
                walletListFragment.rewardListRequest.setLx(BILL_TYPE_CODES[which - PERIOD_DAYS.length + 1]);
            }
            walletListFragment.refreshView(false);
        } else if (1 == position) {
            // On these tabs start is null only for the clear item, so both conditions select the
            // same case.
            if (clean || start == null) {
                rechargeListFragment.rewardListRequest.clean_seccing();
            } else {
                rechargeListFragment.rewardListRequest.setKsrq(start);
                rechargeListFragment.rewardListRequest.setJsrq(today);
            }
            rechargeListFragment.refreshView(false);
        } else {
            if (clean || start == null) {
                cashRegisterListFragment.rewardListRequest.clean_seccing();
            } else {
                cashRegisterListFragment.rewardListRequest.setKsrq(start);
                cashRegisterListFragment.rewardListRequest.setJsrq(today);
            }
            cashRegisterListFragment.refreshView(false);
        }
    }
}
