package com.bralatix.HttpConnect;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit holder for the 机器人接口: one Retrofit on ApiUrls.serverUrl, API proxies built from it,
 * and the request token every call carries.
 */
public class RetrofitUtilRobot {
    private static RetrofitUtilRobot instance;
    private Retrofit retrofit;

    private RetrofitUtilRobot() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitUtilRobot getInstance() {
        if (instance == null) {
            instance = new RetrofitUtilRobot();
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
