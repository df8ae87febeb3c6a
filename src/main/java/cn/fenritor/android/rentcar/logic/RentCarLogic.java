/*
 * Keeps a single comparison dialog in a static field that every caller shares, plus a great-circle
 * distance helper. showParityDialog first dismisses any earlier dialog and then shows a new one
 * that touches outside cannot close. dismissDialog closes the dialog if it is showing and clears
 * the reference in every case.
 */
package cn.fenritor.android.rentcar.logic;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;

/**
 * 用车的公共处理：查询专车报价时的比价提示框、两点间的距离。
 */
public class RentCarLogic {
    private static CustomDialog parityDialog;

    /** 查询各供应商报价期间显示"正在比价"，查询返回后由 dismissDialog 关闭 */
    public static void showParityDialog(RentCarSpecialModelListActivity activity) {
        dismissDialog();
        parityDialog = new CustomDialog(activity);
        parityDialog.setTitle("比价中");
        parityDialog.setMessage("正在为您比较各平台的价格，请稍候...");
        parityDialog.setCanceledOnTouchOutside(false);
        parityDialog.show();
    }

    public static void dismissDialog() {
        if (parityDialog != null && parityDialog.isShowing()) {
            parityDialog.dismiss();
        }
        parityDialog = null;
    }

    /** 两点（经度、纬度）间的球面距离，单位公里 */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Haversine formula on a sphere of radius 6371 km; min(1, sqrt(a)) stops rounding from
        // pushing asin outside its domain. For example, one degree of latitude gives about 111.2
        // km.
        return 2 * 6371.0 * Math.asin(Math.min(1d, Math.sqrt(a)));
    }
}
