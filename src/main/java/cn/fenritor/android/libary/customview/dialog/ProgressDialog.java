/*
 * Shows a modal loading dialog with a spinning image while an xUtils POST request runs, then
 * either dismisses itself or shows a message in place of the spinner. Each constructor calls
 * createView. The dialog is shown at once only when isShwoDialog is true and the context is an
 * Activity that is not finishing. Each request stores its Cancelable in a shared field, so the
 * back-key listeners can cancel the most recent request. Results go through callBackData and
 * errors through progressError; both read and write the shared views showValue and loading_layout
 * and the animator ob.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProgressDialog extends Dialog {
	private Context context;
	/**
	 * Decides whether createView shows the dialog at all, and later whether the message text is
	 * made visible or hidden.
	 */
	private boolean isShwoDialog = true;
	private ObjectAnimator ob;
	/**
	 * Holds the handle of the most recent request started here. Each startNetWork call overwrites
	 * it, so the back key can only cancel the latest request.
	 */
	private Callback.Cancelable cancelable;

	public ProgressDialog(Context context) {
		super(context, R.style.ProgressDialog);
		this.context = context;
		// The dialog can appear during construction, before the caller starts any request.
		createView();
	}

	public ProgressDialog(Context context, boolean isShwoDialog) {
		super(context, R.style.ProgressDialog);
		this.isShwoDialog = isShwoDialog;
		this.context = context;
		createView();
	}

	public ProgressDialog(Context context, boolean isShwoDialog,
			final boolean isbackCancleRequest) {
		super(context, R.style.ProgressDialog);
		this.isShwoDialog = isShwoDialog;
		this.context = context;
		createView();
		// Returning false below leaves the back event unconsumed, so the Dialog still handles the
		// back key itself after the request is cancelled.
		if (context!=null&&isbackCancleRequest) {
			setOnKeyListener( new Dialog.OnKeyListener(){

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Only ACTION_DOWN is matched, so a single press cancels once rather than
					// again on the key-up event.
					if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
							if (cancelable!=null) {
								cancelable.cancel();
							}
					}
					return false;
				}});
		}
	}

	public ProgressDialog(Context context, boolean isShwoDialog,
			final boolean isbackCancleRequest, final boolean isbackFinishActivity) {
		super(context, R.style.ProgressDialog);
		this.isShwoDialog = isShwoDialog;
		this.context = context;
		createView();
		// Either flag installs the listener. Each action then checks its own flag, so one back
		// press can both cancel the request and finish the Activity.
		if (isbackCancleRequest ||isbackFinishActivity) {
			setOnKeyListener( new Dialog.OnKeyListener(){

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
						if (isbackCancleRequest && cancelable != null) {
							cancelable.cancel();
						}
						if (isbackFinishActivity&&context instanceof Activity) {
							((Activity)context).finish();
						}
					}
					return false;
				}});
		}
	}

	public boolean isShwoDialog() {
		return isShwoDialog;
	}

	private void createView() {
		if (context != null) {
			setCanceledOnTouchOutside(false);
			// showValue and loading_layout are assigned only inside this branch, so they stay null
			// when the dialog is not shown. The null checks in callBackData depend on this.
			if (isShwoDialog && context instanceof Activity
					&& !((Activity) context).isFinishing()) {
				show();
				View rootView = getLayoutInflater().inflate(
						R.layout.progress_dialog_layout, null);
				ImageView img = (ImageView) rootView
						.findViewById(R.id.loading_img);
				showValue = (TextView) rootView.findViewById(R.id.loading_msg);
				loading_layout = (LinearLayout) rootView
						.findViewById(R.id.loading_layout);
				startAnimator(img);
				setContentView(rootView);
			}
		}
	}

	@SuppressLint("NewApi")
	private void startAnimator(ImageView img) {
		// Rotates from 0 to 360 degrees at constant speed and repeats without end, one full turn
		// every 3000 ms. It keeps running until ob.end() is called before a dismiss.
		ob = ObjectAnimator.ofFloat(img, "rotation", 0.0F, 360.0F);
		ob.setRepeatCount(ValueAnimator.INFINITE);
		ob.setInterpolator(new LinearInterpolator());
		ob.setDuration(3000);// 设置动画运行的时长
		ob.start();// 启动动画
	}

	TextView showValue;
	LinearLayout loading_layout;

	/**
	 * If onSuccess returns null or a blank string, the result is accepted and the dialog is
	 * dismissed. Any non-blank string is treated as an error message and passed back through
	 * onFailure.
	 */
	public interface HpptRequestCallBackImpl {
		public String onSuccess(String message);

		public void onFailure(HttpException e, String message,ProgressDialog progressDialog);
	}

	public void startNetWork(final RequestParams params,
			final HpptRequestCallBackImpl callBack) {
		if (params != null) {
			// Sets a 60 * 1000 = 60000 ms connect timeout on the caller's params object.
			params.setConnectTimeout(60 * 1000);
			cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					StringBuilder rz = getRequestBuilder(params);
					rz.append(result);
					LogUtils.e(rz);
					// With an Activity context, the result is delivered if the Activity is not
					// finishing, or if the dialog was never meant to be shown. A finishing
					// Activity with a visible dialog gets nothing. Any other context always gets
					// the result.
					if (context instanceof Activity) {
						Activity a = (Activity) context;
						if (a != null && !a.isFinishing()) {
							callBackData(result, callBack);
						} else if(!isShwoDialog){
							callBackData(result, callBack);
						}
					} else {
						callBackData(result, callBack);
					}

				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					LogUtils.e(getRequestBuilder(params));
					if (ex != null) {
						LogUtils.e("请求异常" + ex.getMessage());
					} 
					progressError(ex, callBack);
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					LogUtils.e("request--------", "onCancelled");
				}

				@Override
				public void onFinished() {
					LogUtils.e("request--------", "onFinished");
				}
			});
		} else {
			LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
		}
	}
	
	
	
	/**
	 * Same contract as HpptRequestCallBackImpl, but onSuccess also receives the dialog. An
	 * accepted result does not dismiss it, so closing it is up to the caller.
	 */
	public interface HpptRequestNoDisCallBackImpl {
		public String onSuccess(ProgressDialog progressDialog, String message);

		public void onFailure(HttpException e, String message,ProgressDialog progressDialog);
	}
	public void startNetWorkNoDis(final RequestParams params,
			final HpptRequestNoDisCallBackImpl callBack) {
		if (params != null) {
			params.setConnectTimeout(60 * 1000);
			cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					StringBuilder rz = getRequestBuilder(params);
					rz.append(result);
					LogUtils.e(rz);
					if (context instanceof Activity) {
						Activity a = (Activity) context;
						if (a != null && !a.isFinishing()) {
							callBackData(result, callBack);
						} else if(!isShwoDialog){
							callBackData(result, callBack);
						}
					} else {
						callBackData(result, callBack);
					}
					
				}
				
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					LogUtils.e(getRequestBuilder(params));
					if (ex != null) {
						LogUtils.e("请求异常" + ex.getMessage());
					} 
					// Errors here skip progressError: the dialog is left as it is, and onFailure
					// gets a null exception with the raw message.
					callBack.onFailure(null, ex.getMessage(),ProgressDialog.this);
				}
				
				@Override
				public void onCancelled(Callback.CancelledException cex) {
					LogUtils.e("request--------", "onCancelled");
				}
				
				@Override
				public void onFinished() {
					LogUtils.e("request--------", "onFinished");
				}
			});
		} else {
			LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
		}
	}
	
	@NonNull
	private StringBuilder getRequestBuilder(final RequestParams params) {
		StringBuilder rz = new StringBuilder();
		for (KeyValue item : params.getBodyParams()) {
			if ("service".equals(item.key)) {
				String s = item.getValueStrOrNull()+".txt";
			}
			rz.append(item.toString());
		}
		rz.append(params.getUri());
		return rz;
	}

	/**
	 * Example: if onSuccess returns "Invalid code", the text is set, the spinner layout is hidden
	 * and onFailure(null, "Invalid code", this) is called, with the dialog left open. If it
	 * returns null or "  ", the animator is ended and the dialog is dismissed if it is showing.
	 */
	private void callBackData(String result, HpptRequestCallBackImpl callBack) {
		String ert = callBack.onSuccess(result);
		if (StringUtils.isNotBlank(ert)) {
			if (showValue != null && loading_layout != null) {
				showValue.setText(ert);
				loading_layout.setVisibility(View.GONE);
				if (isShwoDialog) {
					showValue.setVisibility(View.VISIBLE);
				} else {
					showValue.setVisibility(View.GONE);
				}
			}
			// onFailure still runs when the views are null, which is the case when the dialog was
			// never shown.
			callBack.onFailure(null, ert,this);
		} else {
			if (isShowing()) {
				if (ob != null) {
					ob.end();
				}
				dismiss();
			}
		}
	}
	/**
	 * Unlike the overload above, an accepted (blank) result leaves the dialog untouched.
	 */
	private void callBackData(String result, HpptRequestNoDisCallBackImpl callBack) {
		String ert = callBack.onSuccess(this,result);
		if (StringUtils.isNotBlank(ert)) {
			if (showValue != null && loading_layout != null) {
				showValue.setText(ert);
				loading_layout.setVisibility(View.GONE);
				if (isShwoDialog) {
					showValue.setVisibility(View.VISIBLE);
				} else {
					showValue.setVisibility(View.GONE);
				}
			}
			callBack.onFailure(null, ert,this);
		}
	}

	/**
	 * With a non-finishing Activity context, dismisses the dialog, updates the message views and
	 * forwards a message to onFailure. With a finishing Activity it does nothing. With any other
	 * context it only dismisses, and onFailure is not called.
	 */
	private void progressError(Throwable ex, HpptRequestCallBackImpl callBack) {
		if (context instanceof Activity) {
			Activity a = (Activity) context;
			if (a != null && !a.isFinishing()) {
				if (isShowing()) {
					if (ob != null) {
						ob.end();
					}
					dismiss();
				}
				SetViewUtils.setVisible(loading_layout, false);
				if (isShwoDialog) {
					SetViewUtils.setVisible(showValue, true);
				} else {
					SetViewUtils.setVisible(showValue, false);
				}
				if (ex instanceof HttpException) { // 网络错误
					HttpException httpEx = (HttpException) ex;
					httpEx.getCode();
					httpEx.getMessage();
					httpEx.getResult();
					if (httpEx != null) {
						String errorinfo = httpEx.toString();
						if (!TextUtils.isEmpty(errorinfo)) {
							LogUtils.e("errorinfo----------", "" + errorinfo);
							// The error is classified by substring of its toString(), and the
							// socket-timeout check comes first. A socket timeout maps to a
							// response-wait timeout message, a connect timeout to a
							// connect-timeout message, and anything else passes on the full
							// toString text.
							if (errorinfo
									.contains("SocketTimeoutException")) {
								SetViewUtils.setView(showValue, "等待响应超时");
								if (callBack != null) {
									callBack.onFailure(httpEx, "等待响应超时",this);
								}
							} else if (errorinfo
									.contains("ConnectTimeoutException")) {
								SetViewUtils.setView(showValue, "连接目标超时");
								if (callBack != null) {
									callBack.onFailure(httpEx, "连接目标超时",this);
								}
							} else if (!TextUtils.isEmpty(errorinfo)) {
								SetViewUtils.setView(showValue,
										errorinfo);
								if (callBack != null) {
									callBack.onFailure(httpEx, errorinfo,this);
								}
							} else {
								SetViewUtils.setVisible(showValue, false);
								if (callBack != null) {
									callBack.onFailure(httpEx, errorinfo,this);
								}
							}
						} else {
							SetViewUtils.setVisible(showValue, false);
							if (callBack != null) {
								callBack.onFailure(httpEx, errorinfo,this);
							}
						}
					} else {
						SetViewUtils.setView(showValue, "网络异常");
						if (callBack != null) {
							callBack.onFailure(null, "网络异常",this);
						}
					}
				} else {
					// For errors other than HttpException, the throwable's own message is used. If
					// that message is empty, the text view is hidden and onFailure gets the empty
					// message.
					if (!TextUtils.isEmpty(ex.getMessage())) {
						SetViewUtils.setView(showValue, ex.getMessage());
						if (callBack != null) {
							callBack.onFailure(null, ex.getMessage(),this);
						}
					} else {
						SetViewUtils.setVisible(showValue, false);
						if (callBack != null) {
							callBack.onFailure(null, ex.getMessage(),this);
						}
					}
				}

			}
		} else {
			dismiss();
		}
	}

	/**
	 * onSuccess receives the response already parsed into the requested class. A non-blank return
	 * value is shown as a toast, and the dialog is not dismissed.
	 */
	public interface HpptRequestCallBack<T> {
		public String onSuccess(T entity, ProgressDialog dialog);

		public void onFailure(HttpException e, String message,
				ProgressDialog dialog);
	}

	/**
	 * Unlike the String overloads, this one sets no connect timeout on params and does not check
	 * params for null before posting.
	 */
	public <T> void startNetWork(final RequestParams params,
			final Class<T> responseClass,
			final HpptRequestCallBack<T> callBack) {
		System.currentTimeMillis();
		cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				StringBuilder rz = getRequestBuilder(params);
				rz.append(result);
				LogUtils.e(rz);
					String ert = callBack.onSuccess(
							PraseUtils.parseJson(result, responseClass), ProgressDialog.this);
					if (StringUtils.isNotBlank(ert)) {
						// The message only appears as a toast; the dialog's own views are not
						// changed on success.
						ToastUtils.Toast_default(ert);
					}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Errors are shown on the dialog and passed on to the caller's onFailure.
				progressError(ex, new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String message) {
						return null;
					}

					@Override
					public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
						callBack.onFailure(e, message, progressDialog);
					}
				});
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				LogUtils.e("request--------", "onCancelled");
			}

			@Override
			public void onFinished() {
				LogUtils.e("request--------", "onFinished");
			}
		});
	}
}
