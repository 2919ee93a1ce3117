/*
 * Declares the Retrofit endpoints for the activity (task) feature; each call returns an rx
 * Observable, and with Retrofit's RxJava adapter the HTTP request is only sent when that
 * Observable is subscribed. Every endpoint takes the session token as a query parameter. All of
 * them except the car category list also take a JSON string named data, which ActivityApiManager
 * builds from a map. Relative paths come from ActivityApiManager's string constants, so those
 * constants and these annotations must change together.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.Activity.ActivityList;
import com.bralatix.JavaBean.Activity.Cover;
import com.bralatix.JavaBean.Car.CarType;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The data string is carried in three ways. Most methods put it in the URL query with GET. addTask
 * and editTask send it as a form field in a POST body. uploadCover sends a multipart POST whose
 * file part travels in the body while token and data stay in the query. Methods whose result is
 * parsed declare HttpResponse with a payload type (ActivityList, Activity, a List of CarType,
 * Cover); the rest use the raw HttpResponse, so callers get no typed body from them.
 */
public interface ActivityApi {

    //获取活动广场列表
    @GET(ActivityApiManager.GET_TASK_LIST)
    Observable<HttpResponse<ActivityList>> getTaskList(@Query("token") String token,
                                                       @Query("data") String data);

    //获取我的活动列表
    @GET(ActivityApiManager.GET_MY_TASK_LIST)
    Observable<HttpResponse<ActivityList>> getMyTaskList(@Query("token") String token,
                                                       @Query("data") String data);

    //获取活动详情
    @GET(ActivityApiManager.GET_TASK_DATAIL)
    Observable<HttpResponse<Activity>> getTaskDetail(@Query("token") String token,
                                                            @Query("data") String data);

    //报名活动
    @GET(ActivityApiManager.JOIN_TASK)
    Observable<HttpResponse> joinTask(@Query("token") String token,
                                      @Query("data") String data);

    //结束活动
    @GET(ActivityApiManager.FINISH_TASK)
    Observable<HttpResponse> finishTask(@Query("token") String token,
                                      @Query("data") String data);

    //添加活动点赞
    @GET(ActivityApiManager.ADD_TASK_LIKE)
    Observable<HttpResponse> addTaskLike(@Query("token") String token,
                                        @Query("data") String data);

    //取消活动点赞
    @GET(ActivityApiManager.DELETE_TASK_LIKE)
    Observable<HttpResponse> deleteTaskLike(@Query("token") String token,
                                         @Query("data") String data);

    //添加评论
    @GET(ActivityApiManager.ADD_TASK_COMMENT)
    Observable<HttpResponse> addTaskComment(@Query("token") String token,
                                            @Query("data") String data);

    //删除评论
    @GET(ActivityApiManager.DELETE_TASK_COMMENT)
    Observable<HttpResponse> deleteTaskComment(@Query("token") String token,
                                               @Query("data") String data);

    //退出活动
    @GET(ActivityApiManager.QUIT_TASK)
    Observable<HttpResponse> quitTask(@Query("token") String token,
                                         @Query("data") String data);

    //获取车型列表
    @GET(ActivityApiManager.GET_CAR_CATEGORY_LIST)
    Observable<HttpResponse<List<CarType>>> getCarCategoryList(@Query("token") String token);

    //上传封面
    @Multipart
    @POST(ActivityApiManager.UPLOAD_COVER)
    Observable<HttpResponse<Cover>> uploadCover(@Part MultipartBody.Part file,
                                                @Query("token") String token,
                                                @Query("data") String data);

    //发布活动
    @FormUrlEncoded
    @POST(ActivityApiManager.ADD_TASK)
    Observable<HttpResponse> addTask(@Query("token") String token,
                                     @Field("data") String data);

    //删除活动
    @GET(ActivityApiManager.DELETE_TASK)
    Observable<HttpResponse> deleteTask(@Query("token") String token,
                                        @Query("data") String data);

    //编辑活动
    @FormUrlEncoded
    @POST(ActivityApiManager.EDIT_TASK)
    Observable<HttpResponse> editTask(@Query("token") String token,
                                      @Field("data") String data);
}
