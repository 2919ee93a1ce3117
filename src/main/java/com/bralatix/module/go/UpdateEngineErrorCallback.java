/*
 * HTTP callback for engine-screen requests whose reply is not used. It shows the network failure
 * toast when the request fails and changes no other screen state.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.squareup.okhttp.Request;
import com.bralatix.module.go.helper.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

final class UpdateEngineErrorCallback extends StringCallback {

    private UpdateEngineActivity activity;

    UpdateEngineErrorCallback(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // no reply
    }

    @Override
    public void onError(Request call, Exception e) {
        ToastUtil.showToast(activity, R.string.network_connect_fail);
    }
}
