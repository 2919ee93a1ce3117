/*
 * Tap handler on the copy popup. It copies the message text through the adapter's ClipboardManager
 * and shows a copy-success toast. It then dismisses the shared popup and clears the adapter's
 * reference, so the next long press builds a new PopupWindow.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;

final class CopyClickListener implements View.OnClickListener {
    private CampDialogAdapter adapter;
    private ClubMessage message;

    CopyClickListener(CampDialogAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        adapter.clipboardManager.setText(message.getMessageContent());
        Toast.makeText(adapter.activity, adapter.activity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
        if (adapter.popupWindow != null) {
            adapter.popupWindow.dismiss();
            adapter.popupWindow = null;
        }
    }
}
