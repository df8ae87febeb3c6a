/*
 * Lets the user pick a station-like entry of a given type from a server list shown as lettered
 * sections with a side index bar, plus a search box. reqeustData loads the data and stores it in
 * shared fields: list, response and allDatas. Hzlgroupdatas turns list into sections and places a
 * current-city section first and a hot section second; initslidBar then derives the index labels
 * and jump positions from those sections. Search text filters allDatas locally once it is loaded;
 * before that, each change sends a keyed server query. locationResponse supplies the current city
 * and can be replaced by getNearPlace.
 */
package cn.fenritor.android.commonly.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.adapter.CityHzlAdapter;
import cn.fenritor.android.commonly.adapter.HzlSearshAdapter;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.cityinfolistfragment_layout)
public class CityHzlListViewActivity extends BaseActivity {

    @ViewInject(R.id.city_infolist_fragment_lv)
    PinnedHeaderListView city_infolist_fragment_lv;
    @ViewInject(R.id.city_infolist_fragment_sidrbar)
    ContactListSlidBar slidBar;
    @ViewInject(R.id.city_infolist_fragment_lv_real)
    LinearLayout lv_real;//这个是listview的父布局，控制显示还是隐藏listview
    CityHzlAdapter cityHzlAdapter;
    HzlSearshAdapter hzlsearShadapter;
    @ViewInject(R.id.city_infolist_fragment_search_lv)
    ListView search_lv;
    @ViewInject(R.id.city_infolist_fragment_search_edit)
    ClearEditText search_edit;
    @ViewInject(R.id.city_infolist_fragment_search_edit_lineral)
    LinearLayout search_edit_lineral;
    @ViewInject(R.id.topview_hzl)
    TopView topview_hzl;
    @ViewInject(R.id.contact_list_fragment_index)
    TextView indextv;
    @ViewInject(R.id.city_infolist_fragment_lv_real_successlayout)
    RelativeLayout successLayout;//包含整个listview的正常布局
    @ViewInject(R.id.city_infolist_fragment_lv_real_contenterrorlayout)
    ContentErrorLayout errorLayout;
    /**
     * Rebuilt by each Hzlgroupdatas call; initslidBar reads it for labels and section order.
     */
    private List<CityContentGroupData> cityContentGroupDatas;
    /**
     * Source list for grouping and for getLocalTrains; reqeustData replaces it.
     */
    List<HzlBen> list;
    /**
     * Last parsed reply; Hzlgroupdatas reads its hot list from here.
     */
    HzlResponse response;
    /**
     * While this is null or empty, typed text triggers a server query instead of local filtering.
     */
    private ArrayList<HzlBen> allDatas;//所有的数据
    /**
     * "1" selects the Hzljh field of the reply, and any other value selects Hczjh. initWidget
     * overwrites this from the intent.
     */
    private String type = "1";

    //是否在原版上修改，1，在原板上修改，2，新写布局显示控制
    private int model=1;
    @Override
    public void initWidget() {
        // With model 2 the alternative search layout is shown; the default 1 keeps the layout as
        // inflated.
        model = getIntent().getIntExtra("model",1);
        //显示新的布局，直接全部隐藏原来的，显示新布局
        if(2 == model){
            SetViewUtils.setVisible(search_edit_lineral,false);
            SetViewUtils.setVisible(search_edit,true);
        }
        topview_hzl.setVisibility(View.VISIBLE);
        // The caller must supply a "type" extra; the equals calls below dereference it.
        type=getIntent().getStringExtra("type");
        topview_hzl.setTitle(type.equals("1")?getString(R.string.qinxuanzhehuangzhanlou):getString(R.string.qingxuanzhehuochezhan));
        search_edit.setHint(type.equals("1")?"首都国际机场/北京/bj/beijing/PEK":"北京南/北京/bj/beijing");
        HzlRequest hl = new HzlRequest();
        hl.setType(type);
        // The first load carries no key, so with an empty search box the reply goes to the grouped
        // list.
        reqeustData(hl);
        initSearchlvView();
        cityHzlAdapter = new CityHzlAdapter(this,type);
        city_infolist_fragment_lv.setAdapter(cityHzlAdapter);
        city_infolist_fragment_lv.setHearderViewOnClickFirst(true);
        // The cached location feeds the current-city section. With a blank city code,
        // getNearPlace(false) updates the field only, without redrawing.
        locationResponse = SpecialCache.getInstance().getLoactionResponse();
        if (StringUtils.isBlank(locationResponse.getCsbh())) {
            getNearPlace(false);
        }
        // 设置错误显示
        errorLayout.init(successLayout, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The left error button repeats the initial unkeyed load.
                HzlRequest hl = new HzlRequest();
                hl.setType(type);
                reqeustData(hl);
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                CityHzlListViewActivity.this.finish();
            }
        });
    }

    /**
     * 搜索框的内容更改监听筛选数据和展示
     */
    private void initSearchlvView() {
        hzlsearShadapter = new HzlSearshAdapter(this,type);
        search_lv.setAdapter(hzlsearShadapter);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable ed) {
                // Any text swaps the grouped list for the flat search list; clearing the text
                // swaps them back.
                if (ed.length() > 0) {
                    lv_real.setVisibility(View.GONE);
                    search_lv.setVisibility(View.VISIBLE);
                    // Because the box is non-blank, reqeustData sends this keyed reply to the
                    // search adapter.
                    if (null == allDatas || allDatas.isEmpty()) {
                        HzlRequest h = new HzlRequest();
                        h.setType(type);
                        h.setKey(ed.toString());
                        reqeustData(h);
                    } else {
                        // The text is upper-cased and screenForSearch matches case-sensitively, so
                        // typing "bj" searches for "BJ".
                        hzlsearShadapter.resreshData(screenForSearch(ed.toString().toUpperCase()));
                    }
                } else {
                    lv_real.setVisibility(View.VISIBLE);
                    search_lv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取定位点
     */
    public void getNearPlace(final boolean isRefreshView) {
        GetNearPlaceRequest request = new GetNearPlaceRequest();
        request.setYwlx("1");
        HotelLogic.getNearPlace(this, request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {

            }

            @Override
            public void requestSuccess(BaseResponse baseResponse) {
                if (baseResponse instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
                    List<Dzdx> dzdxList = response.getDzjh();
                    if (null != dzdxList && !dzdxList.isEmpty()) {
                        // Only the first returned address is used. Its sections are redrawn only
                        // when isRefreshView is true.
                        locationResponse = dzdxList.get(0);
                        if (null != locationResponse && isRefreshView) {
                            cityHzlAdapter.resreshData(Hzlgroupdatas());
                        }
                    }
                }
            }

            @Override
            public void requestFail() {

            }
        });
    }
/**
 * Current location; its city name labels the first section and its city code selects that
 * section's rows.
 */
private Dzdx locationResponse;
    /**
     * Keeps entries whose city code equals the located one, in list order. For example, with
     * located code X and list [A(X), B(Y), C(X)], it returns [A, C]. locationResponse and its code
     * must be non-null.
     */
    private ArrayList<HzlBen> getLocalTrains(List<HzlBen> hczjh) {
        ArrayList<HzlBen> localTrains = new ArrayList<>();
        for (int i = 0; i < hczjh.size(); i++) {
            HzlBen hcz = hczjh.get(i);
            if (locationResponse.getCsbh().equals(hcz.getCsbh())) {
                localTrains.add(hcz);
            }
        }
        return localTrains;
    }

    /**
     * Side bar labels mirror the sections, with the current-city label shortened to "当前".
     */
    private void initslidBar() {

        String[] city_areas = null;
        if (null != cityContentGroupDatas && !cityContentGroupDatas.isEmpty()) {
            city_areas = new String[cityContentGroupDatas.size()];
            for (int i = 0; i < city_areas.length; i++) {
                String letter = cityContentGroupDatas.get(i).getLetter();
                if (letter.contains("所在城市")) {
                    city_areas[i] = "当前";
                } else {
                    city_areas[i] = letter;
                }
            }
        }
        if (null != city_areas) {
            slidBar.refreshSlidBarData(city_areas);
        }
        slidBar.setTextView(indextv);
        // One entry per section header followed by one blank per row, so a header's index is its
        // flat list position. For sections 所在城市:X (2 rows), 热门 (3) and A, "A" sits at index 7.
        final ArrayList<String> stringposit = new ArrayList<>();
        // city_areas is non-null here because Hzlgroupdatas always inserts the current-city
        // section before this runs.
        for (int i = 0; i < city_areas.length; i++) {//遍历添加对应的字母和城市实例
            CityContentGroupData groupData = cityContentGroupDatas.get(i);// 获取分组数据
            String letter = groupData.getLetter();// 获取当前的字母数据
            stringposit.add(letter);
            // Row counts come from the adapter, so the adapter must already hold these same
            // sections.
            int countForSection = cityHzlAdapter.getCountForSection(i);
            for (int j = 0; j < countForSection; j++) {
                String k = "";
                stringposit.add(k);// 添加数据
            }
        }
        slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // "当前" no longer matches any stored header, so it maps straight to position 0.
                int i = "当前".equals(s) ? 0 : stringposit.indexOf(s);
                city_infolist_fragment_lv.setSelection(i);
            }
        });
    }

    private void reqeustData(HzlRequest stationrequest) {
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The success view is shown before parsing; the failure branch below switches to
                // the error view again.
                errorLayout.setSuccessViewShow();
                response = PraseUtils.parseJson(json, HzlResponse.class);
                if (response.isSuccess()) {
                    // For type "1", list is replaced even by a keyed search reply; for other types
                    // only the unkeyed load replaces it.
                    if (type.equals("1")) {
                        list = response.getHzljh();
                        // A blank box means a full load: redraw the sections, rebuild the index,
                        // and keep allDatas for local filtering.
                        if (StringUtils.isBlank(search_edit.getTextTrim())) {
                            cityHzlAdapter.resreshData(Hzlgroupdatas());
                            initslidBar();
                            allDatas = response.getHzljh();
                        } else {
                            hzlsearShadapter.resreshData(response.getHzljh());
                        }
                    } else {
                        if (StringUtils.isBlank(search_edit.getTextTrim())) {
                            list = response.getHczjh();
                            cityHzlAdapter.resreshData(Hzlgroupdatas());
                            initslidBar();
                            allDatas = response.getHczjh();
                        } else {
                            hzlsearShadapter.resreshData(response.getHczjh());
                        }
                    }
                } else {
                    // A server-side failure shows the reply's message in the error layout.
                    SetViewUtils.setVisible(errorLayout, true);
                    errorLayout.setFailViewShow(response.getRtp());
                    errorLayout.setOtherButtonOnclickListener("", null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
                SetViewUtils.setVisible(errorLayout, true);
                errorLayout.setFailViewShow("网络异常,请重试");
                errorLayout.setOtherButtonOnclickListener("", null);
            }
        });
    }


    /**
     * title 数据 list 内容 对应要展示的数据分出title组
     */
    public List<CityContentGroupData> Hzlgroupdatas() {
        // Groups list by getFirstLetter(type), skipping null entries and blank letters, then emits
        // the groups in Arrays.sort order of their keys. For example, Beijing(B), Anqing(A),
        // Baotou(B) give A:[Anqing] and B:[Beijing, Baotou]. The current-city section then goes to
        // index 0 and the hot section, when present, to index 1.
        cityContentGroupDatas = new ArrayList<>();
        HashMap<String, List<HzlBen>> cityDataMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            HzlBen hzlBen = list.get(i);
            if (null != hzlBen) {
                String hzlettre = hzlBen.getFirstLetter(type);
                if (StringUtils.isNotBlank(hzlettre)) {
                    if (null == cityDataMap.get(hzlettre)) {
                        cityDataMap.put(hzlettre, new ArrayList<HzlBen>());
                    }
                    cityDataMap.get(hzlettre).add(hzlBen);
                }
            }
        }

        if (null != cityDataMap) {
            String[] city_areas = new String[cityDataMap.keySet().size()];
            int count = 0;
            for (Iterator<String> iter = cityDataMap.keySet().iterator(); iter.hasNext(); ) {
                city_areas[count++] = iter.next();
            }
            Arrays.sort(city_areas);
            for (int i = 0; i < city_areas.length; i++) {//遍历添加对应的字母和城市实例
                String cityindex = city_areas[i];// 获取分组字母
                // Each key occurs once in the map, so this scan adds each group exactly once, in
                // sorted position.
                for (Iterator<String> iter = cityDataMap.keySet().iterator(); iter.hasNext(); ) {
                    String key = iter.next();
                    List<HzlBen> contents = cityDataMap.get(key);
                    if (cityindex.equals(key)) {
                        if (null != contents && !contents.isEmpty()) {
                            CityContentGroupData groupData = new CityContentGroupData(key, contents);
                            cityContentGroupDatas.add(groupData);
                        }
                    }
                }
            }
        }

        if (StringUtils.isNotBlank(locationResponse.getCsmc())) {
            CityContentGroupData cityContentGroupData = new CityContentGroupData("所在城市:" + locationResponse.getCsmc(), getLocalTrains(list));
            cityContentGroupDatas.add(0, cityContentGroupData);
        } else {
            // A blank city name still yields a header with no rows, which keeps index 0 for the
            // "当前" jump.
            cityContentGroupDatas.add(0, new CityContentGroupData("所在城市:", new ArrayList<HzlBen>()));
        }

        if (response != null && null != response.getRmhzljh() && response.getRmhzljh().size() > 0) {
            CityContentGroupData cityContentGroupData = new CityContentGroupData("热门", response.getRmhzljh());
            cityContentGroupDatas.add(1, cityContentGroupData);
        }

        return cityContentGroupDatas;
    }


    /**
     * 筛选出需要展示的信息
     *
     * @param search 条件
     * @return 需要展示的列表
     */
    private ArrayList<HzlBen> screenForSearch(String search) {
        // Keeps entries whose name, pinyin, code or city field contains the text. No match gives
        // an empty list. allDatas must be non-null, which the caller checks.
        ArrayList<HzlBen> screenDatas = new ArrayList<>();
        for (HzlBen item : allDatas) {
            if (null != item && ((StringUtils.isNotBlank(item.getZdmc()) && item.getZdmc().indexOf(search) > -1) || (StringUtils.isNotBlank(item.getZdpy()) && item.getZdpy().indexOf(search) > -1) || (StringUtils.isNotBlank(item.getZdbh()) && item.getZdbh().indexOf(search) > -1) || (StringUtils.isNotBlank(item.getZdcs()) && item.getZdcs().indexOf(search) > -1))) {
                screenDatas.add(item);
            }
        }
        return screenDatas;
    }
}
