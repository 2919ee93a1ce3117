/*
 * Dismisses the activity's confirm dialog on click and leaves the managing flag and send progress
 * layout unchanged.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

    private MusicAlbumActivity activity;

    CloseDialogClickListener(MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
