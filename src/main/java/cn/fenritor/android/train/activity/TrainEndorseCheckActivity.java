/*
 * Shows a review screen for changing an already booked train ticket to a newly chosen train and
 * seat, and submits the change request. On start it reads the order and the chosen seat index from
 * the CacheTrainB2GData singleton, mounts the child fragments in one transaction, and asks
 * TrainLogic to match insurance prices for the per-passenger fare differences. The price breakdown
 * and bottom bar are built from that match in setBottomPriceInfoAttribute, with allPrice as a
 * running total that formatPriceData rebuilds. Insurance picks flow from the purchase fragment
 * into the shared request field and trigger a new price match. Pressing the bottom button checks
 * the reason, picks a confirm or block dialog from the travel-policy state, then sends the change
 * request.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.response.OrderDetailInsuranceResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApplyEndorseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.PassengerInformationFragmnet;
import cn.fenritor.android.train.fragment.b2gfragment.TrainInsuranceInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TraincheciFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.response.TrainApplyEndorseResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_train_endorse_check)
public class TrainEndorseCheckActivity extends BaseActivity {

    @ViewInject(R.id.act_train_endorse_check_topview)
    TopView topView;

    @ViewInject(R.id.act_train_endorse_check_ccxx_layout)
    LinearLayout ccxx_layout;
    @ViewInject(R.id.act_train_endorse_check_pesenger_info_layout)
    LinearLayout pesenger_info_layout;
    @ViewInject(R.id.act_train_endorse_check_insurance_layout)
    LinearLayout insurance_layout;
    @ViewInject(R.id.act_train_endorse_check_buy_insurance_layout)
    LinearLayout buy_insurance_layout;
    @ViewInject(R.id.act_train_endorse_check_price_info_layout)
    LinearLayout price_info_layout;
    /**
     * Despite its name this is an EditText; it holds the change reason that checkInfo requires and
     * requestEndorse sends as gqyy.
     */
    @ViewInject(R.id.act_train_endorse_check_endorse_reason_layout)
    EditText reason_layout;
    @ViewInject(R.id.act_train_endorse_check_travel_info_layout)
    LinearLayout travel_info_layout;
    /**
     * Fragments are created once per activity instance; initData only mounts each one if isAdded()
     * reports it is not already attached.
     */
    public TraincheciFragment traincheciFragment = new TraincheciFragment(5);
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(3);
    TrainInsuranceInfoFragment insuranceInfoFragment = new TrainInsuranceInfoFragment();
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
    public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
    /**
     * Index of the chosen seat, taken from the cache; it indexes a seat list in refreshPrice,
     * formatPriceData and requestEndorse, and each of those builds its list differently.
     */
    int position;
    /**
     * Set to false on the first onResume so refreshView runs once per instance rather than every
     * time the screen comes back to the front.
     */
    boolean isFirst = true;
    /**
     * Insurance types currently chosen in the purchase fragment, or null when none are chosen;
     * formatPriceData adds an insurance group only when this is non-null.
     */
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    @Override
    public void initWidget() {
        // position and order must be read before initData, because initData reads order to build
        // the travel-info arguments.
        position = CacheTrainB2GData.getInstance().getSelect_int();
        order = CacheTrainB2GData.getInstance().getTrainOrder();
        initData();
        // The first price match runs with no insurance chosen, since commonInsuranceTypeInfos is
        // still null at this point.
        refreshPrice();
    }


    private void initData() {
        // 开启Fragment事务
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bun=new Bundle();
        // The train fragment receives the new train combined with the existing order, as formatted
        // by TrainLogic.formatGqInfo.
        bun.putSerializable("SearchTrainGqDetailResponse", TrainLogic.formatGqInfo(CacheTrainB2GData.getInstance().getTrainCcdx(), CacheTrainB2GData.getInstance().getTrainOrder()));
        traincheciFragment.setArguments(bun);
        // Any views already in the container are removed before replace so the fragment's view is
        // the only content of that layout.
        if (!traincheciFragment.isAdded()) {
            if(ccxx_layout.getChildCount()>0){
                ccxx_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_ccxx_layout, traincheciFragment);
        }

        Bundle list=new Bundle();
        list.putSerializable("TrainPassengerInfo", CacheTrainB2GData.getInstance().getTrainOrder().getCkjh());
        informationFragmnet.setArguments(list);
        if(!informationFragmnet.isAdded()){
            if(pesenger_info_layout.getChildCount()>0){
                pesenger_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_pesenger_info_layout, informationFragmnet);
        }

        //出行信息
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 1);
        // cllx is passed as SEARCHTYPE only when present; Integer.parseInt throws
        // NumberFormatException if it is not a plain integer string.
        if(order!=null&&order.getClxx()!=null&&StringUtils.isNotBlank(order.getClxx().getCllx())){
            arguments.putInt("SEARCHTYPE",Integer.parseInt(order.getClxx().getCllx()));
        }
        arguments.putBoolean("ISWEIBEI",CacheTrainB2GData.getInstance().isViolate());
        // ISCANEDIT false keeps the travel info read-only on this screen, while ISWEIBEI passes
        // the cached policy-violation flag.
        arguments.putBoolean("ISCANEDIT",false);
        commonOrderEditTravelinfoFragment.setArguments(arguments);
        if (!commonOrderEditTravelinfoFragment.isAdded()) {
            if(travel_info_layout.getChildCount()>0){
                travel_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_travel_info_layout, commonOrderEditTravelinfoFragment);
        }

        //保险信息
        if(!insuranceInfoFragment.isAdded()){
            if(insurance_layout.getChildCount()>0){
                insurance_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_insurance_layout, insuranceInfoFragment);
        }

        Bundle insurancebundle = new Bundle();
        insurancebundle.putInt("TYPE", 1);
        // Each time the insurance choice changes, the selection is stored, converted into the
        // request's bxjh and the prices are matched again.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
                if (insuranceinsos != null) {
                    commonInsuranceTypeInfos = insuranceinsos;
                    request.setBxjh(TrainLogic.formatInsuranceInfo(insuranceinsos));
                    refreshPrice();
                } else if (commonInsuranceTypeInfos != null) {
                    commonInsuranceTypeInfos = null;
                    request.setBxjh(null);
                    refreshPrice();
                }
            }
        });

        insuranceFragment.setArguments(insurancebundle);
        if (!insuranceFragment.isAdded()) {
            if(buy_insurance_layout.getChildCount()>0){
                buy_insurance_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_buy_insurance_layout, insuranceFragment);
        }

        if (!submitfragment.isAdded()) {
            if(price_info_layout.getChildCount()>0){
                price_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.act_train_endorse_check_price_info_layout, submitfragment);
        }

        // All replace calls share this one transaction, so every fragment is attached in a single
        // commit.
        beginTransaction.commit();
    }


    /**
     * Order being changed, copied from the cache in initWidget; refreshView does nothing while it
     * is null.
     */
    TrainOrder order;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            refreshView();
        }
    }

    /**
     * Loads the order's insurance, pushes the order's passengers to the insurance fragment as
     * contacts, and shows travel info for B2G orders whose cllx is "1".
     */
    private void refreshView() {
        if (order != null) {
            OrderDetailInsuranceRequest orderDetailInsuranceRequest = new OrderDetailInsuranceRequest();
            // The fixed ddlx code and the order number ddbh identify which order's insurance the
            // server should return.
            orderDetailInsuranceRequest.setDdlx("06001");
            if(order.getDdxx()!=null){
                orderDetailInsuranceRequest.setDdbh(order.getDdxx().getDdbh());
            }
            refreshInsurance(orderDetailInsuranceRequest);
            ArrayList<Contact> contacts = TrainLogic.formatTrainPessenger(CacheTrainB2GData.getInstance().getTrainOrder().getCkjh());
            insuranceFragment.refreshContacts(contacts);
            //B2G且差旅类型为1时显示出行信息
            if("B2G".equals(apptraveltype)&&order.getClxx()!=null&&"1".equals(order.getClxx().getCllx())){
                TrainLogic.formatTravelInfo(order.getClxx());
                SetViewUtils.setVisible(travel_info_layout, true);
                commonOrderEditTravelinfoFragment.refreshViewShow();
            }
        }

    }

    public void refreshInsurance(OrderDetailInsuranceRequest request) {
        if (request != null) {
            // Runs the insurance query behind a ProgressDialog; the callbacks change only the
            // visibility of the two insurance layouts.
            new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_OrdergetInsurance(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String json) {
                    OrderDetailInsuranceResponse response = PraseUtils.parseJson(json, OrderDetailInsuranceResponse.class);

                    // Both insurance sections are shown only when the call succeeds and returns at
                    // least one insurance entry; an empty bxjh leaves them as the layout sets
                    // them.
                    if (response.isSuccess() && (response.getBxjh() != null && !response.getBxjh().isEmpty())) {
                        SetViewUtils.setVisible(insurance_layout, true);
                        SetViewUtils.setVisible(buy_insurance_layout, true);
                    }
                    return null;
                }

                // Network failures are ignored here with no message, so the insurance sections
                // simply stay as they were.
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }
    }

    /**
     * Builds the insurance-matching request from the order and the chosen seat, then hands it to
     * TrainLogic.matchTrainBxRequest with this activity as context.
     */
    private void refreshPrice() {
        MatchTrainBxRequest requeset = new MatchTrainBxRequest();
        requeset.setYwlx("3");
        TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
        if (trainOrder != null) {
            TrainNumberInfo info = trainOrder.getCcxx();
            if (info != null)
            {
                // Departure is sent as date and time joined by one space, e.g. cfrq "2024-05-01"
                // and cfsj "08:30" give "2024-05-01 08:30".
                requeset.setCfsj(info.getCfrq() + " " + info.getCfsj());
            }
            if (trainOrder.getClxx() != null) {
                requeset.setCllx(trainOrder.getClxx().getCllx());
            }

            ArrayList<TrainPassengerInfo> trainPassengerInfos = trainOrder.getCkjh();
            // Here position indexes the raw zwjh list of the cached train, without the
            // TrainAssembleListData processing used in formatPriceData and requestEndorse.
            TrainZwdx trainZwdx = CacheTrainB2GData.getInstance().getTrainCcdx().getZwjh().get(position);

            ArrayList<TrainTicketPriceInfo> infos = new ArrayList<>();
            // One price entry per passenger is built only when there are passengers and the seat
            // has a non-blank price; otherwise an empty pjjh list is sent.
            if (trainPassengerInfos != null && !trainPassengerInfos.isEmpty() && trainZwdx != null && StringUtils.isNotBlank(trainZwdx.getCpjg())) {
                for (int i = 0; i < trainPassengerInfos.size(); i++) {
                    TrainTicketPriceInfo priceInfo = new TrainTicketPriceInfo();
                    double price = Double.parseDouble(trainZwdx.getCpjg());
                    double oldPrice = Double.parseDouble(trainPassengerInfos.get(i).getDrpj());


                    // ckpj is the fare difference: a new seat price "300" and an old drpj "250"
                    // give "50.0", and a cheaper seat gives a negative value; a blank or
                    // non-numeric drpj makes parseDouble throw.
                    priceInfo.setCkpj(String.valueOf(price - oldPrice));
                    // sxh is the passenger's position in ckjh, starting at "0".
                    priceInfo.setSxh(String.valueOf(i));
                    infos.add(priceInfo);
                }
            }
            requeset.setPjjh(infos);
        }

        TrainLogic.matchTrainBxRequest(this, requeset);
    }
    /**
     * Click handler for the bottom bar; it reacts only to the button whose title equals the one
     * created in setBottomPriceInfoAttribute.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View view, GroupButton.ButtonConfig butConfig) {
            LogUtils.e("config_id", butConfig.getViewId());
            if (butConfig.getTitle().equals("申请改签")) {
                // The price-detail popup is dismissed before validation so no dialog or toast
                // opens on top of it.
                submitfragment.dissPopWindow();
                if (checkInfo()) {
                    //差旅类型为1且违背差旅标准时，按管控方式提示
                    TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
                    if (trainOrder != null && trainOrder.getClxx() != null) {
                        if ("1".equals(trainOrder.getClxx().getCllx())) {
                            // For a cllx "1" order that breaks the travel policy, the passenger
                            // fragment's gkfs decides: "1" asks for confirmation, "2" blocks the
                            // change, anything else asks the user to search again.
                            if (CacheTrainB2GData.getInstance().isViolate()) {
                                if ("1".equals(informationFragmnet.getGkfs())) {
                                    TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "违背提醒", "违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续改签？", new DialogInterface() {

                                        @Override
                                        public void execute() {
                                            requestEndorse();
                                        }
                                    });
                                } else if ("2".equals(informationFragmnet.getGkfs())) {
                                    TrainLogic.travleViolationPromotDialog(TrainEndorseCheckActivity.this, "违背提醒", "由于管控方式设定不允许改签，请重新选择车次座席");
                                } else {
                                    ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
                                }
                            } else {
                                // Orders that do not break the policy, have another cllx or have
                                // no clxx all get the same plain confirmation before
                                // requestEndorse runs.
                                TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface() {

                                    @Override
                                    public void execute() {
                                        requestEndorse();
                                    }
                                });
                            }
                        } else {
                            TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface() {

                                @Override
                                public void execute() {
                                    requestEndorse();
                                }
                            });
                        }
                    } else {
                        TrainLogic.TextDialog(TrainEndorseCheckActivity.this, "温馨提示", "确定改签？", new DialogInterface() {

                            @Override
                            public void execute() {
                                requestEndorse();
                            }
                        });
                    }
                }
            }

        }
    };
    /**
     * Total fare shown in the bottom bar; formatPriceData resets it to 0 and adds each price
     * group, so it is only valid right after that call.
     */
    double allPrice;

    /**
     * Builds the bottom price bar from a list of matched insurance price entries; formatPriceData
     * must run before allPrice is formatted, because it rebuilds the total.
     */
    public void setBottomPriceInfoAttribute(ArrayList<MatchTrainBxPriceInfo> priceInfoArrayList) {
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        ArrayList<PriceInfo> data = formatPriceData(priceInfoArrayList);
        submitfragment.refreshPriceData(data);
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<>();
        // This title is also the key the click handler oscl compares against, so both strings must
        // stay equal.
        GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("申请改签");
        buttonConfigs.add(config);
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setTitle("改签费用 ：");
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Returns the price groups in a fixed order: fare difference, 12306 fee, service fee, then
     * insurance; groups whose amount is 0 are left out.
     */
    private ArrayList<PriceInfo> formatPriceData(ArrayList<MatchTrainBxPriceInfo> list) {
        allPrice=0;
        ArrayList<TrainPassengerInfo> trainPassengerInfos = CacheTrainB2GData.getInstance().getTrainOrder().getCkjh();
        ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<>();
        double allTicketPrice = 0;
        TrainAssembleListData assembleListData=new TrainAssembleListData();
        // The seat is looked up in the list produced by TrainAssembleListData.totalSeat, using the
        // same position index.
        TrainZwdx trainZwdx = assembleListData.totalSeat(CacheTrainB2GData.getInstance().getTrainCcdx().getZwjh()).get(position);
        if (trainPassengerInfos != null && !trainPassengerInfos.isEmpty() && trainZwdx != null && StringUtils.isNotBlank(trainZwdx.getCpjg())) {
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("改签差价");
            ArrayList<PriceItem> result = new ArrayList<>();
            for (int i = 0; i < trainPassengerInfos.size(); i++) {
                double price = Double.parseDouble(trainZwdx.getCpjg());
                // The old price is negated and added, so each item holds new price minus old;
                // passengers paying 200 and 250 for a 300 seat give items 100.0 and 50.0 and a
                // group total of 150.0.
                double oldPrice = -Double.parseDouble(trainPassengerInfos.get(i).getDrpj());
                PriceItem item = new PriceItem();
                item.setType(3);
                item.setName(trainPassengerInfos.get(i).getCkmc());
                item.setUnitPrice(String.valueOf(price + oldPrice));
                result.add(item);
                allTicketPrice += price + oldPrice;
            }
            priceInfo.setFjjh(result);
            priceInfo.setTotoalPrice(allTicketPrice);
            priceInfoArrayList.add(priceInfo);
            // Each sum is made with BigDecimal built from the decimal strings of the doubles,
            // which keeps the added amounts exact before the result goes back to a double.
            allPrice= new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(allTicketPrice))).doubleValue();
        }

        double sxf=0;
        double fwf=0;

        // sxf arrives as a string and is skipped when blank, while fwf is already a number; e.g.
        // sxf "5" and "5" with fwf 0 give a 10 fee group and no service group.
        if(list!=null&&!list.isEmpty()){
            for (MatchTrainBxPriceInfo item:list){
                if(StringUtils.isNotBlank(item.getSxf())){
                    sxf+=Double.parseDouble(item.getSxf());
                }
                fwf+=item.getFwf();
            }
        }


        if (0 != sxf) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("12306手续费");
            servicePriceInfo.setTotoalPrice(sxf);
            priceInfoArrayList.add(servicePriceInfo);
            allPrice=new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(sxf))).doubleValue();
        }

        if (0 != fwf) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("服务费");
            servicePriceInfo.setTotoalPrice(fwf);
            priceInfoArrayList.add(servicePriceInfo);
            allPrice=new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(fwf))).doubleValue();
        }

        // Insurance is charged per passenger: a per-person price of 20 for 2 passengers adds a
        // group totalling 40, and each chosen type becomes an item carrying its price, passenger
        // count and chosen count.
        if(commonInsuranceTypeInfos!=null){
            String insurancePrice=String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
            if(0!=Double.parseDouble(insurancePrice)){
                PriceInfo servicePriceInfo = new PriceInfo();
                servicePriceInfo.setName("保险费");
                servicePriceInfo.setTotoalPrice(Double.parseDouble(insurancePrice)*trainPassengerInfos.size());
                ArrayList<PriceItem> itemArrayList=new ArrayList<>();
                for (int i = 0; i <commonInsuranceTypeInfos.size() ; i++) {
                    PriceItem item=new PriceItem();
                    item.setType(3);
                    item.setName(commonInsuranceTypeInfos.get(i).getBxmc());
                    item.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
                    item.setPersionNum(trainPassengerInfos.size());
                    item.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
                    itemArrayList.add(item);
                }
                servicePriceInfo.setFjjh(itemArrayList);
                priceInfoArrayList.add(servicePriceInfo);
                // Continuing the example above, 150 + 10 + 40 gives an allPrice of 200.0.
                allPrice=new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(Double.parseDouble(insurancePrice)*trainPassengerInfos.size()))).doubleValue();
            }

        }


        return priceInfoArrayList;
    }

    /**
     * Shared change request: the insurance callback fills bxjh and requestEndorse fills the rest,
     * and because the object is reused, values set in an earlier submit stay in later ones unless
     * overwritten.
     */
    TrainApplyEndorseRequest request = new TrainApplyEndorseRequest();

    /**
     * Fills the request from the order, the new train and the fragments, sends it, and opens the
     * change detail screen once the server returns a change number.
     */
    private void requestEndorse() {
        TrainOrder trainOrder = CacheTrainB2GData.getInstance().getTrainOrder();
        if (trainOrder != null) {
            TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
            TrainAssembleListData assembleListData=new TrainAssembleListData();
            // The seat type sent is taken from the TrainAssembleListData.SeatBackList ordering at
            // the same position.
            List<TrainZwdx> listTrainzwdx = assembleListData.SeatBackList(trainCcdx.getZwjh());
            request.setDdbh(trainOrder.getDdxx().getDdbh());
            request.setVersion(trainOrder.getVersion());
            if ("B2C".equals(apptraveltype)) {
                // For B2C the ticket numbers are joined with commas and no trailing comma, e.g.
                // "A1" and "B2" give "A1,B2".
                StringBuilder sb = new StringBuilder();
                ArrayList<TrainPassengerInfo> ckjh = trainOrder.getCkjh();
                for (int i = 0; i < ckjh.size(); i++) {
                    if (i == ckjh.size() - 1) {
                        sb.append(ckjh.get(i).getCpbh());
                    } else {
                        sb.append(ckjh.get(i).getCpbh() + ",");
                    }
                }
                request.setPh(sb.toString());
            } else if ("B2G".equals(apptraveltype)) {
                if (trainOrder.getClxx() != null) {
                    // The travel-violation reason from the travel fragment is attached only for
                    // cllx "1" orders, and only when the user's travel info has a reason.
                    if ("1".equals(trainOrder.getClxx().getCllx())) {
                        CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
                        if (commonTravelInfo != null) {
                            if (commonTravelInfo.getReason() != null) {
                                request.setWbyybh(commonTravelInfo.getReason().getBh());
                                request.setWbyysm(commonTravelInfo.getReason().getYy());
                            }
                        }
                    }
                }
                // For B2G the passenger list comes from the passenger fragment's own formatting
                // instead of ticket numbers.
                request.setCkjh(informationFragmnet.formatPassenger());
            }

            request.setCch(trainCcdx.getCch());
            request.setCfzd(trainCcdx.getCfzd());
            request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
            request.setCfsj(trainCcdx.getCfsj());
            // Arrival date is the queried departure date moved forward by the train's yxts value
            // through VeDate.getNextDay, so a train arriving on a later day gets the right date.
            request.setDdrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), trainCcdx.getYxts()));
            request.setDdsj(trainCcdx.getDdsj());
            request.setDdzd(trainCcdx.getDdzd());

            // sfbg is set to "1" when the new arrival station differs from the original order's;
            // when they match it is left as it was.
            if (!trainCcdx.getDdzd().equals(trainOrder.getCcxx().getDdzd())) {
                request.setSfbg("1");
            }
            request.setGqyy(reason_layout.getText().toString());
            request.setZwlx(listTrainzwdx.get(position).getZwlx());

            // The three-argument ProgressDialog is used for the submit; only the response from
            // this call decides which dialog or toast follows.
            new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainApplyEndorse(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String json) {
                    TrainApplyEndorseResponse response = PraseUtils.parseJson(json, TrainApplyEndorseResponse.class);
                    if (response.isSuccess()) {
                        // A non-blank gqdh is the change order number that the detail screen
                        // needs; without it the user is only told the request is under review.
                        if (StringUtils.isNotBlank(response.getGqdh())) {
                            TrainLogic.TextOnlySureDialog(TrainEndorseCheckActivity.this, "改签申请成功", "您已成功提交改签申请", new DialogInterface() {
                                @Override
                                public void execute() {
                                    Intent intent = new Intent(TrainEndorseCheckActivity.this, TrainEndorseOrderDetailsActivity.class);
                                    intent.putExtra("Orderid", response.getGqdh());
                                    intent.putExtra("MODEL", 3);
                                    startActivity(intent);
                                    // After the detail screen starts, this screen finishes and
                                    // VeApplication.clean_acitivitys is called with this class.
                                    finish();
                                    VeApplication.clean_acitivitys(TrainEndorseCheckActivity.class);
                                }
                            });
                        } else {
                            TrainLogic.travleViolationPromotDialog(TrainEndorseCheckActivity.this, "改签申请成功", "您已成功提交改签申请，正在为您审核办理，请关注改签详情查看办理进度");
                        }
                    } else {
                        // The server message rtp is shown when present, otherwise a generic
                        // failure text.
                        ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "申请失败");
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                    // Network errors show the message text passed to onFailure.
                    ToastUtils.Toast_default(msg);
                }
            });

        }
    }

    /**
     * Only the change reason is required; whitespace-only text counts as blank and shows the "fill
     * in the change reason" toast.
     */
    private boolean checkInfo() {
        boolean iscan = true;
        if (StringUtils.isBlank(reason_layout.getText().toString())) {
            ToastUtils.Toast_default("请填写改签原因");
            iscan = false;
        }

        return iscan;
    }

}
