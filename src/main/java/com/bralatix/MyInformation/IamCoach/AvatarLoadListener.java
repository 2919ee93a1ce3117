package com.bralatix.MyInformation.IamCoach;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.f.c_2;

final class AvatarLoadListener extends c_2 {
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
