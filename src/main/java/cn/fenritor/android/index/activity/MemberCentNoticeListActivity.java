/*
 * Lists notices in pages of 20, grouped by the day they were published. request carries the paging
 * window, notices gathers every page loaded so far, and groups, which the adapter shows, is
 * rebuilt from notices after each successful load. Pull-down and retry reload from the start;
 * pull-up moves start forward until total is reached. The first load happens on the first
 * onResume.
 */
package cn.fenritor.android.index.activity;

import android.os.Handler;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentNoticeAdapter;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.android.index.request.NoticeListRequest;
import cn.fenritor.android.index.response.NoticeListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通知公告 (B2G): the company's notices grouped by the day they were published, 20 a page; a tap
 * opens the notice.
 */
@ContentView(R.layout.member_cent_notice_list_layout)
public class MemberCentNoticeListActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_notice_list_topview)
    TopView topView;
    @ViewInject(R.id.member_cent_notice_list_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.member_cent_notice_list_listview)
    PullToRefreshExpandableListView listView;

    /**
     * start and count form the paging window. doRequest(true) resets it to 0 and 20, and pull-up
     * advances start by count.
     */
    NoticeListRequest request = new NoticeListRequest();
    /** The notices loaded so far, newest first. */
    ArrayList<Ggdx> notices = new ArrayList<Ggdx>();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<GgdxGorup> groups = new ArrayList<GgdxGorup>();
    MemberCentNoticeAdapter adapter;
    /**
     * Total number of notices on the server (zts), updated with every successful page.
     */
    int total;
    /**
     * Keeps the automatic load to the first onResume, so coming back from a notice does not reload
     * the list.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        topView.setTitle("通知公告");
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest(true);
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        adapter = new MemberCentNoticeAdapter(this, groups);
        listView.getRefreshableView().setAdapter(adapter);
        // Passing null removes the group expand arrow.
        listView.getRefreshableView().setGroupIndicator(null);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // With count 20 and total 45: from start 20 the next start is 40, which is below
                // 45, so that page loads. From start 40 the next start is 60, so no request is
                // made and the toast says all is loaded.
                int next = request.getStart() + request.getCount();
                if (next < total) {
                    request.setStart(next);
                    doRequest(false);
                } else {
                    // start is left unchanged; after 500 ms the pull-up is closed and the toast is
                    // shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            doRequest(true);
        }
    }

    /**
     * isClear true loads the first page again; false appends the page at request's start.
     */
    private void doRequest(final boolean isClear) {
        // A full reload always asks again for the first 20.
        if (isClear) {
            request.setStart(0);
            request.setCount(20);
        }
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getNoticeList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Ends the pull animation whether or not the response reports success.
                listView.onRefreshComplete();
                NoticeListResponse response = PraseUtils.parseJson(json, NoticeListResponse.class);
                if (response.isSuccess()) {
                    total = response.getZts();
                    if (isClear) {
                        notices.clear();
                    }
                    if (response.getGgjh() != null) {
                        notices.addAll(response.getGgjh());
                    }
                    // An empty result after a reload shows "暂无公告" in the error layout.
                    if (notices.isEmpty()) {
                        errorLayout.setFailViewShow("暂无公告");
                    } else {
                        errorLayout.setSuccessViewShow();
                        // Groups are rebuilt from every notice loaded, so a new page's first day
                        // merges with the last day already shown.
                        groups.clear();
                        groups.addAll(groupByDay(notices));
                        adapter.notifyDataSetChanged();
                        // Every group is expanded after each load, so no day starts collapsed.
                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                            listView.getRefreshableView().expandGroup(i);
                        }
                    }
                } else {
                    errorLayout.setFailViewShow(StringUtils.isBlank(response.getRtp()) ? "获取公告失败" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                if (isClear) {
                    errorLayout.setFailViewShow("网络请求失败，请重试！");
                } else {
                    // A failed next page rolls start back by count, so the next pull-up asks for
                    // the same page again. No error view appears and the loaded notices stay.
                    request.setStart(request.getStart() - request.getCount());
                }
            }
        });
    }

    /**
     * Groups notices by the day of fbsj, keeping their order; a notice without a time goes to a
     * group without a day.
     */
    static List<GgdxGorup> groupByDay(List<Ggdx> notices) {
        List<GgdxGorup> result = new ArrayList<GgdxGorup>();
        GgdxGorup current = null;
        for (Ggdx notice : notices) {
            String time = notice.getFbsj();
            // The day is the first 10 characters of fbsj. A 19-character time keeps its first 10,
            // a shorter time is used whole, and a blank one becomes "".
            String day = StringUtils.isBlank(time) ? "" : (time.length() > 10 ? time.substring(0, 10) : time);
            // Most notices join the group just used. Otherwise the groups are searched by day, so
            // days A, B, A give two groups: A with two notices and B with one. Groups keep the
            // order in which each day first appeared.
            if (current == null || !day.equals(current.getTime())) {
                current = null;
                for (GgdxGorup group : result) {
                    if (day.equals(group.getTime())) {
                        current = group;
                        break;
                    }
                }
                if (current == null) {
                    current = new GgdxGorup();
                    current.setTime(day);
                    current.setGgjh(new ArrayList<Ggdx>());
                    result.add(current);
                }
            }
            current.getGgjh().add(notice);
        }
        return result;
    }
}
