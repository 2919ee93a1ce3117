/*
 * Handles the country choice dialog on RegisterDetailActivity. Choice 0 sets China with country
 * code 86 and addressType 1, dims the window and opens a CityPickerPopup in mode 0 whose result
 * reaches the activity's handler. Choice 1 sets addressType 2 and starts SelectCountryActivity for
 * a result with request code 777.
 */
package com.bralatix.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.bralatix.ble.R;
import com.bralatix.login.selectCountry.SelectCountryActivity;

final class CountryChoiceListener implements DialogInterface.OnClickListener {
    final RegisterDetailActivity activity;

    CountryChoiceListener(RegisterDetailActivity registerDetailActivity) {
        this.activity = registerDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.activity.countryName = this.activity.getString(R.string.src_china);
                this.activity.countryCode = "86";
                this.activity.addressType = 1;
                this.activity.placeText.setText(this.activity.getString(R.string.src_china));
                // The popup is shown with showAtLocation rather than showAtBottom, so the dimming
                // is done here.
                WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
                attributes.alpha = 0.5f;
                this.activity.getWindow().setAttributes(attributes);
                CityPickerPopup popup = new CityPickerPopup(this.activity, this.activity.handler, 0);
                popup.showAtLocation(this.activity.getWindow().getDecorView(), 80, 0, 0);
                // Replaces the popup's own dismiss listener; WindowAlphaResetListener restores the
                // alpha instead.
                popup.setOnDismissListener(new WindowAlphaResetListener(this));
                return;
            case 1:
                this.activity.addressType = 2;
                this.activity.startActivityForResult(new Intent(this.activity, SelectCountryActivity.class), 777);
                return;
            default:
                return;
        }
    }
}
