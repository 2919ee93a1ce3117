package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

/**
 * Closes the language screen without saving.
 */
final class LanguageCloseListener implements View.OnClickListener {
    private LanguageActivity activity;

    LanguageCloseListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
