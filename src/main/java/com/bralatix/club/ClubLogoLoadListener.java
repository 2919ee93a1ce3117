/*
 * Does the same logo handling as ClubLogoImageListener, but reaches the activity through the
 * response listener that started the load. It sets the icon bitmap, makes the icon visible and
 * applies the header background from the same bitmap.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ClubLogoLoadListener extends SimpleImageLoadingListener {

	private ClubDetailResponseListener parent;
	
	ClubLogoLoadListener(ClubDetailResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
		this.parent.activity.icon.setImageBitmap(loadedImage);
		this.parent.activity.icon.setVisibility(View.VISIBLE);
		ClubDetailActivity.applyHeaderBackground(this.parent.activity, loadedImage);
	}
	
}
