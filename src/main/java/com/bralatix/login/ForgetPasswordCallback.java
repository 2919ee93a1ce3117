package com.bralatix.login;

import android.widget.Toast;

import com.network.http.RequestError;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ForgetPasswordCallback extends JsonResponseCallback {
    private ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(RequestError error, Exception e) {
        LoadingDialog.hide();
        activity.findButton.setClickable(true);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        LoadingDialog.hide();
        this.activity.findButton.setClickable(true);
        LoadingDialog.hide();
        this.activity.findButton.setClickable(true);
        try {
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equals(AppConstants.CODE_SUCCESS)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sendtomail), 0).show();
                this.activity.finish();
            } else if (code.equals(AppConstants.CODE_FAILURE)) {
                Toast.makeText(this.activity, message,Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            LoadingDialog.hide();
            this.activity.findButton.setClickable(true);
            e.toString();
        }
    }
}
