/*
 * Click listener that dismisses the activity's message popup; the popup must already exist when
 * clicked.
 */
package com.bralatix.module.go;

import android.view.View;

final class PopupCloseClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    PopupCloseClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.messagePopup.dismiss();
    }
}
