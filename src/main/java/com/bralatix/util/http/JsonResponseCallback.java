package com.bralatix.util.http;

import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

/**
 * The app's okhttputils callback for JSON replies: the body is parsed into a JSONObject on the
 * worker thread and handed to onSuccess on the main thread; failures go to
 * onError(Request, Exception).
 */
public abstract class JsonResponseCallback extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response) throws Exception {
        return new JSONObject(response.body().string());
    }

    @Override
    public void onResponse(JSONObject response) {
        onSuccess(response);
    }

    public abstract void onSuccess(JSONObject response);
}
