/*
 * Shows the service fee on an order-edit screen, either taken from the shared bottom-price list or
 * as a string the caller supplies.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 订单编辑页面--服务费组件
 */
public class CommonOrderEditServiceFragment extends BaseFragment{
	/**
	 * Null until onCreateView has run, so both refresh methods need the view to exist first.
	 */
	private TextView service_num;//服务费

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_edit_service_fragment, container, false);
		service_num = (TextView) view.findViewById(R.id.hotel_order_edit_arrivetime_service_num);
		return view;
	}

	public void refreshServices() {
		// The first entry named 服务费 is shown as ¥ with the formatted total, plus the explanation
		// in brackets when that is not blank; with no such entry, the text is left unchanged.
		List<PriceInfo> priceinfos = HotelOrderEditLogic.getOrderEditBootomPriceData();
		if(priceinfos!=null&&!priceinfos.isEmpty()){
			for (Iterator<PriceInfo> it = priceinfos.iterator();it.hasNext();) {
				PriceInfo priceinfo = it.next();
				if (priceinfo != null && "服务费".equals(priceinfo.getName())) {
					StringBuilder sb = new StringBuilder();
					sb.append("¥");
					sb.append(FormatUtils.formatPrice(priceinfo.getTotoalPrice()));

					if (StringUtils.isNotBlank(priceinfo.getExplain())) {
						sb.append("(" + priceinfo.getExplain() + ")");
					}
					SetViewUtils.setView(service_num, sb.toString());
					break;
				}
			}
		}
	}
	/**
	 * Sets the text exactly as given, with no currency sign or formatting added.
	 */
	public void refreshServices(String servicePrice) {
		SetViewUtils.setView(service_num, servicePrice);
	}
}
