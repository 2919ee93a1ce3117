/*
 * Builds the HttpRequest objects for the FindApi endpoints, tagging each with a constant that
 * equals its path and attaching the Observable obtained with the current token. The ranking calls
 * pass through four overloads that fill missing location levels with null and end in the
 * five-argument version, which adds only the non-null levels to the JSON. The question list uses a
 * fixed query. The static block sets up the shared proxy once, before any method runs.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

public class FindApiManager {

    public static final String GET_AD_LIST = "getAppFunctionAdvertisementList";
    public static final String GET_RAKN_LIST = "getAppFunctionCarRangking";
    public static final String GET_QUESTION_COACH_LIST = "getQaStarList";
    public static final String GET_QUESTION_LIST = "getQaQuestionList";
    public static final String GET_OWN_CAR_LIST = "getOwnCarList";

    /**
     * These three strings are the values expected for flag in getRankList. Unlike the constants
     * above they are not final.
     */
    public static String DAY_RANK_LIST = "day";
    public static String WEEK_RANK_LIST = "week";
    public static String TOTAL_RANK_LIST = "total";

    private static RetrofitUtil mRetrofitUtil;
    private static FindApi mFindApi;

    static {
        mRetrofitUtil = RetrofitUtil.getInstance();
        mFindApi = mRetrofitUtil.getRetrofitApi(FindApi.class);
    }

    public static HttpRequest getADList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_AD_LIST);
        request.setObservable(mFindApi.getADList(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取问答明星列表
     */
    public static HttpRequest getQuestionCoachList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_QUESTION_COACH_LIST);

        request.setObservable(mFindApi.getQuestionCoachList(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取问题列表
     */
    public static HttpRequest getQuestionList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_QUESTION_LIST);

        // The query is fixed and callers cannot change it, so this always asks for the first page
        // of three questions: {"endStatus":1,"pageIndex":1,"pageSize":3}.
        Map map = new HashMap<>();
        // 问题状态
        map.put("endStatus", 1);
        // 分页用的当前页
        map.put("pageIndex", 1);
        // 分页用的单页条数
        map.put("pageSize", 3);

        request.setObservable(mFindApi.getQuestionList(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取排行榜列表
     *
     * @param carType           车型编码
     * @param flag              "day"，"week"，"total"
     */
    public static HttpRequest getRankList(String carType, String flag){
        // Each shorter overload passes null for the location levels it lacks, so the final version
        // omits those keys.
        return getRankList(carType, flag, null, null, null);
    }

    /**
     * 获取排行榜列表
     *
     * @param carType           车型编码
     * @param flag              "day"，"week"，"total"
     * @param country           国家
     */
    public static HttpRequest getRankList(String carType, String flag, String country){
        return getRankList(carType, flag, country, null, null);
    }

    /**
     * 获取排行榜列表
     *
     * @param carType           车型编码
     * @param flag              "day"，"week"，"total"
     * @param country           国家
     * @param province          省份
     */
    public static HttpRequest getRankList(String carType, String flag, String country,
                                          String province){
        return getRankList(carType, flag, country, province, null);
    }

    /**
     * 获取排行榜列表
     *
     * @param carType           车型编码
     * @param flag              "day"，"week"，"total"
     * @param country           国家
     * @param province          省份
     * @param city              城市
     */
    public static HttpRequest getRankList(String carType, String flag, String country,
                                          String province, String city){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_RAKN_LIST);

        Map map = new HashMap<>();
        map.put("carType", carType);
        // The flag is sent as "dateType" and is not checked against DAY_RANK_LIST, WEEK_RANK_LIST
        // or TOTAL_RANK_LIST.
        map.put("dateType", flag);
        // Only null is skipped, so an empty string is still sent. getRankList("A", "week", "X")
        // sends {"carType":"A","dateType":"week","country":"X"}.
        if(country != null){
            map.put("country", country);
        }
        if(province != null){
            map.put("province", province);
        }
        if(city != null){
            map.put("city", city);
        }

        request.setObservable(mFindApi.getRankList(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取车主的车
     */
    public static HttpRequest getOwnCarList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_OWN_CAR_LIST);

        request.setObservable(mFindApi.getOwnCarList(mRetrofitUtil.getToken()));
        return request;
    }
}
