package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;

public class SetViewUtils {
    public static void ShowProvinceCityAreaChooseDialog(int p0, AddressInfoActivity p1, String p2, AddressProvinceInfo p3, AddressCityInfo p4, AddressAreaInfo p5, CityPickerView.OnCityChoosedDoSubmitListener p6) {
        // GEN-STUB
    }

    public static void saveHeadImg(String p0, String p1) {
        // GEN-STUB
    }

    public static void setEmpBrankShow(TextView p0, FragmentActivity p1, String p2) {
        // GEN-STUB
    }

    public static void setHeadBg(ImageView p0) {
        // GEN-STUB
    }

    public static void setHint(TextView p0, String p1) {
        // GEN-STUB
    }

    public static void setImageViewBg(Activity p0, ImageView p1, int p2) {
        // GEN-STUB
    }

    public static void setTextColor(FragmentActivity p0, TextView p1, int p2) {
        // GEN-STUB
    }

    public static void setView(TextView p0, String p1) {
        // GEN-STUB
    }

    public static void setVisible(View p0, boolean p1) {
        // GEN-STUB
    }

    public static void setVisibleAnimal(LinearLayout p0, boolean p1) {
        // GEN-STUB
    }

    public static void set_img_BitmapCompress(Activity p0, ImageView p1, String p2) {
        // GEN-STUB
    }

    public static void set_img_icon(FlightDynamicDetailInfoActivity p0, ImageView p1, String p2) {
        // GEN-STUB
    }

    public static void set_img_icon_flight(Activity p0, ImageView p1, String p2) {
        // GEN-STUB
    }

    public static TimePickerView showDateChooseDialog(FragmentActivity p0, String p1, String p2, String p3, int p4, boolean p5, TimePickerView.OnTimeSelectListener p6) {
        // GEN-STUB
        return null;
    }

    public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(FragmentActivity p0, String p1, int p2, int p3, String p4, boolean p5, SpecailCarTimePickerView.OnTimeSelectListener p6) {
        // GEN-STUB
        return null;
    }
}
