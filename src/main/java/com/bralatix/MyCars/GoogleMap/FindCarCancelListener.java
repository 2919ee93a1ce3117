/*
 * Closes the lock dialog without sending any request.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;

final class FindCarCancelListener implements View.OnClickListener
{
    private FindCarActivityWithGoogle activity;

    FindCarCancelListener(FindCarActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.lockDialog.dismiss();
    }
}
