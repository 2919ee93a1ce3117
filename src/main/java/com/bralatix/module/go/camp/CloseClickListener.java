/*
 * Closes CampDialogActivity on click and then sets a slide-left-in, slide-right-out transition,
 * which applies to that exit because it follows finish.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.bralatix.ble.R;

final class CloseClickListener implements View.OnClickListener {
    private CampDialogActivity activity;

    CloseClickListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
