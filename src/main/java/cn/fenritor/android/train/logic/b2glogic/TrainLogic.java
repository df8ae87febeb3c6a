/*
 * Static helpers for a train-ticket booking flow. They convert seat, certificate, ticket-type and
 * order-status codes to and from their Chinese labels, and read setting entries from the parameter
 * list cached under CACHE_LOGIN_INFO. They also build dialogs and popups, and send requests
 * through RequestForJson with a ProgressDialog whose callback parses the JSON reply. Placing an
 * order runs trainOrderRequest, then resreshOrderId, whose CountDownTimer calls reuqest at fixed
 * ticks until an order status ends the wait or the time runs out, when fail is shown. The static
 * counter coun is shared by the timer and reuqest, so resreshOrderId resets it before polling
 * starts.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainStopInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;
import cn.fenritor.android.train.entity.b2bentity.ChangeNewTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.ChangeOriginalTrainNumberInfo;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import cn.fenritor.android.train.entity.b2bentity.PassStationBen;
import cn.fenritor.android.train.entity.b2bentity.TrainBillDetailsBem;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainDddxBen;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.entity.b2bentity.ViolateInfo;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AgainStanderdTrainTicketRequest;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.SearchTrainOrderDetailRreuqest;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.android.train.request.b2grequest.GetPassStationRequestB2G;
import cn.fenritor.android.train.response.GetPassStationResponse;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.TrainOrderResponse;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;

@SuppressLint("CutPasteId")
public class TrainLogic {

	/**
	 * Labels for the order categories, in display order; nothing in this class reads them by
	 * index.
	 */
	public static String[] orderTypeValueItems = { "机票", "火车票", "酒店", "值机订单",
			"航班动态", "签证", "旅游", "门票" };
	/**
	 * Passenger ticket labels, matched by index with trainPassagerCodeItems, so reordering one
	 * array means reordering the other.
	 */
	public static String[] trainPassagerValueItems = { "成人票", "儿童票", "残军票" };
	/**
	 * Ticket-type codes for the labels above; getTicketTypeName and getTicketTypeNameCode use the
	 * same 1, 2 and 4 pairing.
	 */
	public static String[] trainPassagerCodeItems = { "1", "2", "4" };
	/**
	 * Train certificate labels, matched by index with trainCodeValueItmes and TrainOrderCodeValue;
	 * getCanUseZjdx walks this array and reads TrainOrderCodeValue at the same index, so all three
	 * must keep length four and the same order.
	 */
	public static String[] trainCardValueItems = { "身份证", "港澳通行证", "台湾通行证",
			"护照" };
	/**
	 * Letter codes for the certificate labels, the same values getTrainCertCode returns.
	 */
	public static String[] trainCodeValueItmes = { "NI", "GA", "TW", "PP" };
	/**
	 * Long certificate codes used in orders, index-aligned with trainCardValueItems;
	 * getTrainCertType turns each back into its label.
	 */
	public static String[] TrainOrderCodeValue = { "1003401", "1003407",
			"1003406", "1003402" };
	/**
	 * Single-letter certificate codes, index-aligned with TrainOrderCodeValue, so entry i of both
	 * arrays names the same certificate; ToTicType normalises other codes to these letters.
	 */
	public static String[] TrainOldOrderCodeValue = { "1", "C", "G", "B" };

	/**
	 * Filter labels for ordinary orders; covl turns each label into its status code.
	 */
	public static String[] trainCommonOrderValueItems = { "全部", "等待订座",
			"已订座", "等待出票", "已出票", "已取消" };
	/**
	 * Filter labels for refund orders; tovl turns each label into its status code.
	 */
	public static String[] trainRefundOrderValueItems = { "全部", "申请中",
			"已确认未退款", "已完成", "已取消" };
	/**
	 * Filter labels for change orders; govl turns each label into its status code.
	 */
	public static String[] trainChangeOrdersValueItems = { "全部", "已申请",
			"等待确认", "已确认待支付", "已确认", "已确认待退款", "已改签未退款", "已完成", "已取消" };

	/**
	 * Date-filter labels; dateType maps the first to "1" and the second to "2".
	 */
	public static String[] OrderScreenValueItems = { "预订日期", "出发日期" };
	/**
	 * Travel-type labels; xllx maps them to "", "1" and "2".
	 */
	public static String[] OrderTravelValueItems = { "不限", "因公", "因私" };

	/**
	 * Flight certificate labels, index-aligned with cardCodeItems.
	 */
	public static String[] cardValueItems = { "身份证", "护照", "其他" };
	/**
	 * Flight certificate codes for the labels above.
	 */
	public static String[] cardCodeItems = { "NI", "P", "ID" };

	/**
	 * Sex labels, index-aligned with sexCodeItems.
	 */
	public static String[] sexValueItems = { "男", "女" };
	/**
	 * Sex codes: "M" pairs with the first label and "F" with the second.
	 */
	public static String[] sexCodeItems = { "M", "F" };

	/* 关于仓位类型 */
	public static void SetSeatType(String strs, TextView v) {
		// Maps a seat code to its seat name; the codes match those getZxlxCode produces, and an
		// unknown or null code leaves the TextView as it was.
		if ("9".equals(strs)) {
			SetViewUtils.setView(v, "商务座");
		} else if ("P".equals(strs)) {
			SetViewUtils.setView(v, "特等座");
		} else if ("M".equals(strs)) {
			SetViewUtils.setView(v, "一等座");
		} else if ("O".equals(strs)) {
			SetViewUtils.setView(v, "二等座");
		} else if ("6".equals(strs)) {
			SetViewUtils.setView(v, "高级软卧");
		} else if ("4".equals(strs)) {
			SetViewUtils.setView(v, "软卧");
		} else if ("3".equals(strs)) {
			SetViewUtils.setView(v, "硬卧");
		} else if ("2".equals(strs)) {
			SetViewUtils.setView(v, "软座");
		} else if ("1".equals(strs)) {
			SetViewUtils.setView(v, "硬座");
		}
	}

	/**
	 * Accepts both the long codes and the single-letter codes and upper-cases first, so "pp", "b",
	 * "c" and "g" also match; "1" and "2" both give the ID-card label, and blank or unknown input
	 * gives "".
	 */
	public static String getTrainCertType(String cert) {
		if (StringUtils.isNotBlank(cert)) {
			String upperCert = cert.toUpperCase();
			if ("1".equals(upperCert) || "1003401".equals(upperCert))
				return "身份证";
			else if ("2".equals(upperCert))
				return "身份证";
			/* 港澳通行证 */
			else if ("C".equals(upperCert))
				return "港澳通行证";
			else if ("1003407".equals(upperCert))
				return "港澳通行证";
			/* 台湾通行证 */
			else if ("G".equals(upperCert))
				return "台湾通行证";
			else if ("1003406".equals(upperCert))
				return "台湾通行证";
			/* 护照 */
			else if ("PP".equals(upperCert) || "B".equals(upperCert))
				return "护照";
			else if ("1003402".equals(upperCert))
				return "护照";
		}

		return "";

	}

	/**
	 * Inverse of the label lookup: turns a certificate label into the code at the same index of
	 * trainCodeValueItmes, for example "护照" to "PP"; any other or blank input gives "".
	 */
	public static String getTrainCertCode(String str) {
		if (StringUtils.isNotBlank(str)) {
			/* 身份证 */
			if ("身份证".equals(str))
				return "NI";
			/* 港澳通行证 */
			else if ("港澳通行证".equals(str))
				return "GA";
			/* 台湾通行证 */
			else if ("台湾通行证".equals(str))
				return "TW";
			/* 护照 */
			else if ("护照".equals(str))
				return "PP";
		}

		return "";

	}

	/**
	 * Normalises a certificate code to the single-letter set: "NI" or "1" gives "1", "GA" gives
	 * "C", "TW" gives "G", and "PP", "P" or "B" give "B"; unknown codes give "". The argument is
	 * dereferenced without a null check, so it must not be null.
	 */
	public static String ToTicType(String str) {
		if (str.equals("NI") || str.equals("1")) {
			return "1";
		} else if (str.equals("2")) {
			return "2";
		} else if (str.equals("C") || str.equals("GA")) {
			return "C";
		} else if (str.equals("G") || str.equals("TW")) {
			return "G";
		} else if (str.equals("PP") || str.equals("B") || str.equals("P")) {
			return "B";

		} else {
			return "";
		}
	}

	/**
	 * Flight certificate label from a code, upper-cased first so "ni" also matches; only "1",
	 * "NI", "PP" and "TN" are known, everything else gives "".
	 */
	public static String getFlightCertType(String cert) {
		if (StringUtils.isNotBlank(cert)) {
			String str = cert.toUpperCase();
			if ("1".equals(str) || "NI".equals(str))
				return "身份证";
			else if ("PP".equals(str))
				return "护照";
			else if ("TN".equals(str))
				return "其他";

		}

		return "";

	}

	/**
	 * Ticket-type code to label, with the same pairs as trainPassagerCodeItems; blank or unknown
	 * codes give "".
	 */
	public static String getTicketTypeName(String ticketType) {
		if (StringUtils.isNotBlank(ticketType)) {
			if ("1".equals(ticketType))
				return "成人票";
			if ("2".equals(ticketType))
				return "儿童票";
			if ("4".equals(ticketType))
				return "残军票";
		}

		return "";
	}

	/**
	 * Label to ticket-type code, the reverse of getTicketTypeName; blank or unknown labels give
	 * "".
	 */
	public static String getTicketTypeNameCode(String ticketTypeName) {
		if (StringUtils.isNotBlank(ticketTypeName)) {
			if ("成人票".equals(ticketTypeName))
				return "1";
			if ("儿童票".equals(ticketTypeName))
				return "2";
			if ("残军票".equals(ticketTypeName))
				return "4";
		}

		return "";
	}

	/**
	 * Flight ticket label from a code, with only adult ("1") and child ("2"); anything else gives
	 * "".
	 */
	public static String getFlightTypeName(String ticketType) {
		if (StringUtils.isNotBlank(ticketType)) {
			if ("1".equals(ticketType))
				return "成人票";
			if ("2".equals(ticketType))
				return "儿童票 ";
		}

		return "";
	}

	/* 得到有用的证件 */
	public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx() {
		// Builds one entry per train certificate, with the label as zjmc and the long code from
		// TrainOrderCodeValue at the same index as zjlx, so the result always has four entries.
		ArrayList<GetUsefulCertificateInfo> list = new ArrayList<GetUsefulCertificateInfo>();
		for (int i = 0; i < trainCardValueItems.length; i++) {
			GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
			info.setZjmc(trainCardValueItems[i]);
			info.setZjlx(TrainOrderCodeValue[i]);
			list.add(info);
		}
		return list;
	}

	/* 得到适配器 */
	public static ArrayAdapter<String> get_spinner_adatper(Activity activity,
			String[] spinnerItem) {
		// Uses R.layout.spinner_text as the closed-spinner layout.
		return get_spinner_adatper(activity, spinnerItem, R.layout.spinner_text);

	}

	/**
	 * Creates an adapter over the given labels with the chosen item layout; the drop-down list
	 * always uses the platform simple_spinner_dropdown_item layout.
	 */
	public static ArrayAdapter<String> get_spinner_adatper(Activity activity,
			String[] spinnerItem, int spinnerTextId) {
		ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity,
				spinnerTextId, spinnerItem);
		myAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		return myAdapter;
	}

	/* 根据名称得到订单状态代码 */
	public static String covl(String str) {
		// Turns an order-status label from trainCommonOrderValueItems into its code, for example
		// "等待出票" to "2A"; "全部" and any label outside the list both give "".
		if ("全部".equals(str)) {
			return "";
		} else if ("等待订座".equals(str)) {
			return "1A";
		} else if ("已订座".equals(str)) {
			return "1";
		} else if ("等待出票".equals(str)) {
			return "2A";
		} else if ("已出票".equals(str)) {
			return "2";
		} else if ("已取消".equals(str)) {
			return "3";
		}

		return "";
	}

	/**
	 * Turns a refund-status label from trainRefundOrderValueItems into its code; "全部" and unknown
	 * labels give "".
	 */
	public static String tovl(String str) {
		if ("全部".equals(str)) {
			return "";
		} else if ("申请中".equals(str)) {
			return "0";
		} else if ("已确认未退款".equals(str)) {
			return "1";
		} else if ("已完成".equals(str)) {
			return "2";
		} else if ("已取消".equals(str)) {
			return "3";
		}

		return "";
	}

	/* 根据名称得到改签状态 */
	public static String govl(String str) {
		// Turns a change-status label from trainChangeOrdersValueItems into its code, for example
		// "已确认待支付" to "1B"; "全部" and unknown labels give "".
		if ("全部".equals(str)) {
			return "";
		} else if ("已申请".equals(str)) {
			return "0";
		} else if ("等待确认".equals(str)) {
			return "1A";
		} else if ("已确认待支付".equals(str)) {
			return "1B";
		} else if ("已确认".equals(str)) {
			return "1";
		} else if ("已确认待退款".equals(str)) {
			return "8";
		} else if ("已改签未退款".equals(str)) {
			return "2B";
		} else if ("已完成".equals(str)) {
			return "3";
		} else if ("已取消".equals(str)) {
			return "4";
		}
		return "";
	}

	/* 得到差旅类型代码 */
	public static String xllx(String str) {
		// Turns a travel-type label from OrderTravelValueItems into "1" or "2"; "不限" and unknown
		// labels give "".
		if ("不限".equals(str)) {
			return "";
		} else if ("因公".equals(str)) {
			return "1";
		} else if ("因私".equals(str)) {
			return "2";
		}
		return "";
	}

	/* 获取预订日期 */
	public static String getYdrq() {
		// The default "30" is returned as it is when the cached list has no entry keyed "1001";
		// when such an entry exists its csz1, or "60" if that is blank, is reduced by one, so "30"
		// becomes "29" and a blank value becomes "59".
		String ydrq = "30";
		List<ParaComp> list = SharedPreferencesUtils.getObject(
				"CACHE_LOGIN_INFO", null);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if ("1001".equals(list.get(i).getCsbh())) {
					if (StringUtils.isNotBlank(list.get(i).getCsz1())) {
						ydrq = list.get(i).getCsz1();
					} else {
						ydrq = "60";
					}

					// A value that is not an integer makes parseInt throw; the exception is caught
					// and the raw csz1 is returned unchanged. If several "1001" entries exist, the
					// last one wins.
					try {
						ydrq = String.valueOf(Integer.parseInt(ydrq) - 1);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
			}
		}
		return ydrq;
	}

	/* 参数060001为1时显示为预订 */
	public static boolean isShowOrder() {
		// Returns true as soon as any "060001" entry has csz1 equal to "1"; a missing list, no
		// such entry or any other value gives false.
		List<ParaComp> list = SharedPreferencesUtils.getObject(
				"CACHE_LOGIN_INFO", null);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if ("060001".equals(list.get(i).getCsbh())) {
					if (StringUtils.isNotBlank(list.get(i).getCsz1())
							&& "1".equals(list.get(i).getCsz1())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/* 获取当前日期最大的时间 */
	public static String getCanChooseMaxDate() {

		// The upper limit starts as today plus the day count from getYdrq. Only in B2G mode with
		// searchType 1, and when the control info exists, is not istssqd and has isKzrq set, may
		// rqz replace it.
		String currentDate = VeDate.getStringDateShort();
		String maxDate = VeDate.getNextDay(currentDate, getYdrq());
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			if (CacheB2GData.searchType == 1) {
				/* 差旅协议 */
				TravelXckzInfo xckzinfo = CacheB2GData.getKzxcInfo();
				if (xckzinfo != null && !xckzinfo.istssqd()) {
					if (xckzinfo.isKzrq()) {
						String rqz = xckzinfo.getRqz();
						// rqz is returned only when getTwoDay(rqz, maxDate) is negative, that is
						// when it is earlier than the computed limit, so the control date can
						// narrow the range but never widen it.
						if (Integer.parseInt(VeDate.getTwoDay(rqz,
								maxDate)) < 0 && !TextUtils.isEmpty(rqz)) {
							return rqz;
						}
					}
				}
			}
		}

		return maxDate;
	}

	/* 获取当前日期最小的时间 */
	public static String getCanChooseMinDate() {

		// Mirrors getCanChooseMaxDate: today is the lower limit unless the same B2G control
		// conditions hold and rqs lies after today, in which case rqs becomes the earliest
		// selectable date.
		String currentDate = VeDate.getStringDateShort();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			if (CacheB2GData.searchType == 1) {
				/* 差旅协议 */
				TravelXckzInfo xckzinfo = CacheB2GData.getKzxcInfo();
				if (xckzinfo != null && !xckzinfo.istssqd()) {
					if (xckzinfo.isKzrq()) {
						String rqs = xckzinfo.getRqs();
						if (Integer.parseInt(VeDate.getTwoDay(rqs,
								currentDate)) > 0 && !TextUtils.isEmpty(rqs)) {
							return rqs;
						}
					}
				}
			}
		}

		return currentDate;
	}

	/* 购票须知 */
	public static void tootiltrianPopwind(Context context) {
		// Builds the notice text from the cached parameter entries. Each matched entry adds a
		// newline, a bracketed heading and its csz1, in the order the entries appear in the list
		// and not in the order of the checks below; with no list the dialog shows an empty body.
		PromotDialog dialog = new PromotDialog(context);
		StringBuilder sBuilder = new StringBuilder();
		List<ParaComp> list = SharedPreferencesUtils.getObject(
				"CACHE_LOGIN_INFO", null);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if ("1002".equals(list.get(i).getCsbh())) {

					sBuilder.append("\n");
					sBuilder.append("【预订须知】");
					sBuilder.append("\n");
					sBuilder.append(list.get(i).getCsz1());

				}
				if ("1003".equals(list.get(i).getCsbh())) {

					sBuilder.append("\n");
					sBuilder.append("【退票须知】");
					sBuilder.append("\n");
					sBuilder.append(list.get(i).getCsz1());

				}

				if ("1005".equals(list.get(i).getCsbh())) {

					sBuilder.append("\n");
					sBuilder.append("【改签须知】");
					sBuilder.append("\n");
					sBuilder.append(list.get(i).getCsz1());

				}

				if ("1004".equals(list.get(i).getCsbh())) {

					sBuilder.append("\n");
					sBuilder.append("【儿童票须知】");
					sBuilder.append("\n");
					sBuilder.append(list.get(i).getCsz1());

				}

				if ("1008".equals(list.get(i).getCsbh())) {

					sBuilder.append("\n");
					sBuilder.append("【常见问题解答】");
					sBuilder.append("\n");
					sBuilder.append(list.get(i).getCsz1());

				}
			}
		}
		dialog.showDialog("购票须知", sBuilder.toString());
	}

	/* 根据标题显示 */
	public static void trianPopwind(String title, String msg, Context context) {
		// 显示popwindow的布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.act_popuwindow, null);
		// The popup fills the whole window and is shown centred on the decor view, so the context
		// must be an Activity for the cast below to succeed.
		TextView poptitle = (TextView) view.findViewById(R.id.pop_title);
		TextView pops = (TextView) view.findViewById(R.id.pop_context);
		SetViewUtils.setView(poptitle, title);
		SetViewUtils.setView(pops, msg);
		// 创建的popu的窗口，
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Any touch on the content dismisses the popup; returning false does not consume the
		// touch.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 如果popu处理显示状态  
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}
		});
		popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	/* 儿童票须知 */
	public static void ChildTictekTig(Context context) {
		// The notice is built as HTML paragraphs and converted with Html.fromHtml(...).toString(),
		// so the dialog receives plain text in which each paragraph becomes its own block.
		PromotDialog dialog = new PromotDialog(context);
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("<p>");
		sBuilder.append("依据合同法有关规定，儿童原则上不能单独乘车，请与具备完全民事行为能力的成年人同行。");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("【1.儿童可以单独乘车吗？】");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("一名成年人旅客可以免费携带一名身高不足1.2米的儿童。如果身高不足1.2米的儿童超过一名时，一名儿童免费，其他儿童请购买儿童票。儿童身高为1.2～1.5米的，请购买儿童票；超过1.5米的，请购买全价座票。成年人旅客持卧铺车票时，儿童可以与其共用一个卧铺，并按上述规定免费或购票。");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("【3.购买儿童票需要身份证吗？】");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("目前，在铁路售票窗口购买实名制车票时，儿童票不实行实名制。在网上购买儿童票时，儿童有效身份证件为居民身份证时，且13206.cn网站上常用联系人中儿童的身份信息核验状态为“已通过”、“请报验”、“预通过”的，可以使用儿童自己的证件购票。儿童没有有效身份证件的，可以使用“已通过”、“请报验”、“预通过”的同行成年人身份信息（姓名、证件类型、证件号码均为同一成年人）购票。 ");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("【4.儿童票价享受哪些优惠？】");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("儿童票可享受客票、加快票和空调票的优惠，儿童票票价按相应客票和附加票公布票价的50%计算。免费乘车及持儿童票乘车的儿童单独使用卧铺时，另收全价卧铺票价，有空调时还另收半价空调票票价。儿童票的座别与成年人旅客的车票相同，到站不能远于成年人旅客车票的到站。(具体以下单成功后的价格为准)");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("【5.网上购买儿童票，怎么在售票窗口换取纸质车票？】");
		sBuilder.append("</p>");
		sBuilder.append("<p>");
		sBuilder.append("在网上购票后，使用儿童本人居民身份证购票且乘车站、下车站都具备居民身份证检票条件的，该儿童可以使用本人的居民身份证直接通过车站自动检票机（闸机）办理进出站检票；其他情形，请在购票后、乘车前换取纸质车票。换取纸质车票时，使用同行成年人或儿童本人有效身份证件信息购买儿童票的，请提供该同行成年人或儿童本人的有效身份证件原件和订单号码；如果儿童没有办理居民身份证，而使用了居民户口簿所载的儿童身份证号码购买儿童票时，请提供居民户口簿原件或者车站铁路公安制证口开具的乘坐旅客列车临时身份证明。儿童本人或所使用的同行成年人身份信息核验状态为“请报验”的，在网上购票后，请持购票时所使用的港澳居民来往内地通行证、台湾居民来往大陆通行证或按规定可使用的有效护照（均为原件）到车站售票窗口办理身份信息核验，通过预核验后（身份信息核验状态变更为“预通过”），可以换取纸质车票。成年人持儿童票进站、乘车时，车站发现的，应当拒绝其进站、乘车；列车发现时，按无票处理。");
		sBuilder.append("</p>");
		dialog.showDialog("", Html.fromHtml(sBuilder.toString()).toString());
	}

	/* 展示说明改签 */
	public static void getChangeExplainDialog(Context context) {
		// Concatenates csz1 of every cached "1005" entry with no separator; with no such entry the
		// dialog body is empty.
		PromotDialog dialog = new PromotDialog(context);
		StringBuilder sBuilder = new StringBuilder();
		List<ParaComp> list = SharedPreferencesUtils.getObject(
				"CACHE_LOGIN_INFO", null);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if ("1005".equals(list.get(i).getCsbh())) {

					sBuilder.append(list.get(i).getCsz1());

				}
			}
		}

		dialog.showDialog("改签说明", sBuilder.toString());
	}

	/* 展示说明退票 */
	public static void getReturnExplainDialog(Context context) {

		// Same as the change notice but for "1003" entries: every match is appended directly after
		// the previous one.
		PromotDialog dialog = new PromotDialog(context);
		StringBuilder sBuilder = new StringBuilder();
		List<ParaComp> list = SharedPreferencesUtils.getObject(
				"CACHE_LOGIN_INFO", null);

		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				if ("1003".equals(list.get(i).getCsbh())) {

					sBuilder.append(list.get(i).getCsz1());

				}
			}
		}
		dialog.showDialog("退票说明", sBuilder.toString());

	}

	/* 请求网络经停站 */
	public static void stopInfostoprequest(final TrainCcdx trainCcdx,
			final Context context, String apptraveltype) {

		// The request takes the train numbers and the two stations from the selected train and the
		// departure date from the shared query time, so CacheTrainB2GData must hold the date of
		// the current search.
		GetPassStationRequestB2G getpassrequest = new GetPassStationRequestB2G();
		getpassrequest.setCch(trainCcdx.getCch());
		getpassrequest.setLch(trainCcdx.getLch());
		getpassrequest.setSfsj(CacheTrainB2GData.getInstance().getQueryTime());
		getpassrequest.setSfzd(trainCcdx.getCfzd());
		getpassrequest.setZdzd(trainCcdx.getDdzd());
		RequestForJson requestForJson = new RequestForJson(
				apptraveltype);
		ProgressDialog pd = new ProgressDialog(context, true);
		pd.startNetWork(
				requestForJson.TRAIN_B2C_getPassStation(getpassrequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						GetPassStationResponse passstationResponse = PraseUtils
								.parseJson(json, GetPassStationResponse.class);
						// parseJson's result is used here before the null test below, so the reply
						// must always parse into an object.
						if (passstationResponse.isSuccess()) {
							View view = LayoutInflater.from(context).inflate(
									R.layout.act_stop_info, null);
							ListView listview = (ListView) view
									.findViewById(R.id.lv_train_stop_info);
							ImageView ivfinsn = (ImageView) view
									.findViewById(R.id.ivfinsn);
							if (passstationResponse != null
									&& passstationResponse.getJtjh() != null
									&& !passstationResponse.getJtjh()
											.isEmpty()) {
								TrainStopInfoAdapter stopadapter = new TrainStopInfoAdapter(
										context, passstationResponse.getJtjh());

								// Marks the start and end rows by comparing station names with
								// cfzw and ddzw; if a name occurs more than once, the last
								// matching row wins, and a name that never matches leaves that
								// marker unset.
								for (int i = 0; i < passstationResponse
										.getJtjh().size(); i++) {
									if (trainCcdx.getCfzw().equals(
											passstationResponse.getJtjh()
													.get(i).getZdmc())) {
										stopadapter.setStart(i);
									}
									if (trainCcdx.getDdzw().equals(
											passstationResponse.getJtjh()
													.get(i).getZdmc())) {
										stopadapter.setEnd(i);
									}
								}

								listview.setAdapter(stopadapter);

							}

							final CustomDialog customDialog = new CustomDialog(
									context);
							customDialog.setTitle("经停信息");
							customDialog.setContentView(view);
							WindowManager.LayoutParams params = customDialog
									.getWindow().getAttributes();
							// Sets the attribute object's height to 800 pixels; the close image
							// dismisses the dialog through the listener below.
							params.height = 800;
							customDialog.show();
							ivfinsn.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									customDialog.dismiss();
								}
							});

						} else {
							ToastUtils.Toast_default(passstationResponse
									.getRtp());

						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {
						ToastUtils.Toast_default(msg);
					}
				});

	}

	/**
	 * Does nothing for a null or empty contact list. Otherwise it sends one entry per contact for
	 * the selected train and seat, and leaves handling of the reply to the caller's callback.
	 */
	public static void requestNet(Context context, List<Contact> contactlist,
			String ywcs, ProgressDialog.HpptRequestCallBackImpl httpRequestCallBackImpl) {

		if (contactlist != null && !contactlist.isEmpty()) {
			TrainCcdx trainCcdx = CacheTrainB2GData.getInstance()
					.getTrainCcdx();
			int select_int = CacheTrainB2GData.getInstance().getSelect_int();
			// select_int from the shared cache indexes the list that SeatBackList returns, so it
			// must be a valid position in that list or get() throws.
			List<TrainZwdx> zwdxlt = new TrainAssembleListData()
					.SeatBackList(trainCcdx.getZwjh());
			AgainStanderdTrainTicketRequest request = new AgainStanderdTrainTicketRequest();
			ArrayList<AgainStanderdTrainTicket> cxrjh = new ArrayList<>();

			for (int i = 0; i < contactlist.size(); i++) {
				AgainStanderdTrainTicket bean = new AgainStanderdTrainTicket();
				// The erk value is sent only when ywcs is "1" and the contact has a non-blank erk;
				// contacts without an employee id are sent with an empty cxrid.
				if ("1".equals(ywcs)
						&& StringUtils.isNotBlank(contactlist.get(i).getErk())) {
					bean.setCxrzj(contactlist.get(i).getErk());
				}
				bean.setCc(trainCcdx.getCch());
				bean.setZwbm(zwdxlt.get(select_int).getZwlx());
				bean.setCfsj(trainCcdx.getCfsj());
				bean.setCxrid(StringUtils.isNotBlank(contactlist.get(i)
						.getEmpId()) ? contactlist.get(i).getEmpId() : "");
				cxrjh.add(bean);
			}
			request.setCxrjh(cxrjh);
			request.setYwcs(ywcs);
			RequestForJson requestParams = new RequestForJson(
					VeApplication.getAppTravelType());
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.startNetWork(
					requestParams.againStanderdTrainTicket(request.toXML()),
					httpRequestCallBackImpl);
		}

	}

	// 正式请求下单
	public static void trainOrderRequest(TrainCreateOrderRequest request,
			final Context context) {
		// Sends the create-order request. On success it resets the shared seat selection to 0 and
		// starts polling with the first order number returned; if no order comes back, nothing
		// further happens. A failed reply shows its rtp message.
		RequestForJson requestParams = new RequestForJson(
				VeApplication.getAppTravelType());
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.startNetWork(
				requestParams.trainCreateOrder(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String json) {
						TrainOrderResponse response = PraseUtils.parseJson(
								json, TrainOrderResponse.class);
						// 火车票下单成功后处理
						if (response.isSuccess()) {
							CacheTrainB2GData.getInstance().setSelect_int(0);
							if (response.getDdjh() != null
									&& !response.getDdjh().isEmpty()) {
								resreshOrderId(context, response.getDdjh()
										.get(0).getDdbh());
							}
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {
						ToastUtils.Toast_default(msg);
					}
				});
	}

	// 关于费用明细
	@SuppressLint("InlinedApi")
	public static void ShowBilldetails(final Context context,
			TrainBillDetailsBem trainBillDetailsBem, CheckBox cBox) {

		// Builds a price detail with tfwf set to "1" and hands it to PriceDetailedLayout in mode
		// 1.
		PriceDetailedBen pben = new PriceDetailedBen();
		pben.setTfwf("1");
		new PriceDetailedLayout(context, 1, pben);

	}

	/* 关于费用明细 */
	public static void ShowOrderBilldetails(final Context context,
			TrainBillDetailsBem trainBillDetailsBem, CheckBox cBox) {

	}

	/* 关于费用明细 */
	public static void ShowReturnOrderBilldetails(final Context context,
			TrainBillDetailsBem trainBillDetailsBem, CheckBox cBox) {

	}

	/* 改签费用明细 */
	public static void ShowChangeOrderBilldetails(final Context context,
			TrainBillDetailsBem trainBillDetailsBem, CheckBox cBox) {

		// Fills the four price fields of the change-order bill layout from the details object.
		View view = null;
		TextView tv_npj, tv_opj, tv_cpj, tv_fwp;
		view = LayoutInflater.from(context).inflate(
				R.layout.dialog_change_ord_show_bill_act, null);
		tv_npj = (TextView) view.findViewById(R.id.tv_npj);
		tv_opj = (TextView) view.findViewById(R.id.tv_opj);
		tv_cpj = (TextView) view.findViewById(R.id.tv_cpj);
		tv_fwp = (TextView) view.findViewById(R.id.tv_fwp);

		SetViewUtils.setView(tv_npj, trainBillDetailsBem.getNpj());
		SetViewUtils.setView(tv_opj, trainBillDetailsBem.getOpj());
		SetViewUtils.setView(tv_cpj, trainBillDetailsBem.getCpj());
		SetViewUtils.setView(tv_fwp, trainBillDetailsBem.getFwp());

		View mView = view.findViewById(R.id.mview);
		// The popup is as tall as the screen minus the dp_45 dimension and is shown at the bottom,
		// raised by dp_40, so it leaves a strip uncovered at the bottom of the screen.
		final PopupWindow mPopWin = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (ScreenUtils.getScreenHeight(context)
						- context.getResources().getDimension(R.dimen.dp_45)));

		mPopWin.setClippingEnabled(true);
		// 设置可以获取焦点
		mPopWin.setFocusable(true);
		// 设置弹窗外可点击
		mPopWin.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it; a click
		// on the mview area dismisses it as well.
		mPopWin.setBackgroundDrawable(new BitmapDrawable());
		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mPopWin.dismiss();
			}
		});
		// 显示窗口

		if (mPopWin != null && !mPopWin.isShowing()) {
			mPopWin.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0,
					(int) context.getResources().getDimension(R.dimen.dp_40));
		} else {
			mPopWin.dismiss();
		}

	}

	/**
	 * Picks one of four route icons from two tests: whether cfzw equals sfzd and whether ddzw
	 * equals zdzd, both after trimToEmpty so null and "" compare as equal. The four blocks cover
	 * the four true/false combinations, so exactly one icon is set.
	 */
	@SuppressLint("NewApi")
	public static void setImagerView(Activity context, TrainCcdx trainCcdx_new,
			ImageView iv_train) {
		/* 出发，到达一样 */
		if (StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			SetViewUtils.setImageViewBg(context, iv_train,
					R.mipmap.ic_train3_info);
		}

		/* 出发，到达不一样 */
		if (!StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& !StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			SetViewUtils.setImageViewBg(context, iv_train,
					R.mipmap.ic_train_info);
		}
		/* 出发不一样，到达一样 */
		if (!StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			SetViewUtils.setImageViewBg(context, iv_train,
					R.mipmap.ic_train1_info);
		}
		/* 出发一样，到达不一样 */
		if (StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& !StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			SetViewUtils.setImageViewBg(context, iv_train,
					R.mipmap.ic_train2_info);
		}

	}

	/**
	 * Same four-way test as the Activity overload, but it sets the background directly through
	 * ContextCompat with the line icons: both equal gives line_ends, neither gives line, only the
	 * second equal gives line_right, and only the first equal gives line_left.
	 */
	@SuppressLint("NewApi")
	public static void setImagerView(Context context,
			TrainCcdx trainCcdx_new, ImageView iv_train) {
		/* 出发，到达一样 */
		if (StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,
					R.mipmap.hc_ico_line_ends));
		}

		/* 出发，到达不一样 */
		if (!StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& !StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,
					R.mipmap.hc_ico_line));
		}
		/* 出发不一样，到达一样 */
		if (!StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,
					R.mipmap.hc_ico_line_right));
		}
		/* 出发一样，到达不一样 */
		if (StringUtils.trimToEmpty(trainCcdx_new.getCfzw()).equals(
				StringUtils.trimToEmpty(trainCcdx_new.getSfzd()))
				&& !StringUtils.trimToEmpty(trainCcdx_new.getDdzw()).equals(
						StringUtils.trimToEmpty(trainCcdx_new.getZdzd()))) {
			iv_train.setBackground(ContextCompat.getDrawable(context,
					R.mipmap.hc_ico_line_left));
		}
	}

	/* 弹出文字的选择框 */
	public static void TextDialog(final Context context, String title,
			String text, final DialogInterface dia) {
		// A confirm dialog whose title defaults to "提示" and message to "确定？". The right button
		// runs the callback, if any, before dismissing; the left button only dismisses.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
		dialog.setMessage(StringUtils.isEmpty(text) ? "确定？" : text);
		dialog.setRightButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dia != null) {
					dia.execute();
				}
				dialog.dismiss();
			}
		});
		dialog.setLeftButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.showDialog();
	}

	/* 弹出文字的选择框 */
	public static void travleViolationPromotDialog(Context context,
			String title, ViolateInfo violateInfo, final DialogInterface dia) {
		// The right button label depends on the control mode: gkfs "2" gives "确定". Otherwise it is
		// "改签" while an endorsement is in progress, else "预订" when isShowOrder is true, else "代购".
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
		dialog.setMessage("违背事项:\n" + violateInfo.getWbsxsm());
		dialog.setRightButton(
				"2".equals(violateInfo.getGkfs())
						? "确定"
						: CacheTrainB2GData.getInstance().isEndorse()
								? "改签"
								: TrainLogic.isShowOrder() ? "预订" : "代购",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dia != null) {
							dia.execute();
						}
						dialog.dismiss();
					}
				});
		// With gkfs "2" no cancel button is added, so the user can only confirm, and confirming
		// still runs the callback.
		if (!"2".equals(violateInfo.getGkfs())) {
			dialog.setLeftButton(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		dialog.setCancelable(true);
		dialog.showDialog();
	}

	/* 弹出文字的选择框 */
	public static void travleViolationPromotDialog(Context context,
			String title, String text) {
		// A message dialog with a single button that only dismisses; title and text fall back to
		// the same defaults as TextDialog.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
		dialog.setMessage(StringUtils.isEmpty(text) ? "确定？" : text);
		dialog.setRightButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.showDialog();
	}

	/* 弹出文字的选择框 */
	public static void TextTipDialog(Context context, String title, String text) {
		// Like the message-only violation dialog, but the message is set through the two-argument
		// setMessage with true.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
		dialog.setMessage(StringUtils.isEmpty(text) ? "确定？" : text, true);
		dialog.setRightButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
		dialog.showDialog();
	}

	/* 弹出文字的选择框 */
	public static void TextOnlySureDialog(Context context, String title,
			String text, final DialogInterface dia) {
		// Cannot be cancelled with back, so the right button is the only way out; it runs the
		// callback, if any, before dismissing.
		final CustomDialog builder = new CustomDialog(context);
		builder.setTitle(StringUtils.isEmpty(title) ? "提示" : title);
		builder.setGravity(Gravity.CENTER);
		builder.setMessage(StringUtils.isEmpty(text) ? "确定？" : text);
		builder.setRightButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dia != null) {
					dia.execute();
				}
				builder.dismiss();
			}
		});
		builder.setCancelable(false);
		builder.showDialog();
	}

	/* 刷新订单号 */
	static int coun = 0;

	/**
	 * coun, the static field above, counts elapsed milliseconds of the order poll and is read by
	 * reuqest, so it is reset here first. The dialog cannot be cancelled, so only the timer or a
	 * poll result closes it.
	 */
	private static void resreshOrderId(Context context, String ord) {
		coun = 0;
		final CustomDialog customDialog = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.resresh_order,
				null);
		final TextView tv = (TextView) view.findViewById(R.id.resresh_order);
		final ProgressBar pb = (ProgressBar) view
				.findViewById(R.id.pb_resresh_order);
		customDialog.setCustomView(view);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.show();

		// Runs for 35 s with a tick each second; each tick adds 1000 to coun and moves the
		// progress bar to coun / 1000.
		new CountDownTimer(35000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				coun = coun + 1000;
				pb.setProgress(coun / 1000);
				// Polls are sent when coun reaches 1000, 6000, 11000, 16000, 21000 and 30000, and
				// each changes the status text; the 30000 poll is the last, and its reply is the
				// first that can trigger fail in reuqest.
				if (coun == 1000) {
					reuqest(ord, context, this, customDialog);

					SetViewUtils.setView(tv, "正在连接12306...");
				} else if (coun == 6000) {
					reuqest(ord, context, this, customDialog);

					SetViewUtils.setView(tv, "登录中,请稍后...");
				} else if (coun == 11000) {

					reuqest(ord, context, this, customDialog);

					SetViewUtils.setView(tv, "正在为您输入验证码...");
				} else if (coun == 16000) {

					reuqest(ord, context, this, customDialog);

					SetViewUtils.setView(tv, "正在验证乘客姓名和证件号码...");
				} else if (coun == 21000) {

					reuqest(ord, context, this, customDialog);

					SetViewUtils.setView(tv, "下单中,请耐心等待...");
				} else if (coun == 30000) {

					reuqest(ord, context, this, customDialog);

					SetViewUtils.setView(tv, "正在确认座位...");
				}
			}

			// When the timer ends with no poll having closed the dialog, the order is reported as
			// failed, as after the last poll.
			@Override
			public void onFinish() {
				Log.i("i", "计时结束");
				if (customDialog.isShowing()) {
					customDialog.dismiss();
					fail(context, ord);
				}
			}
		}.start();

	}

	// 成功
	public static void success(final Context context, final String ord) {
		// On confirm, opens the order details with p = 1 and the order number, then clears the
		// write-order activities through clean_acitivitys.
		TextDialog(context, "下单成功", "订单提交成功，已进入12306售票排队系统，您可以点击确定查询订单详情",
				new DialogInterface() {
					@Override
					public void execute() {
						Intent intent = new Intent(context,
								TrainOrderDetailsActivity.class);
						intent.putExtra("p", 1);
						intent.putExtra("Orderid", ord);

						context.startActivity(intent);
						VeApplication
								.clean_acitivitys(TrainWriteOrderActivity.class);

					}
				});

	}

	@SuppressLint("NewApi")
	public static void fail(final Context context, final String ord) {

		// A non-cancellable dialog that is shown first and then given its content view, sized to
		// the screen width minus 40 pixels.
		final CustomDialog dialog = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(
				R.layout.refresh_fild_view, null);
		SubmitButton sub = (SubmitButton) view.findViewById(R.id.sb_rfbut);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
				w_screen - 40, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, layoutParams);
		// The button opens the order details with p = 3 and finishes the context, which therefore
		// must be a TrainWriteOrderActivity or the cast throws.
		sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				Intent intent = new Intent(context,
						TrainOrderDetailsActivity.class);
				intent.putExtra("p", 3);
				intent.putExtra("Orderid", ord);

				context.startActivity(intent);
				VeApplication
						.clean_acitivitys(TrainWriteOrderActivity.class);
				((TrainWriteOrderActivity) context).finish();
			}
		});

	}

	// 刷新订单请求网络
	public static void reuqest(final String ord, final Context context,
			final CountDownTimer timer, final CustomDialog customDialog) {

		// One poll of the order details. It reads the shared coun to decide whether the wait is
		// over, and it cancels the given timer itself, so both poll results and the timer's own
		// end can close the dialog.
		SearchTrainOrderDetailRreuqest requestdetail = new SearchTrainOrderDetailRreuqest();
		requestdetail.setDdbh(ord);

		ProgressDialog searchDialog = new ProgressDialog(context, false, true);
		RequestForJson requestForJson = new RequestForJson(
				VeApplication.getAppTravelType());

		searchDialog.startNetWork(
				requestForJson.searchTrainOrderDetail(requestdetail.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						TrainOrder oridreDetails = PraseUtils.parseJson(json,
								TrainOrder.class);
						// Order statuses "1", "2", "7" and "8" end the wait: the timer is
						// cancelled, the dialog closed, the details opened with MODEL = 2, and the
						// write-order screen finished, which needs the context to be a
						// TrainWriteOrderActivity.
						if (oridreDetails.isSuccess()) {
							/* 成功 */
							if (oridreDetails.getDdxx().getDdzt().equals("1")
									|| oridreDetails.getDdxx().getDdzt()
											.equals("2")
									|| oridreDetails.getDdxx().getDdzt()
											.equals("7")
									|| oridreDetails.getDdxx().getDdzt()
											.equals("8")) {

								timer.cancel();
								customDialog.dismiss();
								Intent intent_2 = new Intent(context,
										TrainOrderDetailsActivity.class);
								intent_2.putExtra("MODEL", 2);
								intent_2.putExtra("Orderid",
										oridreDetails.getDdxx().getDdbh());
								context.startActivity(intent_2);
								VeApplication
										.clean_acitivitys(TrainWriteOrderActivity.class);
								((TrainWriteOrderActivity) context).finish();
							} else {

								// Any other status is ignored until coun reaches 30000; from then
								// on it stops the timer and shows fail. A reply that reports no
								// success changes nothing, and the timer keeps running.
								if (coun >= 30000) {
									timer.cancel();

									customDialog.dismiss();

									fail(context, ord);
								}

							}

						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {

						// A network failure stops the timer and closes the dialog without showing
						// fail.
						timer.cancel();
						customDialog.dismiss();

					}
				});

	}

	/* 匹配保险及费用信息 */
	public static void matchTrainBxRequest(final Context context,
			MatchTrainBxRequest request) {
		// Sends the insurance and fee match, then routes the reply by the caller's activity type;
		// a reply without success and a network failure are both ignored.
		ProgressDialog progressDialog = new ProgressDialog(context, true, true);
		RequestForJson requestParams = new RequestForJson(
				VeApplication.getAppTravelType());
		progressDialog.startNetWork(
				requestParams.TRAIN_B2C_matchTrainBx(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						MatchTrainBxResponse response = PraseUtils.parseJson(
								json, MatchTrainBxResponse.class);
						if (response.isSuccess()) {
							/* 下单界面传来的 */
							if (context instanceof TrainWriteOrderActivity) {
								// The service fee comes from the first fee entry; a positive value
								// is passed as text, for example 5.0 becomes "5.0", while zero, a
								// negative value or a missing entry clears it with "".
								if (response.getFyjh() != null
										&& !response.getFyjh().isEmpty()
										&& response.getFyjh().get(0) != null) {
									double fwf = response.getFyjh().get(0)
											.getFwf();
									((TrainWriteOrderActivity) context)
											.setFwf(fwf > 0
													? String.valueOf(fwf)
													: "");
								} else {
									((TrainWriteOrderActivity) context)
											.setFwf("");
								}
								// When bdbx is "1" and bxid is set, a single forced insurance item
								// of type 1 is pushed to the insurance fragment, with a count
								// parsed from bxfs, which must therefore be an integer.
								if ("1".equals(response.getBdbx())
										&& StringUtils.isNotBlank(response
												.getBxid())) {
									ArrayList<ForceOrGivenInsuranceInfo> forcelet = new ArrayList<ForceOrGivenInsuranceInfo>();
									ForceOrGivenInsuranceInfo force = new ForceOrGivenInsuranceInfo();
									force.setBxlx(response.getBxid());
									force.setType(1);
									force.setForceinsurancecount(
											Integer.parseInt(
													response.getBxfs()));
									forcelet.add(force);

									((TrainWriteOrderActivity) context).insuranceFragment
											.refreshForceOrGivenInsuranceInfos(
													forcelet);
								}
							} else if (context instanceof TrainReturnAndEndorseActivity) {
								// The return/endorse screen is updated only with a non-empty fee
								// list, while the endorse-check screen receives fyjh as it is,
								// even when it is null.
								if (response.getFyjh() != null
										&& !response.getFyjh().isEmpty()) {
									((TrainReturnAndEndorseActivity) context)
											.setBottomPriceInfoAttribute(response
													.getFyjh());
								}
							} else if (context instanceof TrainEndorseCheckActivity) {
								((TrainEndorseCheckActivity) context)
										.setBottomPriceInfoAttribute(
												response.getFyjh());
							}

						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog progressDialog) {

					}
				});
	}

	/* 根据名称得到车次类型代码 */
	public static String getCclxCode(String str) {
		// Translates comma-separated train-type labels into codes by substring match. With one
		// label the commas stay: "G/C-高铁/城际" gives "G,C,". With more than one label all commas are
		// removed: "D-动车,T-特快" gives "DT".
		StringBuilder codes = new StringBuilder();
		String[] labels = str.split(",");
		for (int i = 0; i < labels.length; i++) {

			if (labels[i].contains("G/C-高铁/城际")) {
				codes.append("G,C,");
			}
			if (labels[i].contains("D-动车")) {
				codes.append("D,");
			}
			if (labels[i].contains("Z-直达")) {
				codes.append("Z,");
			}
			if (labels[i].contains("T-特快")) {
				codes.append("T,");
			}
			if (labels[i].contains("其他")) {
				codes.append("0,");
			}

		}
		if (labels.length > 1) {
			return codes.toString().replace(",", "");
		} else {
			return codes.toString();
		}
	}

	/* 根据名称得到坐席类型代码 */
	public static String getZxlxCode(String str) {
		// Seat-type labels to the codes SetSeatType reads, with a trailing comma each. Matching
		// uses contains, so "高级软卧" also matches "软卧" and gives "4,6,", while "无座" adds nothing.
		StringBuilder codes = new StringBuilder();
		String[] labels = str.split(",");
		for (int i = 0; i < labels.length; i++) {
			if (labels[i].contains("无座")) {
				codes.append("");
			}
			if (labels[i].contains("硬座")) {
				codes.append("1,");
			}
			if (labels[i].contains("硬卧")) {
				codes.append("3,");
			}
			if (labels[i].contains("软卧")) {
				codes.append("4,");
			}
			if (labels[i].contains("高级软卧")) {
				codes.append("6,");
			}

			if (labels[i].contains("二等座")) {
				codes.append("O,");
			}
			if (labels[i].contains("一等座")) {
				codes.append("M,");
			}
			if (labels[i].contains("特等座")) {
				codes.append("P,");
			}
			if (labels[i].contains("商务座")) {
				codes.append("9,");
			}

		}
		return codes.toString();
	}

	/* 根据时间段得到发车时段代码 */
	public static String getFcsdCode(String str) {
		// Time-range labels to period codes, for example "06:00-12:00,18:00-24:00" gives "2,4,";
		// the trailing comma is kept and unmatched labels add nothing.
		StringBuilder codes = new StringBuilder();
		String[] labels = str.split(",");
		for (int i = 0; i < labels.length; i++) {

			if (labels[i].contains("00:00-06:00")) {
				codes.append("1,");
			}
			if (labels[i].contains("06:00-12:00")) {
				codes.append("2,");
			}
			if (labels[i].contains("12:00-18:00")) {
				codes.append("3,");
			}
			if (labels[i].contains("18:00-24:00")) {
				codes.append("4,");
			}

		}

		return codes.toString();
	}

	/* 根据证件类型填入联系人的证件号码 */
	public static void getTrainIdNober(ClearEditText idNumberEdit, Contact contact, String tag) {
		// Fills the number field from the contact field that matches the certificate label; any
		// other label leaves the field unchanged.
		if (tag.equals("身份证")) {
			idNumberEdit.setText(contact.getCertNo());
		} else if (tag.equals("护照")) {
			idNumberEdit.setText(contact.getPassport());
		} else if (tag.equals("港澳通行证")) {
			idNumberEdit.setText(contact.getGatxz());
		} else if (tag.equals("台湾通行证")) {
			idNumberEdit.setText(contact.getTbz());
		}
	}

	/* 机票根据证件类型填入联系人的证件号码 */
	public static void getFlightIdNober(ClearEditText idNumberEdit, Contact contact, String tag) {
		// The flight version knows only ID card, passport and "其他", which reads the qt field;
		// other labels leave the field unchanged.
		if (tag.equals("身份证")) {
			idNumberEdit.setText(contact.getCertNo());
		} else if (tag.equals("护照")) {
			idNumberEdit.setText(contact.getPassport());
		} else if (tag.equals("其他")) {
			idNumberEdit.setText(contact.getQt());
		}
	}

	/**
	 * 判断某个对象的属性是否全部为空
	 * 
	 * @param bean
	 * @return
	 */
	public static boolean checkFieldValueNull(Object bean) {
		// Only fields declared on the object's own class are checked, not inherited ones; a null
		// bean, or one whose fields are all null or "", gives true.
		boolean result = true;
		if (bean == null) {
			return true;
		}
		Class<?> cls = bean.getClass();
		Method[] methods = cls.getDeclaredMethods();
		Field[] fields = cls.getDeclaredFields();

		// The first field with a getter and a value other than null or "" gives false; null and ""
		// values count as empty. Getters that throw are skipped.
		for (Field field : fields) {
			try {
				String fieldGetName = parGetName(field.getName());
				if (!checkGetMet(methods, fieldGetName)) {
					continue;
				}
				// getMethod finds only public getters, so a getter that is declared but not public
				// throws here and that field is skipped.
				Method fieldGetMet = cls.getMethod(fieldGetName, new Class[] {});
				Object fieldVal = fieldGetMet.invoke(bean, new Object[] {});
				if (fieldVal != null) {
					if ("".equals(fieldVal)) {
						result = true;
					} else {
						return false;
					}
				}
			} catch (Exception e) {
				continue;
			}
		}

		return result;
	}

	/**
	 * 拼接属性的 get方法
	 * 
	 * @param fieldName
	 * @return String
	 */
	public static String parGetName(String fieldName) {
		// Builds a getter name by upper-casing the first letter after an optional leading
		// underscore, for example "_name" gives "getName" and "zjlx" gives "getZjlx"; null or ""
		// gives null.
		if (null == fieldName || "".equals(fieldName)) {
			return null;
		}
		int startIndex = 0;
		if (fieldName.charAt(0) == '_') {
			startIndex = 1;
		}
		return "get" + fieldName.substring(startIndex, startIndex + 1).toUpperCase()
				+ fieldName.substring(startIndex + 1);
	}

	/**
	 * 判断是否存在某属性的 get方法
	 * 
	 * @param methods
	 * @param fieldGetMet
	 * @return boolean
	 */
	public static boolean checkGetMet(Method[] methods, String fieldGetMet) {
		// Matches by name only, so any overload with that name counts as a getter.
		for (Method met : methods) {
			if (fieldGetMet.equals(met.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Any label other than the two known ones gives "1", the same as "预订日期".
	 */
	public static String dateType(String label) {
		String code = "1";
		if (label.equals("预订日期")) {
			code = "1";
		} else if (label.equals("出发日期")) {
			code = "2";
		}
		return code;
	}

	/**
	 * Returns the seat names in list order, for use as spinner items.
	 */
	public static String[] formatList(List<TrainZwdx> list) {
		String[] str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			str[i] = list.get(i).getZwmc();
		}
		return str;
	}

	/**
	 * Each passenger becomes a contact with name, cost-centre fields, birthday and a one-entry
	 * certificate list built from its type and number.
	 */
	public static ArrayList<Contact> formatTrainPessenger(
			ArrayList<TrainPassengerInfo> info) {
		ArrayList<Contact> list = new ArrayList<>();
		for (TrainPassengerInfo item : info) {
			Contact contact = new Contact();
			contact.setName(item.getCkmc());
			contact.setCmc(item.getCbzxmc());
			contact.setCdh(item.getCbzx());
			contact.setBirthday(item.getBirthday());
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(item.getZjlx());
			zjdx.setZjhm(item.getZjhm());
			ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
			zjjh.add(zjdx);
			contact.setZjjh(zjjh);
			list.add(contact);
		}
		return list;
	}

	/**
	 * The old train data comes from the existing order's ccxx. The new train's departure date is
	 * the shared query time, and its arrival date is that date moved on by the yxts value of the
	 * new train.
	 */
	public static SearchTrainGqDetailResponse formatGqInfo(TrainCcdx newOderInfo,
			TrainOrder oldOrderInfo) {
		SearchTrainGqDetailResponse response = new SearchTrainGqDetailResponse();
		ChangeOriginalTrainNumberInfo yccxx = new ChangeOriginalTrainNumberInfo();
		ChangeNewTrainNumberInfo xccxx = new ChangeNewTrainNumberInfo();
		yccxx.setYcch(oldOrderInfo.getCcxx().getCch());
		yccxx.setCfzd(oldOrderInfo.getCcxx().getCfzd());
		yccxx.setCfzw(oldOrderInfo.getCcxx().getCfzw());
		yccxx.setDdzd(oldOrderInfo.getCcxx().getDdzd());
		yccxx.setDdzw(oldOrderInfo.getCcxx().getDdzw());
		yccxx.setYcfrq(oldOrderInfo.getCcxx().getCfrq());
		yccxx.setYcfsj(oldOrderInfo.getCcxx().getCfsj());
		yccxx.setYddrq(oldOrderInfo.getCcxx().getDdrq());
		yccxx.setYddsj(oldOrderInfo.getCcxx().getDdsj());
		yccxx.setYyxsj(oldOrderInfo.getCcxx().getYxsj());

		xccxx.setXcch(newOderInfo.getCch());
		xccxx.setCfzd(newOderInfo.getCfzd());
		xccxx.setCfzw(newOderInfo.getCfzw());
		xccxx.setDdzd(newOderInfo.getDdzd());
		xccxx.setDdzw(newOderInfo.getDdzw());
		xccxx.setXcfrq(CacheTrainB2GData.getInstance().getQueryTime());
		xccxx.setXcfsj(newOderInfo.getCfsj());
		xccxx.setXddrq(VeDate.getNextDay(
				CacheTrainB2GData.getInstance().getQueryTime(),
				newOderInfo.getYxts()));
		xccxx.setXddsj(newOderInfo.getDdsj());
		xccxx.setXyxsj(newOderInfo.getYxsj());
		response.setYccxx(yccxx);
		response.setXccxx(xccxx);
		return response;
	}

	/**
	 * Opens the payment screen for a new order with SceneType "3" and the train number as the
	 * introduction text; CLLX is added only when the order has clxx.
	 */
	public static void payJump(TrainOrder response, Context context) {
		// 支付 --- sceneType = 3
		Intent jIntent = new Intent(context, WXPayEntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SceneType", "3");
		bundle.putString("PAY_TYPE", "81053405");
		bundle.putString("Introduce", response.getCcxx().getCch());
		bundle.putSerializable("OrderInfos", response.getOrderInfo());
		if (response != null && response.getClxx() != null) {
			String clx = response.getClxx().getCllx();
			bundle.putString("CLLX", clx);
		}
		jIntent.putExtras(bundle);
		jIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(jIntent);
	}

	/**
	 * Same as payJump but for a change payment: SceneType "5" and the new train number from xccxx.
	 */
	public static void payEndorseJump(SearchTrainGqDetailResponse response, Context context) {
		// 支付 --- sceneType = 5
		Intent jIntent = new Intent(context, WXPayEntryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("SceneType", "5");
		bundle.putString("PAY_TYPE", "81053405");
		bundle.putString("Introduce", response.getXccxx().getXcch());
		bundle.putSerializable("OrderInfos", response.getOrderInfo());
		if (response != null && response.getClxx() != null) {
			String clx = response.getClxx().getCllx();
			bundle.putString("CLLX", clx);
		}
		jIntent.putExtras(bundle);
		jIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(jIntent);
	}

	/**
	 * Reads city history newest first (orderBy with desc true). Type 1 keeps rows with both city
	 * codes set; type 0 keeps only the first, and so newest, row for each departure city code; any
	 * other type returns an empty list, as does a database error.
	 */
	public static ArrayList<TrainCityHistory> getHistoryData(int type) {
		ArrayList<TrainCityHistory> list = new ArrayList<>();
		DbManager mDb = VeApplication.getXDbManager(2);
		try {
			Selector<TrainCityHistory> selector = mDb
					.selector(TrainCityHistory.class).orderBy("createDate",
							true);
			if (selector.findAll() != null) {
				List<TrainCityHistory> selectorAll = selector.findAll();
				List<TrainCityHistory> submitHistory = new ArrayList<>();
				List<String> cityCodes = new ArrayList<>();
				if (selectorAll != null && !selectorAll.isEmpty()) {
					for (int i = 0; i < selectorAll.size(); i++) {
						TrainCityHistory trainCityHistory = selectorAll.get(i);
						String cityCode = trainCityHistory.getCityCode();
						trainCityHistory.getCityName();
						String ddCityCode = trainCityHistory.getDdCityCode();
						trainCityHistory.getDdCityName();
						if (type == 1) {
							if (!TextUtils.isEmpty(cityCode)
									&& !TextUtils.isEmpty(ddCityCode)) {
								submitHistory.add(trainCityHistory);
							}
						} else if (type == 0) {
							if (!TextUtils.isEmpty(cityCode)
									&& !cityCodes.contains(cityCode)) {
								submitHistory.add(trainCityHistory);
								cityCodes.add(cityCode);
							}
						}
					}
				}
				list.addAll(submitHistory);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns every search history row, newest first; the type argument does not affect the query,
	 * and a database error gives an empty list.
	 */
	public static ArrayList<TrainSearchHistory> getSearchHistoryData(int type) {
		ArrayList<TrainSearchHistory> list = new ArrayList<>();
		DbManager mDb = VeApplication.getXDbManager(2);
		try {
			Selector<TrainSearchHistory> selector = mDb
					.selector(TrainSearchHistory.class).orderBy("createDate",
							true);
			if (selector.findAll() != null) {
				list.addAll(selector.findAll());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Formats a duration in minutes as hours and minutes, for example "135" gives "2时15分"; blank,
	 * zero or negative gives "", and text that is not an integer makes parseInt throw.
	 */
	public static String getUseTime(String yxsj) {
		yxsj = StringUtils.isBlank(yxsj) ? "0" : yxsj;
		int iRtm = Integer.parseInt(yxsj);
		String useTime = "";
		if (iRtm > 0) {
			int hour = iRtm / 60;
			int minute = iRtm % 60;
			useTime = hour + "时" + minute + "分";
		}
		return useTime;
	}

	/**
	 * getCanUseZjdx always returns four entries, so the contact's certificates are matched against
	 * the four train certificate types.
	 */
	public static ZJDX getUseZJDX(Contact contact) {
		ZJDX showZjdx;
		if (getCanUseZjdx() != null && !getCanUseZjdx().isEmpty()) {
			showZjdx = OrderLogic.getShowZjdxByUsefulCertificateInfos(
					contact.getZjjh(), getCanUseZjdx());
		} else {
			showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
		}
		return showZjdx;
	}

	/**
	 * Converts each chosen insurance into an order item with its number and count; items of type 2
	 * are flagged with sfzsbx "1", all others with "0".
	 */
	public static ArrayList<TrainCreatOrderInsuranceInfo> formatInsuranceInfo(
			ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
		ArrayList<TrainCreatOrderInsuranceInfo> result = new ArrayList<TrainCreatOrderInsuranceInfo>();
		for (int i = 0; i < insuranceinsos.size(); i++) {
			TrainCreatOrderInsuranceInfo info = new TrainCreatOrderInsuranceInfo();
			info.setBxlx(insuranceinsos.get(i).getBxbh());
			info.setBxfs(String.valueOf(
					insuranceinsos.get(i).getInsurancechooseCount()));
			if (2 == insuranceinsos.get(i).getType()) {
				info.setSfzsbx("1");
			} else {
				info.setSfzsbx("0");
			}
			result.add(info);
		}
		return result;
	}

	/**
	 * Sums unit price times chosen count, for example prices "20" twice and "5" once give 45.0; a
	 * null list gives 0, and a bxjg that is not a number makes parseDouble throw.
	 */
	public static double getInsurancePrice(
			ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
		double allInsurancePrice = 0d;
		if (insuranceinsos != null) {
			for (CommonInsuranceTypeInfo item : insuranceinsos) {
				allInsurancePrice += Double.parseDouble(item.getBxjg())
						* item.getInsurancechooseCount();
			}
		}
		return allInsurancePrice;
	}

	/**
	 * Joins date and time as "cfrq cfsj:00" and compares it with now. A result from 0 to 35 blocks
	 * refund and change alike; a negative result blocks change for type 0 and refund for type 1,
	 * while other types stay allowed.
	 */
	public static boolean isCanReturnAndEndorse(Context context, int type,
			String cfrq, String cfsj) {
		boolean allowed = true;
		String content = "";

		if (StringUtils.isNotBlank(cfrq) && StringUtils.isNotBlank(cfsj)) {
			try {
				String twoDate = cfrq + " " + cfsj + ":" + "00";
				long result = VeDate.getTwoMil_long(twoDate,
						VeDate.getStringDate());
				if (0 <= result && result <= 35) {
					allowed = false;
					content = "距离发车时间35分钟内，已无法在线退票/改签，请到车站办理";
				} else if (0 >= result) {
					if (type == 0) {
						allowed = false;
						content = "已过发车时间，不能在线改签";
					} else if (1 == type) {
						allowed = false;
						content = "已过发车时间，不能在线退票";
					}
				}
				// The tip is shown only when the action is blocked; blank dates or a parse error
				// leave the result true without any message.
				if (!allowed) {
					TextTipDialog(context, "", content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return allowed;
	}

	/**
	 * True only when the departure is between 0 and just under 48 hours away; blank input, a past
	 * departure or a parse error give false.
	 */
	public static boolean isContain48Hour(Context context, String cfrq,
			String cfsj) {
		boolean within48Hours = false;
		if (StringUtils.isNotBlank(cfrq) && StringUtils.isNotBlank(cfsj)) {
			try {
				String twoDate = cfrq + " " + cfsj + ":" + "00";
				String twoDay = VeDate.getTwoDayTypeHour(twoDate,
						VeDate.getStringDate());
				double hoursToDeparture = Double.parseDouble(twoDay);
				if (0 <= hoursToDeparture && hoursToDeparture < 48) {
					within48Hours = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return within48Hours;
	}

	/**
	 * Joins the date, its weekday text and the VeDate.getDay value with spaces; blank input gives
	 * "".
	 */
	public static String getDate(String cfrq) {
		String dateText = "";
		if (StringUtils.isNotBlank(cfrq)) {
			dateText = cfrq + " " + DateUtils.getWeekz(cfrq) + " "
					+ VeDate.getDay(cfrq);
		}

		return dateText;
	}

	/**
	 * Copies the application number, project name and travel items into a new CommonTravelInfo and
	 * stores it as the current travel info in CacheB2GData; null input changes nothing.
	 */
	public static void formatTravelInfo(TrainTravelInfo travelInfo) {
		if (travelInfo != null) {
			CommonTravelInfo commonTravelInfo = new CommonTravelInfo();
			commonTravelInfo.setApn(travelInfo.getCxsqdh());
			ProjectMx projectMx = new ProjectMx();
			projectMx.setMc(travelInfo.getXmmc());
			commonTravelInfo.setCurrentProjectMx(projectMx);
			commonTravelInfo.setTravelitems(travelInfo.getCxsx());
			CacheB2GData.setCurrenttravelinfo(commonTravelInfo);
		}

	}

	/**
	 * Colours a status label: "已取消" and any unlisted label get #666666, finished or confirmed
	 * states get #3399ff, and pending states such as "等待出票" or "已确认待支付" get #ff1763.
	 */
	public static void setOrderListStateColor(TextView widget, String ddzt) {
		if ("已取消".equals(ddzt)) {
			widget.setTextColor(Color.parseColor("#666666"));
		} else if ("已申请".equals(ddzt) || "已订座".equals(ddzt)
				|| "已出票".equals(ddzt) || "已完成".equals(ddzt)
				|| "已改签".equals(ddzt) || "已确认".equals(ddzt)) {
			widget.setTextColor(Color.parseColor("#3399ff"));
		} else if ("等待订座".equals(ddzt) || "等待出票".equals(ddzt)
				|| "等待取消".equals(ddzt) || "申请中".equals(ddzt)
				|| "已确认未退款".equals(ddzt) || "已改签未退款".equals(ddzt)
				|| "已确认待支付".equals(ddzt)) {
			widget.setTextColor(Color.parseColor("#ff1763"));
		} else {
			widget.setTextColor(Color.parseColor("#666666"));
		}

	}
}
