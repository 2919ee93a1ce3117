/*
 * Click handler for the buy screen's address choice: it takes the first address whose isSetting()
 * is true, shows the progress overlay and submits the exchange with it, then closes the dialog.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;

import com.bralatix.JavaBean.Shop.Address;

/**
 * Address select listener.
 */
final class AddressSelectListener implements View.OnClickListener {
    /** Buy activity. */
    private BuyActivity activity;
    
    /**
     * Constructor.
     * 
     * @param activity
     *            : Buy activity
     */
    AddressSelectListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When no address reports isSetting(), nothing is submitted, but the dialog is still
        // dismissed below.
        for (Address adr : this.activity.addresses) {
            if (adr.isSetting()) {
                this.activity.progressLayout.setVisibility(View.VISIBLE);
                BuyActivity.submitExchange(this.activity, this.activity.emptyKeyValue, adr);
                break;
            }
        }
        this.activity.dialog.dismiss();
    }
}
