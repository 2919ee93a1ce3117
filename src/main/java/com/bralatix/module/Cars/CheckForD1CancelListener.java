/*
 * Cancels the D1 check screen by returning RESULT_CANCELED with the activity's state in the
 * "mErrorId" extra, and then finishes the activity.
 */
package com.bralatix.module.Cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CheckForD1CancelListener implements View.OnClickListener {

    private CheckForD1Activity activity;

    CheckForD1CancelListener(CheckForD1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("mErrorId", activity.state);
        // The result is set before finish() so that this intent reaches the caller.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
