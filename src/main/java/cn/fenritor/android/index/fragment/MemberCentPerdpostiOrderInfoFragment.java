/*
 * Shows the details of one money record, such as an order payment, refund, top-up or withdrawal.
 * onCreateView reads a YYCJ scene code from the arguments and sets the field labels through
 * initShow. It then fills the values from the first of the serialised DepositBill, CZDX or TXDX
 * arguments that is present. The label and visibility changes from initShow come first, so the
 * later refreshShow for top-ups and withdrawals can still hide the message row.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.android.index.entity.TXDX;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class MemberCentPerdpostiOrderInfoFragment extends BaseFragment {
    private TextView staue;
    private TextView price;
    private TextView account_tv;
    private TextView account;
    private TextView describe_tv;
    private TextView describe;
    private TextView time;
    private TextView serial_number;
    private RelativeLayout promot_layout;
    private TextView promot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.member_cent_perdeposit_order_fragment, container, false);
        staue = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_staue);
        price = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_price);
        account_tv = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_account_tv);
        account = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_account);
        describe_tv = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_describe_tv);
        describe = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_describe);
        time = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_time);
        serial_number = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_serial_number);
        promot_layout = (RelativeLayout) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_promot_layout);
        promot = (TextView) rootView.findViewById(R.id.member_cent_perdeposit_order_fragment_promot);
        // With no arguments the layout keeps its default labels and empty values.
        if (getArguments() != null) {
            // A missing YYCJ key defaults to 1, so the payment labels are used.
            int yycj = getArguments().getInt("YYCJ", 1);
            initShow(yycj);
            DepositBill bill = (DepositBill) getArguments().getSerializable("DepositBill");
            CZDX czdx = (CZDX) getArguments().getSerializable("CZDX");
            TXDX txdx = (TXDX) getArguments().getSerializable("TXDX");
            // Only one record is shown, in this order: DepositBill, then CZDX, then TXDX. If a
            // bill is present, the other two are ignored.
            if (bill != null) {
                refreshShow(bill);
            } else if (czdx != null) {
                refreshShow(czdx);
            } else if (txdx != null) {
                refreshShow(txdx);
            }
        }
        return rootView;
    }

    /**
     * Withdrawal record: the description is blanked, and the failure reason fills the message row
     * when it is not blank. Otherwise the row is hidden, overriding the visible state initShow
     * sets for codes 3 and 4.
     */
    private void refreshShow(TXDX txdx) {
        SetViewUtils.setView(price, txdx.getTxje());
        SetViewUtils.setView(staue, txdx.formatZt());
        SetViewUtils.setView(account, txdx.getTxfs());
        SetViewUtils.setView(describe, "");
        SetViewUtils.setView(time, txdx.getTxsj());
        SetViewUtils.setView(serial_number, txdx.getLsh());
        if (StringUtils.isNotBlank(txdx.getSbyy())) {
            SetViewUtils.setView(promot, txdx.getSbyy());
        } else {
            SetViewUtils.setVisible(promot_layout, false);
        }
    }

    /**
     * Top-up record, handled like the withdrawal one: a blank description, and the message row
     * shown only when a failure reason is present.
     */
    private void refreshShow(CZDX czdx) {
        SetViewUtils.setView(price, czdx.getCzje());
        SetViewUtils.setView(staue, czdx.formatZt());
        SetViewUtils.setView(account, czdx.getCzfs());
        SetViewUtils.setView(describe, "");
        SetViewUtils.setView(time, czdx.getCzsj());
        SetViewUtils.setView(serial_number, czdx.getLsh());
        if (StringUtils.isNotBlank(czdx.getSbyy())) {
            SetViewUtils.setView(promot, czdx.getSbyy());
        } else {
            SetViewUtils.setVisible(promot_layout, false);
        }
    }

    /**
     * @param yycj 1 代表给订单支付的钱款消费 2 给订单退款的钱款退款 3 给会员账户充值的款项 4 给会员提现的款项
     */
    private void initShow(int yycj) {
        if (1 == yycj || 2 == yycj) {
            SetViewUtils.setView(account_tv, 1 == yycj ? "付款方式" : "退款方式");
            SetViewUtils.setView(describe_tv, "商品说明");
            SetViewUtils.setVisible(promot_layout, false);
        } else if (3 == yycj || 4 == yycj) {
            SetViewUtils.setView(account_tv, 3 == yycj ? "充值方式" : "提现到");
            SetViewUtils.setView(describe_tv, "处理进度");
            SetViewUtils.setVisible(promot_layout, true);
        }
    }

    /**
     * Public and null-guarded. Unlike the other two overloads it does not touch promot_layout, so
     * the row stays as initShow left it.
     */
    public void refreshShow(DepositBill bill) {
        if (bill != null) {
            SetViewUtils.setView(price, bill.getJe());
            SetViewUtils.setView(staue, bill.formatZt());
            SetViewUtils.setView(account, bill.getJyfs());
            SetViewUtils.setView(describe, bill.getMs());
            SetViewUtils.setView(time, bill.getSj());
            SetViewUtils.setView(serial_number, bill.getLsh());
        }
    }
}
