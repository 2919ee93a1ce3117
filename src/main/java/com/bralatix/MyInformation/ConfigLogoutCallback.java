package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Answers the log-out request: once the server has ended the session (or no longer knows it,
 * "E03000") the local log-out runs (LogoutHelper.logout); any other error shows the server message.
 */
final class ConfigLogoutCallback extends JsonResponseCallback {
    private ConfigActivity activity;

    ConfigLogoutCallback(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        LoadingDialogUtil.hideLoading();
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("N") || code.equals("E03000")) {
                LogoutHelper.logout(activity);
                activity.finish();
            } else if (code.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
