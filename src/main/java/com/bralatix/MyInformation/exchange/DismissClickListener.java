package com.bralatix.MyInformation.exchange;

import android.view.View;

/**
 * Dismiss click listener.
 */
final class DismissClickListener implements View.OnClickListener {
    /** Buy activity. */
    private BuyActivity activity;
    
    /**
     * Constructor.
     * 
     * @param activity
     *            : Buy activity
     */
    DismissClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
