/*
 * Closes the CarFragment's firmware dialog when the view it is attached to is clicked.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private CarFragment fragment;

    DialogDismissClickListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.firmwareDialog.dismiss();
    }
}
