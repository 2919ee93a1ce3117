/*
 * Confirm button of the lock dialog: dismisses it, then starts the activity's lock request.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;

final class FindCarDismissListener implements View.OnClickListener
{
    private FindCarActivityWithGoogle activity;

    FindCarDismissListener(FindCarActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.lockDialog.dismiss();
        FindCarActivityWithGoogle.requestLock(this.activity);
    }
}
