/*
 * Shows an order's payment method, amount and optional paying account, and hides the whole panel
 * when there is neither a method nor an amount. getBootomHeight reports where the panel sits
 * vertically in its window. Both public methods use views set in onCreateView, so they need the
 * view to exist first.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailPayInfoFragment extends BaseFragment {
    private View allview;
    private TextView paytype, payprice, payaccount_tv;
    private LinearLayout paycountlinearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.order_detail_pay_info_fragment_layout, container, false);
        paytype = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_paytype);
        payprice = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payprice);
        payaccount_tv = (TextView) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount);
        paycountlinearLayout = (LinearLayout) allview.findViewById(R.id.order_detail_pay_info_fragment_payaccount_lineral);
        return allview;
    }

    public void refreshView(String payType, String price, String payaccount) {
        // The panel is hidden only when both values are blank (null, empty or whitespace). If just
        // one is blank the panel still shows, and the price is still formatted and prefixed with
        // ¥.
        if (StringUtils.isBlank(payType)&&StringUtils.isBlank(price)) {
            SetViewUtils.setVisible(allview, false);
        } else {
            SetViewUtils.setVisible(allview, true);
            SetViewUtils.setView(paytype, payType);
            SetViewUtils.setView(payprice, "¥" + FormatUtils.formatPrice(price));
            // The account row uses TextUtils.isEmpty rather than isBlank, so a whitespace-only
            // account still shows the row; null or empty hides it.
            if (!TextUtils.isEmpty(payaccount)){
                SetViewUtils.setView(payaccount_tv,payaccount);
                paycountlinearLayout.setVisibility(View.VISIBLE);
            }else {
                paycountlinearLayout.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Returns location[1], the y coordinate of the panel's top edge in window coordinates; the
     * panel's height is only written to the log and is not part of the result.
     */
    public int getBootomHeight() {
        int[] location = new int[2];
        allview.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        int lastHeight=location[1];
        int height=allview.getHeight();
        LogUtils.e("beginheight:  "+height+     "lastheight:  "+lastHeight);

       return lastHeight;
    }


}
