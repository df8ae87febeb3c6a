/*
 * The activity shows the user's itinerary dates in a pull-to-refresh list, fetched with a
 * tour-info request. doRequest sends the request, and filterData keeps only the dates that have at
 * least one item with one of four type codes, counting all items on those dates into sjts for the
 * header. When the adapter holds every filtered date, pull-up is turned off and one blank date
 * entry is appended. An empty result shows a prompt screen whose button opens flight ticket
 * search.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentNewMyTravelAdapter;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.index.request.MembercentMyTravelRequest;
import cn.fenritor.android.index.response.MembercentMyTravelResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_new_mytravel_layout)
public class MembercentNewMyTravelActivity extends BaseActivity {

    @ViewInject(R.id.membercent_new_mytravel_topview)
    TopView topView;
    @ViewInject(R.id.membercent_new_mytravel_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.membercent_new_mytravel_errorlayout)
    ContentErrorLayout errorLayout;
    /**
     * One request object is reused for every call, so a start value set on it stays for later
     * requests.
     */
    MembercentMyTravelRequest request;
    /**
     * Counts the items under the kept dates, and filterData recomputes it on each successful
     * reply.
     */
    int sjts;
    List<MembercentMyTravelDateinfos> list;
    MembercentNewMyTravelAdapter myTravelAdapter;
    /**
     * Holds the number of filtered dates in the last reply, not the number of items.
     */
    private int total;
    /**
     * Goes up by 20 on each pull-up and is compared against total.
     */
    private int start;
    boolean hasAdd;

    @Override
    public void initWidget() {
        topView.setTitle("我的行程");
        request = new MembercentMyTravelRequest();
        list = new ArrayList<>();
        myTravelAdapter = new MembercentNewMyTravelAdapter(this, list);
        listView.setAdapter(myTravelAdapter);
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                // The retry button sends the same request again.
                doRequest();
            }
        });
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Worked case with total 30: the first pull gives start 20, which is below 30, so
                // the value is stored on the request. The second pull gives 40, so after 1500 ms
                // the indicator stops and the all-loaded toast is shown.
                start = start + 20;
                if (start < total) {
                    request.setStart(start);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            Toast.makeText(MembercentNewMyTravelActivity.this, R.string.Data_has_been_loaded_to_complete, Toast.LENGTH_LONG).show();
                        }
                    }, 1500);
                }
            }
        });
        // The first load runs at the end of initWidget, after the adapter and listeners are in
        // place.
        doRequest();
    }

    private void refrshTitleCount(int count) {
        topView.setTitleBelowText("共" + count + "条");
    }

    private void doRequest() {
        hasAdd = false;
        String requestXml = request.toXML();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTourInfo(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // When the activity is finishing, the reply is ignored and no views are touched.
                if (MembercentNewMyTravelActivity.this != null && !MembercentNewMyTravelActivity.this.isFinishing()) {
                    MembercentMyTravelResponse response = PraseUtils.parseJson(json, MembercentMyTravelResponse.class);
                    if (response.isSuccess()) {
                        List<MembercentMyTravelDateinfos> filterData = filterData(response.getRqjh());
                        if (filterData != null && !filterData.isEmpty()) {
                            errorLayout.setSuccessViewShow();
                            listView.onRefreshComplete();
                            // Example: three kept dates holding 2, 1 and 4 items give total 3 and
                            // a header count of 7.
                            total = filterData.size();

                            refrshTitleCount(sjts);
                            myTravelAdapter.upDate(filterData);
                            // When every filtered date is shown, pull-up is disabled.
                            if (myTravelAdapter.getCount() == total) {
                                listView.setMode(Mode.PULL_FROM_START);
                                // 全部加载后在末尾追加一个空的日期项
                                if (!hasAdd) {
                                    hasAdd = true;
                                    // The blank entry makes the adapter one row longer than total.
                                    // hasAdd, which is reset at the start of each request, keeps
                                    // it from being added twice.
                                    filterData.add(new MembercentMyTravelDateinfos());
                                    myTravelAdapter.upDate(filterData);
                                }
                            }
                        } else {
                            listView.onRefreshComplete();
                            // With no kept dates, the header shows 0 and the error screen gets an
                            // image, a message and a button that opens flight ticket search.
                            refrshTitleCount(0);
                            errorLayout.setFailViewShowMesage(R.mipmap.pic_travel_error, "您还没有计划的行程！");
                            errorLayout.setErrorXianShow(false);
                            errorLayout.setLeftButtonOnclickListener("开启您的行程", R.drawable.travel_defalutbg, false, null, new ContentErrorLayoutInterface() {

                                @Override
                                public void doButtonOnclick() {
                                    startActivity(new Intent(MembercentNewMyTravelActivity.this, FlightTicketSearchActivity.class));
                                }
                            });
                        }
                    } else {
                        listView.onRefreshComplete();
                        // The server message is shown, or a default text when it is null.
                        errorLayout.setFailViewShow(response.getRtp() == null ? "获取行程失败！" : response.getRtp());
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                errorLayout.setFailViewShow("网络请求失败，请重试！");
            }
        });
    }

    // 只保留含有指定行程类型的日期，并统计这些日期下的行程条数
    private List<MembercentMyTravelDateinfos> filterData(List<MembercentMyTravelDateinfos> rqjh) {
        // sjts is reset first, so the count reflects only this reply.
        sjts = 0;
        List<MembercentMyTravelDateinfos> list = new ArrayList<>();
        if (rqjh != null && !rqjh.isEmpty()) {
            for (int i = 0; i < rqjh.size(); i++) {
                List<MembercentMyTravelTravelinfos> xcjhs = rqjh.get(i).getXcjh();
                if (xcjhs != null && !xcjhs.isEmpty()) {
                    for (int j = 0; j < xcjhs.size(); j++) {
                        MembercentMyTravelTravelinfos infos = xcjhs.get(j);
                        // A date is added once, as soon as any of its items has one of the four
                        // codes, and the break stops it from being added again for later matches.
                        if (infos.getXclx().equals("0100") || infos.getXclx().equals("0200") || infos.getXclx().equals("0300") || infos.getXclx().equals("0600")) {
                            list.add(rqjh.get(i));
                            break;
                        }
                    }
                }
            }
        }
        if (!list.isEmpty()){
            for (int i = 0; i < list.size(); i++) {
                // Every item on a kept date is counted, including items of other types. A date
                // holding one "0100" item and one item of another type adds 2.
                sjts+=list.get(i).getXcjh().size();
            }
        }
        return list;
    }

}
