package com.bralatix.HttpConnect;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit holder for the H5游戏接口 (absolute paths such as /lbs/...): one Retrofit on ApiUrls.baseUrl, API proxies built from it,
 * and the request token every call carries.
 */
public class RetrofitUtilGame {
    private static RetrofitUtilGame instance;
    private Retrofit retrofit;

    private RetrofitUtilGame() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitUtilGame getInstance() {
        if (instance == null) {
            instance = new RetrofitUtilGame();
        }
        return instance;
    }

    public <T> T getRetrofitApi(Class<T> service) {
        return retrofit.create(service);
    }

    /** The token is the encoded prefix plus the current timestamp, as GsonRequest sends it. */
    public String getToken() {
        return TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
    }
}
