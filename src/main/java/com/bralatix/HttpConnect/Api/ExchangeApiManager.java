/*
 * Builds the HttpRequest objects for the exchange store and for publishing light effects, wrapping
 * each ExchangeApi call. Each factory tags the request with a constant that equals the endpoint
 * path, then attaches the Observable obtained with the current token. Arguments go into a HashMap
 * that Gson turns into the "data" JSON, except for the cover upload, which wraps a File in a
 * multipart part. The static block creates the shared RetrofitUtil reference and the ExchangeApi
 * proxy once, before any factory can run.
 */
package com.bralatix.HttpConnect.Api;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;
import com.bralatix.JavaBean.Exchange.Publish;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Most constants double as identify tags and endpoint paths. GET_RULE is a full page address
 * rather than an endpoint name, and no method in this class uses it.
 */
public class ExchangeApiManager {

    //获取兑换物品分类
    public final static String GET_EXCHANGE_CATEGORY = "getExchangeItemByCategory";
    //获取兑换物品列表
    public final static String GET_EXCHANGE_CATEGORY_LIST = "getExchangeItemListByCategory";
    //获取兑换物品详情
    public final static String GET_EXCHANGE_DETAIL = "getExchangeItemDetail";
    //兑换物品
    public final static String EXCHANGE_GOODS = "buyExchangeItem";
    //获取我的兑换记录
    public final static String GET_MY_EXCHANGE_LIST = "getMyExchangeItemList";
    //获取我车拥有的功能
    public final static String GET_MY_CAR_FUNCTION_LIST = "getMyCarFeatureList";
    //获取我的发布内容列表
    public final static String GET_MY_PUBLISH_LIST = "getMyPublishCarLightList";
    //上传图片
    public final static String UPLOAD_COVER = "uploadCover";
    //发布灯效
    public final static String PUBLISH_CAR_LIGHT = "publishCarLight";
    //编辑发布灯效
    public final static String EDIT_PUBLISH_CAR_LIGHT = "editPublishCarLight";
    //删除发布灯效
    public final static String DELETE_PUBLISH_CAR_LIGHT = "deletePublishCarLight";
    //获取属于我的灯效
    public final static String GET_MY_CAR_LIGHT_LIST = "getLightList";
    //规则页面地址
    public final static String GET_RULE = "https://app.example/api/cn/rules.html";
    //获取公告
    public final static String GET_ANNOUNCEMENT = "getAnnouncement";
    private static RetrofitUtil mRetrofitUtil;
    private static ExchangeApi mExchangeApi;

    static {
        // Runs once at class initialization, so every static factory finds both fields already
        // set.
        mRetrofitUtil = RetrofitUtil.getInstance();
        mExchangeApi = mRetrofitUtil.getRetrofitApi(ExchangeApi.class);
    }

    /**
     * 获取兑换物品分类
     */
    public static HttpRequest getExchangeCategory() {
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_EXCHANGE_CATEGORY);
        request.setObservable(mExchangeApi.getExchangeCategory(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取兑换物品列表
     *
     * @param categoryId  兑换物品分类id
     * @param currentPage 分页用的当前页
     * @param pageSize    分页用的单页条数
     * @param carType     车型编码
     */
    public static HttpRequest getExchangeList(int categoryId, int currentPage, int pageSize,
                                              String carType) {
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_EXCHANGE_CATEGORY_LIST);

        // With Gson's default settings a null carType is dropped from the JSON. getExchangeList(3,
        // 1, 20, "X") sends
        // {"exchangeItemCategoryId":3,"pageIndex":1,"pageSize":20,"carType":"X"}.
        Map map = new HashMap<>();
        map.put("exchangeItemCategoryId", categoryId);
        map.put("pageIndex", currentPage);
        map.put("pageSize", pageSize);
        map.put("carType", carType);

        request.setObservable(mExchangeApi.getExchangeList(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取兑换物品详情
     *
     * @param exchangeItemId    兑换物品id
     */
    public static HttpRequest getExchangeDetail(int exchangeItemId){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_EXCHANGE_DETAIL);

        Map map = new HashMap<>();
        map.put("exchangeItemId", exchangeItemId);

        request.setObservable(mExchangeApi.getExchangeDetail(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 兑换物品
     *
     * @param exchangeItemId    兑换物品id
     */
    public static HttpRequest exchangeGoods(int exchangeItemId){
        // Both exchangeGoods overloads use the EXCHANGE_GOODS tag, so a listener cannot tell them
        // apart by identify. This one sends only the item id.
        HttpRequest request = new HttpRequest();
        request.setIdentify(EXCHANGE_GOODS);

        Map map = new HashMap<>();
        map.put("exchangeItemId", exchangeItemId);

        request.setObservable(mExchangeApi.exchangeGoods(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 兑换物品
     *
     * @param exchangeItemId        兑换物品id
     * @param userExpressAddressId  用户快递地址id
     * @param remark                备注留言
     */
    public static HttpRequest exchangeGoods(int exchangeItemId, int userExpressAddressId,
                                            String remark){
        HttpRequest request = new HttpRequest();
        request.setIdentify(EXCHANGE_GOODS);

        Map map = new HashMap<>();
        map.put("exchangeItemId", exchangeItemId);
        map.put("userExpressAddressId", userExpressAddressId);
        // A null remark is left out of the JSON under Gson's default settings, so the server
        // receives only the item and address ids.
        map.put("remark", remark);

        request.setObservable(mExchangeApi.exchangeGoods(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取我的兑换记录
     *
     */
    public static HttpRequest getMyExchangeList(int currentPage, int pageSize){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_MY_EXCHANGE_LIST);

        Map map = new HashMap<>();
        map.put("pageIndex", currentPage);
        map.put("pageSize", pageSize);

        request.setObservable(mExchangeApi.getMyExchangeList(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取我车拥有的功能
     *
     */
    public static HttpRequest getMyCarFunctionList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_MY_CAR_FUNCTION_LIST);
        request.setObservable(mExchangeApi.getMyCarFunctionList(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取我的发布内容列表
     *
     */
    public static HttpRequest getMyPublishList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_MY_PUBLISH_LIST);
        request.setObservable(mExchangeApi.getMyPublishList(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 上传图片
     *
     * @param file    上传的文件
     */
    public static HttpRequest uploadCover(File file){
        HttpRequest request = new HttpRequest();
        request.setIdentify(UPLOAD_COVER);

        // OkHttp reads the file when the request body is written, that is when the call runs, so
        // the file must still exist at that time.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The server receives the file under the form field "cover", with the local file name as
        // its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("cover",
                file.getName(),
                requestFile);

        // The token still travels in the query string, not as a multipart part.
        request.setObservable(mExchangeApi.uploadCover(body, mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 发布灯效
     * @param publish 发布实体
     */
    public static HttpRequest publishCarLight(Publish publish) {
        HttpRequest request = new HttpRequest();
        request.setIdentify(PUBLISH_CAR_LIGHT);
        Map map = new HashMap<>();
        // A null publish throws NullPointerException here, before any request is built.
        map.put("lightId", publish.getLightId());
        // exchangeItemCategoryId and flag are fixed values sent as the JSON strings "10" and
        // "101", not as numbers, whereas getExchangeList sends its category id as a number.
        map.put("exchangeItemCategoryId", "10");
        map.put("itemName", publish.getItemName());
        map.put("cover", publish.getCover());
        map.put("description", publish.getDescription());
        map.put("price", publish.getPrice());
        map.put("flag", "101");
        request.setObservable(mExchangeApi.publishCarLight(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 编辑发布灯效
     * @param publish 发布实体
     */
    public static HttpRequest editPublishCarLight(Publish publish) {
        HttpRequest request = new HttpRequest();
        request.setIdentify(EDIT_PUBLISH_CAR_LIGHT);
        Map map = new HashMap<>();
        // Editing identifies the entry by exchangeItemId instead of lightId, and it sends neither
        // the category nor the flag.
        map.put("exchangeItemId", publish.getExchangeItemId());
        map.put("itemName", publish.getItemName());
        map.put("cover", publish.getCover());
        map.put("description", publish.getDescription());
        map.put("price", publish.getPrice());

        request.setObservable(mExchangeApi.editPublishCarLight(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 删除发布灯效
     * @param publish 发布实体
     */
    public static HttpRequest deletePublishCarLight(Publish publish) {
        HttpRequest request = new HttpRequest();
        request.setIdentify(DELETE_PUBLISH_CAR_LIGHT);
        Map map = new HashMap<>();
        // Only the item id is sent, so the other fields of publish do not affect the delete.
        map.put("exchangeItemId", publish.getExchangeItemId());

        request.setObservable(mExchangeApi.deletePublishCarLight(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取属于我的灯效
     * @param carType 车型编码
     */
    public static HttpRequest getMyCatLightList(String carType) {
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_MY_CAR_LIGHT_LIST);
        Map map = new HashMap<>();
        // The car type is wrapped as {"carType":...} and passed in the parameter that ExchangeApi
        // names carTypeCode.
        map.put("carType", carType);
        request.setObservable(mExchangeApi.getMyCatLightList(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取公告
     */
    public static HttpRequest getAnnouncement() {
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_ANNOUNCEMENT);

        request.setObservable(mExchangeApi.getAnnouncement(mRetrofitUtil.getToken()));
        return request;
    }

}
