/*
 * Handles the two buttons of the publish screen's confirm dialog. Confirming closes the activity;
 * cancelling only hides the dialog and keeps the screen open.
 */
package com.bralatix.module.Exchange.Publish;

import com.bralatix.Widget.dialog.InputDialog;

final class BackDialogListener implements InputDialog.InputDialogListener {
    private PublishActivity activity;

    BackDialogListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
        activity.confirmDialog.dismiss();
    }

    @Override
    public final void onCancel() {
        activity.confirmDialog.dismiss();
    }
}
