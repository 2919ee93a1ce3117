/*
 * Answers the delete confirmation for one row of the user's published list. Confirming closes the
 * dialog and sends a delete request for the Publish at the stored position; cancelling only closes
 * the dialog.
 */
package com.bralatix.module.Exchange.Publish;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.JavaBean.Exchange.Publish;
import com.bralatix.Widget.dialog.InputDialog;

final class DeleteDialogListener implements InputDialog.InputDialogListener {
    private MyPublishItemListener listener;
    private int position;

    DeleteDialogListener(MyPublishItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        listener.activity.dialog.dismiss();

        // The list may have changed since the dialog opened, so the saved index is bounds-checked
        // before it is read.
        if (listener.activity.publishes != null && listener.activity.publishes.size() > position) {
            Publish publish = listener.activity.publishes.get(position);
            listener.activity.requestHttpResponse(ExchangeApiManager.deletePublishCarLight(publish));
        }
    }

    @Override
    public final void onCancel() {
        listener.activity.dialog.dismiss();
    }
}
