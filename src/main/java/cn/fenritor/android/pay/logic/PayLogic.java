/*
 * Static helpers for the payment screens. Lookup tables turn order and scene codes into labels,
 * prompts and the module and function numbers (mkbh, gnbh) that payment requests carry. Network
 * wrappers serialize a request body with toXML and send it through RequestForJson inside a new
 * ProgressDialog. Both the lookup results and the RequestForJson instance depend on
 * VeApplication.getAppTravelType(). Callers can compute mkbh and gnbh with changeMkbh and
 * changeGnbh and pass them to paySubjects or createPayment, while getPayBanks and
 * queryBankOfCardNo read them from PayBaseActivity's static fields.
 */
package cn.fenritor.android.pay.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.request.QueryBankOfCardNoRequest;
import cn.fenritor.android.pay.request.QuerySupportBankRequest;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.ticket.request.SceneryAutoPayRequest;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PayLogic {

	public static String payMode = "00";

	//支付渠道
	public static String payListArr[]={"1006398","10063902","1006321","1006305","1006306","1006308","10063981",};

	/**
	 * 根据订单类型获取订单名称
	 * @param code
	 * @return
	 */
	public static String changeChode(String code){
		// Matches the order type code exactly. Null, empty or any unlisted code falls through to
		// the generic label, e.g. "12" gives 用车订单 and "6" gives 订单支付.
		StringBuilder sbf = new StringBuilder();
		if("1".equals(code)){
			sbf.append("机票订单");
		}else if("2".equals(code)){
			sbf.append("酒店订单");
		}else if("3".equals(code)){
			sbf.append("火车票订单");
		}else if("4".equals(code)){
			sbf.append("机票改签订单");
		}else if("5".equals(code)){
			sbf.append("火车票改签订单");
		}else if("9".equals(code)){
			sbf.append("旅游订单");
		}else if("10".equals(code)){
			sbf.append("门票订单");
		}else if("11".equals(code)){
			sbf.append("签证订单");
		}else if("12".equals(code)){
			sbf.append("用车订单");
		}else if("70".equals(code)){
			sbf.append("充值");
		}else{
			sbf.append("订单支付");
		}
		return sbf.toString();
	}

	//根据场景类型获取模块编号
	public static String changeMkbh(String changeModle){
		// Branches on the travel type first and the scene code second. When the travel type is
		// neither "B2C" nor "B2G", or the scene code is not listed, nothing is appended and an
		// empty string is returned.
		StringBuilder sbf = new StringBuilder();
		// In both branches scene "31" resolves like "1", "41" like "4", and "12" and "23" share
		// one entry. Adding a scene code therefore means adding it to both branches here and to
		// changeGnbh.
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			//C端
			if("16".equals(changeModle)){
				sbf.append("0114001005");
			}else if("1".equals(changeModle)){
				sbf.append("0114001008");
			}else if("4".equals(changeModle)){
				sbf.append("0114001010");
			}else if("17".equals(changeModle)){
				sbf.append("0114003016");
			}else if("2".equals(changeModle)){
				sbf.append("0114003017");
			}else if("3".equals(changeModle)){
				sbf.append("0114006007");
			}else if("18".equals(changeModle)){
				sbf.append("0114006005");
			}else if("5".equals(changeModle)){
				sbf.append("0114006009");
			}else if("20".equals(changeModle)){
				sbf.append("0114008013");
			}else if("10".equals(changeModle)){
				sbf.append("0314008014");
			}else if("21".equals(changeModle)){
				sbf.append("0314009023");
			}else if("11".equals(changeModle)){
				sbf.append("0114009010");
			}else if("9".equals(changeModle)){
				sbf.append("0114007013");
			}else if("12".equals(changeModle)||"23".equals(changeModle)){
				sbf.append("0114010014");
			}else if("31".equals(changeModle)){
				sbf.append("0114001008");
			}else if("41".equals(changeModle)){
				sbf.append("0114001010");
			}else if("25".equals(changeModle)){
				sbf.append("0114005005");
			}else if("70".equals(changeModle)){
				sbf.append("0114011001");
			}
		} else if ("B2G".equals(VeApplication.getAppTravelType())) {
			//G端
			if("16".equals(changeModle)){
				sbf.append("0314001005");
			}else if("1".equals(changeModle)){
				sbf.append("0314001008");
			}else if("4".equals(changeModle)){
				sbf.append("0314001010");
			}else if("17".equals(changeModle)){
				sbf.append("0314003016");
			}else if("2".equals(changeModle)){
				sbf.append("0314003017");
			}else if("3".equals(changeModle)){
				sbf.append("0314006012");
			}else if("18".equals(changeModle)){
				sbf.append("0314006005");
			}else if("5".equals(changeModle)){
				sbf.append("0314006012");
			}else if("20".equals(changeModle)){
				sbf.append("0314008014");
			}else if("10".equals(changeModle)){
				sbf.append("0314008014");
			}else if("21".equals(changeModle)){
				sbf.append("0314009010");
			}else if("11".equals(changeModle)){
				sbf.append("0314009010");
			}else if("9".equals(changeModle)){
				sbf.append("0314007013");
			}else if("12".equals(changeModle)||"23".equals(changeModle)){
				sbf.append("0314010014");
			}else if("31".equals(changeModle)){
				sbf.append("0314001008");
			}else if("41".equals(changeModle)){
				sbf.append("0314001010");
			}else if("25".equals(changeModle)){
				sbf.append("0314005005");
			}else if("70".equals(changeModle)){
				sbf.append("0314011001");
			}
		}
		return sbf.toString();
	}

	//根据场景类型获取功能编号
	public static String changeGnbh(String changeModle){
		// Same lookup shape and the same empty-string fallback as changeMkbh, keyed by the same
		// scene codes. For example, under "B2C" scene "1" yields 0383 here and 0114001008 from
		// changeMkbh.
		StringBuilder sbf = new StringBuilder();

		if("B2C".equals(VeApplication.getAppTravelType())){
			//C端
			if("16".equals(changeModle)){
				sbf.append("0292");
			}else if("1".equals(changeModle)){
				sbf.append("0383");
			}else if("4".equals(changeModle)){
				sbf.append("0392");
			}else if("17".equals(changeModle)){
				sbf.append("1331");
			}else if("2".equals(changeModle)){
				sbf.append("1339");
			}else if("18".equals(changeModle)){
				sbf.append("0961");
			}else if("3".equals(changeModle)){
				sbf.append("0976");
			}else if("5".equals(changeModle)){
				sbf.append("0987");
			}else if("20".equals(changeModle)){
				sbf.append("0688");
			}else if("10".equals(changeModle)){
				sbf.append("0766");
			}else if("21".equals(changeModle)){
				sbf.append("0503");
			}else if("11".equals(changeModle)){
				sbf.append("0496");
			}else if("9".equals(changeModle)){
				sbf.append("0581");
			}else if("12".equals(changeModle)||"23".equals(changeModle)){
				sbf.append("1154");
			}else if("31".equals(changeModle)){
				sbf.append("0383");
			}else if("41".equals(changeModle)){
				sbf.append("0392");
			}else if("25".equals(changeModle)){
				sbf.append("1504");
			}else if("70".equals(changeModle)){
				sbf.append("1601");
			}
		} else if ("B2G".equals(VeApplication.getAppTravelType())) {
			//G端
			if("16".equals(changeModle)){
				sbf.append("0292");
			}else if("1".equals(changeModle)){
				sbf.append("0312");
			}else if("4".equals(changeModle)){
				sbf.append("0327");
			}else if("17".equals(changeModle)){
				sbf.append("1432");
			}else if("2".equals(changeModle)){
				sbf.append("1442");
			}else if("18".equals(changeModle)){
				sbf.append("1059");
			}else if("3".equals(changeModle)){
				sbf.append("1075");
			}else if("5".equals(changeModle)){
				sbf.append("1075");
			}else if("20".equals(changeModle)){
				sbf.append("0766");
			}else if("10".equals(changeModle)){
				sbf.append("0766");
			}else if("21".equals(changeModle)){
				sbf.append("0543");
			}else if("11".equals(changeModle)){
				sbf.append("0543");
			}else if("9".equals(changeModle)){
				sbf.append("0624");
			}else if("12".equals(changeModle)||"23".equals(changeModle)){
				sbf.append("1228");
			}else if("31".equals(changeModle)){
				sbf.append("0312");
			}else if("41".equals(changeModle)){
				sbf.append("0327");
			}else if("25".equals(changeModle)){
				sbf.append("1513");
			}else if("70".equals(changeModle)){
				sbf.append("1603");
			}
		}

		return sbf.toString();
	}

	/**
	 * 根据场景类型获取支付提示语
	 * @param scene
	 * @return
	 */
	public static String formatPormotBySince(String scene) {
		// Scenes "1", "2", "3" and "70" have their own prompts. Any other value, including null,
		// gets the generic pay-soon text.
		StringBuilder sbf = new StringBuilder();
		if("1".equals(scene)){
			sbf.append("预订成功，为保证您的出票，请您在30分钟之内完成支付！");
		}else if("2".equals(scene)){
			sbf.append("您的订单已提交了，请您尽快付款！否则系统将会自动取消您的订单。预订成功之后我们会马上短信通知您确认！");
		}else if("3".equals(scene)){
			sbf.append("您的座位申请成功，席位已锁定！ 由于我们都是从12306代购,请于30分钟之内支付，否则12306将取消座位！");
		}else if("70".equals(scene)){
			sbf.append("请选择如下方式充值！");
		}else{
			sbf.append("您的订单预订成功，请您尽快付款！");
		}
		return sbf.toString();
	}

	/**
	 * 获取支付界面标题
	 * @param model
	 * @return
	 */
	public static String getTitleValue(int model) {
		// Models 1 and 2 share the bank-card title. Any value outside 1 to 4 yields an empty
		// title.
		StringBuilder sbf = new StringBuilder();
		if(1 == model || 2 == model ){
			sbf.append("银行卡支付");
		}else if(3 == model){
			sbf.append("余额支付");
		}else if(4 == model){
			sbf.append("第三方支付");
		}
		return sbf.toString();
	}

	/**
	 * 查询可以使用的支付方式
	 * @param isLoadTip 是否显示加载浮层
	 * @param mkbh 模块编号
	 * @param gnbh 功能编号
	 * @param subjectRequest 请求体
	 * @param callBack 回调
	 */
	public static void paySubjects(Context context, boolean isLoadTip,String mkbh, String gnbh, PaySubjectRequest subjectRequest,
			ProgressDialog.HpptRequestCallBackImpl callBack) {
		// isLoadTip decides whether the dialog shows its loading overlay. The response goes
		// straight to the caller's callBack without being parsed here, so handling success and
		// failure is the caller's job.
		ProgressDialog dialog = new ProgressDialog(context, isLoadTip);
		RequestForJson requestManager = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(requestManager.queryPaySubject(subjectRequest.toXML(), mkbh, gnbh), callBack);
	}

	public static void createPayment(Activity context, String mkbh, String gnbh,
			PayRequest payRequest, final DataCallBack callback) {
		// A response counts as successful only when BaseResponse.isSuccess() is true, and only
		// then is the raw response string passed to callback. Otherwise the server's rtp message
		// is toasted. Network failures do nothing here, so callback is never invoked for them.
		ProgressDialog dialog = new ProgressDialog(context);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(json.pay(payRequest.toXML(), mkbh, gnbh), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String response) {
				BaseResponse base = PraseUtils.parseJson(response, BaseResponse.class);
				if (base.isSuccess()) {
					if (callback != null) {
						callback.execute(response);
					}
				} else {
					ToastUtils.Toast_default(base.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	public static void createPayment(final Activity context,boolean isShowDialog,String mkbh, String gnbh,
			PayRequest payRequest, final ProgressDialog progressDialog, final DataCallBack callback) {
		// Overload for callers that already show their own progressDialog. That dialog is
		// dismissed here on a business failure and on a network failure, but is left showing on
		// success, when closing it is up to the callback's code. progressDialog is dereferenced
		// without a null check, so it must not be null.
		ProgressDialog dialog = new ProgressDialog(context,isShowDialog);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(json.pay(payRequest.toXML(), mkbh, gnbh), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String response) {
				BaseResponse base = PraseUtils.parseJson(response, BaseResponse.class);
				if (base.isSuccess()) {
					if (callback != null) {
						callback.execute(response);
					}
				} else {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					ToastUtils.Toast_default(base.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
			}
		});
	}

	public static void saveCardHistory(final PayBankBean bank, String bankNumber, String name,String cardType,
			final String card, final String phone) {
		// bank.changeTo() supplies the bank-side fields. The entered card number, holder name, ID
		// type, ID number and phone are then set on the record before saveHistory is called. bank
		// must be non-null.
		BankHistory history = bank.changeTo();
		history.setYhkh(bankNumber);
		history.setCkrxm(name);
		history.setCkrzjlx(cardType);
		history.setCkrzjhm(card);
		history.setCkrsj(phone);
		history.saveHistory();
	}

	public static String formatCardNumberShow(String cardNo) {
		// Keeps the first four and last four characters and writes one '*' for each character in
		// between, so the length is preserved: "1234567812345678" (16 chars) gives
		// "1234********5678". Blank or null input returns an empty string. The slicing expects at
		// least eight characters.
		StringBuilder sbt = new StringBuilder();
		if (StringUtils.isNotBlank(cardNo)) {
			int len = cardNo.length();
			sbt.append(cardNo.substring(0, 4));
			for (int i = 0; i < len - 8; i++) {
				sbt.append("*");
			}
			sbt.append(cardNo.substring(len - 4, len));
		}
		return sbt.toString();
	}

	public static void getPayBanks(Context context, String lb, String zfid,
			ProgressDialog.HpptRequestCallBackImpl callBack) {
		// lb and zfid are copied into the request as given.
		QuerySupportBankRequest bankRequest = new QuerySupportBankRequest();
		bankRequest.setLb(lb);
		bankRequest.setZfid(zfid);

		ProgressDialog dialog = new ProgressDialog(context);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		// Unlike paySubjects, mkbh and gnbh come from the static PayBaseActivity fields, so the
		// request uses whatever values they hold at call time. The raw response goes to callBack.
		dialog.startNetWork(json.querySupportBank(bankRequest.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), callBack);
	}

	public static void queryBankOfCardNo(Activity activity, String cardNum,
			String jylsh, ProgressDialog.HpptRequestCallBackImpl callBack) {
		QueryBankOfCardNoRequest request = new QueryBankOfCardNoRequest();
		request.setKh(cardNum);
		// cardNum and jylsh are sent unchanged, with the same static mkbh and gnbh as getPayBanks.
		request.setJylsh(jylsh);

		ProgressDialog dialog = new ProgressDialog(activity);
		RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(json.queryBankOfCardNo(request.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), callBack);
	}

	/**
	 * 获取支付方式，优先取 payListArr[4] 对应的方式
	 * @param ycks
	 * @return
	 */
	public static PayTypeBean getPayBean(ArrayList<PayTypeBean> ycks) {

		// A single pass keeps the last entry whose zffs equals payListArr[4] ("1006306") and,
		// separately, the last entry that does not. The first of these is returned if found,
		// otherwise the second. Example: zffs values "1006305", "1006306", "1006308" give the
		// "1006306" bean. A null or empty list returns null.
		PayTypeBean yqes = null;
		PayTypeBean ylws = null;

		if(ycks!=null){
			for (PayTypeBean payTypeBean : ycks) {
				if (payListArr[4].equals(payTypeBean.getZffs())) {
					ylws = payTypeBean;
				}else {
					yqes = payTypeBean;
				}
			}
		}

		if(ylws==null){
			ylws = yqes;
		}

		return ylws;
	}

	/**
	 * 获取支付方式，优先取 payListArr[4] 以外的方式
	 * @param ycks
	 * @return
	 */
	public static PayTypeBean getYCKPayBean(ArrayList<PayTypeBean> ycks) {
		// Mirrors getPayBean with the preference reversed. The same three entries give the
		// "1006308" bean, because it is the last non-matching one. The "1006306" bean comes back
		// only when every entry matches payListArr[4].
		PayTypeBean yqes = null;
		PayTypeBean ylws = null;
		if (ycks != null) {
			for (PayTypeBean bean : ycks) {
				if (payListArr[4].equals(bean.getZffs())) {
					ylws = bean;
				} else {
					yqes = bean;
				}
			}
		}
		if (yqes == null) {
			yqes = ylws;
		}
		return yqes;
	}

	public static void autoCarPay(final Activity context, final CarAutoPayRequest autoPayRequest,
			int yclx, String sceneType, final ResultImpl callBack) {
		// The response is parsed, but navigation happens whatever isSuccess() says. Scene "12"
		// opens RentCarReservedAvtivity with the order number under "OrderID" and yclx under
		// "TYPE". Scene "23" opens RentCarMeetSendOrderDetailActivity with the order number under
		// "OrderId"; note the different case of the two keys. Other scenes open nothing. Network
		// failures trigger no callback.
		ProgressDialog dialog = new ProgressDialog(context);
		RequestForJson jsonManager = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(jsonManager.CAR_B2G_autoPay(autoPayRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String response) {
						BaseResponse res = PraseUtils.parseJson(response, BaseResponse.class);
						if ("12".equals(sceneType)) {
							Intent carPay = new Intent(context, RentCarReservedAvtivity.class);
							carPay.putExtra("OrderID", autoPayRequest.getDdbh());
							carPay.putExtra("TYPE", yclx);
							context.startActivity(carPay);
							// Runs right after starting the screen, with that same screen's class
							// as the argument.
							VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
						} else if ("23".equals(sceneType)) {
							Intent carPay = new Intent(context, RentCarMeetSendOrderDetailActivity.class);
							carPay.putExtra("OrderId", autoPayRequest.getDdbh());
							context.startActivity(carPay);
							VeApplication.clean_acitivitys(RentCarMeetSendOrderDetailActivity.class);
						}
						// callBack receives the server's success flag only after any navigation
						// has started.
						if (callBack != null){
							callBack.onResult(res.isSuccess());
						}
						return null;
					}

					public void onFailure(HttpException cause, String error, ProgressDialog ps) {
					}
				});
	}

	public static void autoCarPay(final Activity context, boolean isShowDialog,
			final CarAutoPayRequest autoPayRequest, int yclx, final String sceneType,
			final ProgressDialog progressDialog, final ResultImpl callBack) {
		// Overload that also manages a caller-supplied progressDialog, dismissing it first on
		// success and on network failure. It is dereferenced without a check, so it must be
		// non-null.
		ProgressDialog dialog = new ProgressDialog(context,isShowDialog);
		RequestForJson jsonManager = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(jsonManager.CAR_B2G_autoPay(autoPayRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String response) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						BaseResponse res = PraseUtils.parseJson(response, BaseResponse.class);

						// Same scene routing and intent extras as the other overload, again
						// regardless of isSuccess().
						if ("12".equals(sceneType)) {
							Intent carPay = new Intent(context, RentCarReservedAvtivity.class);
							carPay.putExtra("OrderID", autoPayRequest.getDdbh());
							carPay.putExtra("TYPE", yclx);
							context.startActivity(carPay);
						} else if ("23".equals(sceneType)) {
							Intent carPay = new Intent(context, RentCarMeetSendOrderDetailActivity.class);
							carPay.putExtra("OrderId", autoPayRequest.getDdbh());
							context.startActivity(carPay);
						}
						if (callBack != null){
							callBack.onResult(res.isSuccess());
						}
						// Unlike the other overload, this runs after the callback and for every
						// scene. It always passes RentCarReservedAvtivity, even when scene "23"
						// opened the other screen.
						VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
						return null;
					}

					public void onFailure(HttpException cause, String error, ProgressDialog ps) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}
				});
	}

	public static void autoPay(Context context, String ddbh, final ResultImpl result) {
		SceneryAutoPayRequest request = new SceneryAutoPayRequest();
		request.setDdbh(ddbh);

		// Sends only the order number ddbh. On a successful BaseResponse, result.onResult(true) is
		// called. On a business failure the rtp message is toasted and result is not called, and a
		// network failure does nothing, so result only ever hears true. result is dereferenced
		// without a null check.
		ProgressDialog dialog = new ProgressDialog(context,true,true);
		RequestForJson jsonManager = new RequestForJson(VeApplication.getAppTravelType());
		dialog.startNetWork(jsonManager.SCENERY_B2C_autoPay(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public void onFailure(HttpException cause, String error, ProgressDialog ps) {

					}

					@Override
					public String onSuccess(String response) {
						BaseResponse base = PraseUtils.parseJson(response, BaseResponse.class);
						if (base.isSuccess()) {
							result.onResult(true);
						} else {
							ToastUtils.Toast_default(base.getRtp());
						}
						return null;
					}
				});
	}

}
