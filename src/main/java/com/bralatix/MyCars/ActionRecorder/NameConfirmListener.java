/*
 * Same confirm check as NameConfirmDialogListener, reached through RecordTimerHandler. A blank
 * name after trimming shows a toast and keeps the dialog open; any other name dismisses the dialog
 * before save() is called.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class NameConfirmListener implements View.OnClickListener{

    private RecordTimerHandler handler;

    NameConfirmListener(RecordTimerHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        if ("".equals(handler.activity.nameInput.getText().toString().trim())) { //动作名为空
            Toast.makeText(handler.activity, R.string.mycar_action_inputDialog_name_null, Toast.LENGTH_SHORT).show();
        } else {
            handler.activity.inputDialog.dismiss();
            handler.activity.save();
        }
    }

}
