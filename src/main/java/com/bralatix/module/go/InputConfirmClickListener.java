/*
 * On a dialog button click, reads the EditText's text at that moment and hands it to the
 * activity's submitSn, so the value is what the user typed when confirming.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    private EditText et;
    private GameHardBaseActivity activity;

    InputConfirmClickListener(GameHardBaseActivity activity, EditText editText){
        this.activity = activity;
        et = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.submitSn(et.getText().toString());
    }
}
