/*
 * Runs the member and business-travel login flows and the app self-update, against remote
 * services, and keeps the results in static caches. getLoginMember fetches the member's travel
 * cards. A single card goes straight to login. Several cards go to a caller callback, and
 * modifyIdsDialog lets the user type one of them before calling login. A successful login caches
 * the member and then starts the company-settings, account, parameter and flight booking-control
 * fetches without waiting for them. getUpApkData queues an UpdateInfo in a shared list, setDialog
 * shows it, and download then installApk fetch the package and launch it only when its signatures
 * match the installed app's.
 */
package cn.fenritor.android.member.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdateInfo;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.entity.Pme;
import cn.fenritor.android.member.inter.MemberCountInfoCallBack;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2g.ParasRequest;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.member.response.LoginMemberResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.member.response.ParasResponse;
import cn.fenritor.vip.ui.wzdh.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds only static members and shared tables, so all state lives in the static caches it writes,
 * not in instances.
 */
public class MemberLoginLogic {

    /**
     * Index 0 pairs the prompt label with an empty code, so choosing the prompt yields no industry
     * code.
     */
    public static String[] hangyeleixincode = new String[]{"", "10054", "1005401", "1005402", "1005403", "1005404"};
    public static String[] hangyeleixinValue = new String[]{"----请选着----", "计算机", "教育培训", "房地产业", "金融业"};

    /**
     * Both arrays hold five entries at matching indices, and index 0 is the prompt with an empty
     * code, so a selected position can be used directly as an index into the code array.
     */
    public static String[] hangyeguimocode = new String[]{"", "1-49", "50-199", "200-500", "500人以上"};
    public static String[] hangyeguimoValue = new String[]{"----请选择----", "1-49", "50-199", "200-500", "500人以上"};

    /**
     * The label and code arrays are read at the same index: position 1 in the labels maps to "P"
     * in the codes.
     */
    public static String[] cardValueItems = new String[]{"身份证", "护照", "其他"};
    public static String[] cardCodeItems = new String[]{"NI", "P", "ID"};


    /**
     * Position 0 maps to "M" and position 1 to "F", so a spinner position can index the code array
     * directly.
     */
    public static String[] sexValueItems = new String[]{"男", "女"};
    public static String[] sexCodeItems = new String[]{"M", "F"};


    /**
     * Receives true only after the server accepts the login, and false when the request fails or
     * the server rejects it.
     */
    public interface LoginCallBack {
        public void execut(boolean success);
    }

    /**
     * Parses the card list from the server. With exactly one card it caches that card, copies its
     * clkh into the request and calls login. With several cards it passes the list to
     * memberCallBack and logs in no further. An empty list or an unsuccessful response only shows
     * a toast, and a network failure calls neither callback.
     */
    public static void getLoginMember(final Activity context, final boolean isShow, final MemberLoginRequest request, final String apptraveltype, final LoginCallBack callback, final LoginMemberCallBack memberCallBack) {
        ProgressDialog progressDialog = new ProgressDialog(context, isShow);
        progressDialog.startNetWork(new RequestForJson(apptraveltype).getLoginMember(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException arg1, String errorMsg, ProgressDialog mDialogForWaitting) {
            }

            @Override
            public String onSuccess(String arg0) {
                LoginMemberResponse memberResponse = PraseUtils.parseJson(arg0, LoginMemberResponse.class);
                if (memberResponse.isSuccess()) {
                    List<MemberCard> lmss = memberResponse.getKhjh();
                    if (lmss != null && lmss.size() > 0) {
                        // A single card needs no choice from the user, so the flow goes straight
                        // on to login with that card's number.
                        if (lmss.size() == 1) {
                            CacheB2GData.loginMemberCard = lmss.get(0);
                            request.setClkh(lmss.get(0).getClkh());
                            login(context, isShow, request, apptraveltype, callback);
                        } else {
                            // With several cards the choice is left to the caller, and a null
                            // memberCallBack ends the flow here.
                            if (memberCallBack != null) {
                                memberCallBack.callBack(lmss);
                            }
                        }
                    } else {
                        ToastUtils.Toast_default("获取差旅卡号失败!");
                    }
                } else {
                    ToastUtils.Toast_default(memberResponse.getRtp());
                }
                return null;
            }
        });

    }

    /**
     * Posts the checkLogin request for the card number already set on the request. On success it
     * saves the head image, caches the member and marks the login state. It then starts four
     * follow-up fetches and reports true at once, so the caches those fetches fill may still be
     * empty when the callback runs. A null request does nothing and never calls the callback.
     */
    public static void login(final Activity context, final boolean isShow, final MemberLoginRequest request, final String apptraveltype, final LoginCallBack callback) {
        if (request != null) {

            // Both ids are reset before serialising, so values left on a reused request object are
            // not sent with this login.
            request.setHyid("");
            request.setClkid("");

            ProgressDialog progressDialog = new ProgressDialog(context, true);
            progressDialog.startNetWork(new RequestForJson(apptraveltype).checkLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public void onFailure(HttpException arg1, String errorMsg, ProgressDialog mDialogForWaitting) {
                    if (callback != null) {
                        callback.execut(false);
                    }
                }

                @Override
                public String onSuccess(String arg0) {
                    LoginResponse response = PraseUtils.parseJson(arg0, LoginResponse.class);
                    if (response.isSuccess()) {
                        // The card number is kept only when the auto-login preference is on, so a
                        // later session can reuse it.
                        if (SharedPreferencesUtils.getBoolean("ISAUTOLOGIN")) {
                            SharedPreferencesUtils.put("CARDNO", request.getClkh());
                        }
                        SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2G"));
                        CacheLoginMemberInfo.setVipMember(response);
                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, context);
                        // These requests run in parallel and are not awaited. The null callbacks
                        // mean their outcome reaches only the caches they write on success.
                        getComPanySet(context, false, null);
                        getMemberAccountInfo(context, null);
                        getParas(context, null);
                        FlightCommonLogic.getFlightBookControlResponse(context);
                        if (callback != null) {
                            callback.execut(true);
                        }
                    } else {
                        ToastUtils.Toast_default(response.getRtp());
                        if (callback != null) {
                            callback.execut(false);
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Fetches the company parameter list with a count of 100 and copies each recognised prn code's
     * value into CacheB2GData or IndexCache. The callback gets true whenever the response is
     * successful, even when the list is empty or holds no known codes. A blank body calls no
     * callback at all.
     */
    public static void getParas(Context context, final LoginCallBack callBack) {
        ParasRequest request = new ParasRequest();
        request.setCount(100);
        ProgressDialog dialog = new ProgressDialog(context, false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getParas(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException arg1, String errorMsg, ProgressDialog mDialogForWaitting) {
                if (callBack != null) {
                    callBack.execut(false);
                }
            }

            @Override
            public String onSuccess(String arg0) {
                if (StringUtils.isNotBlank(arg0)) {
                    ParasResponse response = PraseUtils.parseJson(arg0, ParasResponse.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            List<Pme> pcs = response.getPms();
                            if (pcs != null && pcs.size() > 0) {
                                // Every entry is tested against every code. Entries run in list
                                // order, so a repeated code leaves the last non-blank value in the
                                // cache, and a blank prv leaves the cached value untouched.
                                for (Pme para : pcs) {
                                    if ("1001".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setFlightApprove(para.getPrv());//设置机票审批
                                    }
                                    if ("1002".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setFlightrefundorder(para.getPrv());//设置机票退票
                                    }
                                    if ("1003".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setFlightendorseorder(para.getPrv());//设置机票改签
                                    }
                                    if ("1004".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setFlightyouhuiprice(para.getPrv());//设置机票优惠价
                                    }
                                    if ("1005".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setHotelapprove(para.getPrv());//设置酒店审批
                                    }
                                    if ("1006".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setTrainapprove(para.getPrv());//设置火车审批
                                    }
                                    if ("1007".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setTravelapproveswitch(para.getPrv());//设置差旅审批开关
                                    }
                                    if ("1010".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setTravelSwitch(para.getPrv());//设置差旅开关
                                    }
                                    if ("1012".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setTravelstandard(para.getPrv());//差旅标准
                                    }
                                    if ("1020".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setIsOpenAddressChoose(para.getPrv());//地址簿的开启判断
                                    }

                                    if ("1022".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setInsuranceisopen(para.getPrv());//保险的开启判断
                                    }

                                    if ("2007".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        CacheB2GData.setServiceType(para.getPrv());//设置服务类型
                                    }

                                    if ("1051".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        // Only the exact value "1" turns the feature on. Any other
                                        // non-blank value, such as "0" or "2", turns it off.
                                        if("1".equals(para.getPrv())) {
                                            IndexCache.setIsOpenHotel(true);
                                        }else{
                                            IndexCache.setIsOpenHotel(false);
                                        }
                                    }

                                    if ("1052".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        if("1".equals(para.getPrv())) {
                                            IndexCache.setIsOpenTrain(true);
                                        }else{
                                            IndexCache.setIsOpenTrain(false);
                                        }
                                    }

                                    if ("1049".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        if("1".equals(para.getPrv())) {
                                            // The check-in and flight-dynamic flags are public
                                            // static fields written directly, with no setter in
                                            // between.
                                            IndexCache.isOpenCheckIn = true;
                                        }else{
                                            IndexCache.isOpenCheckIn = false;
                                        }
                                    }

                                    if ("1050".equals(para.getPrn()) && StringUtils.isNotBlank(para.getPrv())) {
                                        if("1".equals(para.getPrv())) {
                                            IndexCache.isOpenFlightDynamic = true;
                                        }else{
                                            IndexCache.isOpenFlightDynamic = false;
                                        }
                                    }

                                    // Unlike the other codes, this one has no blank check. Values
                                    // of prv or pva that are not integers are skipped.
                                    if ("1015".equals(para.getPrn())) {
                                        para.getPrv();//保险数量
                                        try {
                                            // Both parses share one try. With prv "2" and pva "x",
                                            // the count becomes 2 and the type keeps its old
                                            // value.
                                            CacheB2GData.setInsurancecount(Integer.parseInt(para.getPrv()));
                                            CacheB2GData.setInsurancetype(Integer.parseInt(para.getPva()));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            }
                            // Success is reported after the whole list has been applied, so a
                            // caller can read the cache as soon as true arrives.
                            if (callBack != null) {
                                callBack.execut(true);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.execut(false);
                            }
                        }
                    } else {
                        if (callBack != null) {
                            callBack.execut(false);
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Shows a dialog in which the user types one of the cards from lmss. Confirming with a
     * matching number caches that card, sets clkh on the request and calls login with the same
     * request, callback and travel type.
     */
    public static void modifyIdsDialog(final Activity context, final List<MemberCard> lmss, final boolean isShow, final MemberLoginRequest request, final String apptraveltype, final LoginCallBack callback) {

        final CustomDialog dialog = new CustomDialog(context);

        View view = LayoutInflater.from(context).inflate(R.layout.login_b2g_cardno_dialog, null);

        final ClearEditText cred_number = (ClearEditText) view.findViewById(R.id.login_b2g_cardno_dialog_cred_number);

        dialog.setCustomView(view);
        dialog.setLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank entry only shows a toast, and the dialog stays open for another try.
                if (StringUtils.isBlank(cred_number.getTextTrim())) {
                    ToastUtils.Toast_default("请输入差旅卡号");
                } else {
                    MemberCard lms = null;
                    if (lmss != null) {
                        for (MemberCard clkq : lmss) {
                            // The match ignores case after trimming. A typed " ab12 " becomes
                            // "AB12" and matches a card "Ab12". Cards with a null or blank clkh
                            // are skipped, and the first match wins.
                            if (clkq != null && StringUtils.isNotBlank(clkq.getClkh()) && cred_number.getTextTrim().toUpperCase().equals(clkq.getClkh().toUpperCase())) {
                                lms = clkq;
                                break;
                            }
                        }
                    }

                    if (lms != null) {
                        CacheB2GData.loginMemberCard = lms;
                        request.setClkh(lms.getClkh());
                        MemberLoginLogic.login(context, isShow, request, apptraveltype, callback);
                    } else {
                        ToastUtils.Toast_default("差旅卡号输入有误");
                    }
                }
            }
        });

        dialog.setType(0);
        dialog.setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, so the user has to confirm or press the left
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("请输入差旅卡号登录");
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.showDialog();
    }

    /**
     * 等级权限转码前端
     */
    public static String formact_qx(String code) {
        // Maps the rank codes 1, 3, 5 and 9 to their labels. Any other input, including null,
        // blank or "2", returns the same label as "1".
        if (StringUtils.isNotBlank(code)) {
            if (code.equals("1")) {
                return "员工级";
            }
            if (code.equals("3")) {
                return "主任级";
            }
            if (code.equals("5")) {
                return "经理级";
            }
            if (code.equals("9")) {
                return "超级管理员";
            }
        }
        return "员工级";
    }

    /**
     * 根据等级代码获取中文名称
     */
    public static String formactBrankNameByCode(String code, ArrayList<Rank> rules) {
        // Returns the zjmc of the first Rank whose zjbh equals the code. With no match, or null or
        // empty rules, it falls back to formact_qx, so code "5" absent from rules still gets the
        // label for 5.
        if (StringUtils.isNotBlank(code) && rules != null && !rules.isEmpty()) {
            for (Rank rule : rules) {
                if (rule != null && code.equals(rule.getZjbh())) {
                    return rule.getZjmc();
                }
            }
        }

        return formact_qx(code);
    }

    /**
     * 等级权限转码后台
     */
    public static String formact_code(String value) {
        // Unknown or blank labels map to the empty string. This is the reverse of formact_qx.
        if (StringUtils.isNotBlank(value)) {
            // Matching is exact, so a label with surrounding spaces or a different wording returns
            // the empty string.
            if (value.equals("员工级")) {
                return "1";
            }
            if (value.equals("主任级")) {
                return "3";
            }
            if (value.equals("经理级")) {
                return "5";
            }
            if (value.equals("超级管理员")) {
                return "9";
            }
        }
        return "";
    }

    /**
     * 公司转码前端
     */
    public static String format_co(String value) {
        // Only "1" has a label. Every other input, including null, returns the empty string.
        if (StringUtils.isNotBlank(value)) {
            if (value.equals("1")) {
                return "全公司";
            }
        }
        return "";
    }

    /**
     * 公司转码后台
     */
    public static String format_str(String company) {
        // The exact reverse of format_co: only the whole-company label maps back to "1".
        if (StringUtils.isNotBlank(company)) {
            if (company.equals("全公司")) {
                return "1";
            }
        }
        return "";
    }

    /**
     * The vendor's version service: the UPDATE_SERVER setting when the build has one (a build run
     * here points it at this machine), else the vendor's address.
     */
    static String updateServer() {
        String server = SharedPreferencesUtils.get("UPDATE_SERVER");
        return StringUtils.isNotBlank(server) ? server.trim() : "http://app.vendor.example:8080";
    }

    /**
     * 更新Apk检测
     */
    public static void getUpApkData(Context context, boolean isShowDialog, RequestCallBack callback) {
        // compId is read once here, and the download URL built later reads the preference again.
        String compId = SharedPreferencesUtils.get("VDMS_COMPID");
        // The czxtbb text goes at the end of the query after cxbb=. A version name of 3.2 yields
        // "&cxbb=3.2&czxtbb=Android", so the URL carries both parameters.
        String czxtbb = AppInfoUtils.getInfo().getVersionName() + "&czxtbb=Android";
        RequestParams params = new RequestParams(updateServer() + "/customer/download/checkVersion?vdmszgs=" + compId + "&ptid=0000301&tjlx=2&fwjx=HTC&wllx=1&cxbb=" + czxtbb);
        new ProgressDialog(context, isShowDialog).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String arg0) {
                // A body that is not JSON, or has no usable "result", leaves updateInfo null.
                // Nothing is queued then, but the callback still receives true.
                UpdateInfo updateInfo = null;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(arg0);
                    Gson gson = new Gson();
                    updateInfo = gson.fromJson(jsonObject.getString("result"), UpdateInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only an sts of "1" queues an update. Its url is replaced with the download
                // address built from the current update server and company id.
                if (updateInfo != null && "1".equals(updateInfo.getSts())) {
                    updateInfo.setUrl(updateServer() + "/customer/download/downloadApp?vdmszgs=" + SharedPreferencesUtils.get("VDMS_COMPID") + "&ptid=0000301");
                    // updateInfolist is shared and static. Entries pile up across calls until the
                    // dismiss button or a finished download clears them.
                    CacheLoginMemberInfo.updateInfolist.add(updateInfo);
                }
                // True means the check has finished, not that an update exists. A network failure
                // calls nothing.
                if (callback != null) {
                    callback.execut(true);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg1, String errorMsg, ProgressDialog mDialogForWaitting) {

            }
        });
    }

    /**
     * 显示更新下载对话框
     */
    public static void setDialog(final UpdateInfo updateInfo, final BaseActivity context) {
        // Shows the update notes in a dialog that back presses cannot dismiss. The dismiss button
        // is hidden when qzgx is "1", which leaves the download button as the only way out.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setContentView(R.layout.apk_download);
        dialog.setTitle("软件更新");
        dialog.setCancelable(false);

        // The window's own attributes are written back with centre gravity. The width and height
        // are set further down, before show.
        final Window dialogWindow = dialog.getWindow();
        final android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);

        final TextView version = (TextView) dialog.findViewById(R.id.version);
        TextView content = (TextView) dialog.findViewById(R.id.content);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        final Button button1 = (Button) dialog.findViewById(R.id.button1);
        final Button button2 = (Button) dialog.findViewById(R.id.button2);

        //"1"为强制升级
        SetViewUtils.setVisible(button2, !"1".equals(updateInfo.getQzgx()));

        final ProgressBar progressbar = (ProgressBar) dialog.findViewById(R.id.progressbar);

        // With no notes, the title shows a default prompt and the content view keeps its layout
        // text. Otherwise the notes go into the content view.
        if (StringUtils.isBlank(updateInfo.getGxsm())) {
            title.setText("检测到有新的程序版本，建议立即更新使用。");
        } else {
            content.setText(updateInfo.getGxsm());
        }

        StringBuilder sb_ver = new StringBuilder();
        // A blank bbh leaves just "V" before the suffix.
        sb_ver.append("V").append(StringUtils.isNotBlank(updateInfo.getBbh()) ? updateInfo.getBbh() : "").append(" 建议立即更新使用");
        version.setText(sb_ver.toString());

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The download starts only after the host activity reports that the storage
                // permission is granted. The package is saved in the root of external storage.
                context.checkSdCardPermission(new RequestCallBack() {
                    @Override
                    public void execut(boolean isSuccess) {
                        if (isSuccess) {
                            button1.setVisibility(View.GONE);
                            progressbar.setVisibility(View.VISIBLE);
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                File dir = Environment.getExternalStorageDirectory();
                                download(context, updateInfo.getUrl(), updateInfo.getBbh(), dir, 1, progressbar);
                            } else {
                                ToastUtils.Toast_default("未检测到内存卡");
                            }
                        } else {
                            ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
                        }
                    }
                });

            }


        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Clears every queued UpdateInfo, not only the one shown.
                CacheLoginMemberInfo.updateInfolist.clear();
            }
        });


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog is four fifths of the screen width, for example 864 px on a 1080 px screen.
        layoutParams.width = (ScreenUtils.getScreenWidth(context) * 4) / 5;

        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // The content is measured without constraints to get its natural height.
        content.measure(width, height);
        // If that height exceeds half the screen width (540 px on a 1080 px screen), the dialog
        // height is fixed at 350 dp. Otherwise the layout's height is kept.
        if (content.getMeasuredHeight() > ScreenUtils.getScreenWidth(context) / 2) {

            layoutParams.height = ScreenUtils.dip2px(context, 350);
        }
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }

    /**
     * Downloads the package with resume enabled to <dir>/<compid>_<bbh>.apk. For example, COMPID
     * "ABC" and bbh "2.1" give "abc_2.1.apk". Progress drives the bar, success clears the update
     * queue and hands the file to installApk, and errors are only printed.
     */
    private static void download(final Activity context, String path, String bbh, File dir, int softid, final ProgressBar progressBar) {
        RequestParams params = new RequestParams(path);
        params.setAutoResume(true);//是否支持断点
        String savePath = dir.getAbsolutePath();
        String filename = SharedPreferencesUtils.get("COMPID").toLowerCase() + "_" + bbh + ".apk";
        params.setSaveFilePath(new File(savePath, filename).getAbsolutePath());

        // The request is sent as a POST, and the save path set above makes the result a File.
        x.http().post(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                arg0.printStackTrace();

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(File arg0) {
                LogUtils.e("下载成功");
                CacheLoginMemberInfo.updateInfolist.clear();
                installApk(context, arg0);

            }

            @Override
            public void onLoading(long total, long current, boolean arg2) {
                // Multiplying before dividing keeps the long precision: 512 of 2048 bytes gives
                // 25.
                int progress = (int) (100 * current / total);
                progressBar.setProgress(progress);
                LogUtils.e("下载进度" + progress);
            }

            @Override
            public void onStarted() {
                // The maximum of 100 matches the percent scale computed in onLoading.
                progressBar.setMax(100);
                LogUtils.e("开始下载。。。");
            }

            @Override
            public void onWaiting() {

            }
        });

    }

    /**
     * A null file, or one whose signatures differ from the installed app's, is deleted and
     * reported with a toast. Otherwise the file is opened with the package-archive type for the
     * system installer. From API 24, a FileProvider content URI whose authority is the package
     * name is used, with read permission granted, because plain file URIs cannot be shared there.
     */
    private static void installApk(Activity context, File file) {
        if (file == null || !hasSameSignatureAsInstalledApp(context, file)) {
            if (file != null) {
                file.delete();
            }
            ToastUtils.Toast_default("安装包校验失败");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(context, AppInfoUtils.getAppInfo().getPackageName(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
        // The process ends right after the installer is launched, so nothing after this call runs.
        System.exit(0);
    }

    /**
     * Compares the archive's signers with the installed app's as sets, so order does not matter
     * but an extra or different signer fails. Unreadable archive info, an empty signer list, or a
     * package that cannot be found returns false.
     */
    private static boolean hasSameSignatureAsInstalledApp(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures)).equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Used by getUpApkData and by the storage-permission check in setDialog.
     */
    public interface RequestCallBack {
        public void execut(boolean success);
    }

    /**
     * Called by getLoginMember only when the member has more than one card.
     */
    public interface LoginMemberCallBack {
        public void callBack(List<MemberCard> lmss);
    }

    //获取账户信息
    public static void getMemberAccountInfo(Context conetxt, final MemberCountInfoCallBack callback) {
        // Sends a bare BaseRequest. On success the account info is saved to SharedPreferences and
        // the cache before the callback gets true. A rejected response still passes the parsed
        // object, and a network failure calls nothing.
        final ProgressDialog dialog = new ProgressDialog(conetxt, false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMemberAccount(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog mDialogForWaitting) {
            }

            @Override
            public String onSuccess(String arg0) {
                GetMemberAccountInfo parseJson = PraseUtils.parseJson(arg0, GetMemberAccountInfo.class);
                if (parseJson.isSuccess()) {
                    SharedPreferencesUtils.putObject(PropertiesUtil.MEMBERACCOUNTINFO, parseJson);
                    CacheB2GData.setMemberAccountInfo(parseJson);
                    if (callback != null) {
                        callback.execut(true, parseJson);
                    }
                } else {
                    if (callback != null) {
                        callback.execut(false, parseJson);
                    }
                }
                return null;
            }
        });

    }

    /**
     * Member login through the memberLogin endpoint. A type of 5 keeps hyid and clkid on the
     * request, and every other type clears them. Unlike login, it saves no card number and starts
     * none of the company, account or parameter fetches. Without a callback, success sets result
     * code 100 and finishes the activity.
     */
    public static void doLogin(final MemberLoginRequest request, final int type, final Activity context, final LoginCallBack callback) {

        if (request != null) {
            if (5 != type) {
                request.setHyid("");
                request.setClkid("");
            }
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public void onFailure(HttpException arg1, String errorMsg, ProgressDialog mDialogForWaitting) {
                    if (callback != null) {
                        callback.execut(false);
                    }
                }

                @Override
                public String onSuccess(String arg0) {
                    LoginResponse response = PraseUtils.parseJson(arg0, LoginResponse.class);
                    if (response.isSuccess()) {
                        SetViewUtils.saveHeadImg(response.getYhtx(), SharedPreferencesUtils.get("HEAD_NAME_B2C"));
                        CacheLoginMemberInfo.setVipMember(response);
                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, context);
                        FlightCommonLogic.getFlightBookControlResponse(context);
                        if (callback != null) {
                            callback.execut(true);
                        } else {
                            Intent intent = new Intent();
                            context.setResult(100, intent);
                            context.finish();
                        }
                    } else {
                        if (callback != null) {
                            callback.execut(false);
                        }
                        ToastUtils.Toast_default(response.getRtp());
                    }
                    return null;
                }
            });

        }
    }

    /**
     * 适配器
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity activity, String[] spinnerItem) {
        return get_spinner_adatper(activity, spinnerItem, R.layout.spinner_text);
    }

    /**
     * 适配器
     */
    public static ArrayAdapter<String> getHotelSpinnerAdatper(Activity activity, String[] spinnerItem) {
        return get_spinner_adatper(activity, spinnerItem, R.layout.spinner_hotel);
    }

    /**
     * 适配器
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity activity, String[] spinnerItem, int layout) {
        // The closed spinner uses the given layout, and the open list uses the platform's standard
        // dropdown item.
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity, layout, spinnerItem);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return myAdapter;
    }


    /**
     * Fetches the company settings and stores them in CacheB2GData only on success. impl, if
     * given, learns true or false, including on network failure.
     */
    public static void getComPanySet(final Context context, boolean isshowdialog, final ResultImpl impl) {
        ProgressDialog dialog = new ProgressDialog(context, isshowdialog);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getCompanySet(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException arg1, String errorMsg, ProgressDialog mDialogForWaitting) {
                if (impl != null) {
                    impl.onResult(false);
                }
            }

            @Override
            public String onSuccess(String arg0) {
                CompanySetResponse parseJson = PraseUtils.parseJson(arg0, CompanySetResponse.class);
                if (parseJson.isSuccess()) {
                    CacheB2GData.setSetresponse(parseJson);
                    if (impl != null) {
                        impl.onResult(true);
                    }
                } else {
                    if (impl != null) {
                        impl.onResult(false);
                    }
                }
                return null;
            }
        });

    }

    /**
     * Returns true only for a logged-in member whose zt is not "0". A zt of "0" opens
     * PhoneLoginActivity with the target class in "clzz" and returns false. A guest is sent to
     * WXEntryActivity for a result with loginForResult as the request code, and false is returned
     * so the caller does not proceed.
     */
    public static boolean checkLoginAndJump(Activity context, Class jumpClass, final int loginForResult) {
        if (CacheLoginMemberInfo.isLogin()) {
            if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                intent.putExtra("YYCJ", 1);
                intent.putExtra("TITLE_VALUE", "信息验证");
                intent.putExtra("clzz", jumpClass);
                intent.putExtra("PROMOT_MESSAGE", context.getResources().getString(R.string.temporary_login_hint));
                context.startActivity(intent);
            } else {
                return true;
            }
        } else {
            context.startActivityForResult(new Intent(context, WXEntryActivity.class), loginForResult);
        }
        return false;
    }
}
