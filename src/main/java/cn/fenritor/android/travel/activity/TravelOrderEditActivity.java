/*
 * Builds the tour order form. It reads the route detail from the intent and fills four containers
 * with a date picker, a visitor picker, a contact form and a bottom price bar. The total is
 * recomputed from the chosen team's adult and child prices each time the screen resumes or
 * refreshTotalOrderPriceView is called. The bar's single button runs submit, which checks the
 * three fragments, the seats left and that there is at least one adult. It then sends a
 * create-order request and, on success, opens the booking success screen with the returned order
 * number.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.fragment.TravelChooseDateFragment;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.TravelTripCreateOrderRequest;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.android.travel.response.TravelTripCreateOrderResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游下单：线路（intent 的 GetTripProductDetailResponse）、出发日期（团期）、游客、联系人，
 * 底部按所选团期的成人价、儿童价和游客数算总价；提交后打开预订成功页
 */
@ContentView(R.layout.travel_order_edit_activity)
public class TravelOrderEditActivity extends BaseActivity {
    @ViewInject(R.id.travel_order_edit_topview)
    TopView topView;
    @ViewInject(R.id.travel_order_edit_product_name_tv)
    TextView product_name_tv;

    /**
     * Receives the team list in initWidget before it is attached. Its current selection is read
     * both for pricing and for the order request.
     */
    public TravelChooseDateFragment chooseTravelDateFragment = new TravelChooseDateFragment();
    private final TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
    private final ContactFragment contactFragment = new ContactFragment();
    private final CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    private GetTripProductDetailResponse product;
    /**
     * Starts as an empty list, so submit converts an empty passenger list if refreshContacts was
     * never called.
     */
    private ArrayList<Contact> contacts = new ArrayList<Contact>();
    /**
     * Reset to zero at the start of every price refresh, then shown formatted in the bottom bar.
     */
    private double totalPrice;

    @Override
    public void initWidget() {
        topView.setTitle("填写订单");
        // The route detail must be present in the intent; if it is missing, product is null and
        // the next line throws a NullPointerException.
        product = (GetTripProductDetailResponse) getIntent().getSerializableExtra("GetTripProductDetailResponse");
        SetViewUtils.setView(product_name_tv, TravelLogic.formatRouteName(product.getXlmc()) + "\n" + product.getCfcsmc() + "出发  " + product.getTs() + "天");
        // Teams are handed over before the transaction below attaches the fragment.
        chooseTravelDateFragment.setTeams(product.getTqjh());
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 0);
        visitorInfoFragment.setArguments(bundle);
        // All four fragments go in one transaction; commit schedules it rather than running it
        // immediately.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.travel_order_edit_date_lly, chooseTravelDateFragment)
                .replace(R.id.travel_order_edit_visitor_lly, visitorInfoFragment)
                .replace(R.id.travel_order_edit_contact_lly, contactFragment)
                .replace(R.id.travel_order_edit_bottom_lly, bottomPriceFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first included, so the bottom bar reflects selections changed
        // while another screen was in front.
        refreshTotalOrderPriceView();
    }

    /** 游客变化后记下当前游客 */
    public void refreshContacts(ArrayList<Contact> contacts) {
        // Keeps the caller's list object itself, so later changes the caller makes to it are seen
        // at submit.
        this.contacts = contacts;
    }

    /**
     * Blank or null price text counts as 0; non-numeric text throws NumberFormatException.
     */
    private static double price(String value) {
        return StringUtils.isNotBlank(value) ? Double.parseDouble(value) : 0;
    }

    /** 按团期价格和成人、儿童数刷新底部总价 */
    public void refreshTotalOrderPriceView() {
        TeamInfo team = chooseTravelDateFragment.getTravelDate();
        int adults = visitorInfoFragment.getAdultNumber();
        int children = visitorInfoFragment.getChildNumber();
        ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
        totalPrice = 0;
        // With no chosen team or no visitors, the total stays 0 and the breakdown list is passed
        // empty.
        if (team != null && adults + children > 0) {
            // Example: 2 adults at "1500" and 1 child at "800" give 2×1500 + 1×800 = 3800.
            totalPrice = Arith.add(Arith.mul(adults, price(team.getCrjg())), Arith.mul(children, price(team.getEtjg())));
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("基本团费");
            priceInfo.setTotoalPrice(totalPrice);
            ArrayList<PriceItem> items = new ArrayList<PriceItem>();
            // The adult row is added even when the adult count is 0; the child row only appears
            // for at least one child.
            items.add(item("成人", team.getCrjg(), adults));
            if (children > 0) {
                items.add(item("儿童", team.getEtjg(), children));
            }
            priceInfo.setFjjh(items);
            priceInfos.add(priceInfo);
        }
        bottomPriceFragment.refreshPriceData(priceInfos);
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(totalPrice));
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        buttons.add(new GroupButton.ButtonConfig("提交订单"));
        bottomPriceInfo.setButtons(buttons);
        // A new listener is attached on each refresh; it only calls submit.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                submit();
            }
        });
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    private static PriceItem item(String name, String unitPrice, int number) {
        PriceItem item = new PriceItem();
        item.setName(name);
        item.setTitle(false);
        item.setUnitPrice(unitPrice);
        item.setNumber(number);
        return item;
    }

    private void submit() {
        // Checks run in order (date, then visitors, then contact) and stop at the first that
        // fails, so later fragments are not checked.
        if (!chooseTravelDateFragment.checkTravelDate(true) || !visitorInfoFragment.checkInVisitorInfo() || !contactFragment.checkInput(true)) {
            return;
        }
        TeamInfo team = chooseTravelDateFragment.getTravelDate();
        int people = visitorInfoFragment.getAdultNumber() + visitorInfoFragment.getChildNumber();
        // The remaining seats come as text and are parsed here; a blank or non-numeric value
        // throws. Example: 3 visitors against "2" shows the two-seats-left toast and stops.
        if (people > Integer.parseInt(team.getKdsl())) {
            ToastUtils.Toast_default("该团期仅余" + team.getKdsl() + "个名额");
            return;
        }
        // Runs after the seat check, so a party of only children that also exceeds the seats gets
        // the seat message first.
        if (visitorInfoFragment.getAdultNumber() == 0) {
            ToastUtils.Toast_default("请至少选择一位成人");
            return;
        }
        TravelTripCreateOrderRequest request = new TravelTripCreateOrderRequest();
        request.setXlbh(product.getXlbh());
        request.setCfrq(team.getCfrq());
        request.setCrrs(String.valueOf(visitorInfoFragment.getAdultNumber()));
        request.setEtrs(String.valueOf(visitorInfoFragment.getChildNumber()));
        // Passengers come from the contacts field set by refreshContacts, not from the visitor
        // fragment's counts.
        request.setLkxxjh(TravelLogic.changeToPassengerInfos(contacts, 1));
        Contact contact = contactFragment.getContact();
        request.setLxr(contact.getName());
        request.setLxdh(contact.getPhone());
        request.setDzyx(contact.getEml());
        // Only when the inherited travel type is "B2G" does the request also carry the cached
        // search type.
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        }
        // The request body is sent as XML while the reply is parsed as JSON below.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCreateOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelTripCreateOrderResponse response = PraseUtils.parseJson(json, TravelTripCreateOrderResponse.class);
                // On success this form is finished after the success screen opens, so going back
                // does not return to it.
                if (response != null && response.isSuccess()) {
                    startActivity(new Intent(TravelOrderEditActivity.this, TravelBookSuccessActivity.class).putExtra("ddbh", response.getDdbh()));
                    finish();
                } else {
                    // The server's message is shown when a reply was parsed; otherwise a generic
                    // order-failed text is shown.
                    ToastUtils.Toast_default(response != null ? response.getRtp() : "下单失败");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Network failures only show the message; the form stays open for another attempt.
                ToastUtils.Toast_default(msg);
            }
        });
    }
}
