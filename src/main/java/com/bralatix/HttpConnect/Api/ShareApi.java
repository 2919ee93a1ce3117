/*
 * Declares GET endpoints for reading followers and for following or unfollowing a user, all taking
 * token and JSON data.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Share.FollowerList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ShareApi {

    @GET("getFollowers")
    Observable<HttpResponse<FollowerList>> getFollowers(@Query("token") String token, @Query("data") String data);

    /**
     * The raw HttpResponse carries no typed payload, and the same holds for cancelFollowing.
     */
    @GET("following")
    Observable<HttpResponse> following(@Query("token") String token, @Query("data") String data);

    @GET("cancelFollowing")
    Observable<HttpResponse> cancelFollowing(@Query("token") String token, @Query("data") String data);
}
