/*
 * Sends travel-approval and reimbursement requests to the server and handles their JSON replies.
 * Each network method fills a request object and serializes it with toXML. It passes that to a
 * RequestForJson call built for VeApplication.getAppTravelType() and runs it through a
 * ProgressDialog with a HpptRequestCallBackImpl. Replies reach callers through the ApplyNumImpl,
 * ApplyImpl and ApplyDetailImpl callbacks, through toasts, or through fields on the shared
 * ApprovalCache singleton. getApplyRequest makes no network call: it turns a fetched application
 * detail into a new add request and stores its travelers and itinerary legs in ApprovalCache.
 */
package cn.fenritor.android.approval.logic;

import android.content.Context;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalBaseDatainfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.inter.ApplyDetailImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApplyNumImpl;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyDetailRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalGetReimburseListRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.request.TravelAndReimbursementDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddApplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBaseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalGetReimburseListResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TaveAndapprovalBaseDataLogic {
	/**
	 * 获得差旅审批基础数据
	 */
	public static void getBaseData(final Context context) {
		TravelAndApprovalBaseDataRequest request = new TravelAndApprovalBaseDataRequest();
		// onSuccess reads the reply's lbjh entries by position 0 to 4, so it relies on the server
		// returning at least five entries, one per code, in this same order. Adding or reordering
		// codes here must be matched there.
		request.setLb("312011604,312011630,312011615,312011613,312011610");
		ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getBaseData(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				TravelAndApprovalBaseResponse response = PraseUtils.parseJson(result, TravelAndApprovalBaseResponse.class);
				if (response.isSuccess()) {
					// Results go straight into the ApprovalCache singleton, so screens that read
					// spendtypes, services, traveltype, cityLevel or staffRank only see them after
					// this reply has arrived.
					ApprovalCache.getInstance().spendtypes = response.getLbjh().get(0).getSjjh();
					ApprovalCache.getInstance().services = response.getLbjh().get(1).getSjjh();
					ApprovalCache.getInstance().traveltype = response.getLbjh().get(2).getSjjh();
					ApprovalCache.getInstance().cityLevel = response.getLbjh().get(3).getSjjh();
					ApprovalCache.getInstance().staffRank = response.getLbjh().get(4).getSjjh();
					// Builds parallel name and code arrays one slot longer than spendtypes, so
					// that slot 0 can hold the "all" choice with an empty code. With three spend
					// types both arrays have length 4, and spend type k lands at index k+1.
					String[] SupplyConsumeTypeValue = new String[ApprovalCache.getInstance().spendtypes.size() + 1];
					String[] SupplyConsumeTypeCode = new String[ApprovalCache.getInstance().spendtypes.size() + 1];
					SupplyConsumeTypeCode[0] = "";
					SupplyConsumeTypeValue[0] = "全部";
					// The loop runs i from 1 and reads source index i - 1, which keeps names and
					// codes aligned at the shifted positions.
					for (int i = 1; i < SupplyConsumeTypeValue.length; i++) {
						SupplyConsumeTypeValue[i] = ApprovalCache.getInstance().spendtypes.get(i - 1).getSjmc();
						SupplyConsumeTypeCode[i] = ApprovalCache.getInstance().spendtypes.get(i - 1).getSjbh();
					}
					ApprovalCache.getInstance().supplyConsumeTypeValue = SupplyConsumeTypeValue;
					ApprovalCache.getInstance().supplyConsumeTypeCode = SupplyConsumeTypeCode;
				}
				return null;
			}

			@Override
			public void onFailure(org.xutils.ex.HttpException error, String msg, ProgressDialog pDialog) {
			}
		});
	}

	public static void getReimbursementListData(Context context, int formType, TravelAndApprovalGetReimburseListRequest getListRequest,
														 ContentErrorLayout errorLayout, int start, int count, final boolean isLoad) {
		// Paging values are written into the caller's own request object, so that instance keeps
		// them after this call returns.
		getListRequest.setStart(start);
		getListRequest.setCount(count);

		// formType 1 to 10 each selects one ddlx order-type code. Any other value leaves whatever
		// ddlx the request already carried.
		if (formType == 1) {
			getListRequest.setDdlx("01001");
		} else if (formType == 2) {
			getListRequest.setDdlx("03001");
		} else if (formType == 3) {
			getListRequest.setDdlx("06001");
		} else if (formType == 4) {
			getListRequest.setDdlx("07001");
		} else if (formType == 5) {
			getListRequest.setDdlx("08001");
		} else if (formType == 6) {
			getListRequest.setDdlx("09001");
		} else if (formType == 7) {
			getListRequest.setDdlx("10001");
		}else if (formType == 8) {
			getListRequest.setDdlx("05001");
		}else if (formType == 9) {
			getListRequest.setDdlx("00001");
		} else if (formType == 10) {
			getListRequest.setDdlx("99001");
		}

		// Switches the error layout to its content view before the request starts.
		errorLayout.setSuccessViewShow();
		ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountOrder(getListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				TravelAndApprovalGetReimburseListResponse travelAndApprovalGetReimburseListResponse = PraseUtils.parseJson(result, TravelAndApprovalGetReimburseListResponse.class);
				if (travelAndApprovalGetReimburseListResponse.isSuccess()) {
					// Integer.parseInt throws NumberFormatException if sjzts is null or not a
					// decimal number.
					int count = Integer.parseInt(travelAndApprovalGetReimburseListResponse.getSjzts());

				}
				return null;
			}

			@Override
			public void onFailure(org.xutils.ex.HttpException error, String msg, ProgressDialog pDialog) {

			}
		});
	}

	public static void doAddApplyTravelRequest(final Context context, boolean isEdit,
											   TravelAndApprovalAddApplyRequest request, final ApplyNumImpl saveImpl) {

		// When isEdit is false, czlx stays as the caller set it, and getApplyRequest sets "I".
		// When isEdit is true, the save is marked as an update with "U".
		if (isEdit) {
			request.setCzlx("U");
		}

		ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {

				TravelAndApprovalAddApplyResponse response = PraseUtils.parseJson(result, TravelAndApprovalAddApplyResponse.class);

				// On success, the server-assigned application number sqdh is handed to saveImpl.
				// On a non-success reply only a toast is shown and saveImpl is not called.
				if (response.isSuccess()) {
					ToastUtils.Toast_default("保存成功！");
					saveImpl.getSqdh(response.getSqdh());
				} else {
					ToastUtils.Toast_default("接口调用失败");
				}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				// A transport failure only shows a toast, so saveImpl is not called on this path
				// either.
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * 差旅审请申请单的详细接口
	 */
	public static void doApplyDetailRequest(final Context context, String sqdh) {
		TravelAndApprovalApplyDetailRequest request = new TravelAndApprovalApplyDetailRequest();
		request.setSqdh(sqdh);
		ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				TravelAndApprovalApplyDeatilResponse response = PraseUtils.parseJson(result, TravelAndApprovalApplyDeatilResponse.class);
				// A non-success reply shows a toast. A successful reply is parsed and produces no
				// further effect in this method.
				if (!response.isSuccess()) {
					ToastUtils.Toast_default("申请单详情接口异常");
				}

				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * 中止审批
	 */
	public static void doCancelApprovalRequest(final Context context,
											   TravelAndApprovalCancelApprovalRequest cancelApprovalRequest, final ApplyImpl applyImpl) {
		ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).updatedjzt(cancelApprovalRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
				// applyImpl only ever receives true, and only on success. A failure shows the
				// server's rtp text as a toast, or a fixed message when rtp is null.
				if (response.isSuccess()) {
					applyImpl.isSuccess(true);
				} else {
					ToastUtils.Toast_default(response.getRtp() == null ? "中止审批失败！" : response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}

	/**
	 * 重新提交申请单，拼装新增申请单request
	 */
	public static TravelAndApprovalAddApplyRequest getApplyRequest(TravelAndApprovalApplyDeatilResponse response) {
		// When response is null, an empty request is returned and ApprovalCache is left untouched.
		TravelAndApprovalAddApplyRequest request = new TravelAndApprovalAddApplyRequest();
		if (response != null) {
			// czlx "I" marks this as a new insert even though the old sqdh is copied.
			// doAddApplyTravelRequest replaces it with "U" only when it is called with isEdit
			// true.
			request.setCzlx("I");
			request.setSqdh(response.getSqdh());
			request.setCllx(response.getCclx());
			request.setXmdh(response.getXm());
			request.setClsx(response.getCcsy());
			request.setCfd(response.getCfd());
			request.setCfdid(response.getCfdid());
			request.setMdd(response.getMdd());
			request.setMddid(response.getMddid());
			request.setCcrqs(response.getCcrqs());
			request.setCcrqz(response.getCcrqz());
			request.setFyyshj(response.getYsfy());
			request.setSftssp(response.getTsspbh());
			request.setCxrjh(response.getCxrjh());
			//暂存出行人
			ApprovalCache.getInstance().setCxrjh(response.getCxrjh());
			// Joins every traveler's name and id into comma-separated strings, each with a
			// trailing comma after the last item.
			StringBuffer sb = new StringBuffer();
			StringBuffer idsb = new StringBuffer();
			for (int i = 0; i < response.getCxrjh().size(); i++) {
				sb.append(response.getCxrjh().get(i).getCxrxm() + ",");
				idsb.append(response.getCxrjh().get(i).getCxrid() + ",");
			}
			// Dropping the last character removes that trailing comma. For travelers A and B with
			// ids 7 and 9, cxrStr becomes "A,B" and cxridStr becomes "7,9".
			ApprovalCache.getInstance().cxrStr = sb.substring(0, sb.length() - 1);
			ApprovalCache.getInstance().cxridStr = idsb.substring(0, idsb.length() - 1);
			// newXcjh is replaced only when the detail has at least one itinerary leg. Otherwise
			// the cache keeps whatever newXcjh it already held.
			if (response.getXcjh() != null && !response.getXcjh().isEmpty()) {
				List<TravelAndApprovalAddApplyTravelinfos> addXcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
				for (int i = 0; i < response.getXcjh().size(); i++) {
					TravelAndApprovalAddApplyTravelinfos applyinfos = new TravelAndApprovalAddApplyTravelinfos();
					applyinfos.setXcrq(response.getXcjh().get(i).getXcrq());
					applyinfos.setXcrqz(response.getXcjh().get(i).getXcrqz());
					// Every copied leg gets czlx "1" and keeps its original xcid, so each new leg
					// still carries the id of the leg it came from.
					applyinfos.setCzlx("1");
					applyinfos.setFyys(response.getXcjh().get(i).getFyys());
					applyinfos.setSfjhfy(response.getXcjh().get(i).getSfjhfy());
					applyinfos.setXcid(response.getXcjh().get(i).getXcid());
					// The three per-leg lists jtxcjh, zsxcjh and qtxcjh are moved out of the
					// detail leg into a separate fydx object, which is how the add request's leg
					// type holds them.
					TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
					fydx.setJtxcjh(response.getXcjh().get(i).getJtxcjh());
					fydx.setZsxcjh(response.getXcjh().get(i).getZsxcjh());
					fydx.setQtxcjh(response.getXcjh().get(i).getQtxcjh());
					applyinfos.setFydx(fydx);
					addXcjh.add(applyinfos);
				}

				ApprovalCache.getInstance().newXcjh = addXcjh;
			}
		}
		return request;
	}

	/**
	 * 差旅报销的详细接口
	 */
	public static void doReimburseDetailRequest(final Context context, String sqdh, ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
		TravelAndReimbursementDetailRequest request = new TravelAndReimbursementDetailRequest();
		// The number passed in as sqdh is sent in the request's bxdh field.
		request.setBxdh(sqdh);
		ProgressDialog dialog = new ProgressDialog(context, true, true);
		// The caller's callback receives the raw reply directly, so parsing and error handling are
		// entirely the caller's job.
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountDetail(request.toXML()), callBackImpl);
	}

	public static void requestNet(Context context, TravalAndApprovalBorrowReimbursementRequest request, ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
		// Built with the two-argument ProgressDialog constructor, unlike the other methods here,
		// which pass a third true flag.
		ProgressDialog dialog = new ProgressDialog(context, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bxjztzlb(request.toXML()), callBackImpl);
	}

	/**
	 * 报销单申请单号
	 */
	public static void getApplyDetailRequest(final Context context, TravelAndApprovalReimburseDetailRequest request, final ApplyDetailImpl applyDetail) {
		ProgressDialog dialog = new ProgressDialog(context, true, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				TravelAndApprovalReimburseDetailResponse response = PraseUtils.parseJson(result, TravelAndApprovalReimburseDetailResponse.class);
				if (response.isSuccess()) {
					// Flattens the nested reply into one list by walking cityjh, then each city's
					// sjrqjh, then each date's ddjh. A null or empty list at any level is skipped.
					List<TravelAndApprovalDetailOrderinfos> orderinfoses = new ArrayList<TravelAndApprovalDetailOrderinfos>();
					if (response.getCityjh() != null && !response.getCityjh().isEmpty()) {
						for (int i = 0; i < response.getCityjh().size(); i++) {
							if (response.getCityjh().get(i).getSjrqjh() != null && !response.getCityjh().get(i).getSjrqjh().isEmpty()) {
								for (int j = 0; j < response.getCityjh().get(i).getSjrqjh().size(); j++) {
									if (response.getCityjh().get(i).getSjrqjh().get(j).getDdjh() != null && !response.getCityjh().get(i).getSjrqjh().get(j).getDdjh().isEmpty()) {
										orderinfoses.addAll(response.getCityjh().get(i).getSjrqjh().get(j).getDdjh());
									}
								}
							}
						}
						// applyDetail is called whenever cityjh is non-empty, even when every
						// inner list was empty. For example, one city with no dated orders yields
						// an empty list here, not the toast.
						applyDetail.getApplyinfo(orderinfoses);
					} else {
						// The toast appears only when cityjh itself is null or empty. A
						// non-success reply gets neither the callback nor a toast.
						ToastUtils.Toast_default("该申请单无可报销单据");
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				ToastUtils.Toast_default("网络异常，请重试！");
			}
		});
	}
}
