/*
 * Restores ApplyActivity's window alpha to 1 when the popup it listens to closes, undoing the 0.5
 * dim that ApplyDialogClickListener sets.
 */
package com.bralatix.module.Activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    private ApplyActivity activity;

    PopupDismissListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        /** 恢复 activity 背景 */
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
