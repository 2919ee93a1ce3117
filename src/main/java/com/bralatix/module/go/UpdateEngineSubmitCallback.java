/*
 * Handles the reply to an engine submit. Only a reply containing the success code is returned as
 * RESULT_OK and closes the screen. Any other reply shows a data error toast, and a failed request
 * shows a network toast. The progress layout is hidden in every case, and unlike
 * UpdateEngineResultCallback it leaves energy untouched.
 */
package com.bralatix.module.go;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bralatix.ble.R;
import com.squareup.okhttp.Request;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.zhy.http.okhttp.callback.StringCallback;

final class UpdateEngineSubmitCallback extends StringCallback {

    private UpdateEngineActivity activity;

    UpdateEngineSubmitCallback(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.mProgressLayout.setVisibility(View.GONE);
        if (response.contains(AppConstants.SUCCESS_CODE)) {
            Intent intent = new Intent();
            intent.putExtra("response", response);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.showToast(activity, R.string.data_error);
        }
    }

    @Override
    public void onError(Request call, Exception e) {
        ToastUtil.showToast(activity, R.string.network_connect_fail);
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}
