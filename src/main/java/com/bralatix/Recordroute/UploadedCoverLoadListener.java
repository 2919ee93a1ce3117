/*
 * Image-loader callback that puts the reloaded local cover bitmap into the activity's cover image,
 * reaching the activity through the CoverUploadCallback that started the load.
 */
package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;

final class UploadedCoverLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	private CoverUploadCallback parent;
	
	UploadedCoverLoadListener(CoverUploadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		parent.activity.coverImage.setImageBitmap(loadedImage);
	}
}
