/*
 * Picks control mode 2: records it in selectedControl, starts sensor control on the control view
 * and closes the mode dialog, the counterpart of ModeOneClickListener.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ModeTwoClickListener implements View.OnClickListener {

    private MyCarControlActivity.ButtonClickListener wrapper;

    ModeTwoClickListener(MyCarControlActivity.ButtonClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(View v) {
        this.wrapper.activity.selectedControl = 2;
        this.wrapper.activity.controlView.startSensorControl();
        this.wrapper.activity.dialog.dismiss();
    }
}
