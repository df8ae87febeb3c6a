/*
 * Sends visa order requests to the server and holds visa data that one screen hands to the next.
 * Each request method turns its request object into XML and passes the network call built by
 * RequestForJson, for the current app travel type, to a ProgressDialog. The JSON reply is then
 * parsed, and a success goes to the caller's callback while a failure is shown as a toast. The two
 * static fields are process-wide: a screen stores a value through a setter, and the next screen
 * reads it back, so the setter must run first.
 */
package cn.fenritor.android.visa.logic;

import android.content.Context;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.inter.OrderRecieveVisaImpl;
import cn.fenritor.android.visa.inter.OrdernumImpl;
import cn.fenritor.android.visa.request.VisaCancelOrderRequest;
import cn.fenritor.android.visa.request.VisaCreatOrderRequest;
import cn.fenritor.android.visa.response.VisaCreatOrderResponse;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;

import org.xutils.ex.HttpException;

/**
 * 签证业务逻辑
 */
public class VisaLogic {

	
	private static VisaListProductinfos visaListProductinfos;//签证列表跳转到签证详情存放签证所有信息
	/**
	 * Public, unlike the field above, so other code can read or replace it directly as well as
	 * through the accessors; both stay null until set.
	 */
	public static VisaInfoDetailResponse visaInfoDetailResponse;//签证详情跳转到填写信息保存所有的签证信息
	
	/**
	 * 签证创建订单
	 * */
	public static void doCreatOrderRequest(Context context,VisaCreatOrderRequest request,final OrdernumImpl ordernum) {
		// XStream writes an underscore in a field name as a double underscore, so gy_shbh would go
		// out as gy__shbh; collapsing "__" restores the names the server expects.
		String requestXML=request.toXML().replace("__", "_");
		ProgressDialog pd = new ProgressDialog(context, true, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createOrder(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String string) {
				VisaCreatOrderResponse r = PraseUtils.parseJson(string,VisaCreatOrderResponse.class);
				// Only a successful reply hands the order number to the caller through getDdbh; a
				// rejected order shows rtp, or a default failure text when rtp is null.
				if(r.isSuccess()){
					ordernum.getDdbh(r.getDdbh());
				}
				else {
					ToastUtils.Toast_default(r.getRtp()==null?"下单失败！":r.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog pd) {
				// A network failure only shows a retry toast; ordernum is never called, so the
				// caller gets no result.
				ToastUtils.Toast_default("网络异常请重试！");
			}
		});
	}
	
	/**
	 * 签证领取
	 * */
	public static void doReceiveVisaRequest(Context context,VisaCancelOrderRequest request,final OrderRecieveVisaImpl impl) {
		ProgressDialog pd = new ProgressDialog(context, true, true);
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).receiveVisa(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String string) {
				BaseResponse r = PraseUtils.parseJson(string,BaseResponse.class);
				// impl.isSuccess is only ever called with true; a rejection shows rtp as a toast,
				// or an empty toast when rtp is null.
				if(r.isSuccess()){
					impl.isSuccess(true);
				}
				else {
					ToastUtils.Toast_default(r.getRtp()==null?"":r.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog pd) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	
	public static VisaListProductinfos getVisaListProductinfos() {
		return visaListProductinfos;
	}

	public static void setVisaListProductinfos(
			VisaListProductinfos visaListProductinfos) {
		VisaLogic.visaListProductinfos = visaListProductinfos;
	}
	
	public static VisaInfoDetailResponse getVisaInfoDetailResponse() {
		return visaInfoDetailResponse;
	}

	public static void setVisaInfoDetailResponse(
			VisaInfoDetailResponse visaInfoDetailResponse) {
		VisaLogic.visaInfoDetailResponse = visaInfoDetailResponse;
	}

	
}
