/*
 * Closes the adapter's purchase confirmation dialog; BuyClickListener attaches it to the dialog's
 * cancel view each time a dialog opens.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class BuyCancelClickListener implements View.OnClickListener {
    private BuyClickListener listener;

    BuyCancelClickListener(BuyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.adapter.buyDialog.dismiss();
    }
}
