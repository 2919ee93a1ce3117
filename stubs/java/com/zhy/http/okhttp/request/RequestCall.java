// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall: execute(callback) enqueues the built okhttp 2
// request; HTTP 4xx/5xx and IO failures go to onError, else parseNetworkResponse (on the worker thread) then
// onResponse, all callbacks on the main thread.
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Call getCall() {
        return call;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (callback != null) {
            utils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request);
                }
            });
        }
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                if (callback != null) {
                    utils.sendFailResultCallback(failed, e, callback);
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (callback == null) {
                    response.body().close();
                    return;
                }
                if (response.code() >= 400 && response.code() <= 599) {
                    utils.sendFailResultCallback(request, new RuntimeException(response.body().string()), callback);
                    return;
                }
                try {
                    utils.sendSuccessResultCallback(callback.parseNetworkResponse(response), callback);
                } catch (Exception e) {
                    utils.sendFailResultCallback(request, e, callback);
                }
            }
        });
    }
}
