package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.c_2;

final class ClubLogoImageListener extends c_2 {

	private ClubDetailActivity activity;
	
	ClubLogoImageListener(ClubDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
		this.activity.icon.setImageBitmap(loadedImage);
		this.activity.icon.setVisibility(View.VISIBLE);
		this.activity.applyBlurredBackground(loadedImage);
	}
	
}
