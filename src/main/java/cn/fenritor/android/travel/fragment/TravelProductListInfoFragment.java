/*
 * Lists travel products page by page and reports the total count to the host activity. One
 * GetTripProductListRequest is reused for every query. onCreateView fills it from the intent and
 * TravelCache; changeScreenConditionRequest and refreshListSortWay each change one field and
 * reload from offset 0; pulling up past the end asks refreshData for the next page. start and
 * total, which are set only by successful replies, decide whether another page exists. onResume
 * updates the 对比 label from a count kept in TravelCache.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.adapter.TravelHotProductAdapter;
import cn.fenritor.android.travel.request.GetTripProductListRequest;
import cn.fenritor.android.travel.response.GetTripProductListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 线路列表：按打开时的产品类型（MKLX）或关键字（GJZ）、出发城市、所选主题和排序查询，上拉翻页；
 * 右下角的"对比"显示对比栏中的线路数
 */
public class TravelProductListInfoFragment extends BaseFragment {
    /**
     * Page size sent as the count, and also the step between page offsets.
     */
    private static final int COUNT = 20;

    @ViewInject(R.id.travel_product_list_info_error_layout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travel_product_list_info_list)
    PullToRefreshListView listView;
    @ViewInject(R.id.travel_product_list_info_contrast_tv)
    TextView contrast_tv;

    private TravelHotProductAdapter adapter;
    private final GetTripProductListRequest request = new GetTripProductListRequest();
    /**
     * Offset of the last page that loaded successfully.
     */
    private int start;
    /**
     * zts from the last successful reply.
     */
    private int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_list_info_fragment, container, false);
        x.view().inject(this, view);
        errorLayout.init(listView, 1);
        adapter = new TravelHotProductAdapter(getActivity(), true);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A next page is requested only if its offset is below total: with total 45, pages
                // start at 0, 20 and 40, and at start 40 the test 60 < 45 fails, so the toast
                // shows.
                if (start + COUNT < total) {
                    refreshData(true, start + COUNT);
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // Stops the pull indicator, which would otherwise stay visible because no
                    // request is running.
                    listView.onRefreshComplete();
                }
            }
        });
        // The button in the error view retries from the first page.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshData(false, 0);
            }
        });
        contrast_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TravelProductContrastListActivity.class));
            }
        });
        Intent intent = getActivity().getIntent();
        request.setMklx(intent.getStringExtra("MKLX"));
        request.setGjz(intent.getStringExtra("GJZ"));
        // cfcs is set only when a city is cached; otherwise that field of the request is left as
        // it is.
        if (TravelCache.getInstance().cityContent != null) {
            request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        }
        // ztbh may be null, which means no theme filter from TravelCache.
        request.setZtbh(TravelCache.getInstance().ztbh);
        // The title falls back to 旅游线路 when TITLE is missing or blank.
        String title = intent.getStringExtra("TITLE");
        ((TravelProductListActivity) getActivity()).refreshTopView(StringUtils.isNotBlank(title) ? title : "旅游线路");
        refreshData(false, 0);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so lines deleted on the contrast screen show up in
        // the count.
        refreshHasContrastProduct();
    }

    /**
     * isAdd false means a fresh first-page query that may show the error view; isAdd true means a
     * further page whose failure leaves the current list in place. start moves to offset only
     * after success, so a page that failed is requested again on the next pull.
     */
    public void refreshData(final boolean isAdd, final int offset) {
        request.setStart(offset);
        request.setCount(COUNT);
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // A reply that arrives after the activity is gone or finishing is dropped before
                // any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                // Stops the pull indicator whatever the outcome.
                listView.onRefreshComplete();
                GetTripProductListResponse response = PraseUtils.parseJson(json, GetTripProductListResponse.class);
                if (response != null && response.isSuccess()) {
                    start = offset;
                    total = response.getZts();
                    errorLayout.setSuccessViewShow();
                    // isAdd tells adapter.refresh whether this is a further page of the same
                    // query.
                    adapter.refresh(response.getCpjh(), isAdd);
                    ((TravelProductListActivity) getActivity()).refreshTopView(total);
                } else if (!isAdd) {
                    ((TravelProductListActivity) getActivity()).setTittleBelowTextGone();
                    // The string resource is used only when the reply cannot be parsed; a parsed
                    // failure shows rtp.
                    errorLayout.setFailViewShow(response != null ? response.getRtp() : getString(R.string.flight_interneterror));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                if (!isAdd) {
                    errorLayout.setFailViewShow(msg);
                }
            }
        });
    }

    /** 主题筛选变了（TravelCache.ztbh），从第一页重新查 */
    public void changeScreenConditionRequest() {
        // Reads the theme from TravelCache, so the cache must be written before this method is
        // called.
        request.setZtbh(TravelCache.getInstance().ztbh);
        refreshData(false, 0);
    }

    /** 换排序方式，从第一页重新查 */
    public void refreshListSortWay(String sortWay) {
        // Any change of sort order restarts the list from the first page.
        request.setPx(sortWay);
        refreshData(false, 0);
    }

    public View getContrastView() {
        return contrast_tv;
    }

    /** 对比栏有线路时显示"对比(n)" */
    public void refreshHasContrastProduct() {
        // contrastProductNum is maintained elsewhere in TravelCache; at 0 the label is hidden, but
        // its text is still updated.
        int num = TravelCache.getInstance().contrastProductNum;
        SetViewUtils.setVisible(contrast_tv, num > 0);
        SetViewUtils.setView(contrast_tv, "对比(" + num + ")");
    }
}
