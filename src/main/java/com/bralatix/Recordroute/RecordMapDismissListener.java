/*
 * Popup dismiss listener that does nothing when the popup closes.
 */
package com.bralatix.Recordroute;

import android.widget.PopupWindow;

final class RecordMapDismissListener implements PopupWindow.OnDismissListener {
    RecordMapDismissListener() {
    }

    @Override
    public final void onDismiss() {
    }
}
