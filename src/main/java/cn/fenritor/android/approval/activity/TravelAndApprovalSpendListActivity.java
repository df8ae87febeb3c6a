/*
 * Lists reimbursable orders of one product category as a paged, pull-to-refresh list where the
 * user ticks orders and passes the ticked ones on to build an expense detail sheet. initWidget
 * fixes the category from the "type" extra and prepares the shared request. onResume starts the
 * first load, and every later reload (retry, pull, category popup, filter screen) goes through
 * doRequest with an offset. Each successful load re-marks orders whose ddbh is in selectList and
 * hands both to the adapter. setBottom then takes the adapter's selection back into selectList and
 * rebuilds the bottom price bar, and the detail screen's result is forwarded back to this
 * activity's caller.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectSupplyListAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalSpendListAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_bussinesstrip_list_layout)
public class TravelAndApprovalSpendListActivity extends BaseActivity{
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
    LinearLayout bottom_layout;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_submitbtn)
    SubmitButton submitButton;
    @ViewInject(R.id.travelandapproval_bussinesstrip_list_errorlayout)
    ContentErrorLayout contentErrorLayout;
    /**
     * Bottom bar showing the summed price of the selected orders; it is placed into bottom_layout
     * in initWidget and refreshed with bottomProceInfo by refreshPrice.
     */
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottomProceInfo = new BottomPriceInfo();
    /**
     * Query shared by every load: doRequest overwrites its start and count, the category popup its
     * ddlx, and the filter screen can replace the whole object.
     */
    TravelAndApprovalGetReimburseListRequest request;
    public TravelAndApprovalSpendListAdapter adapter;
    List<TravelAndApprovalGetReimburseListinfos> resultlistinfos;
    /**
     * Selected orders, starting from the intent extra or empty; after each successful load it
     * becomes the adapter's seleceList, so the adapter holds the live selection.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectList;
    /**
     * start is the offset of the last page that loaded successfully, count the page size, and
     * total the server's row count taken from sjzts.
     */
    int start = 0,count = 20,total;
    /**
     * Limits onResume to the first load, so returning from the filter or detail screen does not
     * reload on its own.
     */
    boolean isFirst = true;
    int type;
    @Override
    public void initWidget() {
        // Values 1, 2 and 3 pick the flight, hotel and travel categories; any other value leaves
        // both ddlx and the title unset.
        type = getIntent().getIntExtra("type",0);

        selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("seletlist");
        // The cache receives the list exactly as passed, null included, because it is stored
        // before the empty-list fallback below.
        ApprovalCache.getInstance().setReimburseList(selectList);
        if(selectList == null){
            selectList = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        }
        submitButton.setVisibility(View.GONE);
        initTopView();
        request = new TravelAndApprovalGetReimburseListRequest();
        request.setRqz(VeDate.getStringDateShort());
        // The date range ends today; its start comes from VeDate.getDayForPreYear applied to today
        // with -1.
        request.setRqq(VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
        request.setRqlx("1");
        if(type == 1){

            // These codes are the same ones the 机票, 酒店 and 旅游 entries send from the category popup
            // in showPopWindow.
            request.setDdlx("01001");

        }else if(type == 2){

            request.setDdlx("03001");

        }else if (type == 3){
            request.setDdlx("07001");
        }
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setRightButtonOnclickListener(null,null,new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        contentErrorLayout.setLeftButtonOnclickListener(null,null,new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // Retry reloads the offset of the last successful page, with isAdd false.
                doRequest(start,false);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down reloads the first page from offset 0.
                    doRequest(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next offset is checked against total, and "start" only moves once that page
                // has loaded. For example, with total 35 and count 20, the second pull shows the
                // toast and leaves start at 20.
                if (total > start + count) {
                    doRequest(start + count, true);
                } else {
                    ToastUtils.Toast_default("数据已经加载完毕！");
                    // No request is made on this path, so the pull-up indicator is closed by hand
                    // after one second.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    },1000);
                }
            }
        });

        // The adapter starts empty; rows only arrive through adapter.update in doRequest.
        adapter = new TravelAndApprovalSpendListAdapter(TravelAndApprovalSpendListActivity.this,new ArrayList<TravelAndApprovalGetReimburseListinfos>());
        listView.setAdapter(adapter);
        // The price fragment is attached once here; setBottom later only refreshes its content.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_bottom_layout,bottomPriceFragment).commit();
    }

    private void initTopView() {
        if(type == 1){

            topView.setTitle("机票");

        }else if(type == 2){

            topView.setTitle("酒店");

        }else if (type == 3){
            topView.setTitle("旅游");
        }

        topView.setTitleImageVisible(true);

        topView.setDoTitleButton(new TopView.Dobutton() {
            @Override
            public void execute() {
                showPopWindow();
            }
        });
        topView.setRighttext("筛选");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The filter screen gets the current request and screen type 28; its result, under
                // request code 200, is handled in onActivityResult.
                Intent intent = new Intent(TravelAndApprovalSpendListActivity.this, OrderListScreenActivity.class);
                intent.putExtra("TYPE", 28);
                intent.putExtra("TravelAndApprovalGetReimburseListRequest", request);
                startActivityForResult(intent,200);
            }
        });
    }
    private void showPopWindow() {
        final View view = View.inflate(this, R.layout.visa_dispatch_info_dialog, null);
        // The popup is 110dp wide, and the x offset below is half the screen width minus 55dp,
        // which centres it. For example, on a 1080px screen at 3x density that is 540 - 165 =
        // 375px.
        final PopupWindow popWindow = new PopupWindow(view, ScreenUtils.dip2px(this,110), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets the window receive outside
        // touches, which the interceptor below turns into a dismiss.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    popWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popWindow.showAsDropDown(topView, getWindowManager().getDefaultDisplay().getWidth() / 2 - ScreenUtils.dip2px(this,55), -30);
        ListView listview = (ListView) view.findViewById(R.id.dispatch_info_listview);
        String[] data = {"机票","酒店","火车票","旅游","门票","签证","用车","机场服务","借支单","费用补录单"};
        // code runs parallel to data by index; for example, position 1 (酒店) sends 03001.
        final String[] code = {"01001","03001","06001","07001","08001","09001","10001","05001","99003","00001"};
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.travelandapproval_titlepopwindow_item, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popWindow.dismiss();
                String product = adapter.getItem(position);
                topView.setTitle(product);
                request.setDdlx(code[position]);
                // Changing the category reloads from offset 0.
                doRequest(0,false);
            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            doRequest(start,false);
        }
    }
    private void doRequest(final int start,final boolean isAdd) {
        // Because the request object is shared, start and count are set on every call. The field
        // start is only updated in onSuccess, so a failed page leaves it at the last loaded
        // offset.
        request.setStart(start);
        request.setCount(count);
        // Clears any earlier fail view before the request starts.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(TravelAndApprovalSpendListActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                listView.onRefreshComplete();
                TravelAndApprovalGetReimburseListResponse response = PraseUtils.parseJson(json, TravelAndApprovalGetReimburseListResponse.class);
                if (response.isSuccess()) {
                    // sjzts must be an integer string; the value bounds further pull-ups.
                    total = Integer.parseInt(response.getSjzts());
                    TravelAndApprovalSpendListActivity.this.start = start;
                    // With total 0 the empty message is shown, but the list and the bottom bar are
                    // still updated below.
                    if (total == 0) {
                        contentErrorLayout.setFailViewShow("暂无数据！");
                    }
                    // Re-marks orders already selected, matched by order number ddbh, so
                    // selections survive refreshes and paging; a selected order that reappears on
                    // a later page comes back checked.
                    if (!selectList.isEmpty()) {
                        for (int i = 0; i < response.getDdjh().size(); i++) {
                            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = response.getDdjh().get(i);
                            for (int j = 0; j <selectList.size() ; j++) {
                                if (getReimburseListinfos.getDdbh().equals(selectList.get(j).getDdbh())){
                                    getReimburseListinfos.setCheck(true);
                                }
                            }
                        }
                    }
                    // isAdd is true only for pull-up pages.
                    adapter.update(selectList,response.getDdjh(), isAdd);
                    // setBottom reads the adapter's selection, so it has to run after update.
                    setBottom();

                } else {
                    contentErrorLayout.setFailViewShow(response.getRtp() == null ? "获取列表失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                // A failed pull-up keeps the loaded rows visible; only a full reload switches to
                // the fail view.
                if (!isAdd) {
                    contentErrorLayout.setFailViewShow("网络异常，请重试！");
                }
            }
        });
    }
    private void setBottom() {
        // A new panel view and a new selected-orders adapter are built on every successful load
        // and passed to the bottom fragment through bottomProceInfo.
        View view = View.inflate(TravelAndApprovalSpendListActivity.this,
                R.layout.visa_dispatch_info_dialog, null);
        ListView listview = (ListView) view
                .findViewById(R.id.dispatch_info_listview);
        final RelativeLayout other_layout = (RelativeLayout) view.findViewById(R.id.dispatch_info_layout);
        final TravelAndApprovalSelectSupplyListAdapter selectSupplylist_adapter = new TravelAndApprovalSelectSupplyListAdapter(TravelAndApprovalSpendListActivity.this,2);
        listview.setAdapter(selectSupplylist_adapter);
        // From here on selectList is the adapter's own list, so ticks made in the adapter show up
        // in the button's check below.
        selectList = adapter.seleceList;
        selectSupplylist_adapter.update(selectList);
        bottomProceInfo.setView(view);
        bottomProceInfo.setDetail_title("已选订单");
        bottomProceInfo.setIsviewheightmatch_parent(true);
        bottomProceInfo.setShowpopheight(50);
        bottomProceInfo.setHideTitle(true);
        bottomProceInfo.setId(R.color.translucent);
        // A tap on this layout inside the panel closes the bottom popup if it is open.
        other_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bottomPriceFragment.booleanPopWindowIsShow()){
                    bottomPriceFragment.dissPopWindow();
                }
            }
        });
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        GroupButton.ButtonConfig button = new GroupButton.ButtonConfig();
        button.setTitle("生成明细单");
        buttons.add(button);
        bottomProceInfo.setButtons(buttons);
        bottomProceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig btn) {
                // Reads the field at click time, so it sees the selection current when the button
                // is pressed.
                if(selectList != null && !selectList.isEmpty()){
                    ApprovalCache.getInstance().setReimburseList(selectList);
                    Intent intent = new Intent(TravelAndApprovalSpendListActivity.this,TravelAndApprovalGenerateDetailActivity.class);
                    // The list is both cached and sent as an extra; the detail screen's answer
                    // comes back under request code 101.
                    intent.putExtra("selectlist",(Serializable) selectList);
                    intent.putExtra("tag",1);
                    startActivityForResult(intent,101);
                }else {
                    ToastUtils.Toast_default("至少选择一项行程费用");
                }
            }
        });
        refreshPrice(selectList);
    }

    /**
     * Sums pj over every order in data; for example, pj values "120.5" and "80" give 200.5 before
     * formatting. Null or empty data gives 0, and each pj must parse as a double.
     */
    public void refreshPrice(List<TravelAndApprovalGetReimburseListinfos> data){
        double price = 0;
        if(data != null && !data.isEmpty()){
            for (int i = 0; i < data.size(); i++) {
                price = price + Double.parseDouble(data.get(i).getPj());
            }
        }
        bottomProceInfo.setPrice(FormatUtils.formatPrice(price));
        bottomPriceFragment.refreshBootomPriceViewShow(bottomProceInfo);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes.
        if(data != null){
            if(requestCode == 101){
                // The detail screen's model list is passed on to this activity's caller with
                // result code 200, and this screen closes.
                resultlistinfos = (List<TravelAndApprovalGetReimburseListinfos>) data.getSerializableExtra("model");
                Intent intent = new Intent();
                intent.putExtra("model",(Serializable) resultlistinfos);
                setResult(200,intent);
                finish();
            }else if(requestCode == 200){
                // The filter screen returns a whole request object, replacing the earlier one with
                // whatever category and dates it carries.
                request = (TravelAndApprovalGetReimburseListRequest) data.getSerializableExtra("TravelAndApprovalGetReimburseListRequest");
                // Filtering restarts at offset 0, and the "start" field follows once the page loads.
                doRequest(0,false);
            }
        }
    }
}
