/*
 * Loads the XYCP records for one cplx value and shows them in a list with an error layout. The
 * cplx string comes from the constructor and is kept in the fragment arguments; onCreateView reads
 * it back and sets it on the request. onViewCreated wires the list, the adapter and the error
 * layout's buttons: retry reloads, and the other button finishes the activity. onResume triggers
 * only the first load. doRequest sends the request behind a progress dialog, then shows the rows,
 * an empty notice, the server message or the network error.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.adapter.MembercentAgreementAdapter;
import cn.fenritor.android.index.request.XYCPRequest;
import cn.fenritor.android.index.response.XYCPResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MembercentAgreementFragment extends BaseFragment {
	MembercentAgreementAdapter adapter;
	@ViewInject(R.id.membercent_agreemment_errorlayout)
	ContentErrorLayout contentErroorLayout;
	@ViewInject(R.id.membercent_agreemment_listview)
	ListView listView;

	/**
	 * Created once per fragment instance, so the cplx set in onCreateView also applies to later
	 * retries.
	 */
	XYCPRequest request = new XYCPRequest();

	/**
	 * Cleared on the first onResume, so returning to this fragment does not reload; after that,
	 * only the retry button reloads.
	 */
	boolean isFirst = true;
	private String cplx;

	/**
	 * No-argument constructor for a recreated fragment; cplx then comes only from the arguments.
	 */
	public MembercentAgreementFragment() {
	}

	/**
	 * cplx is stored here and in the arguments, which a recreated fragment reads, and put into the
	 * request when the view is created.
	 */
	public MembercentAgreementFragment(String cplx) {
		this.cplx = cplx;
		Bundle args = new Bundle();
		args.putString("cplx", cplx);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The arguments override the field, which covers a recreated instance whose field is still
		// null.
		if (getArguments() != null) {
			cplx = getArguments().getString("cplx");
		}
		request.setCplxid(cplx);
		View view = inflater.inflate(R.layout.membercent_agreement_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A view rebuilt from the back stack keeps the adapter and its loaded rows.
		if (adapter == null) {
			adapter = new MembercentAgreementAdapter(getActivity(), new ArrayList<>());
		}
		contentErroorLayout.init(listView, 1);
		listView.setAdapter(adapter);
		contentErroorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		contentErroorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				doRequest();
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume();
		if (isFirst) {
			isFirst = false;
			doRequest();
		}
	}

	private void doRequest() {
		// Clears any earlier failure view before the request, so a retry starts from the list
		// view.
		contentErroorLayout.setSuccessViewShow();
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).XYCP(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				XYCPResponse response = PraseUtils.parseJson(json, XYCPResponse.class);
				if (response.isSuccess()) {
					if (response.getXycpjh() == null || response.getXycpjh().isEmpty()) {
						contentErroorLayout.setFailViewShow("暂无数据！");
					} else {
						// A non-empty list goes to the adapter through upDate; a null or empty
						// list shows the no-data notice instead.
						adapter.upDate(response.getXycpjh());
					}
				} else {
					contentErroorLayout.setFailViewShow(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// Shows the HTTP library's failure message directly in the error view.
				contentErroorLayout.setFailViewShow(msg);
			}
		});
	}

}
