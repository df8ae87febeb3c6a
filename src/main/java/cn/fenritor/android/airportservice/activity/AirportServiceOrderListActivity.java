/*
 * Hosts AirportServiceOrderListFragment and drives it by changing the fragment's
 * GetOrderListRequest and asking it to reload. For B2G the title bar gets two tabs that set sxfw
 * to "1" or "2"; other travel types leave currentList null and never set sxfw here. The "筛选"
 * button sends the current request to OrderListScreenActivity with TYPE 18, and a request that
 * comes back replaces the list's request. The fragment reports its total back through
 * refreshCount, which shows it in the title.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderListFragment;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务订单列表；B2G 可切换个人订单（sxfw 1）和全部订单（2）；"筛选"按订单状态筛选（OrderListScreenActivity TYPE 18）。
 */
@ContentView(R.layout.airport_service_order_list_activity)
public class AirportServiceOrderListActivity extends BaseActivity {
    /** 筛选页的请求码 */
    private static final int ORDER_FILTER = 1;
    @ViewInject(R.id.airport_service_order_list_topview)
    TopView topView;
    /** 当前列表的筛选范围 sxfw，B2C 为空 */
    public String currentList;
    AirportServiceOrderListFragment listFragment = new AirportServiceOrderListFragment();

    @Override
    public void initWidget() {
        topView.setTitle("机场服务订单");
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            // Starts on the personal list, matching the left tab.
            currentList = "1";
            topView.showTitleCheckLayout();
            topView.setTitleLeftBtnText("个人订单");
            topView.setTitleRightBtnText("全部订单");
            topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    showList("1");
                }
            });
            topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    showList("2");
                }
            });
        }
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Sends the fragment's current request, sxfw included, as the starting point;
                // whatever request comes back is used as a whole in onActivityResult.
                startActivityForResult(new Intent(AirportServiceOrderListActivity.this, OrderListScreenActivity.class)
                        .putExtra("TYPE", 18).putExtra("getOrderListRequest", listFragment.getRequest()), ORDER_FILTER);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.airport_service_order_list_lly, listFragment).commit();
    }

    private void showList(String sxfw) {
        currentList = sxfw;
        // Starts from the fragment's current request so that filters set earlier carry into the
        // reload; only sxfw is replaced.
        GetOrderListRequest request = listFragment.getRequest();
        request.setSxfw(sxfw);
        listFragment.refreshvCurrentView(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消筛选时没有数据，列表不变
        if (ORDER_FILTER == requestCode && data != null) {
            listFragment.refreshvCurrentView((GetOrderListRequest) data.getSerializableExtra("getOrderListRequest"));
        }
    }

    /** 列表加载后显示订单总数（pos 为列表序号，只有一个列表） */
    public void refreshCount(int pos, int count) {
        // A count of 12 gives "机场服务订单(12)"; zero or less shows the plain title, and pos is not
        // used.
        topView.setTitle(count > 0 ? "机场服务订单(" + count + ")" : "机场服务订单");
    }
}
