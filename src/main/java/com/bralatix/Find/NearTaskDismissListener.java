/*
 * Puts a Baidu map marker back to the plain near_task icon when the task popup it belongs to is
 * dismissed.
 */
package com.bralatix.Find;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class NearTaskDismissListener implements PopupWindow.OnDismissListener{
	
	private Marker marker;
	
	NearTaskDismissListener(Marker marker){
		this.marker=marker;
	}

	@Override
	public final void onDismiss() {
		BitmapDescriptor descriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.near_task);
		marker.setIcon(descriptor);
	}

}
