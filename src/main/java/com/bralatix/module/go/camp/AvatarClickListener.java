/*
 * Avatar tap handler that opens the user information dialog for the message sender, passing the
 * avatar URL, the user name and the numeric user id.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.module.go.helper.ViewHelper;

final class AvatarClickListener implements View.OnClickListener {
    private CampDialogAdapter adapter;
    private ClubMessage message;

    AvatarClickListener(CampDialogAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // The user id is stored as a string; parseInt throws NumberFormatException when it is null
        // or not a decimal integer.
        ViewHelper.showInformationDialog(adapter.activity, message.getAvatar(),
                message.getUserName(), Integer.parseInt(message.getUserId()));
    }
}
