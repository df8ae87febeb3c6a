/*
 * Search form for hotels by city. Every choice (city, keyword, location keyword "dis") is written
 * into the shared HotelCache's HotelCacheSearch, so it outlives this fragment and is handed to
 * HotelSearchLogic when the list request is built. Dates, nights and filters live in a child
 * HotelSearchScreenFragment. In B2G mode a child VipTravelFragment collects traveller info and
 * reports back through commonfragmentinterface. Changes are pushed to the host
 * HotelSearchAcitivity through its sys* methods, and the host pushes them back through the public
 * refresh* methods. doSearch validates the form, then opens the normal or agreement hotel list.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelKeyInfoActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.PoiListRequest;
import cn.fenritor.android.hotel.response.HotelDistrictResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 按城市查询酒店：入住城市、关键字、商圈或地铁站、入住日期和晚数、筛选条件；B2G 还有出行信息和协议酒店。
 */
public class HotelSearchCityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the city picker, matched in onActivityResult. The picker is started from
     * this fragment, so its result arrives here.
     */
    private static final int JUMP_CITY = 400;
    /** 在查询页标签中的位置 */
    private static final int TAB_INDEX = 0;

    @ViewInject(R.id.hotel_search_city_fragment_city_layout)
    private View city_layout;
    @ViewInject(R.id.hotel_search_city_fragment_city)
    private TextView city;
    @ViewInject(R.id.hotel_search_city_fragment_keyword)
    private ClearEditText keyword;
    @ViewInject(R.id.hotel_search_city_fragment_district_layout)
    private View district_layout;
    @ViewInject(R.id.hotel_search_city_fragment_district)
    private TextView district;
    @ViewInject(R.id.hotel_search_city_fragment_district_clean)
    private ImageView district_clean;
    @ViewInject(R.id.hotel_search_city_fragment_submitbtn)
    private SubmitButton submitbtn;
    @ViewInject(R.id.hotel_search_city_fragment_agreement_submitbtn)
    private TextView agreement_submitbtn;

    /**
     * Created together with the fragment and placed in its container on every onCreateView.
     * refreshCheckIn, refreshScreen and refreshTravelApporDate all forward to it.
     */
    private HotelSearchScreenFragment screenFragment = new HotelSearchScreenFragment();
    /**
     * Set only by refreshVipView in B2G mode and null otherwise, which is why every use checks it
     * first.
     */
    private VipTravelFragment travelFragment;
    /**
     * This is the shared singleton, so the search state written here is the same state other pages
     * read from HotelCache.getInstance.
     */
    private HotelCache cacheData = HotelCache.getInstance();
    /** 已取到位置关键字的城市，换城市后重新获取 */
    private String districtCityId;

    /**
     * Receives events from VipTravelFragment and relays them to the host activity.
     */
    CommonFragmentInterface commonfragmentinterface = new CommonFragmentInterface() {
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
            if ("B2G".equals(apptraveltype) && travelFragment != null) {
                travelFragment.setTravelXckzInfo(travelXckzInfo);
                HotelSearchAcitivity activity = (HotelSearchAcitivity) getActivity();
                // When the travel info has isKzrq true and istssqd false, its getRqs to getRqz
                // range is sent to the host. Otherwise empty strings clear it. In both cases the
                // night and filter state is resynced afterwards.
                if (travelXckzInfo != null && travelXckzInfo.isKzrq() && !travelXckzInfo.istssqd()) {
                    activity.sysTravelDate(travelXckzInfo.getRqs(), travelXckzInfo.getRqz());
                } else {
                    activity.sysTravelDate("", "");
                }
                activity.sysNightScreen();
            }
        }

        @Override
        public void againGetTravelStandPrice() {
        }

        @Override
        public void refreshTravelType(int travelType) {
            // A travelType of 1 is passed to the host as true, together with this tab's index.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                ((HotelSearchAcitivity) getActivity()).sysTravel(TAB_INDEX, 1 == travelType);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_search_city_fragment_layout, container, false);
        x.view().inject(this, view);
        // Of the screen child's callbacks, only sysNight is forwarded to the host; sysScreen does
        // nothing here.
        screenFragment.setCallBack(new HotelSearchSysScreenCallBack() {
            @Override
            public void sysScreen() {
            }

            @Override
            public void sysNight() {
                ((HotelSearchAcitivity) getActivity()).sysNightScreen();
            }
        });
        // replace keeps one screen fragment in the container when the view is created again.
        getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_city_screen_layout, screenFragment).commit();
        city_layout.setOnClickListener(this);
        district_layout.setOnClickListener(this);
        district_clean.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        agreement_submitbtn.setOnClickListener(this);
        // The city runs first so the labels show the cached search. The B2G travel block and the
        // location label follow.
        initCity();
        refreshVipView();
        refreshKeyWord();
        return view;
    }

    /**
     * 默认城市：查询缓存中的城市，其次是上次选择的酒店城市
     */
    private void initCity() {
        HotelCacheSearch search = cacheData.getCacheSearch();
        if (StringUtils.isBlank(search.getCityId())) {
            // When the cache has no city and getCurrentCity returns null, the city stays blank and
            // doSearch refuses to search until one is picked.
            CityContent current = HotelSearchLogic.getCurrentCity();
            if (current != null) {
                search.setCityId(current.getCityCode());
                search.setCityName(current.getCityName());
            }
        }
        SetViewUtils.setView(city, search.getCityName());
        SetViewUtils.setView(keyword, search.getGjz());
    }

    /**
     * 刷新商旅（B2G）的出行信息和协议酒店入口
     */
    public void refreshVipView() {
        // Each call builds a new VipTravelFragment and replaces the previous one in the travel
        // container. commitAllowingStateLoss lets the replace run even after the activity state
        // has been saved.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(agreement_submitbtn, true);
            travelFragment = new VipTravelFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            travelFragment.setArguments(bundle);
            travelFragment.setFragmentinterface(commonfragmentinterface);
            getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_city_travel_layout, travelFragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(agreement_submitbtn, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_search_city_fragment_city_layout:
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                // The picker also gets getCurrentCity so it can show the current city. Its result
                // is read back under JUMP_CITY.
                intent.putExtra("MODEL", 2);
                intent.putExtra("CURRENT_CITY", HotelSearchLogic.getCurrentCity());
                startActivityForResult(intent, JUMP_CITY);
                break;
            case R.id.hotel_search_city_fragment_district_layout:
                showDistrict();
                break;
            case R.id.hotel_search_city_fragment_district_clean:
                // Clearing touches only the cached search. refreshKeyWord then empties the label
                // and hides this clear icon.
                cacheData.getCacheSearch().setDis(null);
                refreshKeyWord();
                break;
            case R.id.hotel_search_city_fragment_submitbtn:
                doSearch(false);
                break;
            case R.id.hotel_search_city_fragment_agreement_submitbtn:
                doSearch(true);
                break;
            default:
                break;
        }
    }

    /**
     * 查询：必须先选入住城市；B2G 因公出行还要出行人和完整的出行信息
     */
    private void doSearch(boolean isAgreement) {
        HotelCacheSearch search = cacheData.getCacheSearch();
        // The city check comes first, so nothing else is validated or saved without a city.
        if (StringUtils.isBlank(search.getCityId())) {
            ToastUtils.Toast_default("请选择入住城市");
            return;
        }
        // Extra checks apply only in B2G with a travel fragment. getContact runs before the
        // checks. With travel type 1, travellers are required when booleanCxrysfbx(2) is true.
        // Complete travel info is also required, except for the agreement-hotel search.
        if ("B2G".equals(VeApplication.getAppTravelType()) && travelFragment != null) {
            travelFragment.getContact();
            if (1 == travelFragment.getTravelType()) {
                if (CommonlyLogic.booleanCxrysfbx(2) && CacheData.Contacts.size() < 1) {
                    ToastUtils.Toast_default("请选择出行人员");
                    return;
                }
                if (!isAgreement && !travelFragment.booleanTravelInfoIsComplete()) {
                    // The search silently stops when booleanTravelInfoIsComplete returns false.
                    return;
                }
            }
        }
        // The trimmed keyword is saved into the cache before the request is built, because the
        // builder is given cacheData and must see the latest text.
        search.setGjz(keyword.getTextTrim());
        HotelSearchLogic.fromatHotelListSearchRequest(HotelSearchLogic.SEARCH_CITY, cacheData);
        Class<?> target = isAgreement ? HotelAgreementListActivity.class : HotelListActivity.class;
        // Started from the activity, not the fragment, so the result for request code 600 goes to
        // the activity's onActivityResult.
        getActivity().startActivityForResult(new Intent(getActivity(), target), 600);
    }

    /**
     * 选择商圈或地铁线路：按入住城市取位置关键字，选中一项后到关键字页选择具体的商圈或站点
     */
    private void showDistrict() {
        final HotelCacheSearch search = cacheData.getCacheSearch();
        if (StringUtils.isBlank(search.getCityId())) {
            ToastUtils.Toast_default("请选择入住城市");
            return;
        }
        // Reuses the cached location groups only when they were fetched for this exact city id.
        if (search.getCityId().equals(districtCityId) && cacheData.getDistrictData() != null) {
            showDistrictDialog(cacheData.getDistrictData());
            return;
        }
        PoiListRequest request = new PoiListRequest();
        request.setCityId(search.getCityId());
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDistrict(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // On failure, onSuccess returns the server's rtp text, or a fallback message,
                // instead of null.
                HotelDistrictResponse response = PraseUtils.parseJson(json, HotelDistrictResponse.class);
                if (response == null || !response.isSuccess()) {
                    return response != null && StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "未获取到位置信息";
                }
                // The city id and the data are stored together and only on success. A failed fetch
                // leaves the old pair, which no longer matches the new city, so the next tap
                // fetches again.
                districtCityId = search.getCityId();
                cacheData.setDistrictData(response.getFljh());
                // The activity may have finished while the request was running. In that case the
                // data stays cached but no dialog is shown.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showDistrictDialog(response.getFljh());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Only a non-blank failure message is shown as a toast.
                if (StringUtils.isNotBlank(msg)) {
                    ToastUtils.Toast_default(msg);
                }
            }
        });
    }

    /**
     * Flattens the groups into two index-aligned lists, so a tapped position picks the matching
     * KeyWord. For example, group A with words X and Y plus group B with word Z gives "A · X", "A
     * · Y", "B · Z", and position 2 selects Z. Null groups, null getGjzjh lists and null words are
     * skipped in both lists.
     */
    private void showDistrictDialog(ArrayList<BaseDataKeyWord> groups) {
        final ArrayList<KeyWord> words = new ArrayList<KeyWord>();
        ArrayList<String> names = new ArrayList<String>();
        if (groups != null) {
            for (BaseDataKeyWord group : groups) {
                if (group == null || group.getGjzjh() == null) {
                    continue;
                }
                for (KeyWord word : group.getGjzjh()) {
                    if (word != null) {
                        words.add(word);
                        names.add(group.getFlmc() + " · " + word.getShowName());
                    }
                }
            }
        }
        // With nothing to choose from, a toast appears and no dialog opens.
        if (words.isEmpty()) {
            ToastUtils.Toast_default("该城市暂无商圈和地铁信息");
            return;
        }
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.showCloseIcon();
        dialog.setType(1);
        dialog.showDialogBottom();
        dialog.setSingleItems(names.toArray(new String[names.size()]), -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The picked word becomes the cached dis before HotelKeyInfoActivity opens. The
                // district label is not refreshed here.
                cacheData.getCacheSearch().setDis(words.get(position));
                startActivity(new Intent(getActivity(), HotelKeyInfoActivity.class));
            }
        });
        dialog.setTitle("位置区域");
    }

    /**
     * 显示选中的商圈或地铁站
     */
    public void refreshKeyWord() {
        // The host may call this before onCreateView has injected the views; the null check skips
        // the update then.
        if (district == null) {
            return;
        }
        KeyWord dis = cacheData.getCacheSearch().getDis();
        // A missing dis or a blank getCheckedName clears the label and hides the clear icon.
        String name = dis != null ? dis.getCheckedName() : "";
        SetViewUtils.setView(district, StringUtils.isNotBlank(name) ? name : "");
        SetViewUtils.setVisible(district_clean, StringUtils.isNotBlank(name));
    }

    /**
     * 关键字页选好的商圈或地铁站
     */
    public void setKeyWord(KeyWord keyWord) {
        // Stores the keyword from the keyword page, then updates the label and the clear icon.
        cacheData.getCacheSearch().setDis(keyWord);
        refreshKeyWord();
    }

    public void refreshCheckIn() {
        screenFragment.refreshCheckInShow();
    }

    public void refreshScreen() {
        screenFragment.refreshScreenShow();
    }

    public void refreshTravel(boolean isPublice) {
        // setTravel runs only when the requested flag differs from the current type, where type 1
        // counts as public. Repeating the current state does nothing.
        if (travelFragment != null && isPublice != (travelFragment.getTravelType() == 1)) {
            travelFragment.setTravel(isPublice);
        }
    }

    public void refreshTravelPerson() {
        if (travelFragment != null) {
            travelFragment.refreshPersonShow(true);
        }
    }

    public void refreshTravelApporDate(String rqs, String rqz) {
        screenFragment.refreshApproveData(rqs, rqz);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An Intent with no data is ignored for every request code.
        if (data == null) {
            return;
        }
        if (JUMP_CITY == requestCode) {
            CityContent chooseCity = (CityContent) data.getSerializableExtra("cityContent");
            if (chooseCity != null && StringUtils.isNotBlank(chooseCity.getCityCode())) {
                HotelCacheSearch search = cacheData.getCacheSearch();
                // The ids are compared before the id is overwritten; otherwise the city change
                // could not be detected.
                if (!chooseCity.getCityCode().equals(search.getCityId())) {
                    // 换了城市，原来的商圈或地铁站不再适用
                    search.setDis(null);
                    refreshKeyWord();
                }
                search.setCityId(chooseCity.getCityCode());
                search.setCityName(chooseCity.getCityName());
                // The chosen CityContent also goes to saveCurrentCity, the counterpart of the
                // getCurrentCity call used by initCity and the picker.
                HotelSearchLogic.saveCurrentCity(chooseCity);
                SetViewUtils.setView(city, chooseCity.getCityName());
            }
        } else if (100 == requestCode) {
            // Request code 100 carries a CHOOSE_DATE string. A non-blank value becomes the
            // check-in day, and the host then resyncs nights across tabs.
            String date = data.getStringExtra("CHOOSE_DATE");
            if (StringUtils.isNotBlank(date)) {
                cacheData.setCheckInDay(date);
                ((HotelSearchAcitivity) getActivity()).sysNightScreen();
            }
        } else if (300 == requestCode) {
            ((HotelSearchAcitivity) getActivity()).sysScreen();
        } else if (104 == requestCode && travelFragment != null) {
            // Request code 104 is handed to travelFragment first, and the host then resyncs the
            // travellers.
            travelFragment.onActivityResult(requestCode, resultCode, data);
            ((HotelSearchAcitivity) getActivity()).sysTravelPerson();
        }
    }
}
