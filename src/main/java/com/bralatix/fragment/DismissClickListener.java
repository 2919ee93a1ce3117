/*
 * Click handler for the cancel button of the update dialog; it closes the dialog that the main
 * activity holds.
 */
package com.bralatix.fragment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private MainHandler mainHandler;

    DismissClickListener(MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public final void onClick(View view) {
        mainHandler.activity.updateChecker.dismiss();
    }
}
