/*
 * Holds a weather answer as nested read-only beans. The top level has the error code, status text,
 * date and a list of Results. Each Results names a city and carries a list of WeatherData, one
 * entry per day. There are no setters, so a deserializer fills the fields by matching JSON keys to
 * field names. The nested classes are Serializable so the whole tree can be passed along.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * A city weather answer in the shape of Baidu's telematics/v3/weather JSON:
 * {"error":0,"status":"success","date":"...","results":[{"currentCity":"上海","weather_data":[{"date":..,
 * "dayPictureUrl":..,"nightPictureUrl":..,"weather":..,"wind":..,"temperature":..}, ...]}]}.
 */
public class BaiduWeatherResponse extends BaseResponse {
    private int error;
    private String status;
    private String date;
    /**
     * Nothing in this class initialises it, so it stays null when the answer has no results.
     */
    private List<BaiduWeatherResponse.Results> results;

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public List<BaiduWeatherResponse.Results> getResults() {
        return results;
    }

    public static class Results implements Serializable {
        private String currentCity;
        /**
         * The underscore matches the JSON key weather_data, which is how a name-matching
         * deserializer finds it.
         */
        private List<WeatherData> weather_data;

        public String getCurrentCity() {
            return currentCity;
        }

        public List<WeatherData> getWeather_data() {
            return weather_data;
        }
    }

    /** One day's forecast. */
    public static class WeatherData implements Serializable {
        private String date;
        /**
         * The picture fields hold URLs as plain strings; nothing here fetches them.
         */
        private String dayPictureUrl;
        private String nightPictureUrl;
        private String weather;
        private String wind;
        private String temperature;

        public String getDate() {
            return date;
        }

        public String getDayPictureUrl() {
            return dayPictureUrl;
        }

        public String getNightPictureUrl() {
            return nightPictureUrl;
        }

        public String getWeather() {
            return weather;
        }

        public String getWind() {
            return wind;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
