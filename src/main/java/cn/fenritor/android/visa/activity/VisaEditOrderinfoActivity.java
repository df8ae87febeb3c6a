/*
 * Collects a visa order, shows its running total and submits it. initWidget clears the cached
 * contacts, loads the chosen product from VisaLogic, then places the form fragments. setBottom
 * recomputes the total from the fragments' fields and the shared request. It runs on resume, when
 * the invoice choice changes and when the travel type changes. Pressing the submit button runs the
 * checks in hasedit, then dorequest copies the fragment fields into the request and opens the
 * success screen with the returned order number.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.visa.entity.VisaCostCentreInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoDistributionInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoInvoiceInfos;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaTravelerInfo;
import cn.fenritor.android.visa.fragment.FillInfoApplyFragment;
import cn.fenritor.android.visa.fragment.FillInfoDispatchFragment;
import cn.fenritor.android.visa.fragment.FillInfodateandNumFragment;
import cn.fenritor.android.visa.fragment.VisaFillinfoNameruleFragment;
import cn.fenritor.android.visa.inter.OrdernumImpl;
import cn.fenritor.android.visa.logic.VisaLogic;
import cn.fenritor.android.visa.request.VisaCreatOrderRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and every field marked with ViewInject are bound through xUtils annotations, so these
 * views can only be used after that injection has run.
 */
@ContentView(R.layout.visa_fill_info_layout)
public class VisaEditOrderinfoActivity extends BaseActivity {

    @ViewInject(R.id.visa_fillinfo_topview)
    TopView topView;
    @ViewInject(R.id.visa_fillinfo_nameandrule_layout)
    LinearLayout nameandrule_layout;
    @ViewInject(R.id.visa_fill_info_dateandnum_layout)
    LinearLayout dateandnum;
    @ViewInject(R.id.visa_fill_info_apply_layout)
    LinearLayout apply;
    @ViewInject(R.id.visa_fill_info_dispatch_layout)
    LinearLayout dispatch;
    @ViewInject(R.id.visa_fillinfo_traveltype_layout)
    LinearLayout travel_layout;
    @ViewInject(R.id.visa_fillinfo_service_layout)
    LinearLayout service_layout;
    @ViewInject(R.id.visa_fillinfo_travelinfo_layout)
    LinearLayout travelinfo_layout;
    @ViewInject(R.id.visa_fill_info_order_layout)
    LinearLayout orderinfo;
    @ViewInject(R.id.visa_fillinfo_invoice_layout)
    LinearLayout invoice_layout;
    /**
     * Free-text remark; dorequest copies it into the request's tsyq field only when it is not
     * empty.
     */
    @ViewInject(R.id.visa_fillinfo_commond_edit)
    EditText commond_edit;

    //因公、因私服务费
    public double ygfwf, ysfwf;
    /**
     * The fragments below are created once per activity instance, and the activity reads their
     * public fields directly: num, travel_date, disprice, sjr, tel, disinfo_list.
     */
    VisaFillinfoNameruleFragment nameruleFragment = new VisaFillinfoNameruleFragment();
    public FillInfodateandNumFragment fillInfodateandNumFragment = new FillInfodateandNumFragment();
    VipTravelFragment vipTravelFragment = new VipTravelFragment();
    public FillInfoApplyFragment fillInfoApplyFragment = new FillInfoApplyFragment();
    FillInfoDispatchFragment fillInfoDispatchFragment = new FillInfoDispatchFragment();
    public CommonOrderEditServiceInfoFragment serviceInfoFragment = new CommonOrderEditServiceInfoFragment();
    CommonOrderEditDistributionInfoFragment invoiceFragment = new CommonOrderEditDistributionInfoFragment();
    CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();
    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
    /**
     * Reused by every setBottom call; its buttons, price and listener are overwritten each time.
     */
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Filled from VisaLogic in initJumpData; detailResponse is read after it, so detailResponse's
     * values win when both are present.
     */
    public VisaListProductinfos infochecked;
    VisaInfoDetailResponse detailResponse;
    List<Contact> contacts;
    @ViewInject(R.id.visa_fillinfo_travelinfo_view)
    View travelinfo_view;
    @ViewInject(R.id.visa_fillinfo_traveltype_view)
    View traveltype_view;
    @ViewInject(R.id.visa_fillinfo_service_view)
    View service_view;
    /**
     * Single request object shared by the invoice callback, the submit click and dorequest. Fields
     * set earlier stay on it unless overwritten.
     */
    VisaCreatOrderRequest request = new VisaCreatOrderRequest();
    String qzId; //签证id

    public String qzmc; //签证名称
    public String gysid; //供应商id
    public String fuwushang; //服务商
    public String fwxm; //服务项目
    public String qxgz; //取消规则
    public String taocan; //套餐
    public String yxrqz; //有效日期
    /**
     * Unit price of one visa. setBottom declares a local String with the same name, which hides
     * this field inside that method only.
     */
    public double price; //单价
    /**
     * Copied from fillInfodateandNumFragment.num at each setBottom call; refreshFwf reuses the
     * last copied value.
     */
    int number;
    /**
     * Unit price times number, truncated to at most two decimals in setBottom.
     */
    double visaPrice;
    double dis_price;

    /**
     * Per-person fee, 0.0 until refreshFwf picks ygfwf or ysfwf. A value of -1 leaves the service
     * fee out of both the total and the price breakdown.
     */
    public double finalfwf; //服务费
    double invoicePrice; //发票费用
    /**
     * Dispatch price plus the invoice delivery fee when an invoice is chosen; otherwise just the
     * dispatch price.
     */
    double totaldiapach;
    double totalfwf;
    int type;
    /**
     * Starts at 1 and only the B2G travel-type callback changes it. Orders outside B2G therefore
     * also take the travel-info check branch on submit.
     */
    int travelType = 1; //差旅类型
    double totalPrice;

    @Override
    public void initWidget() {
        // VisaCache is a shared singleton, so travellers left from an earlier order would
        // otherwise still be in the list that submit reads.
        VisaCache.getInstance().getContacts().clear();
        topView.setTitle("订单填写");
        // Product data is loaded before the fragments are placed, so the fields the fragments may
        // read are already set.
        initJumpData();
        initFragment();
    }

    /**
     * 获取数据
     */
    private void initJumpData() {
        // Both sources are read one after another. A blank scj leaves price at its previous value,
        // which is 0.0 on first load.
        infochecked = VisaLogic.getVisaListProductinfos();
        detailResponse = VisaLogic.getVisaInfoDetailResponse();
        if (infochecked != null) {
            if (StringUtils.isNotBlank(infochecked.getScj())) {
                price = Double.parseDouble(infochecked.getScj());
            }
            qzId = infochecked.getQzid();
            qzmc = infochecked.getQzmc();
            gysid = infochecked.getGy_shbh();
            fuwushang = infochecked.getGymc();
            fwxm = infochecked.getBhxm();
            qxgz = infochecked.getQxgz();
            taocan = infochecked.getTcflmc();

            // Service fees are only taken for B2G; in other modes ygfwf and ysfwf stay 0.0.
            if ("B2G".equals(apptraveltype)) {
                if (StringUtils.isNotBlank(infochecked.getYgfwf())) {
                    ygfwf = Double.parseDouble(infochecked.getYgfwf());
                }
                if (StringUtils.isNotBlank(infochecked.getYsfwf())) {
                    ysfwf = Double.parseDouble(infochecked.getYsfwf());
                }
            }
            yxrqz = infochecked.getYxqz();
        }
        // Same field copy as above. Because it runs second, a non-null detail response overrides
        // the list entry field by field, including with null values.
        if (detailResponse != null) {
            if (StringUtils.isNotBlank(detailResponse.getScj())) {
                price = Double.parseDouble(detailResponse.getScj());
            }
            qzId = detailResponse.getQzid();
            qzmc = detailResponse.getQzmc();
            gysid = detailResponse.getGy_shbh();
            fuwushang = detailResponse.getGymc();
            fwxm = detailResponse.getBhxm();
            qxgz = detailResponse.getQxgz();
            taocan = detailResponse.getTcflmc();

            if ("B2G".equals(apptraveltype)) {
                if (StringUtils.isNotBlank(detailResponse.getYgfwf())) {
                    ygfwf = Double.parseDouble(detailResponse.getYgfwf());
                }
                if (StringUtils.isNotBlank(detailResponse.getYsfwf())) {
                    ysfwf = Double.parseDouble(detailResponse.getYsfwf());
                }
            }

            yxrqz = detailResponse.getYxqz();
        }
    }

    /**
     * 刷新服务费
     *
     * @param type 差旅类型
     */
    private void refreshFwf(int type) {
        // Type 1 takes ygfwf and type 2 takes ysfwf. Any other value leaves finalfwf unchanged but
        // still refreshes both views.
        if (type == 1) {
            //因公
            finalfwf = ygfwf;
        } else if (type == 2) {
            //因私
            finalfwf = ysfwf;
        }
        // Uses the number last stored by setBottom, so the service line shows the head count from
        // the previous recalculation.
        refreshService(number);
        setBottom();
    }

    @Override
    protected void onResume() {
        // Recalculating on resume picks up changes made in the fragments or in other screens while
        // this one was hidden.
        super.onResume();
        //设置底部
        setBottom();
    }

    /**
     * 设置价格和按钮
     */
    public void setBottom() {
        //提交订单
        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
        buttonConfig.setTitle("提交订单");
        //要显示的按钮
        ArrayList<GroupButton.ButtonConfig> buttonConfigs_list = new ArrayList<GroupButton.ButtonConfig>();
        buttonConfigs_list.add(buttonConfig);
        bottomPriceInfo.setButtons(buttonConfigs_list);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceInfo.setShowpopheight(50);
        //价格
        number = fillInfodateandNumFragment.num;
        visaPrice = Arith.mul(price, number);
        String price = FormatUtils.formatPrice(visaPrice).toString();
        // Cuts the product to two decimals without rounding. For example, "300.125" splits into
        // "300" and "125". The length 3 is greater than 2, so it keeps ".12" and visaPrice becomes
        // 300.12. A string without a dot is parsed as is.
        if (price.contains(".")) {
            String frontPrice = price.substring(0, price.indexOf("."));
            String afterPrice = price.substring(price.indexOf(".") + 1);
            if (afterPrice.length() > 2) {
                price = frontPrice + price.substring(price.indexOf("."), price.indexOf(".") + 3);
                visaPrice = Double.parseDouble(price);
            } else {
                visaPrice = Double.parseDouble(price);
            }
        } else {
            visaPrice = Double.parseDouble(price);
        }


        dis_price = fillInfoDispatchFragment.disprice;
        // The invoice counts only when the request flag is "1", which the invoice callback sets.
        // For example, dis_price 20 with fppsf "15" gives totaldiapach 35.0.
        if (request.getSfxyfp() != null && request.getSfxyfp().equals("1")) {//选中
            VisaFillinfoInvoiceInfos invoiceInfos = request.getFpdx();
            // When fppsf is blank, invoicePrice keeps whatever value it held from an earlier call.
            if (invoiceInfos != null && !StringUtils.isBlank(invoiceInfos.getFppsf())) {
                invoicePrice = Double.parseDouble(invoiceInfos.getFppsf());
            } else {
                invoiceInfos.setFppsf("0");
            }
            totaldiapach = Arith.add(invoicePrice, dis_price);
        } else {
            totaldiapach = dis_price;
        }

        // For example, a fee of 50.0 for 2 people gives totalfwf 100.0. The -1 marker carries over
        // so formatPriceData can skip the service line.
        if (finalfwf != -1) {
            totalfwf = Arith.mul(finalfwf, number);
        } else {
            totalfwf = -1;
        }
        //总价
        if (finalfwf != -1) {
            // Adding through BigDecimal built from strings avoids binary rounding in the sum. For
            // example, 300.12 + 35.0 + 100.0 gives 435.12.
            totalPrice = new BigDecimal(String.valueOf(visaPrice)).add(new BigDecimal(String.valueOf(totaldiapach)).add(new BigDecimal(String.valueOf(totalfwf)))).doubleValue();
        } else {
            totalPrice = new BigDecimal(String.valueOf(visaPrice)).add(new BigDecimal(String.valueOf(totaldiapach))).doubleValue();
        }

        // The bottom view gets the raw String.valueOf text, for example "435.12" or "600.0".
        bottomPriceInfo.setPrice(String.valueOf(totalPrice));
        // A new listener is attached on every recalculation. It reads travelType, contacts and the
        // request when clicked, not when attached.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {

                // Matches the title set on the only button above; the two strings must stay
                // identical for submit to work.
                if (config.getTitle().equals("提交订单")) {
                    //预定
                    contacts = VisaCache.getInstance().getContacts();
                    if (VisaEditOrderinfoActivity.this.hasedit()) {
                        // When hasedit already passed, a second completeness check runs with
                        // TravelCache's cllx. A non-null result stops submission here with no
                        // further action in this method. The current travel info is copied into
                        // the request whether or not the check passes.
                        if (travelType == 1) {
                            BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(11, VisaCache.getInstance().getContacts(), TravelCache.getInstance().cllx, travelinfoFragment.getCurrentTravelInfo(),
                                    VisaEditOrderinfoActivity.this, false);
                            CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
                            if (travelInfo != null) {
                                request.setCcxm(travelInfo.getPid());
                                if (travelInfo.getCurrentProjectMx() != null) {
                                    request.setCcxmmc(travelInfo.getCurrentProjectMx().getMc());
                                }
                                request.setCcsx(travelInfo.getTravelitems());
                                request.setSpdh(travelInfo.getApn());
                            }
                            if (resault == null) {
                                dorequest();
                            }
                        } else {
                            // Private travel skips the travel-info check and submits as soon as
                            // hasedit passes.
                            dorequest();
                        }

                    }

                }
            }
        });
        // The breakdown is pushed before the bottom view refresh, so the popup and the total come
        // from the same values.
        commonBottomPriceFragment.refreshPriceData(formatPriceData());
        commonBottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Builds up to three price groups. The visa fee is always present. The service fee is left out
     * when totalfwf is -1, and delivery is left out when totaldiapach is -1. The visa item uses
     * the unit price field, not the truncated total.
     */
    private ArrayList<PriceInfo> formatPriceData() {
        ArrayList<PriceInfo> infos = new ArrayList<PriceInfo>();
        PriceInfo p = new PriceInfo();
        p.setName("签证费");
        p.setTotoalPrice(visaPrice);
        ArrayList<PriceItem> visaitems = new ArrayList<PriceItem>();
        PriceItem priceItem = new PriceItem();
        priceItem.setName(qzmc);
        priceItem.setUnitPrice(FormatUtils.formatPrice(price));
        priceItem.setNumber(number);
        visaitems.add(priceItem);
        p.setFjjh(visaitems);
        infos.add(p);
        if (totalfwf != -1) {
            PriceInfo p_fuwu = new PriceInfo();
            p_fuwu.setName("服务费");
            // String concatenation of a double prints it with a decimal, so a fee of 50 shows as
            // "¥50.0每人".
            p_fuwu.setExplain("¥" + finalfwf + "每人");
            p_fuwu.setTotoalPrice(totalfwf);
            infos.add(p_fuwu);
        }
        // The delivery group always lists both the visa dispatch fee and the invoice delivery fee,
        // each formatted on its own.
        if (totaldiapach != -1) {
            PriceInfo p1 = new PriceInfo();
            p1.setName("配送费");
            p1.setTotoalPrice(totaldiapach);
            ArrayList<PriceItem> items1 = new ArrayList<PriceItem>();
            PriceItem item1 = new PriceItem();
            item1.setName("签证配送费");
            item1.setUnitPrice(FormatUtils.formatPrice(dis_price));
            items1.add(item1);
            PriceItem item2 = new PriceItem();
            item2.setName("发票配送费");
            item2.setUnitPrice(FormatUtils.formatPrice(invoicePrice));
            items1.add(item2);
            p1.setFjjh(items1);
            infos.add(p1);
        }

        return infos;
    }

    /**
     * 执行请求
     */
    private void dorequest() {
        // Copies the form state at submit time. Values read from the fragments are whatever they
        // hold when the button is pressed.
        request.setQzid(qzId);
        request.setGy_shbh(gysid);
        request.setCfrq(fillInfodateandNumFragment.travel_date);
        request.setQzrs(String.valueOf(fillInfodateandNumFragment.num));
        request.setLxr(fillInfoDispatchFragment.sjr);
        request.setLxdh(fillInfoDispatchFragment.tel);
        // An empty remark leaves tsyq untouched, so any value set earlier on the shared request
        // stays.
        if (!commond_edit.getText().toString().equals("")) {
            request.setTsyq(commond_edit.getText().toString());
        }

        List<VisaTravelerInfo> traveler_list = new ArrayList<VisaTravelerInfo>();
        // One traveller entry per cached contact, in cache order. Spaces are stripped from phone
        // numbers, so "123 456" becomes "123456".
        for (Contact con : contacts) {
            VisaTravelerInfo p = new VisaTravelerInfo();
            p.setQzrxm(con.getName());
            if (StringUtils.isNotBlank(con.getPhone())) {
                p.setSjh((con.getPhone()).replace(" ", ""));
            }
            if (con.getZjjh() != null && !con.getZjjh().isEmpty()) {
                if (con.getZjjh() != null && !con.getZjjh().isEmpty()) {
                    for (int k = 0; k < con.getZjjh().size(); k++) {
                        // Only documents whose zjlx equals this exact code are copied. When
                        // several match, the last one wins. When none match, the traveller is sent
                        // without zjlx and zjhm.
                        if (StringUtils.isNotBlank(con.getZjjh().get(k).getZjlx()) && con.getZjjh().get(k).getZjlx().equals("1003401")) {
                            p.setZjlx(con.getZjjh().get(k).getZjlx());
                            if (StringUtils.isNotBlank(con.getZjjh().get(k).getZjhm())) {
                                p.setZjhm((con.getZjjh().get(k).getZjhm()));
                            }
                        }
                    }
                }
            }
            // cllx is written once per contact with the same value, so an empty contact list never
            // sets it.
            if ("B2G".equals(apptraveltype)) {
                request.setCllx(String.valueOf(travelType));
                // Cost centre and clkid are only attached for travel type 1; private travellers
                // are sent without them.
                if (travelType == 1) {
                    VisaCostCentreInfos visaCostCentreInfos = new VisaCostCentreInfos();
                    visaCostCentreInfos.setCbzxdh(con.getCct());
                    visaCostCentreInfos.setCbzxmc(con.getCmc());
                    p.setCbzxdx(visaCostCentreInfos);
                    p.setClkid(con.getEmpId());
                }
            }
            traveler_list.add(p);
        }
        request.setQzrjh(traveler_list);
        VisaFillinfoDistributionInfos distributionInfo = new VisaFillinfoDistributionInfos();
        distributionInfo.setPsdz(fillInfoDispatchFragment.address_tv.getText().toString());
        // Takes the selected delivery option. If several are selected, the last one wins; if none
        // is selected, psfs and psf stay unset.
        for (int i = 0; i < fillInfoDispatchFragment.disinfo_list.size(); i++) {
            if (fillInfoDispatchFragment.disinfo_list.get(i).isSelect()) {
                distributionInfo.setPsfs(fillInfoDispatchFragment.disinfo_list.get(i).getDm());
                distributionInfo.setPsf(fillInfoDispatchFragment.disinfo_list.get(i).getPrice());
            }
        }
        distributionInfo.setLxdh(fillInfoDispatchFragment.tel);
        distributionInfo.setLxr(fillInfoDispatchFragment.sjr);
        request.setPsdx(distributionInfo);
        // On success the order number goes to the success screen. This activity then finishes, and
        // VeApplication removes instances of this class from its list.
        VisaLogic.doCreatOrderRequest(this, request, new OrdernumImpl() {
            @Override
            public void getDdbh(String ddbh) {
                Intent intent = new Intent(VisaEditOrderinfoActivity.this, VisaReserveSuccessActivity.class);
                intent.putExtra("ddbh", ddbh);
                startActivity(intent);
                finish();
                VeApplication.clean_acitivitys(VisaEditOrderinfoActivity.class);
            }
        });

    }

    /**
     * The && short-circuits, so the dispatch input check only runs when the apply fragment's check
     * passes. The B2G travel-info check only applies when the search type is 1.
     */
    public boolean hasedit() {
        boolean haseditapply = fillInfoApplyFragment.checkEdit() && fillInfoDispatchFragment.checkInput(true);
        if (haseditapply) {
            if ("B2G".equals(apptraveltype)) {
                if (1 == travelinfoFragment.getSearchType()) {
                    return yzclxx();
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Scenario code 11 is the same value used on submit and in the YYCJ extra below. A null result
     * means the information is complete and submission may go on.
     */
    public boolean yzclxx() {
        BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(11, contacts, travelinfoFragment.getSearchType(), travelinfoFragment.getCurrentTravelInfo(), this, false);
        if (resault != null) {
            // Type 0 sends the user to fill in missing travel information. Any other type opens
            // the passenger editor with request code 110, and onActivityResult handles its result.
            // Both paths return false, so the user has to press submit again.
            if (resault.getType() == 0) {// 补充差旅信息
                travelinfoFragment.toTravelInfoSupplementActivity();
            } else {// 差旅信息补充完成 编辑常旅客
                Contact contact = resault.getContact();
                if (contact != null) {
                    Intent intent = new Intent(this, RegularPassengerEditActivity.class);
                    intent.putExtra("YYCJ", 11);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("ZJJH", TicketLogic.getTicketNeedZJJH());
                    intent.putExtra("Contact", contact);
                    intent.putExtra("MODEL", 1);
                    startActivityForResult(intent, 110);
                }
            }
        } else {// 信息完整
            return true;
        }
        return false;
    }

    /**
     * 初始化
     */
    private void initFragment() {
        // Every fragment below goes into a single transaction committed at the end, so they all
        // appear together.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each fragment is added only when it is not yet attached, and its container is emptied
        // first so no earlier views stay next to it.
        if (!nameruleFragment.isAdded()) {
            if (nameandrule_layout.getChildCount() > 0) {
                nameandrule_layout.removeAllViews();
            }
            transaction.replace(R.id.visa_fillinfo_nameandrule_layout, nameruleFragment);
        }
        if (!fillInfodateandNumFragment.isAdded()) {
            if (dateandnum.getChildCount() > 0) {
                dateandnum.removeAllViews();
            }
            transaction.replace(R.id.visa_fill_info_dateandnum_layout, fillInfodateandNumFragment);

        }
        if (!fillInfoApplyFragment.isAdded()) {
            if (apply.getChildCount() > 0) {
                apply.removeAllViews();
            }
            transaction.replace(R.id.visa_fill_info_apply_layout, fillInfoApplyFragment);

        }
        if (!fillInfoDispatchFragment.isAdded()) {
            if (dispatch.getChildCount() > 0) {
                dispatch.removeAllViews();
            }
            transaction.replace(R.id.visa_fill_info_dispatch_layout, fillInfoDispatchFragment);
        }
        //配送，是否选择配送发票的布局
        Bundle bundle = new Bundle();
        // TYPE 5 and SCENARIOS 2 configure the shared delivery fragment for this screen.
        bundle.putInt("TYPE", 5);
        bundle.putInt("SCENARIOS", 2);
        invoiceFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {

            @Override
            public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo cdi) {
                // Choosing an invoice copies its fields into the request; clearing it only sets
                // the flag to "0", leaving the old invoice object on the request. Both refresh
                // the price.
                if (hascheckedjourney) {
                    // Each invoice choice builds a fresh invoice object, so nothing from the
                    // previous choice carries over. The post price is stored as a string, which
                    // setBottom parses back into a number.
                    CommonInvoiceInfo CommonInvoiceInfo = cdi.getInvoiceinfo();
                    VisaFillinfoInvoiceInfos fillinfoInvoiceInfos = new VisaFillinfoInvoiceInfos();
                    fillinfoInvoiceInfos.setFplx(CommonInvoiceInfo.getFplx());
                    fillinfoInvoiceInfos.setFptt(CommonInvoiceInfo.getFptt());
                    fillinfoInvoiceInfos.setFpmx(cdi.getDistrRemark());
                    fillinfoInvoiceInfos.setNsrsbh(CommonInvoiceInfo.getNsrsbh());
                    fillinfoInvoiceInfos.setSjrxm(cdi.getRecipient());
                    fillinfoInvoiceInfos.setSjrdh(cdi.getRecipPhone());
                    fillinfoInvoiceInfos.setSjrdz(cdi.getDeliveryAddress());
                    fillinfoInvoiceInfos.setFppslx(cdi.getDeliveryType());
                    fillinfoInvoiceInfos.setFppsfs(CommonInvoiceInfo.getPsfs());
                    fillinfoInvoiceInfos.setKdgs(cdi.getExpCompany());
                    fillinfoInvoiceInfos.setFppsf(String.valueOf(cdi.getPostPrice()));
                    request.setSfxyfp("1");
                    request.setFpdx(fillinfoInvoiceInfos);
                    setBottom();
                } else {
                    request.setSfxyfp("0");
                    setBottom();
                }
            }
        });
        invoiceFragment.setArguments(bundle);
        if (!invoiceFragment.isAdded()) {
            if (invoice_layout.getChildCount() > 0) {
                invoice_layout.removeAllViews();
            }
            transaction.replace(R.id.visa_fillinfo_invoice_layout, invoiceFragment);
        }
        //价格Fragment
        if (!commonBottomPriceFragment.isAdded()) {
            if (orderinfo.getChildCount() > 0) {
                orderinfo.removeAllViews();
            }
            transaction.replace(R.id.visa_fill_info_order_layout, commonBottomPriceFragment);
        }
        // B2G shows the travel-type, service and travel-info areas and places three more
        // fragments. Other modes hide the first two and leave the travel-info view as laid out.
        if ("B2G".equals(apptraveltype)) {
            SetViewUtils.setVisible(traveltype_view, true);
            SetViewUtils.setVisible(service_view, true);
            SetViewUtils.setVisible(travelinfo_view, true);
            //差旅类型Fragment
            Bundle bundle_traveltype = new Bundle();
            // TYPE 11 matches scenario code 11 used in the completeness checks.
            bundle_traveltype.putInt("TYPE", 11);
            vipTravelFragment.setArguments(bundle_traveltype);
            vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
                @Override
                public void refreshTravelType(int type) {
                    // The search type, the apply fragment and travelType are updated before any
                    // price refresh, so the next submit uses the new type.
                    travelinfoFragment.setSearchType(type);
                    travelinfoFragment.refreshViewShow();
                    fillInfoApplyFragment.setType(type);
                    travelType = type;
                    // This recalculation still uses the previous fee; refreshFwf picks the fee for
                    // the new type and then recalculates again.
                    setBottom();
                    refreshFwf(type);
                    // The travel-info area is shown only for type 1, which is the case submit
                    // checks against travel info.
                    if (type == 1) {
                        SetViewUtils.setVisible(travelinfo_view, true);
                    } else {
                        SetViewUtils.setVisible(travelinfo_view, false);
                    }

                }

                @Override
                public void refreshTravelXckzInfo(TravelXckzInfo xckzinfo) {

                }

                @Override
                public void againGetTravelStandPrice() {

                }
            });
            if (!vipTravelFragment.isAdded()) {
                if (travel_layout.getChildCount() > 0) {
                    travel_layout.removeAllViews();
                }
                transaction.replace(R.id.visa_fillinfo_traveltype_layout, vipTravelFragment);
            }
            //预计服务费
            if (!serviceInfoFragment.isAdded()) {
                if (service_layout.getChildCount() > 0) {
                    service_layout.removeAllViews();
                }
                transaction.replace(R.id.visa_fillinfo_service_layout, serviceInfoFragment);
            }
            //差旅信息
            Bundle bundle_travelinfo = new Bundle();
            bundle_travelinfo.putInt("TYPE", 5);
            // Starts the travel-info fragment with the search type cached in CacheB2GData.
            bundle_travelinfo.putInt("SEARCHTYPE", CacheB2GData.searchType);
            bundle_travelinfo.putBoolean("ISWEIBEI", false);
            travelinfoFragment.setArguments(bundle_travelinfo);
            if (!travelinfoFragment.isAdded()) {
                if (travelinfo_layout.getChildCount() > 0) {
                    travelinfo_layout.removeAllViews();
                }
                transaction.replace(R.id.visa_fillinfo_travelinfo_layout, travelinfoFragment);
            }
        } else {
            SetViewUtils.setVisible(traveltype_view, false);
            SetViewUtils.setVisible(service_view, false);
        }
        transaction.commit();
    }

    /**
     * 刷新服务费
     *
     * @param num 人数
     */
    public void refreshService(int num) {
        // For example, a fee of 50.0 and num 2 gives "¥50.0x2人" and "服务费收取¥50.0每人".
        serviceInfoFragment.refreshServiceInfoViewShow("¥" + String.valueOf(finalfwf) + "x" + num + "人", "服务费收取¥" + String.valueOf(finalfwf) + "每人");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 110 is the passenger editor started from yzclxx. When data is null, nothing
        // changes.
        if (requestCode == 110) {
            //编辑常旅客之后
            if (data == null) {
                return;
            }
            Contact con = (Contact) data.getSerializableExtra("Contact");
            // Contacts are matched by name, so every cached contact with the edited contact's name
            // is replaced. The apply fragment's adapter then redraws with the current travelType.
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getName().equals(con.getName())) {
                    contacts.set(i, con);
                }
            }
            fillInfoApplyFragment.adapter.upDate(contacts, travelType);

        } else {
            // Every other request code is passed to the apply fragment unchanged.
            fillInfoApplyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


}
