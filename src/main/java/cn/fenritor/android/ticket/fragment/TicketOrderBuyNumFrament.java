/*
 * Controls the ticket count on the order form and shows unit price times count, passing every
 * change to TicketWriteOrderActivity.refreshPrice so the activity can recompute totals. In free
 * mode the count is clamped to the product's minimum and maximum. In follow mode the stepper's
 * minimum and maximum are both pinned to the current count, which comes from the holder fragment
 * through refreshViewByBuyNum or refreshButtonView. refreshViewByPrice swaps in the price for the
 * chosen date. The host must be TicketWriteOrderActivity.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 购票数量与单价。张数限在产品的单次最小、最大购买量之间；实名制或企业因公出行时张数等于取票人数，不能手动增减
 */
public class TicketOrderBuyNumFrament extends BaseFragment {
    @ViewInject(R.id.ticket_order_buy_num_price_tv)
    TextView price_tv;
    @ViewInject(R.id.ticket_order_buy_num_add_reduce)
    AddAndReduceLinearLayout add_reduce;
    @ViewInject(R.id.ticket_order_buy_num_tip_tv)
    TextView tip_tv;

    /**
     * Read by other classes as the count the order uses; it is also the multiplier in
     * orderAllPrice.
     */
    public int buyNum = 1;
    private String price;
    private int minNum = 1;
    private int maxNum = 99;
    private boolean realName;
    /** 张数跟随取票人数 */
    private boolean followHolders;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_buy_num_fragment, container, false);
        x.view().inject(this, view);
        SceneryDetailsProduct product = SceneryDetailsCacheUtils.getProduct();
        if (product != null) {
            price = product.getPj_xsj();
            minNum = parse(product.getDcgmzxl(), 1);
            // maxNum is raised to at least minNum, so a product with minimum 5 and maximum 3 gets
            // a fixed range of 5 to 5.
            maxNum = Math.max(minNum, parse(product.getDcgmzdl(), 99));
            realName = "1".equals(product.getSfxyzj());
        }
        // Follow mode starts on for real-name products or the B2G app; otherwise the count starts
        // at the product minimum. In follow mode buyNum keeps its initial 1 until a holder count
        // is pushed in.
        followHolders = realName || "B2G".equals(apptraveltype);
        if (!followHolders) {
            buyNum = minNum;
        }
        SetViewUtils.setView(tip_tv, "每单限购" + minNum + "-" + maxNum + "张");
        add_reduce.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
            @Override
            public void execute(int number) {
                changeNum(number);
            }
        });
        add_reduce.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
            @Override
            public void execute(int number) {
                changeNum(number);
            }
        });
        refreshView();
        return view;
    }

    /**
     * Returns def for null, blank or non-numeric text. The value is trimmed before parsing, so "
     * 12 " reads as 12 and "abc" gives def.
     */
    private static int parse(String value, int def) {
        try {
            return StringUtils.isNotBlank(value) ? Integer.parseInt(value.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void changeNum(int number) {
        // Updates only the price line and the activity total; the stepper already shows the number
        // it reported.
        buyNum = number;
        refreshPriceView();
        ((TicketWriteOrderActivity) getActivity()).refreshPrice();
    }

    private void refreshView() {
        // Returns early while the views are not yet injected; callers have already stored buyNum
        // by then.
        if (add_reduce == null) {
            return;
        }
        if (followHolders) {
            // Setting both limits to the holder count stops the buttons from moving it.
            add_reduce.setMinNumber(buyNum);
            add_reduce.setMaxNumber(buyNum);
        } else {
            // Example: with minNum 2 and maxNum 10, a buyNum of 12 becomes 10 and a buyNum of 1
            // becomes 2.
            buyNum = Math.min(Math.max(buyNum, minNum), maxNum);
            add_reduce.setMinNumber(minNum);
            add_reduce.setMaxNumber(maxNum);
        }
        add_reduce.setDefultShowNumber(buyNum);
        refreshPriceView();
    }

    private void refreshPriceView() {
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(price) + " × " + buyNum + "张");
    }

    /** 单价 */
    public String getPrice() {
        return price;
    }

    public double orderAllPrice() {
        // Returns 0 when no price is set; otherwise it parses the price, for example "35.5" with 3
        // tickets passes 35.5 and 3 to Arith.mul. Non-numeric price text throws
        // NumberFormatException from parseDouble.
        return StringUtils.isNotBlank(price) ? Arith.mul(Double.parseDouble(price), buyNum) : 0;
    }

    /**
     * 出行类型变化：因公（1）张数跟随取票人；因私（2）只有实名制才跟随
     */
    public void refreshButtonView(int traveltype) {
        // Travel type 1 forces follow mode; any other value leaves it on only for real-name
        // products.
        followHolders = 1 == traveltype || realName;
        if (followHolders) {
            // Takes the count straight from the holder fragment's plepeo, so it matches the
            // holders already entered.
            buyNum = ((TicketWriteOrderActivity) getActivity()).ticketholderfragment.plepeo;
        }
        refreshView();
    }

    /** 取票人数变化 */
    public void refreshViewByBuyNum(int number) {
        // Ignored in free mode, where the user sets the count.
        if (followHolders) {
            buyNum = number;
            refreshView();
        }
    }

    /** 选择日期后的当天价格 */
    public void refreshViewByPrice(String price) {
        // Only the price line and the activity total refresh; the limits and the count stay as
        // they are.
        this.price = price;
        refreshPriceView();
        ((TicketWriteOrderActivity) getActivity()).refreshPrice();
    }
}
