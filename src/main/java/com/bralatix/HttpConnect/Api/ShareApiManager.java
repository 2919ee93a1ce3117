/*
 * Builds follower requests through static methods that share one RetrofitUtil and one ShareApi
 * proxy, created when the class loads. Each method fills a map, serializes it with Gson into the
 * data parameter, and tags the HttpRequest with the matching constant.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareApiManager {

    public static final String GET_FOLLOWERS = "getFollowers";
    public static final String FOLLOWING = "following";
    public static final String CANCEL_FOLLOWING = "cancelFollowing";

    private static RetrofitUtil mRetrofitUtil = RetrofitUtil.getInstance();

    private static ShareApi mShareApi = mRetrofitUtil.getRetrofitApi(ShareApi.class);

    /**
     * isFollowing is autoboxed to an Integer, so Gson writes it as a JSON number. For example,
     * userId "7" with isFollowing 1 gives the keys userId:"7" and isFollowing:1, in no fixed
     * order.
     */
    public static HttpRequest getFollowers(String userId, int isFollowing) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_FOLLOWERS);

        Map map = new HashMap<String, Object>();
        map.put("userId", userId);
        map.put("isFollowing", isFollowing);

        httpRequest.setObservable(mShareApi.getFollowers(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }

    /**
     * Sends the same {"toUserId":...} payload as cancelFollowing. Only the endpoint and the tag
     * differ.
     */
    public static HttpRequest following(String toUserId) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(FOLLOWING);

        Map map = new HashMap<String, Object>();
        map.put("toUserId", toUserId);

        httpRequest.setObservable(mShareApi.following(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }

    public static HttpRequest cancelFollowing(String toUserId) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(CANCEL_FOLLOWING);

        Map map = new HashMap<String, Object>();
        map.put("toUserId", toUserId);

        httpRequest.setObservable(mShareApi.cancelFollowing(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }
}
