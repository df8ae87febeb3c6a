/*
 * Shows the chosen hotel's summary at the top of the order page. Each refreshView call reads the
 * hotel, its chosen room types and rate plans, the stay dates and the night count from the shared
 * HotelCache singleton. onCreateView injects the views and lets a "MODEL" argument override the
 * constructor's model. It then wires the price-detail and phone labels to the optional callback
 * and renders once. The host can call refreshView again after the cache changes.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 填写订单页顶部的酒店信息：酒店名称、所选房型、入住离店日期和晚数；“价格明细”和电话交给回调处理。
 */
@SuppressLint("ValidFragment")
public class HotelOrderInfoFragment extends BaseFragment {
    @ViewInject(R.id.hotel_order_info_fragment_name)
    private TextView name;
    @ViewInject(R.id.hotel_order_info_fragment_room)
    private TextView room;
    @ViewInject(R.id.hotel_order_info_fragment_date)
    private TextView date;
    @ViewInject(R.id.hotel_order_info_fragment_price_detail)
    private TextView price_detail;
    @ViewInject(R.id.hotel_order_info_fragment_phone)
    private TextView phone;

    /** 1填写订单 */
    private int model = 1;
    private HotelInter.HotelInflCallBack callBack;

    /**
     * The framework uses this constructor when it recreates the fragment. In that case model stays
     * 1 unless a "MODEL" argument is present, and callBack stays null, so both click handlers do
     * nothing.
     */
    public HotelOrderInfoFragment() {
    }

    public HotelOrderInfoFragment(int model, HotelInter.HotelInflCallBack callBack) {
        this.model = model;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_info_fragment, container, false);
        x.view().inject(this, view);
        // A "MODEL" argument takes priority over the constructor value. getInt falls back to the
        // current model when the key is absent.
        if (getArguments() != null) {
            model = getArguments().getInt("MODEL", model);
        }
        price_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check is needed because the no-argument constructor leaves callBack
                // unset. A tap on the price-detail label calls doSubmit on the callback.
                if (callBack != null) {
                    callBack.doSubmit();
                }
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callPhone();
                }
            }
        });
        refreshView();
        return view;
    }

    /**
     * 按 HotelCache 中选中的酒店和价格计划显示
     */
    public void refreshView() {
        HotelCache cache = HotelCache.getInstance();
        Hotel hotel = cache.getChooseHotelCache();
        // When no hotel has been chosen, the labels keep whatever they already showed.
        if (hotel == null) {
            return;
        }
        SetViewUtils.setView(name, hotel.getJdzwmc());
        // Builds one line for each chosen rate plan across all chosen rooms. For example, room
        // type A with plans P1 and P2, where only P1 has a non-blank getSfhz value S, gives "A P1
        // S", a newline, then "A P2".
        StringBuilder rooms = new StringBuilder();
        for (HotelRoom item : hotel.getChooseRms()) {
            for (RoomRatePlan plan : item.getChoosedRp()) {
                // The newline goes before every entry except the first, so the text has no
                // trailing break.
                if (rooms.length() > 0) {
                    rooms.append("\n");
                }
                rooms.append(item.getFxmc());
                if (StringUtils.isNotBlank(plan.getJhmc())) {
                    rooms.append(" ").append(plan.getJhmc());
                }
                if (StringUtils.isNotBlank(plan.getSfhz())) {
                    rooms.append(" ").append(plan.getSfhz());
                }
            }
        }
        SetViewUtils.setView(room, rooms.toString());
        // Both dates use the same formatDateShwo flags. The night count comes straight from the
        // cache and is not recomputed from the two dates.
        SetViewUtils.setView(date, "入住 " + FormatUtils.formatDateShwo(cache.getCheckInDay(), false, true, false) + "  离店 "
                + FormatUtils.formatDateShwo(cache.getCheckOutDay(), false, true, false) + "  共" + cache.getNightCount() + "晚");
        // The phone label shows only when model is not 1 and the hotel's getJddh value is
        // non-blank, so it is always hidden in model 1.
        SetViewUtils.setVisible(phone, 1 != model && StringUtils.isNotBlank(hotel.getJddh()));
    }
}
