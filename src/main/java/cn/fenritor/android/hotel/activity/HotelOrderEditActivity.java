/*
 * Runs the hotel order form. It loads the chosen hotel, the stay dates and the logged-in member
 * from caches into one HotelOrderCreateRequest. It then mounts child fragments for hotel info,
 * rooms and guests, guarantee time, an optional service fee, delivery, insurance, B2G travel info,
 * contact and a bottom price bar. Insurance and delivery fragments report choices through
 * callbacks that store them in fields and call refreshTotoaPrice, which rebuilds the price lines
 * and the total. On submit the form is validated, the rest of the request is filled and the order
 * is sent; B2G mode first passes a travel-info completeness check and a travel-standard recheck
 * dialog, while B2C books directly. A successful booking clears the hotel cache and closes the
 * page.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderEditPersonFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.HotelOrderCreateResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 创建订单页面
 *
 */
@ContentView(R.layout.hotel_order_edit_layout)
public class HotelOrderEditActivity extends BaseActivity {

    /**
     * Singleton hotel cache that holds the chosen hotel, its rooms and the stay dates used to seed
     * the request.
     */
    private HotelCache cacheData = HotelCache.getInstance();
    private HotelOrderInfoFragment hotelInfo;
    /**
     * Per-guest recheck results from the last travel-standard request. It stays null until the
     * callback in refreshTravelStandar fills it, and while it is null doCheckAgainTravelStandard
     * books without a warning dialog.
     */
    ArrayList<AgainStandardHotel> againStandardHotels;
    /** 显示房间列表和人员列表的 Fragment **/
    private HotelOrderEditPersonFragment personFragment;
    /** 担保方式和时间信息 **/
    private HotelArraveTimeFragment timeFragment = new HotelArraveTimeFragment();

    /**
     * Bottom bar that gets its price lines from refreshTotoaPrice and its title, total and submit
     * button from bottomPriceInfo.
     */
    private CommonBottomPriceFragment bottomFragment;

    /**
     * Added to the page only when the first chosen rate plan has zflx "1"; its callback sets or
     * clears invoiceInfo.
     */
    private CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();

    /**
     * Created only when the first rate plan carries a positive service fee, so it stays null
     * otherwise; refreshTotoaPrice checks for null before using it.
     */
    private CommonOrderEditServiceFragment serviceFragment;

    private ContactFragment contactFragment = new ContactFragment();

    /**
     * Chosen delivery option. A non-null value adds a "配送费" line to the price list, and null
     * removes that line.
     */
    private CommonDeliveryTypeInfo invoiceInfo;
    /**
     * Holds the title, button, listener and formatted total shared with the bottom fragment;
     * refreshTotoaPrice updates the price before each redraw.
     */
    private BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();

    @ViewInject(R.id.hotel_order_edit_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_order_edit_distribution_layout)
    private LinearLayout distribution_layout;
    @ViewInject(R.id.hotel_order_edit_service_layout)
    private LinearLayout service_layout;
    @ViewInject(R.id.hotel_order_edit_travel_layout)
    private LinearLayout travel_layout;
    @ViewInject(R.id.hotel_order_edit_promot_tv)
    private TextView promot_tv;

    /**
     * One request object filled in stages: cache values at startup, the delivery object from its
     * callback, then contact, time, insurance, violation and guest data at submit time. It is
     * reused if a submit fails, so fields set earlier stay unless a later step overwrites them.
     */
    private HotelOrderCreateRequest orderCreateRequest = new HotelOrderCreateRequest();
    /**
     * Latest insurance selection from the insurance fragment's callback; both the price refresh
     * and the submit flow read it.
     */
    private ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos;
    private CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    /**
     * Created only in B2G mode, so it stays null in any other travel type.
     */
    private CommonOrderEditTravelinfoFragment travleFragment;// b2g的差旅信息
    /**
     * Violation text of the first violating rate plan. getIsWeiBei sets it as a side effect, and
     * it is handed to the travel fragment.
     */
    private String violation;
    /**
     * Created on the first price-detail tap and reused after that.
     */
    private PriceInfoDialog roomPriceInfoDialog;

    /**
     * The bottom-bar config and the cache-based request defaults are set up before the fragments
     * are created and committed. Both the title-bar back button and the hardware back key go
     * through the confirmation in doBack, and swipe-back is turned off so the page cannot be left
     * without it.
     */
    @Override
    public void initWidget() {
        topview.setTitle("填写订单");
        formatBottomPriceInfo();
        formatOrderRequestByCache();
        initBindFragment();
        topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                doBack();
            }
        });
        setSwipeBackEnable(false);
    }

    /**
     * Builds every child fragment and adds them all in one transaction that is committed at the
     * end. The first chosen room's first rate plan and the app travel type decide which optional
     * sections appear; sections that are not added get their containers hidden.
     */
    private void initBindFragment() {
        // Mode 1 is passed both to the constructor and as the "MODEL" argument. The callback's
        // doSubmit shows the price breakdown, built with the flag true, in a dialog titled "合计:".
        hotelInfo = new HotelOrderInfoFragment(1, new HotelInter.HotelInflCallBack() {

            @Override
            public void doSubmit() {
                //显示价格明细
                if (roomPriceInfoDialog == null) {
                    roomPriceInfoDialog = new PriceInfoDialog(HotelOrderEditActivity.this);
                    roomPriceInfoDialog.setTotalTitle("合计:");
                }
                roomPriceInfoDialog.showDialog(HotelOrderEditLogic.getOrderEditBootomPriceData(true));
            }

            @Override
            public void callPhone() {

            }
        });
        // Each change in insurance replaces the stored selection and recomputes the total.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
                chooseInsuranceinsos = insuranceinsos;
                refreshTotoaPrice();
            }
        });
        Bundle hotelInfoBundle = new Bundle();
        hotelInfoBundle.putInt("MODEL", 1);
        hotelInfo.setArguments(hotelInfoBundle);
        personFragment = new HotelOrderEditPersonFragment();
        bottomFragment = new CommonBottomPriceFragment();
        bottomFragment.setUserPriceInfoDialog(true);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.hotel_order_edit_hotle_info_layout, hotelInfo);
        trans.replace(R.id.hotel_order_edit_data_layout, personFragment);
        trans.replace(R.id.hotel_order_edit_time_layout, timeFragment);

        // This local variable shadows the cacheData field but reads the same singleton's chosen
        // hotel.
        Hotel cacheData = HotelCache.getInstance().getChooseHotelCache();
        if (cacheData != null) {
            ArrayList<HotelRoom> rooms = cacheData.getChooseRms();
            if (rooms != null && !rooms.isEmpty()) {
                HotelRoom room = rooms.get(0);
                // Only the first room and its first chosen plan decide whether the service and
                // delivery sections appear.
                RoomRatePlan plan = room.getChoosedRp().get(0);
                // The service section needs a non-blank fee that parses above zero. For example,
                // "15" shows it, while "0" or "" hides it.
                if (plan != null && StringUtils.isNotBlank(plan.getFwfje()) && Double.parseDouble(plan.getFwfje()) > 0) {
                    serviceFragment = new CommonOrderEditServiceFragment();
                    SetViewUtils.setVisible(service_layout, true);
                    trans.replace(R.id.hotel_order_edit_service_layout, serviceFragment);
                } else {
                    SetViewUtils.setVisible(service_layout, false);
                }

                // zflx "1" turns on the delivery/invoice section with TYPE 2 and SCENARIOS 2 as
                // arguments; in B2G mode the search type is passed as well.
                if ("1".equals(plan.getZflx())) {
                    Bundle infoBundle = new Bundle();
                    infoBundle.putInt("TYPE", 2);
                    infoBundle.putInt("SCENARIOS", 2);
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        infoBundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
                    }
                    distributionInfoFragment.setArguments(infoBundle);
                    distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {

                        @Override
                        public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
                            // If delivery is ticked but no option is given yet, nothing changes.
                            // Unticking clears both the stored option and the request's fpdx, then
                            // recalculates the total.
                            if (hascheckedjourney) {
                                if (deliveryTypeInfo != null) {
                                    invoiceInfo = deliveryTypeInfo;
                                    orderCreateRequest.setFpdx(deliveryTypeInfo.changeToHotel());
                                    refreshTotoaPrice();
                                }
                            } else {
                                invoiceInfo = null;
                                orderCreateRequest.setFpdx(null);
                                refreshTotoaPrice();
                            }
                        }
                    });
                    trans.replace(R.id.hotel_order_edit_distribution_layout, distributionInfoFragment);
                } else {
                    SetViewUtils.setVisible(distribution_layout, false);
                }
            } else {
                SetViewUtils.setVisible(distribution_layout, false);
            }
        } else {
            SetViewUtils.setVisible(service_layout, false);
        }
        //保险
        Bundle insuranceBundle = new Bundle();
        insuranceBundle.putInt("TYPE", 2);
        insuranceFragment.setArguments(insuranceBundle);
        trans.replace(R.id.hotel_order_edit_insurancel_layout, insuranceFragment);
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(travel_layout, true);
            travleFragment = new CommonOrderEditTravelinfoFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("TYPE", 2);
            arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
            // getIsWeiBei runs before setWeibeishixiang because it stores the violation text in
            // violation as a side effect. Reversing the two calls would pass the earlier value of
            // violation.
            arguments.putBoolean("ISWEIBEI", getIsWeiBei());
            travleFragment.setWeibeishixiang(violation);
            travleFragment.setArguments(arguments);
            trans.replace(R.id.hotel_order_edit_travel_layout, travleFragment);
        } else {
            SetViewUtils.setVisible(travel_layout, false);
        }

        trans.replace(R.id.hotel_order_edit_contact_layout, contactFragment);
        // The commit comes once, after all replaces, so every section is attached in the same
        // transaction.
        trans.replace(R.id.hotel_order_edit_bottom_layout, bottomFragment).commit();
    }

    /**
     * 格式化保险信息的参数
     */
    private void formatInsuranceRequest(ArrayList<CommonInsuranceTypeInfo> insuranceinsos, HotelOrderCreateRequest orderCreateRequest) {
        // Makes one entry per insured contact per insurance type, each repeating the type's code,
        // name and chosen count. For example, two types with three contacts each give six entries.
        ArrayList<Hotel_BxInfo> bxjh = new ArrayList<Hotel_BxInfo>();
        for (CommonInsuranceTypeInfo item : insuranceinsos) {
            if (item != null) {
                List<Contact> contacts = item.getContactList();
                for (Contact contact : contacts) {
                    Hotel_BxInfo insurance = new Hotel_BxInfo();
                    insurance.setBxlx(item.getBxbh());
                    insurance.setBxName(item.getBxmc());
                    insurance.setBxfs(String.valueOf(item.getInsurancechooseCount()));

                    insurance.setCjr(contact.getName());
                    insurance.setCjrid(contact.getEmpId());
                    insurance.setSjrdh(contact.getPhone());
                    insurance.setXb(contact.getSex());

                    insurance.setCsrq(contact.getBirthday());
                    // Certificate type and number are set only when OrderLogic returns a
                    // certificate for the contact; otherwise they stay unset on that entry.
                    ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                    if (zjdx != null) {
                        insurance.setZjlx(zjdx.getZjlx());
                        insurance.setZjhm(zjdx.getZjhm());
                    }
                    bxjh.add(insurance);
                }
            }
        }
        // Replaces any insurance list left from an earlier submit.
        orderCreateRequest.setBxjh(bxjh);
    }

    /**
     * Sets the bar title and a single "提交订单" button whose click runs the whole submit flow.
     */
    private void formatBottomPriceInfo() {
        bottomPriceInfo.setTitle("订单合计");
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        buttons.add(new GroupButton.ButtonConfig("提交订单"));
        bottomPriceInfo.setButtons(buttons);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The button is matched by its title text, so this string must stay identical to
                // the one used when the button config is created.
                if ("提交订单".equals(config.getTitle())) {
                    // Because of short-circuit evaluation, the contact form is checked only after
                    // the guest section passes.
                    if (personFragment.checkInput() && contactFragment.checkInput(true)) {
                        //组装参数
                        timeFragment.formatRequestData(orderCreateRequest);
                        LinkInfo linkInfo = contactFragment.getLinkInfo();
                        // Contact values replace the member defaults from
                        // formatOrderRequestByCache only when non-blank. A cleared field therefore
                        // leaves the earlier value in the request.
                        if (StringUtils.isNotBlank(linkInfo.getLinker())) {
                            orderCreateRequest.setLxrxm(linkInfo.getLinker());
                        }
                        if (StringUtils.isNotBlank(linkInfo.getLinkTel())) {
                            orderCreateRequest.setSj(linkInfo.getLinkTel());
                        }
                        if (StringUtils.isNotBlank(linkInfo.getEmail())) {
                            orderCreateRequest.setEmail(linkInfo.getEmail());
                        }

                        ArrayList<CommonInsuranceTypeInfo> insuranceTypeInfos = chooseInsuranceinsos;
                        // When the insurance selection is null or empty, formatInsuranceRequest is
                        // not called and any list set by an earlier submit is cleared.
                        if (insuranceTypeInfos != null && !insuranceTypeInfos.isEmpty())
                            formatInsuranceRequest(insuranceTypeInfos, orderCreateRequest);
                        else
                            orderCreateRequest.setBxjh(null);

                        // In B2G mode, a null result from the completeness check moves on to the
                        // travel-standard recheck. A result of type 0 opens the travel-info
                        // supplement page, and any other type stops here without booking.
                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                            ArrayList<Contact> allcontactlist = personFragment.getAllChoosePerson();
                            CommonTravelInfo commonTravelInfo = travleFragment.getCurrentTravelInfo();
                            BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault =
                                    CommonlyLogic.booleanBookOrderIsComplete(2, allcontactlist, CacheB2GData.getSearchType(), commonTravelInfo, HotelOrderEditActivity.this, getIsWeiBei());
                            if (bookOrderTravelInfoIsCompleteResault == null) {
                                doCheckAgainTravelStandard();
                            }
                            else {
                                int type = bookOrderTravelInfoIsCompleteResault.getType();
                                if (type == 0) {// 表示差旅信息不完整，先去完善差旅信息
                                    travleFragment.toTravelInfoSupplementActivity();
                                }
                            }
                        } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                            // B2C skips the travel checks and books directly. Travel types other
                            // than B2G and B2C do nothing on submit.
                            hotelBook();
                        }
                    }
                }
            }
        });
    }

    /**
     * Seeds the request from cache. In B2G mode the search type is stored as cllx. When a hotel is
     * chosen, it also stores the hotel's jdid and xyid, the check-in and check-out days, and the
     * logged-in member's name, phone and email as the default contact.
     */
    private void formatOrderRequestByCache() {
        Hotel hotel = cacheData.getChooseHotelCache();
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            orderCreateRequest.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        }
        if (hotel != null) {
            orderCreateRequest.setJdid(hotel.getJdid());
            orderCreateRequest.setRzrq(cacheData.getCheckInDay());
            orderCreateRequest.setLdrq(cacheData.getCheckOutDay());
            orderCreateRequest.setXyid(hotel.getXyid());

            LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
            if (loginResponse != null) {
                orderCreateRequest.setLxrxm(loginResponse.getXm());
                orderCreateRequest.setSj(loginResponse.getSjh());
                orderCreateRequest.setEmail(loginResponse.getEmail());
            }
        }
    }

    /**
     * Starts from the base price lines of HotelOrderEditLogic. It adds an insurance line only if
     * at least one stored item reports a chosen insurance, and a delivery line when a delivery
     * option is set. It then pushes the list to the bottom fragment and sums it for the displayed
     * total.
     */
    public void refreshTotoaPrice() {
        if (bottomPriceInfo != null) {
            ArrayList<PriceInfo> prices = HotelOrderEditLogic.getOrderEditBootomPriceData();
            if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {
                boolean hasInsuran = false;
                for (CommonInsuranceTypeInfo item : chooseInsuranceinsos) {
                    if (item != null && item.haseChooseInsurance()) {
                        hasInsuran = true;
                        break;
                    }
                }
                if (hasInsuran) {
                    PriceInfo insurancePrice = HotelOrderEditLogic.getInsurancePriceInfo(chooseInsuranceinsos);
                    prices.add(insurancePrice);
                }
            }
            if (invoiceInfo != null) {
                PriceInfo invoicePrice = new PriceInfo();
                invoicePrice.setName("配送费");
                invoicePrice.setTotoalPrice(invoiceInfo.getPostPrice());
                prices.add(invoicePrice);
            }
            bottomFragment.refreshPriceData(prices);
            bottomPriceInfo.setIsviewheightmatch_parent(true);
            // The service fragment is redrawn together with the prices whenever they change.
            if (serviceFragment != null)
                serviceFragment.refreshServices();
            double totoalPrice = 0;
            // Null entries are skipped and Arith.add does the sums. For example, room 500,
            // insurance 20 and delivery 10 give 530 before formatting.
            for (PriceInfo item : prices) {
                if (item != null) {
                    totoalPrice = Arith.add(totoalPrice, item.getTotoalPrice());
                }
            }
            bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalPrice));
            bottomFragment.refreshBootomPriceViewShow(bottomPriceInfo);
        }
    }

    /**
     * Shows the given promotion text in the prompt view through SetViewUtils.
     */
    public void refreshPromot(String promot) {
        SetViewUtils.setView(promot_tv, promot);
    }

    /**
     * Reruns the travel-standard check only when all of these hold: B2G mode, search type 1,
     * isChange set, and CacheB2GData.booleanIsShowWeiImg() returning true.
     */
    public void refreshTravelStandar(boolean isShowDialog, boolean isChange) {
        if ("B2G".equals(apptraveltype)) {
            if (CacheB2GData.getSearchType() == 1 && isChange) {
                if (CacheB2GData.booleanIsShowWeiImg()) {
                    // Both change flags on the person fragment are cleared before the request is
                    // sent.
                    personFragment.isChagePerson = false;
                    personFragment.isChagneRoom = false;
                    HotelOrderEditLogic.doCheckAgainTravelStandardRequest(this, isShowDialog, new HotelInter.CheckAgainTravelStandardCallBack() {

                        @Override
                        public void execut(boolean isViolation, ArrayList<AgainStandardHotel> wbjh) {
                            // Keeps the result list for doCheckAgainTravelStandard and redraws the
                            // room and guest view from the cache. The travel fragment's violation
                            // flag and text follow the result; when there is a violation, the text
                            // comes from the first entry's clbz.
                            againStandardHotels = wbjh;
                            personFragment.refreshRoomAndPersonView(HotelCache.getInstance().getChooseHotelCache().getChooseRms());
                            if (isViolation) {
                                travleFragment.setIswebei(isViolation);
                                AgainStandardHotel againStandard = wbjh.get(0);
                                travleFragment.setWeibeishixiang(againStandard.getClbz());
                            } else {
                                travleFragment.setIswebei(isViolation);
                                travleFragment.setWeibeishixiang("");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 预订前根据差标复查结果提示违背事项，不允许预订时阻止下单
     */
    protected void doCheckAgainTravelStandard() {
        // A warning is shown only in B2G mode with search type 1 and a non-empty recheck list;
        // every other case goes straight to hotelBookB2G.
        if ("B2G".equals(apptraveltype)) {
            if (1 == CacheB2GData.getSearchType() && againStandardHotels != null && !againStandardHotels.isEmpty()) {
                boolean isCanBook = true;
                // 拼接违背事项
                StringBuilder wbsx = new StringBuilder();
                // 拼接违背人姓名
                StringBuilder wbrxm = new StringBuilder();
                // 有不可预订的数据
                ArrayList<AgainStandardHotel> unBooks = new ArrayList<AgainStandardHotel>();
                for (AgainStandardHotel item : againStandardHotels) {
                    if (item != null) {
                        // Each distinct clbz text is added once, checked by substring search, and
                        // names are joined with trailing commas. For example, entries (A, "超标")
                        // and (B, "超标") with gkfs "1" give "A,B,本次预订违背了超标，请确认是否继续预订！".
                        if (StringUtils.isNotBlank(item.getClbz()) && wbsx.toString().indexOf(item.getClbz()) == -1) {
                            wbsx.append(item.getClbz());
                        }
                        wbrxm.append(StringUtils.isNotBlank(item.getRzrxm()) ? item.getRzrxm() + "," : "");
                        // gkfs "2" marks a guest who may not book, and it blocks the whole order.
                        if ("2".equals(item.getGkfs())) {
                            unBooks.add(item);
                        }
                    }
                }
                wbsx.append("，请确认是否继续预订！");
                if (!unBooks.isEmpty()) {
                    isCanBook = false;
                    // The name list is reset so that only guests who may not book are shown, and
                    // the confirmation question is dropped before the refusal sentence is added.
                    wbrxm.setLength(0);
                    wbsx.setLength(wbsx.lastIndexOf("，请确认是否继续预订！"));
                    wbsx.append(",公司管控制度为违背差旅标准不允许预订，请重新选择房间.");
                    for (AgainStandardHotel item : unBooks) {
                        wbrxm.append(item.getRzrxm() + ",");
                    }
                }

                // Copied into a final local so the anonymous callback can read it.
                final boolean finalIsCanBook = isCanBook;
                // If any guest may not book, the dialog gets a "取消" text and confirming only
                // closes it. Otherwise the cancel text is passed as empty and confirming books the
                // order.
                HotelLogic.callSimplePormoDialog(this, "违背提示", wbrxm.toString() + "本次预订违背了" + wbsx.toString(), unBooks.isEmpty() ? "" : "取消", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        if (finalIsCanBook)
                            hotelBookB2G();
                        dialog.dismiss();
                    }
                });

            } else {
                hotelBookB2G();
            }
        } else {
            hotelBookB2G();
        }
    }

    /**
     * For search type 1, the travel fragment's current info is written into the request as
     * violation data before the shared booking call.
     */
    private void hotelBookB2G() {
        if (CacheB2GData.getSearchType() == 1) {
            CommonTravelInfo currentTravelInfo = travleFragment.getCurrentTravelInfo();
            HotelOrderEditLogic.formatViolationData(orderCreateRequest, currentTravelInfo);
        }
        hotelBook();
    }


    /**
     * Passes the guests currently chosen in HotelOrderEditLogic to the insurance fragment.
     */
    public void refreuInsurancePerson() {
        if (insuranceFragment != null) {
            insuranceFragment.refreshContacts(HotelOrderEditLogic.getAllChoosePerson());
        }
    }

    /**
     * Scans every chosen room and plan in order and stops at the first plan that reports a
     * violation, storing its wbms in violation. If there is none, including when no hotel or rooms
     * are chosen, it returns false and leaves violation unchanged.
     */
    private boolean getIsWeiBei() {
        Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
        if (hotel != null) {
            ArrayList<HotelRoom> chooseData = hotel.getChooseRms();
            if (chooseData != null && chooseData.isEmpty() == false) {
                for (int i = 0; i < chooseData.size(); i++) {
                    HotelRoom hotelRoom = chooseData.get(i);
                    if (hotelRoom != null) {
                        ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
                        if (choosedRp != null && !choosedRp.isEmpty()) {
                            for (int j = 0; j < choosedRp.size(); j++) {
                                RoomRatePlan roomRatePlan = choosedRp.get(j);
                                boolean booleanIsWeibei = roomRatePlan.booleanIsWeibei();
                                if (booleanIsWeibei) {
                                    violation = roomRatePlan.getWbms();
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private void hotelBook() {
        // Guest data is written into the request last, just before it is sent.
        personFragment.formatPersonRequestData(orderCreateRequest);
        HotelOrderEditLogic.orderCreate(this, orderCreateRequest, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                HotelOrderCreateResponse response = PraseUtils.parseJson(json, HotelOrderCreateResponse.class);
                // Success needs the success flag, a non-empty order list and a non-blank ddbh on
                // the first order. Any other outcome shows the response's rtp as a toast and keeps
                // the page open.
                if (response.isSuccess()) {
                    ArrayList<HotelOrderCreateInfo> ods = response.getDdjh();
                    if (ods != null && !ods.isEmpty()) {
                        HotelOrderCreateInfo orderCreateInfo = ods.get(0);
                        if (StringUtils.isNotBlank(orderCreateInfo.getDdbh())) {
                            // The order number and a success flag go to the success page. The
                            // hotel cache is then cleared and VeApplication.clean_acitivitys is
                            // called with this class before this page finishes.
                            Intent intent = new Intent(HotelOrderEditActivity.this, HotelOrderSuccessActivity.class);
                            intent.putExtra("ORDER_NUMBER", orderCreateInfo.getDdbh());
                            intent.putExtra("BOOK_SUCCESS", true);
                            startActivity(intent);
                            HotelCache.getInstance().cleanAllData();
                            VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
                            finish();
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                    } else {
                        ToastUtils.Toast_default(response.getRtp());
                    }
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not run
        // and doBack shows its confirmation instead. All other keys go to the superclass.
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                doBack();
                res = true;
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

    /**
     * 返回或者按返回键
     */
    private void doBack() {
        // The confirm callback is the only path here that dismisses the dialog and finishes this
        // activity.
        HotelLogic.callSimplePormoDialog(this, "您的订单尚未完成，是否确定要离开当前页面？", "确定", new HotelInter.SimpleDialogCallBack() {
            @Override
            public void execut(CustomDialog dialog) {
                dialog.dismiss();
                HotelOrderEditActivity.this.finish();
            }
        });
    }
}
