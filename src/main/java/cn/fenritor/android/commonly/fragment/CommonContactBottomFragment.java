/*
 * Serves as the bottom bar of a contact-selection screen: it shows how many contacts are chosen,
 * lists them in a popup and confirms the selection. The chosen list reaches it through
 * refreshChoosNumber, either from the CHOOSES argument in onViewCreated or from the host. On
 * confirm, a SelectCommonContactsActivity host imposes its minCount and may forward the list to
 * jumClass. Any other host only needs a non-empty list, and the result is returned with code 100.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContactsAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class CommonContactBottomFragment extends BaseFragment  implements View.OnClickListener{
	private TextView num;
	private LinearLayout num_layout;
	private SubmitButton sure;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v =inflater.inflate(R.layout.common_contact_bottom_fragment, container,false);
		sure=v.findViewById(R.id.common_contact_bootom_sure);
		num_layout=v.findViewById(R.id.common_contact_bootom_num_layout);
		num=v.findViewById(R.id.common_contact_bootom_num);
		num_layout.setOnClickListener(this);
		sure.setOnClickListener(this);
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		popuView = View.inflate(getActivity(), R.layout.common_contact_buttom_choose_pop, null);
		popuView.findViewById(R.id.common_contact_button_choose_default).setOnClickListener(this);
		ListView listView = popuView.findViewById(R.id.common_contact_button_choose_listview);
		adapter = new CommonContactsAdapter(getActivity(), 1);
		listView.setAdapter(adapter);
		// The popup is shortened by dp_76 from the full screen height, and is later shown at the
		// bottom with that same offset.
		mPopWin = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT,
				(int )(ScreenUtils.getScreenHeight(getActivity())-getActivity().getResources().getDimension(R.dimen.dp_76)));
		// Focusable with outside touches enabled and a background drawable set, so tapping outside
		// or pressing back closes it.
		mPopWin.setFocusable(true);
		mPopWin.setOutsideTouchable(true);
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		// Preselected contacts arrive as a serialized ArrayList under "CHOOSES"; without them the
		// count stays as laid out and allChooseds stays null.
		if(getArguments()!=null){
			ArrayList<Contact> allChooseds = (ArrayList<Contact>) getArguments().getSerializable("CHOOSES");
			if(allChooseds!=null){
				refreshChoosNumber(allChooseds);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.common_contact_bootom_sure:
				if(getActivity() instanceof SelectCommonContactsActivity) {
					// With minCount 2 and one contact chosen, a toast asks for at least 2
					// travellers and the screen stays open.
					if(this.allChooseds!=null&&this.allChooseds.size()>=((SelectCommonContactsActivity)getActivity()).minCount){
						Intent intent = new Intent();
						intent.putExtra("contacts", allChooseds);
						// When the host names a next screen, the contacts are forwarded there and
						// the host closes; otherwise they go back to the caller as result 100.
						if(((SelectCommonContactsActivity)getActivity()).jumClass!=null){
							intent.setClass(getActivity(),((SelectCommonContactsActivity)getActivity()).jumClass);
							startActivity(intent);
							getActivity().finish();
						}else {
							getActivity().setResult(100, intent);
							getActivity().finish();
						}
					}else{
						ToastUtils.Toast_default("请至少选择"+((SelectCommonContactsActivity)getActivity()).minCount+"个出行人员");
					}
				}else{
					// Other hosts accept any non-empty selection.
					if(this.allChooseds !=null&&!allChooseds.isEmpty()){
						Intent intent = new Intent();
						intent.putExtra("contacts", allChooseds);
						getActivity().setResult(100, intent);
						getActivity().finish();
					}else{
						ToastUtils.Toast_default("请选择出行人员");
					}				}
				break;
			case R.id.common_contact_bootom_num_layout:
				if(mPopWin!=null) {
					// With nothing chosen the popup never opens. Otherwise the list is refreshed
					// and shown when hidden, or dismissed when already showing.
					if(allChooseds!=null&&!allChooseds.isEmpty()) {
						if (mPopWin != null && !mPopWin.isShowing()) {
							adapter.refreshData(true, allChooseds);
							mPopWin.showAtLocation(popuView, Gravity.BOTTOM, 0, (int) getActivity().getResources().getDimension(R.dimen.dp_76));
						} else {
							mPopWin.dismiss();
						}
					}else{
						ToastUtils.Toast_default("请选择出行人员");
					}
				}
				break;
			case R.id.common_contact_button_choose_default:
				// This control sits inside the popup and closes it if it is open.
				if (mPopWin != null && mPopWin.isShowing()) {
					mPopWin.dismiss();
				}
				break;
		}
	}

	private ArrayList<Contact> allChooseds;
	/**
	 * A null argument is ignored and the previous list kept. The given list itself is stored, and
	 * it drives the count, the confirm check and the popup contents.
	 */
	public void refreshChoosNumber(ArrayList<Contact> allChooseds){
		if(allChooseds!=null){
			this.allChooseds = allChooseds;
			SetViewUtils.setView(num,String.valueOf(allChooseds.size()));
			if(mPopWin!=null&&mPopWin.isShowing()){
				adapter.refreshData(true,allChooseds);
			}
			// An emptied selection closes an open popup, since there is nothing left to list.
			if(allChooseds.isEmpty()) {
				if (mPopWin != null && mPopWin.isShowing()) {
					mPopWin.dismiss();
				}
			}
		}
	}
	View popuView;
	private PopupWindow mPopWin;
	private CommonContactsAdapter adapter;
}
