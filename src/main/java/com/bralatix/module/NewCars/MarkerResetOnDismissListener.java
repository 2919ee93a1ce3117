/*
 * Restores the normal nearby-people icon on one marker when the popup this listener is attached to
 * is dismissed. This undoes the pressed icon that MarkerClickListener sets on a tap.
 */
package com.bralatix.module.NewCars;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class MarkerResetOnDismissListener implements PopupWindow.OnDismissListener {
  private Marker marker;

  MarkerResetOnDismissListener(Marker marker) {
    this.marker = marker;
  }

  @Override
  public final void onDismiss() {
    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
    this.marker.setIcon(descriptor);
  }
}
