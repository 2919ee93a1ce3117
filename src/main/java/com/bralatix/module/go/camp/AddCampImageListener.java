package com.bralatix.module.go.camp;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.c_2;

final class AddCampImageListener extends c_2 {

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
