/*
 * Loads one refund order by its number, shows it, and rebuilds the bottom bar's total, fee list
 * and buttons on every successful load. The first onResume calls doGetRefundInfoRequest. A
 * successful reply is stored, the shared OrderDetailActivity view is set up once and refreshed
 * afterwards, and the base-info fragment and refreshBottom receive the new data. Cancel and
 * confirm each ask for confirmation, call the server, and reload the order on success; approving
 * reloads after a successful result. Amounts arrive as strings, so a fee that is empty or not a
 * number is left out of the list. Back opens the order list first when whatflag is 1.
 */
package cn.fenritor.android.flight.activity;

import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderRefundDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightGetRefundInfoByNoRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * A refund order: the refunded flights and passengers, the amount refunded and its fees, and the
 * actions the state allows: cancel the refund, confirm it, send it for approval (B2G), or approve
 * it when opened from the approvals. Extras: refundordernumber; whatflag 1 when just applied
 * for; JUMPCLASSNAME, BPMID and IS_PEND from the approvals.
 */
public class FlightOrderRefundDetailActivity extends OrderDetailActivity {
    /**
     * Shows the refund details. Its pull-to-refresh view is told the refresh is over when a load
     * fails.
     */
    private final FlightOrderRefundDetailBaseInfoFragment baseInfoFragment = new FlightOrderRefundDetailBaseInfoFragment();
    /**
     * From the refundordernumber extra. It is the tpdh of every request and what getDDBH returns.
     */
    private String refundordernumber;
    /**
     * The whatflag extra, 0 when absent. Only the value 1 changes what back does.
     */
    private int whatflag;
    /**
     * "TravelApproveInfoActivity" here switches the bar to reject and pass. bpmid goes to
     * approveOrder.
     */
    private String jumpclassname;
    private String bpmid;
    /**
     * In approval mode, reject and pass appear only when this is true.
     */
    private boolean is_pend;
    private boolean isfirst = true;
    /**
     * The first successful load calls initView, and later loads call refreshView.
     */
    private boolean isviewinit;
    /**
     * Set after a successful approval here, so the following reload drops reject and pass.
     */
    private boolean approvedone;
    /**
     * Null until the first successful load. refreshViewData reads jbxx from it.
     */
    private FlightGetRefundInfoByNoResponse response;
    private CommonSendApproveInterface sendapproveinterface;

    @Override
    public void initWidget() {
        refundordernumber = getIntent().getStringExtra("refundordernumber");
        whatflag = getIntent().getIntExtra("whatflag", 0);
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        bpmid = getIntent().getStringExtra("BPMID");
        is_pend = getIntent().getBooleanExtra("IS_PEND", false);
        setTitleValue("退票详情");
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
    }

    @Override
    public void onResume() {
        if (isfirst) {
            isfirst = false;
            // Runs on the first resume only, so coming back from the approval picker does not
            // reload by itself.
            doGetRefundInfoRequest();
        }
        super.onResume();
    }

    public void doGetRefundInfoRequest() {
        // getRefundRequestXml builds the same tpdh body for cancel and confirm.
        FlightGetRefundInfoByNoRequest request = new FlightGetRefundInfoByNoRequest();
        request.setTpdh(refundordernumber);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getRefundInfoByNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (isFinishing()) {
                    return null;
                }
                FlightGetRefundInfoByNoResponse parsed = PraseUtils.parseJson(json, FlightGetRefundInfoByNoResponse.class);
                // On failure the pull-to-refresh is ended and the earlier reply, if any, stays on
                // screen.
                if (parsed == null || !parsed.isSuccess()) {
                    if (baseInfoFragment.pulltorefreshscrollView != null) {
                        baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                    }
                    return parsed == null || TextUtils.isEmpty(parsed.getRtp()) ? "退票单详情获取失败!" : parsed.getRtp();
                }
                // Copies the refund number into the reply before the fragment receives it.
                parsed.setOrn(refundordernumber);
                response = parsed;
                refreshViewData();
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (baseInfoFragment.pulltorefreshscrollView != null) {
                    baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                }
            }
        });
    }

    private void refreshViewData() {
        FlightGetRefundBaseInfo jbxx = response.getJbxx();
        // Treated as business only when cllx is "1" and the travel type is "B2G". The last
        // initView argument is also true only if spzt is not "无需审批".
        boolean isbusiness = jbxx != null && "1".equals(jbxx.getCllx()) && "B2G".equals(VeApplication.getAppTravelType());
        OrderDetailTravel travel = isbusiness ? new OrderDetailTravel() : null;
        if (!isviewinit) {
            isviewinit = true;
            initView(baseInfoFragment, false, null, travel, isbusiness && jbxx != null && !"无需审批".equals(jbxx.getSpzt()));
        } else {
            refreshView(null, travel);
        }
        baseInfoFragment.refreshFragmentData(response);
        refreshBottom(jbxx);
    }

    private void refreshBottom(FlightGetRefundBaseInfo jbxx) {
        ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        bottomPriceInfo.setTitle("应退合计:");
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        // With no jbxx the bar has its title only: no price, no fees and no buttons.
        if (jbxx != null) {
            // An empty tpje shows "--". Otherwise the string goes through FormatUtils.formatPrice.
            bottomPriceInfo.setPrice(TextUtils.isEmpty(jbxx.getTpje()) ? "--" : FormatUtils.formatPrice(jbxx.getTpje()));
            addPriceInfo(priceinfos, "应退金额", jbxx.getTpje());
            addPriceInfo(priceinfos, "退票费", jbxx.getTpf());
            addPriceInfo(priceinfos, "服务费", jbxx.getFwf());
            // Outside approval mode, each action appears when its flag is "1". For example, sfkqx
            // "0", sfkqr "1" and sfkss "1" give 确认退票 and 送审.
            if (!"TravelApproveInfoActivity".equals(jumpclassname)) {
                if ("1".equals(jbxx.getSfkqx())) {
                    buttons.add(new GroupButton.ButtonConfig("取消退票"));
                }
                if ("1".equals(jbxx.getSfkqr())) {
                    buttons.add(new GroupButton.ButtonConfig("确认退票"));
                }
                if ("1".equals(jbxx.getSfkss())) {
                    buttons.add(new GroupButton.ButtonConfig("送审"));
                }
            } else if (is_pend && !approvedone) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
            }
        }
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(buttonlistener);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // The fee list goes in under the heading 退票费用, and then the bar with its total and
        // buttons.
        refreshBootomPriceViewShow(priceinfos, "退票费用");
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Lists a fee when its text parses as a double, zero included. For example, "" and "abc" are
     * skipped, "0" gives a row of 0, and "120.5" gives a row of 120.5.
     */
    private static void addPriceInfo(ArrayList<PriceInfo> priceinfos, String name, String price) {
        if (!TextUtils.isEmpty(price)) {
            try {
                double value = Double.parseDouble(price);
                PriceInfo info = new PriceInfo();
                info.setName(name);
                info.setTotoalPrice(value);
                priceinfos.add(info);
            } catch (NumberFormatException e) {
                // Not a number: nothing to list.
            }
        }
    }

    /**
     * Dispatches on the button title, so each title has to match the one added in refreshBottom.
     * Cancel and confirm both ask before calling the server.
     */
    private final GroupButton.OnItemsClickListener buttonlistener = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            String title = config.getTitle();
            if ("取消退票".equals(title)) {
                FlightCommonLogic.showNoticeInfoDialog(FlightOrderRefundDetailActivity.this, "提示", "确定要取消该退票申请吗?", new FlightNoticeDialogInterface() {
                    @Override
                    public void confirm() {
                        doRefundAction(new RequestForJson(VeApplication.getAppTravelType()).cancelReturnTicketOrder(getRefundRequestXml()), "取消退票失败!");
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else if ("确认退票".equals(title)) {
                FlightCommonLogic.showNoticeInfoDialog(FlightOrderRefundDetailActivity.this, "提示", "确认按当前金额办理退票吗?", new FlightNoticeDialogInterface() {
                    @Override
                    public void confirm() {
                        doRefundAction(new RequestForJson(VeApplication.getAppTravelType()).confirmRefundService(getRefundRequestXml()), "确认退票失败!");
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else if ("送审".equals(title)) {
                goArrroval();
            } else if ("通过".equals(title)) {
                checkApprove(true);
            } else if ("不通过".equals(title)) {
                checkApprove(false);
            }
        }
    };

    /**
     * The same body doGetRefundInfoRequest builds, sent to cancel and confirm.
     */
    private String getRefundRequestXml() {
        FlightGetRefundInfoByNoRequest request = new FlightGetRefundInfoByNoRequest();
        request.setTpdh(refundordernumber);
        return request.toXML();
    }

    /** Cancels or confirms the refund, then loads it again to show its new state. */
    private void doRefundAction(org.xutils.http.RequestParams params, final String failmessage) {
        new ProgressDialog(this, true, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (isFinishing()) {
                    return null;
                }
                BaseResponse parsed = PraseUtils.parseJson(json, BaseResponse.class);
                // A failure leaves the screen as it was and returns rtp or failmessage. A success
                // reloads the order so the buttons follow the new flags.
                if (parsed == null || !parsed.isSuccess()) {
                    return parsed == null || TextUtils.isEmpty(parsed.getRtp()) ? failmessage : parsed.getRtp();
                }
                doGetRefundInfoRequest();
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /**
     * Sends this refund for approval as a single related order, tagged with the refund type code
     * and number.
     */
    private void goArrroval() {
        List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        info.setOtp(getDDLX());
        info.setOno(refundordernumber);
        orderinfolist.add(info);
        // The dialog's refreshViewRequest reloads unless the screen is closing, and its
        // send-approve interface is kept for onActivityResult.
        CommonlyLogic.showApprovalViewShow(this, "1", "1", false, orderinfolist, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                if (!isFinishing()) {
                    doGetRefundInfoRequest();
                }
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                sendapproveinterface = approveinterface;
            }
        });
    }

    private void checkApprove(boolean isapprove) {
        // A true result sets approvedone and then reloads. A false result changes nothing, so
        // reject and pass stay.
        TravelLogic.approveOrder(this, isapprove, new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if (result && !isFinishing()) {
                    approvedone = true;
                    doGetRefundInfoRequest();
                }
            }
        }, getDDLX(), refundordernumber, bpmid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // The approvers chosen for sending the refund for approval.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null && data.getExtras() != null && sendapproveinterface != null) {
            ArrayList<cn.fenritor.android.commonly.entity.commonentity.Contact> contacts =
                    (ArrayList<cn.fenritor.android.commonly.entity.commonentity.Contact>) data.getExtras().getSerializable("contacts");
            List<cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo> people = CommonlyLogic.changeClkMXToApproverPeople(contacts);
            // An empty conversion leaves the dialog's approvers as they were. The base class still
            // receives every result.
            if (people != null && !people.isEmpty()) {
                sendapproveinterface.refreshsendApproveChoosePeople(people);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getDDLX() {
        // The refund order's type code, used for approval and for sending for approval.
        return OrderLogic.getOrderDetailOrderTypeCode("机票退票单");
    }

    @Override
    public String getDDBH() {
        return refundordernumber;
    }

    /** Just after applying, back leads to the order list instead of the choice screen. */
    private void goBack() {
        // Any whatflag other than 1 just closes the screen.
        if (whatflag == 1) {
            startActivity(new android.content.Intent(this, PlaneOrderListActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hardware back key takes the same path as the top bar's back button.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
