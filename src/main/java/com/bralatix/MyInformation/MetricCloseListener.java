package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

/**
 * Closes the unit screen without saving.
 */
final class MetricCloseListener implements View.OnClickListener {
    private MetricActivity activity;

    MetricCloseListener(MetricActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
