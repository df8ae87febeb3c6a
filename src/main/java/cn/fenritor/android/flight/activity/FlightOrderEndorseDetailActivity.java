/*
 * Loads one change order by its number, shows it, and rebuilds the bottom bar's price, fee list
 * and buttons on every successful load. The first onResume calls doGetChangeOrderRequest. Each
 * success stores the reply in response and runs refreshViewData, which sets up the shared
 * OrderDetailActivity view once, refreshes it afterwards, and then updates the base-info fragment
 * and the bar. Cancel, confirm and approve each reload the order after a successful call, so the
 * bar then reflects the server's new flags. Paying hands off to WXPayEntryActivity without a
 * reload. Which buttons appear depends on the order's flags and on whether the screen was opened
 * from the approvals.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeBaseInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEndorseDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightGetChangeOrderByNoRequest;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * A change (endorse) order: original and new flights, passengers, the cost, and the actions the
 * state allows: cancel, confirm, pay the cost, send for approval (B2G), or approve it when
 * opened from the approvals. Extras: cno, the change order; JUMPCLASSNAME, BPMID and IS_PEND from
 * the approvals.
 */
public class FlightOrderEndorseDetailActivity extends OrderDetailActivity {
    /**
     * Shows the order details. Its pull-to-refresh view is told the refresh is over when a load
     * fails.
     */
    private final FlightOrderEndorseDetailBaseInfoFragment baseInfoFragment = new FlightOrderEndorseDetailBaseInfoFragment();
    /**
     * From the cno extra. It is the gqdh of every request, the order number paid, and what getDDBH
     * returns.
     */
    private String cno;
    /**
     * Equal to "TravelApproveInfoActivity" when opened from the approvals, which swaps the order's
     * own actions for reject and pass.
     */
    private String jumpclassname;
    private String bpmid;
    /**
     * In approval mode, the reject and pass buttons appear only when this is true.
     */
    private boolean is_pend;
    private boolean isfirst = true;
    /**
     * The first successful load calls initView, and later loads call refreshView.
     */
    private boolean isviewinit;
    /**
     * Set after an approval succeeds here, so the reload that follows no longer offers reject and
     * pass.
     */
    private boolean approvedone;
    /**
     * The last successful reply. It is null until the first load succeeds and is read by
     * refreshViewData and payChange.
     */
    private FlightGetChangeOrderByNumRes response;
    /**
     * Handed over through goArrroval's callback. onActivityResult passes the chosen approvers to
     * it and does nothing while it is null.
     */
    private CommonSendApproveInterface sendapproveinterface;

    @Override
    public void initWidget() {
        cno = getIntent().getStringExtra("cno");
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        bpmid = getIntent().getStringExtra("BPMID");
        is_pend = getIntent().getBooleanExtra("IS_PEND", false);
        setTitleValue("改签详情");
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        if (isfirst) {
            isfirst = false;
            // Loads only on the first resume, so returning from payment or approval does not
            // reload by itself.
            doGetChangeOrderRequest();
        }
        super.onResume();
    }

    /**
     * The same gqdh request body is used for loading, cancelling and confirming.
     */
    private String getRequestXml() {
        FlightGetChangeOrderByNoRequest request = new FlightGetChangeOrderByNoRequest();
        request.setGqdh(cno);
        return request.toXML();
    }

    public void doGetChangeOrderRequest() {
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getchangeOrderByNo(getRequestXml()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (isFinishing()) {
                    return null;
                }
                FlightGetChangeOrderByNumRes parsed = PraseUtils.parseJson(json, FlightGetChangeOrderByNumRes.class);
                // On failure the pull-to-refresh is ended and the earlier response, if any, stays
                // on screen.
                if (parsed == null || !parsed.isSuccess()) {
                    if (baseInfoFragment.pulltorefreshscrollView != null) {
                        baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                    }
                    return parsed == null || TextUtils.isEmpty(parsed.getRtp()) ? "改签单详情获取失败!" : parsed.getRtp();
                }
                // Copies cno into the reply before the fragment receives it.
                parsed.setOrn(cno);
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
        FlightGetChangeBaseInfo jbxx = response.getJbxx();
        // Treated as business only when cllx is "1" and the travel type is "B2G". Only then is an
        // OrderDetailTravel passed, and the last initView argument is true only if spzt is also
        // not "无需审批".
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

    private void refreshBottom(FlightGetChangeBaseInfo jbxx) {
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        bottomPriceInfo.setTitle("改签费用:");
        ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        // With no jbxx the bar shows its title with no price, no fees and no buttons.
        if (jbxx != null) {
            bottomPriceInfo.setPrice(FormatUtils.formatPrice(jbxx.getZje()));
            addPriceInfo(priceinfos, "改期费", jbxx.getGqf());
            addPriceInfo(priceinfos, "升舱差价", jbxx.getCj());
            addPriceInfo(priceinfos, "服务费", jbxx.getFwf());
            // Outside approval mode, each action appears when its flag equals "1". For example,
            // sfkqx "1", sfkzf "1" and the rest "0" give 取消改签 and 支付.
            if (!"TravelApproveInfoActivity".equals(jumpclassname)) {
                if ("1".equals(jbxx.getSfkqx())) {
                    buttons.add(new GroupButton.ButtonConfig("取消改签"));
                }
                if ("1".equals(jbxx.getSfkzf())) {
                    buttons.add(new GroupButton.ButtonConfig("支付"));
                }
                if ("1".equals(jbxx.getSfkqr())) {
                    buttons.add(new GroupButton.ButtonConfig("确认改签"));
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
        refreshBootomPriceViewShow(priceinfos, "改签费用");
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Only non-zero fees are listed. For example, gqf 80, cj 0 and fwf 10 give two rows.
     */
    private static void addPriceInfo(ArrayList<PriceInfo> priceinfos, String name, double price) {
        if (price != 0) {
            PriceInfo info = new PriceInfo();
            info.setName(name);
            info.setTotoalPrice(price);
            priceinfos.add(info);
        }
    }

    /**
     * Dispatches on the button title, so each title here has to match the one added in
     * refreshBottom.
     */
    private final GroupButton.OnItemsClickListener buttonlistener = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            String title = config.getTitle();
            if ("取消改签".equals(title)) {
                // Cancelling asks for confirmation first. Confirming the change below is sent
                // without asking.
                FlightCommonLogic.showNoticeInfoDialog(FlightOrderEndorseDetailActivity.this, "提示", "确定要取消该改签申请吗?", new FlightNoticeDialogInterface() {
                    @Override
                    public void confirm() {
                        doChangeAction(new RequestForJson(VeApplication.getAppTravelType()).cancelEndorseTicketOrder(getRequestXml()), "取消改签失败!");
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else if ("确认改签".equals(title)) {
                doChangeAction(new RequestForJson(VeApplication.getAppTravelType()).confirmEndorseService(getRequestXml()), "确认改签失败!");
            } else if ("支付".equals(title)) {
                payChange();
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
     * Runs a cancel or confirm call. A success reloads the order so the bar shows the new flags,
     * and a failure returns rtp or failmessage.
     */
    private void doChangeAction(org.xutils.http.RequestParams params, final String failmessage) {
        new ProgressDialog(this, true, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (isFinishing()) {
                    return null;
                }
                BaseResponse parsed = PraseUtils.parseJson(json, BaseResponse.class);
                if (parsed == null || !parsed.isSuccess()) {
                    return parsed == null || TextUtils.isEmpty(parsed.getRtp()) ? failmessage : parsed.getRtp();
                }
                doGetChangeOrderRequest();
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /** Pays the cost of the change as an order of its own (type 01003). */
    private void payChange() {
        ArrayList<OrderInfo> orderinfos = new ArrayList<OrderInfo>();
        OrderInfo info = new OrderInfo();
        info.setDdbh(cno);
        // Reached only through the 支付 button, which refreshBottom adds only when jbxx exists, so
        // response and its jbxx are set here.
        info.setDdje(FormatUtils.formatPrice(response.getJbxx().getZje()));
        info.setDdlx(getDDLX());
        orderinfos.add(info);
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("SceneType", "1");
        intent.putExtra("Introduce", "机票改签单");
        intent.putExtra("OrderInfos", orderinfos);
        // CLLX is "1" when cllx is "1", and "2" for any other value, including null.
        intent.putExtra("CLLX", "1".equals(response.getJbxx().getCllx()) ? "1" : "2");
        startActivity(intent);
    }

    private void goArrroval() {
        List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();
        RelatedOrderInfo info = new RelatedOrderInfo();
        info.setOtp(getDDLX());
        info.setOno(cno);
        orderinfolist.add(info);
        // The dialog's refreshViewRequest reloads the order unless the screen is closing. Its
        // send-approve interface is kept for the approver choice returned in onActivityResult.
        CommonlyLogic.showApprovalViewShow(this, "1", "1", false, orderinfolist, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                if (!isFinishing()) {
                    doGetChangeOrderRequest();
                }
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                sendapproveinterface = approveinterface;
            }
        });
    }

    private void checkApprove(boolean isapprove) {
        // A successful result sets approvedone before the reload, so the refreshed bar drops
        // reject and pass. A failed result changes nothing.
        TravelLogic.approveOrder(this, isapprove, new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if (result && !isFinishing()) {
                    approvedone = true;
                    doGetChangeOrderRequest();
                }
            }
        }, getDDLX(), cno, bpmid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the approver picker's result, and only once a send-approve dialog has
        // registered. An empty conversion leaves the dialog's approvers as they were. The base
        // class still receives every result.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null && data.getExtras() != null && sendapproveinterface != null) {
            ArrayList<Contact> contacts = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
            List<ApproverPeopleInfo> people = CommonlyLogic.changeClkMXToApproverPeople(contacts);
            if (people != null && !people.isEmpty()) {
                sendapproveinterface.refreshsendApproveChoosePeople(people);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getDDLX() {
        // The change order's type code, used for approval, for sending for approval, and as the
        // payment order type.
        return OrderLogic.getOrderDetailOrderTypeCode("机票改签单");
    }

    @Override
    public String getDDBH() {
        return cno;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and does not pass the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
