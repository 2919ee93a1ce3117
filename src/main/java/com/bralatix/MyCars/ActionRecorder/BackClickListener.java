/*
 * Closes the action list screen when its back button is tapped.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private ActionRecorderListviewActivity activity;

    BackClickListener(ActionRecorderListviewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
