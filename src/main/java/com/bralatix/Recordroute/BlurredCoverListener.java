/*
 * Image-loader callback that shows the loaded bitmap in the given ImageView after
 * RoundCornerUtil.toRoundCorner with argument 70, and skips a null bitmap.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.RoundCornerUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class BlurredCoverListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	private RouteFinishDetailActivity activity;
	private ImageView imageView; 
	
	BlurredCoverListener(RouteFinishDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if (loadedImage != null) // a user without an avatar has no image to show
		imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 70));
	}
}
