// Stand-in for okhttputils' com.zhy.http.okhttp.callback.StringCallback: the response body as a String.
// The app's subclasses override either onResponse(String) or the erased onResponse(Object) (the bridge
// method); this class therefore extends the raw Callback and forwards onResponse(Object) to onResponse(String),
// so both forms override a member here.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Response;

import java.io.IOException;

@SuppressWarnings("rawtypes")
public abstract class StringCallback extends Callback {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response) {
        onResponse((String) response);
    }

    public void onResponse(String response) {
    }
}
