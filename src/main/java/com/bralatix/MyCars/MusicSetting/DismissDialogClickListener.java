/*
 * Only dismisses the activity's confirm dialog, as CloseDialogClickListener does, and changes no
 * send state.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    private MusicAlbumActivity activity;

    DismissDialogClickListener(MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.confirmDialog.dismiss();
    }

}
