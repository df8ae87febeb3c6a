/*
 * Holds one package category: addView writes the category name into the injected title view. For
 * each visa in getQzjh, it inflates a row layout and fills that row's name, price, cql and
 * supplier text views. The rows are inflated from the activity's context with no parent view.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSecondListFragment extends BaseFragment{
	@ViewInject(R.id.visa_list_fuwu_item_tv)
	TextView fuwu_tv;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_list_pullto_product_item, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}
	/**
	 * Must run after onCreateView has injected fuwu_tv, and while the fragment is attached,
	 * because getActivity supplies the inflation context.
	 */
	public void addView(VisaListTaocanInfos visaListTaocanInfos){
		fuwu_tv.setText(visaListTaocanInfos.getTcflmc());
		Context context=getActivity();
		View.inflate(context, R.layout.visa_list_pullto_product_item, null);
		// Walks getQzjh by index, reading qzmc, scj, cql and gymc for each row's four text views.
		for(int i = 0; i < visaListTaocanInfos.getQzjh().size(); i++){
			View view = View.inflate(context, R.layout.visa_list_pullto_listview_item, null);
			TextView name_tv=(TextView) view.findViewById(R.id.visa_list_product_name_tv);
			TextView price_tv=(TextView) view.findViewById(R.id.visa_list_product_price_tv);
			TextView cql_tv=(TextView) view.findViewById(R.id.visa_list_product_chuqianlv_tv);
			TextView gys_tv=(TextView) view.findViewById(R.id.visa_list_product_gongyingshang_tv);
			Button button=(Button) view.findViewById(R.id.visa_list_product_submitbtn);
			name_tv.setText(visaListTaocanInfos.getQzjh().get(i).getQzmc());
			price_tv.setText(visaListTaocanInfos.getQzjh().get(i).getScj());
			cql_tv.setText(visaListTaocanInfos.getQzjh().get(i).getCql());
			gys_tv.setText(visaListTaocanInfos.getQzjh().get(i).getGymc());
		}
	}
}
