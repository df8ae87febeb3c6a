/*
 * Lists the user's saved bank cards and lets them be added or deleted. A single query with an
 * empty BaseRequest loads the whole list into BankHistoryAdapter, with no paging; an empty list or
 * a server error switches ContentErrorLayout to its fail view. Deleting sends a
 * BankCardModifyRequest built from the card's identifiers and reloads on success. Adding opens
 * BankEditActivity through the host activity, so its result arrives there under ADDRESS_BANK_CODE.
 * Requests use the apptraveltype field from BaseFragment.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.adapter.BankHistoryAdapter;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BankCardQueryResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class CommonBankFragment extends BaseFragment implements View.OnClickListener {

	private BankHistoryAdapter historyAdapter;
	private ContentErrorLayout contentlayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_bank_fragment, container, false);
		LinearLayout add_layout = (LinearLayout) rootView.findViewById(R.id.common_bank_fragment_add_layout);
		contentlayout = (ContentErrorLayout) rootView.findViewById(R.id.common_bank_fragment_contentlayout);
		PullToRefreshListView listview = (PullToRefreshListView) rootView.findViewById(R.id.common_bank_fragment_listview);
		// The adapter starts with an empty list and is only filled once the query succeeds.
		historyAdapter = new BankHistoryAdapter(getActivity(), 1, new ArrayList<BankHistory>());
		contentlayout.init(listview, 1);
		listview.setAdapter(historyAdapter);

		add_layout.setOnClickListener(this);

		// The first load passes false for isShowDialog, while the reload after a delete passes
		// true.
		refreshBankDatas(false);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_bank_fragment_add_layout:
				Intent intent = new Intent(getActivity(), BankEditActivity.class);
				// Both extras are set before launch; the result goes to the host activity because
				// the request is started on it.
				intent.putExtra("YYCJ", 1);
				intent.putExtra("IS_DO_NET", true);
				getActivity().startActivityForResult(intent, CommonInfoActivity.ADDRESS_BANK_CODE);
				break;
			default:
				break;
		}
	}

	/** 刷新数据 **/
	public void refreshBankDatas(boolean isShowDialog) {
		// An empty BaseRequest fetches every card at once, so no offset or total is tracked here.
		new ProgressDialog(getActivity(), isShowDialog).startNetWork(new RequestForJson(apptraveltype).bankCardQuery(new BaseRequest().toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						// The success view is shown first, so the fail-view calls below replace it
						// when the list is empty or the server rejects the query.
						contentlayout.setSuccessViewShow();
						BankCardQueryResponse response = PraseUtils.parseJson(json, BankCardQueryResponse.class);
						if (response.isSuccess()) {
							ArrayList<BankHistory> banks = response.getYhkjh();
							if (banks != null && !banks.isEmpty()) {
								// The adapter is only refreshed when at least one card arrives;
								// otherwise it keeps its previous rows behind the fail view.
								historyAdapter.refreshDatas(banks);
							} else {
								contentlayout.setFailViewShow(getActivity().getResources().getString(R.string.data_null));
							}
						} else {
							contentlayout.setFailViewShow(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

					}
				});
	}

	/** 常用银行卡删除接口 **/
	public void daleteRequestForjson(BankHistory item) {
		// The card's Yhkid, Yhid and Klx are copied from the tapped item together with the literal
		// change type "D".
		final BankCardModifyRequest request = new BankCardModifyRequest();
		request.setXglx("D");
		request.setYhkid(item.getYhkid());
		request.setYhid(item.getYhid());
		request.setKlx(item.getKlx());

		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).bankCardModify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					// The whole list is queried again rather than removing the item locally, so
					// the adapter always mirrors the server.
					refreshBankDatas(true);
				} else {
					// A rejected delete replaces the list with the fail view showing the server's
					// message.
					contentlayout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
}
