/*
 * Checks for a logged-in user and, when there is none, shows a dialog whose confirm view opens the
 * login screen and whose cancel view dismisses it.
 */
package com.bralatix.util;

import android.content.Context;
import android.view.WindowManager;

import com.bralatix.ble.R;

/**
 * 检测是否已登录
 */
public final class LoginChecker {
    private static LoginChecker instance = null;

    public static LoginChecker getInstance() {
        if (instance == null) {
            instance = new LoginChecker();
        }
        return instance;
    }

    /**
     * Kept so that the click listeners, which receive this checker, can dismiss the current
     * dialog.
     */
    YesNoDialog loginDialog;

    public boolean checkLogin(Context context) {
        boolean no;
        // Any user name other than the empty string, null included, counts as logged in and
        // returns false; true means the dialog was shown.
        if (!"".equals(AppConstants.userName)) {
            no = false;
        } else {
            loginDialog = new YesNoDialog(context);
            loginDialog.show();
            loginDialog.titleView.setText(R.string.login_dialog);
            loginDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            loginDialog.confirmView.setOnClickListener(new LoginDialogClickListener(this, context));
            loginDialog.cancelView.setOnClickListener(new DismissClickListener2(this));
            no = true;
        }
        return no;
    }
}
