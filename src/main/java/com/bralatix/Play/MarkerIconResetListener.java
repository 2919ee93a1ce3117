/*
 * Works with Baidu map markers, not the Google ones used by PopupDismissListener; the marker it
 * resets is fixed at construction.
 */
package com.bralatix.Play;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

/**
 * PopupWindow消失时，将Marker的图标恢复成没选中的效果
 */
final class MarkerIconResetListener implements PopupWindow.OnDismissListener
{
    private Marker marker;

    MarkerIconResetListener(Marker marker)
    {
        this.marker = marker;
    }

    public final void onDismiss()
    {
        // A new descriptor is built from the drawable on every dismissal; nothing is cached
        // between calls.
        BitmapDescriptor bit = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
        marker.setIcon(bit);
    }
}
