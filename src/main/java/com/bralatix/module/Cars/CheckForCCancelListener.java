/*
 * Cancels the C check screen by returning RESULT_CANCELED with the activity's state in the
 * "mErrorId" extra, and then finishes the activity.
 */
package com.bralatix.module.Cars;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CheckForCCancelListener implements View.OnClickListener {

    private CheckForCActivity activity;

    CheckForCCancelListener(CheckForCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("mErrorId", activity.state);
        // setResult precedes finish() so this intent is what the caller gets back.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
