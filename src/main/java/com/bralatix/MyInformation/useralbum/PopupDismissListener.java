/*
 * When a popup over UserInfoActivity closes, restores the activity window's alpha to 1.0, which
 * makes it fully opaque.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private UserInfoActivity activity;

    PopupDismissListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        // Changing the attributes object has no effect until it is set back on the window.
        activity.getWindow().setAttributes(params);
    }
}
