package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the feedback request: on success thanks the user and closes the screen.
 */
final class FeedbackCallback extends JsonResponseCallback {
    private FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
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
            if (code.contains("N")) {
                Toast.makeText(activity, R.string.myinformation_feedback_success, Toast.LENGTH_SHORT).show();
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            } else if (code.equals("E03000")) {
                LogoutHelper.showLogoutDialog(activity);
            } else if (code.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
