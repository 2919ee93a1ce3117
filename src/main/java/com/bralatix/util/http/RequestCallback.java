package com.bralatix.util.http;

import android.content.Context;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

/**
 * The app's okhttputils callback for text replies: onStart before the request, onSuccess(String)
 * with the body, onError(Request) on failure, onFinish after either.
 */
public abstract class RequestCallback extends Callback<String> {
    protected Context context;

    public RequestCallback() {
    }

    public RequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onBefore(Request request) {
        onStart();
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    @Override
    public void onError(Request request, Exception e) {
        onError(request);
    }

    @Override
    public void onAfter() {
        onFinish();
    }

    public void onStart() {
    }

    public abstract void onSuccess(String response);

    public void onError(Request request) {
    }

    public void onFinish() {
    }

    /** Toasts the "message" of a server reply. */
    public void showResponseMessage(String response) {
        try {
            Toast.makeText(context, new JSONObject(response).optString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
