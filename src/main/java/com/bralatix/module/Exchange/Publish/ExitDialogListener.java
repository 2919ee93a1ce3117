/*
 * Answers the publish screen's confirm dialog when leaving. Confirm finishes the activity and
 * hides the dialog; cancel hides the dialog and leaves the screen open.
 */
package com.bralatix.module.Exchange.Publish;

import com.bralatix.Widget.dialog.InputDialog;

final class ExitDialogListener implements InputDialog.InputDialogListener {
    private PublishActivity activity;

    ExitDialogListener(PublishActivity activity) {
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
