/*
 * When the image loader finishes, puts the decoded bitmap into the add-camp screen's icon view and
 * makes both the icon and the camera layout visible. Other loader events keep the parent class's
 * empty handling.
 */
package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AddCampImageListener extends SimpleImageLoadingListener {

	private AddCampActivity addCampActivity;

	AddCampImageListener(AddCampActivity activity) {
		super();
		addCampActivity = activity;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		addCampActivity.iconView.setImageBitmap(loadedImage);
		addCampActivity.iconView.setVisibility(View.VISIBLE);
		addCampActivity.cameraLayout.setVisibility(View.VISIBLE);
	}
}
