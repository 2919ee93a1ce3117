package com.bralatix.JavaBean.Car;

/**
 * GetCountryData: one item of the server JSON (field names as in the JSON).
 */
public class GetCountryData {
    private GetCountryData.Data data;

    public GetCountryData.Data getData() {
        return data;
    }

    /**
     * Data: one item of the server JSON (field names as in the JSON).
     */
    public static class Data {
        private String country;

        public String getCountry() {
            return country;
        }
    }
}
