package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

/**
 * Closes the server switch screen without saving.
 */
final class ChooseUrlCloseListener implements View.OnClickListener {
    private ChooseUrlActivity activity;

    ChooseUrlCloseListener(ChooseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
