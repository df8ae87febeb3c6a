/*
 * Shows a bottom-anchored popup list and reports the row the user taps. Both static methods
 * inflate the same layout, bind the given list to an adapter, open a full-width PopupWindow, and
 * dismiss it when the dismiss view or any row is tapped. era writes the chosen ParaComp's getCsz2
 * value into a TextView through SetViewUtils, while addChlid hands the chosen Contact to an
 * AddChildInterface callback. Each call builds its own window and listeners, so no state is shared
 * between calls.
 */
package cn.fenritor.android.member.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.member.adapter.AddChildAdapter;
import cn.fenritor.android.member.adapter.EnterPriseAdapter;
import cn.fenritor.android.train.prot.b2gprot.AddChildInterface;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class PupwUitl {

	@SuppressLint("InflateParams")
	public static void era(final Context context, final List<ParaComp> list, final TextView tv) {

		// Inflating with a null root drops the layout's root params, which is why the
		// InflateParams lint warning is suppressed; the popup's own width and height apply
		// instead.
		View view = LayoutInflater.from(context).inflate(R.layout.view_enter_prise_regist, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_enter_prise_regist);
		View dissView = view.findViewById(R.id.view_enter_prise);
		final EnterPriseAdapter adapter = new EnterPriseAdapter(context, list);

		listView.setAdapter(adapter);

		// Width fills the screen and height wraps the list, so a short list gives a short sheet at
		// the bottom.
		final PopupWindow mPopWin = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopWin.setClippingEnabled(true);
		// Focusable plus outside-touchable lets a tap outside the window or the back key close it,
		// in addition to the dismiss view.
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setContentView(view);
		mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		dissView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopWin.dismiss();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,

			int arg2, long arg3) {

				// The position indexes the same list passed to the adapter, so rows and items stay
				// aligned only while that list is not changed elsewhere.
				ParaComp paraComp = list.get(arg2);

				SetViewUtils.setView(tv, paraComp.getCsz2());

				// The value is written before dismissing, so the TextView is already updated when
				// the popup closes.
				mPopWin.dismiss();

			}
		});

	}
	
	
	
	@SuppressLint("InflateParams")
	public static void addChlid(final Context context, final List<Contact> list,final AddChildInterface addChildInterface) {

		View view = LayoutInflater.from(context).inflate(R.layout.view_enter_prise_regist, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_enter_prise_regist);
		View dissView = view.findViewById(R.id.view_enter_prise);
		final AddChildAdapter adapter = new AddChildAdapter(context, list);

		listView.setAdapter(adapter);

		final PopupWindow mPopWin = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopWin.setClippingEnabled(true);
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setContentView(view);
		mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		dissView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mPopWin.dismiss();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,

			int arg2, long arg3) {

				Contact paraComp = list.get(arg2);
				
				// The callback runs before the dismiss, so a callback that opens another window
				// does so while this popup is still showing.
				addChildInterface.execute(paraComp);

				mPopWin.dismiss();

			}
		});

	}

}
