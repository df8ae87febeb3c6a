/*
 * Shows an input for the logistics company and copies its trimmed text into the public
 * expressinfolist after every edit; booleanExpressHasChoosed then tells the host whether a company
 * has been entered.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 * 邮寄地址：物流公司。The company typed here is kept in expressinfolist, which the address screen
 * stores with the address.
 */
public class AddressInfoExpressFragment extends BaseFragment {
    /**
     * Stays null until the first edit, so booleanExpressHasChoosed is false if the user never
     * types.
     */
    public String expressinfolist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_info_express_fragment, container, false);
        ClearEditText company = (ClearEditText) view.findViewById(R.id.address_info_express_fragment_company);
        company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed on every change, so an entry of only spaces becomes "" and
                // counts as not entered.
                expressinfolist = s.toString().trim();
            }
        });
        return view;
    }

    /**
     * True only for text with at least one non-space character; null and "" both give false.
     */
    public boolean booleanExpressHasChoosed() {
        return StringUtils.isNotBlank(expressinfolist);
    }
}
