/*
 * Handles the server's reply to a car activation request on the activation screen. A success reply
 * with data logs the user in from the returned token, saves the login and raises every refresh
 * flag; the screen then either starts driving or, in server mode, finishes with a toast. A relogin
 * reply sends the user to the login screen; any other code only hides the loading dialog.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.Activate.ActivateCarResponse;
import com.bralatix.ble.R;
import com.bralatix.login.LoginActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.TokenEncoder;

final class ActivateResponseListener implements Response.Listener {
    private ActivateActivity activity;

    ActivateResponseListener(ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        // The request is expected to deliver an ActivateCarResponse; any other type fails this
        // cast.
        ActivateCarResponse activateCarResponse = (ActivateCarResponse) result;

        LoadingDialogUtil.hideLoading();
        if (activateCarResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            if (activateCarResponse.getData() != null) {
                // The decoded token must hold a name and a key joined by "@": "u1@k1" gives
                // userName "u1" and token "k1", and a string without "@" makes the [1] lookup
                // throw.
                String usernameAndKey = TokenEncoder.decode(activateCarResponse.getData().getToken());
                AppConstants.userName = usernameAndKey.split("@")[0];
                AppConstants.token = usernameAndKey.split("@")[1];
                AppPreferences appPreferences = new AppPreferences(
                        activity);
                appPreferences.saveLoginInfo();
                AppConstants.isGuest = false;
                AppConstants.refreshUserInfo = true;
                AppConstants.refreshCarList = true;
                AppConstants.refreshMessages = true;
                AppConstants.refreshFriends = true;
                AppConstants.refreshMoments = true;
                AppConstants.refreshClubs = true;
                AppConstants.refreshRanking = true;
                AppConstants.refreshSettings = true;
            }
            // Reached even when the reply carried no data, so a success code alone still moves the
            // screen on.
            if (!activity.isServer) {
                activity.initDrive();
            } else {
                AppConstants.serverActivated = true;
                activity.finish();
                Toast.makeText(activity, activateCarResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (activateCarResponse.getCode().equals(AppConstants.CODE_RELOGIN)) {
            Toast.makeText(activity, activateCarResponse.getMessage(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity,
                    LoginActivity.class);
            activity.startActivity(intent);
            activity
                    .overridePendingTransition(R.anim.slide_bottom_in,
                            R.anim.slide_bottom_out);
        }
    }
}
