/*
 * Shows three order lists as tabs, and each fragment keeps its own search request. The page index,
 * taken from CurrentPage or a tab change, selects the fragment that refreshNet, refreshTopView and
 * the 筛选 button act on. In B2G the title toggle sets currentList, which refreshNet copies into the
 * current request before reloading. The filter screen returns a full request that replaces the
 * current page's request and updates the dot on 筛选. commonList, refundList and endoresList put
 * counts on the tab titles.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.train.fragment.b2gfragment.CommonOrderFargment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainEndoresOrderFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainRefundOrderFragment;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车票订单列表: three pages, 普通订单 (CommonOrderFargment), 退票订单 (TrainRefundOrderFragment) and
 * 改签订单 (TrainEndoresOrderFragment); the extra "CurrentPage" opens one of them (0, 1, 2). B2G
 * switches between personal (1) and all (2) orders; "筛选" opens OrderListScreenActivity with the
 * current page's request (TYPE 3 orders, 8 refunds, 5 changes).
 */
@ContentView(R.layout.act_train_order_list)
public class TrainOrderListActivity extends BaseActivity {
    /**
     * Request code for OrderListScreenActivity; onActivityResult handles only results under it.
     */
    private static final int ORDER_SCREEN = 107;

    @ViewInject(R.id.train_order_list_topview)
    TopView topView;
    @ViewInject(R.id.train_order_list_toolbutton)
    HorizontalScrollToolButtom toolbutton;

    public CommonOrderFargment commonOrderFargment;
    public TrainRefundOrderFragment refundOrderFragment;
    public TrainEndoresOrderFragment endoresOrderFragment;
    /** B2G range: "1" my orders, "2" all orders; null until a title button is tapped. */
    public String currentList;
    /**
     * 0 is 普通, 1 is 退票, and any other value falls to 改签 in every branch below.
     */
    private int currentPager;

    @Override
    public void initWidget() {
        // Defaults to the first page.
        currentPager = getIntent().getIntExtra("CurrentPage", 0);
        initTopView();
        initView();
    }

    private void initTopView() {
        topView.setTitle("火车票订单");
        topView.setRightButtontext("筛选");
        // Outside B2G there is no range toggle, and currentList stays null.
        if ("B2G".equals(apptraveltype)) {
            topView.showTitleCheckLayout();
            topView.setTitleLeftBtnText("个人订单");
            topView.setTitleRightBtnText("全部订单");
            topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    // The range is set before refreshNet so the request carries it, and the dot is
                    // refreshed afterwards.
                    currentList = "1";
                    refreshNet();
                    refreshTopView();
                }
            });
            topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    currentList = "2";
                    refreshNet();
                    refreshTopView();
                }
            });
        }
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TrainOrderListActivity.this, OrderListScreenActivity.class);
                // Each page sends its own request under its own key, with TYPE 3, 8 or 5.
                if (currentPager == 0) {
                    intent.putExtra("TYPE", 3);
                    intent.putExtra("SearchTrainOrderRequest", commonOrderFargment.getRequest());
                } else if (currentPager == 1) {
                    intent.putExtra("TYPE", 8);
                    intent.putExtra("SearchTrainReturnTicketRequest", refundOrderFragment.getReturnTicketRequest());
                } else {
                    intent.putExtra("TYPE", 5);
                    intent.putExtra("SearchTrainOrderGqRequest", endoresOrderFragment.getGqRequest());
                }
                startActivityForResult(intent, ORDER_SCREEN);
            }
        });
    }

    private void initView() {
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("普通订单");
        titles.add("退票订单");
        titles.add("改签订单");
        // The page order fixes the indexes used by currentPager, CurrentPage and the counts.
        commonOrderFargment = new CommonOrderFargment();
        refundOrderFragment = new TrainRefundOrderFragment();
        endoresOrderFragment = new TrainEndoresOrderFragment();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(commonOrderFargment);
        fragments.add(refundOrderFragment);
        fragments.add(endoresOrderFragment);
        // The start page is passed here too, so the tab bar opens on CurrentPage.
        toolbutton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), currentPager);
        toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                // Switching pages reloads the new page with the current range, so a range chosen
                // on one page also applies to the next page opened.
                currentPager = newPos;
                refreshNet();
                refreshTopView();
            }
        });
    }

    /** Shows the number of orders on the first page's title. */
    public void commonList(int count) {
        toolbutton.setTitelShowByIndex(0, "普通订单(" + count + ")");
    }

    /** Shows the number of refund orders on the second page's title. */
    public void refundList(int count) {
        toolbutton.setTitelShowByIndex(1, "退票订单(" + count + ")");
    }

    /** Shows the number of change orders on the third page's title. */
    public void endoresList(int count) {
        toolbutton.setTitelShowByIndex(2, "改签订单(" + count + ")");
    }

    /**
     * The dot on "筛选" shows while the current page's request carries a filter.
     */
    public void refreshTopView() {
        // For example, on page 1 a refund request whose isNoConditions is false shows the dot.
        boolean noConditions;
        if (currentPager == 0) {
            noConditions = commonOrderFargment.getRequest().isNoConditions();
        } else if (currentPager == 1) {
            noConditions = refundOrderFragment.getReturnTicketRequest().isNoConditions();
        } else {
            noConditions = endoresOrderFragment.getGqRequest().isNoConditions();
        }
        topView.setRighttextNoticeShow(!noConditions);
    }

    /**
     * Reloads the current page with the B2G range. A page whose view is not made yet loads itself
     * (with the range set here) when it is made.
     */
    private void refreshNet() {
        if (currentPager == 0) {
            SearchTrainOrderRequest request = commonOrderFargment.getRequest();
            if ("B2G".equals(apptraveltype)) {
                // Before any title tap, currentList is null and is still written into the request.
                request.setSxfw(currentList);
            }
            if (commonOrderFargment.getView() != null) {
                commonOrderFargment.refreshScreenData(request);
            }
        } else if (currentPager == 1) {
            SearchTrainReturnTicketRequest request = refundOrderFragment.getReturnTicketRequest();
            if ("B2G".equals(apptraveltype)) {
                request.setSxfw(currentList);
            }
            if (refundOrderFragment.getView() != null) {
                refundOrderFragment.refreshScreenData(request);
            }
        } else {
            SearchTrainOrderGqRequest request = endoresOrderFragment.getGqRequest();
            if ("B2G".equals(apptraveltype)) {
                request.setSxfw(currentList);
            }
            if (endoresOrderFragment.getView() != null) {
                endoresOrderFragment.refreshScreenData(request);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. The returned request is read under the key and type of
        // the page that opened the screen.
        if (requestCode == ORDER_SCREEN && data != null) {
            if (currentPager == 0) {
                commonOrderFargment.refreshScreenData((SearchTrainOrderRequest) data.getSerializableExtra("SearchTrainOrderRequest"));
            } else if (currentPager == 1) {
                refundOrderFragment.refreshScreenData((SearchTrainReturnTicketRequest) data.getSerializableExtra("SearchTrainReturnTicketRequest"));
            } else {
                endoresOrderFragment.refreshScreenData((SearchTrainOrderGqRequest) data.getSerializableExtra("SearchTrainOrderGqRequest"));
            }
            // The dot is updated after the new request is applied.
            refreshTopView();
        }
    }
}
