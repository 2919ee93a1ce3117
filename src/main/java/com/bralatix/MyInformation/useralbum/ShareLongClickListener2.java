/*
 * On a long press of a share item, shows a one-item dialog offering to copy the item's text. The
 * choice is handled by CopyContentClickListener, which reads adapter and data through this
 * object's package-visible fields.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;

final class ShareLongClickListener2 implements View.OnLongClickListener {
    final AlbumActivity.ShareActionHandler adapter;
    final ShareData                        data;

    ShareLongClickListener2(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View v) {
        String[] items = new String[]{adapter.activity.getString(R.string.copytobroad)};
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.activity,
                                                                        R.style.AlertDialogCustom))
                .setItems(items, new CopyContentClickListener(this)).create();
        // Touching outside the dialog closes it without copying anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can also fire when the finger lifts.
        return false;
    }
}
