/*
 * Image-loader callback for the add-club screen. When the chosen image finishes loading, it shows
 * the bitmap in the activity's icon view and reveals the camera layout on a circular background.
 * It then passes the same bitmap to the activity's preview method.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bralatix.ble.R;

final class AddClubImageListener extends SimpleImageLoadingListener {

	private AddClubActivity activity;
	
	AddClubImageListener(AddClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
		this.activity.iconView.setImageBitmap(loadedImage);
		this.activity.iconView.setVisibility(View.VISIBLE);
		
		this.activity.cameraLayout.setVisibility(View.VISIBLE);
		this.activity.cameraLayout.setBackgroundResource(R.drawable.circle_background);
		
		this.activity.showIconPreview(loadedImage);
	}
	
}
