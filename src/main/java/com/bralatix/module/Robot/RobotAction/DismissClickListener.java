/*
 * Cancel button of the name prompt: closes the dialog and leaves the timeline and any chosen music
 * as they are.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

final class DismissClickListener implements View.OnClickListener{
    private ActionCombinationActivity activity;

    DismissClickListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputNameDialog.dismiss();
    }
}
