/*
 * Keeps the order form's current passengers, chosen insurance, delivery fee and passenger limit,
 * and recomputes the price bar whenever one of them changes. Each refresh setter stores its value
 * and calls refreshPriceShow, which pushes the total and its breakdown into the embedded
 * CommonBottomPriceFragment and wires its single button to doSubmitOrder. doSubmitOrder validates
 * the stored state, builds a booking request from it and from the host activity's cabin, listing,
 * contact and travel fragments, sends it as XML, and on success opens the order detail screen. The
 * cabin and listing are read from fields of the host activity, so the fragment must sit inside
 * FlightTicketInternationalOrderEditActivity.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.entity.FlightBookTicketContactInsuranceInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightInternationalBookTicketRequest;
import cn.fenritor.android.flight.response.FlightBookTicketResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * The price bar and the submit button of the international order form. The price is the fare
 * with taxes of each passenger's type, plus the insurance chosen and the delivery. Submitting
 * checks the passengers (the numbers searched for, their certificates) and the contact, then
 * books (International_bookTicket) and opens the order.
 */
public class FlightInternationalOrderEditSubmitOrderFragment extends BaseFragment {
    /**
     * Created once with this fragment and placed into its layout in onCreateView; every price
     * refresh is sent to this instance.
     */
    private final CommonBottomPriceFragment bottompricefragment = new CommonBottomPriceFragment();
    /**
     * Starts empty and is never set to null, because refreshContact replaces null with an empty
     * list, so size() and isEmpty() can be called without checks.
     */
    private List<Contact> contacts = new ArrayList<Contact>();
    /**
     * May be null; the price sum and the request builder both treat null as no insurance chosen.
     */
    private ArrayList<CommonInsuranceTypeInfo> insuranceinsos;
    /**
     * Null or empty means any of a passenger's certificates is accepted; setting it does not
     * refresh the price.
     */
    private List<GetUsefulCertificateInfo> usefulCertificateInfos;
    /**
     * Added to the total unchanged; it appears as a delivery fee line only when above zero.
     */
    private double journeyprice;
    /**
     * When true, submit requires deliveryTypeInfo and copies its delivery fields into the request.
     */
    private boolean hascheckedjourney;
    private CommonDeliveryTypeInfo deliveryTypeInfo;
    /**
     * Defaults to 9 until refreshMaxPassengerCount supplies another limit.
     */
    private int maxpassengercount = 9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightordereditsubmitorderfragment, container, false);
        // The price fragment goes into a container inside this fragment's own view, through the
        // activity's fragment manager.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flightordereditsubmitorderfragment_layout_view, bottompricefragment).commit();
        return view;
    }

    public void refreshContact(List<Contact> contacts) {
        this.contacts = contacts == null ? new ArrayList<Contact>() : contacts;
        refreshPriceShow();
    }

    public void refreshHasChooseInsuranceTypeInfo(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
        this.insuranceinsos = insuranceinsos;
        refreshPriceShow();
    }

    public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
        this.journeyprice = journeyprice;
        this.hascheckedjourney = hascheckedjourney;
        this.deliveryTypeInfo = deliveryTypeInfo;
        refreshPriceShow();
    }

    public void refreshMaxPassengerCount(int maxpassengercount) {
        this.maxpassengercount = maxpassengercount;
        refreshPriceShow();
    }

    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> usefulCertificateInfos) {
        this.usefulCertificateInfos = usefulCertificateInfos;
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    private FlightTicketInternationalCabinInfo getCabin() {
        return ((FlightTicketInternationalOrderEditActivity) getActivity()).cabininfo;
    }

    private FlightTicketListingInternationalInfo getListInfo() {
        return ((FlightTicketInternationalOrderEditActivity) getActivity()).internationallistInfo;
    }

    /** The fare with taxes of a passenger type ("1" adult, "2" child, "3" infant). */
    private double getTypePrice(String type) {
        FlightTicketInternationalCabinInfo cabin = getCabin();
        if (cabin != null && cabin.getJgjh() != null) {
            for (int i = 0; i < cabin.getJgjh().size(); i++) {
                FlightTicketInternationalXsjCabinInfo price = cabin.getJgjh().get(i);
                // The first entry whose price type matches wins; for example an entry with type
                // "2" and hszj 1500 makes every child cost 1500.
                if (type.equals(price.getJglx())) {
                    return price.getHszj();
                }
            }
        }
        // With no matching entry the adult price is used, so a type the cabin does not price is
        // charged as an adult; without a cabin the price is 0.
        return cabin == null ? 0 : FlightCommonLogic.getInternationalAdultPrice(cabin);
    }

    /**
     * Sums unit price times copies times insured passengers for each chosen type, skipping type 2
     * entries, which are still sent at submit with sfzsbx "1". For example bxjg "30", 2 copies and
     * 3 passengers give 180.
     */
    private double getInsurancePrice() {
        double total = 0;
        if (insuranceinsos != null) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo info = insuranceinsos.get(i);
                if (info.getType() == 2) {
                    continue;
                }
                try {
                    double unit = Double.parseDouble(info.getBxjg());
                    int persons = info.getContactList() == null ? 0 : info.getContactList().size();
                    total = Arith.add(total, Arith.mul(Arith.mul(unit, info.getInsurancechooseCount()), persons));
                } catch (Exception e) {
                    // An unknown price adds nothing.
                }
            }
        }
        return total;
    }

    private void refreshPriceShow() {
        // The counts are indexed 0 adult, 1 child, 2 infant, matching the type codes "1", "2" and
        // "3" passed to getTypePrice; a copy of the list is passed.
        int[] count = FlightCommonLogic.getCklxCount(new ArrayList<Contact>(contacts));
        // For example 2 adults at 2000 and 1 child at 1500 give 2000 × 2 + 1500 × 1 = 5500.
        double ticket = Arith.add(Arith.mul(getTypePrice("1"), count[0]), Arith.add(Arith.mul(getTypePrice("2"), count[1]), Arith.mul(getTypePrice("3"), count[2])));
        double insurance = getInsurancePrice();
        // The total shown is tickets plus insurance plus delivery, formatted below.
        double total = Arith.add(ticket, Arith.add(insurance, journeyprice));
        BottomPriceInfo priceInfo = new BottomPriceInfo();
        priceInfo.setPrice(FormatUtils.formatPrice(total));
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        buttons.add(new GroupButton.ButtonConfig("提交订单"));
        priceInfo.setButtons(buttons);
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // The click is matched by button title, so this text must stay equal to the title
                // given to the button above.
                if ("提交订单".equals(config.getTitle())) {
                    doSubmitOrder();
                }
            }
        });
        priceInfo.setIsviewheightmatch_parent(true);
        bottompricefragment.refreshBootomPriceViewShow(priceInfo);
        // The ticket line is always added, even with no passengers, with one item per passenger
        // type that has a count; the insurance and delivery lines are added only when above zero.
        ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
        PriceInfo ticketinfo = new PriceInfo();
        ticketinfo.setName("机票(含税)");
        ticketinfo.setTotoalPrice(ticket);
        ArrayList<PriceItem> items = new ArrayList<PriceItem>();
        addItem(items, "成人", getTypePrice("1"), count[0]);
        addItem(items, "儿童", getTypePrice("2"), count[1]);
        addItem(items, "婴儿", getTypePrice("3"), count[2]);
        ticketinfo.setFjjh(items);
        dataList.add(ticketinfo);
        if (insurance > 0) {
            PriceInfo insuranceinfo = new PriceInfo();
            insuranceinfo.setName("保险");
            insuranceinfo.setTotoalPrice(insurance);
            dataList.add(insuranceinfo);
        }
        if (journeyprice > 0) {
            PriceInfo journey = new PriceInfo();
            journey.setName("配送费");
            journey.setTotoalPrice(journeyprice);
            dataList.add(journey);
        }
        bottompricefragment.refreshPriceData(dataList);
        bottompricefragment.setUserPriceInfoDialog(true);
    }

    /**
     * Types with a zero count add no item, so the breakdown lists only the types actually booked.
     */
    private static void addItem(ArrayList<PriceItem> items, String name, double price, int count) {
        if (count > 0) {
            PriceItem item = new PriceItem();
            item.setType(1);
            item.setName(name);
            item.setUnitPrice(FormatUtils.formatPrice(price));
            item.setNumber(count);
            items.add(item);
        }
    }

    /**
     * The passengers must be the numbers searched for, each with a certificate the trip accepts,
     * and an English name.
     */
    private boolean checkPassengers() {
        // The checks run in order and the first failure shows its message and stops the submit.
        if (contacts.isEmpty()) {
            ToastUtils.Toast_default("请添加相应的乘机人");
            return false;
        }
        if (contacts.size() > maxpassengercount) {
            ToastUtils.Toast_default("当前允许的最大乘机人数为" + maxpassengercount + "人");
            return false;
        }
        // When all three searched counts are zero the match check is skipped. For example searched
        // 2 adults but chosen 1 adult and 1 child shows the notice dialog.
        int[] searched = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
        int[] chosen = FlightCommonLogic.getCklxCount(new ArrayList<Contact>(contacts));
        if (searched[0] + searched[1] + searched[2] > 0
                && (searched[0] != chosen[0] || searched[1] != chosen[1] || searched[2] != chosen[2])) {
            InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(getActivity());
            return false;
        }
        // The first passenger lacking a usable certificate number or an English name opens the
        // passenger editor at index i; the message counts passengers from 1.
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            ZJDX zjdx = getUsefulZjdx(contact);
            if (zjdx == null || TextUtils.isEmpty(zjdx.getZjhm())) {
                ToastUtils.Toast_default("第" + (i + 1) + "个乘机人没有可用的证件,请完善乘机人信息");
                ((FlightTicketInternationalOrderEditActivity) getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact, i);
                return false;
            }
            if (TextUtils.isEmpty(contact.geteName())) {
                ToastUtils.Toast_default("第" + (i + 1) + "个乘机人的英文姓名为空,请完善乘机人信息");
                ((FlightTicketInternationalOrderEditActivity) getActivity()).passengerinfoFragment.goToRegularEditPassengerActivity(contact, i);
                return false;
            }
        }
        return true;
    }

    /** The passenger's certificate of a type the trip accepts (any when none is known). */
    private ZJDX getUsefulZjdx(Contact contact) {
        if (contact.getZjjh() == null) {
            return null;
        }
        // Returns the passenger's first certificate whose type is in the accepted list, or the
        // first certificate when no list is known. For example certificates of types A then B with
        // only B accepted return B. Accepted entries with a null type match nothing, and an empty
        // certificate list returns null.
        for (int i = 0; i < contact.getZjjh().size(); i++) {
            ZJDX zjdx = contact.getZjjh().get(i);
            if (usefulCertificateInfos == null || usefulCertificateInfos.isEmpty()) {
                return zjdx;
            }
            for (int j = 0; j < usefulCertificateInfos.size(); j++) {
                if (usefulCertificateInfos.get(j).getZjlx() != null && usefulCertificateInfos.get(j).getZjlx().equals(zjdx.getZjlx())) {
                    return zjdx;
                }
            }
        }
        return null;
    }

    private void doSubmitOrder() {
        final FlightTicketInternationalOrderEditActivity activity = (FlightTicketInternationalOrderEditActivity) getActivity();
        // Because of short-circuiting the contact form is checked only after the passengers pass.
        if (!checkPassengers() || !activity.contactFragment.checkInput(true)) {
            return;
        }
        // An itinerary that was asked for but has no delivery details blocks the submit.
        if (hascheckedjourney && deliveryTypeInfo == null) {
            ToastUtils.Toast_default("请完成行程单信息");
            return;
        }
        FlightInternationalBookTicketRequest request = new FlightInternationalBookTicketRequest();
        FlightTicketListingInternationalInfo listinfo = getListInfo();
        FlightTicketInternationalCabinInfo cabin = getCabin();
        // Missing listing or cabin data sends null ids instead of failing here.
        request.setSid(listinfo == null ? null : listinfo.getSid());
        request.setHcid(listinfo == null ? null : listinfo.getHcid());
        request.setCwid(cabin == null ? null : cabin.getCwid());
        request.setZcid(cabin == null ? null : cabin.getZcid());
        // Only the B2G travel type sends cllx; for search type 1 it also copies the current travel
        // info's pid, travel items and apn when a travel info exists.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
            if (CacheB2GData.getSearchType() == 1 && activity.travelInfoFragment != null) {
                CommonTravelInfo travelInfo = activity.travelInfoFragment.getCurrentTravelInfo();
                if (travelInfo != null) {
                    request.setXmdh(travelInfo.getPid());
                    request.setCcsxsm(travelInfo.getTravelitems());
                    request.setSpdh(travelInfo.getApn());
                }
            }
        }
        LinkInfo linkInfo = activity.contactFragment.getLinkInfo();
        request.setLxrxm(linkInfo.getLinker());
        // The phone number is trimmed; a null phone stays null.
        request.setLxrsj(linkInfo.getLinkTel() == null ? null : linkInfo.getLinkTel().trim());
        request.setLxryx(linkInfo.getEmail());
        // Delivery fields are sent only when an itinerary was asked for and details exist;
        // otherwise pslx is "11" with no recipient data.
        if (hascheckedjourney && deliveryTypeInfo != null) {
            request.setPslx(deliveryTypeInfo.getDeliveryType());
            request.setSjr(deliveryTypeInfo.getRecipient());
            request.setSjrdh(deliveryTypeInfo.getRecipPhone());
            request.setSjdz(deliveryTypeInfo.getDeliveryAddress());
        } else {
            request.setPslx("11");
        }
        List<FlightBookTicketContactInfo> cjrjh = new ArrayList<FlightBookTicketContactInfo>();
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            FlightBookTicketContactInfo info = new FlightBookTicketContactInfo();
            // checkPassengers has already passed, so the same selection rule returns the same
            // non-null certificate that was validated.
            ZJDX zjdx = getUsefulZjdx(contact);
            info.setXm(contact.geteName());
            info.setZjlx(zjdx.getZjlx());
            info.setZjhm(zjdx.getZjhm());
            // Nationality is the certificate's issuing country, falling back to the passenger's
            // own nationality when that is empty.
            info.setGj(TextUtils.isEmpty(zjdx.getZjqfg()) ? contact.getNat() : zjdx.getZjqfg());
            // Empty passenger type defaults to "1" and empty cxrlx to "3".
            info.setCjrlx(TextUtils.isEmpty(contact.getPassengertype()) ? "1" : contact.getPassengertype());
            info.setCxrlx(TextUtils.isEmpty(contact.getLx()) ? "3" : contact.getLx());
            info.setCxrid(contact.getEmpId());
            info.setXb(contact.getSex());
            info.setCsrq(contact.getBirthday());
            info.setCjrsj(contact.getPhone());
            info.setSfxybx(FlightCommonLogic.booleanIsNeedInsuranceThisContact(contact, insuranceinsos) ? "1" : "0");
            cjrjh.add(info);
        }
        request.setCjrjh(cjrjh);
        // One entry per chosen insurance type, including type 2, which is flagged sfzsbx "1" even
        // though the price sum skipped it.
        List<FlightBookTicketContactInsuranceInfo> bxjh = new ArrayList<FlightBookTicketContactInsuranceInfo>();
        if (insuranceinsos != null) {
            for (int i = 0; i < insuranceinsos.size(); i++) {
                CommonInsuranceTypeInfo info = insuranceinsos.get(i);
                FlightBookTicketContactInsuranceInfo bookinsurance = new FlightBookTicketContactInsuranceInfo();
                bookinsurance.setBxfs(String.valueOf(info.getInsurancechooseCount()));
                bookinsurance.setBxlx(info.getBxbh());
                bookinsurance.setSfzsbx(info.getType() == 2 ? "1" : "0");
                bxjh.add(bookinsurance);
            }
        }
        request.setBxjh(bxjh);
        // The request is serialised with toXML and sent for the current travel type; onSuccess
        // returns an error text on failure and null otherwise.
        new ProgressDialog(activity, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).International_bookTicket(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Nothing is done if the fragment has lost its activity or the activity is
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                FlightBookTicketResponse response = PraseUtils.parseJson(json, FlightBookTicketResponse.class);
                // Unparsable JSON, a failed result or an empty order list all count as failure;
                // the server's rtp text is returned when present, else a default text.
                if (response == null || !response.isSuccess() || response.getDdjh() == null || response.getDdjh().isEmpty()) {
                    return response == null || TextUtils.isEmpty(response.getRtp()) ? "机票下单失败!" : response.getRtp();
                }
                Intent intent = new Intent(getActivity(), FlightOrderDetailActivity.class);
                intent.putExtra("flag", 1);
                // The booked orders are copied into an ArrayList so they can travel as an extra,
                // together with flag 1.
                intent.putExtra("BTKS", new ArrayList<FlightBookTicketInfo>(response.getDdjh()));
                startActivity(intent);
                // After the detail screen starts, this screen and any other order edit screens
                // close and the shared flight cache is cleared.
                getActivity().finish();
                VeApplication.clean_acitivitys(FlightTicketInternationalOrderEditActivity.class);
                CacheFlightCommonData.clearn_data();
                return null;
            }

            // No handling beyond the progress dialog's own.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
}
