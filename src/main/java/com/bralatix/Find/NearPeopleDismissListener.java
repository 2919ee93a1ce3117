/*
 * Puts a Baidu map marker back to the plain near_people icon when its people popup is dismissed;
 * it is the Baidu-map counterpart of the Google-map people dismiss listener.
 */
package com.bralatix.Find;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class NearPeopleDismissListener implements PopupWindow.OnDismissListener{

	private Marker marker;
	
	NearPeopleDismissListener(Marker marker){
		this.marker=marker;
	}
	
	@Override
	public final void onDismiss() {
		BitmapDescriptor descriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.near_people);
		marker.setIcon(descriptor);
	}

}
