package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Club.ClubApplyMember;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.JavaBean.recordroute.ClubMemberList;
import com.bralatix.JavaBean.Club.ClubUnReadMessageCount;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 俱乐部接口
 */
public interface ClubApi {

    /**
     * 获取热门俱乐部列表
     *
     * @param token
     */
    @GET("getHotClub")
    public Observable<HttpResponse<List<ClubInfo>>> getHotClub(
            @Query("token") String token);

    /**
     * 获取我加入的俱乐部
     *
     * @param token
     */
    @GET("getMyClubList")
    public Observable<HttpResponse<List<ClubInfo>>> getMyClubList(
            @Query("token") String token);

    /**
     * 获取所有未读消息的俱乐部供应商未读消息数统计
     *
     * @param token
     */
    @GET("getBatchClubUnReadMessageCount")
    public Observable<HttpResponse<List<ClubUnReadMessageCount>>> getUnReadMessageCount(
            @Query("token") String token);

    /**
     * 申请加入俱乐部
     *
     * @param token
     * @param data
     */
    @GET("applyClubMember")
    public Observable<HttpResponse> applyClub(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 获取所有未审批用户列表
     *
     * @param token
     */
    @GET("getAllUnApproveClubMemberList")
    public Observable<HttpResponse<List<ClubApplyMember>>> getUnApproveClubMessage(
            @Query("token") String token);


    /**
     * 获取俱乐部成员列表
     *
     * @param token
     * @param data
     */
    @GET("getClubMemberList")
    public Observable<HttpResponse<ClubMemberList>> getClubMember(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 设置管理员
     *
     * @param token
     * @param data
     */
    @GET("addManager")
    public Observable<HttpResponse> addManager(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 删除管理员
     *
     * @param token
     * @param data
     */
    @GET("deleteManager")
    public Observable<HttpResponse> deleteManager(
            @Query("token") String token,
            @Query("data") String data);

    /**
     * 删除俱乐部成员
     *
     * @param token
     * @param data
     */
    @GET("deleteClubMember")
    public Observable<HttpResponse> deleteClubMember(
            @Query("token") String token,
            @Query("data") String data);
}
