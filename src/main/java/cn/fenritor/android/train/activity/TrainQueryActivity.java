/*
 * Runs the train ticket search form: departure and arrival cities, travel date and, for the B2G
 * app type, a travel-standards panel, each supplied by a fragment placed into a layout container.
 * initWidget sets up the title bar, attaches the fragments and wires the recent-search strip, and
 * onResume reloads that strip each time the screen returns. Tapping a history entry, a voice
 * result and the submit button all end in requestQuery, which checks the date and the form, caches
 * the choices and opens TrainListActivity with a TrainQueryRequst. fragmentinterface carries
 * travel-control info from the fragments back into the date and city fragments, and action stores
 * a finished query as a history record.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.train.adapter.b2gadapter.TrainHistoryCityAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.train.fragment.b2gfragment.SubmitButFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainQueryBottomFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.TrainOrdCityInterface;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_tarin_query)
public class TrainQueryActivity extends BaseActivity implements TrainOrdCityInterface {
    private static final String TAG = "TrainQueryActivity";
    /**
     * Created when the activity is constructed, while the other fragments are built afresh in
     * initBindFragment.
     */
    TrainQueryBottomFragment trainQueryBottomFragment = new TrainQueryBottomFragment();
    /**
     * vipTravelFragment, sadf, sacf and submitButFragment stay null until initBindFragment runs,
     * yet the callbacks and requestQuery dereference them, so initWidget must have run first.
     */
    public VipTravelFragment vipTravelFragment;
    public StartorArriveDayFragment sadf;
    public StartorArriveCityFragment sacf;
    public SubmitButFragment submitButFragment;
    @ViewInject(R.id.cxtopView)
    TopView cxtopView;//头部布局
    @ViewInject(R.id.lltoCityfoCity)
    LinearLayout lltoCityfoCity;//选择城市
    @ViewInject(R.id.llchalvbiaozhun)
    LinearLayout llchalvbiaozhun;//差旅标准
    @ViewInject(R.id.llDate)
    LinearLayout llDate;//选择日期
    @ViewInject(R.id.rl_sub)
    RelativeLayout rl_sub;//提交按钮
    @ViewInject(R.id.l_buttom_view)
    LinearLayout l_buttom_view;
    @ViewInject(R.id.train_advertisement_layout)
    LinearLayout advertisement_layout;//广告
    @ViewInject(R.id.train_history_city_layout)
    LinearLayout train_historycity_layout;//输入城市历史记录
    @ViewInject(R.id.train_historycity_list)
    HorizontalListView train_historycity_list;
    @ViewInject(R.id.dynamicadd_viptravel_lines)
    LinearLayout viptravel_lines;
    /**
     * Set true only by initData for the B2G type, and read by initBindFragment to decide whether
     * the travel-standards fragment is attached.
     */
    private boolean isshow = false;
    private String startData;// 出发日期
    private String endData;// 返程日期
    /**
     * Reloaded from the city fragment on every checkSearchTicketRequest call; initAdvData reads
     * them, so a check must come before it.
     */
    private CityContent foCityContent, toCityContent;// startorArriveCityFragment中返回的对象

    private TrainHistoryCityAdapter cityAdapter = new TrainHistoryCityAdapter(this);//历史记录适配器
    /**
     * Positions in the history strip index this list directly, except for the adapter's last row;
     * readcacheDate replaces it.
     */
    ArrayList<TrainSearchHistory> hist;//历史记录数据

    AdvFragment advFragment;

    /**
     * Handed to the travel, city and date fragments so they can call back into this activity.
     */
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

        @Override
        public void againGetTravelStandPrice() {
            vipTravelFragment.getQueryTravelStandardsData();
        }

        @Override
        public void refreshTravelType(int selectType) {

        }

        // Does nothing unless the app type is B2G; the info object is passed to the travel
        // fragment first, then split into a date restriction for sadf and a destination
        // restriction for sacf.
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo btravelxckzinfo) {
            if ("B2G".equals(apptraveltype)) {
                vipTravelFragment.setTravelXckzInfo(btravelxckzinfo);
                if (btravelxckzinfo != null) {
                    boolean kzrq = btravelxckzinfo.isKzrq();
                    if (kzrq) {
                        // VeDate.getTwoDay returns a string that is parsed as an int, so a
                        // non-numeric result throws NumberFormatException. When it is above zero,
                        // for example "3" giving 3, the date restriction is dropped and kzrq is
                        // cleared on the object itself; zero or below keeps it.
                        if (Integer.parseInt(VeDate.getTwoDay(btravelxckzinfo.getRqz(), TrainLogic.getYdrq())) > 0) {
                            sadf.setTravelXckzInfo(null);
                            btravelxckzinfo.setKzrq(false);
                        } else {
                            sadf.setTravelXckzInfo(btravelxckzinfo);
                        }
                    } else {
                        sadf.setTravelXckzInfo(null);
                    }

                    boolean kzdz = btravelxckzinfo.isKzdz();
                    // Only when kzdz is set does the city fragment receive the restriction;
                    // otherwise its restriction is cleared.
                    if (kzdz) {
                        sacf.setTravelXckzInfo(btravelxckzinfo);
                    } else {
                        sacf.setTravelXckzInfo(null);
                    }
                } else {
                    // A null info object clears the restrictions in both fragments.
                    sadf.setTravelXckzInfo(null);
                    sacf.setTravelXckzInfo(null);
                }
            }
        }
    };

    /**
     * Order matters: initData sets isshow, which initBindFragment reads, and the fragments must
     * exist before the history click handler can use sadf and sacf.
     */
    public void initWidget() {
        initData();
        initBindFragment();
        refreshHistoryView();
    }

    /**
     * Makes the form check in onResume run only on the first resume.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Run for its effects: it reloads the city and date fields from the fragments and
            // shows a toast when the form is invalid.
            if (checkSearchTicketRequest()) {
            }
        }

        // Reloaded on every resume so the strip shows records saved while another screen was in
        // front.
        readcacheDate();
    }

    private void initData() {
        cxtopView.setTitle(getResources().getString(R.string.trianquery));
        // Only the B2G type shows the travel-standards lines and flags the fragment for
        // attachment.
        if (apptraveltype.equals("B2G")) {
            viptravel_lines.setVisibility(View.VISIBLE);
            isshow = true;
        } else {
            viptravel_lines.setVisibility(View.GONE);
        }

        cxtopView.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        cxtopView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The title bar's right button dials the number stored under PropertiesUtil.PHONE.
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), TrainQueryActivity.this);
            }
        });
    }

    /**
     * Builds new fragment instances on each call and places them all in one transaction; each
     * container's existing child views are removed before replace, and the travel-standards
     * fragment is added only when isshow is true.
     */
    private void initBindFragment() {
        vipTravelFragment = new VipTravelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        vipTravelFragment.setArguments(bundle);
        vipTravelFragment.setFragmentinterface(fragmentinterface);
        sacf = new StartorArriveCityFragment(1, fragmentinterface);
        sadf = new StartorArriveDayFragment(1, fragmentinterface);
        submitButFragment = new SubmitButFragment();

        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!sacf.isAdded()) {
            if (lltoCityfoCity.getChildCount() > 0) {
                lltoCityfoCity.removeAllViews();
            }
            transaction.replace(R.id.lltoCityfoCity, sacf);
        }
        if (!vipTravelFragment.isAdded() && isshow) {
            if (llchalvbiaozhun.getChildCount() > 0) {
                llchalvbiaozhun.removeAllViews();
            }
            transaction.replace(R.id.llchalvbiaozhun, vipTravelFragment);
        }
        if (!sadf.isAdded()) {
            if (llDate.getChildCount() > 0) {
                llDate.removeAllViews();
            }
            transaction.replace(R.id.llDate, sadf);
        }
        if (!submitButFragment.isAdded()) {
            if (rl_sub.getChildCount() > 0) {
                rl_sub.removeAllViews();
            }
            transaction.replace(R.id.rl_sub, submitButFragment);
        }
        if (!trainQueryBottomFragment.isAdded()) {
            if (l_buttom_view.getChildCount() > 0) {
                l_buttom_view.removeAllViews();
            }
            transaction.replace(R.id.l_buttom_view, trainQueryBottomFragment);
        }
        // commit() schedules the transaction rather than running it at once, so the fragments'
        // views may not exist yet when setMaxDate is called on the next line.
        transaction.commit();
        // The latest selectable date is what VeDate.getNextDay computes from today's short date
        // string and TrainLogic.getYdrq().
        sadf.setMaxDate(VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
    }

    private void refreshHistoryView() {
        train_historycity_list.setAdapter(cityAdapter);
        train_historycity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                //清空历史记录不需要执行查询操作
                if (cityAdapter.getCount() != 0 && position == cityAdapter.getCount() - 1) {
                    if (hist != null && !hist.isEmpty()) {
                        for (int i = 0; i < hist.size(); i++) {
                            // One delete call is made per loaded record, and readcacheDate then
                            // reloads the list and hides the strip when nothing remains.
                            VeDbUtils.deleteCityHisory(TrainSearchHistory.class, 0);
                        }
                        readcacheDate();
                    }
                } else {
                    // The date and both cities are written back into the form fragments before
                    // querying, so the form shows the search being run.
                    TrainSearchHistory cur = hist.get(position);
                    sadf.setstartdate(cur.getStartTime());
                    CityContent header = new CityContent();
                    header.setCityCode(cur.getCityCode());
                    header.setCityName(cur.getCityName());
                    sacf.setStartCity(header);
                    CityContent btm = new CityContent();
                    btm.setCityCode(cur.getDdCityCode());
                    btm.setCityName(cur.getDdCityName());
                    sacf.setArriveCity(btm);
                    requestQuery(cur.getStartTime(), cur.getCityCode(), cur.getDdCityCode());
                }
            }
        });
    }

    //从缓存里面读取数据
    private void readcacheDate() {
        // History is read through TrainLogic with argument 1; a null or empty result hides the
        // whole strip instead of showing an empty list.
        hist = TrainLogic.getSearchHistoryData(1);
        if (hist != null && !hist.isEmpty()) {
            cityAdapter.refresh(hist);
            SetViewUtils.setVisible(train_historycity_layout, true);
        } else {
            SetViewUtils.setVisible(train_historycity_layout, false);
        }
    }

    /**
     * 语音查询结果回调成功执行触发事件
     **/
    public void vicoexecute() {
        // Only the first recognised VoiceData is used, and all five of its fields must be
        // non-empty; otherwise a toast asks for new input and no query runs.
        new VoiceDialog(TrainQueryActivity.this, 3, new VoiceDialog.VoiceResultListener<VoiceResult>() {
            @Override
            public void onSuccess(VoiceResult response) {
                if (response != null) {
                    List<VoiceData> voiceDatas = response.getVoiceDatas();
                    if (voiceDatas != null && voiceDatas.size() > 0) {
                        VoiceData voiceData = voiceDatas.get(0);
                        String depName = voiceData.getDepName();
                        String depCode = voiceData.getDepCode();
                        String arrName = voiceData.getArrName();
                        String arrCode = voiceData.getArrCode();
                        String date = voiceData.getDate();

                        CityContent depcityContent = new CityContent();
                        depcityContent.setCityName(depName);
                        depcityContent.setCityCode(depCode);

                        CityContent arriveContent = new CityContent();
                        arriveContent.setCityName(arrName);
                        arriveContent.setCityCode(arrCode);
                        if (TextUtils.isEmpty(depName) || TextUtils.isEmpty(depCode) || TextUtils.isEmpty(arrName) || TextUtils.isEmpty(arrCode) || TextUtils.isEmpty(date)) {
                            ToastUtils.Toast_default("语音信息有误,请重新输入!");
                        } else {
                            sadf.setstartdate(date);
                            sacf.setStartCity(depcityContent);
                            sacf.setArriveCity(arriveContent);
                            requestQuery(date, depCode, arrCode);
                        }
                    }
                }
            }
        }).showVoiceDialog();
    }

    /**
     * 提交按钮执行相关操作
     **/
    public void subexecute() {
        // Nothing happens until both cities have been chosen; the date comes from the date
        // fragment.
        if (sacf.getDepartCityContent() != null && sacf.getArriveCityContent() != null) {
            requestQuery(sadf.getStartData(), sacf.getDepartCityContent().getCityCode(), sacf.getArriveCityContent().getCityCode());
        }
    }

    // 查询时验证火车票查询条件
    public boolean checkSearchTicketRequest() {
        // Valid only when the two cities differ and DateUtils.CheckDates accepts the start and
        // return dates; a failed check shows its own toast and returns false, for example when
        // both city codes are equal.
        boolean valid = false;
        foCityContent = sacf.getDepartCityContent();// 重新取出出发城市的对象
        toCityContent = sacf.getArriveCityContent();// 重新取出到达城市的对象

        if (foCityContent.getCityCode().equals(toCityContent.getCityCode())) {
            Toast.makeText(this, R.string.foCityAndToCityisUnOnly, Toast.LENGTH_SHORT).show();
        } else {
            startData = sadf.getStartData();//重新取出出发日期
            endData = sadf.getArriveData();//重新取出到达日期
            if (!DateUtils.CheckDates(startData, endData)) {
                Toast.makeText(this, R.string.Departure_date_is_not_greater_than_the_return_date, Toast.LENGTH_SHORT).show();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    // 进行请求查询火车票请求接口，进入火车票列表
    public void requestQuery(String data, String foCity, String toCity) {
        // The parsed date falls at midnight, so it is before the current moment even for today;
        // comparing the formatted strings lets today through and rejects only earlier days. A
        // parse failure only prints the trace, and the method goes on.
        Date nowdate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowString = sdf.format(nowdate);
        try {
            Date date = sdf.parse(data);
            boolean before = date.before(nowdate);
            if (before == true && !nowString.equals(data)) {
                Toast.makeText(this, R.string.Date_can_not_be_less_than_today, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (checkSearchTicketRequest()) {
            // For B2G, contacts are cached for travel type 1, and the travel type is stored in
            // preferences under CACHETRAININFO before the list screen opens.
            if ("B2G".equals(apptraveltype)) {
                // The contacts are cached only for travel type 1, the same number the next
                // condition checks.
                if (1 == vipTravelFragment.getTravelType()) {
                    CacheTrainB2GData.getInstance().setContacts((ArrayList<Contact>) vipTravelFragment.getContact());
                }
                SharedPreferencesUtils.put("CACHETRAININFO", vipTravelFragment.getTravelType());
            }
            sacf.saveCityData();//保存列车查询的历史城市记录
            // startData here comes from the date fragment through the check, while the request
            // below uses the data argument.
            CacheData.startdate = startData;//缓存查询时的日期

            // No request is made only in one case: app type B2G, travel type 1 and travel info
            // reported incomplete; every other case goes on to the list screen.
            if (!"B2G".equals(apptraveltype) || 1 != vipTravelFragment.getTravelType() || vipTravelFragment.booleanTravelInfoIsComplete()) {
                TrainQueryRequst request = new TrainQueryRequst();
                request.setCfzd(foCity);
                request.setDdzd(toCity);
                request.setCcrq(data);
                if ("B2G".equals(apptraveltype)) {
                    request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
                    // Traveller ids are attached only when the cached search type is 1, using the
                    // travel fragment's current contacts.
                    if (CacheB2GData.searchType == 1) {
                        List<Contact> contactArrayList = vipTravelFragment.getContact();
                        StringBuilder sb = new StringBuilder();
                        if (null != contactArrayList && !contactArrayList.isEmpty())
                            for (int i = 0; i < contactArrayList.size(); i++) {
                                // Blank ids are skipped and each kept id gets a trailing comma,
                                // which the substring removes; ids "a" and "b" build "a,b," and
                                // are sent as "a,b".
                                if (StringUtils.isNotBlank(contactArrayList.get(i).getEmpId())) {
                                    sb.append(contactArrayList.get(i).getEmpId() + ",");
                                }
                            }
                        if (StringUtils.isNotBlank(sb.toString())) {
                            if (sb.toString().length() > 0)
                                request.setCxryid(sb.toString().substring(0, sb.length() - 1));//传入乘机人id
                        }
                    }
                }
                // The selectable date range is cached in CacheTrainB2GData before the list
                // activity starts.
                CacheTrainB2GData.getInstance().setMinChooseDay(TrainLogic.getCanChooseMinDate());
                CacheTrainB2GData.getInstance().setMaxChooseDay(TrainLogic.getCanChooseMaxDate());
                request.setCxlx("0");
                Intent intent = new Intent(TrainQueryActivity.this, TrainListActivity.class);
                // The whole request object travels in the intent under the key "TrainQueryRequst".
                intent.putExtra("TrainQueryRequst", request);
                TrainQueryActivity.this.startActivity(intent);
            }
        }
    }

    /**
     * 初始化广告
     */
    private void initAdvData() {
        // The advertisement slot code depends on the app type, and no slot is set for types other
        // than B2C and B2G.
        VisaAdvitiseRequest advrequest = new VisaAdvitiseRequest();
        if (apptraveltype.equals("B2C")) {
            advrequest.setGgwbh("ASMS-0600-C-AZ-1");
        } else if (apptraveltype.equals("B2G")) {
            advrequest.setGgwbh("ASMS-0600-G-AZ-1");
        }
        // Reads the cities and date left by the last checkSearchTicketRequest call, so the check
        // must have run first.
        advrequest.setCfcs(foCityContent.getCityCode());
        advrequest.setDdcs(toCityContent.getCityCode());
        advrequest.setCfrq(startData);
        cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(this, advrequest, new AdvitiseResult() {

            @Override
            public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                // Images are shown only when the result list is non-empty.
                if (null != ggjh && !ggjh.isEmpty()) {
                    advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));
                }
            }
        });
    }

    @Override
    public void action(TrainQueryRequst request) {
        // A record is saved only when both station codes are non-blank and both resolve through
        // CacheTrainCityCompose to a station name; otherwise nothing is written.
        CacheTrainCityCompose cityCompose = new CacheTrainCityCompose();
        TrainSearchHistory history = new TrainSearchHistory();
        if (StringUtils.isNotBlank(request.getCfzd()) && StringUtils.isNotBlank(request.getDdzd())) {
            history.setCityCode(request.getCfzd());
            if (cityCompose.getTrainCity(request.getCfzd()) != null) {
                history.setCityName(cityCompose.getTrainCity(request.getCfzd()).getTrainName());
                history.setDdCityCode(request.getDdzd());
                if (cityCompose.getTrainCity(request.getDdzd()) != null) {
                    history.setDdCityName(cityCompose.getTrainCity(request.getDdzd()).getTrainName());
                    // The creation stamp is the current time in milliseconds, stored as a string.
                    history.setCreateDate(String.valueOf(System.currentTimeMillis()));
                    history.setStartTime(request.getCcrq());
                    VeDbUtils.saveTrainCityHistory(history);
                }
            }
        }
    }

}
