package cn.fenritor.android.libary.baidu;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;

public class BaiduWeatherUtils {
    public static void getWeather(String p0, BaiduWeatherUtils.WeatherRequestCallBack p1) {
        // GEN-STUB
    }

    public interface WeatherRequestCallBack {
        void onSuccess(BaiduWeatherResponse p0);
    }
}
