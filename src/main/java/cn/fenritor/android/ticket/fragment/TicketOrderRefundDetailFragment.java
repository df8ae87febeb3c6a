/*
 * Shows the refund details of a ticket order inside a pull-to-refresh scroll view wrapped in an
 * error layout, split across four child fragments: state, ticket info, ticket holder and payment.
 * initView reads an EditTicketResponse from the arguments; on success it fills all children in one
 * transaction, and otherwise it hands the response to refreshFragment. Pulling to refresh, or
 * tapping the left error button, asks the host activity to reload through loadRetireData. The host
 * must be a TicketOrderRefundDetailActivity, because every call to it is a cast. The child
 * fragments are created once per instance and reused; attachChild adds each one only if it is not
 * yet added.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.entity.RefundInfo;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.Serializable;

public class TicketOrderRefundDetailFragment extends BaseFragment{

	/**
	 * Root view of the fragment; it also switches between the content and the failure view.
	 */
	ContentErrorLayout contentErrorLayout;
	@ViewInject(R.id.ticket_order_refund_deails_activity_slv)
	PullToRefreshScrollView scrollView;
	@ViewInject(R.id.ticket_order_refund_deails_activity_state_lly)
	LinearLayout order_deails_state_lly;
	@ViewInject(R.id.ticket_order_refund_deails_activity_ticket_message_lly)
	LinearLayout deails_man_ticket_message_lly;
	@ViewInject(R.id.ticket_order_refund_deails_activity_holder_message_lly)
	LinearLayout order_deails_ticket_holder_message_lly;
	@ViewInject(R.id.ticket_order_refund_deails_activity_pay_info_lly)
	LinearLayout order_deails_pay_info_lly;
	
	
	/**
	 * Set only from the arguments in initView; refreshFragment works from its own parameter
	 * instead.
	 */
	EditTicketResponse editResponse;
	/**
	 * Created together with this fragment, so a reload pushes values into the same instances
	 * rather than replacing them.
	 */
	private TicketOrderDeailsStateFragment deailsStateFragment=new TicketOrderDeailsStateFragment();
	private TicketOrderDeailsTicketInfoFragment ticketMessageFragment=new TicketOrderDeailsTicketInfoFragment();
	private TicketOrderDeailsHolderMessageFragment holderMessageFragment=new TicketOrderDeailsHolderMessageFragment();
	private CommonPaymentInformationFragment paymentInformationFragment=new CommonPaymentInformationFragment();
	

	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout's root element must be a ContentErrorLayout, or this cast throws
		// ClassCastException.
		contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.ticket_order_refund_deails_activity, container, false);
		// Fills the @ViewInject fields from this root; initView relies on scrollView being set by
		// this call.
		x.view().inject(this, contentErrorLayout);
		return contentErrorLayout;
	}

	@Override
	public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}
	
	public void initView() {
		// Runs first so the error layout is set up before either branch below shows success or
		// failure on it.
		contentErrorLayout.init(scrollView, 1);
		if (getArguments()!=null) {
			// The key must match the one the caller used; if it is absent, editResponse stays null
			// and the else branch runs.
			editResponse=(EditTicketResponse) getArguments().getSerializable("EditTicketResponse");
		}
		
		// A null response falls through to refreshFragment and is ignored there; a failed one
		// shows the fail view with its rtp message.
		if (editResponse!=null&&editResponse.isSuccess()) {
			FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
			//状态
			Bundle deailsState=new Bundle();
			deailsState.putInt("TYPE", 1);
			deailsState.putSerializable("EditTicketResponse",editResponse);
			deailsStateFragment.setArguments(deailsState);
			transaction.replace(R.id.ticket_order_refund_deails_activity_state_lly, deailsStateFragment);		
			//订票信息
			Bundle ticketMessage=new Bundle();
			ticketMessage.putInt("TYPE", 1);
			ticketMessage.putSerializable("EditTicketResponse",editResponse);
			ticketMessageFragment.setArguments(ticketMessage);
			transaction.replace(R.id.ticket_order_refund_deails_activity_ticket_message_lly, ticketMessageFragment);
			//取票人信息
			Bundle holderMessage=new Bundle();
			holderMessage.putInt("TYPE", 1);
			// The holder child receives only the qprjh value, under the same "EditTicketResponse"
			// key, plus the SFXYZJ flag.
			holderMessage.putSerializable("EditTicketResponse", editResponse.getQprjh());
			holderMessage.putString("SFXYZJ",editResponse.getSfxyzj());
			holderMessageFragment.setArguments(holderMessage);
			transaction.replace(R.id.ticket_order_refund_deails_activity_holder_message_lly, holderMessageFragment);
			//支付信息
			if (editResponse.getTkxxjh()!=null&&!editResponse.getTkxxjh().isEmpty()) {
				RefundInfo payInfo=editResponse.getTkxxjh().get(0);
				if (payInfo!=null) {
					Bundle payBundle=new Bundle();
					payBundle.putInt("TYPE", 1);
					payBundle.putString("MODEL",payInfo.getTkkm());
					payBundle.putString("PRICE",String.valueOf(payInfo.getTpje()));
					payBundle.putString("ACCOUNT", payInfo.getTkzh());
					payBundle.putString("TIME", payInfo.getTksj());
					paymentInformationFragment.setArguments(payBundle);
					transaction.replace(R.id.ticket_order_refund_deails_activity_pay_info_lly, paymentInformationFragment);
				}
				
			}
			// commit is asynchronous, so the children are attached later, after this method
			// returns.
			transaction.commit();
			//设置底部显示
			((TicketOrderRefundDetailActivity)getActivity()).refreshBottomPrice(editResponse);
		}else {
			// Also reached with a null response, which refreshFragment ignores.
			refreshFragment(editResponse);
		}
		
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The label is built from the current time with a fixed DateUtils flags value.
				String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(), 524305);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:"+label);
				((TicketOrderRefundDetailActivity)getActivity()).loadRetireData();
			}
		});
		// On the error screen, the left button retries the same load and the right button closes
		// the activity.
		contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				((TicketOrderRefundDetailActivity)getActivity()).loadRetireData();
			}
		});
		contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		
	}
	
	
	/**
	 * Used after a reload. It attaches any child not yet attached, then pushes new values into the children. A null
	 * response is ignored and leaves the current view as it is.
	 */
	public void refreshFragment(EditTicketResponse response) {
		if (response!=null) {
			if (response.isSuccess()) {
				// The content view is shown before the children receive their new values.
				contentErrorLayout.setSuccessViewShow();
				//状态
						attachChild(R.id.ticket_order_refund_deails_activity_state_lly, deailsStateFragment, responseArgs(response));
						// attachChild executes its transaction at once, so a child that was not
						// yet added is already in the fragment manager when setValue runs.
						deailsStateFragment.setValue(1, response.getTpdh(), response.getSqrq(), response.getDdztmc(),
								response.getCllx(),response.getSpztmc());
				//订票信息
						attachChild(R.id.ticket_order_refund_deails_activity_ticket_message_lly, ticketMessageFragment, responseArgs(response));
						// The price text joins unit price and count; for example, dddj 50 and tpsl
						// 2 give "￥50x2张".
						ticketMessageFragment.refreshView(1, response.getCpmc(),response.getLyqr(),  
								"￥"+response.getDddj()+"x"+response.getTpsl()+"张", response.getRyfs(), response.getTgsm(), 0);
				//取票人信息
						Bundle holderArgs=responseArgs(response.getQprjh());
						holderArgs.putString("SFXYZJ",response.getSfxyzj());
						attachChild(R.id.ticket_order_refund_deails_activity_holder_message_lly, holderMessageFragment, holderArgs);
						holderMessageFragment.resrefhView(1, response.getQprjh(),response.getSfxyzj());
				//支付信息
						if("1".equals(response.getSfytk())&&response.getTkxxjh()!=null&&!response.getTkxxjh().isEmpty()) {
							RefundInfo payInfo=response.getTkxxjh().get(0);
							if (payInfo!=null) {
								SetViewUtils.setVisible(order_deails_pay_info_lly, true);
								Bundle payBundle=new Bundle();
								payBundle.putInt("TYPE", 1);
								payBundle.putString("MODEL",payInfo.getTkkm());
								payBundle.putString("PRICE",String.valueOf(payInfo.getTpje()));
								payBundle.putString("ACCOUNT", payInfo.getTkzh());
								payBundle.putString("TIME", payInfo.getTksj());
								attachChild(R.id.ticket_order_refund_deails_activity_pay_info_lly, paymentInformationFragment, payBundle);
								// tpje is passed here as is, but as a string in the bundle above.
								paymentInformationFragment.refreshView(1,payInfo.getTkkm(), payInfo.getTpje(), payInfo.getTkzh(),payInfo.getTksj());
							}
						}else {
							SetViewUtils.setVisible(order_deails_pay_info_lly, false);
						}
				//设置底部显示
				((TicketOrderRefundDetailActivity)getActivity()).refreshBottomPrice(response);
			}else {
				// rtp is passed as the text of the failure view.
				contentErrorLayout.setFailViewShow(response.getRtp());
			}
		}
	}

	/**
	 * Builds the TYPE=1 bundle shared by the children, with data under "EditTicketResponse". It
	 * carries the whole response for the state and ticket children and the qprjh value for the
	 * holder.
	 */
	private Bundle responseArgs(Serializable data) {
		Bundle args=new Bundle();
		args.putInt("TYPE", 1);
		args.putSerializable("EditTicketResponse", data);
		return args;
	}

	/**
	 * Adds a child only once, and calls setArguments only while the child is not added, so
	 * arguments are never replaced on an attached fragment. An added child keeps its first
	 * arguments.
	 */
	private void attachChild(int containerId, Fragment fragment, Bundle args) {
		if (!fragment.isAdded()) {
			fragment.setArguments(args);
			getActivity().getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
			// Runs the commit immediately, so the caller can push values into the child right
			// after.
			getActivity().getSupportFragmentManager().executePendingTransactions();
		}
	}
	

}
