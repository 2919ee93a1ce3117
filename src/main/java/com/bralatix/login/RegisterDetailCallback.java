/*
 * Handles the reply to the profile save for RegisterDetailActivity. A success code shows a toast,
 * then either opens LoadActivity or, when setup is pending, clears that state, raises the feature
 * flags and closes with a slide-top animation. The failure code shows the server's message.
 */
package com.bralatix.login;

import com.bralatix.util.LoadingDialogUtil;

import android.content.Intent;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RegisterDetailCallback extends JsonResponseCallback {
    private RegisterDetailActivity activity;

    RegisterDetailCallback(RegisterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        // An error shows a save-failed toast but keeps the form so the user can submit again.
        LoadingDialogUtil.hideLoading();
        Toast.makeText(this.activity, this.activity.getString(R.string.src_addinfoerror),Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        json.toString();
        LoadingDialogUtil.hideLoading();
        try {
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.src_addinfosuccess),Toast.LENGTH_SHORT).show();
                Intent intent;
                // With no pending setup the flow continues to LoadActivity; both branches finish
                // this screen.
                if(!AppConstants.needSetup){
                    intent = new Intent(this.activity, LoadActivity.class);
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }else{
                    // Sets the same ten flags as the skip button in RegisterDetailActivity.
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
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
                }
            } else if (code.equals(AppConstants.CODE_FAILURE)) {
                // The failure code shows the server's message; codes matching neither constant
                // only dismiss the dialog.
                LoadingDialogUtil.hideLoading();
                Toast.makeText(this.activity, message,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Missing code or message fields end here silently after the dialog is hidden.
            LoadingDialogUtil.hideLoading();
        }
    }
}
