/*
 * Click listener that closes the activity's rank popup; the popup must already exist when clicked.
 */
package com.bralatix.module.go;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    private GameMapActivity activity;

    DismissClickListener2(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.rankPopup.dismiss();
    }
}
