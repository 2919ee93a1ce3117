/*
 * When the map popup closes, sets the tapped Google map marker back to the fragment's shared
 * markerIcon, first rebuilding it through loadMarkerIcon if onDestroy left it null.
 */
package com.bralatix.Play;

import android.widget.PopupWindow;

import com.google.android.gms.maps.model.Marker;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    private NearbyMapFragment fragment;
    private Marker marker;

    PopupDismissListener(NearbyMapFragment fragment, Marker marker)
    {
        this.fragment = fragment;
        this.marker = marker;
    }

    public final void onDismiss()
    {
        if (fragment.markerIcon != null) {
            marker.setIcon(fragment.markerIcon);
        } else {
            fragment.loadMarkerIcon();
            marker.setIcon(fragment.markerIcon);
        }
    }
}
