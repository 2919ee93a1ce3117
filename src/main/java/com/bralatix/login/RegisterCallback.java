/*
 * Handles the registration reply for RegisterActivity. On the success code it decodes and stores
 * the login token and user name in AppConstants and saves them through AppPreferences. It then
 * clears the guest and setup flags, raises the feature flags, opens the socket, returns result
 * code 666 and closes the screen. Any other code, or a parsing failure, shows the server's
 * message.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RegisterCallback extends JsonResponseCallback{
    private RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        // A network failure shows a generic connection toast and leaves the form open for another
        // try.
        Toast.makeText(this.activity, this.activity.getString(R.string.network_connect_fail),Toast.LENGTH_SHORT).show();
        LoadingDialogUtil.hideLoading();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        LoadingDialogUtil.hideLoading();
        try {
            String code = json.getString("code");
            this.activity.serverMessage = json.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.src_regsuccess),Toast.LENGTH_SHORT).show();
                JSONObject dataObject = json.getJSONObject("data");
                // The server's loginToken is decoded with TokenEncoder before use; a missing data
                // object or field throws into the catch below.
                AppConstants.token = TokenEncoder.decode(dataObject.getString("loginToken"));
                AppConstants.userName = dataObject.getString("userName");
                // Saving runs only after the token and user name have been assigned.
                new AppPreferences(this.activity).saveLoginInfo();

                AppConstants.isGuest = false;
                AppConstants.needSetup = false;
                AppConstants.flagA = true;
                AppConstants.flagB = true;
                AppConstants.flagC = true;
                AppConstants.flagD = true;
                AppConstants.flagF = true;
                AppConstants.flagG = true;
                AppConstants.flagH = true;
                AppConstants.flagI = true;
                AppConstants.flagK = true;
                AppConstants.flagE = true;
                AppConstants.flagL = true;
                AppConstants.flagM = true;
                MyApplicationLike.getInstance().CreateSocket();
                Gson gson = new Gson();
                // Reports the activity's resultCode, 666, to whatever started this screen for a
                // result.
                activity.setResult(activity.resultCode);
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
            } else {
                // Any non-success code, not just the failure constant, shows the server's message.
                Toast.makeText(this.activity, this.activity.serverMessage,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, this.activity.serverMessage,Toast.LENGTH_SHORT).show();
            LoadingDialogUtil.hideLoading();
            e.toString();
        }
    }
}
