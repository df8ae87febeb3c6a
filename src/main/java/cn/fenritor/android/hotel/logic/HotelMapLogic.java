/*
 * Offers two ways to reach a hotel from the map page in a bottom dialog. The first option opens
 * the special-car search with the hotel's HotelPoi as destination. The other sends a geo: view
 * intent to whatever map app is installed.
 */
package cn.fenritor.android.hotel.logic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;

/**
 * 地图页面的去往酒店：用专车前往（酒店作为目的地），或交给手机上的地图应用导航。
 */
public class HotelMapLogic {
    /**
     * The order of WAYS matters: onItemClick treats position 0 as the car option and any other
     * position as map navigation.
     */
    private static final String[] WAYS = new String[] { "打车前往", "地图导航" };

    /**
     * 弹出前往方式的选择
     *
     * @param lon  百度经度
     * @param lat  百度纬度
     * @param name 酒店名称
     * @param poi  酒店地点，作为专车的目的地
     */
    public static void jumpMap(final HotelMapActivity activity, final String lon, final String lat, final CharSequence name, final HotelPoi poi) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showCloseIcon();
        dialog.setType(1);
        dialog.showDialogBottom();
        dialog.setSingleItems(WAYS, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (0 == position) {
                    Intent intent = new Intent(activity, RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("HotelPoi", poi);
                    activity.startActivity(intent);
                } else {
                    // The geo URI puts latitude first. For example, lat "31.2", lon "121.4" and
                    // name "A B" give "geo:31.2,121.4?q=A%20B". Uri.encode escapes the name, and a
                    // null name gives an empty query.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + Uri.encode(name != null ? name.toString() : "")));
                    try {
                        // If no installed app handles geo:, startActivity throws
                        // ActivityNotFoundException, which is caught and shown as a toast.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.Toast_default("未找到可以导航的地图应用");
                    }
                }
            }
        });
        dialog.setTitle("去这里");
    }
}
