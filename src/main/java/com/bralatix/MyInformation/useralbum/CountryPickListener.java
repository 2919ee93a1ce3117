/*
 * Handles the two-item region dialog of UserInfoActivity by writing region fields straight onto
 * the activity. Index 0 sets China with code "86" and regionType 1, dims the window and shows
 * CityPickerPopup, whose choice arrives later through activity.handler. Index 1 sets regionType 2,
 * clears the code and starts SelectCountryActivity with request code 777.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;

final class CountryPickListener implements DialogInterface.OnClickListener{
    final UserInfoActivity activity;

    CountryPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:// 中国
                activity.countryName = activity.getString(R.string.src_china);
                activity.countryCode = "86";
                activity.regionType = 1;
                activity.regionText.setText(activity.getString(R.string.src_china));

                // 弹窗显示时使背景变暗
                WindowManager.LayoutParams lps = activity.getWindow().getAttributes();
                // The 0.5 alpha stays until PopupDismissListener2 resets it to 1.0, so the window
                // stays dark if the dismiss listener is not attached.
                lps.alpha = 0.5f;
                activity.getWindow().setAttributes(lps);

                // The trailing 0 is passed as given to CityPickerPopup along with the activity's
                // handler.
                CityPickerPopup cityPickerPopup = new CityPickerPopup(activity, activity.handler, 0);
                cityPickerPopup.setAnimationStyle(R.style.style_date_anim);
                cityPickerPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // Attached after showAtLocation, so the popup is already on screen when its
                // dismiss listener is set.
                cityPickerPopup.setOnDismissListener(new PopupDismissListener2(this));
                break;
            case 1:// not 中国
                activity.regionType = 2;
                activity.countryCode = "";
                Intent intent = new Intent(activity, SelectCountryActivity.class);
                // countryName is not set on this path; the chosen country returns through
                // onActivityResult with code 777.
                activity.startActivityForResult(intent, 777);
                break;
        }
    }
}
