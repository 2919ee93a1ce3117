/*
 * Puts a finished image load into the activity's preview view, sizes that view to the bitmap's
 * proportions and hides the hint text.
 */
package com.bralatix.MyInformation.IamCoach;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CoachImageLoadListener extends SimpleImageLoadingListener {
	private CoachApplicationActivity activity;

	CoachImageLoadListener(CoachApplicationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		activity.picturePreview.setImageBitmap(loadedImage);
		int imageWidth = loadedImage.getWidth();
		int imageHeight = loadedImage.getHeight();
		// Height-to-width ratio; e.g. a 400x800 bitmap on a 1080-pixel-wide screen gives 2.0, so
		// the maximum height becomes 2160.
		double bl = (double) imageHeight / (double) imageWidth;
		activity.picturePreview.setAdjustViewBounds(true);
		activity.picturePreview.setMaxHeight((int) (bl * activity.screenWidth));
		activity.picturePreview.setMaxWidth(activity.screenWidth
				- 2 * activity.imagePadding);
		activity.hintText.setVisibility(View.GONE);
	}
}
