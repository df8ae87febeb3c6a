/*
 * An abstract order-success screen that subclasses fill in through the abstract hooks. initWidget
 * copies the order result, type and number into the promotion fragment's arguments. It places that
 * fragment and a bottom price fragment in one transaction, and routes pull-to-refresh and the top
 * back button to the hooks. The public refresh methods later forward data to those same two
 * fragment instances. The hardware back key also ends in goBack, so a subclass decides every exit.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderSuccessPromotFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.base_order_success_layout)
public abstract class BaseOrderSuccessActivity extends BaseActivity {

    @ViewInject(value = R.id.base_order_success_topview)
    private TopView topview;
    @ViewInject(value = R.id.base_order_success_scrollView)
    private PullToRefreshScrollView scrollView;
    /**
     * Built with the activity and never replaced, so refreshOrderStaue always reaches the fragment
     * that initWidget attached.
     */
    CommonOrderSuccessPromotFragment promotFragment = new CommonOrderSuccessPromotFragment();
    /**
     * Same single instance that initWidget attaches and that refreshBootomPriceViewShow and
     * dissPopWindow address.
     */
    CommonBottomPriceFragment priceFragment = new CommonBottomPriceFragment();

    abstract public void goBack();

    abstract public void pullTorefreshView(PullToRefreshScrollView scrollView);

    /**
     * Its value travels to the promotion fragment under "ORDER_RESULT".
     */
    abstract public boolean isBoorSuccess();

    abstract public int orderType();
    abstract public String orderNumber();

    @Override
    public void initWidget() {
        topview.setTitle("预订成功");
        // The bundle is set before the commit, because Fragment.setArguments may not be called
        // once the fragment is added and its state saved.
        Bundle bundle = new Bundle();
        bundle.putBoolean("ORDER_RESULT", isBoorSuccess());
        bundle.putInt("ORDER_TYPE", orderType());
        bundle.putString("ORDER_NUMBER", orderNumber());
        promotFragment.setArguments(bundle);
        // A single commit places both fragments. Commit is asynchronous, so neither fragment is
        // attached yet when initWidget returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_bottom_layout, priceFragment).replace(R.id.base_order_success_promot_layout, promotFragment).commit();
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Refreshing is fully delegated: the subclass receives the scroll view and handles
                // the reload.
                pullTorefreshView(scrollView);
            }
        });
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
    }

    public void setTopTitle(String title) {
        topview.setTitle(title);
    }

    public void initInformationFragment(BaseFragment fragment) {
        // Each call replaces whatever fragment that container already held.
        getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_information_layout, fragment).commit();
    }

    public void initInformationOtherFragment(BaseFragment fragment) {
        // Uses a second information container, so two information fragments can be shown side by
        // side.
        getSupportFragmentManager().beginTransaction().replace(R.id.base_order_success_information_other_layout, fragment).commit();
    }

    /**
     * 刷新底部的价格信息
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo priceInfo, ArrayList<PriceInfo> pricings) {
        // The price list is passed before the summary info, in that fixed order.
        priceFragment.refreshPriceData(pricings);
        priceFragment.refreshBootomPriceViewShow(priceInfo);
    }

    public void refreshOrderStaue(String orderStaue) {
        promotFragment.refreshOrderStaue(orderStaue);
    }

    public void refreshOrderStaue(boolean isGua, String orderStaue, String resultTitle, String resultPromot, String orderTime) {
        promotFragment.refreshOrderStaue(isGua, orderStaue, resultTitle, resultPromot, orderTime);
    }

    public void dissPopWindow() {
        if (priceFragment != null) {
            priceFragment.dissPopWindow();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default finish happens only if goBack itself
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
