/*
 * Shows a ticket order's details by putting five child fragments (state, ticket info, address and
 * time, ticket holders, payment) into containers of its layout. It fills them from a
 * TicketOrderDeailsResponse, first through their arguments in initView and later in place through
 * refreshChildFragment and refreshFragment. Loading itself belongs to the host
 * TicketOrderDeailsActivity: pull-to-refresh, the retry button and successful cancel or refund
 * requests all call its loadData. Cancel and refund run through dialogs that fill the shared
 * fields reason, num and editOrderRequest before editOrderData sends them. Price previews come
 * from getPrice, which reads the stored response.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderSelectPersonDialogAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.entity.PayInfo;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.request.TicketCancelOrderRequest;
import cn.fenritor.android.ticket.response.EditTicketOrderReqonse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The host activity must be a TicketOrderDeailsActivity, because initView, the refresh paths and
 * the request callbacks cast getActivity() to it.
 */
public class TicketOrderDetialBaseFragment extends BaseFragment {
		/**
		 * Each of these containers is the target of one child fragment's replace in initView. They
		 * are filled by x.view().inject in onCreateView.
		 */
		@ViewInject(R.id.order_deails_state_lly)
		LinearLayout order_deails_state_lly;
		@ViewInject(R.id.deails_man_ticket_message_lly)
		LinearLayout deails_man_ticket_message_lly;
		@ViewInject(R.id.order_deails_ticket_holder_message_lly)
		LinearLayout order_deails_ticket_holder_message_lly;
		@ViewInject(R.id.deails_user_date_nums_lly)
		LinearLayout deails_user_date_nums_lly;
		@ViewInject(R.id.order_deails_pay_info_lly)
		LinearLayout order_deails_pay_info_lly;
		
		/**
		 * One request object is reused across refund attempts. The dialogs set its refund list
		 * (setTpjh), and editOrderData then sets reason, count, order number and version,
		 * overwriting the values from earlier attempts.
		 */
		EditTicketOrderRequest editOrderRequest = new EditTicketOrderRequest();
		
		/**
		 * The child fragments are created once with this fragment. initView attaches them, and
		 * refreshFragment later updates these same instances instead of replacing them.
		 */
		private TicketOrderDeailsStateFragment deailsStateFragment = new TicketOrderDeailsStateFragment();
		private TicketOrderDeailsTicketInfoFragment ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
		private TicketOrderDeailsAddressAndTimeFragment  deailsUserDateNumsFragment = new TicketOrderDeailsAddressAndTimeFragment();
		private TicketOrderDeailsHolderMessageFragment holderMessageFragment = new TicketOrderDeailsHolderMessageFragment();
		private CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();
		@ViewInject(R.id.ticket_order_deails_slv)
		PullToRefreshScrollView scrollView;
		
		/**
		 * The root view of this fragment, which also switches between the success and failure
		 * views.
		 */
		ContentErrorLayout ticket_order_deails_error;
		
		/**
		 * Rebuilt on each selectPerson call, so it holds only the choices made in the dialog that
		 * is open now.
		 */
		CommonOrderSelectPersonDialogAdapter ticketOrderSelectPersonDialogAdapter;
		CustomDialog selectPersonDialog;
		CustomDialog selectPersonNumDialog;
		
		/**
		 * Set from the fragment arguments in initView. The cancel, refund and getPrice code read
		 * the order number, version, holders and price fields from it.
		 */
		TicketOrderDeailsResponse response;
		
		CustomDialog isCancleDialog;
		
		TextView return_money;
		/**
		 * Price labels of the two refund dialogs. They are reassigned every time a dialog opens,
		 * so price updates go to the most recent dialog view.
		 */
		TextView needReturnMoney;
		
		EditTicketOrderReqonse editOrderReqonse;
		/**
		 * The refund reason and count that editOrderData sends. Both are written by the dialog
		 * confirm buttons and counter callbacks before the request is sent.
		 */
		String reason;
		int num;
		/**
		 * Upper bound for the ticket counter in selectPersonNum.
		 */
		int totalCount;
		
		@Override
		@Nullable
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
				@Nullable Bundle savedInstanceState) {
			// The inflated root is a ContentErrorLayout, and it is also the view this method
			// returns.
			ticket_order_deails_error = (ContentErrorLayout)inflater.inflate(R.layout.ticket_order_detial_base_fragment,container, false);
			// Injection must come before initView, because initView uses scrollView and the
			// injected containers right away.
			x.view().inject(this, ticket_order_deails_error);
			initView();
			return ticket_order_deails_error;
		}
		
		public void initView(){
			// Registers the scroll view with the error layout before any success or fail view is
			// shown.
			ticket_order_deails_error.init(scrollView, 1);
			if(getArguments() != null){
				response = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
			}
			// On a successful response, every child gets its data through its arguments, all
			// inside one transaction. In every other case, refreshChildFragment decides what is
			// shown.
			if(response != null && response.isSuccess()){
				FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				Bundle deailsState = new Bundle();
				deailsState.putInt("TYPE", 0);
				deailsState.putSerializable("TicketOrderDeailsResponse", response);
				deailsStateFragment.setArguments(deailsState);
				beginTransaction.replace(R.id.order_deails_state_lly, deailsStateFragment);
				
				Bundle ticketMessage = new Bundle();
				ticketMessage.putInt("TYPE", 0);
				ticketMessage.putSerializable("TicketOrderDeailsResponse", response);
				ticketMessageFragment.setArguments(ticketMessage);
				beginTransaction.replace(R.id.deails_man_ticket_message_lly, ticketMessageFragment);
				
				Bundle deailsUserDate = new Bundle();
				deailsUserDate.putSerializable("TicketOrderDeailsResponse", response);
				deailsUserDateNumsFragment.setArguments(deailsUserDate);
				beginTransaction.replace(R.id.deails_user_date_nums_lly, deailsUserDateNumsFragment);
				
				Bundle holderMessage = new Bundle();
				holderMessage.putInt("TYPE", 0);
				// The holder fragment receives only the holder list and the SFXYZJ value, not the
				// whole response.
				holderMessage.putSerializable("OrderDetailsTicketHolders",response.getQprjh());
				holderMessage.putString("SFXYZJ",response.getSfxyzj());
				holderMessageFragment.setArguments(holderMessage);
				beginTransaction.replace(R.id.order_deails_ticket_holder_message_lly, holderMessageFragment);
				
				// Only the first payment record is shown. An empty list adds no payment section.
				if(response.getZfxxjh() != null && !response.getZfxxjh().isEmpty()){
					PayInfo payInfo = response.getZfxxjh().get(0);
					if(payInfo != null){
						Bundle payBundle = new Bundle();
						payBundle.putInt("TYPE", 0);
						payBundle.putString("MODEL", payInfo.getZffs());
						// The amount is passed as text, for example 95.5 becomes "95.5".
						payBundle.putString("PRICE", String.valueOf(payInfo.getZfje()));
						payBundle.putString("ACCOUNT", payInfo.getZfzh());
						payBundle.putString("TIME", payInfo.getZf_datetime());
						paymentInformationFragment.setArguments(payBundle);
						beginTransaction.replace(R.id.order_deails_pay_info_lly, paymentInformationFragment);
					}
				}
				((TicketOrderDeailsActivity)getActivity()).refreshBottomView(response);
				// A single commit applies all the replaces together.
				beginTransaction.commit();
			}else{
				refreshChildFragment(response);
			}
			
			// Pull-to-refresh stamps the current date and time on the header and asks the activity
			// to reload. refreshFragment ends the spinner when new data arrives.
			scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
					String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

					// Update the LastUpdatedLabel
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
							"最后加载时间:" + label);
					((TicketOrderDeailsActivity)getActivity()).loadData();
				}
			});
			// On the error view, the left button retries the load through the activity and the
			// right button closes the activity.
			ticket_order_deails_error.setLeftButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					((TicketOrderDeailsActivity)getActivity()).loadData();
				}
			});
			ticket_order_deails_error.setRightButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					getActivity().finish();
				}
			});
		}
		
		/**
		 * Updates the existing child fragments in place, with no transaction. A null response does
		 * nothing and leaves the pull-to-refresh spinner running. The ticket line is built as
		 * text, for example dddj "50" and mpsl 2 give "￥50x2张".
		 */
		public void refreshFragment(TicketOrderDeailsResponse response){
			if(response != null){
				scrollView.onRefreshComplete();
				String spxx = null;
				// spxx stays null when the order has no getSpdx object.
				if(response.getSpdx() != null){
					spxx = response.getSpdx().getSpztmc();
				}
				deailsStateFragment.setValue(0,response.getDdbh(),response.getCj_datetime(),response.getDdztmc(),response.getCllx(),spxx);
				ticketMessageFragment.refreshView(0,response.getCpmc(),response.getLyrq(),"￥"+response.getDddj()+"x"+response.getMpsl()+"张",response.getRyfs(),response.getTgsm(),response.getYtpsl());
				holderMessageFragment.resrefhView(0,response.getQprjh(),response.getSfxyzj());
				deailsUserDateNumsFragment.refreshview(response);
				// The payment container is made visible only when there is a first payment record.
				// With an empty or null list, its visibility is left as it was.
				if(response.getZfxxjh() != null && !response.getZfxxjh().isEmpty()){
				PayInfo payInfo = response.getZfxxjh().get(0);
				if(payInfo != null){
					SetViewUtils.setVisible(order_deails_pay_info_lly, true);
					paymentInformationFragment.refreshView(0, payInfo.getZffs(), String.valueOf(payInfo.getZfje()), payInfo.getZfzh(), payInfo.getZf_datetime());
				}
				}
			}
		}

		/**
		 * Assumes the response is not null. Success shows the content view, refreshes the children
		 * and refreshes the activity's bottom view. Failure shows the error view with the
		 * response's getRtp message.
		 */
		public void refreshChildFragment(TicketOrderDeailsResponse response){
			if(response.isSuccess()){
				ticket_order_deails_error.setSuccessViewShow();
				refreshFragment(response);
				((TicketOrderDeailsActivity)getActivity()).refreshBottomView(response);
			}else{
				ticket_order_deails_error.setFailViewShow(response.getRtp());
			}
		}
		
		 /**
		  * 取消订单
		  */
		private void cancelOrder() {
			// The cancel request identifies the order by its number and version, both taken from
			// the stored response.
			TicketCancelOrderRequest ticketCancelOrderRequest = new TicketCancelOrderRequest();
			ticketCancelOrderRequest.setDdbh(response.getDdbh());
			ticketCancelOrderRequest.setVersion(response.getVersion());
			ProgressDialog dialog = new ProgressDialog(getActivity(),true,true);
			// The ProgressDialog runs the request. onSuccess gets the raw JSON and onFailure gets
			// the HTTP error message.
			dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_cancelOrder(ticketCancelOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					BaseResponse ticketCancelOrderResponse = PraseUtils.parseJson(json, BaseResponse.class);
					// After a successful cancel, the activity reloads the order. Otherwise the raw
					// JSON is shown as a toast.
					if(ticketCancelOrderResponse.isSuccess()){
						((TicketOrderDeailsActivity)getActivity()).loadData();
					}else{
						ToastUtils.Toast_default(json);
					}
					return null;
				}
				
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					ToastUtils.Toast_default(msg);
				}
			});
		}
		
		/**
		 *  客户申请退票
		 */
		public void editOrderData(){
			// Must run after a dialog has set reason, num and the refund list (setTpjh), because
			// this method only adds the order number and version. For example, num 3 is sent as
			// tpsl "3".
			editOrderRequest.setTpyy(reason);
			editOrderRequest.setTpsl(String.valueOf(num));
			editOrderRequest.setDdbh(response.getDdbh());
			editOrderRequest.setVersion(response.getVersion());
			ProgressDialog dialog = new ProgressDialog(getActivity(),true,true);
			dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_applyRefund(editOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String json) {
					ToastUtils.Toast_default(json);
					Log.e("response", json);
					editOrderReqonse = PraseUtils.parseJson(json, EditTicketOrderReqonse.class);
					// A successful refund reloads the order through the activity and then opens
					// the reminder dialog. A failure shows the raw JSON.
					if(editOrderReqonse.isSuccess()){
						((TicketOrderDeailsActivity) getActivity()).loadData();
						reminderTicket();
					}else{
						ToastUtils.Toast_default(json);
					}
					return null;
				}
				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					
					ToastUtils.Toast_default(msg);
				}
			});
		}
		
	/**
	 *  取消订单dialog
	 */
		public void isCancleDialog(){
			// The dialog is created once and reused. Its title, message and buttons are set again
			// on every call, so each show has fresh listeners.
			if(isCancleDialog == null){
				isCancleDialog = new CustomDialog(getActivity());
			}
			isCancleDialog.setTitle("提示");
			isCancleDialog.setMessage("您确定取消该订单？");
			isCancleDialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isCancleDialog.dismiss();
				}
			});
			isCancleDialog.setRightButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// cancelOrder only starts the request, which runs in the background, so the
					// dialog closes without waiting for the result.
					cancelOrder();
					isCancleDialog.dismiss();
				}
			});
			isCancleDialog.setCanceledOnTouchOutside(true);
			isCancleDialog.show();
		}
		
		/**
		 * 非实名制退票Dialog
		 */
		public void selectPersonNum(){
			// Refund for orders that are not tied to named holders: the user picks a count from 1
			// to totalCount and types a reason. The dialog is cached, but its content view is set
			// again on each call.
			if(selectPersonNumDialog == null){
				selectPersonNumDialog = new CustomDialog(getActivity());
			}
			selectPersonNumDialog.setTitleGone();
			View view = selectPersonNumDialog.setCustomView(R.layout.ticket_order_select_person_num_dialog);
			TextView return_rule = (TextView) view.findViewById(R.id.ticket_order_select_person_num_dialog_return_rule);
			final EditText cancle_ticket_reason_et = (EditText) view.findViewById(R.id.ticket_order_select_person_num_dialog_cancle_ticket_reason);
			AddAndReduceLinearLayout buy_num_data_et = (AddAndReduceLinearLayout) view.findViewById(R.id.ticket_order_select_person_num_dialog_buy_num_data_add_btn);
			needReturnMoney = (TextView) view.findViewById(R.id.ticket_order_select_person_num_dialog_return_money);
			Button cancle_btn = (Button) view.findViewById(R.id.ticket_order_select_person_num_dialog_cancle_btn);
			Button sure_btn = (Button) view.findViewById(R.id.ticket_order_select_person_num_dialog_sure_btn);
			
			SetViewUtils.setView(return_rule, "退改规则:"+response.getTgsm());
			buy_num_data_et.setMaxNumber(totalCount);
			buy_num_data_et.setMinNumber(1);
			// num starts at the counter's current value, so confirming without touching the
			// counter still sends a count. The add and reduce callbacks keep num and the price
			// label in step.
			num = buy_num_data_et.getCurrentNumber();
			refreshNotRealNamePrice(num);
			buy_num_data_et.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
				@Override
				public void execute(int number) {
					num = number;
					refreshNotRealNamePrice(number);
				}
			});
			buy_num_data_et .setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
				@Override
				public void execute(int number) {
					num = number;
					refreshNotRealNamePrice(number);
				}
			});
			selectPersonNumDialog.show();
			cancle_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPersonNumDialog.dismiss();
				}
			});
			sure_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reason = cancle_ticket_reason_et.getText().toString();
					if(StringUtils.isNotBlank(reason)){
						// This refund sends every holder of the order as the list, with the count
						// taken from num.
						editOrderRequest.setTpjh(response.getQprjh());
						editOrderData();
						selectPersonNumDialog.dismiss();
					}else{
						ToastUtils.Toast_default("请输入退票原因");
					}
				}
			});
		}
		
		/**
		 * Turns getPrice's text into the label, for example getPrice(2) giving "95.0" shows
		 * "￥95.0".
		 */
		public void refreshNotRealNamePrice(int number){
			String returnPrice = getPrice(number);
			SetViewUtils.setView(needReturnMoney, "￥"+returnPrice);
		}
		
		/**
		 *  实名制退票Dialog
		 */
		public void selectPerson(){
			if(selectPersonDialog == null){
				selectPersonDialog = new CustomDialog(getActivity());
			}
			selectPersonDialog.setTitleGone();
			View view = selectPersonDialog.setCustomView(R.layout.ticket_order_select_person_dialog);
			GridView gridView = (GridView) view.findViewById(R.id.return_ticket_person);
			TextView return_rule = (TextView) view.findViewById(R.id.return_ticket_person_return_rule);
			final EditText cancle_ticket_reason2 = (EditText) view.findViewById(R.id.cancle_ticket_reason2);
			return_money = (TextView) view.findViewById(R.id.return_ticket_person_return_money);
			Button cancle_btn2 = (Button) view.findViewById(R.id.return_ticket_person_cancle_btn);
			Button sure_btn2 = (Button) view.findViewById(R.id.return_ticket_person_sure_btn);
			ticketOrderSelectPersonDialogAdapter = new CommonOrderSelectPersonDialogAdapter(getActivity());
			gridView.setAdapter(ticketOrderSelectPersonDialogAdapter); 
			selectPersonDialog.show();
			return_rule.setText("退改规则："+response.getTgsm());
			// The amount label starts at ￥0.0.
			refreshRealNamePrice(0);
			cancle_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPersonDialog.dismiss();
				}
			});
			sure_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					reason = cancle_ticket_reason2.getText().toString();
					if(StringUtils.isNotBlank(reason)){
						// The adapter is notified before its chosen data is read on confirm.
						ticketOrderSelectPersonDialogAdapter.notifyDataSetChanged();
						// getAllChooseData() must be non-empty. Its size becomes the refund count
						// sent by editOrderData, and the holders with the chosen names the refund
						// list.
						if(ticketOrderSelectPersonDialogAdapter.getAllChooseData().size() != 0){
							num = ticketOrderSelectPersonDialogAdapter.getAllChooseData().size();
							ArrayList<OrderDetailsTicketHolders> chosenHolders = new ArrayList<OrderDetailsTicketHolders>();
							// Holders are matched by name (getYkxm) against the chosen data, so
							// every holder whose name is in that set goes into the list, including
							// holders who share a name.
							for (OrderDetailsTicketHolders holder : response.getQprjh()) {
								if (ticketOrderSelectPersonDialogAdapter.getAllChooseData().contains(holder.getYkxm()))
									chosenHolders.add(holder);
							}
							editOrderRequest.setTpjh(chosenHolders);
							editOrderData();
							selectPersonDialog.dismiss();
						}else{
							ToastUtils.Toast_default("请选择退票人");
						}
					}else{
						ToastUtils.Toast_default("请输入退票原因");
					}
				}
			});
		}
		
		/**
		 * A count of 0 shows "0.0" without calling getPrice. Any other count goes through
		 * getPrice.
		 */
		public void refreshRealNamePrice(int number){
			String returnPrice;
			if(number == 0){
				returnPrice = "0.0";
			}else{
				returnPrice = getPrice(number);
			}
			SetViewUtils.setView(return_money, "￥"+returnPrice);
		}
		
		
		/**
		 * Works out the refund amount for a count of tickets, using the fee type sxflx. The unit
		 * price dddj and fee sxf are parsed from strings. Types "4" and "5", and any other type,
		 * leave the result at 0, which becomes "0.0".
		 */
		private String getPrice(int number) {
			double result = 0;
			switch (response.getSxflx()) {
			case "1":
				// Type "1" takes the fee off each ticket: count × (dddj − sxf), rounded half-up to
				// 3 decimals. For example, 2 × (50 − 5) = 90 gives "90.0".
				double dodd = number * (Double.parseDouble(response.getDddj()) - Double.parseDouble(response.getSxf()));
				result = new BigDecimal(Double.toString(dodd)).setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
				break;
			case "2":
				// Type "2" takes the fee off once per refund: count × dddj − sxf, rounded to 2
				// decimals. For example, 2 × 50 − 5 = 95 gives "95.0".
				double spsl = number * Double.parseDouble(response.getDddj()) - Double.parseDouble(response.getSxf());
				result = new BigDecimal(spsl).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				break;
			case "3":
				// Type "3" multiplies first, so ddjgjh × sxf is taken off each ticket's price. For
				// example, 2 × (50 − 50 × 0.1) = 90 gives "90.0".
				double spx = number * (Double.parseDouble(response.getDddj()) - Double.parseDouble(response.getDdjgjh())
						* Double.parseDouble(response.getSxf()));
				result = new BigDecimal(spx).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				break;	
			case "4":
				
				break;
			case "5":
				
				break;
			default:
				break;
			}
		
			 // String.valueOf(double) always keeps at least one decimal place, for example "90.0"
			 // or "0.0".
			 return String.valueOf(result);
		}
		
		/**
		 * Shown after a successful refund. A new dialog is built on each call, and its only button
		 * closes it.
		 */
		public void  reminderTicket(){
			final CustomDialog dialog = new CustomDialog(getActivity());
			View view = dialog.setCustomView(R.layout.reminder_ticket_dialog);
			dialog.setTitleGone();
			dialog.show();
			Button sure_but = (Button) view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
			sure_but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
}
