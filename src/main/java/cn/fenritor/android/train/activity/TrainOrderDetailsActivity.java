/*
 * Shows one train order and the actions its flags allow, on top of OrderDetailActivity. initWidget
 * only reads the extras, and onResume loads the order through requestOrderDetials. The first
 * success builds the page with the fragment, an insurance flag, the B2G travel block and an
 * approval flag; later results refresh the fragment in place. refreshBottomView turns the order
 * into price rows and buttons, and oscl maps a tapped title back to its action. The approval path
 * stores a callback that onActivityResult feeds with the chosen approvers.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOrderDetailsFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 火车票订单详情, the order named by the extra "Orderid" (searchTrainOrderDetail), shown by
 * TrainOrderDetailsFragment. The bottom bar offers what the order allows: 取消 (trainCancel),
 * 支付, 送审, 退票 and 改签 (TrainReturnAndEndorseActivity TYPE 0 and 1); MODEL 3 with IS_PEND (from
 * the approval list) adds 通过/不通过.
 */
public class TrainOrderDetailsActivity extends OrderDetailActivity {
    private String orderId;
    /**
     * Defaults to 1; only the value 3, together with IS_PEND, adds the approve and reject buttons.
     */
    private int model;
    /**
     * Passed unchanged to approveOrder together with the order type and number.
     */
    private String bpmid;
    /**
     * Cleared after a successful approve or reject, so the buttons are left out of the next bar
     * rebuild.
     */
    private boolean isShowSp;
    /**
     * Stays true after a failed first load, so each onResume asks again until a load succeeds;
     * that later success refreshes the fragment that is already added instead of building the
     * page.
     */
    private boolean isFirstFla = true;
    /**
     * The latest loaded order, also replaced by refreshBottomView; the buttons act on it and do
     * nothing while it is null.
     */
    private TrainOrder order;
    private TrainOrderDetailsFragment baseFragment = new TrainOrderDetailsFragment();
    /**
     * Set by the approval flow so onActivityResult can hand it the approvers picked in the contact
     * screen.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;

    @Override
    public void initWidget() {
        setTitleValue("订单详情");
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        orderId = getIntent().getStringExtra("Orderid");
        model = getIntent().getIntExtra("MODEL", 1);
        bpmid = getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded until the first success builds the page; later loads come from pull-to-refresh
        // and the order actions.
        if (isFirstFla) {
            // Once the page is built, later resumes skip the load, so returning from the refund or
            // change screens does not reload by itself.
            requestOrderDetials();
        }
    }

    /**
     * Loads the order; the first success builds the page, later ones refresh it in place.
     */
    public void requestOrderDetials() {
        SearchTrainOrderDetailRreuqest request = new SearchTrainOrderDetailRreuqest();
        request.setDdbh(getDDBH());
        // The search sends the order number as XML; onFailure is empty, so a transport error
        // leaves the page as it was.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).searchTrainOrderDetail(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // The parsed TrainOrder carries the success flag itself and is handed to
                        // the fragment even when it reports failure.
                        TrainOrder response = PraseUtils.parseJson(json, TrainOrder.class);
                        if (response.isSuccess()) {
                            order = response;
                            // Builds the page once: the insurance flag is true only when bxjh has
                            // items, and the travel block and approval flag come from the helpers
                            // below.
                            if (isFirstFla && !baseFragment.isAdded()) {
                                isFirstFla = false;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TrainOrder", response);
                                baseFragment.setArguments(bundle);
                                initView(baseFragment, response.getBxjh() != null && !response.getBxjh().isEmpty(), null,
                                        formatTravelInfo(response), isApprovalShow(response));
                            } else {
                                // The flag is also cleared here, which covers a first success that
                                // arrives after a failed load has already added the fragment.
                                isFirstFla = false;
                                baseFragment.refreshFragmentData(response);
                            }
                        } else if (!baseFragment.isAdded()) {
                            // The fragment shows the failure with retry and close buttons.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TrainOrder", response);
                            baseFragment.setArguments(bundle);
                            // A failed first load gets no insurance, travel or approval block.
                            initView(baseFragment, false, null, null, false);
                        } else {
                            baseFragment.refreshFragmentData(response);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    }
                });
    }

    /** The approval block shows for business travel (cllx 1) that is not yet approved (spzt 5). */
    private boolean isApprovalShow(TrainOrder response) {
        // For example, cllx "1" with any spzt other than "5" shows the block; spzt "5", another
        // cllx, or a missing clxx or ddxx hides it.
        return response.getClxx() != null && "1".equals(response.getClxx().getCllx())
                && response.getDdxx() != null && !"5".equals(response.getDdxx().getSpzt());
    }

    private OrderDetailTravel formatTravelInfo(TrainOrder response) {
        // Returns null outside B2G or without clxx, which leaves the travel block out of initView.
        if (!"B2G".equals(apptraveltype) || response.getClxx() == null) {
            return null;
        }
        OrderDetailTravel travel = new OrderDetailTravel();
        travel.setClsx(response.getClxx().getCxsx());
        travel.setQysph(response.getClxx().getCxsqdh());
        travel.setXmmc(response.getClxx().getXmmc());
        travel.setWbyy(response.getClxx().getWbyy());
        // A missing passenger list is passed as an empty one, so formatTrainPessenger always gets
        // a list.
        travel.setDatas(TrainLogic.formatTrainPessenger(response.getCkjh() != null ? response.getCkjh() : new ArrayList<TrainPassengerInfo>()));
        return travel;
    }

    /**
     * Rebuilds the bottom bar from the order: price rows, the total and the allowed actions.
     */
    public void refreshBottomView(TrainOrder response) {
        this.order = response;
        // The price rows are shown first, then the total and buttons through the second call with
        // a BottomPriceInfo.
        refreshBootomPriceViewShow(formatPriceData(response));
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        // The total shows as "--" when ddxx or its ddzj is missing or blank.
        bottomPriceInfo.setPrice(response.getDdxx() != null && StringUtils.isNotBlank(response.getDdxx().getDdzj()) ? response.getDdxx().getDdzj() : "--");
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        // Approval buttons come first, then each action whose flag is exactly "1", in the order
        // 取消, 送审, 退票, 改签, 支付.
        if (3 == model && isShowSp) {
            buttons.add(new GroupButton.ButtonConfig("不通过"));
            buttons.add(new GroupButton.ButtonConfig("通过"));
        }
        if (response.getDdxx() != null) {
            if ("1".equals(response.getDdxx().getSfqx())) {
                buttons.add(new GroupButton.ButtonConfig("取消"));
            }
            if ("1".equals(response.getDdxx().getSfss())) {
                buttons.add(new GroupButton.ButtonConfig("送审"));
            }
            if ("1".equals(response.getDdxx().getSftp())) {
                buttons.add(new GroupButton.ButtonConfig("退票"));
            }
            if ("1".equals(response.getDdxx().getSfgq())) {
                buttons.add(new GroupButton.ButtonConfig("改签"));
            }
            if ("1".equals(response.getDdxx().getSfzf())) {
                buttons.add(new GroupButton.ButtonConfig("支付"));
            }
        }
        bottomPriceInfo.setButtons(buttons);
        // oscl tells buttons apart only by their text, so a title changed here must also change in
        // its branch there.
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /** 票价 per passenger, 服务费 and 保险费 of the order. */
    private ArrayList<PriceInfo> formatPriceData(TrainOrder response) {
        ArrayList<PriceInfo> list = new ArrayList<PriceInfo>();
        if (response.getCkjh() != null && !response.getCkjh().isEmpty()) {
            PriceInfo ticket = new PriceInfo();
            ticket.setName("票价");
            // Every passenger gets a row with name and drpj, even a blank one, but only non-blank
            // prices are summed. For example, drpj "100.5", "" and "20" give three rows and a
            // total of 120.5. A non-numeric drpj throws NumberFormatException.
            double total = 0;
            ArrayList<PriceItem> items = new ArrayList<PriceItem>();
            for (TrainPassengerInfo passenger : response.getCkjh()) {
                PriceItem item = new PriceItem();
                item.setType(3);
                item.setName(passenger.getCkmc());
                item.setUnitPrice(passenger.getDrpj());
                items.add(item);
                if (StringUtils.isNotBlank(passenger.getDrpj())) {
                    total += Double.parseDouble(passenger.getDrpj());
                }
            }
            ticket.setFjjh(items);
            ticket.setTotoalPrice(total);
            list.add(ticket);
        }
        // A service fee row is added only for a non-blank, non-zero fwf: "0.00" parses to 0 and is
        // skipped, while "5" adds a row of 5.
        if (response.getDdxx() != null && StringUtils.isNotBlank(response.getDdxx().getFwf())
                && 0 != Double.parseDouble(response.getDdxx().getFwf())) {
            PriceInfo service = new PriceInfo();
            service.setName("服务费");
            service.setTotoalPrice(Double.parseDouble(response.getDdxx().getFwf()));
            list.add(service);
        }
        if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {
            PriceInfo insurance = new PriceInfo();
            insurance.setName("保险费");
            // Sums zbxf over all insurance entries and skips blanks; the row is still added when
            // the sum stays 0.
            double total = 0;
            for (TrainInsuranceInfo info : response.getBxjh()) {
                if (StringUtils.isNotBlank(info.getZbxf())) {
                    total += Double.parseDouble(info.getZbxf());
                }
            }
            insurance.setTotoalPrice(total);
            list.add(insurance);
        }
        return list;
    }

    /**
     * The action is chosen by the button title text; a title with no branch does nothing.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            // Ignores taps before any order has loaded.
            if (order == null) {
                return;
            }
            if ("取消".equals(config.getTitle())) {
                TrainLogic.TextDialog(TrainOrderDetailsActivity.this, "温馨提示", "确定取消订单？", new DialogInterface() {
                    @Override
                    public void execute() {
                        baseFragment.cancelOrder();
                    }
                });
            } else if ("支付".equals(config.getTitle())) {
                TrainLogic.payJump(order, TrainOrderDetailsActivity.this);
            } else if ("退票".equals(config.getTitle())) {
                // Refund passes 1 to the check and opens TYPE 0, while change passes 0 and opens
                // TYPE 1, so the two numberings differ. Both read the departure date and time from
                // the order's ccxx.
                if (TrainLogic.isCanReturnAndEndorse(TrainOrderDetailsActivity.this, 1, order.getCcxx().getCfrq(), order.getCcxx().getCfsj())) {
                    Intent intent = new Intent(TrainOrderDetailsActivity.this, TrainReturnAndEndorseActivity.class);
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("TrainOrder", order);
                    startActivity(intent);
                }
            } else if ("改签".equals(config.getTitle())) {
                if (TrainLogic.isCanReturnAndEndorse(TrainOrderDetailsActivity.this, 0, order.getCcxx().getCfrq(), order.getCcxx().getCfsj())) {
                    Intent intent = new Intent(TrainOrderDetailsActivity.this, TrainReturnAndEndorseActivity.class);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("TrainOrder", order);
                    startActivity(intent);
                }
            } else if ("送审".equals(config.getTitle())) {
                goArrroval();
            } else if ("通过".equals(config.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(config.getTitle())) {
                checkApprove(false);
            }
        }
    };

    /**
     * On success, isShowSp is cleared before the reload so any later rebuild of the bar leaves the
     * approve buttons out; a failed call changes nothing.
     */
    private void checkApprove(boolean sftg) {
        TravelLogic.approveOrder(this, sftg, new ResultImpl() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    isShowSp = false;
                    requestOrderDetials();
                }
            }
        }, getDDLX(), getDDBH(), bpmid);
    }

    /** Sends the order for approval (B2G). */
    private void goArrroval() {
        // Holds at most one related order, this one, with its fee, type, number and total; without
        // ddxx the list is empty.
        List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
        if (order.getDdxx() != null) {
            RelatedOrderInfo ri = new RelatedOrderInfo();
            ri.setFee(order.getDdxx().getFwf());
            ri.setOtp(getDDLX());
            ri.setOno(order.getDdxx().getDdbh());
            ri.setPri(order.getDdxx().getDdzj());
            roc.add(ri);
        }
        CommonlyLogic.showApprovalViewShow(this, "3", "1", false, roc, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                requestOrderDetials();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                // Kept so the contact picker's result can reach the approval flow.
                chooseapprovepeopleinterface = approveinterface;
            }
        });
    }

    @Override
    public String getDDLX() {
        // Fixed order type code sent with approve calls and in the related order entry for
        // approval.
        return "06001";
    }

    @Override
    public String getDDBH() {
        return orderId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picked contacts are converted to approvers and passed on only when at least one results
        // and the approval flow has registered its callback.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null && data.getExtras() != null) {
            @SuppressWarnings("unchecked")
            ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
            List<ApproverPeopleInfo> people = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
            if (people != null && !people.isEmpty() && chooseapprovepeopleinterface != null) {
                chooseapprovepeopleinterface.refreshsendApproveChoosePeople(people);
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            goArrroval();
        }
        // super runs after the handling here, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
