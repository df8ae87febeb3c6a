/*
 * Shows the order's contact fields, prefilled from the cached member when one exists, and
 * validates and exports them. checkInput should pass before getContact or getLinkInfo are read.
 * Those two read the same three trimmed fields into two different entity shapes.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单填写：联系人（姓名、手机号、邮箱），预填登录会员的信息。
 */
public class ContactFragment extends BaseFragment {
    @ViewInject(R.id.contact_fragment_name)
    ClearEditText name;
    @ViewInject(R.id.contact_fragment_phone)
    ClearEditText phone;
    @ViewInject(R.id.contact_fragment_email)
    ClearEditText email;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment, container, false);
        x.view().inject(this, view);
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        if (member != null) {
            name.setText(member.getXm());
            phone.setText(member.getSjh());
            email.setText(member.getEmail());
        }
        return view;
    }

    /** Name and a mobile number are needed, an e-mail only has to be valid when given; showToast names the first problem. */
    public boolean checkInput(boolean showToast) {
        String message = null;
        // name is null until onCreateView injects the views, so an early call gets a general
        // message instead of failing on the fields.
        if (name == null) {
            message = "请填写联系人信息";
        } else if (StringUtils.isBlank(name.getTextTrim())) {
            message = "请填写联系人姓名";
        } else if (!CheckColumn.isMobileNO(phone.getTextTrim())) {
            message = "请填写正确的联系人手机号";
        } else if (StringUtils.isNotBlank(email.getTextTrim()) && !CheckColumn.checkEmail(email.getTextTrim())) {
            message = "请填写正确的联系人邮箱";
        }
        // Checks run in order and only the first problem is kept; with showToast false, the result
        // is simply returned.
        if (message != null && showToast) {
            ToastUtils.Toast_default(message);
        }
        return message == null;
    }

    /**
     * Reads the views directly, so it needs onCreateView to have run.
     */
    public Contact getContact() {
        Contact contact = new Contact();
        contact.setName(name.getTextTrim());
        contact.setPhone(phone.getTextTrim());
        contact.setEml(email.getTextTrim());
        return contact;
    }

    /**
     * Same three values as getContact, in the LinkInfo shape.
     */
    public LinkInfo getLinkInfo() {
        LinkInfo info = new LinkInfo();
        info.setLinker(name.getTextTrim());
        info.setLinkTel(phone.getTextTrim());
        info.setEmail(email.getTextTrim());
        return info;
    }
}
