/*
 * Handles the reply to an engine energy sync and always hides the progress layout first. A reply
 * containing the success code is returned to the caller and the screen closes. When pendingAttack
 * is 1 the result code is 1 and buildNumber is added as number; otherwise the code is RESULT_OK.
 * Any other reply, or a failed request, keeps the screen open, sets initialEnergy back to
 * previousEnergy and shows a toast.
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

final class UpdateEngineResultCallback extends StringCallback {

    private UpdateEngineActivity activity;
    /**
     * The energy baseline before this sync; restored when the sync fails, so a retry sends the
     * increment again.
     */
    private int previousEnergy;

    UpdateEngineResultCallback(UpdateEngineActivity activity, int previousEnergy) {
        this.activity = activity;
        this.previousEnergy = previousEnergy;
    }

    @Override
    public void onResponse(String response) {
        activity.mProgressLayout.setVisibility(View.GONE);
        if (response.contains(AppConstants.SUCCESS_CODE)) {
            Intent intent = new Intent();
            // Result code 1 differs from RESULT_OK, which is -1, so the caller can tell an attack
            // result apart from a plain save.
            if (activity.pendingAttack == 1) {
                intent.putExtra("number", activity.buildNumber);
                intent.putExtra("response", response);
                activity.setResult(1, intent);
            } else {
                intent.putExtra("response", response);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } else {
            activity.initialEnergy = previousEnergy;
            ToastUtil.showToast(activity, R.string.data_error);
        }
    }

    @Override
    public void onError(Request call, Exception e) {
        activity.mProgressLayout.setVisibility(View.GONE);
        activity.initialEnergy = previousEnergy;
        ToastUtil.showToast(activity, R.string.network_connect_fail);
    }
}
