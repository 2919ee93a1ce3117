package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.c_2;

final class ClubLogoLoadListener extends c_2 {

	private ClubDetailResponseListener parent;
	
	ClubLogoLoadListener(ClubDetailResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onLoadingComplete(final String imageUri, View view, Bitmap loadedImage) {
		this.parent.activity.icon.setImageBitmap(loadedImage);
		this.parent.activity.icon.setVisibility(View.VISIBLE);
		this.parent.activity.applyBlurredBackground(loadedImage);
	}
	
}
