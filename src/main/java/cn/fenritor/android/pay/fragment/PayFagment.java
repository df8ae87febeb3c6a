/*
 * Builds one section of a payment-method picker: a title and one inflated row for each payment
 * entry, with a tap on a row sending the user to the next payment step. The section kind is the
 * int model given to the constructor and kept in the fragment arguments; onCreateView reads it
 * back and calls refreshView, which picks icons and balance text by model. Card sections (1 or 2)
 * open the card-number screen. Balance-backed entries are checked against the product price and
 * then open either the card-edit screen or a shortfall dialog, and all other entries go to the
 * host's createPayment. Most tap paths cast the host to WXPayEntryActivity and read its
 * payRequest, product and subjectFragment.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.activity.PayCardNumberActivity;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@SuppressLint("ValidFragment")
public class PayFagment extends BaseFragment {
    private LinearLayout contact_layout;
    private TextView title;
    /**
     * Section kind: 1 or 2 gives card rows, 3 gives rows with a balance label, and any other value
     * gives third-party icons chosen by entry code. It drives both the rendering and the tap
     * routing.
     */
    private int model;
    /**
     * Entries to show as rows; a null or empty list leaves the section with no title and no rows.
     */
    private ArrayList<PayTypeBean> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_fragment_layout, container, false);
        contact_layout = (LinearLayout) view.findViewById(R.id.pay_fragment_contact_layout);
        title = (TextView) view.findViewById(R.id.pay_fragment_title);
        // Runs during view creation, so it depends on getActivity() being attached. model and
        // listData come from the arguments that the constructor set, which a recreated fragment
        // keeps.
        if (getArguments() != null) {
            model = getArguments().getInt("model");
            listData = (ArrayList<PayTypeBean>) getArguments().getSerializable("listData");
        }
        refreshView(PayLogic.getTitleValue(model), listData);
        return view;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the state then
     * comes only from the arguments.
     */
    public PayFagment() {
    }

    /**
     * Fills the fields directly and also stores them under the keys "model" and "listData", which
     * must match the reads in onCreateView.
     */
    public PayFagment(int model, ArrayList<PayTypeBean> listData) {
        this.model = model;
        this.listData = listData;
        Bundle args = new Bundle();
        args.putInt("model", model);
        args.putSerializable("listData", listData);
        setArguments(args);
    }

    /**
     * Appends one row per entry to contact_layout without clearing it first, so each call adds to
     * any rows already there. It returns before setting the title when the list is null or empty.
     */
    private void refreshView(String value, ArrayList<PayTypeBean> listData) {
        if (listData == null || listData.isEmpty()) {
            return;
        }
        SetViewUtils.setView(title, value);
        int len = listData.size();
        for (int i = 0; i < len; i++) {
            final PayTypeBean item = listData.get(i);
            // With a null parent the row root's XML layout attributes are dropped, and addView
            // below gives it the container's default params.
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.pay_fragment_item, null);
            SetViewUtils.setView((TextView) layout.findViewById(R.id.pay_fragment_item_name), item.getZffsmc());
            ImageView icon = (ImageView) layout.findViewById(R.id.pay_fragment_item_icon);
            TextView explan = (TextView) layout.findViewById(R.id.pay_fragment_item_explan);
            // The recommend badge shows only for entries whose own model is 2.
            SetViewUtils.setVisible(layout.findViewById(R.id.pay_fragment_item_recommend), 2 == item.getModel());
            if (1 == model || 2 == model) {
                // In card sections an entry model of 1 gets the bank icon; any other value gets
                // the credit-card icon.
                icon.setBackgroundResource(1 == item.getModel() ? R.mipmap.pay_bank : R.mipmap.pay_credit_card);
            } else if (3 == model) {
                // Entries whose zffs equals payListArr[4] get the debt icon and credit-limit
                // label; all others get the balance icon and label.
                icon.setBackgroundResource(PayLogic.payListArr[4].equals(item.getZffs()) ? R.mipmap.pay_qk :
                        R.mipmap.pay_yu);
                StringBuilder explanStr = new StringBuilder();
                if (PayLogic.payListArr[4].equals(item.getZffs())) {
                    explanStr.append("可用欠款额度:");
                } else {
                    explanStr.append("可用余额:");
                }
                if ("1".equals(item.getIfxsye())) {
                    // 1:显示具体值
                    explanStr.append("9999999999".equals(item.getKyye()) ? "不限" : "¥" + item.getKyye());
                    // The text is set as a hint: an amount "12.5" gives the label plus "¥12.5",
                    // and exactly "9999999999" gives the label plus "不限". If the flag is not "1",
                    // no hint is set.
                    SetViewUtils.setHint(explan, explanStr.toString());
                }
            } else {
                // Other sections choose the icon from the entry's djdm; a code that matches none
                // of the four checks keeps the row's default icon.
                if (PayLogic.payListArr[0].equals(item.getDjdm())) {
                    // Alipay
                    icon.setBackgroundResource(R.mipmap.pay_z);
                } else if (PayLogic.payListArr[1].equals(item.getDjdm())) {
                    // Wechat
                    icon.setBackgroundResource(R.mipmap.pay_w);
                } else if (PayLogic.payListArr[2].equals(item.getDjdm())) {
                    // Unionpay
                    icon.setBackgroundResource(R.mipmap.pay_yl);
                } else if (PayLogic.payListArr[5].equals(item.getDjdm())) {
                    //MangguoPay
                    icon.setBackgroundResource(R.mipmap.mangguopng);
                }
            }
            // Each listener captures its own item, while model is read from the fragment when the
            // tap happens.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == model || 2 == model) {
                        Intent intent = new Intent(getActivity(), PayCardNumberActivity.class);
                        Bundle bundel = new Bundle();
                        // Only a WXPayEntryActivity host gets the request and ZFID copied into the
                        // extras; any other host still opens the screen, with just MODEL.
                        if (getActivity() instanceof WXPayEntryActivity) {
                            PayRequest payRequest = ((WXPayEntryActivity) getActivity()).payRequest;
                            Product product = ((WXPayEntryActivity) getActivity()).product;
                            payRequest.setSpmc(product.getSubject());
                            payRequest.setSpms(product.getBody());
                            // The transaction number comes from the subject fragment's latest
                            // response, or is the empty string if none has been parsed.
                            payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
                            bundel.putSerializable("PayRequest", payRequest);
                            bundel.putString("ZFID", item.getZfid());
                        }
                        // MODEL is 1 when the entry's lb equals "1007501", and 2 otherwise.
                        bundel.putInt("MODEL", "1007501".equals(item.getLb()) ? 1 : 2);
                        intent.putExtras(bundel);
                        startActivity(intent);
                    } else if (PayLogic.payListArr[3].equals(item.getZffs())) {
                        //预存款
                        double kyye = 0.0;
                        // A blank amount counts as 0.0, so any positive price fails the check
                        // below; a non-numeric amount makes parseDouble throw
                        // NumberFormatException.
                        if (StringUtils.isNotBlank(item.getKyye())) {
                            kyye = Double.parseDouble(item.getKyye());
                        }
                        Product product = ((WXPayEntryActivity) getActivity()).product;
                        double price = product.getPrice();
                        // Equal values pass: a price of 50.0 against a balance of 50.0 goes on to
                        // the edit screen, while 50.01 shows the shortfall dialog.
                        if (price <= kyye) {
                            // The request the host returns is filled with this entry's id, the
                            // transaction number and the product text before it goes into the
                            // extras.
                            PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
                            payRequest.setZffsid(item.getZffsid());
                            payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
                            payRequest.setSpmc(product.getSubject());
                            payRequest.setSpms(product.getBody());
                            Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("MODEL", PayLogic.payListArr[4].equals(item.getZffs()) ? 4 : 3);
                            bundle.putSerializable("PayRequest", payRequest);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            StringBuilder promot = new StringBuilder();
                            // Example: a balance of 20.0 and a price of 35.5 give
                            // "可用预存款额度为20.0您本次需支付¥35.5，您的额度不足!".
                            promot.append("可用预存款额度为").append(kyye).append("您本次需支付¥").append(price)
                                    .append("，您的额度不足!");
                            HotelLogic.callSimplePormoDialog(getActivity(), "温馨提示", promot.toString(), "取消支付",
                                    "联系客服", new HotelInter.SimpleDialogCallBack() {

                                        @Override
                                        public void execut(CustomDialog dialog) {
                                            // The contact button dials the number stored under
                                            // "PHONE" and does nothing when that value is blank.
                                            String phone = SharedPreferencesUtils.get("PHONE");
                                            if (StringUtils.isNotBlank(phone)) {
                                                HotelLogic.callPhone(getActivity(), phone);
                                            }
                                        }
                                    });
                        }
                    } else if(PayLogic.payListArr[4].equals(item.getZffs())||PayLogic.payListArr[5].equals(item.getZffs())){
                        //信用欠款
                        double kyye = 0.0;
                        if(StringUtils.isNotBlank(item.getKyye())){
                            kyye = Double.parseDouble(item.getKyye());
                        }

                        Product product = ((WXPayEntryActivity) getActivity()).product;
                        double price = product.getPrice();

                        // Only a price strictly above the available amount is refused, the same
                        // boundary as the prepaid branch.
                        if(price > kyye){
                            StringBuilder promot = new StringBuilder();
                            // The entry's display name goes into the message: name X, limit 0.0
                            // and price 10.0 give "可用X额度为0.0您本次需支付¥10.0，您的额度不足!".
                            promot.append("可用").append(item.getZffsmc()).append("额度为").append(kyye)
                                    .append("您本次需支付¥").append(price)
                                    .append("，您的额度不足!");
                            HotelLogic.callSimplePormoDialog(getActivity(), "温馨提示", promot.toString(), "取消支付",
                                    "联系客服", new HotelInter.SimpleDialogCallBack() {

                                        @Override
                                        public void execut(CustomDialog dialog) {
                                            // Same contact handling as in the prepaid branch.
                                            String phone = SharedPreferencesUtils.get("PHONE");
                                            if(StringUtils.isNotBlank(phone)){
                                                HotelLogic.callPhone(getActivity(), phone);
                                            }
                                        }
                                    });
                        }else{
                            PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
                            payRequest.setZffsid(item.getZffsid());
                            payRequest.setJylsh(((WXPayEntryActivity) getActivity()).subjectFragment.getJylsh());
                            payRequest.setSpmc(product.getSubject());
                            payRequest.setSpms(product.getBody());
                            Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
                            Bundle bundle = new Bundle();
                            // In this branch zffs is payListArr[4] or payListArr[5], so MODEL is 4
                            // for the first and 3 for the second.
                            bundle.putInt("MODEL", PayLogic.payListArr[4].equals(item.getZffs()) ? 4 : 3);
                            bundle.putSerializable("PayRequest", payRequest);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        // Every remaining entry is passed to the host's createPayment with "2".
                        if (PayLogic.payListArr[6].equals(item.getZffs())) {
                            ((WXPayEntryActivity) getActivity()).createPayment(item, "2");
                        } else {
                            ((WXPayEntryActivity) getActivity()).createPayment(item, "2");
                        }
                    }
                }

            });
            // Rows are added in list order, so the list order is the display order.
            contact_layout.addView(layout);
        }
    }
}
