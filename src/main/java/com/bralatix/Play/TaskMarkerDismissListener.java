package com.bralatix.Play;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

/**
 * Restores the normal task icon on the marker once its popup closes.
 */
final class TaskMarkerDismissListener implements PopupWindow.OnDismissListener {
    private Marker marker;

    TaskMarkerDismissListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void onDismiss() {
        this.marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_task));
    }
}
