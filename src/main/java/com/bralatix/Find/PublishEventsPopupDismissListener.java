package com.bralatix.Find;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PublishEventsPopupDismissListener implements PopupWindow.OnDismissListener
{
    private PublishEventsActivity activity;

    PublishEventsPopupDismissListener(PublishEventsActivity paramPublishEventsActivity)
    {
        this.activity = paramPublishEventsActivity;
    }

    public final void onDismiss()
    {
        WindowManager.LayoutParams localLayoutParams = this.activity.getWindow().getAttributes();
        localLayoutParams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(localLayoutParams);
    }
}
