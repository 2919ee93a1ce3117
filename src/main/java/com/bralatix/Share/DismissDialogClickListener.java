/*
 * Closes the host's dialog without telling the handler, unlike SendMessageDismissClickListener,
 * which first posts 777.
 */
package com.bralatix.Share;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    private ConcentrationChildFragment.ConcentrationChildFragmentHost holder;

    DismissDialogClickListener(ConcentrationChildFragment.ConcentrationChildFragmentHost holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.holder.dialog.dismiss();
    }
}
