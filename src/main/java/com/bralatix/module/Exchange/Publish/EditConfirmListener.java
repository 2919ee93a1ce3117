/*
 * Confirms saving edits to an existing publish. On confirm it closes the dialog, then sends the
 * activity's current publish object as an edit request; cancel only closes the dialog.
 */
package com.bralatix.module.Exchange.Publish;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.Widget.dialog.InputDialog;

final class EditConfirmListener implements InputDialog.InputDialogListener {
    private PublishActivity activity;

    EditConfirmListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.confirmDialog.dismiss();
        activity.requestHttpResponse(ExchangeApiManager.editPublishCarLight(activity.publish));
    }

    @Override
    public final void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
