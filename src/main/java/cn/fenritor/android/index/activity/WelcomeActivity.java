/*
 * A launch screen that sets up the app and then hands off to the next screen. It checks storage,
 * location and push permissions, loads cached database data and shows a stored start image. It
 * also starts background requests for web parameters, home-page branding and employee ranks, and
 * tags the device for push. Those callbacks write into shared preferences and static caches for
 * later screens, not into this activity. One startup path is then chosen (device registration,
 * automatic login, or a plain wait), and each ends in goToNextActivity, which opens the next
 * screen after a delay and finishes this one.
 */
package cn.fenritor.android.index.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetMemberRanksRequest;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.AppUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.WebParma;
import cn.fenritor.android.index.response.B2CWebParamsResponse;
import cn.fenritor.android.index.response.B2GHomebackgroundResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

public class WelcomeActivity extends Activity {
    /**
     * Values of Message.what that mHandler's switch dispatches on: alias messages carry a String
     * in obj, tag messages carry a Set<String>.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private static final int MSG_SET_TAGS = 1002;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // makes Android throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WelcomeActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Database data is loaded here only if storage access is already granted. Otherwise
        // checkSdcardPermission has just asked for it, and the load is deferred to the
        // MY_PERMISSIONS_STORAGE case of onRequestPermissionsResult.
        if(checkSdcardPermission()) {
            VeApplication.loadDbData();
        }
        // The three calls that follow this one start asynchronous requests and do not hold up
        // navigation; a response that arrives after the activity has finished is dropped by the
        // isFinishing checks.
        initBgShow();
        saveHomeBack();
        getWebParams();
        setTag(SharedPreferencesUtils.get("COMPID"));
        // Runtime permission prompts exist only from API 23 (M); below that the permissions were
        // granted at install, so map setup can run at once.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            checkBauduPermission();
        }else{
            VeApplication.init_baiduMap();
        }
        /**
         * 未开启自动登录且非纯B2G时进行设备注册，开启自动登录时执行自动登录
         */
        if (!SharedPreferencesUtils.getBoolean("ISAUTOLOGIN") && !CommonlyLogic.isJustB2G()) {
            // Every branch below must end in a goToNextActivity call, or the user stays on this
            // screen; registration does it from both of its callbacks.
            equipmentRegistration();
        } else {
            if(SharedPreferencesUtils.getBoolean("ISAUTOLOGIN")){
                if("B2C".equals(VeApplication.getAppTravelType())){
                    checkAutoLoginB2C();
                }else if("B2G".equals(VeApplication.getAppTravelType())){
                    //获取员工级别
                    RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
                    String mjrequest = new GetMemberRanksRequest().toXML();
                    // The ranks request runs alongside the auto-login below and is not awaited.
                    // Ranks are stored as EMP_BRANKS only on success with a non-empty list, so a
                    // failed or empty reply leaves any earlier stored value in place.
                    RequestLogic.startNetWork(rfj.getMemberRanks(mjrequest),new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String json) {
                            if(!isFinishing()){
                                GetMemberRanksResponse response = PraseUtils.parseJson(json, GetMemberRanksResponse.class);
                                if(response.isSuccess()&&response.getZjjh()!=null&&!response.getZjjh().isEmpty())
                                {
                                    SharedPreferencesUtils.putObject("EMP_BRANKS",response);
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog loadingDialog) {

                        }
                    });
                    checkAutoLoginB2G();
                }
            }else{
                // Reached when auto-login is off and the app is pure B2G: no network step is
                // needed, so only the 2 s splash delay applies.
                goToNextActivity(2000L);
            }
        }
    }

    /**
     * Map setup runs here only when all three permissions are already held. Otherwise the two
     * location permissions are requested, and setup or the no-location fallback happens in
     * onRequestPermissionsResult under MY_PERMISSIONS_LOCATION.
     */
    private void checkBauduPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED) {
            //初始化地图定位
            VeApplication.init_baiduMap();
        }else{
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_LOCATION);
        }
        // The push permission name is built from the package name, e.g. package "a.b" gives
        // "a.b.permission.JPUSH_MESSAGE".
        String jupush = AppInfoUtils.getAppInfo().getPackageName() + ".permission.JPUSH_MESSAGE";
        if (ActivityCompat.checkSelfPermission(this, jupush)!=PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{jupush},MY_PERMISSIONS_PUSH);
        }
    }
    /**
     * Request codes that pair each requestPermissions call with its case in
     * onRequestPermissionsResult; they must stay distinct.
     */
    private static final int MY_PERMISSIONS_LOCATION = 201;
    private static final int MY_PERMISSIONS_STORAGE = 202;
    private static final int MY_PERMISSIONS_PUSH = 203;
    /**
     * Returns true only when storage is usable right now. A false result means a permission dialog
     * has just been raised, and the caller must skip storage work and rely on the permission
     * callback.
     */
    private boolean checkSdcardPermission(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_STORAGE);
                return false;
            }else{
                return true;
            }
        }else{
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case MY_PERMISSIONS_LOCATION :
                // Only grantResults[0] is examined, which is coarse location here and
                // write-storage in the next case. An empty array, as when the dialog is cancelled,
                // counts as a denial.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    //初始化地图定位
                    VeApplication.init_baiduMap();
                }else {
                    //权限被拒绝，弹窗提示
                    ToastUtils.Toast_default("定位权限被拒绝!");
                    //加载没有定位的api
                    VeApplication.cacheCtityByPro();
                }
                break;
            case MY_PERMISSIONS_STORAGE :
                // Denial does nothing here, so database data stays unloaded for this run.
                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    VeApplication.loadDbData();
                }
                break;
        }
    }

    private void equipmentRegistration() {
        // Unlike the other requests, this one goes through a ProgressDialog instance, so the user
        // sees progress while registration decides the navigation timing.
        ProgressDialog dialog = new ProgressDialog(this, true);
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        String tittpRequest = new BaseRequest().toXML();
        dialog.startNetWork(rfj.equipmentRegistration(tittpRequest), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // Outcomes and delays: a successful reply stores travel type B2C, caches the
                // member, marks them logged in and moves on after 1 s. A rejected reply waits 4 s,
                // and a network failure waits 1 s, so every outcome navigates.
                LoginResponse loginResponse = PraseUtils.parseJson(json, LoginResponse.class);
                if (loginResponse.isSuccess()) {
                    SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                    CacheLoginMemberInfo.setVipMember(loginResponse);
                    CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, WelcomeActivity.this);
                    goToNextActivity(1000L);
                } else {
                    goToNextActivity(4000L);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                goToNextActivity(1000L);
            }
        });
    }
    /**
     * Fills static flight and train values from the server's parameter list; a failed request
     * leaves them as they were.
     */
    private void getWebParams() {
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        String requestStr = new BaseRequest().toXML();
        RequestLogic.startNetWork(rfj.getWebParams(requestStr), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // Navigation finishes this activity after a short delay, so a slow reply finds
                // isFinishing() true and is ignored entirely.
                if(!isFinishing()){
                    B2CWebParamsResponse response = PraseUtils.parseJson(result, B2CWebParamsResponse.class);
                    if (response.isSuccess()) {
                        ArrayList<WebParma> fcts = response.getFcts();
                        if(fcts!=null&&!fcts.isEmpty()){
                            // Entries are matched by code, and a later entry with the same code
                            // overwrites an earlier one.
                            for (WebParma webParma : fcts) {
                                if("9016".equals(webParma.getPcd())){
                                    if(StringUtils.isNotBlank(webParma.getPv2())){
                                        // Example: pv2 "20" that CheckColumn accepts becomes a fee
                                        // of 20.0, while a blank or non-numeric pv2 such as "abc"
                                        // becomes 0.0, so the fee never keeps a stale value once
                                        // code 9016 is seen.
                                        if((CheckColumn.isNumeric(webParma.getPv2()))){
                                            CacheFlightB2CData.flightShippingFee = Double.parseDouble(webParma.getPv2());
                                        }else{
                                            CacheFlightB2CData.flightShippingFee = 0.00;
                                        }
                                    }else{
                                        CacheFlightB2CData.flightShippingFee = 0.00;
                                    }
                                }else if("1002".equals(webParma.getPcd())){
                                    CacheFlightB2CData.TrainBookingExpalain_Code = webParma.getPv1();
                                }
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    private void goToNextActivity(long time) {
        // The delay is what keeps the splash visible. The Runnable runs on the thread whose Looper
        // the Handler was created on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // Only a pure-B2G app with no logged-in member is routed to WXEntryActivity; every
                // other case opens IndexActivity.
                if (CommonlyLogic.isJustB2G()) {
                    if (CacheLoginMemberInfo.isLogin()) {
                        intent.setClass(WelcomeActivity.this, IndexActivity.class);
                    } else {
                        intent.setClass(WelcomeActivity.this, WXEntryActivity.class);
                    }

                } else {
                    intent.setClass(WelcomeActivity.this, IndexActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                WelcomeActivity.this.finish();

            }
        }, time);
    }
    private void saveHomeBack(){
        SharedPreferencesUtils.put("BAIDU_AK","YOUR_BAIDU_AK");
        RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
        String requestStr = new BaseRequest().toXML();
        // Saves branding from the home-background reply. A non-success reply returns its rtp
        // string and nothing is saved; blank phone or title values keep whatever was stored
        // before.
        RequestLogic.startNetWork(rfj.getHomebackground(requestStr), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                if(!isFinishing()){
                    B2GHomebackgroundResponse response = PraseUtils.parseJson(result,B2GHomebackgroundResponse.class);
                    if(!response.isSuccess()) return response.getRtp();
                    //保存客服电话
                    if(StringUtils.isNotBlank(response.getKfdh())){
                        SharedPreferencesUtils.put(PropertiesUtil.PHONE, response.getKfdh());
                    }
                    //保存APP名称
                    if(StringUtils.isNotBlank(response.getBt())){
                        SharedPreferencesUtils.put(PropertiesUtil.APP_NAME, response.getBt());
                    }
                    //保存客服电话
                    if(StringUtils.isNotBlank(response.getKfdh())){
                        SharedPreferencesUtils.put(PropertiesUtil.PHONE, response.getKfdh());
                    }


                    // Image caching is skipped entirely without storage permission; the text
                    // values above are still saved.
                    if(checkSdcardPermission()){
                        //首页logo
                        String lur = response.getLogo();
                        if(!TextUtils.isEmpty(lur)){
                            // Cache file names come from the image URL with every "/" removed. For
                            // example, "/img/a.png" becomes "HOME_B2GPAGE_ICONimga.png" under
                            // DB_PATH/HOME_B2GPAGE_ICON/. A changed URL therefore yields a new
                            // file and a fresh download.
                            String saveName = "HOME_B2GPAGE_ICON"+lur.replaceAll("\\/", "");
                            File lurfile = new File(DBManager.DB_PATH+"/HOME_B2GPAGE_ICON/"+saveName);
                            if(!lurfile.exists()){
                                // The download URL is the stored NAMESPACE plus the relative path,
                                // and the preference key is passed along with it.
                                AppUtils.setIndexImageDonwload(DBManager.DB_PATH+"/HOME_B2GPAGE_ICON/",saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+lur,"HOME_B2GPAGE_ICON");
                            }else{
                                // When the file is already cached, its local path is stored at
                                // once under the same key, so no network fetch is needed.
                                SharedPreferencesUtils.put("HOME_B2GPAGE_ICON",DBManager.DB_PATH+"/HOME_B2GPAGE_ICON/"+saveName);
                            }
                        }
                        //首页背景
                        String pur = response.getBjtp();
                        if(!TextUtils.isEmpty(pur)){
                            // The preference key here ends in "BG0" while the folder is
                            // HOME_B2GPAGE_BG; readers of the background path must use the key
                            // exactly as written.
                            String saveName = "HOME_B2GPAGE_BG0"+pur.replaceAll("\\/", "");
                            File lurfile = new File(DBManager.DB_PATH+"/HOME_B2GPAGE_BG/"+saveName);
                            if(!lurfile.exists()){
                                AppUtils.setIndexImageDonwload(DBManager.DB_PATH+"/HOME_B2GPAGE_BG/",saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+pur,"HOME_B2GPAGE_BG0");
                            }else{
                                SharedPreferencesUtils.put("HOME_B2GPAGE_BG0",DBManager.DB_PATH+"/HOME_B2GPAGE_BG/"+saveName);
                            }
                        }

                        //APP分享二维码
                        String ewm = response.getEwm();
                        if(!TextUtils.isEmpty(ewm)){
                            if(!TextUtils.isEmpty(ewm)){
                                // Same naming rule as the logo, applied to the share QR image in
                                // its own folder and key.
                                String saveName = "APP_B2GSHARE_EWM"+ewm.replaceAll("\\/", "");
                                File lurfile = new File(DBManager.DB_PATH+"/APP_B2GSHARE_EWM/"+saveName);
                                if(!lurfile.exists()){
                                    AppUtils.setIndexImageDonwload(DBManager.DB_PATH+"/APP_B2GSHARE_EWM/",saveName,SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE)+ewm,"APP_B2GSHARE_EWM");
                                }else{
                                    SharedPreferencesUtils.put("APP_B2GSHARE_EWM",DBManager.DB_PATH+"/APP_B2GSHARE_EWM/"+saveName);
                                }
                            }

                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Shows the start image from the file path saved under APP_B2GSTART_BG, bound through xUtils
     * as a file URI. A blank value leaves the layout's own image.
     */
    private void initBgShow() {
        String saveName = SharedPreferencesUtils.get("APP_B2GSTART_BG");
        ImageView bg_img = (ImageView) findViewById(R.id.welcom_bg_img);
        if(StringUtils.isNotBlank(saveName))
            x.image().bind(bg_img, new File(saveName).toURI().toString());
    }
    /**
     * 自动登录操作
     */
    private void checkAutoLoginB2G() {
        // The 2 s delay is the splash time. Each branch then navigates after a further 200 ms, so
        // the screen lasts at least 2.2 s plus the login round trip.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String cardNo = SharedPreferencesUtils.get("CARDNO");
                // All three stored values (card number, user name and password) must be non-blank
                // to attempt login; if any is missing, the app moves on without logging in.
                if(StringUtils.isNotBlank(cardNo)){
                    String userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
                    String passWord = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
                    if(StringUtils.isNotBlank(passWord)&&StringUtils.isNotBlank(userName)){
                        MemberLoginRequest request = new MemberLoginRequest();
                        request.setClkh(cardNo);
                        request.setYhm(userName);
                        request.setYhmm(passWord);
                        MemberLoginLogic.login(WelcomeActivity.this, true, request, "B2G", new MemberLoginLogic.LoginCallBack() {
                            @Override
                            public void execut(boolean success) {
                                if(success){
                                    goToNextActivity(200L);
                                }else{
                                    // A failed login clears the login state before navigating, so
                                    // the next screen does not see a stale session.
                                    if(!success)CacheLoginMemberInfo.cancellationLogin(WelcomeActivity.this);
                                    goToNextActivity(200L);
                                }
                            }
                        });
                    }else{
                        goToNextActivity(200L);
                    }

                }else{
                    goToNextActivity(200L);
                }
            }
        }, 2000L);

    }
    /**
     * Follows the B2G auto-login's timing and failure handling, but needs no card number and logs
     * in through doLogin with mode 4.
     */
    public void  checkAutoLoginB2C(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
                String passWord = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
                if(StringUtils.isNotBlank(passWord)&&StringUtils.isNotBlank(userName)){
                    MemberLoginRequest request = new MemberLoginRequest();
                    request.setYhm(userName);
                    request.setYhmm(passWord);
                    MemberLoginLogic.doLogin(request, 4, WelcomeActivity.this, new MemberLoginLogic.LoginCallBack() {
                        @Override
                        public void execut(boolean success) {
                            if(!success)CacheLoginMemberInfo.cancellationLogin(WelcomeActivity.this);
                            goToNextActivity(200L);
                        }
                    });
                }else{
                    goToNextActivity(200L);
                }
            }
        }, 2000L);

    }
    private void setTag(String tag) {
        // A LinkedHashSet wrapping the single stored COMPID value, so the push service receives
        // exactly one tag.
        Set<String> tagSet = new LinkedHashSet<String>();

        tagSet.add(tag);

        // mHandler is a field initialised when the activity is constructed, before onCreate, so it
        // already exists when this call runs from onCreate.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }
    /**
     * Sends the push-registration calls through this Handler, which is bound to the main Looper
     * because it is created with the activity on the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Logs only the tag result: code 0 is success, 6002 is a timeout, and any other code is logged
     * with its number.
     */
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtils.d(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.d(logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.d(logs);
            }
        }

    };

    /**
     * Handles results the same way as mTagsCallback, but also shows the outcome text to the user
     * as a toast.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtils.d(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.d(logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.d(logs);
            }
            ToastUtils.Toast_default(logs);
        }
    };
}
