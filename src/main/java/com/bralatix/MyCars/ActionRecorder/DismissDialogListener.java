/*
 * Closes the action-name input dialog of the activity reached through the given button listener,
 * without saving.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener{

    private ActionRecorderActivity.ActionButtonClickListener listener;

    DismissDialogListener(ActionRecorderActivity.ActionButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.inputDialog.dismiss();
    }

}
