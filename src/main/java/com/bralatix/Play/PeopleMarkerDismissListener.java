/*
 * Restores a person marker's normal near_people icon when its popup is dismissed, replacing the
 * pressed icon set when the marker was clicked.
 */
package com.bralatix.Play;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class PeopleMarkerDismissListener implements PopupWindow.OnDismissListener {
    private Marker marker;

    PeopleMarkerDismissListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void onDismiss() {
        this.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people));
    }
}
