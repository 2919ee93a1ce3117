/*
 * Two logout paths share the same teardown. showLogoutDialog asks the user first and leaves the
 * work to LogoutClickListener, while logout runs it at once and also drops the BLE connection and
 * the current car. Each path broadcasts a stop-all-cars intent first. The static dialogShowing
 * flag lets only one logout dialog appear until it is reset. The static confirmView is filled by
 * LogoutDialog.onCreate, so the dialog must be shown before its button is wired.
 */
package com.bralatix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.bralatix.JavaBean.UserData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.fragment.MainActivity;

/**
 * Helper class to abstract the logout actions. 1. Showing the confirm-logout
 * dialog to the user; 2. Clearing local persisted data and navigation back to
 * the main activity.
 */
public final class LogoutHelper {
    /** Guards against showing the logout dialog more than once. */
    static boolean dialogShowing = false;

    /**
     * The dialog currently shown; LogoutClickListener reads it to dismiss it.
     */
    static LogoutDialog logoutDialog;

    /**
     * Set by LogoutDialog.onCreate and null until a dialog has been shown.
     */
    private static TextView confirmView;

    /**
     * Synchronized on the class, so two threads cannot both pass the dialogShowing check.
     */
    public static synchronized void showLogoutDialog(final Context context) {
        if (!dialogShowing) {
            dialogShowing = true;
            // Broadcast a stop-all-cars request
            Intent intentMain = new Intent();
            intentMain.setAction("com.bralatix.ble.push.note.main");
            intentMain.putExtra("stopAllCar", 1);
            MyApplicationLike.getInstance().getApplication()
                    .sendBroadcast(intentMain);

            // Dialogs need a live activity window, so an application context or a finishing
            // activity skips the dialog.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                logoutDialog = new LogoutDialog(context);
                logoutDialog.setCanceledOnTouchOutside(false);
                logoutDialog.setCancelable(false);
                logoutDialog.show();
                logoutDialog.getWindow().setLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only valid after show(), which runs onCreate and assigns confirmView.
                confirmView.setOnClickListener(new LogoutClickListener(
                        context));
            } else {
                // No screen to show it on: a later expired reply shows it
                dialogShowing = false;
            }
        }
    }

    /**
     * Logs out at once without asking. Unlike LogoutClickListener, it sets the token and user name
     * to empty strings rather than null, and it also clears the car data and the BLE device.
     */
    public static void logout(final Context context) {
        // Broadcast a stop-all-cars request
        Intent intentMain = new Intent();
        intentMain.setAction("com.bralatix.ble.push.note.main");
        intentMain.putExtra("stopAllCar", 1);
        MyApplicationLike.getInstance().getApplication()
                .sendBroadcast(intentMain);
        LoadingDialogUtil.showLoading(context);
        AppConstants.token = "";
        AppConstants.userName = "";
        AppConstants.currentUser = new UserData();
        if (MyApplicationLike.getInstance() != null) {
            MyApplicationLike.getInstance().setGameUserData(null);
            MyApplicationLike.getInstance().clearCarDataArrayList();
            MyApplicationLike.getInstance().setCarData(null);

            BleManager.getInstance().setDeviceAddress(null);
            BleManager.getInstance().disconnect();
            BleManager.getInstance().close();
        }
        AppPreferences _prefs = new AppPreferences(context);
        _prefs.saveLoginInfo();
        AppConstants.isGuest = true;
        try {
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
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        LoadingDialogUtil.hideLoading();
        context.startActivity(intent);
    }

    /**
     * Confirm-only dialog that uses the shared confirm layout with the logout title; whether it
     * can be cancelled is set by showLogoutDialog.
     */
    public static final class LogoutDialog extends Dialog {
        private Context context;
        private TextView titleView;

        public LogoutDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);
            this.context = context;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_dialog_confirm);
            titleView = (TextView) findViewById(R.id.titleTv);
            // Writes the outer class's static field so that showLogoutDialog can attach the click
            // handler.
            confirmView = (TextView) findViewById(R.id.confirmTv);
            titleView.setText(context.getString(R.string.src_logout));
        }
    }
}
