/*
 * Builds a scenic-spot ticket order form from separate fragments, keeps a running total in the
 * bottom price bar, and submits the booking. initWidget loads the cached product, adds every
 * fragment in one transaction, and then shows or hides the B2G-only sections. The delivery and
 * travel-type fragments call back into the activity, which updates shared fields such as fwf,
 * isDelivery, deliveryPrice and request, and then rebuilds the price bar. Pressing the single
 * submit button validates the date, the ticket holders and, for B2G with travel type 1, the
 * traveller data. After that it fills the shared request and posts it as XML. A successful reply
 * opens the success screen and closes this one.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketHolders;
import cn.fenritor.android.ticket.fragment.OrderFillTicketMessageFragment;
import cn.fenritor.android.ticket.fragment.TicketHolderFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderBuyNumFrament;
import cn.fenritor.android.ticket.fragment.TicketOrderUseDateFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderFillRequest;
import cn.fenritor.android.ticket.response.TicketOrderFillResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is injected from order_fill_activity, and each LinearLayout field below is a
 * container that a fragment is placed into during initData.
 */
@ContentView(R.layout.order_fill_activity)
public class TicketWriteOrderActivity extends BaseActivity {
    @ViewInject(R.id.ticket_order_fill_topview)
    private TopView ticket_order_fill_topview;

    @ViewInject(R.id.select_user_date_lly)
    LinearLayout select_user_date_lly;
    @ViewInject(R.id.user_date_nums_lly)
    LinearLayout user_date_nums_lly;
    @ViewInject(R.id.ticket_holder_message_lly)
    LinearLayout ticket_holder_message_lly;
    @ViewInject(R.id.invoice_info_lly)
    LinearLayout invoice_info_lly;
    @ViewInject(R.id.insurance_info_lly)
    LinearLayout insurance_info_lly;
    @ViewInject(R.id.service_info_lly)
    LinearLayout service_info_lly;
    @ViewInject(R.id.travel_price_info_lly)
    LinearLayout travel_price_info_lly;
    @ViewInject(R.id.service_price_lly)
    LinearLayout service_price_lly;
    @ViewInject(R.id.submit_order_lly)
    LinearLayout submit_order_lly;
    @ViewInject(R.id.man_ticket_message_lly)
    LinearLayout man_ticket_message_lly;
    // 使用日期
    public TicketOrderUseDateFragment orderUseDateFragment;
    // 订票联系人
    public TicketHolderFragment ticketholderfragment;
    // 保险信息
    public CommonOrderEditInsuranceFragment insuranceFragment;
    // 票面信息
    public OrderFillTicketMessageFragment ticketmessagefragment;
    // 底部价格及提交
    public CommonBottomPriceFragment submitfragment;
    // 出行信息
    public CommonOrderEditTravelinfoFragment travelInfoFragment;
    // 服务信息
    public VipTravelFragment vipTravelFragment;
    // 服务费信息
    CommonOrderEditServiceInfoFragment serviceFragment;
    // 发票信息
    CommonOrderEditDistributionInfoFragment invoiceFragment;
    //选择购票的天数和门票数
    public TicketOrderBuyNumFrament datenumfragment;

    /**
     * Holds the parsed reply of the last booking request and is assigned only inside the network
     * success callback.
     */
    TicketOrderFillResponse response;
    // 门票详情
    SceneryDetailsProduct sceneryDetailsProduct;
    // 总价格
    double allPrice;
    /**
     * The price bar calls this for its buttons, and only the one titled "提交" acts. It closes the
     * price-detail popup first, and it sends the request only when checkInfo returns true.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("提交")) {
                submitfragment.dissPopWindow();
                if (checkInfo()) {
                    requestNet();
                }
            }
        }
    };
    /**
     * Per-person service fee kept as a string, copied from the product by refreshFwf for travel
     * type 1 or 2. It is parsed with Double.parseDouble in formatPriceData and stays null or
     * unchanged when the matching product fee is blank.
     */
    String fwf;
    /**
     * True only when apptraveltype equals "B2G". It decides whether the service, travel and
     * service-fee sections are shown, whether the service fee is priced, and whether travel data
     * is validated and sent.
     */
    boolean isTravelType;
    /**
     * The leave-confirmation dialog, created once by ticketNoFinish and reused. The back handlers
     * check it so that a second back press closes it.
     */
    CustomDialog dialog;
    /**
     * A single request object shared by the delivery callback and requestNet. Delivery flags are
     * written into it as the user changes them, and the remaining fields are written just before
     * each submit.
     */
    TicketOrderFillRequest request = new TicketOrderFillRequest();
    /**
     * Mirrors the delivery checkbox as reported by the delivery fragment's callback.
     */
    boolean isDelivery;
    //配送费用
    double deliveryPrice;

    /**
     * The product must be read from the cache before initData and initView. initView depends on
     * isTravelType, which initData sets.
     */
    @Override
    public void initWidget() {
        ticket_order_fill_topview.setTitle("订单填写");
        sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the price bar each time the screen comes back to the front, so that changes
        // made on other screens show up in the total.
        refreshPrice();
    }

    private void initData() {
        // Any other travel type, or a null one, leaves isTravelType false.
        if("B2G".equals(apptraveltype)){
            isTravelType=true;
        }
        // All fragments go into this one transaction, which is committed once after the bottom
        // price fragment has been added.
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        //1票面信息
        ticketmessagefragment = new OrderFillTicketMessageFragment();
        // Before each fragment replaces into its container, any child views already in that
        // container are removed.
        if (!ticketmessagefragment.isAdded()) {
            if (man_ticket_message_lly.getChildCount() > 0)
                man_ticket_message_lly.removeAllViews();
            ft.replace(R.id.man_ticket_message_lly, ticketmessagefragment);
        }
        //2选择日期
        orderUseDateFragment = new TicketOrderUseDateFragment();
        if (!orderUseDateFragment.isAdded()) {
            if (select_user_date_lly.getChildCount() > 0)
                select_user_date_lly.removeAllViews();
            ft.replace(R.id.select_user_date_lly, orderUseDateFragment);
        }
        //3选择天数和门票数
        datenumfragment = new TicketOrderBuyNumFrament();
        if (!datenumfragment.isAdded()) {
            if (user_date_nums_lly.getChildCount() > 0)
                user_date_nums_lly.removeAllViews();
            ft.replace(R.id.user_date_nums_lly, datenumfragment);
        }
        //4订票人信息
        ticketholderfragment = new TicketHolderFragment();
        if (!ticketholderfragment.isAdded()) {
            if (ticket_holder_message_lly.getChildCount() > 0)
                ticket_holder_message_lly.removeAllViews();
            ft.replace(R.id.ticket_holder_message_lly, ticketholderfragment);
        }
        //5配送信息信息
        invoiceFragment = new CommonOrderEditDistributionInfoFragment();
        Bundle distributionInfobundle = new Bundle();
        // The delivery fragment is given TYPE 4 in its arguments.
        distributionInfobundle.putInt("TYPE", 4);
        invoiceFragment
                .setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
                    // Stores the delivery fee and sets Sfxyfp to "1" or "0". Fpdx is written from
                    // the delivery type only while delivery is checked. refreshPrice runs last, so
                    // the new fee and flag are already in place when the total is rebuilt.
                    @Override
                    public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney,CommonDeliveryTypeInfo deliveryTypeInfo) {
                        deliveryPrice = journeyprice;
                        request.setSfxyfp(hascheckedjourney ? "1" : "0");
                        isDelivery = hascheckedjourney;
                        if (hascheckedjourney) {
                            request.setFpdx(TicketLogic.formatDistribution(deliveryTypeInfo));
                        }
                        refreshPrice();
                    }
                });
        invoiceFragment.setArguments(distributionInfobundle);
        if (!invoiceFragment.isAdded()) {
            if (invoice_info_lly.getChildCount() > 0)
                invoice_info_lly.removeAllViews();
            ft.replace(R.id.invoice_info_lly, invoiceFragment);
        }

        //7出行信息
        travelInfoFragment = new CommonOrderEditTravelinfoFragment();
        // The travel-info fragment starts with TYPE 4, SEARCHTYPE 1 and ISWEIBEI false, and
        // SEARCHTYPE is later replaced through setSearchType when the travel type changes.
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 4);
        arguments.putInt("SEARCHTYPE", 1);
        arguments.putBoolean("ISWEIBEI", false);
        travelInfoFragment.setArguments(arguments);
        if (!travelInfoFragment.isAdded()) {
            if (travel_price_info_lly.getChildCount() > 0)
                travel_price_info_lly.removeAllViews();
            ft.replace(R.id.travel_price_info_lly, travelInfoFragment);
        }
        //出行类型
        vipTravelFragment = new VipTravelFragment();
        Bundle bundle = new Bundle();
        // The service fragment is given TYPE 10, the same scene value used in yzclxx.
        bundle.putInt("TYPE", 10);
        vipTravelFragment.setArguments(bundle);
        // When the user picks a travel type, the choice is passed to the travel-info,
        // ticket-holder and quantity fragments and to refreshFwf. refreshPrice is called after
        // refreshFwf so that the total uses the fee for the new type.
        vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
            @Override
            public void refreshTravelType(int traveltype) {
                travelInfoFragment.setSearchType(traveltype);
                travelInfoFragment.refreshViewShow();
                ticketholderfragment.refreshCostCenterView();
                datenumfragment.refreshButtonView(traveltype);
                refreshFwf(traveltype);
                refreshPrice();
            }

            @Override
            public void againGetTravelStandPrice() {

            }

            @Override
            public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

            }
        });
        if (!vipTravelFragment.isAdded()) {
            if (service_info_lly.getChildCount() > 0)
                service_info_lly.removeAllViews();
            ft.replace(R.id.service_info_lly, vipTravelFragment);
        }
        //服务费
        serviceFragment = new CommonOrderEditServiceInfoFragment();
        if (!serviceFragment.isAdded()) {
            if (service_price_lly.getChildCount() > 0)
                service_price_lly.removeAllViews();
            ft.replace(R.id.service_price_lly, serviceFragment);
        }
        //底部价格
        submitfragment = new CommonBottomPriceFragment();
        if (!submitfragment.isAdded()) {
            if (submit_order_lly.getChildCount() > 0)
                submit_order_lly.removeAllViews();
            ft.replace(R.id.submit_order_lly, submitfragment);
        }
        ft.commit();
        // The top back button follows the same order as the hardware back key: it closes the price
        // popup, then an open dialog, and only then asks before leaving.
        ticket_order_fill_topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                if (submitfragment.booleanPopWindowIsShow()) {
                    submitfragment.dissPopWindow();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else
                    ticketNoFinish();
            }
        });
    }

    /**
     * Shows the service, travel-info and service-fee containers for B2G, and hides all three
     * otherwise.
     */
    private void initView() {
        if (isTravelType) {
            // 显示隐藏出行信息填写提示
            SetViewUtils.setVisible(service_info_lly, true);
            SetViewUtils.setVisible(travel_price_info_lly, true);
            SetViewUtils.setVisible(service_price_lly, true);
        } else {
            SetViewUtils.setVisible(service_info_lly, false);
            SetViewUtils.setVisible(travel_price_info_lly, false);
            SetViewUtils.setVisible(service_price_lly, false);
        }
    }

    /**
     * 刷新底部价格和底部金额价格明细
     */
    public void refreshPrice() {
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        // 刷新底部价格，数据处理
        ArrayList<PriceInfo> priceInfos = null;
        // Must be reset because formatPriceData adds onto allPrice. Without the reset, each
        // refresh would add on top of the previous total.
        allPrice = 0;
        priceInfos = formatPriceData();
        // 刷新底部价格布局
        submitfragment.refreshPriceData(priceInfos);
        // 刷新底部显示内容
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
        // 刷新按钮信息
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
        // The button title must match the "提交" check in oscl, or the tap does nothing.
        GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("提交");
        buttonConfigs.add(config);
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setOscl(oscl);
        // The built price info is passed to the bottom fragment, which shows the total and the
        // button row.
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Builds the price-detail rows and accumulates allPrice in this order: tickets, service fee,
     * delivery. Example: ticket total 200, fwf "15", two tickets and delivery 10 give rows 200, 30
     * and 10, and allPrice 240.0.
     */
    private ArrayList<PriceInfo> formatPriceData() {
        ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
        //票价信息
        List<TicketHolders> listContact = ticketholderfragment.getTicketHolders();
        // The ticket row and its amount are added only when at least one ticket holder is chosen.
        // With none, the ticket price is left out of the total.
        if (listContact != null && !listContact.isEmpty()) {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("票价");
            priceInfo.setTotoalPrice(datenumfragment.orderAllPrice());
            ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
            PriceItem item = new PriceItem();
            item.setName(sceneryDetailsProduct.getCpmc());
            // The unit price and count both come from the quantity fragment, and the row total
            // comes from its orderAllPrice.
            item.setUnitPrice(datenumfragment.getPrice());
            item.setNumber(datenumfragment.buyNum);
            itemArrayList.add(item);
            priceInfo.setFjjh(itemArrayList);
            priceInfoArrayList.add(priceInfo);
            allPrice += datenumfragment.orderAllPrice();
        }

        //服务费信息
        if (isTravelType && StringUtils.isNotBlank(fwf)) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("服务费");
            // The displayed row total is fee times ticket count, for example 15.0 × 2 = 30.0. The
            // count used is buyNum, not the number of holders.
            servicePriceInfo.setTotoalPrice(Double.parseDouble(fwf) * datenumfragment.buyNum);
            ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
            PriceItem item = new PriceItem();
            item.setName("每人收取");
            // The unit price is shown after being parsed to double, so "15" is displayed as
            // "15.0".
            item.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
            itemArrayList.add(item);
            servicePriceInfo.setFjjh(itemArrayList);
            priceInfoArrayList.add(servicePriceInfo);
            // Both values are turned into BigDecimal through their string forms before adding, so
            // 200.0 plus Arith.mul(15.0, 2) gives 230.0 without adding binary floating-point
            // digits to the sum.
            allPrice = new BigDecimal(allPrice + "").add(new BigDecimal(Arith.mul(Double.parseDouble(fwf), datenumfragment.buyNum) + "")).doubleValue();
        }
        // isDelivery follows the delivery checkbox through the delivery callback, so the fee is
        // counted only while delivery is checked; deliveryPrice follows the latest callback value.
        if (isDelivery) {
            //配送费用
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("配送费");
            servicePriceInfo.setTotoalPrice(deliveryPrice);
            priceInfoArrayList.add(servicePriceInfo);
            // Adds the delivery fee in the same string-based BigDecimal way, so 230.0 plus 10.0
            // gives 240.0.
            allPrice = new BigDecimal(allPrice + "").add(new BigDecimal(deliveryPrice + "")).doubleValue();
        }
        return priceInfoArrayList;
    }

    /**
     * Fills the shared request from the cached scenery response, the product, the chosen date, the
     * ticket count sent as a string, and the holder list. It then posts the request.
     */
    public void requestNet() {
        request.setJqid(SceneryDetailsCacheUtils.response.getJqid());
        request.setCpid(sceneryDetailsProduct.getCpid());
        request.setLyrq(orderUseDateFragment.getChooseDate());
        request.setMpsl(String.valueOf(datenumfragment.buyNum));
        request.setGy_shbh(sceneryDetailsProduct.getGy_shbh());
        request.setQprjh(ticketholderfragment.getTicketHolders());
        // Session id, start time and end time are sent only when the product's Sfzccc is "1". In
        // that case the date fragment must return a chosen session.
        if ("1".equals(sceneryDetailsProduct.getSfzccc())) {
            request.setSfzccc(sceneryDetailsProduct.getSfzccc());
            request.setCcid(orderUseDateFragment.getChooseSession().getCcid());
            request.setCcjssj(orderUseDateFragment.getChooseSession().getCcjssj());
            request.setCckssj(orderUseDateFragment.getChooseSession().getCckssj());
        }

        // For B2G, the travel type is sent as Cllx. Travel details are attached only for type 1,
        // and the project code, project name and Apn are attached only when a current project
        // exists.
        if (isTravelType) {
            request.setCllx(String.valueOf(vipTravelFragment.getTravelType()));
            if (1 == vipTravelFragment.getTravelType()) {
                CommonTravelInfo commonTravelInfo = travelInfoFragment
                        .getCurrentTravelInfo();
                if (commonTravelInfo != null) {
                    request.setCcsxsm(commonTravelInfo.getTravelitems());
                    if (commonTravelInfo.getCurrentProjectMx() != null) {
                        request.setXmbd(commonTravelInfo.getCurrentProjectMx()
                                .getBh());
                        request.setXmmc(commonTravelInfo.getCurrentProjectMx()
                                .getMc());
                        request.setSpdh(commonTravelInfo.getApn());
                    }
                }
            }
        }
        // The request is serialised with toXML and sent through ProgressDialog. Its two callbacks
        // handle the parsed reply and transport errors separately.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_bookScenery(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String message) {
                response = PraseUtils.parseJson(message,
                        TicketOrderFillResponse.class);
                // On success the order number Ddbh is passed as "OrderId" to the success screen.
                // This activity then finishes and is also removed through
                // VeApplication.clean_acitivitys. Otherwise the server message Rtp is shown.
                if (response.isSuccess()) {
                    Intent intent = new Intent(TicketWriteOrderActivity.this,TicketOrderSuccessActivity.class);
                    intent.putExtra("OrderId", response.getDdbh());
                    startActivity(intent);
                    finish();
                    VeApplication.clean_acitivitys(TicketWriteOrderActivity.class);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,
                                  ProgressDialog mDialog) {
                // Transport errors only show the message. The form and the request stay as they
                // were, so the user can submit again.
                ToastUtils.Toast_default(msg);
            }

        });
    }

    /**
     * Type 1 uses the product's YgFwf and type 2 uses YsFwf, shown as "¥" + fee + "人". With any
     * other type or a blank fee, fwf keeps its earlier value. The service fragment's notice is
     * hidden in every case.
     */
    private void refreshFwf(int traveltype) {
        if (1 == traveltype) {
            // 显示服务费
            if (sceneryDetailsProduct != null && StringUtils.isNotBlank(sceneryDetailsProduct.getYgFwf())) {
                serviceFragment.refreshServiceInfoViewShow("¥" + sceneryDetailsProduct.getYgFwf() + "人", null);
                fwf = sceneryDetailsProduct.getYgFwf();
            }
        } else if (2 == traveltype) {
            if (sceneryDetailsProduct != null && StringUtils.isNotBlank(sceneryDetailsProduct.getYsFwf())) {
                serviceFragment.refreshServiceInfoViewShow("¥" + sceneryDetailsProduct.getYsFwf() + "人", null);
                fwf = sceneryDetailsProduct.getYsFwf();
            }
        }
        serviceFragment.isVisibleNotice(false);
    }

    /**
     * Cancel only closes the dialog. Confirm closes it, clears the cached price calendar, and
     * finishes the activity.
     */
    private void ticketNoFinish() {
        if (dialog == null) {
            dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
            dialog.setLeftButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    TicketDataCache.cleanPriceCalendar();
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.showDialog();
    }

    private boolean checkInfo() {
        boolean isCheck = true;
        // Checks the date first and the ticket holders second, and stops at the first failure. The
        // travel check runs only for B2G when the travel-info search type is 1.
        if (orderUseDateFragment.checkInput() && ticketholderfragment.checkInput()) {
            if (isTravelType)// B2G验证出行人信息
                if (1 == travelInfoFragment.getSearchType()) {
                    if (!yzclxx())
                        return false;

                }
        } else
            return false;

        return isCheck;
    }
    /**
     * 验证出行人信息
     */
    public boolean yzclxx() {
        // booleanBookOrderIsComplete is called with scene 10, the chosen holders, the search type
        // and the current travel info, and a null result means the data is complete.
        BookOrderTravelInfoIsCompleteResault ret = CommonlyLogic
                .booleanBookOrderIsComplete(10,
                        ticketholderfragment.getChoose(), travelInfoFragment.getSearchType(),
                        travelInfoFragment.getCurrentTravelInfo(), this, false);
        if (ret != null) {// 数据不完整
            // Type 0 sends the user to complete the travel information. Any other type with a
            // contact opens that passenger for editing.
            if (ret.getType() == 0) {
                travelInfoFragment.toTravelInfoSupplementActivity();
            } else {
                Contact contact = ret.getContact();
                Intent intent = new Intent();
                if (contact != null) {// 跳转到常用旅客编辑
                    intent.setClass(this, RegularPassengerEditActivity.class);
                    intent.putExtra("YYCJ", 10);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                    intent.putExtra("Contact", contact);
                    intent.putExtra("MODEL", 1);
                    // editCurrent records which holder is being edited. The activity is started
                    // through the fragment, so the result returns to the fragment with request
                    // code traveEdit.
                    ticketholderfragment.editCurrent = ret.getIndex();
                    ticketholderfragment.startActivityForResult(intent, traveEdit);
                }
            }
            // Returns false whenever data is incomplete, even if no screen was opened, so nothing
            // is submitted.
            return false;
        }
        return true;
    }
    /**
     * Request code 123 marks the return from the passenger-edit screen.
     */
    private static final int traveEdit = 123;
    /**
     * The back key follows the same popup, dialog, confirm order as the top back button. The
     * method returns true for every key code, so each key event is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (submitfragment.booleanPopWindowIsShow()) {
                    submitfragment.dissPopWindow();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else
                    ticketNoFinish();

                break;
        }
        return true;
    }

}
