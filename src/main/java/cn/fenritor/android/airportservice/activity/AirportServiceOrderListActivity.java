package cn.fenritor.android.airportservice.activity;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderListFragment;
import cn.fenritor.android.airportservice.request.GetOrderListRequest;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 机场服务订单列表；B2G 可切换个人订单（sxfw 1）和全部订单（2）。
 */
@ContentView(R.layout.airport_service_order_list_activity)
public class AirportServiceOrderListActivity extends BaseActivity {
    @ViewInject(R.id.airport_service_order_list_topview)
    TopView topView;
    /** 当前列表的筛选范围 sxfw，B2C 为空 */
    public String currentList;
    AirportServiceOrderListFragment listFragment = new AirportServiceOrderListFragment();

    @Override
    public void initWidget() {
        topView.setTitle("机场服务订单");
        if ("B2G".equals(VeApplication.getAppTravelType())) {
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
        getSupportFragmentManager().beginTransaction().replace(R.id.airport_service_order_list_lly, listFragment).commit();
    }

    private void showList(String sxfw) {
        currentList = sxfw;
        GetOrderListRequest request = listFragment.getRequest();
        request.setSxfw(sxfw);
        listFragment.refreshvCurrentView(request);
    }

    /** 列表加载后显示订单总数（pos 为列表序号，只有一个列表） */
    public void refreshCount(int pos, int count) {
        topView.setTitle(count > 0 ? "机场服务订单(" + count + ")" : "机场服务订单");
    }
}
