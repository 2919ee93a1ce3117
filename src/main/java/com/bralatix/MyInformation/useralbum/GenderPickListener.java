/*
 * Maps the gender dialog's choice onto UserInfoActivity. Index 0 stores gender 1 and shows the
 * male label; index 1 stores 2 and shows the female label.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;

import com.bralatix.ble.R;

/**
 * 性别选择监听器
 */
final class GenderPickListener implements DialogInterface.OnClickListener {
    private UserInfoActivity activity;

    GenderPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index leaves both gender and genderText unchanged.
        switch (which) {
            case 0: // 男
                activity.gender = 1;
                activity.genderText.setText(activity.getString(R.string.src_male));
                break;
            case 1: // 女
                activity.gender = 2;
                activity.genderText.setText(activity.getString(R.string.src_female));
                break;
        }
    }
}
