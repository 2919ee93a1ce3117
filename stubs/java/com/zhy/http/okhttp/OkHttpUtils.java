// Stand-in for hongyang's okhttputils 2.x (okhttp 2 line), com.zhy.http.okhttp.OkHttpUtils, written from the
// app's call sites: OkHttpUtils.get()/post() builders (url, tag, params, addFile) -> build().execute(Callback),
// getInstance().getOkHttpClient(), cancelTag(tag). Requests run for real over com.squareup.okhttp 2.7.5
// (OkHttpClient.enqueue); onBefore/onResponse/onError/onAfter are delivered on the Android main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void cancelTag(Object tag) {
        okHttpClient.cancel(tag);
    }

    public void sendFailResultCallback(final Request request, final Exception e, final Callback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void sendSuccessResultCallback(final Object result, final Callback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    public void runOnMainThread(Runnable runnable) {
        delivery.post(runnable);
    }
}
