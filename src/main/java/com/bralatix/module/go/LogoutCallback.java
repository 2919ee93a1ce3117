/*
 * Handles the reply to a logout request. Only a reply containing CODE_RELOGIN has any effect: it
 * wipes the global session in AppConstants and the application instance, saves login info and
 * marks the user as a guest. It then stops push work and the sc connection, hides the loading
 * dialog and returns to MainActivity. Any other reply and any network error do nothing.
 */
package com.bralatix.module.go;

import com.bralatix.util.LoadingDialogUtil;

import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.UserData;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.MyApplicationLike;
import com.zhy.http.okhttp.callback.StringCallback;

final class LogoutCallback extends StringCallback {
    private GameMapActivity activity;

    LogoutCallback(GameMapActivity gameMapActivity) {
        this.activity = gameMapActivity;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        if (result.contains(AppConstants.CODE_RELOGIN)) {
            AppConstants.token = null;
            AppConstants.userName = null;
            AppConstants.currentUser = new UserData();
            if (MyApplicationLike.getInstance() != null) {
                MyApplicationLike.getInstance().setGameUserData(null);
                MyApplicationLike.getInstance().clearCarDataArrayList();
            }

            (new AppPreferences(this.activity)).saveLoginInfo();
            // isGuest is set only after saveLoginInfo has run, and saveLoginInfo runs after token,
            // userName and currentUser have been reset.
            AppConstants.isGuest = true;
            // A failure in stopping push work is caught so that the rest of the logout still runs.
            try {
                PushManager.stopWork(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (MyApplicationLike.getInstance().sc != null) {
                MyApplicationLike.getInstance().sc.disconnect();
            }

            Intent intent = new Intent(this.activity, MainActivity.class);
            // These flags reuse the existing MainActivity and drop the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            LoadingDialogUtil.hideLoading();
            this.activity.startActivity(intent);
        }

    }

    @Override
    public final void onError(Request request, Exception e) {
    }
}
