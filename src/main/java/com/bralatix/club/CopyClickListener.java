/*
 * Copies a message's full text to the clipboard when the copy popup is tapped, shows a success
 * toast, and closes the shared popup.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;

final class CopyClickListener implements View.OnClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;

    CopyClickListener(ClubMessageAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.clipboard.setText(this.message.getMessageContent());
        Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
        // Clearing the field means the next long press builds a new PopupWindow instead of reusing
        // this one.
        if (this.adapter.copyPopup != null) {
            this.adapter.copyPopup.dismiss();
            this.adapter.copyPopup = null;
        }
    }
}
