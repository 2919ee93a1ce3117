/*
 * When the more popup closes, plays the rotate-down animation on the more button so its icon turns
 * back.
 */
package com.bralatix.module.go;

import android.widget.PopupWindow;

final class MorePopupDismissListener implements PopupWindow.OnDismissListener {
    private GameMapActivity activity;

    MorePopupDismissListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.mIbtGameMapMore.startAnimation(activity.moreRotateDown);
    }
}
