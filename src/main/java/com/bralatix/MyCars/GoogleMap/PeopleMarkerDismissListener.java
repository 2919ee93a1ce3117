/*
 * When a people popup is dismissed, sets the marker it was built with back to the unpressed
 * near_people icon.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.PopupWindow;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.bralatix.ble.R;

final class PeopleMarkerDismissListener implements PopupWindow.OnDismissListener {
    private Marker marker;

    PeopleMarkerDismissListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void onDismiss() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
        marker.setIcon(bitmap);
    }
}
