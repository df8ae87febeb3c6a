/*
 * Loads the scenery list page by page. initRequest fills the shared NearSceneryRequest from the
 * launching intent, and loadData sends it with a start offset and a fixed page size. The success
 * callback then replaces or appends rows in SceneryListAdapter. start and total remember the last
 * loaded offset and the server's total count, and a pull at the bottom requests the next page only
 * while start + COUNT is below total. A filter change arrives through setResultRequest, which
 * edits the same request and reloads from offset 0. The host must be TicketNearSceneryActivity,
 * because its top view and filter bar are driven from here.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.adapter.SceneryListAdapter;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点列表。打开方式（intent 的 type）：0 城市的景点（CityCode），1 城市中某主题的景点（ThemeId），
 * 4 名称或地址含关键字 Content 的景点；在定位城市时带上经纬度并显示距离。上拉翻页，每页 20 条
 */
public class TicketNearSceneryFragment extends BaseFragment {
    @ViewInject(R.id.ticket_near_scenery_error_layout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.ticket_near_scenery_list)
    PullToRefreshListView listView;

    private SceneryListAdapter adapter;
    /**
     * One request object lives as long as the fragment, so filters set by initRequest or
     * setResultRequest carry into every later page load.
     */
    private final NearSceneryRequest request = new NearSceneryRequest();
    private static final int COUNT = 20;
    /**
     * Offset of the last page loaded successfully. It changes only on success, so a failed page
     * fetch leaves it as it was and the next pull retries the same offset.
     */
    private int start;
    /**
     * Total count from the last successful response; it stops paging.
     */
    private int total;
    /**
     * Index of the first visible row at the previous scroll callback, used to tell the scroll
     * direction.
     */
    private int lastFirstItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_near_scenery_fragment, container, false);
        x.view().inject(this, view);
        errorLayout.init(listView, 1);
        adapter = new SceneryListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Only pull-up at the end of the list is enabled. The first page reloads only through the
        // error layout's retry button or a filter change.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after loading offset 20 with total 45, 20 + 20 = 40 is below 45, so
                // offset 40 is requested. After that, 40 + 20 = 60 is not below 45, so the toast
                // appears and the pull indicator is closed by hand, because no request runs to
                // close it.
                if (start + COUNT < total) {
                    loadData(start + COUNT, true);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    listView.onRefreshComplete();
                }
            }
        });
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 往下翻时收起底部筛选栏，往回翻时显示
                if (firstVisibleItem != lastFirstItem) {
                    ((TicketNearSceneryActivity) getActivity()).scrollRefreshTool(firstVisibleItem < lastFirstItem);
                    // Saved only when it changes, so repeated callbacks for the same first row
                    // tell the activity nothing new.
                    lastFirstItem = firstVisibleItem;
                }
            }
        });
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads the first page and replaces the list.
                loadData(0, false);
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // The request must be filled before the first load. initRequest also sets the adapter's
        // type, so the adapter must already exist at this point.
        initRequest(getActivity().getIntent());
        loadData(0, false);
        return view;
    }

    private void initRequest(Intent intent) {
        // A missing type defaults to 0, the city listing.
        int type = intent.getIntExtra("type", 0);
        request.setCxlx("0");
        // Keyword search (type 4) returns early, so it never sets a city, a theme or coordinates.
        if (4 == type) {
            request.setGjz(intent.getStringExtra("Content"));
            return;
        }
        String cityCode = intent.getStringExtra("CityCode");
        request.setCsbh(cityCode);
        if (1 == type) {
            request.setZtbh(intent.getStringExtra("ThemeId"));
        }
        // Coordinates are sent, and the adapter switched to type 1, only when the requested city
        // is the located one; jd gets the longitude and wd the latitude.
        if (TicketLogic.isCurrentCity(cityCode)) {
            request.setJd(String.valueOf(VeApplication.mlontitude));
            request.setWd(String.valueOf(VeApplication.mlatitude));
            adapter.setType("1");
        }
    }

    /**
     * 按筛选栏选的主题和排序重新查第一页；主题"不限"时查打开列表时的主题
     */
    public void setResultRequest(ScreenBean screenBean) {
        // A blank theme code from the filter falls back to the intent's ThemeId, which initRequest
        // sets only for type 1. The sort value is replaced every time.
        request.setZtbh(StringUtils.isNotBlank(screenBean.getZtbh()) ? screenBean.getZtbh() : getActivity().getIntent().getStringExtra("ThemeId"));
        request.setOrderBy(screenBean.getOrderBy());
        loadData(0, false);
    }

    private void loadData(final int offset, final boolean isAdd) {
        // The shared request is changed just before sending, so its offset and page size always
        // match this call.
        request.setStart(offset);
        request.setCount(COUNT);
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The response is ignored once the activity is gone or finishing, so nothing below
                // touches it or casts it.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                listView.onRefreshComplete();
                NearSceneryResponse response = PraseUtils.parseJson(json, NearSceneryResponse.class);
                if (response != null && response.isSuccess()) {
                    // start moves to the requested offset only after a successful parse, which
                    // keeps paging in step with the rows on screen.
                    start = offset;
                    total = response.getTotalCount();
                    errorLayout.setSuccessViewShow();
                    // isAdd false replaces the rows, and true appends the new page.
                    adapter.refreshSceneryListAdapter(response.getJqjh(), isAdd);
                    ((TicketNearSceneryActivity) getActivity()).initTopView(total);
                } else if (!isAdd) {
                    ((TicketNearSceneryActivity) getActivity()).initTopView(0);
                    // Only a failed first-page load shows the error view and a zero count; a
                    // failed later page keeps the rows already shown. When parsing yields null, a
                    // generic network message replaces rtp.
                    errorLayout.setFailViewShow(response != null ? response.getRtp() : getString(R.string.flight_interneterror));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // The same rule holds for transport failures: only a first-page load switches to
                // the error view.
                if (!isAdd) {
                    errorLayout.setFailViewShow(msg);
                }
            }
        });
    }
}
