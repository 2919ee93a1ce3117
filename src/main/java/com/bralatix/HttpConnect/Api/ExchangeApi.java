/*
 * Declares the Retrofit endpoints for the points-exchange store, the user's published car light
 * effects, cover image upload and announcements. Each method maps to a server path relative to the
 * Retrofit base URL. Each sends the token as a query parameter, and most also send a JSON string
 * in "data". Reads come back as HttpResponse wrapped around a typed bean or list, while actions
 * such as buying, publishing, editing and deleting return a raw HttpResponse whose payload is not
 * typed. Calls run only through the Observables that ExchangeApiManager hands out.
 */
package com.bralatix.HttpConnect.Api;

import okhttp3.MultipartBody;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Exchange.Announcement;
import com.bralatix.JavaBean.Exchange.FunctionRecord;
import com.bralatix.JavaBean.Exchange.Goods;
import com.bralatix.JavaBean.Exchange.GoodsCategory;
import com.bralatix.JavaBean.Exchange.GoodsList;
import com.bralatix.JavaBean.Exchange.Publish;
import com.bralatix.JavaBean.Exchange.RecordList;
import com.bralatix.JavaBean.GetLightListBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * uploadCover is the one multipart POST here; every other call is a GET that carries all its input
 * in the query string. In getMyCatLightList the "data" value is a JSON object containing the car
 * type, not a bare code, even though the parameter is named carTypeCode.
 */
public interface ExchangeApi {

    /**
     * 获取兑换物品分类
     *
     * @param token
     */
    @GET("getExchangeItemByCategory")
    public Observable<HttpResponse<List<GoodsCategory>>> getExchangeCategory(
            @Query("token") String token);

    /**
     * 获取兑换物品列表
     *
     * @param token
     * @param data
     */
    @GET("getExchangeItemListByCategory")
    public Observable<HttpResponse<GoodsList>> getExchangeList(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取兑换物品详情
     *
     * @param token
     * @param data
     */
    @GET("getExchangeItemDetail")
    public Observable<HttpResponse<Goods>> getExchangeDetail(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 兑换物品
     *
     * @param token
     * @param data
     */
    @GET("buyExchangeItem")
    public Observable<HttpResponse> exchangeGoods(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取我的兑换记录
     *
     * @param token
     * @param data
     */
    @GET("getMyExchangeItemList")
    public Observable<HttpResponse<RecordList>> getMyExchangeList(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取我车拥有的功能
     *
     * @param token
     */
    @GET("getMyCarFeatureList")
    public Observable<HttpResponse<List<FunctionRecord>>> getMyCarFunctionList(
            @Query("token") String token);

    /**
     * 获取我的发布内容列表
     *
     * @param token
     */
    @GET("getMyPublishCarLightList")
    public Observable<HttpResponse<List<Publish>>> getMyPublishList(
            @Query("token") String token);

    /**
     * 上传图片
     *
     * @param file
     * @param token
     */
    @Multipart
    @POST("uploadCover")
    public Observable<HttpResponse> uploadCover(
            @Part MultipartBody.Part file,
            @Query("token") String token);

    /**
     * 发布灯效
     * @param token
     * @param data
     */
    @GET("publishCarLight")
    public Observable<HttpResponse> publishCarLight(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 编辑发布灯效
     * @param token
     * @param data
     */
    @GET("editPublishCarLight")
    public Observable<HttpResponse> editPublishCarLight(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 删除发布灯效
     * @param token
     * @param data
     */
    @GET("deletePublishCarLight")
    public Observable<HttpResponse> deletePublishCarLight(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取属于我的灯效
     * @param token
     * @param carTypeCode  含车型编码的数据
     */
    @GET("getLightList")
    public Observable<HttpResponse<GetLightListBean>> getMyCatLightList(
            @Query("token") String token,
            @Query("data") String carTypeCode);

    /**
     * 获取公告
     * @param token
     */
    @GET("getAnnouncement")
    public Observable<HttpResponse<List<Announcement>>> getAnnouncement(
            @Query("token") String token);
}
