/*
 * Declares the Retrofit endpoints behind the discovery screen: ad list, car ranking, Q&A star
 * list, question list and the owner's cars. Each is a GET that sends the token as a query
 * parameter, and only the ranking and question calls add a JSON "data" string.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Find.AdvertisementList;
import com.bralatix.JavaBean.Find.CarDataOwn;
import com.bralatix.JavaBean.Find.RankList;
import com.bralatix.JavaBean.QuestionAndAnswer.CoachInfo;
import com.bralatix.JavaBean.QuestionAndAnswer.QuestionList;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The two-argument methods expect the "data" JSON that FindApiManager builds, and the others need
 * only the token.
 */
public interface FindApi {

    /**
     * 获取广告列表
     *
     * @param token
     */
    @GET("getAppFunctionAdvertisementList")
    public Observable<HttpResponse<AdvertisementList>> getADList(
            @Query("token")String token);

    /**
     * 获取排行榜列表
     *
     * @param token
     * @param data
     */
    @GET("getAppFunctionCarRangking")
    public Observable<HttpResponse<RankList>> getRankList(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取问答明星列表
     *
     * @param token
     */
    @GET("getQaStarList")
    public Observable<HttpResponse<List<CoachInfo>>> getQuestionCoachList(
            @Query("token") String token);

    /**
     * 获取问题列表
     *
     * @param token
     * @param data
     */
    @GET("getQaQuestionList")
    public Observable<HttpResponse<QuestionList>> getQuestionList(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取车主的车
     *
     * @param token
     */
    @GET("getOwnCarList")
    public Observable<HttpResponse<List<CarDataOwn>>> getOwnCarList(
            @Query("token") String token);
}
