/*
 * Aborts a pending music send from the confirm dialog: it clears the activity's managing flag,
 * hides the send progress layout and dismisses the dialog.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class CancelSendClickListener implements View.OnClickListener {
    private MusicAlbumActivity activity;

    CancelSendClickListener(MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.managing = false;
        activity.sendProgressLayout.setVisibility(View.GONE);
        activity.confirmDialog.dismiss();
    }
}
