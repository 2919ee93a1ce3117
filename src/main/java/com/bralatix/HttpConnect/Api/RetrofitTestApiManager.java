/*
 * Builds requests for the RetrofitTestApi endpoints on the same RetrofitUtilGame client that
 * GameApiManager uses. Each builder tags an HttpRequest, reads the token when it is called, and
 * stores the Observable without subscribing to it.
 */
package com.bralatix.HttpConnect.Api;

import com.google.gson.Gson;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.HttpConnect.RetrofitUtilGame;

import java.util.HashMap;
import java.util.Map;

public class RetrofitTestApiManager {

    public static final String GET_USER_INFO = "getUserInfo";
    public static final String GET_CAR_LIST = "getCarList";
    public static final String GET_LATES_SHAREARTICLE_LIST = "getLatestShareArticleList";

    private RetrofitUtilGame mRetrofitUtil = RetrofitUtilGame.getInstance();

    /**
     * Created from mRetrofitUtil, so it must stay declared after that field.
     */
    private RetrofitTestApi mRetrofitTestApi = mRetrofitUtil.getRetrofitApi(RetrofitTestApi.class);

    public HttpRequest getUserInfoHttpRequest() {

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_USER_INFO);
        httpRequest.setObservable(mRetrofitTestApi.getUserInfo(mRetrofitUtil.getToken()));
        return httpRequest;
    }

    public HttpRequest getCarListHttpRequest() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_CAR_LIST);
        httpRequest.setObservable(mRetrofitTestApi.getCarList(mRetrofitUtil.getToken()));
        return httpRequest;
    }

    public HttpRequest getLatestShareArticleListHttpRequest() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setIdentify(GET_CAR_LIST);

        // The data parameter is the fixed value {"shareArticleId":"114431"}, whatever the caller
        // wants.
        Map map = new HashMap<String, Object>();
        map.put("shareArticleId", "114431");

        httpRequest.setObservable(mRetrofitTestApi.getLatestShareArticleList(mRetrofitUtil.getToken(), new Gson().toJson(map)));
        return httpRequest;
    }


}
