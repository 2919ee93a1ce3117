/*
 * Builds HttpRequest objects for the car data endpoints from a CarData, using instance methods
 * rather than statics. The constructor fetches the shared RetrofitUtil, creates the CarDataApi
 * proxy from it and keeps one Gson for every request this instance builds. Each method tags the
 * request with its endpoint constant, serialises a small map to JSON and stores the Observable
 * from CarDataApi. The token is read when the request is built.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;
import com.bralatix.JavaBean.CarFunction.GPSData;
import com.bralatix.MyCars.CarData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarDataApiManager {
    public static final String GET_CURRENT_CAR_FEATURE_LIST = "getCurrentCarFeatureList";
    public static final String ADD_BATCH_PHONE_GPS = "addBatchPhoneGPS";
    public static final String ADD_CAR_STATISTICS = "addCarStatistics";
    public static final String UPDATE_FIRMWARE = "updateFirmware";
    public static final String GET_CAR_CATEGORY = "getCarCategory";

    private RetrofitUtil mRetrofitUtil;
    private CarDataApi mCarDataApi;
    private Gson mGson;

    /**
     * Each instance creates its own CarDataApi proxy and Gson; only the RetrofitUtil instance
     * comes from getInstance.
     */
    public CarDataApiManager() {
        this.mRetrofitUtil = RetrofitUtil.getInstance();
        this.mCarDataApi = mRetrofitUtil.getRetrofitApi(CarDataApi.class);
        this.mGson = new Gson();
    }

    public HttpRequest getCurrentCarFeatureListHttpRequest(CarData carData) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_CURRENT_CAR_FEATURE_LIST);

        Map map = new HashMap();
        map.put("", carData.getModelName());
        map.put("", carData.getCarName());
        map.put("version", "2");

        String json = mGson.toJson(map);
        httpRequest.setObservable(mCarDataApi.getCurrentCarFeatureList(mRetrofitUtil.getToken(), json));

        return httpRequest;
    }

    public HttpRequest postBatchPhoneGPSRequest(CarData carData, ArrayList<GPSData> gpsDatas) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(ADD_BATCH_PHONE_GPS);

        Map map = new HashMap();
        map.put("", carData.getCarName());
        // The GPS list is serialised on its own first, so gps holds a JSON string inside the outer
        // JSON, e.g. {"gps":"[{...}]"}, rather than a nested array.
        map.put("gps", mGson.toJson(gpsDatas));

        String json = mGson.toJson(map);
        httpRequest.setObservable(mCarDataApi.addBatchPhoneGPS(mRetrofitUtil.getToken(), json));

        return httpRequest;
    }

    public HttpRequest postCarStatisticsRequest(CarData carData) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(ADD_CAR_STATISTICS);

        Map map = new HashMap();
        map.put("sn", carData.getCarName());
        // Both statistics pass through String.valueOf, so a distance of 12.5 is sent as the quoted
        // string "12.5" rather than a number.
        map.put("mileageTotal", String.valueOf(carData.getDistance()));
        map.put("energy", String.valueOf(carData.getAverageSpeed()));

        String json = mGson.toJson(map);
        httpRequest.setObservable(mCarDataApi.addCarStatistics(mRetrofitUtil.getToken(), json));

        return httpRequest;
    }

    public HttpRequest getFirmwareRequest(CarData carData) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(UPDATE_FIRMWARE);

        Map map = new HashMap();
        // The firmware lookup sends the car's model name as firmwareType.
        map.put("firmwareType", carData.getModelName());

        String json = mGson.toJson(map);
        httpRequest.setObservable(mCarDataApi.updateFirmware(mRetrofitUtil.getToken(), json));

        return httpRequest;
    }

    public HttpRequest getCarCategory() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_CAR_CATEGORY);

        // Like getCarTypeList in the activity manager, this endpoint takes the token alone.
        httpRequest.setObservable(mCarDataApi.getCarCategory(mRetrofitUtil.getToken()));

        return httpRequest;
    }
}
