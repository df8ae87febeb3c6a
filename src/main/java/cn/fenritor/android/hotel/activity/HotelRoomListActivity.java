/*
 * Shows the room list of the hotel chosen in HotelCache, with a hotel header, check-in and
 * check-out dates, and two child fragments: a picture strip and the room data. The public request
 * is the shared state. Before the fragments are added, initWidget fills it with the hotel and
 * agreement ids, the travel type in B2G mode, and the dates from the cache. Picking a new check-in
 * date writes it back to the cache, rebuilds the request dates and asks the data fragment to
 * reload with that same request. When the screen is started with a "cpbh" extra, an asynchronous
 * hotel info call completes the header later.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.hotel.fragment.HotelRoomListDataFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HotelInfoRequest;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店的房型列表：酒店图片、地址（地图）、详情、入住离店日期，下面是房型及价格计划。
 * 酒店取自 HotelCache 中选中的酒店；从收藏进入时只有酒店编号（cpbh），酒店信息另行查询。
 * MODLE：1、2 预订（2 显示酒店图片），3 审批单选择房型。
 */
@ContentView(R.layout.hotel_room_list_layout)
public class HotelRoomListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that pairs the calendar launch in onClick with its reply in onActivityResult.
     */
    private final int JUMP_DATE = 100;

    @ViewInject(R.id.hotel_room_list_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_room_list_address)
    private TextView address;
    @ViewInject(R.id.hotel_room_list_address_layout)
    private View address_layout;
    @ViewInject(R.id.hotel_room_list_detail_layout)
    private View detail_layout;
    @ViewInject(R.id.hotel_room_list_star)
    private TextView star;
    @ViewInject(R.id.hotel_room_list_date_layout)
    private View date_layout;
    @ViewInject(R.id.hotel_room_list_checkin)
    private TextView checkin;
    @ViewInject(R.id.hotel_room_list_checkout)
    private TextView checkout;
    @ViewInject(R.id.hotel_room_list_night)
    private TextView night;

    /** 房型查询参数，房型列表片段读取它 */
    public RoomListRequest request = new RoomListRequest();
    /**
     * The shared singleton; the chosen hotel and the dates are read from it each time rather than
     * copied into fields.
     */
    private HotelCache cacheData = HotelCache.getInstance();
    /**
     * Kept so onActivityResult can ask the room data fragment to reload after a date change.
     */
    private HotelRoomListDataFragment dataFragment;
    private AdvFragment advFragment;

    @Override
    public void initWidget() {
        String cpbh = getIntent().getStringExtra("cpbh");
        if (StringUtils.isNotBlank(cpbh)) {
            // 从收藏进来：只知道酒店编号，按普通酒店查询
            Hotel hotel = new Hotel();
            hotel.setJdid(cpbh);
            // The placeholder goes into the cache before the request is filled below, so
            // request.setJdid() still gets the id even though the info call has not answered yet.
            cacheData.setChooseHotelCache(hotel);
            cacheData.setHotelSearchType(0);
            // Asynchronous; until onSuccess fills them, the header shows the placeholder's empty
            // fields.
            loadHotelInfo(cpbh);
        }
        // 入住日期已经过去时改为今天
        if (HotelLogic.isRoomListRefreshData(cacheData.getCheckInDay(), VeDate.getStringDateShort())) {
            cacheData.setCheckInDay(VeDate.getStringDateShort());
        }
        Hotel hotel = cacheData.getChooseHotelCache();
        if (hotel != null) {
            request.setJdid(hotel.getJdid());
            request.setXyid(hotel.getXyid());
        }
        // The travel type is sent only in B2G mode, taken as a string from the B2G search type.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        }
        // Both run before the fragments are added, so the request already holds the dates and the
        // header is drawn from whatever the cache has.
        refreshDate();
        refreshHotelShow();
        address_layout.setOnClickListener(this);
        detail_layout.setOnClickListener(this);
        date_layout.setOnClickListener(this);
        // The picture strip starts empty; refreshAdv swaps in a new one once the pictures are
        // known.
        advFragment = new AdvFragment(2, new ArrayList<String>());
        dataFragment = new HotelRoomListDataFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_list_adv_layout, advFragment)
                .replace(R.id.hotel_room_list_data_layout, dataFragment).commit();
    }

    private void refreshHotelShow() {
        Hotel hotel = cacheData.getChooseHotelCache();
        if (hotel != null) {
            topview.setTitle(hotel.getJdzwmc());
            SetViewUtils.setView(address, hotel.getJddz());
            SetViewUtils.setView(star, hotel.getXjmc());
        }
    }

    /**
     * 入住、离店日期写入查询参数并显示
     */
    private void refreshDate() {
        request.setRzrq(cacheData.getCheckInDay());
        request.setLdrq(cacheData.getCheckOutDay());
        SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(cacheData.getCheckInDay(), false, true, false));
        SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(cacheData.getCheckOutDay(), false, true, false));
        SetViewUtils.setView(night, "共" + cacheData.getNightCount() + "晚");
    }

    /**
     * 只有酒店编号时查询酒店信息，补全名称、星级、电话、地址和位置
     */
    private void loadHotelInfo(String jdid) {
        HotelInfoRequest infoRequest = new HotelInfoRequest();
        infoRequest.setJdid(jdid);
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelInfo(infoRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                HotelInfoResponse response = PraseUtils.parseJson(json, HotelInfoResponse.class);
                // The cached hotel is read again when the reply arrives and updated in place, so
                // the later map and detail clicks, which read the cache, get the filled fields. A
                // failed parse, an unsuccessful response or no chosen hotel changes nothing.
                Hotel hotel = cacheData.getChooseHotelCache();
                if (response != null && response.isSuccess() && hotel != null) {
                    hotel.setJdzwmc(response.getJdmc());
                    hotel.setXj(response.getXj());
                    hotel.setXjmc(response.getXjmc());
                    hotel.setJddh(response.getJddh());
                    hotel.setJddz(response.getJddz());
                    hotel.setBdjd(response.getBdjd());
                    hotel.setBdwd(response.getBdwd());
                    refreshHotelShow();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    /**
     * 房型查询返回的酒店图片
     */
    public void refreshAdv(ArrayList<String> urls) {
        advFragment = new AdvFragment(2, urls);
        // commitAllowingStateLoss lets the swap go through even when it arrives after the activity
        // state was saved, where commit() would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.hotel_room_list_adv_layout, advFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Read once per click. The map and detail entries do nothing while no hotel is chosen, but
        // the date entry works without one.
        Hotel hotel = cacheData.getChooseHotelCache();
        switch (v.getId()) {
            case R.id.hotel_room_list_address_layout:
                if (hotel != null) {
                    Intent mapIntent = new Intent(this, HotelMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 2);
                    bundle.putSerializable("HOTEL", hotel);
                    mapIntent.putExtras(bundle);
                    startActivity(mapIntent);
                }
                break;
            case R.id.hotel_room_list_detail_layout:
                if (hotel != null) {
                    Intent intent = new Intent(this, HotelDetailInfoAcitivity.class);
                    intent.putExtra("HID", hotel.getJdid());
                    intent.putExtra("HNAME", hotel.getJdzwmc());
                    startActivity(intent);
                }
                break;
            case R.id.hotel_room_list_date_layout:
                Intent dateIntent = new Intent(this, CalendarActivity.class);
                Bundle dateBundle = new Bundle();
                dateBundle.putString("DATE", cacheData.getCheckInDay());
                dateBundle.putString("UNIT_CHECKD_NAME", "入住");
                dateIntent.putExtras(dateBundle);
                // The calendar opens at the current check-in date, and its answer comes back in
                // onActivityResult under JUMP_DATE.
                startActivityForResult(dateIntent, JUMP_DATE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calendar reply is handled, and only when it carries intent data; the handling
        // relies on that data, not on the result code.
        if (JUMP_DATE == requestCode && data != null) {
            String date = data.getStringExtra("CHOOSE_DATE");
            // Picking the same day again skips the reload. The order matters: the cache is updated
            // first, refreshDate then copies the new dates into request, and only then is the data
            // fragment asked to reload with it.
            if (StringUtils.isNotBlank(date) && !date.equals(cacheData.getCheckInDay())) {
                cacheData.setCheckInDay(date);
                refreshDate();
                dataFragment.refreshData(request);
            }
        }
    }
}
