package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.f.c_2;
import com.facebook.common.internal.e;

final class AvatarImageListener extends c_2 {

	private ClubApplyMemberAdapter owner;
	private String imageUri;
	private ImageView imageView;
	
	AvatarImageListener(ClubApplyMemberAdapter owner, String imageUri, ImageView imageView) {
		this.owner = owner;
		this.imageUri = imageUri;
		this.imageView = imageView;
	}
	
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// only apply the bitmap if the view still shows the same avatar
		if (this.imageUri.equals((String) this.imageView.getTag())) {
			e.e(this.owner.context);
			this.imageView.setImageBitmap(e.a(loadedImage, 45));
		}
	}
	
}
