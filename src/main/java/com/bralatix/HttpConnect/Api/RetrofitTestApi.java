/*
 * Declares Retrofit GET endpoints for user info, the car list and shared articles, each returning
 * an Observable of a wrapped response.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.HttpConnect.JSONListTest;
import com.bralatix.JavaBean.UserData;
import com.bralatix.MyCars.CarData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitTestApi {

    @GET("getUserInfo")
    Observable<HttpResponse<UserData>> getUserInfo(@Query("token") String token);

    /**
     * The api/ prefix makes this path resolve one segment deeper under the base URL than the other
     * endpoints.
     */
    @GET("api/getCarList")
    Observable<HttpResponse<List<CarData>>> getCarList(@Query("token") String token);

    @GET("getLatestShareArticleList")
    Observable<HttpResponse<JSONListTest>> getLatestShareArticleList(@Query("token") String token, @Query("data") String data);
}
