/*
 * A click calls RecordActivity's showRoutePopup with the clicked view, but only when
 * LoginChecker's checkLogin returns false for the activity.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.bralatix.util.LoginChecker;

final class RecordButtonClickListener implements android.view.View.OnClickListener {
    private RecordActivity activity;

    RecordButtonClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginChecker.getInstance().checkLogin(activity)) {
            RecordActivity.showRoutePopup(activity, v);
        }
    }
}
