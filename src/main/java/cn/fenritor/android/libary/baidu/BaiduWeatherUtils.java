/*
 * getWeather reads the base address and key from SharedPreferencesUtils, and buildParams turns
 * them and the city name into a GET request. xUtils runs that request without blocking and hands
 * the body to a callback, where PraseUtils parses it for the caller's WeatherRequestCallBack.
 * Every other outcome ends silently or with a log line.
 */
package cn.fenritor.android.libary.baidu;

import android.text.TextUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

/**
 * 城市天气查询：以百度天气接口的形式（GET telematics/v3/weather，location 为城市名，output=json，ak 为 BAIDU_AK 设置），
 * 向旅行服务地址（NAMESPACE 设置）请求，返回的 JSON 解析为 {@link BaiduWeatherResponse}。只在成功取到结果时回调。
 */
public class BaiduWeatherUtils {
    static final String WEATHER_PATH = "/telematics/v3/weather";

    public interface WeatherRequestCallBack {
        void onSuccess(BaiduWeatherResponse response);
    }

    /** 查询 cityName 的天气。 */
    public static void getWeather(String cityName, final WeatherRequestCallBack callBack) {
        // When NAMESPACE or the city name is empty, buildParams gives null and the call returns
        // quietly, so the caller's callback never fires.
        RequestParams params = buildParams(SharedPreferencesUtils.get("NAMESPACE"), cityName, SharedPreferencesUtils.get("BAIDU_AK"));
        if (params == null) {
            return;
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaiduWeatherResponse response = PraseUtils.parseJson(result, BaiduWeatherResponse.class);
                // A null parse result or a missing callback is dropped without notice.
                if (response != null && callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, because WeatherRequestCallBack has no error method.
                LogUtils.e("weather", ex == null ? "" : ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** 请求参数；没有服务地址或城市名时为 null。 */
    static RequestParams buildParams(String namespace, String cityName, String ak) {
        if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(cityName)) {
            return null;
        }
        // Only one trailing slash is trimmed, so the path is joined without doubling it: "svc/"
        // becomes "svc" and the URL ends "svc/telematics/v3/weather", but "svc//" still leaves
        // "svc/".
        String base = namespace.endsWith("/") ? namespace.substring(0, namespace.length() - 1) : namespace;
        RequestParams params = new RequestParams(base + WEATHER_PATH);
        params.addQueryStringParameter("location", cityName);
        params.addQueryStringParameter("output", "json");
        // With no BAIDU_AK stored, the request goes out without an ak parameter.
        if (!TextUtils.isEmpty(ak)) {
            params.addQueryStringParameter("ak", ak);
        }
        return params;
    }
}
