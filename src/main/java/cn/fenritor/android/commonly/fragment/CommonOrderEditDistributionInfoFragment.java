/*
 * Collects invoice and delivery details for an order and pushes them to the owning screen through
 * CommonDeliverinfoInterface. A push happens whenever the invoice box is toggled, or when any of
 * the five text fields changes while the box is ticked. Recipient, phone and address start from
 * the logged-in member when one is cached. report builds a CommonDeliveryTypeInfo from the fields
 * and the trip's city codes. The interface and the city codes should be set before the user edits,
 * since changes made while the interface is null are not reported.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单编辑页面--报销凭证（发票）及配送：whether an invoice is wanted, its title and tax number, and
 * the recipient, phone and address it is posted to (by express, postage 0). Each change is
 * reported to the booking screen through CommonDeliverinfoInterface.
 */
public class CommonOrderEditDistributionInfoFragment extends BaseFragment {
    @ViewInject(R.id.common_order_edit_distribution_need)
    CheckBox need;
    @ViewInject(R.id.common_order_edit_distribution_form)
    LinearLayout form;
    @ViewInject(R.id.common_order_edit_distribution_fptt)
    ClearEditText fptt;
    @ViewInject(R.id.common_order_edit_distribution_nsrsbh)
    ClearEditText nsrsbh;
    @ViewInject(R.id.common_order_edit_distribution_recipient)
    ClearEditText recipient;
    @ViewInject(R.id.common_order_edit_distribution_phone)
    ClearEditText phone;
    @ViewInject(R.id.common_order_edit_distribution_address)
    ClearEditText address;

    /**
     * Set by the owning screen; while it is null, report returns without doing anything.
     */
    private CommonDeliverinfoInterface deliverinfoInterface;
    /**
     * Either may stay null; when both are null the delivery carries a null city code.
     */
    private String arriveCityCode, departCityCode;

    /**
     * Gets the postage, whether an invoice is wanted, and the delivery details; info is null and
     * postage 0 when the box is unticked.
     */
    public interface CommonDeliverinfoInterface {
        void refreshJourneyPrice(double postPrice, boolean checked, CommonDeliveryTypeInfo info);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_order_edit_distribution_fragment, container, false);
        x.view().inject(this, view);
        // Prefill only when a member is cached; otherwise the fields stay empty.
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        if (member != null) {
            recipient.setText(member.getXm());
            phone.setText(member.getSjh());
            address.setText(member.getLxdz());
        }
        // The form starts hidden to match the unticked box; the box's listener shows it later.
        SetViewUtils.setVisible(form, false);
        // Each toggle both shows or hides the form and reports, so unticking sends postage 0 with
        // no info.
        need.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SetViewUtils.setVisible(form, isChecked);
                report();
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while unticked are not reported; ticking the box later reports all
                // the current field values at once.
                if (need.isChecked()) {
                    report();
                }
            }
        };
        // One watcher serves all five fields, so any edit rebuilds the whole delivery info.
        for (ClearEditText edit : new ClearEditText[]{fptt, nsrsbh, recipient, phone, address}) {
            edit.addTextChangedListener(watcher);
        }
        return view;
    }

    private void report() {
        if (deliverinfoInterface == null) {
            return;
        }
        if (!need.isChecked()) {
            deliverinfoInterface.refreshJourneyPrice(0, false, null);
            return;
        }
        CommonInvoiceInfo invoice = new CommonInvoiceInfo();
        // Invoice type and delivery type are both fixed to "1".
        invoice.setFplx("1");
        invoice.setFptt(fptt.getTextTrim());
        invoice.setNsrsbh(nsrsbh.getTextTrim());
        CommonDeliveryTypeInfo info = new CommonDeliveryTypeInfo();
        info.setInvoiceinfo(invoice);
        info.setDeliveryType("1");
        info.setRecipient(recipient.getTextTrim());
        info.setRecipPhone(phone.getTextTrim());
        info.setDeliveryAddress(address.getTextTrim());
        // posted to the trip's destination, else to where it starts
        info.setCityCode(arriveCityCode != null ? arriveCityCode : departCityCode);
        // Sent on every keystroke while ticked, so the owner should treat each call as replacing
        // the previous details.
        deliverinfoInterface.refreshJourneyPrice(info.getPostPrice(), true, info);
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public void setCommonDeliverinfoInterface(CommonDeliverinfoInterface deliverinfoInterface) {
        this.deliverinfoInterface = deliverinfoInterface;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }
}
