/*
 * Cancel button of the upload timeout dialog: it wakes the upload thread waiting on the activity
 * lock so that thread abandons the transfer, then closes the dialog.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    /** The activity. */
	private MusicSettingActivity activity;

    /**
     * Instantiates a new cancel click listener.
     * @param activity MusicSettingActivity
     */
	CancelClickListener(MusicSettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        // This is set before notify so the woken thread reads false and aborts.
        MusicSettingActivity.loopEnabled = false;
        synchronized(this.activity.lock) {
            this.activity.lock.notify();
        }
        this.activity.timeoutDialog.dismiss();
    }
}
