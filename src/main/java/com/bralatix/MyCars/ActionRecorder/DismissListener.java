/*
 * Cancel action for the name dialog that the timer handler opens after 60 seconds: closes it
 * without saving.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class DismissListener implements View.OnClickListener{

    private RecordTimerHandler handler;

    DismissListener(RecordTimerHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.activity.inputDialog.dismiss();
    }

}
