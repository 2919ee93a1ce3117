/*
 * Handles the reply to a verification code request from ForgetPasswordWithPhoneActivity. Both
 * callbacks hide the loading dialog first, and a network error only shows a toast. On the success
 * code, the button is greyed out, its click listener removed, and message 1 sent to the activity's
 * uiHandler to start the countdown. On the failure code, the server message is shown as a toast.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SendCodeCallback extends JsonResponseCallback {
    private ForgetPasswordWithPhoneActivity activity;

    SendCodeCallback(ForgetPasswordWithPhoneActivity forgetPasswordWithPhoneActivity) {
        this.activity = forgetPasswordWithPhoneActivity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception exc) {
        LoadingDialogUtil.hideLoading();
        Toast.makeText(this.activity, this.activity.getString(R.string.network_connect_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        LoadingDialogUtil.hideLoading();
        String message = "";
        try {
            String code = response.getString("code");
            message = response.getString("message");
            // Codes other than these two are ignored without any message.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                this.activity.verificationButton.setBackgroundResource(R.drawable.verification_unpress_btn);
                this.activity.verificationButton.setOnClickListener(null);
                this.activity.uiHandler.sendEmptyMessage(1);
            } else if (code.equals(AppConstants.CODE_FAILURE)) {
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // If a key is missing, the toast shows whatever message was read before the failure,
            // which is empty when the message key itself is absent.
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            e.toString();
        }
    }
}
