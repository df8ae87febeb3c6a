package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewAddReimburseActivity;
import cn.fenritor.android.approval.adapter.SelectTrainCityAdapter;
import cn.fenritor.android.approval.adapter.SelectTrainStationAdapter;
import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.adapter.SendApproveChoosePeopleGroupAdapter;
import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.entity.ApproverPeopleResponseOrderInfo;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.ContactMx;
import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.EmpidAndErkInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.LocationCityCallBack;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.B2GRequest.ApproverPeopleRequest;
import cn.fenritor.android.commonly.request.B2GRequest.CheckTravelOrderNoRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetMemberRanksRequest;
import cn.fenritor.android.commonly.request.B2GRequest.LocationRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.request.UploadPhotoRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ApproverPeopleResponse;
import cn.fenritor.android.commonly.response.B2GResponse.CheckTravelOrderNoResponse;
import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SenApproveListResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.NearLocationRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class CommonlyLogic {
    /**
     * Request code used when the approver dialog opens ColleagueApproveListActivity to add
     * approvers; the result returns to the Activity that was passed in as context.
     */
    public static int SENDAPPROVECHOOSEPEOPLEREQUESTCODE = 101;
    /**
     * Request code for TravelInfoSupplementActivity when travel information has to be completed
     * before approvers are chosen (any usetype other than "2").
     */
    public static int WRITETRAVELINFOCOMPLETE = 102;
    /**
     * Whether the urgent-approval checkbox in the approver dialog is ticked; it is read when
     * building the isjjsp field of the request, when picking the prompt text and when the adapter
     * is refreshed.
     */
    private static boolean booleanisjiaji = false;
    /**
     * Set when the approver response contained entries whose id is "." or "%"; it shows the
     * add-people row and hides the urgent row.
     */
    private static boolean booleanisjjjsplist = false;

    /**
     * 设置常用的的适配器
     *
     * @param spinnerItem
     * @return
     */
    public static ArrayAdapter<String> getCommonSpinnerAdatper(Activity activity, String[] spinnerItem) {
        // Uses the app's spinner_text layout for the closed spinner; the drop-down rows still come
        // from the platform layout that getSpinnerAdatper sets.
        return getSpinnerAdatper(activity, spinnerItem, R.layout.spinner_text);
    }

    /**
     * 默认样式只显示一行spinner
     *
     * @param spinnerItem
     * @return
     */
    public static ArrayAdapter<String> getSpinnerAdatper(Activity activity, String[] spinnerItem, int layout) {
        // Entries appear in array order; layout is only the view of the collapsed spinner.
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity, layout, spinnerItem);
        // Drop-down rows always use the platform simple_spinner_dropdown_item, whatever layout is
        // passed.
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return myAdapter;
    }

    /**
     * 获取当前城市
     */
    public static void getCurrentCity(final Activity activity, final LocationCityCallBack locationCallBack) {
        // A null or finishing activity gets no request at all, so locationCallBack is never called
        // in that case.
        if (activity != null && !activity.isFinishing()) {
            // Posts the XML of an empty LocationRequest to the locate-city service. A network
            // failure reaches the empty onFailure below, so locationCallBack isn't told about it.
            new ProgressDialog(activity, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLocateCity(new LocationRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                }

                @Override
                public String onSuccess(String json) {
                    LocateCityResponse response = PraseUtils.parseJson(json, LocateCityResponse.class);
                    // Both outcomes are passed to execut together with the parsed response, so the
                    // callback can read the server message when the flag is false.
                    if (response.isSuccess()) {
                        locationCallBack.execut(true, response);
                    } else {
                        locationCallBack.execut(false, response);
                        onFailure(null, "", null);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * 通过条件得到证件信息，并显示
     */
    public static void setIDviewShowone(TextView contact_cert_name, TextView contact_id, Contact contactMx, ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos) {
        // Nothing is written when either target view or the contact is missing; the views keep
        // their old text.
        if (contact_cert_name == null || contact_id == null) {
            return;
        }
        if (contactMx == null) {
            return;
        }
        ZJDX zjdx = null;
        // Without a list of usable certificate types, OrderLogic.getShowZjdx picks the certificate
        // to show; otherwise OrderLogic chooses one restricted to the allowed types.
        if (getUsefulCertificateInfos == null || getUsefulCertificateInfos.isEmpty()) {
            zjdx = OrderLogic.getShowZjdx(contactMx.getZjjh());
        } else {
            zjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(contactMx.getZjjh(), getUsefulCertificateInfos);
        }

        // If no certificate qualifies, both views are left untouched. The number goes through
        // formatIDjiamiShow, so a valid resident ID may be masked, and the label is the type name
        // followed by ":".
        if (zjdx != null) {
            SetViewUtils.setView(contact_id, formatIDjiamiShow(zjdx.getZjhm()));
            SetViewUtils.setView(contact_cert_name, OrderLogic.getCardNameByCode(zjdx.getZjlx()) + ":");
        }
    }

    /**
     * 通过条件得到证件信息，并显示
     */
    public static void setIDviewShow(TextView contact_cert_name, TextView contact_id, ClksjdxBen contactMx) {
        if (contact_cert_name == null || contact_id == null) {
            return;
        }
        // A contact without a certificate list returns early, before OrderLogic is consulted.
        if (contactMx == null || contactMx.getZjjh() == null) {
            return;
        }
        // Unlike setIDviewShowone there is no allowed-type filter here; OrderLogic.getShowZjdx
        // alone decides which certificate is shown.
        ZJDX zj = OrderLogic.getShowZjdx(contactMx.getZjjh());
        if (zj != null) {
            SetViewUtils.setView(contact_cert_name, OrderLogic.getCardNameByCode(zj.getZjlx()) + ":");
            SetViewUtils.setView(contact_id, formatIDjiamiShow(zj.getZjhm()));
        }
    }

    /**
     * 设置出行人群状态
     */
    public static void setPassengerType(ArrayList<ContactMx> cos) {
        // Overwrites every contact's passenger type: "3", "2" or "1" from its age, or "0" when no
        // valid birth date is found. A null list throws.
        for (int i = 0; i < cos.size(); i++) {
            ContactMx contactMx = cos.get(i);
            String idn = contactMx.getIdn();
            // For an ID accepted by InputCheck.checkSFZ the birth date is cut from characters 6 to
            // 13, e.g. "19900115" at those positions becomes "1990-01-15".
            boolean checksfz = InputCheck.checkSFZ(idn);
            if (checksfz) {
                String strYear = idn.substring(6, 10);// 年份
                String strMonth = idn.substring(10, 12);// 月份
                String strDay = idn.substring(12, 14);// 日
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(strYear + "-" + strMonth + "-" + strDay);
                checkBirthDay(stringBuffer.toString(), contactMx);
            } else {
                // Otherwise getLlx() is treated as the birth date string; if it isn't a valid date
                // the type becomes "0".
                checkBirthDay(contactMx.getLlx(), contactMx);
            }
        }
    }

    /**
     * Puts a ContactMx into an age band from the day count VeDate.getDays returns between today
     * and the birth date: under 730 gives "3", 730 to 4379 gives "2", 4380 or more gives "1";
     * getOneAdultandOneBabyList sorts these codes into its baby, child and adult lists. An invalid
     * date gives "0". This overload doesn't store the birthday, unlike the Contact overload
     * further down.
     */
    private static void checkBirthDay(String birthday, ContactMx contactMx) {
        if (InputCheck.isValidDate(birthday)) {
            String stringDateShort = VeDate.getStringDateShort();
            long days = VeDate.getDays(stringDateShort, birthday);
            // E.g. 1000 days is at least 730 and below 4380, so the type becomes "2".
            if (days < 730) {
                contactMx.setPassengertype("3");
            } else if (730 <= days && days < 4380) {
                contactMx.setPassengertype("2");
            } else if (days >= 4380) {
                contactMx.setPassengertype("1");
            }
        } else {
            contactMx.setPassengertype("0");
        }
    }

    /**
     * Returns null when booking may go on and a result object when a required travel field is
     * missing, showing a toast before each non-null return. Checks run only when searchType is 1
     * and the app travel type is "B2G". The order is approval number, cost centre per traveller,
     * project, travel items, then violation reason; the first failure ends the scan. A true
     * ismianshen skips every field check. model selects the product switches through
     * getComsetCplxByModel.
     */
    public static BookOrderTravelInfoIsCompleteResault booleanBookOrderIsComplete(int model, List<Contact> contactlist, int searchType, CommonTravelInfo commontravelinfo, Context context, boolean isweibei) {

        // 差旅信息是否完整
        boolean booleanEnterPriseExamineNumber = false;
        boolean booleanCostcenterNumber = false;
        boolean booleanProjectcenterNumber = false;
        boolean booleanTravelItems = false;
        boolean booleanWeiBeiReason = false;

        // Stays null through every passing check; only a failing check assigns it, so callers test
        // the result for null.
        BookOrderTravelInfoIsCompleteResault iscompleteresault = null;
        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if (searchType == 1) {
            // 只有B2G需要校验差旅信息
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // Computed once and reused by every check below; when true, the switch lookups
                // still run but no field is inspected.
                boolean ismianshen = ismianshen(contactlist);

                booleanEnterPriseExamineNumber = booleanEnterPriseExamineNumber(context, model);
                if (booleanEnterPriseExamineNumber) {
                    // Approval number: only presence of apn in commontravelinfo is checked here,
                    // not whether the server accepts it.
                    if (!ismianshen) {

                        if (commontravelinfo == null) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            // The returned object has no type, contact or index set, which tells
                            // it apart from the cost-centre failure.
                            ToastUtils.Toast_Long_default("请选择差旅信息");
                            return iscompleteresault;
                        }


                        String apn = commontravelinfo.getApn();

                        if (TextUtils.isEmpty(apn)) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请选择差旅信息");
                            return iscompleteresault;
                        }
                    }
                }
                // Cost centre is checked per traveller, not on commontravelinfo. The first contact
                // without cct is returned with type 1, the contact and its list index, e.g. index
                // 2 for the third traveller. A null or empty traveller list passes.
                booleanCostcenterNumber = booleanCostcenterNumber(context, model);
                if (booleanCostcenterNumber) {
                    if (!ismianshen && contactlist != null && !contactlist.isEmpty()) {
                        for (int i = 0; i < contactlist.size(); i++) {
                            Contact contact = contactlist.get(i);
                            String cct = contact.getCct();
                            if (TextUtils.isEmpty(cct)) {
                                iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                                iscompleteresault.setType(1);
                                iscompleteresault.setContact(contact);
                                iscompleteresault.setIndex(i);
                                ToastUtils.Toast_Long_default("请补充必要的成本中心信息后，再提交订单");
                                return iscompleteresault;
                            }
                        }

                    }
                }
                // Project: needs commontravelinfo with a non-empty pid.
                booleanProjectcenterNumber = booleanProjectcenterNumber(context, model);
                if (booleanProjectcenterNumber) {
                    if (!ismianshen) {
                        if (commontravelinfo == null) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                            return iscompleteresault;
                        }


                        String pid = commontravelinfo.getPid();
                        if (TextUtils.isEmpty(pid)) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                            return iscompleteresault;
                        }

                    }
                }
                // Travel items: needs a non-empty getTravelitems() value.
                booleanTravelItems = booleanTravelItems(context, model);
                if (booleanTravelItems) {
                    if (!ismianshen) {
                        if (commontravelinfo == null) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                            return iscompleteresault;
                        }


                        String travelitems = commontravelinfo.getTravelitems();
                        if (TextUtils.isEmpty(travelitems)) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                            return iscompleteresault;
                        }

                    }
                }
                // The violation reason is required only when the company switch is on and the
                // caller passes isweibei true; a null Reason fails.
                booleanWeiBeiReason = booleanWeiBeiReason(context, model);
                if (booleanWeiBeiReason && isweibei) {
                    if (!ismianshen) {
                        if (commontravelinfo == null) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                            return iscompleteresault;
                        }
                        Reason reason = commontravelinfo.getReason();
                        if (reason == null) {
                            iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                            ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                            return iscompleteresault;
                        }

                    }
                }

            }
        }
        // Also reached with null when searchType isn't 1 or the travel type isn't "B2G".
        return iscompleteresault;
    }

    /**
     * Entry point for sending orders to approval. Both static flags are reset, an empty order list
     * only shows a toast, and travel info is validated first when isneedvalidateTravel is set.
     * usetype "2" makes the host refresh through refreshViewRequest; any other value opens the
     * approver dialog. context must be an Activity because the incomplete-info path casts it, and
     * orderType must parse as an int.
     */
    public static void showApprovalViewShow(final Context context, final String orderType, final String usetype, boolean isneedvalidateTravel, final List<RelatedOrderInfo> orderinfolist, final TravelItemsInfo itemsinfo, final PayActivityIntentInfo payintentinfo,
                                            final OrderDetailInterface orderDetailInterface) {
        // The flags are static and read by the dialog and its adapter, so they are cleared before
        // this flow builds its own state.
        booleanisjiaji = false;
        booleanisjjjsplist = false;
        if (orderinfolist != null && orderinfolist.size() > 0) {


            if (isneedvalidateTravel) {
                // The answer may come after a network check, so all follow-up runs inside the
                // callback rather than after this call.
                booleanTravelInfoComplete(itemsinfo, context, orderType, new ResultImpl() {
                    @Override
                    public void onResult(boolean ok) {
                        if (ok) {
                            // Complete info with usetype "2" only refreshes the host; other use
                            // types go on to choose approvers.
                            if ("2".equals(usetype)) {
                                orderDetailInterface.refreshViewRequest();
                            } else {
                                doChooseApprovePeopleDialog(context, orderinfolist, orderDetailInterface);
                            }
                        } else {
                            // Incomplete info opens TravelInfoSupplementActivity; ISNEEDAPPROVE is
                            // false only for usetype "2".
                            Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
                            intent.putExtra("FLAG", 1);
                            if ("2".equals(usetype)) {
                                intent.putExtra("ISNEEDAPPROVE", false);
                            } else {
                                intent.putExtra("ISNEEDAPPROVE", true);
                            }

                            // The extras carry the pay info, the orders (cast to ArrayList), the
                            // model and the items, so the supplement screen gets everything this
                            // call received.
                            intent.putExtra("payintentinfo", payintentinfo);
                            intent.putExtra("orderinfolist", (ArrayList) orderinfolist);
                            // Integer.parseInt throws NumberFormatException for a non-numeric
                            // orderType.
                            intent.putExtra("MODEL", Integer.parseInt(orderType));
                            intent.putExtra("itemsinfo", itemsinfo);
                            // ISNEEDZHUAN is false on this path; the similar path in
                            // doSenApproveListRequest doesn't set it.
                            intent.putExtra("ISNEEDZHUAN", false);
                            // For usetype "2" the current screen finishes after the launch;
                            // otherwise the result returns with WRITETRAVELINFOCOMPLETE to the
                            // calling Activity's onActivityResult.
                            if ("2".equals(usetype)) {
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                ((Activity) context).startActivityForResult(intent, WRITETRAVELINFOCOMPLETE);
                            }

                        }
                    }
                });
            } else {
                // Without validation the same usetype split applies at once.
                if ("2".equals(usetype)) {
                    orderDetailInterface.refreshViewRequest();
                } else {
                    doChooseApprovePeopleDialog(context, orderinfolist, orderDetailInterface);
                }

            }
        } else {
            ToastUtils.Toast_default("该订单信息有误!");
        }
    }

    /**
     * 检查修改差旅信息是否完整
     */

    private static void doSenApproveListRequest(final Context context, final List<RelatedOrderInfo> orderinfolist, List<RelatedOrderInfo> hasChoosedOrderInfo, final TravelItemsInfo itemsinfo, final OrderDetailInterface orderDetailInterface, final CustomDialog customDialog, final String orderType, final String usertype, final
    PayActivityIntentInfo payintentinfo) {
        // Any already-chosen orders are appended to orderinfolist itself, so the caller's list
        // grows. Travel info is then validated; on success usertype "2" only refreshes, other
        // values post a send-approval request and close customDialog when the server accepts.
        // Incomplete info opens the supplement screen. An empty order list shows a toast and
        // dismisses customDialog.
        if (orderinfolist != null && orderinfolist.size() > 0) {

            if (hasChoosedOrderInfo != null && !hasChoosedOrderInfo.isEmpty()) {
                // addAll changes the list that was passed in; passing overlapping lists gives
                // duplicate orders.
                orderinfolist.addAll(hasChoosedOrderInfo);
            }

            booleanTravelInfoComplete(itemsinfo, context, orderType, new ResultImpl() {
                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        if ("2".equals(usertype)) {
                            orderDetailInterface.refreshViewRequest();
                        } else {
                            // Only the first order is read here; its type is turned into a letter
                            // code by getapprovelInfo, e.g. "2" becomes "HCP".
                            RelatedOrderInfo relatedOrderInfo = orderinfolist.get(0);
                            SendApproveRequest approverequest = new SendApproveRequest();
                            List<SendApproveRequestPeopleInfo> sprjh = new ArrayList<SendApproveRequestPeopleInfo>();
                            BaseOrderInfo orderInfo = new BaseOrderInfo();
                            orderInfo.setDdbh(relatedOrderInfo.getOno());
                            orderInfo.setDdlx(getapprovelInfo(relatedOrderInfo.getOtp()));
                            new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(approverequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                @Override
                                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                }

                                @Override
                                public String onSuccess(String json) {
                                    SenApproveListResponse parseJson2 = PraseUtils.parseJson(json, SenApproveListResponse.class);
                                    // On success the host refreshes and the dialog closes; on
                                    // rejection the server's rtp text, or "" when it is null, is
                                    // returned from onSuccess.
                                    if (parseJson2.isSuccess()) {
                                        orderDetailInterface.refreshViewRequest();
                                        if (customDialog != null && customDialog.isShowing()) {
                                            customDialog.dismiss();
                                        }
                                    } else {
                                        return parseJson2.getRtp() == null ? "" : parseJson2.getRtp();
                                    }
                                    return null;
                                }
                            });

                        }
                    } else {
                        // Unlike showApprovalViewShow this path always uses startActivity,
                        // finishing the activity only for usertype "2", and closes the dialog
                        // first.
                        Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
                        intent.putExtra("FLAG", 1);
                        if ("2".equals(usertype)) {
                            intent.putExtra("ISNEEDAPPROVE", false);
                        } else {

                            intent.putExtra("ISNEEDAPPROVE", true);
                        }
                        intent.putExtra("payintentinfo", payintentinfo);
                        intent.putExtra("orderinfolist", (ArrayList) orderinfolist);
                        intent.putExtra("MODEL", Integer.parseInt(orderType));
                        intent.putExtra("itemsinfo", itemsinfo);
                        context.startActivity(intent);
                        if (customDialog != null && customDialog.isShowing()) {
                            customDialog.dismiss();
                        }
                        if ("2".equals(usertype)) {
                            ((Activity) context).finish();
                        }
                    }
                }
            });

        } else {
            ToastUtils.Toast_default(context.getResources().getString(R.string.relatedorderinfonoticechoose));
            customDialog.dismiss();
        }

    }


    /**
     * Fetches approvers for all given orders and builds the approver dialog. Only the first entry
     * of the response's order list supplies approvers. Entries with id "." or "%" switch the
     * dialog into add-people mode and are removed before grouping. The listeners below share
     * getapproveGroupInfoData, groupAdapter and the static flags. The dialog appears only when the
     * query succeeds; otherwise its rtp text is shown as a toast.
     */
    private static void doChooseApprovePeopleDialog(final Context context, final List<RelatedOrderInfo> orderinfolist, final OrderDetailInterface orderDetailInterface) {
        final ApproverPeopleRequest peoplerequest = new ApproverPeopleRequest();
        List<ApproverPeopleOrderInfo> ddxxjh = new ArrayList<ApproverPeopleOrderInfo>();
        // Each order contributes its number and raw type code; the same request object is reused
        // later for the urgent re-query.
        for (int i = 0; i < orderinfolist.size(); i++) {
            RelatedOrderInfo relatedOrderInfo = orderinfolist.get(i);
            ApproverPeopleOrderInfo orderinfo = new ApproverPeopleOrderInfo();
            orderinfo.setDdbh(relatedOrderInfo.getOno());
            orderinfo.setDdlx(relatedOrderInfo.getOtp());
            ddxxjh.add(orderinfo);
        }
        peoplerequest.setDdxxjh(ddxxjh);
        // The reply is handled in onSuccess below; the empty onFailure means a network error shows
        // no dialog.
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String json) {
                ApproverPeopleResponse approverPeopleResponse = PraseUtils.parseJson(json, ApproverPeopleResponse.class);
                if (approverPeopleResponse.isSuccess()) {
                    // get(0) needs the response to hold at least one order entry; that entry's
                    // approvers stand for all orders.
                    List<ApproverPeopleInfo> sprj = approverPeopleResponse.getDddxjh().get(0).getSprjh();
                    List<ApproverPeopleInfo> noEmpityInfoList = getNoEmpityInfoList(sprj);

                    if (noEmpityInfoList != null) {
                        if (noEmpityInfoList.isEmpty()) {
                        }
                    }

                    // Company-wide urgent-approval switch, read from cached settings rather than
                    // from this response.
                    String jjjp = CacheB2GData.getSetresponse().getIsjjsp();
                    // Must run before deleteisjjjsplist, which removes the very entries this test
                    // looks for.
                    booleanisjjjsplist = booleanisjjjsplist(approverPeopleResponse);
                    if (booleanisjjjsplist) {
                        deleteisjjjsplist(approverPeopleResponse);
                    }

                    // Groups are built after the removal, so no group holds a "." or "%" entry.
                    final List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData = getapproveGroupInfoData(approverPeopleResponse);


                    final CustomDialog customDialog = new CustomDialog(context);
                    // A fresh view is inflated for each query; every widget below is looked up on
                    // it.
                    final View dialogview = LayoutInflater.from(context).inflate(R.layout.senapprovechoosepeopledialog_layout, null);
                    ImageView dialog_dissmiss_img = (ImageView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_dissmiss_img);
                    ListView dialog_lv = (ListView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_lv);
                    final CheckBox xingcheng_checkbox = (CheckBox) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_checkbox);

                    final TextView promoto_msg = (TextView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_promoto_msg);

                    LinearLayout addsendpeople_lineral = (LinearLayout) dialogview.findViewById(R.id.addsendpeople_lineral);
                    LinearLayout submitsendpeople_lineral = (LinearLayout) dialogview.findViewById(R.id.submitsendpeople_lineral);
                    LinearLayout xingcheng_lineral = (LinearLayout) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_lineral);

                    // The urgent row appears only when the company switch is "1" and the response
                    // had no "." or "%" entries.
                    if ("1".equals(jjjp) && !booleanisjjjsplist) {
                        xingcheng_lineral.setVisibility(View.VISIBLE);
                    } else {
                        xingcheng_lineral.setVisibility(View.GONE);
                    }

                    dialog_dissmiss_img.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            customDialog.dismiss();
                        }
                    });


                    // With those entries present the user has to pick approvers, so the add-people
                    // row is shown.
                    if (booleanisjjjsplist) {
                        addsendpeople_lineral.setVisibility(View.VISIBLE);
                    } else {
                        addsendpeople_lineral.setVisibility(View.GONE);
                    }
                    // The adapter starts empty; data is pushed with updateData once both callbacks
                    // exist.
                    final SendApproveChoosePeopleGroupAdapter groupAdapter = new SendApproveChoosePeopleGroupAdapter(context);
                    dialog_lv.setAdapter(groupAdapter);
                    // refreshGroupAdapter drops groups that have become empty and redraws; walking
                    // from the end keeps indexes valid while removing. refreshChildAdapter does
                    // nothing in this implementation.
                    final RefreshadapterInterface adapterinterface = new RefreshadapterInterface() {

                        @Override
                        public void refreshGroupAdapter() {

                            for (int i = getapproveGroupInfoData.size() - 1; i >= 0; i--) {
                                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                if (infolist == null || infolist.isEmpty()) {
                                    getapproveGroupInfoData.remove(sendApproveChoosePeopleGroupInfo);
                                }
                            }

                            // Passes itself as the refresh callback together with the current
                            // static flags.
                            groupAdapter.updateData(getapproveGroupInfoData, this, booleanisjiaji, booleanisjjjsplist);
                        }

                        @Override
                        public void refreshChildAdapter() {
                        }
                    };
                    // Receives people picked in ColleagueApproveListActivity through the host.
                    // People added earlier (isaddinfo) are removed first, so each new pick
                    // replaces the previous one instead of adding to it.
                    CommonSendApproveInterface sendapproveinterface = new CommonSendApproveInterface() {

                        @Override
                        public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
                            boolean ishadandadd = false;
                            //先删除之前加进去的人员，
                            for (int i = getapproveGroupInfoData.size() - 1; i >= 0; i--) {
                                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                if (infolist != null && !infolist.isEmpty()) {
                                    for (int j = infolist.size() - 1; j >= 0; j--) {
                                        ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                        boolean isaddinfo = approverPeopleInfo.isIsaddinfo();
                                        if (isaddinfo) {
                                            infolist.remove(approverPeopleInfo);
                                        }
                                    }

                                }
                            }

                            // Picked people join the group whose showlocation is "1";
                            // changeClkMXToApproverPeople gives them level "1", which matches.
                            for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                String showlocation = sendApproveChoosePeopleGroupInfo.getShowlocation();
                                if ("1".equals(showlocation)) {
                                    List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                    if (infolist != null) {
                                        infolist.addAll(changeClkMXToApproverPeople);
                                        ishadandadd = true;
                                    }
                                }
                            }
                            //如果没有这层级的数据，那么就加进去
                            if (!ishadandadd) {
                                SendApproveChoosePeopleGroupInfo groupinfo = new SendApproveChoosePeopleGroupInfo();
                                groupinfo.setShowlocation("1");
                                groupinfo.setInfolist(changeClkMXToApproverPeople);
                                getapproveGroupInfoData.add(0, groupinfo);
                                //按照审批层级排序
                                SortUtils.sorSpzjPeopleBySpzj(getapproveGroupInfoData, 1);
                            }
                            groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                        }
                    };
                    // Hands the callback to the host, which calls it with the people picked in the
                    // colleague screen.
                    orderDetailInterface.refreshCommonSendApproveInterface(sendapproveinterface);
                    // First fill of the adapter with the normal approvers.
                    groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                    // Toggling urgent approval. Checked: every order in peoplerequest is marked
                    // isjjsp "1" and approvers are fetched again; the result replaces what the
                    // adapter shows, while getapproveGroupInfoData keeps the normal approvers.
                    // Unchecked: the normal groups are shown again with SMS and e-mail ticked for
                    // everyone.
                    xingcheng_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                            // The state is stored in the static flag before either branch runs, so
                            // setPromoto_msg and the adapter see the new value.
                            boolean checked = arg0.isChecked();
                            booleanisjiaji = checked;
                            if (booleanisjiaji) {
                                // The first query's request object is marked in place rather than
                                // rebuilt.
                                List<ApproverPeopleOrderInfo> ddxxjh = peoplerequest.getDdxxjh();
                                for (int i = 0; i < ddxxjh.size(); i++) {
                                    ApproverPeopleOrderInfo approverPeopleOrderInfo = ddxxjh.get(i);
                                    approverPeopleOrderInfo.setIsjjsp("1");
                                }


                                new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                    }

                                    @Override
                                    public String onSuccess(String json) {
                                        ApproverPeopleResponse urgentApproverResponse = PraseUtils.parseJson(json, ApproverPeopleResponse.class);
                                        // Every urgent approver's jjjb is set to "0" before
                                        // grouping; submit later sends it as jjspjb.
                                        List<ApproverPeopleInfo> sprjh = urgentApproverResponse.getDddxjh().get(0).getSprjh();

                                        if (sprjh != null && !sprjh.isEmpty()) {
                                            for (int i = 0; i < sprjh.size(); i++) {
                                                ApproverPeopleInfo approverPeopleInfo = sprjh.get(i);
                                                approverPeopleInfo.setJjjb("0");
                                            }
                                        }
                                        // This group list lives only in the adapter; submit takes
                                        // its groups from
                                        // groupAdapter.getGetsendapprovegroupdata(), not from
                                        // getapproveGroupInfoData.
                                        List<SendApproveChoosePeopleGroupInfo> sendApproveChoosePeopleGroupInfos = getapproveGroupInfoData(urgentApproverResponse);
                                        // The prompt text follows the new urgent state.
                                        setPromoto_msg(promoto_msg);
                                        groupAdapter.updateData(sendApproveChoosePeopleGroupInfos, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                                        return null;
                                    }
                                });


                            } else {
                                // Restores notification defaults: each approver gets SMS and
                                // e-mail ticked, which submit turns into "2".
                                if (getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
                                    for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                        List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                        if (infolist != null && !infolist.isEmpty()) {
                                            for (int j = 0; j < infolist.size(); j++) {
                                                ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                                approverPeopleInfo.setIscheckemail(true);
                                                approverPeopleInfo.setIscheckmessage(true);
                                            }
                                        }

                                    }
                                }

                                setPromoto_msg(promoto_msg);
                                // checked is false here, the same value just stored in
                                // booleanisjiaji.
                                groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, checked, booleanisjjjsplist);
                            }
                        }
                    });

                    // Opens the colleague picker preloaded under CHOOSES with the people added
                    // earlier (isaddinfo); the result returns to the Activity passed as context.
                    addsendpeople_lineral.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(context, ColleagueApproveListActivity.class);
                            ArrayList<Contact> peoplelist = new ArrayList<Contact>();
                            if (getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
                                for (int i = 0; i < getapproveGroupInfoData.size(); i++) {

                                    List<ApproverPeopleInfo> infolist = getapproveGroupInfoData.get(i).getInfolist();
                                    if (infolist != null && !infolist.isEmpty()) {
                                        for (int j = 0; j < infolist.size(); j++) {
                                            ApproverPeopleInfo approverPeopleInfo = infolist.get(j);

                                            boolean isaddinfo = approverPeopleInfo.isIsaddinfo();
                                            if (isaddinfo) {
                                                peoplelist.add(approverPeopleInfo.changeToContact());
                                            }
                                        }
                                    }
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("CHOOSES", peoplelist);
                                intent.putExtras(bundle);
                            }
                            ((Activity) context).startActivityForResult(intent, SENDAPPROVECHOOSEPEOPLEREQUESTCODE);
                        }
                    });


                    submitsendpeople_lineral.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Submit first needs at least one non-empty group in the adapter's
                            // current data, which may be the urgent set.
                            boolean checkgroupdatalist = checkgroupdatalist(groupAdapter.getGetsendapprovegroupdata(), context);
                            if (checkgroupdatalist) {
                                doNewSenApproveRequest(context, orderinfolist, orderDetailInterface, groupAdapter.getGetsendapprovegroupdata(), customDialog);
                            }

                        }


                        // Builds one flat approver list from all groups and one SendApproveInfo
                        // per order. Null approver entries are skipped. isjjsp follows the static
                        // urgent flag. Nothing is sent when no approver remains, and the toast
                        // wording then depends on urgent mode.
                        private void doNewSenApproveRequest(final Context context, final List<RelatedOrderInfo> orderinfolist, final OrderDetailInterface orderDetailInterface, List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData, final CustomDialog customDialog) {
                            //提交审批重新组装
                            SendApproveRequest approverequest = new SendApproveRequest();
                            List<SendApproveRequestPeopleInfo> sprjh = new ArrayList<SendApproveRequestPeopleInfo>();
                            for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                if (infolist != null && !infolist.isEmpty()) {
                                    for (int j = 0; j < infolist.size(); j++) {
                                        ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                        if (approverPeopleInfo != null) {
                                            boolean isjiajishenpicannot = approverPeopleInfo.isIsjiajishenpicannot();
                                            SendApproveRequestPeopleInfo requestpeople = new SendApproveRequestPeopleInfo();
                                            requestpeople.setSprid(approverPeopleInfo.getSprid());
                                            requestpeople.setSprxm(approverPeopleInfo.getXm());
                                            requestpeople.setSpjb(approverPeopleInfo.getSpjb());
                                            requestpeople.setJjspjb(approverPeopleInfo.getJjjb());
                                            requestpeople.setBpmid(approverPeopleInfo.getBmpid());
                                            // A ticked checkbox becomes "2" and an unticked one
                                            // "0"; WeChat notice is always "0".
                                            requestpeople.setIfsms(approverPeopleInfo.isIscheckmessage() ? "2" : "0");
                                            requestpeople.setIfemail(approverPeopleInfo.isIscheckemail() ? "2" : "0");
                                            requestpeople.setIfweixin("0");
                                            sprjh.add(requestpeople);
                                        }
                                    }

                                }
                            }
                            List<SendApproveInfo> ssxxjh = new ArrayList<SendApproveInfo>();
                            if (orderinfolist != null && !orderinfolist.isEmpty()) {
                                for (int i = 0; i < orderinfolist.size(); i++) {
                                    SendApproveInfo innfo = new SendApproveInfo();
                                    RelatedOrderInfo relatedOrderInfo = orderinfolist.get(i);
                                    BaseOrderInfo orderInfo = new BaseOrderInfo();
                                    orderInfo.setDdbh(relatedOrderInfo.getOno());
                                    orderInfo.setDdlx(relatedOrderInfo.getOtp());
                                    innfo.setDddx(orderInfo);
                                    // Every order gets the same approver list object.
                                    innfo.setSprjh(sprjh);
                                    innfo.setIsjjsp(booleanisjiaji ? "1" : "0");
                                    ssxxjh.add(innfo);
                                }
                            }
                            // Approvers are required; an empty order list still sends a request
                            // with no entries.
                            if (sprjh != null && !sprjh.isEmpty()) {

                                approverequest.setSsxxjh(ssxxjh);
                                new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(approverequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                    }

                                    @Override
                                    public String onSuccess(String json) {
                                        SenApproveListResponse parseJson2 = PraseUtils.parseJson(json, SenApproveListResponse.class);
                                        // On success the host refreshes, a confirmation toast
                                        // shows and the dialog closes; on rejection rtp, or "", is
                                        // returned.
                                        if (parseJson2.isSuccess()) {
                                            orderDetailInterface.refreshViewRequest();
                                            ToastUtils.Toast_default("订单送审成功!");
                                            if (customDialog != null && customDialog.isShowing()) {
                                                customDialog.dismiss();
                                            }
                                        } else {
                                            return parseJson2.getRtp() == null ? "" : parseJson2.getRtp();
                                        }
                                        return null;
                                    }
                                });
                            } else {
                                if (booleanisjiaji) {
                                    ToastUtils.Toast_default("请至少选择一个加急审批人!");
                                } else {
                                    ToastUtils.Toast_default("请至少选择一个审批人!");
                                }
                            }
                        }
                    });
                    // Touching outside dismisses the dialog, and nothing is sent in that case.
                    customDialog.setContentView(dialogview);
                    customDialog.setCanceledOnTouchOutside(true);
                    customDialog.show();

                } else {
                    // A rejected approver query only shows the server message.
                    ToastUtils.Toast_default(approverPeopleResponse.getRtp());
                }
                return null;
            }
        });
    }


    /**
     * Shows the hint only in urgent mode. The cached isjjjs setting picks the text: "1" says the
     * normal flow keeps running after urgent approval, any other value says it ends; an empty
     * setting leaves the view's previous text.
     */
    static void setPromoto_msg(TextView promoto_msg) {
        SetViewUtils.setVisible(promoto_msg, booleanisjiaji);
        if (booleanisjiaji) {
            // Read from cached company settings, so it needs CacheB2GData.getSetresponse() to be
            // loaded.
            String isjis = CacheB2GData.getSetresponse().getIsjjjs();
            if (!TextUtils.isEmpty(isjis)) {
                if ("1".equals(isjis)) {
                    SetViewUtils.setView(promoto_msg, "加急审批后，原流程需要继续执行审批");
                } else {
                    SetViewUtils.setView(promoto_msg, "加急审批后，本单审批流程会自动结束");
                }
            }
        }
    }

    /**
     * 标识为1且关联值为空时返回true
     *
     * @param gngjzw
     * @param gngj1
     * @return
     */
    public static boolean booleangngjIsEmpty(String gngjzw, String gngj1) {
        // E.g. ("1", "") gives true, while ("1", "x") and ("0", "") give false.
        if ("1".equals(gngjzw) && TextUtils.isEmpty(gngj1)) {
            return true;
        }
        return false;
    }

    /**
     * 获取网络失败，或者异常时返回保险的数据
     *
     * @return
     */
    public static List<CommonInsuranceProductInfo> getFailData() {
        // A new empty list on each call, so callers may add to it.
        return new ArrayList<CommonInsuranceProductInfo>();
    }

    private static void getTypeinfosData(String productname, List<CommonInsuranceTypeInfo> typeinfos, int i) {


    }

    /**
     * Maps an index 0 to 9 to a product code; 6, 7 and 8 all give "1000", e.g. 9 gives "0200", and
     * any other value gives "".
     */
    public static String getBxlx(int type) {
        return type == 0 ? "0100" : 1 == type ? "0600" : 2 == type ? "0300" : 3 == type ? "0700" : 4 == type ? "0800" : 5 == type ? "0900" : 6 == type ? "1000" : 7 == type ? "1000" : 8 == type ? "1000" : 9 == type ? "0200" : "";
    }

    /**
     * Gives the same result as getBxlx for every input.
     */
    public static String getDeliverTypeCplx(int type) {
        return type == 0 ? "0100" : type == 1 ? "0600" : type == 2 ? "0300" : type == 3 ? "0700" : type == 4 ? "0800" : type == 5 ? "0900" : type == 6 ? "1000" : type == 7 ? "1000" : type == 8 ? "1000" : type == 9 ? "0200" : "";
    }

    /**
     * Turns a model number into the product code under which per-product switches are kept in
     * CacheB2GData; the seven switch checks in this class all go through it. Models 12, 23 and 24
     * share "1000", and unknown models such as 4 give "", so their lookup uses an empty key.
     */
    public static String getComsetCplxByModel(int model) {
        return model == 1 ? "0100" : model == 31 ? "0200" : model == 3 ? "0600" : model == 2 ? "0300" : model == 9 ? "0700" : model == 10 ? "0800" : model == 11 ? "0900" : model == 12 || model == 23 || model == 24 ? "1000" : model == 27 ? "0500" : "";
    }

    /**
     * Uses the same model keys as getComsetCplxByModel, and each result is that product code with
     * "1" appended, e.g. model 3 gives "0600" there and "06001" here; jumpTo routes on codes of
     * this form.
     */
    public static String getComsetDdlxByModel(int model) {
        return model == 1 ? "01001" : model == 31 ? "02001" : model == 3 ? "06001" : model == 2 ? "03001" : model == 9 ? "07001" : model == 10 ? "08001" : model == 11 ? "09001" : model == 12 || model == 23 || model == 24 ? "10001" : model == 27 ? "05001" : "";
    }

    /**
     * 删除已预订的不完整判断多余的常联系人联系人信息
     *
     * @param contactlist
     */
    public static void deleteNotCompleteContactInfoPeople(ArrayList<Contact> contactlist) {
    }

    /**
     * 判断国际出行人信息是否完整
     *
     * @param contactinfo
     * @return
     */
    public static boolean booleanInternationalContactInfoiscomplete(Contact contactinfo) {
        // Completeness for an international traveller needs the English name, a phone and a usable
        // certificate with a number. The allowed-type list built below always holds one entry, so
        // the else branch always runs and OrderLogic picks the certificate within that type.
        String name = contactinfo.geteName();
        String cs = contactinfo.getBirthday();
        String cg = contactinfo.getNat();
        String lxdh = contactinfo.getPhone();
        ArrayList<GetUsefulCertificateInfo> zjjh = new ArrayList<GetUsefulCertificateInfo>();
        GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
        // Index 1 of OrderLogic.cardCode and cardName gives the only accepted type.
        info.setZjlx(OrderLogic.cardCode[1]);
        info.setZjmc(OrderLogic.cardName[1]);
        zjjh.add(info);


        ZJDX getcurrentCertNumberInfo = null;
        if (zjjh == null || zjjh.isEmpty()) {
            getcurrentCertNumberInfo = OrderLogic.getShowZjdx(contactinfo.getZjjh());
        } else {
            getcurrentCertNumberInfo = OrderLogic.getShowZjdxByUsefulCertificateInfos(contactinfo.getZjjh(), zjjh);
        }
        // A missing certificate fails just like a missing name or phone.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(lxdh) || getcurrentCertNumberInfo == null) {
            return false;
        }
        String certType = getcurrentCertNumberInfo.getZjlx();
        String cardCodeByName = OrderLogic.getCardCodeByName(certType);
        String certNumber = getcurrentCertNumberInfo.getZjhm();

        if (TextUtils.isEmpty(certNumber)) {
            return false;
        } else {


            // When the type equals CacheData.zjcode[0] the number must pass CheckColumn.checkSFZ,
            // which returns non-empty text for an invalid number; other types only reject "." as
            // the number.
            if (CacheData.zjcode[0].equals(certType)) {
                if (TextUtils.isEmpty(certNumber)) {
                    return false;
                }
                //校验是否是身份证如果是要判断身份证是否校验通过
                String sfzError = CheckColumn.checkSFZ(certNumber);
                if (StringUtils.isNotBlank(sfzError)) {
                    return false;
                }

            } else if (CacheData.zjcode[1].equals(certType)) {
                if (TextUtils.isEmpty(certNumber) || ".".equals(certNumber)) {
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(certNumber) || ".".equals(certNumber)) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Copies approvers with a non-empty sprid into a new list; null or empty input gives an empty
     * list, never null.
     */
    protected static List<ApproverPeopleInfo> getNoEmpityInfoList(List<ApproverPeopleInfo> sprj) {
        List<ApproverPeopleInfo> newsprj = new ArrayList<ApproverPeopleInfo>();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String sprid = approverPeopleInfo.getSprid();
                if (!TextUtils.isEmpty(sprid)) {
                    newsprj.add(approverPeopleInfo);
                }
            }

        }
        return newsprj;
    }

    /**
     * True when any approver of the first order entry has id "." or "%"; get(0) needs at least one
     * order entry.
     */
    protected static boolean booleanisjjjsplist(ApproverPeopleResponse response) {

        List<ApproverPeopleInfo> sprj = response.getDddxjh().get(0).getSprjh();
        if (sprj != null && !sprj.isEmpty()) {

            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String sid = approverPeopleInfo.getSprid();
                if (".".equals(sid) || "%".equals(sid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Two passes over the first order's approvers. The first creates one group per distinct
     * non-empty spjb in first-seen order, using checkSpjbForParent to avoid duplicates. The second
     * appends each approver with a non-empty sprid to the group of matching level. E.g. levels
     * "2", "1", "2" give groups "2" and "1", which SortUtils then reorders. An approver with a
     * blank level gets no group. A new group must already return a non-null info list.
     */
    protected static List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData(ApproverPeopleResponse approverPeopleResponse) {
        // 先按审批级别分组，再组装组内数据
        List<SendApproveChoosePeopleGroupInfo> groupinfolist = new ArrayList<SendApproveChoosePeopleGroupInfo>();
        List<ApproverPeopleInfo> sprj = approverPeopleResponse.getDddxjh().get(0).getSprjh();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                // A null level counts as "", which the emptiness test then skips.
                String spjb = approverPeopleInfo.getSpjb() == null ? "" : approverPeopleInfo.getSpjb();
                if (!TextUtils.isEmpty(spjb)) {
                    if (groupinfolist.size() == 0) {
                        SendApproveChoosePeopleGroupInfo choosePeopleGroupInfo = new SendApproveChoosePeopleGroupInfo();
                        choosePeopleGroupInfo.setShowlocation(spjb);
                        groupinfolist.add(choosePeopleGroupInfo);
                    } else {
                        boolean checkSpjbForParent = checkSpjbForParent(groupinfolist, spjb);
                        if (checkSpjbForParent) {
                            SendApproveChoosePeopleGroupInfo choosePeopleGroupInfo = new SendApproveChoosePeopleGroupInfo();
                            choosePeopleGroupInfo.setShowlocation(spjb);
                            groupinfolist.add(choosePeopleGroupInfo);
                        }
                    }
                }
            }
            //上面的添加父级，当前的添加子级孩子
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String spjb = approverPeopleInfo.getSpjb() == null ? "" : approverPeopleInfo.getSpjb();
                String sid = approverPeopleInfo.getSprid();
                // Approvers without an id are left out, so only entries with an id fill the
                // groups.
                if (!TextUtils.isEmpty(sid)) {
                    for (int j = 0; j < groupinfolist.size(); j++) {
                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = groupinfolist.get(j);
                        String showlocation = sendApproveChoosePeopleGroupInfo.getShowlocation();
                        // Groups are matched by exact level text; every level seen in the first
                        // pass has exactly one group.
                        if (spjb.equals(showlocation)) {
                            sendApproveChoosePeopleGroupInfo.getInfolist().add(approverPeopleInfo);
                        }
                    }
                }
            }
        }
        if (!groupinfolist.isEmpty())
            //按照审批层级排序
            SortUtils.sorSpzjPeopleBySpzj(groupinfolist, 1);

        return groupinfolist;
    }

    /**
     * Accepts when at least one group has a non-empty list; a null or empty group list, or only
     * empty groups, shows a toast and returns false.
     */
    private static boolean checkgroupdatalist(List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData, Context context) {
        if (getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
            for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                if (infolist != null && !infolist.isEmpty()) {
                    return true;
                }
            }
        }
        ToastUtils.Toast_default("请至少选择一个送审人!");
        return false;
    }

    /**
     * 检测当前父级是否包含参数spjb对应的spjb
     *
     * @param groupinfolist
     * @param spjb
     * @return 不包含时返回true
     */
    private static boolean checkSpjbForParent(List<SendApproveChoosePeopleGroupInfo> groupinfolist, String spjb) {
        // A null showlocation compares as "", so it never matches the non-empty levels passed in.
        for (int i = 0; i < groupinfolist.size(); i++) {
            SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = groupinfolist.get(i);
            String pspjb = sendApproveChoosePeopleGroupInfo.getShowlocation() == null ? "" : sendApproveChoosePeopleGroupInfo.getShowlocation();
            if (pspjb.equals(spjb)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除审批人编号为"."或"%"的加急审批人
     *
     * @param approverPeopleResponse
     */
    protected static void deleteisjjjsplist(ApproverPeopleResponse approverPeopleResponse) {

        // Removes the "." and "%" entries in place from the response's first order entry, walking
        // backward so removals skip nothing; anything else holding that list sees the change.
        List<ApproverPeopleInfo> infos = new ArrayList<ApproverPeopleInfo>();
        List<ApproverPeopleInfo> sprj = approverPeopleResponse.getDddxjh().get(0).getSprjh();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = sprj.size() - 1; i >= 0; i--) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String sid = approverPeopleInfo.getSprid();
                if (".".equals(sid) || "%".equals(sid)) {
                    sprj.remove(approverPeopleInfo);
                }
            }
        }
    }

    /**
     * Always returns true; the real answer goes to resultImpl, sometimes only after a network
     * reply. Only the stored company id "BJYLWY" gets checks; every other company gets true
     * synchronously. For that company, when an approval number is required and itemsinfo.getBmn()
     * is empty the answer is false at once. booleanEnterPriseExamineNumberEfficacy returns false,
     * so the disabled branches run and booleanOtherTravelInfoComplete decides. orderType must
     * parse as an int.
     */
    public static boolean booleanTravelInfoComplete(final TravelItemsInfo itemsinfo, final Context context, final String orderType, final ResultImpl resultImpl) {
        String cmpid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if ("BJYLWY".equals(cmpid)) {
            //判断是否需要审批单号
            boolean booleanEnterPriseExamineNumber = booleanEnterPriseExamineNumber(context, Integer.parseInt(orderType));
            if (booleanEnterPriseExamineNumber) {
                //如果不填写 就不接口验证了
                if (TextUtils.isEmpty(itemsinfo.getBmn())) {
                    resultImpl.onResult(false);
                } else {
                    //是否需要启用还是停用审批单号
                    boolean booleanEnterPriseExamineNumberEfficacy = booleanEnterPriseExamineNumberEfficacy(context);
                    if (booleanEnterPriseExamineNumberEfficacy) {//启用
                        //启用成功后还需要是否各项差旅信息完整
                        checkTravelOrderNo(itemsinfo.getBmn(), context, new ResultImpl() {
                            @Override
                            public void onResult(boolean ok) {
                                if (ok) {
                                    boolean booleanOtherTravelInfoComplete = booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType));
                                    if (booleanOtherTravelInfoComplete) {
                                        resultImpl.onResult(true);
                                    } else {
                                        resultImpl.onResult(false);
                                    }
                                } else {
                                    resultImpl.onResult(false);
                                }
                            }
                        });
                    } else {//停用
                        boolean booleanOtherTravelInfoComplete = booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType));
                        if (booleanOtherTravelInfoComplete) {
                            resultImpl.onResult(true);
                        } else {
                            resultImpl.onResult(false);
                        }
                    }
                }
                //不需要审批单号
            } else {
                // Same enabled/disabled split for models that don't require an approval number.
                boolean booleanEnterPriseExamineNumberEfficacy = booleanEnterPriseExamineNumberEfficacy(context);
                if (booleanEnterPriseExamineNumberEfficacy) {//启用
                    //启用成功后还需要是否各项差旅信息完整
                    checkTravelOrderNo(itemsinfo.getBmn(), context, new ResultImpl() {
                        @Override
                        public void onResult(boolean ok) {
                            if (ok) {
                                boolean booleanOtherTravelInfoComplete = booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType));
                                if (booleanOtherTravelInfoComplete) {
                                    resultImpl.onResult(true);
                                } else {
                                    resultImpl.onResult(false);
                                }
                            } else {
                                resultImpl.onResult(false);
                            }
                        }
                    });
                } else {//停用
                    boolean booleanOtherTravelInfoComplete = booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(orderType));
                    if (booleanOtherTravelInfoComplete) {
                        resultImpl.onResult(true);
                    } else {
                        resultImpl.onResult(false);
                    }
                }
            }
        } else {
            // Other companies pass every check before this method returns.
            resultImpl.onResult(true);
        }
        return true;
    }

    /**
     * 是否启用企业审批单号
     *
     * @param context
     */
    public static boolean booleanEnterPriseExamineNumber(Context context, int model) {
        // Reads the isspdh switch for the model's product code; only the exact string "1" counts
        // as on, so null or other values mean off.
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getIsspdh(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * 审批单号是否生效
     *
     * @param context
     * @return
     */
    public static boolean booleanEnterPriseExamineNumberEfficacy(Context context) {
        // Always reports the approval number as not in effect.
        return false;
    }

    /**
     * Maps order types "1" to "5" to letter codes, e.g. "4" gives "JPTP"; any other value, null
     * included, comes back unchanged.
     */
    public static String getapprovelInfo(String ordertype) {
        if ("1".equals(ordertype)) {
            ordertype = "JP";
        } else if ("2".equals(ordertype)) {
            ordertype = "HCP";
        } else if ("3".equals(ordertype)) {
            ordertype = "JD";
        } else if ("4".equals(ordertype)) {
            ordertype = "JPTP";
        } else if ("5".equals(ordertype)) {
            ordertype = "JPGQ";
        }
        return ordertype;
    }

    /**
     * Asks the server to validate an approval number. resultImpl hears true on acceptance and
     * false, with a toast, on rejection. A blank body, a null parse result or a network failure
     * (onFailure is empty) leaves it uncalled.
     */
    public static void checkTravelOrderNo(String travelOrderNo, final Context context, final ResultImpl resultImpl) {
        final CheckTravelOrderNoRequest request = new CheckTravelOrderNoRequest();
        request.setSqdh(travelOrderNo);
        new ProgressDialog(context).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkTravelOrderNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String json) {
                if (StringUtils.isNotBlank(json)) {
                    CheckTravelOrderNoResponse response = PraseUtils.parseJson(json, CheckTravelOrderNoResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            resultImpl.onResult(true);
                        } else {
                            resultImpl.onResult(false);
                            ToastUtils.Toast_default(context.getResources().getString(R.string.flight_checkchecktravelorderno));
                        }
                    }
                }
                return null;
            }
        });

    }

    /**
     * Checks cost centre (ccn), project (pjn) and travel items against their switches, then the
     * violation number (trrnumber), needed only when its switch is on and itemsinfo is marked
     * isweibei. Returns false on the first missing field.
     */
    private static boolean booleanOtherTravelInfoComplete(TravelItemsInfo itemsinfo, Context context, int model) {
        //判断其他差旅信息是否完全
        boolean booleanCostcenterNumber = booleanCostcenterNumber(context, model);
        if (booleanCostcenterNumber && TextUtils.isEmpty(itemsinfo.getCcn())) {
            return false;
        }
        boolean booleanProjectcenterNumber = booleanProjectcenterNumber(context, model);
        if (booleanProjectcenterNumber && TextUtils.isEmpty(itemsinfo.getPjn())) {
            return false;
        }
        boolean booleanTravelItems = booleanTravelItems(context, model);
        if (booleanTravelItems && TextUtils.isEmpty(itemsinfo.getTravelitems())) {
            return false;
        }
        boolean booleanWeiBeiReason = booleanWeiBeiReason(context, model);
        if (booleanWeiBeiReason) {
            if (itemsinfo.isIsweibei() && TextUtils.isEmpty(itemsinfo.getTrrnumber())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same "1"-means-on rule, applied to the iscbzx switch.
     */
    public static boolean booleanCostcenterNumber(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getIscbzx(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * Same rule on the isxm switch.
     */
    public static boolean booleanProjectcenterNumber(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getIsxm(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * Same rule on the isclsx switch.
     */
    public static boolean booleanTravelItems(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getIsclsx(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * Same rule on the isysyg switch.
     */
    public static boolean booleanisYsyg(int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getIsysyg(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * Same rule on the cxrysfbx switch.
     */
    public static boolean booleanCxrysfbx(int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getCxrysfbx(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * Gives a display name for "NI", "PP" or "P", and "ID"; any other code comes back as passed.
     */
    public static String getCerttypeZw(String certtype) {
        if ("NI".equals(certtype)) {
            certtype = "身份证";
        } else if ("PP".equals(certtype) || "P".equals(certtype)) {
            certtype = "护照";
        } else if ("ID".equals(certtype)) {
            certtype = "其他";
        }
        return certtype;
    }

    /**
     * 显示	底部的弹框
     *
     * @param view
     * @param showpopheight
     * @param context
     * @return
     */
    public static Dialog showBottomPriceWindow(View view, int showpopheight, Context context) {
        // Builds a bottom-anchored dialog around the given view using the app's translucent style
        // and window animation.
        final Dialog dialog = new Dialog(context, R.style.alertDialog_bk_translate);
        dialog.setContentView(view);
        int width = ScreenUtils.getScreenWidth(context);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        // lp.y lifts the dialog by showpopheight after ScreenUtils.dip2px conversion, and lp.width
        // spans the full screen width from ScreenUtils.
        lp.y = ScreenUtils.dip2px(context, showpopheight);
        lp.width = width;
        dialog.show();
        // Returned already visible, so the caller can dismiss it later.
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 显示	底部的弹框
     *
     * @param view
     * @param showpopheight
     * @param isviewheightmatch_parent
     * @param context
     * @return
     */
    public static PopupWindow showPopPriceWindow(View view, int showpopheight, boolean isviewheightmatch_parent, Context context) {
        int statusHeight = ScreenUtils.getStatusHeight(context);
        // With isviewheightmatch_parent the height is screen height minus the bottom offset and
        // the status bar, so the window fills the space above the offset; otherwise it wraps its
        // content.
        PopupWindow mPopWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, isviewheightmatch_parent ? ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, showpopheight) - statusHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        // 显示窗口
        mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, ScreenUtils.dip2px(context, showpopheight)); // 设置layout在PopupWindow中显示的位置
        mPopWin.setClippingEnabled(true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setBackgroundDrawable(new BitmapDrawable());// 设置此项才会响应back事件
        return mPopWin;
    }

    /**
     * 对当前证件号处理，有效身份证号按设置加密显示
     *
     * @param certNo
     * @return
     */
    public static String formatIDjiamiShow(String certNo) {
        // Null or empty input comes back as is. Spaces are removed before validation. A number
        // rejected by CheckColumn.checkSFZ is shown without spaces but unmasked. A valid one is
        // masked when CacheB2GData.getIsjiamshwoIDandPhone() is "1", keeping the first 6 and last
        // 2 characters, e.g. 18 characters give 6 + 10 stars + 2; otherwise
        // FormatUtils.formatCardShow formats it.
        if (!TextUtils.isEmpty(certNo)) {
            // Validation and masking both work on this space-free copy.
            String certNumber = certNo.replace(" ", "").trim();
            String checkSFZ = CheckColumn.checkSFZ(certNumber);
            if (!TextUtils.isEmpty(checkSFZ)) {
                // 不是有效的身份证号，直接显示
                certNo = certNumber;
            } else if (CacheB2GData.getIsjiamshwoIDandPhone().equals("1")) {
                StringBuffer buffer = new StringBuffer();
                int len = certNumber.length();
                buffer.append(certNumber.substring(0, 6));
                // Runs len - 8 times, one star per hidden character.
                for (int i = 6; i < len - 2; i++) {
                    buffer.append("*");
                }
                buffer.append(certNumber.substring(len - 2, len));
                certNo = buffer.toString();
            } else {
                certNo = FormatUtils.formatCardShow(certNumber);
            }
        }
        return certNo;
    }

    /**
     * 对当手机号处理
     *
     * @param phone
     * @return
     */
    public static String formatPhonejiamiShow(String phone) {
        // Masking applies only when the setting is "1" and the trimmed number passes
        // CheckColumn.checkPhone: the first 3 and last 4 digits stay, so 11 digits become 3
        // digits, 4 stars and 4 digits. A number failing the check is returned as given,
        // untrimmed. With masking off FormatUtils.formatPhoneShow formats it.
        if (!StringUtils.isEmpty(phone)) {
            if (CacheB2GData.getIsjiamshwoIDandPhone().equals("1")) {
                String phonetrim = phone.replace(" ", "").trim();
                boolean checkPhone = CheckColumn.checkPhone(phonetrim);
                if (checkPhone) {
                    StringBuffer buffer = new StringBuffer();
                    int len = phonetrim.length();
                    buffer.append(phonetrim.substring(0, 3));
                    for (int i = 3; i < len - 4; i++) {
                        buffer.append("*");
                    }
                    buffer.append(phonetrim.substring(len - 4, len));
                    phone = buffer.toString();
                }
            } else {
                phone = FormatUtils.formatPhoneShow(phone);
            }
        }
        return phone;
    }

    /**
     * 对当前邮箱处理
     *
     * @return
     */
    public static String formatEmailjiamiShow(String email) {
        if (!StringUtils.isEmpty(email)) {
            if (CacheB2GData.getIsjiamshwoIDandPhone().equals("1")) {
                String emailtrim = email.replace(" ", "").trim();
                boolean checkPhone = CheckColumn.checkEmail(emailtrim);
                if (checkPhone) {
                    StringBuffer buffer = new StringBuffer();
                    int len = emailtrim.length();
                    int index_end = emailtrim.indexOf("@");
                    buffer.append(emailtrim.substring(0, 2));
                    for (int i = 2; i < index_end; i++) {
                        buffer.append("*");
                    }
                    buffer.append(emailtrim.substring(index_end, len));
                    email = buffer.toString();
                }
            }

        }
        return email;
    }

    /**
     * Callback from the approver group adapter back to the dialog; the dialog's implementation
     * redraws the groups and leaves refreshChildAdapter empty.
     */
    public static interface RefreshadapterInterface {
        void refreshGroupAdapter();

        void refreshChildAdapter();
    }

    /**
     * 获取每一个列表数据显示成成人儿童婴儿 儿童1对应成人1婴儿1
     *
     * @param
     * @return
     */
    public static ArrayList<Contact> getOneAdultandOneBabyList(ArrayList<Contact> clonecontactlist) {
        // Orders travellers so each baby directly follows one adult. Type "1" and any unknown type
        // go to adults, "2" to children, "3" to babies. Babies are paired from the last one down
        // with the adult at the same index, then the remaining adults and finally the children
        // follow. E.g. adults A0, A1, A2, babies B0, B1 and child C0 give A1, B1, A0, B0, A2, C0.
        // AdultList.get(k) needs at least as many adults as babies.
        ArrayList<Contact> OneAdultandOneBabyList = new ArrayList<Contact>();
        ArrayList<Contact> AdultList = new ArrayList<Contact>();
        ArrayList<Contact> ChildrenList = new ArrayList<Contact>();
        ArrayList<Contact> babyList = new ArrayList<Contact>();
        for (int i = 0; i < clonecontactlist.size(); i++) {
            Contact contact = clonecontactlist.get(i);
            // Passenger types come from setPassengerTypeone or formatContactComplete; "0"
            // (incomplete) lands in the adult list through the final else.
            if ("1".equals(contact.getPassengertype())) {
                AdultList.add(contact);
            } else if ("2".equals(contact.getPassengertype())) {
                ChildrenList.add(contact);
            } else if ("3".equals(contact.getPassengertype())) {
                babyList.add(contact);
            } else {
                AdultList.add(contact);
            }
        }
        //实现的原理就是(成人，婴儿)  (成人，婴儿)  ....
        for (int k = babyList.size() - 1; k >= 0; k--) {
            Contact contactbaby = babyList.get(k);
            Contact contactadult = AdultList.get(k);
            OneAdultandOneBabyList.add(contactadult);
            OneAdultandOneBabyList.add(contactbaby);
            babyList.remove(contactbaby);
            AdultList.remove(contactadult);
        }
        if (AdultList != null && !AdultList.isEmpty()) {
            OneAdultandOneBabyList.addAll(AdultList);
        }
        if (ChildrenList != null && !ChildrenList.isEmpty()) {
            OneAdultandOneBabyList.addAll(ChildrenList);
        }
        return OneAdultandOneBabyList;
    }

    /**
     * 判断当前用户是否是免审通道
     */
    public static boolean ismianshen(List<Contact> contact) {
        // Decided only from the cached contact at index 0 of CacheData.getVipContact: its ifd "0"
        // means exempt, and a missing contact means not exempt.
        boolean ismianshen = false;
        Contact contactMx = CacheData.getVipContact(0);
        if (contactMx != null) {
            String ifd = contactMx.getIfd();
            if ("0".equals(ifd)) {
                ismianshen = true;
            }
        }
        return ismianshen;
    }

    /**
     * 判断用户是否可以为非雇员类型的人员进行预定
     */
    public static boolean booleanisYuDingrenandCanYuDingOthers() {
        // True only when the member is a booker (sfydr "1") who may also book for non-employees
        // (wlryd "1"); a missing member gives false.
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        boolean existUserType = false;
        if (vipMember != null) {
            String isYuDingR = vipMember.getSfydr();
            String ifYuDingNotEmployee = vipMember.getWlryd();
            // A non-booker returns false at once; a booker without the second flag falls through
            // to false.
            if ("1".equals(isYuDingR)) {
                if ("1".equals(ifYuDingNotEmployee)) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 得到有员工卡号的雇员联系人
     *
     * @param flightContacts
     * @return
     */
    public static ArrayList<Contact> getEmployeeErkContacts(List<Contact> flightContacts) {
        // Employees are contacts whose choosetype is "2"; this variant also requires a non-empty
        // erk. Null or empty input gives an empty list.
        ArrayList<Contact> employeecontacts = new ArrayList<Contact>();
        if (flightContacts == null || flightContacts.isEmpty()) {
            return employeecontacts;
        }
        for (int i = 0; i < flightContacts.size(); i++) {
            Contact contact = flightContacts.get(i);
            String choosetype = contact.getChoosetype();
            String erk = contact.getErk();
            if ("2".equals(choosetype) && !TextUtils.isEmpty(erk)) {
                employeecontacts.add(contact);
            }
        }
        return employeecontacts;
    }

    /**
     * 得到雇员联系人
     *
     * @param flightContacts
     * @return
     */
    public static ArrayList<Contact> getEmployeeContacts(List<Contact> flightContacts) {
        // Same choosetype "2" filter without the erk condition.
        ArrayList<Contact> employeecontacts = new ArrayList<Contact>();
        if (flightContacts == null || flightContacts.isEmpty()) {
            return employeecontacts;
        }
        for (int i = 0; i < flightContacts.size(); i++) {
            Contact contact = flightContacts.get(i);
            String choosetype = contact.getChoosetype();
            if ("2".equals(choosetype)) {
                employeecontacts.add(contact);
            }
        }
        return employeecontacts;
    }

    /**
     * 返回当前可用的员工号，可能没有工号，有工号，多个工号
     *
     * @return
     */
    public static String getEmployeeContactsAppendEmpid(List<Contact> Contacts) {
        // Joins employee empIds with commas, null as empty, e.g. "A", null, "C" gives "A,,C". With
        // no employees, the cached VIP contact's empId alone is used, or "" if there is no such
        // contact. Never returns null.
        ArrayList<Contact> employeeContacts = getEmployeeContacts(Contacts);
        StringBuffer stringBuffer = new StringBuffer();
        if (employeeContacts == null || employeeContacts.isEmpty()) {
            Contact Contact = CacheData.getVipContact(0);
            if (Contact != null) {
                String empId = Contact.getEmpId();
                empId = empId == null ? "" : empId;
                stringBuffer.append(empId);
            }
        } else {
            for (int i = 0; i < employeeContacts.size(); i++) {
                String empId = employeeContacts.get(i).getEmpId();
                empId = empId == null ? "" : empId;
                stringBuffer.append(empId);
                // No comma follows the last entry.
                if (i != employeeContacts.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 设置出行人群状态
     */
    public static void setPassengerTypeone(ArrayList<Contact> cos) {
        // Recomputes each Contact's passenger type through formatContacType; a null list throws.
        for (int i = 0; i < cos.size(); i++) {
            Contact contact = cos.get(i);
            formatContacType(contact);
        }
    }

    /**
     * Looks for the contact's certificate of type OrderLogic.cardCode[0]. If its number passes
     * CheckColumn.checkSFZ (empty result), the birth date is cut from characters 6 to 13, e.g.
     * "20150301" becomes "2015-03-01"; otherwise, or with no such certificate, the stored birthday
     * is used. checkBirthDay then sets the type and stores the date.
     */
    public static void formatContacType(Contact contact) {
        ArrayList<ZJDX> zjjh = contact.getZjjh();
        ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
        GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
        info.setZjlx(OrderLogic.cardCode[0]);
        info.setZjmc(OrderLogic.cardName[0]);
        getUsefulCertificateInfos.add(info);
        ZJDX showZjdxByUsefulCertificateInfos = OrderLogic.getShowZjdxByUsefulCertificateInfos(zjjh, getUsefulCertificateInfos);

        if (showZjdxByUsefulCertificateInfos != null) {
            String idn = showZjdxByUsefulCertificateInfos.getZjhm();
            String checksfz = CheckColumn.checkSFZ(idn);
            if (TextUtils.isEmpty(checksfz)) {
                String strYear = idn.substring(6, 10);// 年份
                String strMonth = idn.substring(10, 12);// 月份
                String strDay = idn.substring(12, 14);// 日
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(strYear + "-" + strMonth + "-" + strDay);
                checkBirthDay(stringBuffer.toString(), contact);
            } else {
                checkBirthDay(contact.getBirthday(), contact);
            }
        } else {
            checkBirthDay(contact.getBirthday(), contact);
        }
    }

    /**
     * Marks a contact incomplete by setting passenger type "0", scene by scene. Scenes 1, 31, 3, 9
     * and 24 first recompute the age type, then need a name; all but 3 also need a valid mobile, 9
     * needs sex, and 31 needs an English name plus, when certificates exist, a qualifying one.
     * Scenes 2 and 10 need a name, 10 also a mobile; 12 and 13 fail only when name and phone are
     * both blank. Other scenes are untouched. After the age step, checks only ever set "0".
     */
    public static void formatContactComplete(Contact contact, int sceneType, boolean isNational, ArrayList<ZJDX> canChooseZj) {
        if (1 == sceneType || 31 == sceneType || 3 == sceneType
                || 9 == sceneType || 24 == sceneType) {
            formatContacType(contact);
            // Checked after the age type is set, so a blank name overrides any age band.
            if (StringUtils.isBlank(contact.getName())) {
                contact.setPassengertype("0");
            }
            if (31 == sceneType || 1 == sceneType || 9 == sceneType
                    || 24 == sceneType) {
                // A blank phone and one rejected by CheckColumn.isMobileNO both fail.
                if (StringUtils.isBlank(contact.getPhone())) {
                    contact.setPassengertype("0");
                } else if (StringUtils.isNotBlank(contact.getPhone())
                        && !CheckColumn.isMobileNO(contact.getPhone())) {
                    contact.setPassengertype("0");
                }
                if (9 == sceneType) {
                    // Already "0" needs no further test.
                    if (!"0".equals(contact.getPassengertype())) {
                        if (StringUtils.isBlank(contact.getSex())) {
                            contact.setPassengertype("0");
                        }
                    }
                } else if (31 == sceneType) {
                    if (StringUtils.isBlank(contact.geteName())) {
                        contact.setPassengertype("0");
                    } else {
                        // A contact with no certificates at all isn't failed by this check.
                        if (null != contact.getZjjh()
                                && !contact.getZjjh().isEmpty()) {
                            boolean postCard = false;
                            // Without an allowed list, any non-null certificate whose
                            // checkNationalPostCard() is true counts; with one,
                            // Contact.isIncludeZj decides.
                            if (canChooseZj == null || canChooseZj.isEmpty()) {

                                for (ZJDX item : contact.getZjjh()) {
                                    if (null != item
                                            && item.checkNationalPostCard()) {
                                        postCard = true;
                                        break;
                                    }
                                }
                            } else {
                                postCard = contact.isIncludeZj(canChooseZj);
                            }
                            if (!postCard) {
                                contact.setPassengertype("0");
                            }
                        }
                    }
                }
            }
        } else if (2 == sceneType) {
            if (StringUtils.isBlank(contact.getName())) {
                contact.setPassengertype("0");
            }
        } else if (12 == sceneType || 13 == sceneType) {
            // Both must be blank to fail; either field alone is enough.
            if (StringUtils.isBlank(contact.getName())
                    && StringUtils.isBlank(contact.getPhone())) {
                contact.setPassengertype("0");
            }
        } else if (10 == sceneType) {
            if (StringUtils.isBlank(contact.getName())) {
                contact.setPassengertype("0");
            }

            if (StringUtils.isBlank(contact.getPhone())) {
                contact.setPassengertype("0");
            } else {
                if (StringUtils.isNotBlank(contact.getPhone())
                        && !CheckColumn.isMobileNO(contact.getPhone())) {
                    contact.setPassengertype("0");
                }
            }
        }


    }

    /**
     * 得到非雇员的联系人
     *
     * @param flightContacts
     * @return
     */
    public static ArrayList<Contact> getNoEmployeeContacts(List<Contact> flightContacts) {
        // Everything whose choosetype isn't "2", null choosetype included.
        ArrayList<Contact> employeecontacts = new ArrayList<Contact>();
        if (flightContacts == null || flightContacts.isEmpty()) {
            return employeecontacts;
        }
        for (int i = 0; i < flightContacts.size(); i++) {
            Contact contact = flightContacts.get(i);
            String choosetype = contact.getChoosetype();
            if (!"2".equals(choosetype)) {
                employeecontacts.add(contact);
            }
        }
        return employeecontacts;
    }

    /**
     * Same age bands as the ContactMx overload, but a valid date is also written back with
     * setBirthday, so a date taken from the ID replaces the stored birthday.
     */
    private static void checkBirthDay(String birthday, Contact contactMx) {

        if (InputCheck.isValidDate(birthday)) {
            String stringDateShort = VeDate.getStringDateShort();
            long days = VeDate.getDays(stringDateShort, birthday);

            contactMx.setBirthday(birthday);
            if (days < 730) {
                contactMx.setPassengertype("3");
            } else if (730 <= days && days < 4380) {
                contactMx.setPassengertype("2");
            } else if (days >= 4380) {
                contactMx.setPassengertype("1");
            }
        } else {
            contactMx.setPassengertype("0");
        }
    }

    /**
     * 获取一个列表中的雇员的卡号和id号
     *
     * @param contacts
     * @return
     */

    public static EmpidAndErkInfo getEmpidAndErkInfo(List<Contact> contacts) {
        // Fills employee id and card strings for a traveller list. No employees: all four fields
        // come from the logged-in member (ygzj as card, hyid as id). Only employees: they supply
        // the values. Mixed: the cached VIP contact is added to the employee list unless one of
        // them already has its empId, and a new empty Contact is added when there is no VIP
        // contact. Null or empty input returns an info with nothing set.
        EmpidAndErkInfo info = new EmpidAndErkInfo();
        if (contacts != null && !contacts.isEmpty()) {
            ArrayList<Contact> employeeContacts = getEmployeeContacts(contacts);
            ArrayList<Contact> noEmployeeContacts = getNoEmployeeContacts(contacts);

            if (employeeContacts == null || employeeContacts.isEmpty()) {
                //没有雇员的情况下
                LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
                info.setMinerk(vipMember.getYgzj());
                info.setAppenderk(vipMember.getYgzj());
                info.setMinempid(vipMember.getHyid());
                info.setAppendempid(vipMember.getHyid());
                return info;
            } else {
                //只要有雇员的情况下
                if (noEmployeeContacts == null || noEmployeeContacts.isEmpty()) {
                    //全部是雇员的情况下
                    setEmpidAndErkInfo(info, employeeContacts);
                } else {
                    //既有联系人，也有雇员的情况下，
                    boolean booleanIsContainVipContact = booleanIsContainVipContact(employeeContacts);
                    if (booleanIsContainVipContact) {
                        setEmpidAndErkInfo(info, employeeContacts);
                    } else {
                        Contact vipContact = CacheData.getVipContact(0);
                        if (vipContact != null) {
                            // employeeContacts is a fresh list from getEmployeeContacts, so this
                            // doesn't touch the caller's list.
                            employeeContacts.add(vipContact);
                        } else {
                            Contact Contact1 = new Contact();
                            employeeContacts.add(Contact1);
                        }
                        setEmpidAndErkInfo(info, employeeContacts);
                    }

                }
            }
        }

        return info;
    }

    /**
     * The appended strings join all employees; the min fields come from getMinEmpidAndErkContact
     * and stay "" when no employee has an erk. Both helpers filter by choosetype "2" again, so
     * only entries of that type contribute.
     */
    private static void setEmpidAndErkInfo(EmpidAndErkInfo info, ArrayList<Contact> employeeContacts) {

        String employeeContactsAppendEmpid = getEmployeeContactsAppendEmpid(employeeContacts);
        String employeeContactsAppendErk = getEmployeeContactsAppendErk(employeeContacts);
        Contact minEmpidAndErkContact = getMinEmpidAndErkContact(employeeContacts);
        String minEmpid = "";
        String minErk = "";
        // The chosen contact's empId may itself be null, in which case minEmpid becomes null.
        if (minEmpidAndErkContact != null) {
            minEmpid = minEmpidAndErkContact.getEmpId();
            minErk = minEmpidAndErkContact.getErk();
        }
        info.setAppendempid(employeeContactsAppendEmpid);
        info.setAppenderk(employeeContactsAppendErk);
        info.setMinempid(minEmpid);
        info.setMinerk(minErk);
    }

    /**
     * 返回当前可用的员工卡号，多个以逗号分隔
     *
     * @return
     */
    public static String getEmployeeContactsAppendErk(List<Contact> Contacts) {
        // Same joining as getEmployeeContactsAppendEmpid but with erk, falling back to the VIP
        // contact's erk.
        ArrayList<Contact> employeeContacts = getEmployeeContacts(Contacts);
        StringBuffer stringBuffer = new StringBuffer();
        if (employeeContacts == null || employeeContacts.isEmpty()) {
            Contact Contact = CacheData.getVipContact(0);
            if (Contact != null) {
                String erk = Contact.getErk();
                erk = erk == null ? "" : erk;
                stringBuffer.append(erk);
            }
        } else {
            for (int i = 0; i < employeeContacts.size(); i++) {
                String erk = employeeContacts.get(i).getErk();
                erk = erk == null ? "" : erk;
                stringBuffer.append(erk);
                if (i != employeeContacts.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取员工卡号数值最大的雇员联系人
     *
     * @return
     */
    public static Contact getMinEmpidAndErkContact(List<Contact> Contacts) {
        // Returns the employee with the largest numeric erk; ties keep the earlier one, e.g. erks
        // "105", "230" and "99" pick the "230" contact. Each erk must parse as an int. Returns
        // null when no employee has an erk.
        int maxErk = 0;
        Contact contact = null;
        ArrayList<Contact> employeeErkContacts = getEmployeeErkContacts(Contacts);
        if (employeeErkContacts == null || employeeErkContacts.isEmpty()) {
            return null;
        } else {
            // The first employee seeds the maximum, so the loop can start at index 0; comparing it
            // with itself never replaces it.
            maxErk = Integer.parseInt(employeeErkContacts.get(0).getErk());
            contact = employeeErkContacts.get(0);
            for (int j = 0; j < employeeErkContacts.size(); j++) {
                Contact candidate = employeeErkContacts.get(j);

                // Always true here, since getEmployeeErkContacts kept only non-empty erk values.
                if (!TextUtils.isEmpty(candidate.getErk())) {
                    if (Integer.parseInt(candidate.getErk()) > maxErk) {
                        maxErk = Integer.parseInt(candidate.getErk());
                        contact = candidate;
                    }
                }
            }
        }
        return contact;
    }

    /**
     * Matches by empId with null treated as "", so a VIP contact without empId matches any contact
     * whose empId is null or empty. Null entries are skipped.
     */
    public static boolean booleanIsContainVipContact(List<Contact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return false;
        }
        Contact Contact = CacheData.getVipContact(0);
        if (Contact == null) {
            return false;
        } else {
            String empId = Contact.getEmpId();
            empId = empId == null ? "" : empId;
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (contact != null) {
                    String contactEmpId = contact.getEmpId();
                    contactEmpId = contactEmpId == null ? "" : contactEmpId;
                    if (empId.equals(contactEmpId)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Returns true on every path, whatever the member's sfydr value.
     */
    public static boolean booleanisYuDingren() {
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        boolean existUserType = false;
        if (vipMember != null) {
            String isYuDingR = vipMember.getSfydr();
            if ("1".equals(isYuDingR)) {
                return true;
            }
        }

        return true;
    }

    /**
     * Maps order types "1" to "7" to request type codes, e.g. "6" gives "31204010"; any other
     * value gives "".
     */
    private static String getApproverPeopleRequestOrderType(RelatedOrderInfo relatedOrderInfo) {
        String ordertype = relatedOrderInfo.getOtp();
        return "1".equals(ordertype) ? "3120401" : "2".equals(ordertype) ? "3120403" : "3".equals(ordertype) ? "03001" : "4".equals(ordertype) ? "3120405" : "5".equals(ordertype) ? "3120406" : "6".equals(ordertype) ? "31204010" : "7".equals(ordertype) ? "31204011" : "";
    }

    /**
     * Turns picked contacts into approvers: empId becomes sprid, the level is fixed at "1" and
     * isaddinfo is set, which the dialog uses to find and replace them on the next pick. Null
     * entries are skipped; null or empty input gives an empty list.
     */
    public static List<ApproverPeopleInfo> changeClkMXToApproverPeople(ArrayList<Contact> clmmx) {
        List<ApproverPeopleInfo> infos = new ArrayList<ApproverPeopleInfo>();
        if (clmmx != null && !clmmx.isEmpty()) {
            for (int i = 0; i < clmmx.size(); i++) {
                Contact clkMx = clmmx.get(i);
                if (clkMx != null) {
                    ApproverPeopleInfo poopleinfo = new ApproverPeopleInfo();
                    poopleinfo.setSprid(clkMx.getEmpId());
                    poopleinfo.setXm(clkMx.getName());
                    poopleinfo.setBmpid("");
                    poopleinfo.setSpjb("1");
                    poopleinfo.setIfsms(clkMx.getIfsms());
                    poopleinfo.setIfemail(clkMx.getIfemail());
                    poopleinfo.setIsaddinfo(true);
                    poopleinfo.setEno(clkMx.getEmpNo());
                    infos.add(poopleinfo);
                }
            }
        }


        return infos;
    }

    /**
     * Returns false only when the traveller list is non-empty, has the size of
     * CacheB2GData.Contacts and contains every cached empId; any other case asks for a new query.
     * Since booleanisYuDingren returns true, the comparison always runs. E.g. cached E1, E2
     * against E2, E1 gives false; against E1, E3 gives true. Only cached-to-current containment is
     * checked, so cached E1, E1 against E1, E2 also gives false.
     */
    public static boolean isNeedDoAgainGetTravelStandsRequest(List<Contact> contactlist) {
        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if (!"SZMGW".equals(compid) || booleanisYuDingren() || CacheB2GData.searchVipQueryTravelStandard) {
            //当前联系人列表和缓存的联系人不一致时才再次查询差旅标准
            List<Contact> contacts = CacheB2GData.Contacts;

            // A null or empty list, or a size mismatch, falls through to the final true.
            if (contactlist != null && contactlist.size() > 0 && contactlist.size() == contacts.size()) {
                for (int i = 0; i < contacts.size(); i++) {
                    Contact Contact = contacts.get(i);
                    boolean containEmpid = isContainEmpid(Contact, contactlist);
                    if (!containEmpid) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * An empty empId matches any list entry whose empId is null or empty; otherwise exact equality
     * is needed.
     */
    public static boolean isContainEmpid(Contact Contact, List<Contact> contactlist) {
        String empId = Contact.getEmpId();


        if (TextUtils.isEmpty(empId)) {
            for (int i = 0; i < contactlist.size(); i++) {
                Contact listContact = contactlist.get(i);
                String listEmpId = listContact.getEmpId();
                if (TextUtils.isEmpty(listEmpId)) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < contactlist.size(); i++) {
                Contact listContact = contactlist.get(i);
                String listEmpId = listContact.getEmpId();
                if (empId.equals(listEmpId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts from setDefaultContactListData's rows for type and writes numbers into matching rows.
     * cdt1 and cdt3 must be codes found by findCertName; cdt2 falls back to the fixed code
     * "1003402" when empty and only needs a matching row. An empty number leaves the row without
     * one, and a code with no row changes nothing. If one code is given twice, the later non-empty
     * number wins.
     */
    public static List<CertNumberInfo> initcontactListDataInfo(String cdt1, String cdi1, String cdt2, String cdi2, String cdt3, String cdi3, int type) {
        List<CertNumberInfo> infos = new ArrayList<CertNumberInfo>();
        setDefaultContactListData(type, infos);
        String certname1 = findCertName(cdt1);
        int i = 0;
        if (!TextUtils.isEmpty(cdt1) && !TextUtils.isEmpty(certname1)) {
            for (i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null && cdt1.equals(certNumberInfo.getCertType())) {
                    if (!TextUtils.isEmpty(cdi1)) {
                        certNumberInfo.setCertNumber(cdi1);
                    }
                    break;
                }
            }
        }
        cdt2 = TextUtils.isEmpty(cdt2) ? "1003402" : cdt2;
        for (i = 0; i < infos.size(); i++) {
            CertNumberInfo certNumberInfo = infos.get(i);
            if (certNumberInfo != null && certNumberInfo.getCertType().equals(cdt2)) {
                if (!TextUtils.isEmpty(cdi2)) {
                    certNumberInfo.setCertNumber(cdi2);
                }
                break;
            }
        }
        String certname3 = findCertName(cdt3);
        if (!TextUtils.isEmpty(cdt3) && !TextUtils.isEmpty(certname3)) {
            for (i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null && cdt3.equals(certNumberInfo.getCertType())) {
                    if (!TextUtils.isEmpty(cdi3)) {
                        certNumberInfo.setCertNumber(cdi3);
                    }
                    break;
                }
            }
        }
        return infos;
    }

    /**
     * Appends one row per CacheData.zjcode entry, or only indexes 0, 1, 2 and 5 when type is 1.
     * Existing rows are kept, so calling twice duplicates them; null infos does nothing.
     */
    public static void setDefaultContactListData(int type, List<CertNumberInfo> infos) {
        if (infos != null) {
            for (int i = 0; i < CacheData.zjcode.length; i++) {
                if (type == 1) {
                    if (i == 0 || i == 1 || i == 2 || i == 5) {
                        CertNumberInfo info = new CertNumberInfo();
                        String zjcode = CacheData.zjcode[i];
                        String zjname = CacheData.zjname[i];
                        info.setCertType(zjcode);
                        info.setCertTypeName(zjname);
                        infos.add(info);
                    }
                } else {
                    CertNumberInfo info = new CertNumberInfo();
                    String zjcode = CacheData.zjcode[i];
                    String zjname = CacheData.zjname[i];
                    info.setCertType(zjcode);
                    info.setCertTypeName(zjname);
                    infos.add(info);
                }
            }
        }


    }

    /**
     * Returns the code itself when cdt1 appears in CacheData.zjcode, else "";
     * initcontactListDataInfo uses it only as a membership test.
     */
    public static String findCertName(String cdt1) {
        String certname = "";
        for (int i = 0; i < CacheData.zjcode.length; i++) {
            String zjcode = CacheData.zjcode[i];
            if (zjcode.equals(cdt1)) {
                certname = zjcode;
                break;
            }
        }
        return certname;
    }


    /**
     * 设置默认的默认联系人证件的展示类型和索引index
     *
     * @param infos
     */
    public static void setDefaultshowCertTypeChoose(List<CertNumberInfo> infos) {
        // Gives each row its position in CacheData.zjcode as index and reorders the rows with
        // SortUtils, then selects the first row with a usable number: for zjcode[0] it must pass
        // CheckColumn.checkSFZ, for other types any number but "." counts. Earlier selections
        // aren't cleared. If nothing is selected afterwards, the first row is.
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null) {
                    String certType = certNumberInfo.getCertType();
                    String certnumber = certNumberInfo.getCertNumber();
                    for (int j = 0; j < CacheData.zjcode.length; j++) {
                        String zjcode = CacheData.zjcode[j];
                        if (zjcode.equals(certType)) {
                            // A type missing from zjcode keeps its previous index.
                            certNumberInfo.setIndex(j);
                        }
                    }
                }
            }
            // The selection pass below takes the first usable row in the order
            // SortUtils.sortZjShowIndex leaves.
            SortUtils.sortZjShowIndex(infos, 1);
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null) {
                    String certType = certNumberInfo.getCertType();
                    String certnumber = certNumberInfo.getCertNumber();
                    // Empty or "." numbers count as absent and are never selected here.
                    if (TextUtils.isEmpty(certnumber) || ".".equals(certnumber)) {

                    } else {
                        if (CacheData.zjcode[0].equals(certType)) {
                            //校验是否是正确的身份证
                            String textString = CheckColumn.checkSFZ(certnumber);
                            if (TextUtils.isEmpty(textString)) {
                                certNumberInfo.setIschoosed(true);
                                break;
                            }
                        } else {
                            certNumberInfo.setIschoosed(true);
                            break;
                        }
                    }
                }
            }
            //判断当前是否已有选中的证件
            boolean booleanhaschooseedZjNumber = booleanhaschooseedZjNumber(infos);
            if (!booleanhaschooseedZjNumber) {
                // infos is non-empty here, so get(0) is in range.
                infos.get(0).setIschoosed(true);
            }
        }
    }

    /**
     * True when any non-null row is selected; null or empty input gives false.
     */
    private static boolean booleanhaschooseedZjNumber(List<CertNumberInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null && certNumberInfo.isIschoosed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first selected row. With none, a new zjcode[0] row is created, selected and
     * appended to infos, so the list changes as a side effect. Never returns null.
     */
    public static CertNumberInfo getcurrentCertNumberInfo(List<CertNumberInfo> infos) {
        CertNumberInfo certNumberInfo = null;
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo row = infos.get(i);
                if (row.isIschoosed()) {
                    certNumberInfo = row;
                    break;
                }
            }
        }
        if (certNumberInfo == null) {
            certNumberInfo = new CertNumberInfo();
            certNumberInfo.setCertType(CacheData.zjcode[0]);
            certNumberInfo.setCertTypeName(CacheData.zjname[0]);
            certNumberInfo.setIschoosed(true);
            if (infos != null) {
                infos.add(certNumberInfo);
            }
        }

        return certNumberInfo;

    }

    /**
     * Same "1"-means-on rule, applied to the iswbyy switch.
     */
    public static boolean booleanWeiBeiReason(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String responsederationspdh = CacheB2GData.getSetresponse().getIswbyy(comsetCplxByModel);
        return "1".equals(responsederationspdh);
    }

    /**
     * 简单的输入弹框
     *
     * @param context
     * @param title
     * @param etValue
     * @param left
     * @param right
     * @param callBack
     * @return
     */
    public static CustomDialog setSimpleEidtDialog(final Context context, String title, String etValue, String left, String right, final SimpleEditDialogCallBack callBack) {
        // Inflates the simple edit layout, prefills the text and wires both buttons to the
        // callback with the current text. The buttons don't close the dialog themselves; the
        // callback receives it for that. A null callback makes both buttons do nothing. The dialog
        // is already showing when returned.
        final CustomDialog dialog = new CustomDialog(context);
        View view = dialog.setCustomView(R.layout.dialog_common_simple_edit);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_common_simple_title);
        final EditText cet = (EditText) view.findViewById(R.id.dialog_common_simple_et);
        dialog.setTitle(title);
        SetViewUtils.setView(cet, etValue);
        dialog.setLeftButton(left, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callBack != null) {
                    callBack.executLeft(dialog, cet.getText().toString());
                }
            }
        });
        dialog.setRightButton(right, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (callBack != null) {
                    callBack.executRight(dialog, cet.getText().toString());
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Left and right button handlers, each given the dialog and the edited text.
     */
    public static interface SimpleEditDialogCallBack {
        void executLeft(CustomDialog dialog, String result);

        void executRight(CustomDialog dialog, String result);
    }

    public static void getLocaCity(Activity activity, final HotelInter.LocationCallBack locationCallBack) {
        // Delegates with the coordinates stored on VeApplication.
        getLocaCity(activity, VeApplication.mlontitude, VeApplication.mlatitude, locationCallBack);
    }

    /**
     * Calls loading() first, then VeApplication.doLocation; on success it asks the server for the
     * current city. requestSuccess gets the parsed response. A failed location fix, an exception
     * while starting the request, a network failure or a rejected response all end in requestFail.
     * Every callback use is null-checked.
     */
    public static void getLocaCity(final Activity activity, double lontitude, double latitude, final HotelInter.LocationCallBack locationCallBack) {
        if (locationCallBack != null) {
            locationCallBack.loading();
        }
        VeApplication.doLocation(new ResultImpl() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    NearLocationRequest nearlocalrequest = new NearLocationRequest();
                    nearlocalrequest.setLon(VeApplication.mlontitude);
                    nearlocalrequest.setLat(VeApplication.mlatitude);
                    try {
                        // Started only after doLocation reports success.
                        new ProgressDialog(activity, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLocateCity(new LocationRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                if (locationCallBack != null) {
                                    locationCallBack.requestFail();
                                }
                            }

                            @Override
                            public String onSuccess(String json) {
                                LocateCityResponse response = PraseUtils.parseJson(json, LocateCityResponse.class);
                                if (response.isSuccess()) {
                                    if (locationCallBack != null) {
                                        locationCallBack.requestSuccess(response);
                                    }
                                } else {
                                    // A rejected response takes the same failure path as a network
                                    // error.
                                    onFailure(null, response.getRtp(), null);
                                }
                                return null;
                            }
                        });
                    } catch (Exception e) {
                        if (locationCallBack != null) {
                            locationCallBack.requestFail();
                        }
                    }
                } else {
                    if (locationCallBack != null) {
                        locationCallBack.requestFail();
                    }
                }
            }
        });
    }

    /**
     * 添加或者修改常用旅客
     *
     * @param context
     * @param request
     */
    public static void addOrUpdataRegularPassager(final Activity context, FrequentPassengerAddOrModifyRequest request) {
        // On success the activity finishes with result code 100 for its caller; a rejected request
        // shows the server's rtp and keeps the screen open. A network failure does nothing here.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String json) {
                BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    context.setResult(100);
                    context.finish();
                } else {
                    ToastUtils.Toast_default(baseResponse.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param context
     * @param modifyRequest
     */
    public static void updateMemberInfo(final Activity context, MemberModifyRequest modifyRequest, ProgressDialog.HpptRequestCallBackImpl callBack) {
        // Thin wrapper; the caller's callback handles both outcomes.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()), callBack);
    }

    /**
     * 获取用户的等级的信息
     *
     * @param context
     * @param isShowDialog
     * @param callBack
     */
    public static void getMemberRanks(final Activity context, boolean isShowDialog, ProgressDialog.HpptRequestCallBackImpl callBack) {
        // isShowDialog is passed straight to ProgressDialog; the caller's callback handles the
        // reply.
        new ProgressDialog(context, isShowDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMemberRanks(new GetMemberRanksRequest().toXML()), callBack);
    }

    /**
     * 收藏商品或者取消收藏
     *
     * @param context
     * @param request
     */
    public static void collectProductNet(final Activity context, final CollectProductRequest request, final ResultImpl callBack) {
        // czlx "A" adds and "D" removes; the callback gets true after adding and false after
        // removing, so false doesn't mean failure. Other czlx values and rejections don't call
        // back; rejections and network failures show a message.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }

            @Override
            public String onSuccess(String json) {
                BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    if ("A".equals(request.getCzlx())) {
                        ToastUtils.Toast_default("收藏成功");
                        callBack.onResult(true);
                    } else if ("D".equals(request.getCzlx())) {
                        ToastUtils.Toast_default("取消成功");
                        callBack.onResult(false);
                    }
                } else {
                    ToastUtils.Toast_default(baseResponse.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * 计算保险的价格
     *
     * @param lists
     * @return
     */
    public static double getInsurancePrice(ArrayList<CommonInsuranceTypeInfo> lists) {
        // Sums price × traveller count × chosen count per type, then rounds to 3 decimals half-up
        // through a BigDecimal built from the decimal string. E.g. "20" × 2 × 1 plus "12.5" × 3 ×
        // 1 gives 77.5. A non-numeric bxjg throws; a null list gives 0.
        double allprice = 0;
        if (lists != null) {
            for (CommonInsuranceTypeInfo typeInfos : lists) {
                double price = Double.parseDouble(typeInfos.getBxjg()) * typeInfos.getContactList().size() * typeInfos.getInsurancechooseCount();
                allprice += price;
            }
            // Building from Double.toString keeps the printed decimal value, so the rounding
            // doesn't see binary fractions.
            allprice = new BigDecimal(Double.toString(allprice)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

        }
        return allprice;
    }

    /**
     * 上传图片到服务器
     *
     * @param context
     * @param request
     * @param callBack
     */
    public static void uploadPhoto(final Activity context, UploadPhotoRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
        // The caller's callback handles both outcomes of the upload.
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).uploadPhoto(request.toXML()), callBack);
    }

    /**
     * Same upload call for the B2G request type; only the request class differs.
     */
    public static void uploadPhoto(final Activity context, UploadPhotoB2gRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).uploadPhoto(request.toXML()), callBack);
    }

    /**
     * 记录浏览历史
     *
     * @param ywlx
     * @param cpid
     * @param cpmc
     * @param price
     */
    public static void storeBrowseHistory(String ywlx, String cpid, String cpmc, String price) {

        // Builds a history entry with type code and name, product id, name and price.
        MemberCentSearchHistoryListinfos searchHistoryListinfos = new MemberCentSearchHistoryListinfos();
        searchHistoryListinfos.setTypeCode(ywlx);
        searchHistoryListinfos.setTypeName(searchHistoryListinfos.codeToName(ywlx));
        searchHistoryListinfos.setProductCode(cpid);
        searchHistoryListinfos.setProductName(cpmc);
        searchHistoryListinfos.setPrice(price);
        // Stamped with the current time in milliseconds as a string;
        // VeDbUtils.saveOrUpdateAllProducts then writes it.
        searchHistoryListinfos.setCreateDate(System.currentTimeMillis() + "");
        VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);
    }

    /**
     * Opens the detail screen for an order-type code; each screen takes the number under its own
     * extra key, e.g. "03001" uses ORDER_NUMBER and "06001" uses Orderid. Codes in the empty
     * branches open nothing; an unknown code opens IndexActivity only for pushes.
     */
    public static void jumpTo(Context context, String ddlx, String ddbh, boolean isJPush) {
        Intent i = new Intent();
        // For pushes the target clears activities above it and starts in a new task.
        if (isJPush) {
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);//关闭其他
        }
        if ("01001".equals(ddlx)) //机票订单详情
        {
            // The flight screen expects a list of ticket infos, so a one-element list carries the
            // number.
            ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
            FlightBookTicketInfo ticketInfo = new FlightBookTicketInfo();
            ticketInfo.setDdbh(ddbh);
            btks.add(ticketInfo);
            i.setClass(context, FlightOrderDetailActivity.class);
            i.putExtra("BTKS", btks);
            context.startActivity(i);
        } else if ("01002".equals(ddlx)) //机票退票详情
        {
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("01003".equals(ddlx)) //机票改签详情
        {
            i.setClass(context, FlightOrderEndorseDetailActivity.class);
            i.putExtra("cno", ddbh);
            context.startActivity(i);
        } else if ("02001".equals(ddlx)) //机票订单详情
        {
            ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
            FlightBookTicketInfo ticketInfo = new FlightBookTicketInfo();
            ticketInfo.setDdbh(ddbh);
            btks.add(ticketInfo);
            i.setClass(context, FlightOrderDetailActivity.class);
            i.putExtra("BTKS", btks);
            context.startActivity(i);
        } else if ("02002".equals(ddlx)) //机票退票详情
        {
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("02003".equals(ddlx)) //机票改签详情
        {
            i.setClass(context, FlightOrderEndorseDetailActivity.class);
            i.putExtra("cno", ddbh);
            context.startActivity(i);
        } else if ("03001".equals(ddlx)) //酒店订单详情
        {
            i.setClass(context, HotelOrderDetailActivity.class);
            i.putExtra("ORDER_NUMBER", ddbh);
            context.startActivity(i);
        } else if ("03002".equals(ddlx)) //酒店退房申请详情
        {
            i.setClass(context, HotelRetreatOrderDetailAcitivity.class);
            i.putExtra("ORDER_NUMBER", ddbh);
            context.startActivity(i);
        } else if ("04001".equals(ddlx) || "04002".equals(ddlx)) {

        } else if ("05001".equals(ddlx)) //机场服务详情
        {
            i.setClass(context, AirportServiceOrderDetailsActivity.class);
            i.putExtra("OrderNumber", ddbh);
            context.startActivity(i);
        } else if ("05002".equals(ddlx)) //机场服务退单详情
        {
            i.setClass(context, AirportServiceReturnOrderDetailsActivity.class);
            i.putExtra("OrderNumber", ddbh);
            context.startActivity(i);
        } else if ("06001".equals(ddlx)) //火车票详情
        {
            i.setClass(context, TrainOrderDetailsActivity.class);
            i.putExtra("Orderid", ddbh);
            context.startActivity(i);
        } else if ("06002".equals(ddlx)) //火车票退票详情
        {
            i.setClass(context, TrainReturnOrderDetailsActivity.class);
            i.putExtra("Orderid", ddbh);
            context.startActivity(i);
        } else if ("06003".equals(ddlx)) //火车票改签详情
        {
            i.setClass(context, TrainEndorseOrderDetailsActivity.class);
            i.putExtra("Orderid", ddbh);
            context.startActivity(i);
        } else if ("07001".equals(ddlx)) //旅游订单详情
        {
            i.setClass(context, TravelCommonOrderDetailsActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("07002".equals(ddlx)) //旅游退单详情
        {
            i.setClass(context, TravelRefundOrderDetailsActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("08001".equals(ddlx)) //门票订单详情
        {
            i.setClass(context, TicketOrderDeailsActivity.class);
            i.putExtra("OrderId", ddbh);
            context.startActivity(i);
        } else if ("08002".equals(ddlx)) //门票退单详情
        {
            i.setClass(context, TicketOrderRefundDetailActivity.class);
            i.putExtra("RetireId", ddbh);
            context.startActivity(i);
        } else if ("09001".equals(ddlx)) //签证订单详情
        {
            i.setClass(context, VisaOrderDetailActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("09002".equals(ddlx)) //签证退单详情
        {
            i.setClass(context, VisaOrderRefundDetailActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("10001".equals(ddlx)) //用车订单详情
        {
            // The car-rental branches build their own Intent, so the push flags set above aren't
            // on it.
            Intent intent = new Intent();
            intent.setClass(context, RentCarMeetSendOrderDetailActivity.class);
            intent.putExtra("Interface_type", 1);
            intent.putExtra("OrderId", ddbh);
            context.startActivity(intent);
        } else if ("10002".equals(ddlx)) //用车退单详情
        {
            Intent intent = new Intent(context, RentCarRefundOrderDetailActivity.class);
            intent.putExtra("Interface_type", 1);
            intent.putExtra("tgorder", ddbh);
            context.startActivity(intent);
        } else if ("99001".equals(ddlx)) //出差申请
        {
            i.setClass(context, TravelAndApprovalApplyDeatilActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("99002".equals(ddlx)) //出差申请
        {
            i.setClass(context, TravelAndApprovalApplyDeatilActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("99003".equals(ddlx)) //借支单
        {
            i.setClass(context, TravalAndApprovalBorrowDetailActivity.class);
            i.putExtra("jzid", ddbh);
            context.startActivity(i);
        } else if ("99004".equals(ddlx)) //报销单
        {
            i.setClass(context, TravelAndApprovalNewAddReimburseActivity.class);
            i.putExtra("ddbh", ddbh);
            i.putExtra("isEdit", true);
            context.startActivity(i);
        } else if ("3".equals(ddlx) || "4".equals(ddlx) || "07003".equals(ddlx) || "5".equals(ddlx) || "04004".equals(ddlx)) {

        } else if ("01004".equals(ddlx) || "02004".equals(ddlx)) {
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("07004".equals(ddlx) || "6".equals(ddlx) || "1".equals(ddlx) || "2".equals(ddlx)) {

        } else if (isJPush) {
            i.setClass(context, IndexActivity.class);
            // Reached only for codes matched by no branch above.
            context.startActivity(i);
        }
    }

    /**
     * True when the stored VDMS_COMPID contains "B2G" anywhere; a value with both markers makes
     * isJustB2G and isJustB2C both true.
     */
    public static boolean isJustB2G() {
        String vdmsCompic = SharedPreferencesUtils.get("VDMS_COMPID");
        return StringUtils.isNotBlank(vdmsCompic) && -1 != vdmsCompic.indexOf("B2G");
    }

    public static boolean isJustB2C() {
        String vdmsCompic = SharedPreferencesUtils.get("VDMS_COMPID");
        return StringUtils.isNotBlank(vdmsCompic) && -1 != vdmsCompic.indexOf("B2C");
    }

    /**
     * 显示城市选择Dialog
     *
     * @param context
     * @param titleName
     * @param map
     * @param chooseCode
     * @param queryCityDialogInter
     */
    public static void ShowCityDialog(final Context context, String titleName, Map<String, List<CityContent>> map, String chooseCode, final QueryCityDialogInter queryCityDialogInter) {
        // Two-list city and station picker fed by map, whose keys become the city list. The city
        // whose stations include chooseCode starts checked with its stations shown; with no match
        // the first city is. Picking a station forwards it and closes the dialog; picking a city
        // swaps the station list. chooseCode must be non-null since equals is called on it. A null
        // or empty map shows nothing.
        if (map != null && !map.isEmpty()) {
            final CustomDialog dialog = new CustomDialog(context);
            View view = View.inflate(context, R.layout.approval_select_trainstation_dialog, null);
            TextView title_tv = (TextView) view.findViewById(R.id.approval_select_city_title_tv);
            if (StringUtils.isNotBlank(titleName)) {
                SetViewUtils.setView(title_tv, titleName);
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setType(1);
            ListView city_list = (ListView) view.findViewById(R.id.approval_select_city_listview);
            ListView station_list = (ListView) view.findViewById(R.id.approval_select_station_listview);
            List<SelectTrainCityinfos> citylist = new ArrayList<SelectTrainCityinfos>();
            List<CityContent> stationlist = new ArrayList<CityContent>();
            // Cities appear in the map's iteration order.
            Set<String> keyset = map.keySet();
            Iterator<String> iterator = keyset.iterator();
            while (iterator.hasNext()) {
                SelectTrainCityinfos item = new SelectTrainCityinfos();
                item.setCity(iterator.next());
                citylist.add(item);
            }
            for (SelectTrainCityinfos father : citylist) {
                // Stops at the first match within a city, but later cities are still scanned, so a
                // later match is also checked and replaces the stations.
                for (CityContent item : map.get(father.getCity())) {
                    if (chooseCode.equals(item.getCityCode())) {
                        father.setCheck(true);
                        stationlist = map.get(father.getCity());
                        break;
                    } else {
                        father.setCheck(false);
                    }
                }
            }
            // isAllUnChoose on a throwaway instance tests the list; citylist is non-empty because
            // map is, so get(0) is in range.
            if (new SelectTrainCityinfos().isAllUnChoose(citylist)) {
                stationlist = map.get(citylist.get(0).getCity());
                citylist.get(0).setCheck(true);
            }
            // Station taps go to queryCityDialogInter when present and always close the dialog.
            final SelectTrainStationAdapter station_adapter = new SelectTrainStationAdapter(context, stationlist, chooseCode, new QueryCityDialogInter() {

                @Override
                public void ChooseCityContent(CityContent cityContent) {
                    if (queryCityDialogInter != null) {
                        queryCityDialogInter.ChooseCityContent(cityContent);
                    }
                    dialog.dismiss();
                }
            });
            station_list.setAdapter(station_adapter);
            // The city adapter gets the whole map, looks up stations for the tapped city and
            // pushes them through refreshView.
            SelectTrainCityAdapter city_adapter = new SelectTrainCityAdapter(context, citylist, map, new CityListCallBack() {

                @Override
                public void refreshView(List<CityContent> contentList) {
                    station_adapter.upDate(contentList);
                }
            });
            city_list.setAdapter(city_adapter);
            dialog.showDialogBottom();
        }
    }

}
