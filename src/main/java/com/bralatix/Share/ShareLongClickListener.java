/*
 * On a long press, shows a themed dialog with a single item. Choosing it lets
 * CopyContentDialogListener copy the share text, reading holder and shareData back from this
 * listener.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.ble.R;

final class ShareLongClickListener implements View.OnLongClickListener {
    /**
     * These fields are package-visible because CopyContentDialogListener reads them through this
     * listener.
     */
    final ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    final ShareData shareData;

    ShareLongClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, ShareData shareData) {
        this.holder = holder;
        this.shareData = shareData;
    }

    @Override
    public final boolean onLongClick(View v) {
        String[] items = new String[]{this.holder.context.getString(R.string.copytobroad)};
        Dialog dis = new AlertDialog.Builder(new ContextThemeWrapper(this.holder.context, R.style.AlertDialogCustom)).setItems(items, new CopyContentDialogListener(this)).create();
        // A touch outside the dialog closes it without any choice being made.
        dis.setCanceledOnTouchOutside(true);
        dis.show();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
