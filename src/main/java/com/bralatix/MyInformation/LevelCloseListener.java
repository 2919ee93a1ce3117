package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

/**
 * Closes the level page with a slide-back animation.
 */
final class LevelCloseListener implements View.OnClickListener {
    private LevelActivity activity;

    LevelCloseListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
