/*
 * Deletes one locally stored share, tells the host's handler which row went away, and closes the
 * host dialog.
 */
package com.bralatix.Share;

import android.os.Message;
import android.view.View;

import com.bralatix.DBManager.ShareDataStore;

final class DeleteShareClickListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;
    private int position;

    DeleteShareClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new StringBuilder().append(this.position);
        // The position doubles as the store's flag key, and the row is deleted before message 666
        // is sent, so the handler never runs while the store still holds the entry.
        ShareDataStore.getInstance(this.holder.context).deleteByFlag(this.position);
        Message msg = new Message();
        msg.what = 666;
        msg.arg1 = this.position;
        this.holder.handler.sendMessage(msg);
        this.holder.dialog.dismiss();
    }
}
