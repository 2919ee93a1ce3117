/*
 * Cancels the check screen by returning RESULT_CANCELED to the caller, with the activity's
 * lastStatus in the "mErrorId" extra, and then finishes the activity.
 */
package com.bralatix.module.Cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CheckForBCancelListener implements View.OnClickListener {

    private CheckForBActivity activity;

    CheckForBCancelListener(CheckForBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("mErrorId", activity.lastStatus);
        // setResult runs before finish() so the intent is the result the caller receives.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
