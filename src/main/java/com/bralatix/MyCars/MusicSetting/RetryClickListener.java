/*
 * Retry button of the upload timeout dialog. It sets loopEnabled before notifying the activity
 * lock, so the waiting upload thread resumes from seekTo with its failure count reset, then it
 * closes the dialog.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    /** The activity. */
	private MusicSettingActivity activity;

    /**
     * Instantiates a new retry click listener.
     * @param activity MusicSettingActivity
     */
	RetryClickListener(MusicSettingActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        MusicSettingActivity.loopEnabled = true;
        synchronized(this.activity.lock) {
            this.activity.lock.notify();
        }
        this.activity.timeoutDialog.dismiss();
    }
}
