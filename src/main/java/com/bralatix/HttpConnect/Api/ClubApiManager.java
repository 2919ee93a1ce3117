/*
 * Builds the HttpRequest objects for the club endpoints, with one static factory per method of
 * ClubApi. Each factory creates an HttpRequest, tags it with the constant that repeats the
 * endpoint path, and attaches the Observable from the shared ClubApi proxy. Calls that take
 * arguments pack them into a HashMap, serialize it to a JSON string with Gson and pass it as the
 * "data" query parameter. The token is always the first query parameter. The static initializer
 * must run before any factory, and class loading guarantees that.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 俱乐部接口管理类
 */
public class ClubApiManager {
    // 获取热门俱乐部列表
    public static final String GET_HOT_CLUB = "getHotClub";
    // 获取我加入的俱乐部
    public static final String GET_MY_CLUB_LIST = "getMyClubList";
    // 获取所有未读消息的俱乐部供应商未读消息数统计
    public static final String GET_UNREAD_MESSAGE_COUNT = "getBatchClubUnReadMessageCount";
    // 申请加入俱乐部
    public static final String APPLY_CLUB = "applyClubMember";
    // 获取所有未审批用户列表
    public static final String GET_ALL_UNAPPROVE_CLUB_MESSAGE = "getAllUnApproveClubMemberList";
    // 获取俱乐部成员列表
    public static final String GET_CLUB_MEMBER = "getClubMemberList";
    // 设置管理员
    public static final String ADD_MANAGER = "addManager";
    // 删除管理员
    public static final String DELETE_MANAGER = "deleteManager";
    // 删除俱乐部成员
    public static final String DELETE_CLUB_MEMBER = "deleteClubMember";

    /**
     * Shared by every factory, both to read the current token and, once, to create the ClubApi
     * proxy.
     */
    private static RetrofitUtil mRetrofitUtil;
    private static ClubApi mClubApi;

    static {
        // Runs once when the class is first used, so both fields are set before any static method
        // can read them.
        mRetrofitUtil = RetrofitUtil.getInstance();
        mClubApi = mRetrofitUtil.getRetrofitApi(ClubApi.class);
    }

    /**
     * 获取热门俱乐部列表
     */
    public static HttpRequest getHotClub(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_HOT_CLUB);
        // The token is read when the request is built, not when it is sent, so a request built
        // before the token changes still carries the old one.
        request.setObservable(mClubApi.getHotClub(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取我加入的俱乐部
     */
    public static HttpRequest getMyClubList(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_MY_CLUB_LIST);
        request.setObservable(mClubApi.getMyClubList(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取所有未读消息的俱乐部供应商未读消息数统计
     */
    public static HttpRequest getUnReadMessageCount(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_UNREAD_MESSAGE_COUNT);
        request.setObservable(mClubApi.getUnReadMessageCount(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 申请加入俱乐部
     *
     * @param clubId        俱乐部id
     */
    public static HttpRequest applyClub(String clubId){
        HttpRequest request = new HttpRequest();
        request.setIdentify(APPLY_CLUB);

        // A raw HashMap gives no key order, so the server must read the JSON by key name:
        // applyClub("8") sends {"clubId":"8","joinType":1} in whichever order the map yields.
        Map map = new HashMap<>();
        map.put("clubId", clubId);
        // Every application sends joinType 1, and callers cannot choose another value.
        map.put("joinType", 1);

        request.setObservable(mClubApi.applyClub(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 获取所有未审批用户列表
     */
    public static HttpRequest getUnApproveClubMessage(){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_ALL_UNAPPROVE_CLUB_MESSAGE);
        request.setObservable(mClubApi.getUnApproveClubMessage(mRetrofitUtil.getToken()));
        return request;
    }

    /**
     * 获取俱乐部成员列表
     *
     * @param clubId        俱乐部id
     * @param currentPage   分页用的当前页
     * @param pageSize      分页用的单页条数
     */
    public static HttpRequest getClubMember(String clubId, int currentPage, int pageSize){
        // Passes a null keyword, which the four-argument overload leaves out of the JSON, so this
        // is the plain unfiltered page.
        return getClubMember(clubId, currentPage, pageSize, null);
    }

    /**
     * 获取俱乐部成员列表(带条件搜索)
     *
     * @param clubId        俱乐部id
     * @param currentPage   分页用的当前页
     * @param pageSize      分页用的单页条数
     * @param keyWords      搜索关键字
     */
    public static HttpRequest getClubMember(String clubId, int currentPage, int pageSize,
                                            String keyWords){
        HttpRequest request = new HttpRequest();
        request.setIdentify(GET_CLUB_MEMBER);

        Map map = new HashMap<>();
        map.put("clubId", clubId);
        // Both null and "" mean no search, so neither adds a keyword key. getClubMember("5", 1,
        // 20, "ab") sends clubId "5", keyword "ab", pageIndex 1 and pageSize 20.
        if(keyWords != null && !keyWords.isEmpty()){
            map.put("keyword", keyWords);
        }
        map.put("pageIndex", currentPage);
        map.put("pageSize", pageSize);

        request.setObservable(mClubApi.getClubMember(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 设置管理员
     *
     * @param clubId        俱乐部id
     * @param userId        用户id
     */
    public static HttpRequest addManager(String clubId, String userId){
        HttpRequest request = new HttpRequest();
        request.setIdentify(ADD_MANAGER);

        // addManager, deleteManager and deleteClubMember send the same {"clubId","userId"} payload
        // and differ only in their identify tag and endpoint.
        Map map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("userId", userId);

        request.setObservable(mClubApi.addManager(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 删除管理员
     *
     * @param clubId        俱乐部id
     * @param userId        用户id
     */
    public static HttpRequest deleteManager(String clubId, String userId){
        HttpRequest request = new HttpRequest();
        request.setIdentify(DELETE_MANAGER);

        Map map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("userId", userId);

        request.setObservable(mClubApi.deleteManager(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }

    /**
     * 删除俱乐部成员
     *
     * @param clubId        俱乐部id
     * @param userId        用户id
     */
    public static HttpRequest deleteClubMember(String clubId, String userId){
        HttpRequest request = new HttpRequest();
        request.setIdentify(DELETE_CLUB_MEMBER);

        Map map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("userId", userId);

        request.setObservable(mClubApi.deleteClubMember(mRetrofitUtil.getToken(),
                new Gson().toJson(map)));
        return request;
    }
}
