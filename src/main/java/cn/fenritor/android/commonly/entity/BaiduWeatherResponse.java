package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class BaiduWeatherResponse extends BaseResponse {
    private List<BaiduWeatherResponse.Results> results;

    public List<BaiduWeatherResponse.Results> getResults() {
        return results;
    }

    public static class Results implements Serializable {
        private List weather_data;

        public List getWeather_data() {
            return weather_data;
        }
    }
}
