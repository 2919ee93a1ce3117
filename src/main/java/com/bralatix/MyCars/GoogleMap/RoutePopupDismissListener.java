/*
 * Resets the scroll icon to the down arrow whenever the route popup closes, however it was
 * dismissed.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.PopupWindow;

import com.bralatix.ble.R;

final class RoutePopupDismissListener implements PopupWindow.OnDismissListener
{
    private MyrouteActivityWithGoogle activity;

    RoutePopupDismissListener(MyrouteActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss()
    {
        this.activity.scrollIcon.setImageResource(R.drawable.scroll_down);
    }
}
