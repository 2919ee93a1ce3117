/*
 * Declares GET endpoints for a user's delivery address book. Listing needs only the token, while
 * adding, editing and deleting also pass a JSON data string. Delete returns an untyped
 * HttpResponse.
 */
package com.bralatix.HttpConnect.Api;

import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Shop.Address;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopApi {
    /**获取用户收货地址列表*/
    @GET("getUserExpressAddressList")
    Observable<HttpResponse<List<Address>>> getUserExpressAddressList(@Query("token")String token);
    /**新增用户收货地址*/
    @GET("addUserExpressAddress")
    Observable<HttpResponse<Address>> addUserExpressAddress(@Query("token")String token, @Query("data")String data);
    /**编辑用户收货地址*/
    @GET("editUserExpressAddress")
    Observable<HttpResponse<Address>> editUserExpressAddress(@Query("token")String token, @Query("data")String data);
    /**删除用户收货地址*/
    @GET("deleteUserExpressAddress")
    Observable<HttpResponse> deleteUserExpressAddress(@Query("token")String token, @Query("data")String data);
}
