/*
 * Shows a paged visa product list in a pull-to-refresh expandable list and loads each page over
 * the network. The base request takes the host's country id and the qzlx and sqd intent extras.
 * Once the bottom fragment's screenFlag is set, every reload and page request uses that fragment's
 * filterRequest instead. Pages of count items are requested by start offset. Pulling down resets
 * the offset and replaces the list; pulling up advances it and appends until total is reached.
 * After each successful load, refreshData hands the merged list, the response and the adapter to
 * the bottom fragment and reports the total to the host's visaInterface.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.adapter.VisaListExpandableAdapter;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.android.visa.request.VisaListProductRequest;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaListViewFragment extends BaseFragment {
    @ViewInject(R.id.visa_list_contenterrorlayout)
    public ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.visa_list_pulltorefresh_listView)
    public PullToRefreshExpandableListView listView;
    private VisaListExpandableAdapter adapter;
    private VisaListProductRequest productrequest;
    private ArrayList<VisaListTopiteminfos> list;
    /**
     * start is the offset of the latest page request, count is the page size, and total holds zts
     * from the last successful response (0 before any load).
     */
    int start = 0;
    int count = 20;
    int total;
    /**
     * Makes onResume issue the first load only once, not on every return to the screen.
     */
    private boolean isfirst = true;
    VisaListProductResponse productResponse ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_list_listview_fragment, container, false);
        // Starts empty; the adapter built in onViewCreated wraps this list.
        list = new ArrayList<>();
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        contentErrorLayout.init(listView, 1);
        productrequest = new VisaListProductRequest();
        // The host must be a VisaListActivity, which supplies the country id.
        productrequest.setGjdm(((VisaListActivity) getActivity()).countryId);
        // The search step hands on 签证类型 as qzlx and 送签地 as sqd (the request's lqhf); "不限"
        // limits nothing.
        String qzlx = getActivity().getIntent().getStringExtra("qzlx"), sqd = getActivity().getIntent().getStringExtra("sqd");
        productrequest.setQzlx("不限".equals(qzlx) ? null : qzlx);
        productrequest.setLqhf("不限".equals(sqd) ? null : sqd);
        // Retry reloads the page at the current start offset with isAdd false, so the loaded page
        // replaces the list. The filter request is used when a filter is active.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                if (((VisaListActivity) getActivity()).bottomFragment.screenFlag)
                    doListRequest(start, false, ((VisaListActivity) getActivity()).bottomFragment.filterRequest);
                else doListRequest(start, false, productrequest);
            }
        });
        // The second button of the error view closes the host activity.
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        // BOTH enables pull-down and pull-up, which drive the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new VisaListExpandableAdapter(getActivity(), list, listView);
        listView.getRefreshableView().setAdapter(adapter);
        // 取消系统自带的指标。
        listView.getRefreshableView().setGroupIndicator(null);
        // 刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-down reloads from the first page with isAdd false, replacing the list
                // instead of appending.
                start = 0;
                if (((VisaListActivity) getActivity()).bottomFragment.screenFlag)
                    doListRequest(start, false, ((VisaListActivity) getActivity()).bottomFragment.filterRequest);
                else doListRequest(start, false, productrequest);
                // 复原价格的顺序。
                ((VisaListActivity) getActivity()).bottomFragment.initPriceBtn();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // The offset advances before the check. With count 20 and total 45, pulls load
                // offsets 20 and 40, and the next pull makes start 60, which is not below 45, so
                // the toast shows. With total 40, the first pull gives 40, which is not below 40,
                // so it also stops.
                start = start + count;
                if (total > start) {
                    if (((VisaListActivity) getActivity()).bottomFragment.screenFlag)
                        doListRequest(start, true, ((VisaListActivity) getActivity()).bottomFragment.filterRequest);
                    else doListRequest(start, true, productrequest);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // No request runs in this branch to end the refresh, so the indicator is
                    // closed here after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
                // 复原价格的顺序。
                ((VisaListActivity) getActivity()).bottomFragment.initPriceBtn();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isfirst) {
            // The first load always uses the base request built from the intent extras.
            doListRequest(start,false, productrequest);
            isfirst = false;
        }
    }

    /**
     * 请求列表数据
     *
     * @param start
     */
    public void doListRequest(int start,final boolean isAdd,VisaListProductRequest productrequest) {
        // These setters change the passed request itself, which may be the bottom fragment's
        // filterRequest.
        productrequest.setStart(start);
        productrequest.setCount(count);
        // Clears any earlier failure view before the new request is sent.
        contentErrorLayout.setSuccessViewShow();
        String requestXML = productrequest.toXML();
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchProductList(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The refresh indicator is ended on both success and failure.
                listView.onRefreshComplete();
                productResponse = PraseUtils.parseJson(json, VisaListProductResponse.class);
                if(productResponse.isSuccess()){
                    // Keeps the filtered result on the bottom fragment so that price sorting works
                    // on it.
                    if(((VisaListActivity)(getActivity())).bottomFragment.screenFlag)
                        ((VisaListActivity)getActivity()).bottomFragment.filteredProductResponse = productResponse ;
                    total = productResponse.getZts() ;
                    // A total of 0 shows the empty message, yet refreshData still runs and passes
                    // the empty groups to the adapter and 0 to the title.
                    if(total == 0){
                        contentErrorLayout.setFailViewShow("暂无数据！");
                    }
                    refreshData(productResponse, isAdd);
                }else {
                    // Falls back to a default message when the server gives no rtp text.
                    contentErrorLayout.setFailViewShow(productResponse.getRtp()==null?"获取列表失败！":productResponse.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                listView.onRefreshComplete();
                contentErrorLayout.setFailViewShow("网络异常请重试！");
            }
        });

    }

    /**
     * 刷新数据
     *
     * @param productResponse
     */
    public void refreshData(VisaListProductResponse productResponse, boolean isAdd) {
        if (productResponse != null) {
            // Appends when isAdd is true, used for pull-up paging, and replaces otherwise. The
            // response handed on for price sorting then holds every loaded page.
            adapter.update(productResponse.getFzjh(), isAdd);
            // The bottom fragment's setData builds an adapter of its own, and the setAdapter call
            // that follows replaces it with this adapter.
            productResponse.setFzjh(adapter.getList());
            ((VisaListActivity) getActivity()).bottomFragment.setResponseData(productResponse);
            ((VisaListActivity) getActivity()).bottomFragment.setData(productResponse);
            ((VisaListActivity) getActivity()).bottomFragment.setAdapter(adapter);
            ((VisaListActivity) getActivity()).visaInterface.refreshTitleCount(productResponse.getZts());
        } else {
            ((VisaListActivity) getActivity()).visaInterface.refreshTitleCount(0);
        }
    }

    /**
     * 虚假的数据。
     *
     * @return
     */
    public VisaListProductResponse getFailDate() {
        // Builds a fixed response with zts 10 and ten groups that all share the same xsj. Groups
        // 0, 3 and 7 share one fzmc, qzlx and lqhf set, groups 1 and 2 share another, groups 4 and
        // 6 a third, and groups 5, 8 and 9 each have their own.
        VisaListProductResponse visaListProductResponse = new VisaListProductResponse();
        visaListProductResponse.setZts(10);
        List<VisaListTopiteminfos> divideInfoses = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            VisaListTopiteminfos visaListDivideInfos = new VisaListTopiteminfos();
            visaListDivideInfos.setXsj("1200");
            if (i == 0 || i == 3 || i == 7) {
                visaListDivideInfos.setFzmc("美国--旅游签证(北京)");
                visaListDivideInfos.setQzlx("10025001");
                visaListDivideInfos.setLqhf("北京");
            } else if (i == 1 || i == 2) {
                visaListDivideInfos.setFzmc("美国--商务签证（成都）");
                visaListDivideInfos.setQzlx("10025002");
                visaListDivideInfos.setLqhf("成都");
            } else if (i == 4 || i == 6) {
                visaListDivideInfos.setFzmc("美国--探亲签证（广州）");
                visaListDivideInfos.setQzlx("10025003");
                visaListDivideInfos.setLqhf("广州");
            } else if (i == 5) {
                visaListDivideInfos.setFzmc("美国--留学签证（上海）");
                visaListDivideInfos.setQzlx("10025004");
                visaListDivideInfos.setLqhf("上海");
            } else if (i == 8) {
                visaListDivideInfos.setFzmc("美国--夏令营签证（武汉）");
                visaListDivideInfos.setQzlx("10025005");
                visaListDivideInfos.setLqhf("武汉");
            } else if (i == 9) {
                visaListDivideInfos.setFzmc("美国--其他（成都）");
                visaListDivideInfos.setQzlx("10025006");
                visaListDivideInfos.setLqhf("成都");
            }
            List<VisaListProductinfos> productses = new ArrayList<>();
            // Each group gets two product entries with identical field values.
            for (int j = 0; j < 2; j++) {
                VisaListProductinfos visaListProducts = new VisaListProductinfos();
                visaListProducts.setQzid("5457484984");
                visaListProducts.setQzmc("美国个人旅游签证（加急）");
                visaListProducts.setScj("1200");
                visaListProducts.setBhxm("代陪签，翻译材料");
                visaListProducts.setQxgz("送签前取消，送签后取消");
                visaListProducts.setGymc("翼虎");
                visaListProducts.setGy_shbh("15648");
                visaListProducts.setTcfl("1");
                visaListProducts.setTcflmc("舒适型");
                productses.add(visaListProducts);
            }
            visaListDivideInfos.setQzjh(productses);
            divideInfoses.add(visaListDivideInfos);
        }
        visaListProductResponse.setFzjh(divideInfoses);
        return visaListProductResponse;
    }
}
