/*
 * Answers the delete confirmation that MyActivityItemListener.onItemSelected raises for the list
 * row at position. Confirming sends a delete request for the activity at that index, and either
 * answer dismisses the dialog.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.Widget.dialog.InputDialog.InputDialogListener;

final class DeleteDialogListener2 implements InputDialogListener
{
    private MyActivityItemListener parent;

    private int position;

    DeleteDialogListener2(MyActivityItemListener parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onConfirm()
    {
        // 删除活动
        if (parent.fragment.activities != null
                && position < parent.fragment.activities.size()) {
            parent.fragment.sendRequest(
                    ActivityApiManager.deleteActivity(parent.fragment.activities.get(position).getTaskId()));
        }
        parent.fragment.loadingDialog.dismiss();
    }

    @Override
    public final void onCancel()
    {
        parent.fragment.loadingDialog.dismiss();
    }
}
