/*
 * Routes the choice in the location dialog of AddCampActivity. Item 0 opens SelectPlaceActivity
 * with request code 707. Item 1 sets the country type to 2, clears the country code and opens
 * SelectCountryActivity with request code 777. Results come back to AddCampActivity under those
 * codes, and other indexes do nothing.
 */
package com.bralatix.module.go.camp;

import android.content.DialogInterface;
import android.content.Intent;

import com.bralatix.club.selectplace.SelectPlaceActivity;
import com.bralatix.login.selectCountry.SelectCountryActivity;

/**
 * 位置选择监听
 */
final class LocationChoiceDialogListener implements DialogInterface.OnClickListener {

    private AddCampActivity activity;

    LocationChoiceDialogListener(AddCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0: {// 国内
                Intent intent = new Intent(activity, SelectPlaceActivity.class);
                activity.startActivityForResult(intent, 707);
                break;
            }
            case 1: {
                activity.countryType = 2;
                activity.countryCode = "";
                Intent intent = new Intent(activity, SelectCountryActivity.class);
                activity.startActivityForResult(intent, 777);
            }
        }
    }
}
