/*
 * When the task popup closes, this puts its Google Maps marker back from the pressed task icon to
 * the plain near_task drawable, so only the marker whose popup is open looks selected.
 */
package com.bralatix.Find;

import android.widget.PopupWindow;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.bralatix.ble.R;

final class MapTaskDismissListener implements PopupWindow.OnDismissListener{

	private Marker marker;
	
	MapTaskDismissListener(Marker marker){
		this.marker=marker;
	}
	
	@Override
	public final void onDismiss() {
		BitmapDescriptor descriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.near_task);
		marker.setIcon(descriptor);
	}

}
