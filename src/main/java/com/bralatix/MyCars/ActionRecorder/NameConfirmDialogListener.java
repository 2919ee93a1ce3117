/*
 * Confirm action for the action-name dialog reached through ActionButtonClickListener. A name that
 * is empty after trimming, such as "   ", shows a toast and leaves the dialog open; otherwise the
 * dialog is dismissed and then save() runs.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class NameConfirmDialogListener implements View.OnClickListener{

    private ActionRecorderActivity.ActionButtonClickListener listener;

    NameConfirmDialogListener(ActionRecorderActivity.ActionButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if ("".equals(listener.activity.nameInput.getText().toString().trim())) { //动作名为空
            Toast.makeText(listener.activity, R.string.mycar_action_inputDialog_name_null, Toast.LENGTH_SHORT).show();
        } else {
            listener.activity.inputDialog.dismiss();
            listener.activity.save();
        }
    }

}
