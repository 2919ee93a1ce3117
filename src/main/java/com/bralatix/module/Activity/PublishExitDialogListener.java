/*
 * Answers PublishActivity's quitDialog. Confirming finishes the activity and then dismisses the
 * dialog; cancelling only dismisses it.
 */
package com.bralatix.module.Activity;

import com.bralatix.Widget.dialog.InputDialog.InputDialogListener;

final class PublishExitDialogListener implements InputDialogListener
{
    private PublishActivity activity;

    PublishExitDialogListener(PublishActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        activity.finish();
        activity.quitDialog.dismiss();
    }

    @Override
    public final void onCancel()
    {
        activity.quitDialog.dismiss();
    }
}
