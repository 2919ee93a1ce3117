/*
 * On confirm, clears the signed-in user from AppConstants and from the application, saves login
 * info and switches to guest mode. It then stops push work and both sockets, returns to
 * MainActivity and closes LogoutHelper's dialog.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.bralatix.JavaBean.UserData;
import com.bralatix.fragment.MainActivity;

/**
 * The {@link View.OnClickListener} implementation for the logout confirm dialog.
 */
final class LogoutClickListener implements View.OnClickListener {
    private Context context;

    LogoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        LoadingDialogUtil.showLoading(context);
        AppConstants.token = null;
        AppConstants.userName = null;
        AppConstants.currentUser = new UserData();
        if (MyApplicationLike.getInstance() != null) {
            MyApplicationLike.getInstance().setGameUserData(null);
            MyApplicationLike.getInstance().clearCarDataArrayList();
        }

        AppPreferences _prefs = new AppPreferences(context);
        _prefs.saveLoginInfo();
        AppConstants.isGuest = true;
        // Reset so that a later expired-session reply can show the logout dialog again.
        LogoutHelper.dialogShowing = false;
        try {
            // Failures from the push library are printed and do not stop the logout.
            PushManager.stopWork(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MyApplicationLike.getInstance().sc != null) {
            MyApplicationLike.getInstance().sc.disconnect();
        }
        if (MyApplicationLike.getInstance().mSocketClientGame != null) {
            MyApplicationLike.getInstance().mSocketClientGame.disconnect();
        }
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and finishes
        // the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        LoadingDialogUtil.hideLoading();
        context.startActivity(intent);
        // Dismissed last. LogoutHelper.logoutDialog is set by showLogoutDialog before this
        // listener is attached.
        LogoutHelper.logoutDialog.dismiss();
    }
}
