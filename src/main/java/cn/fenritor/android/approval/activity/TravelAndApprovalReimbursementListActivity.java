/*
 * Shows a paged, pull-to-refresh list of reimbursement slips fetched from the server. Tabs switch
 * the query between personal slips and all slips, a filter screen can change it, and two buttons
 * open the supplementary-slip and new-reimbursement screens. Every load goes through doRequest. A
 * full reload resets paging and replaces the stored response, while a pull-up appends the next
 * page into that stored response's list and hands the combined list to the adapter. The shared
 * request object carries scope, paging and filter fields, and is swapped out when the filter
 * screen returns a new one; the first load waits for the first onResume.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimbursementListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalReimbursementListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementListResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_reimbursement_list_layout)
public class TravelAndApprovalReimbursementListActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;
    TravelAndApprovalReimbursementListAdapter adapter;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout errorLayout;
    /**
     * Starts empty so the adapter has a list to show before the first response arrives.
     */
    List<TravelAndApprovalReimbursementListinfos> reimbursementListinfoses;
    @ViewInject(R.id.travelandapproval_bussinesstrip_supply_submitbtn)
    SubmitButton supply_submitbtn;    //补单按钮
    @ViewInject(R.id.travelandapproval_bussinesstrip_add_submitbtn)
    SubmitButton add_submitbtn;    //新增按钮
    TravelAndApprovalReimbursementListRequest request;
    /**
     * Last full-reload response; later pages are appended into its bxdjh list, so it holds every
     * loaded row and the sjzts total. Null means nothing has loaded yet, which blocks load-more.
     */
    TravelAndApprovalReimbursementListResponse response;
    private String currentList = "1";// 默认是个人单据
    /**
     * Makes onResume trigger the initial load only once, so coming back from other screens does
     * not reload the list by itself.
     */
    boolean isFirst = true;

    @Override
    public void initWidget() {
        request = new TravelAndApprovalReimbursementListRequest();
        // Scope starts as personal slips; the tab handlers change it later.
        request.setCxfwlx(currentList);
        initTopView();
        errorLayout.init(listView, 1);
        // The left error button retries with a full reload, and the right one leaves the screen.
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
        reimbursementListinfoses = new ArrayList<TravelAndApprovalReimbursementListinfos>();
        adapter = new TravelAndApprovalReimbursementListAdapter(this, reimbursementListinfoses);
        listView.getRefreshableView().setDividerHeight(20);
        listView.setAdapter(adapter);

        // Pulling down reloads from the first page, and pulling up asks for the next page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest(false);
            }
        });
        supply_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalSupplyListActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
            }
        });
        add_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this, TravelAndApprovalNewAddReimburseActivity.class);
                intent.putExtra("isEdit", false);
                // Request code 100 makes onActivityResult reload the list when the
                // new-reimbursement screen closes.
                startActivityForResult(intent,100);
            }
        });
        // Shows the filter marker if the fresh request already carries screening conditions.
        refreshScreenNotice(request.isScreeningCondition());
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
     * When isClear is true this is a full reload from row 0; when it is false it fetches the next
     * page after the rows the adapter already has.
     */
    private void doRequest(boolean isClear) {
        if (isClear) {
            // Clearing response first means a pull-up during this reload is ignored until the new
            // first page arrives.
            response = null;
            request.setStart(0);
            request.setCount(20);
            // Re-enables pull-up, which may have been switched off once an earlier list was fully
            // loaded.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // With no first page there is no total to page against, so this only stops the refresh
            // indicator.
            if (response == null) {
                listView.onRefreshComplete();
                return;
            }
            // The next page starts right after the loaded rows and asks for at most 20 of what
            // remains; with a total of 45 and 40 rows loaded, start is 40 and count is 5.
            request.setStart(adapter.getCount());
            int zts = Integer.parseInt(response.getSjzts());
            int count = zts - adapter.getCount();
            if (count > 20) {
                request.setCount(20);
            } else {
                request.setCount(count);
            }
        }
        // Shows the list instead of any earlier error view before the request goes out.
        errorLayout.setSuccessViewShow();
        ProgressDialog dialog = new ProgressDialog(this, true, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountList(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String msg) {
                listView.onRefreshComplete();
                TravelAndApprovalReimbursementListResponse reimbursementListResponse = PraseUtils.parseJson(msg, TravelAndApprovalReimbursementListResponse.class);

                if (reimbursementListResponse.isSuccess()) {
                    if (isClear) {
                        // Only a successful full reload replaces the stored response; an empty
                        // first page shows the no-data message in the error layout.
                        response = reimbursementListResponse;
                        List<TravelAndApprovalReimbursementListinfos> listinfoses = response.getBxdjh();
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            errorLayout.setFailViewShow("暂无数据！");
                        }
                    } else {
                        List<TravelAndApprovalReimbursementListinfos> listinfoses = reimbursementListResponse.getBxdjh();
                        if (listinfoses == null || listinfoses.isEmpty()) {
                            ToastUtils.Toast_default("暂无更多数据！");
                        } else {
                            // Appends the new page to the stored response's list, so the adapter
                            // update below receives all rows loaded so far.
                            List<TravelAndApprovalReimbursementListinfos> listinfoses1 = response.getBxdjh();
                            listinfoses1.addAll(listinfoses);
                        }
                    }
                    adapter.update(response.getBxdjh());
                    // When the row count reaches the server total, pull-up is turned off and the
                    // user is told everything is loaded; with a total of 20 this happens right
                    // after the first page.
                    if(adapter.getCount()==Integer.parseInt(response.getSjzts())){
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        ToastUtils.Toast_default("数据已经加载完毕！");
                    }
                } else {
                    // A failed full reload shows the server's rtp text, or an empty message when
                    // rtp is null.
                    if (isClear) {
                        errorLayout.setFailViewShow(reimbursementListResponse.getRtp() == null ? "" : reimbursementListResponse.getRtp());
                    } else {
                        errorLayout.setFailViewShow("加载更多数据失败！");
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // A network failure only shows the error layout for a full reload; a failed
                // pull-up just ends the refresh indicator and keeps the rows.
                if (isClear) {
                    errorLayout.setFailViewShow("网络异常，请重试！");
                }
            }
        });
    }



    private void initTopView() {
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        // The personal tab sets scope "1" and the all-slips tab sets an empty scope; both reload
        // from the start and refresh the filter marker.
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                currentList = "1";
                request.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                currentList = "";
                request.setCxfwlx(currentList);
                doRequest(true);
                refreshScreenNotice(request.isScreeningCondition());
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent(TravelAndApprovalReimbursementListActivity.this,OrderListScreenActivity.class);
                intent.putExtra("TYPE",22);
                // The filter screen gets the current request and returns an edited one under the
                // same key, handled under request code 200.
                intent.putExtra("TravelAndApprovalReimbursementListRequest",request);
                startActivityForResult(intent,200);
            }
        });
    }

    public void refreshScreenNotice(boolean isShow) {
        topView.setRighttextNoticeShow(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the new-reimbursement screen closes, whatever its result code.
        if(requestCode==100){
            //新增报销
            doRequest(true);
        }else if(requestCode==200&&data!=null){
            //筛选
            request = (TravelAndApprovalReimbursementListRequest) data.getSerializableExtra("TravelAndApprovalReimbursementListRequest");
            // A request returned by the filter screen replaces the current one, so its filters and
            // scope apply to every later load.
            if(request!=null){
                refreshScreenNotice(request.isScreeningCondition());
                doRequest(true);
            }
        }
    }
}
