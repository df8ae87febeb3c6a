/*
 * Shows a service fee amount and an optional notice. The values are held in fields, so calls made
 * before onCreateView are kept and drawn once the view exists. Every setter ends in show, which
 * draws only after price_tv is found.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 * 订单编辑页面--服务费信息：服务费金额和说明。Values given before the view exists are shown
 * once it is created.
 */
public class CommonOrderEditServiceInfoFragment extends BaseFragment {
    private TextView price_tv, notice_tv;
    private String price, notice;
    private boolean noticeVisible = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_order_edit_service_info_fragment, container, false);
        price_tv = (TextView) view.findViewById(R.id.common_order_edit_service_info_price);
        notice_tv = (TextView) view.findViewById(R.id.common_order_edit_service_info_notice);
        show();
        return view;
    }

    /**
     * Defaults to true; false hides the notice even when it has text.
     */
    public void isVisibleNotice(boolean visible) {
        noticeVisible = visible;
        show();
    }

    public void refreshServiceInfoViewShow(String price, String notice) {
        this.price = price;
        this.notice = notice;
        show();
    }

    private void show() {
        if (price_tv != null) {
            // A blank price, e.g. null or "  ", shows ¥0.
            SetViewUtils.setView(price_tv, StringUtils.isBlank(price) ? "¥0" : price);
            SetViewUtils.setView(notice_tv, notice);
            // The notice shows only when it is allowed by isVisibleNotice and is not blank.
            SetViewUtils.setVisible(notice_tv, noticeVisible && StringUtils.isNotBlank(notice));
        }
    }
}
