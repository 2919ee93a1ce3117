package com.bralatix.club;

import android.widget.PopupWindow;

/**
 * Nothing to do when the "+" menu closes.
 */
final class ClubPopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
    }
}
