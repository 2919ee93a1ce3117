/*
 * Confirms a new publish. Confirming closes the dialog and sends the activity's publish object as
 * a publish request; cancelling only closes the dialog, so the form stays editable.
 */
package com.bralatix.module.Exchange.Publish;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.Widget.dialog.InputDialog;

final class PublishConfirmListener implements InputDialog.InputDialogListener {
    private PublishActivity activity;

    PublishConfirmListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.confirmDialog.dismiss();
        activity.requestHttpResponse(ExchangeApiManager.publishCarLight(activity.publish));
    }

    @Override
    public final void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
