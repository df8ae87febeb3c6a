/*
 * Collects the contact name, phone and email for a custom travel demand order, plus a company name
 * when `type` is 1. The host sets the mode with refreshCorporateNameView, which also shows or
 * hides the company row. It validates with checkInput and then copies the trimmed values into a
 * CreateCustomTravelDemandOrderRequest with assembleRequestParams. The view fields are injected by
 * xUtils, so every method here needs onCreateView to have run first.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 联系信息
 */
public class TravelCustommadePersonalRelativeFragment extends BaseFragment {
    /**
     * Filled by x.view().inject in onCreateView; they stay null until then.
     */
    @ViewInject(R.id.travel_custommade_personal_relative_name_edit)
    ClearEditText name_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_phone_edit)
    ClearEditText phone_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_email_edit)
    ClearEditText email_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_company_edit)
    ClearEditText company_edit;
    @ViewInject(R.id.travel_custommade_personal_relative_company_layout)
    LinearLayout corporateNameLinearl;
    /**
     * Mode: 0 hides the company row, 1 shows it and makes it required; it defaults to 0 until
     * refreshCorporateNameView is called.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_custommade_personal_relative_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Values other than 0 and 1 are stored but leave the row's visibility unchanged.
     */
    public void refreshCorporateNameView(int type) {
        this.type = type;
        if (type == 0) {
            SetViewUtils.setVisible(corporateNameLinearl, false);
        } else if (1 == type) {
            SetViewUtils.setVisible(corporateNameLinearl, true);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows; for
     * example, a valid name with a blank phone gives "请输入联系人电话" and the email is never checked.
     * Passing false validates silently. The company name is only checked for being blank, and only
     * when `type` is 1.
     */
    public boolean checkInput(boolean isToast) {
        if (StringUtils.isBlank(name_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("请输入联系人姓名");
            return false;
        } else if (!CheckColumn.checkName(name_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("联系人姓名输入错误");
            return false;
        } else if (StringUtils.isBlank(phone_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("请输入联系人电话");
            return false;
        } else if (!CheckColumn.checkPhone(phone_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("联系人电话输入错误");
            return false;
        } else if (StringUtils.isBlank(email_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("请输入联系人邮箱");
            return false;
        } else if (!CheckColumn.checkEmail(email_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("联系人邮箱输入错误");
            return false;
        } else if (1 == type && StringUtils.isBlank(company_edit.getTextTrim())) {
            if (isToast)
                ToastUtils.Toast_default("请输入公司名称");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Expects checkInput to have passed; gsmc is left untouched on the request unless `type` is 1.
     */
    public void assembleRequestParams(CreateCustomTravelDemandOrderRequest request) {
        request.setLxr(name_edit.getTextTrim());
        request.setSj(phone_edit.getTextTrim());
        request.setEmail(email_edit.getTextTrim());
        if (1 == type) {
            request.setGsmc(company_edit.getTextTrim());
        }
    }
}
