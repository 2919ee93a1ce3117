/*
 * Click handler that dismisses the login dialog held by the given LoginChecker; that dialog must
 * already exist.
 */
package com.bralatix.util;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    private LoginChecker dialogHolder;

    DismissClickListener2(LoginChecker dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View v) {
        dialogHolder.loginDialog.dismiss();
    }
}
