/*
 * Queues empty message 777 on the host's handler and then closes the dialog. The handler runs the
 * message later on its own looper.
 */
package com.bralatix.Share;

import android.view.View;

final class SendMessageDismissClickListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;

    SendMessageDismissClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.handler.sendEmptyMessage(777);
        this.holder.dialog.dismiss();
    }
}
