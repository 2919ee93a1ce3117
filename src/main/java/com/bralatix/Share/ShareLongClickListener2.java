/*
 * On a long press, shows a dialog with a single item offering to copy the post text.
 * CopyTextDialogListener handles the choice and reads adapter and shareData from this object,
 * which is why both fields are package-visible and final.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;

final class ShareLongClickListener2 implements View.OnLongClickListener {
    final TopicAdapter adapter;
    final ShareData shareData;

    ShareLongClickListener2(TopicAdapter adapter, ShareData shareData) {
        this.adapter = adapter;
        this.shareData = shareData;
    }

    @Override
    public boolean onLongClick(View v) {
        String[] items = new String[] {adapter.activity.getString(R.string.copytobroad)};
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.activity, R.style.AlertDialogCustom)).setItems(items, new CopyTextDialogListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning false reports the long click as not consumed to the view.
        return false;
    }
}
