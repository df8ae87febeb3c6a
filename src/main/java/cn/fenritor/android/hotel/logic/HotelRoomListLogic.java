/*
 * Sets the booking button of one price plan in the room-type list from the room status and the
 * app's travel type. A full room (status "2") gets a grey full-room look. Any other status gets a
 * booking look, and its background marks a B2G plan that breaks the travel standard.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 房型列表中价格计划的预订按钮显示
 */
public class HotelRoomListLogic {

    /**
     * 按房态和是否违背差标设置预订按钮：满房（房态 2）显示灰色“满房”；B2G 违背差标的计划显示违背标记和“预订”的违背底色；其余显示“预订”。
     *
     * @param sfwb   是否违背差旅标准，"1" 为违背
     * @param srft   房态：0充足，1紧张，2满房
     * @param submit 预订按钮
     * @param type   支付方式
     * @param wbimg  违背标记
     */
    public static void formatRoomTypeShow(Activity context, String sfwb, String srft, TextView submit, TextView type, ImageView wbimg) {
        // Breach needs both the B2G travel type and sfwb exactly "1"; a null sfwb or any other
        // travel type gives false.
        boolean isWeibei = "B2G".equals(VeApplication.getAppTravelType()) && "1".equals(sfwb);
        // The marker follows the breach flag even on a full room, because this runs before the
        // status branch.
        SetViewUtils.setVisible(wbimg, isWeibei);
        // Only "2" counts as full; "0", "1", null or any other value falls to the bookable branch.
        if ("2".equals(srft)) {
            SetViewUtils.setView(submit, "满房");
            submit.setBackgroundResource(R.drawable.unbook_order_shape_new);
            submit.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            type.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
        } else {
            SetViewUtils.setView(submit, "预订");
            // Breach changes only the background, so the plan stays bookable: B2G, sfwb "1", srft
            // "1" gives 预订 on the breach shape with the marker shown.
            submit.setBackgroundResource(isWeibei ? R.drawable.shen_order_shape_new : R.drawable.book_order_shape_new);
            submit.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
