package com.bralatix.Recordroute;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Blurs the loaded cover bitmap with radius 70 before showing it in the given view.
 */
final class BlurredCoverListener extends com.a.a.b.f.c_2 {

	private RouteFinishDetailActivity activity;
	private ImageView imageView; 
	
	BlurredCoverListener(RouteFinishDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Prepares the blur helper with the activity context before the blur call.
		com.facebook.common.internal.e.e(activity);
		imageView.setImageBitmap(com.facebook.common.internal.e.a(loadedImage, 70));
	}
}
