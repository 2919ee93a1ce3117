/*
 * A click on the map screen's record button calls the activity's showRecordPopup with the clicked
 * view, but only when LoginChecker's checkLogin returns false.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.bralatix.util.LoginChecker;

final class RecordMapButtonClickListener implements android.view.View.OnClickListener {
    private RecordGoogleMapActivity activity;

    RecordMapButtonClickListener(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginChecker.getInstance().checkLogin(activity)) {
            activity.showRecordPopup(v);
        }
    }
}
