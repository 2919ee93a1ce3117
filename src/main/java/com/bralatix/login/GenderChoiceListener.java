/*
 * Stores the gender picked in a dialog on RegisterDetailActivity. Item 0 sets sexCode 1 with the
 * male label, item 1 sets sexCode 2 with the female label, and any other index changes nothing.
 */
package com.bralatix.login;

import android.content.DialogInterface;

import com.bralatix.ble.R;

final class GenderChoiceListener implements DialogInterface.OnClickListener {

    private RegisterDetailActivity activity;

    GenderChoiceListener(RegisterDetailActivity registerDetailActivity) {
        this.activity = registerDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.activity.sexCode = 1;
                this.activity.sexText.setText(this.activity.getString(R.string.src_male));
                return;
            case 1:
                this.activity.sexCode = 2;
                this.activity.sexText.setText(this.activity.getString(R.string.src_female));
                return;
            default:
                return;
        }
    }
}
