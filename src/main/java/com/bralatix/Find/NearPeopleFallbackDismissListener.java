/*
 * Puts a Google Maps people marker back to the plain near_people icon when its popup closes.
 */
package com.bralatix.Find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.PopupWindow;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.bralatix.ble.R;

final class NearPeopleFallbackDismissListener implements PopupWindow.OnDismissListener{
	
	private NearbyMapFragment2 fragment;
	private Marker marker;
	
	NearPeopleFallbackDismissListener(NearbyMapFragment2 fragment
			,Marker marker){
		this.fragment=fragment;
		this.marker=marker;
	}

	@Override
	public final void onDismiss() {
		BitmapDescriptor descriptor = BitmapDescriptorFactory
				.fromResource(R.drawable.near_people);
		// If no descriptor comes back for the resource id, the drawable is decoded into a Bitmap
		// with the fragment's resources and wrapped instead; this path needs the fragment to still
		// be attached.
		if (descriptor != null) {
			marker.setIcon(descriptor);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(
					fragment.getResources(), R.drawable.near_people);
			marker.setIcon(BitmapDescriptorFactory
					.fromBitmap(bitmap));
		}
	}

}
