/*
 * Hosts the hotel search screen as three tabs, search by city, nearby hotels and regular hotels,
 * paged by HorizontalScrollToolButtom. The activity keeps the tab fragments and, through its sys
 * methods, forwards changes made in one tab to the city and surround tabs; the permanent tab
 * receives none of these calls. It also decides whether the cached search starts fresh, and it
 * loads the filter base data only when the cache lacks it.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.adapter.HotelSearchFragmentAdapter;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.fragment.HotelPermanentFragment;
import cn.fenritor.android.hotel.fragment.HotelSearchCityFragment;
import cn.fenritor.android.hotel.fragment.HotelSearchSurroundFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店查询：按城市查询、周边酒店和常住酒店三个标签。入住日期、晚数、筛选条件和出行信息在各标签间同步。
 * 从关键字页（HotelKeyInfoActivity）回来时带着选好的商圈或地铁站（KeyWord）。
 */
@ContentView(R.layout.hotel_search_layout)
public class HotelSearchAcitivity extends BaseActivity {
    /** 标签位置：按城市查询、周边酒店、常住酒店 */
    public static final int TAB_CITY = 0;
    public static final int TAB_SURROUND = 1;
    public static final int TAB_PERMANENT = 2;

    @ViewInject(R.id.hotel_search_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_search_toolbuttom)
    private HorizontalScrollToolButtom toolbuttom;

    private HotelSearchCityFragment cityFragment = new HotelSearchCityFragment();
    private HotelSearchSurroundFragment surroundFragment = new HotelSearchSurroundFragment();
    private HotelPermanentFragment permanentFragment = new HotelPermanentFragment();

    @Override
    public void initWidget() {
        topview.setTitle("酒店");
        // Without a KeyWord extra the whole hotel cache is cleared. With one, the keyword is
        // stored on the cached search through setDis and the rest of the cache stays.
        KeyWord keyWord = (KeyWord) getIntent().getSerializableExtra("KeyWord");
        if (keyWord == null) {
            // 从入口进来是一次新的查询；从关键字页回来时保留正在进行的查询条件
            HotelCache.getInstance().cleanAllData();
        } else {
            HotelCache.getInstance().getCacheSearch().setDis(keyWord);
        }
        // Titles and fragments are added in the same order as the TAB_ constants, which
        // setCurrentItem and sysTravel rely on.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("酒店查询");
        titles.add("周边酒店");
        titles.add("常住酒店");
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(cityFragment);
        fragments.add(surroundFragment);
        fragments.add(permanentFragment);
        toolbuttom.setAdapter(new HotelSearchFragmentAdapter(titles, fragments));
        loadBaseData();
    }

    /**
     * 筛选用的基础数据只取一次，取到后刷新各标签的筛选显示
     */
    private void loadBaseData() {
        // When base data is already cached, nothing is fetched and sysScreen is not called here.
        if (HotelCache.getInstance().getBaseData() == null) {
            HotelLogic.getHotelBaseData(this, false, new MemberLoginLogic.LoginCallBack() {
                @Override
                public void execut(boolean success) {
                    sysScreen();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KeyWord keyWord = (KeyWord) intent.getSerializableExtra("KeyWord");
        if (keyWord != null) {
            // setIntent makes later getIntent calls see this intent. A new intent without a
            // KeyWord is ignored entirely.
            setIntent(intent);
            cityFragment.setKeyWord(keyWord);
            toolbuttom.setCurrentItem(TAB_CITY);
        }
    }

    /**
     * 登录后刷新商旅的出行信息
     */
    public void refreshVipView() {
        cityFragment.refreshVipView();
        surroundFragment.refreshVipView();
    }

    /**
     * 入住日期或晚数改变后同步到各标签
     */
    public void sysNightScreen() {
        cityFragment.refreshCheckIn();
        surroundFragment.refreshCheckIn();
    }

    /**
     * 筛选条件改变后同步到各标签
     */
    public void sysScreen() {
        cityFragment.refreshScreen();
        surroundFragment.refreshScreen();
    }

    /**
     * 一个标签改了因公/因私后同步到其他标签
     *
     * @param index    改变的标签
     * @param isPublic 是否因公
     */
    public void sysTravel(int index, boolean isPublic) {
        // The tab that made the change is skipped, so it is not refreshed with its own value.
        // Example: index TAB_PERMANENT (2) matches neither check, so both the city and surround
        // tabs are refreshed.
        if (TAB_CITY != index) {
            cityFragment.refreshTravel(isPublic);
        }
        if (TAB_SURROUND != index) {
            surroundFragment.refreshTravel(isPublic);
        }
    }

    /**
     * 审批单的日期范围限制入住日期；两个都为空时取消限制
     */
    public void sysTravelDate(String rqs, String rqz) {
        cityFragment.refreshTravelApporDate(rqs, rqz);
        surroundFragment.refreshTravelApporDate(rqs, rqz);
    }

    /**
     * 出行人改变后同步到各标签
     */
    public void sysTravelPerson() {
        cityFragment.refreshTravelPerson();
        surroundFragment.refreshTravelPerson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply with request code 600 triggers both refreshes, whatever its result code; the
        // filters are refreshed before the dates.
        if (600 == requestCode) {
            // 酒店列表里可能改了筛选条件
            sysScreen();
            sysNightScreen();
        }
    }
}
