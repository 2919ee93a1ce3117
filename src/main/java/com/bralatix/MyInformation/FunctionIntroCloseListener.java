package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

/**
 * Closes the function introduction with a slide-back animation.
 */
final class FunctionIntroCloseListener implements View.OnClickListener {
    private FunctionintroductionActivity activity;

    FunctionIntroCloseListener(FunctionintroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
