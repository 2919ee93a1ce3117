/*
 * Image-loader callback that shows a loaded club logo in the detail activity's icon view and hands
 * the same bitmap to the activity's static header-background routine.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ClubLogoImageListener extends SimpleImageLoadingListener {

	private ClubDetailActivity activity;
	
	ClubLogoImageListener(ClubDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
		this.activity.icon.setImageBitmap(loadedImage);
		this.activity.icon.setVisibility(View.VISIBLE);
		ClubDetailActivity.applyHeaderBackground(this.activity, loadedImage);
	}
	
}
