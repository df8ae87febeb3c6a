/*
 * Shows one room's details in a dialog-styled screen, reading everything from the hotel chosen in
 * HotelCache rather than from the intent. initWidget wires the close button first, so the dialog
 * can be dismissed even when nothing can be shown. It then takes the first chosen room and that
 * room's first chosen rate plan and fills the text views. Nightly prices are listed per day when
 * the plan has a daily list; otherwise one per-night price is shown. Cancellation and guarantee
 * rules are joined into one view, which is hidden when both are blank.
 */
package cn.fenritor.android.hotel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 房型详情（对话框样式的页面）：房型列表中点过的价格计划，取 HotelCache 中选中的房型和计划显示图片、面积、
 * 早餐、支付方式、每日价格和取消/担保规则。
 */
@ContentView(R.layout.hotel_room_detail_dialog)
public class HotelRoomDetailDialog extends BaseActivity {
    @ViewInject(R.id.hotel_room_detail_dialog_img)
    private ImageView img;
    @ViewInject(R.id.hotel_room_detail_dialog_name)
    private TextView name;
    @ViewInject(R.id.hotel_room_detail_dialog_area)
    private TextView area;
    @ViewInject(R.id.hotel_room_detail_dialog_plan)
    private TextView plan;
    @ViewInject(R.id.hotel_room_detail_dialog_meal)
    private TextView meal;
    @ViewInject(R.id.hotel_room_detail_dialog_pay_type)
    private TextView pay_type;
    @ViewInject(R.id.hotel_room_detail_dialog_prices)
    private TextView prices;
    @ViewInject(R.id.hotel_room_detail_dialog_rule)
    private TextView rule;
    @ViewInject(R.id.hotel_room_detail_dialog_close)
    private TextView close;

    @Override
    public void initWidget() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a chosen hotel, or without a chosen room and plan below, the method returns
        // early and leaves the views with their layout defaults.
        Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
        if (hotel == null) {
            return;
        }
        ArrayList<HotelRoom> rooms = hotel.getChooseRms();
        if (rooms.isEmpty() || rooms.get(0).getChoosedRp().isEmpty()) {
            return;
        }
        HotelRoom room = rooms.get(0);
        RoomRatePlan item = room.getChoosedRp().get(0);
        // A picture path containing "http" anywhere is used as is; any other path is prefixed with
        // the stored "NAMESPACE" preference. A blank path leaves the image view untouched.
        if (StringUtils.isNotBlank(room.getFxzt())) {
            x.image().bind(img, room.getFxzt().indexOf("http") != -1 ? room.getFxzt() : SharedPreferencesUtils.get("NAMESPACE") + room.getFxzt());
        }
        SetViewUtils.setView(name, room.getFxmc());
        // Example: getMj() "25㎡" and getTjrs() "2" give "25㎡  可住2人"; a blank getMj() gives just
        // "可住2人".
        SetViewUtils.setView(area, StringUtils.isNotBlank(room.getMj()) ? room.getMj() + "  可住" + room.getTjrs() + "人" : "可住" + room.getTjrs() + "人");
        SetViewUtils.setView(plan, item.getJhmc());
        SetViewUtils.setView(meal, item.getSfhz());
        SetViewUtils.setView(pay_type, HotelLogic.getHotelPayType(item.getZflx()));
        StringBuilder sb = new StringBuilder();
        // Each non-null daily entry becomes one line made of the date, two spaces and the price.
        // Newlines go only between lines, so null entries leave no blank lines. An empty or null
        // list falls back to the single price from getSrxsj() followed by "/晚".
        if (item.getMrfjlb() != null && !item.getMrfjlb().isEmpty()) {
            for (RatePrice price : item.getMrfjlb()) {
                if (price != null) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(price.getRq()).append("  ¥").append(FormatUtils.formatPrice(price.getXsj()));
                }
            }
        } else {
            sb.append("¥").append(FormatUtils.formatPrice(item.getSrxsj())).append("/晚");
        }
        SetViewUtils.setView(prices, sb.toString());
        StringBuilder ruleSb = new StringBuilder();
        if (StringUtils.isNotBlank(item.getQxgz())) {
            ruleSb.append("取消规则：").append(item.getQxgz());
        }
        if (StringUtils.isNotBlank(item.getDbgz())) {
            // The newline is added only when a cancellation rule was already written, so a lone
            // guarantee rule starts on the first line.
            if (ruleSb.length() > 0) {
                ruleSb.append("\n");
            }
            ruleSb.append("担保规则：").append(item.getDbgz());
        }
        // Visibility follows the built text: when both rules are blank the view is hidden.
        SetViewUtils.setView(rule, ruleSb.toString());
        SetViewUtils.setVisible(rule, ruleSb.length() > 0);
    }
}
