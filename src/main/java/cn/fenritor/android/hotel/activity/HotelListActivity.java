/*
 * Builds the hotel list screen in initWidget from the search held in the HotelCache singleton. It
 * resets the search type to 0, picks a title and places a filter fragment and a data fragment in
 * two containers. Later calls go through the activity: refreshView and refreshScreenFlag forward
 * to the two fragments, refreshTopView updates the count line, and jumpToMap hands the loaded
 * hotels to HotelMapActivity. initWidget must run before any of these, since the fragment fields
 * are null until it does.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店列表：按 HotelCache 中的查询参数分页显示酒店，上方是筛选和地图工具条。
 * MODEL 为 3 时是审批单选择酒店（选好房型后回到审批单）。
 */
@ContentView(R.layout.hotel_list_layout)
public class HotelListActivity extends BaseActivity {
    /**
     * These are request codes for startActivityForResult. Only JUMP_SCREEN is checked in
     * onActivityResult, so a return from the map changes nothing here.
     */
    public final int JUMP_MAP = 100;
    public final int JUMP_SCREEN = 200;

    @ViewInject(R.id.hotel_list_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_list_hint)
    private TextView hotel_list_hint;

    private HotelListFilterFragment toolFragment;
    private HotelListDataFragment dataFragment;
    /** 0酒店列表，3审批单选择酒店 */
    private int model;

    @Override
    public void initWidget() {
        // MODEL defaults to 0 when it is absent. The same value is later passed to the data
        // fragment.
        model = getIntent().getIntExtra("MODEL", 0);
        // 普通酒店列表，房型按普通价格查询
        HotelCache.getInstance().setHotelSearchType(0);
        String cityName = HotelCache.getInstance().getCacheSearch().getCityName();
        // Search type 1 with a non-blank city titles the screen by city, and type 2 gives a nearby
        // title. Any other case, including type 1 with a blank city, falls back to a title chosen
        // by model: 3 gives 选择酒店, anything else gives 酒店列表.
        if (1 == HotelCache.getInstance().getCacheSearch().getType() && StringUtils.isNotBlank(cityName)) {
            topview.setTitle(cityName + "酒店");
        } else if (2 == HotelCache.getInstance().getCacheSearch().getType()) {
            topview.setTitle("周边酒店");
        } else {
            topview.setTitle(3 == model ? "选择酒店" : "酒店列表");
        }
        toolFragment = new HotelListFilterFragment();
        dataFragment = new HotelListDataFragment();
        // Only the data fragment gets MODEL; the filter fragment is created without arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", model);
        dataFragment.setArguments(bundle);
        // Both replaces are committed in one transaction, so the two fragments are attached
        // together.
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_list_tool_layout, toolFragment)
                .replace(R.id.hotel_list_data_layout, dataFragment).commit();
    }

    /**
     * 显示酒店总数；超过 100 家时提示缩小查询范围
     */
    public void refreshTopView(int total) {
        // The hint shows only above 100: a total of 100 hides it and 101 shows it.
        SetViewUtils.setVisible(hotel_list_hint, total > 100);
        topview.setTitleBelowText("共" + total + "家");
    }

    /**
     * 重新查询（isAdd 为 false）或加载下一页
     */
    public void refreshView(boolean isAdd, int index) {
        dataFragment.refreshHotelData(isAdd, index);
    }

    public void refreshScreenFlag() {
        toolFragment.refreshScreen();
    }

    /**
     * 在地图上查看列表中的前 50 家酒店
     */
    public void jumpToMap() {
        Intent intent = new Intent(this, HotelMapActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<Hotel> hts = dataFragment.getData();
        // With no hotels the Bundle stays empty, so the map gets neither TYPE nor Hts.
        if (!hts.isEmpty()) {
            // Caps the list at 50: 120 loaded hotels send the first 50, and 30 send all 30. The
            // subList is copied into a new ArrayList because a subList is only a view and cannot
            // be put in the Bundle as Serializable.
            int len = Math.min(hts.size(), 50);
            ArrayList<Hotel> htsmpa = new ArrayList<Hotel>(hts.subList(0, len));
            bundle.putInt("TYPE", 1);
            bundle.putSerializable("Hts", htsmpa);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, JUMP_MAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 筛选页取消时不带数据，条件不变
        if (data != null && JUMP_SCREEN == requestCode) {
            // The request is rebuilt with the cached search type, and SEARCH_CITY is used when
            // that type is 0 or less. Then the list reloads from the first page and the filter
            // marks are refreshed, in that order.
            int type = HotelCache.getInstance().getCacheSearch().getType();
            HotelSearchLogic.formatScreenRequest(type > 0 ? type : HotelSearchLogic.SEARCH_CITY, HotelCache.getInstance());
            refreshView(false, 0);
            refreshScreenFlag();
        }
    }
}
