/*
 * Holds the dialogs and checks used on travel booking screens. One bottom sheet picks a city from
 * an allowed set, another picks several passengers, a helper switches to the first allowed city
 * when the current one is not in the set, and a flag lookup says whether approval numbers must be
 * verified. City sets are comma-separated code strings, resolved by type through the flight (0),
 * train (1) or hotel (2) city caches into CityContent, and codes the cache does not know are
 * dropped. Results go back through QueryCityDialogInter or QuerySprDialogInter callbacks, not
 * through return values, and the class holds no state besides its shared instance.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.adapter.QueryCityDialogAdapter;
import cn.fenritor.android.commonly.adapter.QuerySprContactDialogAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 差旅逻辑
 */
public class VipTravelLogic {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static VipTravelLogic vipTravelLogic;

    public static VipTravelLogic getInstance() {
        if (vipTravelLogic == null) {
            vipTravelLogic = new VipTravelLogic();
        }
        return vipTravelLogic;
    }

    /**
     * 展示一个选择可查询城市的对话框
     *
     * @param cs      当前出发地可重构城市串
     * @param type    查询类型
     */
    public void showCanChooseQueryCityDialog(final Context context, String cs, int type, String currentcitycode, final QueryCityDialogInter inter) {
        // Nothing is shown when cs is null or empty.
        if (!TextUtils.isEmpty(cs)) {
            List<CityContent> citycontents = new ArrayList<>();
            String[] split = cs.split(",");
            // Each code is looked up in the cache for its type, and misses are skipped; with cs
            // "A,B" where only A is cached, the sheet lists one row. A type other than 0, 1 or 2
            // resolves nothing, and the sheet still opens with an empty list.
            for (int i = 0; i < split.length; i++) {
                String citycode = split[i];
                /*飞机检询可重构城市*/
                if (type == 0) {
                    FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(citycode);
                    if (flightCity != null) {
                        CityContent cityContent = flightCity.changeTo();
                        citycontents.add(cityContent);
                    }
                }
                /*火车检询可重构城市*/
                else if (type == 1) {
                    TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(citycode);
                    if (trainCity != null) {
                        CityContent cityContent = trainCity.changeTo();
                        citycontents.add(cityContent);
                    }
                }
                /*酒店检询可重构城市*/
                else if (type == 2) {
                    HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(citycode);
                    if (hotelCityByCode != null) {
                        CityContent cityContent = hotelCityByCode.changeTo();
                        citycontents.add(cityContent);
                    }
                }
            }
            final CustomDialog dialog = new CustomDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.flight_search_cabinchoose_dialog, null);
            TextView canclebutton = view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
            TextView dialog_titlename = view.findViewById(R.id.dialog_titlename);
            TextView verifybutton = view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
            ListView cabinlist_lv = view.findViewById(R.id.flightsearch_cabinlist_lv);
            dialog.setContentView(view);
            SetViewUtils.setView(dialog_titlename, "选择城市");
            // Both buttons are hidden here, so the sheet closes only through an item tap or a
            // touch outside it.
            canclebutton.setVisibility(View.GONE);
            verifybutton.setVisibility(View.GONE);
            // The adapter receives this same list, so the clicked position indexes citycontents
            // directly; currentcitycode and type are passed to the adapter for display.
            QueryCityDialogAdapter adapter = new QueryCityDialogAdapter(context, citycontents, currentcitycode, type);
            cabinlist_lv.setAdapter(adapter);
            // The list is sized from its rows, with half the screen height passed as the limit.
            FlightCommonLogic.setListViewHeightBasedOnChildren(cabinlist_lv, ScreenUtils.getScreenHeight(context) / 2);
            cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CityContent cityContent = citycontents.get(position);
                    // With a null inter the tap still closes the sheet but reports nothing.
                    if (inter != null) {
                        inter.ChooseCityContent(cityContent);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setType(1);
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialogBottom();
        }
    }


    /**
     * 展示一个选择出行人的对话框
     */
    public void showCanChooseQuerySpCxrDialog(final Context context, List<Contact> sprcontacts, int type, final QuerySprDialogInter inter) {
        // Unlike the city sheet, both buttons stay visible here and the choice can include several
        // passengers, read from the adapter only when confirm is tapped.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        TextView canclebutton = view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
        TextView dialog_titlename = view.findViewById(R.id.dialog_titlename);
        TextView verifybutton = view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
        ListView cabinlist_lv = view.findViewById(R.id.flightsearch_cabinlist_lv);
        dialog.setContentView(view);
        SetViewUtils.setView(dialog_titlename, "选择出行人");
        final QuerySprContactDialogAdapter dialogAdapter = new QuerySprContactDialogAdapter(context, sprcontacts, type);
        cabinlist_lv.setAdapter(dialogAdapter);
        FlightCommonLogic.setListViewHeightBasedOnChildren(cabinlist_lv, ScreenUtils.getScreenHeight(context) / 2);
        canclebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        verifybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null inter the confirm button does nothing and the sheet stays open. A
                // null or empty selection shows a toast and also keeps it open.
                if (inter != null) {
                    List<Contact> choosedSprContacts = dialogAdapter.getChoosedSprContacts();
                    if (choosedSprContacts == null || choosedSprContacts.isEmpty()) {
                        ToastUtils.Toast_default("请至少选择一位旅客!");
                    } else {
                        inter.ChooseSprContacts(choosedSprContacts);
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 判断当前城市可重构城市中是否包含该城市code
     */
    public void booleanKzcsIsContainThisCityCode(Context context, String cs, int type, String currentcitycode, QueryCityDialogInter inter) {
        /*得到可重构城市信息为空不进行自动切换*/
        if (!TextUtils.isEmpty(cs)) {
            /*分割逗号*/
            String[] split = cs.split(",");
            // Every code is compared with currentcitycode by exact equality, and one match is
            // enough to set isfind; a null currentcitycode matches nothing and leads to the
            // replacement search.
            boolean isfind = false;
            /*循环比较*/
            for (int i = 0; i < split.length; i++) {
                String code = TextUtils.isEmpty(split[i]) ? "" : split[i];
                if (code.equals(currentcitycode)) {
                    isfind = true;
                }
            }
            /*未找到*/
            if (isfind == false) {
                /*找出第一个自动切换赋值*/
                CityContent cityContent = null;
                /*飞机检询可重构城市*/
                if (type == 0) {
                    for (int i = 0; i < split.length; i++) {
                        FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(split[i]);
                        if (flightCity != null) {
                            cityContent = flightCity.changeTo();
                            break;
                        }
                    }
                }
                /*火车检询可重构城市*/
                else if (type == 1) {
                    for (int i = 0; i < split.length; i++) {
                        TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(split[i]);
                        if (trainCity != null) {
                            cityContent = trainCity.changeTo();
                            break;
                        }
                    }
                }
                /*酒店检询可重构城市*/
                else if (type == 2) {
                    for (int i = 0; i < split.length; i++) {
                        HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(split[i]);
                        if (hotelCityByCode != null) {
                            cityContent = hotelCityByCode.changeTo();
                            break;
                        }
                    }
                }
                // No callback happens when no code resolves, when type is outside 0 to 2, or when
                // inter is null.
                if (cityContent != null) {
                    if (inter != null) {
                        inter.ChooseCityContent(cityContent);
                    }
                }
            }
        }

    }

    /**
     * 获取是否验证审批单号
     * @param type
     * @return true为验证单号
     */
    public boolean getIsYzSpdh(int type) {
        // CommonlyLogic maps the model type to a product key. The result is true only when both
        // the approval-number flag and its verification flag in the cached settings response equal
        // "1"; any other value, including null, gives false.
        String comsetCplxByModel = CommonlyLogic.getComsetCplxByModel(type);
        String spdh = CacheB2GData.getSetresponse().getIsspdh(comsetCplxByModel);
        String isyzspdh = CacheB2GData.getSetresponse().getIsyzspdh(comsetCplxByModel);
        if("1".equals(spdh)&&"1".equals(isyzspdh)){
            return true;
        }
        return false;
    }
}
