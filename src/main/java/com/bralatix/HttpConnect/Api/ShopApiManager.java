/*
 * Builds address-book requests through static methods that share one RetrofitUtil and one ShopApi
 * proxy, created when the class loads. Add and edit copy fields from an Address into a map, and
 * delete copies only its id. Gson turns the map into the data query parameter, and the identify
 * constant tags the returned HttpRequest.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtil;
import com.bralatix.JavaBean.Shop.Address;

import java.util.HashMap;
import java.util.Map;

public class ShopApiManager {
    public static final String GET_USER_ADDRESS = "getUserExpressAddressList";
    public static final String ADD_USER_ADDRESS = "addUserExpressAddress";
    public static final String EDIT_USER_ADDRESS = "editUserExpressAddress";
    public static final String DELETE_USER_ADDRESS = "deleteUserExpressAddress";

    private static RetrofitUtil mRetrofitUtil = RetrofitUtil.getInstance();
    private static ShopApi mShopApi = mRetrofitUtil.getRetrofitApi(ShopApi.class);

    //获取用户收货地址列表
    public static HttpRequest getUserExpressAddressList() {
        // Only the token is passed, so no data parameter is built.
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_USER_ADDRESS);

        httpRequest.setObservable(mShopApi.getUserExpressAddressList(mRetrofitUtil.getToken()));
        return httpRequest;
    }

    /**
     * Copies seven fields but no userExpressAddressId, which is the only difference from the edit
     * payload. A null Address throws NullPointerException at the first getter call.
     */
    public static HttpRequest addUserExpressAddress(Address a) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(ADD_USER_ADDRESS);

        Map map = new HashMap<String, Object>();
        map.put("recipient", a.getRecipient());
        map.put("phone", a.getPhone());
        map.put("province", a.getProvince());
        map.put("city", a.getCity());
        map.put("area", a.getArea());
        map.put("address", a.getAddress());
        map.put("isDefault", a.getIsDefault());

        httpRequest.setObservable(mShopApi.addUserExpressAddress(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }

    /**
     * Sends the same seven fields as add, plus userExpressAddressId to pick the record to change.
     */
    public static HttpRequest editUserExpressAddress(Address a) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(EDIT_USER_ADDRESS);

        Map map = new HashMap<String, Object>();
        map.put("userExpressAddressId", a.getUserExpressAddressId());
        map.put("recipient", a.getRecipient());
        map.put("phone", a.getPhone());
        map.put("province", a.getProvince());
        map.put("city", a.getCity());
        map.put("area", a.getArea());
        map.put("address", a.getAddress());
        map.put("isDefault", a.getIsDefault());

        httpRequest.setObservable(mShopApi.editUserExpressAddress(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }

    /**
     * Only userExpressAddressId is read, so the other fields of the Address may be left unset.
     */
    public static HttpRequest deleteUserExpressAddress(Address a) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(DELETE_USER_ADDRESS);

        Map map = new HashMap<String, Object>();
        map.put("userExpressAddressId", a.getUserExpressAddressId());

        httpRequest.setObservable(mShopApi.deleteUserExpressAddress(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }
}
