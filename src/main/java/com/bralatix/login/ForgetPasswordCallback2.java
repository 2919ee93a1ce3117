/*
 * Handles the reply to the password reset request sent from ForgetPasswordWithPhoneActivity. It
 * hides the loading dialog on every path. On the success code it shows a success toast and closes
 * the screen; on any other code it shows the server's own message. A reply missing code or
 * message, or a network error, shows the generic request-failed toast and leaves the screen open.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**找回密码请求回调*/
final class ForgetPasswordCallback2 extends JsonResponseCallback {
    private ForgetPasswordWithPhoneActivity activity;

    ForgetPasswordCallback2(ForgetPasswordWithPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Hidden before parsing, so the dialog also closes when the catch branch runs.
        LoadingDialogUtil.hideLoading();
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(activity, activity.getString(R.string.src_modiphonesuccess), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                // Any non-success code shows the server's message text unchanged.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
        LoadingDialogUtil.hideLoading();
    }
}
