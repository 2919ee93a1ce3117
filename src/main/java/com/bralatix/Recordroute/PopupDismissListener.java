/*
 * PopupWindow dismiss listener that does nothing when the popup closes.
 */
package com.bralatix.Recordroute;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
    }
}
