/*
 * Confirm handler for the camp detail dialog. It dismisses activity.dialog first, then starts the
 * quit or disband request chosen by action. Any other action value only closes the dialog.
 */
package com.bralatix.module.go.camp;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private CampDetailActivity activity;
    private int action;

    ConfirmClickListener(CampDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
        // 1: quit the camp, 2: disband the camp
        if (action == 1) {
            CampDetailActivity.requestQuitCamp(activity);
        } else if (action == 2) {
            CampDetailActivity.requestDissolveCamp(activity);
        }
    }
}
