/*
 * Image-loader callback that puts a route's downloaded cover bitmap into the activity's cover
 * image, makes that view visible and hides the edit-cover layout.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;

final class DetailCoverLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	private RouteFinishDetailActivity activity;
	
	DetailCoverLoadListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		activity.coverImage.setImageBitmap(loadedImage);
		activity.coverImage.setVisibility(View.VISIBLE);
		activity.editCoverLayout.setVisibility(View.GONE);
	}
}
