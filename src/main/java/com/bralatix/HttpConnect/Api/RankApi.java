/*
 * Declares the Retrofit GET endpoints for car rankings, each taking a token and a JSON data string
 * as query parameters.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Find.RankInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RankApi {
    @GET("getCarGradeRanking")
    Observable<HttpResponse<RankInfo>> getCarGradeRanking(@Query("token") String token, @Query("data") String data);

    /**
     * Returns a list of entries, whereas the other two endpoints return a single RankInfo.
     */
    @GET("getCarRankingNew")
    Observable<HttpResponse<List<RankInfo>>> getRanking(@Query("token") String token, @Query("data") String data);

    @GET("getMyCarRankingNew")
    Observable<HttpResponse<RankInfo>> getMyRanking(@Query("token") String token, @Query("data") String data);
}
