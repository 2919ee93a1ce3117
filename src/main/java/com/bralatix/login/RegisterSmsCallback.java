/*
 * Handles the reply to RegisterActivity's SMS code request. On success it disables the code button
 * and sends message 1 to the activity's handler. The failure code, or an unreadable reply, shows
 * the server's message.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RegisterSmsCallback extends JsonResponseCallback {
    private RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        LoadingDialogUtil.hideLoading();
        // A network failure leaves the button active for another attempt.
        Toast.makeText(this.activity, this.activity.getString(R.string.network_connect_fail),Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        LoadingDialogUtil.hideLoading();
        try {
            String code = json.getString("code");
            this.activity.serverMessage = json.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                // Removing the listener stops further taps from requesting another code.
                activity.verificationButton.setBackgroundResource(R.drawable.verification_unpress_btn);
                activity.verificationButton.setOnClickListener(null);
                // Message 1 goes to the same handler that later receives CountdownRunnable's codes
                // 2 and 3.
                activity.handler.sendEmptyMessage(1);
            } else if (code.equals(AppConstants.CODE_FAILURE)) {
                // Only the failure constant shows a toast; other codes produce no feedback.
                Toast.makeText(this.activity, this.activity.serverMessage,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, this.activity.serverMessage,Toast.LENGTH_SHORT).show();
            e.toString();
        }
    }
}
