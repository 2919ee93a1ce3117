/*
 * Handles the reply to an attack request. A reply containing the success code hides the progress
 * layout and returns the raw reply and the energy value to the caller as RESULT_OK. Any other
 * reply still closes the screen, but sets no result. A failed request keeps the screen open, hides
 * the progress layout and shows a network toast.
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

final class AttackEngineResultCallback extends StringCallback {

    private AttackEngineActivity activity;
    /**
     * Fixed when the request is sent, and returned unchanged as the energyValue extra.
     */
    private int energyValue;

    AttackEngineResultCallback(AttackEngineActivity activity, int energyValue) {
        this.activity = activity;
        this.energyValue = energyValue;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains(AppConstants.SUCCESS_CODE)) {
            activity.mProgressLayout.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.putExtra("response", response);
            intent.putExtra("energyValue", energyValue);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    @Override
    public void onError(Request call, Exception e) {
        activity.mProgressLayout.setVisibility(View.GONE);
        ToastUtil.showToast(activity, R.string.network_connect_fail);
    }
}
