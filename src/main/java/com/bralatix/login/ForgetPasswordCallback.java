/*
 * Handles the JSON reply to the password-reset request for ForgetPasswordActivity. Every outcome
 * hides the loading dialog and makes the find button clickable again. A success code shows a
 * sent-to-mail toast and closes the screen, and the failure code shows the server's message.
 */
package com.bralatix.login;

import com.bralatix.util.LoadingDialogUtil;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ForgetPasswordCallback extends JsonResponseCallback {
    private ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        LoadingDialogUtil.hideLoading();
        // The button is made clickable again so the user can retry after a network error.
        activity.findButton.setClickable(true);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        LoadingDialogUtil.hideLoading();
        this.activity.findButton.setClickable(true);
        LoadingDialogUtil.hideLoading();
        this.activity.findButton.setClickable(true);
        // A reply missing code or message throws here and is caught below.
        try {
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sendtomail), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            } else if (code.equals(AppConstants.CODE_FAILURE)) {
                // Only the failure constant shows the server message; codes matching neither
                // constant leave the screen open with no feedback.
                Toast.makeText(this.activity, message,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LoadingDialogUtil.hideLoading();
            this.activity.findButton.setClickable(true);
            e.toString();
        }
    }
}
