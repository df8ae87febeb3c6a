/*
 * Loads a travel search or detail page in a Tencent SDK WebView and exposes a JavaScript bridge
 * through which the page can close the screen, report a created order, log in and share. formUrl
 * builds the start address once from stored settings, intent extras, the cached member and the
 * current city, and initView then loads it. The WebViewClient records each page's address in
 * currentPageUrl. isServicePage compares that page's host with the host of the start address.
 * Every bridge method except backToMain acts only when the two hosts match.
 */
package cn.fenritor.android.travel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.StatusBarUtil;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_h5_query_search_activity)
public class TravelH5QuerySearchActivity extends BaseActivity {
    @ViewInject(R.id.tbsContent)
    WebView tbsContent;
    @ViewInject(R.id.state_layout)
    LinearLayout state_layout;
    View staue;
    /**
     * The start address built by formUrl; it is also the reference host that isServicePage
     * compares against.
     */
    private String url;
    /**
     * Marked volatile because it is written in the WebViewClient callback and read in the bridge
     * methods, which the WebView may call on a different thread.
     */
    private volatile String currentPageUrl;
    @Override
    public void initWidget() {
        setSwipeBackEnable(false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // formUrl must run before initView, because initView loads url.
        formUrl();
        initView();
    }
    private void formUrl() {
        String MD5KEY = "YOUR_MD5_KEY";
        String HYID = null;
        String CLKID = null;
        String time = VeDate.getStringTodayA();
        StringBuilder url_sb = new StringBuilder();
        // The base address is read from shared preferences under the key PropertiesUtil.WXXTFWDZ.
        url_sb.append(SharedPreferencesUtils.get(PropertiesUtil.WXXTFWDZ));
        url_sb.append("/webs/travel/");
        String xlbh = getIntent().getStringExtra("XLBH");
        String zdjg = getIntent().getStringExtra("ZDJG");
        // Both XLBH and ZDJG must be non-blank to open detail.jsp with them; if either is missing
        // or blank, search.jsp opens instead.
        if(StringUtils.isNotBlank(xlbh)&&StringUtils.isNotBlank(zdjg)){
            url_sb.append("detail.jsp?channel=ANDROID");
            url_sb.append("&xlbh="+ xlbh);
            url_sb.append("&zdjg="+ zdjg);
        }else{
            url_sb.append("search.jsp?channel=ANDROID");
        }
        url_sb.append("&ptlx="+VeApplication.getAppTravelType());
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        // With no cached member, HYID and CLKID stay null; they are then appended as the text
        // null, and the same text goes into the digest.
        if (vipMember != null) {
            HYID = vipMember.getHyid();
            CLKID = vipMember.getClkid();
        }
        url_sb.append("&hyid="+ HYID);
        url_sb.append("&clkid="+ CLKID);
        url_sb.append("&time="+ time);
        // The digest joins HYID, CLKID, MD5KEY and time in that order; the time used is the same
        // value sent in the time parameter.
        String encryptstr=Md5Encrypt.md5(HYID + CLKID +MD5KEY+time);
        url_sb.append("&encryptstr="+encryptstr);
        url_sb.append("&source="+"sso");
        CityContent current=HotelSearchLogic.getCurrentCity();
        // City id and name are added only when HotelSearchLogic has a current city, and they are
        // appended exactly as returned.
        if(current!=null){
            url_sb.append("&csbh="+current.getCityId());
            url_sb.append("&csmc="+current.getCityName());
        }
        url = url_sb.toString();
    }

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void initView() {
        // On API 19 and above, a view in the top bar colour is added to state_layout to fill the
        // status bar area.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            staue = StatusBarUtil.createStatusBarView(this, getResources().getColor(R.color.topview_bg));
            state_layout.addView(staue);
        }
        WebSettings wsSettings = tbsContent.getSettings();
        wsSettings.setJavaScriptEnabled(true);
        wsSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置各种html属性
        TravelH5QuerySearchInterface searchinterface =new TravelH5QuerySearchInterface();
        // The page reaches the bridge object under the JavaScript name javaInterface.
        tbsContent.addJavascriptInterface(searchinterface,"javaInterface");
        tbsContent.loadUrl(url);
        //取消滚动条
        tbsContent.setVerticalScrollBarEnabled(false);
        tbsContent.setHorizontalScrollBarEnabled(false);
        tbsContent.getSettings().setDomStorageEnabled(true);
        //设置是否支持view的缩放以及缩放的百分比，还有缩放控制条
        tbsContent.requestFocus();

        tbsContent.getSettings().setUseWideViewPort(true);
        tbsContent.getSettings().setLoadWithOverviewMode(true);

        tbsContent.getSettings().setSupportZoom(true);
        tbsContent.getSettings().setBuiltInZoomControls(true);
        tbsContent.getSettings().setSavePassword(false);
        tbsContent.getSettings().setSaveFormData(false);
        // Every link is loaded in this same WebView, and returning true tells the WebView the load
        // is already handled.
        tbsContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded when each page starts loading, so isServicePage checks the page now
                // loading and not the start address.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * Returns true only when both addresses are known and the current page's host equals the start
     * address's host, ignoring case; a page on another host or a page without a host gives false.
     */
    private boolean isServicePage() {
        String pageUrl = currentPageUrl;
        if (pageUrl == null || url == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        String baseHost = Uri.parse(url).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back steps through the WebView history first; only when there is no history left is the
        // key passed on to the activity.
        if((keyCode== KeyEvent.KEYCODE_BACK)&&tbsContent.canGoBack()){
            tbsContent.goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    public class TravelH5QuerySearchInterface {
        @JavascriptInterface
        public void backToMain(){
            finish();
        }

        @JavascriptInterface
        public void createOrderSuceess(String data){
            if (!isServicePage()) {
                return;
            }
            Intent intent = new Intent(TravelH5QuerySearchActivity.this,TravelBookSuccessActivity.class);
            intent.putExtra("ddbh", data);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void login(String data){
            LogUtils.e("=====旅游登录回调========");
            if(StringUtils.isNotBlank(data) && isServicePage()){
                MemberLoginRequest loginRequest = new MemberLoginRequest();
                //data: 'hyid=...&clkid=...&ptlx=B2G&time=...'
                String[] arrGroup = data.split("&");
                if (arrGroup != null && arrGroup.length > 0) {
                    for (String beStr : arrGroup) {
                        // Each pair must split into exactly two parts on '=', so a value that
                        // contains '=', or an empty value such as hyid=, is skipped.
                        String[] arrValue = beStr.split("=");
                        if (arrValue != null && arrValue.length == 2) {
                            if("hyid".equals(arrValue[0])){
                                loginRequest.setHyid(arrValue[1]);
                            }else if("clkid".equals(arrValue[0])){
                                loginRequest.setClkid(arrValue[1]);
                            }else if("ptlx".equals(arrValue[0])){
                                // Any ptlx value other than B2G is stored as B2C.
                                if("B2G".equals(arrValue[1])){
                                    SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
                                }else{
                                    SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
                                }
                            }
                        }
                    }

                    // Login runs with whatever the loop set, even if hyid or clkid was absent; the
                    // callback ignores its success flag and closes the screen only when the travel
                    // type is B2G.
                    MemberLoginLogic.doLogin(loginRequest, 5, TravelH5QuerySearchActivity.this, new MemberLoginLogic.LoginCallBack() {
                        @Override
                        public void execut(boolean success) {
                            if("B2G".equals(VeApplication.getAppTravelType())){
                                finish();
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void share(String data){
            //data: title=...||content=...||onePics=...||url=...
            LogUtils.e("=====旅游分享========"+data);
            if(StringUtils.isNotBlank(data) && isServicePage()){
                // Defaults for keys the page leaves out: title and content fall back to 分享, and
                // the picture and link are empty.
                String title="分享";
                String content="分享";
                String onePics="";
                // This local url shadows the activity's start-address field only inside this
                // method.
                String url="";
                // Pairs are separated by a literal ||, which is escaped because split takes a
                // regular expression.
                String[] arrGroup = data.split("\\|\\|");
                if (arrGroup != null && arrGroup.length > 0) {
                    for (String beStr : arrGroup) {
                        // The limit of 2 keeps any '=' inside a value, so url=a?b=c gives the key
                        // url and the value a?b=c.
                        String[] arrValue = beStr.split("=", 2);
                        if (arrValue != null && arrValue.length == 2) {
                            if("title".equals(arrValue[0])){
                                title=arrValue[1];
                            }else if("content".equals(arrValue[0])){
                                content=arrValue[1];
                            }else if("onePics".equals(arrValue[0])){
                                onePics=arrValue[1];
                            }else if("url".equals(arrValue[0])){
                                url=arrValue[1];
                            }
                        }
                    }
                    // Shares once after all pairs have been read; keys other than the four above
                    // are ignored.
                    SharedUtils.showShare(TravelH5QuerySearchActivity.this,title,content,onePics,url);
                }
            }
        }
    }
}
