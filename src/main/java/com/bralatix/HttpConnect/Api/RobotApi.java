/*
 * Declares the single GET endpoint that lists robot action sequences.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Robot.ActionOfficial;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RobotApi {

    @GET("getAppSequenceList")
    Observable<HttpResponse<List<ActionOfficial>>> getAppSequenceList(@Query("token") String token, @Query("data") String data);

}
