/*
 * Answers PublishActivity's quitDialog in the same way: confirm finishes the screen before
 * dismissing the dialog, and cancel just dismisses it.
 */
package com.bralatix.module.Activity;

import com.bralatix.Widget.dialog.InputDialog.InputDialogListener;

final class PublishLeaveDialogListener implements InputDialogListener
{
    private PublishActivity activity;

    PublishLeaveDialogListener(PublishActivity activity)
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
