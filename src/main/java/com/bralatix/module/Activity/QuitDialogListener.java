/*
 * Answers the quit confirmation that MyActivityItemListener raises for a joined activity the user
 * did not create. Confirming sends a quit request for that activity's task id, and both answers
 * dismiss the fragment's loadingDialog.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.Widget.dialog.InputDialog.InputDialogListener;

final class QuitDialogListener implements InputDialogListener
{
    private MyActivityItemListener parent;

    private Activity activity;

    QuitDialogListener(MyActivityItemListener parent, Activity activity)
    {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        // The activity was captured when the dialog opened, so unlike the delete path no index
        // into the fragment's list is needed.
        parent.fragment.sendRequest(ActivityApiManager.quitActivity(activity.getTaskId()));
        parent.fragment.loadingDialog.dismiss();
    }

    @Override
    public final void onCancel()
    {
        parent.fragment.loadingDialog.dismiss();
    }
}
