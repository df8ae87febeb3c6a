/*
 * The activity shows the user's subscription records in a pull-to-refresh list and lets the user
 * open a form to add a new one. initWidget wires the error layout, the list's refresh listener and
 * the adapter, and onResume starts the first full load once. doRequest(true) resets paging and
 * replaces the rows, while doRequest(false) appends a page that starts at the adapter's current
 * count. The most recent parsed reply is kept in a field, and the add dialog reads it to decide
 * whether the travel form may open. A result with data coming back from that form triggers a full
 * reload.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentMyorderListAdapter;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.Mode;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.membercent_myorderlist_layout)
public class MembercentMyorderListActivity extends BaseActivity implements
        OnClickListener {
    @ViewInject(R.id.membercent_myorderlist_topview)
    TopView topView;
    @ViewInject(R.id.membercent_myorderlist_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.membercent_myorderlist_errorlayout)
    ContentErrorLayout errorlayout;

    @ViewInject(R.id.membercent_myorderlist_submitbtn)
    SubmitButton submitbtn;

    /**
     * The adapter is built over lists, so rows added to lists reach the screen only through
     * adapter.update.
     */
    MembercentMyorderListAdapter adapter;
    List<MembercentMyorderListInfos> lists;
    /**
     * Holds the last parsed reply; it is set to null when a full reload starts and stays null
     * until a reply arrives.
     */
    MembercentMyorderListResponse response;

    boolean isRefresh = false;
    /**
     * Ensures onResume loads only once, so coming back from another screen does not reload the
     * list by itself.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        initTopView();

        // 设置错误数据、显示layout
        errorlayout.init(listView, 1);
        // 设置左按钮文本和点击事件，右按钮文本和点击事件
        errorlayout.setLeftButtonOnclickListener(null, null,
                new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        // The left button on the error screen retries with a full reload from the
                        // first row.
                        doRequest(true);
                    }
                });
        errorlayout.setRightButtonOnclickListener(null, null,
                new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        // The right button on the error screen closes the activity.
                        finish();
                    }
                });
        // ------listview操作-----
        listView.setMode(Mode.BOTH);
        // Pulling down reloads from row 0, and pulling up appends the next page after the rows
        // already shown.
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        // lists must exist before the adapter is built, because the adapter receives it in its
        // constructor.
        lists = new ArrayList<MembercentMyorderListInfos>();
        adapter = new MembercentMyorderListAdapter(this, lists);
        listView.setAdapter(adapter);

        submitbtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次时执行的网络请求
        if (isFirst) {
            isFirst = false;
            // initWidget must already have run here, because doRequest uses the list view, the
            // error layout and the adapter.
            doRequest(true);
        }
    }

    /**
     * 实现网络请求
     *
     * @param isClear 是否清除之前的数据
     */
    private void doRequest(final boolean isClear) {
        // For a full reload, start is 0. For a load-more, start is the number of rows shown, so
        // with 20 rows the request asks for rows 20 to 39.
        BaseRequest request = new BaseRequest();

        if (isClear) {
            request.setStart(0);
            // Clearing the reply here makes the travel choice show the network toast until the new
            // reply arrives.
            response = null;
            // This turns pull-up back on, because an earlier complete load may have left the list
            // in pull-down-only mode.
            listView.setMode(Mode.BOTH);
            request.setCount(20);
        } else {
            request.setStart(adapter.getCount());// 设置从第几条开始
            // 展示的条数
            // Each load-more asks for a further page of 20.
            request.setCount(20);// 设置展示几条
        }
        // The success view is shown before sending, so a failure screen from an earlier attempt is
        // hidden while this request runs.
        errorlayout.setSuccessViewShow();
        String requestXml = request.toXML();
        new ProgressDialog(this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType())
                        .subscribeSearch(requestXml),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        // The pull indicator is stopped first, so it ends in every success branch,
                        // including a server-side failure.
                        listView.onRefreshComplete();
                        List<MembercentMyorderListInfos> myorderListInfoses;
                        response = PraseUtils
                                .parseJson(json,
                                        MembercentMyorderListResponse.class);
                        if (response.isSuccess()) {
                            if (isClear) {
                                // On a full reload the old rows are dropped before the new ones
                                // are added, and an empty reply shows the no-data screen instead
                                // of rows.
                                lists.clear();
                                myorderListInfoses = response.getDyjh();
                                if (myorderListInfoses == null || myorderListInfoses.isEmpty()) {
                                    errorlayout.setFailViewShow("暂无数据！");
                                } else {
                                    lists.addAll(myorderListInfoses);
                                }
                            } else {// 加载更多
                                myorderListInfoses = response.getDyjh();
                                if (myorderListInfoses == null || myorderListInfoses.isEmpty()) {
                                    // An empty load-more keeps the rows already shown and only
                                    // shows a toast.
                                    ToastUtils.Toast_default("暂无更多数据！");
                                } else {
                                    lists.addAll(myorderListInfoses);
                                }
                            }
                            // The adapter gets a copy of all rows accumulated so far.
                            adapter.update(new ArrayList<MembercentMyorderListInfos>(lists));
                            // One reply holds every subscription, so once the adapter holds as
                            // many rows as the response list only pull-down stays enabled.
                            if (response.getDyjh() != null
                                    && response.getDyjh().size() == adapter
                                    .getCount()) {
                                if (isRefresh) {
                                }
                                // Worked case: a full reload returns 15 rows, so the adapter count
                                // is 15, the sizes match and pull-up is disabled. A reply of 20
                                // rows added to 20 existing rows gives a count of 40, so both
                                // directions stay enabled.
                                listView.setMode(Mode.PULL_FROM_START);
                            }
                        } else {
                            // For a full reload, the server message is shown, or a default text
                            // when the message is null. For a load-more, the server message is
                            // passed as it is.
                            if (isClear) {
                                errorlayout
                                        .setFailViewShow(response.getRtp() == null ? "获取订阅列表失败！"
                                                : response.getRtp());
                            } else {
                                errorlayout.setFailViewShow(response.getRtp());
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog dialog) {
                        // On a network failure during a load-more, only the indicator stops and
                        // the existing rows remain visible. A full reload shows the retry screen
                        // instead.
                        listView.onRefreshComplete();
                        if (isClear) {
                            errorlayout.setFailViewShow("网络异常，请重试！");
                        }
                    }
                });
    }

    private void initTopView() {
        topView.setTitle("订阅记录");
        // The back button closes the activity without returning a result.
        topView.setGoBackbutton(new Dobutton() {

            @Override
            public void execute() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.membercent_myorderlist_submitbtn:

                // The bottom dialog offers two choices, and each choice dismisses the dialog after
                // it has acted.
                final CustomDialog dialog = new CustomDialog(this);
                View view = View.inflate(this, R.layout.membercent_myorderlist_producttype_dialog, null);
                TextView plan_tv = (TextView) view.findViewById(R.id.membercent_myorderlist_plan_tv);
                TextView travel = (TextView) view.findViewById(R.id.membercent_myorderlist_travel_tv);
                dialog.setContentView(view);
                dialog.setType(1);
                dialog.setCanceledOnTouchOutside(true);
                dialog.showDialogBottom();
                plan_tv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                        // The plan choice always opens the form, with type "0100", isedit 0 and
                        // request code 100.
                        intent.putExtra("type", "0100");
                        intent.putExtra("isedit", 0);
                        startActivityForResult(intent, 100);
                        dialog.dismiss();
                    }
                });
                travel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The travel subscription page opens only when the last response's flag is
                        // "1"; otherwise a toast says only one travel message may be subscribed.
                        // Without a loaded response a network-error toast is shown instead.
                        if (response != null && "1".equals(response.getSfkdyly())) {
                            Intent intent = new Intent(MembercentMyorderListActivity.this, MemberCentMyOrderActivity.class);
                            intent.putExtra("type", "0700");
                            intent.putExtra("isedit", 0);
                            startActivityForResult(intent, 100);
                        } else if (response == null) {
                            ToastUtils.Toast_default("网络异常，请重试！");
                        } else {
                            ToastUtils.Toast_default("只可订阅一条旅游消息");
                        }
                        // The dialog is dismissed in all three branches, whether the form opened
                        // or a toast was shown.
                        dialog.dismiss();
                    }
                });

                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries data triggers a reload. If the form closes without returning
        // data, the list is left as it is.
        if (data != null) {
            // 请求刷新列表接口
            switch (requestCode) {
                // Both form launches use code 100, so a result from either one reloads the list
                // from row 0.
                case 100:
                    doRequest(true);
                    break;
                default:
                    break;
            }
        }
    }

}
