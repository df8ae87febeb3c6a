/*
 * Shows a paged, pull-to-refresh list of complaint and suggestion records, grouped under date
 * keys. initWidget wires the error-layout buttons and pull gestures, then gives the adapter an
 * empty grouped map; the first onResume sends the initial request. doRequest asks for one page in
 * a date range computed by VeDate from today, and its callback regroups the returned page and
 * passes it to the adapter either as a replacement or as an addition. The fields start, count and
 * total are shared by the pull handlers and the callback to track paging.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentSuggestDateListAdapter;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
public class MembercentSuggestListActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_fargment_searchhistory_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
    ContentErrorLayout errorlayout;
    MembercentSuggestDateListAdapter adapter;
    List<MemberCentSuggestListinfos> list;
    LinkedHashMap<String, List<MemberCentSuggestListinfos>> map;
    /**
     * Offset of the page last requested; pull-up adds count to it, and a failed append subtracts
     * count again.
     */
    int start = 0;
    int count = 20;

    /**
     * Compared against start to decide whether another page exists; each successful load stores
     * the server's record count here.
     */
    int total;
    /**
     * Makes the initial request run on the first onResume only, not each time the activity comes
     * back to the front.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        initTopView();

        errorlayout.init(listView, 1);
        errorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                // Retry resets paging to offset 0 and reloads as a replacement, not an append.
                start = 0;
                doRequest(0, false);
            }
        });
        errorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                doRequest(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With count 20 and total 45, pull-ups request offsets 20 and then 40; the next
                // makes start 60, which is not below 45, so the else branch runs.
                start += count;
                if (total>start)
                    doRequest(start, true);
                else {
                    ToastUtils.Toast_default("数据已加载完成");
                    // Turns off pull-up once the end is reached; the next doRequest switches the
                    // mode back to BOTH.
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // Completing the refresh one second later clears the pull-up indicator, since
                    // no request will complete it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });
        // Grouping an empty list gives an empty map, so the adapter exists before any response
        // arrives.
        list = new ArrayList<MemberCentSuggestListinfos>();
        assembleDatas(list);
        adapter = new MembercentSuggestDateListAdapter(this, map);
        listView.setAdapter(adapter);
    }

    /**
     * Replaces the map with a new one on every call, so the map holds only the latest page; a null
     * list leaves it empty.
     */
    private void assembleDatas(List<MemberCentSuggestListinfos> list) {
        map = new LinkedHashMap<String, List<MemberCentSuggestListinfos>>();
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                MemberCentSuggestListinfos listinfos = list.get(i);
                //分组日期要去掉时分秒，即取年月日
                String date;
                // A timestamp longer than 10 characters is cut to its first 10, so records of the
                // same day share a key; shorter values are used whole.
                if (listinfos.getTssj().length() > 10) {
                    date = listinfos.getTssj().substring(0, 10);
                } else {
                    date = listinfos.getTssj();
                }
                // LinkedHashMap keeps keys in order of first appearance, so groups follow the
                // order the server sent the records in.
                List<MemberCentSuggestListinfos> suggestlist = map.get(date);
                if (suggestlist == null) {
                    suggestlist = new ArrayList<>();
                    suggestlist.add(listinfos);
                } else {
                    suggestlist.add(listinfos);
                }
                map.put(date, suggestlist);
            }
        
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            doRequest(start, false);
        }
    }

    /**
     * The parameter start hides the field; the failure callback reaches the field through
     * MembercentSuggestListActivity.this.
     */
    private void doRequest(int start, final boolean isAdd) {
        GetAdviseListRequest request = new GetAdviseListRequest();
        String end = VeDate.getStringDateShort();
        String startTime = VeDate.getNextMonthShort(end, -1);
        request.setKssj(startTime);
        request.setJssj(end);
        request.setStart(start);
        request.setCount(count);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 请求网络前，首先页面显示
        errorlayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                     
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // A failed fresh load shows the error view; a failed append only undoes
                        // the offset step, so the next pull-up asks for the same page again.
                        if(!isAdd)
                            errorlayout.setFailViewShow("网络请求失败，请重试！");
                        else
                            MembercentSuggestListActivity.this.start -= count;
                    }

                    @Override
                    public String onSuccess(String result) {
                        listView.onRefreshComplete();
                        MemberCentSuggestListResponse response = PraseUtils.parseJson(result, MemberCentSuggestListResponse.class);
                        if (response.isSuccess()) {
                            // total comes from each successful response and is what the pull-up
                            // check compares start against.
                            total = response.getZts();
                            // On a fresh load the empty view is shown but the map is still rebuilt
                            // and passed on, so the adapter also gets the empty page.
                            if(!isAdd && (response.getTsjyjh() == null || response.getTsjyjh().isEmpty())){
                                errorlayout.setFailViewShow("暂无数据！");
                            }
                            assembleDatas(response.getTsjyjh());
                            // isAdd tells the adapter whether to add this page to the shown groups
                            // or to replace them.
                            adapter.update(map, isAdd);

                        } else {

                            // A failed result shows the server's rtp text if present, otherwise a
                            // default message, for fresh loads and appends alike.
                            errorlayout.setFailViewShow(response.getRtp() == null ? "获取投诉建议列表失败！" : response.getRtp());
                        }
                        
                        return null;
                    }
                });

    }

    private void initTopView() {
        topView.setTitle("投诉建议记录");
        topView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                finish();
            }
        });
    }

}
