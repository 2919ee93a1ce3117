package com.bralatix.JavaBean.newCar;

import java.util.List;

/**
 * WeatherBean: one item of the server JSON (field names as in the JSON).
 */
public class WeatherBean {
    private List<WeatherBean.ResultsBean> results;

    public List<WeatherBean.ResultsBean> getResults() {
        return results;
    }

    /**
     * ResultsBean: one item of the server JSON (field names as in the JSON).
     */
    public static class ResultsBean {
        private List<WeatherBean.ResultsBean.WeatherDataBean> weather_data;

        public List<WeatherBean.ResultsBean.WeatherDataBean> getWeather_data() {
            return weather_data;
        }

        /**
         * WeatherDataBean: one item of the server JSON (field names as in the JSON).
         */
        public static class WeatherDataBean {
            private String date;
            private String wind;
            private String dayPictureUrl;

            public String getDate() {
                return date;
            }

            public String getWind() {
                return wind;
            }

            public String getDayPictureUrl() {
                return dayPictureUrl;
            }
        }
    }
}
