/*
 * When a popup on the publish-events screen closes, sets the activity window's alpha back to 1.0
 * (fully opaque), so any lower alpha set before no longer applies.
 */
package com.bralatix.Find;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PublishEventsDismissListener implements PopupWindow.OnDismissListener
{
    private PublishEventsActivity activity;

    PublishEventsDismissListener(PublishEventsActivity activity)
    {
        this.activity = activity;
    }

    public final void onDismiss()
    {
        // The attributes are read, changed and written back; changing the object alone is not
        // applied until setAttributes is called.
        WindowManager.LayoutParams windowParams = this.activity.getWindow().getAttributes();
        windowParams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(windowParams);
    }
}
