/*
 * Declares the Retrofit endpoints for car data. Each takes the session token as a query parameter,
 * and all except getCarCategory also take a JSON data string built by CarDataApiManager, whose
 * constants supply the relative paths.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Car.CarCategory;
import com.bralatix.JavaBean.Car.CarFunction;
import com.bralatix.JavaBean.Car.Firmware;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CarDataApi {

    @GET(CarDataApiManager.GET_CURRENT_CAR_FEATURE_LIST)
    Observable<HttpResponse<List<CarFunction>>> getCurrentCarFeatureList(@Query("token")String token, @Query("data")String data);

    /**
     * Only this call posts data as a form-encoded field in the body; the others put it in the GET
     * query.
     */
    @FormUrlEncoded
    @POST(CarDataApiManager.ADD_BATCH_PHONE_GPS)
    Observable<HttpResponse> addBatchPhoneGPS(@Query("token")String token, @Field("data") String data);

    @GET(CarDataApiManager.ADD_CAR_STATISTICS)
    Observable<HttpResponse> addCarStatistics(@Query("token")String token, @Query("data") String data);

    @GET(CarDataApiManager.UPDATE_FIRMWARE)
    Observable<HttpResponse<Firmware>> updateFirmware(@Query("token") String token, @Query("data") String data);

    @GET(CarDataApiManager.GET_CAR_CATEGORY)
    Observable<HttpResponse<List<CarCategory>>> getCarCategory(@Query("token") String token);

}
