/*
 * Click listener for the failure dialog's confirm button; it closes the helper's ConfirmDialog
 * through the handler's owner.
 */
package com.bralatix.pay;

import android.view.View;

final class PayDismissListener
        implements View.OnClickListener {

    private PayHandler handler;

    PayDismissListener(PayHandler outer) {
        handler = outer;
    }

    @Override
    public final void onClick(View v) {
        handler.owner.loadingDialog.dismiss();
    }
}
