/*
 * Shows one travel order's details. It loads the order by the number passed in the launching
 * intent, caches the parsed response, hands it to a base-info fragment, and builds a price
 * breakdown and a row of action buttons from the response's flags. The response field is shared
 * state: the price view, the button handlers, payment, refund and send-for-approval all read it,
 * so they depend on a load having set it first. Cancel, update, approve/reject, send-for-approval
 * callbacks and a return with request code 171 all end by calling refreshView to reload the order.
 * In model 2 the only buttons are approve and reject, and they show only while isShowSp is true.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.fragment.TravelOrderDetailsBaseInfoFragment;
import cn.fenritor.android.travel.request.TravelCancelTripOrderRequest;
import cn.fenritor.android.travel.request.TravelGetTripOrdersDetailRequest;
import cn.fenritor.android.travel.request.TravelUpdateTripOrderRequest;
import cn.fenritor.android.travel.response.TravelCancelTripOrderResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.travel.response.TravelUpdateTripOrderResponse;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 产品订单详情界面
 */
public class TravelCommonOrderDetailsActivity extends OrderDetailActivity {
    /**
     * Built once in initWidget and reused by every refreshView, so each reload queries the same
     * order number.
     */
    TravelGetTripOrdersDetailRequest request;
    String IDNum;
    /**
     * Stays true until the first successful detail load; while it is true, every onResume reloads
     * the order.
     */
    boolean isFirst = true;

    BottomPriceInfo bottomPriceInfo;
    PriceDetailedBen priceDetailedBen;
    /**
     * Recreated on each refreshBootomPriceView call, so buttons from an earlier response do not
     * pile up.
     */
    ArrayList<GroupButton.ButtonConfig> buttons;
    /**
     * Defaults to 0 when the launching intent has no MODEL extra; only the value 2 changes
     * behaviour, switching to approval mode.
     */
    int model = 0;
    /**
     * Read only in model 2, then passed to TravelLogic.approveOrder when approving or rejecting.
     */
    String bpmId;
    /**
     * Null until the first detail response is parsed; each reload replaces it, including when the
     * reply reports failure.
     */
    TravelGetTripOrdersDetailResponse response;
    TravelUpdateTripOrderRequest updateTripOrderRequest;
    PriceDetailedLayout priceDetailedLayout;

    /**
     * The same constant is put into the OrderInfo used for payment and into the RelatedOrderInfo
     * sent for approval.
     */
    @Override
    public String getDDLX() {
        return "07001";
    }

    /**
     * Reads the same ddbh extra that initWidget stores in IDNum.
     */
    @Override
    public String getDDBH() {
        return getIntent().getStringExtra("ddbh");
    }

    /**
     * 界面加载控件
     */
    @Override
    public void initWidget() {
        request = new TravelGetTripOrdersDetailRequest();
        IDNum = getIntent().getStringExtra("ddbh");
        model = getIntent().getIntExtra("MODEL", 0);
        // BPMID and IS_PEND are read only in model 2; otherwise isShowSp keeps its initial true,
        // which setBottomBUttons ignores outside model 2.
        if (2 == model) {
            bpmId = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        }
        request.setDdbh(IDNum);
    }

    @Override
    public void onResume() {
        // The reload is started before super.onResume runs.
        if (isFirst) {
            refreshView();
        }

        super.onResume();
    }

    public void refreshView() {
        // Sends request.toXML() through a RequestForJson built for the current app travel type,
        // and handles the reply in the callback below.
        new ProgressDialog(this).startNetWork(new RequestForJson(
                        VeApplication.getAppTravelType()).getTripOrdersDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    // A failed request changes neither response nor isFirst, so the next onResume
                    // tries the load again.
                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog dialog) {
                    }

                    @Override
                    public String onSuccess(String json) {
                        if (TravelCommonOrderDetailsActivity.this != null
                                && !TravelCommonOrderDetailsActivity.this.isFinishing()) {
                            // The parsed object is used without a null check before isSuccess is
                            // called.
                            response = PraseUtils.parseJson(
                                    json, TravelGetTripOrdersDetailResponse.class);
                            if (response.isSuccess()) {
                                // Keeps the latest successful response in the TravelCache
                                // singleton.
                                TravelCache.getInstance().travelOrdersDetailResponse = response;
                                // The fragment gets its data as arguments only while it is not
                                // yet attached; once attached, arguments cannot be replaced, so
                                // later loads push the new response through refreshView instead.
                                isFirst = false;
                                if (!baseInfoFragment.isAdded()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                                    baseInfoFragment.setArguments(bundle);
                                } else {
                                    baseInfoFragment.refreshView(response);
                                }
                                // The second argument is true only when getSfybx is "1"; the last
                                // is true only when getClxx is "1" and getSpzt is not "4".
                                initView(baseInfoFragment,
                                        "1".equals(response.getSfybx()),
                                        response.formateFpxx(),
                                        response.formateTravelInfo(),
                                        "1".equals(response.getClxx()) && !("4".equals(response.getSpzt())));
                            } else {
                                // On a failed response the fragment still receives the response as
                                // arguments if it is not yet attached, and the view is built with
                                // the reimbursement flag off, no invoice or travel info and the
                                // final flag off.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TravelGetTripOrdersDetailResponse", response);
                                if (!baseInfoFragment.isAdded())
                                    baseInfoFragment.setArguments(bundle);
                                initView(baseInfoFragment, false, null, null, false);
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * Rebuilds the price breakdown and button row from response, so it needs a loaded response.
     * Blank fields count as zero, but non-blank text that is not a number makes parseDouble or
     * parseInt throw NumberFormatException.
     */
    public void refreshBootomPriceView() {
        bottomPriceInfo = new BottomPriceInfo();
        priceDetailedBen = new PriceDetailedBen();
        buttons = new ArrayList<GroupButton.ButtonConfig>();
        double crdj = 0.00;
        if (StringUtils.isNotBlank(response.getCrdj())) {
            crdj = Double.parseDouble(response.getCrdj());
        }
        double etdj = 0.00;
        if (StringUtils.isNotBlank(response.getEtdj())) {
            etdj = Double.parseDouble(response.getEtdj());
        }
        int crrs = 0;
        if (StringUtils.isNotBlank(response.getCrrs())) {
            crrs = Integer.parseInt(response.getCrrs());
        }
        int etrs = 0;
        if (StringUtils.isNotBlank(response.getEtrs())) {
            etrs = Integer.parseInt(response.getEtrs());
        }
        if (StringUtils.isNotBlank(response.getBxfs())) {
            response.getBxfs();
        }
        double psf = 0.00;
        if (StringUtils.isNotBlank(response.getPsf())) {
            psf = Double.parseDouble(response.getPsf());
        }

        ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
        // Example: crrs 2, crdj 100.0, etrs 1, etdj 50.0 gives 2*100.0 + 1*50.0 = 250.0, one group
        // entry with two PriceItems; with both counts 0 the group entry is left out.
        double basic_total_price = crrs * crdj + etrs * etdj;
        if (basic_total_price > 0) {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("基本团费");
            priceInfo.setTotoalPrice(basic_total_price);
            ArrayList<PriceItem> fjjh = new ArrayList<PriceItem>();
            if (crrs > 0) {
                PriceItem priceItem = new PriceItem();
                priceItem.setName("成人");
                priceItem.setTitle(false);
                priceItem.setUnitPrice(crdj + "");
                priceItem.setNumber(crrs);
                fjjh.add(priceItem);
            }
            if (etrs > 0) {
                PriceItem priceItem = new PriceItem();
                priceItem.setName("儿童");
                priceItem.setTitle(false);
                priceItem.setUnitPrice(etdj + "");
                priceItem.setNumber(etrs);
                fjjh.add(priceItem);
            }
            priceInfo.setFjjh(fjjh);
            dataList.add(priceInfo);
        }
        // The delivery fee line is added only for a positive psf, and it has no sub-items.
        if(psf > 0){
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("配送费");
            priceInfo.setTotoalPrice(psf);
            dataList.add(priceInfo);
        }
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // The bottom total comes from getYsje, not from the sum of the entries built above.
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(response
                .getYsje()));

        // Fills the buttons list created at the top of this method before it is attached to
        // bottomPriceInfo.
        setBottomBUttons();
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(oscl);
        // The breakdown list and the bottom bar are passed to two separate overloads, list first.
        refreshBootomPriceViewShow(dataList);
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Chooses the action by the clicked button's title, so each title here must match the text
     * used in setBottomBUttons exactly.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View view, GroupButton.ButtonConfig config) {
            if ("取消".equals(config.getTitle())) {
                showCustomDialog(0);
            } else if ("修改".equals(config.getTitle())) {
                showCustomDialog(1);
            } else if ("送审".equals(config.getTitle())) {
                goArrroval();
            } else if ("支付".equals(config.getTitle())) {
                // Opens payment with scene type "9" and a one-item OrderInfo list holding this
                // order's number and the getYsje amount; the CLLX extra is added only when the app
                // travel type is "B2G".
                Intent intent;
                intent = new Intent(TravelCommonOrderDetailsActivity.this,
                        WXPayEntryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SceneType", "9");
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    bundle.putString("CLLX", response.getCllx());
                }
                ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setDdbh(response.getDdbh());
                orderInfo.setCpbh("0700");
                orderInfo.setDdlx("07001");
                orderInfo.setDdje(response.getYsje());
                orderInfos.add(orderInfo);
                bundle.putSerializable("OrderInfos", orderInfos);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ("退团".equals(config.getTitle())) {
                // Passes the whole current response to the refund screen as an extra.
                Intent intent;
                intent = new Intent(TravelCommonOrderDetailsActivity.this,
                        TravelApplyRefundActivity.class);
                intent.putExtra(
                        "TravelGetTripOrdersDetailResponse", response);
                startActivity(intent);
            } else if ("通过".equals(config.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(config.getTitle())) {
                checkApprove(false);
            }
        }
    };

    /**
     * Model 2 adds 不通过 and 通过 only while isShowSp is true; otherwise each of kqx, kxg, sfxyss, kzf
     * and ktt equal to "1" adds its button, in that order.
     */
    private void setBottomBUttons() {
        if (2 == model) {
            if (isShowSp) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
            }
        } else {
            if ("1".equals(response.getKqx())) {
                GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig(
                        "取消");
                buttons.add(cancle);
            }

            if ("1".equals(response.getKxg())) {
                GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig(
                        "修改");
                buttons.add(pay);
            }

            if ("1".equals(response.getSfxyss())) {
                GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig(
                        "送审");
                buttons.add(pay);
            }

            if ("1".equals(response.getKzf())) {
                GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig(
                        "支付");
                buttons.add(pay);
            }

            if ("1".equals(response.getKtt())) {
                GroupButton.ButtonConfig retire = new GroupButton.ButtonConfig(
                        "退团");
                buttons.add(retire);
            }
        }
    }

    /**
     * Created along with the activity; refreshView checks isAdded to choose between setting
     * arguments and calling the fragment's refreshView.
     */
    public TravelOrderDetailsBaseInfoFragment baseInfoFragment = new TravelOrderDetailsBaseInfoFragment();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first; only request code 171 triggers a reload,
        // whatever the result code.
        if (171 == requestCode) {
            refreshView();
        }
    }


    /**
     * Gates the approve and reject buttons in model 2; set to false after a successful approval so
     * the next rebuild of the button row leaves them out.
     */
    private boolean isShowSp = true;

    protected void checkApprove(final boolean sftg) {
        // Sends the pass/reject decision with "1", the order number and bpmId; only a positive
        // result hides the buttons and reloads.
        TravelLogic.approveOrder(this, sftg, new ResultImpl() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    isShowSp = false;
                    refreshView();
                }
            }
        }, "1", IDNum, bpmId);
    }

    /**
     * When response is still null, an empty related-order list is sent for approval.
     */
    public void goArrroval() {
        List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
        if (response != null) {
            RelatedOrderInfo ri = new RelatedOrderInfo();
            ri.setOtp("07001");
            ri.setOno(response.getDdbh());
            ri.setPri(response.getYsje());
            roc.add(ri);
        }
        CommonlyLogic.showApprovalViewShow(this,
                "9", "1", false, roc, null, null,
                new OrderDetailInterface() {

                    // Reloads the order when the approval flow asks for a refresh.
                    @Override
                    public void refreshViewRequest() {

                        refreshView();
                    }

                    @Override
                    public void refreshCommonSendApproveInterface(
                            CommonSendApproveInterface approveinterface) {
                    }
                });
    }


    /**
     * Type 0 asks about cancelling and type 1 about updating; any other type shows a dialog with
     * no message whose confirm button only closes it.
     */
    private void showCustomDialog(final int type) {
        final CustomDialog dialog = new CustomDialog(this);
        if (type == 0) {
            dialog.setMessage("您确定要取消该订单吗");
        } else if (1 == type) {
            dialog.setMessage("您确定要修改该订单吗");
        }
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the cancel or update request is started.
                dialog.dismiss();
                if (type == 0) {
                    cancleTripOrder();
                } else if (1 == type) {
                    updateTripOrder();
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Cancels the order by number; the order is reloaded only when the parsed reply reports
     * success, and an HTTP failure is ignored.
     */
    private void cancleTripOrder() {
        TravelCancelTripOrderRequest travelCancelTripOrderRequest = new TravelCancelTripOrderRequest();
        travelCancelTripOrderRequest.setDdbh(IDNum);

        new ProgressDialog(this, false).startNetWork(
                new RequestForJson(
                        VeApplication
                                .getAppTravelType()).cancelTripOrder(travelCancelTripOrderRequest
                        .toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String json) {
                // Logs the raw reply under the tag json.
                Log.i("json", json);
                TravelCancelTripOrderResponse travelCancelTripOrderResponse =
                        PraseUtils.parseJson(json, TravelCancelTripOrderResponse.class);
                if (travelCancelTripOrderResponse.isSuccess()) {
                    refreshView();
                }
                return null;
            }
        });
    }

    /**
     * Sends the current visitor contacts from the fragment as the order's new passenger list, then
     * reloads on success; a network failure shows a retry toast.
     */
    private void updateTripOrder() {
        updateTripOrderRequest = new TravelUpdateTripOrderRequest();
        updateTripOrderRequest.setDdbh(IDNum);
        // Reads the contacts from baseInfoFragment.visitorInfoFragment and converts them with the
        // argument 2.
        ArrayList<PassengerInfo> passengerInfos =
                cn.fenritor.android.travel.logic.TravelLogic.changeToPassengerInfos(
                        baseInfoFragment.visitorInfoFragment.getContacts(), 2);
        updateTripOrderRequest.setLkxxjh(passengerInfos);
        new ProgressDialog(this).startNetWork(new RequestForJson(
                        VeApplication.getAppTravelType()).updateTripOrder(updateTripOrderRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常,请重试!");
                    }

                    @Override
                    public String onSuccess(String json) {
                        // This local shadows the response field, so the field keeps the detail
                        // response until refreshView replaces it.
                        TravelUpdateTripOrderResponse response =
                                PraseUtils.parseJson(json, TravelUpdateTripOrderResponse.class);
                        if (response.isSuccess()) {
                            refreshView();
                        }
                        return null;
                    }
                });
    }
}
