/*
 * Shows a downloaded avatar bitmap only while the target ImageView's tag still equals the URL this
 * listener was created with, so a recycled list row never receives another row's picture.
 */
package com.bralatix.MyInformation.IamCoach;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarLoadListener extends SimpleImageLoadingListener {
	private String url;
	private ImageView imageView;

	AvatarLoadListener(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		if (url.equals((String) imageView.getTag())) {
			imageView.setImageBitmap(loadedImage);
		}
	}

}
