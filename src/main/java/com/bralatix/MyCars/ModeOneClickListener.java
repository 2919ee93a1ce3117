/*
 * Picks control mode 1: records it in selectedControl, stops sensor control on the control view
 * and closes the mode dialog, the counterpart of ModeTwoClickListener.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ModeOneClickListener implements View.OnClickListener {

    private MyCarControlActivity.ButtonClickListener wrapper;

    ModeOneClickListener(MyCarControlActivity.ButtonClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View v) {
        this.wrapper.activity.selectedControl = 1;
        this.wrapper.activity.controlView.stopSensorControl();
        this.wrapper.activity.dialog.dismiss();
    }
}
