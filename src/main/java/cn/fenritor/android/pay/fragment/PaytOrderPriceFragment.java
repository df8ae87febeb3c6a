/*
 * Shows a message, the total price and the amount to pay, all given to the constructor;
 * onCreateView binds the text views and fills them, and refreshCurrentPayPrice later replaces the
 * current amount. With the no-argument constructor both prices stay 0.0 and msg stays null.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 支付金额显示的碎片，只用于显示，数据由外部传进来
 * 
 */
@SuppressLint("ValidFragment")
public class PaytOrderPriceFragment extends BaseFragment {

	private TextView msgae_tv, price_tv, pay_price, current_price;
	private RelativeLayout edit_layout;
	/**
	 * Set once by the constructor and only read by refreshPrice.
	 */
	private double totalPrice, payPrice;
	private String msg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay_order_price_fragment, container, false);
		msgae_tv = (TextView) view.findViewById(R.id.pay_order_price_fragment_msg);
		price_tv = (TextView) view.findViewById(R.id.pay_order_price_fragment_price);
		pay_price = (TextView) view.findViewById(R.id.pay_order_price_fragment_pay_price);
		edit_layout = (RelativeLayout) view.findViewById(R.id.pay_order_price_fragment_current_edit_layout);
		current_price = (TextView) view.findViewById(R.id.pay_order_price_fragment_current_price);
		// Runs after every findViewById above, since it writes into those views.
		refreshPrice();
		return view;
	}
	
	/**
	 * Leaves totalPrice and payPrice at 0.0 and msg null, so the views show ¥ followed by the
	 * formatted zero.
	 */
	public PaytOrderPriceFragment() {}

	/**
	 * 支付金额显示的碎片
	 * 
	 * @param totalPrice
	 *            总金额
	 * @param payPrice
	 *            支付金额
	 * @param msg
	 *            显示的提示信息
	 */
	public PaytOrderPriceFragment(double totalPrice, double payPrice, String msg) {
		this.msg = msg;
		this.totalPrice = totalPrice;
		this.payPrice = payPrice;
	}

	/**
	 * 刷新显示的数据
	 */
	private void refreshPrice() {
		SetViewUtils.setView(msgae_tv, msg);
		SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(totalPrice));
		SetViewUtils.setView(pay_price, "¥" + FormatUtils.formatPrice(payPrice));
		// The current amount starts at totalPrice, not payPrice, until refreshCurrentPayPrice
		// replaces it.
		SetViewUtils.setView(current_price, "¥" + FormatUtils.formatPrice(totalPrice));
	}
	/**
	 * 设置当前应付金额
	 */
	public void refreshCurrentPayPrice(double price){
		// current_price is only set in onCreateView, so a call before that passes a null view;
		// only this one view changes and the total and pay amounts stay as set.
		SetViewUtils.setView(current_price, "¥" + FormatUtils.formatPrice(price));
	}
}
