/*
 * Shows a paged list of hotels that loads more when pulled up from the end, using the hotel list
 * request object taken from HotelCache. Each load sets start and a page size of 20, caches the
 * check-in day and night count, and chooses the agreement-hotel endpoint for models other than 0
 * and 3. On success it stores the total, updates the host activity's header and refreshes the
 * adapter, either replacing or appending rows. Pulling up calls the host activity's refreshView
 * with the next start, so paging passes through the activity, either HotelListActivity or
 * HotelAgreementListActivity. Empty or failed results switch the content layout to an error view,
 * sometimes with a button that clears filters and reloads.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 *
 * 酒店列表数据
 *
 */
public class HotelListDataFragment extends Fragment {

    /**
     * Page size sent as count and used to step start when paging.
     */
    private final int count = 20;  //没次显示酒店的数量

    private PullToRefreshListView listView;
    private ContentErrorLayout contentLayout;
    private HotelListDataAdapter adapter;

    /**
     * Taken from HotelCache when the fragment is constructed; this fragment writes start, count,
     * hotel type and filter clearing into it before each request.
     */
    private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();

    /**
     * Code also treats 3 like 0 (ordinary list); any other nonzero value is sent as the agreement
     * hotel type.
     */
    int model = 0;  // 0是酒店列表，1是协议酒店/红包酒店

    /**
     * Total from the last successful response, 0 before any; it bounds paging in the refresh
     * listener.
     */
    private int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            model = getArguments().getInt("MODEL", 0);
        }

        View view = inflater.inflate(R.layout.hotel_list_data_fragment, container, false);

        initWidget(view);

        refreshHotelData(false, 0);	//初始化加载酒店
        return view;
    }

    private void initWidget(View view) {
        contentLayout = (ContentErrorLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout); //上拉或刷新等的各种view

        // Created in code and handed to the content layout, which holds it as its content view.
        listView = new PullToRefreshListView(getActivity());

        //把listview放入内容布局
        contentLayout.init(listView, 0);
        //设置listview为上拉显示
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new HotelListDataAdapter(getActivity(), model);

        // Set before the first load, though refreshHotelData writes both again.
        request.setStart(0);
        request.setCount(count);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With total 45: start 0 asks for 20, start 20 asks for 40, but from start 40 the
                // next start is 60, 45 is not above 60, and the "all loaded" toast shows.
                int start = request.getStart() + count;		//加载出来的pageisze
                if (total > start) {
                    // The activity's refreshView receives true and the next start.
                    if (getActivity() instanceof HotelListActivity) {
                        ((HotelListActivity) getActivity()).refreshView(true, start);
                    } else if (getActivity() instanceof HotelAgreementListActivity) {
                        ((HotelAgreementListActivity) getActivity()).refreshView(true, start);
                    }
                } else {
                    ToastUtils.Toast_default("数据已加载完成");
                    //延迟 1000后 listview 为空闲
                    listView.onRefreshComplete(1000);
                }
            }
        });

        // 第一个按钮
        contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads the first page and replaces the rows.
                refreshHotelData(false, 0);
            }
        });
        // 第二个按钮：关闭
        contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The second error button closes the host activity.
                getActivity().finish();
            }
        });

        // 返回顶部
        view.findViewById(R.id.hotel_list_data_fragment_backtotop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the inner ListView back to its first row.
                listView.getRefreshableView().setSelection(0);
            }
        });
    }

    // 返回酒店总数
    public int getTotal() {
        // Total from the last successful load, used by the host activity.
        return total;
    }

    /**
     * @param isAdd 是否追加
     * @param start 请求开始值
     */
    public void refreshHotelData(boolean isAdd, int start) {

        // Start and count must be set before the request is turned into XML below.
        request.setStart(start);
        request.setCount(count);

        //缓存数据
        HotelCache.getInstance().setCheckInDay(request.getRzrq());
        // Night count comes from the leave date and check-in date of the same request and is
        // cached for other screens.
        int night = (int) VeDate.getDays(request.getLdrq(), request.getRzrq());
        HotelCache.getInstance().setNightCount(night);


        RequestParams rp;
        // For example, model 1 sends xyjdlx "1" to the agreement list endpoint; models 0 and 3 use
        // the ordinary list.
        if (0 != model && 3 != model) { //其余几个都是协议酒店的类型
            // 协议酒店
            request.setXyjdlx(String.valueOf(model));
            rp = new RequestForJson(VeApplication.getAppTravelType()).getHotelList_xyjdlb(request.toXML());
        } else {
            // 普通酒店
            rp = new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML());
        }

        // Clears any earlier error view before the new request runs.
        contentLayout.setSuccessViewShow();

        //loading... 动画效果
        new ProgressDialog(getActivity(), true, true)
                .startNetWork(rp, new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                        // Results that arrive after the activity is gone or finishing are ignored.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            contentLayout.setFailViewShow(getActivity().getResources() != null ? getActivity().getResources().getString(R.string.flight_interneterror) : "");
                            contentLayout.setOtherButtonOnclickListener("",null);
                            listView.onRefreshComplete();
                        }
                    }

                    @Override
                    public String onSuccess(String json) {
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            // Ends the pull indicator before parsing, whatever the result.
                            listView.onRefreshComplete();

                            HotelListResponse rsp = PraseUtils.parseJson(json, HotelListResponse.class);
                            if (rsp.isSuccess()) {
                                //返回的数据总数
                                total = rsp.getTotal();
                                if (getActivity() instanceof HotelListActivity) {
                                    //刷新头部
                                    ((HotelListActivity) getActivity()).refreshTopView(total);
                                } else if (getActivity() instanceof HotelAgreementListActivity) {
                                    // The agreement activity's header is only updated in model 1.
                                    if (1 == model) ((HotelAgreementListActivity) getActivity()).refreshTopView(total);
                                }

                                // 如果酒店总数为0的话，显示筛选的条件  查看全部酒店
                                if (total == 0) {
                                    //若支持从筛选中过来的，request是筛选中过来的条件。
                                    if (request.isNoConditions()) {

                                        // The button clears filters, reloads, and tells the host
                                        // activity to reset its filter flag.
                                        contentLayout.setFailViewShow("未找到满足条件的酒店");
                                        contentLayout.setOtherButtonOnclickListener("查看所有酒店",new ContentErrorLayoutInterface() {
                                                    @Override
                                                    public void doButtonOnclick() {
                                                        queryAll();
                                                        if (getActivity() instanceof HotelListActivity) {
                                                            ((HotelListActivity) getActivity()).refreshScreenFlag();
                                                        } else if (getActivity() instanceof HotelAgreementListActivity) {
                                                            ((HotelAgreementListActivity) getActivity()).refreshScreenFlag();
                                                        }
                                                    }
                                                });
                                    } else {
                                        // Without the button, the user has no reset option here.
                                        contentLayout.setFailViewShow("未找到满足条件的酒店");
                                        contentLayout.setOtherButtonOnclickListener("",null);
                                    }
                                }
                                // The adapter is refreshed even when total is 0; isAdd decides
                                // whether rows are appended or replaced.
                                adapter.refresh(rsp.getJdjh(), isAdd);

                            } else {
                                // 请求返回异常结果.
                                if (getActivity() instanceof HotelListActivity) {
                                    ((HotelListActivity) getActivity()).refreshTopView(0);
                                }

                                // Shows the message the server returned with the failed result.
                                contentLayout.setFailViewShow(rsp.getRtp());
                                contentLayout.setOtherButtonOnclickListener("",null);
                            }
                        }
                        return null;
                    }
                });
    }


    /**
     * Rows currently held by the adapter, including appended pages.
     */
    public ArrayList<Hotel> getData() {
        return adapter.getListData();
    }

    // 查看所有酒店
    private void queryAll() {

        // Clears the filter fields of the request, resets every choice in the cached base data if
        // present, then reloads from the first page.
        request.cleanScreening();	//清空筛选参数
        if(HotelCache.getInstance().getBaseData() != null)
            HotelCache.getInstance().getBaseData().cacelAllChoose(); //筛选项内的全部数据设置为 false
        refreshHotelData(false, 0);
    }
}
