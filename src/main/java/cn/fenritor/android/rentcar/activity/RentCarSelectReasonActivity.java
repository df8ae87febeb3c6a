/*
 * Shows cancellation reasons fetched from the server and sends the order's cancel or refund
 * request with the reason the user chose. initWidget reads the intent extras, starts loading the
 * reason list and puts CommonReasonFragment into the reason layout; cl_error switches between that
 * content and a failure view. The submit button checks the fragment's choice and calls
 * cancelrequestHttpOrder. That method lets the fragment fill the request, then picks the endpoint
 * and the follow-up screen by model. When the server answers with sfqx other than "true", models 1
 * and 3 ask the user to confirm a fee and send the same request again with force set.
 */
package cn.fenritor.android.rentcar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.CommonReasonFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.response.CARB2CCancelSpecialOrderResponse;
import cn.fenritor.android.rentcar.response.RentCatSelectRespon;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * [选择取消原因界面]
 */
@ContentView(R.layout.act_rent_cat_select_reason)
public class RentCarSelectReasonActivity extends BaseActivity
{
	@ViewInject(R.id.cl_error)
	ContentErrorLayout cl_error;
	// [原因fragment]
	private CommonReasonFragment reasonFragment = new CommonReasonFragment();

	// [原因父布局]
	@ViewInject(R.id.rentcar_select_reason_reasonlayout)
	private LinearLayout reasonlayout;

	// [提交button]
	@ViewInject(R.id.rentcar_select_reason_submit)
	private SubmitButton reason_submit;
	@ViewInject(R.id.selectreasontopview)
	TopView selectreasontopview;
	/**
	 * Comes from the intent and is reused and changed across resends, so force and sxfid stay set
	 * after a confirmed retry.
	 */
	CARB2CCancelSpecialOrderRequest cancelOrderRequest;
	/**
	 * model picks both the endpoint (1, 2 or 3) and what happens after success; any other value
	 * sends nothing. type is read only on the model 1 success path.
	 */
	int model = 1;
	int type = 2;
	/**
	 * [初始化控件]
	 */
	@Override
	public void initWidget()
	{
		// Extras are read first so the submit handler and later callbacks see the caller's model
		// and type.
		initJumpData();
		request();
		selectreasontopview.setTitle(getResources().getString(R.string.yyxz));
		cl_error.init(reasonlayout, 1);
		// The right error button closes the screen and the left one retries the reason-list
		// request.
		cl_error.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{
			@Override
			public void doButtonOnclick()
			{
				RentCarSelectReasonActivity.this.finish();
			}
		});
		cl_error.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{
			@Override
			public void doButtonOnclick()
			{
				request();
			}
		});
		Bundle bundle = new Bundle();
		bundle.putBoolean("JUST_SHOW_REASON", true);
		// Arguments are set before the transaction is committed so the fragment has them when it
		// is created.
		reasonFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_select_reason_reasonlayout, reasonFragment).commit();

		reason_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A missing choice shows a toast, while a failed checkInput returns with no
				// message from this screen.
				if (reasonFragment.isChooseReason())
				{
					if (reasonFragment.checkInput())
					{
						cancelrequestHttpOrder();
					}
				}
				else
				{
					ToastUtils.Toast_default("请选择取消原因");
				}
			}
		});
	}
	private void initJumpData()
	{
		cancelOrderRequest = (CARB2CCancelSpecialOrderRequest) getIntent().getSerializableExtra("CARB2CCancelSpecialOrderRequest");
		// The defaults match the field initializers, so a caller that passes no extras gets model
		// 1 and type 2.
		model = getIntent().getIntExtra("MODEL", 1);
		type = getIntent().getIntExtra("TYPE", 2);
	}

	private void request()
	{
		BaseRequest baseRequest = new BaseRequest();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).CAR_B2C_cancelReasonList(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String json)
			{
				RentCatSelectRespon respon = PraseUtils.parseJson(json, RentCatSelectRespon.class);
				// A server-side failure shows the server's rtp text, and a network failure shows
				// the errorLog string.
				if (respon.isSuccess())
				{
					cl_error.setSuccessViewShow();
					// Reasons reach the fragment only after a successful load, so the submit check
					// depends on this call.
					reasonFragment.refreshView(respon.formatDatas(), null);
				}
				else
				{
					cl_error.setFailViewShow(respon.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
			{
				cl_error.setFailViewShow(getResources().getString(R.string.errorLog));
			}
		});
	}

	/**
	 * 取消订单
	 */
	public void cancelrequestHttpOrder()
	{
		// Runs on every send, including the forced resend, so the request always carries the
		// reason selected at that moment.
		reasonFragment.fromatRequestData(cancelOrderRequest);
		RequestParams params = null;
		// 1 sends cancelSpecialOrder, 2 sends CAR_B2C_cancelOrder and 3 sends
		// car_applyRefundOrder; any other model leaves params null and the method ends.
		if (1 == model)
		{
			params = new RequestForJson(VeApplication.getAppTravelType()).cancelSpecialOrder(cancelOrderRequest.toXML());
		}
		else if (2 == model)
		{
			params = new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_cancelOrder(cancelOrderRequest.toXML());
		}
		else if (3 == model)
		{
			params = new RequestForJson(VeApplication.getAppTravelType()).car_applyRefundOrder(cancelOrderRequest.toXML());
		}
		if (null != params)
		{
			new ProgressDialog(this, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl()
			{
				@Override
				public String onSuccess(String json)
				{
					final CARB2CCancelSpecialOrderResponse cancelOrderResponse = PraseUtils.parseJson(json, CARB2CCancelSpecialOrderResponse.class);
					if (cancelOrderResponse.isSuccess())
					{
						// Compared as a string, so a null or any text other than "true" goes to
						// the confirmation branch.
						if ("true".equals(cancelOrderResponse.getSfqx()))
						{
							if (2 == model)
							{
								Intent it = new Intent();
						    	it.putExtra("CANCEL_RESULT", true);
						    	// Result code 100 with CANCEL_RESULT true lets the caller see the
						    	// cancel through onActivityResult, whatever sfqx was.
						    	setResult(100, it);
								RentCarSelectReasonActivity.this.finish();
							}
							else if (3 == model)
							{
								showcancledialog2(cancelOrderResponse.getTgdh());
							}
							else if (1 == model)
							{
								// Type 1 opens the search screen, type 2 opens refund detail with
								// MODEL 1 and tgdh; any other type opens nothing but still
								// finishes.
								if (1 == type)
								{
									startActivity(new Intent(RentCarSelectReasonActivity.this, RentCarSpecialCarSearchActivity.class));
								}
								else if (2 == type)
								{
									Intent intent = new Intent(RentCarSelectReasonActivity.this, RentCarRefundOrderDetailActivity.class);
									intent.putExtra("MODEL", model);
									intent.putExtra("tgorder", cancelOrderResponse.getTgdh());
									startActivity(intent);
								}
								VeApplication.clean_acitivitys(RentCarRefundOrderDetailActivity.class);
								RentCarSelectReasonActivity.this.finish();
							}
						}
						else
						{
							if (2 == model)
							{
								Intent it = new Intent();
						    	it.putExtra("CANCEL_RESULT", true);
						    	setResult(100, it);
								RentCarSelectReasonActivity.this.finish();
							}
							else if (1 == model || 3 == model)
							{
								// The kfsm text and its line break are added only when kfsm is not
								// blank, so a blank value leaves no empty line in the message.
								String kfsm = "";
								if (StringUtils.isNotBlank(cancelOrderResponse.getKfsm()))
								{
									kfsm = cancelOrderResponse.getKfsm() + "\n";
								}
								// Model 1 reads cost and model 3 reads sxf. A blank value keeps 0,
								// shown as "￥0.0" through double concatenation, and sxf "12.5"
								// shows "￥12.5".
								double cost = 0;
								if (1 == model)
								{
									if (StringUtils.isNotBlank(cancelOrderResponse.getCost()))
									{
										cost = Double.parseDouble(cancelOrderResponse.getCost());
									}
								}
								else
								{
									if (StringUtils.isNotBlank(cancelOrderResponse.getSxf()))
									{
										cost = Double.parseDouble(cancelOrderResponse.getSxf());
									}
								}
								HotelLogic.callSimplePormoDialog(RentCarSelectReasonActivity.this, "取消订单将会扣除费用:￥" + cost + "\n" + kfsm + "确认继续取消么", "确定", new HotelInter.SimpleDialogCallBack()
								{
									@Override
									public void execut(CustomDialog dialog)
									{
										// Confirming sets force and sxfid, then sends again
										// through the same model; a second non-"true" sfqx shows
										// the dialog again.
										cancelOrderRequest.setForce("true");
										cancelOrderRequest.setSxfid(cancelOrderResponse.getSxfid());
										cancelrequestHttpOrder();
									}
								});
							}
						}
					}
					else
					{
						// Falls back to a fixed text when the server gives no rtp.
						ToastUtils.Toast_default(StringUtils.isNotBlank(cancelOrderResponse.getRtp()) ? cancelOrderResponse.getRtp() : "取消失败");
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
				{
				}
			});
		}
	}

	@SuppressLint("InflateParams")
	public void showcancledialog2(final String tgbh)
	{
		final CustomDialog dialog = new CustomDialog(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View confirm_dialog = inflater.inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
		dialog.setContentView(confirm_dialog);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		// With outside touches ignored, the submit button is the way out of the dialog.
		dialog.setCanceledOnTouchOutside(false);
		Button sure_btn = (Button) confirm_dialog.findViewById(R.id.orderdetail_dialog_submit_btn);
		sure_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dialog.dismiss();
				Intent intent = new Intent(RentCarSelectReasonActivity.this, RentCarRefundOrderDetailActivity.class);
				// Passes MODEL 2 to refund detail, whereas the model 1 path passes the current
				// model value of 1.
				intent.putExtra("MODEL", 2);
				intent.putExtra("tgorder", tgbh);
				startActivity(intent);
				VeApplication.clean_acitivitys(RentCarRefundOrderDetailActivity.class);
				RentCarSelectReasonActivity.this.finish();
			}
		});
		dialog.showDialog();
	}
}
