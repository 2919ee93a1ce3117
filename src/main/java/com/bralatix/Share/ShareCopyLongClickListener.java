/*
 * Shows a one-item dialog on long press that lets the user copy a share's text.
 * CopyTextDialogListener2 performs the copy through this listener's two package-visible fields.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.ConcentrationChildFragment.ConcentrationChildFragmentHost;
import com.bralatix.ble.R;

final class ShareCopyLongClickListener implements View.OnLongClickListener {
    final ConcentrationChildFragmentHost owner;
    final ShareData shareData;

    ShareCopyLongClickListener(ConcentrationChildFragmentHost owner, ShareData shareData) {
        this.owner = owner;
        this.shareData = shareData;
    }

    @Override
    public final boolean onLongClick(View v) {
        String[] items = {owner.context.getString(R.string.copytobroad)};
        // The builder gets the owner's context wrapped in R.style.AlertDialogCustom, so the dialog
        // takes that theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(owner.context, R.style.AlertDialogCustom));
        CopyTextDialogListener2 listener = new CopyTextDialogListener2(this);
        Dialog dialog = builder.setItems(items, listener).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
