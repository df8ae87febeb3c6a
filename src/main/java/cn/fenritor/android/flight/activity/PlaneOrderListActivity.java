/*
 * Shows three order tabs. Each tab keeps its request object in a tab-data entry that its pager
 * also receives, so filters, first loads and reloads all act on that one request. The filter
 * button sends the current tab's type and request to OrderListScreenActivity, and its result
 * writes the passenger name and status back into that request and reloads the tab. A single
 * isfirst flag, set by loadIfFirst and onActivityResult and read by onResume, decides whether
 * returning to the screen reloads the shown tab. Pagers report their order count back so each tab
 * title can show it.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryChangeOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.flight.view.FlightEndorseOrderListPager;
import cn.fenritor.android.flight.view.FlightNormalOrderListPager;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;
import cn.fenritor.android.flight.view.FlightRefundOrderListPager;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The member's flight orders in three tabs: normal orders, refund orders and change orders. The
 * first tab loads at once, the others when first shown; coming back to the screen reloads the tab
 * shown, since its orders may have changed.
 */
@ContentView(R.layout.planeorderlistactivity_layout)
public class PlaneOrderListActivity extends BaseActivity {
    /** Orders per page. */
    public static final int PAGE_SIZE = 10;
    /**
     * A tab's index is its position in TITLES, SCREEN_TYPES, tabdatas and pagers alike, so all
     * four must keep the same order.
     */
    private static final String[] TITLES = {"普通订单", "退票订单", "改签订单"};
    /** The order filter form of each tab (OrderListScreenActivity TYPE: 1 normal, 6 refund, 4 change). */
    private static final int[] SCREEN_TYPES = {1, 6, 4};
    private static final int ORDER_SCREEN = 1;
    /**
     * The same extra key is used both to send the tab's request to the filter screen and to read
     * the chosen conditions back.
     */
    private static final String SCREEN_KEY = "FlightQueryOrderRequest";

    @ViewInject(R.id.planeorderlist_topview)
    TopView topview;
    @ViewInject(R.id.planeorderlist_toolbutton)
    HorizontalScrollToolButtom toolbutton;

    /**
     * Each entry's isfirst means "not loaded yet": false for the normal tab and true for the other
     * two when they are built.
     */
    private final List<FlightOrderListTabStripData> tabdatas = new ArrayList<FlightOrderListTabStripData>();
    private final List<FlightOrderListInfoBasePager> pagers = new ArrayList<FlightOrderListInfoBasePager>();
    /**
     * Starts true so the first onResume after creation skips the reload, because the normal-order
     * pager has already started loading.
     */
    private boolean isfirst = true;

    private final FlightOrderListingInterface listinginterface = new FlightOrderListingInterface() {
        @Override
        public void refreshPagerCount(int position, int count) {
            // A count of zero or less shows the bare title. For example, a count of 3 on tab 1
            // shows its title followed by "(3)".
            toolbutton.setTitelShowByIndex(position, count > 0 ? TITLES[position] + "(" + count + ")" : TITLES[position]);
        }

        @Override
        public void restoreScreenViewShow(int position) {
            // A reload from the start shows the tab without a filter.
            if (position < pagers.size()) {
                pagers.get(position).setIsscreen(false);
            }
        }
    };

    @Override
    public void initWidget() {
        topview.setTitle("机票订单");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topview.setRightButtontext("筛选");
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The current position picks both the filter form and the request. For example, on
                // the change tab (position 2) the screen opens with TYPE 4.
                int position = toolbutton.getCurrentPosition();
                Intent intent = new Intent(PlaneOrderListActivity.this, OrderListScreenActivity.class);
                intent.putExtra("TYPE", SCREEN_TYPES[position]);
                intent.putExtra(SCREEN_KEY, tabdatas.get(position).getClzaa());
                startActivityForResult(intent, ORDER_SCREEN);
            }
        });
        FlightQueryTicketOrderRequest normalrequest = new FlightQueryTicketOrderRequest();
        normalrequest.setRqlx("1");
        normalrequest.setCount(PAGE_SIZE);
        FlightQueryTicketReturnOrderRequest refundrequest = new FlightQueryTicketReturnOrderRequest();
        refundrequest.setCount(PAGE_SIZE);
        FlightQueryChangeOrderRequest changerequest = new FlightQueryChangeOrderRequest();
        changerequest.setRqlx("1");
        changerequest.setCount(PAGE_SIZE);
        // The third argument is the pending-first-load flag. It is false for the normal tab
        // because that pager loads when it is built.
        tabdatas.add(tabData(TITLES[0], normalrequest, false));
        tabdatas.add(tabData(TITLES[1], refundrequest, true));
        tabdatas.add(tabData(TITLES[2], changerequest, true));
        // The normal-order pager loads as it is made (position 0).
        pagers.add(new FlightNormalOrderListPager(this, tabdatas.get(0), listinginterface, 0));
        pagers.add(new FlightRefundOrderListPager(this, tabdatas.get(1), listinginterface, 1));
        pagers.add(new FlightEndorseOrderListPager(this, tabdatas.get(2), listinginterface, 2));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < TITLES.length; i++) {
            titles.add(TITLES[i]);
        }
        toolbutton.setOnClickItem(new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int oldPos, int newPos) {
                loadIfFirst(newPos);
            }
        });
        toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                loadIfFirst(newPos);
            }
        });
        toolbutton.setNoScrollAdapger(titles, new PagerAdapter() {
            @Override
            public int getCount() {
                return pagers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each pager keeps one view for its lifetime. That view is detached from any old
                // parent first, since addView throws IllegalStateException for a view that already
                // has a parent.
                View view = pagers.get(position).getBaseView();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        }, 0);
    }

    private static FlightOrderListTabStripData tabData(String title, cn.fenritor.android.commonly.request.BaseRequest request, boolean isfirst) {
        FlightOrderListTabStripData data = new FlightOrderListTabStripData();
        data.setTitle(title);
        data.setClzaa(request);
        data.setIsfirst(isfirst);
        return data;
    }

    /** A tab that has not loaded, or whose last load found nothing, loads when shown. */
    private void loadIfFirst(int position) {
        // Out-of-range positions such as -1 are ignored. A tab loads here only while its flag is
        // still true, so switching back to an already-loaded tab does not reload it.
        if (position >= 0 && position < tabdatas.size() && tabdatas.get(position).isIsfirst()) {
            tabdatas.get(position).setIsfirst(false);
            pagers.get(position).getRequestData(true);
            // no onResume follows a tab switch: a later return to the screen reloads the tab shown
            isfirst = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the filter screen closes without setting a result, so the filter is
        // left unchanged.
        if (requestCode == ORDER_SCREEN && data != null) {
            // the pager holds its own request: the chosen conditions go into it
            int position = toolbutton.getCurrentPosition();
            FlightQueryOrderRequest chosen = (FlightQueryOrderRequest) data.getSerializableExtra(SCREEN_KEY);
            FlightQueryOrderRequest request = (FlightQueryOrderRequest) tabdatas.get(position).getClzaa();
            request.setCjrxm(chosen.getCjrxm());
            request.setDdzt(chosen.getDdzt());
            // The tab counts as filtered when either the name or the status is non-empty. For
            // example, an empty name with a set status gives true and shows the mark on the right
            // button.
            boolean screened = !android.text.TextUtils.isEmpty(chosen.getCjrxm()) || !android.text.TextUtils.isEmpty(chosen.getDdzt());
            pagers.get(position).setIsscreen(screened);
            topview.setRighttextNoticeShow(screened);
            // Clearing the flag stops loadIfFirst from loading this tab a second time on a later
            // switch.
            tabdatas.get(position).setIsfirst(false);
            pagers.get(position).getRequestData(true);
            // the list is loaded here: the onResume that follows need not load it again
            isfirst = true;
        }
    }

    @Override
    protected void onResume() {
        // This branch is taken only after creation or a filter result, and it is skipped once. Any
        // other return to the screen reloads the tab being shown from its first page.
        if (isfirst) {
            isfirst = false;
        } else {
            int position = toolbutton.getCurrentPosition();
            if (position >= 0 && position < pagers.size()) {
                pagers.get(position).getRequestData(true);
            }
        }
        super.onResume();
    }
}
