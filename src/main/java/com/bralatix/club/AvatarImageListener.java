/*
 * Image-loader callback that puts a loaded avatar into a list row's image view with rounded
 * corners. It keeps the URI it was created for and compares it with the view's tag when the load
 * completes. A load that finishes after the row's tag has changed is therefore dropped instead of
 * overwriting another member's avatar.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bralatix.util.RoundCornerUtil;

final class AvatarImageListener extends SimpleImageLoadingListener {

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
			this.imageView.setImageBitmap(RoundCornerUtil.toRoundCorner(loadedImage, 45));
		}
	}
	
}
