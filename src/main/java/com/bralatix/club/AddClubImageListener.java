package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.c_2;
import com.bralatix.ble.R;

final class AddClubImageListener extends c_2 {

	private AddClubActivity activity;
	
	AddClubImageListener(AddClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
		this.activity.iconView.setImageBitmap(loadedImage);
		this.activity.iconView.setVisibility(View.VISIBLE);
		
		this.activity.cameraLayout.setVisibility(View.VISIBLE);
		this.activity.cameraLayout.setBackgroundResource(R.drawable.circle_background);
		
		this.activity.showIconPreview(loadedImage);
	}
	
}
